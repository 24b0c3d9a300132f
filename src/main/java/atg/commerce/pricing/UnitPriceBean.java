package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A unit price bean captures the detailed price and item details for a unit of an item.
 */
public class UnitPriceBean {
    //-------------------------------------
    // constants
    //-------------------------------------
    
    /** Class version string */
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/UnitPriceBean.java#2 $$Change: 890057 $";

    //-------------------------------------
    // properties
    //-------------------------------------

    // mUnitPrice - unit price
    private double mUnitPrice;
    // mQuantity - quantity
    private long mQuantity;
    // mPricingModels - list of pricing models that affect the unit
    private List mPricingModels;
    // mAdditionalPriceBeanInfo - additional expansions to add more information to the bean
    private Map<String, Object> mAdditionalPriceBeanInfo = new HashMap<String, Object>();
    // mCommerceItem - the commerce item
    private CommerceItem mCommerceItem;

    //-------------------------------------

    /**
     * Creates a default unit price bean.
     */
    public UnitPriceBean() {
    }

    /**
     * Creates a new UnitPriceBean based on the given DetailedItemPriceInfo.
     * @param pInfo  a DetailedItemPriceInfo object with price info for a single unit
     * @see atg.commerce.pricing.DetailedItemPriceInfo
     */
    public UnitPriceBean(DetailedItemPriceInfo pInfo) {
    	// set the unit price
    	setUnitPrice(pInfo.getDetailedUnitPrice());
    	// set the quantity
    	setQuantity(pInfo.getQuantity());
    	// build the pricing models from the adjustments
    	int size = 0;
    	// Always a non-null list. It is empty when there are no adjustments or when none of them
    	// carries a pricing model, so a bean built here never returns null from getPricingModels.
    	List models = new ArrayList();
    	List adjustments = pInfo.getAdjustments();
    	if (adjustments != null) {
    		PricingAdjustment adj = null;
    		size = adjustments.size();
    		// add the pricing models to the models list
    		for (int j=0; j<size; j++) {
	    	  // Every element of the adjustments list must be a PricingAdjustment, or this cast
	    	  // throws ClassCastException.
	    	  adj = (PricingAdjustment)adjustments.get(j);
	    	  // Adjustments without a pricing model are skipped. A model used by two adjustments
	    	  // is added twice, since duplicates are not removed.
	    	  if (adj.getPricingModel() != null)
	    	    models.add(adj.getPricingModel());
    		}
    	}
    	setPricingModels(models);
    }

    /**
     * Creates a new UnitPriceBean based on the given DetailedItemPriceInfo and CommerceItem.
     * @param pInfo  a DetailedItemPriceInfo object with price info for a single unit
     * @param pCommerceItem the CommerceItem represented by the unit
     * @see atg.commerce.pricing.DetailedItemPriceInfo
     */
    public UnitPriceBean(DetailedItemPriceInfo pInfo, CommerceItem pCommerceItem) {
    	// use existing constructor to populate details.
    	this(pInfo);
    	// set the CommerceItem
    	setCommerceItem(pCommerceItem);
    }

    /**
     * Creates a new UnitPriceBean based on the given DetailedItemPriceInfo, CommerceItem, and additional information.
     * @param pInfo  a DetailedItemPriceInfo object with price info for a single unit
     * @param pCommerceItem the CommerceItem represented by the unit
     * @param pAdditionalPriceBeanInfo a map with any additional info that should be transfered to the bean object.
     * @see atg.commerce.pricing.DetailedItemPriceInfo
     */
    public UnitPriceBean(DetailedItemPriceInfo pInfo, CommerceItem pCommerceItem, Map pAdditionalPriceBeanInfo) {
    	// use existing constructor to populate details.
    	this(pInfo, pCommerceItem);
    	// set additional info provided.
    	setAdditionalPriceBeanInfo(pAdditionalPriceBeanInfo);
    }
    
    //-------------------------------------
    // property: UnitPrice
    //-------------------------------------

    /**
     * Sets the UnitPrice property.
     * The price of a unit of the item.
     * @param pUnitPrice
     */
    public void setUnitPrice(double pUnitPrice) { mUnitPrice = pUnitPrice; }

    /**
     * Returns the UnitPrice property.
     */
    public double getUnitPrice() { return mUnitPrice; }

    //-------------------------------------
    // property: Quantity
    //-------------------------------------

    /**
     * Sets the Quantity property.
     * The number of items that the price applies to.
     * @param pQuantity
     */
    public void setQuantity(long pQuantity) { mQuantity = pQuantity; }

    /**
     * Returns the Quantity property.
     */
    public long getQuantity() { return mQuantity; }

    //-------------------------------------
    // property: PricingModels
    //-------------------------------------

    /**
     * Sets the PricingModels property.
     * A list of pricing models (such as sales, promotions or coupons) that are
     * responsible for the unit price.
     * @param pPricingModels
     */
    public void setPricingModels(List pPricingModels) { mPricingModels = pPricingModels; }

    /**
     * Returns the PricingModels property.
     */
    public List getPricingModels() { return mPricingModels; }

    //-------------------------------------
    // property: CommerceItem
    //-------------------------------------

    /**
     * Returns a CommerceItem for the unit that is being priced.
     * @return CommerceItem of unit being priced.
     */
    public CommerceItem getCommerceItem(){
    		return mCommerceItem;
    }
    
    /**
     * Sets the CommerceItem for this unit bean.
     * @param pCommerceItem the CommerceItem.
     */
    public void setCommerceItem(CommerceItem pCommerceItem) {
    		mCommerceItem = pCommerceItem;
    }
    
    //---------------------------------------------------------------
    // property: AdditionalPriceBeanInfo
    //---------------------------------------------------------------
    
    /**
     * Returns a map of additional PriceBean info for this bean.
     * 
     * @return A map of additional PriceBean info; empty unless info has been set.
     */
    
    public Map getAdditionalPriceBeanInfo(){
    	// Returns the stored map itself rather than a copy, so changes made by the caller show up
    	// in this bean. It is null if null was set.
    	return mAdditionalPriceBeanInfo;
    }
    
    /**
     * Sets the additional PriceBean info map for this PriceBean.
     */
    public void setAdditionalPriceBeanInfo(Map pAdditionalPriceBeanInfo){
    		// Accepts null, which replaces the default empty map; toString checks for that case.
    		mAdditionalPriceBeanInfo = pAdditionalPriceBeanInfo;
    }
    
    //-------------------------------------
    // toString 
    //-------------------------------------

    @Override
    public String toString() {
      StringBuffer buf = new StringBuffer();
      buf.append("\n  Unit Price = ").append(getUnitPrice());
      buf.append("\n  Quantity = ").append(getQuantity());
      buf.append("\n  Commerce Item = ").append(getCommerceItem());
      buf.append("\n  Pricing Models = ");
      List models = getPricingModels();
      // Models can be null here only when null was passed to setPricingModels.
      if (models != null) {
        RepositoryItem item = null;
        // Each pricing model must be a RepositoryItem, or the cast below throws
        // ClassCastException. Each one is printed as its repository id in brackets, for example
        // [p1][p2].
        for (int i=0; i<models.size(); i++) {
          buf.append("[");
          item = (RepositoryItem)models.get(i);
          buf.append(item.getRepositoryId());
          buf.append("]");
        }
      }
      Map additionalPriceBeanInfo = getAdditionalPriceBeanInfo();
      if(additionalPriceBeanInfo != null) {
      	buf.append("\n\n Additional Price Bean Info =").append(additionalPriceBeanInfo.toString());
      }
      buf.append("\n");

      return buf.toString();
    }
}

package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.multisite.SiteContextManager;
import atg.repository.RepositoryItem;

import java.util.List;
import java.util.Locale;

/**
 * <p>This PricingContext object is packaged up and sent to calculators
 * to use.  This mechanism allows us to more easily add info to the
 * context that is needed by calculators (without the needing to change
 * signatures of the calculator methods).  So adding new info
 * to this calculator context should be safely done (we just have to
 * keep the PricingTools, Calculators, and CalculatorEngines
 * consistent with each other).
 *
 */
public class PricingContext {
    /** Class version string**/
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PricingContext.java#2 $$Change: 890057 $";


    /**
     * Protected so contexts come from PricingContextFactory or a subclass. The factory shares this
     * package, so it can reach the constructor both directly and through reflection.
     */
    protected PricingContext() { }	

    /*
    * Return info about the context
    */
    public String dump() {
		
        // Multi-line dump showing each value's full toString(). toString() below gives a
        // single-line summary of ids and amounts.
        StringBuffer buf = new StringBuffer(); 
        // The property can be absent, so a fallback separator is set below. Otherwise the dump
        // would join its lines with the text "null".
        String sep = System.getProperty("line.separator");

        // if the line.separator can't be found, just bring it back to unix compliance.
        if (sep == null) {
            sep = "\n";
        }
		
        buf.append(sep);
        buf.append("PricingContext:");
        buf.append(sep);
        buf.append("Items:" + getItems());
        buf.append(sep);
        buf.append("PricingModel:" + getPricingModel());
        buf.append(sep);
        buf.append("Profile:" + getProfile());
        buf.append(sep);
        buf.append("Locale:" + getLocale());
        buf.append(sep);
        buf.append("Order:" + getOrder());
        buf.append(sep);
        buf.append("Site:" + getSite());
        buf.append(sep);
        buf.append("OrderPriceInfo:" + getOrderPriceQuote());
        buf.append(sep);
        buf.append("ShippingGroup:" + getShippingGroup());
        buf.append(sep);
        buf.append("ShippingPriceInfo:" + getShippingPriceQuote());
        buf.append(sep);
        buf.append("TaxPriceInfo:" + getTaxPriceQuote());
        buf.append(sep);
        buf.append("UserPricingModels:" + getUserPricingModels());
        buf.append(sep);
        buf.append("===========================================");
        return buf.toString();
    }

    /*
    * Return an info line about the context
    */
    public String toString() {
		
        // Each getter is null-checked before it is dereferenced. A partly filled context, such as
        // an item-only pricing call with no order or shipping group, still prints without
        // throwing.
        StringBuffer buf = new StringBuffer(); 
        buf.append("PricingContext:");
        buf.append(" Items:" + 
                ((getItems()==null) ? "null" : ""+ getItems().size()));
        buf.append(" PricingModel:" + 
                ((getPricingModel()==null) ? "null" : "" + getPricingModel().getRepositoryId()));
        buf.append(" Profile:" + 
                ((getProfile()==null) ? "null" : "" + getProfile().getRepositoryId()));
        buf.append(" Locale:" + 
                ((getLocale()==null) ? "null" : getLocale().toString()));
        buf.append(" Order:" + 
                ((getOrder()==null) ? "null" : ""+ getOrder().getId()));
        buf.append(" Site:" + 
                ((getSite()==null) ? "null" : "" + getSite().getRepositoryId()));
        buf.append(" OrderPriceInfo:" + 
                ((getOrderPriceQuote()==null) ? "null" : ""+ getOrderPriceQuote().getAmount()));
        buf.append(" ShippingGroup:" + 
                   ((getShippingGroup()==null) ? "null" : "" + getShippingGroup().getId()));
        buf.append(" ShippingPriceInfo:" + 
                   ((getShippingPriceQuote()==null) ? "null" : ""+ getShippingPriceQuote().getAmount()));
        buf.append(" TaxPriceInfo:" + 
                   ((getTaxPriceQuote()==null) ? "null" : "" + getTaxPriceQuote().getAmount()));
        buf.append(" UserPricingModels:" + 
                   ((getUserPricingModels()==null) ? "null" : "" + getUserPricingModels().toString()));
        return buf.toString();
    }
    
    private List mItems;
    public List getItems() {
        return mItems;
    }
    public void setItems(List pItems) {
        mItems = pItems;
    }
    
    private RepositoryItem mPricingModel;
    public RepositoryItem getPricingModel() {
        return mPricingModel;
    }
    public void setPricingModel(RepositoryItem pPricingModel) {
        mPricingModel = pPricingModel;
    }

    private RepositoryItem mProfile;
    public RepositoryItem getProfile() {
        return mProfile;
    }
    public void setProfile(RepositoryItem pProfile) {
        mProfile = pProfile;
    }
    
    private Locale mLocale;
    public Locale getLocale() {
        return mLocale;
    }
    public void setLocale(Locale pLocale) {
        mLocale = pLocale;
    }

    private Order mOrder;
    public Order getOrder() {
        return mOrder;
    }
    public void setOrder(Order pOrder) {
        mOrder = pOrder;
    }
    
    
    
    /**
     * Taken from the site context current when the object is constructed. The factory replaces it
     * only when a non-null site is passed, so a null site keeps whatever site was current at
     * creation.
     */
    private RepositoryItem mSite = SiteContextManager.getCurrentSite();
    public RepositoryItem getSite() {
        return mSite;
    }
    public void setSite(RepositoryItem pSite) {
        mSite = pSite;
    }
    

  /**
   * This stores a &quot;quote&quot; of the total cost of the order.  This may be
   * set in model procedures (such as order amount models) and perhaps
   * used by other procedures (such as tax adjuster models) instead of
   * used the real order.total (which may not be updated yet).
   */
    private OrderPriceInfo mOrderPriceQuote;
    /**
     * A provisional order total that a procedure may set while real totals are not yet updated. It
     * is null until some procedure sets it.
     */
    public OrderPriceInfo getOrderPriceQuote() {
        return mOrderPriceQuote;
    }
    public void setOrderPriceQuote(OrderPriceInfo pOrderPriceQuote) {
        mOrderPriceQuote = pOrderPriceQuote;
    }


    /**
     * ShippingGroup that is being repriced
     * (used by tax model)
     */
    private ShippingGroup mShippingGroup;
    public ShippingGroup getShippingGroup() {
        return mShippingGroup;
    }
    public void setShippingGroup(ShippingGroup pShippingGroup) {
        mShippingGroup = pShippingGroup;
    }
    
    /**
     * This stores a &quot;quote&quot; for total shipping cost.  This may be
     * set in model procedures (such as shipping amount models) and perhaps
     * used by other procedures (such as tax models that give discounts on
     * shipping) instead of used the real order.total (which may not be updated yet).
     *
     */
    private ShippingPriceInfo mShippingPriceQuote;
    /**
     * Like the order quote, this is null until a shipping procedure sets it. Readers must allow
     * for its absence.
     */
    public void setShippingPriceQuote(ShippingPriceInfo pShippingPriceQuote)   {
        mShippingPriceQuote = pShippingPriceQuote;
    }
    public ShippingPriceInfo getShippingPriceQuote() {
        return mShippingPriceQuote;
    }
    
    
    /**
     * This stores a &quot;quote&quot; for total tax cost.  This may be
     * set in model procedures (such as tax models) and perhaps
     * used by other procedures (such as order amount models that
     * give discounts that are only applicable to orders above a
     * certain tax amount) instead of used the real order.total (which may not be updated yet).
     *
     */
    private TaxPriceInfo mTaxPriceQuote;
    /**
     * Null until a tax procedure sets it. Later procedures that read it must allow for null.
     */
    public void setTaxPriceQuote(TaxPriceInfo pTaxPriceQuote) {
        mTaxPriceQuote = pTaxPriceQuote;
    }
    public TaxPriceInfo getTaxPriceQuote() {
        return mTaxPriceQuote;
    }

   /**
    * This stores a list (holder) of pricing models that
    * were used by the engine for calculations during the
    * pricing session. These models could have been supplied
    * by the user. This map is set by the PricingTools before
    * the engine begins the pricing session
    */
    private PricingModelHolder mUserPricingModels;
    public void setUserPricingModels(PricingModelHolder pUserPricingModels) {
        mUserPricingModels = pUserPricingModels;
    }
    public PricingModelHolder getUserPricingModels() {
        return mUserPricingModels;
    }
    
}

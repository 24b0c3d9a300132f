package atg.commerce.pricing;

import atg.commerce.pricing.priceLists.PriceListException;
import atg.commerce.pricing.priceLists.PriceListManager;
import atg.commerce.profile.CommercePropertyManager;
import atg.core.util.ResourceUtils;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;
import atg.servlet.ServletUtil;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletException;

/**
 *
 * This droplet will calculate the price range for an entire product based on all of it's SKUs. 
 *
 *   <p>The droplet takes the following parameters:
 *
 * <UL>
 *   <LI><I>productId</I>: The ID of the product that will have its price range calculated. The
 *       productId must be passed in as a parameter in order for the droplet to operate.
 *   <LI><I>priceList</I>: Optional price list item used when price lists are in use.
 *   <LI><I>salePriceList</I>: Optional sale price list item used when price lists are in use.
 * </UL>
 *
 *   <p>This droplet returns the following output parameters:
 *
 * <UL>
 *   <LI><I>lowestPrice</I>: The lowest price between all child skus
 *   <LI><I>highestPrice</I>: The highest price between all child skus
 * </UL>
 *
 * <p>This droplet renders the following open parameters:
 *
 * <UL>
 *   <LI><I>output</I>: Rendered with the parameters listed in the output parameters list above.
 * </UL>
 *
 * @beaninfo
 *      description: This droplet will calculate the price range for an entire product based
 *      on all of it's SKUs.
 *
 *
 */
@SuppressWarnings("rawtypes")
public class PriceRangeDroplet extends DynamoServlet {
  //---------------------------------------------------------------------------
  // constants
  //---------------------------------------------------------------------------

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PriceRangeDroplet.java#2 $$Change: 890057 $";

  /**
   * These request parameter names are public and not final, so reassigning one changes the name
   * every instance of this droplet reads.
   */
  public static String PRODUCT_ID = "productId";
  public static String PRICE_LIST = "priceList";
  public static String SALE_PRICE_LIST = "salePriceList";
  public static String HIGHEST_PRICE = "highestPrice";
  public static String LOWEST_PRICE = "lowestPrice";
  public static String OUTPUT = "output";
  /**
   * ON_SALE, LIST_PRICE and SALE_PRICE name SKU properties read in generateStandardPriceRange.
   * They are not request parameters, and unlike the child SKUs property they cannot be configured.
   */
  public static String ON_SALE = "onSale";
  public static String LIST_PRICE = "listPrice";
  public static String SALE_PRICE = "salePrice";
  
  static final String MY_RESOURCE_NAME = "atg.commerce.pricing.Resources";
  /**
   * Loaded once per class with the locale from LangLicense.getLicensedDefault(), so logged
   * messages do not follow the request's locale.
   */
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME, 
          LangLicense.getLicensedDefault());
  
  /**
   * Resource keys for the logged errors; each message receives the product id as argument 0.
   */
  public static final String ERR_PROD_NOT_FOUND = "cannotGetProdItem";
  public static final String ERR_PRICE_NOT_FOUND = "cannotGetPriceItem";

  //---------------------------------------------------------------------------
  // property: salePriceListPropertyName
  //---------------------------------------------------------------------------

  protected String mSalePriceListPropertyName = "salePriceList";

  /**
   * Returns the name of the profile property which stores the user's Sale price list.
   **/
  public String getSalePriceListPropertyName() {
    return mSalePriceListPropertyName;
  }

  /**
   * Set the name of the profile property which stores the user's Sale price list.
   **/
  public void setSalePriceListPropertyName(String pSalePriceListPropertyName) {
    mSalePriceListPropertyName = pSalePriceListPropertyName;
  }

  //---------------------------------------------------------------------------
  // property: catalogRepository
  //---------------------------------------------------------------------------
  /**
   * 
   * Storage for the Catalog Repository property.
   * 
   */
  Repository mCatalogRepository;

  /**
   * Set the Catalog Repository property.
   * 
   * @param pCatalogRepository
   *          a <code>Repository</code> value
   * 
   */
  public void setCatalogRepository(Repository pCatalogRepository) {
    mCatalogRepository = pCatalogRepository;
  }  

  /**
   * Get the Catalog Repository property.
   * 
   * @return a <code>Repository</code> value
   * 
   */
  public Repository getCatalogRepository() {
    return mCatalogRepository;
  }
  
  //---------------------------------------------------------------------------
  // property: usingPriceLists
  //---------------------------------------------------------------------------

  /**
   * If this is true, HighestPrice and LowestPrice relative to active price lists
   * will be calculated; otherwise prices are extracted from the child SKUs.
   * 
   **/
  public boolean isUsingPriceLists()
                                    
  {
    // Decided entirely by PricingTools. The setter keeps nothing, so only the PricingTools
    // configuration changes this, and PricingTools must be set before the first call.
    return getPricingTools().isUsingPriceLists();
  }

  /**
   * Property added so as to not break bean persistence. Currently ignored.
   * 
   * @param pUsingPriceLists a <code>boolean</code> value
   */
  public void setUsingPriceLists(boolean pUsingPriceLists)
                                           
  {
  }

  //---------------------------------------------------------------------------
  // property: childSKUsPropertyName
  //---------------------------------------------------------------------------

  /** 
   * The name of the child SKUs property in the Product.
   * @beaninfo description: The name of the SKUs property in the Product.
   **/
  public void setChildSKUsPropertyName(String pChildSKUsPropertyName) {
  }
  
  /** 
   * The name of the child SKUs property in the Product.
   * @beaninfo description: The name of the SKUs property in the Product.
   **/
  public String getChildSKUsPropertyName() {
    // As with usingPriceLists, the value comes from PricingTools and the setter has no effect.
    return getPricingTools().getChildSKUsPropertyName();
  }

  //    -------------------------------------
  //    property: productItemType
  //    -------------------------------------
  
  String mProductItemType;
  
  /**
   * 
   * Stroage for the ProductItemType property.
   * 
   */
  public void setProductItemType(String pProductItemType) {
    mProductItemType = pProductItemType;
  }

  /**
   * 
   * Stroage for the ProductItemType property.
   * 
   */  
  public String getProductItemType() {
    return mProductItemType;
  }
  
  //---------------------------------------------------------------------------
  // property: PricingTools
  //---------------------------------------------------------------------------

  private PricingTools mPricingTools;

  public PricingTools getPricingTools() {
    return mPricingTools;
  }

  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }
  
  //---------------------------------------------------------------------------
  // property: PriceListManager
  //---------------------------------------------------------------------------

  private PriceListManager mPriceListManager;

  public PriceListManager getPriceListManager() {
    return mPriceListManager;
  }

  public void setPriceListManager(PriceListManager pPriceListManager) {
    mPriceListManager = pPriceListManager;
  }
  
  //---------------------------------------------------------------------------
  // property: CommercePropertyManager
  //---------------------------------------------------------------------------

  public CommercePropertyManager getCommercePropertyManager() {
    // Read from PricingTools, so setPricingTools must be called before this is used.
    return getPricingTools().getCommercePropertyManager();
  }

  /**
   * The argument is discarded; this setter only keeps the property settable.
   */
  public void setCommercePropertyManager(CommercePropertyManager pCommercePropertyManager) {
  }
  
  //---------------------------------------------------------------------------

  /**
   * Calculates the price range for a given product.
   *
   * @param pRequest a <code>DynamoHttpServletRequest</code> value
   * @param pResponse a <code>DynamoHttpServletResponse</code> value
   * @exception ServletException if an error occurs
   * @exception IOException if an error occurs 
   **/
  public void service(DynamoHttpServletRequest pRequest,
                      DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
    // Only productId is required; when it is absent nothing is looked up, but output is still
    // rendered below.
    Object productId = pRequest.getObjectParameter(PRODUCT_ID);
    Object priceListObject = pRequest.getObjectParameter(PRICE_LIST);
    Object salePriceListObject = pRequest.getObjectParameter(SALE_PRICE_LIST);    
    
    if (productId != null) {
      try {
        // Whatever object the page supplies, it is looked up by its string form. An unknown id
        // gives a null product, so no price parameters are set.
        RepositoryItem product = getCatalogRepository().getItem(productId.toString(), getProductItemType());
        RepositoryItem priceList = null;
        RepositoryItem salePriceList = null;
        
        // A price list parameter that is not a RepositoryItem, such as a plain id string, is
        // ignored and passed on to PricingTools as null.
        if (priceListObject instanceof RepositoryItem) {
          priceList = (RepositoryItem) priceListObject;
        }
        
        if (salePriceListObject instanceof RepositoryItem) {
          salePriceList = (RepositoryItem) salePriceListObject;
        }        
        
        if (product != null) {        
          if (isUsingPriceLists()) {
            double highestPrice = getPricingTools().retrieveHighestPriceListPrice(product, priceList, salePriceList);
            double lowestPrice = getPricingTools().retrieveLowestPriceListPrice(product, priceList, salePriceList);
            setHighLowPriceOutputParams(pRequest, highestPrice, lowestPrice);
          } else {
            double highestPrice = getPricingTools().retrieveHighestChildSKUPrice(product);
            double lowestPrice = getPricingTools().retrieveLowestChildSKUPrice(product);          
            setHighLowPriceOutputParams(pRequest, highestPrice, lowestPrice);
          }
        }
      }
      catch (RepositoryException e) {
        if (isLoggingError()) {
        	String msg = ResourceUtils.getMsgResource(ERR_PROD_NOT_FOUND, MY_RESOURCE_NAME, sResourceBundle); 
            // productId cannot be null here because the whole block is guarded by the null check
            // above.
            logError(MessageFormat.format(msg, productId.toString()), e);
        }      
      }
      catch (PriceListException e) {
        if (isLoggingError()) {
        	String msg = ResourceUtils.getMsgResource(ERR_PRICE_NOT_FOUND, MY_RESOURCE_NAME, sResourceBundle); 
            logError(MessageFormat.format(msg, productId.toString()), e);
        }      
      }
    }

    // return the output parameters
    pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
  }

  /**
   * Adds the prices of the given product from the given price list to the
   * given prices list, using the pricing tools.
   *
   * @param pProduct a <code>RepositoryItem</code> value
   * @param pPriceList a <code>RepositoryItem</code> value
   * @param pPrices a <code>List</code> value
   **/
  protected void generatePriceListPrices(RepositoryItem pProduct,
                                         RepositoryItem pPriceList,
                                         List pPrices)
                                                       {
    // Overridable hook used by generatePriceListPriceRange; service calls PricingTools directly
    // instead.
    getPricingTools().generatePriceListPrices(pProduct, pPriceList, pPrices);
  }

  /**
   * Generates a price-range from the given product, populated with the pricing
   * information the current price list object owns.  The price range is derived
   * from the base price list and the sale price list.
   *
   * @param product a <code>RepositoryItem</code> value
   * @param pRequest a <code>DynamoHttpServletRequest</code> value
   * @param pResponse a <code>DynamoHttpServletResponse</code> value
   **/
  public void generatePriceListPriceRange(RepositoryItem product,
                                          DynamoHttpServletRequest pRequest,
                                          DynamoHttpServletResponse pResponse) {
    // A priceList request parameter takes precedence over the profile's price list. When neither
    // exists, listPrices stays empty and the range comes from PricingTools on an empty list.
    RepositoryItem pricelist = getPriceList(pRequest, pResponse);
    List listPrices = new Vector();
    List salePrices = new Vector();
    double highestPrice = 0;
    double lowestPrice = 0;

    // populate the listPrices
    if (pricelist != null) {
      generatePriceListPrices(product, pricelist, listPrices);
    }

    // populate the sale prices
    RepositoryItem salePriceList = getSalePriceList(pRequest, pResponse);
    if (salePriceList != null) {
      generatePriceListPrices(product, salePriceList, salePrices);
      // The highest price considers both the list prices and the sale prices.
      highestPrice = findHighestPrice(listPrices, salePrices);
      double lowlist = getLowestPrice(listPrices);
      double lowsale = getLowestPrice(salePrices);
      // Takes the smaller of the two lows; on a tie either value gives the same number.
      lowestPrice = (lowlist >= lowsale) ? (lowsale) : (lowlist);
    } else {
      // sale price list not present
      highestPrice = getHighestPrice(listPrices);
      lowestPrice  = getLowestPrice(listPrices);
    }
    setHighLowPriceOutputParams(pRequest, highestPrice, lowestPrice);
  }

  /**
   * Returns the highest price found in the given list prices and sale prices.
   *
   * @param pListPrices a <code>List</code> value
   * @param pSalePrices a <code>List</code> value
   * @return a <code>double</code> value
   **/
  protected double findHighestPrice(List pListPrices, List pSalePrices) {
    // Overridable hook; only generatePriceListPriceRange calls it.
    return getPricingTools().findHighestPrice(pListPrices, pSalePrices);
  }

  /**
   * Generates the price-range for the given product using the price information
   * supplied in the child SKUs.
   *
   * @param product a <code>RepositoryItem</code> value
   * @param pRequest a <code>DynamoHttpServletRequest</code> value
   * @param pResponse a <code>DynamoHttpServletResponse</code> value
   **/
  @SuppressWarnings("unchecked")
protected void generateStandardPriceRange(RepositoryItem product, 
                                            DynamoHttpServletRequest pRequest,
                                            DynamoHttpServletResponse pResponse) {
    double highestPrice = 0;
    double lowestPrice = 0;
    // A null onSale value counts as not on sale, so the list price is used.
    List childSKUs = (List) product.getPropertyValue(getChildSKUsPropertyName());

    if (childSKUs != null) {
      for (int i = 0; i < childSKUs.size(); i++) {
        RepositoryItem childSKU = (RepositoryItem)childSKUs.get(i);
        Boolean isOnSale = (Boolean) childSKU.getPropertyValue(ON_SALE);
				Object priceObject;
        if (isOnSale != null && isOnSale.booleanValue()) {
					priceObject = childSKU.getPropertyValue(SALE_PRICE);
        } else {
					priceObject = childSKU.getPropertyValue(LIST_PRICE);
        }
        
				if (priceObject != null) {
					// The price property must hold a Double; any other type throws
					// ClassCastException.
					double price = ((Double) priceObject).doubleValue();

          // Zero stands for "not yet seen", so the first non-null price seeds both bounds.
          // Example: prices 12.0, 8.5 and 20.0 give lowest 8.5 and highest 20.0.
          if (lowestPrice == 0) {
            lowestPrice = price;
          }

          if (highestPrice == 0) {
            highestPrice = price;
          }

          if (price < lowestPrice) {
            lowestPrice = price;
          }

          if (price > highestPrice) {
            highestPrice = price;
          }
        }
      }
    }

    // With no priced SKUs both values stay 0, and setHighLowPriceOutputParams then writes 0.0 for
    // both parameters.
    setHighLowPriceOutputParams(pRequest, highestPrice, lowestPrice);
  }

  /**
   * Returns the price list associated with the user if there isn't a PriceList
   * parameter syntactically present in the request.  Returns null if no price
   * list is associated with this user.
   *
   * @param pRequest a <code>DynamoHttpServletRequest</code> value
   * @param pResponse a <code>DynamoHttpServletResponse</code> value
   * @return a <code>RepositoryItem</code> value
   **/
  protected RepositoryItem getPriceList(DynamoHttpServletRequest pRequest,
                                        DynamoHttpServletResponse pResponse) {
    // see if there's a price list in the request object
    RepositoryItem priceList = (RepositoryItem) pRequest.getObjectParameter(PRICE_LIST);

    // Falls back to the profile only when the parameter is absent. The parameter is cast without a
    // type check, so a value that is not a RepositoryItem throws ClassCastException. A
    // PriceListException is logged and null is returned.
    if (priceList == null) {
      // check for the current user's profile's priceList
      try {
          // Uses the profile property name held by the CommercePropertyManager from PricingTools.
          priceList = getPriceListManager().getPriceList(ServletUtil.getCurrentUserProfile(),
                                                   getCommercePropertyManager().getPriceListPropertyName());
      } catch (PriceListException e) {
        if (isLoggingError())
          logError("PriceListException in PriceRangeDroplet: cannot get profile's priceList");
      }
    }

    return priceList;
  }

  /**
   * Returns the sale price list associated with the given user, or null if
   * no such price list exists.
   * 
   * @param pRequest a <code>DynamoHttpServerRequest</code> value
   * @param pResponse a <code>DynamoHttpServerResponse</code> value
   * @return a <code>RepositoryItem</code> value
   */
  protected RepositoryItem getSalePriceList(DynamoHttpServletRequest pRequest,
                                        DynamoHttpServletResponse pResponse) {
    RepositoryItem salePriceList = 
      (RepositoryItem) pRequest.getObjectParameter(SALE_PRICE_LIST);
    
    // The profile is read only if its item descriptor declares the sale price list property. A
    // profile without that property, or no current profile, yields null rather than an error.
    if (salePriceList == null) {
      try {
        RepositoryItem currentProfile = ServletUtil.getCurrentUserProfile();
        if (currentProfile != null && 
            currentProfile.getItemDescriptor().
            hasProperty(getSalePriceListPropertyName())) {
          salePriceList = (RepositoryItem)
            currentProfile.getPropertyValue(getSalePriceListPropertyName());
        }
      } catch (RepositoryException e) {
        if (isLoggingError())
          logError(e);
      }
    }
    
    return salePriceList;
  }

  /**
   * Sets the highest price and lowest price on the request object.
   *
   * @param pRequest a <code>DynamoHttpServletRequest</code> value
   * @param highestPrice a <code>double</code> value
   * @param lowestPrice a <code>double</code> value
   **/
  protected void setHighLowPriceOutputParams(DynamoHttpServletRequest pRequest,
                                             double highestPrice,
                                             double lowestPrice) {
    // Parameters are left unset only when highest is 0 and lowest is Double.MAX_VALUE; any other
    // pair writes both. Example: highest 0 and lowest 7 give 7 for both; highest 9 and lowest
    // MAX_VALUE give 9 for both.
    if (highestPrice != 0 || lowestPrice != Double.MAX_VALUE) {
      // failsafing if only one of lowest or highest has been set.
      if (highestPrice == 0) {
        highestPrice = lowestPrice;
      }

      if (lowestPrice == Double.MAX_VALUE) {
        lowestPrice = highestPrice;
      }

      pRequest.setParameter(LOWEST_PRICE, new Double(lowestPrice));
      pRequest.setParameter(HIGHEST_PRICE, new Double(highestPrice));
    }
  }

  /**
   * Returns a double that is the cost of the highest-priced element in the
   * given list.
   *
   * @param pPrices a <code>List</code> value
   * @return a <code>double</code> value
   **/
  protected double getHighestPrice(List pPrices) {
    return getPricingTools().getHighestPrice(pPrices);
  }

  /**
   * Returns the highest priced element in the given list.
   *
   * @param pPrices a <code>List</code> value
   * @return a <code>RepositoryItem</code> value
   **/
  protected RepositoryItem getHighestPriceItem(List pPrices) {
    return getPricingTools().getHighestPriceItem(pPrices);
  }

  /**
   * Returns a double that is the lowest cost element in the given list.
   *
   * @param prices a <code>List</code> value
   * @return a <code>double</code> value
   **/
  protected double getLowestPrice(List prices) {
    return getPricingTools().getLowestPrice(prices);
    
  }
}

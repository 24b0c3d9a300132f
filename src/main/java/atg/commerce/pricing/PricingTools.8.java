package atg.commerce.pricing;
import atg.commerce.CommerceException;
import atg.commerce.messaging.SourceSinkTemplate;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.pricing.priceLists.PriceListException;
import atg.commerce.pricing.priceLists.PriceListManager;
import atg.core.util.ResourceUtils;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.servlet.ServletUtil;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *
 * This class provides an API to all the pricing engines.
 *
 **/

public class PricingTools
  extends SourceSinkTemplate
{

  //--------------------------------------
  // constants
  //--------------------------------------

  /** a resource bundle containing localized user messages */  
  private static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle("atg.commerce.pricing.Resources", LangLicense.getLicensedDefault());

  /**
   * Returns the lowest price for a product out of its list and sale prices.
   * @param pProduct a RepositoryItem for a product
   * @param pPriceListRepositoryItem the profiles most recent price list --optional
   * @param pSalePriceListRepositoryItem the profiles most recent sale price list --optional
   * @return the lowest price for the product
   * @throws PriceListException if an error occurs while performing the operation
   */
  
  public double retrieveLowestPriceListPrice(RepositoryItem pProduct, 
                                             RepositoryItem pPriceListRepositoryItem,
                                             RepositoryItem pSalePriceListRepositoryItem)
    throws PriceListException
  {
    RepositoryItem priceList = pPriceListRepositoryItem;

    //IF NO PRICE LIST WAS GIVEN, GET THE PRICE LIST FROM THE PROFILE
    //(FALLING BACK TO THE DEFAULT PRICE LIST) AND GATHER THE PRICES
    //OF THE PRODUCT'S SKUS FROM IT

    if (priceList == null)
    { 
      priceList = getPriceList(ServletUtil.getCurrentUserProfile(),
                               getCommercePropertyManager().getPriceListPropertyName(),
                               true, null);
    }
    
    List listprices = new Vector();
    List saleprices = new Vector();
    double lowestprice = 0.0D;
    
    // With no price list from the argument or the profile, listprices stays empty.
    if (priceList != null)
    {
      generatePriceListPrices(pProduct, priceList, listprices);
    }

    RepositoryItem priceListItem = pSalePriceListRepositoryItem;

    if (priceListItem == null)
    {
      priceListItem = getPriceList(ServletUtil.getCurrentUserProfile(),
                                   getCommercePropertyManager().getSalePriceListPropertyName(),
                                   false,  null);
    }

    if (priceListItem != null)
    {
      generatePriceListPrices(pProduct, priceListItem, saleprices);

      // if there was a sale price item, then find lowest out of both list and 
      // sale prices
      double lowlist = getLowestPrice(listprices);
      double lowsale = getLowestPrice(saleprices);

      // On a tie the sale price is taken. When the sale list holds no prices, lowsale is
      // Double.MAX_VALUE and the list price wins. When neither list holds prices, the result is
      // Double.MAX_VALUE.
      lowestprice = (lowlist >= lowsale) ? lowsale : lowlist;
    }
    else
    { 
      //return the lowest price in the list price list.
      lowestprice = getLowestPrice(listprices);
    }

    return lowestprice;
  }

  /**
   * Adds the prices of the product's child skus from a price list to the given list.
   * @param pProduct a RepositoryItem for a product
   * @param pPriceListRepositoryItem the profiles most recent price list
   * @param pPrices the list the found price items are added to
   */
  protected void generatePriceListPrices(RepositoryItem pProduct, 
                                         RepositoryItem pPriceListRepositoryItem,
                                         List pPrices)
  {
    // Prices are appended to pPrices without clearing it first. A product with no child sku list
    // adds nothing.
    List childSKUs = (List) pProduct.getPropertyValue(getChildSKUsPropertyName());
    
    if (childSKUs != null)
    {
      for (int i = 0;  i < childSKUs.size(); i++) 
      {
        RepositoryItem sku = (RepositoryItem) childSKUs.get(i);
      
        try 
        {
          RepositoryItem price = getPriceListManager().getPrice(pPriceListRepositoryItem,
                                                                pProduct, sku); 
          // A sku with no price in this price list adds nothing.
          if (price != null)
          {
            pPrices.add(price);
          }
        }
        catch (PriceListException pe) 
        {
          // A failure for one sku is logged and the loop goes on with the next one, so pPrices can
          // end up holding prices for only some skus.
          if (isLoggingError())
          {
            String msg =
              ResourceUtils.getMsgResource("cannotGetPriceForProduct",
                                           "atg.commerce.pricing.Resources", sResourceBundle);
            logError(MessageFormat.format(msg, pProduct), pe);
          }
        }
      }
    }
  }              

  /**
   * Returns the highest price out of the list and sale prices, where a sku's
   * sale price takes the place of its list price.
   * @param pListPrices the list price items
   * @param pSalePrices the sale price items
   */
  protected double findHighestPrice(List pListPrices, List pSalePrices)
  {
    // With only one kind of price there is nothing to pair up, so the plain highest of the other
    // list is returned. Both lists empty gives 0.0.
    if (pSalePrices.size() == 0)
    {
      return getHighestPrice(pListPrices);
    }
    if (pListPrices.size() == 0)
    {
      return getHighestPrice(pSalePrices);
    }
    
    RepositoryItem highestpriceitem = null;
    double highestSoFar = 0.0D;
    // Working copies let the loops remove items without changing the caller's lists.
    List workinglistprices = new ArrayList();
    workinglistprices.addAll(pListPrices);
    List workingsaleprices = new ArrayList();
    workingsaleprices.addAll(pSalePrices);

    //THERE WERE BOTH LIST PRICES AND SALE PRICES
    getPriceListManager().getListPricePropertyName();
    String skuIdPropertyName = getPriceListManager().getSkuIdPropertyName();
    String listpriceskuid = null;
    String salepriceskuid = null;

    // List prices are taken highest first, and a sku's sale price stands in for its list price.
    // Example: list prices A=10 and B=8 with a sale price A=6 give 6 after A, then 8 after B, so
    // the result is 8.
    while (workinglistprices.size() > 0)
    {
      highestpriceitem = getHighestPriceItem(workinglistprices);
      // getHighestPriceItem gives null here only when every remaining price is below zero, so the
      // running value is returned as it stands.
      if (highestpriceitem == null)
      {
        return highestSoFar;
      }
      workinglistprices.remove(highestpriceitem);

      Double price = null;
      try
      {
        price = getPriceFromItem(highestpriceitem, 1);
      }
      catch (PricingException pe)
      {
        if (isLoggingError())
        {
          logError(pe);
        }
      }  
      double listprice = 0.0D;
      if (price != null)
      {
        listprice = price.doubleValue();
      }
      // A list price no higher than the running value cannot raise it, so its sale price is not
      // looked up here. That sale item stays in the working copy and is still counted in the last
      // pass.
      if (listprice <= highestSoFar)
      {
        continue;
      }
      boolean foundmatch = false;
      listpriceskuid = (String) highestpriceitem.getPropertyValue(skuIdPropertyName);
      Iterator salepricerator = pSalePrices.iterator();
      while (salepricerator.hasNext())
      {
        RepositoryItem salePriceItem = (RepositoryItem) salepricerator.next();
        salepriceskuid = (String) salePriceItem.getPropertyValue(skuIdPropertyName);
        // A list price pairs with a sale price only when both sku ids are equal or both are null;
        // a null id on just one side never pairs. The scan runs over the caller's full sale list,
        // so a sale item that was already paired can pair again.
        if ((listpriceskuid != null || salepriceskuid == null) &&
            (listpriceskuid == null || salepriceskuid != null) &&
            (listpriceskuid == null && salepriceskuid == null ||
             listpriceskuid.equals(salepriceskuid)))
        {
          foundmatch = true;
          // Removing the item only from the working copy keeps the last pass from counting this
          // sale price a second time.
          workingsaleprices.remove(salePriceItem);

          try
          {
            price = getPriceFromItem(salePriceItem, 1);
          }
          catch (PricingException pe)
          {
            if (isLoggingError())
            {
              logError(pe);
            }
          }
          double priceforsale = 0.0D;
          if (price != null)
          {
            priceforsale = price.doubleValue();
          }
          if (priceforsale > highestSoFar)
          {
            highestSoFar = priceforsale;
          }
          break;
        }
      }
      // This is reached only when listprice is above highestSoFar, so it always raises the running
      // value.
      if (foundmatch == false)
      {
        highestSoFar = listprice;
      }
    }
    // Sale prices whose sku has no list price, or whose list price was skipped above, can still
    // set the highest value here.
    if (workingsaleprices.size() > 0)
    {
      Iterator salepricerator = workingsaleprices.iterator();
      while (salepricerator.hasNext())
      {
        RepositoryItem salePriceItem = (RepositoryItem) salepricerator.next();

        Double price = null;
        try
        {
          price = getPriceFromItem(salePriceItem, 1);
        }
        catch (PricingException pe)
        {
          if (isLoggingError())
          {
            logError(pe);
          }
        }
        double priceforsale = 0.0D;
        if (price != null)
        {
          priceforsale = price.doubleValue();
        }
        if (priceforsale > highestSoFar)
        {
          highestSoFar = priceforsale;
        }
      }
    }
    return highestSoFar;
  }

  /**
   * Returns the highest price from an array of price items.
   * @param pPrices the price items
   */
  protected double getHighestPrice(List pPrices)
  {
    // An empty or null list, or one where no item is picked, gives 0.0.
    double highestPrice = 0.0;

    RepositoryItem highestPriceItem = getHighestPriceItem(pPrices);

    if (highestPriceItem != null)
    {
      Double price = null;
      try
      {
        price = getPriceFromItem(highestPriceItem, 1);
      }
      catch (PricingException pe)
      {
        if (isLoggingError())
        {
          logError(pe);
        }
      }
      if (price != null)
      {
        highestPrice = price.doubleValue();
      }
    }
    return highestPrice;
  }

  /**
   * This method returns the Double price stored in the price item.
   * If no price is found, this returns null.
   *
   * @param pPriceItem the repository price item to get the price for
   * @param pQuantity the quantity of items to get the price for
   *
   * @return the corresponding price Double for the given number of items, or null
   *          if no price is found
   *
   * @exception PricingException if an error occurs while gathering the price
   *
   */
  public Double getPriceFromItem(RepositoryItem pPriceItem, long pQuantity)
    throws PricingException
  {
    // No item price source is passed, so the price comes from the price item alone.
    return getPriceFromItem(null, pPriceItem, pQuantity);
  }
      

  /**
   * This method uses the PriceListManager's {@link PriceListManager#getPriceFromItem getPriceFromItem} method to get the
   * price from the item.
   *
   * @param pItemPriceSource the item price source that may contain a list and/or sale price that
   *        will be used
   * @param pPriceItem the repository price item to get the price for
   * @param pQuantity the quantity of items to get the price for
   *
   * @return the corresponding Double price for the given number of items
   *
   * @exception PricingException if an error occurs while gathering the price
   *
   */
  public Double getPriceFromItem(ItemPriceSource pItemPriceSource, RepositoryItem pPriceItem, long pQuantity)
    throws PricingException
  {
    Double price = null;
    
    // get the price
    PriceListManager manager = getPriceListManager();
     
    // The price list manager takes precedence. The item price source's list price is used only
    // when there is no manager.
    if (manager != null)
    {
      price = manager.getPriceFromItem(pItemPriceSource, pPriceItem, pQuantity);
    }
    else if (pItemPriceSource != null)
    {
      price = pItemPriceSource.getListPrice();
    }
    else 
    {
      // could not find price list manager - get the price directly from
      // the specified item
      price = 
          (Double)pPriceItem.getPropertyValue(getPriceListManager().getListPricePropertyName());
    }
     

    return price;
  }



  /**
   * Returns the highest price item from an array of price items.
   * @param pPrices the price items
   */
  protected RepositoryItem getHighestPriceItem(List pPrices)
  {
    RepositoryItem highItem = null;

    double highestPrice = 0.0;

    if (pPrices != null)
    {
      for (int i = 0; i < pPrices.size(); i++)
      {
        RepositoryItem priceItem = (RepositoryItem) pPrices.get(i);

        Double listprice = null;
        try
        {
          listprice = getPriceFromItem(priceItem, 1);
        }
        catch (PricingException pe)
        {
          if (isLoggingError())
          {
            logError(pe);
          }
        }
        double doublePrice = 0.0D;
        if (listprice != null)
        {
          doublePrice = listprice.doubleValue();
        }
        // Using >= lets a later item win a tie. An item whose price is null or unreadable counts
        // as 0.0 and can still be picked. Null is returned for a null or empty list, or when every
        // price is below zero.
        if (doublePrice >= highestPrice)
        {
          highestPrice = doublePrice;
          highItem = priceItem;
        }
      }
    }
    return highItem;
  }

  /**
   * Returns the lowest price from an array of price items.
   * @param prices the array of all prices found
   */
  protected double getLowestPrice(List prices)
  {
    // Starting at Double.MAX_VALUE means a null or empty list returns Double.MAX_VALUE, not zero.
    double lowestPrice = Double.MAX_VALUE;

    if (prices != null)
    {
      for (int i = 0; i < prices.size(); i++)
      {
        RepositoryItem price = (RepositoryItem) prices.get(i);
        if (price != null)
        {
          Double listprice = null;
          try
          {
            // Prices here are read with a quantity of -1, unlike the quantity of 1 used by the
            // highest-price methods.
            listprice = getPriceFromItem(price, -1);
          }
          catch (PricingException pe)
          {
            if (isLoggingError())
            {
              logError(pe);
            }
          }
          // An item whose price is null or cannot be read counts as 0.0 and so becomes the lowest
          // price.
          double doublePrice = 0.0D;
          if (listprice != null)
          {
            doublePrice = listprice.doubleValue();
          }
          if (doublePrice < lowestPrice)
          {
            lowestPrice = doublePrice;
          }
        }
      }
    }
    return lowestPrice;
  }

  /**
   * Searches the pricing engine services to find which ones have not yet been processed.
   * 
   * @param pProcessedPricingEngines
   *            a List of previously processed PricingEngines
   * @param pCurrentEngine
   *            the current PricingEngine that is being processed
   * @return a List of {@link atg.commerce.pricing.PricingEngine PricingEngine}s that have not yet been processed
   *       Note that this list will not include the pricing service that called this method.
   */
  public List<PricingEngine> getUnprocessedPricingEngines(List<PricingEngineService> pProcessedPricingEngines,
      PricingEngineService pCurrentEngine) 
  {
    // the ordering of the pricing engines does matter: the item pricing engine is processed first,
    // then order, then shipping, then tax.
    PricingEngine[] pricingEngineOrder = {getItemPricingEngine(), getOrderPricingEngine(),
      getShippingPricingEngine(), getTaxPricingEngine()};
    
    // The loop stops at the first engine identical to pCurrentEngine, so only engines earlier in
    // the item, order, shipping, tax order are returned. If pCurrentEngine is none of the four,
    // all four are candidates. A null processed list counts as nothing processed.
    List<PricingEngine> unprocessedEngines = new ArrayList<PricingEngine>();
    
    // iterate over the array of pricing engines
    for (PricingEngine pricingEngine : pricingEngineOrder) {
      // check to see that the engine is not the actual service currently being evaluated
      if (pCurrentEngine == pricingEngine)
        break; // engines from the current one on are not included
      
      // check that this pricingEngine has not been processed
      if ((pProcessedPricingEngines == null) || (!pProcessedPricingEngines.contains(pricingEngine)))
        unprocessedEngines.add(pricingEngine);
    }
    return unprocessedEngines;
  }  
  
   /**
   * Takes a list of {@link atg.commerce.pricing.PricingEngine PricingEngine}s and returns a List of
   * promotions applied by those PricingEngines. 
   * @param pPricingContext
   *            the pricing context
   * @param pUnprocessedPricingEngines
   *            the unprocessed pricing engines
   * @param pCurrentEngine
   *            the current pricing engine
   * @param pExtraParameters
   *            extra parameters passed to getPriceInfoDetails method
   * @return a List of promotions applied by the unprocessed PricingEngines
   */
  protected List<RepositoryItem> getAppliedPromotionsForUnprocessedEngines(PricingContext pPricingContext,
      List<PricingEngine> pUnprocessedPricingEngines, PricingEngineService pCurrentEngine, Map pExtraParameters)
  {
    List<RepositoryItem> appliedPromotions = new ArrayList<RepositoryItem>();
    for (PricingEngine unprocessedPricingEngine : pUnprocessedPricingEngines) {    
      // An engine that is not a PricingEngineService contributes no promotions and is only logged
      // at debug level.
      if (unprocessedPricingEngine instanceof PricingEngineService) {
        PricingEngineService unprocessedPES = (PricingEngineService) unprocessedPricingEngine;
        
         List<AmountInfo> evaluationPriceInfos = unprocessedPES.getPriceInfoDetails(pPricingContext, pExtraParameters);
        
        if (evaluationPriceInfos != null && !evaluationPriceInfos.isEmpty())
        {
          // for all AmountInfos combine all promotions into one List
          List<RepositoryItem> promotions = new ArrayList<RepositoryItem>();
          for (AmountInfo evaluationPriceInfo : evaluationPriceInfos)
          {
            promotions.addAll(unprocessedPES.getAppliedPromotions(evaluationPriceInfo));
          }
          
          if (!promotions.isEmpty()) {
            // Sorting is done per engine, so the result keeps engine order and is sorted only
            // within each engine's own promotions.
            Collections.sort(promotions, unprocessedPES.getPricingModelComparator());
            appliedPromotions.addAll(promotions);
          }
        }
      }
      else {
        //log for developers
        if(isLoggingDebug())
          logDebug("Could not process pricing engine - not instance of PricingEngineService.....");
      }
    }
    return appliedPromotions;
  }
  
  /**
   * Adds an entry to the "extraParameters" Map to disable stacking rule processing in the pricing
   * engine.
   *
   * @param pExtraParameters the Map to add the disableStackingRuleProcessing parameter to. If you pass null,
   *        the returned object will be a Map containing the parameter.
   * @return a Map with the disableStackingRuleProcessing parameter added to it
   **/

  public Map addDisableStackingRuleProcessingParameter(Map pExtraParameters) {
    // The caller's map is changed in place and returned, not copied. A value already stored under
    // this key is left alone, so a caller's explicit setting wins. The other add methods below
    // follow the same rule.
    Map params = pExtraParameters;
    if(params == null)
      params = new HashMap();
    if(!params.containsKey("disableStackingRuleProcessing"))
      params.put("disableStackingRuleProcessing", Boolean.TRUE);
    return params;
  }

  /**
   * Adds an entry to the "extraParameters" Map to disable processing of the maximum number of
   * coupons that may be applied to an order.
   *
   * @param pExtraParameters the Map to add the disableMaxCouponsPerOrderProcessing parameter to.
   *        If you pass null, the returned object will be a Map containing the parameter.
   * @return a Map with the disableMaxCouponsPerOrderProcessing parameter added to it
   **/

  public Map addDisableMaxCouponsPerOrderProcessingParameter(Map pExtraParameters) {
    Map params = pExtraParameters;
    if(params == null)
      params = new HashMap();
    if(!params.containsKey("disableMaxCouponsPerOrderProcessing"))
      params.put("disableMaxCouponsPerOrderProcessing", Boolean.TRUE);
    return params;
  }

  /**
   * Adds an entry to the "extraParameters" Map to disable processing of automatic gift promotions
   * in the order pricing engine.
   *
   * @param pExtraParameters the Map to add the disableAutoGWP parameter to.
   *        If you pass null, the returned object will be a Map containing the parameter.
   * @return a Map with the disableAutoGWP parameter added to it
   **/

  public Map addDisableAutoGWPParameter(Map pExtraParameters) {
    Map params = pExtraParameters;
    if(params == null)
      params = new HashMap();
    if(!params.containsKey("disableAutoGWP"))
      params.put("disableAutoGWP", Boolean.TRUE);
    return params;
  }

  /**
   * Adds an entry to the "extraParameters" Map to disable creation of messages for automatic gift promotions
   * in the order pricing engine.
   *
   * @param pExtraParameters the Map to add the disableGWPMessaging parameter to.
   *        If you pass null, the returned object will be a Map containing the parameter.
   * @return a Map with the disableGWPMessaging parameter added to it
   **/

  public Map addDisableGWPMessaging(Map pExtraParameters) {
    Map params = pExtraParameters;
    if(params == null)
      params = new HashMap();
    if(!params.containsKey("disableGWPMessaging"))
      params.put("disableGWPMessaging", Boolean.TRUE);
    return params;
  }

  /**
   * Adds an entry to the "extraParameters" Map to contain a list of the ItemPriceSource entries to use in the pricing engine.
   *
   * @param pExtraParameters the Map to add the ItemPriceSourceListParam parameter to. If you pass null,
   *        the returned object will be a Map containing the parameter.
   * @param pPricingOverrides the list of item price sources to apply in the pricing engine
   * @return a Map with the ItemPriceSourceListParam parameter added to it
   **/

  public Map addItemPriceSourceParameter(Map pExtraParameters, List pPricingOverrides) {
    Map params = pExtraParameters;
    if(params == null)
      params = new HashMap();
    // The list is stored as given. A list already present under this key is kept even when
    // pPricingOverrides differs.
    if(!params.containsKey("ItemPriceSourceListParam"))
      params.put("ItemPriceSourceListParam", pPricingOverrides);
    return params;
  }

  /**
   * Adds the given discountable map to the "extraParameters" Map.
   *
   * @param pExtraParameters the Map to add the discountableMap parameter to. If you pass null,
   *        the returned object will be a Map containing the parameter.
   * @param pDiscountable the map of discountable flags
   * @return a Map with the discountableMap parameter added to it
   **/

   public Map addDiscountableMapParameter(Map pExtraParameters, Map pDiscountable)
  {
    Map params = pExtraParameters;
    if (params == null)
    {
      params = new HashMap();
    }
    // A discountable map already present is kept, and pDiscountable is then ignored.
    if (!params.containsKey("discountableMap"))
    {
      params.put("discountableMap", pDiscountable);
    }
    return params;
  }

  /**
   * Adds an entry to the "extraParameters" Map in order to bypass the promotion vetoers.
   *
   * @param pExtraParameters the Map to add the DisableVetoing parameter to. If you pass null,
   *        the returned object will be a Map containing the parameter.
   * @return a Map with the DisableVetoing parameter added to it
   **/

  public Map addBypassPromotionVetoersParameter(Map pExtraParameters) {
    Map params = pExtraParameters;
    if(params == null)
      params = new HashMap();
    if(!params.containsKey("DisableVetoing"))
      params.put("DisableVetoing", Boolean.TRUE);
    return params;
  }

  /**
   * Reset the item's current price details to newly created initial details.
   * @param pItem the CommerceItem to change
   * @param pAmount the amount the initial details are created for
   * @param pUserLocale the user's Locale
   * @param pProfile the user's profile
   * @param pDetailsMessage the message to set in the details
   * @throws CommerceException if an error occurred while creating the details
   **/

  public void recreateInitialDetailsForItemMarkedAsFinal(CommerceItem pItem, double pAmount,
                                                         Locale pUserLocale, RepositoryItem pProfile,
                                                         String pDetailsMessage)
    throws CommerceException
  {
    ItemPriceInfo price = pItem.getPriceInfo();
    try {
      // The item's range is generated before the initial details are created.
      getCommerceItemManager().generateRangeForItem(pItem);
      List newDetails = getDetailedItemPriceTools().createInitialDetailedItemPriceInfos(pAmount, price, pItem, null, pUserLocale, pProfile, null, pDetailsMessage);
      // The old details are cleared only after the new ones exist, so an exception from the create
      // step leaves them in place.
      price.getCurrentPriceDetails().clear();
      price.getCurrentPriceDetails().addAll(newDetails);
    } catch(MissingResourceException mre) {
      if(isLoggingError())
        logError(mre);
    }
  }

  /**
   * Returns true if the given CommerceItem is discountable.
   *
   * @param pCommerceItem a CommerceItem
   * @return a boolean indicating whether or not the CommerceItem is discountable.
   */
  public boolean isDiscountableItem(CommerceItem pCommerceItem) throws PricingException {
    RepositoryItem sku = null;
    RepositoryItem productRef = null;
    String productId = "";
    try {
      // A product ref takes precedence over the product id. A ref that is not a RepositoryItem
      // leaves productId at its initial value.
      if(pCommerceItem.getAuxiliaryData().getProductRef() == null) {
        if(pCommerceItem.getAuxiliaryData().getProductId() != null)
          productId = pCommerceItem.getAuxiliaryData().getProductId();
      }
      else if((pCommerceItem.getAuxiliaryData().getProductRef() != null) && (pCommerceItem.getAuxiliaryData().getProductRef() instanceof RepositoryItem))
        productId = ((RepositoryItem)(pCommerceItem.getAuxiliaryData().getProductRef())).getRepositoryId();
      // The sku is passed on only when the catalog ref is a RepositoryItem; otherwise null is
      // passed and only the product's flag can make the item non-discountable.
      if((pCommerceItem.getAuxiliaryData().getCatalogRef() != null) && (pCommerceItem.getAuxiliaryData().getCatalogRef() instanceof RepositoryItem))
        sku = (RepositoryItem)pCommerceItem.getAuxiliaryData().getCatalogRef();
      productRef = getCatalogTools().findProduct(productId);
    }
    catch (RepositoryException e){
      // Repository errors from the product lookup and from the flag check are both wrapped in a
      // PricingException.
      throw new PricingException (e);
    }
    try {
      return(isDiscountableItem(productRef, sku));
    } catch(RepositoryException re) {
      throw new PricingException(re);
    }
  }

  /**
   * This utility method returns true unless the product or SKU is marked as not discountable.
   *
   * @param pProduct a RepositoryItem for a product
   * @param pSku a RepositoryItem for a sku
   * @return true if neither the product nor the sku has a discountable value of false.
   * @throws RepositoryException if an error occurred while interrogating the repository
   **/
  public boolean isDiscountableItem(RepositoryItem pProduct, RepositoryItem pSku)
    throws RepositoryException
  {
    boolean productDiscountable = true;
    boolean skuDiscountable = true;
    
    // A missing discountable property, or a null value in it, counts as discountable. An item is
    // non-discountable only when the product or the sku holds an explicit false.
    if ((pProduct != null) &&
        (pProduct.getItemDescriptor().hasProperty(getDiscountablePropertyName())))
    {
      Boolean discountable =
        (Boolean) pProduct.getPropertyValue(getDiscountablePropertyName());
      if(discountable == null) {
        if(isLoggingDebug())
          logDebug("Product "+pProduct.getRepositoryId()+" has a discountable value of null - assuming true");
      } else {
        productDiscountable = discountable.booleanValue();
      }
    }
    
    if ((pSku != null) &&
        (pSku.getItemDescriptor().hasProperty(getDiscountablePropertyName())))
    {
      Boolean discountable =
        (Boolean) pSku.getPropertyValue(getDiscountablePropertyName());
      if(discountable == null) {
        if(isLoggingDebug())
          logDebug("Sku "+pSku.getRepositoryId()+" has a discountable value of null - assuming true");
      } else {
        skuDiscountable = discountable.booleanValue();
      }
    }
    
    if(isLoggingDebug())
      logDebug("Product "+(pProduct == null ? null : pProduct.getRepositoryId())+" discountable is "+productDiscountable+". "
               +"Sku"+(pSku == null ? null : pSku.getRepositoryId())+" discountable is "+skuDiscountable+".");
    
    return productDiscountable && skuDiscountable;
  }

  /**
   * Get a map of the discountable flags of the order's items.
   * @param pOrder the order to look through
   * @return a Map of discountable booleans keyed off the product
   * and sku repository ids
   */
  public Map getDiscountableMap(Order pOrder)
    throws CommerceException
  {
    Map discountableMap = new HashMap();
    List commerceItems = pOrder.getCommerceItems();
    Iterator itemIterator = commerceItems.iterator();
    while (itemIterator.hasNext())
    {
      CommerceItem ci = (CommerceItem) itemIterator.next();
      String productId = ci.getAuxiliaryData().getProductId();
      String skuId = ci.getCatalogRefId();
      // A true flag on the price info is stored as it is. A false one is checked again against the
      // catalog, which can turn it back to true.
      if (ci.getPriceInfo().getDiscountable()) {
        // The key is the product id and sku id joined with no separator, e.g. "prod1" and "sku2"
        // give "prod1sku2". A later item with the same pair overwrites the earlier entry.
        discountableMap.put(productId + skuId, ci.getPriceInfo().getDiscountable());
      } else {
          try {
              discountableMap.put(productId + skuId, isDiscountableItem(ci));    
          } catch (CommerceException e){
              throw new CommerceException(e);
          }
      }
    }
    return discountableMap;
  }
}

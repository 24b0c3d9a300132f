package atg.commerce.pricing;

import atg.commerce.CommerceException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.OrderTools;
import atg.core.util.ResourceUtils;
import atg.core.util.StringUtils;
import atg.nucleus.naming.ComponentName;
import atg.nucleus.naming.ParameterName;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.service.dynamo.LangLicense;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.ServletException;

/**
 * Servlet that outputs the promotions whose qualifiers are met by a single item given as a
 * commerce item or a sku. It prices that item on its own, outside any order, to evaluate them.
 */
public class GetApplicableItemPromotions extends DynamoServlet {

  /** Class version string **/
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/GetApplicableItemPromotions.java#2 $$Change: 890057 $";

  // -------------------------------------
  // perfmon strings
  // -------------------------------------
  private static final String PERFORM_MONITOR_NAME = "GetApplicableItemPromotions";

  static final String MY_RESOURCE_NAME = "atg.commerce.pricing.Resources";
  /**
   * Loaded once when the class is initialised, using the licensed default locale rather than the
   * request's locale.
   */
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  
  //----------------------------------
  // Service parameter names
  //----------------------------------
  static final ParameterName PRICING_MODELS_PARAM = ParameterName.getParameterName("pricingModels");
  static final ParameterName ELEMENT_NAME_PARAM = ParameterName.getParameterName("elementName");
  static final ParameterName PRODUCT_PARAM = ParameterName.getParameterName("product");
  static final ParameterName ITEM_PARAM = ParameterName.getParameterName("item");
  static final ParameterName ITEM_QUANTITY_PARAM = ParameterName.getParameterName("quantity");
  static final ParameterName OUTPUT = ParameterName.getParameterName("output");
  
  //----------------------------------
  // Parameter names for the output servlet parameter
  //----------------------------------
  static final String ELEMENT_PARAM = "element";
  static final String OUTPUT_PARAM_PROMOTIONS = "promotions";

  //-------------------------------------
  // Property: PricingQualifierService
  //-------------------------------------
  protected Qualifier mPricingQualifierService;

  /**
   * @return the pricingQualifierService
   */
  public Qualifier getPricingQualifierService() {
    return mPricingQualifierService;
  } // end method getPricingQualifierService()

  /**
   * @param pPricingQualifierService the pricingQualifierService to set
   */
  public void setPricingQualifierService(Qualifier pPricingQualifierService) {
    mPricingQualifierService = pPricingQualifierService;
  } // end method setPricingQualifierService()

  //-------------------------------------
  // Property: OrderTools
  //-------------------------------------
  OrderTools mOrderTools;

  /**
   * Set the OrderTools class
   */
  public void setOrderTools(OrderTools pOrderTools) {
    mOrderTools = pOrderTools;
  }

  /**
   * Return the OrderTools class.
   */
  public OrderTools getOrderTools() {
    return mOrderTools;
  }

  //-------------------------------------
  // Property: PricingTools
  //-------------------------------------
  PricingTools mPricingTools;

  /**
   * Set the PricingTools class
   */
  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  /**
   * Return the PricingTools class.
   */
  public PricingTools getPricingTools() {
    return mPricingTools;
  }

  //-------------------------------------
  // Property: UserPricingModelsPath
  //-------------------------------------
  /**
   * Pricing models already associated with a user e.g. in session scope.
   */
  protected ComponentName mUserPricingModelsPath = null;

  /**
   * Set the path of the <code>PricingModelHolder</code> component, if any, where user-specific pricing models may be found.
   * 
   * @beaninfo description: The path of the PricingModelHolder component, if any, where user-specific pricing models may be found.
   * @param pUserPricingModelsPath - the component path.
   */
  public void setUserPricingModelsPath(String pUserPricingModelsPath) {
    // A null path clears the setting, so getPricingModels will not fall back to a holder.
    if (pUserPricingModelsPath != null) {
      mUserPricingModelsPath = ComponentName.getComponentName(pUserPricingModelsPath);
    } else
      mUserPricingModelsPath = null;
  } // end method setUserPricingModelsPath

  /**
   * Return the path of the <code>PricingModelHolder</code> component, if any, where user-specific pricing models may be found.
   * 
   * @beaninfo description: The path of the PricingModelHolder component, if any, where user-specific pricing models may be found.
   * @return the component path.
   */
  public String getUserPricingModelsPath() {
    if (mUserPricingModelsPath != null)
      return mUserPricingModelsPath.getName();

    return null;
  } // end method getUserPricingModelsPath

  //-------------------------------------
  //Property:  itemPricingEngine  
  //-------------------------------------
  /**
   * The engine used to calculate price of an individual commerce item.
   */
  ItemPricingEngine mItemPricingEngine;

  /**
   * The engine used to calculate price of an individual commerce item.
   * 
   * @param pItemPricingEngine
   */
  public void setItemPricingEngine(ItemPricingEngine pItemPricingEngine) {
    mItemPricingEngine = pItemPricingEngine;
  } // end method setItemPricingEngine()

  /**
   * The engine used to calculate price of an individual commerce item.
   * 
   * @return the item pricing engine
   */
  public ItemPricingEngine getItemPricingEngine() {
    return mItemPricingEngine;
  } // end method getItemPricingEngine()

  //----------------------------------------------------------------------------

  /**
   * The targeting promotions whose qualifiers are satisfied by the specified product.
   * 
   * @param pRequest the servlet's request
   * @param pResponse the servlet's reponse
   * @exception ServletException
   * @exception IOException
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) throws ServletException, IOException {
    List<RepositoryItem> promotions = new ArrayList<RepositoryItem>();
    CommerceItem item = null;

    // get the product or sku
    try {
      // The item is null when the item parameter is neither a commerce item nor a repository item.
      item = getItem(pRequest, pResponse);
      if (isLoggingDebug()) {
        logDebug("item = " + item);
      } // end if
      if (item == null) {
        return;
      }

      ItemPricingEngine itemPricingEngine = getItemPricingEngine();

      // Only ItemPricingEngineImpl exposes the pre-calculators and promotion hooks used below. Any
      // other engine logs an error and renders no output.
      if (itemPricingEngine instanceof ItemPricingEngineImpl) {

        ItemPricingEngineImpl itemPricingEngineImpl = (ItemPricingEngineImpl) itemPricingEngine;

        //get paramater list of Marketing PricingModels
        Collection<RepositoryItem> pricingModels = getPricingModels(pRequest, pResponse);

        // build list of Commerce Items
        List<CommerceItem> items = new ArrayList<CommerceItem>(1);
        List<AmountInfo> priceQuotes = new ArrayList<AmountInfo>(1);

        items.add(item);
        // A single blank quote from the engine, kept parallel to the one-item list.
        priceQuotes.add(itemPricingEngineImpl.createPriceInfo());

        // create faked PricingContext
        List wrappedItems = getPricingQualifierService().wrapCommerceItems(items, priceQuotes);
        // There is no order, profile or locale, so calculators and processors see null for each of
        // them.
        PricingContext pricingContext = getPricingTools().getPricingContextFactory().createPricingContext(wrappedItems, null, // pPricingModel
            null, // pProfile
            null, // pLocale
            null, // pOrder
            null); // pExtraParameters

        HashMap extraParameters = new HashMap();
        // The context is also passed by name in the extra parameters for components that read it
        // from there.
        extraParameters.put("pricingContext", pricingContext);

        // If necessary, run the item price through the pre-calculators.
        if (itemPricingEngineImpl.getPreCalculators() != null) {

          // Pre-calculators run in array order so promotion evaluation sees the item's base price.
          int num = itemPricingEngineImpl.getPreCalculators().length;

          for (int c = 0; c < num; c++) {

            ItemPricingCalculator calc = itemPricingEngineImpl.getPreCalculators()[c];

            itemPricingEngineImpl.applyCalculator(calc, 0, priceQuotes, items, pricingContext, extraParameters);
          } // end for

        } // end if

        PromotionProcessingComponent[] prePromotionProcessing = itemPricingEngineImpl.getPrePromotionProcessing();

        if (prePromotionProcessing != null) {

          itemPricingEngineImpl.applyPromotionProcessing(prePromotionProcessing, pricingModels, pricingContext, extraParameters);

        } // end if

        // Find the valid promotions to pass to the qualifier from the list of promotions passed in by the pricing engine.
        pricingModels = itemPricingEngineImpl.vetoPromotionsForEvaluation(pricingContext, null, pricingModels);

        for (RepositoryItem pricingModel : pricingModels) {
          // The shared context is repointed at each model in turn and is left holding the last
          // one.
          pricingContext.setPricingModel(pricingModel);
          Collection qualifyingItems = getPricingQualifierService().findQualifyingItems(pricingContext, null);

          // A promotion is listed when it finds at least one qualifying item, which can only be
          // this item.
          if ((qualifyingItems != null) && !qualifyingItems.isEmpty()) {
            promotions.add(pricingModel);
          }
        } // end for 

      } else {

        if (isLoggingError()) {

          logError(ResourceUtils.getMsgResource("itemPricingEngineIncorrectType", MY_RESOURCE_NAME, sResourceBundle));

        } // end if
      } // end if

    } catch (CommerceException exception) {
      if (isLoggingError()) {
        logError(exception);
      }
    }
    
    // The output parameter is rendered only when at least one promotion was found. Otherwise
    // nothing is rendered.
    if (promotions.size() > 0) {
      // put the element locally
      String elementName = pRequest.getParameter(ELEMENT_NAME_PARAM);
      // With no elementName given, the item is published as "element".
      if (StringUtils.isEmpty(elementName)) {
        elementName = ELEMENT_PARAM;
      }

      pRequest.setParameter(elementName, item);
      pRequest.setParameter(OUTPUT_PARAM_PROMOTIONS, promotions);
      pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
    } else {
      if (isLoggingDebug()) {
        logDebug("No targeting promotions");
      }
    }
 
  } // end method service

  /**
   * Get the commerce item for pricing.
   * 
   * @param pRequest
   * @param pResponse
   * @return the commerce item from the item parameter, a new item built from a sku, or <code>null</code>
   * @throws CommerceException
   * @throws ServletException
   * @throws IOException
   */
  protected CommerceItem getItem(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) throws CommerceException, ServletException, IOException {
    CommerceItem item = null;

    String perfName = "getItemToPrice";

    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;

    try {
      // get the sku and return a new item
      Object obj = pRequest.getObjectParameter(ITEM_PARAM);

      // An existing commerce item is used as is, so the quantity parameter is ignored for it.
      if (obj instanceof CommerceItem) {
        // the item parameter is already a commerce item
        return (CommerceItem) obj;

      } else if (obj instanceof RepositoryItem) {
        // the item parameter is a sku
        RepositoryItem sku = (RepositoryItem) obj;
        String skuId = getCatalogRefId(sku);

        Object product = getProduct(pRequest, pResponse);
        String productId = getProductId(product);

        // The quantity defaults to 1 when it is missing or unparsable.
        long quantity = 1l;

        Long requestQuantity = getProductQuantity(pRequest, pResponse);
        if (requestQuantity != null) {
          quantity = requestQuantity.longValue();
        }

        item = createCommerceItem(skuId, sku, productId, product, quantity);
        return item;
      }

    } finally {

      // The finally block ends the monitor operation on every return path, including the early
      // returns above.
      try {

        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }

      } catch (PerfStackMismatchException e) {

        if (isLoggingWarning()) {
          logWarning(e);
        }
      } // end try
    } // end try

    return null;
  } // end method getItem()

  /**
   * Get product.
   * 
   * @param pRequest A <code>DynamoHttpServletRequest</code> containing input parameters.
   * @param pResponse A <code>DynamoHttpServletResponse</code> that can be used to set output values.
   * @return A <code>RepositoryItem</code> representing the product.
   */
  protected Object getProduct(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) throws ServletException, IOException {
    return pRequest.getObjectParameter(PRODUCT_PARAM);
  }

  /**
   * Get product id.
   * 
   * @param pProduct The product for which to retrieve the id.
   * @return A <code>String</code> representing the id, or <code>null</code> if unknown
   */
  protected String getProductId(Object pProduct) {
    String productId = null;

    if (pProduct instanceof RepositoryItem) {
      productId = ((RepositoryItem) pProduct).getRepositoryId();
      if (isLoggingDebug()) {
        logDebug("getProductId for " + pProduct + "=" + productId);
      }
    } else {
      if (isLoggingDebug() && pProduct != null) {
        logDebug("Cannot get productId for object of class " + pProduct.getClass());
      }
    }
    return productId;
  } // end method getProductId()

  /**
   * Get Catalog Ref ID.
   * 
   * @param pCatalogRef
   * @return the repository id of the catalog ref, or <code>null</code> if it is not a repository item
   */
  protected String getCatalogRefId(Object pCatalogRef) {
    if (pCatalogRef instanceof RepositoryItem)
      return ((RepositoryItem) pCatalogRef).getRepositoryId();
    else
      return null;
  } // end method getCatalogRefId

  /**
   * Get marketing pricing models, if any, to be used as the starting list in the pricing engine.
   * 
   * @return the pricing models from the request, or those of the user's pricing model holder if none were passed in.
   */
  protected Collection getPricingModels(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) throws ServletException, IOException {
    // The collection from the request is filtered in place below, so the caller's collection loses
    // the removed models and must support removal through its iterator.
    Collection models = (Collection) pRequest.getObjectParameter(PRICING_MODELS_PARAM);

    if ((models != null) && (getItemPricingEngine() instanceof ItemPricingEngineImpl)) {
         
    ItemPricingEngineImpl engine = (ItemPricingEngineImpl) getItemPricingEngine();

      RepositoryItemDescriptor[] rid = engine.getPromotionItemDescriptors();

      for (Iterator x = models.iterator(); x.hasNext();) {
        RepositoryItem pricingModel = (RepositoryItem) x.next();
        try {
          if (!Arrays.asList(rid).contains(pricingModel.getItemDescriptor()))
            x.remove();
        } catch (RepositoryException exception) {
          // A model whose descriptor cannot be read is kept.
          if (isLoggingDebug()) {
            logDebug("problem retrieving item descriptor for " + pricingModel);
          }
        }
      }
    }

    // This fallback runs only when no models came from the request, so models from the holder are
    // not filtered by descriptor.
    if ((models == null) && (mUserPricingModelsPath != null)) {
      PricingModelHolder holder = (PricingModelHolder) pRequest.resolveName(mUserPricingModelsPath);

      if (holder != null) {
        models = holder.getItemPricingModels();

        // The models are stored back on the request so later reads of the parameter within this
        // request see them.
        pRequest.setParameter(PRICING_MODELS_PARAM.getName(), models);
      }
    }

    return models;
  } // end method getPricingModels()

  /**
   * Returns the quantity of product specified in the request.
   * 
   * @param pRequest A <code>DynamoHttpServletRequest</code> containing input parameters
   * @param pResponse A <code>DynamoHttpServletResponse</code> that can be used to set output values
   * @return A <code>Long</code> object containing the quantity, or <code>null</code> if unknown
   */
  protected Long getProductQuantity(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) throws ServletException {
    String perfName = "getProductQuantity";

    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;

    try {
      Object obj = pRequest.getObjectParameter(ITEM_QUANTITY_PARAM);

      // Only a String parameter is parsed. Any other type, including a number object, gives null
      // and so the default quantity.
      if (!(obj instanceof String))
        return null;
      Long l = null;

      try {
        // The parsed value is not range-checked, so zero or negative quantities pass through.
        l = new Long((String) obj);

      } catch (NumberFormatException nfe) {
        if (isLoggingError())
          logError(nfe);

        return null;
      }

      return l;

    } finally {

      try {

        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }

      } catch (PerfStackMismatchException e) {

        if (isLoggingWarning()) {
          logWarning(e);
        }
      } // end try
    } // end try
  } // end method getProductQuantity()

  /**
   * Create a commerce item for pricing .
   * 
   * @param pCatalogRefId the catalog ref (sku) id
   * @param pCatalogRef the catalog ref (sku)
   * @param pProductId the product id
   * @param pProductRef the product
   * @param pQuantity the quantity of the item
   * @return (CommerceItem) A new commerce item for pricing.
   * @exception CommerceException if there was an error while creating or populating the item.
   */
  protected CommerceItem createCommerceItem(String pCatalogRefId, Object pCatalogRef, String pProductId, Object pProductRef, long pQuantity) throws CommerceException {
    return getPricingTools().createPricingCommerceItem(pCatalogRefId, pProductId, pQuantity);
  } // end method createCommerceItem

  
} // end class GetApplicableItemPromotions

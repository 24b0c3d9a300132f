package atg.commerce.pricing;

/**
 * This interface contains constants that EXTERNAL clients can use when
 * dealing with the pricing engines.
 */
public interface PricingConstants {

  /** Class version string */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PricingConstants.java#2 $$Change: 890057 $";

  // The items whose prices are to be computed.  Accept a List of
  // objects implementing the atg.commerce.CommerceItem or
  // atg.commerce.order.CommerceItem interface. Alternately, can also
  // accept a List of objects implementing
  // atg.commerce.ItemQuantityDetail or
  // atg.commerce.order.ItemQuantityDetail.
  // Used for item and order pricing operations
  public final static String ITEM_PRICE_SOURCE_LIST_PARAM = 
    "ItemPriceSourceListParam";

  // Map whose key is a CommerceItemId and whose value is an ItemPriceInfo
  // such that the price computation is changed to use this map.
  // Alternatively, can also accept a Map whose key is a string of the
  // format "catalogRefId:locale" and whose value is an ItemPriceInfo
  // such that the price computation is changed to use this map.
  public final static String ITEM_PRICE_SOURCE_MAP_PARAM = 
    "ItemPriceSourceMapParam";

  /** 
   * The order to be priced.  Accept an object implementing the
   * atg.commerce.order.Order interface. 
   * Used for order, tax, and shipping pricing operations.
   */
  // if Order passed in is in DRAFTS repository, then the engine doesn't attempt to
  // save any changes to the Order -- Workflows will persist changes to the order
  // if we are using domain objects (WorkflowDomainEngine) and these workflows were
  // created via the WorkflowConfiguration feature of the ProcPipelineManager.
  // Procedures called directly from the WorkflowDomainEngine will be responsible for
  // saving Order changes.  Orders in ORDERS repository have their version tested and
  // fail if the passed instance doesn't match the one stored in the ORDERS.order table.
  public final static String ORDER_PARAM = "Order";


  /** 
   * The pricing models. This is used to add highest-level pricing models to our default
   * pricing models. If the disableVetoing parameter is null or false, then the pricing
   * models passed in to the engine will override, or veto, those defined by the engine.
   */
  public final static String PRICING_MODELS_PARAM = "PricingModels";

  /**
   * A parameter used to indicate whether or not overriding, or "vetoing", of the engine
   * pricing models should occur or not. Pricing models set here are added to all the default
   * pricing models set in the engine. The values used for this flag can be anything
   * except Boolean.TRUE or "true", otherwise vetoing will not be enabled.
   */
  public final static String DISABLE_VETOING_PARAM = "DisableVetoing";

  /* 
   * The locale of the session.  Accept an object implementing the
   * java.util.Locale interface.
   * Used for item and order pricing operations
   */
  public final static String LOCALE_PARAM = "Locale";

  /* 
   * The profile of the user.  Accept an object implementing the the
   * atg.repository.RepositoryItem interface.
   * Used for item and order pricing operations
   */
  public final static String PROFILE_PARAM = "Profile";
  
  /*
   *  a Map, keys Strings, value Objects. 
   *  Objects can be used to perform calculations to determine viability of a discount. 
   */
  public final static String EXTRA_PARAMETERS_PARAM = "ExtraParameters";

  /** 
   * An <code>String</code> attribute specifying the operations to happend for a particular pricing call.
   * The value must be one or more of the constants defined in this interface that begin with OP_
   */
  public final static String PRICING_OPERATION_PARAM = "PricingOp";

  /**
   *  Valid value for use with PRICING_OPERATION_PARAM
   *  calculates item prices, accepts ITEM_PRICE_SOURCE_LIST_PARAM parameter
   *  Output may be fetched using via ItemPriceInfo objects on the individual CommerceItems
   */
  public final static String OP_REPRICE_ITEMS = "ITEMS";

  /**
   *  Valid value for use with PRICING_OPERATION_PARAM
   *  calculates order and item prices, accepts ORDER_PARAM parameter.
   *  The order prices are calculated first and then the item prices.
   *  In this way order-level repricings (dependent upon item subtotals)
   *  will calculate properly.  Order is repriced even if passed in Order
   *  is in DRAFTS -- it must be persisted by Workflow 
   *  -- but the code will use ITEM_PRICE_SOURCE_LIST_PARAM to perform item repricing.
   *  Output may be fetched using via OrderPriceInfo object, or ItemPriceInfo objects on the individual CommerceItems
   */
  public final static String OP_REPRICE_ORDER = "ORDER";
  
  /**
   *  Valid value for use with PRICING_OPERATION_PARAM
   *  Calculate tax prices, accepts ORDER_PARAM &amp; ITEM_PRICE_SOURCE_LIST_PARAM paramters.
   *  Output may be fetched via TaxPriceInfo object on the ShippingGroups
   */
  public final static String OP_REPRICE_TAX = "TAX";

  /**
   *  Valid value for use with PRICING_OPERATION_PARAM
   *  Calculate shipping prices, accepts ORDER_PARAM &amp; ITEM_PRICE_SOURCE_LIST_PARAM parameters.
   *  Output may be fetched via ShippingPriceInfo object on the ShippingGroups
   */
  public final static String OP_REPRICE_SHIPPING = "SHIPPING";

  /**
   *  Valid value for use with the PRICING_OPERATION_PARAM
   *  Determine the total order price.
   *  Calculates the subtotal, shipping, and tax costs, as well as any
   *  total adjustments associated with the order.
   *
   */
  public final static String OP_REPRICE_ORDER_TOTAL = "ORDER_TOTAL";
  
  /**
   *  Valid value for use with the PRICING_OPERATION_PARAM
   *  Determine the base price of the order, without discounts calculated.
   *  Prices order subtotal quantity &amp; value without adding in any sort of 
   *  shipping or tax charge.
   *
   */
  public final static String OP_REPRICE_ORDER_SUBTOTAL = "ORDER_SUBTOTAL";
  
  /**
   *  Valid value for use with the PRICING_OPERATION_PARAM
   *  Determine the base price of the order, with shipping charges incorporated, without
   *  any discounts applied.
   *  first Calculate the order subtotal, then add shipping charges to the order total.
   */
  public final static String OP_REPRICE_ORDER_SUBTOTAL_SHIPPING = "ORDER_SUBTOTAL_SHIPPING";
  
  /**
   *  Valid value for use with the PRICING_OPERATION_PARAM
   *  Determine the base price of the order, with tax charges incorporated, without
   *  any discounts applied.
   *  Calculates the order subtotal, and adds tax charges to the order total.
   */
  public final static String OP_REPRICE_ORDER_SUBTOTAL_TAX = "ORDER_SUBTOTAL_TAX";
    
      /**
   *  Valid value for use with the PRICING_OPERATION_PARAM
   *  Prices order using a custom priceOrder procedure which has been pushed in front of
   *  the "priceOrderForViewCustomization".
   */
   public final static String OP_NO_REPRICE =  "NO_REPRICE";

}

package atg.commerce.promotion;

import atg.commerce.CommerceException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.commerce.order.OrderManager;
import atg.commerce.order.ShippingGroup;
import atg.commerce.pricing.PricingTools;
import atg.commerce.states.StateDefinitions;
import atg.core.util.StringUtils;
import atg.nucleus.naming.ComponentName;
import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.process.action.ActionImpl;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * An ActionImpl subclass that will perform the "add item to order" action.
 * This action will add an item to the order, and to the order's first
 * shipping group if there is one, and then perform pricing.
 */
public class AddItemToOrder extends ActionImpl {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/AddItemToOrder.java#2 $$Change: 890057 $";

  // default settings
  public String SHOPPINGCART_PATH     = "/atg/commerce/ShoppingCart";
  public String PROMOTION_TOOLS_PATH  = "/atg/commerce/promotion/PromotionTools";
  public String PRICING_TOOLS_PATH    = "/atg/commerce/pricing/PricingTools";

  //-------------------------------------
  // constants

  public static final String PRODUCT_PARAM               = "product_id";
  public static final String SKU_PARAM                   = "sku_id";
  public static final String QUANTITY_PARAM              = "quantity";
  public static final String SITE_ID_PARAM               = "site_id";

  //-------------------------------------
  // member vars

  protected OrderManager mOrderManager = null;
  protected PromotionTools mPromotionTools = null;
  protected PricingTools mPricingTools = null;

  /**
   * Resolved from the configured path, or from SHOPPINGCART_PATH when none is given, and looked up
   * per request in getOrderToAddItemTo.
   */
  protected ComponentName mOrderHolderComponent = null;
  /**
   * May be null; it is passed unchanged as the operation to PricingTools.performPricingOperation.
   */
  protected String mPricingOperation = null;

  //-------------------------------------
  public AddItemToOrder() {
  }

  //-------------------------------------
  //
  // @param pConfiguration Configuration object that contains reference to various managers that this
  // class uses.
  public void configure(Object pConfiguration) throws ProcessException {
    // The configuration must be an AddItemToOrderConfiguration; any other type fails here with a
    // ClassCastException, not a ProcessException.
    AddItemToOrderConfiguration config = (AddItemToOrderConfiguration) pConfiguration;

    // The three managers are checked here so that a missing one stops the action from being
    // configured, rather than failing later when an item is added.
    mOrderManager = config.getOrderManager();
    if (mOrderManager == null) {
      throw new ProcessException(PromotionConstants.getStringResource("orderManagerNotFound"));
    }

    mPromotionTools = config.getPromotionTools();
    if (mPromotionTools == null) {
      throw new ProcessException(PromotionConstants.getStringResource("promotionToolsNotFound"));
    }

    mPricingTools = config.getPricingTools();
    if (mPricingTools == null) {
      throw new ProcessException(PromotionConstants.getStringResource("pricingToolsNotFound"));
    }

    // Only a null path falls back to the shopping cart; an empty string is passed to ComponentName
    // as it is.
    String orderHolderPath = config.getOrderHolderPath();
    if (orderHolderPath == null) {
      orderHolderPath = SHOPPINGCART_PATH;
    }
    mOrderHolderComponent = ComponentName.getComponentName(orderHolderPath);
    
    mPricingOperation = config.getPricingOperation();
  }

  //------------------------------------
  // initialize
  public void initialize(Map pParameters) throws ProcessException {
    // Validate that the sku was passed in
    // Only the sku is required
    storeRequiredParameter(pParameters, SKU_PARAM, String.class);
    // Product, quantity and site id are optional
    storeOptionalParameter(pParameters, PRODUCT_PARAM, String.class);
    // Quantity must be supplied as a Long, since executeAction casts it to Long.
    storeOptionalParameter(pParameters, QUANTITY_PARAM, Long.class);
    storeOptionalParameter(pParameters, SITE_ID_PARAM, String.class);
  }

  //------------------------------------
  // executeAction
// If we return then we assume we've succeeded
// We throw an exception if we couldn't successfully add the item
  protected void executeAction(ProcessExecutionContext pContext) throws ProcessException {

    // Get the values out of our parameters
    String skuId = null;
    long quantity = 0;

    // use specific sku
    skuId = (String) getParameterValue(SKU_PARAM, pContext);
    
    String productId = (String) getParameterValue(PRODUCT_PARAM, pContext);
    String siteId = (String) getParameterValue(SITE_ID_PARAM, pContext);
    // Empty product and site ids become null, so the item is created as if they were not supplied.
    if (StringUtils.isEmpty(productId)) {
      productId = null;
    }
    if (StringUtils.isEmpty(siteId)) {
      siteId = null;
    }

    // A missing quantity makes the unboxing throw, and a non-Long value fails the cast; both are
    // swallowed and leave quantity at 0.
    try {
      quantity = ((Long) getParameterValue(QUANTITY_PARAM, pContext)).longValue();
    } catch (Exception e) {
    }
    // If the quantity isn't set set it to 1
    if (quantity == 0) {
      // This also turns an explicit quantity of 0 into 1; negative values are passed on unchanged.
      quantity = 1;
    }
    
    // The sku is required at initialize time, but its value is resolved per execution and can
    // still be null here.
    if (skuId == null) {
      throw new ProcessException(PromotionConstants.getStringResource("skuDoesNotExist"));
    }

    try {
      // Commerce and repository failures are wrapped so the caller sees a ProcessException, which
      // reports that the item was not added.
      addItem(skuId, productId, quantity, siteId, pContext);
    } catch (CommerceException ce) {
      throw new ProcessException(ce);
    } catch (RepositoryException re) {
      throw new ProcessException(re);
    }
  }
  
  /**
   * Returns the order holder's current order when there is a request, otherwise the first order of
   * the subject's profile in the incomplete state. Returns null when there is no request and that
   * profile has no incomplete order.
   */
  public Order getOrderToAddItemTo(ProcessExecutionContext pContext) throws CommerceException, RepositoryException {
    DynamoHttpServletRequest request = pContext.getRequest();
    if (request != null) {
      // get a handle on the order holder, used to add items
      OrderHolder oh = (OrderHolder) request.resolveName(mOrderHolderComponent);
      return oh.getCurrent();
    }
    else {
      // no request: use the profile's first incomplete order
      String profileId = pContext.getSubject().getRepositoryId();
      List l = mOrderManager.getOrdersForProfileInState(profileId, StateDefinitions.ORDERSTATES.getStateValue("incomplete"));
      if (l != null && l.size() > 0) {
        return (Order) l.get(0);
      }
    }
    return null;
  }

  //--------------------------------------------------
  // A common piece of code to create the item and add it to the order
// This code will add items to the shopping cart
  protected void addItem(String pSkuId, String pProductId, long pQuantity, String pSiteId, ProcessExecutionContext pContext)
    throws CommerceException, RepositoryException {

    // The item is built before the order is looked up, so when no order is found it is created and
    // then dropped.
    String pItemType = mOrderManager.getCommerceItemManager().getOrderTools().getDefaultCommerceItemType();
    CommerceItem ci = mOrderManager.getCommerceItemManager().createCommerceItem(pItemType,
                                                                                pSkuId,
                                                                                null,
                                                                                pProductId,
                                                                                null,
                                                                                pQuantity,
                                                                                null,
                                                                                null,
                                                                                pSiteId,
                                                                                null);

    DynamoHttpServletRequest request = pContext.getRequest();
    Order o = getOrderToAddItemTo(pContext);

    // With no order nothing is added and no exception is thrown, so executeAction returns as if it
    // had succeeded. From here on the item returned by addItemToOrder is used, not the one created
    // above.
    if (o != null) {
      // add commerce item to order
      ci = mOrderManager.getCommerceItemManager().addItemToOrder(o, ci);

      // Add Items to the shipping-group if there is one
      List sgs = o.getShippingGroups();
      // Only the first shipping group receives the quantity; an order with no shipping groups gets
      // the item without a shipping group relationship.
      if (sgs != null && sgs.size() > 0) {
        ShippingGroup sg = (ShippingGroup) o.getShippingGroups().get(0);
        mOrderManager.getCommerceItemManager().addItemQuantityToShippingGroup(o, ci.getId(), sg.getId(), pQuantity);
      }

      // perform pricing
      RepositoryItem profile = mPricingTools.getProfile(o.getProfileId());
      Locale locale = mPricingTools.getLocale(null);

      // Pricing runs after the item and its shipping quantity are in place, and before the
      // promotion notice and updateOrder, so the saved order holds the new prices.
      mPricingTools.performPricingOperation(mPricingOperation, o, null, locale, profile, null);

      mPromotionTools.scenarioAddedItemToOrder(o, ci, pQuantity);

      // update order
      mOrderManager.updateOrder(o);
    }
  }

}

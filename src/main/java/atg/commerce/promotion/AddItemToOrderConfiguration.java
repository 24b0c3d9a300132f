package atg.commerce.promotion;

import atg.commerce.order.OrderManager;
import atg.commerce.pricing.PricingTools;

/**
 * Container class for configuring an AddItemToOrder
 */

public class AddItemToOrderConfiguration {
  //-------------------------------------
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/AddItemToOrderConfiguration.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Properties
  //-------------------------------------

  //---------- - < orderManager > ----------
  OrderManager mOrderManager;
  /**
   * Get the OrderManager
   * 
   * @beaninfo description:    Set the OrderManager
   */
  public OrderManager getOrderManager() {
    // Required: AddItemToOrder.configure throws a ProcessException when this is null.
    return mOrderManager;
  }

  /**
   * Set the OrderManager
   * 
   * @beaninfo description:    Set the OrderManager
   */
  public void setOrderManager(OrderManager pOrderManager) {
    // Values are copied into the action when it is configured; setting them afterwards does not
    // change an action that is already configured.
    mOrderManager = pOrderManager;
  }

  //---------- - < orderHolderPath > ----------
  String mOrderHolderPath;
  /**
   * Get the path to a component of type atg.commerce.order.OrderHolder
   * If not specified, defaults to the shopping cart.
   * 
   * @beaninfo description: Set the path to a component of type atg.commerce.order.OrderHolder
   */
  public String getOrderHolderPath() {
    // When null, AddItemToOrder uses /atg/commerce/ShoppingCart. The component is resolved through
    // the request, so it is only used when a request is present.
    return mOrderHolderPath;
  }

  /**
   * Set the path to a component of type atg.commerce.order.OrderHolder
   * If not specified, defaults to the shopping cart.
   * 
   * @beaninfo description: Set the path to a component of type atg.commerce.order.OrderHolder
   */
  public void setOrderHolderPath(String pOrderHolderPath) {
    mOrderHolderPath = pOrderHolderPath;
  }

  //---------- - < promotionTools > ----------
  PromotionTools mPromotionTools;
  /**
   * Get the PromotionTools component
   * 
   * @beaninfo description:    Set the PromotionTools component
   */
  public PromotionTools getPromotionTools() {
    // Required: AddItemToOrder.configure throws a ProcessException when this is null.
    return mPromotionTools;
  }

  /**
   * Set the PromotionTools component
   * 
   * @beaninfo description:    Set the PromotionTools component
   */
  public void setPromotionTools(PromotionTools pPromotionTools) {
    mPromotionTools = pPromotionTools;
  }

  //---------- - < pricingTools > ----------
  PricingTools mPricingTools;
  /**
   * Get the PricingTools component
   * 
   * @beaninfo description:    Set the PricingTools component to use when performing pricing
   */
  public PricingTools getPricingTools() {
    // Required in the same way as orderManager and promotionTools.
    return mPricingTools;
  }

  /**
   * Set the PricingTools component to use when performing pricing
   * 
   * @beaninfo description:    Set the PricingTools component
   */
  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  //---------- - < pricingOperation > ----------
  String mPricingOperation;

  /**
   * Get the operation to perform when adding an item to an order. This will be passed as the first parameter to the
   * method PricingTools.performPricingOperation.
   * 
   * @beaninfo description:    Set the operation to perform when adding an item to an order
   */
  public String getPricingOperation() {
    // Not checked for null; configure passes it on as it is, and it becomes the first argument to
    // performPricingOperation.
    return mPricingOperation;
  }

  /**
   * Set the operation to perform when adding an item to an order. This will be passed as the first parameter to the
   * method PricingTools.performPricingOperation.
   * 
   * @beaninfo description:    Set the operation to perform when adding an item to an order
   */
  public void setPricingOperation(String pPricingOperation) {
    mPricingOperation = pPricingOperation;
  }

}

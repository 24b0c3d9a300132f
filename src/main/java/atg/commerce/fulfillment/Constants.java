/*
 * Loads the fulfillment messages from the FulfillmentResources bundle once, when the class is
 * initialized, and keeps each one as a public constant that fulfillers log or format.
 */
package atg.commerce.fulfillment;

import atg.service.dynamo.LangLicense;

import java.util.ResourceBundle;

/**
 * The messages of the fulfillment system, read from the FulfillmentResources bundle.
 */
public class Constants
{
  public static String CLASS_VERSION = "$Id$";

  static final String RESOURCE_NAME = "atg.commerce.fulfillment.FulfillmentResources";

  /**
   * Declared before the constants because static fields initialize in textual order; moved below
   * them, getStringResource would find the bundle still null.
   */
  private static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle(RESOURCE_NAME, LangLicense.getLicensedDefault());

  /**
   * Each lookup runs during class initialization, so a key missing from the bundle makes getString
   * throw and the class fails to load.
   */
  public static final String COMMERCE_MESSAGE_NULL = getStringResource("CommerceMessageNull");
  public static final String INVALID_ORDER_FULFILLER_PARAMETER = getStringResource("InvalidOrderFulfillerParameter");
  public static final String INVALID_ORDER_PARAMETER = getStringResource("InvalidOrderParameter");
  /**
   * InventoryFulfiller uses ITEM_DISCONTINUED, ITEM_NOT_FOUND and ITEM_OUT_OF_STOCK as
   * MessageFormat patterns, with the SKU id as the only argument, so quotes and braces in their
   * text follow MessageFormat rules.
   */
  public static final String ITEM_DISCONTINUED = getStringResource("ItemDiscontinued");
  public static final String ITEM_NOT_FOUND = getStringResource("ItemNotFound");
  public static final String ITEM_OUT_OF_STOCK = getStringResource("ItemOutOfStock");
  public static final String ITEM_PREORDER_FAILED = getStringResource("ItemPreorderFailed");
  public static final String MODIFICATION_NOT_SUPPORTED = getStringResource("ModificationNotSupported");
  public static final String ORDER_CREDIT_FAILED = getStringResource("OrderCreditFailed");
  public static final String ORDER_DOES_NOT_EXIST = getStringResource("OrderDoesNotExist");
  public static final String ORDER_IS_NULL = getStringResource("OrderIsNull");
  public static final String ORDER_NOT_PENDING_REMOVE = getStringResource("OrderNotPendingRemove");
  public static final String PAYMENT_CREDIT_FAILED = getStringResource("PaymentCreditFailed");
  public static final String REMOVE_ORDER_CANCELLED = getStringResource("RemoveOrderCancelled");
  public static final String REMOVE_ORDER_FAILED = getStringResource("RemoveOrderFailed");
  public static final String SHIPPING_GROUP_NOT_PENDING_SHIPMENT = getStringResource("ShippingGroupNotPendingShipment");
  public static final String TARGET_SHIP_GROUP_NOT_FOUND = getStringResource("TargetShipGroupNotFound");

  /**
   * Returns the text of a key of the FulfillmentResources bundle.
   */
  public static String getStringResource(String pResourceName)
  {
    return sResourceBundle.getString(pResourceName);
  }
}

/*
 * Loads localized order messages from one resource bundle as the class initializes, and exposes
 * them as constants beside a few fixed literal keys. Static fields initialize in textual order, so
 * sResourceBundle must stay above the message constants that call getStringResource. A key absent
 * from the bundle throws MissingResourceException during class initialization, and then the class
 * cannot be used.
 */
package atg.commerce.order;

import atg.core.i18n.LayeredResourceBundle;
import atg.service.dynamo.LangLicense;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 
 * Holds constants.
 *
 */
public class Constants {

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/Constants.java#3 $$Change: 890057 $";

  /**
   * The same bundle name that the relationship container and the cost center relationship load, so
   * they all draw on one message set.
   */
  static final String RESOURCE_NAME = "atg.commerce.order.OrderResources";
  private static ResourceBundle sResourceBundle = 
    LayeredResourceBundle.getBundle(RESOURCE_NAME, LangLicense.getLicensedDefault());


  //----------------------
  // get String Resource
  //----------------------

  /**
   * get String Resource pResourceName.
   * @param pResourceName The resource to be returned.
   * @return the String resource for pResourceName.
   * @exception MissingResourceException if it cannot be found.
   */
  public static String getStringResource(String pResourceName) 
    throws MissingResourceException {
    try{
      String ret = sResourceBundle.getString(pResourceName);
      if(ret == null) {
        String str = "ERROR: Unable to load resource " + pResourceName;
        throw new MissingResourceException(str, "atg.commerce.order.Constants", pResourceName);       
      }
      return ret;
    } 
    catch (MissingResourceException exc) {
      throw exc;
    }
  }
  
  //-----------------------------------
  // Values
  //-----------------------------------
  public static final String NULL_REPITEM_IN_ORDER = 
    getStringResource("NullRepItemInOrder");

  public static final String NULL_REPITEM_IN_COMMERCEITEM = 
    getStringResource("NullRepItemInCommerceItem");

  public static final String NULL_REPITEM_IN_SHIPPINGGROUP = 
    getStringResource("NullRepItemInShippingGroup");

  public static final String NULL_REPITEM_IN_PAYMENTGROUP = 
    getStringResource("NullRepItemInPaymentGroup");

  /**
   * Formatted the same way when such a relationship writes a property while it has no repository
   * item.
   */
  public static final String NULL_REPITEM_IN_RELATIONSHIP = 
    getStringResource("NullRepItemInRelationship");

  public static final String NULL_REPITEM_IN_HANDLINGINSTRUCTION = 
    getStringResource("NullRepItemInHandlingInstruction");

  /**
   * Formatted with MessageFormat and the relationship id when a cost center relationship reads a
   * property while it has no repository item.
   */
  public static final String NULL_REPITEM_IN_COSTCENTER = 
    getStringResource("NullRepItemInCostCenter");

  public static final String SUBSKU_CANNOT_HAVE_SHIPPING_RELATIONSHIPS = 
    getStringResource("SubSkuCannotHaveShippingRelationships");

  public static final String SUBSKU_CANNOT_HAVE_PAYMENT_RELATIONSHIPS = 
    getStringResource("SubSkuCannotHavePaymentRelationships");

  /**
   * Detail message for the InvalidParameterException a ConfigurableCommerceItem throws when the
   * item being added is not a SubSkuCommerceItem.
   */
  public static final String CI_PARAMETER_NOT_SUBSKUCOMMERCEITEM = 
    getStringResource("CommerceItemNotSubSkuParameter");

  public static final String DEFAULT = "default";

  public static final String SCHEDULED_ORDER = "scheduledOrder";

  public static final String CONTACT_CENTER = "contactCenter";

  /**
   * The name of the ATG shopping cart shareable type.
   */
  public static final String SHOPPING_CART_SHAREABLE_TYPE = "atg.ShoppingCart";

  public static final String PERSIST_ORDER_ON_UPDATE = "persistOrderOnUpdate";

}

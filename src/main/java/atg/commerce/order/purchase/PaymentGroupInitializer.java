package atg.commerce.order.purchase;

import atg.servlet.DynamoHttpServletRequest;
import atg.userprofiling.Profile;

/**
 *  A PaymentGroupInitialier iterates through the PaymentGroupMapContainer,
 *  adding PaymentGroups to the PaymentGroupMapContainer from a variety of
 *  sources, such as shopping carts and profiles.
 *
 *
 */

public interface PaymentGroupInitializer {

  //-------------------------------------
  /** Class version string  */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/PaymentGroupInitializer.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   *  Populates the given PaymentGroupMapContainer with payment groups.
   *  @param pProfile - The profile of the current order.
   *  @param pPaymentGroupMapContainer - The PaymentGroupMapContainer to be populated.
   *  @param pRequest - The DynamoHttpServletRequest object connected to
   *  this request.
   *  @exception PaymentGroupInitializationException
   */
  public void initializePaymentGroups(Profile pProfile,
                                      PaymentGroupMapContainer pPaymentGroupMapContainer,
                                      DynamoHttpServletRequest pRequest)
    throws PaymentGroupInitializationException;

};

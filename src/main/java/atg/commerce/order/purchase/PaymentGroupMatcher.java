package atg.commerce.order.purchase;

import atg.commerce.order.PaymentGroup;

/**
 *  A PaymentGroupMatcher matches a PaymentGroup instance with another PaymentGroup
 *  instance that is contained within the PaymentGroupMapContainer.
 *
 *
 */

public interface PaymentGroupMatcher {

  //-------------------------------------
  /** Class version string  */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/PaymentGroupMatcher.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   *  This method matches a PaymentGroup with another PaymentGroup
   *  instance that is contained within the PaymentGroupMapContainer.
   *  If the matching strategy does not match the new PaymentGroup to a
   *  PaymentGroup in the PaymentGroupMapContainer, the method should return
   *  null.  If a matching PaymentGroup is found, the method should return
   *  the name of the PaymentGroup in the PaymentGroupMapContainer.
   *  <p>
   *  NOTE: Any custom implementation of the PaymentGroupMatcher interface
   *  should always ensure that the PaymentGroupMapContainer not be modified in any way by
   *  this or any similar method.
   *
   *  @param pNewPaymentGroup - The new PaymentGroup to attempt to find a match
   *  for
   *  @param pPaymentGroupMapContainer - The PaymentGroupMapContainer to search.
   *  @return String - The name of the matching PaymentGroup stored in the
   *  PaymentGroupMapContainer, or null if no match has been found.
   */
  public String matchPaymentGroup(PaymentGroup pNewPaymentGroup,
                                  PaymentGroupMapContainer pPaymentGroupMapContainer);

  //-------------------------------------
  /**
   *  This method returns an identifier of the new payment group that
   *  could be used to retrieve the new payment group from the
   *  PaymentGroupMapContainer.
   *
   *  @param pNewPaymentGroup - The new PaymentGroup to form the identifier from
   *  @return String - The Identifier of the new PaymentGroup
   */
  public String getNewPaymentGroupName(PaymentGroup pNewPaymentGroup);


};

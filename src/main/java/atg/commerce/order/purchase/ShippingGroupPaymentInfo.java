package atg.commerce.order.purchase;

/**
 * This class extends the CommerceIdentifierPaymentInfo.  Its special
 * quality is that its amount types are for the shipping groups for an
 * order.  This class is used to facilitate commerce processing on
 * shipping groups, such as shipping groups hold a portion of an order's
 * total remaining funds until they are ready to be processed.
 *
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/ShippingGroupPaymentInfo.java#2 $$Change: 890057 $
 */
public class ShippingGroupPaymentInfo extends CommerceIdentifierPaymentInfo
{
  /**
   * Not final, so this is a mutable static field rather than a compile-time constant, and other
   * classes read it at run time instead of inlining it.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/ShippingGroupPaymentInfo.java#2 $$Change: 890057 $";
  
  //-------------------------------------
  // CONSTANTS
  //------------------------------------- 
  
  /**
   * The type of amount held by this class.
   */
  static public final String AMOUNT_TYPE = "SHIPPINGAMOUNT";

  /**
   * The remaining amount - the difference between what was credited
   * and what was debited.
   */
  static public final String AMOUNTREMAINING_TYPE = "SHIPPINGAMOUNTREMAINING";
  
  //-------------------------------------
  
  /**
   * Returns a string value that indicates the amount type held by
   * this object.
   * @return java.lang.String
   */
  @Override
  public String getAmountType()
  {
    // Always the same constant and never null. It differs from the amount type of TaxPaymentInfo.
    return AMOUNT_TYPE;
  }

  //-------------------------------------

  /**
   * A string value that indicates the amountRemaining type
   * held by this object.  The amountRemaining is the remaining
   * amount is the difference between what was credited and
   * what was debited.
   * @return java.lang.String
   */
  @Override
  public String getAmountRemainingType()
  {
    // Always SHIPPINGAMOUNTREMAINING, which differs from the amount type above.
    return AMOUNTREMAINING_TYPE;
  }
}

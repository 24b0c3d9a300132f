package atg.commerce.order.purchase;

/**
 * This class extends the CommerceIdentifierPaymentInfo.  Its special
 * quality is that its amount types are for the tax amount of an
 * order.
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/TaxPaymentInfo.java#2 $$Change: 890057 $
 */
public class TaxPaymentInfo
  extends CommerceIdentifierPaymentInfo
{
  /**
   * Not final, as in ShippingGroupPaymentInfo, so this is a mutable static field and referring
   * classes do not inline it.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/TaxPaymentInfo.java#2 $$Change: 890057 $";
  
  //-------------------------------------
  // CONSTANTS
  //------------------------------------- 
  
  /**
   * The type of amount held by this class.
   */
  static public final String AMOUNT_TYPE = "TAXAMOUNT";
 
  /**
   * The remaining amount - the difference between what was credited
   * and what was debited.
   */
  static public final String AMOUNTREMAINING_TYPE = "TAXAMOUNTREMAINING";

  /**
   * Returns a string value that indicates the amount type held by
   * this object.
   * @return java.lang.String
   */
  @Override
  public String getAmountType()
  {
    // Constant and never null. It differs from SHIPPINGAMOUNT, so the two subclasses report
    // separate amount types.
    return AMOUNT_TYPE;
  }

  /**
   * Returns a string value that indicates the amountRemaining type
   * held by this object  The amountRemaining is the remaining
   * amount is the difference between what was credited and
   * what was debited.
   * @return java.lang.String
   */
  @Override
  public String getAmountRemainingType()
  {
    // Always TAXAMOUNTREMAINING, which differs from the amount type above.
    return AMOUNTREMAINING_TYPE;
  }
}

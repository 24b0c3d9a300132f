package atg.commerce.order.purchase;

/**
 * Gives payment info for a commerce item its own amount-type keys. Both keys are fixed constants,
 * so every instance reports the same pair whatever its state.
 */
public class CommerceItemPaymentInfo extends CommerceIdentifierPaymentInfo {

  //--------------------------------------------------------------------------
  // class variables
  //--------------------------------------------------------------------------

  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/CommerceItemPaymentInfo.java#2 $$Change: 890057 $";

  //--------------------------------------------------------------------------
  // constants
  //--------------------------------------------------------------------------
  
  /** Amount type of the payment amount */
  public static final String AMOUNT_TYPE = "PAYMENTAMOUNT";
  
  /** Amount type of the remaining payment amount */
  public static final String AMOUNTREMAINING_TYPE = "PAYMENTAMOUNTREMAINING";

  //-------------------------------------
  /**
   * Return the amount type of PaymentAmount
   */
  @Override
  public String getAmountType() {
    return AMOUNT_TYPE;
  }

  //-------------------------------------
  /**
   * Return the amount type of PaymentAmountRemaining
   */
  @Override
  public String getAmountRemainingType() {
    // This key differs from AMOUNT_TYPE, so the remaining amount is keyed apart from the payment
    // amount.
    return AMOUNTREMAINING_TYPE;
  }

} // CommerceItemPaymentInfo

package atg.commerce.pricing.result;

/**
 * A raw subtotal and a final amount for one group of items within a ShippingPrice. No relation
 * between the two is enforced, and both default to 0.0.
 */
public class ShippingPriceSubtotal
{
  double mRawSubtotal;
  
  /**
   * Set the raw subtotal for this set of bits.
   * 
   * @param pRawSubtotal Set the raw subtotal for this set of bits.
   */
  public void setRawSubtotal(double pRawSubtotal) {
    mRawSubtotal = pRawSubtotal;
  }
  
  /**
   * Get the raw subtotal for this set of bits.
   * 
   * @return double get the raw subtotal for this set of bits.
   */
  public double getRawSubtotal() {
    return mRawSubtotal;
  }

  double mAmount;

  /**
   * Set the summary total for this set of bits.
   *
   * @param pAmount Set the summary total for this set of bits.
   */
  public void setAmount(double pAmount) {
    mAmount = pAmount;
  }

  /**
   * Get the summary total for this set of bits.
   * 
   * @return double get the summary total for this set of bits.
   */
  public double getAmount() {
    return mAmount;
  }

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/result/ShippingPriceSubtotal.java#2 $$Change: 890057 $";

  /**
   * Returns a string representation of this object
   *
   * @return String 
   */
  public String toString() {
    // The amount is printed before the raw subtotal.
    StringBuffer sb = new StringBuffer();

    sb.append("ShippingPriceSubtotal\n");
    sb.append("          amount: " + getAmount() + "\n");
    sb.append("    raw subtotal: " + getRawSubtotal() + "\n");

    return sb.toString();
  }
}

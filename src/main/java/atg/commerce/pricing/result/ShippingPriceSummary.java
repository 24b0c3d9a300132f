package atg.commerce.pricing.result;

/**
 * Summary form of ShippingPrice that keeps only the group id and amount. Values are stored
 * unchecked.
 */
public class ShippingPriceSummary
{
  String mShippingGroupId;
  
  /**
   * Set the shipping group ID to which the shipment price applies.
   *
   * @param pShippingGroupId sets the shipping group id to which the shipment price applies.
   */
  public void setShippingGroupId(String pShippingGroupId) {
    mShippingGroupId = pShippingGroupId;
  }

  /**
   * Get the shipping group ID to which the shipment price applies.
   *
   * @return String get the shipping group ID to which the shipment price applies.
   */
  public String getShippingGroupId() {
    return mShippingGroupId;
  }

  double mAmount;

  /**
   * Set the total amount for the shipping price.
   *
   * @param pAmount set the total amount for the shipping price.
   */
  public void setAmount(double pAmount) {
    mAmount = pAmount;
  }
  
  /**
   * Get the total amount for the shipping price.
   *
   * @return double get the total amount for the shipping price.
   */
  public double getAmount() {
      return mAmount;
  }

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/result/ShippingPriceSummary.java#2 $$Change: 890057 $";

  /**
   * Returns a string representation of this bean.
   *
   * @return String representation of this bean.
   */
  public String toString() {
    // Both fields are printed, and a null group id appears as "null".
    StringBuffer sb = new StringBuffer();

    sb.append("ShippingPriceSummary\n");
    sb.append("  shipping group: " + getShippingGroupId() + "\n");
    sb.append("          amount: " + getAmount() + "\n");

    return sb.toString();
  }
}

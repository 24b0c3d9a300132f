/*
 * Holds a reduced view of an order's price: ID, currency, tax, shipping and total, plus
 * per-shipping-group and per-item summary arrays. It has no subtotal, discount or adjustment
 * fields, and every value is set and read back as given, with no totals derived from the arrays.
 */
package atg.commerce.pricing.result;

public class OrderPriceSummary
{
  String mOrderId;
  
  public void setOrderId(String pOrderId) {
    mOrderId = pOrderId;
  }
  
  public String getOrderId() {
    return mOrderId;
  }

  String mCurrencyCode;
  
  public void setCurrencyCode(String pCurrencyCode) {
    mCurrencyCode = pCurrencyCode;
  }
  
  public String getCurrencyCode() {
    return mCurrencyCode;
  }

  double mTax;
  
  public void setTax(double pTax) {
    mTax = pTax;
  }
  
  public double getTax() {
    return mTax;
  }

  double mShipping;
  
  public void setShipping(double pShipping) {
    mShipping = pShipping;
  }
  
  public double getShipping() {
    return mShipping;
  }

  double mTotalPrice;
  
  public void setTotalPrice(double pTotalPrice) {
    mTotalPrice = pTotalPrice;
  }
  
  public double getTotalPrice() {
    return mTotalPrice;
  }

  /**
   * Each element carries only a shipping group ID and an amount, and the array reference is kept
   * exactly as passed.
   */
  ShippingPriceSummary[] mShippingPrices;
  
  public void setShippingPrices(ShippingPriceSummary[] pShippingPrices) {
    mShippingPrices = pShippingPrices;
  }
  
  public ShippingPriceSummary[] getShippingPrices() {
    return mShippingPrices;
  }

  ItemPriceSummary[] mItemPrices;
  
  public void setItemPrices(ItemPriceSummary[] pItemPrices) {
    mItemPrices = pItemPrices;
  }
  
  public ItemPriceSummary[] getItemPrices() {
    return mItemPrices;
  }

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/result/OrderPriceSummary.java#2 $$Change: 890057 $";

  /**
   * Leaves every amount at 0 and every reference, arrays included, at null.
   */
  public OrderPriceSummary() {

  }

  /**
   * Returns a string representation of this OrderPriceSummary.
   *
   * @return String 
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();

    sb.append("OrderPriceSummary\n");
    // The item and shipping arrays are not printed, so the output stays the same size however many
    // entries the order holds.
    sb.append("  orderId: " + getOrderId() + "\n");
    sb.append(" currency: " + getCurrencyCode() + "\n");
    sb.append("    total: " + getTotalPrice() + "\n");
    sb.append(" shipping: " + getShipping() + "\n");
    sb.append("      tax: " + getTax() + "\n");

    return sb.toString();
  }
}

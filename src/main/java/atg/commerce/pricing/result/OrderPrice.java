/*
 * Carries the priced result of one order: scalar totals (raw subtotal, subtotal, tax, shipping,
 * total, discount amount and a discounted flag) alongside arrays that break the price down by
 * adjustment, shipping group and item, plus one TaxPrice. Every field is a plain property with no
 * derivation, so the total is never recomputed from its parts and a caller must keep them
 * consistent. The arrays are stored and returned as the same references, so changes made through a
 * getter's result show up in this object.
 */
package atg.commerce.pricing.result;

public class OrderPrice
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

  double mRawSubtotal;
  
  public void setRawSubtotal(double pRawSubtotal) {
    mRawSubtotal = pRawSubtotal;
  }
  
  public double getRawSubtotal() {
    return mRawSubtotal;
  }

  double mSubtotal;
  
  public void setSubtotal(double pSubtotal) {
    mSubtotal = pSubtotal;
  }
  
  public double getSubtotal() {
    return mSubtotal;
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

  double mDiscountAmount;

  public void setDiscountAmount(double pDiscountAmount) {
    mDiscountAmount = pDiscountAmount;
  }
  
  public double getDiscountAmount() {
    return mDiscountAmount;
  }

  boolean mDiscounted;

  public void setDiscounted(boolean pDiscounted) {
    mDiscounted = pDiscounted;
  }
  
  public boolean isDiscounted() {
    return mDiscounted;
  }

  /**
   * Left null until set, so code that walks the adjustments has to handle a null array.
   */
  PriceAdjustment[] mAdjustments;

  public void setAdjustments(PriceAdjustment[] pAdjustments) {
    mAdjustments = pAdjustments;
  }
  
  public PriceAdjustment[] getAdjustments() {
    return mAdjustments;
  }

  TaxPrice mTaxPrice;

  public void setTaxPrice(TaxPrice pTaxPrice) {
    mTaxPrice = pTaxPrice;
  }
  
  public TaxPrice getTaxPrice() {
    return mTaxPrice;
  }

  ShippingPrice[] mShippingPrices;

  public void setShippingPrices(ShippingPrice[] pShippingPrices) {
    mShippingPrices = pShippingPrices;
  }
  
  public ShippingPrice[] getShippingPrices() {
    return mShippingPrices;
  }

  /**
   * Each entry holds full item detail, in contrast to the ItemPriceSummary entries kept by
   * OrderPriceSummary.
   */
  ItemPrice[] mItemPrices;

  public void setItemPrices(ItemPrice[] pItemPrices) {
    mItemPrices = pItemPrices;
  }
  
  public ItemPrice[] getItemPrices() {
    return mItemPrices;
  }

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/result/OrderPrice.java#2 $$Change: 890057 $";
  
  /**
   * Does nothing, so all amounts start at 0, the flag at false and all references at null.
   */
  public OrderPrice() {

  }

  /**
   * Returns a string representation of this OrderPrice.
   *
   * @return String
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();

    // Prints only the ID, currency and four amounts; raw subtotal, discount details and the arrays
    // are left out.
    sb.append("OrderPrice\n");
    sb.append("  orderId: " + getOrderId() + "\n");
    sb.append(" currency: " + getCurrencyCode() + "\n");
    sb.append("    total: " + getTotalPrice() + "\n");
    sb.append(" subtotal: " + getSubtotal() + "\n");
    sb.append(" shipping: " + getShipping() + "\n");
    sb.append("      tax: " + getTax() + "\n");

    return sb.toString();
  }
}

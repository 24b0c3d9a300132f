/*
 * Holds a flat summary of one priced item: its commerce item, SKU and product IDs, a quantity and
 * an amount, each written by a setter and read back unchanged. Nothing is computed or checked
 * here, so the values are only as consistent as whatever fills them in.
 */
package atg.commerce.pricing.result;

public class ItemPriceSummary
{
  String mCommerceItemId;
  
  public void setCommerceItemId(String pCommerceItemId) {
    mCommerceItemId = pCommerceItemId;
  }
  
  public String getCommerceItemId() {
    return mCommerceItemId;
  }

  String mSkuId;
  
  public void setSkuId(String pSkuId) {
    mSkuId = pSkuId;
  }
 
  public String getSkuId() {
    return mSkuId;
  }

  String mProductId;
  
  public void setProductId(String pProductId) {
    mProductId = pProductId;
  }
  
  public String getProductId() {
    return mProductId;
  }

  /**
   * Unlike DetailedItemPrice.setQuantity, no lower bound is enforced here, and an unset quantity
   * reads as 0.
   */
  long mQuantity;
  
  public void setQuantity(long pQuantity) {
    mQuantity = pQuantity;
  }
  
  public long getQuantity() {
    return mQuantity;
  }

  double mAmount;

  public void setAmount(double pAmount) {
    mAmount = pAmount;
  }
  
  public double getAmount() {
    return mAmount;
  }

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/result/ItemPriceSummary.java#2 $$Change: 890057 $";
  
  /**
   * Returns a string representation of this ItemPriceSummary.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();

    sb.append("ItemPriceSummary\n");
    // String concatenation turns an unset ID into the text null rather than failing.
    sb.append("  commerce item: " + getCommerceItemId() + "\n");
    sb.append("         sku id: " + getSkuId() + "\n");
    sb.append("     product id: " + getProductId() + "\n");
    sb.append("       quantity: " + getQuantity() + "\n");
    sb.append("         amount: " + getAmount() + "\n");

    return sb.toString();
  }
}

/*
 * Plain bean implementing TaxableItem; each setter stores its value unchecked and the getter
 * returns it, so a new instance reads zero for amount and quantity and null for the strings.
 */
package atg.payment.tax;

public class TaxableItemImpl
  implements TaxableItem
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/tax/TaxableItemImpl.java#2 $$Change: 890057 $";
  /**
   * Stored as given; nothing here relates it to mQuantity, so whether it is per unit or a total is
   * up to the caller.
   */
  double mAmount;

  String mCatalogRefId;

  String mProductId;

  long mQuantity;

  String mTaxStatus;

  public void setAmount(double pAmount)
  {
    this.mAmount = pAmount;
  }

  public double getAmount() {
    return this.mAmount;
  }

  public void setCatalogRefId(String pCatalogRefId) {
    this.mCatalogRefId = pCatalogRefId;
  }

  public String getCatalogRefId() {
    return this.mCatalogRefId;
  }

  public void setProductId(String pProductId) {
    this.mProductId = pProductId;
  }

  public String getProductId() {
    return this.mProductId;
  }

  public void setQuantity(long pQuantity) {
    this.mQuantity = pQuantity;
  }

  public long getQuantity() {
    return this.mQuantity;
  }

  public void setTaxStatus(String pTaxStatus) {
    this.mTaxStatus = pTaxStatus;
  }

  public String getTaxStatus() {
    return this.mTaxStatus;
  }
}

/*
 * Mutable bean behind ShippingDestination: each setter stores its value as given and each getter
 * hands it back, with no checks or copying, so callers fill it in before passing it on.
 */
package atg.payment.tax;

import atg.core.util.Address;

public class ShippingDestinationImpl
  implements ShippingDestination
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/tax/ShippingDestinationImpl.java#2 $$Change: 890057 $";
  String mCurrencyCode;

  double mShippingAmount;

  Address mShippingAddress;

  double mTaxableItemAmount;

  TaxableItem[] mTaxableItems;

  public void setCurrencyCode(String pCurrencyCode)
  {
    this.mCurrencyCode = pCurrencyCode;
  }

  public String getCurrencyCode() {
    return this.mCurrencyCode;
  }

  public void setShippingAmount(double pShippingAmount) {
    this.mShippingAmount = pShippingAmount;
  }

  public double getShippingAmount() {
    return this.mShippingAmount;
  }

  public void setShippingAddress(Address pShippingAddress) {
    this.mShippingAddress = pShippingAddress;
  }

  public Address getShippingAddress() {
    return this.mShippingAddress;
  }

  public void setTaxableItemAmount(double pTaxableItemAmount) {
    this.mTaxableItemAmount = pTaxableItemAmount;
  }

  public double getTaxableItemAmount() {
    return this.mTaxableItemAmount;
  }

  public void setTaxableItems(TaxableItem[] pTaxableItems)
  {
    this.mTaxableItems = pTaxableItems;
  }

  public TaxableItem[] getTaxableItems() {
    return this.mTaxableItems;
  }

  /**
   * Returns null instead of throwing when no array is set or the index is at or past its end; with
   * three items, index 3 gives null, while a negative index still reaches the array access and
   * throws ArrayIndexOutOfBoundsException.
   */
  public TaxableItem getTaxableItem(int pIndex) {
    if ((this.mTaxableItems != null) && (pIndex < this.mTaxableItems.length))
      return this.mTaxableItems[pIndex];
    return null;
  }
}

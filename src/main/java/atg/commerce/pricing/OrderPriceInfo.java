package atg.commerce.pricing;

import java.util.HashMap;
import java.util.Map;

/**
 * The price of an order. The amount is the order's subtotal after the order discounts; the raw
 * subtotal is the sum of its item amounts before them. Shipping and tax are set once the
 * shipping groups and the tax are priced, and the total is the three summed. The OrderPricingEngine
 * fills it in.
 */
public class OrderPriceInfo extends AmountInfo {

  public static String CLASS_VERSION = "$Id$";

  //-------------------------------------
  double mRawSubtotal;

  /**
   * Sets the subtotal of the order's items before order discounts.
   * @param pRawSubtotal the raw subtotal
   */
  public void setRawSubtotal(double pRawSubtotal) {
    mRawSubtotal = pRawSubtotal;
  }

  /**
   * @return the subtotal of the order's items before order discounts
   */
  public double getRawSubtotal() {
    return mRawSubtotal;
  }

  //-------------------------------------
  double mShipping;

  /**
   * @param pShipping the sum of the shipping group amounts
   */
  public void setShipping(double pShipping) {
    mShipping = pShipping;
  }

  /**
   * @return the sum of the shipping group amounts
   */
  public double getShipping() {
    return mShipping;
  }

  //-------------------------------------
  double mTax;

  /**
   * @param pTax the order's tax
   */
  public void setTax(double pTax) {
    mTax = pTax;
  }

  /**
   * @return the order's tax
   */
  public double getTax() {
    return mTax;
  }

  //-------------------------------------
  double mManualAdjustmentTotal;

  /**
   * @param pManualAdjustmentTotal the total of the manual adjustments applied to the order
   */
  public void setManualAdjustmentTotal(double pManualAdjustmentTotal) {
    mManualAdjustmentTotal = pManualAdjustmentTotal;
  }

  /**
   * @return the total of the manual adjustments applied to the order
   */
  public double getManualAdjustmentTotal() {
    return mManualAdjustmentTotal;
  }

  /**
   * @return the amount that the order discounts took off the raw subtotal
   */
  public double getDiscountAmount() {
    return getRawSubtotal() - getAmount();
  }

  /**
   * @return the order's total: subtotal, shipping and tax
   */
  public double getTotal() {
    return getAmount() + getShipping() + getTax();
  }

  //-------------------------------------
  Map mShippingItemsSubtotalPriceInfos;

  /**
   * @param pShippingItemsSubtotalPriceInfos shipping group id to the OrderPriceInfo of the
   *        items that the group ships
   */
  public void setShippingItemsSubtotalPriceInfos(Map pShippingItemsSubtotalPriceInfos) {
    mShippingItemsSubtotalPriceInfos = pShippingItemsSubtotalPriceInfos;
  }

  /**
   * @return shipping group id to the OrderPriceInfo of the items that the group ships; never null
   */
  public Map getShippingItemsSubtotalPriceInfos() {
    if (mShippingItemsSubtotalPriceInfos == null) {
      mShippingItemsSubtotalPriceInfos = new HashMap();
    }
    return mShippingItemsSubtotalPriceInfos;
  }

  //-------------------------------------
  Map mTaxableShippingItemsSubtotalPriceInfos;

  /**
   * @param pTaxableShippingItemsSubtotalPriceInfos shipping group id to the OrderPriceInfo of
   *        the taxable items that the group ships
   */
  public void setTaxableShippingItemsSubtotalPriceInfos(Map pTaxableShippingItemsSubtotalPriceInfos) {
    mTaxableShippingItemsSubtotalPriceInfos = pTaxableShippingItemsSubtotalPriceInfos;
  }

  /**
   * @return shipping group id to the OrderPriceInfo of the taxable items; never null
   */
  public Map getTaxableShippingItemsSubtotalPriceInfos() {
    if (mTaxableShippingItemsSubtotalPriceInfos == null) {
      mTaxableShippingItemsSubtotalPriceInfos = new HashMap();
    }
    return mTaxableShippingItemsSubtotalPriceInfos;
  }

  //-------------------------------------
  Map mNonTaxableShippingItemsSubtotalPriceInfos;

  /**
   * @param pNonTaxableShippingItemsSubtotalPriceInfos shipping group id to the OrderPriceInfo of
   *        the non-taxable items that the group ships
   */
  public void setNonTaxableShippingItemsSubtotalPriceInfos(Map pNonTaxableShippingItemsSubtotalPriceInfos) {
    mNonTaxableShippingItemsSubtotalPriceInfos = pNonTaxableShippingItemsSubtotalPriceInfos;
  }

  /**
   * @return shipping group id to the OrderPriceInfo of the non-taxable items; never null
   */
  public Map getNonTaxableShippingItemsSubtotalPriceInfos() {
    if (mNonTaxableShippingItemsSubtotalPriceInfos == null) {
      mNonTaxableShippingItemsSubtotalPriceInfos = new HashMap();
    }
    return mNonTaxableShippingItemsSubtotalPriceInfos;
  }

  public String toString() {
    return "OrderPriceInfo[rawSubtotal=" + mRawSubtotal + ", amount=" + getAmount() + ", shipping=" +
      mShipping + ", tax=" + mTax + ", currencyCode=" + getCurrencyCode() + ", adjustments=" +
      getAdjustments() + "]";
  }
}

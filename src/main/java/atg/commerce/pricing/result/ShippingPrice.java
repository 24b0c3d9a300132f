package atg.commerce.pricing.result;

/**
 * The priced result for one shipping group. It holds the final and raw amounts, three subtotal
 * breakdowns, a tax object and adjustments. Every value is stored as given.
 */
public class ShippingPrice
{
  String mShippingGroupId;
  
  /**
   * Set the ID of the shipping group to which this shipping price applies.
   *
   * @param pShippingGroupId sets the ID of the shipping group to which this shipping price applies.
   */
  public void setShippingGroupId(String pShippingGroupId) {
    mShippingGroupId = pShippingGroupId;
  }

  /**
   * Get the ID of the shipping group to which this shipping price applies.
   *
   * @return String get the ID of the shipping group to which this shipping price applies.
   */
  public String getShippingGroupId() {
    return mShippingGroupId;
  }

  double mAmount;

  /**
   * Set the total amount for this shipping price.
   * 
   * @param pAmount Set the total amount for this shipping price.
   */
  public void setAmount(double pAmount) {
    mAmount = pAmount;
  }

  /**
   * Get the total amount for this shipping price.
   * 
   * @return double get the total amount for this shipping price.
   */
  public double getAmount() {
    return mAmount;
  }

  boolean mDiscounted;

  /**
   * Set if this shipping price has been discounted at all.
   * 
   * @param pDiscounted Set if this shipping price has been discounted at all.
   */
  public void setDiscounted(boolean pDiscounted) {
    mDiscounted = pDiscounted;
  }

  /**
   * Get if this shipping price has been discounted at all.
   * 
   * @return boolean get if this shipping price has been discounted at all.
   */
  public boolean isDiscounted() {
    return mDiscounted;
  }

  /**
   * Nothing here relates this raw amount to the final amount or to the adjustments.
   */
  double mRawShipping;

  /**
   * Sets the baseline cost of shipping before applied adjustments, taxes, etc.
   *
   * @param pRawShipping the baseline cost of shipping before applied adjustments, taxes, etc.
   */
  public void setRawShipping(double pRawShipping) {
    mRawShipping = pRawShipping;
  }
  /**
   * Return the baseline cost of shipping before applied adjustments, taxes, etc.
   * 
   * @return double Return the baseline cost of shipping before applied adjustments, taxes, etc.
   */
  public double getRawShipping() {
    return mRawShipping;
  }

  /**
   * The overall, taxable and non-taxable subtotals are separate objects and are not checked
   * against each other. Taxable 8 and non-taxable 2 may sit beside an overall subtotal of any
   * value.
   */
  ShippingPriceSubtotal mSubtotal;

  /**
   * Set the total subtotal information for this shipping price.
   *
   * @param pSubtotal the total subtotal information for this shipping price.
   */
  public void setSubtotal(ShippingPriceSubtotal pSubtotal) {
    mSubtotal = pSubtotal;
  }

  /**
   * Returns the total subtotal information for this shipping price.
   * 
   * @return ShippingPriceSubtotal
   */
  public ShippingPriceSubtotal getSubtotal() {
    return mSubtotal;
  }

  ShippingPriceSubtotal mTaxableSubtotal;

  /**
   * Set the subtotal information about the total of the taxable items in this shipping price.
   * 
   * @param pTaxableSubtotal subtotal information about the total of the taxable items in this shipping price.
   */
  public void setTaxableSubtotal(ShippingPriceSubtotal pTaxableSubtotal) {
    mTaxableSubtotal = pTaxableSubtotal;
  }

  /**
   * Returns the subtotal information about the total of the taxable items in this shipping price.
   *
   * @return ShippingPriceSubtotal subtotal information about the total of the taxable items in this shipping price.
   */
  public ShippingPriceSubtotal getTaxableSubtotal() {
    return mTaxableSubtotal;
  }

  ShippingPriceSubtotal mNonTaxableSubtotal;
 
  /**
   * Set the subtotal information about the total of the non-taxable items in this shipping price.
   *
   * @param pNonTaxableSubtotal subtotal information about the total of the non-taxable items in this shipping price.
   */
  public void setNonTaxableSubtotal(ShippingPriceSubtotal pNonTaxableSubtotal) {
    mNonTaxableSubtotal = pNonTaxableSubtotal;
  }

  /**
   * Returns the subtotal information about the total of the non-taxable items in this shipping price.
   * 
   * @return ShippingPriceSubtotal subtotal information about the total of the non-taxable items in this shipping price.
   */
  public ShippingPriceSubtotal getNonTaxableSubtotal() {
    return mNonTaxableSubtotal;
  }

  /**
   * A TaxPrice object rather than a plain amount, and null until set.
   */
  TaxPrice mTax;
  
  /**
   * Set the TaxPrice for the shipping price.
   * 
   * @param pTax is the TaxPrice for the shipping price.
   */
  public void setTax(TaxPrice pTax) {
    mTax = pTax;
  }

  /**
   * Returns the TaxPrice for the shipping price.
   * 
   * @return TaxPrice the TaxPrice for the shipping price.
   */
  public TaxPrice getTax() {
    return mTax;
  }

  /**
   * Held by reference, not copied, and null is allowed.
   */
  PriceAdjustment[] mAdjustments;
  
  /**
   * Sets the adjustments applied to the shipping price for display.
   *
   * @param pAdjustments the adjustments applied to the shipping price for display.
   */
  public void setAdjustments(PriceAdjustment[] pAdjustments) {
    mAdjustments = pAdjustments;
  }

  /**
   * Returns the adjustments applied to the shipping price for display.
   *
   * @return PriceAdjustment[] the adjustments applied to the shipping price for display.
   */
  public PriceAdjustment[] getAdjustments() {
    return mAdjustments;
  }
  
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/result/ShippingPrice.java#2 $$Change: 890057 $";

  /**
   * Returns a string representation of this object
   *
   * @return String
   */
  public String toString() {
    // Only the group id and amount are printed. Raw shipping, subtotals, tax, adjustments and the
    // discounted flag are left out.
    StringBuffer sb = new StringBuffer();

    sb.append("ShippingPrice\n");
    sb.append("  shipping group: " + getShippingGroupId() + "\n");
    sb.append("          amount: " + getAmount() + "\n");

    return sb.toString();
  }
}

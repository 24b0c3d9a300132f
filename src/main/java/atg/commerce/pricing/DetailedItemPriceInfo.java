package atg.commerce.pricing;

import atg.core.util.Range;

/*
 * 
 * The DetailedItemPriceInfo objects keep track of an item's pricing for a
 * given quantity. The Quantity property indicates what quantity of the item
 * was priced when these details were calculated.
 *
 */
public class DetailedItemPriceInfo extends AmountInfo {
  //-----------------------------------
  // CONSTANTS
  //-----------------------------------

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/DetailedItemPriceInfo.java#2 $$Change: 890057 $";
  
  //-----------------------------------
  // PROPERTY: Quantity
  //-----------------------------------
  long mQuantity = 0;

  /**
   * Sets the quantity of the item being priced. The quantity should be at
   * least one.
   * @param pQuantity quantity
   **/
  public void setQuantity(long pQuantity) {
    // Quantity 0 marks the value as unset, so only values of 1 or more are accepted.
    if (pQuantity >= 1)
      mQuantity = pQuantity;
    else
      throw new IllegalArgumentException("Details' quantity can't be less than 1");
  }

  /**
   * Gets the quantity of the item.
   **/
  public long getQuantity() {
    // Reading before setQuantity, or after copyDetailProperties has set it to -1, throws. Callers
    // must set the quantity before any use.
    if (mQuantity >= 1)
      return mQuantity;
    else
      throw new IllegalStateException("The Quantity of this DetailedItemPriceInfo" +
                                      " was not set before being read");
  }

  //-----------------------------------
  // PROPERTY: Tax
  //-----------------------------------
  private double mTax;

  /**
   * Sets the tax for this price detail.
   * @param pTax tax
   */
  public void setTax(double pTax)
  {
    mTax = pTax;
  }

  /**
   * @return the tax
   */
  public double getTax()
  {
    return mTax;
  }

  //-----------------------------------
  // PROPERTY: OrderDiscountShare
  //-----------------------------------
  private double mOrderDiscountShare;

  /**
   * Sets the share of the order discount assigned to this price detail.
   * @param pOrderDiscountShare order discount
   */
  public void setOrderDiscountShare(double pOrderDiscountShare) {
    mOrderDiscountShare = pOrderDiscountShare;
  }

  /**
   * @return the order discount share for this detail
   */
  public double getOrderDiscountShare() {
    return mOrderDiscountShare;
  }

//-----------------------------------
  // PROPERTY: OrderManualAdjustmentShare
  //-----------------------------------
  private double mOrderManualAdjustmentShare;

  /**
   * Sets the order level manual adjustment share.
   * @param pOrderManualAdjustmentShare order manual adjustment share
   */
  public void setOrderManualAdjustmentShare(double pOrderManualAdjustmentShare)
  {
    mOrderManualAdjustmentShare = pOrderManualAdjustmentShare;
  }

  /**
   * @return the order manual adjustment share
   */
  public double getOrderManualAdjustmentShare()
  {
    return mOrderManualAdjustmentShare;
  }

  //-----------------------------------
  // PROPERTY: Range
  //
  // The quantity range that this price detail prices.
  //-----------------------------------
  private Range mRange;

  /**
   * Sets the range of quantities that this price detail's price is valid for.
   * @param pRange range
   */
  public void setRange(Range pRange) {
    mRange = pRange;
  }

  /**
   * @return the range
   */
  public Range getRange() {
    return mRange;
  }

  //-----------------------------------
  // PROPERTY: ItemPriceInfo
  //-----------------------------------
  ItemPriceInfo mItemPriceInfo;

  /**
   * Sets the parent ItemPriceInfo.
   * @param pItemPriceInfo an itemPriceInfo 
   */
  public void setItemPriceInfo(ItemPriceInfo pItemPriceInfo) {
    mItemPriceInfo = pItemPriceInfo;
  }

  /**
   * @return the parent ItemPriceInfo
   */
  public ItemPriceInfo getItemPriceInfo() {
    return mItemPriceInfo;
  }

  //-----------------------------------
  // PROPERTY: QuantityAsQualifier
  //-----------------------------------
  long mQuantityAsQualifier;

  /**
   * Sets the quantity that was used to qualify for this price detail's
   * price.
   * @param pQuantityAsQualifier quantity
   */
  public void setQuantityAsQualifier(long pQuantityAsQualifier) {
    mQuantityAsQualifier = pQuantityAsQualifier;
  }

  /**
   * @return the quantity used to qualify for this price detail's price
   */
  public long getQuantityAsQualifier() {
    return mQuantityAsQualifier;
  }
  //----------------------------------------------------------------------//
  //   Add some accessor functions for convenience
  //----------------------------------------------------------------------//
  
  /**
   * @return the amount divided by quantity
   */
  public double getDetailedUnitPrice() {
    // getQuantity is at least 1 or throws, so a non-finite result here can only come from a
    // non-finite amount, which is reported as 0.0.
    double result = getAmount() / getQuantity();

    // check if dividing by zero. If it is then set it to zero.
    if (Double.isNaN(result) || Double.isInfinite(result))
      result = 0.0;

    return result;
  }
  

  /**
   * Empty constructor.
   */
  public DetailedItemPriceInfo() {
  }

  /**
   * Creates a detail from another one via copyDetailProperties().
   * @param pDetailedItemPriceInfo the source DetailedItemPriceInfo to copy
   **/
  public DetailedItemPriceInfo(DetailedItemPriceInfo pDetailedItemPriceInfo) {
    // The copy has quantity -1 and amount -1.0 until the caller sets them, and getQuantity throws
    // until then.
    this.copyDetailProperties(pDetailedItemPriceInfo);
  }

  /**
   * Copies the Adjustments, Discounted and CurrencyCode properties of the
   * given detail into this one. Quantity and amount are reset to -1 and
   * have to be set afterwards.
   **/
  public void copyDetailProperties(DetailedItemPriceInfo pDetailedItemPriceInfo) {
    // An unset source quantity makes getQuantity throw IllegalStateException. The source's
    // quantity and amount are never carried over.
    if( pDetailedItemPriceInfo.getQuantity() >= 1 ){
      mQuantity = -1;
      mAmount = -1.0;
      // Clearing first drops any adjustments this detail held. The adjustment objects themselves
      // are shared with the source.
      getAdjustments().clear();
      getAdjustments().addAll(pDetailedItemPriceInfo.getAdjustments());
      // Range, tax, order discount share, manual adjustment share, qualifier quantity and the
      // parent ItemPriceInfo are not copied.
      mDiscounted = pDetailedItemPriceInfo.isDiscounted();
      setCurrencyCode(pDetailedItemPriceInfo.getCurrencyCode());
    }
    else
      throw new IllegalArgumentException("Details' quantity can't be less than 1");
  }

  /**
   * Returns a multi-line description of this price detail.
   */
  public String toString() {
    StringBuffer ret = new StringBuffer();    
    ret.append(System.getProperty("line.separator"));
    ret.append(" Amount: ");
    ret.append(getAmount());
    ret.append(System.getProperty("line.separator"));
    ret.append(" Adjustments: ");
    if( getAdjustments() == null ){
      ret.append("  null");
      ret.append(System.getProperty("line.separator"));
    }
    else{
      for (int i = 0; i < getAdjustments().size(); i++) {
      ret.append(System.getProperty("line.separator"));
      ret.append(((PricingAdjustment) getAdjustments().get(i)).toString());
      }
    }
    ret.append(System.getProperty("line.separator"));
    ret.append("  Quantity: ");
    // This reads getQuantity, so printing a detail whose quantity is unset or -1 throws
    // IllegalStateException.
    ret.append(getQuantity());
    ret.append(System.getProperty("line.separator"));
    ret.append("  Quantity as qualifier: ");
    ret.append(getQuantityAsQualifier());
    ret.append(System.getProperty("line.separator"));
    ret.append("  detailed unit price: ");
    ret.append(getDetailedUnitPrice());
    ret.append(System.getProperty("line.separator"));
    ret.append("  has been discounted: ");
    ret.append(isDiscounted());
    return ret.toString();
  }
}

package atg.commerce.pricing;

import atg.repository.RepositoryItem;

import java.io.Serializable;

/**
 *
 * This class represents a price adjustment applied to an item. 
 * A list of such adjustments is generated when an item is priced
 * by one or more pricing models.
 *
 **/

public class PricingAdjustment implements Serializable {
  //---------------------------------------------------------------------------
  // constants

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PricingAdjustment.java#3 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  // property: AdjustmentDescription
  //---------------------------------------------------------------------------

  String mAdjustmentDescription;

  /**
   * Set the description of this adjustment,
   * typically via a message resource (for i18n).
   * @beaninfo description: The description of the price adjustment.
   **/
  public void setAdjustmentDescription(String pAdjustmentDescription) {
    mAdjustmentDescription = pAdjustmentDescription;
  }

  /**
   * Return the description of this adjustment, typically a message resource.
   **/
  public String getAdjustmentDescription() {
    return mAdjustmentDescription;
  }

  //---------------------------------------------------------------------------
  // property: PricingModel
  //---------------------------------------------------------------------------

  RepositoryItem mPricingModel;

  /**
   * The discount pricing model.
   **/
  public void setPricingModel(RepositoryItem pPricingModel) {
    mPricingModel = pPricingModel;
  }

  /**
   * Return a description of the source pricing model that generated
   * this adjustment.
   **/
  public RepositoryItem getPricingModel() {
    return mPricingModel;
  }

  //---------------------------------------------------------------------------
  // property: Coupon
  //---------------------------------------------------------------------------

  RepositoryItem mCoupon;

  /**
   * The coupon.
   **/
  public void setCoupon(RepositoryItem pCoupon) {
    mCoupon = pCoupon;
  }

  /**
   * Return a description of the source coupon that generated
   * this adjustment.
   **/
  public RepositoryItem getCoupon() {
    return mCoupon;
  }

  //---------------------------------------------------------------------------
  // property: ManualPricingAdjustment
  //---------------------------------------------------------------------------

  RepositoryItem mManualPricingAdjustment;

  /**
   * The manualPricingAdjustment.
   **/
  public void setManualPricingAdjustment(RepositoryItem pManualPricingAdjustment) {
    mManualPricingAdjustment = pManualPricingAdjustment;
  }

  /**
   * Return a description of the source manual pricing adjustment that generated
   * this adjustment.
   **/
  public RepositoryItem getManualPricingAdjustment() {
    return mManualPricingAdjustment;
  }



  //---------------------------------------------------------------------------
  // property: Adjustment
  //---------------------------------------------------------------------------

  double mTotalAdjustment;

  /**
   * The adjustment amount
   * @beaninfo description: The adjustment amount.
   **/
  public void setAdjustment(double pAdjustment) {
    // Takes a per-item amount and stores quantity times amount, so the quantity must be set first.
    // Example: with quantity 3, setAdjustment(2.5) stores a total of 7.5; with quantity 0 the
    // total becomes 0.
    mTotalAdjustment = mQuantityAdjusted * pAdjustment;
  }

  /**
   * Return the adjustment amount, per item.
   **/
  public double getAdjustment() {
    // Example: a total of 7.5 over quantity 3 gives 2.5 per item. A total of 7.5 over 0 gives
    // Infinity, and 0 over 0 gives NaN.
    double result = mTotalAdjustment / mQuantityAdjusted;
    // A quantity of 0 yields NaN or Infinity; report 0 instead.
    if (Double.isNaN(result) || Double.isInfinite(result))
      result = 0.0;
    return result;
  }

  /**
   * Set the total adjustment amount for this PricingAdjustment
   **/
  public void setTotalAdjustment(double pTotalAdjustment) {
    // Stored as given, independent of the quantity. Changing the quantity afterwards changes
    // getAdjustment but not this total.
    mTotalAdjustment = pTotalAdjustment;
  }

  /**
   * Return the total adjustment amount for this PricingAdjustment
   **/
  public double getTotalAdjustment() {
    return mTotalAdjustment;
  }

  //---------------------------------------------------------------------------
  // property: QuantityAdjusted
  //---------------------------------------------------------------------------

  long mQuantityAdjusted;

  /**
   * The number of items being adjusted.
   **/
  public void setQuantityAdjusted(long pQuantityAdjusted) {
    // The stored total is not rescaled, so the per-item value from getAdjustment shifts. Example:
    // a total of 7.5 with quantity changed from 3 to 5 gives 1.5.
    mQuantityAdjusted = pQuantityAdjusted;
  }

  /**
   * Return the number of items to which this adjustment applies.
   **/
  public long getQuantityAdjusted() {
    return mQuantityAdjusted;
  }

  //----------------------------------------
  // property: pricingModelIndex
  //----------------------------------------

  Integer mPricingModelIndex;

  /**
   * Nullable; constructors that take no index leave it null.
   */
  public void setPricingModelIndex(Integer pPricingModelIndex) {
    mPricingModelIndex = pPricingModelIndex;
  }

  public Integer getPricingModelIndex() {
    return mPricingModelIndex;
  }

  //----------------------------------------
  // property: pricingModelGroupIndex
  //----------------------------------------

  Integer mPricingModelGroupIndex;

  public Integer getPricingModelGroupIndex() {
      return mPricingModelGroupIndex;
  }

  public void setPricingModelGroupIndex(Integer pPricingModelGroupIndex) {
      mPricingModelGroupIndex = pPricingModelGroupIndex;
  }

  //----------------------------------------
  // property: quoteInfoIndex
  //----------------------------------------

  Integer mQuoteInfoIndex;

  public Integer getQuoteInfoIndex() {
    return mQuoteInfoIndex;
  }

  public void setQuoteInfoIndex(Integer pQuoteInfoIndex) {
    mQuoteInfoIndex = pQuoteInfoIndex;
  }

  //---------------------------------------------------------------------------
  // constructors
  //---------------------------------------------------------------------------

  public PricingAdjustment() {
  }

  /**
   * Create a PricingAdjustment with description, pricing model, total
   * adjustment and quantity set.
   **/
  public
    PricingAdjustment(String pAdjustmentDescription,
                      RepositoryItem pPricingModel,
                      double pTotalAdjustment,
                      long pQuantityAdjusted) {
    // The amount passed here is the total for all items, not a per-item amount as with
    // setAdjustment.
    mPricingModel = pPricingModel;
    mTotalAdjustment = pTotalAdjustment;
    mAdjustmentDescription = pAdjustmentDescription;
    mQuantityAdjusted = pQuantityAdjusted;
  }

  /**
   * Create a PricingAdjustment that also records a coupon.
   **/
  public
    PricingAdjustment(String pAdjustmentDescription,
                      RepositoryItem pPricingModel,
                      double pTotalAdjustment,
                      long pQuantityAdjusted,
                      RepositoryItem pCoupon) {
    mPricingModel = pPricingModel;
    mTotalAdjustment = pTotalAdjustment;
    mAdjustmentDescription = pAdjustmentDescription;
    mQuantityAdjusted = pQuantityAdjusted;
    mCoupon = pCoupon;
  }

  /**
   * Create a PricingAdjustment that also records a manual pricing adjustment.
   **/
  public
    PricingAdjustment(String pAdjustmentDescription,
                      RepositoryItem pPricingModel,
                      RepositoryItem pManualPricingAdjustment,
                      double pTotalAdjustment,
                      long pQuantityAdjusted) {
    mPricingModel = pPricingModel;
    mManualPricingAdjustment = pManualPricingAdjustment;
    mTotalAdjustment = pTotalAdjustment;
    mAdjustmentDescription = pAdjustmentDescription;
    mQuantityAdjusted = pQuantityAdjusted;
  }

  /**
   * Create a PricingAdjustment that records both a coupon and a manual
   * pricing adjustment.
   **/
  public
    PricingAdjustment(String pAdjustmentDescription,
                      RepositoryItem pPricingModel,
                      RepositoryItem pManualPricingAdjustment,
                      double pTotalAdjustment,
                      long pQuantityAdjusted,
                      RepositoryItem pCoupon) {
    mPricingModel = pPricingModel;
    mManualPricingAdjustment = pManualPricingAdjustment;
    mTotalAdjustment = pTotalAdjustment;
    mAdjustmentDescription = pAdjustmentDescription;
    mQuantityAdjusted = pQuantityAdjusted;
    mCoupon = pCoupon;
  }

  /**
   * Create a PricingAdjustment that also records the pricing model index.
   **/
  public
    PricingAdjustment(String pAdjustmentDescription,
                      RepositoryItem pPricingModel,
                      double pTotalAdjustment,
                      long pQuantityAdjusted,
                      Integer pPricingModelIndex) {
    // The six-argument constructor chains through this one, so both indexes are set only on that
    // path.
    this(pAdjustmentDescription, pPricingModel, pTotalAdjustment, 
         pQuantityAdjusted);
    mPricingModelIndex = pPricingModelIndex;
  }


  public
    PricingAdjustment(String pAdjustmentDescription,
                      RepositoryItem pPricingModel,
                      double pTotalAdjustment,
                      long pQuantityAdjusted,
                      Integer pPricingModelIndex,
                      Integer pPricingModelGroupIndex) {
      this(pAdjustmentDescription, pPricingModel, pTotalAdjustment, 
              pQuantityAdjusted, pPricingModelIndex);
      mPricingModelGroupIndex = pPricingModelGroupIndex;
  }



  //---------------------------------------------------------------------------

  @Override
  public String toString() {

    // Each field starts on a new line with the platform separator, including the first. Null index
    // values print as the text "null".
    StringBuffer buf = new StringBuffer();
    buf.append(System.getProperty("line.separator"));
    buf.append("    AdjustmentDescription:");
    buf.append(getAdjustmentDescription());
    buf.append(System.getProperty("line.separator"));
    buf.append("    PricingModel ID:");
    if (getPricingModel() == null)
      buf.append(" (no pricing model) ");
    else
      buf.append(getPricingModel().getRepositoryId());
    buf.append(System.getProperty("line.separator"));
    buf.append("    Coupon ID:");
    if (getCoupon() == null)
      buf.append(" (no coupon) ");
    else
      buf.append(getCoupon().getRepositoryId());
    buf.append(System.getProperty("line.separator"));
    buf.append("    PricingModelIndex:");
    buf.append(getPricingModelIndex());
    buf.append(System.getProperty("line.separator"));
    buf.append("    PricingModelGroupIndex:");
    buf.append(getPricingModelGroupIndex());
    buf.append(System.getProperty("line.separator"));
    buf.append("    ManualPricingAdjustment ID:");
    if (getManualPricingAdjustment() == null)
      buf.append(" (no manual pricing adjustment) ");
    else
      buf.append(getManualPricingAdjustment().getRepositoryId());
    buf.append(System.getProperty("line.separator"));
    buf.append("    TotalAdjustment:");
    buf.append(getTotalAdjustment());
    buf.append(System.getProperty("line.separator"));
    buf.append("    Quantity Adjusted:");
    buf.append(getQuantityAdjusted());
    return buf.toString();
  }

}

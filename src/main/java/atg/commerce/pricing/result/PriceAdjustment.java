package atg.commerce.pricing.result;

/**
 * One applied adjustment: description, pricing model id, monetary total and the quantity it
 * covered. No sign or range is enforced on the amounts.
 */
public class PriceAdjustment {
  String mDescription;
  
  /**
   * Set the descption of this object.
   *
   * @param pDescription Set the descption of this object.
   */
  public void setDescription(String pDescription) {
    mDescription = pDescription;
  }
  
  /**
   * Get the descption of this object.
   *
   * @return String get the descption of this object.
   */
  public String getDescription() {
    return mDescription;
  }

  String mPricingModelId;
  
  public void setPricingModelId(String pPricingModelId) {
    mPricingModelId = pPricingModelId;
  }

  public String getPricingModelId() {
    return mPricingModelId;
  }
  
  double mTotalAdjustment;

  public void setTotalAdjustment(double pTotalAdjustment) {
    mTotalAdjustment = pTotalAdjustment;
  }

  /**
   * Returns the total amount of this adjustment as a monetary amount.
   *
   * @return double 
   */
  public double getTotalAdjustment() {
    return mTotalAdjustment;
  }

  long mQuantityAdjusted;

  public void setQuantityAdjusted(long pQuantityAdjusted) {
    mQuantityAdjusted = pQuantityAdjusted;
  }

  public long getQuantityAdjusted() {
    return mQuantityAdjusted;
  }
  
  /**
   * No-arg constructor.
   * 
   */
  public PriceAdjustment() {}

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/result/PriceAdjustment.java#2 $$Change: 890057 $";
  
  /**
   * Constructor with all parameters.
   * 
   * @param pDescription 
   * @param pPricingModelId 
   * @param pTotalAdjustment 
   * @param pQuantityAdjusted 
   */
  public PriceAdjustment(String pDescription, String pPricingModelId,
                         double pTotalAdjustment, long pQuantityAdjusted)
  {
    // Each parameter goes to its own field, so the order of these assignments has no effect.
    mPricingModelId = pPricingModelId;
    mTotalAdjustment = pTotalAdjustment;
    mDescription = pDescription;
    mQuantityAdjusted = pQuantityAdjusted;
  }
  
  /**
   * Returns a string representation of this object
   *
   * @return String 
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();

    buf.append("\n    Description:");
    buf.append(getDescription());

    buf.append("\n    PricingModelId ID:");
    // A null model id prints a placeholder. A null description is appended directly and prints as
    // "null".
    if(getPricingModelId() == null)
      buf.append(" (no pricing model) ");
    else
      buf.append(getPricingModelId());

    buf.append("\n    TotalAdjustment:");
    buf.append(getTotalAdjustment());

    buf.append("\n    Quantity Adjusted:");
    buf.append(getQuantityAdjusted());

    return buf.toString();
  }
}

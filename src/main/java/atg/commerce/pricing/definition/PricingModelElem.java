package atg.commerce.pricing.definition;

//--------------------------------------------------------------------------------

/**
 * Serves as the common class for all PricingModel parser elements
 */

public class PricingModelElem {

  //--------------------
  /** Class CLASS_VERSION info */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/PricingModelElem.java#2 $$Change: 890057 $";

  //--------------------
  /** The qualifier expression for this element */
  QualifierElem mQualifier;

  //--------------------
  /** The offer expression for this element */
  CompoundPricingModelExpression mOffer;

  //-------------------------------------
  // ------------ Properties -------------
  //-------------------------------------

  //---------------------
  /**
   * Return the qualifier for this element.
   *
   * @return the qualifier for this element
   */

  public QualifierElem getQualifier() {
    return mQualifier;
  }
  //---------------------
  /**
   * Set the qualifier for this element.
   *
   * @param pQualifier the new qualifier
   */

  public void setQualifier (QualifierElem pQualifier) {
    // The check compares references, and assigning the same instance changes nothing, so the net
    // effect equals a plain assignment. Null is accepted.
    if (mQualifier != pQualifier) {
      mQualifier = pQualifier;
    }
  }

  //---------------------
  /**
   * Sets the offer for this element.
   *
   * @param pOffer the new offer
   */

  public void setOffer (CompoundPricingModelExpression pOffer) {
    // The offer is stored unconditionally. Null is accepted and clears it.
    mOffer = pOffer;
  }

  //---------------------
  /**
   * Return the offer
   *
   * @return the offer
   */

  public CompoundPricingModelExpression  getOffer () {
    return mOffer;
  }

  //--------------------
  /** The pricing model name for this element */
  private String mPricingModelName;

  //---------------------
  /**
   * Return the pricing model name for this element.
   *
   * @return the pricing model name for this element
   */

  public String getPricingModelName() {
    return mPricingModelName;
  }
  //---------------------
  /**
   * Set the pricing model name for this element.
   *
   * @param pPricingModelName the new pricing model name
   */

  public void setPricingModelName (String pPricingModelName) {
    // Strings are compared by reference, not equals, so an equal but distinct string is still
    // stored. The result is the same as a plain assignment.
    if (mPricingModelName != pPricingModelName) {
      mPricingModelName = pPricingModelName;
    }
  }


  // ------------------------------------- end of property accessors



}

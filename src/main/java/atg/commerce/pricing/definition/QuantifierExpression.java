package atg.commerce.pricing.definition;

//--------------------------------------------------------------------------------

/**
 * Performs quantification over a collection based on the given criteria
 *
 */

public abstract class QuantifierExpression extends CompoundPricingModelExpression {

  //--------------------
  /** Class CLASS_VERSION info */
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/QuantifierExpression.java#2 $$Change: 890057 $";

  //-------------------------------------
  // properties
  //  - CollectionName
  //  - ElementName
  //  - ElementQuantityProperty
  //  - Number
  //  - Aggregator
  //-------------------------------------

  //--------------------
  /** The name of the collection to quantify over */
  private String mCollectionName;

  /**
   * @return the collection name
   */
  public String getCollectionName () {

    return mCollectionName;
  } /* getCollectionName () */

  /**
   * @param pCollectionName the collection name
   */
  public void setCollectionName (String pCollectionName) {

    mCollectionName = pCollectionName;
  } /* setCollectionName () */

  //--------------------
  /** The name under which each collection element is bound */
  private String mElementName;

  /**
   * @return the element name
   */
  public String getElementName () {

    return mElementName;
  } /* getElementName () */

  /**
   * @param pElementName the element name
   */
  public void setElementName (String pElementName) {

    mElementName = pElementName;
  } /* setElementName () */

  //--------------------
  /** The property of each element holding its quantity */
  private String mElementQuantityProperty;

  /**
   * Set the name of the property of the beans in our collection
   * that returns the quantity of that bean. Note that if this is null, 
   * then the quantity defaults to 1
   *
   * @param pElementQuantityProperty the quantity property name
   */
  public void setElementQuantityProperty (String pElementQuantityProperty) {

    mElementQuantityProperty = pElementQuantityProperty;
  } /* setElementQuantityProperty () */

  /**
   * @return the element quantity property name
   */
  public String getElementQuantityProperty () {

    return mElementQuantityProperty;
  } /* getElementQuantityProperty () */
  //--------------------
  /** The number used by the quantifier */
  private double mNumber;

  /**
   * @return the number used by the quantifier
   */
  public double getNumber () {

    // An unset number reads as 0.0.
    return mNumber;
  } /* getNumber () */

  /**
   * @param pNumber the number used by the quantifier
   */
  public void setNumber (double pNumber) {

    mNumber = pNumber;
  } /* setNumber () */

  //--------------------
  /** The aggregator; defaults to a quantity total when not set */
  private AggregatorElem mAggregatorElem;
  
  public AggregatorElem getAggregator() {
    // When no aggregator is set, each call builds a new quantity/total AggregatorElem. Changes
    // made to a returned default are not kept, and two calls return distinct objects.
    // setAggregator(null) restores this default.
    return mAggregatorElem != null ? mAggregatorElem 
        : new AggregatorElem("quantity",
            "total");
  }

  public void setAggregator(AggregatorElem pAggregatorElem) {
    mAggregatorElem = pAggregatorElem;
  }
}

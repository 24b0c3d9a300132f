package atg.commerce.pricing.definition;

//--------------------------------------------------------------------------------

/**
 * Serves as the common base class for all expressions contained in a pricing model.
 * Bean elements are used to build a series of nested PricingModelExpressions.
 */

public class PricingModelExpression {

  //--------------------
  /** Class CLASS_VERSION info */
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/PricingModelExpression.java#2 $$Change: 890057 $";

}

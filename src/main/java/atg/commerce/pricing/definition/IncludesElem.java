package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;

import java.util.Map;

/**
 * Implements the 'includes' operator: the first operand, a collection or array, includes the
 * second, that is, the second is one of the first.
 **/
public class IncludesElem extends CompoundPricingModelExpression
{
  /**
   * Evaluates the IsOneOfElem of the two sub-elements taken in the reverse order.
   **/
  public Object evaluate(NameResolver pNameResolver, ApplicationLogging pApplicationLogging,
                         Map pObjectBindings)
    throws PricingException
  {
    IsOneOfElem mirror = new IsOneOfElem();
    mirror.setSubElements(new PricingModelExpression[] { getSubElements()[1], getSubElements()[0] });
    return mirror.evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
  }
}

package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;

import java.util.Map;

/**
 * Implements the 'greater-than-or-equals' operator: the first operand is at least the second,
 * that is, the second is less than or equal to the first.
 **/
public class GreaterThanOrEqualsElem extends CompoundPricingModelExpression
{
  /**
   * Evaluates the LessThanOrEqualsElem of the two sub-elements taken in the reverse order.
   **/
  public Object evaluate(NameResolver pNameResolver, ApplicationLogging pApplicationLogging,
                         Map pObjectBindings)
    throws PricingException
  {
    LessThanOrEqualsElem mirror = new LessThanOrEqualsElem();
    mirror.setSubElements(new PricingModelExpression[] { getSubElements()[1], getSubElements()[0] });
    return mirror.evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
  }
}

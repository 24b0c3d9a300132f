package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;

import java.util.Map;

/**
 * Implements the 'greater-than' operator: the first operand is greater than the second, that
 * is, the second is less than the first.
 **/
public class GreaterThanElem extends CompoundPricingModelExpression
{
  /**
   * Evaluates the LessThanElem of the two sub-elements taken in the reverse order.
   **/
  public Object evaluate(NameResolver pNameResolver, ApplicationLogging pApplicationLogging,
                         Map pObjectBindings)
    throws PricingException
  {
    LessThanElem mirror = new LessThanElem();
    mirror.setSubElements(new PricingModelExpression[] { getSubElements()[1], getSubElements()[0] });
    return mirror.evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
  }
}

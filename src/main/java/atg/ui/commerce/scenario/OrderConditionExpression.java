package atg.ui.commerce.scenario;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicPropertyDescriptor;
import atg.commerce.order.Order;
import atg.ui.expreditor.ExpressionValidationException;
import atg.ui.expreditor.SequenceExpression;
import atg.ui.expreditor.TerminalSet;
import atg.ui.expreditor.ValidateableExpression;
import atg.ui.process.common.ProcessResources;
import atg.ui.process.expression.ProcessExpressionContext;

import java.beans.IntrospectionException;

/**
 * Valid only when the event in scope has an "order" property whose type is Order or a subtype.
 */
public class OrderConditionExpression 
  extends SequenceExpression
  implements ValidateableExpression
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/scenario/OrderConditionExpression.java#2 $$Change: 890057 $";

  //------------------------------------------
  // Methods

  /**
   * Returns no leading terminals unless the expression is valid for the
   * event in scope.
   */
  public TerminalSet getLeadingTerminals() {
    // An expression that fails validation returns an empty terminal set, so it cannot be started.
    try {
      validate();
    } catch (ExpressionValidationException exc) {
      return new TerminalSet();
    }
    return super.getLeadingTerminals();
  }

  //----------------------------------------------------------------------
  /**
   * Called to determine the compatibility of this expression with the 
   * event that it is filtering. The event must have an order property.
   *
   * @exception ExpressionValidationException if the sequence of 
   *  expressions is in conflict with the event that it is filtering. 
   */
  public void validate() throws ExpressionValidationException {
    DynamicBeanInfo eventInfo = null;
    try {
      // The context must be a ProcessExpressionContext. If introspection fails, eventInfo stays
      // null and the no-event error follows.
      eventInfo = ((ProcessExpressionContext)getContext()).getEventBeanInfo();
    } catch (IntrospectionException exc) {
    }
    if (eventInfo == null) {
      throw new ExpressionValidationException(ProcessResources.getString("noEventInScope"));
    }
    DynamicPropertyDescriptor orderProp = eventInfo.getPropertyDescriptor("order");
    // A missing property and a property of the wrong type raise the same error.
    if (orderProp == null || !Order.class.isAssignableFrom(orderProp.getPropertyType())) {
      // Throw up an error if there isn't an order 'getter'
      throw new ExpressionValidationException(ProcessResources.getString("eventNotInScope"));
    }
  }
}

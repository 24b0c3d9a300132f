package atg.ui.commerce.scenario;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicPropertyDescriptor;
import atg.commerce.order.CommerceItem;
import atg.ui.expreditor.ExpressionValidationException;
import atg.ui.expreditor.SequenceExpression;
import atg.ui.expreditor.TerminalSet;
import atg.ui.expreditor.ValidateableExpression;
import atg.ui.process.common.ProcessResources;
import atg.ui.process.expression.ProcessExpressionContext;

import java.beans.IntrospectionException;

/**
 * Valid only when the event in scope has a "commerceItem" property whose type is CommerceItem or a
 * subtype.
 */
public class CommerceItemConditionExpression 
  extends SequenceExpression
  implements ValidateableExpression
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/scenario/CommerceItemConditionExpression.java#2 $$Change: 890057 $";

  //------------------------------------------
  // Methods

  /**
   * Returns no leading terminals unless the expression is valid for the
   * event in scope.
   */
  public TerminalSet getLeadingTerminals() {
    // An expression that fails validation offers no leading terminals, so nothing can begin it.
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
   * event that it is filtering. The event must have a commerce item
   * property.
   *
   * @exception ExpressionValidationException if the sequence of 
   *  expressions is in conflict with the event that it is filtering. 
   */
  public void validate() throws ExpressionValidationException {
    DynamicBeanInfo eventInfo = null;
    try {
      // The context must be a ProcessExpressionContext. An introspection failure leaves eventInfo
      // null and is reported as no event in scope.
      eventInfo = ((ProcessExpressionContext)getContext()).getEventBeanInfo();
    } catch (IntrospectionException exc) {
    }
    if (eventInfo == null) {
      throw new ExpressionValidationException(ProcessResources.getString("noEventInScope"));
    }
    DynamicPropertyDescriptor itemProp = eventInfo.getPropertyDescriptor("commerceItem");
    // A missing property and a property of the wrong type raise the same error.
    if (itemProp == null || !CommerceItem.class.isAssignableFrom(itemProp.getPropertyType())) {
      // Throw up an error if there isn't a commerce item 'getter'
      throw new ExpressionValidationException(ProcessResources.getString("eventNotInScope"));
    }
  }
}

/* Stand-in for the expression editor's property path: a property token and what follows it. */
package atg.ui.expreditor;

import atg.beans.DynamicPropertyDescriptor;

/**
 * A property path.
 */
public class PropertyExpression extends SequenceExpression {

  /**
   * Returns the last property of the path.
   * @return the descriptor, or null
   */
  public DynamicPropertyDescriptor getPropertyDescriptor() {
    for (int i = getNumElements() - 1; i >= 0; i--) {
      Expression element = getElement(i);
      if (element instanceof ChoiceExpression)
        element = ((ChoiceExpression) element).getCurrentChoice();
      if (element instanceof PropertyTokenExpression && ((PropertyTokenExpression) element).getPropertyDescriptor() != null)
        return ((PropertyTokenExpression) element).getPropertyDescriptor();
      if (element instanceof PropertyExpression)
        return ((PropertyExpression) element).getPropertyDescriptor();
    }
    return null;
  }

  /**
   * Returns the type of the last property.
   */
  public ExpressionType getType() {
    DynamicPropertyDescriptor descriptor = getPropertyDescriptor();
    return descriptor == null ? super.getType() : new PropertyType(descriptor);
  }
}

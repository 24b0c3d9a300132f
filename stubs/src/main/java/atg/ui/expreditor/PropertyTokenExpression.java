/* Stand-in for the expression editor's token that names a bean property. */
package atg.ui.expreditor;

import atg.beans.DynamicPropertyDescriptor;

/**
 * A property name; its construct is named after the property.
 */
public class PropertyTokenExpression extends TokenExpression {

  private DynamicPropertyDescriptor mPropertyDescriptor;

  /**
   * Creates a token of a grammar construct.
   */
  public PropertyTokenExpression() {
  }

  /**
   * Creates the token of a property.
   * @param pPropertyDescriptor the property
   */
  public PropertyTokenExpression(DynamicPropertyDescriptor pPropertyDescriptor) {
    mPropertyDescriptor = pPropertyDescriptor;
    TokenConstruct construct = new TokenConstruct();
    construct.setName(pPropertyDescriptor.getName());
    construct.setValue(pPropertyDescriptor.getName());
    if (pPropertyDescriptor.getDisplayName() != null)
      construct.setText(pPropertyDescriptor.getDisplayName());
    setConstruct(construct);
  }

  /**
   * Returns the property.
   * @return the descriptor
   */
  public DynamicPropertyDescriptor getPropertyDescriptor() {
    return mPropertyDescriptor;
  }

  /**
   * Returns the property's type.
   */
  public ExpressionType getType() {
    return mPropertyDescriptor == null ? super.getType() : new PropertyType(mPropertyDescriptor);
  }
}

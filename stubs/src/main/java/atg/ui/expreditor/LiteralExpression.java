/* Stand-in for the expression editor's literal: a typed value. Its type is the one set, else the
   type of the property that an earlier element of an enclosing sequence names, else the
   construct's "propertyType", else text. */
package atg.ui.expreditor;

import java.util.Date;

/**
 * A value the user gives.
 */
public class LiteralExpression extends MutableTerminalExpression {

  private ExpressionType mType;

  /**
   * Sets the type.
   * @param pType the type
   */
  public void setType(ExpressionType pType) {
    mType = pType;
  }

  public ExpressionType getType() {
    if (mType != null)
      return mType;
    Expression child = this;
    for (Expression parent = getParent(); parent != null; child = parent, parent = parent.getParent()) {
      if (!(parent instanceof SequenceExpression))
        continue;
      int index = parent.getElements().indexOf(child);
      for (int i = index - 1; i >= 0; i--) {
        ExpressionType type = parent.getElement(i).getType();
        if (type instanceof PropertyType)
          return type;
      }
    }
    ExpressionType type = super.getType();
    return type == null ? new ClassType(String.class) : type;
  }

  /**
   * Returns the value as text.
   * @return the text, or null
   */
  public Object getValueAsText() {
    Object value = getValue();
    if (value instanceof Date)
      return String.valueOf(((Date) value).getTime());
    return value == null ? null : value.toString();
  }

  /**
   * Sets the value from text, converted to the type's class.
   * @param pText the text
   * @throws NumberFormatException if a number can't be read
   */
  public void setValueAsText(String pText) {
    Class type = getType().getTypeClass();
    if (pText == null || type == null || type == String.class || type == Object.class)
      setValue(pText);
    else if (type == Integer.class || type == int.class)
      setValue(Integer.valueOf(pText.trim()));
    else if (type == Long.class || type == long.class)
      setValue(Long.valueOf(pText.trim()));
    else if (type == Double.class || type == double.class)
      setValue(Double.valueOf(pText.trim()));
    else if (type == Float.class || type == float.class)
      setValue(Float.valueOf(pText.trim()));
    else if (type == Short.class || type == short.class)
      setValue(Short.valueOf(pText.trim()));
    else if (type == Boolean.class || type == boolean.class)
      setValue(Boolean.valueOf(pText.trim()));
    else if (Date.class.isAssignableFrom(type))
      setValue(new Date(Long.parseLong(pText.trim())));
    else
      setValue(pText);
  }
}

/* Stand-in for the expression editor's grammar construct: a named rule that makes expressions.
   The "expressionClass" attribute names the class of the expressions it makes. */
package atg.ui.expreditor;

import java.util.HashMap;
import java.util.Map;

/**
 * A grammar construct.
 */
public abstract class Construct {

  private String mName;
  private Map<String, Object> mAttributes = new HashMap<String, Object>();

  /**
   * Sets the name.
   * @param pName the name
   */
  public void setName(String pName) {
    mName = pName;
  }

  /**
   * Returns the name.
   * @return the name
   */
  public String getName() {
    return mName;
  }

  /**
   * Returns an attribute.
   * @param pName the attribute name
   * @return the value, or null
   */
  public Object getAttribute(String pName) {
    return mAttributes.get(pName);
  }

  /**
   * Sets an attribute.
   * @param pName the attribute name
   * @param pValue the value
   */
  public void setAttribute(String pName, Object pValue) {
    mAttributes.put(pName, pValue);
  }

  /**
   * Sets the class of the expressions this construct makes.
   * @param pClassName the class name
   */
  public void setExpressionClass(String pClassName) {
    setAttribute("expressionClass", pClassName);
  }

  /**
   * Sets the name of the context's bean whose properties the expressions offer, as attribute
   * "bean".
   * @param pBeanName the bean name
   */
  public void setBean(String pBeanName) {
    setAttribute("bean", pBeanName);
  }

  /**
   * Sets the value class of the expressions, as attribute "propertyType".
   * @param pClassName the class name
   */
  public void setPropertyType(String pClassName) {
    try {
      setAttribute("propertyType", Class.forName(pClassName));
    }
    catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("no class " + pClassName);
    }
  }

  /**
   * Returns the class of expressions made when no "expressionClass" is set.
   * @return the class
   */
  protected abstract Class getDefaultExpressionClass();

  /**
   * Makes a new expression of this construct.
   * @return the expression
   */
  public Expression createExpression() {
    Class expressionClass = getDefaultExpressionClass();
    Object className = getAttribute("expressionClass");
    try {
      if (className != null)
        expressionClass = Class.forName(className.toString());
      Expression expression = (Expression) expressionClass.newInstance();
      expression.setConstruct(this);
      return expression;
    }
    catch (Exception e) {
      throw new IllegalStateException("cannot make an expression of " + mName + ": " + e, e);
    }
  }

  public String toString() {
    return mName;
  }
}

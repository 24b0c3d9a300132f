/* Stand-in for the expression editor's comparison operator: a token whose construct may limit
   its operands to a class ("operandClass", e.g. java.lang.Comparable). */
package atg.ui.expreditor.dynamo;

import atg.ui.expreditor.ExpressionType;
import atg.ui.expreditor.TokenExpression;

/**
 * An operator.
 */
public class OperatorExpression extends TokenExpression {

  /**
   * Returns the operand type if the operator applies to it.
   * @param pType the operand type
   * @return the type, or null if the operator does not apply
   */
  public ExpressionType coerceType(ExpressionType pType) {
    if (pType == null)
      return null;
    Object operand = getConstruct() == null ? null : getConstruct().getAttribute("operandClass");
    if (operand == null)
      return pType;
    try {
      Class operandClass = operand instanceof Class ? (Class) operand : Class.forName(operand.toString());
      Class type = pType.getTypeClass();
      if (type != null && type.isPrimitive())
        return Number.class.isAssignableFrom(operandClass) || Comparable.class.equals(operandClass) ? pType : null;
      return type != null && operandClass.isAssignableFrom(type) ? pType : null;
    }
    catch (ClassNotFoundException e) {
      return null;
    }
  }
}

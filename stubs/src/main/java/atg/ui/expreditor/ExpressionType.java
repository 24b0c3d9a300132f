/* Stand-in for the expression editor's type of an expression's value. */
package atg.ui.expreditor;

/**
 * The type of the value an expression stands for.
 */
public interface ExpressionType {

  /**
   * Returns the class of the values.
   * @return the class
   */
  public Class getTypeClass();
}

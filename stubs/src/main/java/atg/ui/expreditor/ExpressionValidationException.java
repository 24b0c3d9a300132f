/* Stand-in for the expression editor's validation exception. */
package atg.ui.expreditor;

/**
 * Thrown when an expression is not valid where it stands.
 */
public class ExpressionValidationException extends Exception {

  /**
   * Creates the exception.
   * @param pMessage the message
   */
  public ExpressionValidationException(String pMessage) {
    super(pMessage);
  }
}

/* Stand-in for the expression editor's token: the fixed value of its token construct. */
package atg.ui.expreditor;

/**
 * A fixed word.
 */
public class TokenExpression extends TerminalExpression {

  /**
   * Returns the token construct's value.
   */
  public Object getValue() {
    return getConstruct() instanceof TokenConstruct ? ((TokenConstruct) getConstruct()).getValue() : null;
  }

  /**
   * Returns the construct's "text" attribute, else the value.
   */
  public String getText() {
    Object text = getConstruct() == null ? null : getConstruct().getAttribute("text");
    return text != null ? text.toString() : super.getText();
  }
}

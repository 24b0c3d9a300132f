/* Stand-in for the expression editor's terminal: a leaf with a value. */
package atg.ui.expreditor;

/**
 * A leaf of the tree.
 */
public abstract class TerminalExpression extends Expression {

  /**
   * Returns the value.
   * @return the value
   */
  public abstract Object getValue();

  /**
   * Returns the value's text.
   */
  public String getText() {
    Object value = getValue();
    return value == null ? "" : value.toString();
  }

  /**
   * Returns a set holding this terminal.
   */
  public TerminalSet getLeadingTerminals() {
    TerminalSet set = new TerminalSet();
    set.add(this);
    return set;
  }

  public boolean accept(ExpressionVisitor pVisitor, Object pParam) {
    return pVisitor.visit(this, pParam);
  }
}

/* Stand-in for the expression editor's set of terminals that can start an expression. */
package atg.ui.expreditor;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Terminal expressions, in order, without repeats.
 */
public class TerminalSet {

  private Vector<TerminalExpression> mTerminals = new Vector<TerminalExpression>();

  /**
   * Adds a terminal.
   * @param pTerminal the terminal
   */
  public void add(TerminalExpression pTerminal) {
    if (!mTerminals.contains(pTerminal))
      mTerminals.addElement(pTerminal);
  }

  /**
   * Adds the terminals of another set.
   * @param pSet the set
   */
  public void addAll(TerminalSet pSet) {
    for (int i = 0; i < pSet.mTerminals.size(); i++)
      add(pSet.mTerminals.elementAt(i));
  }

  /**
   * Returns the terminals.
   * @return the terminals
   */
  public Enumeration getTerminals() {
    return mTerminals.elements();
  }

  /**
   * Returns the number of terminals.
   * @return the count
   */
  public int size() {
    return mTerminals.size();
  }
}

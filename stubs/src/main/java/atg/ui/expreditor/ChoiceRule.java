/* Stand-in for the expression editor's choice rule: one of several constructs. */
package atg.ui.expreditor;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice among constructs.
 */
public class ChoiceRule extends Construct {

  private List<Construct> mElements = new ArrayList<Construct>();

  /**
   * Adds an alternative.
   * @param pConstruct the construct
   */
  public void addConstruct(Construct pConstruct) {
    mElements.add(pConstruct);
  }

  /**
   * Returns the number of alternatives.
   * @return the count
   */
  public int getNumElements() {
    return mElements.size();
  }

  /**
   * Returns an alternative.
   * @param pIndex the position
   * @return the construct
   */
  public Construct getElement(int pIndex) {
    return mElements.get(pIndex);
  }

  protected Class getDefaultExpressionClass() {
    return ChoiceExpression.class;
  }
}

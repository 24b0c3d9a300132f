/* Stand-in for the expression editor's sequence rule: constructs one after the other. */
package atg.ui.expreditor;

import java.util.ArrayList;
import java.util.List;

/**
 * A sequence of constructs.
 */
public class SequenceRule extends Construct {

  private List<Construct> mElements = new ArrayList<Construct>();

  /**
   * Appends a construct.
   * @param pConstruct the construct
   */
  public void addConstruct(Construct pConstruct) {
    mElements.add(pConstruct);
  }

  /**
   * Returns the number of constructs.
   * @return the count
   */
  public int getNumElements() {
    return mElements.size();
  }

  /**
   * Returns a construct.
   * @param pIndex the position
   * @return the construct
   */
  public Construct getElement(int pIndex) {
    return mElements.get(pIndex);
  }

  protected Class getDefaultExpressionClass() {
    return SequenceExpression.class;
  }
}

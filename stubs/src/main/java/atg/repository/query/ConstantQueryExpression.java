/*
 * Stand-in for the platform's constant query expression: a fixed value.
 */
package atg.repository.query;

import atg.repository.QueryExpression;
import atg.repository.RepositoryItem;

public class ConstantQueryExpression implements QueryExpression {

  Object mValue;

  public ConstantQueryExpression(Object pValue) {
    mValue = pValue;
  }

  /** Returns the value. */
  public Object getValue() {
    return mValue;
  }

  public Object evaluate(RepositoryItem pItem) {
    return mValue;
  }

  public String toString() {
    return mValue instanceof String ? "\"" + mValue + "\"" : String.valueOf(mValue);
  }
}

/*
 * Stand-in for the platform's count query expression: the number of members
 * of a collection expression.
 */
package atg.repository.query;

import atg.repository.QueryExpression;
import atg.repository.RepositoryItem;

import java.util.Collection;
import java.util.Map;

public class CountQueryExpression implements QueryExpression {

  QueryExpression mCollection;

  public CountQueryExpression(QueryExpression pCollection) {
    mCollection = pCollection;
  }

  public Object evaluate(RepositoryItem pItem) {
    Object value = mCollection.evaluate(pItem);
    if (value instanceof Collection) {
      return Integer.valueOf(((Collection) value).size());
    }
    if (value instanceof Map) {
      return Integer.valueOf(((Map) value).size());
    }
    if (value instanceof Object[]) {
      return Integer.valueOf(((Object[]) value).length);
    }
    return Integer.valueOf(value == null ? 0 : 1);
  }

  public String toString() {
    return "COUNT(" + mCollection + ")";
  }
}

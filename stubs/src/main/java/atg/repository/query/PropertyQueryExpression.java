/*
 * Stand-in for the platform's property query expression: the value of a
 * property (a dotted path) of an item, or of the items another expression
 * gives. Through a collection it yields the list of the members' values.
 */
package atg.repository.query;

import atg.repository.QueryExpression;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PropertyQueryExpression implements QueryExpression {

  QueryExpression mParent;
  String mPropertyName;

  public PropertyQueryExpression(QueryExpression pParent, String pPropertyName) {
    mParent = pParent;
    mPropertyName = pPropertyName;
  }

  /** Returns the property name (its path). */
  public String getPropertyName() {
    return mPropertyName;
  }

  /** Returns the expression whose items have the property, or null for the queried item. */
  public QueryExpression getParentExpression() {
    return mParent;
  }

  public Object evaluate(RepositoryItem pItem) {
    Object base = mParent == null ? pItem : mParent.evaluate(pItem);
    String[] path = mPropertyName.split("\\.");
    for (int i = 0; i < path.length; i++) {
      base = readProperty(base, path[i]);
    }
    return base;
  }

  static Object readProperty(Object pBase, String pName) {
    if (pBase instanceof RepositoryItem) {
      RepositoryItem item = (RepositoryItem) pBase;
      if ("id".equals(pName) || "repositoryId".equals(pName)) {
        return item.getRepositoryId();
      }
      return item.getPropertyValue(pName);
    }
    if (pBase instanceof Collection) {
      List values = new ArrayList();
      for (Iterator it = ((Collection) pBase).iterator(); it.hasNext();) {
        Object value = readProperty(it.next(), pName);
        if (value instanceof Collection) {
          values.addAll((Collection) value);
        }
        else if (value != null) {
          values.add(value);
        }
      }
      return values;
    }
    if (pBase instanceof java.util.Map) {
      return ((java.util.Map) pBase).get(pName);
    }
    return null;
  }

  public String toString() {
    return mParent == null ? mPropertyName : mParent + "." + mPropertyName;
  }
}

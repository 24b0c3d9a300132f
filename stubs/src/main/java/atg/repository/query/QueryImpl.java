/*
 * Stand-in for the platform's queries: one class for each form (comparison,
 * pattern, includes, is-null, ids, and/or/not, all), evaluated over an item
 * in memory. A collection compared with a value matches when any member does.
 */
package atg.repository.query;

import atg.repository.ContextFilteringRule;
import atg.repository.ContextFilteringRules;
import atg.repository.GlobalContextType;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QueryImpl implements Query {

  public static final int COMPARISON = 0;
  public static final int PATTERN = 1;
  public static final int INCLUDES = 2;
  public static final int INCLUDES_ANY = 3;
  public static final int INCLUDES_ALL = 4;
  public static final int INCLUDES_ITEM = 5;
  public static final int IS_NULL = 6;
  public static final int ID_MATCHING = 7;
  public static final int UNCONSTRAINED = 8;
  public static final int NOT = 9;
  public static final int AND = 10;
  public static final int OR = 11;
  public static final int CONTEXT = 12;

  int mKind;
  int mOperation;
  boolean mIgnoreCase;
  QueryExpression mLeft;
  QueryExpression mRight;
  Query[] mQueries;
  List<String> mIds;
  ContextFilteringRules mRules;

  public QueryImpl(int pKind, QueryExpression pLeft, QueryExpression pRight, int pOperation) {
    mKind = pKind;
    mLeft = pLeft;
    mRight = pRight;
    mOperation = pOperation;
  }

  public QueryImpl(int pKind, Query[] pQueries) {
    mKind = pKind;
    mQueries = pQueries;
  }

  public QueryImpl(Query pQuery, ContextFilteringRules pRules) {
    mKind = CONTEXT;
    mQueries = new Query[] { pQuery };
    mRules = pRules;
  }

  public QueryImpl(String[] pIds) {
    mKind = ID_MATCHING;
    mIds = Arrays.asList(pIds);
  }

  /** Sets whether patterns ignore case. */
  public void setIgnoreCase(boolean pIgnoreCase) {
    mIgnoreCase = pIgnoreCase;
  }

  /** Returns the form of the query. */
  public int getKind() {
    return mKind;
  }

  public boolean matches(RepositoryItem pItem) {
    switch (mKind) {
      case UNCONSTRAINED:
        return true;
      case ID_MATCHING:
        return mIds.contains(pItem.getRepositoryId());
      case NOT:
        return !mQueries[0].matches(pItem);
      case CONTEXT:
        return mQueries[0].matches(pItem) && inContexts(pItem);
      case AND:
        for (int i = 0; i < mQueries.length; i++) {
          if (!mQueries[i].matches(pItem)) {
            return false;
          }
        }
        return true;
      case OR:
        for (int i = 0; i < mQueries.length; i++) {
          if (mQueries[i].matches(pItem)) {
            return true;
          }
        }
        return false;
      case IS_NULL: {
        Object value = mLeft.evaluate(pItem);
        return value == null || (value instanceof Collection && ((Collection) value).isEmpty())
          || (value instanceof Map && ((Map) value).isEmpty());
      }
      case INCLUDES_ITEM: {
        List members = members(mLeft.evaluate(pItem));
        Query query = mQueries[0];
        for (Iterator it = members.iterator(); it.hasNext();) {
          Object member = it.next();
          if (member instanceof RepositoryItem && query.matches((RepositoryItem) member)) {
            return true;
          }
        }
        return false;
      }
      default:
        break;
    }
    Object left = mLeft.evaluate(pItem);
    Object right = mRight.evaluate(pItem);
    if (mKind == INCLUDES || mKind == INCLUDES_ANY || mKind == INCLUDES_ALL) {
      List have = members(left);
      List want = mKind == INCLUDES ? Collections.singletonList(right) : members(right);
      int found = 0;
      for (Iterator it = want.iterator(); it.hasNext();) {
        if (containsValue(have, it.next())) {
          found++;
        }
      }
      return mKind == INCLUDES_ALL ? found == want.size() : found > 0;
    }
    if (left instanceof Collection || left instanceof Object[]) {
      for (Iterator it = members(left).iterator(); it.hasNext();) {
        if (test(it.next(), right)) {
          return true;
        }
      }
      return false;
    }
    return test(left, right);
  }

  boolean test(Object pLeft, Object pRight) {
    if (pLeft == null || pRight == null) {
      return false;
    }
    if (mKind == PATTERN) {
      String text = pLeft.toString();
      String pattern = pRight.toString();
      if (mIgnoreCase) {
        text = text.toLowerCase();
        pattern = pattern.toLowerCase();
      }
      switch (mOperation) {
        case QueryBuilder.STARTS_WITH: return text.startsWith(pattern);
        case QueryBuilder.ENDS_WITH: return text.endsWith(pattern);
        case QueryBuilder.EQUALS: return text.equals(pattern);
        default: return text.contains(pattern);
      }
    }
    if (mOperation == QueryBuilder.EQUALS) {
      return valuesEqual(pLeft, pRight);
    }
    if (mOperation == QueryBuilder.NOT_EQUALS) {
      return !valuesEqual(pLeft, pRight);
    }
    int cmp = compareValues(pLeft, pRight);
    switch (mOperation) {
      case QueryBuilder.LESS_THAN: return cmp < 0;
      case QueryBuilder.GREATER_THAN: return cmp > 0;
      case QueryBuilder.LESS_THAN_OR_EQUALS: return cmp <= 0;
      case QueryBuilder.GREATER_THAN_OR_EQUALS: return cmp >= 0;
      default: return false;
    }
  }

  /**
   * Returns true when the rules let the item through: always for
   * GlobalContextType.ALL or an item whose descriptor names no membership
   * property or that names no contexts, else when it is a member of a rule's context.
   */
  boolean inContexts(RepositoryItem pItem) {
    if (mRules.getGlobalContextType() == GlobalContextType.ALL || !(pItem instanceof RepositoryItemImpl)) {
      return true;
    }
    String property = ((RepositoryItemImpl) pItem).getItemDescriptorImpl().getContextMembershipProperty();
    if (property == null) {
      return true;
    }
    List contexts = members(pItem.getPropertyValue(property));
    if (contexts.isEmpty()) {
      return true;
    }
    ContextFilteringRule[] rules = mRules.getRules();
    for (int i = 0; i < rules.length; i++) {
      if (containsValue(contexts, rules[i].getContextId())) {
        return true;
      }
    }
    return false;
  }

  /** Returns the members of a collection, array or single value. */
  static List members(Object pValue) {
    List list = new ArrayList();
    if (pValue instanceof Collection) {
      list.addAll((Collection) pValue);
    }
    else if (pValue instanceof Object[]) {
      list.addAll(Arrays.asList((Object[]) pValue));
    }
    else if (pValue != null) {
      list.add(pValue);
    }
    return list;
  }

  static boolean containsValue(List pMembers, Object pValue) {
    for (Iterator it = pMembers.iterator(); it.hasNext();) {
      if (valuesEqual(it.next(), pValue)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true when two values are equal: numbers by value, items by id
   * (an item also equals its id).
   */
  public static boolean valuesEqual(Object pLeft, Object pRight) {
    if (pLeft == null || pRight == null) {
      return pLeft == pRight;
    }
    if (pLeft instanceof RepositoryItem || pRight instanceof RepositoryItem) {
      return idOf(pLeft).equals(idOf(pRight));
    }
    if (pLeft instanceof Number && pRight instanceof Number) {
      return ((Number) pLeft).doubleValue() == ((Number) pRight).doubleValue();
    }
    if (pLeft instanceof Boolean || pRight instanceof Boolean) {
      return pLeft.toString().equalsIgnoreCase(pRight.toString());
    }
    if (pLeft instanceof Date && pRight instanceof Date) {
      return ((Date) pLeft).getTime() == ((Date) pRight).getTime();
    }
    if (pLeft instanceof Number || pRight instanceof Number) {
      try {
        return Double.parseDouble(pLeft.toString()) == Double.parseDouble(pRight.toString());
      }
      catch (NumberFormatException exc) {
        return false;
      }
    }
    return pLeft.equals(pRight) || pLeft.toString().equals(pRight.toString());
  }

  static String idOf(Object pValue) {
    return pValue instanceof RepositoryItem ? ((RepositoryItem) pValue).getRepositoryId() : pValue.toString();
  }

  /**
   * Orders two non-null values: numbers by value, dates by time, items by id,
   * other values by their text.
   */
  public static int compareValues(Object pLeft, Object pRight) {
    if (pLeft instanceof Number && pRight instanceof Number) {
      return Double.compare(((Number) pLeft).doubleValue(), ((Number) pRight).doubleValue());
    }
    if (pLeft instanceof Date && pRight instanceof Date) {
      return ((Date) pLeft).compareTo((Date) pRight);
    }
    if (pLeft instanceof Number || pRight instanceof Number) {
      try {
        return Double.compare(Double.parseDouble(pLeft.toString()), Double.parseDouble(pRight.toString()));
      }
      catch (NumberFormatException exc) {
        // compare as text
      }
    }
    if (pLeft instanceof Comparable && pLeft.getClass() == pRight.getClass()) {
      return ((Comparable) pLeft).compareTo(pRight);
    }
    return idOf(pLeft).compareTo(idOf(pRight));
  }

  public String getQueryRepresentation() {
    switch (mKind) {
      case UNCONSTRAINED: return "ALL";
      case ID_MATCHING: return "ID IN " + mIds;
      case NOT: return "NOT (" + mQueries[0].getQueryRepresentation() + ")";
      case CONTEXT: return mQueries[0].getQueryRepresentation() + " IN CONTEXTS";
      case AND:
      case OR: {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < mQueries.length; i++) {
          if (i > 0) {
            sb.append(mKind == AND ? " AND " : " OR ");
          }
          sb.append(mQueries[i].getQueryRepresentation());
        }
        return sb.append(")").toString();
      }
      case IS_NULL: return mLeft + " IS NULL";
      case INCLUDES_ITEM: return mLeft + " INCLUDES ITEM (" + mQueries[0].getQueryRepresentation() + ")";
      case INCLUDES: return mLeft + " INCLUDES " + mRight;
      case INCLUDES_ANY: return mLeft + " INCLUDES ANY " + mRight;
      case INCLUDES_ALL: return mLeft + " INCLUDES ALL " + mRight;
      case PATTERN: return mLeft + (mOperation == QueryBuilder.STARTS_WITH ? " STARTS WITH "
        : mOperation == QueryBuilder.ENDS_WITH ? " ENDS WITH " : " CONTAINS ") + mRight
        + (mIgnoreCase ? " IGNORECASE" : "");
      default: {
        String[] ops = { "=", "!=", "<", ">", "<=", ">=" };
        return mLeft + " " + ops[mOperation - QueryBuilder.EQUALS] + " " + mRight;
      }
    }
  }

  public String toString() {
    return getQueryRepresentation();
  }
}

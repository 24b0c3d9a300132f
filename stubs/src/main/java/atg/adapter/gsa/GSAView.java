/*
 * Stand-in for the platform's SQL repository view: runs a query over the
 * items of one descriptor (and its sub-types) held in memory, then sorts,
 * ranges or counts the matches.
 */
package atg.adapter.gsa;

import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryOptions;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryView;
import atg.repository.SortDirective;
import atg.repository.SortDirectives;
import atg.repository.query.PropertyQueryExpression;
import atg.repository.query.QueryBuilderImpl;
import atg.repository.query.QueryImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GSAView implements RepositoryView {

  GSAItemDescriptor mItemDescriptor;
  QueryBuilder mQueryBuilder = new QueryBuilderImpl();

  public GSAView(GSAItemDescriptor pItemDescriptor) {
    mItemDescriptor = pItemDescriptor;
  }

  public String getViewName() {
    return mItemDescriptor.getItemDescriptorName();
  }

  public RepositoryItemDescriptor getItemDescriptor() {
    return mItemDescriptor;
  }

  public QueryBuilder getQueryBuilder() {
    return mQueryBuilder;
  }

  /** Returns the matching items in the order added. */
  List<RepositoryItem> findMatches(Query pQuery) throws RepositoryException {
    if (pQuery == null) {
      throw new RepositoryException("No query given");
    }
    List<RepositoryItem> matches = new ArrayList<RepositoryItem>();
    // Matches are found by testing every item held in memory for this descriptor and its sub-types
    // with the query's own matches method, unlike the platform's SQL repository, which turns the
    // query into SQL run on its database.
    for (GSAItem item : mItemDescriptor.getGSARepository().getItemsOf(mItemDescriptor)) {
      if (pQuery.matches(item)) {
        matches.add(item);
      }
    }
    return matches;
  }

  public RepositoryItem[] executeQuery(Query pQuery) throws RepositoryException {
    return executeQuery(pQuery, 0, -1, null);
  }

  public RepositoryItem[] executeQuery(Query pQuery, int pStartIndex) throws RepositoryException {
    return executeQuery(pQuery, pStartIndex, -1, null);
  }

  public RepositoryItem[] executeQuery(Query pQuery, int pStartIndex, int pEndIndex)
    throws RepositoryException {
    return executeQuery(pQuery, pStartIndex, pEndIndex, null);
  }

  public RepositoryItem[] executeQuery(Query pQuery, SortDirectives pSortDirectives)
    throws RepositoryException {
    return executeQuery(pQuery, 0, -1, pSortDirectives);
  }

  public RepositoryItem[] executeQuery(Query pQuery, int pStartIndex, SortDirectives pSortDirectives)
    throws RepositoryException {
    return executeQuery(pQuery, pStartIndex, -1, pSortDirectives);
  }

  public RepositoryItem[] executeQuery(Query pQuery, QueryOptions pOptions) throws RepositoryException {
    return executeQuery(pQuery, pOptions.getStartIndex(), pOptions.getEndIndex(), pOptions.getSortDirectives());
  }

  /**
   * Returns the items from pStartIndex up to pEndIndex (exclusive; -1 for
   * all) of the sorted matches, or null when there are none.
   */
  public RepositoryItem[] executeQuery(Query pQuery, int pStartIndex, int pEndIndex,
      SortDirectives pSortDirectives) throws RepositoryException {
    List<RepositoryItem> matches = findMatches(pQuery);
    if (pSortDirectives != null && pSortDirectives.getDirectiveCount() > 0) {
      sort(matches, pSortDirectives.getDirectives());
    }
    int start = Math.max(pStartIndex, 0);
    int end = pEndIndex < 0 ? matches.size() : Math.min(pEndIndex, matches.size());
    if (start >= end) {
      return null;
    }
    List<RepositoryItem> range = matches.subList(start, end);
    return range.toArray(new RepositoryItem[range.size()]);
  }

  public int executeCountQuery(Query pQuery) throws RepositoryException {
    return findMatches(pQuery).size();
  }

  /**
   * Sorts items by the directives; items without a value come last.
   */
  static void sort(List<RepositoryItem> pItems, final SortDirective[] pDirectives) {
    Collections.sort(pItems, new Comparator<RepositoryItem>() {
      public int compare(RepositoryItem pA, RepositoryItem pB) {
        for (int i = 0; i < pDirectives.length; i++) {
          PropertyQueryExpression expr = new PropertyQueryExpression(null, pDirectives[i].getPropertyName());
          Object a = expr.evaluate(pA);
          Object b = expr.evaluate(pB);
          int cmp;
          if (a == null || b == null) {
            cmp = a == null ? (b == null ? 0 : 1) : -1;
          }
          else {
            if (pDirectives[i].isIgnoreCase() && a instanceof String && b instanceof String) {
              a = ((String) a).toLowerCase();
              b = ((String) b).toLowerCase();
            }
            cmp = QueryImpl.compareValues(a, b);
            if (pDirectives[i].getDirection() == SortDirective.DIR_DESCENDING) {
              cmp = -cmp;
            }
          }
          if (cmp != 0) {
            return cmp;
          }
        }
        return 0;
      }
    });
  }
}

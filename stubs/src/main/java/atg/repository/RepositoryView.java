/*
 * Stand-in for the platform's repository view: the items of one item
 * descriptor (with its sub-types), queried, sorted, ranged and counted.
 * A query that finds nothing returns null.
 */
package atg.repository;

public interface RepositoryView {

  /** Returns the view's name: its item descriptor's. */
  String getViewName();

  /** Returns the view's item descriptor. */
  RepositoryItemDescriptor getItemDescriptor() throws RepositoryException;

  /** Returns a builder of queries for this view. */
  QueryBuilder getQueryBuilder();

  RepositoryItem[] executeQuery(Query pQuery) throws RepositoryException;

  RepositoryItem[] executeQuery(Query pQuery, int pStartIndex) throws RepositoryException;

  RepositoryItem[] executeQuery(Query pQuery, int pStartIndex, int pEndIndex) throws RepositoryException;

  RepositoryItem[] executeQuery(Query pQuery, SortDirectives pSortDirectives) throws RepositoryException;

  RepositoryItem[] executeQuery(Query pQuery, int pStartIndex, SortDirectives pSortDirectives)
    throws RepositoryException;

  RepositoryItem[] executeQuery(Query pQuery, int pStartIndex, int pEndIndex,
    SortDirectives pSortDirectives) throws RepositoryException;

  RepositoryItem[] executeQuery(Query pQuery, QueryOptions pQueryOptions) throws RepositoryException;

  /** Returns the number of items that meet the query. */
  int executeCountQuery(Query pQuery) throws RepositoryException;
}

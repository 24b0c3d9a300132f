/*
 * Stand-in for the platform's query builder: creates the expressions and
 * queries that a view executes.
 */
package atg.repository;

public interface QueryBuilder {

  // The module also passes these codes as literal numbers (4 for EQUALS, 9 for a lower bound).
  int EQUALS = 4;
  int NOT_EQUALS = 5;
  int LESS_THAN = 6;
  int GREATER_THAN = 7;
  int LESS_THAN_OR_EQUALS = 8;
  int GREATER_THAN_OR_EQUALS = 9;

  int CONTAINS = 10;
  int STARTS_WITH = 11;
  int ENDS_WITH = 12;

  /** A property of the items. */
  QueryExpression createPropertyQueryExpression(String pPropertyName) throws RepositoryException;

  /** A property of the item or items that another expression gives. */
  QueryExpression createPropertyQueryExpression(QueryExpression pParent, String pPropertyName)
    throws RepositoryException;

  /** A constant value. */
  QueryExpression createConstantQueryExpression(Object pValue) throws RepositoryException;

  /** The number of members of a collection expression. */
  QueryExpression createCountQueryExpression(QueryExpression pCollection) throws RepositoryException;

  /** Compares two expressions with one of EQUALS ... GREATER_THAN_OR_EQUALS. */
  Query createComparisonQuery(QueryExpression pLeft, QueryExpression pRight, int pOperation)
    throws RepositoryException;

  /** Matches a text with CONTAINS, STARTS_WITH or ENDS_WITH. */
  Query createPatternMatchQuery(QueryExpression pProperty, QueryExpression pPattern, int pOperation)
    throws RepositoryException;

  /** Matches a text with CONTAINS, STARTS_WITH or ENDS_WITH, ignoring case if asked. */
  Query createPatternMatchQuery(QueryExpression pProperty, QueryExpression pPattern, int pOperation,
    boolean pIgnoreCase) throws RepositoryException;

  /** True when the collection includes the value. */
  Query createIncludesQuery(QueryExpression pCollection, QueryExpression pValue)
    throws RepositoryException;

  /** True when the collection includes any of the values. */
  Query createIncludesAnyQuery(QueryExpression pCollection, QueryExpression pValues)
    throws RepositoryException;

  /** True when the collection includes all the values. */
  Query createIncludesAllQuery(QueryExpression pCollection, QueryExpression pValues)
    throws RepositoryException;

  /** True when an item of the collection meets the query. */
  Query createIncludesItemQuery(QueryExpression pCollection, Query pQuery) throws RepositoryException;

  /** True when the text includes the search text, case ignored (format and score are not used). */
  Query createTextSearchQuery(QueryExpression pProperty, QueryExpression pSearchString,
    QueryExpression pSearchStringFormat, QueryExpression pMinScore) throws RepositoryException;

  /** Restricts a query to the items that the context rules let through. */
  Query addContextMembershipFilters(Query pQuery, ContextFilteringRules pRules) throws RepositoryException;

  /** True when the expression has no value. */
  Query createIsNullQuery(QueryExpression pProperty) throws RepositoryException;

  /** True for items of the given ids. */
  Query createIdMatchingQuery(String[] pIds) throws RepositoryException;

  /** True for all items. */
  Query createUnconstrainedQuery() throws RepositoryException;

  /** The negation of a query. */
  Query createNotQuery(Query pQuery) throws RepositoryException;

  /** True when all queries are. */
  Query createAndQuery(Query[] pQueries) throws RepositoryException;

  /** True when any query is. */
  Query createOrQuery(Query[] pQueries) throws RepositoryException;
}

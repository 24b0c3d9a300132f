/*
 * Stand-in for the platform's query builder: creates the in-memory queries
 * and expressions of this package.
 */
package atg.repository.query;

import atg.repository.ContextFilteringRules;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;

public class QueryBuilderImpl implements QueryBuilder {

  public QueryExpression createPropertyQueryExpression(String pPropertyName) {
    return new PropertyQueryExpression(null, pPropertyName);
  }

  public QueryExpression createPropertyQueryExpression(QueryExpression pParent, String pPropertyName) {
    return new PropertyQueryExpression(pParent, pPropertyName);
  }

  public QueryExpression createConstantQueryExpression(Object pValue) {
    return new ConstantQueryExpression(pValue);
  }

  public QueryExpression createCountQueryExpression(QueryExpression pCollection) {
    return new CountQueryExpression(pCollection);
  }

  public Query createComparisonQuery(QueryExpression pLeft, QueryExpression pRight, int pOperation)
    throws RepositoryException {
    if (pOperation < EQUALS || pOperation > GREATER_THAN_OR_EQUALS) {
      throw new RepositoryException("Unknown comparison " + pOperation);
    }
    return new QueryImpl(QueryImpl.COMPARISON, pLeft, pRight, pOperation);
  }

  public Query createPatternMatchQuery(QueryExpression pProperty, QueryExpression pPattern, int pOperation)
    throws RepositoryException {
    return createPatternMatchQuery(pProperty, pPattern, pOperation, false);
  }

  public Query createPatternMatchQuery(QueryExpression pProperty, QueryExpression pPattern, int pOperation,
    boolean pIgnoreCase) throws RepositoryException {
    if (pOperation != EQUALS && (pOperation < CONTAINS || pOperation > ENDS_WITH)) {
      throw new RepositoryException("Unknown pattern match " + pOperation);
    }
    QueryImpl query = new QueryImpl(QueryImpl.PATTERN, pProperty, pPattern, pOperation);
    query.setIgnoreCase(pIgnoreCase);
    return query;
  }

  public Query createIncludesQuery(QueryExpression pCollection, QueryExpression pValue) {
    return new QueryImpl(QueryImpl.INCLUDES, pCollection, pValue, 0);
  }

  public Query createIncludesAnyQuery(QueryExpression pCollection, QueryExpression pValues) {
    return new QueryImpl(QueryImpl.INCLUDES_ANY, pCollection, pValues, 0);
  }

  public Query createIncludesAllQuery(QueryExpression pCollection, QueryExpression pValues) {
    return new QueryImpl(QueryImpl.INCLUDES_ALL, pCollection, pValues, 0);
  }

  public Query createIncludesItemQuery(QueryExpression pCollection, Query pQuery) {
    QueryImpl query = new QueryImpl(QueryImpl.INCLUDES_ITEM, new Query[] { pQuery });
    query.mLeft = pCollection;
    return query;
  }

  /**
   * This stub ignores the search string format and the minimum score and makes a case-insensitive
   * CONTAINS pattern match, unlike the platform, which builds a full-text search query.
   */
  public Query createTextSearchQuery(QueryExpression pProperty, QueryExpression pSearchString,
    QueryExpression pSearchStringFormat, QueryExpression pMinScore) throws RepositoryException {
    return createPatternMatchQuery(pProperty, pSearchString, CONTAINS, true);
  }

  public Query addContextMembershipFilters(Query pQuery, ContextFilteringRules pRules) {
    return new QueryImpl(pQuery, pRules);
  }

  public Query createIsNullQuery(QueryExpression pProperty) {
    return new QueryImpl(QueryImpl.IS_NULL, pProperty, null, 0);
  }

  public Query createIdMatchingQuery(String[] pIds) {
    return new QueryImpl(pIds);
  }

  public Query createUnconstrainedQuery() {
    return new QueryImpl(QueryImpl.UNCONSTRAINED, new Query[0]);
  }

  public Query createNotQuery(Query pQuery) {
    return new QueryImpl(QueryImpl.NOT, new Query[] { pQuery });
  }

  public Query createAndQuery(Query[] pQueries) {
    return new QueryImpl(QueryImpl.AND, pQueries);
  }

  public Query createOrQuery(Query[] pQueries) {
    return new QueryImpl(QueryImpl.OR, pQueries);
  }
}

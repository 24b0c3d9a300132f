/*
 * Stand-in for the platform's query expression: a property, a constant or a
 * count that a query compares. evaluate gives its value for one item.
 */
package atg.repository;

public interface QueryExpression {

  /** Returns the expression's value for an item. */
  Object evaluate(RepositoryItem pItem);
}

/*
 * Stand-in for the platform's derivation expression: a part of a derived
 * property's definition that gives a value for a bean or item.
 */
package atg.repository.dp;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItemImpl;

public abstract class Expression {

  /** Returns the expression's value for a bean, map or item. */
  public abstract Object evaluate(Object pBean) throws RepositoryException;

  /** Returns the expression's value for an item. */
  public Object evaluate(RepositoryItemImpl pItem) throws RepositoryException {
    return evaluate((Object) pItem);
  }
}

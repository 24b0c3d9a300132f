/*
 * Stand-in for the platform's derivation method base class: computes a
 * derived property's value from its derivation's expressions.
 */
package atg.repository.dp;

import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.query.PropertyQueryExpression;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class DerivationMethodImpl {

  String mName;
  String mDisplayName;
  String mShortDescription;
  Derivation mDerivation;

  /** Returns the method's name. */
  public String getName() {
    return mName;
  }

  /** Sets the method's name. */
  public void setName(String pName) {
    mName = pName;
  }

  /** Returns the method's display name. */
  public String getDisplayName() {
    return mDisplayName;
  }

  /** Sets the method's display name. */
  public void setDisplayName(String pDisplayName) {
    mDisplayName = pDisplayName;
  }

  /** Returns the method's description. */
  public String getShortDescription() {
    return mShortDescription;
  }

  /** Sets the method's description. */
  public void setShortDescription(String pShortDescription) {
    mShortDescription = pShortDescription;
  }

  /** Returns the derivation that uses this method. */
  public Derivation getDerivation() {
    return mDerivation;
  }

  /** Sets the derivation that uses this method. */
  public void setDerivation(Derivation pDerivation) {
    mDerivation = pDerivation;
  }

  /** Returns the derived property's descriptor. */
  public RepositoryPropertyDescriptor getPropertyDescriptor() {
    return mDerivation == null ? null : mDerivation.getPropertyDescriptor();
  }

  /** Returns the derived value for an item. */
  public Object derivePropertyValue(RepositoryItemImpl pItem) throws RepositoryException {
    return derivePropertyValue((Object) pItem);
  }

  /** Returns the derived value for a bean, map or item. */
  public abstract Object derivePropertyValue(Object pBean) throws RepositoryException;

  /** Returns the problems of the derivation's definition; none here. */
  public List validate() {
    return new LinkedList();
  }

  /** Returns true when queries may name the derived property. */
  public boolean isQueryable() {
    return true;
  }

  /** Returns the value to give for a bean: the value as it is. */
  protected Object wrap(Object pBean, Object pValue) {
    return pValue;
  }

  /** Returns true for null, an empty text, collection or map. */
  protected boolean isEmpty(Object pValue) {
    return pValue == null || (pValue instanceof String && ((String) pValue).length() == 0)
      || (pValue instanceof Collection && ((Collection) pValue).isEmpty())
      || (pValue instanceof Map && ((Map) pValue).isEmpty());
  }

  /**
   * Returns the query expression read through a parent property, when the
   * derived property is queried as a sub-property of it.
   */
  protected QueryExpression rebuildExpression(QueryBuilder pBuilder, QueryExpression pExpression,
      PropertyQueryExpression pParentProperty, List pChildPropertyList) throws RepositoryException {
    if (pParentProperty == null || !(pExpression instanceof PropertyQueryExpression)) {
      return pExpression;
    }
    return pBuilder.createPropertyQueryExpression(pParentProperty,
      ((PropertyQueryExpression) pExpression).getPropertyName());
  }
}

/*
 * Stand-in for the platform's property expression of a derivation: a
 * property path (dotted) read from the item whose property is derived.
 */
package atg.repository.dp;

import atg.beans.DynamicBeans;
import atg.repository.ItemDescriptorImpl;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryPropertyDescriptor;

import java.util.ArrayList;
import java.util.List;

public class PropertyExpression extends Expression {

  String mPropertyPath;
  ItemDescriptorImpl mItemDescriptor;
  List<RepositoryPropertyDescriptor> mPath;

  public PropertyExpression(ItemDescriptorImpl pItemDescriptor, String pPropertyPath) {
    mItemDescriptor = pItemDescriptor;
    mPropertyPath = pPropertyPath.trim();
  }

  /** Returns the property path. */
  public String getPropertyPath() {
    return mPropertyPath;
  }

  /**
   * Finds the property descriptor of each step of the path.
   */
  public void resolve() throws RepositoryException {
    if (mPath != null) {
      return;
    }
    List<RepositoryPropertyDescriptor> path = new ArrayList<RepositoryPropertyDescriptor>();
    RepositoryItemDescriptor desc = mItemDescriptor;
    String[] names = mPropertyPath.split("\\.");
    for (int i = 0; i < names.length; i++) {
      if (!(desc instanceof ItemDescriptorImpl)) {
        throw new RepositoryException("Property path " + mPropertyPath + " does not go through items");
      }
      RepositoryPropertyDescriptor pd = ((ItemDescriptorImpl) desc).getRepositoryPropertyDescriptor(names[i]);
      if (pd == null) {
        throw new RepositoryException("No property " + names[i] + " in " + desc.getItemDescriptorName());
      }
      path.add(pd);
      desc = pd.getPropertyItemDescriptor() != null ? pd.getPropertyItemDescriptor() : pd.getComponentItemDescriptor();
    }
    mPath = path;
  }

  /** Returns the descriptor of the path's last property. */
  public RepositoryPropertyDescriptor getPropertyDescriptor() {
    try {
      resolve();
    }
    catch (RepositoryException exc) {
      return null;
    }
    return mPath.get(mPath.size() - 1);
  }

  /** Returns true when the path goes through the given property. */
  public boolean references(RepositoryPropertyDescriptor pDescriptor) {
    try {
      resolve();
    }
    catch (RepositoryException exc) {
      return false;
    }
    return mPath.contains(pDescriptor);
  }

  /** Returns the value of the path for a bean, map or item (null along the way gives null). */
  public Object evaluate(Object pBean) throws RepositoryException {
    if (pBean == null) {
      return null;
    }
    try {
      return DynamicBeans.getSubPropertyValue(pBean, mPropertyPath);
    }
    catch (Exception exc) {
      throw new RepositoryException("Cannot read " + mPropertyPath + ": " + exc, exc);
    }
  }

  /** Returns the query expression that reads the same path. */
  public QueryExpression toQueryExpression(QueryBuilder pBuilder) throws RepositoryException {
    return pBuilder.createPropertyQueryExpression(mPropertyPath);
  }

  public String toString() {
    return mPropertyPath;
  }
}

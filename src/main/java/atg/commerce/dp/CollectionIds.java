package atg.commerce.dp;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.dp.DerivationMethodImpl;
import atg.repository.dp.PropertyExpression;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A derivation method that computes the ids of the items of a collection property, such as a
 * product's ancestorCategoryIds from its ancestorCategories (the category term of the pricing
 * rules). An empty or missing collection gives an empty set.
 */
public class CollectionIds extends DerivationMethodImpl {

  /** Returns the ids of the items that the derivation's expression holds. */
  public Object derivePropertyValue(Object pBean) throws RepositoryException {
    Object value = ((PropertyExpression) getDerivation().getExpressionList().get(0)).evaluate(pBean);
    Set ids = new HashSet();
    if (value instanceof Collection) {
      for (Iterator iter = ((Collection) value).iterator(); iter.hasNext();)
        ids.add(((RepositoryItem) iter.next()).getRepositoryId());
    }
    return ids;
  }
}

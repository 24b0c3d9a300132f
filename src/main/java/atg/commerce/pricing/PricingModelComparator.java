package atg.commerce.pricing;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders promotions (and closeness qualifiers) by their priority property, lowest first; a
 * promotion without a priority counts as priority 0. Promotions of the same priority compare
 * equal, so a stable sort keeps their order.
 */
public class PricingModelComparator implements Comparator, Serializable
{
  public static String CLASS_VERSION = "$Id$";

  String mPriorityPropertyName = "priority";

  /** @param pName the promotion property that holds the priority */
  public void setPriorityPropertyName(String pName) {
    mPriorityPropertyName = pName;
  }

  /** @return the promotion property that holds the priority */
  public String getPriorityPropertyName() {
    return mPriorityPropertyName;
  }

  public int compare(Object pFirst, Object pSecond) {
    int first = getPriority(pFirst);
    int second = getPriority(pSecond);
    return (first < second) ? -1 : ((first == second) ? 0 : 1);
  }

  /**
   * @return the priority of the promotion, 0 if it has none
   */
  protected int getPriority(Object pPromotion) {
    if (!(pPromotion instanceof RepositoryItem))
      return 0;
    RepositoryItem promotion = (RepositoryItem)pPromotion;
    try {
      if (!promotion.getItemDescriptor().hasProperty(getPriorityPropertyName()))
        return 0;
    }
    catch (RepositoryException exc) {
      return 0;
    }
    Object priority = promotion.getPropertyValue(getPriorityPropertyName());
    return (priority instanceof Number) ? ((Number)priority).intValue() : 0;
  }
}

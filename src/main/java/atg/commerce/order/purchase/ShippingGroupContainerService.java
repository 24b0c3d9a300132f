package atg.commerce.order.purchase;

import atg.commerce.order.ShippingGroup;

import java.util.Collection;
import java.util.Iterator;

/**
 * The shipping group container of a user's purchase process, which also names new shipping
 * groups.
 */
public class ShippingGroupContainerService extends ShippingGroupMapContainer {

  /**
   * Names a new shipping group: the name the first of the initializers that is a
   * ShippingGroupMatcher gives it, made unique among the container's names by adding " (2)",
   * " (3)"...; null when no initializer names it.
   */
  public String getNewShippingGroupName(ShippingGroup pShippingGroup, Collection pInitializers) {
    String name = null;
    Iterator iter = (pInitializers == null) ? null : pInitializers.iterator();
    while (name == null && iter != null && iter.hasNext()) {
      Object initializer = iter.next();
      if (initializer instanceof ShippingGroupMatcher)
        name = ((ShippingGroupMatcher) initializer).getNewShippingGroupName(pShippingGroup);
    }
    if (name == null || name.length() == 0)
      return null;
    String unique = name;
    for (int i = 2; getShippingGroupNames().contains(unique); i++)
      unique = name + " (" + i + ")";
    return unique;
  }
}

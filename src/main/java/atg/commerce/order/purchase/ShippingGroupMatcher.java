package atg.commerce.order.purchase;

import atg.commerce.order.ShippingGroup;

/**
 * This interface is used to not only organize the shipping groups into 
 * various categories, but it can be used to associate a ShippingGroup with
 * an existing ShippingGroup in the purchase process.
 *
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/ShippingGroupMatcher.java#2 $$Change: 890057 $
 */
public interface ShippingGroupMatcher
{
  /**
   * Implicitly public, static and final like any interface field, and inherited by every
   * implementer. An empty String from matchShippingGroup marks the case where
   * getNewShippingGroupName supplies a hint name, so an implementation should keep both methods
   * consistent about what counts as a match.
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/ShippingGroupMatcher.java#2 $$Change: 890057 $";
  
  /**
   * This is the top-level method which can classify the ShippingGroup in
   * different categories, such as shippingGroup belonging to the cart, or 
   * belonging to the profile.
   *
   * @param pShippingGroup the shipping group to be matched.
   * @param pContainer The container to use in the matching
   * process.  It is expected that this container is a repository
   * of existing shipping groups, which can include the cart
   * or the profile.  It should also be NOT NULL.
   * @return String a String which represents the name of the shipping
   * group as it belongs to the ShippingGroupMapContainer.  It need
   * not be prepared to be able to handle a null String, or the hintName
   * a ShippingGroup.  If no shipping groups are found matching the
   * criteria, an empty String should be returned.
   */
  public String matchShippingGroup(ShippingGroup pShippingGroup,
                                   ShippingGroupMapContainer pContainer);
  
  /**
   * This method returns a String which represents the name which should
   * be assigned as a hint when a new shipping group should be created.
   *
   * @param pShippingGroup the ShippingGroup which does not have a shipping group
   * "match" in the ShippingGroupMapContainer.
   * @return a String which represents the name that you want to submit to the
   * ShippingGroupMapContainer when asking for a new ShippingGroup.
   */  
  public String getNewShippingGroupName(ShippingGroup pShippingGroup);
}

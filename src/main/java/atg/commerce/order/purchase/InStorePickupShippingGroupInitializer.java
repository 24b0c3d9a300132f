package atg.commerce.order.purchase;

import atg.commerce.CommerceException;
import atg.commerce.order.InStorePickupShippingGroup;
import atg.commerce.order.ShippingGroup;
import atg.core.i18n.LayeredResourceBundle;
import atg.nucleus.GenericService;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.userprofiling.Profile;

import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;

/**
 *  ShippingGroupInitializer and ShippingGroupMatcher for InStorePickupShippingGroups.
 *  New in-store pickup shipping groups are named by their location id, and are
 *  matched against the InStorePickupShippingGroups in a ShippingGroupMapContainer
 *  by comparing their properties.
 */

public class InStorePickupShippingGroupInitializer 
extends GenericService
  implements ShippingGroupInitializer, ShippingGroupMatcher {
  
  //-------------------------------------
  /** Class version self description */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/"+
      "InStorePickupShippingGroupInitializer.java#3 $$Change: 890057 $";

  /**
   * Only MY_RESOURCE_NAME is loaded into a bundle here; this name is not read in this class.
   */
  static final String MY_RESOURCE_NAME = "atg.commerce.order.purchase.PurchaseProcessResources";
  static final String USER_RESOURCE_NAME = "atg.commerce.order.purchase.UserMessages";
  /**
   * Loaded once when the class is loaded, using the licensed default locale. Every instance
   * therefore shares one bundle, whatever the request's locale.
   */
  private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  /**
   *  Empty constructor.
   */
  public InStorePickupShippingGroupInitializer() {
  }
  
  /**
   *  Does nothing; this initializer adds no shipping groups to the
   *  given ShippingGroupMapContainer.
   *  @param pProfile - The profile of the current user.
   *  @param pShippingGroupMapContainer - The ShippingGroupMapContainer.
   *  @param pRequest - The DynamoHttpServletRequest object connected to this request.
   *  @exception ShippingGroupInitializationException
   *
   */
public void initializeShippingGroups(Profile pProfile, 
                                       ShippingGroupMapContainer pShippingGroupMapContainer, 
                                       DynamoHttpServletRequest pRequest) 
  throws ShippingGroupInitializationException {
  }

  /**
   *  Returns the location id of an InStorePickupShippingGroup as its name,
   *  or null for any other shipping group.
   */
  public String getNewShippingGroupName(ShippingGroup pShippingGroup) {
    // A null argument fails instanceof, so both null and non-pickup groups fall through to the
    // null return.
    if (pShippingGroup instanceof InStorePickupShippingGroup) {
      // The location id becomes the container key. Two pickup groups for the same location
      // therefore get the same name.
      return ((InStorePickupShippingGroup) pShippingGroup).getLocationId();
    }
    // Null signals that this initializer does not name this kind of shipping group.
    return null;
  }
  
  /**
   *  This method matches an InStorePickupShippingGroup with another InStorePickupShippingGroup
   *  instance that is contained within the ShippingGroupMapContainer. Each
   *  InStorePickupShippingGroup within the ShippingGroupMapContainer is compared with the
   *  new one using doPropertiesMatch, and the name of the first one whose properties
   *  match is returned.
   *  <P>
   *  NOTE:
   *  <UL>
   *  <LI>Any custom implementation of the ShippingGroupMatcher should always
   *  ensure that the ShippingGroupMapContainer not be modified in any way by
   *  this or any similar method.
   *  </UL>
   *  @param pNewShippingGroup - The new InStorePickupShippingGroup to attempt to find a match
   *  for
   *  @param pShippingGroupMapContainer - The ShippingGroupMapContainer to search.
   *  @return String - The name of the matching InStorePickupShippingGroup stored in the
   *  ShippingGroupMapContainer, or null if no match has been found.
   */
public String matchShippingGroup(ShippingGroup pNewShippingGroup, 
                                 ShippingGroupMapContainer pShippingGroupMapContainer) {

    // Only pickup groups are matched; for any other type this matcher reports no match rather than
    // failing.
    if (!(pNewShippingGroup instanceof InStorePickupShippingGroup)) return null;
    
    // Get the list of existing ShippingGroups in the Order.
    Set shippingGroupNames = pShippingGroupMapContainer.getShippingGroupNames();
    // Declared outside the loop because it must still hold the matched name after the loop ends.
    String shippingGroupName = null;

    // A container with no name set is treated as empty: no match.
    if (shippingGroupNames == null) return null;
    
    // Cast the new ShippingGroup so that we can access those methods from the extension classes.
    String newLocationId = 
      ((InStorePickupShippingGroup) pNewShippingGroup).getLocationId();
    
    // Attempt to locate an InStorePickupShippingGroup in the ShippingGroupMapContainer
    // whose properties match the new ShippingGroup.
    boolean matchFound = false;
    // Only reads the container. Matchers must not modify it.
    Iterator nameIter = shippingGroupNames.iterator();
    // The loop stops on the first match, before next() is called again. The name of the matching
    // group is therefore left in shippingGroupName. With several matching groups, which one wins
    // depends on the set's iteration order.
    while (nameIter.hasNext() && !matchFound) {
      shippingGroupName = (String) nameIter.next();
     
      // The container can hold groups of other types. Those are skipped, not compared.
      ShippingGroup thisShippingGroup = 
        pShippingGroupMapContainer.getShippingGroup(shippingGroupName);
      
      // Check the two ShippingGroup objects for compatibility.
      if (thisShippingGroup instanceof InStorePickupShippingGroup) {
        
        String locationId = ((InStorePickupShippingGroup)thisShippingGroup).getLocationId();

        // A CommerceException during comparison is logged and leaves matchFound false. The search
        // then moves on to the next group instead of aborting.
        try {
          matchFound = ((InStorePickupShippingGroup)thisShippingGroup).doPropertiesMatch((InStorePickupShippingGroup)pNewShippingGroup);
        }
        catch (CommerceException ce) {
          if (isLoggingError()) logError(ce);
        }
      
      }
    }// end while  
     
    // Without this check, the last name visited would be returned even when nothing matched.
    if (matchFound) return shippingGroupName;
    
    return null;
  }

  
};

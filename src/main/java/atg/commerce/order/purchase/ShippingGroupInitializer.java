package atg.commerce.order.purchase;

import atg.servlet.DynamoHttpServletRequest;
import atg.userprofiling.Profile;

/**
 * This interface represents an object that can attempt to initialize the 
 * shipping groups in a ShippingGroupMapContainer.  This interface is very 
 * generic, so it could potentially be used to initialize shipping groups in 
 * a variety of different ways.
 *
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/ShippingGroupInitializer.java#2 $$Change: 890057 $
 */
public interface ShippingGroupInitializer
{
  /**
   * As an interface field this is implicitly public, static and final. Every implementing class
   * inherits it, so a class implementing this and another interface that also declares
   * CLASS_VERSION must qualify the name, and a class declaring its own field hides this one.
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/ShippingGroupInitializer.java#2 $$Change: 890057 $";

  /**
   * This is the top-level call for initializing a ShippingGroupMapContainer.
   *
   * @param pProfile The user's profile.
   * @param pShippingGroupMapContainer The object representing the 
   * current state of the user's shippingGroups.
   * @param pRequest the DynamoHttpServletRequest which can be used to
   * initialize the ShippingGroupMapContainer.
   * @exception ShippingGroupInitializationException Thrown when the method cannot
   * initialize the ShippingGroupMapContainer for whatever reason.
   */
  public void initializeShippingGroups(Profile pProfile,
                                       ShippingGroupMapContainer pShippingGroupMapContainer,
                                       DynamoHttpServletRequest pRequest)
    throws ShippingGroupInitializationException;
}

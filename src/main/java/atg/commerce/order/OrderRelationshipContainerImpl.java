/*
 * Keeps at most one OrderRelationship in a single field. Adding fills the empty slot, getting
 * returns the stored relationship, removing returns and clears it, and the count reports 0 or 1. A
 * null argument, a second add and any get or remove on an empty container each throw an exception,
 * with message text looked up in the OrderResources bundle that is loaded once for the class.
 */
package atg.commerce.order;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;

import java.util.ResourceBundle;

/**
 * A container of OrderRelationship.  This class holds at most one
 * relationship to an Order.
 *
 * Please refer to the documentation of the Commerce API for more details.
 *
 */
public class OrderRelationshipContainerImpl implements OrderRelationshipContainer {

  //-----------------------------------
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/OrderRelationshipContainerImpl.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Resource Bundle
  //-------------------------------------
  /** My resource name */
  static final String MY_RESOURCE_NAME =
    "atg.commerce.order.OrderResources";
  
  /** Cached application resource bundle */
  private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(MY_RESOURCE_NAME,
                                                                                  LangLicense.getLicensedDefault());

  //-------------------------------------
  private OrderRelationship mOrderRelationship = null;

  //-------------------------------------
  /**  Add an OrderRelationship object to this container */
  public void addOrderRelationship(OrderRelationship pOrderRelationship)
    throws DuplicateRelationshipException, InvalidParameterException {

    // Null is rejected before the slot is checked; otherwise storing null would look like success
    // but leave the container empty with a count of 0.
    if (pOrderRelationship == null) {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderRelationship",
                                                                       MY_RESOURCE_NAME,
                                                                       sResourceBundle));
    }

    // The first relationship stays; a second add throws even if it passes the same object again,
    // and the stored one is left unchanged.
    if (mOrderRelationship == null) {
      mOrderRelationship = pOrderRelationship;
    } else {
      // The message argument is the id of the rejected relationship, not the id of the stored one.
      Object [] msgArgs = { pOrderRelationship.getId() };
      throw new DuplicateRelationshipException(ResourceUtils.getMsgResource("DuplicateOrderRelationship",
                                                                            MY_RESOURCE_NAME,
                                                                            sResourceBundle,
                                                                            msgArgs));
    }

  }

  //-------------------------------------
  /**  Remove an OrderRelationship object from this container */
  public OrderRelationship removeOrderRelationship()
    throws RelationshipNotFoundException, InvalidParameterException {
    // Going through getOrderRelationship means that on an empty container
    // RelationshipNotFoundException is thrown before the field is touched, instead of null being
    // returned.
    OrderRelationship rel = getOrderRelationship();
    // Once cleared, the count drops to 0 and the next add succeeds.
    mOrderRelationship = null;
    return rel;
  }

  //-------------------------------------
  /**  Retrieve associated OrderRelationship */
  public OrderRelationship getOrderRelationship()
    throws RelationshipNotFoundException, InvalidParameterException {

    if (mOrderRelationship != null) {
      return mOrderRelationship;
    } else {
      // An empty container is reported by this exception rather than by null, so callers that only
      // need to test presence should use getOrderRelationshipCount.
      throw new RelationshipNotFoundException(ResourceUtils.getMsgResource("OrderRelationshipNotFound",
                                                                           MY_RESOURCE_NAME,
                                                                           sResourceBundle));
    }
  }
  
  //-------------------------------------
  /**  Returns the number of associated OrderRelationships */
  public int getOrderRelationshipCount() {
    // For example, after one add this returns 1, and after a following remove it returns 0.
    return ((mOrderRelationship == null) ? 0 : 1);
  }
  
}

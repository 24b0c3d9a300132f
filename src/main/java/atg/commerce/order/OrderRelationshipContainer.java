package atg.commerce.order;

import java.io.Serializable;

/**
 * A container of OrderRelationship.  This interface is implemented
 * by objects that maintain relationships to Orders.
 *
 * Please refer to the documentation of the Commerce API for more details.
 *
 */
public interface OrderRelationshipContainer extends Serializable {

  //-----------------------------------
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/OrderRelationshipContainer.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**  Add an OrderRelationship object to this container */
  public void addOrderRelationship(OrderRelationship pOrderRelationship)
    throws DuplicateRelationshipException, InvalidParameterException;

  //-------------------------------------
  /**  Remove an OrderRelationship object from this container */
  public OrderRelationship removeOrderRelationship()
    throws RelationshipNotFoundException, InvalidParameterException;

  //-------------------------------------
  /**  Retrieve associated OrderRelationship */
  public OrderRelationship getOrderRelationship()
    throws RelationshipNotFoundException, InvalidParameterException;
  
  //-------------------------------------
  /**  Returns the number of associated OrderRelationships */
  public int getOrderRelationshipCount();

}

package atg.commerce.order;

/**
 * A relationship lists the orders that created this order.  An order can have 0 to 1 orders creating it.
 *
 * Please refer to the documentation of the Commerce API for more details.
 *
 */
public interface OrderRelationship extends Relationship {

  //-----------------------------------
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/OrderRelationship.java#2 $$Change: 890057 $";

  //-------------------------------------
  /** @return the order that this relationship points to */
  public Order getOrder();
  
  //-------------------------------------
  /** Set the order that this relationship points to */
  public void setOrder(Order pOrder);

  //-------------------------------------
  /** Return the amount that the given order amount in this relationship */
  public double getAmount();

  //-------------------------------------
  /** Set the amount that the given order amount in this relationship */
  public void setAmount(double pAmount);

}

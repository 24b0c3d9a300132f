package atg.commerce.order;

import atg.commerce.messaging.CommerceMessageImpl;

/**
 * A message that carries the previous order and the new order. Either one may be null.
 */
public class SwitchOrder extends CommerceMessageImpl {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/SwitchOrder.java#2 $$Change: 890057 $";


  //-------------------------------------
  /**
   * SwitchOrder constructor
   **/
  public SwitchOrder()
  {
    super();
  }

  //-------------------------------------
  // property: OldOrder
  Order mOldOrder;
  
  /**
   * Set the OldOrder property
   * @beaninfo
   *       description: Old order
   **/
  public void setOldOrder(Order pOldOrder) {
    mOldOrder = pOldOrder;
  }
  /**
   * Get the OldOrder property
   **/
  public Order getOldOrder() {
    return mOldOrder;
  }

  //-------------------------------------
  // property: Order
  Order mNewOrder;
  
  /**
   * Set the Order property
   * @beaninfo
   *       description: Order that has changed
   **/
  public void setOrder(Order pNewOrder) {
    // The property is named Order, but the value is kept in mNewOrder; the getOrder and setOrder
    // pair refers to the new order.
    mNewOrder = pNewOrder;
  }
  /**
   * Get the Order property
   **/
  public Order getOrder() {
    return mNewOrder;
  }


  //-------------------------------------
  /** 
   * Type of the SwitchOrder object
   */
  public static final String TYPE = "atg.commerce.order.SwitchOrder";

  //-------------------------------------
  /** 
   * Get the type of the CommerceMessage
   */
  public String getType(){
    // Every instance reports the same fixed TYPE constant.
    return TYPE;
  }
  
  //-------------------------------------
  /** 
   * Description of the SwitchOrder
   */
  public String toString(){
    StringBuffer sb = new StringBuffer();
    sb.append("SwitchOrder:\n");
    // Null orders are left out of the output. With both null, the result is only the header line.
    if (getOldOrder() != null) {
      sb.append("    Old Order  = " + getOldOrder().getId() + "\n");
    }
    if (getOrder() != null) {
      sb.append("    New Order  = " + getOrder().getId() + "\n");
    }
    return sb.toString();
    
  }

} // end of class SwitchOrder

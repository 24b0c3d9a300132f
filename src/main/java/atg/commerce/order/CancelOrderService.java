package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.commerce.fulfillment.GenericRemove;
import atg.commerce.fulfillment.Modification;
import atg.commerce.fulfillment.ModifyOrder;
import atg.commerce.messaging.MessageSender;
import atg.commerce.states.StateDefinitions;
import atg.nucleus.GenericService;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import javax.jms.JMSException;

/**
 * Decides per order whether to ignore it, delete it, or send a cancel message, checking in that
 * order.
 */
public class CancelOrderService 
  extends GenericService
{
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CancelOrderService.java#2 $$Change: 890057 $";
  //-------------------------------------
  ///////////////////////////////////////
  // Constants
  ///////////////////////////////////////

  /**
   * This value is returned by cancelOrder when the specified order was not cancelled.
   */
  public static final int ORDER_IGNORED = 1;
  /**
   * This value is returned by cancelOrder when the specified order was deleted.
   */
  public static final int ORDER_DELETED = 2;
  /**
   * This value is returned by cancelOrder when a cancel message has 
   * been sent for the specified order.
   */
  public static final int CANCEL_MESSAGE_SENT = 3;

  /**
   * Only the starting value of shoppingCartPath; it is copied when an instance is created.
   */
  public String SHOPPING_CART_PATH = "/atg/commerce/ShoppingCart";

  //-------------------------------------
  ///////////////////////////////////////
  // Properties
  ///////////////////////////////////////

  //-------------------------------------
  // property: orderManager
  private OrderManager mOrderManager;

  /**
   * Set the orderManager property.  This is used to load the Order 
   * when the cancelOrder method is called with an Order id.
   * 
   */
  public void setOrderManager(OrderManager pOrderManager)
  {
    mOrderManager = pOrderManager;
  }
  
  /**
   * Return the orderManager property.  This is used to load the Order 
   * when the cancelOrder method is called with an Order id.
   * 
   */
  public OrderManager getOrderManager()
  {
    return mOrderManager;
  }

  //-------------------------------------
  // property: messageSender
  private MessageSender mMessageSender;

  /**
   * Set the messageSender property.  This is used to send 
   * a cancel message if the order is in neither an ignore nor a delete state.
   * 
   */
  public void setMessageSender(MessageSender pMessageSender)
  {
    mMessageSender = pMessageSender;
  }
  
  /**
   * Return the messageSender property.  This is used to send 
   * a cancel message if the order is in neither an ignore nor a delete state.
   * 
   */
  public MessageSender getMessageSender()
  {
    return mMessageSender;
  }
  
  //-------------------------------------
  // property: messageSourceName
  private String mMessageSourceName;

  /**
   * Set the messageSourceName property.
   * 
   */
  public void setMessageSourceName(String pMessageSourceName)
  {
    mMessageSourceName = pMessageSourceName;
  }
  
  /**
   * Return the messageSourceName property.
   * 
   */
  public String getMessageSourceName()
  {
    return mMessageSourceName;
  }



  /**
   * An array of order states that do not require a cancellation.
   */
  private String[] mIgnoreStates;

  /**
   * Set the ignoreStates property.  If the order is in one of these states
   * then the cancellation method call will do nothing.
   */
  public void setIgnoreStates(String[] pIgnoreStates) {
    mIgnoreStates = pIgnoreStates;
  }

  /**
   * Return the ignoreStates property.  If the order is in one of these states
   * then the cancellation method call will do nothing.
   */
  public String[] getIgnoreStates() {
    return mIgnoreStates;
  }
  
  /**
   * An array of order states that do not require any underlying orders in 
   * the fulfillment system to be cancelled and so should be deleted instead.
   */
  private String[] mDeleteStates;

  /**
   * Set the deleteStates property.  An array of order states that do not 
   * require any underlying orders in the fulfillment system to be cancelled 
   * and so should be deleted instead.
   */
  public void setDeleteStates(String[] pDeleteStates) {
    mDeleteStates = pDeleteStates;
  }

  /**
   * Returns the deleteStates property.  An array of order states that do 
   * not require any underlying orders in the fulfillment system to be 
   * cancelled and so should be deleted instead.
   */
  public String[] getDeleteStates() {
    return mDeleteStates;
  }
  /** The shoppingCartPath property. */
  private String mShoppingCartPath = SHOPPING_CART_PATH;

  /**
   * Set the shoppingCartPath property.
   */
  public void setShoppingCartPath (String pShoppingCartPath) {
    mShoppingCartPath = pShoppingCartPath;
  }

  /**
   * Return the shoppingCartPath property.
   */
  public String getShoppingCartPath () {
    return mShoppingCartPath;
  }



  //-------------------------------------
  ///////////////////////////////////////
  // Methods
  ///////////////////////////////////////


  /**
   * This will cancel the order if it has not been committed to the fulfillment system,
   * and will request a cancellation if it has.
   *
   * @param pOrderId an <code>String</code> value
   * @return an <code>int</code> value indicating what was done.
   */
  public int cancelOrder(String pOrderId)
       throws CommerceException
  {
    // Null state arrays make the full form use the configured ignoreStates and deleteStates.
    return cancelOrder (pOrderId, null, null);
  }

  /**
   * This will cancel the order if it has not been committed to the fulfillment system,
   * and will request a cancellation if it has.
   *
   * @param pOrder an <code>Order</code> value
   * @return an <code>int</code> value indicating what was done.
   */
  public int cancelOrder(Order pOrder)
       throws CommerceException
  {
    return cancelOrder (pOrder, null, null);
  }
  
  /**
   * This will cancel the order if it has not been committed to the fulfillment system,
   * and will request a cancellation if it has.
   *
   * @param pOrderId an <code>String</code> value
   * @param pIgnoreStates an array of <code>String</code> values which we will ignore
   * @param pDeleteStates an array of <code>String</code> values which we will immediately delete
   * @return an <code>int</code> value indicating what was done.
   */
  public int cancelOrder (String pOrderId, String[] pIgnoreStates, String[] pDeleteStates)
       throws CommerceException
  {
    // Needs orderManager to be set.
    Order order = getOrderManager().loadOrder(pOrderId);
    
    return cancelOrder (order, pIgnoreStates, pDeleteStates);
  }


  /**
   * This will cancel the order if it has not been committed to the fulfillment system,
   * and will request a cancellation if it has.
   *
   * @param pOrder an <code>Order</code> value
   * @param pIgnoreStates an array of <code>String</code> values which we will ignore
   * @param pDeleteStates an array of <code>String</code> values which we will immediately delete
   * @return an <code>int</code> value indicating what was done.
   *
   * @exception CommerceException if an error occurs.
   */
  public int cancelOrder(Order pOrder, String[] pIgnoreStates, String[] pDeleteStates)
       throws CommerceException
  {
    if (isLoggingDebug()) logDebug ("Cancelling order " + pOrder.getId());

    String[] ignoreStates = pIgnoreStates;
    String[] deleteStates = pDeleteStates;
    
    // Only null falls back to the configured states; an empty array is kept and matches no state.
    if (ignoreStates == null) ignoreStates = getIgnoreStates(); 
    if (deleteStates == null) deleteStates = getDeleteStates(); 

    
    // Ignore is tested before delete, so a state listed in both is ignored.
    if (isOrderState (pOrder, ignoreStates))
    {
      if (isLoggingDebug()) logDebug ("Ignoring the order: " + pOrder.getId());
      return ORDER_IGNORED;
    }

    if (isOrderState (pOrder, deleteStates))
    {
      // Order is in a delete state - can delete.
      if (isLoggingDebug()) logDebug ("Deleting the order: " + pOrder.getId());
      deleteOrder (pOrder);
      return ORDER_DELETED;
    }

    // Any state in neither list, or with no state name, leads to a cancel message.
    requestOrderCancellation (pOrder);
    return CANCEL_MESSAGE_SENT;
  }



  //-------------------------------------
  // Deletes the given order, through the shopping cart if it holds the order.
  public void deleteOrder (Order pOrder)
       throws CommerceException
  {
    String orderId = pOrder.getId();
    
    OrderHolder shoppingCart = getShoppingCart();
    
    boolean deleted = false;
    
    // Outside a request there is no cart, so only the order manager removes the order.
    if (shoppingCart != null)
    {
      deleted = shoppingCart.deleteOrder (orderId);
    }
    
    // The order manager removes the order only when the cart did not delete it, so it is never
    // removed by both.
    if (false == deleted)
    {
      getOrderManager().removeOrder(orderId);
    }
    
  }

  //-------------------------------------
  // Returns the shopping cart
  public OrderHolder getShoppingCart ()
  {
    DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
    
    if (request != null)
    {
      // The cast throws ClassCastException if the component at shoppingCartPath is not an
      // OrderHolder.
      OrderHolder cart = (OrderHolder)request.resolveName (getShoppingCartPath(), false);
      
      if (cart != null)
      {
        return cart;
      }
    }
    
    return null;
  }


  //-------------------------------------
  // Creates and sends a cancellation message.
  public void requestOrderCancellation (Order pOrder)
      throws CommerceException
  {
    if (isLoggingDebug())
    {
      logDebug ("Requesting the cancellation of order " + pOrder.getId() + 
                " by sending a message.");
    }
    
    try
    {
      ModifyOrder message = new ModifyOrder();
      GenericRemove gr = new GenericRemove();
      Modification[] mods = { gr };
        
      // target type of the whole order
      gr.setTargetType(Modification.TARGET_ORDER);
      gr.setTargetId(pOrder.getId());
      message.setOrderId(pOrder.getId());
      message.setModifications(mods);
      message.setSource(getMessageSourceName());
      // Source and original source are both set to messageSourceName, marking this service as the
      // start of the request.
      message.setOriginalSource(getMessageSourceName());
      // The message's own id is its original id, because no earlier message led to it.
      message.setOriginalId(message.getId());
      
      MessageSender sender = getMessageSender();

      sender.sendCommerceMessage(message);
    }
    catch (JMSException jms)
    {
      // JMS failures are wrapped, so callers only handle CommerceException.
      throw new CommerceException (jms);
    }

  }

  //-------------------------------------
  // Return true if the order is in one of the specified states.
  protected boolean isOrderState (Order pOrder, String[] pStates)
  {
    // A null list matches no state.
    if (pStates == null) return false;
    int stateInt = pOrder.getState();
    String state = StateDefinitions.ORDERSTATES.getStateString(stateInt);
    
    if (isLoggingDebug())
    {
      logDebug ("State for order " + pOrder.getId() + " is " + state);
    }
    
    // A state number with no state name never matches.
    if (state == null) return false;
    
    for (int i = 0; i < pStates.length; i++ )
    {
      // Names must match exactly, case included.
      if (state.equals (pStates[i]))
      {
        return true;
      }
    }
    
    return false;
  }

} // end of class

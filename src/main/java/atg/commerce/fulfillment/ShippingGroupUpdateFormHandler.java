package atg.commerce.fulfillment;

import atg.commerce.messaging.MessageSender;
import atg.commerce.order.OrderManager;
import atg.droplet.DropletException;
import atg.droplet.GenericFormHandler;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.ServletException;

/**
 * This form handler sends a ModifyOrderNotification carrying a
 * ShippingGroupUpdate modification through the configured MessageSender.
 *
 */
public class ShippingGroupUpdateFormHandler
  extends GenericFormHandler
{
  //-------------------------------------
  // class version string
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/fulfillment/ShippingGroupUpdateFormHandler.java#2 $$Change: 890057 $";

  //----------------------------------------
  // Constants

  /** Form exception id "cantSendShippingGroupUpdate" */
  public static final String CANT_SEND_SHIPPING_GROUP_UPDATE = "cantSendShippingGroupUpdate";

  //----------------------------------------
  // Members

  //-------------------------------------
  // Property: OrderManager
  private OrderManager mOrderManager;
  /**
   *
   * Set the OrderManager property.
   * @param pOrderManager
   **/
  public void setOrderManager(OrderManager pOrderManager)
  { mOrderManager=pOrderManager; }
  /**
   *
   * @return mOrderManager
   **/
  public OrderManager getOrderManager()
  { return mOrderManager; }

  //-------------------------------------
  // Property: OrderId
  private String mOrderId;
  /**
   *
   * Set the OrderId property.
   * @param pOrderId
   **/
  public void setOrderId(String pOrderId)
  { mOrderId=pOrderId; }
  /**
   *
   * @return mOrderId
   **/
  public String getOrderId()
  { return mOrderId; }

  /**
   * Delivers the notification. If it is unset, the send fails and the handler records a form
   * exception.
   */
  private MessageSender mMessageSender;
  /**
   *
   * Set the MessageSender property.
   * @param pMessageSender
   **/
  public void setMessageSender(MessageSender pMessageSender)
  { mMessageSender=pMessageSender; }
  /**
   *
   * @return mMessageSender
   **/
  public MessageSender getMessageSender()
  { return mMessageSender; }

  private String mShippingGroupIdString;
  /**
   *
   * Set the ShippingGroupIdString property; also updates the ShippingGroupIdList.
   * @param pShippingGroupIdString
   **/
  public void setShippingGroupIdString(String pShippingGroupIdString)
  {
    // The string and list setters keep each other in step, so a form may post either one.
    mShippingGroupIdString=pShippingGroupIdString;
    // Splits on whitespace, so "sg1  sg2" becomes [sg1, sg2]. The string must not be null, because
    // StringTokenizer rejects null.
    mShippingGroupIdList = stringToList(mShippingGroupIdString);
  }
  /**
   *
   * @return mShippingGroupIdString
   **/
  public String getShippingGroupIdString()
  { return mShippingGroupIdString; }

  private List mShippingGroupIdList;
  /**
   *
   * Set the ShippingGroupIdList property; also updates the ShippingGroupIdString.
   * @param pShippingGroupIdList
   **/
  public void setShippingGroupIdList(List pShippingGroupIdList)
  {
    mShippingGroupIdList=pShippingGroupIdList;
    // Each id is followed by one space, so [sg1, sg2] becomes "sg1 sg2 ". stringToList ignores the
    // trailing space when the string is read back.
    mShippingGroupIdString = listToString(mShippingGroupIdList);
  }
  /**
   *
   * @return mShippingGroupIdList
   **/
  public List getShippingGroupIdList()
  { return mShippingGroupIdList; }

  /** Property: OrderFulfillmentTools */
  private OrderFulfillmentTools mOrderFulfillmentTools;
  /**
   * @param pOrderFulfillmentTools The OrderFulfillmentTools to set.
   */
  public void setOrderFulfillmentTools(OrderFulfillmentTools pOrderFulfillmentTools)
  { mOrderFulfillmentTools = pOrderFulfillmentTools; }
  /**
   * @return Returns the OrderFulfillmentTools.
   */
  public OrderFulfillmentTools getOrderFulfillmentTools()
  { return mOrderFulfillmentTools; }

  /**
   * This is the last error message from an attempted update. The expectation
   * is that any configuring forms will display this message. It will be
   * reset to null once the order has been found by handleShippingGroupUpdate.
   */
  private String mErrorMessage = null;
  public void setErrorMessage(String pErrorMessage)
  { mErrorMessage = pErrorMessage; }
  public String getErrorMessage()
  { return mErrorMessage; }

  //-------------------------------------
  // Handler: shippingGroupUpdate
  /**
   * Send a ModifyOrderNotification with a ShippingGroupUpdate for the given shipping groups of the order.
   */
  public boolean handleShippingGroupUpdate(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    //--------------------------------------------------
    // Check that we should be processing this request... This also takes care of
    // all the redirect stuff...
    if (!checkFormRedirect(null, null, pRequest, pResponse)) {
      if (isLoggingDebug())
        logDebug( "checkFormRedirect returned false." );
      // The form check failed, so no message is sent.
      return true;
    }
    try {
      String orderId = getOrderId();
      List shippingGroupIds = getShippingGroupIdList();
      ModifyOrderNotification message = new ModifyOrderNotification();
      ShippingGroupUpdate sgu = new ShippingGroupUpdate();
      Modification[] mods = new Modification[1];
      OrderManager orderManager = getOrderManager();
      MessageSender sender = getMessageSender();

      // if we can, make sure that the order exists
      if(orderManager != null) {
        // An unknown order stops the handler before sending. The reason goes to ErrorMessage
        // rather than a form exception, and the handler returns true without the final redirect
        // check.
        if(! orderManager.orderExists(orderId)) {
	  if(isLoggingDebug())
	    logDebug("Order does not exist.");
	  String msg = Constants.ORDER_DOES_NOT_EXIST;
	  mErrorMessage = MessageFormat.format(msg, orderId);

	  return true;
	}

	if(isLoggingDebug())
	  logDebug("Order exists.");
	// Without an OrderManager this reset is skipped, so an earlier ErrorMessage can remain.
	mErrorMessage = null;
      }
      else {
        if(isLoggingDebug())
	  logDebug("OrderManager is null.");
      }

      if(isLoggingDebug()) {
        logDebug("OrderId = "+orderId);
      }

      if(isLoggingDebug()) {
        logDebug("shippinggroups = "+getShippingGroupIdString());
      }

      message.setOrderId(orderId);

      // Either ShippingGroupIdString or ShippingGroupIdList must have been set. Otherwise the list
      // is null and the failure lands in the catch below.
      sgu.setShippingGroupIds( (String[])shippingGroupIds.toArray(
					   new String[shippingGroupIds.size()]));

      // and send the message
      mods[0] = sgu;
      // Each notification carries exactly one modification, which lists all the requested shipping
      // groups.
      message.setModifications(mods);
      message.setOrderId(orderId);
      sender.sendCommerceMessage(message);

    } catch(Exception e) {
      // Any failure, including a missing sender, is reported both as a form exception and through
      // ErrorMessage.
      addFormException(new DropletException("Can't send ShippinGroupUpdate.", e, CANT_SEND_SHIPPING_GROUP_UPDATE));
      mErrorMessage = e.getMessage();
    }

    // return redirect
    return checkFormRedirect(null, null, pRequest, pResponse);
  }

  // a tokenizing method
  private List stringToList(String pStr) {
    // Whitespace-separated tokens in their original order. Duplicates are kept.
    StringTokenizer st = new StringTokenizer(pStr);
    List l = new ArrayList();
    while(st.hasMoreTokens()) {
      l.add(st.nextToken());
    }
    return l;
  }

  private String listToString(List pList) {
    StringBuffer sb = new StringBuffer();
    Iterator i = pList.iterator();
    while(i.hasNext()) {
      sb.append((String)i.next());
      sb.append(" ");
    }
    return sb.toString();
  }
} // end of class

package atg.commerce.fulfillment;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.messaging.CommerceMessage;
import atg.dms.patchbay.MessageSink;
import atg.nucleus.GenericService;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
 * Receive messages from a JMS message source and logs errors.  Designed for
 * publishing the contents of an inventory update message for later
 * examination, however the code handles any object message.
 *
 * Prints the type (WITH PROPERTY NAME TYPEPROPERTYNAME) and inventory
 * itemids (IF THEY EXIST WITH PROPERTY NAME INVENTORYITEMIDSPROPERTYNAME)
 *
 **/

public class UpdateInventoryErrorSink
     extends GenericService
     implements MessageSink
{
  //---------------------------------------
  // class version string
 
  public static String CLASS_VERSION =
  "$Id: //product/DCS/version/11.1/Java/atg/commerce/fulfillment/UpdateInventoryErrorSink.java#2 $$Change: 890057 $";

  //---------------------------------------
  // notification enums
  public static final String ERROR_NOTIFICATION="ERROR";
  public static final String WARNING_NOTIFICATION="WARNING";
  public static final String INFO_NOTIFICATION="INFO";
  public static final String DEBUG_NOTIFICATION="DEBUG";
  
  /**
   * Internal levels chosen through NotificationType. ERROR is the default, so failures are logged
   * as errors unless configured otherwise.
   */
  private static final int ERROR =1;
  private static final int WARNING =2;
  private static final int INFO =3;
  private static final int DEBUG =4;
  private int mNotification =ERROR; // default

  //---------------------------------------
  // properties

  //-----------------------------------
  // Property TypePropertyName
  // property name for the type
  String mTypePropertyName;
  /**
   *  Set the name for TypePropertyName.
   *  @param pTypePropertyName - String values for TypePropertyName
   */
  public void setTypePropertyName(String pTypePropertyName){
    mTypePropertyName = pTypePropertyName;
  }
  /**
   *  Get the TypePropertyName.
   */
  public String getTypePropertyName(){
    return mTypePropertyName;
  }

  //---------------------------------------
  // Property InventoryItemIdsPropertyName
  String mInventoryItemIdsPropertyName = null;
  /**
   *  Set the name for InventoryItemIdsPropertyName.
   *  @param pInventoryItemIdsPropertyName - String values for InventoryItemIdsPropertyName
   */
  public void setInventoryItemIdsPropertyName(String pInventoryItemIdsPropertyName){
    mInventoryItemIdsPropertyName = pInventoryItemIdsPropertyName;
  }
  /**
   *  Get the InventoryItemIdsPropertyName.
   */
  public String getInventoryItemIdsPropertyName(){
    return mInventoryItemIdsPropertyName;
  }

  //---------------------------------------
  // Property NotificationType
  String mNotificationType;
  /**
   *  Set the NotificationType.
   *  @param pNotificationType - String values for NotificationType
   */
  public void setNotificationType(String pNotificationType){
    mNotificationType = pNotificationType;
    // Matching ignores case, and null or unknown values fall back to ERROR. For example, "warning"
    // selects WARNING and "fatal" selects ERROR.
    if(mNotificationType != null) {
      if(mNotificationType.equalsIgnoreCase(WARNING_NOTIFICATION))
        mNotification = WARNING;
      else if(mNotificationType.equalsIgnoreCase(INFO_NOTIFICATION))
        mNotification = INFO;
      else if(mNotificationType.equalsIgnoreCase(DEBUG_NOTIFICATION))
        mNotification = DEBUG;
      else
        mNotification = ERROR;
    }
    else
      mNotification = ERROR;
  }

  /**
   *  Get the NotificationType.
   */
  public String getNotificationType(){
    return mNotificationType;
  }

  //---------------------------------------
  // various methods of logging commands
  //---------------------------------------

  // helper method
  // returns true if a single non-null property value was appended;
  // returns false if the property name or source is null, the property
  // was not found, its value is null, or its value is an array
  protected boolean appendPropertyValueInfo(String pPropertyName,
					    Object pSource,
					    String pLabel,
					    StringBuffer pBuffer)
  {
    if( (pPropertyName == null) || (pSource==null))
      return false;

    try {
      Object val = DynamicBeans.getPropertyValue(pSource, pPropertyName);
      // Array elements are joined with commas, so [a, b] appends "a,b".
      if(val instanceof Object []) {
        Object [] values = (Object [])val;
        pBuffer.append(pLabel);
        for (int c =0; c < values.length; c++) {
          pBuffer.append(values[c]);
          if ( c+1 < values.length)
            pBuffer.append(",");
        }
        return false;
      }
      if(val == null)
        return false;

      // we must have something, return a true
      pBuffer.append(pLabel).append(val.toString());
      return true;

    } catch(PropertyNotFoundException exc) {
      // A wrong property name is only logged at debug, and the notification is still logged
      // without that part.
      if(isLoggingDebug())
	logDebug(exc);
    }
    return false;
  } // appendPropertyValueInfo

  /**
   * this will receive an object message, log it depending on the notification.
   * This will log the type and item ids, plus full message details at debug
   * level. All of that depends on if the properties were set correctly, of course.
   * @param pPortName - the name of the destination port
   * @param pMessage actual message
   */
  public void receiveMessage(String pPortName, Message pMessage)
    throws JMSException
  {
    StringBuffer notificationMessage = new StringBuffer();
    // This prefix is always logged, even when nothing else can be added.
    notificationMessage.append("Inventory Update Failure Notification: ");
    
    // handle the receieved object message
    if (pMessage instanceof ObjectMessage) 
    {
      ObjectMessage objMsg = (ObjectMessage) pMessage;
      Object body = objMsg.getObject();
      
      // debug logging - full details sent as long as context is a commerceMessage
      if(isLoggingDebug()){
       	if (body instanceof CommerceMessage) 
	{
	  CommerceMessage cm = (CommerceMessage)body;
	  String sid = cm.getSessionId();
	  String parentSID = cm.getParentSessionId();
	  
	  // Session ids get their own line only when a parent session exists and differs from the
	  // message's own.
	  if(parentSID !=null && !sid.equals(parentSID)) {
	    logDebug("CM: Id=" + cm.getId() + "; Source=" + 
		     cm.getSource() + "; UserId=" + 
		     cm.getUserId() + "; Type=" + cm.getType());
	    logDebug("CM: Id=" + cm.getId() + "; SID=" + 
		     sid + "; ParentSID=" + parentSID);
	  } else {
	    logDebug("CM: Id=" + cm.getId() + "; Source=" + 
		     cm.getSource() + "; UserId=" + 
		     cm.getUserId() + "; Type=" + cm.getType() + "; SID=" + sid);
	  }
	  logDebug("CM: Id=" + cm.getId() + "; OriginalId=" + 
		   cm.getOriginalId() + "; OriginalSource=" + 
		   cm.getOriginalSource() + "; OriginalUserId=" + 
		   cm.getOriginalUserId());
	} 
	else {
	  logDebug("Body=" + body);
	}
      }
      // Each lookup is skipped when its property name is unset. With neither configured, only the
      // prefix is logged. The item ids label starts with "; " even when no type was added.
      appendPropertyValueInfo(getTypePropertyName(), body, "Type=", notificationMessage);
      appendPropertyValueInfo(getInventoryItemIdsPropertyName(), body, "; Item Ids=", notificationMessage);
    }

    // The setting only picks which log call is used. That logging level must also be enabled for
    // the line to appear.
    switch(mNotification) {
    case INFO:
      if(isLoggingInfo())
        logInfo(notificationMessage.toString());
      break;
    case WARNING:
      if(isLoggingWarning())
        logWarning(notificationMessage.toString());
      break;
    case DEBUG:
      if(isLoggingDebug())
        logDebug(notificationMessage.toString());
      break;
    // ERROR and any other value end here.
    default:
      if(isLoggingError())
        logError(notificationMessage.toString());
      break;
    }
  } // receiveMessage()

} // end class

package atg.commerce.promotion;

import atg.commerce.messaging.MessageSender;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.ItemRemovedFromOrder;
import atg.commerce.order.Order;
import atg.commerce.pricing.ItemPriceInfo;
import atg.commerce.pricing.PromotionClosenessMessage;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.dms.patchbay.MessageSink;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
 * Message sink that, on an item-removed message, sends one promotion closeness message for each
 * closeness qualifier on the removed item's price info.
 */
public class DisqualifyRemovedItemClosenessQualifiers 
  implements MessageSink
{
  //-------------------------------------
  /** Class version string      */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/DisqualifyRemovedItemClosenessQualifiers.java#2 $$Change: 890057 $";

  //-------------------------------------
  /* Name of resource bundle that is used for this application's messages */
  static final String MY_RESOURCE_NAME = "atg.commerce.promotion.PromotionResources";

  /* Resource bundle for our application */
  protected static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  // property: MessageSender
  protected MessageSender mMessageSender;

  /** 
   * Get the message sender
   * 
   * @return the message sender
   */
  public MessageSender getMessageSender() {
    return mMessageSender;
  }

  /**
   * Set the message sender
   * 
   * @param pMessageSender
   * 
   * @beaninfo
   *   required: true
   *   description: The message sender. An instance of MessageSender.
   */
  public void setMessageSender(MessageSender pMessageSender) {
    mMessageSender = pMessageSender;
  }

  //-------------------------------------
  // property: JMSType

  /** The JMS Type of the message sent by this component. */
  protected String mJMSType;

  /** 
   * Get the JMS Type 
   * 
   * @return the JMS type  
   */
  public String getJMSType() {
    return mJMSType;
  }

  /**
   * Set the JMS Type
   * 
   * @param pJMSType
   * 
   * @beaninfo
   *   required: true
   *   description: The JMS Type for messages sent by this component.
   */
  public void setJMSType(String pJMSType) {
    mJMSType = pJMSType;
  }

  //-------------------------------------
  // MessageSink method
  //-------------------------------------

  /** 
   * Receives an item-removed message and fires a closeness message for
   * each closeness qualifier of the removed item's price info.
   */
  public void receiveMessage(String pPortName, Message pMessage) throws JMSException {

    // Get the message sender
    MessageSender sender = getMessageSender();
    // The sender is checked first, so a missing sender fails every message with a JMSException,
    // even messages that would send nothing.
    if (sender == null) {
      throw new JMSException(ResourceUtils.getMsgResource("nullMessageSender", MY_RESOURCE_NAME, sResourceBundle));
    }
    pMessage.getJMSType();
    // A message that is not an ObjectMessage fails this cast with ClassCastException.
    ObjectMessage objMsg = (ObjectMessage) pMessage;

    // Get the ItemRemovedFromOrder object 
    ItemRemovedFromOrder message = null;
    Object object = objMsg.getObject();
    // Payloads other than ItemRemovedFromOrder are ignored without error.
    if (object instanceof ItemRemovedFromOrder) {
      message = (ItemRemovedFromOrder) object;
      Order order = message.getOrder();
      CommerceItem item = message.getCommerceItem();
      RepositoryItem profile =  message.getProfile();
      ItemPriceInfo priceInfo = item.getPriceInfo();
      // An item with no price info or no qualifier list sends no messages.
      if (priceInfo != null) {
        List closenessQualifiers = priceInfo.getClosenessQualifiers();
        if (closenessQualifiers != null) {
          Iterator qualifierIter = closenessQualifiers.iterator();
          RepositoryItem qualifier = null;
          while (qualifierIter.hasNext()) {
            qualifier = (RepositoryItem) qualifierIter.next();
            // The field is used rather than getJMSType(); a qualifier listed twice is sent twice.
            firePromotionClosenessMessage(mJMSType, order, profile, qualifier);
          }
        }
      }
    }
  }

  //-------------------------------------
  // CONVENIENCE METHODS
  //-------------------------------------

  /**
   * Fire a promotion closeness message
   * 
   * @param pJMSType
   * @throws JMSException
   */
  public void firePromotionClosenessMessage(String pJMSType, Order pOrder, RepositoryItem pProfile, RepositoryItem pClosenessQualifier) throws JMSException {
    // Builds one closeness message and sends it through the configured sender; the arguments are
    // set on the message as passed.
    PromotionClosenessMessage message = new PromotionClosenessMessage();
    message.setType(pJMSType);
    message.setOrder(pOrder);
    message.setProfile(pProfile);
    message.setClosenessQualifier(pClosenessQualifier);
    mMessageSender.sendCommerceMessage(message);
  }

}

package atg.commerce.pricing;

import atg.commerce.messaging.CommerceMessageImpl;
import atg.web.messaging.UserMessage;

/**
 * Commerce Messaging and Rules Engine:
 * This class implements the messaging functionality sent from the pricing
 * engine when a rules condition has been met and a message should be
 * displayed.
 *
 */
public class PricingMessage
  extends CommerceMessageImpl
{
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PricingMessage.java#2 $$Change: 890057 $";
  
  //-------------------------------------
  // constants
  //----------------------------------------------------
  
  /** JMS message type prefix for all pricing messages */
  public final static String JMS_TYPE_PREFIX = 
    "atg.commerce.pricing.";

  /** Default JMS message type for Pricing messages */
  public final static String DEFAULT_JMS_TYPE = "PricingMessage";

  /**
   * Fixed so serialized messages keep the same stream identity across compatible changes to this
   * class.
   */
  private static final long serialVersionUID = 1L;

  //----------------------------------------------------
  /**
   * Return the JMS Type for this message
   * The value of this String is <prefix><qualifier> where <prefix>
   * is one of JMS_TYPE_PREFIX  and <qualifier> is an identifier 
   * identifying the message.
   */
  public String getType() {
    // The identifier becomes the qualifier. For example, identifier "orderDiscount" gives
    // "atg.commerce.pricing.orderDiscount". With no user message, or a null identifier, the type
    // is "atg.commerce.pricing.PricingMessage".
    String messageQual = DEFAULT_JMS_TYPE;
    UserMessage msg = getUserMessage();
    if ((msg != null) && (msg.getIdentifier()!=null)) {
      messageQual = msg.getIdentifier();
      return JMS_TYPE_PREFIX + messageQual;
    }
    return JMS_TYPE_PREFIX + DEFAULT_JMS_TYPE;
  }

  //----------------------------------------------------
  // properties
  //----------------------------------------------------

  //------------------------------
  // userMessage
  protected UserMessage mUserMessage=null;
  /**
   * Returns the pricing userMessage.
   *
   * @return UserMessage
   */
  public UserMessage getUserMessage() {
    return mUserMessage;
  }
  
  /**
   * Sets the pricing userMessage property.
   *
   * @param pUserMessage 
   */
  public void setUserMessage(UserMessage pUserMessage) {
    mUserMessage=pUserMessage;
  }

}

package atg.commerce.messaging;

import java.io.Serializable;

//--------------------------------------------------------------------------------
/**
 * The interface that the commerce messages should implement.  Each
 * commerce message needs to have a
 * <p>
 * 1. source (The source for this message).  The source is set to the message source
 * name that the message actually came from.  The source can be different from the original source 
 * if the message was forwarded.  There will be a different key in the message to indicate
 * the original source.
 * <p>
 * 2. id.  The id is only guaranteed unique from the combination source and type.  
 * (It is possible for two different sources to produce the same id for the same type.)
 * <p>
 * 3. userId.  The is the user who was logged into the application that initiated this
 * operation in their shopping session.
 * <p>
 * 4. Original source.  The source of the message before it was forwarded.
 * <p>
 * 5. Original Id.  The id of the message before it was forwarded.
 * <p>
 * 6. Original User Id.  The user id of the message before it was forwarded.
 * <p>
 * 7. Type.  The type of this message.  Used for message routing.  (Used by the MessageForwardFilter.)
 * <p>
 * 8. sessionId.  The session id associated with this.  Used when
 * a message is forwarded.
 * 9. parentSessionId.  The session id associated with the parent of 
 * this.  Used when a message is forwarded.
 */
public interface CommerceMessage
  extends Serializable
{
  /**
   * Code that holds only this interface can set source, id, user and session ids, but has no
   * setter for the original values or the type. Recording the original source and id is left to
   * implementations; CommerceMessageImpl provides the setters. The interface extends Serializable
   * because the whole message is carried as the body of a JMS ObjectMessage, so every field an
   * implementation adds must be serializable too.
   */
  static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/messaging/CommerceMessage.java#2 $$Change: 890057 $";

  ////////////////////////////////////////
  //
  // Property: source
  //
  ////////////////////////////////////////

  /**
   * Returns the source of this message.
   */
  public String getSource();

  /**
   * Sets the source of this message.
   */
  public void setSource(String pSource);


  ////////////////////////////////////////
  //
  // Property: id
  //
  ////////////////////////////////////////

  /**
   * Returns the id of this message.
   */
  public String getId();

  /**
   * Sets the id of this message.
   */
  public void setId(String pId);


  ////////////////////////////////////////
  //
  // Property: userId
  //
  ////////////////////////////////////////

  /**
   * Returns the user id.
   */
  public String getUserId();

  /**
   * Sets the user id.
   */
  public void setUserId(String pUserId);
 
  
  ////////////////////////////////////////
  //
  // Property: originalSource
  //
  ////////////////////////////////////////
                        
  /**
   * Returns the original source of this message.
   */
  public String getOriginalSource();
              
  
  ////////////////////////////////////////
  //
  // Property: originalId
  //
  ////////////////////////////////////////
                
  /**
   * Returns the original id of this message.
   */
  public String getOriginalId();
  
                  
  ////////////////////////////////////////
  //
  // Property: originalUserId
  //
  ////////////////////////////////////////
        
  /**
   * Returns the original user id associated with this message.
   */
  public String getOriginalUserId();

                                         
  ////////////////////////////////////////
  //
  // Property: type
  //
  ////////////////////////////////////////

  /**
   * Returns the type associated with this message.
   */
  public String getType();
  
  ////////////////////////////////////////
  //
  // Property: sessionId
  //
  ////////////////////////////////////////

  /**
   * Returns the session id associated with this message.
   */
  public String getSessionId();

  /**
   * Sets the session id associated with this event.
   */
  public void setSessionId(String pSessionId);
  
  
  ////////////////////////////////////////
  //
  // Property: parentSessionId
  //
  ////////////////////////////////////////

  /**
   * Returns the parent session id associated with this message.
   */
  public String getParentSessionId();

  /**
   * Sets the parent session id associated with this message.
   */
  public void setParentSessionId(String pParentSessionId);

} // CommerceMessage

package atg.commerce.messaging;

import atg.multisite.annotation.SiteId;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import javax.servlet.http.HttpSession;

//--------------------------------------------------------------------------------
/**
 * The base implementation of a commerce message.
 */
public class CommerceMessageImpl
  implements CommerceMessage
{
  //-------------------------------------
  /**
   * Class version string
   */
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/messaging/CommerceMessageImpl.java#2 $$Change: 890057 $";

  //-------------------------------------
  
  //-------------------------------------
  //
  // Constructor(s)
  //
  //-------------------------------------
  /**
   * Constructor.  Picks up the session ids of the current request, if any.
   */
  public CommerceMessageImpl() {
    // When no current request is found, as when the message is built outside a request, both
    // session ids stay null.
    DynamoHttpServletRequest request = null;
    if ((request = ServletUtil.getCurrentRequest()) != null) {
      setParentSessionId(ServletUtil.getParentSessionId(request));
      HttpSession session = null;
      // getSession(false) means building a message never creates an HTTP session. Without a
      // session, sessionId stays null even though parentSessionId may already be set.
      if ((session = request.getSession(false)) != null) {
        setSessionId(session.getId());
      } 
    } 
  } 
  
  /**
   * Append the base of this class to the passed-in StringBuffer.  If
   * the StringBuffer is null, make a new one and return the toString
   * of it.  This is meant for the toString methods of subclasses of
   * this class.
   */
  protected String appendBaseToString(StringBuffer pBuf) {
    // With a buffer, the two lines are appended to the caller's buffer and the whole buffer is
    // returned, including what the caller wrote before. With null, only the two lines come back.
    if (pBuf != null) {
      pBuf.append("\nSession Id:        " + getSessionId());
      pBuf.append("\nParent Session Id: " + getParentSessionId());
      return pBuf.toString();
    }
    StringBuffer buf = new StringBuffer();
    buf.append("\nSession Id:        " + getSessionId());
    buf.append("\nParent Session Id: " + getParentSessionId());
    return buf.toString();
  }

  ////////////////////////////////////////
  //
  // Property: source
  //
  ////////////////////////////////////////

  String mSource = null;

  /**
   * Returns the source of this event.
   */
  public String getSource() {
    return mSource;
  }

  /**
   * Sets the source of this event.
   */
  public void setSource(String pSource) {
    mSource = pSource;
  }


  ////////////////////////////////////////
  //
  // Property: id
  //
  ////////////////////////////////////////

  String mId = null;

  /**
   * Returns the id of this event.
   */
  public String getId() {
    return mId;
  }

  /**
   * Sets the id of this event.
   */
  public void setId(String pId) {
    mId = pId;
  }


  ////////////////////////////////////////
  //
  // Property: userId
  //
  ////////////////////////////////////////

  String mUserId = null;
  
  /**
   * Returns the user id.
   */
  public String getUserId() {
    return mUserId;
  }

  /**
   * Sets the user id.
   */
  public void setUserId(String pUserId) {
    mUserId = pUserId;
  }



  ////////////////////////////////////////
  //
  // Property: originalSource
  //
  ////////////////////////////////////////

  String mOriginalSource = null;

  /**
   * Returns the original source.
   */
  public String getOriginalSource() {
    // The original values can be set only through this class. MessageSender fills originalSource
    // and originalId only for CommerceMessageImpl instances, and never fills originalUserId.
    return mOriginalSource;
  }

  /**
   * Sets the original source.
   */
  public void setOriginalSource(String pOriginalSource) {
    mOriginalSource = pOriginalSource;
  }

  ////////////////////////////////////////
  //
  // Property: originalId
  //
  ////////////////////////////////////////

  String mOriginalId = null;

  /**
   * Returns the original id of this event.
   */
  public String getOriginalId() {
    return mOriginalId;
  }

  /**
   * Sets the original id of this event.
   */
  public void setOriginalId(String pOriginalId) {
    mOriginalId = pOriginalId;
  }


  ////////////////////////////////////////
  //
  // Property: originalUserId
  //
  ////////////////////////////////////////

  String mOriginalUserId = null;

  /**
   * Returns the original user id associated with this event.
   */
  public String getOriginalUserId() {
    return mOriginalUserId;
  }

  /**
   * Sets the original user id associated with this event.
   */
  public void setOriginalUserId(String pOriginalUserId) {
    mOriginalUserId = pOriginalUserId;
  }
  
  ////////////////////////////////////////
  //
  // Property: type
  //
  ////////////////////////////////////////

  /**
   * Returns the type associated with this event.
   */
  public String getType() {
    // Always null here, so subclasses must override it. sendCommerceMessage uses it as the JMS
    // type, and MessageForwardFilter routes on that type, whose keys come from Properties names
    // and so cannot be null. A message left with a null type is therefore never forwarded.
    return null;
  }
  
  ////////////////////////////////////////
  //
  // Property: parentSessionId
  //
  ////////////////////////////////////////

  private String mParentSessionId;
  
  /**
   * Returns the parent session id associated with this event.
   */
  public String getParentSessionId() {
    return mParentSessionId;
  }

  /**
   * Sets the parent session id associated with this event.
   */
  public void setParentSessionId(String pParentSessionId) {
    mParentSessionId = pParentSessionId;
  }
  
  
  ////////////////////////////////////////
  //
  // Property: sessionId
  //
  ////////////////////////////////////////

  private String mSessionId;
  
  /**
   * Returns the session id associated with this event.
   */
  public String getSessionId() {
    return mSessionId;
  }

  /**
   * Sets the session  id associated with this event.
   */
  public void setSessionId(String pSessionId) {
    mSessionId = pSessionId;
  }

  // -------------------------------------
  // Property: SiteId
  // -------------------------------------

  String mSiteId;

  /**
   * Sets the SiteId property.
   * 
   * @param pSiteId
   */
  public void setSiteId(String pSiteId) {
    mSiteId = pSiteId;
  }

  /**
   * @return the SiteId annotation property.
   */
  @SiteId
  public String getSiteId() {
    // The constructor never sets this, so it stays null unless a caller sets it.
    return mSiteId;
  }
}

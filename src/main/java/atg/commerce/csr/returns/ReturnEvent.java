package atg.commerce.csr.returns;

import atg.multisite.annotation.SiteId;

import java.io.Serializable;

//--------------------------------------------------------------------------------
/**
 * This event holds an event that occurs during a return request
 * 
 *
 */

public class ReturnEvent
implements Serializable
{

  //----------------------------------------
  // constants
  //----------------------------------------
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ReturnEvent.java#2 $$Change: 890057 $";

  /**
   * These type strings are the keys ReturnEventMessageSource looks up to choose the port and JMS
   * type.
   */
  public static final String TYPE_RETURNSUBMITTED = "ReturnSubmitted";

  public static final String TYPE_RETURNCOMPLETED = "ReturnCompleted";

  /**
   * Events are sent as ObjectMessage bodies. A fixed serialVersionUID keeps serialized events
   * readable while the class stays compatible.
   */
  static final long serialVersionUID = 267519376649299158L;
  //----------------------------------------
  // member property Type
  protected String mType;

  /**
   * Set Type
   * @param pType - the type
   */
  public void setType(String pType)
  {
    mType = pType;
  }

  /**
   * Get Type
   * @return the type
   */
  public String getType()
  {
    return mType;
  }

  //----------------------------------------
  // Site property for multisite support
  protected String mSiteId;

  /**
   * The related site id.
   * 
   * @param pSiteId the siteId related to the return request
   */
  public void setSiteId(String pSiteId)
  {
    this.mSiteId = pSiteId;
  }

  /**
   * The related site id.
   * 
   * @return the siteId related to the return request
   */
  @SiteId
  public String getSiteId()
  {
    // Marked with @SiteId so multisite handling can find the event's site.
    return this.mSiteId;
  }

  /** profile id */
  String mProfileId;

  /**
   * Set ProfileId - the profileId
   * @param pProfileId - the profileId
   */
  public void setProfileId(String pProfileId)
  {
    mProfileId = pProfileId;
  }

  /**
   * Get mProfileId - the profileId
   * @return the profileId
   */
  public String getProfileId()
  {
    return mProfileId;
  }

  //----------------------------------------
  // ReturnRequest

  protected ReturnRequest mReturnRequest;

  /**
   * Set ReturnRequest
   * @param pReturnRequest
   */
  public void setReturnRequest(ReturnRequest pReturnRequest)
  {
    mReturnRequest = pReturnRequest;
  }

  /**
   * Get ReturnRequest
   * @return the return request.
   */
  public ReturnRequest getReturnRequest()
  {
    return mReturnRequest;
  }

  protected String mReturnRequestId;

  /**
   * Get ReturnRequestId
   * @return the return request id
   */
  public String getReturnRequestId() {
    // An explicitly set id wins. Otherwise the id comes from the attached request. If both are
    // null, the result is null.
    if (mReturnRequestId == null && mReturnRequest != null) {
      return mReturnRequest.getRequestId();
    }
    return mReturnRequestId;
  }

  /**
   * Set ReturnRequestId
   * @param pRequestId
   */
  public void setReturnRequestId(String pRequestId) {
    mReturnRequestId = pRequestId;
  }

  //----------------------------------------
  // SessionId
  String mSessionId;

  public void setSessionId(String pSessionId)
  {
    mSessionId = pSessionId;
  }

  public String getSessionId()
  {
    return mSessionId;
  }

  //----------------------------------------
  // ParentSessionId
  String mParentSessionId;

  public void setParentSessionId(String pParentSessionId)
  {
    mParentSessionId = pParentSessionId;
  }

  public String getParentSessionId()
  {
    return mParentSessionId;
  }
}

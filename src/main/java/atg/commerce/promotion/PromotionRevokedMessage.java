/*
 * Holds the data of a commerce message saying that a promotion was revoked from a profile: the
 * profile item, the promotion id and an optional comment, with getType always returning the fixed
 * TYPE string. setProfile decides which item is kept, and getProfile, getProfileId and toString
 * all read that stored item. toString builds this message's own text and then passes the buffer to
 * the inherited appendBaseToString.
 */
package atg.commerce.promotion;

import atg.commerce.messaging.CommerceMessageImpl;
import atg.repository.RepositoryItem;
import atg.userprofiling.Profile;

public class PromotionRevokedMessage extends CommerceMessageImpl {
  //---------------------------------------------------------------------------
  // static variables
  //---------------------------------------------------------------------------

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/PromotionRevokedMessage.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  // constants
  //---------------------------------------------------------------------------
  
  /** 
   * This is the message type identifier for this message
   **/
  public static final String TYPE = "atg.commerce.promotion.PromotionRevoked";

  //---------------------------------------------------------------------------
  // instance variables
  //---------------------------------------------------------------------------

  RepositoryItem mProfile;
  String mPromotionId;
  private String mComment;

  //---------------------------------------------------------------------------
  // properties
  //---------------------------------------------------------------------------

  /**
   * Update tag identifer used for the Message
   **/
  public String getType()
  { return TYPE; }
  
  //---------------------------------------------------------------------------
  /**
   * The profile from which the promotion has been revoked.
   **/
  public RepositoryItem getProfile() 
  {
    return mProfile; 
  }
  public void setProfile(RepositoryItem pProfile) {
    if (pProfile instanceof Profile){
      // For a Profile, the field keeps the data source behind it instead of the wrapper, so
      // getProfileId reports that item's repository id.
      mProfile = ((Profile) pProfile).getDataSource();
    }
    else {
      // Any other item, including null, is stored as given.
      mProfile = pProfile;
    }
  }

  public String getProfileId() {
    // With no profile stored, the id is null instead of a NullPointerException.
    if (mProfile != null) {
      return mProfile.getRepositoryId();
    }

    return null;
  }

  //---------------------------------------------------------------------------
  /**
   * Id of the promotion being revoked
   **/
  public String getPromotionId()
  { return mPromotionId; }
  public void setPromotionId(String pId)
  { mPromotionId = pId; }

  //---------------------------------------------------------------------------
  /**
   * An optional comment associated with the promotion revocation.
   **/
  public void setComment(String pComment) {
    mComment = pComment;
  }
  public String getComment() {
    return mComment;
  }

  //---------------------------------------------------------------------------
  // methods
  //---------------------------------------------------------------------------

  public String toString(){
    StringBuffer sb = new StringBuffer();
    sb.append("Promotion Revoked message: " + getId() +
              " from source: " + getSource());
    sb.append("Profile: " + getProfile());
    // The comment is appended only when it was set. The parts are joined with no separator, so an
    // id of m1 and a source of s gives "Promotion Revoked message: m1 from source: sProfile: ...".
    if (getComment() != null) {
      sb.append("Comment: " + getComment());
    }
    
    return appendBaseToString(sb);
  }
}

package atg.commerce.promotion;

import atg.commerce.messaging.CommerceMessageImpl;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.userprofiling.Profile;

/**
 * Message sent when a promotion is granted to a profile. Its type is always TYPE, whatever fields
 * are set.
 */
public class PromotionGrantedMessage extends CommerceMessageImpl {
  //---------------------------------------------------------------------------
  // static variables
  //---------------------------------------------------------------------------

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/PromotionGrantedMessage.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  // constants
  //---------------------------------------------------------------------------
  
  /** 
   * This is the message type identifier for this message
   **/
  public static final String TYPE = "atg.commerce.promotion.PromotionGranted";

  //---------------------------------------------------------------------------
  // instance variables
  //---------------------------------------------------------------------------

  MutableRepositoryItem mProfile;  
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
   * The profile to which the promotion is being granted.
   **/
  public MutableRepositoryItem getProfile() 
  {
    return mProfile; 
  }
  
  /**
   * Stores the profile's underlying data source if it is mutable,
   * otherwise the given profile itself.
   **/
  public void setProfile(MutableRepositoryItem pProfile) {
    // A Profile is unwrapped to its data source so the message holds the repository item itself.
    // If the data source is not mutable, the Profile is kept as given, because the field must stay
    // a MutableRepositoryItem.
    if (pProfile instanceof Profile) {
      RepositoryItem item = ((Profile)pProfile).getDataSource();
      if (item instanceof MutableRepositoryItem) {
        mProfile = (MutableRepositoryItem)item;
      }
      else {
        mProfile = pProfile;
      }
    }
    else {
      mProfile = pProfile;  
    }
  }// end setProfile

  /**
   * Returns null while no profile has been set.
   */
  public String getProfileId() {
    if (mProfile != null) {
      return mProfile.getRepositoryId();
    }

    return null;
  }

  //---------------------------------------------------------------------------
  /**
   * Id of the promotion being granted
   **/
  public String getPromotionId()
  { return mPromotionId; }
  public void setPromotionId(String pId)
  { mPromotionId = pId; }

  //---------------------------------------------------------------------------
  /**
   * An optional comment associated with the promotion grant.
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
    sb.append("Promotion Granted message: " + getId() +
              " from source: " + getSource());

    sb.append("Profile: " + getProfile());
    // The comment segment is written only when a comment is present.
    if (getComment() != null) {
      sb.append("Comment: " + getComment());
    }
    
    // The base class appends its own fields to the same buffer.
    return appendBaseToString(sb);
  }
}

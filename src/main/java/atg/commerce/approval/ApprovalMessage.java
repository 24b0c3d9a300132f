package atg.commerce.approval;

import atg.commerce.messaging.CommerceMessageImpl;
import atg.commerce.order.Order;
import atg.repository.RepositoryItem;

/**
 * This class represents a message carrying an order and its approval status.
 *
 */
public class ApprovalMessage extends CommerceMessageImpl {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/approval/ApprovalMessage.java#2 $$Change: 890057 $";
  static final long serialVersionUID = 2998186090368670154L;
/**
   * String approved
   */
  public static final String APPROVED = "approved";
  /**
   * String rejected
   */
  public static final String REJECTED = "rejected";
  /**
   * String approval_passed
   */
  public static final String APPROVAL_PASSED = "approval_passed";
  /**
   * String approval_failed
   */
  public static final String APPROVAL_FAILED = "approval_failed";

  public static final String TYPE = "atg.commerce.approval.ApprovalMessage";

  //---------------------------------------------------------------------------
  // property: ApprovalStatus
  //---------------------------------------------------------------------------
  private String mApprovalStatus = null;
  /**
   * Retrieves the orderApproval status.
   * @return The value of the ApprovalStatus property.
   */
  public String getApprovalStatus() { return (mApprovalStatus); }

  /**
   * Sets the orderApproval status.
   * @param pApprovalStatus - Order Approval status
   */
  public void setApprovalStatus(String pApprovalStatus) { mApprovalStatus = pApprovalStatus; }

  //---------------------------------------------------------------------------
  // property: order
  //---------------------------------------------------------------------------
  private Order mOrder = null;
  /**
   * Retrieves the order that is going to be approved
   * @return The value of the Order property.
   */
  public Order getOrder() { return (mOrder);  }

  /**
   * Sets the order for approval
   * @param pOrder - Order in the queue waiting for approval.
   */
  public void setOrder(Order pOrder) { mOrder = pOrder; }

  //---------------------------------------------------------------------------
  // property: profile
  //---------------------------------------------------------------------------
   private RepositoryItem mProfile = null;
  /**
   * Retrieves the profile of the order Submitter.
   * @return The value of theProfile property.
   */
 public RepositoryItem getProfile() { return (mProfile);   }
  /**
   * Sets the profile of the order Submitter.
   * @param pProfile - Order Submitter profile
   */
  public void setProfile(RepositoryItem pProfile) { mProfile = pProfile; }

  //---------------------------------------------------------------------------
  // property: orderOwnerProfile
  //---------------------------------------------------------------------------
  private RepositoryItem mOrderOwnerProfile = null;
  /**
   * Retrieves the profile of the order owner.
   * @return The value of the orderOwnerProfile property.
   */
 public RepositoryItem getOrderOwnerProfile() { return (mOrderOwnerProfile);   }
  /**
   * Sets the profile of the order owner.
   * @param pOrderOwnerProfile - Order Submitter's profile
   */
  public void setOrderOwnerProfile(RepositoryItem pOrderOwnerProfile) { mOrderOwnerProfile = pOrderOwnerProfile; }

  //---------------------------------------------------------------------------
  // Message methods:

  /**
   * Returns the message type.
   */
  @Override
  public String getType() {
    return(TYPE);
  }

  /**
   * Returns a string identifying this ApprovalMessage, its id
   * and its source.
   */
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer("ApprovalMessage: " + getId() +
                                       " from source: " + getSource());
    return (sb.toString());
  }
}

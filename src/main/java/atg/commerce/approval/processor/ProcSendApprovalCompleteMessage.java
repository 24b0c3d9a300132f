package atg.commerce.approval.processor;

import atg.commerce.CommerceException;
import atg.commerce.approval.ApprovalMessage;
import atg.commerce.approval.Constants;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.processor.EventSender;
import atg.repository.RepositoryItem;
import atg.service.pipeline.PipelineResult;

import java.io.Serializable;
import java.util.HashMap;

/**
 *
 * The ProcSendApprovalCompleteMessage class creates an ApprovalMessage instance and
 * sends it out over a port. The Order, Profile, order owner profile and approval
 * status must be supplied as parameters in the Map view, otherwise, an error will occur.
 * <p>
 *
 */

public class ProcSendApprovalCompleteMessage
  extends EventSender
{

  //----------------------------------------------------------------------------------
  // constants
  //----------------------------------------------------------------------------------

  //------------------------------------------------------------------
  /**
   * Static Strings containing the CLASS VERSION.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/approval/processor/ProcSendApprovalCompleteMessage.java#2 $$Change: 890057 $";


  //-------------------------------------
  // property: MessageSourceName

  String mMessageSourceName;

  public String getMessageSourceName() {
    return mMessageSourceName;
  }

  public void setMessageSourceName(String pMessageSourceName) {
    mMessageSourceName = pMessageSourceName;
  }


  //----------------------------------------------------------------------------------
  // methods
  //----------------------------------------------------------------------------------


  /** Constructor
  */
  public ProcSendApprovalCompleteMessage() {
    super();
  }

  /**
   * This method generates an ApprovalMessage from the Map view object.
   * It gets parameters for order, profile, orderOwnerProfile and approvalStatus
   * from the request Map. If any of the parameters is null, it throws an
   * exception. Otherwise, it creates a new ApprovalMessage instance and sets
   * its parameters.
   *
   * @param pParam take input parameters from it.
   * @param pResult the pipeline result
   *
   * @return  ApprovalMessage instance created.
   * @exception Exception  if the input parameter is null
  */
  @Override
  public Serializable createEventToSend(Object pParam, PipelineResult pResult)
    throws Exception
  {
    // The parameter must be a HashMap itself, otherwise the cast throws ClassCastException. The
    // keys are case-sensitive: "Order" and "Profile" are capitalized, the other two are not.
    HashMap map = (HashMap)pParam;
    Order order = (Order)map.get("Order");
    RepositoryItem profile = (RepositoryItem)map.get("Profile");
    RepositoryItem orderOwnerProfile = (RepositoryItem)map.get("orderOwnerProfile");
    String approvalStatus = (String)map.get("approvalStatus");

    // The checks run in this order, so only the first missing parameter is reported.
    if(order == null)
      throw new InvalidParameterException(Constants.INVALID_ORDER_PARAMETER);
    if(profile == null)
      throw new InvalidParameterException(Constants.INVALID_PROFILE_PARAMETER);
    if(orderOwnerProfile == null)
      throw new InvalidParameterException(Constants.INVALID_ORDER_OWNER_PROFILE_PARAMETER);
    if(approvalStatus == null)
      throw new InvalidParameterException(Constants.INVALID_APPROVAL_STATUS_PARAMETER);

    ApprovalMessage auMessage = new ApprovalMessage();

   // If approvalStatus has been passed to 'approved', set approval status to 'approval_passed'
   // else if it has been passed to 'rejected', set status to 'approval_failed'
    setApprovalStatus(auMessage, approvalStatus);
    auMessage.setOrder(order);
    auMessage.setProfile(profile);
    auMessage.setOrderOwnerProfile(orderOwnerProfile);
    auMessage.setSource(getMessageSourceName());
    auMessage.setId(getNextMessageId());
    auMessage.setOriginalSource(getMessageSourceName());
    // The message is its own origin. The original id copies the id, so it must be read after setId
    // above.
    auMessage.setOriginalId(auMessage.getId());
    // The site id is taken from the same parameter object as the other values.
    auMessage.setSiteId(getSiteId(pParam));

    return auMessage;
  }

  /**
   * Sets the approval status of the message
   */
protected void setApprovalStatus(ApprovalMessage auMessage, String approvalStatus)
    throws CommerceException {
    // The match is exact and case-sensitive, so "Approved" is rejected. Only "approved" and
    // "rejected" are accepted; any other value throws InvalidParameterException.
    if (approvalStatus.equals("approved")) {
       auMessage.setApprovalStatus("approval_passed");
    } else if (approvalStatus.equals("rejected")) {
      auMessage.setApprovalStatus("approval_failed");
    } else {
      throw new InvalidParameterException(Constants.INVALID_APPROVAL_STATUS_PARAMETER_VALUE);
    }
  }
}

package atg.commerce.approval.processor;

import atg.commerce.approval.ApprovalConstants;
import atg.commerce.approval.Constants;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.repository.RepositoryItem;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Records the approver of an order that is approved or rejected: the approver's profile id
 * joins the order's approverIds and the approver's message its approverMessages. An approver
 * who is not among the order's authorizedApproverIds is refused, and the chain stops.
 */
public class ProcRecordApprover
  extends ApplicationLoggingImpl
  implements PipelineProcessor
{
  /** Return code of a recorded approver */
  private static final int SUCCESS = 1;

  /** Error key of an approver who may not approve the order */
  public static final String NOT_AUTHORIZED_APPROVER = "NotAuthorizedApprover";

  /**
   * Returns the return codes of this processor.
   */
  public int[] getRetCodes() {
    return new int[] { SUCCESS };
  }

  /**
   * Adds the approver of the Profile parameter and the approverMessage to the order.
   */
  public int runProcess(Object pParam, PipelineResult pResult)
    throws Exception
  {
    Map map = (Map) pParam;
    Order order = (Order) map.get(ApprovalConstants.ORDER);
    RepositoryItem approver = (RepositoryItem) map.get(ApprovalConstants.PROFILE);
    if (order == null)
      throw new InvalidParameterException(Constants.INVALID_ORDER_PARAMETER);
    if (approver == null)
      throw new InvalidParameterException(Constants.INVALID_PROFILE_PARAMETER);

    List authorized = order.getAuthorizedApproverIds();
    if (authorized == null || !authorized.contains(approver.getRepositoryId())) {
      pResult.addError(NOT_AUTHORIZED_APPROVER, Constants.getStringResource(NOT_AUTHORIZED_APPROVER));
      return STOP_CHAIN_EXECUTION_AND_ROLLBACK;
    }
    List approverIds = new ArrayList();
    if (order.getApproverIds() != null)
      approverIds.addAll(order.getApproverIds());
    approverIds.add(approver.getRepositoryId());
    order.setApproverIds(approverIds);

    String message = (String) map.get(ApprovalConstants.APPROVER_MESSAGE);
    if (message != null) {
      List messages = new ArrayList();
      if (order.getApproverMessages() != null)
        messages.addAll(order.getApproverMessages());
      messages.add(message);
      order.setApproverMessages(messages);
    }
    return SUCCESS;
  }
}

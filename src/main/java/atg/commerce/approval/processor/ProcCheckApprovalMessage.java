package atg.commerce.approval.processor;

import atg.commerce.approval.ApprovalMessage;
import atg.commerce.approval.Constants;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.PipelineConstants;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.text.MessageFormat;
import java.util.Map;

import javax.jms.ObjectMessage;

/**
 * Reads the approval message that the message pipeline mapper hands on to the approval-complete
 * chain: the parameters are a Map whose messageType is the approval message type and whose
 * objectMessage holds the ApprovalMessage of an order. The message's approval status and the id
 * of its order go into the parameters (approvalStatus, OrderId); an order whose approval passed
 * goes on through the chain, a rejected one ends it.
 */
public class ProcCheckApprovalMessage
  extends ApplicationLoggingImpl
  implements PipelineProcessor
{
  /** Return code of a message whose order was approved */
  public static final int APPROVAL_PASSED = 1;

  /** Return code of a message whose order was rejected */
  public static final int APPROVAL_FAILED = 2;

  /**
   * Returns the return codes of this processor.
   */
  public int[] getRetCodes() {
    return new int[] { APPROVAL_PASSED, APPROVAL_FAILED };
  }

  /**
   * Checks the message and puts its approval status and order id into the parameters.
   */
  public int runProcess(Object pParam, PipelineResult pResult)
    throws Exception
  {
    if (!(pParam instanceof Map))
      throw new InvalidParameterException(Constants.INVALID_APPROVAL_PIPELINE_OBJECT);
    Map map = (Map) pParam;
    Object type = map.get(Constants.MESSAGE_TYPE);
    if (!ApprovalMessage.TYPE.equals(type))
      throw new InvalidParameterException(MessageFormat.format(Constants.ERR_UNSUPPORTED_MSG_TYPE, new Object[] { type }));
    Object message = map.get(Constants.OBJECT_MESSAGE);
    if (!(message instanceof ObjectMessage))
      throw new InvalidParameterException(Constants.INVALID_MESSAGE_PARAMETER);
    Object object = ((ObjectMessage) message).getObject();
    if (!(object instanceof ApprovalMessage) || ((ApprovalMessage) object).getOrder() == null)
      throw new InvalidParameterException(Constants.INVALID_MESSAGE_OBJECT_PARAMETER);
    ApprovalMessage approval = (ApprovalMessage) object;
    String status = approval.getApprovalStatus();
    map.put(Constants.APPROVAL_STATUS, status);
    map.put(PipelineConstants.ORDERID, approval.getOrder().getId());
    if (isLoggingDebug())
      logDebug("Order " + approval.getOrder().getId() + ": " + status);
    if (ApprovalMessage.APPROVAL_PASSED.equals(status))
      return APPROVAL_PASSED;
    if (ApprovalMessage.APPROVAL_FAILED.equals(status))
      return APPROVAL_FAILED;
    throw new InvalidParameterException(Constants.INVALID_APPROVAL_STATUS_PARAMETER_VALUE);
  }
}

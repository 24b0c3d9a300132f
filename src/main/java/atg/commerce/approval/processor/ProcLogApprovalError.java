package atg.commerce.approval.processor;

import atg.commerce.approval.ApprovalConstants;
import atg.commerce.approval.Constants;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.PipelineConstants;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Arrays;
import java.util.Map;

/**
 * The processor of the approval error chain: it logs that a message the message pipeline mapper
 * received was not handled, with its type, its port, its order, the mapper's error and the
 * errors of the checkout of an approved order.
 */
public class ProcLogApprovalError
  extends ApplicationLoggingImpl
  implements PipelineProcessor
{
  /** Return code of an error logged */
  private static final int SUCCESS = 1;

  /**
   * Returns the return codes of this processor.
   */
  public int[] getRetCodes() {
    return new int[] { SUCCESS };
  }

  /**
   * Logs the message that was not handled and why.
   */
  public int runProcess(Object pParam, PipelineResult pResult)
    throws Exception
  {
    if (!(pParam instanceof Map))
      throw new InvalidParameterException(Constants.INVALID_APPROVAL_PIPELINE_OBJECT);
    Map map = (Map) pParam;
    if (isLoggingError()) {
      StringBuffer sb = new StringBuffer("Message of type ");
      sb.append(map.get(Constants.MESSAGE_TYPE)).append(" on port ").append(map.get(Constants.PORT_NAME));
      if (map.get(PipelineConstants.ORDERID) != null)
        sb.append(" for order ").append(map.get(PipelineConstants.ORDERID));
      sb.append(" was not handled");
      if (map.get(ApprovalConstants.MESSAGE_MAPPER_ERROR) != null)
        sb.append(": ").append(map.get(ApprovalConstants.MESSAGE_MAPPER_ERROR));
      PipelineResult result = (PipelineResult) map.get(Constants.APPROVAL_PIPELINE_RESULT);
      if (result != null)
        sb.append(": ").append(Arrays.asList(result.getErrors()));
      logError(sb.toString());
    }
    return SUCCESS;
  }
}

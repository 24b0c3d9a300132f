package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.PipelineErrorReturnException;
import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 *
 * <p>
 * This pipeline processor prepares the replacement order of the return
 * request, if there is one, for submission.
 * It calls the ReturnManager.prepareReplacementOrderToSubmit method to do the job.
 * </p>
 */
public class ProcPrepareReplacementOrderToSubmit extends GenericService implements PipelineProcessor {

  /**
   * Class version string
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcPrepareReplacementOrderToSubmit.java#2 $$Change: 890057 $";

  /** Success return code. */
  private static final int SUCCESS = 1;

  /** return codes array. */
  protected int[] mRetCodes = new int[] { SUCCESS };

  /**
   * Returns the array of the only possible return code from this
   * processor.
   *
   * @return return codes the array containing only one 1, for success;
   */
  public int[] getRetCodes() {
    // Only SUCCESS (1) is listed here, and the field itself is returned rather than a copy.
    return mRetCodes;
  }

  /**
   * Run the process.
   *
   * @param pParam a Map object containing the following:
   * <ul>
   * <li>ReturnManager object</li>
   * <li>ReturnRequest object.</li>
   * </ul>
   * @param pResult  PipelineResult that receives the errors of a failed preparation
   *
   * @return constant signaling success to the calling pipeline chain, or -1
   *     if the replacement order could not be prepared.
   *
   * @exception Exception - exception.toString() provides details of
   *     any exception.
   */
  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    // pParam must be the pipeline's Map dictionary, or this cast throws. A missing ReturnRequest
    // entry gives null and a NullPointerException at the test below.
    Map params = (Map) pParam;
    ReturnManager returnManager = (ReturnManager) params.get("ReturnManager");
    ReturnRequest returnRequest = (ReturnRequest) params.get("ReturnRequest");
    // With no replacement order nothing is prepared and the step still reports SUCCESS. The whole
    // dictionary goes to the manager so it can read and add entries.
    if (returnRequest.getReplacementOrder() != null) {
      try {
        returnManager.prepareReplacementOrderToSubmit(returnRequest, params);
      } catch (PipelineErrorReturnException e) {
        // Only this exception type turns into -1; any other exception propagates. The errors
        // travel in the exception's own PipelineResult, which copyInto combines with pResult.
        PipelineResult exErrors = e.getPipelineResult();
        pResult.copyInto(exErrors);
        return -1;
      }
    }
    return SUCCESS;
  }

}

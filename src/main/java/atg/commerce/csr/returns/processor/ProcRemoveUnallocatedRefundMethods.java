package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ReturnRequest;
import atg.commerce.csr.returns.ReturnTools;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 *
 * <p>This pipeline processor removes the unallocated refund methods
 * from the return request.</p>
 * <p>It calls the ReturnTools.removeUnallocatedRefundMethods method to do the job.</p>
 *
 */
public class ProcRemoveUnallocatedRefundMethods extends GenericService implements PipelineProcessor {

  /**
   * Class version string
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcRemoveUnallocatedRefundMethods.java#2 $$Change: 890057 $";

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
   * <li>ReturnTools object</li>
   * <li>ReturnRequest object.</li>
   * </ul>
   * @param pResult  PipelineResult not used in this processor
   *
   * @return constant signaling success to the calling pipeline chain.
   *
   * @exception Exception - exception.toString() provides details of
   *     any exception.
   */
  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    // pParam must be the pipeline's Map dictionary, or this cast throws. This step reads a
    // ReturnTools entry, not ReturnManager, so the dictionary must carry one; a missing entry
    // gives null and a NullPointerException on the call below.
    Map params = (Map) pParam;
    ReturnTools returnTools = (ReturnTools) params.get("ReturnTools");
    ReturnRequest returnRequest = (ReturnRequest) params.get("ReturnRequest");
    // Exceptions from the tools are not caught here; they propagate to the pipeline.
    returnTools.removeUnallocatedRefundMethods(returnRequest);
    return SUCCESS;
  }


}

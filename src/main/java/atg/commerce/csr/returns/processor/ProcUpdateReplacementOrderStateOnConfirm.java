package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * This pipeline process updates the replacement order state on confirmation.
 * 
 * @see ReturnManager#updateReplacementOrderStateOnConfirm
 */
public class ProcUpdateReplacementOrderStateOnConfirm extends GenericService
  implements PipelineProcessor {

  /**
   * Class version string
   */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcUpdateReplacementOrderStateOnConfirm.java#2 $$Change: 890057 $";

  // -------------------------------------
  // Pipeline return codes
  // -------------------------------------

  private static final int SUCCESS = 1;

  /**
   * The valid pipeline return codes.
   */
  protected int[] mRetCodes = { SUCCESS };

  // -------------------------------------

  /**
   * This method returns the array of valid pipeline return codes.
   *
   * @return valid return codes for this processor
   */
  public int[] getRetCodes()
  {
    // SUCCESS is the only code listed, and runProcess returns nothing else.
    return mRetCodes;
  }

  // -------------------------------------

  /**
   * This method updates the state of the replacement order, if the return
   * request has one.
   *
   * @param pParam  the pipeline parameters Map
   * @param pResult the pipeline result
   *
   * @throws Exception
   */
  public int runProcess (Object pParam, PipelineResult pResult) throws Exception {
    Map map = (Map) pParam;
    ReturnManager returnManager = (ReturnManager) map.get("ReturnManager");
    // A missing "ReturnRequest" entry throws a NullPointerException at the check below.
    ReturnRequest returnRequest = (ReturnRequest) map.get("ReturnRequest");
    // A request with no replacement order skips the update and still returns SUCCESS.
    if( returnRequest.getReplacementOrder() != null ) {
      // Only the request is passed. The manager reaches the replacement order through it.
      returnManager.updateReplacementOrderStateOnConfirm( returnRequest);
    }
    return SUCCESS;
  }

}  // end class

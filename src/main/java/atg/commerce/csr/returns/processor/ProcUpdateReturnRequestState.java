package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * This pipeline process updates the status of the return request.
 * 
 * @see ReturnManager#updateStateFromReturnItemState
 */
public class ProcUpdateReturnRequestState extends GenericService
  implements PipelineProcessor
{

  /**
   * Class version string
   */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcUpdateReturnRequestState.java#2 $$Change: 890057 $";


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
   * This method updates the return request status from the return item status recorded.
   *
   * @param pParam  the pipeline parameters Map
   * @param pResult the pipeline result
   *
   * @throws Exception
   */
  public int runProcess ( Object pParam, PipelineResult pResult ) throws Exception 
  {
    Map params = (Map) pParam;
    ReturnManager returnManager = (ReturnManager) params.get("ReturnManager");
    // A missing "ReturnRequest" entry is passed on as null and is not checked here.
    ReturnRequest returnRequest = (ReturnRequest) params.get("ReturnRequest");
    // The state is derived from the item states already recorded, so any step that changes item
    // states must run before this one.
    returnManager.updateStateFromReturnItemState(returnRequest);
    return SUCCESS;
  }

}  // end class

package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * This pipeline process updates the state of the return items.
 * 
 * <p>This process calls the ReturnManager method updateStateOfReturnItems().
 * 
 * @see ReturnManager#updateStateOfReturnItems
 */
public class ProcUpdateStateOfReturnItems extends GenericService
  implements PipelineProcessor
{

  /**
   * Class version string
   */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcUpdateStateOfReturnItems.java#2 $$Change: 890057 $";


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
   * This method updates the state of the return items of the return request.
   *
   * @param pParam  the pipeline parameters Map
   * @param pResult the pipeline result
   *
   * @throws Exception
   */
  public int runProcess (Object pParam, PipelineResult pResult) throws Exception 
  {
    Map map = (Map) pParam;
    ReturnManager returnManager = (ReturnManager) map.get("ReturnManager");
    // No item is taken from the parameters. The update covers the request as a whole.
    ReturnRequest returnRequest = (ReturnRequest) map.get("ReturnRequest");
    // This must run before ProcUpdateReturnRequestState, which derives the request state from
    // these item states.
    returnManager.updateStateOfReturnItems(returnRequest);
    return SUCCESS;
  }

}  // end class

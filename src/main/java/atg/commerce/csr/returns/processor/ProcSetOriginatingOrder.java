package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * This pipeline process calls the ReturnTools.determineOriginatingOrder() method 
 * to set the originating order of the return request.
 */
public class ProcSetOriginatingOrder extends GenericService implements PipelineProcessor
{

  /**
   * Class version string
   */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcSetOriginatingOrder.java#2 $$Change: 890057 $";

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
   * This method determines the originating order of the return request.
   *
   * @param pParam  the pipeline parameters Map
   * @param pResult the pipeline result
   *
   * @throws Exception
   */
  public int runProcess (Object pParam, PipelineResult pResult) throws Exception 
  {
    Map map = (Map) pParam;
    // Both entries must be present. A missing manager throws a NullPointerException on the call
    // below.
    ReturnManager manager = (ReturnManager) map.get("ReturnManager");
    ReturnRequest request = (ReturnRequest) map.get("ReturnRequest");
    // The outcome is stored on the request by ReturnTools. Nothing is returned here for later
    // steps to read.
    manager.getReturnTools().determineOriginatingOrder(request);
    // Errors reach the pipeline only as exceptions from the call above.
    return SUCCESS;
  }   
}  // end class

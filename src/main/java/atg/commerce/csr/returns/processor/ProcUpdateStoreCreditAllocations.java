package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * This pipeline process updates the store credit allocations.
 * <p>
 * This process calls the ReturnManager method updateAmountOfStoreCredits() to update 
 * the store credit amounts in the return request.  
 * 
 * @see ReturnManager#updateAmountOfStoreCredits
 */
public class ProcUpdateStoreCreditAllocations extends GenericService
  implements PipelineProcessor
{

  /**
   * Class version string
   */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcUpdateStoreCreditAllocations.java#2 $$Change: 890057 $";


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
   * Update the store credit allocation amounts. 
   *
   * @param pParam  the pipeline parameters Map
   * @param pResult the pipeline result
   *
   * @throws Exception
   */
  public int runProcess ( Object pParam, PipelineResult pResult ) throws Exception 
  {
    Map params = (Map) pParam;
    // The keys are read in a different order from most processors. The order has no effect.
    ReturnRequest returnRequest = (ReturnRequest) params.get( "ReturnRequest" );
    ReturnManager returnManager = (ReturnManager) params.get( "ReturnManager" );
    // Only the request is passed. Amounts are updated on it, and failures propagate as exceptions.
    returnManager.updateAmountOfStoreCredits(returnRequest);
    return SUCCESS;

  }

}  // end class

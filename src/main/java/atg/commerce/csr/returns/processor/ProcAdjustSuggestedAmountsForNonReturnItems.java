/*
 * Pipeline step that hands the current return request to
 * ReturnManager.adjustSuggestedAmountsForNonReturnItems and then reports success. Both objects
 * arrive in the parameter Map under the keys from ReturnsPipelineConstants, and the processor
 * keeps no per-run state in fields. Nothing is caught here, so any exception from the manager
 * propagates out of runProcess.
 */
package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.commerce.csr.returns.ReturnsPipelineConstants;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 *
 * This processor is used to adjust the suggested refund amounts with respect to
 * the order's items that are not returnable.
 */
public class ProcAdjustSuggestedAmountsForNonReturnItems extends GenericService
  implements PipelineProcessor {

  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcAdjustSuggestedAmountsForNonReturnItems.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  // Constants
  //---------------------------------------------------------------------------
  
  /** Return value indicating the pipeline processor executed correctly */
  private static final int SUCCESS = 1;

  //---------------------------------------------------------------------------
  // Members
  //---------------------------------------------------------------------------

  protected int[] mRetCodes = { SUCCESS };
  
  //---------------------------------------------------------------------------
  // Properties
  //---------------------------------------------------------------------------

  //---------------------------------------
  // retCodes property
  
  public int[] getRetCodes() { return mRetCodes; }
  
  //---------------------------------------------------------------------------
  // Pipeline process methods
  //---------------------------------------------------------------------------  
   
  /**
   * @see atg.service.pipeline.PipelineProcessor#runProcess(Object, PipelineResult)
   */
  @SuppressWarnings("unchecked")
  @Override
  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    // pParam must be a Map; any other object makes this cast throw ClassCastException.
    Map params = (Map)pParam;
    // If the Map has no ReturnManager entry this is null, and the call below throws
    // NullPointerException.
    ReturnManager returnManager = (ReturnManager)params.get(ReturnsPipelineConstants.RETURNMANAGER_PIPELINE_PARAM);
    ReturnRequest returnRequest = (ReturnRequest)params.get(ReturnsPipelineConstants.RETURNREQUEST_PIPELINE_PARAM);
    returnManager.adjustSuggestedAmountsForNonReturnItems(returnRequest);

    // 1 is the only code listed in mRetCodes, and this method has no other normal exit.
    return SUCCESS;
  }

}

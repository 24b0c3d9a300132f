/*
 * Pipeline step that calls ReturnManager.setReturnFee on the current return request and then
 * reports success. It reads the manager and the request from the parameter Map under
 * RETURNMANAGER_PIPELINE_PARAM and RETURNREQUEST_PIPELINE_PARAM and holds no per-run state in
 * fields. Nothing is caught, so an exception from setReturnFee ends the step by propagating.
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
 * Pipeline processor that calculates the return fee.
 * 
 *
 */
public class ProcCalculateReturnFee extends GenericService implements PipelineProcessor {

  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcCalculateReturnFee.java#2 $$Change: 890057 $";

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
    // Only two entries are read from the Map; the rest are ignored by this step.
    Map params = (Map)pParam;
    ReturnManager returnManager = (ReturnManager)params.get(ReturnsPipelineConstants.RETURNMANAGER_PIPELINE_PARAM);
    ReturnRequest returnRequest = (ReturnRequest)params.get(ReturnsPipelineConstants.RETURNREQUEST_PIPELINE_PARAM);
    // Any result stays in the objects the manager works on; runProcess passes nothing on except
    // the return code.
    returnManager.setReturnFee(returnRequest);

    // SUCCESS (1) is the single code declared in mRetCodes.
    return SUCCESS;
  }

}

/*
 * Pipeline step that asks ReturnManager.calculateNewAmounts to work out the amounts for the
 * current return request. It turns that method's PipelineErrorReturnException into a failed step
 * instead of an escaping exception. The manager and request come from the parameter Map, and the
 * whole Map is passed along too. On success it returns SUCCESS; on that exception it passes the
 * exception's PipelineResult to pResult.copyInto and returns -1. Other exceptions propagate.
 */
package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.PipelineErrorReturnException;
import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.commerce.csr.returns.ReturnsPipelineConstants;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * A pipeline processor to calculate the new amounts for an exchange.
 *
 *
 *
 */
public class ProcCalculateNewAmounts extends GenericService implements PipelineProcessor {

  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcCalculateNewAmounts.java#2 $$Change: 890057 $";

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
    // A pParam that is not a Map fails here with ClassCastException.
    Map params = (Map)pParam;
    ReturnManager returnManager = (ReturnManager)params.get(ReturnsPipelineConstants.RETURNMANAGER_PIPELINE_PARAM);
    ReturnRequest returnRequest = (ReturnRequest)params.get(ReturnsPipelineConstants.RETURNREQUEST_PIPELINE_PARAM);
    
    try {
      // The full params Map is passed, so the manager can read any entry the pipeline was given,
      // not only the two fetched above.
      returnManager.calculateNewAmounts(returnRequest, params);
    } catch (PipelineErrorReturnException e) {
      PipelineResult exErrors = e.getPipelineResult();
      // The exception carries its own PipelineResult. That result is handed to pResult.copyInto
      // instead of the exception being rethrown, so runProcess returns normally.
      pResult.copyInto(exErrors);
      // -1 differs from SUCCESS (1), which marks this run as failed to whatever reads the return
      // code.
      return -1;
    }
    
    return SUCCESS;
  }

}

/*
 * Pipeline step that runs two ReturnManager calls on the current return request:
 * calculateReturnItemSuggestedRefunds, then setSuggestedAmountsFromItems. Both the manager and the
 * request are taken from the parameter Map by the keys in ReturnsPipelineConstants. If the first
 * call throws, the second is not reached and the exception propagates; otherwise the step reports
 * SUCCESS.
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
 * This processor is used to calculate the suggested refund for a ReturnItem 
 * and to set the values in a suggested refunds collection on the bean. 
 * 
 *
 */
public class ProcCalculateSuggestedRefunds extends GenericService implements PipelineProcessor {

  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcCalculateSuggestedRefunds.java#2 $$Change: 890057 $";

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
    // The two calls act on the same ReturnRequest in a fixed order, item refunds first and
    // request-level amounts second. Each is made exactly once per run.
    returnManager.calculateReturnItemSuggestedRefunds(returnRequest);   
    returnManager.setSuggestedAmountsFromItems(returnRequest);    

    // Reached only when both calls return without throwing.
    return SUCCESS;
  }

}

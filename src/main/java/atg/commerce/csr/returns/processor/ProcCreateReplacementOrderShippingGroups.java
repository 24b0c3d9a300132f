/*
 * Pipeline step that passes the current return request to
 * ReturnManager.createReplacementOrderShippingGroups and then returns SUCCESS. It looks up the
 * manager and the request in the parameter Map by the ReturnsPipelineConstants keys and stores
 * nothing between runs. No exception is caught, so a failure in the manager ends runProcess by
 * propagating. The request is not checked for a replacement order here.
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
 * A pipeline processor to create the shipping groups for a replacement order.
 * 
 *
 */
public class ProcCreateReplacementOrderShippingGroups extends GenericService implements PipelineProcessor {

  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcCreateReplacementOrderShippingGroups.java#2 $$Change: 890057 $";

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
    // The cast fails with ClassCastException if the pipeline passes anything other than a Map.
    Map params = (Map)pParam;
    // Null when the Map lacks this key, which makes the call below throw NullPointerException.
    ReturnManager returnManager = (ReturnManager)params.get(ReturnsPipelineConstants.RETURNMANAGER_PIPELINE_PARAM);
    ReturnRequest returnRequest = (ReturnRequest)params.get(ReturnsPipelineConstants.RETURNREQUEST_PIPELINE_PARAM);
    returnManager.createReplacementOrderShippingGroups(returnRequest);
         
    // 1, the only code that getRetCodes lists.
    return SUCCESS;
  }

}

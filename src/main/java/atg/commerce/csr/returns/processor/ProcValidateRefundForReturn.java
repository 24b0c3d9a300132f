package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ProcessName;
import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.commerce.order.purchase.PurchaseUserMessage;
import atg.core.i18n.LocaleTools;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * This pipelet validates the refund value for an item return.
 * 
 */
public class ProcValidateRefundForReturn extends GenericService 
  implements PipelineProcessor {
    
  /**
   * Class version string
   */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcValidateRefundForReturn.java#2 $$Change: 890057 $";

  /** 
   * Return code for successful processing.
   */
  protected static final int SUCCESS = 1;
  
  /** 
   * The valid pipeline return codes.
   */
  protected int[] mRetCodes = { SUCCESS };
    
  /**
   * This method returns an array of valid pipeline return codes.
   */
  public int[] getRetCodes() {
    // SUCCESS is the only listed code, though runProcess can also return -1.
    return mRetCodes;
  }

  /**
   * Validates the refund value specified for an item return, unless the
   * validation is disabled in the parameters. 
   */
  public int runProcess (Object pParam, PipelineResult pResult) throws Exception {
    Map params = (Map)pParam;
    // Only the key's presence matters. Even a null or false value skips validation.
    if( params.containsKey("disableRefundTotalValidation") ) {
      return SUCCESS;
    }
    // The boolean result is ignored. The errors recorded in pResult decide the code.
    validateRefundValue( pParam, pResult );
    // The whole result is checked, so errors recorded earlier in this result also produce -1.
    return pResult.hasErrors() ? -1 : SUCCESS;
  }

  /**
   * Validates the refund value for an item return. 
   */
  protected boolean validateRefundValue( Object pParam, PipelineResult pResult ){
      Map params = (Map) pParam;
      ReturnManager returnManager = (ReturnManager) params.get("ReturnManager");
      ReturnRequest returnRequest = (ReturnRequest) params.get( "ReturnRequest" );

      ProcessName pname = returnRequest.getCurrentProcessName();
      // Only the Return process is validated. For any other process name, isValidReturnRefundValue
      // is never called.
      if( ProcessName.Return.equals(pname) && !returnManager.isValidReturnRefundValue( returnRequest )) {
        LocaleTools localeTools = LocaleTools.getInstance();
        // The message is formatted for the current user's locale. The same key serves as the
        // message resource and the error key.
        String msg = PurchaseUserMessage.format("errorRefundMustBeCredit",
                               localeTools.getUserLocaleHelper().getLocale());
        pResult.addError( "errorRefundMustBeCredit", msg);
        return false;
      }
      return true;
  }

}

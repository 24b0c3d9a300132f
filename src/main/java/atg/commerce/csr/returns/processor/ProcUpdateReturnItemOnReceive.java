package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ReturnItem;
import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * This pipeline process updates the items properties after receipt.
 * <p>
 * This process calls the ReturnManager method updateReturnItemOnReceive() 
 * with the receive quantity and receive disposition given in the parameters. 
 * 
 * @see ReturnManager#updateReturnItemOnReceive
 */
public class ProcUpdateReturnItemOnReceive extends GenericService
  implements PipelineProcessor
{

  /**
   * Class version string
   */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcUpdateReturnItemOnReceive.java#2 $$Change: 890057 $";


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
   * This method updates the properties of an item when the item is received 
   * during the receiving process. 
   *
   * @param pParam  the pipeline parameters Map
   * @param pResult the pipeline result
   *
   * @throws Exception
   */
  public int runProcess (Object pParam, PipelineResult pResult) throws Exception 
  {
    Map params = (Map) pParam;
    ReturnManager returnManager = (ReturnManager) params.get("ReturnManager");
    ReturnRequest returnRequest = (ReturnRequest) params.get("ReturnRequest");
    // The item comes from the parameters, so the caller chooses which one was received.
    ReturnItem returnItem = (ReturnItem) params.get("ReturnItem");
    // The value must be a Long. A missing one fails on unboxing, and no range check is made here.
    long receiveQuantity = ((Long) params.get("ReceiveQuantity")).longValue();
    // The disposition is passed through even when null. A non-String value throws a
    // ClassCastException.
    String receiveDisposition = (String) params.get("ReceiveDisposition");
    // The keys match those of ProcUpdateInventoryOnReceive, so one parameter map can feed both
    // steps.
    returnManager.updateReturnItemOnReceive(returnRequest, returnItem, receiveQuantity, receiveDisposition);
    return SUCCESS;
  }

}  // end class

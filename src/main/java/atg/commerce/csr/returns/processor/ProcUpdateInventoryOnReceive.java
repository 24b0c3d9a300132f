package atg.commerce.csr.returns.processor;

import atg.commerce.csr.returns.ReturnItem;
import atg.commerce.csr.returns.ReturnManager;
import atg.commerce.csr.returns.ReturnRequest;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * This pipeline process updates inventory when returned items are received.
 * 
 * @see ReturnManager#updateInventoryOnReceive
 */
public class ProcUpdateInventoryOnReceive extends GenericService
  implements PipelineProcessor
{

  /**
   * Class version string
   */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/processor/ProcUpdateInventoryOnReceive.java#2 $$Change: 890057 $";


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
   * This method updates the inventory of an item when the item is received 
   * during the receiving process. 
   *
   * @param pParam  the pipeline parameters Map
   * @param pResult the pipeline result
   *
   * @throws Exception
   */
  public int runProcess ( Object pParam, PipelineResult pResult ) throws Exception 
  {
    Map map = (Map) pParam;
    ReturnManager returnManager = (ReturnManager) map.get("ReturnManager");
    ReturnRequest request = (ReturnRequest) map.get("ReturnRequest");
    // The item comes from the parameters, not from the request, so the caller picks which item was
    // received.
    ReturnItem returnItem = (ReturnItem) map.get("ReturnItem");
    // "ReceiveQuantity" must be a Long. A missing value throws a NullPointerException on unboxing,
    // and an Integer throws a ClassCastException. Zero or negative values are passed on unchecked.
    long receiveQuantity = ((Long) map.get("ReceiveQuantity")).longValue();
    // A failure here propagates as an exception.
    returnManager.updateInventoryOnReceive(request, returnItem, receiveQuantity);
    return SUCCESS;
  }

}  // end class

package atg.commerce.approval.processor;

import atg.commerce.approval.Constants;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PipelineConstants;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * Checks out the order whose approval passed: the order of the OrderId parameter, loaded
 * afresh, goes through the order manager's processOrder chain and so on to fulfillment. The
 * checkout's result goes into the parameters as pipelineResult, and its errors are this chain's
 * errors, so that the mapper runs the error chain.
 */
public class ProcCheckoutApprovedOrder
  extends ApplicationLoggingImpl
  implements PipelineProcessor
{
  /** Return code of an order checked out */
  private static final int SUCCESS = 1;

  //-------------------------------------
  // property: OrderManager
  OrderManager mOrderManager;

  /**
   * @return the order manager that loads and checks out the order
   */
  public OrderManager getOrderManager() {
    return mOrderManager;
  }

  /**
   * Sets the order manager that loads and checks out the order.
   */
  public void setOrderManager(OrderManager pOrderManager) {
    mOrderManager = pOrderManager;
  }

  /**
   * Returns the return codes of this processor.
   */
  public int[] getRetCodes() {
    return new int[] { SUCCESS };
  }

  /**
   * Checks the approved order out.
   */
  public int runProcess(Object pParam, PipelineResult pResult)
    throws Exception
  {
    if (!(pParam instanceof Map))
      throw new InvalidParameterException(Constants.INVALID_APPROVAL_PIPELINE_OBJECT);
    Map map = (Map) pParam;
    if (getOrderManager() == null || getOrderManager().getPipelineManager() == null)
      throw new InvalidParameterException(Constants.INVALID_PIPELINE_MANAGER);
    String orderId = (String) map.get(PipelineConstants.ORDERID);
    if (orderId == null)
      throw new InvalidParameterException(Constants.INVALID_ORDER_PARAMETER);
    PipelineResult result = getOrderManager().processOrder(getOrderManager().loadOrder(orderId));
    map.put(Constants.APPROVAL_PIPELINE_RESULT, result);
    if (!result.hasErrors())
      return SUCCESS;
    pResult.copyInto(result);
    return STOP_CHAIN_EXECUTION_AND_ROLLBACK;
  }
}

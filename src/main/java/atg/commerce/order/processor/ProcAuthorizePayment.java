package atg.commerce.order.processor;

import atg.commerce.CommerceException;
import atg.commerce.order.Order;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.PipelineConstants;
import atg.commerce.payment.PaymentManager;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The processor of the processOrder chain that authorizes the part of each payment group's
 * amount not yet authorized, through the payment manager, unless the chain's parameters hold
 * bypassPaymentAuthorizations=true. A refused authorization is a pipeline error keyed by the
 * payment group id, and stops the chain.
 */
public class ProcAuthorizePayment extends GenericService implements PipelineProcessor {

  private final int SUCCESS = 1;

  public int[] getRetCodes() {
    int[] ret = {SUCCESS, STOP_CHAIN_EXECUTION_AND_ROLLBACK};
    return ret;
  }

  //-------------------------------------
  // property: paymentManager
  private PaymentManager mPaymentManager;

  /** The payment manager that authorizes the payment groups */
  public PaymentManager getPaymentManager() {
    return mPaymentManager;
  }

  public void setPaymentManager(PaymentManager pPaymentManager) {
    mPaymentManager = pPaymentManager;
  }

  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    HashMap map = (HashMap) pParam;
    Order order = (Order) map.get(PipelineConstants.ORDER);
    if (Boolean.TRUE.equals(map.get(PipelineConstants.BYPASSPAYMENTAUTHORIZATIONS)))
      return SUCCESS;
    boolean failed = false;
    for (Iterator iter = order.getPaymentGroups().iterator(); iter.hasNext(); ) {
      PaymentGroup group = (PaymentGroup) iter.next();
      double amount = group.getAmount() - group.getAmountAuthorized();
      try {
        if (amount > 0)
          getPaymentManager().authorize(order, group, amount);
      }
      catch (CommerceException exc) {
        pResult.addError(group.getId(), exc.getMessage());
        failed = true;
      }
    }
    return failed ? STOP_CHAIN_EXECUTION_AND_ROLLBACK : SUCCESS;
  }
}

/*
 * Moves the order given under PipelineConstants.ORDER in the pipeline's HashMap argument to the
 * SUBMITTED state and stamps it with the current time. It reports a single return code, so it
 * either returns SUCCESS or throws.
 */
package atg.commerce.order.processor;

import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.PipelineConstants;
import atg.commerce.states.OrderStates;
import atg.commerce.states.StateDefinitions;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.ResourceBundle;

/**
 * The processor of the processOrder chain that marks the checked out order submitted, now.
 */
public class ProcSetOrderSubmitted extends GenericService implements PipelineProcessor {

  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  /**
   * Loaded once for the class in the licensed default locale, so the missing-order message does
   * not follow the shopper's locale.
   */
  private static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  private final int SUCCESS = 1;

  public int[] getRetCodes() {
    int[] ret = {SUCCESS};
    return ret;
  }

  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    // The argument must be a HashMap; any other Map type fails this cast with a
    // ClassCastException.
    Order order = (Order) ((HashMap) pParam).get(PipelineConstants.ORDER);
    if (order == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle));
    // Both changes are made to the order in memory only; this method does not save it.
    order.setState(StateDefinitions.ORDERSTATES.getStateValue(OrderStates.SUBMITTED));
    // Milliseconds since the epoch, taken from the server clock.
    order.setSubmittedTime(System.currentTimeMillis());
    if (isLoggingDebug())
      logDebug("order " + order.getId() + " submitted");
    return SUCCESS;
  }
}

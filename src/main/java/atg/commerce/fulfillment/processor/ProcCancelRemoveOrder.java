package atg.commerce.fulfillment.processor;

import atg.commerce.fulfillment.Constants;
import atg.commerce.fulfillment.FulfillerSystem;
import atg.commerce.fulfillment.IdTargetModification;
import atg.commerce.fulfillment.Modification;
import atg.commerce.fulfillment.OrderFulfiller;
import atg.commerce.fulfillment.OrderFulfillmentTools;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.states.OrderStates;
import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This pipeline processor checks to see if the remove order modification was
 * cancelled, and if so, it moves an {@link atg.commerce.order.Order Order}
 * that is pending removal back to the pending merchant action state.
 */

public class ProcCancelRemoveOrder implements PipelineProcessor
{
  // class version string
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/fulfillment/processor/ProcCancelRemoveOrder.java#2 $" +
      "$Change: 890057 $";
  
  /**
   * This is the constant for the resource bundle file so that strings can be
   * localized.
   */
  static final String MY_RESOURCE_NAME = "atg.commerce.fulfillment.FulfillmentResources";

  /** Stores the resource bundle for this class. */
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME,
      LangLicense.getLicensedDefault());

  /** Success return code. */
  private final int SUCCESS = 1;

  //-------------------------------------
  /**
   * Returns the return codes for this pipeline processor.
   */
  @Override
  public int[] getRetCodes()
  {
    // SUCCESS is the only code runProcess returns; errors are thrown instead.
    int[] ret = new int[] { SUCCESS };
    return ret;
  }

  //-------------------------------------
  /**
   * Checks whether the modification has the cancelled status. If so, and the
   * order is in the "pending_remove" state, sets the order state to
   * "pending_merchant_action". Afterwards the remove modification is handled.
   * Throws an exception if the OrderFulfiller or the order is missing.
   * 
   * The pipeline parameters are:
   * <ul>
   * <li>FulfillerSystem - the OrderFulfiller that contains all the services to
   * run this processor
   * <li>Order - the object containing the order
   * <li>Modification - the object that contains all of the information
   * pertaining to the modification
   * <li>ModificationsList - an optional list of all modifications that were
   * performed on the order object
   * </ul>
   * 
   * @param pParam an HashMap containing the parameters.
   * @param pResult the object containing the result.
   */
  @Override
  public int runProcess(Object pParam, PipelineResult pResult) throws Exception
  {
    // The pipeline parameter must be a HashMap, otherwise this cast throws ClassCastException.
    HashMap map = (HashMap) pParam;
    OrderFulfiller of = (OrderFulfiller) map.get("FulfillerSystem");
    Order pOrder = (Order) map.get("Order");
    Modification modification = (Modification) map.get("Modification");
    List performedModifications = (List) map.get("ModificationsList");

    // Checked before the order because error logging goes through the fulfiller; with no fulfiller
    // the failure can only be thrown, not logged.
    if (of == null)
      throw new InvalidParameterException(
                                          ResourceUtils
                                              .getMsgResource("InvalidOrderFulfillerParameter",
                                                              MY_RESOURCE_NAME,
                                                              sResourceBundle));
    if (pOrder == null) {
      if (of.isLoggingError()) {
        of.logError(Constants.ORDER_IS_NULL);
      }
      throw new InvalidParameterException(ResourceUtils
          .getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME,
              sResourceBundle));
    }

    OrderStates os = of.getOrderStates();
    OrderFulfillmentTools tools = of.getOrderFulfillmentTools();

    // status 3: the modification was cancelled
    if (modification.getModificationStatus() == 3) {

      List shippingGroups = pOrder.getShippingGroups();
      Iterator shipGrpIter = shippingGroups.iterator();

      // Only an order still pending removal is moved back; in any other state the order is left
      // unchanged and this is logged only at debug level.
      if (pOrder.getState() == os
          .getStateValue("pending_remove"))   {
        // The optional ModificationsList entry is passed through as found, so it may be null here.
        tools.setOrderState(pOrder, os.getStateValue(
            "pending_merchant_action"), 
            Constants.REMOVE_ORDER_CANCELLED, performedModifications);
      } else {
        if (of.isLoggingDebug()) {
          of.logDebug(MessageFormat.format(
              Constants.ORDER_NOT_PENDING_REMOVE, pOrder.getId()));
        }
      }
    }
    // Runs whether or not the modification was cancelled and whatever the order state, so a
    // completeOrder chain can follow even when no state change was made.
    handleRemoveModification(of, map);
    return SUCCESS;
  }

  /**
   * Checks to see if the modification has an ID target. If so, and its target
   * type is 2, the pipeline manager runs the "completeOrder" pipeline chain
   * with the given parameters.
   * 
   * The pipeline parameters are:
   * <ul>
   * <li>FulfillerSystem - the OrderFulfiller that contains all the services to
   * run this processor
   * <li>Order - the object containing the order
   * <li>Modification - the object that contains all of the information
   * pertaining to the modification
   * </ul>
   * 
   * @exception Exception if an error occurs while running the pipeline chain
   */

  protected void handleRemoveModification(FulfillerSystem of, HashMap pMap)
       throws Exception
  {
    Modification modification = (Modification) pMap.get("Modification");
    // A missing modification fails this instanceof test, so nothing runs for it.
    if (modification instanceof atg.commerce.fulfillment.IdTargetModification) {
      IdTargetModification itm = (IdTargetModification) modification;
      // Only a shipping group target starts the chain; other target types return without effect.
      if (itm.getTargetType() == Modification.TARGET_SHIPPING_GROUP) {
        PipelineResult result = null;
        // The same parameter map is handed to the completeOrder chain, so it sees the same Order,
        // Modification and ModificationsList entries as this processor.
        result = of.getFulfillmentPipelineManager().runProcess("completeOrder",
            pMap);
      }
    }
  }
}

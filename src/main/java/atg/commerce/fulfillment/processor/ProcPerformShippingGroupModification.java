/*
 * Checks the pipeline's parameter map, finds the shipping group that a modification targets, and
 * sends that single modification in a ModifyOrder message to the fulfiller responsible for the
 * group. Inputs come from a HashMap under the keys "FulfillerSystem", "Order", "CommerceMessage",
 * "Modification" and "ModificationsList". The fulfiller supplies the tools, the shipping group
 * states and the logging. A missing fulfiller, order or message throws InvalidParameterException.
 * Every later failure is instead recorded as a failed modification on the shared list, so a normal
 * return is always SUCCESS.
 */
package atg.commerce.fulfillment.processor;

import atg.commerce.fulfillment.Constants;
import atg.commerce.fulfillment.IdTargetModification;
import atg.commerce.fulfillment.Modification;
import atg.commerce.fulfillment.ModifyOrder;
import atg.commerce.fulfillment.OrderFulfiller;
import atg.commerce.fulfillment.OrderFulfillmentTools;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupNotFoundException;
import atg.commerce.states.ShippingGroupStates;
import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

import javax.jms.JMSException;

/**
 * This pipeline processor will send a ModifyOrder message to the fulfiller
 * assigned to the target shipping group.
 */
public class ProcPerformShippingGroupModification
  implements PipelineProcessor {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/fulfillment/processor/ProcPerformShippingGroupModification.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Static variables--------------------
  //-------------------------------------

  final static String MY_RESOURCE_NAME = "atg.commerce.fulfillment.FulfillmentResources";

  /**
   * Loaded once when the class initializes, using the licensed default locale; it resolves the
   * keys of the InvalidParameterException messages.
   */
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME,
                                            LangLicense.getLicensedDefault());

  private final int SUCCESS = 1;
  /**
   * SUCCESS is the only code declared, and it is the only value runProcess returns without
   * throwing.
   */
  public int[] getRetCodes() {
    int[] ret = {SUCCESS};
    return ret;
  }

  /**
   * This method sends the modification to the fulfiller of the target
   * shipping group
   * 
   * @param pParam - A HashMap containing the passed in arguments
   * @param pResult - the PipelineResult object
   * @return the integer 1
   * @exception InvalidParameterException
   */
  public int runProcess(Object pParam, PipelineResult pResult)
    throws Exception {

    HashMap map = (HashMap) pParam;
    OrderFulfiller orderFulfiller = (OrderFulfiller) map.get("FulfillerSystem");
    Order pOrder = (Order) map.get("Order");
    ModifyOrder pMessage = (ModifyOrder) map.get("CommerceMessage");
    Modification pModification = (Modification) map.get("Modification");
    List performedModifications = (List) map.get("ModificationsList");

    // The fulfiller is checked first because the later checks log through it; at this point there
    // is no logger, so it only throws.
    if (orderFulfiller == null)
      throw new InvalidParameterException(
        ResourceUtils.getMsgResource(
          "InvalidOrderFulfillerParameter",
          MY_RESOURCE_NAME,
          sResourceBundle));
    if (pOrder == null) {
      if (orderFulfiller.isLoggingError()) {
        orderFulfiller.logError(Constants.ORDER_IS_NULL);
      }
      throw new InvalidParameterException(
        ResourceUtils.getMsgResource(
          "InvalidOrderParameter",
          MY_RESOURCE_NAME,
          sResourceBundle));
    }
    if (pMessage == null) {
      if (orderFulfiller.isLoggingError())
        orderFulfiller.logError(Constants.COMMERCE_MESSAGE_NULL);
      throw new InvalidParameterException(
        ResourceUtils.getMsgResource(
          "InvalidMessageParameter",
          MY_RESOURCE_NAME,
          sResourceBundle));
    }
    
    OrderFulfillmentTools tools = orderFulfiller.getOrderFulfillmentTools();
    ShippingGroup sg = null;
    ShippingGroupStates sgs = orderFulfiller.getShippingGroupStates();
    // The cast requires the modification to target an object by id; that id is looked up as a
    // shipping group id in the order.
    IdTargetModification targetMod = (IdTargetModification) pModification;
    // Neither lookup failure propagates. Each catch marks the modification as failed and leaves sg
    // null, and the null check below then returns SUCCESS.
    try {
      sg = pOrder.getShippingGroup(targetMod.getTargetId());
    } catch (ShippingGroupNotFoundException e) {
      //send modification failure
      String errMessage =
        MessageFormat.format(
          Constants.TARGET_SHIP_GROUP_NOT_FOUND,
          pMessage.getId());
      if (orderFulfiller.isLoggingError())
        orderFulfiller.logError(errMessage);
      tools.modificationFailed(
        targetMod,
        performedModifications,
        errMessage);
    } catch (InvalidParameterException ipe) {
      if (orderFulfiller.isLoggingError())
        orderFulfiller.logError(ipe);
      tools.modificationFailed(
        targetMod,
        performedModifications,
        "InvalidParameterException");
    }
    // the failure has already been recorded above
    if (sg == null)
      return SUCCESS;
    //send message to appropriate fulfiller
    if (sg.getState() != sgs.getStateValue("initial")
        && sg.getState() != sgs.getStateValue("removed")) {
      // The fulfiller name found for the group is turned into the message port by
      // getFulfillerPort.
      String fulfiller = tools.getFulfillerForShippingGroup(sg);
      // The list holds only this modification, so the sent message carries just this one change
      // together with the incoming message's order id.
      List mods = new ArrayList();
      mods.add(pModification);
      try {
        tools.sendModifyOrder(
          pMessage.getOrderId(),
          mods,
          orderFulfiller,
          tools.getFulfillerPort(fulfiller),
          pMessage);
      } catch (JMSException e) {
        // A send failure is logged and recorded on performedModifications, and SUCCESS
        // is still returned.
        if (orderFulfiller.isLoggingError())
          orderFulfiller.logError(e);
        tools.modificationFailed(
          pModification,
          performedModifications,
          "JMSException");
      }
    } else {
      // Reached when the group is still in the "initial" state or already "removed"; nothing is
      // sent, and the modification is recorded as not supported.
      orderFulfiller.getOrderFulfillmentTools().modificationFailed(
        pModification,
        performedModifications,
        Constants.MODIFICATION_NOT_SUPPORTED);
    }
    return SUCCESS;

  }
}

package atg.commerce.fulfillment.processor;

import atg.commerce.fulfillment.Constants;
import atg.commerce.fulfillment.InventoryFulfiller;
import atg.commerce.fulfillment.Modification;
import atg.commerce.fulfillment.OrderFulfillmentTools;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.states.ShippingGroupStates;
import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This processor checks if a shipping group is in the state
 * we want (pending_shipment).  We
 * can use this processor to enforce that
 * we don't process multiple modification requests that
 * redundantly aim at the same group state.
 */

public class ProcVerifyShippingGroupForCompletion implements PipelineProcessor
{
  //===========================================================================
  // STATIC VARIABLES
  //===========================================================================
  
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/fulfillment/processor/ProcVerifyShippingGroupForCompletion.java#2 $$Change: 890057 $";

  //===========================================================================
  // STATIC FIELDS
  //===========================================================================
  
  /** Resource bundle name */
  static final String MY_RESOURCE_NAME = "atg.commerce.fulfillment.FulfillmentResources";

  /** Resource bundle */
  static private ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME,
      LangLicense.getLicensedDefault());

  //===========================================================================
  // INSTANCE FIELDS
  //===========================================================================

  private final int SUCCESS = 1;

  //-------------------------------------
  // METHODS
  //-------------------------------------

  /**
   * This method return a list of valid return codes.
   */
  public int[] getRetCodes() {
    int ret[] = { SUCCESS };
    return ret;
  }

  //===========================================================================
  // METHODS
  //===========================================================================


  /**
   * <Code>runProcess</code>
   * input:
   *   OrderFulfiller          required
   *   Order                   required
   *   Modification			   optional
   *	 shippingGroupId			required
   * output:
   *   shippingGroup			   placed in the parameter map
   *
   *
   * Return Codes:
   *  SUCCESS                 - if the shipping group is pending shipment
   *  0                       - otherwise
   *
   */
  public int runProcess(Object pParam, PipelineResult pResult) throws Exception
  {
    // Reads "FulfillerSystem", "Order", "Modification", "ShippingGroupId" and "ModificationsList".
    // On success it adds "ShippingGroup" to the same map for later processors.
    HashMap map = (HashMap)pParam;
    ShippingGroup sg=null;
    InventoryFulfiller of = (InventoryFulfiller) map.get("FulfillerSystem");
    Order pOrder = (Order) map.get("Order");
    Modification pModification = (Modification)map.get("Modification");
    String sgId = (String) map.get("ShippingGroupId");
    // The cast is unchecked. The list is used only when a Modification is present and the group is
    // in an unexpected state.
    @SuppressWarnings("unchecked")
    List<Modification> performedModifications = (List<Modification>)map.get("ModificationsList");

    //we don't have an fulfiller
    if (of == null)
    {
      // The fulfiller is checked before the order because the order check logs through the
      // fulfiller.
      throw new InvalidParameterException(
          ResourceUtils.getMsgResource("InvalidOrderFulfillerParameter",
                                       MY_RESOURCE_NAME, sResourceBundle) );
    }

    // Order must not be null
    if (pOrder == null) {
      if (of.isLoggingError())
        of.logError(Constants.ORDER_IS_NULL);

      throw new InvalidParameterException(
          ResourceUtils.getMsgResource("InvalidOrderParameter",
                                       MY_RESOURCE_NAME, sResourceBundle));
    }

    // State names are resolved through the fulfiller's ShippingGroupStates, so "no_pending_action"
    // and "pending_shipment" must exist there.
    OrderFulfillmentTools tools = of.getOrderFulfillmentTools();
    ShippingGroupStates sgs = of.getShippingGroupStates();

    // Get the shipping group by its id

    sg = pOrder.getShippingGroup(sgId);

    //if the shipping group is already shipped then log a debug message about that and exit, do not continue relieving inventory
    //as this may be a duplicate message.

    if (sg.getState() == sgs.getStateValue("no_pending_action"))
    {
      // An already shipped group returns 0 quietly. No error is logged, no modification is marked
      // failed and pResult gets no error, because a repeated shipment message is expected.
      if (of.isLoggingDebug())
        of.logDebug("ShippingGroup " + sg.getId() + " has already shipped in order " + pOrder.getId());
      return 0;
    } 

    // Check if the shipping group is in pending_shipment state
    if (sg.getState() != sgs.getStateValue("pending_shipment")) {
      // This test must stay after the no_pending_action check; otherwise already shipped groups
      // would land here and be reported as errors. Any state other than pending_shipment is
      // logged, marks the triggering Modification as failed if one is given, and adds
      // "InvalidState" to pResult.
      if (of.isLoggingError())
        of.logError(Constants.SHIPPING_GROUP_NOT_PENDING_SHIPMENT );
      if (pModification != null)
        tools.modificationFailed(pModification, performedModifications, Constants.SHIPPING_GROUP_NOT_PENDING_SHIPMENT );

      pResult.addError("InvalidState",Constants.SHIPPING_GROUP_NOT_PENDING_SHIPMENT );
      return 0;
    } 
    // place the shipping group object in the pParam
    map.put("ShippingGroup", sg);
    
    // "ShippingGroup" is put in the map only on this path. A 0 return leaves the map unchanged.
    return SUCCESS;
  }

}

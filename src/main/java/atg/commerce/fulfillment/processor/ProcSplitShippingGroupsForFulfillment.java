package atg.commerce.fulfillment.processor;

import atg.commerce.CommerceException;
import atg.commerce.fulfillment.OrderFulfiller;
import atg.commerce.fulfillment.OrderFulfillmentTools;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This class looks in the parameter map for the list of shipping groups
 * to split and splits them by their fulfillers.
 *
 */
public class ProcSplitShippingGroupsForFulfillment implements PipelineProcessor {
  //===========================================================================
  // STATIC VARIABLES
  //===========================================================================

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/fulfillment/processor/ProcSplitShippingGroupsForFulfillment.java#2 $$Change: 890057 $";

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

  /** return codes */
  private final int SUCCESS = 1;

  //-------------------------------------
  // METHODS
  //-------------------------------------

  /**
   * This method returns a list of valid return codes.
   */
  public int[] getRetCodes() {
    // SUCCESS is the only code this processor returns; problems show up as exceptions instead.
    int ret[] = { SUCCESS };
    return ret;
  }

  //===========================================================================
  // METHODS
  //===========================================================================

  /**
   * <Code>runProcess</code>
   *
   * @param pParam - A hashmap containing:
   *        The Order
   *        OrderFulfiller
   *        List of ids of the shipping groups to be split
   *        List of modification objects
   *        
   * @param pResult - PipelineResult
   * @return SUCCESS
   * @throws Exception - detailed exception
   */
  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    // Reads "Order", "FulfillerSystem", "ShippingGroupIds" and "ModificationsList". Only the order
    // and the fulfiller are required.
    HashMap map = (HashMap) pParam;
    Order pOrder = (Order) map.get("Order");
    OrderFulfiller of = (OrderFulfiller) map.get("FulfillerSystem");
    List shippingGroupsToBeSplit = (List) map.get("ShippingGroupIds");
    List performedModifications = (List) map.get("ModificationsList");
    

    // A missing order or fulfiller throws InvalidParameterException before any shipping group is
    // touched.
    if (pOrder == null) {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle));
    }

    if (of == null)
    {
      //we don't have an fulfiller
      throw new InvalidParameterException(
      ResourceUtils.getMsgResource("InvalidOrderFulfillerParameter",
          MY_RESOURCE_NAME, sResourceBundle) );
    }

    // A null or empty id list means there is nothing to split, and the processor still returns
    // SUCCESS. The modifications list is passed on without a check.
    if(shippingGroupsToBeSplit != null && shippingGroupsToBeSplit.size() > 0) {
      splitShippingGroups(of, pOrder, shippingGroupsToBeSplit, performedModifications);
    }

    // The list returned by splitShippingGroups is not used here.
    return SUCCESS;
  }

  /**
   * <Code>splitShippingGroups</code>
   * This method uses the order fulfillment tools to
   * split shipping groups based on their fulfillers.
   * @param of - Required parameter. The OrderFulfiller.
   * @param pOrder          - Required parameter. Order
   * @param pShippingGroupsToBeSplit - Required Parameter. List of shipping groups to be split.
   * @param pModificationList - a list of performed modification objects.
   * @return the result of the order fulfillment tools' split
   */
  protected List splitShippingGroups(OrderFulfiller of, Order pOrder,
      List pShippingGroupsToBeSplit, List pModificationList) throws CommerceException {
    // get the order tools
    OrderFulfillmentTools oft = of.getOrderFulfillmentTools();

    // The split itself, and any entries added to pModificationList, are done by
    // OrderFulfillmentTools. This method only looks the tools up from the fulfiller, and being
    // protected it can be overridden.
    return oft.splitShippingGroupsByFulfiller(pOrder, pShippingGroupsToBeSplit, pModificationList);
  }

}

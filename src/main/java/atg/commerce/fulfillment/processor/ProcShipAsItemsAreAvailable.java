/*
 * Pipeline step that decides whether a shipping group may ship in part. runProcess pulls the
 * Order, the fulfiller and the ShippingGroup out of the HashMap passed as the pipeline parameter
 * and rejects any missing one with a localized InvalidParameterException. It then asks the
 * fulfiller's isAllowPartialShipment and turns the answer into a return code. getRetCodes lists
 * SUCCESS (1), while a refusal comes back as 0.
 */
package atg.commerce.fulfillment.processor;

import atg.commerce.fulfillment.InventoryFulfiller;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.ResourceBundle;

/**
 * Keeps no per-call state in fields; each run works only on the map it is given plus the shared
 * static resource bundle.
 */
public class ProcShipAsItemsAreAvailable implements PipelineProcessor
{
  //===========================================================================
  // STATIC VARIABLES
  //===========================================================================
  
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
  "$Id: //product/DCS/version/11.1/Java/atg/commerce/fulfillment/processor/ProcShipAsItemsAreAvailable.java#2 $$Change: 890057 $";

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
    * This method return a list of valid return codes.
    */
    public int[] getRetCodes() {
      // A fresh one-element array is built on each call, so a caller that alters it does not
      // change what later calls return.
      int ret[] = { SUCCESS };
      return ret;
    }

  //===========================================================================
  // METHODS
  //===========================================================================

  /**
   * Returns SUCCESS if the fulfiller allows a partial shipment of the
   * shipping group, 0 otherwise.
   */
  public int runProcess(Object pParam, PipelineResult pResult) throws Exception
  {
    // The parameter must be a HashMap, or the cast throws ClassCastException; values are read by
    // fixed keys, and the FulfillerSystem entry must be an InventoryFulfiller.
    HashMap map = (HashMap)pParam;
    Order order  = (Order) map.get ("Order");
    InventoryFulfiller of = (InventoryFulfiller) map.get("FulfillerSystem");
    ShippingGroup pShippingGroup = (ShippingGroup)map.get("ShippingGroup");
    
    // Checks run in the order Order, fulfiller, shipping group, so when several are missing only
    // the first one's message is reported.
    if (order == null) {
        throw new InvalidParameterException( ResourceUtils.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle));
    }

    if (of == null)
    {
      //we don't have an fulfiller
      throw new InvalidParameterException(
        ResourceUtils.getMsgResource("InvalidOrderFulfillerParameter",
          MY_RESOURCE_NAME, sResourceBundle) );
    }

    if (pShippingGroup == null) {
        throw new InvalidParameterException(
            ResourceUtils.getMsgResource("InvalidShippingGroupParameter",
              MY_RESOURCE_NAME, sResourceBundle));
    }
	  
    // The fulfiller decides from both the order and the group; this step only relays its answer.
    boolean isAllowPartialShipment = of.isAllowPartialShipment(order, pShippingGroup);
    
    if (of.isLoggingDebug()) {
        of.logDebug("isAllowPartialShipment = " + isAllowPartialShipment);
    }
    // true becomes SUCCESS (1), false becomes 0.
    if(isAllowPartialShipment)
    	return SUCCESS;
    else
    	return 0;
  }

}

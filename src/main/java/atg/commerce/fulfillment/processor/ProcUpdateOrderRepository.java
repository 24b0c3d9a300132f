package atg.commerce.fulfillment.processor;

import atg.commerce.fulfillment.FulfillerSystem;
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
 * Writes the order back through the fulfiller's order manager, but only when earlier processors
 * recorded modifications.
 */
public class ProcUpdateOrderRepository implements PipelineProcessor
{
  //===========================================================================
  // STATIC VARIABLES
  //===========================================================================
  
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
  "$Id: //product/DCS/version/11.1/Java/atg/commerce/fulfillment/processor/ProcUpdateOrderRepository.java#2 $$Change: 890057 $";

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
      // SUCCESS is returned whether or not an update was made.
      int ret[] = { SUCCESS };
      return ret;
    }

  //===========================================================================
  // METHODS
  //===========================================================================

  
  /**
   * runProcess
   * If some modification was performed on the order, then
   * the order is updated in the order repository.
   */
  public int runProcess(Object pParam, PipelineResult pResult) throws Exception
  {
    // The fulfiller is typed as the general FulfillerSystem, so any fulfiller that supplies an
    // order manager and fulfillment tools can run this step.
    HashMap map = (HashMap)pParam;
    Order pOrder = (Order) map.get("Order");
    FulfillerSystem of = (FulfillerSystem) map.get("FulfillerSystem");
    List performedModifications = (List) map.get("ModificationsList");
    
    if (pOrder == null) {
        throw new InvalidParameterException(
        ResourceUtils.getMsgResource("InvalidOrderParameter",
            MY_RESOURCE_NAME, sResourceBundle));
    }

    if (of == null)
    {
      //we don't have an fulfiller
      throw new InvalidParameterException(
      ResourceUtils.getMsgResource("InvalidOrderFulfillerParameter",
          MY_RESOURCE_NAME, sResourceBundle) );
    }

    //if there was some modification performed then we update the order
    if(performedModifications.size() > 0) {
      // Debug output prints the order before updateOrder, so the log shows the state that is about
      // to be written.
      if(of.isLoggingDebug()) {
        of.logDebug("Inside updateOrderRepository");
        of.getOrderFulfillmentTools().printOrder(pOrder);
      }
      //update only if there was a change in the order
      //otherwise we end up calling locks and unlocks in order
      //repository even if the order is not updated.
      of.getOrderManager().updateOrder(pOrder);
    }

    // This is reached both after an update and when no modification was made.
    return SUCCESS;
  }

}

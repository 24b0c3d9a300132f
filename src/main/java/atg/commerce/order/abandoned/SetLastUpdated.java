/*
 * Process action that records a new last-updated time for an order by calling setLastUpdated on
 * the abandoned-order tools. It needs the same call order as the reanimation action. First
 * configure is given an AbandonmentActionConfiguration to obtain the tools, then initialize
 * registers the required orderId String parameter, and then executeAction runs once per process
 * step. Missing tools or a null order id end the run with a ProcessException, and commerce or
 * repository exceptions from the tools are wrapped the same way.
 */
package atg.commerce.order.abandoned;

import atg.commerce.CommerceException;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.process.action.ActionImpl;
import atg.repository.RepositoryException;
import atg.service.dynamo.LangLicense;

import java.util.Map;
import java.util.ResourceBundle;

/**
 * This Action sets the last updated time of an order.  
 *
 */
public class SetLastUpdated
  extends ActionImpl
{
  //-------------------------------------
  // Class version string
  //-------------------------------------
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/abandoned/SetLastUpdated.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Constants 
  //-------------------------------------
  static final String MY_RESOURCE_NAME = "atg.commerce.order.abandoned.AbandonedOrderResources";
  /**
   * Shared by all instances and resolved once when the class loads.
   */
  protected static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, 
                                    LangLicense.getLicensedDefault());

  //-------------------------------------
  // Process parameters 
  //-------------------------------------
  // the order id
  public static final String PARAM_ORDER_ID = "orderId";  

  //-------------------------------------
  // Member variables 
  //-------------------------------------
  public String ABANDONED_ORDER_TOOLS_PATH = 
    "/atg/commerce/order/abandoned/AbandonedOrderTools";

  /**
   * Set only by configure; executeAction fails if it is still null.
   */
  protected AbandonedOrderTools mAbandonedOrderTools;

  //-------------------------------------
  // Methods 
  //-------------------------------------

  /**
   * Configure the Action.
   */
  public void configure(Object pConfiguration)
    throws ProcessException
  {
    AbandonmentActionConfiguration config = null;

    // Rejects null and any other type before the cast below, so that cast cannot fail.
    if (!(pConfiguration instanceof AbandonmentActionConfiguration)) {
      throw new ProcessException
        (ResourceUtils.getMsgResource("invalidConfigurationType",
                                      MY_RESOURCE_NAME,
                                      sResourceBundle));
    }

    config = (AbandonmentActionConfiguration)pConfiguration;

    mAbandonedOrderTools = config.getAbandonedOrderTools();
  }

  /**
   * Initialize parameters.
   */
  public void initialize(Map pParameters)
    throws ProcessException
  {
    storeRequiredParameter(pParameters, PARAM_ORDER_ID, String.class);
  }

  /**
   * Perform the action.
   */
  protected void executeAction(ProcessExecutionContext pContext)
    throws ProcessException
  {
    pContext.getRequest();

    try {
      // Catches a missing configure call or a configuration that supplied no tools before the
      // order id is even read.
      if (mAbandonedOrderTools == null) {
        throw new ProcessException
          (ResourceUtils.getMsgResource("invalidAbandonedOrderTools",
                                        MY_RESOURCE_NAME,
                                        sResourceBundle));
      }

      // get the order id
      String orderId = (String)getParameterValue(PARAM_ORDER_ID, pContext);

      // A null id stops the run here instead of being passed to the tools.
      if (orderId == null) {
        throw new ProcessException
          (ResourceUtils.getMsgResource("invalidOrderId",
                                        MY_RESOURCE_NAME,
                                        sResourceBundle));
      }
      
      // Only CommerceException and RepositoryException are caught below, each rewrapped as the
      // cause of a ProcessException.
      mAbandonedOrderTools.setLastUpdated(orderId);

    } catch (CommerceException ce) {
      throw new ProcessException(ce);
    } catch (RepositoryException re) { 
      throw new ProcessException(re);
    }
  }

}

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

import javax.jms.JMSException;

/**
 * Contains information used to convert an abandoned order.
 *
 *@beaninfo
 * description: A process action responsible for logging when an order is converted to revenue
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/order/abandoned/ConvertAbandonedOrder.java#2 $$Change: 890057 $
 */

public class ConvertAbandonedOrder
  extends ActionImpl
{
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/abandoned/ConvertAbandonedOrder.java#2 $$Change: 890057 $";

  //---------------------------------------
  // Constants
  //---------------------------------------
  /**
   * The name of the resource file.
   */
  static final String MY_RESOURCE_NAME = "atg.commerce.order.abandoned.AbandonedOrderResources";

  /**
   * The resourc bundle.
   */
  protected static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle (MY_RESOURCE_NAME,
                                                                                    LangLicense.getLicensedDefault ());

  //property name that this process requires before running
  public static final String PARAM_ORDER_ID = "orderId";

  //---------------------------------------
  // member variables
  //---------------------------------------

  protected AbandonedOrderTools mAbandonedOrderTools;

  //---------------------------------------------------------------------------
  // method: configure
  //---------------------------------------------------------------------------

  /**
   * Takes the AbandonedOrderTools from the given AbandonmentActionConfiguration.
   */
  public void configure(Object pConfiguration)
    throws ProcessException
  {
    AbandonmentActionConfiguration config = null;
    if (pConfiguration instanceof AbandonmentActionConfiguration)
    {
      config = (AbandonmentActionConfiguration) pConfiguration;
      mAbandonedOrderTools = config.getAbandonedOrderTools();
    }
    else
      throw new ProcessException
        (ResourceUtils.getMsgResource("invalidConfigurationType",
                                      MY_RESOURCE_NAME,
                                      sResourceBundle));
  }

  //---------------------------------------------------------------------------
  // method: initialize
  //---------------------------------------------------------------------------

  /**
   * Stores the parameters passed in by the user.
   */
  public void initialize(Map pParameters)
    throws ProcessException
  {
    // fetch the required parameter
    storeRequiredParameter(pParameters, PARAM_ORDER_ID, String.class);
  }

  //---------------------------------------------------------------------------
  // method: executeAction
  //---------------------------------------------------------------------------

  /**
   * Converts the abandoned order named by the orderId parameter.
   *
   * @param pContext information about the currently executing process
   */
  protected void executeAction(ProcessExecutionContext pContext) 
    throws ProcessException
  {
    pContext.getRequest();

    if (null == mAbandonedOrderTools)
    {
      throw new ProcessException(ResourceUtils.getMsgResource("invalidAbandonedOrderTools",
                                                              MY_RESOURCE_NAME,
                                                              sResourceBundle));
    }

    try 
    {
      String orderId = (String) getParameterValue (PARAM_ORDER_ID, pContext);
      if (orderId == null)
      {
        throw new ProcessException(ResourceUtils.getMsgResource("invalidOrderId",
                                                                MY_RESOURCE_NAME,
                                                                sResourceBundle));
      }
      mAbandonedOrderTools.convertAbandonedOrder(orderId);
    } 
    catch (CommerceException ce) 
    {
      throw new ProcessException(ce);
    }
    catch (RepositoryException re)
    {
      throw new ProcessException(re);
    }
    catch(JMSException jmse)
    {
      throw new ProcessException(jmse);
    }
  } 
}

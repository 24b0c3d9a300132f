package atg.commerce.order.abandoned;

import atg.commerce.CommerceException;
import atg.commerce.order.Order;
import atg.commerce.promotion.PromotionTools;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.process.action.ActionImpl;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;

import java.sql.Timestamp;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * A process  action which logs required information to the abandnedOrderLog
 * when an abandoned order is converted into a placedOrder.
 */

public class LogPromotionInfo
  extends ActionImpl
{

  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/abandoned/LogPromotionInfo.java#2 $$Change: 890057 $";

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
  // variables
  //---------------------------------------

  protected AbandonedOrderTools mAbandonedOrderTools;
  protected PromotionTools mPromotionTools;
  protected MutableRepository mAbandonedOrderLogRepository;
  protected String mConvertedOrderItemName;
  protected String mConvertedDatePropertyName;
  protected String mPromotionCountPropertyName;
  protected String mPromotionValuePropertyName;
  protected String mPriceInfoPropertyName;
  protected String mOrderAmountPropertyName;
  protected String mConvertedOrderAmountPropertyName;

  //---------------------------------------------------------------------------
  // method: configure
  //---------------------------------------------------------------------------

  /**
   * initializes the action with values configuered in the nuceus component
   * the action is a part of.
   * @param pConfiguration an opaque Object that contains information
   * to initialize this Action
   * @exception ProcessException if an error occurs
   */
  public void configure(Object pConfiguration)
    throws ProcessException
  {
    LogPromotionInfoConfiguration config = null;
    if (pConfiguration instanceof LogPromotionInfoConfiguration)
    {
      config = (LogPromotionInfoConfiguration) pConfiguration;
      mAbandonedOrderTools = config.getAbandonedOrderTools();
      mPromotionTools = config.getPromotionTools();
      mAbandonedOrderLogRepository = config.getAbandonedOrderLogRepository();
      mConvertedOrderItemName = config.getConvertedOrderItemName();
      mConvertedDatePropertyName = config.getConvertedDatePropertyName();
      mPromotionCountPropertyName = config.getPromotionCountPropertyName();
      mPromotionValuePropertyName = config.getPromotionValuePropertyName();
      mPriceInfoPropertyName = config.getPriceInfoPropertyName();
      mOrderAmountPropertyName = config.getOrderAmountPropertyName();
      mConvertedOrderAmountPropertyName = config.getConvertedOrderAmountPropertyName();
    }
    else
      throw new ProcessException
        (ResourceUtils.getMsgResource("invalidConfigurationTypeLogPromotionInfo",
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
   * Logs the promotion information.
   *
   * @param pContext information about the currently executing process
   */
  protected void executeAction(ProcessExecutionContext pContext)
    throws ProcessException
  {
    String orderId = (String) getParameterValue (PARAM_ORDER_ID, pContext);
    if (orderId == null)
    {
      throw new ProcessException(ResourceUtils.getMsgResource("invalidOrderId",
                                                              MY_RESOURCE_NAME,
                                                              sResourceBundle));
    }
    
    try
    {
      logPromotionInfo(orderId);
    }
    catch(CommerceException e)
    {
      throw new ProcessException(e);
    }
    catch (RepositoryException e) 
    {
      throw new ProcessException(e);
    }
  } 

  //---------------------------------------------------------------------------
  // method: logPromotionInfo
  //---------------------------------------------------------------------------

  /**
   * Logs promotion information into the abandoned order log repository.
   */
  protected void logPromotionInfo(String pOrderId)
    throws CommerceException, ProcessException, RepositoryException
  {
	  
    if(null == mAbandonedOrderTools)
      throw new ProcessException(ResourceUtils.getMsgResource("invalidAbandonedOrderTools",
                                                              MY_RESOURCE_NAME,                                                              
                                                              sResourceBundle));

    if(null == mPromotionTools)
      throw new ProcessException(ResourceUtils.getMsgResource("invalidPromotionTools",
                                                              MY_RESOURCE_NAME,                                                              
                                                              sResourceBundle));

    if(null == mAbandonedOrderLogRepository)
      throw new ProcessException(ResourceUtils.getMsgResource("invalidAbandonedOrderLogRepository",
                                                              MY_RESOURCE_NAME,
                                                              sResourceBundle));

      MutableRepositoryItem convertedOrder =
        mAbandonedOrderLogRepository.createItem(pOrderId, mConvertedOrderItemName);

      RepositoryItem orderItem = mAbandonedOrderTools.getOrderRepository().getItem
          (pOrderId, mAbandonedOrderTools.getOrderItemName());

      RepositoryItem abandonmentInfo =
        mAbandonedOrderTools.getAbandonmentInfo(orderItem, false);
      Object conversionDate = null;

      if(abandonmentInfo != null) {
        conversionDate = abandonmentInfo.getPropertyValue(mAbandonedOrderTools.getConversionDatePropertyName());
      }

      //if the conversionDate was null then we'll default it to right now
      if(conversionDate == null) {
        conversionDate = getTimestamp();
      }

      //set the date into the converted order record
      convertedOrder.setPropertyValue(mConvertedDatePropertyName, conversionDate);
 
      //pull the value out of the order and set it into the record
      RepositoryItem priceInfo = (RepositoryItem) orderItem.getPropertyValue(mPriceInfoPropertyName);
      Double amount = (Double) priceInfo.getPropertyValue(mOrderAmountPropertyName);
      if(amount == null) { amount = 0.0 ; }
      convertedOrder.setPropertyValue(mConvertedOrderAmountPropertyName, amount);

      Order order = mAbandonedOrderTools.getOrderManager().loadOrder(pOrderId);
      Map result = mPromotionTools.calculatePromotionsForOrder(order);
      convertedOrder.setPropertyValue(mPromotionCountPropertyName, result.get("count"));
      convertedOrder.setPropertyValue(mPromotionValuePropertyName, result.get("total"));

      // save the conversion information to the abandoned order log
      mAbandonedOrderLogRepository.addItem(convertedOrder);
  }


  /**
   * the returns the current timstamp.
   * @return Timestamp
   */
  protected Timestamp getTimestamp() {
    return new Timestamp(System.currentTimeMillis());
  }

}

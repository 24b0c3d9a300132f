package atg.commerce.order.processor;

import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.OrderTools;
import atg.commerce.promotion.PromotionTools;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

/**
 *  This pipeline processor removes the promo statuses of usable, single-use coupon
 *  promotions from the profile of the order's owner.
 */
public class ProcRemoveUnusedPromotions extends ApplicationLoggingImpl
  implements PipelineProcessor
{
  /**
   * revision number of this pipelineprocessor
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcRemoveUnusedPromotions.java#2 $$Change: 890057 $";

  /**
   * Resource Bundle path
   */
  static final String MY_RESOURCE_NAME="atg.commerce.order.OrderResources";
  
  /**
   * This will contain the bundle used to spawn localized messages from this class 
   */
  private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, 
          LangLicense.getLicensedDefault());
  /**
   * property: promotionTools
   */
  private PromotionTools mPromotionTools = null;
  /**
   * property: enabled
   */
  private boolean mEnabled;

  /**
   * return code for success
   */
  private final int SUCCESS = 1;

  //-------------------------------------
  /**
   * Returns an array with one element: SUCCESS
   * @return an array with one element: SUCCESS
   */
  @Override
  public int[] getRetCodes()
  {
    int [] ret = {SUCCESS};
    return ret;
  }

  /**
   * @return The PromotionTools, which is used to determine if a
   * promotion is used
   */
  public PromotionTools getPromotionTools() {
    return mPromotionTools;
  }

  /**
   * Sets PromotionTools component
   * @beaninfo description: The promotion tools used to determine if
   * the promotion is used
   * @param pPromotionTools PromotionTools component instance
   */
  public void setPromotionTools(PromotionTools pPromotionTools) {
    this.mPromotionTools = pPromotionTools;
  }

  /**
   * @return true if pipeline is enabled.
   */
  public boolean isEnabled()
  {
    return mEnabled;
  }

  /**
  * Sets  true or false: whether pipeline is enabled.
  * @param pEnabled true or false.
  */
  public void setEnabled(boolean pEnabled)
  {
    mEnabled = pEnabled;
  }

  String mLoggingIdentifier = "ProcRemoveUnusedPromotions";

  /**
  * Sets the logging identifier that appears before every log message.
  * @beaninfo description: the logging identifier that prepends all log entries for this service
  *
  * @param pLoggingIdentifier the logging Identifier
  */
  @Override
  public void setLoggingIdentifier(String pLoggingIdentifier)
  {
    mLoggingIdentifier = pLoggingIdentifier;
  }

  /**
   * @return the logging identifier used when creating console and log messages.
   */
  @Override
  public String getLoggingIdentifier()
  {
    return mLoggingIdentifier;
  }



  //-------------------------------------
  /**
   * This method performs the pipeline processing.  If enabled, it removes
   * the promo statuses of usable, single-use coupon promotions from the
   * profile of the order's owner and returns SUCCESS.
   *
   * @param pParam map containing input parameters
   * @param pResult PipelineResult containing output map
   *
   * @return SUCCESS
   *
   * @throws Exception if an error occurs.
   */
  @Override
  public int runProcess(Object pParam, PipelineResult pResult)
    throws Exception
  {
    // mEnabled defaults to false. When disabled, this returns before the parameters are read, so a
    // missing order is not reported.
    if (!isEnabled())
      return SUCCESS;

    HashMap params = (HashMap) pParam;
    Order order = (Order) params.get("Order");
    OrderManager orderManager = (OrderManager) params.get(
      "OrderManager");

    if (order == null){
      throw (new InvalidParameterException( ResourceUtils.getMsgResource(
              "InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle)));
    }

    if (orderManager == null){
      throw (new InvalidParameterException(
              ResourceUtils.getMsgResource("InvalidOrderManagerParameter", 
              MY_RESOURCE_NAME, sResourceBundle)));
    }
    
    PromotionTools promotionTools = getPromotionTools();
    OrderTools orderTools = orderManager.getOrderTools();
 
    MutableRepository mutRep;
    try {
      // The profile repository must be mutable. Otherwise the ClassCastException is rethrown as an
      // InvalidParameterException that keeps the cause.
      mutRep = (MutableRepository) orderTools.getProfileRepository();
    }
    catch(ClassCastException e) {
      throw new InvalidParameterException(
              ResourceUtils.getMsgResource("InvalidRepositoryParameter", 
              MY_RESOURCE_NAME, sResourceBundle), e);
    }
    
    // get user's profile
    MutableRepositoryItem profile = null;
    // An order with no profile id, or whose profile is not found, returns SUCCESS without changing
    // anything.
    if (order.getProfileId() != null) {
      profile = mutRep.getItemForUpdate(order.getProfileId(), orderTools.
              getDefaultProfileType());
    }
    if (profile == null)
      return SUCCESS;
    
    // go through each promoStatus loaded in the profile, removing 
    // usable single-use coupon promotions
    List<RepositoryItem> promoStatuses = (List<RepositoryItem>) profile.
            getPropertyValue(promotionTools.getActivePromotionsProperty());
    // Removals are gathered separately so that the loop does not modify the list it is iterating.
    List<RepositoryItem> promoStatusesToRemove =
            new ArrayList<RepositoryItem>();
    
    for (RepositoryItem promoStatus : promoStatuses) {
      RepositoryItem promotion =
              (RepositoryItem) promoStatus.getPropertyValue(
              promotionTools.getPromoStatusPromoProperty());
      Integer numUses = (Integer) promoStatus.
              getPropertyValue(promotionTools.getPromoStatusNumUsesProperty());
      Integer uses = (Integer) promotion.getPropertyValue(promotionTools.
              getUsesProperty());
      List<RepositoryItem> coupons =
              (List<RepositoryItem>) promoStatus.getPropertyValue(
              promotionTools.getPromoStatusCouponsPropertyName());

      // if this promo status pertains to a coupon, is this coupon usable?
      if (coupons != null && coupons.size() > 0 && promotionTools.
              isUsable(promotion) && (uses == null || uses.intValue() == 1)) {
        // A status is removed only if it carries at least one coupon, its promotion is usable, and
        // uses is null or exactly 1. For example, uses of 1 is removed and uses of 3 is kept.
        promoStatusesToRemove.add(promoStatus);
      }
    }

    // remove all promoStatuses to remove
    for (RepositoryItem promoStatus : promoStatusesToRemove) {
      // List.remove drops the first element equal to promoStatus. The whole profile is then saved,
      // even if nothing was removed.
      promoStatuses.remove(promoStatus);
    }
  
    // save the updated profile
    mutRep.updateItem(profile);

    return SUCCESS;
  }


}

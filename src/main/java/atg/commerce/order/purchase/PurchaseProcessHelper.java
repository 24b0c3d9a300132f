package atg.commerce.order.purchase;

import atg.commerce.gifts.GiftlistManager;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PipelineConstants;
import atg.commerce.order.ShippingGroupManager;
import atg.commerce.pricing.PricingConstants;
import atg.commerce.pricing.PricingModelHolder;
import atg.commerce.util.PipelineErrorHandler;
import atg.commerce.util.PipelineUtils;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.service.pipeline.PipelineManager;
import atg.service.pipeline.PipelineResult;
import atg.service.pipeline.RunProcessException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.transaction.TransactionManager;

/**
 * The purchase process work that form handlers share, with the managers, chains and pricing
 * operations it uses.
 */
public class PurchaseProcessHelper extends GenericService {

  private OrderManager mOrderManager;

  public OrderManager getOrderManager() { return mOrderManager; }

  public void setOrderManager(OrderManager pOrderManager) { mOrderManager = pOrderManager; }

  private CommerceItemManager mCommerceItemManager;

  public CommerceItemManager getCommerceItemManager() { return mCommerceItemManager; }

  public void setCommerceItemManager(CommerceItemManager pCommerceItemManager) { mCommerceItemManager = pCommerceItemManager; }

  private ShippingGroupManager mShippingGroupManager;

  public ShippingGroupManager getShippingGroupManager() { return mShippingGroupManager; }

  public void setShippingGroupManager(ShippingGroupManager pShippingGroupManager) { mShippingGroupManager = pShippingGroupManager; }

  private PipelineManager mPipelineManager;

  public PipelineManager getPipelineManager() { return mPipelineManager; }

  public void setPipelineManager(PipelineManager pPipelineManager) { mPipelineManager = pPipelineManager; }

  private TransactionManager mTransactionManager;

  public TransactionManager getTransactionManager() { return mTransactionManager; }

  public void setTransactionManager(TransactionManager pTransactionManager) { mTransactionManager = pTransactionManager; }

  private GiftlistManager mGiftlistManager;

  public GiftlistManager getGiftlistManager() { return mGiftlistManager; }

  public void setGiftlistManager(GiftlistManager pGiftlistManager) { mGiftlistManager = pGiftlistManager; }

  private String mRepriceOrderChainId = "repriceOrder";

  /** The chain that reprices an order */
  public String getRepriceOrderChainId() { return mRepriceOrderChainId; }

  public void setRepriceOrderChainId(String pRepriceOrderChainId) { mRepriceOrderChainId = pRepriceOrderChainId; }

  /**
   * Reprices the order with the pricing operation through the reprice chain, and hands each
   * error of the run to the error handler.
   * @return the result of the chain
   */
  public PipelineResult runProcessRepriceOrder(String pPricingOperation, Order pOrder,
                                               PricingModelHolder pPricingModels, Locale pLocale,
                                               RepositoryItem pProfile, Map pExtraParameters,
                                               PipelineErrorHandler pErrorHandler)
    throws RunProcessException
  {
    HashMap params = new HashMap(11);
    params.put(PricingConstants.ORDER_PARAM, pOrder);
    params.put(PricingConstants.PRICING_OPERATION_PARAM, pPricingOperation);
    params.put(PricingConstants.PRICING_MODELS_PARAM, pPricingModels);
    params.put(PricingConstants.LOCALE_PARAM, pLocale);
    params.put(PricingConstants.PROFILE_PARAM, pProfile);
    params.put(PricingConstants.EXTRA_PARAMETERS_PARAM, pExtraParameters);
    params.put(PipelineConstants.ORDERMANAGER, getOrderManager());
    PipelineResult result = getPipelineManager().runProcess(getRepriceOrderChainId(), params);
    if (result != null)
      PipelineUtils.processPipelineErrors(result, this, pErrorHandler);
    return result;
  }
}

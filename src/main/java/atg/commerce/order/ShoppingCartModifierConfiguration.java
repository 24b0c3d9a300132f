/*
 * Holds the references and settings that other order code reads instead of looking them up itself:
 * shared services (transaction, gift list, pipeline, order, catalog, claimable, profile, property
 * and lock managers), per-user objects (shopping cart holder, pricing model holder, profile) and
 * plain strings naming pipeline chains and pricing operations. There is no logic. Each setter
 * stores its argument as given and each getter returns that same reference, with no validation,
 * copying or null checks. Every field starts null until its setter is called, and nothing enforces
 * an order of calls. Most fields are package-private, so code in atg.commerce.order can read them
 * directly without the getters.
 */
package atg.commerce.order;

import atg.commerce.catalog.CatalogTools;
import atg.commerce.claimable.ClaimableManager;
import atg.commerce.claimable.ClaimableTools;
import atg.commerce.gifts.GiftlistManager;
import atg.commerce.pricing.PricingModelHolder;
import atg.commerce.profile.CommerceProfileTools;
import atg.commerce.profile.CommercePropertyManager;
import atg.repository.RepositoryItem;
import atg.service.lockmanager.ClientLockManager;
import atg.service.pipeline.PipelineManager;

import java.util.Locale;

import javax.transaction.TransactionManager;

/**
 * Holds the configuration properties used by the shopping cart modifier.
 *
 */
public class ShoppingCartModifierConfiguration
{
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/ShoppingCartModifierConfiguration.java#2 $$Change: 890057 $";

  /** TransactionManager object */
  TransactionManager mTransactionManager;

  /**
   * Stores the reference as given. A null argument is kept and later returned by the getter.
   */
  public void setTransactionManager(TransactionManager pTransactionManager) {
    mTransactionManager = pTransactionManager;
  }
  public TransactionManager getTransactionManager() {
    return mTransactionManager;
  }


  /** GiftlistManager for dealing with gift lists. */
  private GiftlistManager mGiftlistManager;

  /**
   * The gift list manager field is private, unlike the fields around it, so it can only be reached
   * through these two accessors.
   */
  public void setGiftlistManager(GiftlistManager pGiftlistManager) {
    mGiftlistManager = pGiftlistManager;
  }
  public GiftlistManager getGiftlistManager() {
    return mGiftlistManager;
  }


  /** User's effective pricing models. */
  PricingModelHolder mUserPricingModels;

  /**
   * Keeps the holder object itself, not a copy of its models, so any change made through the
   * holder is also seen by later readers of this property.
   */
  public void setUserPricingModels(PricingModelHolder pUserPricingModels) {
    mUserPricingModels = pUserPricingModels;
  }
  public PricingModelHolder getUserPricingModels() {
    return mUserPricingModels;
  }

  /** Shopping cart. */
  OrderHolder mShoppingCart;

  /**
   * The OrderHolder is shared the same way, so the order it holds at read time is what callers
   * get, not the order it held when this setter ran.
   */
  public void setShoppingCart(OrderHolder pShoppingCart) {
    mShoppingCart = pShoppingCart;
  }
  public OrderHolder getShoppingCart() {
    return mShoppingCart;
  }

  /** Pipeline Manager. */
  PipelineManager mPipelineManager;

  /**
   * The chain id properties below are plain strings, and nothing here checks that this pipeline
   * manager defines a chain with those ids.
   */
  public void setPipelineManager(PipelineManager pPipelineManager) {
    mPipelineManager = pPipelineManager;
  }
  public PipelineManager getPipelineManager() {
    return mPipelineManager;
  }

  /**
   * The chain id for the pipeline that adds an item to an order.
   */
  String mAddItemToOrderChainId = null;
  /**
   * Each chain id is set to null explicitly. The validate-shipping-groups id has no initializer
   * but, as a field, also starts null, so all six ids are null until set.
   */
  public void setAddItemToOrderChainId(String pAddItemToOrderChainId) {
    mAddItemToOrderChainId = pAddItemToOrderChainId;
  }
  public String getAddItemToOrderChainId() {
    return mAddItemToOrderChainId;
  }

  /**
   * The chain id for the pipeline that moves an order to purchase info.
   */
  String mMoveToPurchaseInfoChainId = null;
  public void setMoveToPurchaseInfoChainId(String pMoveToPurchaseInfoChainId) {
    mMoveToPurchaseInfoChainId = pMoveToPurchaseInfoChainId;
  }
  public String getMoveToPurchaseInfoChainId() {
    return mMoveToPurchaseInfoChainId;
  }

  /**
   * The chain id for the pipeline that moves an order to confirmation.
   */
  String mMoveToConfirmationChainId = null;
  public void setMoveToConfirmationChainId(String pMoveToConfirmationChainId) {
    mMoveToConfirmationChainId = pMoveToConfirmationChainId;
  }
  public String getMoveToConfirmationChainId() {
    return mMoveToConfirmationChainId;
  }

  /**
   * The chain id for the pipeline that sets the order.
   */
  String mSetOrderChainId = null;
  public void setSetOrderChainId(String pSetOrderChainId) {
    mSetOrderChainId = pSetOrderChainId;
  }
  public String getSetOrderChainId() {
    return mSetOrderChainId;
  }

  /**
   * Reprice order chain
   */
  String mRepriceOrderChainId = null;
  public void setRepriceOrderChainId(String pRepriceOrderChainId) {
    mRepriceOrderChainId = pRepriceOrderChainId;
  }
  public String getRepriceOrderChainId() {
    return mRepriceOrderChainId;
  }


  /**
   * Chain id for the pipeline that validates an order's shipping groups
   */
  String mValidateShippingGroupsChainId;
  /**
   * Accepts any string, including an empty one, with no check against the other chain ids.
   */
  public void setValidateShippingGroupsChainId(String pValidateShippingGroupsChainId) {
    mValidateShippingGroupsChainId = pValidateShippingGroupsChainId;
  }
  public String getValidateShippingGroupsChainId() {
    return mValidateShippingGroupsChainId;
  }

  /**
   * Holds the repository item reference directly, so changes made to that item elsewhere are seen
   * here.
   */
  RepositoryItem mProfile;
  public void setProfile(RepositoryItem pProfile) { mProfile = pProfile; }
  public RepositoryItem getProfile() { return mProfile; }

  /**
   * Typed as the concrete SimpleOrderManager, so only that class or a subclass can be set.
   */
  SimpleOrderManager mOrderManager;
  public void setOrderManager(SimpleOrderManager pOrderManager) { mOrderManager = pOrderManager; }
  public SimpleOrderManager getOrderManager() { return mOrderManager; }

  CatalogTools mCatalogTools;
  public void setCatalogTools(CatalogTools pCatalogTools) { mCatalogTools = pCatalogTools; }
  public CatalogTools getCatalogTools() { return mCatalogTools; }

  /**
   * Starts null, so callers that need a locale must handle a missing value until this is set.
   */
  Locale mDefaultLocale;
  public void setDefaultLocale(Locale pDefaultLocale) { mDefaultLocale = pDefaultLocale; }
  public Locale getDefaultLocale() { return mDefaultLocale; }

  ClaimableManager mClaimableManager;
  public void setClaimableManager(ClaimableManager pClaimableManager) { mClaimableManager = pClaimableManager; }
  public ClaimableManager getClaimableManager() { return mClaimableManager; }

  ClaimableTools mClaimableTools;
  public void setClaimableTools(ClaimableTools pClaimableTools) { mClaimableTools = pClaimableTools; }
  public ClaimableTools getClaimableTools() { return mClaimableTools; }

  CommerceProfileTools mCommerceProfileTools;

  public void setCommerceProfileTools(CommerceProfileTools pCommerceProfileTools) {
    mCommerceProfileTools = pCommerceProfileTools;
  }
  public CommerceProfileTools getCommerceProfileTools() {
    return mCommerceProfileTools;
  }

  /**
   * Typed as CommercePropertyManager, so only that class or a subclass can be set.
   */
  CommercePropertyManager mPropertyManager;

  public void setPropertyManager(CommercePropertyManager pPropertyManager) {
    mPropertyManager = pPropertyManager;
  }

  public CommercePropertyManager getPropertyManager() {
    return mPropertyManager;
  }

  /**
   * The shippingGroup name for soft (electronic) goods.
   */
  String mSoftGoodShippingGroupName;
  /**
   * Stored verbatim. No check is made that a shipping group with this name exists.
   */
  public void setSoftGoodShippingGroupName(String pSoftGoodShippingGroupName) {
    mSoftGoodShippingGroupName = pSoftGoodShippingGroupName;
  }
  public String getSoftGoodShippingGroupName() {
    return mSoftGoodShippingGroupName;
  }

  /**
   * For the pricing engine.
   */
  String mRepriceOrder;
  /**
   * Kept as a String, not a boolean, and stored unparsed, so any value is accepted.
   */
  public void setRepriceOrder(String pRepriceOrder) {
    mRepriceOrder = pRepriceOrder;
  }
  public String getRepriceOrder() {
    return mRepriceOrder;
  }

  /**
   * This and the next two pricing operation names are free strings, with no check that they differ
   * from each other or from the value above.
   */
  String mAddItemToOrderPricingOp;
  public void setAddItemToOrderPricingOp(String pAddItemToOrderPricingOp) {
    mAddItemToOrderPricingOp = pAddItemToOrderPricingOp;
  }
  public String getAddItemToOrderPricingOp() {
    return mAddItemToOrderPricingOp;
  }

  String mModifyOrderPricingOp;
  public void setModifyOrderPricingOp(String pModifyOrderPricingOp) {
    mModifyOrderPricingOp = pModifyOrderPricingOp;
  }
  public String getModifyOrderPricingOp() {
    return mModifyOrderPricingOp;
  }

  String mDeleteItemsFromOrderPricingOp;
  public void setDeleteItemsFromOrderPricingOp(String pDeleteItemsFromOrderPricingOp) {
    mDeleteItemsFromOrderPricingOp = pDeleteItemsFromOrderPricingOp;
  }
  public String getDeleteItemsFromOrderPricingOp() {
    return mDeleteItemsFromOrderPricingOp;
  }


  /**  Local lock manager client. */
  ClientLockManager mLocalLockManager;
  /**
   * Starts null like the other fields.
   */
  public void setLocalLockManager(ClientLockManager pLocalLockManager) { mLocalLockManager = pLocalLockManager; }
  public ClientLockManager getLocalLockManager() { return mLocalLockManager; }

}

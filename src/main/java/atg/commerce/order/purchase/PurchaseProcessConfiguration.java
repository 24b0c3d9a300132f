package atg.commerce.order.purchase;

import atg.commerce.claimable.ClaimableManager;
import atg.commerce.gifts.GiftlistManager;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.HandlingInstructionManager;
import atg.commerce.order.OrderHolder;
import atg.commerce.order.PaymentGroupManager;
import atg.commerce.order.ShippingGroupManager;
import atg.commerce.order.SimpleOrderManager;
import atg.commerce.pricing.PricingModelHolder;
import atg.commerce.pricing.priceLists.PriceListManager;
import atg.commerce.profile.CommerceProfileTools;
import atg.commerce.profile.CommercePropertyManager;
import atg.commerce.util.RepeatingRequestMonitor;
import atg.commerce.util.TransactionLockFactory;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.service.lockmanager.ClientLockManager;
import atg.service.pipeline.PipelineManager;

import javax.transaction.TransactionManager;

/**
 *  Contains configuration information for the purchase process.
 *  A PurchaseProcessConfiguration holds references to many of the purchase
 *  process-specific components and settings, such as the price list
 *  manager, the order manager, and the reprice order chain id.
 *
 *
 */

public class PurchaseProcessConfiguration {

  //-------------------------------------
  /** Class version string  */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/PurchaseProcessConfiguration.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Property: CommercePropertyManager
  //-------------------------------------
  CommercePropertyManager mCommercePropertyManager;
  /**
   *  Sets the value of the mCommercePropertyManager property. This property
   *  holds a reference to a valid CommercePropertyManager component.
   */
  public  void setCommercePropertyManager(CommercePropertyManager pCommercePropertyManager){
    // Like the other properties of this class, this is a plain reference holder. It does no
    // validation, and an unset property reads as null.
    mCommercePropertyManager = pCommercePropertyManager;
  }
  /**
   *  Returns the value of the mCommercePropertyManager property.
   */
  public CommercePropertyManager getCommercePropertyManager() {
    return mCommercePropertyManager;
  }

  //-------------------------------------
  // Property: PriceListManager
  //-------------------------------------
  PriceListManager mPriceListManager;
  /**
   *  Sets the value of the mPriceListManager property.
   *  Holds a reference to a valid PriceListManager component.
   */
  public  void setPriceListManager(PriceListManager pPriceListManager){
    mPriceListManager = pPriceListManager;
  }
  /**
   *  Returns the value of the mPriceListManager property.
   */
  public PriceListManager getPriceListManager() {
    return mPriceListManager;
  }

  //-------------------------------------
  // Property: ClaimableManager
  //-------------------------------------
  ClaimableManager mClaimableManager;
  /**
   *  Sets the value of the mClaimableManager property.
   *  Holds a reference to a valid ClaimableManager component.
   *
   *  @param pClaimableManager The claimable manager being set
   */
  public void setClaimableManager(ClaimableManager pClaimableManager){
    mClaimableManager = pClaimableManager;
  }
  /**
   *  Returns the value of the mClaimableManager property.
   */
  public ClaimableManager getClaimableManager() {
    return mClaimableManager;
  }

  //-------------------------------------
  // Property: CommerceIdentifierPaymentInfoContainer
  //-------------------------------------
  CommerceIdentifierPaymentInfoContainer mCommerceIdentifierPaymentInfoContainer;
  /**
   *  Sets the value of the CommerceIdentifierPaymentInfoContainer property.
   *  Holds a reference to an instance of the
   *  <code>CommerceIdentifierPaymentInfoContainer</code>.
   */
  public  void setCommerceIdentifierPaymentInfoContainer(CommerceIdentifierPaymentInfoContainer pCommerceIdentifierPaymentInfoContainer){
    mCommerceIdentifierPaymentInfoContainer = pCommerceIdentifierPaymentInfoContainer;
  }
  /**
   *  Returns the value of the mCommerceIdentifierPaymentInfoContainer property.
   */
  public CommerceIdentifierPaymentInfoContainer getCommerceIdentifierPaymentInfoContainer() {
    return mCommerceIdentifierPaymentInfoContainer;
  }

  //-------------------------------------
  // Property: CommerceItemManager
  //-------------------------------------
  CommerceItemManager mCommerceItemManager;
  /**
   *  Sets the value of the CommerceItemManager property.
   *  Holds a reference to an instance of the
   *  <code>CommerceItemManager</code> component.
   */
  public  void setCommerceItemManager(CommerceItemManager pCommerceItemManager){
    mCommerceItemManager = pCommerceItemManager;
  }
  /**
   *  Returns the value of the mCommerceItemManager property.
   */
  public CommerceItemManager getCommerceItemManager() {
    return mCommerceItemManager;
  }

  //-------------------------------------
  // Property: CommerceItemShippingInfoContainer
  //-------------------------------------
  CommerceItemShippingInfoContainer mCommerceItemShippingInfoContainer;
  /**
   *  Sets the value of the CommerceItemShippingInfoContainer property.
   *  Holds a reference to an instance of the
   *  <code>CommerceItemShippingInfoContainer</code>.
   */
  public  void setCommerceItemShippingInfoContainer(CommerceItemShippingInfoContainer pCommerceItemShippingInfoContainer){
    mCommerceItemShippingInfoContainer = pCommerceItemShippingInfoContainer;
  }
  /**
   *  Returns the value of the CommerceItemShippingInfoContainer property.
   */
  public CommerceItemShippingInfoContainer getCommerceItemShippingInfoContainer() {
    return mCommerceItemShippingInfoContainer;
  }

  //-------------------------------------
  // Property: CommerceProfileTools
  //-------------------------------------
  CommerceProfileTools mCommerceProfileTools;
  /**
   *  Sets the value of the CommerceProfileTools property.
   */
  public  void setCommerceProfileTools(CommerceProfileTools pCommerceProfileTools){
    mCommerceProfileTools = pCommerceProfileTools;
  }
  /**
   *  Returns the value of the CommerceProfileTools property.
   */
  public CommerceProfileTools getCommerceProfileTools() {
    return mCommerceProfileTools;
  }

  //-------------------------------------
  // Property: EnsureTransaction
  //-------------------------------------
  boolean mEnsureTransaction = true;
  /**
   *  Sets the value of the EnsureTransaction property.
   */
  public  void setEnsureTransaction(boolean pEnsureTransaction){
    // Defaults to true. Only an explicit false configuration turns it off.
    mEnsureTransaction = pEnsureTransaction;
  }
  /**
   *  Returns the value of the EnsureTransaction property.
   */
  public boolean isEnsureTransaction() {
    return mEnsureTransaction;
  }

  //-------------------------------------
  // Property: GiftlistManager
  //-------------------------------------
  private GiftlistManager mGiftlistManager;
  /**
   *  Sets the value of the property.
   */
  public  void setGiftlistManager(GiftlistManager pGiftlistManager){
    mGiftlistManager = pGiftlistManager;
  }
  /**
   *  Returns the value of the property.
   */
  public GiftlistManager getGiftlistManager() {
    return mGiftlistManager;
  }

  //-------------------------------------
  // Property: HandlingInstructionManager
  //-------------------------------------
  private HandlingInstructionManager mHandlingInstructionManager;
  /**
   *  Sets the value of the property.
   */
  public  void setHandlingInstructionManager(HandlingInstructionManager pHandlingInstructionManager){
    mHandlingInstructionManager = pHandlingInstructionManager;
  }
  /**
   *  Returns the value of the property.
   */
  public HandlingInstructionManager getHandlingInstructionManager() {
    return mHandlingInstructionManager;
  }

  //-------------------------------------
  // Property: LocalLockManager
  //-------------------------------------
  ClientLockManager mLocalLockManager;
  /**
   *  Sets the value of the property.
   */
  public  void setLocalLockManager(ClientLockManager pLocalLockManager){
    mLocalLockManager = pLocalLockManager;
  }
  /**
   *  Returns the value of the property.
   */
  public ClientLockManager getLocalLockManager() {
    return mLocalLockManager;
  }

  //-------------------------------------
  // Property: OrderManager
  //-------------------------------------
  SimpleOrderManager mOrderManager;
  /**
   *  Sets the value of the property.
   */
  public  void setOrderManager(SimpleOrderManager pOrderManager){
    mOrderManager = pOrderManager;
  }
  /**
   *  Returns the value of the property.
   */
  public SimpleOrderManager getOrderManager() {
    return mOrderManager;
  }

  //-------------------------------------
  // Property: PaymentGroupManager
  //-------------------------------------
  PaymentGroupManager mPaymentGroupManager;
  /**
   *  Sets the value of the PaymentGroupManager property.
   */
  public  void setPaymentGroupManager(PaymentGroupManager pPaymentGroupManager){
    mPaymentGroupManager = pPaymentGroupManager;
  }
  /**
   *  Returns the value of the PaymentGroupManager property.
   */
  public PaymentGroupManager getPaymentGroupManager() {
    return mPaymentGroupManager;
  }

  //-------------------------------------
  // Property: PaymentGroupMapContainer
  //-------------------------------------
  PaymentGroupMapContainer mPaymentGroupMapContainer;
  /**
   *  Sets the value of the PaymentGroupMapContainer property.
   */
  public  void setPaymentGroupMapContainer(PaymentGroupMapContainer pPaymentGroupMapContainer){
    mPaymentGroupMapContainer = pPaymentGroupMapContainer;
  }
  /**
   *  Returns the value of the PaymentGroupMapContainer property.
   */
  public PaymentGroupMapContainer getPaymentGroupMapContainer() {
    return mPaymentGroupMapContainer;
  }

  //-------------------------------------
  // Property: PipelineManager
  //-------------------------------------
  PipelineManager mPipelineManager;
  /**
   *  Sets the value of the property.
   *  @beaninfo
   *       description: The PipelineManager holds and executes Pipelines.
   */
  public  void setPipelineManager(PipelineManager pPipelineManager){
    mPipelineManager = pPipelineManager;
  }
  /**
   *  Returns the value of the property.
   */
  public PipelineManager getPipelineManager() {
    return mPipelineManager;
  }

  //-------------------------------------
  // Property: Profile
  //-------------------------------------
  RepositoryItem mProfile;
  /**
   *  Sets the value of the property.
   */
  public  void setProfile(RepositoryItem pProfile){
    mProfile = pProfile;
  }
  /**
   *  Returns the value of the property.
   */
  public RepositoryItem getProfile() {
    return mProfile;
  }

  //-------------------------------------
  // Property: ProfileRepository
  //-------------------------------------
  Repository mProfileRepository;
  /**
   *  Sets the value of the property.
   *
   *  @param pProfileRepository The profile repository
   */
  public  void setProfileRepository(Repository pProfileRepository) {
    mProfileRepository = pProfileRepository;
  }
  /**
   *  Returns the value of the property.
   */
  public Repository getProfileRepository() {
    return mProfileRepository;
  }

  //-------------------------------------
  // Property: RepeatingRequestMonitor
  //-------------------------------------
  RepeatingRequestMonitor mRepeatingRequestMonitor;
  /**
   *  Sets the value of the property.
   */
  public  void setRepeatingRequestMonitor(RepeatingRequestMonitor pRepeatingRequestMonitor){
    mRepeatingRequestMonitor = pRepeatingRequestMonitor;
  }
  /**
   *  Returns the value of the property.
   */
  public RepeatingRequestMonitor getRepeatingRequestMonitor() {
    return mRepeatingRequestMonitor;
  }

  //-------------------------------------
  // Property: RepriceOrderChainId
  //-------------------------------------
  String mRepriceOrderChainId = null;
  /**
   *  Sets the value of the property.
   */
  public  void setRepriceOrderChainId(String pRepriceOrderChainId){
    // No chain id is configured by default, so readers receive null until one is set.
    mRepriceOrderChainId = pRepriceOrderChainId;
  }
  /**
   *  Returns the value of the property.
   */
  public String getRepriceOrderChainId() {
    return mRepriceOrderChainId;
  }

  //-------------------------------------
  // Property: SessionExpirationURL
  //-------------------------------------
  String mSessionExpirationURL;
  /**
   *  Sets the value of the property.
   *
   *  @param pSessionExpirationURL The URL
   */
  public  void setSessionExpirationURL(String pSessionExpirationURL){
    mSessionExpirationURL = pSessionExpirationURL;
  }
  /**
   *  Returns the value of the property.
   */
  public String getSessionExpirationURL() {
    return mSessionExpirationURL;
  }

  //-------------------------------------
  // Property: ShippingGroupManager
  //-------------------------------------
  ShippingGroupManager mShippingGroupManager;
  /**
   *  Sets the value of the property.
   */
  public  void setShippingGroupManager(ShippingGroupManager pShippingGroupManager){
    mShippingGroupManager = pShippingGroupManager;
  }
  /**
   *  Returns the value of the property.
   */
  public ShippingGroupManager getShippingGroupManager() {
    return mShippingGroupManager;
  }

  //-------------------------------------
  // Property: ShippingGroupMapContainer
  //-------------------------------------
  ShippingGroupMapContainer mShippingGroupMapContainer;
  /**
   *  Sets the value of the property.
   */
  public  void setShippingGroupMapContainer(ShippingGroupMapContainer pShippingGroupMapContainer){
    mShippingGroupMapContainer = pShippingGroupMapContainer;
  }
  /**
   *  Returns the value of the property.
   */
  public ShippingGroupMapContainer getShippingGroupMapContainer() {
    return mShippingGroupMapContainer;
  }

  //-------------------------------------
  // Property: ShoppingCart
  //-------------------------------------
  OrderHolder mShoppingCart;
  /**
   *  Sets the value of the property.
   */
  public  void setShoppingCart(OrderHolder pShoppingCart){
    mShoppingCart = pShoppingCart;
  }
  /**
   *  Returns the value of the property.
   */
  public OrderHolder getShoppingCart() {
    return mShoppingCart;
  }

  /**
   * No default is given, and the setter does no checks. Readers must allow for null when it is
   * unconfigured.
   */
  private TransactionLockFactory mTransactionLockFactory;
  /**
   * Set the TransactionLockFactory property.
   */
  public void setTransactionLockFactory(TransactionLockFactory pTransactionLockFactory) {
    mTransactionLockFactory = pTransactionLockFactory;
  }
  /**
   * @return the TransactionLockFactory property
   */
  public TransactionLockFactory getTransactionLockFactory()
  {
    return mTransactionLockFactory;
  }

  //-------------------------------------
  // Property: TransactionManager
  //-------------------------------------
  TransactionManager mTransactionManager;
  /**
   *  Sets the value of the TransactionManager property.
   */
  public void setTransactionManager(TransactionManager pTransactionManager)
  {
    mTransactionManager = pTransactionManager;
  }
  /**
   * @return the TransactionManager property
   */
  public TransactionManager getTransactionManager()
  {
    return mTransactionManager;
  }

  //-------------------------------------
  // Property: UseLocksAroundTransactions
  //-------------------------------------
  boolean mUseLocksAroundTransactions = true;
  /**
   * Tracks whether the setter was ever called. The default value alone cannot show whether true
   * was configured or inherited.
   */
  private boolean mUseLocksAroundTransactionsSet = false;
  /**
   *  Sets the value of the property.
   */
  public  void setUseLocksAroundTransactions(boolean pUseLocksAroundTransactions){
    mUseLocksAroundTransactions = pUseLocksAroundTransactions;
    // Set even when the new value equals the default. Configuring true explicitly is therefore
    // still distinguishable from leaving it unset.
    mUseLocksAroundTransactionsSet = true;
  }
  /**
   *  Returns the value of the property.
   */
  public boolean isUseLocksAroundTransactions() {
    // Returns true by default even when nothing configured it. Use
    // isUseLocksAroundTransactionExplicitlySet to tell the two cases apart.
    return mUseLocksAroundTransactions;
  }
  /**
   *  Returns true if the property has been explicitly set.
   */
  public boolean isUseLocksAroundTransactionExplicitlySet() {
    // Stays false until setUseLocksAroundTransactions is called, and never returns to false after
    // that.
    return mUseLocksAroundTransactionsSet;
  }

  //-------------------------------------
  // Property: UserPricingModels
  //-------------------------------------
  PricingModelHolder mUserPricingModels;
  /** Sets the value of the property UserPricingModels. */
  public void setUserPricingModels(PricingModelHolder pUserPricingModels) {
    mUserPricingModels = pUserPricingModels;
  }
  /** @return the value of the property UserPricingModels. */
  public PricingModelHolder getUserPricingModels() {
    return mUserPricingModels;
  }

  //-------------------------------------
  // Property: PurchaseProcessHelper
  //-------------------------------------
  PurchaseProcessHelper mPurchaseProcessHelper;
  /**
   *  Sets the value of this property.  Holds a reference to an instance of the
   *  <code>PurchaseProcessHelper</code> service.
   *
   *  @param pPurchaseProcessHelper PurchaseProcessHelper
   */
  public void setPurchaseProcessHelper (PurchaseProcessHelper pPurchaseProcessHelper) {
    mPurchaseProcessHelper = pPurchaseProcessHelper;
  }
  /**
   *  Returns the value of this property.
   */
  public PurchaseProcessHelper getPurchaseProcessHelper () {
    return (mPurchaseProcessHelper);
  }

};

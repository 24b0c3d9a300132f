package atg.commerce.pricing;

import atg.commerce.promotion.PromotionTools;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.repository.RepositoryItem;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * PricingModelHolder is a holder for all the pricing models for given profile.
 * Initialization of pricing models is done on PricingModelHolder startup.
 * After that all getter methods return the same set of pricing models, unless
 * a reinitialize time is configured, in which case the pricing models are
 * reloaded once that time has passed since their last initialization.
 *
 */

public class PricingModelHolder
  extends GenericService {

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PricingModelHolder.java#2 $$Change: 890057 $";

  //propertyName: Profile
  //-------------------------------------
  /**
   * profile  property
   */
  RepositoryItem mProfile;

  /**
     * Sets profile
     * @param pProfile
     */
  public void setProfile(RepositoryItem pProfile) {
    mProfile = pProfile;
  }

  //-------------------------------------
  /**
      * Get profile
      * @return
      */
  public RepositoryItem getProfile() {
    return mProfile;
  }

  //propertyName: ItemPricingEngine
  //-------------------------------------
  /**
   * ItemPricingEngine property
   */
  ItemPricingEngine mItemPricingEngine;

  /**
     * Set ItemPricingEngine property
     * @param pItemPricingEngine
     */
  public void setItemPricingEngine(ItemPricingEngine pItemPricingEngine) {
    mItemPricingEngine = pItemPricingEngine;
  }

  //-------------------------------------
  /**
      * Get ItemPricingEngine property
      * @return
      */
  public ItemPricingEngine getItemPricingEngine() {
    return mItemPricingEngine;
  }

  //propertyName: OrderPricingEngine
  //-------------------------------------
  /**
   * OrderPricingEngine  property
   */
  OrderPricingEngine mOrderPricingEngine;

  /**
     * Set OrderPricingEngine property
     * @param pOrderPricingEngine
     */
  public void setOrderPricingEngine(OrderPricingEngine pOrderPricingEngine) {
    mOrderPricingEngine = pOrderPricingEngine;
  }

  //-------------------------------------
  /**
      * Get OrderPricingEngine property
      * @return
      */
  public OrderPricingEngine getOrderPricingEngine() {
    return mOrderPricingEngine;
  }

  //propertyName: TaxPricingEngine
  //-------------------------------------
  /**
   * TaxPricingEngine  property
   */
  TaxPricingEngine mTaxPricingEngine;

  /**
     * Set TaxPricingEngine property
     * @param pTaxPricingEngine
     */
  public void setTaxPricingEngine(TaxPricingEngine pTaxPricingEngine) {
    mTaxPricingEngine = pTaxPricingEngine;
  }

  //-------------------------------------
  /**
      * Get TaxPricingEngine property
      * @return
      */
  public TaxPricingEngine getTaxPricingEngine() {
    return mTaxPricingEngine;
  }

  //propertyName: ShippingPricingEngine
  //-------------------------------------
  /**
   * ShippingPricingEngine  property
   */
  ShippingPricingEngine mShippingPricingEngine;

  /**
     * Set ShippingPricingEngine property
     * @param pShippingPricingEngine
     */
  public void setShippingPricingEngine(
    ShippingPricingEngine pShippingPricingEngine) {
    mShippingPricingEngine = pShippingPricingEngine;
  }

  //-------------------------------------
  /**
      * Get ShippingPricingEngine property
      * @return
      */
  public ShippingPricingEngine getShippingPricingEngine() {
    return mShippingPricingEngine;
  }

  //propertyName: ItemPricingModels
  //---------------------------------
  /**
   * ItemPricingModels property
   */
  Collection mItemPricingModels;

  /**
     * Set ItemPricingModels property
     * @param pItemPricingModels
     */
  public void setItemPricingModels(Collection pItemPricingModels) {
    // Does not touch mItemInitialization, so a value set here lasts only until the next timed
    // reload replaces it.
    mItemPricingModels = pItemPricingModels;
  }

  //-----------------------------------
  /**
      * Get ItemPricingModels property
      * @return
      */
  public Collection getItemPricingModels() {
    // Reloads this type before returning once the reinitialize time has passed. This is the only
    // reload path besides the explicit initialize calls.
    if (isTimeToReinitialize(mItemInitialization))
      initializeItemPricingModels();
    return mItemPricingModels;
  }

  //propertyName: OrderPricingModels
  //---------------------------------
  /**
   * OrderPricingModels property
   */
  Collection mOrderPricingModels;

  /**
     * Set OrderPricingModels property
     * @param pOrderPricingModels
     */
  public void setOrderPricingModels(Collection pOrderPricingModels) {
    mOrderPricingModels = pOrderPricingModels;
  }

  //---------------------------------
  /**
      * Get OrderPricingModels property
      * @return
      */
  public Collection getOrderPricingModels() {
    // Same lazy reload as the item getter, keyed on the order timestamp.
    if (isTimeToReinitialize(mOrderInitialization))
      initializeOrderPricingModels();
    return mOrderPricingModels;
  }

  //propertyName: TaxPricingModels
  //---------------------------------
  /**
   * TaxPricingModels property
   */
  Collection mTaxPricingModels;

  /**
     * Set TaxPricingModels property
     * @param pTaxPricingModels
     */
  public void setTaxPricingModels(Collection pTaxPricingModels) {
    mTaxPricingModels = pTaxPricingModels;
  }

  //---------------------------------
  /**
      * Get TaxPricingModels property
      * @return
      */
  public Collection getTaxPricingModels() {
    // Same lazy reload as the item getter, keyed on the tax timestamp.
    if (isTimeToReinitialize(mTaxInitialization))
      initializeTaxPricingModels();
    return mTaxPricingModels;
  }

  //propertyName: ShippingPricingModels
  //---------------------------------
  /**
   * ShippingPricingModels property
   */
  Collection mShippingPricingModels;

  /**
     * Set ShippingPricingModels property
     * @param pShippingPricingModels
     */
  public void setShippingPricingModels(Collection pShippingPricingModels) {
    mShippingPricingModels = pShippingPricingModels;
  }

  //---------------------------------
  /**
      * Get ShippingPricingModels property
      * @return
      */
  public Collection getShippingPricingModels() {
    // Same lazy reload as the item getter, keyed on the shipping timestamp.
    if (isTimeToReinitialize(mShippingInitialization))
      initializeShippingPricingModels();
    return mShippingPricingModels;
  }

  /**
  * Collection of all promotions in PricingModelHolder
  */
  Collection mAllPromotions;

  /**
  * Has no effect; all promotions are always computed from the pricing models.
  * @param pAllPromotions
  */
  public void setAllPromotions(Collection pAllPromotions) {
  }

  /**
  * Get AllPromotions
  * @return AllPromotions
  */
  public Collection getAllPromotions() {
    // Rebuilt on every call, and each model getter inside may reload its type first, so the result
    // always reflects the current reload state.
    initializeAllPromotions();
    return mAllPromotions;
  }

  //Used to store the Status Repository Items of the promotions
  //associated with the Profile

  //---------------------------------
  Map<RepositoryItem, RepositoryItem> mPromotionStatusMap;

  /**
   * Get all ProfilePromotionRepositoryItems for a profile.
   * @return a map with promotions/promotion status
   */
  public Map<RepositoryItem, RepositoryItem> getPromotionStatusMap() {
    // Null until the first initialize. initializePricingModels builds it even when enableInit is
    // false, because its last call is outside that guard.
    return mPromotionStatusMap;
  }

  //propertyName: PromotionTools
  //------------------------------------
  PromotionTools mPromotionTools;

  /**
      * Sets PromotionTools
      *
      * @param pPromotionTools
      */
  public void setPromotionTools(PromotionTools pPromotionTools) {
    mPromotionTools = pPromotionTools;
  }

  //------------------------------------

  /**
      * Get PromotionTools property
      * @return PromotionTools
      */
  public PromotionTools getPromotionTools() {
    return mPromotionTools;
  }

  //-------------------------------------
  //Property: ItemInitialization
  //-------------------------------------
  /**
   * Time of last PricingModels Initialization.
   */
  private long mItemInitialization = 0;
  /**
   * All four start at 0, meaning never loaded. With a reinitialize time set, the first get of a
   * type that was never loaded triggers a load.
   */
  private long mShippingInitialization = 0;
  private long mOrderInitialization = 0;
  private long mTaxInitialization = 0;

  //-------------------------------------
  //Property: ReinitializeTime
  //-------------------------------------
  /**
   * Time in ms of how often the PricingModels are reinitialized.
   * -1 disables reinitialization.
   */
  private long mReinitializeTime = -1L;

  /**
   * Milliseconds between reloads, checked lazily by the model getters. Only -1 disables reloading.
   * With 0, any get at least a millisecond after the last load reloads, and any other negative
   * value reloads on every get.
   */
  public void setReinitializeTime(long pReinitializeTime) {
    mReinitializeTime = pReinitializeTime;
  }

  //-------------------------------------
  public long getReinitializeTime() {
    return mReinitializeTime;
  }

  //-------------------------------------
  //-------------------------------------
  /**
   * (enabled) Property indicates whether the pricing models
   * in the holder are initialized at all
   */

  private boolean mEnableInit = true;

  //-------------------------------------
  public void setEnableInit(boolean pEnableInit) {
    // When false, the four per-type initialize methods return without querying, stamping the time
    // or rebuilding the status map. The models stay as set through the setters.
    mEnableInit = pEnableInit;
  }

  //-------------------------------------
  public boolean isEnableInit() {
    return mEnableInit;
  }

  //---------------------------
  // Custom methods.
  //---------------------------
  /**
     * 'Initialize' the Item Pricing Models by querying the pricing engine
     * for those that qualify.
     *
     */
  public void initializeItemPricingModels() {

    // Returning before the timestamp update leaves the stamp old. With reloading enabled, every
    // get then calls back in here and returns at once.
    if (!isEnableInit())
      return;

    // If pricing engine is not set then assume we do not want
    // initialization performed.
    if (getItemPricingEngine() != null)
      setItemPricingModels(getItemPricingEngine().getPricingModels(getProfile()));

    // Runs even when no engine is configured, so the status map and timestamp are refreshed
    // although the models are unchanged.
    initializePromotionStatusMap();

    // Initialize the time when pricing models are reinitialized.
    mItemInitialization = System.currentTimeMillis();
  }

  /**
     * 'Initialize' the Order Pricing Models by querying the pricing engine
     * for those that qualify.
     *
     */
  public void initializeOrderPricingModels() {

    // Same guards and order of steps as initializeItemPricingModels.
    if (!isEnableInit())
      return;

    // If pricing engine is not set then assume we do not want
    // initialization performed.
    if (getOrderPricingEngine() != null)
      setOrderPricingModels(getOrderPricingEngine().getPricingModels(getProfile()));

    initializePromotionStatusMap();

    // Initialize the time when pricing models are reinitialized.
    mOrderInitialization = System.currentTimeMillis();
  }

  /**
     * 'Initialize' the Tax Pricing Models by querying the pricing engine
     * for those that qualify.
     *
     */
  public void initializeTaxPricingModels() {

    // Same guards and order of steps as initializeItemPricingModels.
    if (!isEnableInit())
      return;

    // If pricing engine is not set then assume we do not want
    // initialization performed.
    if (getTaxPricingEngine() != null)
      setTaxPricingModels(getTaxPricingEngine().getPricingModels(getProfile()));

    initializePromotionStatusMap();

    // Initialize the time when pricing models are reinitialized.
    mTaxInitialization = System.currentTimeMillis();
  }

  /**
     * 'Initialize' the Shipping Pricing Models by querying the pricing engine
     * for those that qualify.
     *
     */
  public void initializeShippingPricingModels() {

    // Same guards and order of steps as initializeItemPricingModels.
    if (!isEnableInit())
      return;

    // If pricing engine is not set then assume we do not want
    // initialization performed.
    if (getShippingPricingEngine() != null)
      setShippingPricingModels(getShippingPricingEngine().getPricingModels(getProfile()));

    initializePromotionStatusMap();

    // Initialize the time when pricing models are reinitialized.
    mShippingInitialization = System.currentTimeMillis();
  }
  /**
    * Set allPromotions collection. This method adds the contents of every
    * pricing model collection to this collection.
    */
  public void initializeAllPromotions() {
    // Reuses one HashSet across calls, so a collection returned earlier is cleared and refilled by
    // this call. The set keeps a promotion only once even if it appears under more than one type.
    if (mAllPromotions == null)
      mAllPromotions = new HashSet();
    mAllPromotions.clear();

    // A model collection stays null while its type has no pricing engine, and then adds nothing.
    // Each getter may reload its type before returning it, so each is called once.
    Collection models = getItemPricingModels();
    if (models != null)
      mAllPromotions.addAll(models);
    models = getOrderPricingModels();
    if (models != null)
      mAllPromotions.addAll(models);
    models = getShippingPricingModels();
    if (models != null)
      mAllPromotions.addAll(models);
    models = getTaxPricingModels();
    if (models != null)
      mAllPromotions.addAll(models);

  }

  /**
  * Initialize all of the PricingModels.
  * Usually this method is called when the component is started but it
  * can also be done after a profile is set.
  */
  public void initializePricingModels() {
    // Loads in the order item, order, tax, shipping. Each step rebuilds the status map, and the
    // last call rebuilds it once more, outside the enableInit guard.
    initializeItemPricingModels();
    initializeOrderPricingModels();
    initializeTaxPricingModels();
    initializeShippingPricingModels();
    initializePromotionStatusMap();
  }

  /**
  * Initialize the pricing models when the component is started.  Includes
  * Item, Order, Shipping and Tax pricing models.
  */
  @Override
  public void doStartService() throws ServiceException {
    // With enableInit false this loads no models but still builds the status map.
    initializePricingModels();
  }

  /**
     * Returns whether we want to reinitialize PricingModels
     *
     * @param  pLastInitialization  the last time we initialized
     * @returns - true
     *            If the current time exceeds pLastInitialization + mReinitializeTime
     *            and mReinitializeTime != -1.
     *          - false
     *            In all other cases
     */
  private boolean isTimeToReinitialize(long pLastInitialization) {
    long reinitTime = getReinitializeTime();
    if (reinitTime == -1)
      return false;
    // Strict comparison. With the last load at 1,000 ms and a reinitialize time of 60,000, a
    // reload happens only once the clock passes 61,000, not at exactly 61,000.
    return (pLastInitialization + reinitTime < System.currentTimeMillis());
  }

  /**
     * Returns true if the given promotion is in the holder,
     * otherwise false.
     * @param pPromotionId
     * @return boolean
     */
  public boolean isPromotionInHolder(String pPromotionId) {

    // Matches by repository id, and a null pPromotionId never matches. Goes through
    // getAllPromotions, so the check can trigger reloads and rebuild the promotion set.
    RepositoryItem promotion = null;

    // Get list of all promotions for this particular user
    for (Iterator promotionerator = getAllPromotions().iterator();
        promotionerator.hasNext();) {

      promotion = (RepositoryItem)promotionerator.next();

      if (promotion.getRepositoryId().equals(pPromotionId))
        return true;
    }
    return false;
  }

  /**
   * Initialize the promotion status map
  */
  protected void initializePromotionStatusMap() {
    // Replaces the whole map rather than merging into it. promotionTools must be set before any
    // initialize runs.
    mPromotionStatusMap =
        getPromotionTools().createPromotionStatusMap(getProfile());
  }

} // end of class

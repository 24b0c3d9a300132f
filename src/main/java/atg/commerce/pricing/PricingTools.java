package atg.commerce.pricing;
import atg.commerce.catalog.CatalogTools;
import atg.commerce.messaging.MessageSender;
import atg.commerce.messaging.SourceSinkTemplate;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.OrderManager;
import atg.commerce.order.OrderTools;
import atg.commerce.pricing.priceLists.PriceListManager;
import atg.commerce.profile.CommercePropertyManager;
import atg.commerce.promotion.GWPManager;
import atg.commerce.promotion.PromotionAnalysisManager;
import atg.core.util.DictionaryThreadKey;
import atg.core.util.RangeComparator;
import atg.nucleus.ServiceException;
import atg.repository.MutableRepository;
import atg.service.dynamo.LangLicense;
import atg.service.idgen.IdGenerator;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;
import atg.servlet.RequestLocale;
import atg.web.messaging.MessageTools;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class PricingTools
  extends SourceSinkTemplate   
{
  static final String MY_RESOURCE_NAME = "atg.commerce.pricing.Resources";
  
  /**
   * The bundle is loaded once, when the class is initialised, using the licensed default locale.
   * If it cannot be found, getBundle throws and the class fails to initialise.
   */
  private static ResourceBundle sResourceBundle = 
    ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  
  /** Class version string. */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PricingTools.java#4 $$Change: 890057 $";

  public static String ON_SALE = "onSale";
  public static String LIST_PRICE = "listPrice";
  public static String SALE_PRICE = "salePrice";

  /**
   * The name of the DetailedItemPriceInfo property which holds the price per unit for the associated
   * CommerceItem.
   */
  public static final String DETAILED_ITEM_PRICE_AMOUNT_PROPERTY = "amount";

  /**
   * The name of the DetailedItemPriceInfo property which holds the order discount share for the
   * associated CommerceItem.
   */
  public static final String DETAILED_ITEM_PRICE_ORDER_DISCOUNT_SHARE_PROPERTY = "orderDiscountShare";

  /**
   * The name of the DetailedItemPriceInfo property which holds the order manual adjustment share for the
   * associated CommerceItem.
   */
  public static final String DETAILED_ITEM_PRICE_ORDER_MANUAL_ADJUSTMENT_SHARE_PROPERTY = "orderManualAdjustmentShare";

  
 
  public static final String GROUP_ONLY = "groupOnly";  
  public static final String ALL_BY_GROUP = "allByGroup";
  
  public static final String GROUP_INDEX = "groupIndex";
  public static final String GROUP_PRICING_MODEL = "groupPricingModel"; 

  
  public static final String INF_MSG_NULL_PROFILE = 
    "msgNullProfile";

  public static final String ERR_CANT_SEND_MESSAGE =
    "couldNotSendMessage";

  public static final String WRN_NO_PRICELIST_FOR_LOCALE = 
      "noPriceListForLocale";
  public static final String WRN_PARAMS_INVALID_PRICELIST = 
      "paramsInvalidPriceList";
  public static final String WRN_PARAMS_INVALID_PRICELIST_NAME = 
      "paramsInvalidPriceListProp";
  public static final String ERR_PASSED_NULL_PRICE_INFO = 
      "passedNullPriceInfo";
  public static final String ERR_CANT_GET_PRICE_FOR_PROD =
      "cannotGetPriceForProduct";
  public static final String ERR_PROMOTION_ANALYSIS_MODEL_HOLDER_NOT_FOUND =
      "promotionAnalysisModelHolderNotFound";

  
  /**
   * This name is also the default logging identifier, so changing it changes both the
   * performance-monitor name and the default log identifier.
   */
  private static final String PERFORM_MONITOR_NAME =
      "PricingTools";


  // MISC. PROPERTIES
  //--------------------------------------------------
  // The following maps contain formatting information about specific
  // locales.  They are maintained here so that they can be cached.
  // Since creating new format objects is very expensive, we keep
  // a cache of the ones we've already created.
  static Map sDecimalFormatSymbols = new HashMap();

  //-------------------------------------
  /**
   * This is the thread key that this class defines to pass references to 
   * processed items around between plugins.
   */
  class CommerceItemKey extends Object implements DictionaryThreadKey
  {
    //---------------------------------------------------------------------------
    /**
     * This method creates a new instance of this object.  It instantiates
     * a PricingCommerceItem and returns it to the caller.
     */
    public Object createObject() {
      return new PricingCommerceItem(); 
    }
  } // class


  //---------------------------------------------------------------------------
  /** This templates interface to the processed item cache. */
  DictionaryThreadKey mCommerceItemKey = new CommerceItemKey();


  //------------------------------------------------------------------
  /**
   * This method gets the ItemPriceSourceHandler array.
   *
   * @return The ItemPriceSourceHandler array.
   */
  protected ItemPriceSourceHandler[] mItemPriceSourceHandlers;

  /**
   * Built lazily on the first call, from the pre-calculators of the item pricing engine that also
   * implement ItemPriceSourceHandler, in the order the engine lists them. If the engine is not an
   * ItemPricingEngineImpl, the result is an empty array, and that empty array is cached as well. A
   * non-null array set through the setter is returned as given and is never rebuilt.
   */
  public ItemPriceSourceHandler[] getItemPriceSourceHandlers() {
    // The result is derived only while the field is null. Calling setItemPriceSourceHandlers(null)
    // makes the next call derive the handlers again from the engine's current pre-calculators.
    if (mItemPriceSourceHandlers == null) {
      ArrayList handlers = new ArrayList();
      if (getItemPricingEngine() instanceof ItemPricingEngineImpl) {
         ItemPricingEngineImpl engine = (ItemPricingEngineImpl)getItemPricingEngine();
         ItemPricingCalculator[] precalcs = engine.getPreCalculators();
         for (int i=0; i<precalcs.length; i++) {
           ItemPricingCalculator calc = precalcs[i];
           if (calc instanceof ItemPriceSourceHandler)
             handlers.add(calc);
         }
       }
       // The list is copied into a typed array so callers get an ItemPriceSourceHandler[] rather
       // than a raw list. The cast below cannot fail, because only instances of that type were
       // added.
       mItemPriceSourceHandlers = new ItemPriceSourceHandler[handlers.size()];
       for (int i=0; i<handlers.size(); i++)
         mItemPriceSourceHandlers[i] = (ItemPriceSourceHandler)handlers.get(i);
     }
    return mItemPriceSourceHandlers;
  }
  
  /**
   * Set the ItemPriceSourceHandlers that this class will call.
   **/
  public void setItemPriceSourceHandlers(ItemPriceSourceHandler[] pItemPriceSourceHandlers) {
    // The array is stored by reference, not copied.
    mItemPriceSourceHandlers = pItemPriceSourceHandlers;
  }

  
  //---------------------------------------------------------------------------
  /** The factory used to create pricing contexts. */
  private PricingContextFactory mPricingContextFactory = new PricingContextFactory();
  /**
   * Replacing the factory affects only pricing contexts created after the call.
   */
  public void setPricingContextFactory(PricingContextFactory pPricingContextFactory) { mPricingContextFactory = pPricingContextFactory; }
  public PricingContextFactory getPricingContextFactory() { return mPricingContextFactory; }

  //---------------------------------------------------------------------------
  private CommerceItemManager mCommerceItemManager;
  /**
   * Sets the CommerceItemManager to use when creating
   * CommereceItems of various types.
   * 
   * @param pCommerceItemManager the CommerceItemManager to use.
   */
  public void setCommerceItemManager(CommerceItemManager pCommerceItemManager) { mCommerceItemManager = pCommerceItemManager; }
  
  /**
   * Returns the CommerceItemManager to use when creating
   * CommereceItems of various types.
   * 
   * @return the CommerceItemManager to use.
   */
  public CommerceItemManager getCommerceItemManager() { return mCommerceItemManager; }

  //---------------------------------------------------------------------------
  private OrderManager mOrderManager;
  public void setOrderManager(OrderManager pOrderManager) { mOrderManager = pOrderManager; }
  public OrderManager getOrderManager() { return mOrderManager; }


  //---------------------------------------------------------------------------
  /** This class' range classtype for use with creating Ranges. */
  private String mRangeClassType = "atg.core.util.Range";

  /** 
   * This property specifies the Range class type name to use.
   **/
  public void setRangeClassType(String pRangeClassType) { mRangeClassType = pRangeClassType; }
  public String getRangeClassType() { return mRangeClassType; }
  
  //---------------------------------------------------------------------------
  /**
   * This property sets the number of decimal places to which Prices
   * should be rounded. The default value is 2, which rounds to the
   * nearest, non-fractional "cent" value.
   */
  int mRoundingDecimalPlaces = 2;

  /**
   * The value is stored without validation. With 2, prices round to the nearest 0.01, and with 3,
   * to the nearest 0.001.
   */
  public void setRoundingDecimalPlaces(int pRoundingDecimalPlaces) { mRoundingDecimalPlaces = pRoundingDecimalPlaces; }
  public int getRoundingDecimalPlaces() { return mRoundingDecimalPlaces; }


  //---------------------------------------------------------------------------
  /**
   * The logging identifier that this class will us when logging messages
   */
  String mLoggingIdentifier = PERFORM_MONITOR_NAME;

  public void setLoggingIdentifier(String pLoggingIdentifier) { mLoggingIdentifier = pLoggingIdentifier; }
  public String getLoggingIdentifier() { return mLoggingIdentifier; }


  //---------------------------------------------------------------------------
  /**
   * This property holds the classtype of the PriceInfo object to be implicitly
   * created for each SubSkuDetail found.  By default, it is null, and we won't add
   * and PriceInfo objects for the SubSkuDetails that are found.  If this is set,
   * the class MUST INHERIT from atg.commerce.pricing.SubSkuPriceInfo or we'll barf.
   **/
  Class mSubSkuPriceInfoClass;

  /**
   * Null by default, and no type check is made here. The class given must inherit from
   * SubSkuPriceInfo, as the field comment requires.
   */
  public void setSubSkuPriceInfoClass(Class pSubSkuPriceInfoClass) { mSubSkuPriceInfoClass = pSubSkuPriceInfoClass; }
  public Class getSubSkuPriceInfoClass() { return mSubSkuPriceInfoClass; }


  //---------------------------------------------------------------------------
  /** JavaBean ItemPricingEngine. */
  ItemPricingEngine mItemPricingEngine;

  public void setItemPricingEngine(ItemPricingEngine pItemPricingEngine) { mItemPricingEngine = pItemPricingEngine; }
  public ItemPricingEngine getItemPricingEngine() { return mItemPricingEngine; }

  /** JavaBean OrderPricingEngine. */
  OrderPricingEngine mOrderPricingEngine;

  public void setOrderPricingEngine(OrderPricingEngine pOrderPricingEngine) { mOrderPricingEngine = pOrderPricingEngine; }
  public OrderPricingEngine getOrderPricingEngine() { return mOrderPricingEngine; }

    /** JavaBean TaxPricingEngine. */
  TaxPricingEngine mTaxPricingEngine;

  public void setTaxPricingEngine(TaxPricingEngine pTaxPricingEngine) { mTaxPricingEngine = pTaxPricingEngine; }
  public TaxPricingEngine getTaxPricingEngine() { return mTaxPricingEngine; }

  /** JavaBean ShippingPricingEngine. */
  ShippingPricingEngine mShippingPricingEngine;

  public void setShippingPricingEngine(ShippingPricingEngine pShippingPricingEngine) { mShippingPricingEngine = pShippingPricingEngine; }
  public ShippingPricingEngine getShippingPricingEngine() { return mShippingPricingEngine; }

  /**
   * This property holds the Repository that will be used to modify the user
   * profile when coupons are used.
   */
  MutableRepository mProfileRepository;

  public void setProfileRepository(MutableRepository pProfileRepository) { mProfileRepository = pProfileRepository; }
  public MutableRepository getProfileRepository() { return mProfileRepository; }

  /**
   * This property holds the String value of the item descriptor that we'll
   * use to get the profile object which owns the Order we're dealing
   * with, and whose contents we need to alter.
   */
  String mProfileItemType;

  public void setProfileItemType(String pProfileItemType) { mProfileItemType = pProfileItemType; }
  public String getProfileItemType() { return mProfileItemType; }
  
    //-------------------------------------
  private boolean mShippingSubtotalUsesAverageItemPrice = true;

  /**
   * Return the constant shippingSubtotalUsesAverageItemPrice.
   * @return boolean
   * @beans.property
   *   defaultValue="true"
   *   description="When computing shipping cost, if this property is true, then unitPrice +
   *   additionalDetailedUnitPriceAmounts is the item price; otherwise it's computed as amount * quantity +
   *   detailedItemPriceInfo amounts. If you customize the pricing engine so that discounts affect both the unitPrice 
   *   and the detailedItemPriceInfo amount, then you should use this property set to true, or you will oversubtotal and overcharge discounts on shipping, tax, etc."
   */
  public boolean isShippingSubtotalUsesAverageItemPrice() {
    // This defaults to true. Per the property description, keep it true if discounts change both
    // unitPrice and detailed amounts, or shipping and tax subtotals are overstated.
    return mShippingSubtotalUsesAverageItemPrice;
  }

  /**
   * Set the constant shippingSubtotalUsesAverageItemPrice.
   * @param pShippingSubtotalUsesAverageItemPrice
   */
  public void setShippingSubtotalUsesAverageItemPrice(boolean pShippingSubtotalUsesAverageItemPrice) {
    mShippingSubtotalUsesAverageItemPrice = pShippingSubtotalUsesAverageItemPrice;
  }

  // JavaBean RangeComparator.
  private RangeComparator mRangeComparator = new RangeComparator();

  /**
   * RangeComparator.  The class that compares ranges for sorting into a
   * scale.
   */
  public void setRangeComparator( RangeComparator pRangeComparator ) {
    mRangeComparator = pRangeComparator;
  }

  public RangeComparator getRangeComparator() {
    return mRangeComparator;
  }

  Locale mDefaultLocale;
  /**
   * For a given site, must set this property.
   */
  public void setDefaultLocale(Locale pDefaultLocale) {
    mDefaultLocale = pDefaultLocale;
  }
  public Locale getDefaultLocale() {
    // This never returns null. When no locale has been configured, it falls back to the JVM
    // default locale, so results can differ between servers with different defaults.
    if(mDefaultLocale != null)
      return mDefaultLocale;
    
    return Locale.getDefault();
  }

  
  private DetailedItemPriceTools mDetailedItemPriceTools;
  public DetailedItemPriceTools getDetailedItemPriceTools() {
    // Created on first use, bound to this instance, and then reused. No setter exists, so this
    // instance is the only one this class hands out.
    if (mDetailedItemPriceTools == null)
      mDetailedItemPriceTools = new DetailedItemPriceTools(this);
    return mDetailedItemPriceTools;
  }

  //-------------------------------------
  /**
   * DetailedItemPriceInfo Class property.   If set, this sets the class
   * to instantiate when creating new DetailedItemPriceInfo objects.
   **/
  private Class mDetailedItemPriceInfoClass = null;

  /**
   * Sets mDetailedItemPriceInfoClass.
   **/
  public void setDetailedItemPriceInfoClass( Class pDetailedItemPriceInfoClass ) {
    // Null by default. It is stored as given, and nothing here checks that it is a
    // DetailedItemPriceInfo type.
    mDetailedItemPriceInfoClass = pDetailedItemPriceInfoClass;
  }

  /**
   * Gets mDetailedItemPriceInfoClass.
   **/
  public Class getDetailedItemPriceInfoClass() {
    return mDetailedItemPriceInfoClass;
  }

  //---------------------------------------
  // item/order price update event properties

  /**
   * If this flag is set to true, price changed events will be generated.
   **/
  private boolean mGeneratePriceChangedEvents;
  public void setGeneratePriceChangedEvents( boolean pGeneratePriceChangedEvents ) {
    mGeneratePriceChangedEvents = pGeneratePriceChangedEvents;
  }
  public boolean isGeneratePriceChangedEvents() { return mGeneratePriceChangedEvents; }

  /**
   * The message Id generation service.
   **/
  private IdGenerator mMessageIdGenerator;
  public void setMessageIdGenerator(IdGenerator pMessageIdGenerator) { mMessageIdGenerator = pMessageIdGenerator; }
  public IdGenerator getMessageIdGenerator() { return mMessageIdGenerator; }

  /**
   * The Id space name that is used for generating the Ids of various SDB/PublishingEvent/Ports.
   **/
  private String mMessageIdSpaceName;
  public void setMessageIdSpaceName( String pMessageIdSpaceName ) { mMessageIdSpaceName = pMessageIdSpaceName; }
  public String getMessageIdSpaceName() { return mMessageIdSpaceName; }

  /**
   * The Id of the scenario event port.
   **/
  private String mScenarioEventPort;
  public void setScenarioEventPort(String pScenarioEventPort) { mScenarioEventPort = pScenarioEventPort; }
  public String getScenarioEventPort() { return mScenarioEventPort; }


  //-------------------------------------
  // messaging properties


  /**
   * If true, will send events if profile is not present.
   **/
  private boolean mSendEventsWithNoProfile = false;
  public void setSendEventsWithNoProfile( boolean pSendEventsWithNoProfile ) { mSendEventsWithNoProfile = pSendEventsWithNoProfile; }
  public boolean isSendEventsWithNoProfile() { return mSendEventsWithNoProfile; }
  
  //-------------------------------------
  // catalog tools
  
  private CatalogTools mCatalogTools;
  public void setCatalogTools(CatalogTools pCatalogTools) { mCatalogTools = pCatalogTools; }
  public CatalogTools getCatalogTools() { return mCatalogTools; }
  
  //-------------------------------------
  // order tools
  
  private OrderTools mOrderTools;
  public void setOrderTools(OrderTools pOrderTools) { mOrderTools = pOrderTools; }
  public OrderTools getOrderTools() { return mOrderTools; }
  
  //-------------------------------------
  // use default locale if not specified
  private boolean mUseDefaultLocaleIfNotSpecified = false;
  
  /**
   * If true, then will use the default locale if the locale to use for pricing is not
   * specified.
   **/
  public void setUseDefaultLocaleIfNotSpecified(boolean pUseDefaultLocaleIfNotSpecified) { 
    mUseDefaultLocaleIfNotSpecified = pUseDefaultLocaleIfNotSpecified; 
  }
  public boolean isUseDefaultLocaleIfNotSpecified() { return mUseDefaultLocaleIfNotSpecified; }

  //-------------------------------------
  MessageSender mClosenessQualificationMessageSender;
  public void setClosenessQualificationMessageSender(MessageSender pClosenessQualificationMessageSender) {
    mClosenessQualificationMessageSender = pClosenessQualificationMessageSender;
  }
  public MessageSender getClosenessQualificationMessageSender() { return mClosenessQualificationMessageSender; }

  
  //-------------------------------------
  String mPromotionClosenessDisqualificationJMSType;
  /**
   * Sets the promotion closeness disqualification JMS type.  If set, a JMS message of this
   * type will be sent when promotions a previously qualified for a promotion are discovered to
   * no longer qualify.
   **/
  public void setPromotionClosenessDisqualificationJMSType(String pPromotionClosenessDisqualificationJMSType) { 
    mPromotionClosenessDisqualificationJMSType = pPromotionClosenessDisqualificationJMSType; 
  }
  public String getPromotionClosenessDisqualificationJMSType() { return mPromotionClosenessDisqualificationJMSType; }

  //-------------------------------------
  String mPromotionClosenessQualificationJMSType;
  /**
   * Sets the promotion closeness qualification JMS type.  If set, a JMS message of this
   * type will be sent when promotions are discovered to qualify that were close to qualification
   * on a prior pricing.
   **/
  public void setPromotionClosenessQualificationJMSType(String pPromotionClosenessQualificationJMSType) {
    mPromotionClosenessQualificationJMSType = pPromotionClosenessQualificationJMSType;
  }
  public String getPromotionClosenessQualificationJMSType() { return mPromotionClosenessQualificationJMSType; }

  //-------------------------------------
  boolean mSendPromotionClosenessMessages;
  public void setSendPromotionClosenessMessages(boolean pSendPromotionClosenessMessages) {
    mSendPromotionClosenessMessages = pSendPromotionClosenessMessages;
  }
  public boolean isSendPromotionClosenessMessages() { return mSendPromotionClosenessMessages; }


  //-------------------------------------
  PriceListManager mPriceListManager = null;
  public void setPriceListManager(PriceListManager pPriceListManager) {
    mPriceListManager = pPriceListManager;
  }
  public PriceListManager getPriceListManager() {
    return mPriceListManager;
  }

  //-------------------------------------
  boolean mUsePassedLocaleAsPricingLocale = false;
  public void setUsePassedLocaleAsPricingLocale(boolean pUsePassedLocaleAsPricingLocale) {
    mUsePassedLocaleAsPricingLocale = pUsePassedLocaleAsPricingLocale;
  }
  public boolean isUsePassedLocaleAsPricingLocale() { return mUsePassedLocaleAsPricingLocale; }
  
  //-------------------------------------
  protected boolean mUsingPriceLists = false;
  private boolean mUsingPriceListsExplicitlySet = false;
  /**
   * Setting this value, true or false, also marks it as explicit, which stops
   * deriveUsingPriceLists from overwriting it at startup.
   */
  public void setUsingPriceLists(boolean pUsingPriceLists) {
    mUsingPriceLists = pUsingPriceLists;
    mUsingPriceListsExplicitlySet = true;
  }
  public boolean isUsingPriceLists() {
    return mUsingPriceLists;
  }
  public boolean isUsingPriceListsExplicitlySet() {
    return mUsingPriceListsExplicitlySet;
  }
  
  //-------------------------------------
  String mChildSKUsPropertyName;
  
  
  /**
   * Sets childSKUsPropertyName.  This is the property name to user for
   * getting at the child skus for the item.
   * @param pChildSKUsPropertyName The new property name.
   **/
  public void setChildSKUsPropertyName(String pChildSKUsPropertyName) { mChildSKUsPropertyName = pChildSKUsPropertyName; }
  public String getChildSKUsPropertyName() { return mChildSKUsPropertyName; }

  //-------------------------------------
  String mDiscountablePropertyName;
  /**
   * Sets discountablePropertyName.  This is the property name to use to get
   * discountable flag for the item.
   * @param pDiscountablePropertyName The new property name.
   **/
  public void setDiscountablePropertyName(String pDiscountablePropertyName) { 
    mDiscountablePropertyName = pDiscountablePropertyName; 
  }
  public String getDiscountablePropertyName() { return mDiscountablePropertyName; }

  //-------------------------------------
  CommercePropertyManager mCommercePropertyManager;
  /**
   * Sets commercePropertyManager.  Used for access to properties of Commerce Items
   * @param pCommercePropertyManager
   */
  public CommercePropertyManager getCommercePropertyManager() {
    return mCommercePropertyManager;
  }
  public void setCommercePropertyManager(CommercePropertyManager pCommercePropertyManager) {
    mCommercePropertyManager = pCommercePropertyManager;
  }

  private GWPManager mGwpManager;
  public void setGwpManager(GWPManager pGwpManager) { mGwpManager = pGwpManager; }
  public GWPManager getGwpManager() { return mGwpManager; }
  
  //-------------------------------------
  // tools for handling messaging
  
  private MessageTools mMessageTools = null;
  public void setMessageTools(MessageTools pMessageTools) { mMessageTools = pMessageTools; }
  
  /**
   * Returns utility tools for sending internationalized user messages.
   * 
   * @return a MessageTools instance
   * @see MessageTools
   */
  public MessageTools getMessageTools()  { return mMessageTools; }

  boolean mSendPricingMessages;
  public void setSendPricingMessages(boolean pSendPricingMessages) { mSendPricingMessages = pSendPricingMessages; }
  public boolean isSendPricingMessages() { return mSendPricingMessages; }
  
  boolean mSendUserMessages;
  public void setSendUserMessages(boolean pSendUserMessages) { mSendUserMessages = pSendUserMessages; }
  public boolean isSendUserMessages() { return mSendUserMessages; }
  
  boolean mSendStackingRuleMessages = true;
  public void setSendStackingRuleMessages(boolean pSendStackingRuleMessages) { mSendStackingRuleMessages = pSendStackingRuleMessages; }
  /**
   * This is true only when user messages are enabled as well. Turning off sendUserMessages
   * silences stacking-rule messages whatever their own flag says.
   */
  public boolean isSendStackingRuleMessages() { return mSendStackingRuleMessages && isSendUserMessages(); }

  boolean mSendMaxCouponsPerOrderMessages = true;
  public void setSendMaxNoOfCouponsPerOrderMessages(boolean pSendMaxCouponsPerOrderMessages) 
    { mSendMaxCouponsPerOrderMessages = pSendMaxCouponsPerOrderMessages; }
  /**
   * This is gated by sendUserMessages as well as its own flag. Both default values must allow it
   * for the message to be sent.
   */
  public boolean isSendMaxNoOfCouponsPerOrderMessages() { return mSendMaxCouponsPerOrderMessages && isSendUserMessages(); }
  
  boolean mSendGWPMessages = true;
  public void setSendGWPMessages(boolean pSendGWPMessages) { mSendGWPMessages = pSendGWPMessages; }
  /**
   * GWP messages need both this flag and sendUserMessages to be true.
   */
  public boolean isSendGWPMessages() { return mSendGWPMessages && isSendUserMessages(); }
  
  //-------------------------------------
  // data tools for analyzing promotions
  
  private PromotionAnalysisManager mPromotionAnalysisManager;
  public void setPromotionAnalysisManager(PromotionAnalysisManager pPromotionAnalysisManager) { 
    mPromotionAnalysisManager = pPromotionAnalysisManager; 
  }
  public PromotionAnalysisManager getPromotionAnalysisManager() { 
    return mPromotionAnalysisManager; 
  }
  
  private boolean mGeneratePromotionAnalysisInfo;
  public void setGeneratePromotionAnalysisInfo(boolean pGeneratePromotionAnalysisInfo) { 
    mGeneratePromotionAnalysisInfo = pGeneratePromotionAnalysisInfo; 
  }
  /**
   * This reports false whenever no PromotionAnalysisManager is configured, even if the flag was
   * set to true. Callers can therefore rely on the manager being present when this returns true.
   */
  public boolean isGeneratePromotionAnalysisInfo() { return getPromotionAnalysisManager() != null && mGeneratePromotionAnalysisInfo; }
  
  private String mPromotionAnalysisModelHolderPath;
  public void setPromotionAnalysisModelHolderPath(String pPromotionAnalysisModelHolderPath) { 
    mPromotionAnalysisModelHolderPath = pPromotionAnalysisModelHolderPath; 
  }
  public String getPromotionAnalysisModelHolderPath() { return mPromotionAnalysisModelHolderPath; }
  
  /**
   * The default is -1. The value is stored and returned as given, with no range check here.
   */
  private int mMaxCouponsPerOrder = -1;
  public int getMaxCouponsPerOrder() {
    return mMaxCouponsPerOrder;
  }
  public void setMaxCouponsPerOrder(int pMaxCouponsPerOrder) {
    mMaxCouponsPerOrder = pMaxCouponsPerOrder;
  }

  /**
   * Currently contains the claim code as the key and the operation as the value. For eg:-
   * <code><br>&lt;value code="111111111111" 
   *   priceOperation="amount > 100; quantity += 1 #atg.promotion.processed"/></code>
   */
  private Map<String,String> mRestrictedPricingOperations;
  public Map<String,String> getRestrictedPricingOperations() {
    return mRestrictedPricingOperations;
  }

  /**
   * The map is stored by reference, not copied. Changes the caller makes afterwards are visible
   * through the getter.
   */
  public void setRestrictedPricingOperations(Map<String,String> pRestrictedPricingOperations) {
    this.mRestrictedPricingOperations = pRestrictedPricingOperations;
  }

  
  //-------------------------------------
  // lifecycle hooks
  
  @Override
  public void doStartService() throws ServiceException {
    // The price-list flag is computed once, at startup. If the engine, its pre-calculators or the
    // price list manager change after startup, isUsingPriceLists does not reflect that until
    // deriveUsingPriceLists is called again.
    deriveUsingPriceLists();
  }

  //---------------------------------------------------------------------------
  // Method: deriveUsingPriceLists
  //----------------------------------------------------------------------
  /**
   * This method attempts to determine if we are using price lists or not. It
   * is called from the doStartService method.
   */
  public void deriveUsingPriceLists() {
    // An explicit call to setUsingPriceLists, even with false, takes precedence over this
    // derivation, so the flag is then left exactly as it was set. Otherwise the flag is reset to
    // false and becomes true only if the item engine is an ItemPricingEngineImpl, a price list
    // manager is configured, and one of its pre-calculators is a price-list ItemPriceCalculator.
    if (! isUsingPriceListsExplicitlySet()) {
      mUsingPriceLists = false;

      if (getItemPricingEngine() instanceof ItemPricingEngineImpl) {
        if (getPriceListManager() != null) {

          ItemPricingEngineImpl itemPricing = (ItemPricingEngineImpl)getItemPricingEngine();
          ItemPricingCalculator[] pricingCalculators = itemPricing.getPreCalculators();

          // The first matching pre-calculator is enough. Its position in the array does not
          // matter.
          for (int index = 0; index < pricingCalculators.length; index++) {
            if (pricingCalculators[index] instanceof atg.commerce.pricing.priceLists.ItemPriceCalculator){
              mUsingPriceLists = true;
              break;
            }
          }
        }
      }
    }
  }
  
  //---------------------------------------------------------------------------
  /**
   * This method gets the international currency symbol for a given locale.
   * 
   * @param pLocale The locale for the currency
   * @return the symbol
   */
  public static String getInternationalCurrencySymbol(String pLocale) {
    // The string is first resolved through RequestLocale's locale cache, then through this class's
    // symbols cache.
    Locale locale = RequestLocale.getCachedLocale(pLocale);
    return getInternationalCurrencySymbol(locale);
  }
  
  //---------------------------------------------------------------------------
  /**
   * This method gets the international currency symbol for a given locale.
   * 
   * @param pLocale The locale for the currency
   * @return the symbol
   */
  public static String getInternationalCurrencySymbol(Locale pLocale) {
    // The lookup goes through the shared symbols cache, so repeated calls for the same locale
    // create only one DecimalFormatSymbols.
    return getDecimalFormatSymbols(pLocale).getInternationalCurrencySymbol();
  }
  
  //---------------------------------------------------------------------------
  /**
   * This method gets the currency symbol for the given locale.
   * 
   * @param pLocale The locale for the currency
   * @return the symbol
   */
  public static String getCurrencySymbol(String pLocale) {
    Locale locale = RequestLocale.getCachedLocale(pLocale);
    return getCurrencySymbol(locale);
  }
  
  //---------------------------------------------------------------------------
  /**
   * This method gets the currency symbol for the given locale.
   * 
   * @param pLocale The locale for the currency
   * @return the symbol
   */
  public static String getCurrencySymbol(Locale pLocale) {
    return getDecimalFormatSymbols(pLocale).getCurrencySymbol();
  }
  
  //---------------------------------------------------------------------------
  /**
   * this method provides a cached DecimalFormatSymbols object for the specified
   * locale.  This method maintains a cache of these objects since they are 
   * relatively expensive to create.
   *
   * @param pLocale The locale for the currency
   * @return The cached DecimalFormatSymbols object for that locale.
   */
  public static DecimalFormatSymbols getDecimalFormatSymbols(String pLocale) 
  {
      // Both overloads share the same Locale-keyed cache, so a string and a Locale that resolve to
      // equal locales reuse one entry.
      return getDecimalFormatSymbols(RequestLocale.getCachedLocale(pLocale));
  }
  
  //---------------------------------------------------------------------------
  /**
   * this method provides a cached DecimalFormatSymbols object for the specified
   * locale.  This method maintains a cache of these objects since they are 
   * relatively expensive to create.
   *
   * @param pLocale The locale for the currency
   * @return The cached DecimalFormatSymbols object for that locale.
   */
  public static DecimalFormatSymbols getDecimalFormatSymbols(Locale pLocale)
  {
    String operationName = "getDecimalFormatSymbols";
    // Every startOperation here must be matched by the endOperation in the finally block. Adding
    // an early exit before the try would leave the monitor stack unbalanced.
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, operationName);
    boolean perfCancelled = false;

    try {

      // The cache is keyed by Locale and never evicted, so it holds one entry per distinct locale
      // ever requested. The returned DecimalFormatSymbols is the shared cached instance, and
      // DecimalFormatSymbols is mutable, so a caller that changes it changes the result for every
      // later caller of that locale.
      DecimalFormatSymbols symbol = 
        (DecimalFormatSymbols) sDecimalFormatSymbols.get(pLocale);

      if (symbol == null) {

        // With a null locale, the constructor throws before anything is put into the cache. No
        // null entry is ever stored.
        symbol = new DecimalFormatSymbols(pLocale);
        sDecimalFormatSymbols.put(pLocale, symbol);

      } // end...if we don't have this guy in our cache, create a new one...

      return symbol;

    } finally {

      // The performance operation is ended exactly once, whether the lookup returns or throws. A
      // PerfStackMismatchException from the monitor is swallowed so that monitoring problems never
      // replace the returned symbols or the original exception.
      try {
        if(!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, operationName);
          perfCancelled = true;
        }
      } catch(PerfStackMismatchException psme){
        // ignore
      }
    }

  } // end...getDecimalFormatSymbols(Locale)
} // class

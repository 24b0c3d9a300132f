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
import atg.commerce.CommerceException;
import atg.commerce.order.AuxiliaryData;
import atg.commerce.order.CommerceIdentifier;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.core.util.DictionaryThread;
import atg.core.util.ResourceUtils;
import atg.multisite.SiteContextManager;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.idgen.IdGeneratorException;
import atg.servlet.ServletUtil;
import atg.web.messaging.UserMessage;
import java.text.MessageFormat;
import java.util.Collection;
import javax.jms.JMSException;
import atg.commerce.promotion.GWPMultiHashKey;
import atg.commerce.promotion.GiftWithPurchaseSelection;
import atg.commerce.promotion.PromotionAnalysisModelHolder;
import java.util.LinkedHashMap;
import java.util.List;
import atg.commerce.order.ShippingGroup;
import atg.commerce.states.OrderStates;
import atg.commerce.states.StateDefinitions;
import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.order.CommerceItemRelationship;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.core.util.Range;
import atg.servlet.DynamoHttpServletRequest;
import java.math.BigDecimal;
import java.util.Iterator;
import atg.commerce.pricing.priceLists.PriceListException;
import atg.commerce.order.CommerceItemContainer;
import java.util.Vector;
import java.util.Collections;
import java.util.MissingResourceException;

/**
 * <p> This class provides utility methods for obtaining pricing for various
 * components of the Order (e.g., items, shipping, tax, and so on).  It also
 * provides methods to create and send pricing related messages.  </p>
 *
 */

/**
 * PricingTools contains methods to call the various commerce pricing
 * engines.  The way the pricing is performed depends on the 
 * <CODE>pricingOperation</CODE> parameter.
 * <P>
 * When the pricingOperation is NO_REPRICE, nothing is done.
 * <P>
 * The pricingOperation can be used to determine which aspect of pricing
 * happens.
 * <P>
 * The pricing operation parameter can be one of the following
 * <LI>
 * <UL> ORDER_TOTAL </UL>
 * <UL> ORDER_SUBTOTAL </UL>
 * <UL> ORDER_SUBTOTAL_SHIPPING </UL>
 * <UL> ORDER_SUBTOTAL_TAX </UL>
 * <UL> ITEMS </UL>
 * <UL> SHIPPING </UL>
 * <UL> ORDER </UL>
 * <UL> TAX </UL>
 * <UL> NO_REPRICE </UL>
 * </LI>
 * <P>
 * If the current order is restricted for pricing (which is
 * defined by the order state), the pricing operation is replaced by the
 * restricted pricing operation mapped to it in the <code>
 * restrictedPricingOperations</code> map.
 *
 * @beaninfo description: This component uses pricing engines to price 
 * orders, shipping groups and commerce items.
 * @see atg.commerce.pricing.OrderPricingEngine
 **/

/**
 * Shared pricing helpers: rounding, taxable-amount calculation, coupon-limit preparation and the
 * sending of user and pricing messages after pricing.
 */

//--------------------------------------------------------------------------------

/**
 *
 * This is a helper class used by various components used in item pricing (or pricing in general).
 *
 */

/**
 *
 * This class provides an API to all the pricing engines.
 *
 **/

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
  static Map sDecimalFormatSymbols = Collections.synchronizedMap(new HashMap());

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

  /**
   *  Construct a PriceChanged event from a list of values.
   */ 
    public PriceChanged createPriceChangedEvent(Order pOrder,
						RepositoryItem pProfile,
						CommerceIdentifier pRepricedObject,
						AmountInfo pOldPrice)
	throws PricingException
    {
	// This is a reference comparison. An equal but distinct Order instance is rejected, while null
	// is accepted.
	if (pRepricedObject != pOrder &&
	    pRepricedObject != null)
	    {
		throw new PricingException("Only price change events for the current order are supported.");
	    }
	
	PriceChanged message = new PriceChanged();

	message.setOrder(pOrder);
	message.setProfile(pProfile);
	message.setRepricedObject(pRepricedObject);
	message.setOldPrice(pOldPrice);

	AmountInfo newPrice = null;
	if (pRepricedObject instanceof Order ) {
	    newPrice = ((Order)pRepricedObject).getPriceInfo();
	} 
	// The new price is always read from pOrder. After the check above, the repriced object can
	// only be that order or null.
	message.setNewPrice(pOrder.getPriceInfo());
		
	return message;
    }
    
    /**
     * Sends a PriceChanged event to the scenario event port.
     */
    public void sendPriceChangedEvent(PriceChanged pMessage) {
	try {
	    // Events with no profile are dropped unless sendEventsWithNoProfile is set. The drop is
	    // logged at info level, and no id is assigned.
	    if (pMessage.getProfile() == null && !isSendEventsWithNoProfile()) {
		
	    if (isLoggingInfo()) {

		String msg = 
		  ResourceUtils.getMsgResource ("msgNullProfile",
			       "atg.commerce.pricing.Resources", sResourceBundle);
		logInfo (MessageFormat.format (msg, pMessage.toString() ));
					  
			}
		return;
	    }	
	    
	    
	    // set an ID for the message and log
	    pMessage.setId(getNextMessageId());
	    if (isLoggingDebug()) {
		logDebug(pMessage.toString());
	    }
	    
	    // If log level = DEBUG, we'll output a log message before sending the message, too
	    
	    if ( isLoggingDebug() )
		logDebug ("Sending..... " + pMessage);
	    
	    // The message's own type is passed as the message type on the scenario event port. A
	    // JMSException is logged, not rethrown.
	    sendObjectMessage(pMessage, pMessage.getType(), 
			      getScenarioEventPort());            
	} 
	catch (JMSException j) {
	    
	    if ( isLoggingError() ) {
		String msg = 
		  ResourceUtils.getMsgResource ("couldNotSendMessage",
			       "atg.commerce.pricing.Resources", sResourceBundle);
		logError ( MessageFormat.format (msg, pMessage.getType()), j);
	    }
	}
    } // end of sendPriceChangedEvent routine
  


  //-------------------------------------
  /**
   * Send the UserMessage pMessage to an instance of MessageTools.  If
   * none is provided use the global MessageTools.
   */

  public void sendUserMessage( UserMessage pMessage,
    MessageTools pMessageTools,
    java.util.Map pExtraParameters ){

    // When user messages are switched off, nothing is queued, whichever MessageTools was passed.
    if (! isSendUserMessages() ) {
      if ( isLoggingDebug() )
        logDebug ("UserMessage will not be sent - sendUserMessages set to false");
      return;
    }
      
    // An explicit MessageTools takes precedence over the configured one. If both are null, the
    // message is silently discarded.
    MessageTools messageTools = pMessageTools;
    if( messageTools == null){
      messageTools = getMessageTools();
    }

    if(messageTools != null){
      // Add the UserMessage to MessageTools queue.  
      messageTools.addMessage( pMessage );
    }

  } // end of sendUserMessage method


  //-------------------------------------
  /**
   * Send the PricingMessage pMessage.
   */

  public void sendPricingMessage( PricingMessage pPricingMessage ) {            
    
    // When pricing messages are switched off, the message is returned untouched, with no id, site
    // or source filled in.
    if (! isSendPricingMessages() ) {
      if ( isLoggingDebug() )
        logDebug ("PricingMessage will not be sent - sendPricingMessages set to false");
      return;
    }

    try {
      // Only fields the caller left null are filled in. The id is assigned before originalId is
      // defaulted from it, and source before originalSource. A fresh message therefore ends with
      // originalId equal to id and originalSource equal to this component's toString(). If no id
      // can be generated, both id and originalId stay null.
      if (pPricingMessage.getId() == null){
        pPricingMessage.setId(getNextMessageId() );
      }

      if (pPricingMessage.getSiteId() == null){
        // The site comes from the current site context at send time, not from when the message was
        // created.
        pPricingMessage.setSiteId( SiteContextManager.getCurrentSiteId() );
      }
      
      if (pPricingMessage.getSource() == null){
	pPricingMessage.setSource(this.toString());
      }
      
      if (pPricingMessage.getOriginalSource() == null){
	pPricingMessage.setOriginalSource(pPricingMessage.getSource());
      }
      
      if (pPricingMessage.getOriginalId() == null){
	pPricingMessage.setOriginalId(pPricingMessage.getId());
      }


      // If log level = DEBUG, we'll output a log message before sending the message, too
      if ( isLoggingDebug() ) {        
        logDebug( pPricingMessage.toString() );
        logDebug( "Sending..... " + pPricingMessage );
      } // end if...

      
      // Send the message:
      sendCommerceMessage(pPricingMessage,
        getScenarioEventPort());    
        
    } 
    catch (JMSException j) {
      
      if ( isLoggingError() ) {
        String msg = 
          ResourceUtils.getMsgResource ("couldNotSendMessage",
                       "atg.commerce.pricing.Resources", sResourceBundle);
        // Send failures are only logged and never reach the caller, so a dropped message is
        // visible only in the error log.
        logError ( MessageFormat.format (msg, pPricingMessage.getType()), j);
      }
    }
      
  } // end sendPricingMessage(...) method

  /**
   * Returns the next id from the messageIdGenerator.
   * This will be used to set the MessageId of a
   * message.  Returns null if no generator is set or
   * the id cannot be generated.
   */
  public String getNextMessageId() {
    // This returns null instead of throwing in both failure cases, so callers must accept a null
    // message id.
    IdGenerator idGen = getMessageIdGenerator();
    String space = getMessageIdSpaceName();
    if(idGen == null){
      return null;
    }

    try {
      return idGen.generateStringId(space);
    }
    catch(IdGeneratorException ie){
      return null;
    }
  }

  /**
   * Create a CommerceItem useable for pricing purposes.
   */
  public CommerceItem createPricingCommerceItem(String pCatalogRefId,
                                          String pProductId,
                                          long pQuantity)
    throws CommerceException {

    if (isLoggingDebug()) {
      logDebug("creating CommerceItem: " + 
               "pCatalogRefId=" + pCatalogRefId + "; pProductId=" + pProductId + "; pQuantity=" + pQuantity);
    }

    // An item already cached for this thread is cleared and reused rather than replaced. A caller
    // still holding an earlier result from this method on the same thread will see that object
    // overwritten by this call.
    PricingCommerceItem item = (PricingCommerceItem)DictionaryThread.getObject(mCommerceItemKey);
    if (item == null) {
      item = new PricingCommerceItem();
    } else {
      item.clear();
    }
    item.setCatalogRefId(pCatalogRefId);
    item.setQuantity(pQuantity);

    // Create the ItemPriceInfo through the default class
    try {
      // The price info comes from whatever class the order tools are configured with. It is
      // created by reflection, so the class needs an accessible no-argument constructor.
      // Reflection failures are wrapped in CommerceException, but a class that is not an
      // ItemPriceInfo fails with an unchecked ClassCastException here.
      item.setPriceInfo((ItemPriceInfo) getOrderTools().getDefaultItemPriceInfoClass().newInstance());
    
    } catch (IllegalAccessException e) {
      throw new CommerceException(e);

    } catch (InstantiationException e) {
      throw new CommerceException(e);
    }

    //This plows through and reads the catalog to get an sku and product
    AuxiliaryData aux = item.getAuxiliaryData();

    RepositoryItem catalogRef = null;
    RepositoryItem productRef = null;
    try {
      // A null id skips its lookup and leaves that reference null. The product id is stored as
      // given even when no product is found.
      if (pCatalogRefId != null) {
        catalogRef = getCatalogTools().findSKU(pCatalogRefId);
      }
      if (pProductId != null) {
        productRef = getCatalogTools().findProduct(pProductId);
      }
    } catch (RepositoryException re) {
      throw new CommerceException(re);
    }

    aux.setCatalogRef(catalogRef);
    aux.setProductId(pProductId);
    aux.setProductRef(productRef);

    return item;
  }

  /**
   * Return the profile our pricing is based on.
   */
  public RepositoryItem getProfile(String pProfileId)
    throws RepositoryException {
    // A null profile id returns null without touching the repository. A repository failure
    // propagates to the caller.
    String profileType = getProfileItemType();

    if (isLoggingDebug()) {
      logDebug("Searching for profile with" +
               " id=" + pProfileId + "; type=" + profileType);
    }

    RepositoryItem profile = null;

    if (pProfileId != null) {
      profile = getProfileRepository().getItem(pProfileId, profileType);

      if (isLoggingDebug()) {
        logDebug("Profile found: " + profile +
                 " from id=" + pProfileId + "; type=" + profileType);
      }
    }

    return profile;
  }


  /**
   * This method is included as an easier way to drive
   *  the pricing of an order.
   * @param pOrder The order to price.
   * @exception PricingException thrown if there's a problem when
   *                             getting the pricing models for
   *                             the pricing engines.
   * 
   */
  public OrderPriceInfo priceOrderTotal(Order pOrder)
    throws PricingException {
        return priceOrderTotal(pOrder, (Locale)null);
    }

  /**
   * Driver method - does the work setup needed to call the true
   *  priceOrder method.
   * @param pOrder The order to price.
   * @param pLocale The locale of the user.
   * @exception PricingException thrown if there's a problem when
   *                             getting the profile or the pricing
   *                             models for the pricing engines.
   * 
   */
  public OrderPriceInfo priceOrderTotal(Order pOrder, Locale pLocale)
    throws PricingException {
    
    String perfName = "priceOrderTotal";
    // Every overload brackets its work with a named operation. Each name differs so that nested
    // calls show up separately in the monitor.
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    
    try {

      RepositoryItem profile = null;
    
      String profileId = pOrder.getProfileId();

      try {
        // A repository failure here is rethrown as PricingException. A null profile id does not
        // fail; it prices with a null profile.
        profile = getProfile(profileId);

      } catch (RepositoryException re) {

        try {
          if (perfCancelled == false) {
            // The operation is cancelled here before the exception leaves. The flag then keeps the
            // finally block below from also ending it.
            PerformanceMonitor.cancelOperation("PricingTools", perfName);
            perfCancelled = true;
          }
        }
        catch (PerfStackMismatchException psm) {
          if (isLoggingWarning()) {
            logWarning(psm);
          }
        }

        throw new PricingException(re);
      }
    
      // A null locale is resolved here once, so the overloads below never see an unresolved null
      // locale from this path.
      Locale locale = getLocale(pLocale);

      // No extra parameters are supplied from this entry point, so the callee starts from an empty
      // map.
      return (priceOrderTotal(pOrder, locale, profile, null));
      
    } finally {
      
      // This ends the operation only if it was not cancelled above. A stack mismatch from the
      // monitor is logged as a warning and never hides the method's own result or exception.
      try {
        if (perfCancelled == false) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
            logWarning(e);
        }
      }

    }

  } // end of priceOrderTotal method

  /**
   * Get the locale to use based on if default or user locale
   * should be used.
   */
    public Locale getLocale(Locale pLocale)
    {
        Locale locale = pLocale;
       // A caller-supplied locale always wins. Otherwise useDefaultLocaleIfNotSpecified chooses
       // between the configured default and the locale from ServletUtil.
       if (locale == null) {
	    if (isUseDefaultLocaleIfNotSpecified()) {
		locale = getDefaultLocale();
	    } else {
		locale = ServletUtil.getUserLocale();
	    }
	}
  
        return locale;        
    } // end of getLocale method


    /**
     * Price an order using the pricing models of the profile.
     *
     * @param pOrder The order to price.
     * @param pLocale The user's locale. 
     * @param pProfile The profile this order is associated with.
     * @param pExtraParameters Extra information that will
     *                         be passed as-is to the pricer.
     * @return The price info object for the order.
     * @exception PricingException thrown if there's a problem when
     *                             getting the pricing models for
     *                             the pricing engines.
     */
  public OrderPriceInfo priceOrderTotal(Order pOrder,
                                        Locale pLocale, 
                                        RepositoryItem pProfile, 
                                        Map pExtraParameters)
    throws PricingException {

    String perfName = "priceOrderTotal2";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    
    try {
      // Retrieve the pricing models for the order
      
      Collection itemPricingModels = getItemPricingEngine().getPricingModels(pProfile);
      
      
      Collection shippingPricingModels = getShippingPricingEngine().getPricingModels(pProfile);
    
      
      Collection orderPricingModels = getOrderPricingEngine().getPricingModels(pProfile);
    
      
      Collection taxPricingModels = getTaxPricingEngine().getPricingModels(pProfile);
    
 
      return priceOrderTotal(pOrder, 
                             itemPricingModels, 
                             shippingPricingModels, 
                             orderPricingModels,
                             taxPricingModels,
                             pLocale,
                             pProfile, 
                             pExtraParameters);
                       
    } finally {
      
      try {
        if (perfCancelled == false) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }

    }

  } // end of priceOrderTotal method

  
 

  /**
   * Price an order using the pricing models of the given holder.
   *
   * @param pOrder The order to price.
   * @param pPricingModels Pricing Models to use in the pricing
   *                       of this order.
   * @param pLocale The user's locale. 
   * @param pProfile The profile this order is associated with.
   * @param pExtraParameters Extra information that will
   *                         be passed as-is to the pricer.
   * @return The price info object for the order.
   * @exception PricingException thrown if there's a problem when
   *                             pricing the order.
   */
  public OrderPriceInfo priceOrderTotal(Order pOrder, 
                                  PricingModelHolder pPricingModels, 
                                  Locale pLocale,
                                  RepositoryItem pProfile,
                                  Map pExtraParameters)
    throws PricingException {

    String perfName = "priceOrderTotal3";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    
    try {
      Collection itemPricingModels = null;
      Collection shippingPricingModels = null;
      Collection orderPricingModels = null;
      Collection taxPricingModels = null;
    
      // With no holder, all four model collections stay null and are passed on as null. With a
      // holder, the holder is put under "pricingModelHolder" so pricers can reach it through the
      // params. A map supplied by the caller is changed in place, and any earlier entry under that
      // key is replaced.
      if (pPricingModels != null) {
        if (pExtraParameters == null) {
          pExtraParameters = new HashMap();
        }

        pExtraParameters.put("pricingModelHolder", pPricingModels);

        itemPricingModels = pPricingModels.getItemPricingModels();
        shippingPricingModels = pPricingModels.getShippingPricingModels();
        orderPricingModels = pPricingModels.getOrderPricingModels();
        taxPricingModels = pPricingModels.getTaxPricingModels();
      }

      return priceOrderTotal(pOrder, 
                             itemPricingModels, 
                             shippingPricingModels, 
                             orderPricingModels,
                             taxPricingModels,
                             pLocale,
                             pProfile, 
                             pExtraParameters);
                       
    } finally {
    
      try {
        if (perfCancelled == false) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }

    }
          
    
  } // end of priceOrderTotal method

  
  
  /**
   * Price an order's items, order, shipping and taxes and
   * set the shipping and tax totals on the order's price info.
   *
   * @param pOrder The order to price.
   * @param pItemPricingModels The collection (<code>Collection</code>)
   *                           of pricing models (strings or repository items)
   *                           to use in pricing the
   *                           order's items.
   * @param pShippingPricingModels The collection (<code>Collection</code>)
   *                               of pricing models (strings or repository items)
   *                               to use in pricing the
   *                               order's shipping. 
   * @param pOrderPricingModels the collection (<code>Collection</code>)
   *                            of pricing models (strings or repository items)
   *                            to use in pricing the
   *                            order's.
   * @param pTaxPricingModels the collection (<code>Collection</code>)
   *                          of pricing models (strings or repository items)
   *                          to use in pricing the
   *                          order's taxes.
   * @param pLocale The user's locale. 
   * @param pProfile The profile this order is associated with.
   * @param pExtraParameters Extra information that will
   *                         be passed as-is to the pricer.
   * @return The price info object for the order, or null if
   *         the order is null or has no price info.
   * @exception PricingException thrown if there's a problem when
   *                             pricing the order.
   */
  public OrderPriceInfo priceOrderTotal(Order pOrder,                                        
                                  Collection pItemPricingModels,
                                  Collection pShippingPricingModels, 
                                  Collection pOrderPricingModels, 
                                  Collection pTaxPricingModels, 
                                  Locale pLocale,
                                  RepositoryItem pProfile,
                                  Map pExtraParameters )
    throws PricingException {
    
    String perfName = "priceOrderTotal4";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean cancelPerfMonitor = false;
    
    // A null order returns null without taking any lock.
    if (pOrder == null) {
      return null;
    }

    // The whole pricing run holds the order's monitor. Two threads repricing the same order
    // therefore run one after the other, and any other code that synchronizes on the order waits
    // until pricing and any price-changed event are finished.
    synchronized (pOrder) {

    try {

      double oldPrice = 0.0;
      OrderPriceInfo oldInfo = null;
      if (isGeneratePriceChangedEvents()) {
        if( pOrder.getPriceInfo() != null ) {
          oldInfo=pOrder.getPriceInfo() ;
          // The amount is copied into a double now, so later changes to this same price info
          // object cannot alter the comparison made after pricing. It is captured only when
          // price-changed events are enabled; otherwise oldPrice stays 0.0 and is never read.
          oldPrice = oldInfo.getAmount();	
        }
      }

      if (isLoggingDebug()) {
        logDebug("priceOrderTotal: " + 
                 "pOrder=" + pOrder + 
                 "; pItemPricingModels=" + pItemPricingModels +
                 "; pShippingPricingModels=" + pShippingPricingModels +
                 "; pOrderPricingModels=" + pOrderPricingModels +
                 "; pTaxPricingModels=" + pTaxPricingModels +                 
                 "; pLocale=" + pLocale +
                 "; pProfile=" + pProfile + 
                 "; pExtraParameters=" + pExtraParameters);
      }

      // This runs on every call and before any pricing pass, so each pass works with ranges built
      // from the order's items as they are at this moment.
      getCommerceItemManager().generateRangesForOrder(pOrder);
      
      // A null map is replaced with an empty one, so every pass gets a non-null params map.
      Map params = pExtraParameters;
      if (params == null) {
        params = new HashMap();
      }
      // The four passes always run in the same sequence: items, order, shipping, tax. Each one
      // receives the same params map, so an entry put there by one pass is still present for every
      // pass after it. The trailing false is passed the same way to all four.
      priceItemsForOrderTotal(pOrder,
                 pItemPricingModels,
                 pLocale,
                 pProfile,
                 params,
                 false);          
	

      priceOrderForOrderTotal(pOrder,
                 pOrderPricingModels,
                 pLocale,
                 pProfile,
                 params,
                 false);
      double shippingTotal = priceShippingForOrderTotal(pOrder,
                                 pShippingPricingModels,
                                 pLocale,
                                 pProfile,
                                 params,
                                 false);
      
      double taxTotal = priceTaxForOrderTotal(pOrder,
                                        pTaxPricingModels,
                                        pLocale,
                                        pProfile,
                                        params,
                                        false);
      
                                        

      OrderPriceInfo info = pOrder.getPriceInfo();
      
      // With no price info on the order, the shipping and tax totals computed above are dropped
      // and the method falls through to return null.
      if (info != null) {
        info.setShipping(shippingTotal);
        info.setTax(taxTotal);

      if (isLoggingDebug()) {
        logDebug("priceOrderTotal: " + 
                 "shipping=" + shippingTotal +
                 "; taxTotal=" + taxTotal + 
                 "; order amount=" + info.getAmount());
	}
	if (isGeneratePriceChangedEvents()) {
	    double newPrice = info.getAmount();
	    if (isLoggingDebug()) {
		logDebug("Checking: " + newPrice + " =? " + oldPrice);
	    }
	    // This is an exact double comparison, and only a differing amount sends an event. If the
	    // order had no price info before, oldPrice is 0.0. A new total of 25.0 then sends an event
	    // whose old price is null, while a new total of 0.0 sends none.
	    if (newPrice != oldPrice) {
		PriceChanged event = createPriceChangedEvent(pOrder,pProfile,pOrder,oldInfo);
		sendPriceChangedEvent(event);
	    }   
	}

	return info;
      }

    } catch (PricingException pe) {
      // A failed run cancels the performance operation instead of ending it. CommerceException is
      // wrapped so callers only ever see PricingException. Any other exception leaves the flag
      // false, so the operation is ended rather than cancelled.
      cancelPerfMonitor = true;
      throw pe;

    } catch (CommerceException ce) {
      cancelPerfMonitor = true;
      throw new PricingException(ce);
      
    } finally {

      try {
        if (cancelPerfMonitor) {
	  PerformanceMonitor.cancelOperation("PricingTools", perfName);
        }
        else {
          PerformanceMonitor.endOperation("PricingTools", perfName);
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }

    // This is reached only when the order has no price info after pricing.
    return null;
  	 }
  } // end of priceOrderTotal method

  /**
   * This method is included as an easier way to drive
   *  the pricing of the subtotal of an order.
   * @param pOrder The order to price.
   * @param pLocale The user's locale. 
   * @param pProfile The profile this order is associated with.
   * @param pExtraParameters Extra information that will
   *                         be passed as-is to the pricer.
   * @return The price info object for the order.
   * @exception PricingException thrown if there's a problem when
   *                             getting the pricing models for
   *                             the pricing engines.
   */
  public OrderPriceInfo priceOrderSubtotal(Order pOrder, 
                                     Locale pLocale,
                                     RepositoryItem pProfile,
                                     Map pExtraParameters)
    throws PricingException {

    String perfName = "priceOrderSubtotal";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    
    try {
    
      // Retrieve the pricing models for the order
      
    Collection itemPricingModels = getItemPricingEngine().getPricingModels(pProfile);
      
    Collection orderPricingModels = getOrderPricingEngine().getPricingModels(pProfile);

    return priceOrderSubtotal(pOrder,
                                itemPricingModels,
                                orderPricingModels,
                                pLocale,
                                pProfile,
                                pExtraParameters);
    }
   finally {
      try {
        if (perfCancelled == false) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }

  } // end of priceOrderSubtotal method
  
  
  /**
   * This method is included as an easier way to drive
   *  the pricing of the subtotal of an order.
   * @param pOrder The order to price.
   * @param pPricingModels Pricing Models to use in the pricing
   *                       of this order.
   * @param pLocale The user's locale. 
   * @param pProfile The profile this order is associated with.
   * @param pExtraParameters Extra information that will
   *                         be passed as-is to the pricer.
   * @return The price info object for the order.
   * @exception PricingException thrown if there's a problem when
   *                             pricing the order.
   */
  public OrderPriceInfo priceOrderSubtotal(Order pOrder, 
                                     PricingModelHolder pPricingModels,
                                     Locale pLocale,
                                     RepositoryItem pProfile,
                                     Map pExtraParameters)
    throws PricingException {

    String perfName = "priceOrderSubtotal2";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    
    try {
      Collection itemPricingModels = null;
      Collection orderPricingModels = null;
    
      // With no holder, both model collections stay null. With a holder, it is stored under
      // "pricingModelHolder" in the caller's map, or in a new map when none was given.
      if (pPricingModels != null) {
        if (pExtraParameters == null) {
          pExtraParameters = new HashMap();
        }

        pExtraParameters.put("pricingModelHolder", pPricingModels);

        itemPricingModels = pPricingModels.getItemPricingModels();
        orderPricingModels = pPricingModels.getOrderPricingModels();
      }

      return priceOrderSubtotal(pOrder, 
                                itemPricingModels, 
                                orderPricingModels,
                                pLocale,
                                pProfile, 
                                pExtraParameters);
    }
   finally {
      try {
        if (perfCancelled == false) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }

    
  } // end of priceOrderSubtotal method

  
  
  /**
   * This method is included as an easier way to drive
   *  the pricing of the subtotal of an order.
   * @param pOrder The order to price.
   * @param pItemPricingModels The collection (<code>Collection</code>)
   *                           of pricing models (strings or repository items)
   *                           to use in pricing the
   *                           order's items.
   * @param pOrderPricingModels the collection (<code>Collection</code>)
   *                            of pricing models (strings or repository items)
   *                            to use in pricing the
   *                            order's.
   * @param pLocale The user's locale. 
   * @param pProfile The profile this order is associated with.
   * @param pExtraParameters Extra information that will
   *                         be passed as-is to the pricer.
   * @return The price info object for the order, or null if
   *         the order is null or has no price info.
   * @exception PricingException thrown if there's a problem when
   *                             pricing the order.
   */
  public OrderPriceInfo priceOrderSubtotal(Order pOrder, 
                                     Collection pItemPricingModels,
                                     Collection pOrderPricingModels, 
                                     Locale pLocale,
                                     RepositoryItem pProfile,
                                     Map pExtraParameters)
    throws PricingException {

    String perfName = "priceOrderSubtotal3";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean cancelPerfMonitor = false;
    
    
    // A null order returns null without taking any lock.
    if (pOrder == null) {
      return null;
    }

    
    synchronized (pOrder) {

      try {

         double oldPrice = 0.0;
         OrderPriceInfo oldInfo = null;
         if (isGeneratePriceChangedEvents()) {
           if( pOrder.getPriceInfo() != null ) {
             oldInfo=pOrder.getPriceInfo() ;
             oldPrice = oldInfo.getAmount();	
           }
         }

         // This runs before the two pricing passes, as in a full order total. Shipping and tax are
         // not priced here, and the totals already on the price info are left as they are.
         getCommerceItemManager().generateRangesForOrder(pOrder);

         Map params = pExtraParameters;
         if (params == null) {
           params = new HashMap();
         }

         // Items are priced before the order-level pass, and both receive the same params map.
         priceItemsForOrderTotal(pOrder,
                                   pItemPricingModels,
                                   pLocale,
                                   pProfile,
                                   params,
                                   false);          

         priceOrderForOrderTotal(pOrder,
                                   pOrderPricingModels,
                                   pLocale,
                                   pProfile,
                                   params,
                                   false);
         OrderPriceInfo info = pOrder.getPriceInfo();
         if (info != null) {
           if (isGeneratePriceChangedEvents()) {
             double newPrice = info.getAmount();
             if (isLoggingDebug()) {
               logDebug("Checking: " + newPrice + " =? " + oldPrice);
             }
             if (newPrice != oldPrice) {
               PriceChanged event = createPriceChangedEvent(pOrder,pProfile,pOrder,oldInfo);
               sendPriceChangedEvent(event);
             }   
           }

           // Returns with the lock held only for the duration of pricing and the optional event.
           // Without price info, control falls through to return null.
           return info;
         }	
          
      } catch (PricingException pe) {
          cancelPerfMonitor = true;
          throw pe;
      } catch (CommerceException ce) {
          cancelPerfMonitor = true;
          throw new PricingException(ce);
      } finally {
          try {
              if (cancelPerfMonitor) {
                  PerformanceMonitor.cancelOperation("PricingTools", perfName);
              }
              else {
                  PerformanceMonitor.endOperation("PricingTools", perfName);
              }
          } catch (PerfStackMismatchException e) {
              if (isLoggingWarning()) {
                  logWarning(e);
              }
          }
        }
    }

    return null;
  }
  // end of priceOrderSubtotal method
   
    
  
  

  /**
   * This method is included as an easier way to drive
   *  the pricing of the shipping and subtotal of an order.
   * @param pOrder The order to price.
   * @param pLocale The user's locale. 
   * @param pProfile The profile this order is associated with.
   * @param pExtraParameters Extra information that will
   *                         be passed as-is to the pricer.
   * @return The price info object for the order.
   * @exception PricingException thrown if there's a problem when
   *                             getting the pricing models for
   *                             the pricing engines.
   */
  public OrderPriceInfo priceOrderSubtotalShipping(Order pOrder, 
                                                 Locale pLocale,
                                                 RepositoryItem pProfile,
                                                 Map pExtraParameters)
    throws PricingException {

    String perfName = "priceOrderSubtotalShipping";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    
    try {
    
      // Retrieve the pricing models for the order
      
      Collection itemPricingModels = getItemPricingEngine().getPricingModels(pProfile);
      
      
      Collection shippingPricingModels = getShippingPricingEngine().getPricingModels(pProfile);
    
      
      Collection orderPricingModels = getOrderPricingEngine().getPricingModels(pProfile);
    
      // Tax models are not fetched on this path; only item, shipping and order models are handed
      // on.
      return priceOrderSubtotalShipping(pOrder,
                                        itemPricingModels,
                                        shippingPricingModels,
                                        orderPricingModels,
                                        pLocale,
                                        pProfile,
                                        pExtraParameters);
    }
   finally {
      try {
        if (perfCancelled == false) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }

    
  } // end of priceOrderSubtotalShipping method
  
  
  /**
   * This method is included as an easier way to drive
   *  the pricing of the shipping and subtotal of an order.
   * @param pOrder The order to price.
   * @param pPricingModels Pricing Models to use in the pricing
   *                       of this order.
   * @param pLocale The user's locale. 
   * @param pProfile The profile this order is associated with.
   * @param pExtraParameters Extra information that will
   *                         be passed as-is to the pricer.
   * @return The price info object for the order.
   * @exception PricingException thrown if there's a problem when
   *                             pricing the order.
   */
  public OrderPriceInfo priceOrderSubtotalShipping(Order pOrder, 
                                                 PricingModelHolder pPricingModels,
                                                 Locale pLocale,
                                                 RepositoryItem pProfile,
                                                 Map pExtraParameters)
    throws PricingException {

    String perfName = "priceOrderSubtotalShipping2";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    
    try {
      Collection itemPricingModels = null;
      Collection shippingPricingModels = null;
      Collection orderPricingModels = null;
    
      // With no holder, all three model collections stay null. With a holder, it is stored under
      // "pricingModelHolder" in the caller's map, or in a new map when none was given.
      if (pPricingModels != null) {
        if (pExtraParameters == null) {
          pExtraParameters = new HashMap();
        }

        pExtraParameters.put("pricingModelHolder", pPricingModels);

        itemPricingModels = pPricingModels.getItemPricingModels();
        shippingPricingModels = pPricingModels.getShippingPricingModels();
        orderPricingModels = pPricingModels.getOrderPricingModels();
      }

      return priceOrderSubtotalShipping(pOrder, 
                                      itemPricingModels, 
                                      shippingPricingModels,
                                      orderPricingModels,
                                      pLocale,
                                      pProfile, 
                                      pExtraParameters);
    }
   finally {
      try {
        if (perfCancelled == false) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }

    
  } // end of priceOrderSubtotalShipping method


    /**
     * Prices items, then the order, then shipping, in that order, and stores the shipping amount
     * on the order's price info. Returns null for a null order. It also returns null when the
     * order has no price info, and the computed shipping amount is then dropped.
     */
    public OrderPriceInfo priceOrderSubtotalShipping(Order pOrder, Collection pItemPricingModels, 
            Collection pShippingPricingModels, Collection pOrderPricingModels, Locale pLocale, 
            RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        PerformanceMonitor.startOperation("PricingTools", "priceOrderSubtotalShipping3");
        boolean cancelPerfMonitor = false;

        if (pOrder == null)
            return null;

        // Locking the order keeps the three steps from interleaving with other threads that price
        // the same order.
        synchronized (pOrder) {
            try {

                // Ranges are generated once below, so the item step is told not to regenerate them
                // on its first pass.
                double amount;
                // ensures all commerce items in the order
                // have a priceInfo
                getCommerceItemManager().generateRangesForOrder(pOrder);

                // The same map reaches all three steps, so entries one step adds are visible to
                // the later ones. A null map is replaced by one fresh map shared by all of them.
                Map params = pExtraParameters;
                if (params == null)
                    params = new HashMap();

                // price each commerce item so we can get the individual item
                // prices
                priceItemsForOrderTotal(pOrder, pItemPricingModels, pLocale, pProfile, params, false);
                // price the order per the given order pricing models
                priceOrderForOrderTotal(pOrder, pOrderPricingModels, pLocale, pProfile, params, false);
                // price the shipping group per the given shipping pricing
                // models
                amount = priceShippingForOrderTotal(pOrder, pShippingPricingModels, pLocale, pProfile, params, false);

                // Shipping is stored only if the order already has a price info.
                OrderPriceInfo info = pOrder.getPriceInfo();
                if (info != null) {
                    info.setShipping(amount);
                    return info;
                }
                else
                    return null;
            }
            catch (PricingException pe) {
                // A failure cancels the monitored operation instead of ending it. A
                // CommerceException is wrapped so callers only handle PricingException.
                cancelPerfMonitor = true;
                throw pe;
            } 
            catch (CommerceException ce) {
                cancelPerfMonitor = true;
                throw new PricingException(ce);
            }
            finally {
                try {
                    if (cancelPerfMonitor)
                        PerformanceMonitor.cancelOperation("PricingTools", "priceOrderSubtotalShipping3");
                    else
                        PerformanceMonitor.endOperation("PricingTools", "priceOrderSubtotalShipping3");
                }
                catch (PerfStackMismatchException psme) {
                    // A monitor stack mismatch is only logged, so it never replaces the method's
                    // result or exception.
                    if (isLoggingWarning())
                        logWarning(psme);
                }
            }
        } // end synchronized
    }

    // ----------------------------------
    /**
     * Prices the given order's subtotal and tax using the following methods:
     * <ul>
     * <li> Generates order ranges for all commerce items in the order.
     * <li> Then prices each individual commerce item in the order using the
     * profile's item pricing models.
     * <li> Then prices the order, priced per the profile's order pricing models.
     * <li> Then prices the taxes, priced per the profile's tax pricing models.
     * </ul>
     * 
     * @param pOrder
     *            Order to be priced.
     * @param pLocale
     *            Locale of the customer
     * @param pProfile
     *            Customer profile
     * @param pExtraParameters
     *            Any extra parameters used in the pricing calculations.
     * @return an OrderPriceInfo value, or null if <code>pOrder</code> is null
     * @exception PricingException
     *                if error occurs calling priceOrderSubtotalTax.
     */
    public OrderPriceInfo priceOrderSubtotalTax(Order pOrder, Locale pLocale, 
            RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        PerformanceMonitor.startOperation("PricingTools", "priceOrderSubtotalTax");
        boolean perfCancelled = false;

        // The item, order and tax models are looked up from each engine for the profile on every
        // call.
        try {
            // Get all promotions as needed
            Collection itemPricingModels = getItemPricingEngine().getPricingModels(pProfile);
            Collection orderPricingModels = getOrderPricingEngine().getPricingModels(pProfile);
            Collection taxPricingModels = getTaxPricingEngine().getPricingModels(pProfile);

            // Price the order subtotal and tax
            return priceOrderSubtotalTax(pOrder, itemPricingModels, orderPricingModels, taxPricingModels, pLocale, pProfile, pExtraParameters);
        }
        finally {
            // This operation is always ended, never cancelled, even when the delegate throws. The
            // delegate cancels its own operation on failure.
            try {
                // Stop the perfmonitor if and only if we did not cancel previously
                // from monitoring
                if (perfCancelled == false) {
                    PerformanceMonitor.endOperation("PricingTools", "priceOrderSubtotalTax");
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException psme) {
                if (isLoggingWarning())
                    logWarning(psme);
            }
        }
    }

    // ----------------------------------
    /**
     * Prices the given order's subtotal and tax using the following methods:
     * <ul>
     * <li> Generates order ranges for all commerce items in the order.
     * <li> Then prices each individual commerce item in the order using the
     * specified item pricing models.
     * <li> Then prices the order, priced per the given order pricing models.
     * <li> Then prices the taxes, priced per the given tax pricing models.
     * </ul>
     * 
     * @param pOrder
     *            Order to be priced.
     * @param pPricingModels
     *            Holder of the pre-determined promotions used to price this
     *            order.
     * @param pLocale
     *            Locale of the customer
     * @param pProfile
     *            Customer profile
     * @param pExtraParameters
     *            Any extra parameters used in the pricing calculations.
     * @return an OrderPriceInfo value, or null if <code>pOrder</code> is null
     * @exception PricingException
     *                if error occurs calling priceOrderSubtotalTax.
     */
    public OrderPriceInfo priceOrderSubtotalTax(Order pOrder, PricingModelHolder pPricingModels, 
            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        PerformanceMonitor.startOperation("PricingTools", "priceOrderSubtotalTax2");
        boolean perfCancelled = false;

        try {
            Collection itemPricingModels = null;
            Collection orderPricingModels = null;
            Collection taxPricingModels = null;

            // With a null holder, all three model collections stay null and the extra parameters
            // are passed on unchanged.
            if (pPricingModels != null) {
                // When the caller gives a map, the holder is stored in that map under
                // pricingModelHolder and stays there after the call. Otherwise it goes into a new
                // map that only the pricing calls see.
                if (pExtraParameters == null)
                    pExtraParameters = new HashMap();
                // Add a reference to our pricing model holder to our extra
                // parameters map.
                pExtraParameters.put("pricingModelHolder", pPricingModels);
                itemPricingModels = pPricingModels.getItemPricingModels();
                orderPricingModels = pPricingModels.getOrderPricingModels();
                taxPricingModels = pPricingModels.getTaxPricingModels();
            }

            return priceOrderSubtotalTax(pOrder, itemPricingModels, orderPricingModels, taxPricingModels, pLocale, pProfile, pExtraParameters);
        }
        finally {
            try {
                // Stop the perfmonitor if and only if we did not cancel previously
                // from monitoring
                if (perfCancelled == false) {
                    PerformanceMonitor.endOperation("PricingTools", "priceOrderSubtotalTax2");
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException psme) {
                if (isLoggingWarning())
                    logWarning(psme);
            }
        }
    }

    // ----------------------------------
    /**
     * Prices the given order's subtotal and tax using the following methods:
     * <ul>
     * <li> Generates order ranges for all commerce items in the order.
     * <li> Then prices each individual commerce item in the order using the
     * specified item pricing models.
     * <li> Then prices the order, priced per the given order pricing models.
     * <li> Then prices the taxes, priced per the given tax pricing models.
     * </ul>
     * 
     * @param pOrder
     *            Order to be priced.
     * @param pItemPricingModels
     *            Collection of predetermined promotions that should be used to
     *            price the items in this order.
     * @param pOrderPricingModels
     *            Collection of predetermined promotions that should be used to
     *            price this order.
     * @param pTaxPricingModels
     *            Collection of predetermined promotions that should be used to
     *            price the tax of this order.
     * @param pLocale
     *            Locale of the customer
     * @param pProfile
     *            Customer profile
     * @param pExtraParameters
     *            Any extra parameters used in the pricing calculations.
     * @return an OrderPriceInfo value, or null if <code>pOrder</code> is null
     * @exception PricingException
     *                if an error occurs while pricing the order.
     */
    public OrderPriceInfo priceOrderSubtotalTax(Order pOrder, Collection pItemPricingModels, 
            Collection pOrderPricingModels, Collection pTaxPricingModels, Locale pLocale, 
            RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        // Start the performance monitor
        PerformanceMonitor.startOperation("PricingTools", "priceOrderSubtotalTax3");
        boolean cancelPerfMonitor = false;

        // Null order, nothing to do
        if (pOrder == null)
            return null;

        // Locking the order keeps item, order and tax pricing from interleaving with other threads
        // that price the same order.
        synchronized (pOrder) {
            try {
                // ensures all commerce items in the order
                // have a priceInfo
                getCommerceItemManager().generateRangesForOrder(pOrder);

                // One map is shared by the three steps, so entries added by item or order pricing
                // are visible to tax pricing.
                Map params = pExtraParameters;
                if (params == null)
                    params = new HashMap();

                // price each commerce item so we can get the individual item prices
                priceItemsForOrderTotal(pOrder, pItemPricingModels, pLocale, pProfile, params, false);
                // price the order per the given order pricing models
                priceOrderForOrderTotal(pOrder, pOrderPricingModels, pLocale, pProfile, params, false);
                // price the tax for the order
                double amount = priceTaxForOrderTotal(pOrder, pTaxPricingModels, pLocale, pProfile, params, false);

                // Set the tax amount
                OrderPriceInfo info = pOrder.getPriceInfo();
                // The tax amount is stored only if the order has a price info; otherwise it is
                // dropped and null is returned.
                if (info != null) {
                    info.setTax(amount);
                    return info;
                }
                else
                    return null;
            }
            catch (PricingException pe) {
                // A failure cancels the monitored operation instead of ending it. A
                // CommerceException is wrapped so callers only handle PricingException.
                cancelPerfMonitor = true;
                throw pe;
            }
            catch (CommerceException ce) {
                cancelPerfMonitor = true;
                throw new PricingException(ce);
            }
            finally {
                try {
                    if (cancelPerfMonitor)
                        PerformanceMonitor.cancelOperation
                        ("PricingTools", "priceOrderSubtotalTax3");
                    else
                        PerformanceMonitor.endOperation
                        ("PricingTools", "priceOrderSubtotalTax3");
                }
                catch (PerfStackMismatchException psme) {
                    if (isLoggingWarning())
                        logWarning(psme);
                }
            }
        } // end synchronized
    }

    // ---------------------------------
    // ---------------------------------
    /**
     * Prices the given commerceitem per the item promotions of the given
     * user profile.
     * <p>
     * First generateRangeForItem is called and then
     * ItemPricingEngine.priceItem is called and the resulting ItemPriceInfo is
     * set as the priceInfo of the commerce item.
     * 
     * @exception PricingException
     *                if error occurs calling priceEngine.priceItem
     */
    public void priceItem(CommerceItem pCommerceItem, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        // Get pricing models as needed.
        Collection itemPricingModels = getItemPricingEngine().getPricingModels(pProfile);

        // The item models are looked up from the engine for the profile on every call.
        priceItem(pCommerceItem, itemPricingModels, pLocale, pProfile, pExtraParameters);
    }

    // ---------------------------------
    /**
     * Prices the given commerceitem per the item pricing models of the given
     * pricing model holder.
     * <p>
     * First generateRangeForItem is called and then
     * ItemPricingEngine.priceItem is called and the resulting ItemPriceInfo is
     * set as the priceInfo of the commerce item.
     * 
     * @exception PricingException
     *                if error occurs calling priceEngine.priceItem
     */
    public void priceItem(CommerceItem pCommerceItem, PricingModelHolder pPricingModels, 
            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        PerformanceMonitor.startOperation("PricingTools", "priceItem");
        boolean perfCancelled = false;

        try {
            Collection itemPricingModels = null;

            // With a null holder, the item models stay null and the extra parameters are passed on
            // unchanged. Otherwise the holder is stored under pricingModelHolder, in the caller's
            // map if one is given.
            if (pPricingModels != null) {
                if (pExtraParameters == null)
                    pExtraParameters = new HashMap();
                // Add a reference to our pricing model holder to our extra
                // parameters map.
                pExtraParameters.put("pricingModelHolder", pPricingModels);
                itemPricingModels = pPricingModels.getItemPricingModels();
            }
            priceItem(pCommerceItem, itemPricingModels, pLocale, pProfile, pExtraParameters);
        }
        finally {
            try {
                // Stop the perfmonitor if and only if we did not cancel previously
                // from monitoring
                if (perfCancelled == false) {
                    PerformanceMonitor.endOperation("PricingTools", "priceItem");
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException psme) {
                if (isLoggingWarning())
                    logWarning(psme);
            }
        }
    }

    // ---------------------------------
    /**
     * Prices the given commerceitem per the specified list of pricing models.
     * <p>
     * First generateRangeForItem is called and then
     * ItemPricingEngine.priceItem is called and the resulting ItemPriceInfo is
     * set as the priceInfo of the commerce item.
     * 
     * @exception PricingException
     *                if error occurs calling priceEngine.priceItem
     */
    public void priceItem(CommerceItem pCommerceItem, Collection pPricingModels, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {
        // The public entry always generates the item's ranges before pricing.
        priceItem(pCommerceItem, pPricingModels, pLocale, pProfile, pExtraParameters, true);
    }

    // ---------------------------------
    /**
     * Prices the given commerceitem per the specified list of pricing models.
     * <p>
     * If <code>pGenerateItemRanges</code> is true, generateRangeForItem is
     * called first. Then ItemPricingEngine.priceItem is called and the
     * resulting ItemPriceInfo is set as the priceInfo of the commerce item.
     * 
     * @exception PricingException
     *                if error occurs calling priceEngine.priceItem
     */
    protected void priceItem(CommerceItem pCommerceItem, Collection pPricingModels, 
            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters, boolean pGenerateItemRanges) throws PricingException {

        PerformanceMonitor.startOperation("PricingTools", "priceItem2");
        boolean perfCancelled = false;
        try {
            // A null item is skipped without an error.
            if (pCommerceItem != null) {
                // generate the item's ranges
                if (pGenerateItemRanges) {
                    try {
                        getCommerceItemManager().generateRangeForItem(pCommerceItem);
                    }
                    catch (CommerceException ce) {
                        // The operation is cancelled before the exception leaves, and the flag
                        // makes the finally block skip endOperation, so the operation is closed
                        // once.
                        try {
                            if (perfCancelled == false) {
                                PerformanceMonitor.cancelOperation("PricingTools", "priceItem2");
                                perfCancelled = true;
                            }
                        }
                        catch (PerfStackMismatchException psme) {
                            if (isLoggingWarning())
                                logWarning(psme);
                        }
                        throw new PricingException(ce);
                    }
                }
                // The engine's result replaces the item's price info as is, even if it is null.
                Map params = pExtraParameters;
                if (params == null)
                    params = new HashMap();

                // price the item
                ItemPriceInfo info = getItemPricingEngine().priceItem(pCommerceItem, pPricingModels, pLocale, pProfile, params);
                // set the price info on the commerce item
                pCommerceItem.setPriceInfo(info);
            }
        }
        finally {
            try {
                // Stop the perfmonitor if and only if we did not cancel previously
                // from monitoring
                if (perfCancelled == false) {
                    PerformanceMonitor.endOperation("PricingTools", "priceItem2");
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException psme) {
                if (isLoggingWarning())
                    logWarning(psme);
            }
        }
    }

    // ---------------------------------
    /**
     * Prices the items in <code>pCommerceItems</code> with
     * ItemPricingEngine.priceEachItem and sets each resulting ItemPriceInfo
     * as the priceInfo of the matching item.
     * 
     * @exception PricingException
     *                if error occurs calling priceEngine.priceEachItem
     */
    public void priceEachItem(List pCommerceItems, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        // Get pricing models as needed.
        Collection itemPricingModels = getItemPricingEngine().getPricingModels(pProfile);

        // The item models are looked up from the engine for the profile on every call.
        priceEachItem(pCommerceItems, itemPricingModels, pLocale, pProfile, pExtraParameters);
    }

    // ---------------------------------
    /**
     * Prices the items in <code>pCommerceItems</code> with
     * ItemPricingEngine.priceEachItem and sets each resulting ItemPriceInfo
     * as the priceInfo of the matching item.
     * 
     * @exception PricingException
     *                if error occurs calling priceEngine.priceEachItem
     */
    public void priceEachItem(List pCommerceItems, PricingModelHolder pPricingModels, 
            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        PerformanceMonitor.startOperation("PricingTools", "priceEachItem");
        boolean perfCancelled = false;

        try {
            Collection itemPricingModels = null;

            // With a null holder, the item models stay null and the extra parameters are passed on
            // unchanged. Otherwise the holder is stored under pricingModelHolder, in the caller's
            // map if one is given.
            if (pPricingModels != null) {
                if (pExtraParameters == null)
                    pExtraParameters = new HashMap();
                // Add a reference to our pricing model holder to our extra
                // parameters map.
                pExtraParameters.put("pricingModelHolder", pPricingModels);
                itemPricingModels = pPricingModels.getItemPricingModels();
            }
            priceEachItem(pCommerceItems, itemPricingModels, pLocale, pProfile, pExtraParameters);
        }
        finally {
            try {
                // Stop the perfmonitor if and only if we did not cancel previously
                // from monitoring
                if (perfCancelled == false) {
                    PerformanceMonitor.endOperation("PricingTools", "priceEachItem");
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException psme) {
                if (isLoggingWarning())
                    logWarning(psme);
            }
        }
    }

    // ---------------------------------
    /**
     * Prices the items in <code>pCommerceItems</code> with
     * ItemPricingEngine.priceEachItem and sets each resulting ItemPriceInfo
     * as the priceInfo of the matching item.
     * 
     * @exception PricingException
     *                if error occurs calling priceEngine.priceEachItem
     */
    public void priceEachItem(List pCommerceItems, Collection pPricingModels, Locale pLocale, 
            RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        // The public entry always generates every item's ranges before pricing.
        priceEachItem(pCommerceItems, pPricingModels, pLocale, pProfile, pExtraParameters, true);
    }

    // ---------------------------------
    /**
     * Prices the items in <code>pCommerceItems</code> with
     * ItemPricingEngine.priceEachItem and sets each resulting ItemPriceInfo
     * as the priceInfo of the matching item. If
     * <code>pGenerateItemRanges</code> is true, the ranges of each item are
     * generated first.
     * 
     * @exception PricingException
     *                if error occurs calling priceEngine.priceEachItem, or if
     *                the number of price infos does not match the number of items
     */
    protected void priceEachItem(List pCommerceItems, Collection pPricingModels, Locale pLocale, 
            RepositoryItem pProfile, Map pExtraParameters, boolean pGenerateItemRanges) throws PricingException {

        // Start the performance monitor
        PerformanceMonitor.startOperation("PricingTools", "priceEachItem2");
        boolean perfCancelled = false;

        try {
            // A null list is skipped without an error.
            if (pCommerceItems != null) {
                if (pGenerateItemRanges) {
                    // Ranges are generated item by item. The first failure stops the loop, leaving
                    // the earlier items with regenerated ranges and the later ones untouched.
                    try {
                        // generate the ranges of each item
                        for (int i = 0; i < pCommerceItems.size(); ++i) {
                            CommerceItem item = (CommerceItem) pCommerceItems.get(i);
                            getCommerceItemManager().generateRangeForItem(item);
                        }
                    }
                    catch (CommerceException ce) {
                        // The operation is cancelled before the exception leaves, and the flag
                        // makes the finally block skip endOperation.
                        try {
                            if (perfCancelled == false) {
                                PerformanceMonitor.cancelOperation("PricingTools", "priceEachItem2");
                                perfCancelled = true;
                            }
                        }
                        catch (PerfStackMismatchException psme) {
                            if (isLoggingWarning())
                                logWarning(psme);
                        }
                        throw new PricingException(ce);
                    }
                }
                Map params = pExtraParameters;
                if (params == null)
                    params = new HashMap();

                // price the items
                List infos = getItemPricingEngine().priceEachItem(pCommerceItems, pPricingModels, pLocale, pProfile, params);
                // set the info objects to the items
                if (infos != null) {
                    // Infos are paired with items by position. A null list from the engine leaves
                    // every item's price info unchanged, and a list of another length is rejected
                    // before any item is updated.
                    int size = pCommerceItems.size();
                    if (infos.size() != size)
                        throw new PricingException(Constants.ITEM_PRICE_MISMATCH);

                    for (int c = 0; c < size; c++) {
                        CommerceItem item = (CommerceItem) pCommerceItems.get(c);
                        ItemPriceInfo info = (ItemPriceInfo) infos.get(c);
                        item.setPriceInfo(info);
                    }
                }
            }
        }
        finally {
            try {
                // Stop the perfmonitor if and only if we did not cancel previously
                // from monitoring
                if (perfCancelled == false) {
                    PerformanceMonitor.endOperation("PricingTools", "priceEachItem2");
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException psme) {
                if (isLoggingWarning())
                    logWarning(psme);
            }
        }
    }

    // ---------------------------------
    /**
     * Calls generateRangesForOrder(pOrder) and then prices the order's items.
     * Returns the sum of each of the items' total price.
     */
    public double priceItemsForOrderTotal(Order pOrder, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        // Get pricing models as needed.
        Collection itemPricingModels = getItemPricingEngine().getPricingModels(pProfile);

        // The item models are looked up from the engine for the profile on every call.
        return priceItemsForOrderTotal(pOrder, itemPricingModels, pLocale, pProfile, pExtraParameters);
    }

    // ---------------------------------
    /**
     * Calls generateRangesForOrder(pOrder) and then prices the order's items.
     * Returns the sum of each of the items' total price.
     */
    public double priceItemsForOrderTotal(Order pOrder, PricingModelHolder pPricingModels, 
            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        PerformanceMonitor.startOperation("PricingTools", "priceItemsForOrderTotal");
        boolean perfCancelled = false;

        try {
            Collection itemPricingModels = null;

            // With a null holder, the item models stay null and the extra parameters are passed on
            // unchanged. Otherwise the holder is stored under pricingModelHolder, in the caller's
            // map if one is given.
            if (pPricingModels != null) {
                if (pExtraParameters == null)
                    pExtraParameters = new HashMap();
                // Add a reference to our pricing model holder to our extra
                // parameters map.
                pExtraParameters.put("pricingModelHolder", pPricingModels);
                itemPricingModels = pPricingModels.getItemPricingModels();
            }

            return priceItemsForOrderTotal(pOrder, itemPricingModels, pLocale, pProfile, pExtraParameters);
        }
        finally {
            try {
                // Stop the perfmonitor if and only if we did not cancel previously
                // from monitoring
                if (perfCancelled == false) {
                    PerformanceMonitor.endOperation("PricingTools", "priceItemsForOrderTotal");
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException psme) {
                if (isLoggingWarning())
                    logWarning(psme);
            }
        }
    }

    // ---------------------------------
    /**
     * Calls generateRangesForOrder(pOrder) and then prices the order's items.
     * Returns the sum of each of the items' total price.
     */
    protected double priceItemsForOrderTotal(Order pOrder, Collection pPricingModels, 
            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        // This entry always asks for the order ranges to be generated before the first pass.
        return priceItemsForOrderTotal(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters, true);
    }

    // ---------------------------------
    /**
     * Prices all items of the order at once, generating the order ranges first
     * if <code>pGenerateOrderRanges</code> is true, and repeats the pricing
     * while the GWP processing requires it.
     * Returns the sum of each of the items' total price.
     */
    protected double priceItemsForOrderTotal(Order pOrder, Collection pPricingModels, 
            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters, boolean pGenerateOrderRanges) throws PricingException {

        double total;

        PerformanceMonitor.startOperation("PricingTools", "priceItemsForOrderTotal2");
        boolean cancelPerfMonitor = false;

        // The caller's map is copied before any pass adds entries, so a GWP restart can put it
        // back as it was. With a null map there is nothing to restore, because each pass builds a
        // fresh one.
        Map originalParams = null;
        if (pExtraParameters != null) {
            originalParams = new HashMap(pExtraParameters);
        }

        // pOrder must not be null here, since synchronizing on null throws NullPointerException.
        // The lock keeps other threads that also lock this order from interleaving with the
        // passes.
        synchronized (pOrder) {

            try {
                boolean restartPricing = false;
                // Runs at least once. It repeats only while processGWPInfos reports that applying
                // the free gift items changed the order.
                do {
                    if (pGenerateOrderRanges) {
                        getCommerceItemManager().generateRangesForOrder(pOrder);
                    }
                    // Reset on every pass so a rerun reports only the last pass instead of adding
                    // to earlier ones. For example, infos of 10.00, 5.50 and null give 15.50.
                    total = 0.0;

                    List commerceItems = pOrder.getCommerceItems();
                    Map params = pExtraParameters;
                    if (params == null)
                        params = new HashMap();

                    // price all of the items at once
                    List infos = getItemPricingEngine().priceItems(commerceItems, pPricingModels, pLocale, pProfile, pOrder, params);

                    // update the items' price infos
                    if (infos != null) {
                        int size = commerceItems.size();
                        // Infos are paired with items by position, so a list of any other length
                        // cannot be matched and is rejected.
                        if (infos.size() != size)
                            throw new PricingException(Constants.ITEM_PRICE_MISMATCH);

                        for (int c = 0; c < size; c++) {
                            CommerceItem item = (CommerceItem) commerceItems.get(c);
                            ItemPriceInfo info = (ItemPriceInfo) infos.get(c);

                            // The previous info is read before it is replaced so compareQualifiers
                            // can see both the old and the new pricing of the item.
                            ItemPriceInfo oldPriceInfo = item.getPriceInfo();
                            item.setPriceInfo(info);
                            if(isSendPromotionClosenessMessages() && info != null) {
                                this.compareQualifiers(oldPriceInfo, info, pOrder, pProfile);
                            }

                            // A null info still replaces the item's price info but adds nothing to
                            // the total.
                            if (info != null)
                                total += info.getAmount();

                        }
                    }

                    GWPManager gwpManager = getGwpManager();
                    // Without a GWP manager, restartPricing stays false and the loop ends after
                    // one pass.
                    if (gwpManager != null) {
                        // Read after priceItems, from the same map that call was given, so it
                        // holds whatever this pass left under the key. It may be null.
                        Map<GWPMultiHashKey, GWPInfo> gwpInfos = 
                            (Map<GWPMultiHashKey, GWPInfo>) params.get("gwpInfos");

                        PricingContext pricingContext = getPricingContextFactory()
                        .createPricingContext
                        (commerceItems, null, pProfile, pLocale, pOrder, null);

                        // Indicates that the pricing calculation required to 
                        // apply the GWP free items has changed the order state
                        // so we have to re-run the pricing calculation.
                        restartPricing = 
                            getGwpManager().processGWPInfos(gwpInfos, pricingContext,
                                                            params);
                    }

                    // Remove these because they are no longer relevant
                    // if we re-run the pricing scheme to account for GWP
                    params.remove("gwpInfos");
                    params.remove("appliedGwpPromotions");
                    // Force order ranges to be used upon subsequent
                    // iterations of this loop.
                    pGenerateOrderRanges = true;

                    // If we have to recalculate the order prices then we remove all of the
                    // modifications we've made to the list of params.
                    if (restartPricing && originalParams != null) {
                        pExtraParameters.clear();
                        pExtraParameters.putAll(originalParams);
                    }

                } while (restartPricing);

                // If we are generating promotion analysis then generate the
                // GiftWithPurchaseInfo objects for the gift with purchase selections and add them
                // to the containing PromotionAnalysisModelHolder object.
                if (pExtraParameters != null && pExtraParameters.containsKey("generatePromotionAnalysis")) {
                    Collection<GiftWithPurchaseSelection> allGiftSelections = getGwpManager().getSelections(pOrder);
                    // LinkedHashMap keeps the items in the order's list order. Items without
                    // selections get no entry.
                    Map<CommerceItem, Collection<GiftWithPurchaseSelection>> commerceItemGiftSelections = 
                        new LinkedHashMap<CommerceItem, Collection<GiftWithPurchaseSelection>>();
                    for (Object ci : pOrder.getCommerceItems()) {
                        Collection<? extends GiftWithPurchaseSelection> selections = 
                            getGwpManager().getSelections(pOrder, (CommerceItem)ci, null, -1);
                        if(!selections.isEmpty()) {
                            commerceItemGiftSelections.put((CommerceItem)ci, (Collection<GiftWithPurchaseSelection>)selections);
                        }
                    }
                    PromotionAnalysisManager analysisManager = getPromotionAnalysisManager();
                    if (analysisManager != null) {
                        analysisManager.createGiftWithPurchaseInfo(
                                (PromotionAnalysisModelHolder)pExtraParameters.get("promotionAnalysisModelHolder"),
                                (String)pExtraParameters.get("pricingEngineName"),
                                commerceItemGiftSelections,
                                allGiftSelections,
                                pLocale);
                    } else {
                        if (isLoggingDebug()) {
                            logDebug("Cannot generate promotion analysis; PromotionAnalysisManager component is null");
                        }
                    }
                }

            }
            catch (PricingException pe) {
                cancelPerfMonitor = true;
                throw pe;
            }
            catch (CommerceException ce) {
                cancelPerfMonitor = true;
                throw new PricingException(ce);
            }
            finally {
                // Runs on success and on failure, so the GWP keys never remain in the caller's map
                // after this method returns.
                if (pExtraParameters != null) {
                    pExtraParameters.remove("gwpInfos");
                    pExtraParameters.remove("appliedGwpPromotions");
                }
                try {
                    // A failed pass cancels the monitored operation; a successful one ends it.
                    if (cancelPerfMonitor)
                        PerformanceMonitor.cancelOperation("PricingTools", "priceItemsForOrderTotal2");
                    else
                        PerformanceMonitor.endOperation("PricingTools", "priceItemsForOrderTotal2");
                }
                catch (PerfStackMismatchException psme) {
                    // A monitor stack mismatch is only logged, so it never replaces the method's
                    // result or exception.
                    if (isLoggingWarning())
                        logWarning(psme);
                }
            }
        }

        // Holds the item total of the last pass only.
        return total;
    }

    // ---------------------------------
    /**
     * Prices the given order's shipping amount per the profile's shipping
     * pricing models.
     * 
     * @param pOrder
     *            Order to be priced.
     * @param pLocale
     *            Locale of the customer
     * @param pProfile
     *            Customer profile
     * @param pExtraParameters
     *            Any extra parameters used in the pricing calculations.
     * @return double representation of order's shipping price.
     * @exception PricingException
     *                if an error occurs while pricing the shipping.
     */
    public double priceShippingForOrderTotal(Order pOrder, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        // Get pricing models as needed.
        Collection shippingPricingModels = getShippingPricingEngine().getPricingModels(pProfile);

        // The shipping models are looked up from the engine for the profile on every call.
        return priceShippingForOrderTotal(pOrder, shippingPricingModels, pLocale, pProfile, pExtraParameters);
    }

    // ---------------------------------
    /**
     * Prices the given order's shipping amount per the shipping pricing models
     * of the given pricing model holder.
     * 
     * @param pOrder
     *            Order to be priced.
     * @param pPricingModels
     *            Holder of the promotions valid for this order.
     * @param pLocale
     *            Locale of the customer
     * @param pProfile
     *            Customer profile
     * @param pExtraParameters
     *            Any extra parameters used in the pricing calculations.
     * @return double representation of order's shipping price.
     * @exception PricingException
     *                if an error occurs while pricing the shipping.
     */
    public double priceShippingForOrderTotal(Order pOrder, PricingModelHolder pPricingModels, 
            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        PerformanceMonitor.startOperation("PricingTools", "priceShippingForOrderTotal");
        boolean perfCancelled = false;

        try {
            Collection shippingPricingModels = null;

            // Unlike the item and tax variants, the holder is not added to the extra parameters
            // here. Only its shipping models are passed on, or null for a null holder.
            if (pPricingModels != null) {
                shippingPricingModels = pPricingModels.getShippingPricingModels();
            }

            return priceShippingForOrderTotal(pOrder, shippingPricingModels, pLocale, pProfile, pExtraParameters);
        }
        finally {
            try {
                // Stop the perfmonitor if and only if we did not cancel previously
                // from monitoring
                if (perfCancelled == false) {
                    PerformanceMonitor.endOperation("PricingTools", "priceShippingForOrderTotal");
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException psme) {
                if (isLoggingWarning())
                    logWarning(psme);
            }
        }
    }

    // ---------------------------------
    /**
     * Prices the given order's shipping amount per the given shipping pricing
     * models, generating the order ranges first.
     * 
     * @param pOrder
     *            Order to be priced.
     * @param pPricingModels
     *            Collection of promotions valid for this order.
     * @param pLocale
     *            Locale of the customer
     * @param pProfile
     *            Customer profile
     * @param pExtraParameters
     *            Any extra parameters used in the pricing calculations.
     * @return double representation of order's shipping price.
     * @exception PricingException
     *                if an error occurs while pricing the shipping.
     */
    public double priceShippingForOrderTotal(Order pOrder, Collection pPricingModels, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {

        // This entry always asks for the order ranges to be generated before the shipping is
        // priced.
        return priceShippingForOrderTotal(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters, true);
    }

  //----------------------------------------
  // METHODS for a ShippingGroup(s)
  //----------------------------------------

  /**
   * Price the shippingGroups in the order with the given pricing models.
   *
   * @param pOrder an Order value
   * @param pPricingModels the shipping pricing models to use
   * @param pLocale price the order for this locale
   * @param pProfile price the order for this user
   * @param pExtraParameters a Map of objects that a pricing model can use to
   * pass info back and forth
   * @param pGenerateOrderRanges whether ranges are generated for the order first
   * @return the sum of the shipping prices of the shipping groups
   * @exception PricingException if an error occurs
   **/
  protected double priceShippingForOrderTotal(Order pOrder,
                                              Collection pPricingModels,
                                              Locale pLocale,
                                              RepositoryItem pProfile,
                                              Map pExtraParameters,
                                              boolean pGenerateOrderRanges)
       throws PricingException
  {
    final String eventName = "priceShippingForOrderTotal2";
    // Each overload uses its own event name, so that nested calls push separate entries on the
    // monitor's stack.
    PerformanceMonitor.startOperation("PricingTools", eventName);
    boolean cancelPerfMonitor = false;
    // The whole pass runs while holding the order's monitor, so two pricing calls on the same
    // order run one after the other. Range generation, engine calls and the swap of price infos
    // all happen inside that one lock. The performance operation starts before the lock is taken,
    // so time spent waiting for the lock is counted in it.
    synchronized (pOrder) { 
    try {
      // let the commerce item manager generate the ranges for the order first if asked
      if (pGenerateOrderRanges) {
        getCommerceItemManager().generateRangesForOrder(pOrder);
      }

      // set the totalShippingCharges to be the sum
      // of the shipping prices of each of the shipping groups.
      double totalShippingCharges = 0;
      List shipGroups = pOrder.getShippingGroups();
      // With no shipping group list, the total is 0 and the shipping promotions key is still
      // removed from the caller's map.
      if(shipGroups != null)
      {
        // One params map is shared by every shipping group in this call, so models can pass data
        // from one group to the next. A map created here is not visible to the caller.
        Map params = pExtraParameters;
        if(params == null)
          params = new HashMap();


        for(int c = 0; c < shipGroups.size(); c++){
          ShippingGroup shipGroup = (ShippingGroup)shipGroups.get(c);
          
          if(shipGroup != null)
          {
            // Analysis keys are written only into the caller's map, never into a map created
            // above. Promotion analysis is triggered by the key being present, whatever its value.
            // When the caller's map is non-null, params is that same map, so the engine sees these
            // keys.
            if ((pExtraParameters != null) && pExtraParameters.containsKey("generatePromotionAnalysis")) {
              // groupIndex is 1-based and follows the list position, including null groups that
              // are skipped. For example, groups [A, null, B] give A index 1 and B index 3.
              pExtraParameters.put("groupIndex", c + 1);

              // From the second list position onward, each engine call is flagged as a repeated
              // execution within one pass. The flag is removed in the finally block so a later
              // call that reuses the map does not inherit it.
              if (c > 0) {
                pExtraParameters.put("multiplePricingEngineExecution", true);
              }
            }

            ShippingPriceInfo shipPriceInfo = 
              getShippingPricingEngine().priceShippingGroup(pOrder,
                                                            shipGroup,
                                                            pPricingModels,
                                                            pLocale,
                                                            pProfile,
                                                            params);

            // Set the price info 
            //get old price info from the shipping group before resetting 
            //the new price info
            ShippingPriceInfo oldShippingPriceInfo = shipGroup.getPriceInfo();
            shipGroup.setPriceInfo(shipPriceInfo);

            //send the promotion closeness messages if enabled.
            if ( isSendPromotionClosenessMessages() )
            {
              compareQualifiers(oldShippingPriceInfo, shipPriceInfo, pOrder, pProfile);
            }
            
            // figure out a total for the amount
            if(shipPriceInfo != null){
              totalShippingCharges = totalShippingCharges + shipPriceInfo.getAmount();
            }
          }
        }

        // This key is removed only when the loop finishes without an exception. On a failure it
        // stays in the caller's map.
        if (pExtraParameters != null) {
          pExtraParameters.remove("ATGSHIPPINGPROMOTIONSFORTHISCONTEXT123");
        }
        
      } 

      return totalShippingCharges;

    } catch ( PricingException pe ){
      // A failed pass cancels the performance operation instead of ending it. An unchecked
      // exception leaves the flag false, so the operation is ended instead.
      cancelPerfMonitor = true;
      throw pe;
    } catch ( CommerceException e ) {
      // Any other commerce failure, including one from range generation, reaches callers as a
      // PricingException.
      cancelPerfMonitor = true;
      throw new PricingException(e);
    } finally {
      if (pExtraParameters != null) {
        pExtraParameters.remove("multiplePricingEngineExecution");
      }

      // A monitor mismatch is only logged. It never replaces the return value or the exception
      // already propagating.
      try {
        if (cancelPerfMonitor)
          PerformanceMonitor.cancelOperation("PricingTools", eventName);
        else
          PerformanceMonitor.endOperation("PricingTools", eventName);
      } catch (PerfStackMismatchException pse) {
        if (isLoggingWarning()) {
          logWarning(pse);
        }
      }
      
    }
    } /* synchronized */
  }

  
  /**
   * Call the orderPricingEngine to price the order with the pricing models
   * it returns for the profile.
   *
   * @param pOrder an Order value
   * @param pLocale price the order for this locale
   * @param pProfile price the order for this user
   * @param pExtraParameters a Map of objects that a pricing model can use to
   * pass info back and forth
   * @return a double, the amount of the order price info
   * @exception PricingException if an error occurs
   **/
  public double priceOrderForOrderTotal(Order pOrder,
                                        Locale pLocale,
                                        RepositoryItem pProfile,
                                        Map pExtraParameters)
    throws PricingException
  {
    //Get the collection of pricingModels that will be used from the 
    //orderPricingEngine.
    Collection models = getOrderPricingEngine().getPricingModels(pProfile);
    // This goes through the Collection overload, which always regenerates the order's ranges
    // before pricing.
    return priceOrderForOrderTotal(pOrder, models, pLocale, pProfile, pExtraParameters);
  }
  
  /**
   * This method will call the priceOrderForOrderTotal method with
   * a collection of order pricingModels. Before this, this method will
   * get the set of order pricing models from the pricingModelHolder.
   *
   * @param pOrder an Order value
   * @param pPricingModels structure which includes an order pricingmodels
   * @param pLocale price the order for this locale
   * @param pProfile price the order for this user
   * @param pExtraParameters a Map of objects that a pricing model can use to
   *  pass info back and forth
   * @return a double, the amount of the order price info
   * @exception PricingException if an error occurs
   **/
  public double priceOrderForOrderTotal(Order pOrder, PricingModelHolder pPricingModels,
    Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) 
    throws PricingException {
    // This wrapper always ends its performance operation and never cancels it, even when pricing
    // throws. The flag is false whenever it is checked.
    final String eventName = "priceOrderForOrderTotal";
    PerformanceMonitor.startOperation("PricingTools", eventName);    
    boolean perfCancelled = false;
    try{
      Collection orderPricingModels = null;
      //get the collection of order pricingModels out of the pricingModelHolder
      if(pPricingModels != null){
        orderPricingModels = pPricingModels.getOrderPricingModels();
      }
      return priceOrderForOrderTotal(pOrder, orderPricingModels, 
        pLocale, pProfile, pExtraParameters);
    }finally{
      try {
        if( ! perfCancelled ) {
          PerformanceMonitor.endOperation("PricingTools", eventName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException pse) {
        if(isLoggingWarning())
          logWarning(pse);
    }
    }
  }

  // Internal method takes a collection of pricingModel
  protected double priceOrderForOrderTotal(Order pOrder,
                                        Collection pPricingModels,
                                        Locale pLocale,
                                        RepositoryItem pProfile,
                                        Map pExtraParameters)
    throws PricingException
  {
    // Callers of this overload always get ranges regenerated. Only the six-argument form can skip
    // that step.
    return priceOrderForOrderTotal(pOrder, pPricingModels, pLocale,
                                   pProfile, pExtraParameters, true);
  }
  
  // Internal method takes a collection of pricingModel
  protected double priceOrderForOrderTotal(Order pOrder,
                                           Collection pPricingModels,
                                           Locale pLocale,
                                           RepositoryItem pProfile,
                                           Map pExtraParameters,
                                           boolean pGenerateOrderRanges) 
    throws PricingException {
    final String eventName = "priceOrderForOrderTotal2";
    PerformanceMonitor.startOperation("PricingTools", eventName);        
    boolean cancelPerfMonitor = false;    
    // Same locking as shipping pricing: the order's price info is replaced only while holding the
    // order's monitor.
    synchronized (pOrder) { 
    try {
      // let the commerce item manager generate the ranges for the order first if asked
      if (pGenerateOrderRanges) {
        getCommerceItemManager().generateRangesForOrder(pOrder);
      }

      // Set the PriceInfo object on the order object.  
      // Add a map which the pricing models can use to communicate with
      // each other.
      Map params = pExtraParameters;
      // A map created here is private to this call. Anything models put in it is lost when the
      // call returns.
      if(params == null)
        params = new HashMap();

      OrderPriceInfo pricingInfo = getOrderPricingEngine().
                                         priceOrder(pOrder,
                                                    pPricingModels,
                                                    pLocale,
                                                    pProfile,
                                                    params);

      //get old price info from the order before resetting 
      //the new price info
      OrderPriceInfo oldPricingInfo = pOrder.getPriceInfo();
      // Set the price info on the order
      pOrder.setPriceInfo(pricingInfo);
      
      //send the promotion closeness messages if enabled
      if ( isSendPromotionClosenessMessages() )
      {
        compareQualifiers(oldPricingInfo, pricingInfo, pOrder, pProfile);
      }

      // return the price
      if (pricingInfo != null)
        return pricingInfo.getAmount();
      else
        return 0;


    } catch ( PricingException pe ){
      cancelPerfMonitor = true;
      throw pe;
    } catch ( CommerceException e ) {
      cancelPerfMonitor = true;
      throw new PricingException(e);
    } finally {
      try {
        if (cancelPerfMonitor)
          PerformanceMonitor.cancelOperation("PricingTools", eventName);
        else
          PerformanceMonitor.endOperation("PricingTools", eventName);
      } catch (PerfStackMismatchException pse) {
        if (isLoggingWarning())
          logWarning(pse);     
      }      
    }
    } /* synchronized */
  }

  //---------------------------------------------------------------------
  // METHODS for the taxes
  //---------------------------------------------------------------------
  /**
   * Call the taxPricingEngine to price the taxes in the order with the
   * pricing models it returns for the profile.
   *
   * @param pOrder an Order value
   * @param pLocale price the order for this locale
   * @param pProfile price the order for this user
   * @param pExtraParameters a Map of objects that a pricing model can use to
   * pass info back and forth
   * @return a double, the amount of the tax price info
   * @exception PricingException if an error occurs
   **/
  public double priceTaxForOrderTotal(Order pOrder,
                                      Locale pLocale,
                                      RepositoryItem pProfile,
                                      Map pExtraParameters)
    throws PricingException
  {
    //Get the collection of pricingModels that will be used from the 
    //taxPricingEngine.
    Collection models = getTaxPricingEngine().getPricingModels(pProfile);
    // Models come from the tax engine for this profile. The tax engine, not the order engine,
    // chooses them.
    return priceTaxForOrderTotal(pOrder, models, pLocale, pProfile, pExtraParameters);
  }
  
  /**
   * This method will call the priceTaxForOrderTotal method with
   * a collection of Tax pricingModels. Before this, this method will
   * get the set of Tax pricing models from the pricingModelHolder.
   *
   * @param pOrder an Order value
   * @param pPricingModels structure which includes the tax pricingmodels
   * @param pLocale price the order for this locale
   * @param pProfile price the order for this user
   * @param pExtraParameters a Map of objects that a pricing model can use to
   *  pass info back and forth
   * @return a double, the amount of the tax price info
   * @exception PricingException if an error occurs
   **/
  public double priceTaxForOrderTotal(Order pOrder, PricingModelHolder pPricingModels,
    Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) 
    throws PricingException {
    final String eventName = "priceTaxForOrderTotal";
    PerformanceMonitor.startOperation("PricingTools", eventName);
    boolean perfCancelled = false;
    try{
      Collection taxPricingModels = null;
      //get the collection of tax pricingModels out of the pricingModelHolder
      if(pPricingModels != null){
        // A null holder gives the engine a null collection of tax models.
        taxPricingModels = pPricingModels.getTaxPricingModels();
      }
      return priceTaxForOrderTotal(pOrder, taxPricingModels, 
        pLocale, pProfile, pExtraParameters);
    }finally{
      try {
        if( ! perfCancelled ) {
          PerformanceMonitor.endOperation("PricingTools", eventName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException pse) {
        if(isLoggingWarning())
          logWarning(pse);
      }        
    }  
  }
  
  // Takes a collection of pricingModel
  public double priceTaxForOrderTotal(Order pOrder,
                                      Collection pPricingModels,
                                      Locale pLocale,
                                      RepositoryItem pProfile,
                                      Map pExtraParameters)
    throws PricingException
  {
    // This public overload always regenerates ranges before computing tax.
    return priceTaxForOrderTotal(pOrder, pPricingModels, 
      pLocale, pProfile, pExtraParameters, true);
  }
  
  // Internal method takes a collection of pricingModel
  protected double priceTaxForOrderTotal(Order pOrder,
    Collection pPricingModels, Locale pLocale,
    RepositoryItem pProfile, Map pExtraParameters, 
    boolean pGenerateOrderRanges) 
    throws PricingException {
    final String eventName = "priceTaxForOrderTotal2";
    PerformanceMonitor.startOperation("PricingTools", eventName);            
    boolean cancelPerfMonitor = false;
    // Tax pricing locks on the order as well, so it cannot overlap with item, shipping or order
    // pricing of the same order through these methods.
    synchronized (pOrder) {    
    try {
      // let the commerce item manager generate the ranges for the order first if asked
      if (pGenerateOrderRanges) {
        getCommerceItemManager().generateRangesForOrder(pOrder);
      }

      Map params = pExtraParameters;
      if(params == null)
        params = new HashMap();

      TaxPriceInfo taxPriceInfo = getTaxPricingEngine().priceTax
                                    (pOrder,
                                     pPricingModels,
                                     pLocale,
                                     pProfile,
                                     params);

      //get old price info from the order before resetting 
      //the new price info
      TaxPriceInfo oldPricingInfo = pOrder.getTaxPriceInfo();
      // Set the Tax price info on the order
      pOrder.setTaxPriceInfo(taxPriceInfo);

      //send the promotion closeness messages if enabled
      if ( isSendPromotionClosenessMessages() )
      {
        compareQualifiers(oldPricingInfo, taxPriceInfo, pOrder, pProfile);
      }
      
      //get the amount out of the taxPriceInfo and return it.
      if (taxPriceInfo != null)
        return taxPriceInfo.getAmount();
      else
        return 0;

    } catch ( PricingException pe ){
      cancelPerfMonitor = true;
      throw pe;
    } catch ( CommerceException e ) {
      cancelPerfMonitor = true;
      throw new PricingException(e);
    } finally {
      try {
        if (cancelPerfMonitor)
          PerformanceMonitor.cancelOperation("PricingTools", eventName);
        else
          PerformanceMonitor.endOperation("PricingTools", eventName);
      } catch (PerfStackMismatchException pse) {
        if (isLoggingWarning())
          logWarning(pse);     
      }      
    }
    } /* synchronized */
  }

  

  /**
   * Perform the pricing operation specified.
   *
   * @param pPricingOperation <CODE>operation</CODE> parameter
   * @param pOrder an Order value
   * @param pPricingModels is a holder of a collection of Item, order, and
   * shipping pricing models.
   * @param pLocale price the order for this locale
   * @param pProfile price the order for this user
   * @param pExtraParameters a Map of objects that a pricing model can use to
   * pass info back and forth
   * @exception PricingException if an error occurs
   **/
  public void performPricingOperation(String pPricingOperation,
                                      Order pOrder,
                                      PricingModelHolder pPricingModels,
                                      Locale pLocale,
                                      RepositoryItem pProfile,
                                      Map pExtraParameters)
    throws PricingException
  {
    final String eventName = "performPricingOperation";
    PerformanceMonitor.startOperation("PricingTools", eventName);    
    boolean perfCancelled = false;
    // The caller's value is kept separate, because restriction lookup and normalization may
    // replace the operation actually run.
    String pricingOperation = pPricingOperation;
    try{
      if (pPricingModels != null) {
        // A map is created only when there is a holder to store. With no holder and a null map,
        // everything below runs with a null map and the performed operation is not recorded.
        if (pExtraParameters == null) {
          pExtraParameters = new HashMap();
        }
        // This must be stored before prePricingOperation, which reads the holder from the map to
        // prepare the coupon limit.
        pExtraParameters.put("pricingModelHolder",pPricingModels);
      }
      //check if the pricing is restricted for the current order
      if (isOrderRestrictedForPricing(pOrder))
        pricingOperation = getRestrictedPricingOperation(pPricingOperation, pExtraParameters);

      // Pre-processing runs for every operation, including NO_REPRICE. Its resets of coupon and
      // message state therefore happen even when nothing is repriced.
      prePricingOperation(pOrder, pExtraParameters);

      // Operation names are matched ignoring case, and a null operation is treated as ORDER_TOTAL.
      if(pricingOperation == null || pricingOperation.equalsIgnoreCase("ORDER_TOTAL"))
      {
        if(isLoggingDebug())
          logDebug("Price Order Total: pricingOperation=" + pricingOperation + "; order=" + pOrder + "; pProfile=" + pProfile
            + "; pLocale=" + pLocale + "; pPricingModels=" + pPricingModels + "; pExtraParameters=" + pExtraParameters);
        // The null operation is normalized so that "ORDER_TOTAL" is what gets recorded afterwards.
        if(pricingOperation == null)
          pricingOperation = "ORDER_TOTAL";
        if (pPricingModels != null) {
          priceOrderTotal(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters);
        }
        else {
          priceOrderTotal(pOrder, pLocale, pProfile, pExtraParameters);
        }
      }
      else
      {
        if (pricingOperation.equalsIgnoreCase("ORDER_SUBTOTAL"))
        {
          if (isLoggingDebug())
            logDebug("Price Order Subtotal: pricingOperation=" + pricingOperation + "; order=" + pOrder + "; pProfile=" + pProfile
              + "; pLocale=" + pLocale + "; pPricingModels=" + pPricingModels + "; pExtraParameters=" + pExtraParameters);
          if (pPricingModels != null) {
            priceOrderSubtotal(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters);
          }
          else {
            priceOrderSubtotal(pOrder, pLocale, pProfile, pExtraParameters);
          }
        }
        else if (pricingOperation.equalsIgnoreCase("ORDER_SUBTOTAL_SHIPPING"))
        {
          if (isLoggingDebug())
            logDebug("Price Order Subtotal with shipping: pricingOperation=" + pricingOperation + "; order=" + pOrder + 
              "; pProfile=" + pProfile + "; pLocale=" + pLocale + "; pPricingModels=" + pPricingModels + 
              "; pExtraParameters=" + pExtraParameters);
          if (pPricingModels != null) {
            priceOrderSubtotalShipping(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters);
          }
          else {
            priceOrderSubtotalShipping(pOrder, pLocale, pProfile, pExtraParameters);
          }
        }
        else if (pricingOperation.equalsIgnoreCase("ORDER_SUBTOTAL_TAX"))
        {
          if (isLoggingDebug())
            logDebug("Price Order Subtotal with taxes: pricingOperation=" + pricingOperation + "; order=" + pOrder + 
              "; pProfile=" + pProfile + "; pLocale=" + pLocale + "; pPricingModels=" + pPricingModels + 
              "; pExtraParameters=" + pExtraParameters);
          if (pPricingModels != null) {
            priceOrderSubtotalTax(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters);
          }
          else {
            priceOrderSubtotalTax(pOrder, pLocale, pProfile, pExtraParameters);
          }
        } 
        else if (pricingOperation.equalsIgnoreCase("ITEMS"))
        {
          if (isLoggingDebug())
            logDebug("Price CommerceItems: pricingOperation=" + pricingOperation + "; order=" + pOrder + "; pProfile=" + pProfile
              + "; pLocale=" + pLocale + "; pPricingModels=" + pPricingModels + "; pExtraParameters=" + pExtraParameters);
          if (pPricingModels != null) {
            priceItemsForOrderTotal(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters);
          }
          else {
            priceItemsForOrderTotal(pOrder, pLocale, pProfile, pExtraParameters);
          }
        }
        else if (pricingOperation.equalsIgnoreCase("SHIPPING"))
        {
          if (isLoggingDebug())
            logDebug("Price ShippingGroups: pricingOperation=" + pricingOperation + "; order=" + pOrder + "; pProfile=" + pProfile
              + "; pLocale=" + pLocale + "; pPricingModels=" + pPricingModels  + "; pExtraParameters=" + pExtraParameters);
          if (pPricingModels != null) {
            priceShippingForOrderTotal(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters);
          }
          else {
            priceShippingForOrderTotal(pOrder, pLocale, pProfile, pExtraParameters);
          }
        }
        else if (pricingOperation.equalsIgnoreCase("ORDER"))
        {
          if (isLoggingDebug())
            logDebug("Price Order object: pricingOperation=" + pricingOperation + "; order=" + pOrder +  "; pProfile=" + pProfile
              + "; pLocale=" + pLocale + "; pPricingModels=" + pPricingModels + "; pExtraParameters=" + pExtraParameters);
          if (pPricingModels != null) {
            priceOrderForOrderTotal(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters);
          }
          else {
            priceOrderForOrderTotal(pOrder, pLocale, pProfile, pExtraParameters);
          }
        }
        else if (pricingOperation.equalsIgnoreCase("TAX"))
        {
          if (isLoggingDebug())
            logDebug("Calculate taxes: pricingOperation=" + pricingOperation + "; order=" + pOrder + "; pProfile=" + pProfile
              + "; pLocale=" + pLocale +  "; pPricingModels=" + pPricingModels + "; pExtraParameters=" + pExtraParameters);
          if (pPricingModels != null) {
            priceTaxForOrderTotal(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters);
          }
          else {
            priceTaxForOrderTotal(pOrder, pLocale, pProfile, pExtraParameters);
          }
        }
        else if (pricingOperation.equalsIgnoreCase("NO_REPRICE"))
        {
          if (isLoggingDebug())
            logDebug("Perform NO Pricing: pricingOperation=" + pricingOperation + "; order=" + pOrder + 
              "; pProfile=" + pProfile + "; pLocale=" + pLocale + "; pPricingModels=" + pPricingModels + "; pExtraParameters=" + pExtraParameters);
          // no pricing needed.  
          return;
        }
        else
        {
          // unknown operations price the order total
          if (isLoggingDebug())
            logDebug("Price Order Total: pricingOperation=" + pricingOperation + "; order=" + pOrder + "; pProfile=" + pProfile
              + "; pLocale=" + pLocale + "; pPricingModels=" + pPricingModels + "; pExtraParameters=" + pExtraParameters);
          // An unrecognized name, for example "FOO", is priced as the order total and recorded as
          // "ORDER_TOTAL".
          pricingOperation = "ORDER_TOTAL";
          if (pPricingModels != null) {
            priceOrderTotal(pOrder, pPricingModels, pLocale, pProfile, pExtraParameters);
          }
          else {
            priceOrderTotal(pOrder, pLocale, pProfile, pExtraParameters);
          }
        }
      }
      
      // record the pricing operation that was performed
      if (pExtraParameters != null) {
        // The recorded value is the operation actually run after restriction and normalization.
        // For example, a restricted "ORDER_TOTAL" mapped to "TAX" is recorded as "TAX".
        pExtraParameters.put("pricingOperation", pricingOperation);
      }

      // This may be called with a null map when no holder and no map were given.
      postPricingOperation(pExtraParameters);
    }finally{
      try {
        if( ! perfCancelled ) {
          PerformanceMonitor.endOperation("PricingTools", eventName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException pse) {
        if(isLoggingWarning())
          logWarning(pse);
      }        
    }   
  }

  
  /**
  * Checks if order should be restricted for pricing, depending 
  * on the order state. 
  *
  * @param pOrder an Order value
  * @return boolean
  **/
  public boolean isOrderRestrictedForPricing(Order pOrder)
  {
    OrderStates orderStates = StateDefinitions.ORDERSTATES;
    // Quoted orders are always restricted. Submitted orders are restricted only when they carry
    // quote info. Every other state prices normally.
    if (pOrder.getState() == orderStates.getStateValue("quoted")
        || (pOrder.getState() == orderStates.getStateValue("submitted")
            && pOrder.getQuoteInfo() != null)) {
      return true;
    }
    return false;
  }
  
  /**
  * Returns the restricted pricing operation for the given
  * <code>pricingOperation</code>. The operations are looked up in the
  * <code>restrictedPricingOperations</code> entry of the extra parameters
  * if present, otherwise in the <code>restrictedPricingOperations</code>
  * property. An operation that is not mapped becomes NO_REPRICE.
  *
  * @param pPricingOperation a String
  * @param pExtraParameters a Map
  * @return pricingOpertation a String
  **/
  public String getRestrictedPricingOperation(String pPricingOperation, Map pExtraParameters)
  {
    String pricingOpertation = pPricingOperation;
    Map pricingOperationsMap = null;
    // A per-call map is chosen by the presence of its key. It replaces the configured property
    // entirely instead of being merged with it.
    if (pExtraParameters != null && pExtraParameters.containsKey("restrictedPricingOperations")) {
        pricingOperationsMap = (Map)pExtraParameters.get("restrictedPricingOperations");
    }
    else {
      pricingOperationsMap = getRestrictedPricingOperations();
    }

    // A null operation is normalized before the lookup, in the same way the dispatcher treats
    // null.
    if (pricingOpertation == null)
      pricingOpertation = "ORDER_TOTAL";
  
    // Unlike the dispatcher, this lookup is case-sensitive. For example, "order_total" misses a
    // key "ORDER_TOTAL" and becomes NO_REPRICE. A mapped null value is later priced as
    // ORDER_TOTAL.
    if (pricingOperationsMap.containsKey(pricingOpertation))
    {
      if(isLoggingDebug()) {
        logDebug("Found Key = " + pricingOpertation +
          ", Value = " + pricingOperationsMap.get(pricingOpertation)); 
      }
      pricingOpertation = (String)pricingOperationsMap.get(pricingOpertation);
    }
    else 
    {              
      // An unmapped operation on a restricted order becomes no repricing at all.
      pricingOpertation = "NO_REPRICE";
    }    
    return pricingOpertation;
  }

  /** 
   * Perform any necessary operation before pricing
   *
   * @throws PricingException
   * @param pOrder an Order
   * @param pExtraParameters a Map
   **/
  public void prePricingOperation(Order pOrder, Map pExtraParameters)
    throws PricingException
  {
    if(isLoggingDebug()) {
      logDebug("Entered prePricingOperation.");
    }
    
    // These resets happen only when a map is given. A map reused across passes would otherwise
    // carry the previous pass's coupon counts and messages.
    if (pExtraParameters != null) {
      
      // reset error and notification messages
      pExtraParameters.remove("maxNoOfCouponsPerOrderAppMessages");
      pExtraParameters.remove("maxCouponsPerOrderLimit");
      pExtraParameters.remove(Constants.MAX_COUPONS_PER_ORDER_PROMO_SKIPPED_MESSAGE);
      pExtraParameters.remove("promotionStatusMap");


      // Reset number of coupons used in our order. 
      pExtraParameters.remove("noOfCouponsUsedInOrder");
      
      // The holder is present when performPricingOperation stored it or the caller supplied it.
      // Without it, no coupon-limit preparation is done.
      if (pExtraParameters.containsKey("pricingModelHolder")) {
        PricingModelHolder holder = (PricingModelHolder)pExtraParameters.get("pricingModelHolder");
        prepareForMaxCouponsPerOrderLimit(holder, pExtraParameters);
      }
      
      if ( !isSendStackingRuleMessages() ) {
        if(isLoggingDebug()) {
          logDebug("Add disableStackingRuleMessaging flag to extra parameters.");  
        }
        // The stored value is always true, because this branch runs only when stacking rule
        // messages are off.
        pExtraParameters.put("disableStackingRuleMessaging", !isSendStackingRuleMessages());
      }

      if (isGeneratePromotionAnalysisInfo()) {
        // A caller's own entry is kept. The configuration only adds the key when it is absent.
        if (!pExtraParameters.containsKey("generatePromotionAnalysis")) {
          if(isLoggingDebug()) {
            logDebug("Add generatePromotionAnalysis flag to extra parameters.");
          }
          pExtraParameters.put("generatePromotionAnalysis", true);
        }
      }

      // The presence of the key, not its value, turns analysis on, so an entry of false still
      // enables it.
      if (pExtraParameters.containsKey("generatePromotionAnalysis")) {
        PromotionAnalysisModelHolder holder = this.resolvePromotionAnalysisModelHolderComponent();
        // Analysis cannot proceed without its holder. The exception is thrown before the message
        // tools and analysis data below are cleared.
        if (holder == null) {
          if(isLoggingDebug()) {
            logDebug("Promotion analysis model holder not found.");  
          }
          String msg = ResourceUtils.getMsgResource("promotionAnalysisModelHolderNotFound",
              "atg.commerce.pricing.Resources", sResourceBundle);
          throw new PricingException(msg);
        }

        if(isLoggingDebug()) {
          logDebug("Add promotion analysis model holder to extra parameters.");  
        }
        pExtraParameters.put("promotionAnalysisModelHolder", holder);
      }
    }
    
    // clear the message tools and the promotion analysis data
    clearMessageTools(pExtraParameters);
    clearPromotionAnalysisData(pOrder, pExtraParameters);
    
    if(isLoggingDebug()) {
      logDebug("Leaving prePricingOperation.");  
    }
  }


  /*
   * Performed after a pricing operation: sends the max coupons per order and stacking rule messages and, when promotion
   * analysis is generated, updates the promotion analysis model holder.
   */
  public void postPricingOperation(Map pExtraParameters) {
    if (isLoggingDebug()) {
      logDebug("Entered postPricingOperation.");
    }

    // Coupon-limit messages are sent before stacking rule messages. Each send method returns early
    // on its own disable flag.
    sendMaxNoOfCouponsPerOrderMessages(pExtraParameters);
    sendStackingRuleMessages(pExtraParameters);

    if (pExtraParameters != null && pExtraParameters.containsKey("generatePromotionAnalysis")) {
      PromotionAnalysisModelHolder modelHolder = (PromotionAnalysisModelHolder) pExtraParameters.get("promotionAnalysisModelHolder");
      List<PricingEngineService> processedPricingEngines = (List) pExtraParameters.get("processedPricingEngines");

      if (modelHolder != null) {
        if (processedPricingEngines != null) {
          //Clear data held for pricing engines after the last processed pricing engine
          modelHolder.clearDataAfter(processedPricingEngines.get(processedPricingEngines.size() - 1).getClass().getName());
        }

        // The operation name is stored only when that key is present. Otherwise the holder keeps
        // whatever value it already had.
        if (pExtraParameters.containsKey("pricingOperation")) {
          modelHolder.setPricingOperation((String) pExtraParameters.get("pricingOperation"));
        }

      }
    }

    if (isLoggingDebug()) {
      logDebug("Leaving postPricingOperation.");
    }
  }

  /**
   * Adds coupon related information in extra parameters based on values configured at the pricing engine level and in
   * Promotions. This method performs following operations:
   * <nl>
   * <li>Based on MaxCouponsPerOrder limit set at the pricing engine level, this method adds MaxCouponsPerOrderLimit info in extra
   * parameters and also adds PromotionStatusMap</li>
   * <li>Determines if user messages should be sent for the MaxCoupons Per Order feature and sets the flag in extra parameters</li>
   * <li>If implementation doesn't want to run this feature at all, application developer can set a flag in extra parameters to bypass
   * the processing</li>
   * </nl>
   */
  protected void prepareForMaxCouponsPerOrderLimit(PricingModelHolder pricingModelHolder, Map pExtraParameters) {
    if (isLoggingDebug()) {
      logDebug("Entered prepareForMaxCouponsPerOrderLimit.");
    }

    // A null map is replaced by a local one, so any flags written below stay inside this call and
    // the caller never sees them.
    if (pExtraParameters == null) {
      pExtraParameters = new HashMap();
    }

    Map<RepositoryItem, RepositoryItem> promotionStatusMap = null;
    // A negative limit or a missing model holder marks coupon processing as disabled here. That
    // lets the block below skip it, which matters because that block dereferences
    // pricingModelHolder without a null check.
    if ((getMaxCouponsPerOrder() <= -1 || pricingModelHolder == null)) {
      if (isLoggingDebug()) {
        logDebug("Adding " + "disableMaxCouponsPerOrderProcessing" + " flag to extra parameters becuase either PricingModelHolder "
            + "object is null or maximum coupons per order limit is not defined");
      }
      // Every flag in the extra parameters is tested with containsKey. The key being present
      // disables the feature whatever its value, even Boolean.FALSE. A flag the caller has already
      // placed is left as it is.
      if (!pExtraParameters.containsKey("disableMaxCouponsPerOrderProcessing")) {
        pExtraParameters.put("disableMaxCouponsPerOrderProcessing", Boolean.TRUE);
      }
    }

    if (!pExtraParameters.containsKey("disableMaxCouponsPerOrderProcessing")) {
      promotionStatusMap = pricingModelHolder.getPromotionStatusMap();
      if ((promotionStatusMap == null || promotionStatusMap.size() == 0) && pricingModelHolder.getPromotionTools() != null) {
        promotionStatusMap = pricingModelHolder.getPromotionTools().createPromotionStatusMap(pricingModelHolder.getProfile());
      }

      // Coupon limiting only takes part when some status map exists, whether from the holder or
      // freshly built from the profile. Otherwise it is disabled exactly as when no limit is
      // configured.
      if (promotionStatusMap != null && promotionStatusMap.size() != 0) {
        pExtraParameters.put("promotionStatusMap", promotionStatusMap);
        // The per-order coupon counter starts at zero for each preparation. The configured limit
        // is copied next to it, so later steps read both from the same map.
        pExtraParameters.put("noOfCouponsUsedInOrder", 0);
        pExtraParameters.put("maxCouponsPerOrderLimit", getMaxCouponsPerOrder());
      }
      else {
        if (isLoggingDebug()) {
          logDebug("Adding " + "disableMaxCouponsPerOrderProcessing" + " flag to extra parameters "
              + "becuase no coupon related promotions found to be linked to the user profile.");
        }
        if (!pExtraParameters.containsKey("disableMaxCouponsPerOrderProcessing")) {
          pExtraParameters.put("disableMaxCouponsPerOrderProcessing", Boolean.TRUE);
        }
      }
    }

    // Messaging is switched off whenever processing is off, and also when the
    // sendMaxNoOfCouponsPerOrderMessages property is false. The send method checks the same two
    // conditions again.
    if (!isSendMaxNoOfCouponsPerOrderMessages() || pExtraParameters.containsKey("disableMaxCouponsPerOrderProcessing")) {
      if (isLoggingDebug()) {
        logDebug("Adding " + "disableMaxCouponsPerOrderMessaging" + " flag to extra parameters.");
      }
      if (!pExtraParameters.containsKey("disableMaxCouponsPerOrderMessaging")) {
        pExtraParameters.put("disableMaxCouponsPerOrderMessaging", Boolean.TRUE);
      }
    }

    if (isLoggingDebug()) {
      logDebug("Leaving prepareForMaxCouponsPerOrderLimit.");
    }
  }

  /**
   * If we are configured to send user messages, then clear the MessageTools object, unless the caller has asked that it not be
   * cleared this time.
   */
  public void clearMessageTools(Map pExtraParameters) {
    boolean clearMessageTools = isSendUserMessages();

    // disableClearingMessageTools suppresses clearing for this call only, and only matters when
    // user messages are enabled.
    if (clearMessageTools && pExtraParameters != null && pExtraParameters.containsKey("disableClearingMessageTools")) {
      clearMessageTools = false;
    }

    if (clearMessageTools) {
      MessageTools messageTools = getMessageTools();
      if (messageTools != null) {
        messageTools.removeMessages();
      }
    }
  }

  protected void clearPromotionAnalysisData(Order pOrder, Map pExtraParameters) {
    if (isLoggingDebug()) {
      logDebug("Entered clearPromotionAnalysisData.");
    }

    PromotionAnalysisModelHolder modelHolder = null;
    if (pExtraParameters != null) {
      modelHolder = (PromotionAnalysisModelHolder) pExtraParameters.get("promotionAnalysisModelHolder");
    }
    // A holder passed in the extra parameters takes priority over the one resolved from the
    // current request.
    if (modelHolder == null) {
      modelHolder = resolvePromotionAnalysisModelHolderComponent();
    }
    if (modelHolder != null) {
      // All held data is cleared only when analysis was not requested. A null map skips the
      // clearing but still runs the stale-data check, which needs a non-null order whenever a
      // holder is found.
      if (pExtraParameters != null && !pExtraParameters.containsKey("generatePromotionAnalysis")) {
        modelHolder.clearAllData();
      }
      modelHolder.checkForStaleData(pOrder.getId());
    }

    if (isLoggingDebug()) {
      logDebug("Leaving clearPromotionAnalysisData.");
    }
  }

  /**
   * This method takes the user messages from extra parameters, adds each to the user message tools, and then sends a pricing message
   * with the user message objects if that flag is set to true
   */
  protected void sendStackingRuleMessages(Map pExtraParameters) {
    //If pExtraParameters is null, we have no map of messages to send so just exit
    if (pExtraParameters == null) {
      if (isLoggingDebug()) {
        logDebug("Stacking rule messages will not be sent; extra parameters map is null");
      }
      return;
    }

    //If the flag to disable SR processing is in the extra parameters, then exit
    if (pExtraParameters.containsKey("disableStackingRuleProcessing")) {
      if (isLoggingDebug()) {
        logDebug("Stacking rule messages will not be sent; stacking rules processing disabled");
      }
      return;
    }

    //If the sendStackingRuleMessages flag is false, then exit
    if (!isSendStackingRuleMessages()) {
      if (isLoggingDebug()) {
        logDebug("Stacking rule messages will not be sent; sendStackingRuleMessages set to false");
      }
      return;
    }

    //Retrieve the map of stacking rule messages.
    HashMap<String, UserMessage> stackingRuleMessages = (HashMap<String, UserMessage>) pExtraParameters.get("stackingRuleAppMessages");
    if (stackingRuleMessages != null && !stackingRuleMessages.isEmpty()) {
      //Add each UserMessage to the MessageTools object and to the pricing message
      for (Map.Entry<String, UserMessage> entry : stackingRuleMessages.entrySet()) {
        // Each message goes to the user messaging side individually. The pricing message below
        // then carries all of them together.
        sendUserMessage(entry.getValue(), null, pExtraParameters);
      }

      if (isSendPricingMessages()) {
        PricingMessage pricingMessage = new PricingMessage();
        // The combined message carries every stacking rule message as its argument array, in the
        // map's own iteration order, which HashMap does not define.
        pricingMessage.setUserMessage(
            new UserMessage("SRPromotionSkipped", "StackingRuleMessages", null, -10, "information", stackingRuleMessages.values().toArray()));
        sendPricingMessage(pricingMessage);
      }
    }
  }

  /**
   * Method used to add the MaxCoupon limit breached message to the messaging framework and send a pricing message.
   * Works like sendStackingRuleMessages() method
   *
   * @param pExtraParameters
   */
  protected void sendMaxNoOfCouponsPerOrderMessages(Map pExtraParameters) {
    //If pExtraParameters is null, we have no map of messages to send so just exit
    if (pExtraParameters == null) {
      if (isLoggingDebug()) {
        logDebug("Maximum Coupons Per Order messages will not be sent; extra parameters map is null");
      }
      return;
    }

    //If the flag to disable CPO processing is in the extra parameters, then exit
    if (pExtraParameters.containsKey("disableMaxCouponsPerOrderProcessing")) {
      if (isLoggingDebug()) {
        logDebug("Maximum Coupons Per Order messages will not be sent; Max Coupons Per Order processing disabled");
      }
      return;
    }

    //If the sendMaxNoOfCouponsPerOrderMessages flag is false OR a flag to disable this feature of application messaging is in the extra parameters, then exit
    if (!isSendMaxNoOfCouponsPerOrderMessages() ||
        pExtraParameters.containsKey("disableMaxCouponsPerOrderMessaging")) {
      if (isLoggingDebug()) {
        logDebug("Maximum Coupons Per Order messages will not be sent; application messaging is turned off for this feature " +
            "either by property sendMaxNoOfCouponsPerOrderMessages" +
            "or by adding flag to Extra-Parameters");
      }
      return;
    }

    //Retrieve the map of max coupons per order messages.
    HashMap<String, UserMessage> maxNoOfCouponsPerOrderAppMessages = (HashMap<String, UserMessage>) pExtraParameters.get("maxNoOfCouponsPerOrderAppMessages");
    if (maxNoOfCouponsPerOrderAppMessages != null && !maxNoOfCouponsPerOrderAppMessages.isEmpty()) {
      //Add each UserMessage to the MessageTools object and to the pricing message
      for (Map.Entry<String, UserMessage> entry : maxNoOfCouponsPerOrderAppMessages.entrySet()) {
        sendUserMessage(entry.getValue(), null, pExtraParameters);
      }

      if (isSendPricingMessages()) {
        PricingMessage pricingMessage = new PricingMessage();
        // Built the same way as the stacking rule message, with all limit messages as its
        // arguments.
        pricingMessage.setUserMessage(new UserMessage("MCPOLimitReached",
            "MaxCouponsPerOrderMessages",
            null,
            -10,
            "information",
            maxNoOfCouponsPerOrderAppMessages.values().toArray()));
        sendPricingMessage(pricingMessage);
      }
    }
  }

  /**
   * Resolves the PromotionAnalysisModelHolder component at the configured path in the current request.
   *
   * @return the resolved holder, or null if there is no path or no current request
   */
  public PromotionAnalysisModelHolder resolvePromotionAnalysisModelHolderComponent() {
    if (isLoggingDebug()) {
      logDebug("Entered resolvePromotionAnalysisModelHolderComponent.");
    }
    //return the model holder at the given path in the current request
    PromotionAnalysisModelHolder holder = null;
    String componentPath = getPromotionAnalysisModelHolderPath();
    // Without a configured path or a current request, no holder is resolved and null is returned.
    if (componentPath != null) {
      DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
      if (request != null) {
        holder = (PromotionAnalysisModelHolder) ServletUtil.getCurrentRequest().resolveName(componentPath);
      }
    }
    if (isLoggingDebug()) {
      logDebug("Leaving resolvePromotionAnalysisModelHolderComponent.");
    }
    return holder;
  }

  /**
   * Determines whether an item within an order is taxable or not taxable. By default, all items are taxable, but this method can be
   * overridden.  This override will allow the user, if needed, to determine whether the shipping state/city/county/country, etc. or
   * whether the commerce item fits certain criteria to be taxable. If it is not taxable, then there is no tax amount to be computed for
   * this item.
   *
   * @return true to indicate that this item is taxable, and false otherwise.
   */
  public boolean isTaxable(CommerceItem pItem, ItemPriceInfo pItemPriceInfo, OrderPriceInfo pOrderPriceInfo, Order pOrder, ShippingPriceInfo pShippingPriceInfo, ShippingGroup pShippingGroup, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {
    // Every taxable-amount calculation here depends on this check. Returning false makes each of
    // them return 0.0.
    return true;
  }

  /**
   * This method calculates the amount of this item that is taxable. It may be overridden in order to determine the amount taxable based
   * on some business logic, or some other criteria. If the commerce item is not taxable, then it returns a calculated taxable amount of
   * 0.0. Otherwise, it takes the amount of the item price info, subtracts the order discount share and adds the order manual
   * adjustments share.
   *
   * @see #isTaxable
   *
   * @param pItem           The commerce item for which we are calculating the taxable amount
   * @param pOrder          The order that holds the commerce item.
   * @param pLocale         The locale for which you are making the calculation.
   * @param pProfile        The profile of the user.
   * @param pExtraParameters
   * @return the taxable amount for this item.
   */
  public double calculateTaxableAmount(CommerceItem pItem, Order pOrder, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {
    String perfName = "calculateTaxableAmount";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    // The finally block ends the monitored operation on every exit. A stack mismatch there is only
    // logged, so it never replaces the returned amount or a thrown PricingException.
    try {
      // The item-level check passes no shipping price info or shipping group, so an override of
      // isTaxable must accept nulls for both.
      if (isTaxable(pItem, pItem.getPriceInfo(), pOrder.getPriceInfo(), pOrder, null, null, pLocale, pProfile, pExtraParameters)) {
        ItemPriceInfo info = pItem.getPriceInfo();
        double amount = info.getAmount();
        double orderDisc = info.getOrderDiscountShare();
        double manualAdjustmentShare = calculateItemsOrderManualAdjustmentShare(pItem);

        // Taxable amount = item amount - order discount share + order manual adjustment share. For
        // example, 100.00 - 10.00 + 2.00 = 92.00.
        amount -= orderDisc;
        amount += manualAdjustmentShare;

        return amount;
      }
      else {
        return 0.0;
      }
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psme) {
        if (isLoggingWarning()) {
          logWarning(psme);
        }
      }
    }
  }


  /**
   * This method calculates the amount of this item shipping group relationship that is taxable. It may be overridden in order to
   * determine the amount taxable based on some business logic, or some other criteria. If the item relationship is not taxable, then it
   * returns a calculated taxable amount of 0.0. Otherwise, it totals the amount of the price details for the relationship, subtracts
   * their order discount share and adds their order manual adjustment share.
   *
   * @see #isTaxable
   *
   * @param pRelationship The commerce item to shipping group relationship for which we are calculating the taxable amount
   * @param pOrder        The order that holds the relationship
   * @param pLocale the locale in force when calculating the taxes
   * @param pProfile the profile being used to calculate the taxes
   * @param pExtraParameters
   * @return the taxable amount for this item-to-shipping group relationship.
   */
  public double calculateTaxableAmount(ShippingGroupCommerceItemRelationship pRelationship,
                                       Order pOrder,
                                       Locale pLocale,
                                       RepositoryItem pProfile,
                                       Map pExtraParameters) throws PricingException {
    String perfName = "calculateTaxableAmount2";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    try {
      CommerceItem item = pRelationship.getCommerceItem();
      ShippingGroup sg = pRelationship.getShippingGroup();

      // Unlike the item-level version, this check passes the relationship's shipping group and its
      // price info.
      if (isTaxable(item, item.getPriceInfo(), pOrder.getPriceInfo(), pOrder, sg.getPriceInfo(), sg, pLocale, pProfile, pExtraParameters)) {
        double amount = getShipItemRelPriceTotal(pRelationship, "amount");

        double orderDiscountShare = getShipItemRelPriceTotal(pRelationship, "orderDiscountShare");

        double orderManualAdjustmentShare = getShipItemRelPriceTotal(pRelationship, "orderManualAdjustmentShare");

        // Same formula as the item-level method, but each part is totalled only over the price
        // details in this relationship's range.
        amount -= orderDiscountShare;
        amount += orderManualAdjustmentShare;

        return amount;
      }
      else {
        return 0.0;
      }
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psme) {
        if (isLoggingWarning()) {
          logWarning(psme);
        }
      }

    }
  }

  /**
   * Calculates the subtotal of the order manual adjustment share from the current price details of a commerceItem.
   * You may want to check {@link #calculateTaxableAmount(CommerceItem, atg.commerce.order.Order, java.util.Locale, atg.repository.RepositoryItem, java.util.Map)}
   * for more related info.
   *
   * @param pCommerceItem
   * @return a double which is the orderManualAdjustmentShare of all the pricingDetailItems related to the commerceItem
   */
  public double calculateItemsOrderManualAdjustmentShare(CommerceItem pCommerceItem) {
    // An item whose current price details list is empty contributes a share of 0.0.
    double share = 0.0d;
    List details = pCommerceItem.getPriceInfo().getCurrentPriceDetails();
    Iterator detailerator = details.iterator();
    DetailedItemPriceInfo dipi = null;
    while (detailerator.hasNext()) {
      dipi = (DetailedItemPriceInfo) detailerator.next();
      share = share + dipi.getOrderManualAdjustmentShare();
    }
    return share;
  }

  /**
   * This method calculates the amount of this item shipping group relationship that is taxable using the price for one item.
   * It may be overridden in order to determine the amount taxable based on some business logic, or some other criteria.
   * If the item relationship is not taxable, then it returns a calculated taxable amount of 0.0.
   * Otherwise, it takes the pRelationship quantity times the rounded average item price, rounded.
   *
   * @param pRelationship The commerce item to shipping group relationship for which we are calculating the taxable amount
   * @param pOrder        The order that holds the relationship
   * @param pLocale the locale in force when calculating the taxes
   * @param pProfile the profile being used to calculate the taxes
   * @param pExtraParameters
   * @return the taxable amount for this item-to-shipping group relationship.
   * @see #isTaxable
   */
  public double calculateTaxableAmountByAverage(ShippingGroupCommerceItemRelationship pRelationship, Order pOrder, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {
    String perfName = "calculateTaxableAmountByAcerage";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    try {
      CommerceItem item = pRelationship.getCommerceItem();
      ShippingGroup sg = pRelationship.getShippingGroup();
      if (isTaxable(item, item.getPriceInfo(), pOrder.getPriceInfo(), pOrder, sg.getPriceInfo(), sg, pLocale, pProfile, pExtraParameters)) {
        long quantity = pRelationship.getQuantity();
        double averagePrice = getAverageItemPrice(item);
        // The average is rounded before it is multiplied and the product is rounded again. With
        // two places, an amount of 10.00 over 3 units gives 3.33 each, and 3 * 3.33 = 9.99. Totals
        // built this way can therefore miss the item amount by the rounding remainder.
        averagePrice = round(averagePrice);
        return round(quantity * averagePrice);
      }
      else {
        return 0.0;
      }
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psme) {
        if (isLoggingWarning()) {
          logWarning(psme);
        }
      }
    }
  }

  /**
   * This method calculates the amount of this item relationship that is taxable using the price for one item.
   * It may be overridden in order to determine the amount taxable based on some business logic, or some other criteria.
   * If the item relationship is not taxable, then it returns a calculated taxable amount of 0.0.
   * Otherwise, it takes the pRelationship quantity times the rounded average item price, rounded.
   *
   * @param pRelationship The commerce item relationship for which we are calculating the taxable amount
   * @param pOrder        The order that holds the relationship
   * @param pLocale the locale in force when calculating the taxes
   * @param pProfile the profile being used to calculate the taxes
   * @param pExtraParameters
   * @return the taxable amount for this item relationship.
   * @see #isTaxable
   */
  public double calculateTaxableAmountByAverage(CommerceItemRelationship pRelationship, Order pOrder, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {
    String perfName = "calculateTaxableAmountByAverage";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    try {
      CommerceItem item = pRelationship.getCommerceItem();
      if (isTaxable(item, item.getPriceInfo(), pOrder.getPriceInfo(), pOrder, null, null, pLocale, pProfile, pExtraParameters)) {
        long quantity = pRelationship.getQuantity();
        double averagePrice = getAverageItemPrice(item);
        averagePrice = round(averagePrice);
        return round(averagePrice * quantity);
      }
      else {
        return 0.0;
      }
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psme) {
        if (isLoggingWarning()) {
          logWarning(psme);
        }
      }
    }
  }

  /**
   * Returns the average price of an individual unit of the item, computed from the quantity of the item and the price details relevant
   * for this item.
   */
  public double getAverageItemPrice(CommerceItem pCommerceItem)
  {
    // A null item averages to 0.0 rather than failing.
    if (pCommerceItem == null) {
      return 0.0;
    }

    // The per-unit price uses the same amount-minus-discount-plus-adjustment formula as
    // calculateTaxableAmount before dividing by quantity.
    double amount = pCommerceItem.getPriceInfo().getAmount();

    ItemPriceInfo info = pCommerceItem.getPriceInfo();
    double orderDisc = info.getOrderDiscountShare();
    double manualAdjustmentShare = calculateItemsOrderManualAdjustmentShare(pCommerceItem);

    amount -= orderDisc;
    amount += manualAdjustmentShare;

    // The quantity is never checked before dividing. A zero quantity yields NaN or Infinity rather
    // than an exception, and that case is reset to 0 below.
    double averagePrice = amount / pCommerceItem.getQuantity();

    if ((Double.isNaN(averagePrice) || Double.isInfinite(averagePrice))) {
      if (isLoggingDebug()) {
        logDebug(MessageFormat.format(Constants.QUOTIENT_IS_NAN, "priceOrder", Double.toString(pCommerceItem.getPriceInfo().getAmount()), Double.toString(pCommerceItem.getQuantity())));
      }
      averagePrice = 0;
    }

    return averagePrice;
  }

  /**
   * Checks to see whether a number as a double precision requires rounding or not.
   */
  public boolean needsRounding(double pNumber) {
    // The scale is counted on the Double.toString text. With two rounding places, 1.005 has scale
    // 3 and needs rounding, while 2.5 does not. Values printed in exponent form such as 1.0E10 get
    // a negative scale and never need rounding.
    BigDecimal bd = new BigDecimal(Double.toString(pNumber));
    int length = bd.scale();

    return length > getRoundingDecimalPlaces();
  }

  /**
   * Rounds a number half up to the value of rounding decimal places as a double precision value.
   */
  public double round(double pNumber) {
    // The number of places comes from getRoundingDecimalPlaces, which every rounding helper here
    // shares.
    return round(pNumber, getRoundingDecimalPlaces());
  }

  /**
   * Rounds a number half up to the given rounding decimal places as a double precision value.
   */
  public double round(double pNumber, int pRoundingDecimalPlaces) {
    // The number goes through Double.toString, so rounding works on the short decimal text and not
    // on the exact binary value. 1.005 therefore rounds half up to 1.01. NaN or an infinite value
    // cannot be parsed and throws NumberFormatException.
    BigDecimal bd = new BigDecimal(Double.toString(pNumber));
    bd = bd.setScale(pRoundingDecimalPlaces, BigDecimal.ROUND_HALF_UP);

    return bd.doubleValue();
  }

  /**
   * Rounds down number to the value of rounding decimal places as a double precision. In other words, it takes only the digits up to
   * the decimal place and then dumps the rest.
   */
  public double roundDown(double pNumber) {
    BigDecimal bd = new BigDecimal(Double.toString(pNumber));
    // ROUND_DOWN truncates toward zero, so with two places 1.239 becomes 1.23 and -1.239 becomes
    // -1.23.
    bd = bd.setScale(getRoundingDecimalPlaces(), BigDecimal.ROUND_DOWN);

    return bd.doubleValue();
  }

  /**
   * Gets the total of all relevant item price detail objects for this shipping group commerce item relationship.
   *
   * @param pRelationship the object that defines the commerce item and the shipping group
   * @param pDetailProperty the name of the detail property to total
   */
  public double getShipItemRelPriceTotal(ShippingGroupCommerceItemRelationship pRelationship, String pDetailProperty) throws PricingException {
    String perfName = "getShipItemRelPriceTotal";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    try {
      double totalPrice;

      // A null relationship totals 0 before any price info is read.
      if (pRelationship == null) {
        if (isLoggingDebug()) {
          logDebug("Relationship is null, return 0.0 as subtotal");
        }
        return 0;
      }

      Range relRange = pRelationship.getRange();
      if (relRange == null) {
        if (isLoggingDebug()) {
          logDebug("Relationship's range is null, return 0.0 as subtotal");
        }
        return 0;
      }

      CommerceItem commerceItem = pRelationship.getCommerceItem();
      ItemPriceInfo itemPrice = commerceItem.getPriceInfo();

      // Only the details that fall within this relationship's range are totalled, unlike
      // calculateItemsOrderManualAdjustmentShare, which sums every current detail of the item.
      List details = itemPrice.getCurrentPriceDetailsForRange(relRange);

      totalPrice = 0.0;

      if (details != null) {
        Iterator detailerator = details.iterator();
        DetailedItemPriceInfo detail;
        while (detailerator.hasNext()) {
          detail = (DetailedItemPriceInfo) detailerator.next();
          try {
            // Each detail's property is read by name and must be a Double. A missing property
            // surfaces as a PricingException.
            Double amount = (Double) DynamicBeans.getPropertyValue(detail, pDetailProperty);
            double detailPrice = amount.doubleValue();
            totalPrice += detailPrice;
          }
          catch (PropertyNotFoundException pnf) {
            try {
              if (!perfCancelled) {
                // A missing property cancels the monitored operation rather than ending it.
                // Setting the flag stops the finally block from also ending it.
                PerformanceMonitor.cancelOperation("PricingTools", perfName);
                perfCancelled = true;
              }
            }
            catch (PerfStackMismatchException psm) {
              if (isLoggingWarning()) {
                logWarning(psm);
              }
            }
            throw new PricingException(pnf);
          }
        }
      }

      return totalPrice;
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psme) {
        if (isLoggingWarning()) {
          logWarning(psme);
        }
      }

    }
  }

  /**
   * Calculates the total amount for a list of ShippingGroupCommerceItemRelationship objects via getShipItemRelPriceTotal(). After
   * adding each relationship's total amount the running total is rounded according to rounding policy.
   *
   * @param pRelationships a list of ShippingGroupCommerceItemRelationship objects
   * @param pDetailProperty the detail property to total
   */
  public double getRelationshipsSubtotal(List pRelationships, String pDetailProperty) throws PricingException {
    String perfName = "getRelationshipsSubtotal";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    try {
      ShippingGroupCommerceItemRelationship rel;
      long totalQuantity = 0;
      double totalAmount = 0;
      Iterator relationshipIterator = pRelationships.iterator();

      while (relationshipIterator.hasNext()) {
        rel = (ShippingGroupCommerceItemRelationship) relationshipIterator.next();

        long relationshipQuantity = 0;
        CommerceItem item = rel.getCommerceItem();
        // The quantity comes from the relationship's range size. Relationships with an empty range
        // add nothing and are not priced at all.
        relationshipQuantity = rel.getRange().getSize();
        if (isLoggingDebug()) {
          logDebug("total quantity of item: " + item.getId() + " to add to order total: " + relationshipQuantity);
        }
        // Skipping here also avoids calling getShipItemRelPriceTotal for an empty range.
        if (relationshipQuantity == 0) {
          if (isLoggingDebug()) {
            logDebug("no quantity of this relationship to add, continuing.");
          }
          continue;
        }

        totalQuantity += relationshipQuantity;

        double relationshipSubtotal = getShipItemRelPriceTotal(rel, pDetailProperty);
        totalAmount += relationshipSubtotal;
        // The running total is rounded after each relationship, not once at the end, so the result
        // can differ from rounding the plain sum. With two places, 0.005 + 0.005 gives 0.01 then
        // 0.02, while rounding the sum gives 0.01.
        totalAmount = round(totalAmount);
        if (isLoggingDebug()) {
          logDebug("after rounding, relationships subtotal: " + totalAmount);
        }
      }

      return totalAmount;
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psme) {
        if (isLoggingWarning()) {
          logWarning(psme);
        }
      }
    }
  }

    /**
     * This gets the amount discount share.
     */
    public double getItemsOrderDiscountShare(Order pOrder, CommerceItem pItem, double pDiscount)
    {
        String perfName="getItemsOrderDiscountShare";
        PerformanceMonitor.startOperation("PricingTools", perfName);
        boolean perfCancelled = false;
        try
        {
        double orderPrice = pOrder.getPriceInfo().getAmount();
        double itemPrice = pItem.getPriceInfo().getAmount();
        double ratio = itemPrice/orderPrice;
        return ratio * pDiscount;
        }
        finally
        {   try {
            // The flag ensures endOperation runs at most once. A stack mismatch is only logged, so
            // monitoring never changes the returned share.
            if (!perfCancelled) {
               PerformanceMonitor.endOperation("PricingTools", perfName);
               perfCancelled = true; }
            } catch (PerfStackMismatchException psme) {
                if (isLoggingWarning()) logWarning(psme);
            }
        }
    }

    /** 
     * Constructs a PricingCommerceItem and prices it, ignoring promotions, for the
     * current user profile and the default locale.
     */
    public ItemPriceInfo calculatePrice (RepositoryItem pProduct, RepositoryItem pSku, long pQuantity)
        throws PricingException
    {
        // Promotions are always ignored here and no extra parameters are passed.
        RepositoryItem profile = ServletUtil.getCurrentUserProfile();
        Locale locale = getDefaultLocale();
        return calculatePrice(pProduct, pSku, pQuantity, true, profile, locale, null);
    }

    /** 
     * Constructs a PricingCommerceItem and prices it.  The extraParams parameter is passed to
     * the pricing engine.  If ignorePromotions is set, the item is priced without pricing models.
     * A PricingCommerceItem held in the thread dictionary under the CommerceItemKey is reused
     * when present.
     */
    public ItemPriceInfo calculatePrice (RepositoryItem pProduct, RepositoryItem pSku, long pQuantity,
                                         boolean pIgnorePromotions, RepositoryItem pProfile, 
                                         Locale pLocale, Map pExtraParameters)
        throws PricingException
    {
        // The item held in the thread dictionary is reused. It is cleared first so that state from
        // an earlier call on this thread does not carry into this price.
        PricingCommerceItem item = (PricingCommerceItem) DictionaryThread.getObject(mCommerceItemKey);
        if (item == null) item = new PricingCommerceItem();
        else item.clear();
        
        item.setCatalogRefId(pSku.getRepositoryId());
        item.setQuantity(pQuantity);
        
        // A fresh price info is set on every call, so the result never shares state with a
        // previous call's result, even when the item is reused.
        ItemPriceInfo priceInfo = new ItemPriceInfo();
        item.setPriceInfo(priceInfo);

        // The sku and product are attached to the auxiliary data, not only by id, so that pricing
        // can read their properties.
        AuxiliaryData aux = item.getAuxiliaryData();
        aux.setCatalogRef(pSku);
        aux.setProductId(pProduct.getRepositoryId());
        
        aux.setProductRef(pProduct);
        
        // The null model collection is passed to the overload that takes explicit models, which
        // prices the item without promotions. The other overload is used when promotions apply.
        Collection models = null;
        if (pIgnorePromotions) {
            priceItem(item, models, pLocale, pProfile, pExtraParameters);
        } else {
            priceItem(item, pLocale, pProfile, pExtraParameters);
        }

        return item.getPriceInfo();
    }

    /** 
     * Returns the ShippingGroupCommerceItemRelationship object that contains a
     * quantity range that falls within the range of the quantity part of the detailed price info
     */
    public ShippingGroupCommerceItemRelationship 
        getShippingGroupCommerceItemRelationship (CommerceItem pItem, 
                                                  DetailedItemPriceInfo pPriceInfo)
    {
        // Returns the first relationship whose range lies entirely within the detail's range, with
        // both bounds inclusive. For a price range of 0..4, a relationship of 2..3 matches but
        // 3..5 does not. Relationships with a null range, or a null price range, never match, and
        // null is returned when nothing matches.
        Range priceRange = pPriceInfo.getRange();

        List commerceItemShippingGroupRelationships = pItem.getShippingGroupRelationships();
        for (Iterator i = commerceItemShippingGroupRelationships.iterator(); i.hasNext();) {
            ShippingGroupCommerceItemRelationship sgcir = (ShippingGroupCommerceItemRelationship) i.next();

            Range r = sgcir.getRange();

            if ((r != null) && (priceRange != null)) {
                if ((r.getLowBound() >= priceRange.getLowBound()) && 
                    (r.getHighBound() <= priceRange.getHighBound())) {
                    return sgcir;
                }
            }
        }

        return null;
    }

    /**
     *  Create a OrderPriceInfo object based on the defaultOrderPriceInfo class
     */
    public OrderPriceInfo createOrderPriceInfo()
        throws PricingException
    {
        // The configured class must have an accessible no-argument constructor. Reflective
        // failures are rethrown as PricingException.
        Class defaultOrderPriceInfoClass = getOrderTools().getDefaultOrderPriceInfoClass();

        if (defaultOrderPriceInfoClass == null) {
            String msg = ResourceUtils.getMsgResource("defaultOrderPriceInfoClassIsNull",
                                                      "atg.commerce.pricing.Resources",
                                                      sResourceBundle);                    
            throw new PricingException(msg);
        }

        try {
            return (OrderPriceInfo) defaultOrderPriceInfoClass.newInstance();
        } catch (InstantiationException ie) {
            throw new PricingException(ie);
        } catch (IllegalAccessException iae) {
            throw new PricingException(iae);
        } 
    }

    /**
     * This creates the subsku price info.
     */
    protected AmountInfo createSubSkuPriceInfo() throws PricingException
    {
         // The configured class must be an AmountInfo. setSubSkuPrice additionally casts the
         // result to ItemPriceInfo.
         if (getSubSkuPriceInfoClass() == null) {
            String msg = ResourceUtils.getMsgResource("priceInfoClassIsNull",
                                                      "atg.commerce.pricing.Resources",
                                                      sResourceBundle);
            throw new PricingException(msg);
         }

        try {
            return (AmountInfo) getSubSkuPriceInfoClass().newInstance();
        } catch (InstantiationException ie) {
            throw new PricingException(ie);
        } catch (IllegalAccessException iae) {
            throw new PricingException(iae);
        } 
    }

    /**
     * This creates the detailed item price info.
     */
    public DetailedItemPriceInfo createDetailedItemPriceInfo() throws PricingException
    {
         if (getDetailedItemPriceInfoClass() == null) {
            String msg = Constants.DETAILED_ITEM_PRICE_INFO_CLASS_IS_NULL;
            throw new PricingException(msg);
         }

        try {
            return (DetailedItemPriceInfo) getDetailedItemPriceInfoClass().newInstance();
        } catch (InstantiationException ie) {
            throw new PricingException(ie);
        } catch (IllegalAccessException iae) {
            throw new PricingException(iae);
        } 
    }

   /**
     * This creates the detailed item price info.
     */
    public DetailedItemPriceInfo createDetailedItemPriceInfo(DetailedItemPriceInfo pDetailedItemPriceInfo) 
        throws PricingException
    {
        // Creates a new instance of the configured class and copies the detail properties into it,
        // so the argument is left untouched.
        DetailedItemPriceInfo detail = createDetailedItemPriceInfo();
        detail.copyDetailProperties(pDetailedItemPriceInfo);
        return detail;
    }

    
    /**
     * This creates the initial subsku detailed price info.
     * @see atg.commerce.pricing.PricingTools#setSubSkuPrice 
     */
    protected DetailedItemPriceInfo createInitialSubSkuDetailedPriceInfo(double pTotalPrice,
                                                                         ItemPriceInfo pPriceQuote,
                                                                         CommerceItem pItem,
                                                                         RepositoryItem pPricingModel,
                                                                         Locale pLocale,
                                                                         RepositoryItem pProfile,
                                                                         Map pExtraParameters, 
                                                                         String pAdjustmentDescription, 
                                                                         Range pRange)
        throws PricingException
    {
        DetailedItemPriceInfo details = createDetailedItemPriceInfo();

        long quantity = pItem.getQuantity();

        Range range = null;
        try {
            // If the configured range class cannot be loaded or instantiated, a plain Range is
            // used instead. A debug message is the only sign of this, so pricing continues either
            // way.
            range = (Range) Class.forName(getRangeClassType()).newInstance();
        } catch (InstantiationException ie) {
            if (isLoggingDebug()) logDebug("Cannot instantiate " + getRangeClassType() +
                ", so using atg.core.util.Range instead.");
            range = new Range();
        } catch (IllegalAccessException ie) {
            if (isLoggingDebug()) logDebug("Illegal access to " + getRangeClassType() +
                ", so using atg.core.util.Range instead.");
            range = new Range();
        } catch (ClassNotFoundException ie) {
            if (isLoggingDebug()) logDebug("Class " + getRangeClassType() +
                " not found, so using atg.core.util.Range instead.");
            range = new Range();
        }
        // Without an explicit range, the detail covers every unit, with inclusive bounds. A
        // quantity of 3 gives 0..2, and a quantity of 0 gives 0..-1.
        if (pRange == null) {
            range.setLowBound(0);
            range.setHighBound(quantity-1);
        } else {
            range.setLowBound(pRange.getLowBound());
            range.setHighBound(pRange.getHighBound());
        }

        details.setRange(range);
        details.setQuantity(quantity);
        details.setAmount(pTotalPrice);

        details.setCurrencyCode(pPriceQuote.getCurrencyCode());

        if (isLoggingDebug()) logDebug("Creating Detailed price info for subsku. quantity is " + quantity + " price " + pTotalPrice);

        // The whole total is recorded as a single adjustment for the full quantity, and its amount
        // is rounded.
        double adjustAmount = pTotalPrice;

        PricingAdjustment adjustment = new PricingAdjustment(pAdjustmentDescription, null, round(adjustAmount), quantity);
        details.getAdjustments().add(adjustment);

        details.setItemPriceInfo(pPriceQuote);

        return details;
    }

    /**
     * This sets the price of the sub sku.
     */
    public void setSubSkuPrice (CommerceItem pSubItem, double pUnitPrice, 
                                PricingAdjustment pAdjustment, RepositoryItem pPricingModel,
                                Locale pLocale, RepositoryItem pProfile,
                                Map pExtraParameters, String pMsg, RepositoryItem pPriceList)
        throws PricingException
    {
        // A price marked final is never overwritten.
        ItemPriceInfo itemPrice = pSubItem.getPriceInfo();
        if ((itemPrice != null) && (itemPrice.isAmountIsFinal())) return;

        long quantity = pSubItem.getQuantity();

        // The existing price info is replaced instead of being updated, so earlier amounts,
        // details and adjustments on the sub item are discarded.
        itemPrice = (ItemPriceInfo)createSubSkuPriceInfo();
        pSubItem.setPriceInfo(itemPrice);

        // The total is rounded from the unrounded unit price before the unit price itself is
        // rounded. For a unit price of 3.333 and a quantity of 3, the total is round(9.999) =
        // 10.00 and the list price is 3.33, not 3.33 * 3 = 9.99. Reversing these steps would
        // change the total.
        double totalPrice = round(pUnitPrice * quantity);
        
        pUnitPrice = round(pUnitPrice);
        
        itemPrice.setRawTotalPrice(totalPrice);
        itemPrice.setListPrice(pUnitPrice);
        itemPrice.setPriceList(pPriceList);
        itemPrice.setAmount(totalPrice);

        if (isLoggingDebug()) logDebug("Setting the price of subsku. Amount is " + totalPrice + " list price is " + pUnitPrice);

        // Exactly one detail is created, covering the whole quantity, with the list price
        // adjustment description.
        List detailsList = new ArrayList(1);
        
        DetailedItemPriceInfo details = 
            createInitialSubSkuDetailedPriceInfo(totalPrice, itemPrice, pSubItem,
                                                 pPricingModel, pLocale, pProfile,
                                                 pExtraParameters, 
                                                 Constants.LIST_PRICE_ADJUSTMENT_DESCRIPTION,
                                                 null);
        detailsList.add(details);
        itemPrice.setCurrentPriceDetails(detailsList);

        List adjustments = itemPrice.getAdjustments();
        // The caller's adjustment is recorded on the item price in addition to the one on the
        // detail.
        adjustments.add(pAdjustment);
    }

    /** Sets the sale price for the subsku.
     */
    public void setSubSkuSalePrice (CommerceItem pSubItem, double pSalePrice, 
                                    PricingAdjustment pAdjustment, RepositoryItem pPricingModel,
                                    Locale pLocale, RepositoryItem pProfile,
                                    Map pExtraParameters, String pMsg, RepositoryItem pPriceList)
        throws PricingException
    {
        // Unlike setSubSkuPrice, this updates the existing price info and its current details in
        // place, so the sale price builds on the list price already set.
        ItemPriceInfo itemPrice = pSubItem.getPriceInfo();
        if ((itemPrice != null) && (itemPrice.isAmountIsFinal())) return;

        long quantity = pSubItem.getQuantity();

        // This uses the same rounding order as setSubSkuPrice: the total comes from the unrounded
        // sale price.
        double totalPrice = round(pSalePrice * quantity);
        double salePrice = round(pSalePrice);
        
        itemPrice.setRawTotalPrice(totalPrice);
        itemPrice.setSalePrice(salePrice);
        itemPrice.setOnSale(true);
        itemPrice.setAmount(totalPrice);

        if (isLoggingDebug()) logDebug("Setting the price of subsku. Amount is " + totalPrice + " sale price is " + salePrice);

        List detailsList = itemPrice.getCurrentPriceDetails();
        // The sale price is distributed over the details that already exist, not over a newly
        // built list.
        getDetailedItemPriceTools().assignSalePriceToDetails(detailsList, salePrice, itemPrice, pSubItem, 
                                                             pPricingModel, pLocale, pProfile, pExtraParameters, pMsg);

        List adjustments = itemPrice.getAdjustments();
        adjustments.add(pAdjustment);
    }


    /**
     * This compares two lists of closeness qualifiers. A promotion closeness message of
     * the given JMS type is fired for each qualifier present in pClosenessQualifiers1
     * that is not present in pClosenessQualifiers2.
     */
    public void compareClosenessQualifiers(List pClosenessQualifiers1, 
                                           List pClosenessQualifiers2, 
                                           String pJMSType, 
                                           Order pOrder, 
                                           RepositoryItem pProfile)
    {
        if (isLoggingDebug()) {
            logDebug("Comparing closenessQualifiers.  pClosenessQualifiers1 = " + pClosenessQualifiers1 + 
                     ", pClosenessQualifiers2 = " + pClosenessQualifiers2);
        }
        // A null first list means nothing to announce. A null second list is treated as empty, so
        // every qualifier in the first list fires.
        if (pClosenessQualifiers1 == null) {
            return;
        } 

        Iterator qualifierIterator = pClosenessQualifiers1.iterator();
        // Membership uses List.contains, which relies on equals. A qualifier that appears twice in
        // the first list fires twice.
        while (qualifierIterator.hasNext()) {
            boolean fireMessage = false;
            RepositoryItem closenessQualifier = (RepositoryItem)qualifierIterator.next();
            if (pClosenessQualifiers2 == null) {
                // There is no other list to find this qualifier in
                fireMessage = true;
            } else if (!pClosenessQualifiers2.contains(closenessQualifier)) {
                // This closeness qualifier is not present in the other list
                fireMessage = true;
            }
            if (fireMessage) {
                firePromotionClosenessMessage(pJMSType, pOrder, pProfile, closenessQualifier);
            }
        }
    }


    /**
     * This compares the old PriceInfo's closeness qualifiers with the new ones.
     * For qualifiers that are in the new list but not in the old list, a message
     * of the promotion closeness qualification JMS type is sent.
     * For qualifiers that are in the old list but not in the new list, a message
     * of the promotion closeness disqualification JMS type is sent.
     */
    protected void compareQualifiers(AmountInfo pOldPriceInfo, AmountInfo pNewPriceInfo, 
                                     Order pOrder, RepositoryItem pProfile)
    {
        // A missing old price info counts as having no qualifiers, so on first pricing every new
        // qualifier produces a qualification message. The new price info must not be null.
        List oldPriceInfoClosenessQualifiers = null;
        if (pOldPriceInfo != null) {
            oldPriceInfoClosenessQualifiers = pOldPriceInfo.getClosenessQualifiers();
        }
        List newPriceInfoClosenessQualifiers = pNewPriceInfo.getClosenessQualifiers();
        
        // New-but-not-old qualifiers are sent as qualifications first, then old-but-not-new ones
        // as disqualifications. Qualifiers present in both lists send nothing.
        compareClosenessQualifiers(newPriceInfoClosenessQualifiers, 
                                   oldPriceInfoClosenessQualifiers, 
                                   getPromotionClosenessQualificationJMSType(), 
                                   pOrder, 
                                   pProfile);
        compareClosenessQualifiers(oldPriceInfoClosenessQualifiers,
                                   newPriceInfoClosenessQualifiers,  
                                   getPromotionClosenessDisqualificationJMSType(), 
                                   pOrder, 
                                   pProfile);
        
    }

    /**
     * This sends promotion closeness message. If isSendPromotionClosenessMessages is false, then this method 
     * is a no-op.
     */
    public void firePromotionClosenessMessage(String pJMSType, Order pOrder, 
                                              RepositoryItem pProfile, RepositoryItem pClosenessQualifier)
    {
        if (!isSendPromotionClosenessMessages()) return;
        
        PromotionClosenessMessage message = new PromotionClosenessMessage();
        message.setType(pJMSType);
        message.setOrder(pOrder);
        message.setProfile(pProfile);
        message.setClosenessQualifier(pClosenessQualifier);
        // The site id comes from the current site context at send time, not from the order.
        message.setSiteId(SiteContextManager.getCurrentSiteId());

        sendPromotionClosenessQualificationMessage(message);
    }

    /**
     *  This sends a mesage of PromotionClosenessQualificationMessage
     */
    protected void sendPromotionClosenessQualificationMessage(PromotionClosenessMessage pMessage)
    {
        if (pMessage == null) return;
        try {
            if (isLoggingDebug()) logDebug("Sending scenario event with message: " +
                                           pMessage);
            // A JMS failure is logged and not rethrown, so a messaging problem never aborts
            // pricing.
            getClosenessQualificationMessageSender().sendCommerceMessage(pMessage);
        }
        catch (JMSException exc) {
            if (isLoggingError()) logError(exc);
        }
    }

  public boolean doesOrderContainPriceLists(Order pOrder) {
    // Items without price info are skipped. The result is true as soon as any priced item has a
    // price list.
    if (pOrder.getCommerceItemCount() > 0) {
      List items = pOrder.getCommerceItems();
      Iterator itemerator = items.iterator();
      while (itemerator.hasNext()) {
        CommerceItem commerceItem = (CommerceItem) itemerator.next();
        ItemPriceInfo priceInfo = commerceItem.getPriceInfo();
        if (priceInfo != null) {
          if (priceInfo.getPriceList() != null) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /** 
   * Returns the price list of the first item in the order that is not on sale
   * and has a price list. Returns null if there is none.
   */
  public RepositoryItem getListPriceListFromOrder(Order pOrder) {
    // Items are examined in the order's item order, so with mixed price lists the first matching
    // item decides the result.
    if (pOrder.getCommerceItemCount() > 0) {
      List items = pOrder.getCommerceItems();
      Iterator itemerator = items.iterator();
      while (itemerator.hasNext()) {
        CommerceItem commerceItem = (CommerceItem) itemerator.next();
        ItemPriceInfo priceInfo = commerceItem.getPriceInfo();
        if (priceInfo != null) {
          if (!priceInfo.isOnSale()) {
            RepositoryItem priceList = priceInfo.getPriceList();
            if (priceList != null) {
              return priceList;
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * Returns the price list of the first item in the order that is on sale
   * and has a price list. Returns null if there is none.
   */
  public RepositoryItem getSalePriceListFromOrder(Order pOrder) {
    if (pOrder.getCommerceItemCount() > 0) {
      List items = pOrder.getCommerceItems();
      Iterator itemerator = items.iterator();
      while (itemerator.hasNext()) {
        CommerceItem commerceItem = (CommerceItem) itemerator.next();
        ItemPriceInfo priceInfo = commerceItem.getPriceInfo();
        if (priceInfo != null) {
          if (priceInfo.isOnSale()) {
            RepositoryItem priceList = priceInfo.getPriceList();
            if (priceList != null) {
              return priceList;
            }
          }
        }
      }
    }
    return null;
  }

  /** 
   * Gets the pricing locale to use.
   *
   * If usePassedLocalAsPricingLocale is true, then the passed-in locale value 
   * will be used for pricing.
   *
   * Otherwise, if a price list is found for pricing, the locale of the price list
   * is used.
   *
   * If no locale was found this way, the default locale is used, and if that is
   * null too, the passed-in locale.
   */
  public Locale getPricingLocale(RepositoryItem pProfile,
                                 String pPriceListPropertyName,
                                 boolean pUseDefaultPriceList,
                                 Map pExtraParameters,
                                 Locale pLocale) {
    if (isLoggingDebug()) {
      logDebug("Entered getPricingLocale");
      logDebug("pProfile:" + pProfile);
      logDebug("pPriceListPropertyName:" + pPriceListPropertyName);
      logDebug("pUseDefaultPriceList:" + pUseDefaultPriceList);
      logDebug("pExtraParameters:" + pExtraParameters);
      logDebug("pLocale:" + pLocale);
    }
    // The locale is chosen in this order: the passed locale (only when configured), then the price
    // list's locale, then the default locale, then the passed locale again. The result is null
    // only when all of these are null.
    Locale locale = null;
    if (isUsePassedLocaleAsPricingLocale()) {
      locale = pLocale;
      if (isLoggingDebug()) {
        logDebug("isUsePassedLocaleAsPricingLocale:" + isUsePassedLocaleAsPricingLocale());
      }
    }
    else {
      RepositoryItem priceList = null;
      // A failed price list lookup is logged as a warning and treated as "no price list", so the
      // method falls back to the default locale instead of throwing.
      try {
        priceList = getPriceList(pProfile, pPriceListPropertyName, 
                                 pUseDefaultPriceList, pExtraParameters);
      }
      catch (PriceListException ple) {
        if (isLoggingWarning()) {
          String msg = ResourceUtils.getMsgResource("noPriceListForLocale",
                                                    "atg.commerce.pricing.Resources",
                                                    sResourceBundle);                                                
          logWarning(msg, ple);
        }
      }
      // With no PriceListManager the price list cannot supply a locale, and the method falls
      // through to the default.
      if (priceList != null) {
        PriceListManager priceListManager = getPriceListManager();
        if (priceListManager != null) {
          locale = priceListManager.getPriceListLocale(priceList);
        }
        else {
          if (isLoggingDebug()) {
            logDebug("priceListManager not configured so couldn't get locale from price list.");
          }
        }
        
        if (isLoggingDebug()) {
          logDebug("price list locale:" + locale);
        }
      }
    }

    if (locale == null) {
      locale = getDefaultLocale();
      if (isLoggingDebug()) {
        logDebug("default locale:" + locale);
      }
    }
    if (locale == null) {
      locale = pLocale;
    }

    if (isLoggingDebug()) {
      logDebug("Leaving with locale:" + locale);
    }
    return locale;
  }

  /**
   * Returns the price list appropriate for pricing.
   * The price list is first looked up in the pExtraParameters map.
   * If none is found there, the PriceListManager is asked for the profile's price list,
   * using pPriceListPropertyName, or the PriceListManager's priceListPropertyName if
   * that is null, and pUseDefaultPriceList.
   * Returns null if no price list could be found, or if no PriceListManager or price
   * list property name is configured.
   */
  public RepositoryItem getPriceList(RepositoryItem pProfile,
                                     String pPriceListPropertyName, 
                                     boolean pUseDefaultPriceList,
                                     Map pExtraParameters) 
      throws PriceListException {

    if (isLoggingDebug()) {
      logDebug("Entered getPriceList");
      logDebug("pProfile:" + pProfile);
      logDebug("pPriceListPropertyName:" + pPriceListPropertyName);
      logDebug("pUseDefaultPriceList:" + pUseDefaultPriceList);
      logDebug("pExtraParameters:" + pExtraParameters);
    }
    RepositoryItem priceList = null;
    PriceListManager priceListManager = null;

    // A price list supplied in the extra parameters takes precedence over the one derived from the
    // profile.
    priceList = getPriceListFromParameters(pExtraParameters, pPriceListPropertyName);

    if (priceList == null) {

      priceListManager = getPriceListManager();

      if (priceListManager != null) {
        String priceListPropertyName = pPriceListPropertyName;
        // A null property name falls back to the manager's configured name. If that is also null,
        // no profile lookup happens and null is returned.
        if (priceListPropertyName == null) {
          priceListPropertyName = priceListManager.getPriceListPropertyName();
        }

        if (priceListPropertyName != null) {
          priceList = priceListManager.getPriceList(pProfile, priceListPropertyName, pUseDefaultPriceList);
        } else {
          if (isLoggingDebug()) {
            logDebug("No priceListPropertyName for priceListManager configured so can't get price list.");
          }          
        }
      }
      else {
        if (isLoggingDebug()) {
          logDebug("No priceListManager configured for PricingTools so assuming price lists not in use.");
        }
      }
    }
    if (isLoggingDebug()) {
      logDebug("Leaving with priceList:" + priceList);
    }
    return priceList;
  }

  /**
   * This retrieves the price list from the parameters.  The entry under pPriceListPropertyName,
   * or under the priceListManager's priceListPropertyName if that is null, is retrieved from
   * the extra parameters map.
   * If it is a repository item, it is assumed to be a price list.  If it is a string, it is assumed to be
   * a price list id and is looked up through the priceListManager.
   */
  public RepositoryItem getPriceListFromParameters(Map pExtraParameters, 
                                                   String pPriceListPropertyName)
      throws PriceListException {
    if (isLoggingDebug()) {
      logDebug("Entered getPriceListFromParameters");
      logDebug("pExtraParameters:" + pExtraParameters);
      logDebug("pPriceListPropertyName:" + pPriceListPropertyName);
    }
    RepositoryItem priceList = null;
    String priceListPropertyName = pPriceListPropertyName;
    // A null map, a missing PriceListManager or no resolvable property name each yield null.
    // Without a manager, even a RepositoryItem present in the map is ignored.
    if (pExtraParameters != null) {
      PriceListManager priceListManager = getPriceListManager();

      if (priceListManager == null) {
        if (isLoggingDebug()) {
          logDebug("No priceListManager configured so can't get price list.");
        }
        return null;        
      }

      if (priceListPropertyName == null) {
        priceListPropertyName = priceListManager.getPriceListPropertyName();
      }
      
      if (priceListPropertyName == null) {
        if (isLoggingDebug()) {
          logDebug("No priceListPropertyName configured for priceListPropertyManager so can't get price list from map.");
        }
        return null;        
      }

      if (isLoggingDebug()) {
        logDebug("priceListPropertyName:" + priceListPropertyName);
      }

      Object extraPriceList = pExtraParameters.get(priceListPropertyName);

      if (extraPriceList != null) {
        if (isLoggingDebug()) {
          logDebug("Got the extra price list: " + extraPriceList);
        }
        // The map value may be the price list itself or its id. An id that resolves to nothing
        // gives null with a warning. Any other value type is ignored with a warning and gives
        // null.
        if (extraPriceList instanceof RepositoryItem) {
          priceList = (RepositoryItem) extraPriceList;
        }
        else if (extraPriceList instanceof String) {
          priceList = priceListManager.getPriceList((String) extraPriceList);
          if ((priceList == null) && (isLoggingWarning())) {
            String msg = ResourceUtils.getMsgResource("paramsInvalidPriceList",
                                                      "atg.commerce.pricing.Resources",
                                                      sResourceBundle);          
            // The unresolved id is substituted into the resource message through MessageFormat.
            logWarning(MessageFormat.format(msg, extraPriceList));
          }
        }
        else if (isLoggingWarning()) {
          String msg = ResourceUtils.getMsgResource("paramsInvalidPriceListProp",
                                                    "atg.commerce.pricing.Resources",
                                                    sResourceBundle);        
          logWarning(MessageFormat.format(msg, priceListPropertyName));
        }
      }
    } 
    else {
      if (isLoggingDebug()) {
        logDebug("pExtraParameters is null.");
      }
    }    
    if (isLoggingDebug()) {
      logDebug("Leaving with priceList:" + priceList);
    }
    return priceList;
  }

  /**
   * <p>Generates the <code>UnitPriceBean</code> objects either for a whole
   * order, in the ordered manner given by <code>pRequestedBeans</code>, or,
   * when no order or requested bean type is passed in, for a single
   * commerce item.</p>
   *
   * @param pOrder the order whose price infos should be turned into beans
   * @param pCommerceItem the commerce item to use when no order is given
   * @param pRequestedBeans the requested ordering of the beans
   *
   * @return the <code>List</code> of <code>UnitPriceBeans</code>
   * @throws PricingException if neither an order nor a commerce item is
   * given, or the requested bean type is not supported
   */
  public List generatePriceBeans (Order pOrder, CommerceItem pCommerceItem, String pRequestedBeans)
    throws PricingException
  {
    if (isLoggingDebug()) 
    {
      logDebug("Entered generatePriceBeans method");
    }
    List priceBeans = new ArrayList();
    
    // The order path needs both an order and a requested bean type. An order with a null type
    // falls through to the single-item path, and from there to the exception if no item is given.
    if (pOrder != null && pRequestedBeans != null)
    {
      if (isLoggingDebug() && (pCommerceItem != null)) 
      {
        logDebug("Order and Commerce Item passed in. Commerce Item will be ignored.");
      }
      
      priceBeans.addAll(generateOrderedPriceBeans(pOrder, pRequestedBeans));
    } else if (pCommerceItem != null) {
      priceBeans.addAll(generatePriceBeans(pCommerceItem));
    } else {
      String msg = ResourceUtils.getMsgResource(
        "unsupportedGeneratePriceBeanParamCombination", "atg.commerce.pricing.Resources",
          sResourceBundle);
      throw new PricingException(msg);
    }
    
    
    return priceBeans;
  }

  
  /**
   *  This method will generate the this prices beans for a commerceItem.
   * @param pItem
   * @return Returns an empty list if the priceInfo object on the commerceItem
   * passed in is null or if the priceInfo has reported null for the current set
   * of price details. 
   */
  public List generatePriceBeans(CommerceItem pItem) 
  {
    List beans = new ArrayList();
    
    ItemPriceInfo priceInfo = pItem.getPriceInfo();
    if (priceInfo != null)
    {
      
      List details = priceInfo.getCurrentPriceDetailsSorted();
      
      if (details != null)
      {
        
        // The returned list is empty when the item has no price info or no current details.
        beans = generatePriceBeans(details);
        
      }
    }
    
    return beans;
  }
    
  /**
   * This method takes an order and generates the UnitPriceBeans in the
   * "ordered" manner specified by pRequestedBeans. Supported values are
   * "allByGroup" (grouped and ungrouped beans) and "groupOnly" (grouped
   * beans only).
   * 
   * @param pOrder
   *          The order whose priceInfos should be flattened into UnitPriceBeans.
   * 
   * @param pRequestedBeans
   *          The requested output of UnitPriceBeans.
   */
  public List generateOrderedPriceBeans (Order pOrder, String pRequestedBeans)
    throws PricingException
  {
    if (isLoggingDebug()) 
    {
      logDebug("Generating ordered price beans : " + 
               pOrder.getId() + " requested beans : " + pRequestedBeans);

    }
    List commerceItems = pOrder.getCommerceItems();
    
    
    // Start with a list for the ungrouped unit price beans.  
    List finalBeanList = new ArrayList();
    
    // the currently used list for the bean grouping.  When we start an
    // ungrouped list we will create a new list here.  All ungrouped beans
    // will be collected into this list until we run into another group.
    List currentUngroupedBeanList = finalBeanList;
    
    // This list is used to collect all of the created list objects.
    // This list is required since we may have one or more groups with
    // ungrouped items between the groups.  At the end of this method all of
    // the beans in each of the contained lists are added into the final list.
    List<List> listOfBeanLists = new ArrayList<List>();
    
    
    // This is a map that allows us to collect beans from multiple commerce items
    // that stem from a particular pricing group. This allows the beans to be
    // grouped in the same manner that the adjustments were grouped to indicate
    // how a price was achieved.
    Map<Integer, List> groupIndexToBeanListMap = new HashMap<Integer, List>();
    
    for (Object commerceItemObj : commerceItems)
    {
      CommerceItem commerceItem = (CommerceItem)commerceItemObj;

      // Every item in the order must have a price info with a non-null sorted detail list;
      // otherwise this line throws a NullPointerException. An order with no details returns an
      // empty list without ever checking pRequestedBeans.
      List dipisForCurrentItem = commerceItem.getPriceInfo().getCurrentPriceDetailsSorted();
      
      for (Object dipiObj : dipisForCurrentItem)
      {
        DetailedItemPriceInfo currentDipi = (DetailedItemPriceInfo)dipiObj;
        PricingAdjustment groupingAdjustment = 
          getFirstGroupingAdjustment(currentDipi.getAdjustments());
        
        // If group adjustment is null then we can be sure that we're either
        // going to create a default (ungrouped) bean or that the request
        // doesn't support group only beans.  
        if (groupingAdjustment == null)
        {
          // This is the ungrouped portion. If all beans requested or
          // if ungrouped beans requested
          if (pRequestedBeans.equals("allByGroup"))
          {
            if (currentUngroupedBeanList == null)
            {
              currentUngroupedBeanList = new ArrayList();
              listOfBeanLists.add(currentUngroupedBeanList);
            }
            List newBeans = new ArrayList();
            Map<String, Object> extraBeanInfo = new HashMap<String, Object>();
            addPriceBean(currentDipi, newBeans, commerceItem, extraBeanInfo); 
            currentUngroupedBeanList.addAll(newBeans);
          }
          // This option can be ignored.
          else if (pRequestedBeans.equals("groupOnly"))
          {
            ;
          }
          else
          {
            String msg = ResourceUtils.getMsgResource(
              "unsupportedRequestedUnitPriceBeanType", "atg.commerce.pricing.Resources",
                sResourceBundle);
            throw new PricingException(msg);
          }
        }
        else 
        {
          // Okay, if anything but these options then it's an error because
          // we don't know how to support it.
          if (pRequestedBeans.equals("allByGroup") == false &&
              pRequestedBeans.equals("groupOnly") == false)
          {
            String msg = ResourceUtils.getMsgResource(
              "unsupportedRequestedUnitPriceBeanType", "atg.commerce.pricing.Resources",
                sResourceBundle);
            throw new PricingException(msg);
          }
          
          // 1) grab the group index, check to see if there's a list for this
          // group, if not then create one.
          List groupBeanList = 
            groupIndexToBeanListMap.get(groupingAdjustment.getPricingModelGroupIndex());
          // Groups are keyed by pricing model group index across all items. A detail for a group
          // already seen joins that group's existing list, even if other beans were produced in
          // between.
          if (groupBeanList == null)
          {
            groupBeanList = new ArrayList();
            listOfBeanLists.add(groupBeanList);
            groupIndexToBeanListMap.put(
              groupingAdjustment.getPricingModelGroupIndex(),
              groupBeanList
            );
          }

          // 2) grab the pricing model.
          groupingAdjustment.getPricingModel();
          
          // 3) create a bean and add that sucker to the current list.
          Map<String, Object> extraBeanInfo = new HashMap<String, Object>();
          Integer groupIndex = 
            groupingAdjustment.getPricingModelGroupIndex();
          extraBeanInfo.put("groupIndex", groupIndex);
          extraBeanInfo.put("groupPricingModel", 
                            groupingAdjustment.getPricingModel());
          
          List newBeans = new ArrayList();
          addPriceBean(currentDipi, newBeans, commerceItem, extraBeanInfo); 
          groupBeanList.addAll(newBeans);
          
          // 4) if we were adding beans to an ungrouped list this means the
          // group has changed so we need to set the ungrouped list to null
          // here.
          currentUngroupedBeanList = null;
        }
      }
    }
    
    // Append the beans of all collected lists to the final list.
    if (listOfBeanLists.size() > 0)
    {
      // listOfBeanLists never contains finalBeanList itself, so no list is appended to itself.
      for (List currentList : listOfBeanLists)
      {
        finalBeanList.addAll(currentList);
      }
    }
    
    return finalBeanList;
  }
  
  
  /**
   * This method searches the list of adjustments passed in for one that
   * contains a non-null pricing model group index.  The first adjustment
   * with a non-null index is returned.  If no adjustment contains a non-null
   * group index at all then null will be returned.
   *  
   * @param pPricingAdjustments the list of pricing adjustments to parse.
   * 
   * @return The first adjustment with a non-null group index, or null if
   * there is none.
   */
  protected PricingAdjustment getFirstGroupingAdjustment (
    List pPricingAdjustments)
  {
    PricingAdjustment groupingPricingAdjustment = null;
    
    for (int pos = 0;
         groupingPricingAdjustment == null & pos < pPricingAdjustments.size(); 
         pos++)
    {
      PricingAdjustment pricingAdjustment = 
        (PricingAdjustment)pPricingAdjustments.get(pos);
      
      if (pricingAdjustment.getPricingModelGroupIndex() != null)
      {
        groupingPricingAdjustment = pricingAdjustment;
      }
    }
    
    return groupingPricingAdjustment;
  }
  
  
  
  /**
   * <p>This method takes a list returned by a method like
   * <code>atg.commerce.order.ItemPriceInfo.getCurrentPriceDetails()</code>
   * or </code>OrderPriceInfo.getCurrentPriceDetails()</code> and converts it
   * into a list of <code>UnitPriceBean</code> objects.</p>
   *
   * <p>
   *
   * <b>NOTE: This method uses the <code>pricingModels</code> property of the
   * <i>DetailedItemPriceInfo</i> objects contained in <code>pDetailedItemPriceInfos.</code>
   * This means that <code>ItemPriceInfo</code> objects might return multiple
   * <code>UnitPriceBean</code> objects which may have the same quantity and
   * price but only differ by which <i>PricingModel</i> adjustments were applied
   * to them.
   *
   * </p>
   *
   * @param pDetailedItemPriceInfos the <code>List</code> of
   * <code>DetailedItemPriceInfos</code>
   *
   * @return the <code>List</code> of <code>UnitPriceBeans</code>
   */
  public List generatePriceBeans (List<DetailedItemPriceInfo> pDetailedItemPriceInfos)
  {
    List priceBeans = new ArrayList();

    if (pDetailedItemPriceInfos != null)
    {
      Iterator infoIterator = pDetailedItemPriceInfos.iterator();
      DetailedItemPriceInfo dpi = null;
      while (infoIterator.hasNext())
      {
        dpi = (DetailedItemPriceInfo) infoIterator.next();

        addPriceBeanForInfo(dpi, priceBeans);
      }
    }

    return priceBeans;
  }

  //---------------------------------------------------------------------------
  /**
   * <p>This helper method is used by the <code>generatePriceBeans</code> method to
   * create a new <code>UnitPriceBean</code> and add it to the passed in <code>List</code>.</p>
   */
  protected void addPriceBeanForInfo (DetailedItemPriceInfo pInfo,
                                      List pBeans)
  {
    addPriceBean(pInfo, pBeans, null, null);
  }
  
  /**
   * <p>This helper method is used by the <code>generatePriceBeans</code> method 
   * and <code>addPriceBeanForInfo</code> to create a 
   * new <code>UnitPriceBean</code> and add it to the passed 
   * in <code>List</code>.  Note that a new unit price bean will only be added
   * if an existing one does not match the same criteria as the passed in
   * one. If they do match then the quantity will just be increased by the
   * count in the newly generated one.  If it does not match then it will
   * be added to the list.<p>
   * 
   * <p>The match criteria of a unit price bean are the rounded unit price
   * and the set of pricing models in the pricingModels property.</p>
   * 
   * @param pInfo DetailedItemPriceInfo to extract data from.
   * @param pBeans List of beans to add or update based on the contents
   * of this info. 
   * @param pItem the particular item that is being processed
   * @param pExtraPriceBeanInfo extra information to add 
   * to the generated price beans. 
   */
  protected void addPriceBean (DetailedItemPriceInfo pInfo,
                               List pBeans,
                               CommerceItem pItem,
                               Map pExtraPriceBeanInfo)
  {
    if (pInfo == null)
    {
      if (isLoggingError())
      {
        String msg = ResourceUtils.getMsgResource(
          "passedNullPriceInfo", "atg.commerce.pricing.Resources",
            sResourceBundle);
        logError(msg);
      }

      return;
    }

    UnitPriceBean newBean = new UnitPriceBean(pInfo, pItem, pExtraPriceBeanInfo);

    if (isLoggingDebug()) 
    {
      logDebug("Creating new bean for priceInfo\n info = " + pInfo + 
               "\n bean = " + newBean);
    }
    
    
    
    // it's important to round the unit after creating the bean but
    // before trying to update existing beans otherwise we aren't going
    // to match at all.
    newBean.setUnitPrice(round(newBean.getUnitPrice()));
    
    // check to see if we need to "split" the UnitPriceBean.
    
    double leftovers = 
      pInfo.getAmount() - (newBean.getUnitPrice() * newBean.getQuantity());
    
    UnitPriceBean splitBean = null;
    // Each detailed price info is spread over its quantity at one rounded unit price, which may
    // not add back up to the info's amount. Example, if rounding is to cents: amount 10.00 over
    // quantity 3 gives a unit price of 3.33, so 3.33 * 3 = 9.99 and the leftover is 0.01. The
    // split yields 2 at 3.33 and 1 at 3.34, which totals 10.00. A quantity of 1 is never split.
    if (leftovers != 0.0 && newBean.getQuantity() > 1)
    {
      double splitUnitPrice = round(newBean.getUnitPrice() + leftovers);
      // Floating point can leave a tiny non-zero leftover that rounds away again. This check makes
      // sure a split bean is only created when the unit price really differs.
      if (splitUnitPrice != newBean.getUnitPrice())
      {
        // subtract one from this group
        newBean.setQuantity(newBean.getQuantity() - 1);
        
        // create an equivalent bean except with quantity of "1"
        // so that we can increment the splitBean if required.
        splitBean = new UnitPriceBean(pInfo, pItem, pExtraPriceBeanInfo);
        splitBean.setQuantity(1);

        splitBean.setUnitPrice(splitUnitPrice);
      }
    }

    boolean beanMatch = false;
    boolean splitBeanMatch = false;
    
    int size = pBeans.size();
    UnitPriceBean upb = null;
    for (int k = 0; k < size; k++)
    {
      upb = (UnitPriceBean) pBeans.get(k);
      // Beans merge only when the rounded unit price is exactly equal and they carry the same set
      // of pricing models (same size, and one contains the other). The new bean merges into at
      // most one existing bean.
      if (beanMatch == false &&
          upb.getUnitPrice() == newBean.getUnitPrice() &&
          upb.getPricingModels().size() == newBean.getPricingModels().size() &&
          upb.getPricingModels().containsAll(newBean.getPricingModels()))
      {
        if (isLoggingDebug()) 
        {
          logDebug("Found matching unit price bean; updating quantity");
        }
        // beans match, update quantity in original bean
        upb.setQuantity(upb.getQuantity() + newBean.getQuantity());
        beanMatch = true;
      }
      // The split bean has a different unit price from the new bean, so it can never merge into
      // the same existing bean as the new bean in one call.
      if (splitBeanMatch == false && splitBean != null &&
          upb.getUnitPrice() == splitBean.getUnitPrice() &&
          upb.getPricingModels().size() == splitBean.getPricingModels().size() &&
          upb.getPricingModels().containsAll(splitBean.getPricingModels()))
      {
        if (isLoggingDebug()) 
        {
          logDebug("Found matching unit price bean; updating quantity");
        }
        // beans match, update quantity in original bean (upb)
        upb.setQuantity(upb.getQuantity() + splitBean.getQuantity());
        splitBeanMatch = true;
      }
      
      // optimization, break from loop early if both beans match.
      if (splitBeanMatch == true && beanMatch == true)
      {
        break;
      }
    }
    
    if (!beanMatch)
    {
      if (isLoggingDebug()) 
      {
        logDebug(
          "No matching bean found, adding bean to list bean=" + newBean);
      }
      // Unmatched beans are appended, so the list keeps the order in which distinct price and
      // model combinations first appeared.
      pBeans.add(newBean);
    }

    if (splitBeanMatch == false && splitBean != null)
    {
      if (isLoggingDebug()) 
      {
        logDebug(
          "No matching bean found, adding bean to list bean=" + splitBean);
      }
      pBeans.add(splitBean);
    }
  }

  public ItemPriceSource createItemPriceSource(String pProductId, String pSkuId, 
                                               String pParentSkuId, String pCommerceItemType,
                                               String pCurrencyCode) 
  {
    return new ItemPriceSource(pProductId, pSkuId, pParentSkuId, pCommerceItemType, pCurrencyCode);
  }

  public ItemPriceSource createItemPriceSource(CommerceItem pCommerceItem, 
                                               CommerceItem pParentCommerceItem,
                                               String pCurrencyCode) 
  {
    // The product id comes from the product reference's repository id when a reference is set, and
    // from the stored product id otherwise.
    String productId = (pCommerceItem.getAuxiliaryData().getProductRef() == null) ?
      (pCommerceItem.getAuxiliaryData().getProductId()) : ((RepositoryItem)pCommerceItem.getAuxiliaryData().getProductRef()).getRepositoryId();
    String skuId = pCommerceItem.getCatalogRefId();
    String commerceItemType = pCommerceItem.getCommerceItemClassType();
    // Top-level items have no parent, so the parent sku id is null.
    String parentSkuId = (pParentCommerceItem == null) ? null : pParentCommerceItem.getCatalogRefId();

    ItemPriceSource po = 
      createItemPriceSource(productId, skuId, parentSkuId, commerceItemType, pCurrencyCode);
    
    return po;
  }

  /**
   *   -Iterates through all commerce items in the order
   *   -Calls generateItemPriceSources on each
   *   -Returns the list of all price sources that were generated
   */
  public List generateItemPriceSources(Order pOrder,
                                       Map pExtraParameters)
  {
    // Handlers always receive a map, never null. A caller-supplied map is passed through as is.
    Map params;
    if (pExtraParameters != null) {
      params = pExtraParameters;
    } else {
      params = new HashMap();
    }
    
    // The order must have a price info; all sources for the order share its currency code.
    String currencyCode = pOrder.getPriceInfo().getCurrencyCode();
    List priceSources = new ArrayList();
    Collection commerceItems = pOrder.getCommerceItems();    
    Iterator commerceItemIterator = commerceItems.iterator();
    while (commerceItemIterator.hasNext())
    {
      CommerceItem item = (CommerceItem) commerceItemIterator.next();
      generateItemPriceSources(priceSources,
                               pOrder,
                               item,
                               null,
                               currencyCode,
                               params);
    }
    
    return priceSources;
  }


  /**
   *   -Creates an item price source for this item and runs all configured
   *    price source handlers on it. The source is added to pItemPriceSources
   *    if any handler contributed to it.
   *
   *   -If pCommerceItem is a commerce item container will then iterate through the
   *    contained items and call ourself passing in the container as the parent.
   *    (recursive)
   *
   * @param pItemPriceSources the list the generated price sources are added to.
   * @param pOrder the order the item belongs to.
   * @param pCommerceItem    the commerce item we are currently trying to price.
   * @param pParentCommerceItem item in which 'pCommerceItem' is contained. NULL if none.
   * @param pCurrencyCode the currency code of the price sources.
   * @param pExtraParameters extra parameters passed to the handlers.
   */
  protected void generateItemPriceSources(List pItemPriceSources,
                                          Order pOrder,
                                          CommerceItem pCommerceItem,
                                          CommerceItem pParentCommerceItem,
                                          String pCurrencyCode,
                                          Map pExtraParameters) 
  {
    // if there is an item price info and it is marked as final price
    // there is no reason to pricing source for this item.
    if ((pCommerceItem.getPriceInfo() != null) &&
        (pCommerceItem.getPriceInfo().isAmountIsFinal() == true))
    {
      // Returning here also skips the item's contained items, so nothing under a final-priced item
      // gets a price source.
      return;
    }

    //Check to see if parent is "amount is final price"
    if ((pParentCommerceItem != null) &&
        (pParentCommerceItem.getPriceInfo() != null) && 
        (pParentCommerceItem.getPriceInfo().isAmountIsFinal() == true))
    {
      return;
    }

    // get the item Handlers.
    ItemPriceSourceHandler[] itemPriceSourceHandlers = getItemPriceSourceHandlers();
        
    // create the base item pricing object.
    ItemPriceSource ps = createItemPriceSource(pCommerceItem, pParentCommerceItem, pCurrencyCode);

    // if there are sources run add
    if (itemPriceSourceHandlers != null) {
      boolean contributors = false;
      for (int i=0; i < itemPriceSourceHandlers.length; i++) {
        // Every handler runs on the same source object, even after an earlier one contributed. A
        // source nobody changed is dropped.
        if (itemPriceSourceHandlers[i].populateItemPriceSource(ps, pOrder, pCommerceItem, pParentCommerceItem, pExtraParameters)) {
          contributors = true;
        }        
      }

      // if anyone contributed some data to the price object (changed it's contents),
      // then we need to add the price object to the list.
      if (contributors) {
        // The parent's source is added before the sources of its contained items.
        pItemPriceSources.add(ps);
      }

      //If pCommerceItem is a CommerceItemContainer, then we shoudl add price sources
      // for it's sub items too (recursive)
      if (pCommerceItem instanceof CommerceItemContainer) {
        CommerceItemContainer container = (CommerceItemContainer)pCommerceItem;
        List containedItems = container.getCommerceItems();
        Iterator containedItemIterator = containedItems.iterator();
        while (containedItemIterator.hasNext())
        {
          CommerceItem containedItem = (CommerceItem) containedItemIterator.next();
          generateItemPriceSources(pItemPriceSources,
                                   pOrder,
                                   containedItem,
                                   pCommerceItem,
                                   pCurrencyCode,
                                   pExtraParameters);
        }
      }   
    }
  }

  /**
   * This method associates the passed in item pricing objects with commerce items
   * 
   * @param pItemPriceSources - the item price sources to match.
   * @param pCommerceItems - the commerce items to match the sources to.
   * @param pParentCommerceItem - the container of the commerce items, or null.
   * @param pCurrencyCode - the currency code the sources must have, or null for any.
   *   
   * @return Map - containing the passed in item pricing objects assoicated with commerce item ids
   */
  public Map generateItemPricingSourceMap(List pItemPriceSources, List pCommerceItems, CommerceItem pParentCommerceItem, String pCurrencyCode)
  {
    if (isLoggingDebug()) 
    {
      logDebug("generateItemPricingSourceMap: started");
    }

    Map itemToPriceSource = new HashMap();
    Iterator commerceItems = pCommerceItems.iterator();
    while (commerceItems.hasNext()) 
    {
      CommerceItem commerceItem = (CommerceItem) commerceItems.next();
      // The first matching source in list order wins.
      ItemPriceSource po = findMatchingSource(pItemPriceSources, commerceItem, pParentCommerceItem, pCurrencyCode);
      
      if (po != null) 
      {
        if (isLoggingDebug()) 
        {
          logDebug("generateItemPricingSourceMap: ItemPriceSource matched to item");
          logDebug("ItemPriceSource: " + po + ", CommerceItem: " + commerceItem);
        }

        itemToPriceSource.put(commerceItem.getId(), po);
      }

      // handle container sub items (recursive)
      if (commerceItem instanceof CommerceItemContainer) 
      {
        CommerceItemContainer container = (CommerceItemContainer) commerceItem;
        List containedItems = container.getCommerceItems();
        Map overideMap = generateItemPricingSourceMap(pItemPriceSources, containedItems, commerceItem, pCurrencyCode);        
        // Entries for contained items come from the recursive call. An id already present in the
        // map is overwritten by the nested result.
        itemToPriceSource.putAll(overideMap);
      }
    }

    if (isLoggingDebug()) 
    {
      logDebug("generateItemPricingSourceMap: ended");
    }

    return itemToPriceSource;
  }

  /**
   *  Tries to match a given commerce item with a source pricing object inside the parent
   *  commerce item
   */
  public ItemPriceSource findMatchingSource(Collection pItemPriceSource,
                                            CommerceItem        pCommerceItem,
                                            CommerceItem        pParentCommerceItem,
                                            String pCurrencyCode)
  {
    ItemPriceSource source = null;
    
    Iterator sourceIterator = pItemPriceSource.iterator();
    while (sourceIterator.hasNext()) 
    {
      source = (ItemPriceSource) sourceIterator.next();
      
      // A null currency code accepts a source of any currency.
      if (source.isItemMatch(pCommerceItem, pParentCommerceItem) &&
          ((pCurrencyCode == null) || (pCurrencyCode.equals(source.getCurrencyCode())))) 
      {
        return source;
      }
    }
    
    return null;
  }

  /**
   *   Looks up the <code>ItemPriceSource</code> of the given item in the
   *   <code>Map</code> stored in <code>pExtraParameters</code> under the key
   *   <code>"ItemPriceSourceMapParam"</code>, using the commerce item id as
   *   the key. If no <code>ItemPriceSource</code> was contributed to the given
   *   <code>CommerceItem</code>, <code>null</code> is returned.
   *
   * @return ItemPriceSource - the item pricing object to use when populating the item price info.
   */
  public ItemPriceSource getItemPriceSource(ItemPriceInfo pPriceQuote,
                                            CommerceItem pItem,                            
                                            RepositoryItem pPricingModel,
                                            Locale pLocale,
                                            RepositoryItem pProfile,
                                            Map pExtraParameters) 
  {
    if (isLoggingDebug()) 
    {
      logDebug("getItemPriceSource: started");
    }

    ItemPriceSource ps = null;

    if (pExtraParameters != null) 
    {
      // Returns null when there are no extra parameters, no map stored under
      // "ItemPriceSourceMapParam", or no entry for the item's id.
      Map priceSourceMap = (Map)pExtraParameters.get("ItemPriceSourceMapParam");
      if ((priceSourceMap != null) && (priceSourceMap.containsKey(pItem.getId()))) 
      {
        ps = (ItemPriceSource)priceSourceMap.get(pItem.getId());
      }

      if (isLoggingDebug()) 
      {
        logDebug("getItemPriceSource: ItemPriceSource found: " + ps);
      }

      if (isLoggingDebug()) 
      {
        logDebug("getItemPriceSource: ended");
      }
    }

    return ps;
  }

  /**
   *  This method returns a list of <code>PricingAdjustment</code> objects
   *  of the given item price info whose description equals the
   *  pDescription <code>String</code> parameter.  If the <code>String</code>
   *  is <code>null</code> then <code>null</code> is returned.
   */
  public List findAdjustmentsByDescription (ItemPriceInfo pItemPriceInfo,
                                            String pDescription) 
  {
    if (isLoggingDebug()) 
    {
      logDebug("findAdjustmentsByDescription started with description: "+pDescription);
    }

    // A null description returns null, not an empty list. A price info without adjustments returns
    // an empty list. pItemPriceInfo must be non-null.
    if (pDescription == null)
    {
      return null;
    }
      
    List returnAdjustments = new ArrayList();
    
    List adjustments = pItemPriceInfo.getAdjustments();
    if (adjustments != null)
    {
      Iterator adjustmentIterator = adjustments.iterator();
      PricingAdjustment pa = null;
      while (adjustmentIterator.hasNext())
      {
        pa = (PricingAdjustment) adjustmentIterator.next();
        if (pDescription.equals(pa.getAdjustmentDescription()))
        {
          returnAdjustments.add(pa);
        }
      }
    }
    
    if (isLoggingDebug()) 
    {
      logDebug("findAdjustmentsByDescription adjustments returned: "+returnAdjustments);
    }

    if (isLoggingDebug()) 
    {
      logDebug("findAdjustmentsByDescription ended");
    }

    return returnAdjustments;
  }

  /**
   * <p>Goes through the given list, pItems, looking for commerce items
   * that are matches to the given commerce item, pItem.  The idea here is
   * simply to get the total quantity of matching items in the list of items
   * passed in.  The match criteria that is currently being used
   * is whether or not the two items have the same product id and sku
   * ids.</p>
   */
  public long getTotalQuantityForBulkPricing(List pItems, CommerceItem pItem) 
  {    
    Iterator itemIterator = pItems.iterator();
    // Items that match pItem are summed, including pItem itself if it is in the list.
    long quantity = 0;
    while (itemIterator.hasNext()) 
    {
      CommerceItem item = (CommerceItem) itemIterator.next();
      
      if (isMatchForBulkPricing(item, pItem)) 
      {
        quantity += item.getQuantity();
      }
    }
    
    return quantity;
  }

  /**
   * Indicates whether or not the two items should be treated together for bulk
   * purchase pricing.
   */
  protected boolean isMatchForBulkPricing(CommerceItem pItem1, CommerceItem pItem2)
  {

    // The reference test treats two null product ids as a match. If exactly one is null, the items
    // do not match; otherwise equals decides. The catalog ref ids follow the same rule below.
    if (pItem1.getAuxiliaryData().getProductId() != pItem2.getAuxiliaryData().getProductId() &&
        ( ( pItem1.getAuxiliaryData().getProductId() == null ||
            pItem2.getAuxiliaryData().getProductId() == null )
          ||
          pItem1.getAuxiliaryData().getProductId().
          equals(pItem2.getAuxiliaryData().getProductId()) == false)) 
    {
      return false;
    }

    if (pItem1.getCatalogRefId() != pItem2.getCatalogRefId() &&
        (( pItem1.getCatalogRefId() == null || pItem2.getCatalogRefId() == null ) ||
         pItem1.getCatalogRefId().equals(pItem2.getCatalogRefId()) == false)) 
    {    
      return false;
    }

    return true;
  }

  /**
   * <p>This method generates a <code>String</code> key that is used by the bulk
   * pricing feature of modelAware pricing engine to keep track of which items have
   * been reprocessed by the pricing engines. Currently this key is generated by
   * concating the product id of the item to it's sku id. The resulting
   * <code>String</code> is returned.</p>
   *
   * <p><b>NOTE: If the product id is null this method will
   * just return <code>"null"</code>.</b></p>
   */
  public Object generateKeyForTieredProcessedItem (CommerceItem pItem)
  {
    
    // Example: product "p1" with sku "s1" gives "p1-s1". Every item with a null product id shares
    // the key "null" whatever its sku, and a null sku gives "p1-null".
    String key = (pItem.getAuxiliaryData().getProductId() == null)?
      "null":
      pItem.getAuxiliaryData().getProductId() + "-" + pItem.getCatalogRefId();
    
    return key;
  }
    
 
  //---------------------------------------------------------------------------
  /**
   * Returns the highest price among the child SKUs of the given product,
   * using the sale price for SKUs on sale and the list price otherwise.
   * Returns 0.0 for a null product.
   * @param pProduct
   */
  public double retrieveHighestChildSKUPrice(RepositoryItem pProduct) {
    double highestPrice = 0d;
    // A null product returns 0.0, and so does a product with no child SKUs or no priced SKU.
    if (pProduct == null) {
      if (isLoggingDebug()) {
        logDebug("retrieveHighestSkuPrice called with null product will return 0.0");
      }
      return highestPrice;
    }

    List  childSKUs = (List) pProduct.getPropertyValue(getChildSKUsPropertyName());
    if (childSKUs != null) {
      for (int i = 0; i < childSKUs.size(); i++) {
        RepositoryItem childSKU = (RepositoryItem) childSKUs.get(i);
        // A missing onSale flag counts as not on sale, so the list price is used. A price property
        // must hold a Double, and SKUs without one are skipped.
        Boolean isOnSale = (Boolean) childSKU.getPropertyValue(ON_SALE);
        Object priceObject = null;
        if (isOnSale == null || !isOnSale) {
          priceObject = childSKU.getPropertyValue(LIST_PRICE);
        } else {
          priceObject = childSKU.getPropertyValue(SALE_PRICE);
        }
        
        if (priceObject != null) {
          double price = ((Double) priceObject).doubleValue();
          if (highestPrice == 0d) {
            highestPrice = price;
          }
          if (price > highestPrice) {
            highestPrice = price;
          }
        }
      }
    }

    return highestPrice;
  }

  //---------------------------------------------------------------------------
  /**
   * Returns the lowest price among the child SKUs of the given product,
   * using the sale price for SKUs on sale and the list price otherwise.
   * Returns 0.0 for a null product.
   * @param pProduct
   */
  public double retrieveLowestChildSKUPrice(RepositoryItem pProduct) {
    double lowestPrice = 0d;
    if (pProduct == null) {
      if (isLoggingDebug()) {
        logDebug("retrieveLowestSkuPrice called with null product will return 0.0");
      }
      return lowestPrice;
    }

    List  childSKUs = (List) pProduct.getPropertyValue(getChildSKUsPropertyName());
    if (childSKUs != null) {
      for (int i = 0; i < childSKUs.size(); i++) {
        RepositoryItem childSKU = (RepositoryItem) childSKUs.get(i);
        // A missing onSale flag counts as not on sale, so the list price is used. A price property
        // must hold a Double, and SKUs without one are skipped.
        Boolean isOnSale = (Boolean) childSKU.getPropertyValue(ON_SALE);
        Object priceObject = null;
        if (isOnSale == null || !isOnSale) {
          priceObject = childSKU.getPropertyValue(LIST_PRICE);
        } else {
          priceObject = childSKU.getPropertyValue(SALE_PRICE);
        }
        
        if (priceObject != null) {
          double price = ((Double) priceObject).doubleValue();
          if (lowestPrice == 0d) {
            lowestPrice= price;
          }
          if (price < lowestPrice) {
            lowestPrice= price;
          }
        }
      }
    }

    return lowestPrice;
  }

  //---------------------------------------------------------------------------
  /**
   *  This method will retrieve both the over all sale price and list price price
   *  lists on a product and return the highest price listed in the list and sales price
   *  list that match the sku within the list and are currently valid.
   **/
  public double retrieveHighestPriceListPrice(RepositoryItem pProduct,
                                              RepositoryItem pPriceList,
                                              RepositoryItem pSalePriceList) 
    throws PriceListException
  {
    // A missing list price list is looked up from the current user's profile. If it is still null,
    // the list prices stay empty.
    if (pPriceList == null) {
      pPriceList = getPriceList(
        ServletUtil.getCurrentUserProfile(),
        getCommercePropertyManager().getPriceListPropertyName(), true, null);
    }

    List listPrices = new Vector();
    List salePrices = new Vector();
    double highestPrice = 0.0d;
    if (pPriceList != null) {
      generatePriceListPrices(pProduct, pPriceList, listPrices);
    }
    
    // A missing sale price list is looked up the same way. Without one, the highest price comes
    // from list prices alone.
    if (pSalePriceList == null) {
      pSalePriceList = getPriceList(
        ServletUtil.getCurrentUserProfile(),
        getCommercePropertyManager().getSalePriceListPropertyName(), false, null);
    }

    if (pSalePriceList != null) {
      generatePriceListPrices(pProduct, pSalePriceList, salePrices);
      highestPrice = findHighestPrice(listPrices, salePrices);
    } else {
      highestPrice = getHighestPrice(listPrices);
    }

    return highestPrice;
  }

  /**
   * Returns the lowest price for a product out of its list and sale prices.
   * @param pProduct a RepositoryItem for a product
   * @param pPriceListRepositoryItem the profiles most recent price list --optional
   * @param pSalePriceListRepositoryItem the profiles most recent sale price list --optional
   * @return the lowest price for the product
   * @throws PriceListException if an error occurs while performing the operation
   */
  
  public double retrieveLowestPriceListPrice(RepositoryItem pProduct, 
                                             RepositoryItem pPriceListRepositoryItem,
                                             RepositoryItem pSalePriceListRepositoryItem)
    throws PriceListException
  {
    RepositoryItem priceList = pPriceListRepositoryItem;

    //IF NO PRICE LIST WAS GIVEN, GET THE PRICE LIST FROM THE PROFILE
    //(FALLING BACK TO THE DEFAULT PRICE LIST) AND GATHER THE PRICES
    //OF THE PRODUCT'S SKUS FROM IT

    if (priceList == null)
    { 
      priceList = getPriceList(ServletUtil.getCurrentUserProfile(),
                               getCommercePropertyManager().getPriceListPropertyName(),
                               true, null);
    }
    
    List listprices = new Vector();
    List saleprices = new Vector();
    double lowestprice = 0.0D;
    
    // With no price list from the argument or the profile, listprices stays empty.
    if (priceList != null)
    {
      generatePriceListPrices(pProduct, priceList, listprices);
    }

    RepositoryItem priceListItem = pSalePriceListRepositoryItem;

    if (priceListItem == null)
    {
      priceListItem = getPriceList(ServletUtil.getCurrentUserProfile(),
                                   getCommercePropertyManager().getSalePriceListPropertyName(),
                                   false,  null);
    }

    if (priceListItem != null)
    {
      generatePriceListPrices(pProduct, priceListItem, saleprices);

      // if there was a sale price item, then find lowest out of both list and 
      // sale prices
      double lowlist = getLowestPrice(listprices);
      double lowsale = getLowestPrice(saleprices);

      // On a tie the sale price is taken. When the sale list holds no prices, lowsale is
      // Double.MAX_VALUE and the list price wins. When neither list holds prices, the result is
      // Double.MAX_VALUE.
      lowestprice = (lowlist >= lowsale) ? lowsale : lowlist;
    }
    else
    { 
      //return the lowest price in the list price list.
      lowestprice = getLowestPrice(listprices);
    }

    return lowestprice;
  }

  /**
   * Adds the prices of the product's child skus from a price list to the given list.
   * @param pProduct a RepositoryItem for a product
   * @param pPriceListRepositoryItem the profiles most recent price list
   * @param pPrices the list the found price items are added to
   */
  protected void generatePriceListPrices(RepositoryItem pProduct, 
                                         RepositoryItem pPriceListRepositoryItem,
                                         List pPrices)
  {
    // Prices are appended to pPrices without clearing it first. A product with no child sku list
    // adds nothing.
    List childSKUs = (List) pProduct.getPropertyValue(getChildSKUsPropertyName());
    
    if (childSKUs != null)
    {
      for (int i = 0;  i < childSKUs.size(); i++) 
      {
        RepositoryItem sku = (RepositoryItem) childSKUs.get(i);
      
        try 
        {
          RepositoryItem price = getPriceListManager().getPrice(pPriceListRepositoryItem,
                                                                pProduct, sku); 
          // A sku with no price in this price list adds nothing.
          if (price != null)
          {
            pPrices.add(price);
          }
        }
        catch (PriceListException pe) 
        {
          // A failure for one sku is logged and the loop goes on with the next one, so pPrices can
          // end up holding prices for only some skus.
          if (isLoggingError())
          {
            String msg =
              ResourceUtils.getMsgResource("cannotGetPriceForProduct",
                                           "atg.commerce.pricing.Resources", sResourceBundle);
            logError(MessageFormat.format(msg, pProduct), pe);
          }
        }
      }
    }
  }              

  /**
   * Returns the highest price out of the list and sale prices, where a sku's
   * sale price takes the place of its list price.
   * @param pListPrices the list price items
   * @param pSalePrices the sale price items
   */
  protected double findHighestPrice(List pListPrices, List pSalePrices)
  {
    // With only one kind of price there is nothing to pair up, so the plain highest of the other
    // list is returned. Both lists empty gives 0.0.
    if (pSalePrices.size() == 0)
    {
      return getHighestPrice(pListPrices);
    }
    if (pListPrices.size() == 0)
    {
      return getHighestPrice(pSalePrices);
    }
    
    RepositoryItem highestpriceitem = null;
    double highestSoFar = 0.0D;
    // Working copies let the loops remove items without changing the caller's lists.
    List workinglistprices = new ArrayList();
    workinglistprices.addAll(pListPrices);
    List workingsaleprices = new ArrayList();
    workingsaleprices.addAll(pSalePrices);

    //THERE WERE BOTH LIST PRICES AND SALE PRICES
    getPriceListManager().getListPricePropertyName();
    String skuIdPropertyName = getPriceListManager().getSkuIdPropertyName();
    String listpriceskuid = null;
    String salepriceskuid = null;

    // List prices are taken highest first, and a sku's sale price stands in for its list price.
    // Example: list prices A=10 and B=8 with a sale price A=6 give 6 after A, then 8 after B, so
    // the result is 8.
    while (workinglistprices.size() > 0)
    {
      highestpriceitem = getHighestPriceItem(workinglistprices);
      // getHighestPriceItem gives null here only when every remaining price is below zero, so the
      // running value is returned as it stands.
      if (highestpriceitem == null)
      {
        return highestSoFar;
      }
      workinglistprices.remove(highestpriceitem);

      Double price = null;
      try
      {
        price = getPriceFromItem(highestpriceitem, 1);
      }
      catch (PricingException pe)
      {
        if (isLoggingError())
        {
          logError(pe);
        }
      }  
      double listprice = 0.0D;
      if (price != null)
      {
        listprice = price.doubleValue();
      }
      // A list price no higher than the running value cannot raise it, so its sale price is not
      // looked up here. That sale item stays in the working copy and is still counted in the last
      // pass.
      if (listprice <= highestSoFar)
      {
        continue;
      }
      boolean foundmatch = false;
      listpriceskuid = (String) highestpriceitem.getPropertyValue(skuIdPropertyName);
      Iterator salepricerator = pSalePrices.iterator();
      while (salepricerator.hasNext())
      {
        RepositoryItem salePriceItem = (RepositoryItem) salepricerator.next();
        salepriceskuid = (String) salePriceItem.getPropertyValue(skuIdPropertyName);
        // A list price pairs with a sale price only when both sku ids are equal or both are null;
        // a null id on just one side never pairs. The scan runs over the caller's full sale list,
        // so a sale item that was already paired can pair again.
        if ((listpriceskuid != null || salepriceskuid == null) &&
            (listpriceskuid == null || salepriceskuid != null) &&
            (listpriceskuid == null && salepriceskuid == null ||
             listpriceskuid.equals(salepriceskuid)))
        {
          foundmatch = true;
          // Removing the item only from the working copy keeps the last pass from counting this
          // sale price a second time.
          workingsaleprices.remove(salePriceItem);

          try
          {
            price = getPriceFromItem(salePriceItem, 1);
          }
          catch (PricingException pe)
          {
            if (isLoggingError())
            {
              logError(pe);
            }
          }
          double priceforsale = 0.0D;
          if (price != null)
          {
            priceforsale = price.doubleValue();
          }
          if (priceforsale > highestSoFar)
          {
            highestSoFar = priceforsale;
          }
          break;
        }
      }
      // This is reached only when listprice is above highestSoFar, so it always raises the running
      // value.
      if (foundmatch == false)
      {
        highestSoFar = listprice;
      }
    }
    // Sale prices whose sku has no list price, or whose list price was skipped above, can still
    // set the highest value here.
    if (workingsaleprices.size() > 0)
    {
      Iterator salepricerator = workingsaleprices.iterator();
      while (salepricerator.hasNext())
      {
        RepositoryItem salePriceItem = (RepositoryItem) salepricerator.next();

        Double price = null;
        try
        {
          price = getPriceFromItem(salePriceItem, 1);
        }
        catch (PricingException pe)
        {
          if (isLoggingError())
          {
            logError(pe);
          }
        }
        double priceforsale = 0.0D;
        if (price != null)
        {
          priceforsale = price.doubleValue();
        }
        if (priceforsale > highestSoFar)
        {
          highestSoFar = priceforsale;
        }
      }
    }
    return highestSoFar;
  }

  /**
   * Returns the highest price from an array of price items.
   * @param pPrices the price items
   */
  protected double getHighestPrice(List pPrices)
  {
    // An empty or null list, or one where no item is picked, gives 0.0.
    double highestPrice = 0.0;

    RepositoryItem highestPriceItem = getHighestPriceItem(pPrices);

    if (highestPriceItem != null)
    {
      Double price = null;
      try
      {
        price = getPriceFromItem(highestPriceItem, 1);
      }
      catch (PricingException pe)
      {
        if (isLoggingError())
        {
          logError(pe);
        }
      }
      if (price != null)
      {
        highestPrice = price.doubleValue();
      }
    }
    return highestPrice;
  }

  /**
   * This method returns the Double price stored in the price item.
   * If no price is found, this returns null.
   *
   * @param pPriceItem the repository price item to get the price for
   * @param pQuantity the quantity of items to get the price for
   *
   * @return the corresponding price Double for the given number of items, or null
   *          if no price is found
   *
   * @exception PricingException if an error occurs while gathering the price
   *
   */
  public Double getPriceFromItem(RepositoryItem pPriceItem, long pQuantity)
    throws PricingException
  {
    // No item price source is passed, so the price comes from the price item alone.
    return getPriceFromItem(null, pPriceItem, pQuantity);
  }
      

  /**
   * This method uses the PriceListManager's {@link PriceListManager#getPriceFromItem getPriceFromItem} method to get the
   * price from the item.
   *
   * @param pItemPriceSource the item price source that may contain a list and/or sale price that
   *        will be used
   * @param pPriceItem the repository price item to get the price for
   * @param pQuantity the quantity of items to get the price for
   *
   * @return the corresponding Double price for the given number of items
   *
   * @exception PricingException if an error occurs while gathering the price
   *
   */
  public Double getPriceFromItem(ItemPriceSource pItemPriceSource, RepositoryItem pPriceItem, long pQuantity)
    throws PricingException
  {
    Double price = null;
    
    // get the price
    PriceListManager manager = getPriceListManager();
     
    // The price list manager takes precedence. The item price source's list price is used only
    // when there is no manager.
    if (manager != null)
    {
      price = manager.getPriceFromItem(pItemPriceSource, pPriceItem, pQuantity);
    }
    else if (pItemPriceSource != null)
    {
      price = pItemPriceSource.getListPrice();
    }
    else 
    {
      // could not find price list manager - get the price directly from
      // the specified item
      price = 
          (Double)pPriceItem.getPropertyValue(LIST_PRICE);
    }
     

    return price;
  }



  /**
   * Returns the highest price item from an array of price items.
   * @param pPrices the price items
   */
  protected RepositoryItem getHighestPriceItem(List pPrices)
  {
    RepositoryItem highItem = null;

    double highestPrice = 0.0;

    if (pPrices != null)
    {
      for (int i = 0; i < pPrices.size(); i++)
      {
        RepositoryItem priceItem = (RepositoryItem) pPrices.get(i);

        Double listprice = null;
        try
        {
          listprice = getPriceFromItem(priceItem, 1);
        }
        catch (PricingException pe)
        {
          if (isLoggingError())
          {
            logError(pe);
          }
        }
        double doublePrice = 0.0D;
        if (listprice != null)
        {
          doublePrice = listprice.doubleValue();
        }
        // Using >= lets a later item win a tie. An item whose price is null or unreadable counts
        // as 0.0 and can still be picked. Null is returned for a null or empty list, or when every
        // price is below zero.
        if (doublePrice >= highestPrice)
        {
          highestPrice = doublePrice;
          highItem = priceItem;
        }
      }
    }
    return highItem;
  }

  /**
   * Returns the lowest price from an array of price items.
   * @param prices the array of all prices found
   */
  protected double getLowestPrice(List prices)
  {
    // Starting at Double.MAX_VALUE means a null or empty list returns Double.MAX_VALUE, not zero.
    double lowestPrice = Double.MAX_VALUE;

    if (prices != null)
    {
      for (int i = 0; i < prices.size(); i++)
      {
        RepositoryItem price = (RepositoryItem) prices.get(i);
        if (price != null)
        {
          Double listprice = null;
          try
          {
            // Prices here are read with a quantity of -1, unlike the quantity of 1 used by the
            // highest-price methods.
            listprice = getPriceFromItem(price, -1);
          }
          catch (PricingException pe)
          {
            if (isLoggingError())
            {
              logError(pe);
            }
          }
          // An item whose price is null or cannot be read counts as 0.0 and so becomes the lowest
          // price.
          double doublePrice = 0.0D;
          if (listprice != null)
          {
            doublePrice = listprice.doubleValue();
          }
          if (doublePrice < lowestPrice)
          {
            lowestPrice = doublePrice;
          }
        }
      }
    }
    return lowestPrice;
  }

  /**
   * Searches the pricing engine services to find which ones have not yet been processed.
   * 
   * @param pProcessedPricingEngines
   *            a List of previously processed PricingEngines
   * @param pCurrentEngine
   *            the current PricingEngine that is being processed
   * @return a List of {@link atg.commerce.pricing.PricingEngine PricingEngine}s that have not yet been processed
   *       Note that this list will not include the pricing service that called this method.
   */
  public List<PricingEngine> getUnprocessedPricingEngines(List<PricingEngineService> pProcessedPricingEngines,
      PricingEngineService pCurrentEngine) 
  {
    // the ordering of the pricing engines does matter: the item pricing engine is processed first,
    // then order, then shipping, then tax.
    PricingEngine[] pricingEngineOrder = {getItemPricingEngine(), getOrderPricingEngine(),
      getShippingPricingEngine(), getTaxPricingEngine()};
    
    // The loop stops at the first engine identical to pCurrentEngine, so only engines earlier in
    // the item, order, shipping, tax order are returned. If pCurrentEngine is none of the four,
    // all four are candidates. A null processed list counts as nothing processed.
    List<PricingEngine> unprocessedEngines = new ArrayList<PricingEngine>();
    
    // iterate over the array of pricing engines
    for (PricingEngine pricingEngine : pricingEngineOrder) {
      // check to see that the engine is not the actual service currently being evaluated
      if (pCurrentEngine == pricingEngine)
        break; // engines from the current one on are not included
      
      // check that this pricingEngine has not been processed
      if ((pProcessedPricingEngines == null) || (!pProcessedPricingEngines.contains(pricingEngine)))
        unprocessedEngines.add(pricingEngine);
    }
    return unprocessedEngines;
  }  
  
   /**
   * Takes a list of {@link atg.commerce.pricing.PricingEngine PricingEngine}s and returns a List of
   * promotions applied by those PricingEngines. 
   * @param pPricingContext
   *            the pricing context
   * @param pUnprocessedPricingEngines
   *            the unprocessed pricing engines
   * @param pCurrentEngine
   *            the current pricing engine
   * @param pExtraParameters
   *            extra parameters passed to getPriceInfoDetails method
   * @return a List of promotions applied by the unprocessed PricingEngines
   */
  protected List<RepositoryItem> getAppliedPromotionsForUnprocessedEngines(PricingContext pPricingContext,
      List<PricingEngine> pUnprocessedPricingEngines, PricingEngineService pCurrentEngine, Map pExtraParameters)
  {
    List<RepositoryItem> appliedPromotions = new ArrayList<RepositoryItem>();
    for (PricingEngine unprocessedPricingEngine : pUnprocessedPricingEngines) {    
      // An engine that is not a PricingEngineService contributes no promotions and is only logged
      // at debug level.
      if (unprocessedPricingEngine instanceof PricingEngineService) {
        PricingEngineService unprocessedPES = (PricingEngineService) unprocessedPricingEngine;
        
         List<AmountInfo> evaluationPriceInfos = unprocessedPES.getPriceInfoDetails(pPricingContext, pExtraParameters);
        
        if (evaluationPriceInfos != null && !evaluationPriceInfos.isEmpty())
        {
          // for all AmountInfos combine all promotions into one List
          List<RepositoryItem> promotions = new ArrayList<RepositoryItem>();
          for (AmountInfo evaluationPriceInfo : evaluationPriceInfos)
          {
            promotions.addAll(unprocessedPES.getAppliedPromotions(evaluationPriceInfo));
          }
          
          if (!promotions.isEmpty()) {
            // Sorting is done per engine, so the result keeps engine order and is sorted only
            // within each engine's own promotions.
            Collections.sort(promotions, unprocessedPES.getPricingModelComparator());
            appliedPromotions.addAll(promotions);
          }
        }
      }
      else {
        //log for developers
        if(isLoggingDebug())
          logDebug("Could not process pricing engine - not instance of PricingEngineService.....");
      }
    }
    return appliedPromotions;
  }
  
  /**
   * Adds an entry to the "extraParameters" Map to disable stacking rule processing in the pricing
   * engine.
   *
   * @param pExtraParameters the Map to add the disableStackingRuleProcessing parameter to. If you pass null,
   *        the returned object will be a Map containing the parameter.
   * @return a Map with the disableStackingRuleProcessing parameter added to it
   **/

  public Map addDisableStackingRuleProcessingParameter(Map pExtraParameters) {
    // The caller's map is changed in place and returned, not copied. A value already stored under
    // this key is left alone, so a caller's explicit setting wins. The other add methods below
    // follow the same rule.
    Map params = pExtraParameters;
    if(params == null)
      params = new HashMap();
    if(!params.containsKey("disableStackingRuleProcessing"))
      params.put("disableStackingRuleProcessing", Boolean.TRUE);
    return params;
  }

  /**
   * Adds an entry to the "extraParameters" Map to disable processing of the maximum number of
   * coupons that may be applied to an order.
   *
   * @param pExtraParameters the Map to add the disableMaxCouponsPerOrderProcessing parameter to.
   *        If you pass null, the returned object will be a Map containing the parameter.
   * @return a Map with the disableMaxCouponsPerOrderProcessing parameter added to it
   **/

  public Map addDisableMaxCouponsPerOrderProcessingParameter(Map pExtraParameters) {
    Map params = pExtraParameters;
    if(params == null)
      params = new HashMap();
    if(!params.containsKey("disableMaxCouponsPerOrderProcessing"))
      params.put("disableMaxCouponsPerOrderProcessing", Boolean.TRUE);
    return params;
  }

  /**
   * Adds an entry to the "extraParameters" Map to disable processing of automatic gift promotions
   * in the order pricing engine.
   *
   * @param pExtraParameters the Map to add the disableAutoGWP parameter to.
   *        If you pass null, the returned object will be a Map containing the parameter.
   * @return a Map with the disableAutoGWP parameter added to it
   **/

  public Map addDisableAutoGWPParameter(Map pExtraParameters) {
    Map params = pExtraParameters;
    if(params == null)
      params = new HashMap();
    if(!params.containsKey("disableAutoGWP"))
      params.put("disableAutoGWP", Boolean.TRUE);
    return params;
  }

  /**
   * Adds an entry to the "extraParameters" Map to disable creation of messages for automatic gift promotions
   * in the order pricing engine.
   *
   * @param pExtraParameters the Map to add the disableGWPMessaging parameter to.
   *        If you pass null, the returned object will be a Map containing the parameter.
   * @return a Map with the disableGWPMessaging parameter added to it
   **/

  public Map addDisableGWPMessaging(Map pExtraParameters) {
    Map params = pExtraParameters;
    if(params == null)
      params = new HashMap();
    if(!params.containsKey("disableGWPMessaging"))
      params.put("disableGWPMessaging", Boolean.TRUE);
    return params;
  }

  /**
   * Adds an entry to the "extraParameters" Map to contain a list of the ItemPriceSource entries to use in the pricing engine.
   *
   * @param pExtraParameters the Map to add the ItemPriceSourceListParam parameter to. If you pass null,
   *        the returned object will be a Map containing the parameter.
   * @param pPricingOverrides the list of item price sources to apply in the pricing engine
   * @return a Map with the ItemPriceSourceListParam parameter added to it
   **/

  public Map addItemPriceSourceParameter(Map pExtraParameters, List pPricingOverrides) {
    Map params = pExtraParameters;
    if(params == null)
      params = new HashMap();
    // The list is stored as given. A list already present under this key is kept even when
    // pPricingOverrides differs.
    if(!params.containsKey("ItemPriceSourceListParam"))
      params.put("ItemPriceSourceListParam", pPricingOverrides);
    return params;
  }

  /**
   * Adds the given discountable map to the "extraParameters" Map.
   *
   * @param pExtraParameters the Map to add the discountableMap parameter to. If you pass null,
   *        the returned object will be a Map containing the parameter.
   * @param pDiscountable the map of discountable flags
   * @return a Map with the discountableMap parameter added to it
   **/

   public Map addDiscountableMapParameter(Map pExtraParameters, Map pDiscountable)
  {
    Map params = pExtraParameters;
    if (params == null)
    {
      params = new HashMap();
    }
    // A discountable map already present is kept, and pDiscountable is then ignored.
    if (!params.containsKey("discountableMap"))
    {
      params.put("discountableMap", pDiscountable);
    }
    return params;
  }

  /**
   * Adds an entry to the "extraParameters" Map in order to bypass the promotion vetoers.
   *
   * @param pExtraParameters the Map to add the DisableVetoing parameter to. If you pass null,
   *        the returned object will be a Map containing the parameter.
   * @return a Map with the DisableVetoing parameter added to it
   **/

  public Map addBypassPromotionVetoersParameter(Map pExtraParameters) {
    Map params = pExtraParameters;
    if(params == null)
      params = new HashMap();
    if(!params.containsKey("DisableVetoing"))
      params.put("DisableVetoing", Boolean.TRUE);
    return params;
  }

  /**
   * Reset the item's current price details to newly created initial details.
   * @param pItem the CommerceItem to change
   * @param pAmount the amount the initial details are created for
   * @param pUserLocale the user's Locale
   * @param pProfile the user's profile
   * @param pDetailsMessage the message to set in the details
   * @throws CommerceException if an error occurred while creating the details
   **/

  public void recreateInitialDetailsForItemMarkedAsFinal(CommerceItem pItem, double pAmount,
                                                         Locale pUserLocale, RepositoryItem pProfile,
                                                         String pDetailsMessage)
    throws CommerceException
  {
    ItemPriceInfo price = pItem.getPriceInfo();
    try {
      // The item's range is generated before the initial details are created.
      getCommerceItemManager().generateRangeForItem(pItem);
      List newDetails = getDetailedItemPriceTools().createInitialDetailedItemPriceInfos(pAmount, price, pItem, null, pUserLocale, pProfile, null, pDetailsMessage);
      // The old details are cleared only after the new ones exist, so an exception from the create
      // step leaves them in place.
      price.getCurrentPriceDetails().clear();
      price.getCurrentPriceDetails().addAll(newDetails);
    } catch(MissingResourceException mre) {
      if(isLoggingError())
        logError(mre);
    }
  }

  /**
   * Returns true if the given CommerceItem is discountable.
   *
   * @param pCommerceItem a CommerceItem
   * @return a boolean indicating whether or not the CommerceItem is discountable.
   */
  public boolean isDiscountableItem(CommerceItem pCommerceItem) throws PricingException {
    RepositoryItem sku = null;
    RepositoryItem productRef = null;
    String productId = "";
    try {
      // A product ref takes precedence over the product id. A ref that is not a RepositoryItem
      // leaves productId at its initial value.
      if(pCommerceItem.getAuxiliaryData().getProductRef() == null) {
        if(pCommerceItem.getAuxiliaryData().getProductId() != null)
          productId = pCommerceItem.getAuxiliaryData().getProductId();
      }
      else if((pCommerceItem.getAuxiliaryData().getProductRef() != null) && (pCommerceItem.getAuxiliaryData().getProductRef() instanceof RepositoryItem))
        productId = ((RepositoryItem)(pCommerceItem.getAuxiliaryData().getProductRef())).getRepositoryId();
      // The sku is passed on only when the catalog ref is a RepositoryItem; otherwise null is
      // passed and only the product's flag can make the item non-discountable.
      if((pCommerceItem.getAuxiliaryData().getCatalogRef() != null) && (pCommerceItem.getAuxiliaryData().getCatalogRef() instanceof RepositoryItem))
        sku = (RepositoryItem)pCommerceItem.getAuxiliaryData().getCatalogRef();
      productRef = getCatalogTools().findProduct(productId);
    }
    catch (RepositoryException e){
      // Repository errors from the product lookup and from the flag check are both wrapped in a
      // PricingException.
      throw new PricingException (e);
    }
    try {
      return(isDiscountableItem(productRef, sku));
    } catch(RepositoryException re) {
      throw new PricingException(re);
    }
  }

  /**
   * This utility method returns true unless the product or SKU is marked as not discountable.
   *
   * @param pProduct a RepositoryItem for a product
   * @param pSku a RepositoryItem for a sku
   * @return true if neither the product nor the sku has a discountable value of false.
   * @throws RepositoryException if an error occurred while interrogating the repository
   **/
  public boolean isDiscountableItem(RepositoryItem pProduct, RepositoryItem pSku)
    throws RepositoryException
  {
    boolean productDiscountable = true;
    boolean skuDiscountable = true;
    
    // A missing discountable property, or a null value in it, counts as discountable. An item is
    // non-discountable only when the product or the sku holds an explicit false.
    if ((pProduct != null) &&
        (pProduct.getItemDescriptor().hasProperty(getDiscountablePropertyName())))
    {
      Boolean discountable =
        (Boolean) pProduct.getPropertyValue(getDiscountablePropertyName());
      if(discountable == null) {
        if(isLoggingDebug())
          logDebug("Product "+pProduct.getRepositoryId()+" has a discountable value of null - assuming true");
      } else {
        productDiscountable = discountable.booleanValue();
      }
    }
    
    if ((pSku != null) &&
        (pSku.getItemDescriptor().hasProperty(getDiscountablePropertyName())))
    {
      Boolean discountable =
        (Boolean) pSku.getPropertyValue(getDiscountablePropertyName());
      if(discountable == null) {
        if(isLoggingDebug())
          logDebug("Sku "+pSku.getRepositoryId()+" has a discountable value of null - assuming true");
      } else {
        skuDiscountable = discountable.booleanValue();
      }
    }
    
    if(isLoggingDebug())
      logDebug("Product "+(pProduct == null ? null : pProduct.getRepositoryId())+" discountable is "+productDiscountable+". "
               +"Sku"+(pSku == null ? null : pSku.getRepositoryId())+" discountable is "+skuDiscountable+".");
    
    return productDiscountable && skuDiscountable;
  }

  /**
   * Get a map of the discountable flags of the order's items.
   * @param pOrder the order to look through
   * @return a Map of discountable booleans keyed off the product
   * and sku repository ids
   */
  public Map getDiscountableMap(Order pOrder)
    throws CommerceException
  {
    Map discountableMap = new HashMap();
    List commerceItems = pOrder.getCommerceItems();
    Iterator itemIterator = commerceItems.iterator();
    while (itemIterator.hasNext())
    {
      CommerceItem ci = (CommerceItem) itemIterator.next();
      String productId = ci.getAuxiliaryData().getProductId();
      String skuId = ci.getCatalogRefId();
      // A true flag on the price info is stored as it is. A false one is checked again against the
      // catalog, which can turn it back to true.
      if (ci.getPriceInfo().getDiscountable()) {
        // The key is the product id and sku id joined with no separator, e.g. "prod1" and "sku2"
        // give "prod1sku2". A later item with the same pair overwrites the earlier entry.
        discountableMap.put(productId + skuId, ci.getPriceInfo().getDiscountable());
      } else {
          try {
              discountableMap.put(productId + skuId, isDiscountableItem(ci));    
          } catch (CommerceException e){
              throw new CommerceException(e);
          }
      }
    }
    return discountableMap;
  }
} // class

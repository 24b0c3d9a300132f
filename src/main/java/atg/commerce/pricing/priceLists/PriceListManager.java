/*
 * Finds, creates and caches price repository items, where a price belongs to a price list and each
 * list may name a base list to fall back on. Single-price lookups go either through
 * getCachedPrice, which reads one of two AbstractCache instances keyed by PriceCacheKey, or
 * through getUncachedPrice, which walks the base chain and asks lookForPrice for one exact match
 * per list. Batch lookups for products or skus walk the same chain with includes queries and write
 * what they find into the unfiltered admin cache under the starting list id. The cache methods
 * share a map from price repository id to every key recorded for that price, so that a repository
 * change reported to propertiesChanged can evict those entries from both caches. Other methods
 * choose a price list from a profile, a site, a context retriever or the configured defaults, and
 * getPriceFromItem turns a found price into an amount by its list, bulk or tiered scheme.
 */
package atg.commerce.pricing.priceLists;

import atg.commerce.multisite.CommerceSitePropertiesManager;
import atg.commerce.pricing.ItemPriceSource;
import atg.commerce.pricing.PricingException;
import atg.commerce.profile.CommerceProfileTools;
import atg.commerce.profile.CommercePropertyManager;
import atg.commerce.util.ContextValueRetriever;
import atg.commerce.util.ContextValueRetrieverArguments;
import atg.core.i18n.LocaleUtils;
import atg.core.util.ResourceUtils;
import atg.multisite.Site;
import atg.multisite.SiteContext;
import atg.multisite.SiteContextManager;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.repository.ItemDescriptorImpl;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.PropertiesChangedEvent;
import atg.repository.PropertiesChangedListener;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryView;
import atg.repository.SortDirectives;
import atg.service.cache.AbstractCache;
import atg.service.dynamo.LangLicense;
import atg.service.idgen.TransientIdGenerator;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves as both the pricing lookup service and a change listener on price items; doStartService
 * registers the listener, and the listener side feeds removeCachedPrice.
 */
public class PriceListManager
  extends GenericService implements PropertiesChangedListener
{
  //----------------------------------------
  /** Class version string */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/PriceListManager.java#2 $$Change: 890057 $";

  //----------------------------------------
  /** Performance monitoring name */
  private static final String PERFORM_MONITOR_NAME = "PriceListManager";


  //----------------------------------------
  // Resource bundle
  private static final String RESOURCE_BUNDLE_NAME = "atg.commerce.pricing.priceLists.Resources";
  
  // Localizable messages are read from this bundle
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME,
    LangLicense.getLicensedDefault());
  
  
  //--------------------------------------------------
  //---------- PRICING SCHEME CONSTANTS --------------
  
  public static int LIST_PRICE = 0;
  
  public static int BULK_PRICE = 1;
  
  public static int TIERED_PRICE = 2;
  
  /**
   * Written into the pricing scheme property by createListPrice and createSubSkuPrice;
   * getPriceFromItem treats this and any scheme other than bulk or tiered as a plain list price.
   */
  public static String LIST_PRICE_STRING = "listPrice";
  
  /**
   * Bulk and tiered are the only two schemes createPriceWithComplexPrice accepts, and the only two
   * for which getPriceFromItem reads quantity levels instead of the single list price.
   */
  public static String BULK_PRICE_STRING =  "bulkPrice";
  
  public static String TIERED_PRICE_STRING =  "tieredPrice";

  public static String PROFILE_PRICE_LIST_PROPERTY_NAME = "priceList";
  
  //--------------------------------------------------
  //------------ PROPERTY NAME CONSTANTS -------------
  
  public static String PRICE_LIST_ITEM_TYPE =  "priceList";
  
  /**
   * Each of these constants only seeds the matching configurable property further down; the
   * lookups call the getters, so a configured value overrides the constant.
   */
  public static String PRICE_ITEM_TYPE =  "price";
  
  public static String COMPLEX_PRICE_ITEM_TYPE =  "complexPrice";
  
  public static String PRICE_LEVEL_ITEM_TYPE =  "priceLevel";
  
  public static String PRICE_LIST_ID_PROPERTY_NAME =  "id";
  
  public static String BASE_PRICE_LIST_PROPERTY_NAME =  "basePriceList";
  
  public static String PRICE_LIST_PROPERTY_NAME =  "priceList";
  
  public static String SALE_PRICE_LIST_PROPERTY_NAME =  "salePriceList";
  
  public static String PRICING_SCHEME_PROPERTY_NAME =  "pricingScheme";
  
  public static String PRODUCT_ID_PROPERTY_NAME =  "productId";
  
  public static String SKU_ID_PROPERTY_NAME =  "skuId";
  
  public static String PARENT_SKU_ID_PROPERTY_NAME =  "parentSkuId";
  
  public static String LIST_PRICE_PROPERTY_NAME =  "listPrice";
  
  public static String COMPLEX_PRICE_PROPERTY_NAME =  "complexPrice";
  
  public static String LOCALE_PROPERTY_NAME =  "locale";
  
  public static String SALE_PRICE_PROPERTY_NAME =  "salePrice";
  
  public static String SALE_COMPLEX_PRICE_PROPERTY_NAME =  "saleComplexPrice";
  
  /**
   * addPriceLevel reads a complex price's level list under this constant itself, so changing
   * complexPriceLevelsPropertyName does not change which property it appends to, while
   * getPriceLevelsFromItem follows the configured name.
   */
  public static String COMPLEX_PRICE_LEVELS_PROPERTY_NAME =  "levels";
  
  public static String QUANTITY_PROPERTY_NAME =  "quantity";
  
  public static String LEVEL_PRICE_PROPERTY_NAME =  "price";
  
  /**
   * Used both as the view that price queries run against and, in doStartService, as the item
   * descriptor name the change listener is attached to.
   */
  public static String PRICE_VIEW_NAME =  "price";
  
  public static String PRICE_LIST_VIEW_NAME =  "priceList";

  // The id generator for the transient price level item descriptor
  protected TransientIdGenerator mTransientPriceLevelIdGenerator;
  public TransientIdGenerator getTransientPriceLevelIdGenerator() {
    return mTransientPriceLevelIdGenerator;
  }
  public void setTransientPriceLevelIdGenerator
    (TransientIdGenerator pTransientIdGenerator) {
    mTransientPriceLevelIdGenerator = pTransientIdGenerator;
  }
  
  
  /**
   * Its property manager is cast to CommercePropertyManager to learn the profile property names
   * for the list and sale price lists; getDefaultPriceList(String) and determinePriceList(profile,
   * site, name) dereference it without a null check, so it has to be set before either runs.
   */
  protected CommerceProfileTools mProfileTools;
  /**
   * Set the CommerceProfileTools used to find the price list property name from the Profile
   **/ 
  public void setProfileTools (CommerceProfileTools pProfileTools) {
    mProfileTools = pProfileTools;
  }

  /**
   * Returns the CommerceProfileTools set on the PriceListManager
   **/ 
  public CommerceProfileTools getProfileTools() {
    return mProfileTools;
  }
  
  
  /**
   * The cache used for single price lookups, where prices may be filtered.
   **/ 
  private AbstractCache mPriceCache;
  /**
   * The filtered cache read by the single-price getPrice overloads; propertiesChanged ignores
   * every event while this is null.
   */
  public void setPriceCache (AbstractCache pPriceCache) {
    mPriceCache = pPriceCache;
  }
  public AbstractCache getPriceCache() {
    return mPriceCache;
  }
  

  /**
   * This cache is the one used if we request that an unfiltered item is returned (true in all 
   * cases except a single price get)
   **/ 
  private AbstractCache mAdminPriceCache;
  /**
   * Optional; when left null, getAdminPriceCache answers with the price cache instead.
   */
  public void setAdminPriceCache (AbstractCache pAdminPriceCache) {
    mAdminPriceCache = pAdminPriceCache;
  }
  public AbstractCache getAdminPriceCache() {
    // Falling back to the price cache means both getters can return the same object, which is why
    // removeCachedPrice and doStartService compare the two caches by identity.
    AbstractCache cache = mAdminPriceCache;
    if (cache == null) {
      cache = getPriceCache();
    }
    return cache;
  }

  /**
   * Default for the getPrice, getProductPrices and getSkuPrices overloads that take no explicit
   * cache flag, and for isItemInPriceList.
   */
  private boolean mUseCache = true;
  public void setUseCache (boolean pUseCache) {
    mUseCache = pUseCache;
  }
  public boolean isUseCache() {
    return mUseCache;
  }

    
  
  
  //--------------------------------------------------
  
  private boolean mAutomaticallyUseDefaultPriceList = true;
  /**
   * Loaded lazily from mDefaultPriceListId by getDefaultPriceList and cleared whenever a new id is
   * set, so the list item is fetched again on the next access.
   */
  private RepositoryItem mDefaultPriceList;
  private String mDefaultPriceListId;
  /**
   * Same lazy pairing as the default list, driven by mDefaultSalePriceListId and
   * getDefaultSalePriceList.
   */
  private RepositoryItem mDefaultSalePriceList;
  private String mDefaultSalePriceListId;

  public void setAutomaticallyUseDefaultPriceList(boolean pAutomaticallyUseDefaultPriceList) {
    mAutomaticallyUseDefaultPriceList = pAutomaticallyUseDefaultPriceList;
  }
  /**
   * Read only by the two-argument getPriceList(profile, property); the three-argument form and
   * determinePriceList take no notice of it.
   */
  public boolean isAutomaticallyUseDefaultPriceList() {
    return mAutomaticallyUseDefaultPriceList;
  }

  public String getDefaultPriceListId() {
    return mDefaultPriceListId;
  }
  
  public void setDefaultPriceListId(String pDefaultPriceListId) {
    mDefaultPriceListId = pDefaultPriceListId;
    // Dropping the cached item forces getDefaultPriceList to load the list for the new id on its
    // next call instead of returning the old one.
    mDefaultPriceList = null;
  }

  public RepositoryItem getDefaultPriceList() {
    // A null result or a logged PriceListException leaves the field null, so each later call tries
    // the repository again until a list is loaded; with no id configured nothing is looked up.
    if ((mDefaultPriceList == null) && (mDefaultPriceListId != null)) {
      try {
        mDefaultPriceList = getPriceList(mDefaultPriceListId);
      }
      catch (PriceListException exc) {
        if (isLoggingError())
          logError(exc);
      }
    }
    // Null when no id is configured or the list could not be loaded.
    return mDefaultPriceList;
  }
  
  /**
   * Will return the Default Price List or Default Sale Price List depending on the given property name.
   **/ 
  public RepositoryItem getDefaultPriceList(String pPropertyName)
    {
      // The requested name is matched against the property manager's list and sale price list
      // names; for example, passing the sale price list property name returns
      // getDefaultSalePriceList(), and any name matching neither yields null rather than a
      // default.
      CommercePropertyManager cpm = (CommercePropertyManager)getProfileTools().getPropertyManager();
      // A null property name throws NullPointerException here, since equals is called on the
      // argument.
      if(pPropertyName.equals(cpm.getPriceListPropertyName())) {
        return getDefaultPriceList();
      }
      else if(pPropertyName.equals(cpm.getSalePriceListPropertyName())) {
        return getDefaultSalePriceList();
      }
      else 
        return null;
    }
  
  public String getDefaultSalePriceListId() {
    return mDefaultSalePriceListId;
  }
  
  public void setDefaultSalePriceListId(String pDefaultSalePriceListId) {
    mDefaultSalePriceListId = pDefaultSalePriceListId;
    // Clearing the cached sale list forces getDefaultSalePriceList to reload it for the new id.
    mDefaultSalePriceList = null;
  }

  public RepositoryItem getDefaultSalePriceList() {
    // Mirrors getDefaultPriceList: a failed or empty load leaves the field null and is retried on
    // the next call.
    if ((mDefaultSalePriceList == null) && (mDefaultSalePriceListId != null)) {
      try {
        mDefaultSalePriceList = getPriceList(mDefaultSalePriceListId);
      }
      catch (PriceListException exc) {
        if (isLoggingError())
          logError(exc);
      }
    }
    return mDefaultSalePriceList;
  }
  
  //--------------------------------------------------
  
  private MutableRepository mPriceListRepository;

  /**
   * Every create, query and lookup in this class goes through this repository, and doStartService
   * refuses to start while it is null.
   */
  public void setPriceListRepository(MutableRepository pPriceListRepository) {
    mPriceListRepository = pPriceListRepository;
  }
  public MutableRepository getPriceListRepository() {
    return mPriceListRepository;
  }
  
  //--------------------------------------------------
  
  private String mPriceListItemType = PRICE_LIST_ITEM_TYPE;

  public void setPriceListItemType(String pPriceListItemType) {
    mPriceListItemType = pPriceListItemType;
  }
  /**
   * Used to create, load and query price list items by type.
   */
  public String getPriceListItemType() {
    return mPriceListItemType;
  }
  
  //--------------------------------------------------
  
  private String mPriceItemType = PRICE_ITEM_TYPE;

  public void setPriceItemType(String pPriceItemType) {
    mPriceItemType = pPriceItemType;
  }
  /**
   * Price items built by the create methods use this type, while price queries run against the
   * price view name instead.
   */
  public String getPriceItemType() {
    return mPriceItemType;
  }
  
  //--------------------------------------------------
  
  private String mComplexPriceItemType = COMPLEX_PRICE_ITEM_TYPE;

  public void setComplexPriceItemType(String pComplexPriceItemType) {
    mComplexPriceItemType = pComplexPriceItemType;
  }
  /**
   * Item type used by both createComplexPrice overloads and by getComplexPrice.
   */
  public String getComplexPriceItemType() {
    return mComplexPriceItemType;
  }
  
  //--------------------------------------------------
  
  private String mPriceLevelItemType = PRICE_LEVEL_ITEM_TYPE;

  public void setPriceLevelItemType(String pPriceLevelItemType) {
    mPriceLevelItemType = pPriceLevelItemType;
  }
  /**
   * Fallback type for createPriceLevel when it receives a null type.
   */
  public String getPriceLevelItemType() {
    return mPriceLevelItemType;
  }
  
  //--------------------------------------------------
  
  private boolean mUseBasePriceList = true;

  /**
   * When false, getUncachedPrice stops after the first price list; getPriceAdmin and the batch
   * product and sku lookups walk the base chain without consulting this flag.
   */
  public void setUseBasePriceList(boolean pUseBasePriceList) {
    mUseBasePriceList = pUseBasePriceList;
  }
  public boolean isUseBasePriceList() {
    return mUseBasePriceList;
  }
  
  //--------------------------------------------------
  
  private boolean mIgnoreProductFirst = true;

  /**
   * Sets the query order in getUncachedPrice: true tries the sku-only match before product plus
   * sku, false tries product plus sku first.
   */
  public void setIgnoreProductFirst(boolean pIgnoreProductFirst) {
    mIgnoreProductFirst = pIgnoreProductFirst;
  }
  public boolean isIgnoreProductFirst() {
    return mIgnoreProductFirst;
  }
  
  //--------------------------------------------------
  
  private boolean mUseSkuOnly = false;

  /**
   * Enables a final sku-only lookup with no parent sku in getUncachedPrice, after every other
   * match in the same list has failed.
   */
  public void setUseSkuOnly(boolean pUseSkuOnly) {
    mUseSkuOnly = pUseSkuOnly;
  }
  public boolean isUseSkuOnly() {
    return mUseSkuOnly;
  }

  //--------------------------------------------------
  
  private String mPriceListIdPropertyName = PRICE_LIST_ID_PROPERTY_NAME;

  /**
   * Read from a price list item to get the id used in cache keys by the getPrice overloads that
   * take an item, and followed as a nested property in the id-based batch queries.
   */
  public void setPriceListIdPropertyName(String pPriceListIdPropertyName) {
    mPriceListIdPropertyName = pPriceListIdPropertyName;
  }
  public String getPriceListIdPropertyName() {
    return mPriceListIdPropertyName;
  }
  
  //--------------------------------------------------
  
  private String mBasePriceListPropertyName = BASE_PRICE_LIST_PROPERTY_NAME;

  public void setBasePriceListPropertyName(String pBasePriceListPropertyName) {
    mBasePriceListPropertyName = pBasePriceListPropertyName;
  }
  /**
   * Read on each price list to find the next list in the fallback chain, and queried by both
   * descendant lookups to find lists built on a given one.
   */
  public String getBasePriceListPropertyName() {
    return mBasePriceListPropertyName;
  }
  
  //--------------------------------------------------
  
  private String mPriceListPropertyName = PRICE_LIST_PROPERTY_NAME;

  public void setPriceListPropertyName(String pPriceListPropertyName) {
    mPriceListPropertyName = pPriceListPropertyName;
  }
  /**
   * Names the reference from a price to its price list; lookForPrice compares it against a price
   * list item, while the batch queries follow it down to the list's id.
   */
  public String getPriceListPropertyName() {
    return mPriceListPropertyName;
  }
  
  //--------------------------------------------------
  
  String mSalePriceListPropertyName = SALE_PRICE_LIST_PROPERTY_NAME;
  public void setSalePriceListPropertyName(String pSalePriceListPropertyName) {
    mSalePriceListPropertyName = pSalePriceListPropertyName;
  }
  public String getSalePriceListPropertyName() {
    return mSalePriceListPropertyName;
  }
  
  //--------------------------------------------------
  
  private String mPricingSchemePropertyName = PRICING_SCHEME_PROPERTY_NAME;
  
  public void setPricingSchemePropertyName(String pPricingSchemePropertyName) {
    mPricingSchemePropertyName = pPricingSchemePropertyName;
  }
  /**
   * Holds the scheme string that getPriceFromItem branches on when no price source is given.
   */
  public String getPricingSchemePropertyName() {
    return mPricingSchemePropertyName;
  }
  
  //--------------------------------------------------
  
  private String mProductIdPropertyName = PRODUCT_ID_PROPERTY_NAME;

  public void setProductIdPropertyName(String pProductIdPropertyName) {
    mProductIdPropertyName = pProductIdPropertyName;
  }
  /**
   * Product, sku and parent sku ids together identify a price within a list; lookForPrice always
   * constrains all three, treating a null id as requiring an empty property.
   */
  public String getProductIdPropertyName() {
    return mProductIdPropertyName;
  }
  
  //--------------------------------------------------
  
  private String mSkuIdPropertyName = SKU_ID_PROPERTY_NAME;

  public void setSkuIdPropertyName(String pSkuIdPropertyName) {
    mSkuIdPropertyName = pSkuIdPropertyName;
  }
  public String getSkuIdPropertyName() {
    return mSkuIdPropertyName;
  }
  
  //--------------------------------------------------
  
  private String mParentSkuIdPropertyName = PARENT_SKU_ID_PROPERTY_NAME;

  public void setParentSkuIdPropertyName(String pParentSkuIdPropertyName) {
    mParentSkuIdPropertyName = pParentSkuIdPropertyName;
  }
  public String getParentSkuIdPropertyName() {
    return mParentSkuIdPropertyName;
  }
  
  //--------------------------------------------------
  
  private String mListPricePropertyName = LIST_PRICE_PROPERTY_NAME;

  public void setListPricePropertyName(String pListPricePropertyName) {
    mListPricePropertyName = pListPricePropertyName;
  }
  /**
   * Read by getPriceFromItem for list-scheme prices when no price source is given, and cast there
   * to Double.
   */
  public String getListPricePropertyName() {
    return mListPricePropertyName;
  }
  
  //--------------------------------------------------
  
  private String mComplexPricePropertyName = COMPLEX_PRICE_PROPERTY_NAME;

  public void setComplexPricePropertyName(String pComplexPricePropertyName) {
    mComplexPricePropertyName = pComplexPricePropertyName;
  }
  /**
   * Points from a price to the complex price whose levels hold the bulk or tiered amounts.
   */
  public String getComplexPricePropertyName() {
    return mComplexPricePropertyName;
  }
  
  //--------------------------------------------------
  
  private String mSalePricePropertyName = SALE_PRICE_PROPERTY_NAME;

  public void setSalePricePropertyName(String pSalePricePropertyName) {
    mSalePricePropertyName = pSalePricePropertyName;
  }
  /**
   * Written by setSaleListPrice and, through it, setSaleSubSkuPrice.
   */
  public String getSalePricePropertyName() {
    return mSalePricePropertyName;
  }
  
  //--------------------------------------------------
  
  private String mSaleComplexPricePropertyName = SALE_COMPLEX_PRICE_PROPERTY_NAME;

  public void setSaleComplexPricePropertyName(String pSaleComplexPricePropertyName) {
    mSaleComplexPricePropertyName = pSaleComplexPricePropertyName;
  }
  /**
   * Written by both setSaleComplexPrice overloads.
   */
  public String getSaleComplexPricePropertyName() {
    return mSaleComplexPricePropertyName;
  }
  
  //--------------------------------------------------
  
  private String mComplexPriceLevelsPropertyName = COMPLEX_PRICE_LEVELS_PROPERTY_NAME;

  public void setComplexPriceLevelsPropertyName(String pComplexPriceLevelsPropertyName) {
    mComplexPriceLevelsPropertyName = pComplexPriceLevelsPropertyName;
  }
  /**
   * Read by getPriceLevelsFromItem to reach a complex price's level list.
   */
  public String getComplexPriceLevelsPropertyName() {
    return mComplexPriceLevelsPropertyName;
  }
  
  //--------------------------------------------------
  
  private String mQuantityPropertyName = QUANTITY_PROPERTY_NAME;

  public void setQuantityPropertyName(String pQuantityPropertyName) {
    mQuantityPropertyName = pQuantityPropertyName;
  }
  /**
   * Each level pairs a quantity, cast to Long, with a level price, cast to Double, both in
   * getPriceFromItem and in the sorting comparator.
   */
  public String getQuantityPropertyName() {
    return mQuantityPropertyName;
  }
  
  //--------------------------------------------------
  
  private String mLevelPricePropertyName = LEVEL_PRICE_PROPERTY_NAME;

  public void setLevelPricePropertyName(String pLevelPricePropertyName) {
    mLevelPricePropertyName = pLevelPricePropertyName;
  }
  public String getLevelPricePropertyName() {
    return mLevelPricePropertyName;
  }
  
  //--------------------------------------------------
  
  private String mPriceListViewName = PRICE_LIST_VIEW_NAME;

  public void setPriceListViewName(String pPriceListViewName) {
    mPriceListViewName = pPriceListViewName;
  }
  /**
   * View queried by getDescendantPriceLists and getFirstDescendantPriceLists.
   */
  public String getPriceListViewName() {
    return mPriceListViewName;
  }
  
  //--------------------------------------------------
  
  private String mPriceViewName = PRICE_VIEW_NAME;

  public void setPriceViewName(String pPriceViewName) {
    mPriceViewName = pPriceViewName;
  }
  /**
   * View queried for prices by every price query here; doStartService also looks up an item
   * descriptor under this name to attach the listener.
   */
  public String getPriceViewName() {
    return mPriceViewName;
  }
  
  private String mLocalePropertyName = LOCALE_PROPERTY_NAME;

  /**
   * getPriceListLocale returns null for every list while this is set to null.
   */
  public void setLocalePropertyName(String pLocalePropertyName) {
    mLocalePropertyName = pLocalePropertyName;
  }
  public String getLocalePropertyName() {
    return mLocalePropertyName;
  }
  
  
  /** The context retriever used to find the price list.*/
  private ContextValueRetriever mContextValueRetriever;
  /**
   * determinePriceList(arguments, name) calls the retriever without a null check, so it has to be
   * configured before price lists are determined through context.
   */
  public ContextValueRetriever getContextValueRetriever() {
    return mContextValueRetriever;
  }
  public void setContextValueRetriever(ContextValueRetriever pContextValueRetriever) {
    mContextValueRetriever = pContextValueRetriever;
  }
  /**
   * The site properties manager that names the site's default list and sale price list properties.
   */
  private CommerceSitePropertiesManager mCommerceSitePropertiesManager;
  /**
   * When null, determinePriceList(profile, site, name) leaves the site property name unset on the
   * retriever arguments.
   */
  public CommerceSitePropertiesManager getCommerceSitePropertiesManager() {
    return mCommerceSitePropertiesManager;
  }
  public void setCommerceSitePropertiesManager(CommerceSitePropertiesManager pCommerceSitePropertiesManager) {
    mCommerceSitePropertiesManager = pCommerceSitePropertiesManager;
  }
  
  /**
   * @dynamo
   * Set the pricing filter adapter.
   */
  private PriceFilterAdapter mPriceFilterAdapter;
  /**
   * When set, uncached single-price lookups are filtered and filtered-cache keys come from the
   * adapter; doStartService then requires a separate admin cache that ignores the adapter.
   */
  public void setPriceFilterAdapter(PriceFilterAdapter pPriceFilterAdapter) {
    mPriceFilterAdapter = pPriceFilterAdapter;
  }
  public PriceFilterAdapter getPriceFilterAdapter() {
    return mPriceFilterAdapter;
  }
  
  
  
  
  //--------------------------------------------------
  
  /**
   * Calls createItem on the PriceList repository, using the price list item type.
   * 
   * @return returns the new price list item.
   * 
   * @throws PriceListException Thrown if the Repository throws an exception 
   * calling createItem
   */
   
  public RepositoryItem createPriceList () throws PriceListException
  {
      // Unlike createListPrice, no addItem call follows, so the returned list is left for the
      // caller to add to the repository.
      String priceListType = getPriceListItemType();
      try {
      	return getPriceListRepository().createItem(priceListType);
      }
      catch (RepositoryException exc) {
        // Repository failures are wrapped so callers handle only PriceListException.
        throw new PriceListException(exc);
      }
  }
  
  
  
  /**
   * Returns a price list version.  If the profile version is null, will return a default
   * price list version, if one has been set. **/
  public RepositoryItem getPriceList (RepositoryItem pProfile, String pProfilePropertyName) throws PriceListException
  {
    // Delegates with the configured automatic-default flag as the third argument.
    return getPriceList(pProfile, pProfilePropertyName, isAutomaticallyUseDefaultPriceList());
  }
  
  /**
   * Returns a price list version.  If the profile version is null, will return a default
   * price list version, if one has been set. **/
  public RepositoryItem getPriceList (RepositoryItem pProfile, String pProfilePropertyName, boolean pUseDefaultPriceList) throws PriceListException
  {
	// Each timed method pairs startOperation with exactly one endOperation or cancelOperation;
	// perfCancelled records that the pair has been closed so the finally block never ends an
	// operation already closed on an error path.
	String perfName = "getPriceList(profile,property,priceList)";
  PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
  boolean perfCancelled = false;
		try {    
    RepositoryItem priceList = null;
    // A null profile, or one whose item descriptor lacks the property, leaves priceList null so
    // the default can apply.
    if (pProfile != null) {
      try {
        // Checking hasProperty first avoids asking the profile for a property its descriptor does
        // not define.
        if (pProfile.getItemDescriptor().hasProperty(pProfilePropertyName)) {
          priceList  = (RepositoryItem)pProfile.getPropertyValue(pProfilePropertyName);
        }
      }
      catch (RepositoryException re) {
        if (isLoggingError()) {
          logError(re);
        }
      }
    }

     // The default is looked up under the same property name, so a sale price list property yields
     // the default sale price list and an unrecognized name yields null even with defaults on.
     if ((priceList == null) && pUseDefaultPriceList) {
      if (isLoggingDebug())
        logDebug("Profile.priceList is null, use defaultPriceList.");
      priceList  = getDefaultPriceList(pProfilePropertyName);
    }
    return priceList;
		}
		finally {
		  // The finally block runs on every return; a PerfStackMismatchException from an
		  // unbalanced monitor stack is only logged so it never masks the result.
		  try {
		    if (!perfCancelled) {
		      PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
		      perfCancelled = true;
		    }
		  }
		  catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
		  }
		}
  }
  
  
  
  //-------------------------------------
  /** Returns a Collection of RepositoryItems.  Will return null if there are no price list versions
  **/
  public Collection getPriceLists()
    throws PriceListException
    {
      // Delegates to the ranged overload with start 0, end -1 and no sort directives; the result
      // is null rather than empty when the view returns no array.
      return getPriceLists(0, -1, null);
    }
      
  /**
   * Will return all PriceListVersion's, sorted according to the sort 
   * directives supplied in the parameter.  Will return a collection of 
   * repository items, and will return null if there are no PriceListVersion
   * objects in the Repository.
  */
  public Collection getPriceLists(int pStartingIndex, int pEndingIndex,
                                  SortDirectives pSortDirectives)
    throws PriceListException
    {
	String perfName = "getPriceLists()";
	PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
	boolean perfCancelled = false;
	try {
      String priceListType = getPriceListItemType();
      try {
        // An unconstrained query over the price list item type matches every price list, and the
        // range and sort arguments are handed straight to executeQuery.
        RepositoryView priceListView = getPriceListRepository().getView(priceListType);
        QueryBuilder qb = priceListView.getQueryBuilder();
        Query query = qb.createUnconstrainedQuery();
        RepositoryItem[] items = priceListView.executeQuery(query,
                                                            pStartingIndex,
                                                            pEndingIndex,
                                                            pSortDirectives);
        Collection listCollection = null;
        if (items != null) {
          // Arrays.asList wraps the array as a fixed-size list, so callers cannot add to or remove
          // from the returned collection.
          listCollection = Arrays.asList(items);
        }
        return listCollection;
      }
      catch (RepositoryException exc) {
		// On failure the monitor operation is cancelled instead of ended, and perfCancelled stops
		// the finally block from closing it a second time.
		try {
          if (!perfCancelled) {
          	PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          	perfCancelled = true;
          }
		}
	    catch (PerfStackMismatchException psm) {
                if (isLoggingWarning()) {
                    logWarning(psm);
                }
	    }
        // The original repository exception travels inside the PriceListException.
        throw new PriceListException(exc);
      }
	}
	finally {
	  try {
	    if (!perfCancelled) {
		    PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
		    perfCancelled = true;
	    }
	  }
	  catch (PerfStackMismatchException e) {
            if (isLoggingWarning()) {
              logWarning(e);
            }
	  }
	}
    }


/** Returns the total number of PriceListVersion objects.  Returns 0 if none.
  */

    public int getPriceListsCount() throws PriceListException
    {
      // Runs the same unconstrained query as getPriceLists but has the repository count the
      // matches instead of loading items; this method opens no monitor operation.
      String priceListType = getPriceListItemType();
      try {
        RepositoryView priceListView = getPriceListRepository().getView(priceListType);
        QueryBuilder qb = priceListView.getQueryBuilder();
        Query query = qb.createUnconstrainedQuery();
        return priceListView.executeCountQuery(query);
      }
      catch (RepositoryException exc) {
        throw new PriceListException(exc);
      }
    }

  public RepositoryItem getPriceList(String pId) throws PriceListException {

	// The debug log runs before the null check, so a lookup with a null id is still logged before
	// returning null.
	String perfName = "getPriceList(id)";
	PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
	boolean perfCancelled = false;
	try {

      String priceListType = getPriceListItemType();
      if (isLoggingDebug())
        logDebug ("Searching for price list with id="+pId+"; type="+priceListType);

      // no price list for a null id
      if (pId == null) {
        return null;
      }

      try {
        // Whatever getItem returns is passed through unchanged, which can be null;
        // getSkuPricesNoExpansion checks for that case.
        RepositoryItem item = getPriceListRepository().getItem(pId, priceListType);
        if (isLoggingDebug())
          logDebug ("PriceList found: "+item+" from id="+pId+"; type="+priceListType);
        return item;
      }
      catch (RepositoryException exc) {
		try {
          if (!perfCancelled) {
          	PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          	perfCancelled = true;
          }
		}
	    catch (PerfStackMismatchException psm) {
                if (isLoggingWarning()) {
                    logWarning(psm);
                }
	    }
        throw new PriceListException(exc);
      }
	}
	finally {
	  try {
	    if (!perfCancelled) {
		PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
		perfCancelled = true;
	    }
	  }
	  catch (PerfStackMismatchException e) {
            if (isLoggingWarning()) {
              logWarning(e);
            }
	  }
	}
  }

  /**
   * createPrice
   *
   * this method creates a new price.
   *
   * @returns Price a newly created price that has the proper
   * pricing scheme.  the price.skuId, price.productId, and
   * price.listPrice are not yet set.
   */


  public RepositoryItem createPrice (RepositoryItem pPriceList, String pPricingScheme) throws PriceListException
  {
	// Only the pricing scheme is set: the new item is neither linked to the given price list nor
	// added to the repository here, so the caller sets the remaining properties and adds it.
	String perfName = "createPrice(priceList,pricingScheme)";
	PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
	boolean perfCancelled = false;
	try {

      String priceType = getPriceItemType();
      MutableRepositoryItem item;
      try {
        item = getPriceListRepository().createItem( priceType );
        item.setPropertyValue( getPricingSchemePropertyName(), pPricingScheme );
      }
      catch (RepositoryException exc) {
		try {
          if (!perfCancelled) {
          	PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          	perfCancelled = true;
          }
		}
	    catch (PerfStackMismatchException psm) {
                if (isLoggingWarning()) {
                    logWarning(psm);
                }
	    }
        throw new PriceListException(exc);
      }

      return item;
	}
	finally {
    try {
	      if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
	    }
    }
    catch (PerfStackMismatchException e) {
              if (isLoggingWarning()) {
                logWarning(e);
              }
    }
	}
  }

  /**
   * Creates a new price with the pricing scheme, product id and sku id set.
   *
   * @returns Price a newly created price
   */
  public RepositoryItem createPrice(RepositoryItem pPriceList, String pPricingScheme, 
                                    String pProductId, String pSkuId) 
    throws PriceListException
  {

	// Sets scheme, product id and sku id but, like the two-argument form, makes no link to the
	// price list and no addItem call.
	String perfName = "createPrice(pricelist,pricingScheme,productid,skuid)";
	PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
	boolean perfCancelled = false;
	try {
      String priceType = getPriceItemType();
      
      MutableRepositoryItem item;
      try {
        item = getPriceListRepository().createItem(priceType);
        item.setPropertyValue(getPricingSchemePropertyName(), pPricingScheme);
        item.setPropertyValue(getProductIdPropertyName(), pProductId);
        item.setPropertyValue(getSkuIdPropertyName(), pSkuId);
      }
      catch (RepositoryException exc) {
		try {
          if (!perfCancelled) {
          	PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          	perfCancelled = true;
          }
		    }
		    catch (PerfStackMismatchException psm) {
                if (isLoggingWarning()) {
                    logWarning(psm);
                }
		    }
        throw new PriceListException(exc);
      }
      
      return item;
	}
	finally {
    try {
	    if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
	    }
    }
    catch (PerfStackMismatchException e) {
              if (isLoggingWarning()) {
                logWarning(e);
              }
    }
	}
  }

  
  /**
   * createListPrice
   *
   * this method creates a new price only for the 'list price'
   * pricing scheme.  it copies the price list, product id, sku id,
   * and list price correctly into the new price, along with
   * setting the proper pricing scheme
   *
   * @returns RepositoryItem - the newly created list price
   */
  public RepositoryItem createListPrice(RepositoryItem pPriceList, String pProductId, String pSkuId,
                                        double pListPrice) 
    throws PriceListException {

	// Builds and stores a list-scheme price in one step; addItem runs after all five properties
	// are set, so the stored item is complete when lookups can first see it.
	String perfName = "createListPrice";
	PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
	boolean perfCancelled = false;
	try {

      String priceType = getPriceItemType();
      MutableRepositoryItem item;
      try {
        item = getPriceListRepository().createItem(priceType);
        item.setPropertyValue(getPricingSchemePropertyName(), LIST_PRICE_STRING);
        item.setPropertyValue(getProductIdPropertyName(), pProductId);
        item.setPropertyValue(getSkuIdPropertyName(), pSkuId);
        // The primitive is boxed as a Double, the type getPriceFromItem later casts the list price
        // property to.
        item.setPropertyValue(getListPricePropertyName(), new Double(pListPrice));
        item.setPropertyValue(getPriceListPropertyName(), pPriceList);
        // A RepositoryException from addItem takes the same cancel-and-wrap path as one from
        // createItem.
        getPriceListRepository().addItem(item);
      }
      catch (RepositoryException exc) {
		try {
          if (!perfCancelled) {
          	PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          	perfCancelled = true;
          }
		}
	    catch (PerfStackMismatchException psm) {
                if (isLoggingWarning()) {
                    logWarning(psm);
                }
	    }
        throw new PriceListException(exc);
      }      

      return item;
	}
	finally {
	  try {
	    if (!perfCancelled) {
		PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
		perfCancelled = true;
	    }
	  }
	  catch (PerfStackMismatchException e) {
                    if (isLoggingWarning()) {
                      logWarning(e);
                    }
	  }
	}
  }


  
  /**
   * createSubSkuPrice
   *
   * this method creates a new price only for the 'list price'
   * pricing scheme.  it copies the price list, product id, sku id,
   * parent sku id and list price correctly into the new price, along with
   * setting the proper pricing scheme
   *
   * @returns RepositoryItem - the newly created list price
   */
  public RepositoryItem createSubSkuPrice(RepositoryItem pPriceList, 
          String pProductId, String pSkuId, String pParentSkuId, double pListPrice) 
    throws PriceListException {

	// Same as createListPrice plus the parent sku id, which lookForPrice and the expanded sku
	// query match on.
	String perfName = "createSubSkuPrice";
	PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
	boolean perfCancelled = false;
	try {

      String priceType = getPriceItemType();
      MutableRepositoryItem item;
      try {
        item = getPriceListRepository().createItem(priceType);
        item.setPropertyValue(getPricingSchemePropertyName(), LIST_PRICE_STRING);
        item.setPropertyValue(getProductIdPropertyName(), pProductId);
        item.setPropertyValue(getSkuIdPropertyName(), pSkuId);
        // A price carrying a parent sku id is found only by lookups that pass that parent id; the
        // product-only and sku-only fallbacks require the parent to be null.
        item.setPropertyValue(getParentSkuIdPropertyName(), pParentSkuId);
        item.setPropertyValue(getListPricePropertyName(), new Double(pListPrice));
        item.setPropertyValue(getPriceListPropertyName(), pPriceList);
        getPriceListRepository().addItem(item);
      }
      catch (RepositoryException exc) {
		try {
          if (!perfCancelled) {
          	PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          	perfCancelled = true;
          }
		}
	    catch (PerfStackMismatchException psm) {
                if (isLoggingWarning()) {
                    logWarning(psm);
                }
	    }
        throw new PriceListException(exc);
      }      

      return item;
	}
	finally {
	  try {
	    if (!perfCancelled) {
		PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
		perfCancelled = true;
	    }
	  }
	  catch (PerfStackMismatchException e) {
                      if (isLoggingWarning()) {
                        logWarning(e);
                      }
	  }
	}
  }
  
  /**
   * createPriceWithComplexPrice
   *
   * this method creates a complex price for the bulk or tiered
   * pricing schemes.  the overall price for the price object has a
   * pricing scheme, but the different prices in the price levels
   * field each have their own price.
   * <p>
   * @returns Price a newly created price that has the appropriate
   * fields set for complex prices.
   */      

  
  public RepositoryItem createPriceWithComplexPrice(RepositoryItem pPriceList,
                                                 String pProductId,
                                                 String pSkuId,
                                                 List pLevelQuantities,
                                                 List pLevelPrices,
                                                 String pPricingScheme) throws PriceListException {

	String perfName = "createPriceWithComplexPrice";
	PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
	boolean perfCancelled = false;
	try {

      // Only bulk and tiered schemes are allowed because only those read price levels; any other
      // value, such as listPrice, is rejected before anything is created, and a null scheme throws
      // NullPointerException at the equals call.
      if ((!pPricingScheme.equals(BULK_PRICE_STRING)) &&
          (!pPricingScheme.equals(TIERED_PRICE_STRING))) {
		// The operation is cancelled before throwing so the finally block will not also end it.
		try {
          if (!perfCancelled) {
          	PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          	perfCancelled = true;
          }
		    }
		    catch (PerfStackMismatchException psm) {
                if (isLoggingWarning()) {
                    logWarning(psm);
                }
		    }
        // This error carries a message constant rather than a wrapped repository exception.
        throw new PriceListException(Constants.INVALID_PRICING_SCHEME);
      }

      String priceType = getPriceItemType();
      MutableRepositoryItem item;
      try {
        item = getPriceListRepository().createItem(priceType);

        // update price
        item.setPropertyValue(getPricingSchemePropertyName(), pPricingScheme);
        item.setPropertyValue(getProductIdPropertyName(), pProductId);
        item.setPropertyValue(getSkuIdPropertyName(), pSkuId);
        // Unlike the createPrice overloads, this one links the new price to its price list before
        // storing it.
        item.setPropertyValue(getPriceListPropertyName(), pPriceList);

        // create complex price and update price with complex pricing
        RepositoryItem complexPrice = createComplexPrice(pLevelQuantities, pLevelPrices);
        // createComplexPrice has already stored the complex price and each level item by this
        // point, before the price item itself is added below.
        item.setPropertyValue(getComplexPricePropertyName(), complexPrice);

        // add price to repository
        getPriceListRepository().addItem(item);
      }
      catch (RepositoryException exc) {
		try {
          if (!perfCancelled) {
          	PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          	perfCancelled = true;
          }
		    }
		    catch (PerfStackMismatchException psm) {
                if (isLoggingWarning()) {
                    logWarning(psm);
                }
		    }
        throw new PriceListException(exc);
      }      

      return item;
	}
	finally {
	  try {
	    if (!perfCancelled) {
		PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
		perfCancelled = true;
	    }
	  }
	  catch (PerfStackMismatchException e) {
                    if (isLoggingWarning()) {
                      logWarning(e);
                    }
	  }
	}
  }

 

  /**
   * createComplexPrice
   *
   * Creates a new complex price
   *
   * @returns - the new RepositoryItem for the complex price
   */
  public RepositoryItem createComplexPrice() throws PriceListException {

	String perfName = "createComplexPrice";
	PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
	boolean perfCancelled = false;
	try {
      // Creates and immediately adds a complex price with no levels attached yet; addPriceLevel
      // later appends to its levels list.
      String complexPriceType = getComplexPriceItemType();
      try {
        MutableRepositoryItem item = getPriceListRepository().createItem(complexPriceType);
        getPriceListRepository().addItem(item);
        return item;
      }
      catch (RepositoryException exc) {
		try {
          if (!perfCancelled) {
          	PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          	perfCancelled = true;
          }
		    }
		    catch (PerfStackMismatchException psm) {
                    if (isLoggingWarning()) {
                        logWarning(psm);
                    }
		    }
        throw new PriceListException(exc);
      }
	}
	finally {
	  try {
	    if (!perfCancelled) {
		PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
		perfCancelled = true;
	    }
	  }
	  catch (PerfStackMismatchException e) {
                        if (isLoggingWarning()) {
                          logWarning(e);
                        }
	  }
	}
  }

  /**
   * createComplexPrice
   *
   * creates a new complex price with all of the levels supplied.
   *
   * @returns RepositoryItem - the new complex price
   */
  public RepositoryItem createComplexPrice(List pQuantities,
                                           List pLevelPrices) throws PriceListException {

	String perfName = "createComplexPrice(quantities,levelPrices)";
	PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
	boolean perfCancelled = false;
	try {

      // Both lists must be non-null and of equal size, since level i pairs quantity i with price
      // i; for example quantities [1, 10] with prices [5.0, 4.0] give a 5.0 level from quantity 1
      // and a 4.0 level from quantity 10.
      if (pQuantities == null) {
		try {
          if (!perfCancelled) {
          	PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          	perfCancelled = true;
          }
		    }
		    catch (PerfStackMismatchException psm) {
                    if (isLoggingWarning()) {
                        logWarning(psm);
                    }
		    }
        throw new PriceListException(Constants.QUANTITIES_IS_NULL);
      }

      if (pLevelPrices == null) {
		try {
          if (!perfCancelled) {
          	PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          	perfCancelled = true;
          }
		}
		    catch (PerfStackMismatchException psm) {
                if (isLoggingWarning()) {
                    logWarning(psm);
                }
		    }
        throw new PriceListException(Constants.PRICES_IS_NULL);
      }

      // Mismatched sizes are rejected before the complex price is created, so nothing is stored
      // for invalid input.
      if (pQuantities.size() != pLevelPrices.size()) {
		try {
          if (!perfCancelled) {
          	PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          	perfCancelled = true;
          }
		    }
		    catch (PerfStackMismatchException psm) {
                    if (isLoggingWarning()) {
                        logWarning(psm);
                    }
		    }
        throw new PriceListException(Constants.QUANTITIES_OR_PRICES_WRONG_SIZE);
      }

      // The no-argument overload opens its own monitor operation, nested inside this one, and
      // stores the empty complex price before any level exists.
      MutableRepositoryItem complexPrice = (MutableRepositoryItem) createComplexPrice();

      // for each level, add it to the collection for the complex price levels
      // collection property.
      int size = pQuantities.size();
      for (int i = 0; i < size; i++) {
        // Elements must be Long and Double; any other type throws ClassCastException here, which
        // is not wrapped in PriceListException. The lists need not be sorted, because
        // getPriceLevelsFromItem sorts levels by quantity when they are read.
        Long quantity = (Long) pQuantities.get(i);
        Double price = (Double) pLevelPrices.get(i);
        addPriceLevel(complexPrice, quantity, price);
      }

      // The returned complex price holds one stored level per input pair, appended in input order.
      return complexPrice;
	}
	finally {
	    try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
		  perfCancelled = true;
	    }
	  }
	  catch (PerfStackMismatchException e) {
	  	if (isLoggingWarning()) {
              logWarning(e);
            }
	  }
	}
  }

  public void setSaleListPrice(MutableRepositoryItem pPrice, double pSalePrice)
    throws PriceListException {
    // Only sets the property on the given item; no repository update call is made here.
    pPrice.setPropertyValue(getSalePricePropertyName(), new Double(pSalePrice));
  }

  public void setSaleSubSkuPrice(MutableRepositoryItem pPrice, double pSalePrice)
    throws PriceListException {
    // Sub-sku prices keep their sale value in the same sale price property as list prices.
    setSaleListPrice(pPrice, pSalePrice);
  }

  public void setSaleComplexPrice(MutableRepositoryItem pPrice, RepositoryItem pComplexPrice)
    throws PriceListException {
    // Links an existing complex price as the sale complex price without validating its levels.
    pPrice.setPropertyValue(getSaleComplexPricePropertyName(), pComplexPrice);
  }

  public void setSaleComplexPrice(MutableRepositoryItem pPrice, List pLevelQuantities, List pLevelPrices)
    throws PriceListException {
    // Builds and stores the level items first, then links the complex price as the sale complex
    // price; the null and size checks of createComplexPrice apply.
    RepositoryItem complexPrice = createComplexPrice(pLevelQuantities, pLevelPrices);
    pPrice.setPropertyValue(getSaleComplexPricePropertyName(), complexPrice);
  }

  /**
   * addPriceLevel
   *
   * creates a new price level and adds it to the
   * complex price that is passed in.
   *
   * this assumes that the properities of the new level
   * will be set in the parameters of this method.
   *
   * @returns the newly created price level
   */
  public RepositoryItem addPriceLevel(RepositoryItem pComplexPrice,
                                      long pQuantity,
                                      double pPrice) throws PriceListException {

    // Boxes the primitives and delegates, so both overloads share one implementation.
    return addPriceLevel( pComplexPrice,
                          Long.valueOf(pQuantity),
                          Double.valueOf(pPrice) );

  }

  /**
   * addPriceLevel
   *
   * creates a new price level and adds it to the
   * complex price that is passed in.
   *
   * this assumes that the properities of the new level
   * will be set in the parameters of this method.
   *
   * @returns the newly created price level
   */
  public RepositoryItem addPriceLevel(RepositoryItem pComplexPrice,
                                      Long pQuantity,
                                      Double pPrice) throws PriceListException {

	String perfName = "addPriceLevel";
	PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
	boolean perfCancelled = false;
	try {
      String priceLevelType = getPriceLevelItemType();
      try {
        // Passing a null id with the resolved type lets createPriceLevel have the repository
        // assign the id.
        MutableRepositoryItem item = createPriceLevel(null, priceLevelType);
        // The boxed quantity and price are stored as given, so a null argument stores a null
        // value.
        item.setPropertyValue(getQuantityPropertyName(), pQuantity);
        item.setPropertyValue(getLevelPricePropertyName(), pPrice);
        // The level is stored before it is appended, and the complex price's levels property must
        // already hold a modifiable List; a null value there throws NullPointerException, which is
        // not a RepositoryException and so propagates unwrapped.
        getPriceListRepository().addItem(item);
        ((List) pComplexPrice.getPropertyValue(COMPLEX_PRICE_LEVELS_PROPERTY_NAME)).add(item);
        // The returned level is both stored and referenced from the complex price's level list.
        return item;
      }
      catch (RepositoryException exc) {
		try {
          if (!perfCancelled) {
          	PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          	perfCancelled = true;
          }
		}
	    catch (PerfStackMismatchException psm) {
                if (isLoggingWarning()) {
                    logWarning(psm);
                }
	    }
        throw new PriceListException(exc);
      }
	}
	finally {
	  try {
	    if (!perfCancelled) {
		PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
		perfCancelled = true;
	    }
	  }
	  catch (PerfStackMismatchException e) {
                    if (isLoggingWarning()) {
                      logWarning(e);
                    }
	  }
	}
  }

  /**
   * createPriceLevel
   *
   * creates a price level repository item, with the given id
   * if one is passed in, of the given type or of the default
   * price level type if the type is null.
   */
  public MutableRepositoryItem createPriceLevel(String pId, String pType) throws RepositoryException {

      // A null type falls back to the configured price level type; with an id the item is created
      // under that id, otherwise the repository assigns one. Unlike the other create methods, this
      // one lets RepositoryException through unwrapped and does not add the item.
      String priceLevelType = pType;
      if (pType == null) {
        priceLevelType = getPriceLevelItemType();
      }

      MutableRepositoryItem item;
      if( pId == null ){
          // create a new price level repository item
          item = getPriceListRepository().createItem(priceLevelType);
      }
      else{
          item = getPriceListRepository().createItem(pId, priceLevelType);
      }

      return item;
    }

  /**
   * Finds a RepositoryItem that represents the Pricing object based on the given pricing 
   * object.
   */
  public RepositoryItem getPrice (String pPriceListId, String pProductId, String pSkuId) 
                                  throws PriceListException
  { 
    // Uses the configured cache flag.
    return getPrice(pPriceListId, pProductId, pSkuId, isUseCache());
  }
  /**
   * Finds a RepositoryItem that represents the Pricing object based on the given pricing 
   * object.
   */
  public RepositoryItem getPrice (String pPriceListId, String pProductId, String pSkuId, 
      boolean pUseCache)
      throws PriceListException
  {
    String perfName = "getPrice(priceList,productid,skuid,usecache)";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    try {
      // Without the cache, the price list item is loaded by id and the uncached search runs with
      // filtering on and no cache key.
      if (!pUseCache) {
        Repository priceListRep = getPriceListRepository();
        RepositoryItem priceList = null;
        try {
          priceList = priceListRep.getItem(pPriceListId, getPriceListItemType());
        }
        catch (RepositoryException exc) {
          try {
            if (!perfCancelled) {
              PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
              perfCancelled = true;
            }
          }
          catch (PerfStackMismatchException psm) {
            if (isLoggingWarning()) {
              logWarning(psm);
            }
          }
          throw new PriceListException(exc);
        }
        // The loaded list item is where getUncachedPrice starts its base chain walk.
        return getUncachedPrice(priceList, pProductId, pSkuId, null, null, true);
      }
      RepositoryItem price = null;
      try {
        // Argument order here is list, sku, product, parent, matching getCachedPrice rather than
        // this method's product-then-sku order; false selects the filtered price cache and
        // filtered keys.
        price = getCachedPrice(pPriceListId, pSkuId, pProductId, null, false);
        return price;
      }
      catch (Exception ex) {
        try {
          if (!perfCancelled) {
            PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
            perfCancelled = true;
          }
        }
        catch (PerfStackMismatchException psm) {
          if (isLoggingWarning()) {
            logWarning(psm);
          }
        }
        throw new PriceListException(ex);
      }
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }

  /**
   * Finds a RepositoryItem that represents the Pricing object based on the given pricing 
   * object.
   */
  public RepositoryItem getPrice (String pPriceListId, String pProductId, String pSkuId,
                                  String pParentSkuId)
      throws PriceListException
  {
    // Uses the configured cache flag.
    return getPrice(pPriceListId, pProductId, pSkuId, pParentSkuId, isUseCache());

  }
  
  
  /**
   * Finds a RepositoryItem that represents the Pricing object based on the given pricing 
   * object.
   */
  public RepositoryItem getPrice (String pPriceListId, String pProductId, String pSkuId,
                                  String pParentSkuId, boolean pUseCache)
      throws PriceListException
  {
    String perfName = "getPrice(pricelistid,productid,skuid,parentskuid,usecache)";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    try {
      if (!pUseCache) {
        Repository priceListRep = getPriceListRepository();
        RepositoryItem priceList = null;
        try {
          priceList = priceListRep.getItem(pPriceListId, getPriceListItemType());
        }
        catch (RepositoryException exc) {
          try {
            if (!perfCancelled) {
              PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
              perfCancelled = true;
            }
          }
          catch (PerfStackMismatchException psm) {
            if (isLoggingWarning()) {
              logWarning(psm);
            }
          }
          throw new PriceListException(exc);
        }
        // This path uses the four-argument getUncachedPrice, which likewise filters and passes no
        // cache key.
        return getUncachedPrice(priceList, pProductId, pSkuId, pParentSkuId);
      }
      RepositoryItem price = null;
      try {
        // The parent sku id becomes part of the filtered cache key, so prices for the same sku
        // under different parents are cached apart.
        price = getCachedPrice(pPriceListId, pSkuId, pProductId, pParentSkuId, false);
        return price;
      }
      catch (Exception ex) {
        try {
          if (!perfCancelled) {
            PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
            perfCancelled = true;
          }
        }
        catch (PerfStackMismatchException psm) {
          if (isLoggingWarning()) {
            logWarning(psm);
          }
        }
        throw new PriceListException(ex);
      }
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;

        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }



  /**
   * Finds a RepositoryItem that represents the Pricing object based on the given pricing 
   * object.
   */
  public RepositoryItem getPrice (RepositoryItem pPriceList, RepositoryItem pProduct, 
                                  RepositoryItem pSku)
      throws PriceListException
  {
    return getPrice(pPriceList, pProduct, pSku, isUseCache());
  }

  /**
   * Finds a RepositoryItem that represents the Pricing object based on the given pricing 
   * object.
   */
  public RepositoryItem getPrice (RepositoryItem pPriceList, RepositoryItem pProduct, 
      RepositoryItem pSku, boolean pUseCache)
      throws PriceListException
  {
    // Null product or sku items become null ids, and lookups then treat a null id as matching only
    // prices whose property is empty.
    String productId = null;
    String skuId = null;
    if (pProduct != null)
      productId = pProduct.getRepositoryId();

    if (pSku != null)
      skuId = pSku.getRepositoryId();


    // With a RepositoryItem price list, this call resolves to the item-based overload that takes
    // ids.
    return (getPrice(pPriceList, productId, skuId, pUseCache));
  }

  /**
   * Finds a RepositoryItem that represents the Pricing object based on the given pricing 
   * object.
   */
  public RepositoryItem getPrice (RepositoryItem pPriceList, RepositoryItem pProduct, 
                                  RepositoryItem pSku, RepositoryItem pParentSku)
      throws PriceListException
  {
    return getPrice(pPriceList, pProduct, pSku, pParentSku, isUseCache());
  }

  /**
   * Finds a RepositoryItem that represents the Pricing object based on the given pricing 
   * object.
   */
  public RepositoryItem getPrice (RepositoryItem pPriceList, RepositoryItem pProduct, 
      RepositoryItem pSku, RepositoryItem pParentSku, boolean pUseCache)
      throws PriceListException
  {
    // Each missing item becomes a null id, with the same empty-property meaning in the queries.
    String productId = null;
    String skuId = null;
    String parentSkuId = null;
    if (pProduct != null)
      productId = pProduct.getRepositoryId();

    if (pSku != null)
      skuId = pSku.getRepositoryId();

    if (pParentSku != null)
      parentSkuId = pParentSku.getRepositoryId();


    return getPrice(pPriceList, productId, skuId,  parentSkuId, pUseCache);
  }


  public RepositoryItem getPrice (RepositoryItem pPriceList, String pProductId, String pSkuId)
                                  throws PriceListException {

    // Uses the configured cache flag.
    return getPrice(pPriceList, pProductId, pSkuId, isUseCache());
  }
  
  
  /**
   * Finds a RepositoryItem that represents the Pricing object based on the given pricing 
   * object.
   */
  public RepositoryItem getPrice (RepositoryItem pPriceList, String pProductId, String pSkuId, 
                                  boolean pUseCache)
                                  throws PriceListException {
  String perfName = "getPrice(pricelistid,productid,skuid,usecache)";
  PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
  boolean perfCancelled = false;
  try {
    if (!pUseCache) {
      // Skipping the cache, the given item is searched directly with filtering enabled and no
      // cache key.
      return getUncachedPrice(pPriceList, pProductId, pSkuId, null, null, true);
    }
      // The cache key uses the id read from the item's id property; a null pPriceList throws
      // NullPointerException here on the cached path.
      String priceListId = (String) pPriceList.getPropertyValue(getPriceListIdPropertyName());
      RepositoryItem price = null;
      try {
        price = getCachedPrice(priceListId, pSkuId, pProductId, null, false);
        return price;
      }
      catch (Exception ex) {
        try {
          if (!perfCancelled) {
            PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
            perfCancelled = true;
          }
        }
        catch (PerfStackMismatchException psm) {
          if (isLoggingWarning()) {
            logWarning(psm);
          }
        }
        throw new PriceListException(ex);
      }
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }

  public RepositoryItem getPrice (RepositoryItem pPriceList, String pProductId, String pSkuId,
      String pParentSkuId) throws PriceListException {
    // Uses the configured cache flag.
    return getPrice(pPriceList, pProductId, pSkuId, pParentSkuId, isUseCache());
  }
  
  /**
   * Finds a RepositoryItem that represents the Pricing object based on the given pricing 
   * object.
   */
  public RepositoryItem getPrice (RepositoryItem pPriceList, String pProductId, String pSkuId,
                                  String pParentSkuId, boolean pUseCache)
                                  throws PriceListException {
  String perfName = "getPrice(pricelist,productid,skuid,parentskuid,usecache)";
  PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
  boolean perfCancelled = false;
  try {

    if (!pUseCache) {
      // The uncached path filters and passes no key, as in the other getPrice overloads.
      return getUncachedPrice(pPriceList, pProductId, pSkuId, pParentSkuId, null, true);
    }
      String priceListId = (String) pPriceList.getPropertyValue(getPriceListIdPropertyName());
      RepositoryItem price = null;
      try {
        // The parent sku id joins the filtered cache key, keeping sub-sku prices apart from plain
        // sku prices.
        price = getCachedPrice(priceListId, pSkuId, pProductId, pParentSkuId, false);
        return price;
      }
      catch (Exception ex) {
        try {
          if (!perfCancelled) {
            PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
            perfCancelled = true;
          }
        }
        catch (PerfStackMismatchException psm) {
          if (isLoggingWarning()) {
            logWarning(psm);
          }
        }
        throw new PriceListException(ex);
      }
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }

  
  protected RepositoryItem getUncachedPrice(RepositoryItem pPriceList, String pProductId, String pSkuId,
      String pParentSkuId) throws PriceListException {
    // Convenience form that always filters and never updates a cache key.
    return getUncachedPrice(pPriceList, pProductId, pSkuId, pParentSkuId, null, true);
  }
  
  /**
   * Looks up the price in the price list and, if enabled, its base price lists,
   * without using the cache.
   **/ 
  protected RepositoryItem getUncachedPrice(RepositoryItem pPriceList, String pProductId, String pSkuId,
      String pParentSkuId, PriceCacheKey pKey, boolean pFilter) 
      throws PriceListException {
    String perfName = "getUncachedPrice";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    try {
      RepositoryItem price = null;
      // we need the product or the SKU.
      if ((pProductId == null) && (pSkuId == null)) {
        // Returning early avoids a query that would match only prices with neither a product nor a
        // sku.
        return null;
      }
      // Filtering is active only when pFilter is true and an adapter is configured;
      // createPriceFilter returns null otherwise, and every filter check below is then skipped.
      PriceFilter filter = (pFilter) 
          ? createPriceFilter(pPriceList.getRepositoryId(), pProductId, pSkuId, pParentSkuId)
          : null;
      
        // keep track of the price lists processed.
        Set seenSoFar = new HashSet();
        // The starting list is recorded first so a base chain that leads back to it is reported by
        // checkForLoop.
        seenSoFar.add(pPriceList.getRepositoryId());

      RepositoryItem curPriceList = pPriceList;
      while (curPriceList != null) {
        // bFetchPrice stays true unless the filter rejects the whole list, which skips every
        // lookup in that list but still moves on to its base list.
        boolean bFetchPrice = true;
        if (filter != null && !filter.acceptPriceList(curPriceList.getRepositoryId(), curPriceList)) {
          price = null;
          bFetchPrice = false;
        } 
        else if (isIgnoreProductFirst()) {
          if (isLoggingDebug())
            logDebug("Ignore product first, look for sku.");
          // With ignoreProductFirst on, the first query asks for a price keyed on sku and parent
          // sku with no product id.
          price = lookForPrice(curPriceList, null, pSkuId, pParentSkuId);
        }
        else {
          if (isLoggingDebug())
            logDebug("Ignore product is false, use product and sku.");
          // With ignoreProductFirst off, the first query requires the exact product, sku and
          // parent sku together.
          price = lookForPrice(curPriceList, pProductId, pSkuId, pParentSkuId);
        }

        // Fallback order with ignoreProductFirst true is sku only, then product plus sku, then
        // product only, then, if useSkuOnly, sku with no parent. For example, product p1 and sku
        // s1 with only a product price stored for p1 fail the first two queries and match at the
        // product-only step.
        if (price == null && bFetchPrice) {
          // we have not found it yet.  try the lookup that was not done first.
          if (isIgnoreProductFirst()) {
            if (isLoggingDebug())
              logDebug("Ignore product first, we looked for sku, now use product and sku");
            price = lookForPrice(curPriceList, pProductId, pSkuId, pParentSkuId);
          }
          else {
            if (isLoggingDebug())
              logDebug("Ignore product is false, we used product and sku, now use just the sku");
            price = lookForPrice(curPriceList, null, pSkuId, pParentSkuId);
          }

          if (price == null) {
            // we have not found it yet and we have checked for both product and sku.  check for just product.
            if (isLoggingDebug())
              logDebug("Use just the product.");
            // The product-only query drops the parent sku too, so a parent sku id never blocks a
            // product-level price.
            price = lookForPrice(curPriceList, pProductId, null, null);
          }

          if ((price == null) && (isUseSkuOnly())) {
            if (isLoggingDebug())
              logDebug("Everything else failed, use just the sku.");
            // This last step differs from the first sku query only by requiring an empty parent
            // sku, so it changes the outcome only when a parent sku id was passed.
            price = lookForPrice(curPriceList, null, pSkuId, null);
          }
        }
        
        // A price found in the repository can still be rejected by the filter, in which case the
        // search continues in the base list.
        if (price != null && filter != null 
            && !filter.acceptPrice(curPriceList.getRepositoryId(), curPriceList, price)) {
            price = null;
        }
        
        if (price != null) {
          if (pKey != null && filter != null) {
            // Only callers passing a cache key have it adjusted by the filter for the found price;
            // every public lookup shown here passes null.
            filter.updateCacheKeyForStorage(pKey, price);
          }
            return price;
        }

        // Without base list fallback the loop ends after the first list.
        if (isUseBasePriceList()) {
          if (isLoggingDebug())
            logDebug("We haven't found it, try the base price list.");
          RepositoryItem basePriceList = (RepositoryItem) curPriceList.getPropertyValue(getBasePriceListPropertyName());
          // Identity comparison catches a list that names itself as base before checkForLoop
          // would, ending the search quietly instead of throwing.
          if (basePriceList == curPriceList) {
            // the price list is its own base price list
            if (isLoggingDebug())
              logDebug("priceList and basePriceList are the same.  Stop.");
            // Clearing curPriceList ends the while loop, which falls through to the not-found
            // return.
            curPriceList = null;
          }
          else {
            if (basePriceList != null) {
              // A longer cycle, such as A to B and back to A, throws PriceListException from
              // checkForLoop when A is reached again, since A was recorded before the loop.
              checkForLoop(seenSoFar, pPriceList.getRepositoryId(), basePriceList.getRepositoryId());
            }
            // A null base ends the loop as well.
            curPriceList = basePriceList;
          }
        }
        else {
          curPriceList = null;
        }
      }
    
    if (isLoggingDebug())
      logDebug("Could not find it, return null.");
    return null;
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }

  }

  /**
   * Gets the sku price from the given price list only, without searching
   * its base price lists.
   */
  public RepositoryItem getSkuPrice( RepositoryItem pPriceList, String pSkuId )
                          throws PriceListException {
    return lookForPrice(pPriceList, null, pSkuId, null);
  }

  /**
   * Like the other single-list helpers around it, this runs one lookForPrice query against the
   * given list, with no base fallback, filtering or cache.
   */
  public RepositoryItem getSkuPrice( RepositoryItem pPriceList, String pProductId, String pSkuId )
                          throws PriceListException {
    return lookForPrice(pPriceList, pProductId, pSkuId, null);
  }

  public RepositoryItem getProductPrice( RepositoryItem pPriceList, String pProductId )
                          throws PriceListException {
    // Matches a price with this product and with empty sku and parent sku properties.
    return lookForPrice(pPriceList, pProductId, null, null);
  }

  public RepositoryItem getSkuPrice( RepositoryItem pPriceList, String pProductId, String pSkuId, String pParentSkuId )
                          throws PriceListException {
    // The only single-list helper that passes a parent sku id through.
    return lookForPrice(pPriceList, pProductId, pSkuId, pParentSkuId);
  }

  /**
   * search for the price in the database using the parameters.
   */
  protected RepositoryItem lookForPrice(RepositoryItem pPriceList, String pProductId, String pSkuId,
                                        String pParentSkuId)
      throws PriceListException
  {
    String perfName = "lookForPrice";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    try {
      Repository priceListRep = getPriceListRepository();

      RepositoryView priceView = priceListRep.getView(getPriceViewName());
      // Find price that matches SKU and PriceListVersion
      QueryBuilder qb = priceView.getQueryBuilder();
      // Create query builder and query expressions
      // and compose AND query
      QueryExpression priceListProperty = qb.createPropertyQueryExpression(getPriceListPropertyName());
      // The price list is compared as an item constant here, whereas the batch queries compare the
      // list's id through a nested property.
      QueryExpression priceList = qb.createConstantQueryExpression(pPriceList);
      Query priceListMatch = qb.createComparisonQuery(priceList,
                                                      priceListProperty,
                                                      4);
      QueryExpression productProperty = qb.createPropertyQueryExpression(getProductIdPropertyName());
      Query productMatch;
      // A null id becomes an is-null test rather than being left out, so all four conditions are
      // always present and a product-only price never matches a sku lookup, nor the reverse.
      if (pProductId == null) {
        productMatch = qb.createIsNullQuery( productProperty );
      }
      else {
        QueryExpression product = qb.createConstantQueryExpression(pProductId);
        productMatch = qb.createComparisonQuery( product, productProperty, QueryBuilder.EQUALS);
      }
      QueryExpression skuProperty = qb.createPropertyQueryExpression(getSkuIdPropertyName());
      Query skuMatch;
      if (pSkuId == null) {
        skuMatch = qb.createIsNullQuery( skuProperty );
      }
      else {
        QueryExpression sku = qb.createConstantQueryExpression(pSkuId);
        skuMatch = qb.createComparisonQuery(sku, skuProperty, QueryBuilder.EQUALS);
      }

      QueryExpression parentSkuProperty = qb.createPropertyQueryExpression(getParentSkuIdPropertyName());
      Query parentSkuMatch;
      if (pParentSkuId == null) {
        parentSkuMatch = qb.createIsNullQuery( parentSkuProperty );
      }
      else {
        QueryExpression parentSku = qb.createConstantQueryExpression(pParentSkuId);
        parentSkuMatch = qb.createComparisonQuery(parentSku, parentSkuProperty, QueryBuilder.EQUALS);
      }

      Query[] queries = {
        priceListMatch,
        productMatch,
        skuMatch,
        parentSkuMatch
      };
      // The four conditions are combined with AND, so a price must satisfy every one.
      Query findPrice = qb.createAndQuery(queries);

      if (isLoggingDebug())
        logDebug("Executing query:" + priceView + ", query= " + findPrice);

      // execute query
      RepositoryItem[] prices = priceView.executeQuery(findPrice);
      // A null array and an empty one both mean no price.
      if (prices == null) {
        if (isLoggingDebug()) {
          logDebug("Query returned nothing.");
        }
        return null;
      }
      int length = prices.length;
      if (length == 0) {
        return null;
      }


      // Duplicates are logged with the product id, or the sku id when no product was given, and
      // the first result is still returned; no sort directive is passed, so which match comes
      // first is left to the repository.
      if (length > 1)
        if (isLoggingError())
          logError(MessageFormat.format(Constants.QUERY_RETURNED_TOO_MANY_PRICES,
                                        pProductId == null ? pSkuId : pProductId));

      return prices[0];
    }
    catch (RepositoryException exc) {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psm) {
        if (isLoggingWarning()) {
          logWarning(psm);
        }
      }
      throw new PriceListException(exc);
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }

  /**
   * getComplexPrice
   *
   * returns the complex price for the id passed in as
   * pComplexPriceId.
   */
  public RepositoryItem getComplexPrice(String pComplexPriceId) throws PriceListException {

	String perfName = "getComplexPrice";
	PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
	boolean perfCancelled = false;
	try {

      Repository rep = getPriceListRepository();
      try {
        // Loads by id under the complex price item type, with no search of base lists.
        return rep.getItem(pComplexPriceId, getComplexPriceItemType());
      }
      catch (RepositoryException exc) {
		try {
          if (!perfCancelled) {
          	PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          	perfCancelled = true;
          }
		}
	    catch (PerfStackMismatchException psm) {
                if (isLoggingWarning()) {
                    logWarning(psm);
                }
	    }
        throw new PriceListException(exc);
      }
	}
	finally {
	  try {
	    if (!perfCancelled) {
		PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
		perfCancelled = true;
	    }
	  }
	  catch (PerfStackMismatchException e) {
                    if (isLoggingWarning()) {
                      logWarning(e);
                    }
	  }
	}
  }

  public Collection getProductPrices(String pPriceListId, List pProductIds, boolean pIncludeSkuPrices) 
                                     throws PriceListException {
    // Uses the configured cache flag.
    return getProductPrices(pPriceListId, pProductIds, pIncludeSkuPrices, isUseCache());
  }


  /**
   * getProductPrices
   *
   * Returns a collection of Prices that match either only the products passed in
   * or the product and sku prices,
   * as determined by the includeSkuPrices
   */
  public Collection getProductPrices(String pPriceListId,
                                     List pProductIds,
                                     boolean pIncludeSkuPrices,
                                     boolean pUseCache) 
    throws PriceListException {

	String perfName = "getProductPrices";
	PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
	boolean perfCancelled = false;
	try {

      if ( isLoggingDebug() ) {
        logDebug ("Getting product prices: "+pPriceListId);
      }

      // A null or empty id list, and a search that finds nothing, both return null, never an empty
      // collection.
      if( pProductIds == null || pProductIds.size() == 0){
        return null;
      }

      // Without sku prices only product-level prices with an empty sku are gathered; with them
      // every price for the products, sku prices included, is collected.
      if( ! pIncludeSkuPrices){
        Collection prices = getProductPricesNoSkus(pPriceListId, pProductIds, pUseCache);

        if ( isLoggingDebug() ) {
          logDebug ("getProductPricesNoSkus returned "+prices);
        }

        if( prices == null || prices.size() == 0){
          return null;
        }
        else{
          return prices;
        }
      }
      else{
          // include prices for all the skus in the database for the
          // given product ids

          Collection prices = getProductPricesWithSkus(pPriceListId, pProductIds, pUseCache);

        if ( isLoggingDebug() ) {
          logDebug ("getProductPricesWithSkus returned "+prices);
        }

          if( prices == null || prices.size() == 0){
              return null;
          }
          else{
              return prices;
          }
      }
	}
	finally {
	  try {
	    if (!perfCancelled) {
		PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
		perfCancelled = true;
	    }
	  }
	  catch (PerfStackMismatchException e) {
                    if (isLoggingWarning()) {
                      logWarning(e);
                    }
	  }
	}
  }



  public RepositoryItem getPriceAdmin(String pPriceListId,
                                        String pProductId,
                                        String pSkuId,
                                        String pParentSkuId)
       throws PriceListException
    {
    String perfName = "getPriceAdmin";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    // Walks the base chain from the given id with one exact-match query per list, ignoring the
    // useBasePriceList flag, the filter and both caches.
    try {

      if (isLoggingDebug()) {
        logDebug ("Getting prices admin: "+pPriceListId);
      }

      String priceListId = pPriceListId;
      RepositoryItem price = null;

        // keep a list of the price list versions we have processed.
        Set seenSoFar = new HashSet();
        seenSoFar.add(priceListId);

      // The loop stops at the first list holding a matching price or when a list has no base.
      while( price == null && priceListId != null) {
        RepositoryItem priceList = getPriceList(priceListId);
        price = lookForPrice(priceList, pProductId, pSkuId, pParentSkuId);
        if (price != null) {
          return price;
        }
        RepositoryItem base = (RepositoryItem) priceList.getPropertyValue(getBasePriceListPropertyName());
        if( base != null ){
          String baseId = base.getRepositoryId();
            // Loop detection reports the starting list id in its message, not the list where the
            // cycle closed.
            checkForLoop(seenSoFar, pPriceListId, baseId);
          priceListId = baseId;
        }
        else{
          priceListId = null;
        }
      }

      if (price == null) {
        if (isLoggingDebug()) {
          logDebug ("No price found in prices admin");
        }
      }

      return price;
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }



  /**
   * Used to retrieve all products with no sku prices.
   */
  private Collection getProductPricesNoSkus( String pPriceListId,
                                             List pProductIds, boolean pUseCache)
                                            throws PriceListException {
    String perfName = "getProductPricesNoSkus";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    try {

      if ( isLoggingDebug() ) {
        logDebug ("Getting product prices with no sku prices: "+pPriceListId);
      }

      if( pProductIds == null || pProductIds.size() == 0){
        return null;
      }

      // prices gathers the results while pricesToGet holds product ids still unresolved; each id
      // leaves pricesToGet once a price for it is found.
      List  prices = new ArrayList(),
              pricesToGet = new ArrayList();

      // first only check the cache
      if (pUseCache) {
        if ( isLoggingDebug() ) {
          logDebug ("Using the cache");
        }

        for (int p=0; p < pProductIds.size(); p++ ) {
          String productId = (String) pProductIds.get(p);
          try {
            // The admin cache is used, so these results are unfiltered, and the key carries a null
            // sku and parent.
            RepositoryItem cachedPrice = getCachedPrice(pPriceListId, null, productId, null, true);
            if (cachedPrice != null) {
              if ( isLoggingDebug() ) {
                logDebug ("Cache contains (priceList="+pPriceListId+",sku=null,product="+productId);
              }
              prices.add(cachedPrice);
            } 
            else {
              pricesToGet.add(productId);
              if ( isLoggingDebug() ) {
                logDebug ("Cache does not contain (priceList="+pPriceListId+",sku=null,product="+productId);
              }
            }
          }
          catch (Exception e) {
            pricesToGet.add(productId);
            if ( isLoggingDebug() ) {
              logDebug ("Error getting (priceList="+pPriceListId+",sku=null,product="+productId);
            }
          }
        }
      }
      else {
        if ( isLoggingDebug() ) {
          logDebug ("Don't use cache");
        }
        // All ids are queued when the cache is off, and nothing is written to the cache below.
        pricesToGet.addAll(pProductIds);
      }

        String priceListId = pPriceListId;

        // list of price lists we have processed
        Set seenSoFar = new HashSet();
        seenSoFar.add(priceListId);

      // Each pass queries one list for the remaining ids and then moves to its base; for example,
      // with ids p1 and p2 and only p1 priced in the starting list, only p2 is looked for in the
      // base list.
      while( pricesToGet.size() > 0 && priceListId != null) {
        // go to the repository and get prices that weren't in the cache
        RepositoryItem[] uncachedPrices = getUncachedProductPrices(priceListId, pricesToGet, false);
        if ( isLoggingDebug() ) {
          vlogDebug ("getUncachedProductPrices("+priceListId+", "+uncachedPrices+", false returned "+(uncachedPrices == null? 0 : uncachedPrices.length)+" items.");
        }
        if( uncachedPrices != null ){
          for (int u=0; u < uncachedPrices.length; u++ ) {
            RepositoryItem price = uncachedPrices[u];
            prices.add(price);
            // The product id read from the found price identifies which pending id it satisfies.
            String id = (String) price.getPropertyValue(getProductIdPropertyName());
            if (pUseCache) {
              // Prices found in a base list are cached under the starting list id, so the next
              // lookup against that list finds them directly.
              cachePrice(pPriceListId, null, id, null, price, null, true);
            }
            // remove drops one matching element, so an id listed twice keeps one copy pending and
            // the search continues into base lists for it.
            pricesToGet.remove(id);
          }
        }

        // The list is loaded again only to read its base reference.
        RepositoryItem priceList = getPriceList(priceListId);
        RepositoryItem base = (RepositoryItem) priceList.getPropertyValue(getBasePriceListPropertyName());
        if( base != null ){
          String baseId = base.getRepositoryId();
            // go through and stop processing the list of base price lists if there is a loop
            // throws a price list exception if a loop is found
            checkForLoop(seenSoFar, pPriceListId, baseId);
          priceListId = baseId;
        }
        else{
          priceListId = null;
        }
      }

      // Returns an empty list, not null, when nothing was found; getProductPrices turns that into
      // null.
      return prices;
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }


  /**
   * Suck up all the prices (including the sku prices) for a list of products.
   */
  private Collection getProductPricesWithSkus( String pPriceListId,
                                             List pProductIds, boolean pUseCache)
                                            throws PriceListException {
    String perfName = "getProductPricesWithSkus";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    try {
      if ( isLoggingDebug() ) {
        logDebug ("Getting product prices with sku prices: "+pPriceListId);
      }

      if( pProductIds == null || pProductIds.size() == 0){
        return null;
      }

      List prices = new ArrayList();
      List pricesToGet = new ArrayList();
      // saves us from having to re visit prices for all the products we got.
      Map retrievedPrices = new HashMap();
      // if the sku is null, we can't use it as a key in a map, so use this
      String nullSkuPriceKey = "THISHORRENDOUSSTRINGREPRESENTSANULLSKUZZZ";

      // Both branches queue every product id; with the cache flag on, the cache is written below
      // but never read.
      if (pUseCache) {
        if ( isLoggingDebug() ) {
          logDebug ("Using the cache (this is not enabled at this time)");
        }
        pricesToGet.addAll(pProductIds);
      }
      else {
        if ( isLoggingDebug() ) {
          logDebug ("Don't use cache");
        }
        pricesToGet.addAll(pProductIds);
      }

        String priceListId = pPriceListId;

        // list of price lists we have processed
        Set seenSoFar = new HashSet();
        seenSoFar.add(priceListId);
        // The starting id is kept apart for loop messages and cache keys, since priceListId
        // advances along the chain.
        String startingPriceList = priceListId;

      // pricesToGet is never reduced in this method, so the loop always continues down the whole
      // base chain.
      while( pricesToGet.size() > 0 && priceListId != null) {
        // go to the repository and get prices that weren't in the cache
        RepositoryItem[] uncachedPrices = getUncachedProductPrices(priceListId, pricesToGet, true);
        if( uncachedPrices != null ){
          for (int u=0; u < uncachedPrices.length; u++ ) {
            RepositoryItem price = uncachedPrices[u];
            String productId = (String) price.getPropertyValue(getProductIdPropertyName());
            String skuId = (String) price.getPropertyValue(getSkuIdPropertyName());
            String skuKey;
            if (skuId == null) {
              skuKey = nullSkuPriceKey;
            }
            else {
              skuKey = skuId;
            }
            // retrievedPrices maps product id to a map from sku key to price, and a pair already
            // found in a nearer list is skipped. For example, if the start list prices p1 with sku
            // s1 and the base prices p1 with s1 and s2, the base adds only the s2 price.
            Map skusForProduct = (Map) retrievedPrices.get(productId);
            if (skusForProduct == null) {
              skusForProduct = new HashMap();
              retrievedPrices.put(productId, skusForProduct);
            }
            RepositoryItem oldPrice = (RepositoryItem) skusForProduct.get(skuKey);
            if (oldPrice == null) {
              prices.add(price);
              if (pUseCache) {
                // Cached under the starting list id with the price's own sku, which may be null
                // for a product-level price.
                cachePrice(pPriceListId, skuId, productId, null, price, null, true);
              }
              skusForProduct.put(skuKey, price);
            }
          }
        }

        RepositoryItem priceList = getPriceList(priceListId);
        RepositoryItem base = (RepositoryItem) priceList.getPropertyValue(getBasePriceListPropertyName());
        if( base != null ){
          String baseId = base.getRepositoryId();
            // go through and stop processing the list of base price lists if there is a loop
            // throws a price list exception if a loop is found
            checkForLoop(seenSoFar, startingPriceList, baseId);
          priceListId = baseId;
        }
        else{
          priceListId = null;
        }
      }


    // Returns an empty list rather than null when nothing matched; getProductPrices converts that.
    return prices;
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }

  /**
   * Uses the repository to retrieve the product prices with/without skus
   * @param - pIncludeSkuPrices - if false, only prices without a sku are returned
   */
  protected RepositoryItem[] getUncachedProductPrices(String pPriceListId,
                                                      List pProductIds,
                                                      boolean pIncludeSkuPrices)
                                              throws PriceListException
  {
    String perfName = "getUncachedProductPrices";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    try {
      Repository priceListRep = getPriceListRepository();

      RepositoryView priceView = priceListRep.getView(getPriceViewName());
      // Find price that matches SKU and PriceListVersion
      Query[] queries;
      Query skuMatch = null;
      QueryBuilder qb = priceView.getQueryBuilder();
      QueryExpression priceListProperty = qb.createPropertyQueryExpression(getPriceListPropertyName());
      // The price list is matched by id through the nested id property of the price's price list
      // reference.
      QueryExpression priceListIdProperty = qb.createPropertyQueryExpression(priceListProperty, getPriceListIdPropertyName());
      QueryExpression priceList = qb.createConstantQueryExpression(pPriceListId);
      Query priceListMatch = qb.createComparisonQuery(priceList,
                                                      priceListIdProperty,
                                                      4);
      QueryExpression productProperty = qb.createPropertyQueryExpression(getProductIdPropertyName());
      // An includes query matches prices whose product id is any of the given ids.
      QueryExpression product = qb.createConstantQueryExpression(pProductIds);
      Query productMatch = qb.createIncludesQuery(product, productProperty);
      QueryExpression skuProperty = qb.createPropertyQueryExpression(getSkuIdPropertyName());
      // Without sku prices an empty sku is required; with them the sku condition is left out
      // entirely.
      if (! pIncludeSkuPrices) {
        skuMatch = qb.createIsNullQuery(skuProperty);
      }
      QueryExpression parentSkuProperty = qb.createPropertyQueryExpression(getParentSkuIdPropertyName());
      // Sub-sku prices with a parent sku are excluded in both modes.
      Query parentSkuMatch = qb.createIsNullQuery(parentSkuProperty);


      // If including sku prices, create query without the sku compare.  If not,
      // create one with it.
      if (skuMatch == null) {
        queries = new Query[] {
          priceListMatch,
          productMatch,
          parentSkuMatch
        };
      }
      else {
        queries = new Query[] {
          priceListMatch,
          productMatch,
          skuMatch,
          parentSkuMatch
        };
      }

      Query findPrice = qb.createAndQuery(queries);

      if (isLoggingDebug())
        logDebug("Executing query:" + priceView + ", query= " + findPrice);

      RepositoryItem[] prices = priceView.executeQuery(findPrice);
      // A null array and an empty one both give null, so callers test only for null.
      if (prices == null) {
        if (isLoggingDebug()) {
          logDebug("Query returned nothing.");
        }
        return null;
      }
      int length = prices.length;
      if (length == 0) {
        return null;
      }

      return prices;
    }
    catch (RepositoryException exc) {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psm) {
        if (isLoggingWarning()) {
          logWarning(psm);
        }
      }
      throw new PriceListException(exc);
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }

  }


  public Collection getSkuPrices(String pPriceListId,
                                 List pSkuIds,
                                 boolean pExpandConfigurableSkus) 
    throws PriceListException {
    // Uses the configured cache flag.
    return getSkuPrices(pPriceListId, pSkuIds, pExpandConfigurableSkus, isUseCache());
  }



  /**
   * Get prices for the skus passed in.  it will use the
   * base price lists of the price list passed in to
   * get prices for skus not found in the initial price
   * list.
   *
   * @returns Collection - containing prices for the skus
   */
  public Collection getSkuPrices(String pPriceListId,
                                 List pSkuIds,
                                 boolean pExpandConfigurableSkus,
                                 boolean pUseCache) 
    throws PriceListException {

	String perfName = "getSkuPrices";
	PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
	boolean perfCancelled = false;
	try {

      if ( isLoggingDebug() ) {
        logDebug ("Getting sku prices: "+pPriceListId);
      }

      // Null or empty input and an empty result both give null.
      if( pSkuIds == null || pSkuIds.size() == 0 ){
        return null;
      }

      if( ! pExpandConfigurableSkus){

        // pass them all in.  if they are in the cache, they will
        // be retrieved, else they will be retrieved from the
        // database.
        //
        // this method will populate the cache with the results
        // from the query

          Collection prices = getSkuPricesNoExpansion(pPriceListId, pSkuIds, pUseCache);
          if( prices == null || prices.size() == 0){
              return null;
          }
          else{
              return prices;
          }
      }
      else{

        // Expansion also returns sub-sku prices whose parent sku is in the list.
        Collection prices = getSkuPricesWithExpansion(pPriceListId, pSkuIds, pUseCache);
          if( prices == null || prices.size() == 0){
              return null;
          }
          else{
              return prices;
          }
      }
	}
	finally {
	  try {
	    if (!perfCancelled) {
		PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
		perfCancelled = true;
	    }
	  }
	  catch (PerfStackMismatchException e) {
                    if (isLoggingWarning()) {
                      logWarning(e);
                    }
	  }
	}
  }


  /**
   * Return skus with no expansion - this means list of skus passed in is exactly
   * what will be looked up.
   */
  private Collection getSkuPricesNoExpansion( String pPriceListId,
                                             List pSkuIds, boolean pUseCache)
                                            throws PriceListException {

    String perfName = "getSkuPricesNoExpansion";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    try {

      if ( isLoggingDebug() ) {
        logDebug ("Getting sku prices with no expansion: "+pPriceListId);
      }

      if( pSkuIds == null || pSkuIds.size() == 0){
        return null;
      }

      // prices holds results in discovery order, cache hits first, then repository results list by
      // list.
      List prices = new ArrayList();
      List pricesToGet = new ArrayList();
      // saves us from having to re visit prices for all the skus we got.
      Map retrievedPrices = new HashMap();
      // if the product is null, we can't use it as a key in a map, so use this
      String nullProductPriceKey = "THISHORRENDOUSSTRINGREPRESENTSANULLPRODUCTZZZ";

      if (! pUseCache) {
        if ( isLoggingDebug() ) {
          logDebug ("Don't use cache");
        }
        pricesToGet.addAll(pSkuIds);
      }
      else {
        if ( isLoggingDebug() ) {
          logDebug ("Using the cache");
        }
        for (int p=0; p < pSkuIds.size(); p++ ) {
          String skuId = (String) pSkuIds.get(p);
          // Cache keys are admin keys with the sku id and empty product and parent, the same shape
          // cachePrice writes below, because the repository query only returns prices with no
          // product.
          PriceCacheKey key = createAdminPriceCacheKey(pPriceListId, skuId, null, null);
          try {
            // This reads the admin cache directly rather than through getCachedPrice, so a hit
            // adds no entry to the price id to key map.
            RepositoryItem cachedPrice = (RepositoryItem) getAdminPriceCache().get(key, false);
            if (cachedPrice != null) {
              prices.add(cachedPrice);
              if ( isLoggingDebug() ) {
                logDebug ("Cache contains (priceList="+pPriceListId+",sku="+skuId+",product=null");
              }
            }
            else {
              if ( isLoggingDebug() ) {
                logDebug ("Cache does not contain (priceList="+pPriceListId+",sku="+skuId+",product=null");
              }
              pricesToGet.add(skuId);
            }
          }
          catch (Exception e) {
            if ( isLoggingDebug() ) {
              logDebug ("Error getting (priceList="+pPriceListId+",sku="+skuId+",product=null");
            }
            // A cache failure is treated as a miss and the sku is queried from the repository.
            pricesToGet.add(skuId);
          }
        }
      }

        String priceListId = pPriceListId;

        // list of price lists we have processed
        Set seenSoFar = new HashSet();
        seenSoFar.add(priceListId);
        String startingPriceList = priceListId;

      // pricesToGet is not reduced as prices arrive, so every list in the chain is queried for all
      // pending skus, and retrievedPrices keeps only the first price found per sku.
      while( pricesToGet.size() > 0 && priceListId != null) {
        // get prices that are either not in the cache, or
        // possibly still to be gotten in a base/currency price list
        RepositoryItem[] uncachedPrices = getUncachedSkuPrices(priceListId, pricesToGet, false);
        if( uncachedPrices != null ){
          for (int u=0; u < uncachedPrices.length; u++ ) {
            RepositoryItem price = uncachedPrices[u];
            String productId = (String) price.getPropertyValue(getProductIdPropertyName());
            String skuId = (String) price.getPropertyValue(getSkuIdPropertyName());
            String productKey;
            if (productId == null) {
              productKey = nullProductPriceKey;
            }
            else {
              productKey = productId;
            }
            Map productsForSku = (Map) retrievedPrices.get(skuId);
            if (productsForSku == null) {
              productsForSku = new HashMap();
              retrievedPrices.put(skuId, productsForSku);
            }
            RepositoryItem oldPrice = (RepositoryItem) productsForSku.get(productKey);
            if (oldPrice == null) {
              prices.add(price);
              if (pUseCache) {
                // The product id in these results is always null, so the key written here matches
                // the one read from the cache above.
                cachePrice(pPriceListId, skuId, productId, null, price, null, true);
              }
              productsForSku.put(productKey, price);
            }
          }
        }

        // A missing price list is logged and ends the walk instead of failing.
        RepositoryItem priceList = getPriceList(priceListId);
        if (priceList != null) {
          RepositoryItem base = (RepositoryItem) priceList.getPropertyValue(getBasePriceListPropertyName());
          if( base != null ){
            String baseId = base.getRepositoryId();
              // go through and stop processing the list of base price lists if there is a loop
              // throws a price list exception if a loop is found
              checkForLoop(seenSoFar, startingPriceList, baseId);
            priceListId = baseId;
          }
          else{
            priceListId = null;
          }
        } else {
          if (isLoggingWarning()) {
            logWarning(Constants.PRICE_LIST_DOESNT_EXIST + ": " + priceListId);
          }
          priceListId = null;
        }
      }

      // Returns an empty list when nothing matched; getSkuPrices converts that to null.
      return prices;

    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }


  /**
   * Gets the prices for a list of skus, including the prices of sub skus
   * whose parent sku is in the list.
   */
  private Collection getSkuPricesWithExpansion( String pPriceListId,
                                               List pSkuIds,
                                                boolean pUseCache)
      throws PriceListException {

     String perfName = "getSkuPricesWithExpansion";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    try {
      if ( isLoggingDebug() ) {
        logDebug ("Getting sku prices with expansion: "+pPriceListId);
      }

      if( pSkuIds == null || pSkuIds.size() == 0){
        return null;
      }

      List prices = new ArrayList();
      List pricesToGet = new ArrayList();
      // saves us from having to re visit prices for all the skus we got.
      Map retrievedPrices = new HashMap();
      // if the product is null, we can't use it as a key in a map, so use this
      String nullProductPriceKey = "THISHORRENDOUSSTRINGREPRESENTSANULLKEYZZZ";

      // Both branches queue every sku id; with the cache flag on, the cache is written below but
      // never read.
      if (pUseCache) {
        if ( isLoggingDebug() ) {
          logDebug ("Use cache");
        }
        pricesToGet.addAll(pSkuIds);
      }
      else {
        if ( isLoggingDebug() ) {
          logDebug ("Don't use cache");
        }
        pricesToGet.addAll(pSkuIds);
      }

        String priceListId = pPriceListId;

        // list of price lists we have processed
        Set seenSoFar = new HashSet();
        seenSoFar.add(priceListId);
        String startingPriceList = priceListId;

      while( pricesToGet.size() > 0 && priceListId != null) {
        // The expanded query returns both prices for the listed skus and prices of sub skus whose
        // parent is listed.
        RepositoryItem[] uncachedPrices = getUncachedSkuPrices(priceListId, pricesToGet, true);
        if( uncachedPrices != null ){
          for (int u=0; u < uncachedPrices.length; u++ ) {
            RepositoryItem price = uncachedPrices[u];
            String productId = (String) price.getPropertyValue(getProductIdPropertyName());
            String skuId = (String) price.getPropertyValue(getSkuIdPropertyName());
            String parentId = (String) price.getPropertyValue(getParentSkuIdPropertyName());
            String productKey;
            if (productId == null) {
              productKey = nullProductPriceKey;
            }
            else {
              productKey = productId;
            }
            String parentKey;
            if (parentId == null) {
              parentKey = nullProductPriceKey;
            }
            else {
              parentKey = parentId;
            }
            // Results are keyed by sku, then parent, then product, so one sku priced under two
            // parents keeps both prices and only an exact repeat from a base list is skipped.
            Map parentsForSku = (Map) retrievedPrices.get(skuId);
            if (parentsForSku == null) {
              parentsForSku = new HashMap();
              retrievedPrices.put(skuId, parentsForSku);
            }
            Map productsForParent = (Map) parentsForSku.get(parentKey);
            if (productsForParent == null) {
              productsForParent = new HashMap();
              parentsForSku.put(parentKey, productsForParent);
            }
            RepositoryItem oldPrice = (RepositoryItem) productsForParent.get(productKey);
            if (oldPrice == null) {
              prices.add(price);
              if (pUseCache) {
                // The parent id becomes part of the admin cache key, keeping sub-sku prices apart
                // from plain sku prices.
                cachePrice(pPriceListId, skuId, productId, parentId, price, null, true);
              }
              productsForParent.put(productKey, price);
            }
          }
        }

        // As in the product walk, the list is loaded again only to read its base reference.
        RepositoryItem priceList = getPriceList(priceListId);
        RepositoryItem base = (RepositoryItem) priceList.getPropertyValue(getBasePriceListPropertyName());
        if( base != null ){
          String baseId = base.getRepositoryId();
            // go through and stop processing the list of base price lists if there is a loop
            // throws a price list exception if a loop is found
            checkForLoop(seenSoFar, startingPriceList, baseId);
          priceListId = baseId;
        }
        else{
          priceListId = null;
        }
      }

    return prices;
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }


  /**
   * Uses the repository to retrieve the sku prices either with or without sub skus
   */
  protected RepositoryItem[] getUncachedSkuPrices(String pPriceListId,
                                                   List pSkuIds,
                                                   boolean pExpandConfigurableSkus)
                                              throws PriceListException
  {
   String perfName = "getUncachedSkuPrices";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
   try {
      Repository priceListRep = getPriceListRepository();

      RepositoryView priceView = priceListRep.getView(getPriceViewName());
      // Find price that matches SKU and PriceListVersion
      Query[] queries;
      Query skuMatch = null,
             productMatch = null,
             parentSkuMatch = null;
      QueryBuilder qb = priceView.getQueryBuilder();
      QueryExpression priceListProperty = qb.createPropertyQueryExpression(getPriceListPropertyName());
      QueryExpression priceListIdProperty = qb.createPropertyQueryExpression(priceListProperty, getPriceListIdPropertyName());
      QueryExpression priceList = qb.createConstantQueryExpression(pPriceListId);
      Query priceListMatch = qb.createComparisonQuery(priceList,
                                                      priceListIdProperty,
                                                      4);
      QueryExpression skuProperty = qb.createPropertyQueryExpression(getSkuIdPropertyName());
      // One constant holding the sku id list serves both the sku and the parent sku includes
      // tests.
      QueryExpression sku = qb.createConstantQueryExpression(pSkuIds);

      skuMatch = qb.createIncludesQuery(sku, skuProperty);

      QueryExpression productProperty = qb.createPropertyQueryExpression(getProductIdPropertyName());
      // only prices without a product id
      productMatch = qb.createIsNullQuery(productProperty);


      // With expansion the parent condition becomes: parent sku in the list, or sku in the list
      // with no parent. For example, skus [s1] match the plain s1 price and any sub-sku price
      // whose parent is s1, but not an s1 price that itself has a parent outside the list.
      if (pExpandConfigurableSkus) {
        QueryExpression parentSkuProperty = qb.createPropertyQueryExpression(getParentSkuIdPropertyName());
        Query parentSkuInList = qb.createIncludesQuery(sku, parentSkuProperty);
        Query nullParent = qb.createIsNullQuery(parentSkuProperty);
        Query[] nullParents = {
          skuMatch,
          nullParent
        };
        Query skuWithNullParent = qb.createAndQuery(nullParents);
        Query[] parents = {
          parentSkuInList,
          skuWithNullParent
        };
        parentSkuMatch = qb.createOrQuery(parents);
      }
      else {
        QueryExpression parentSkuProperty = qb.createPropertyQueryExpression(getParentSkuIdPropertyName());
        // Without expansion, only prices with no parent sku are returned, so sub-sku prices are
        // excluded.
        parentSkuMatch = qb.createIsNullQuery(parentSkuProperty);
      }


      // When expanding configurable skus, the sku compare is already part of
      // the parent sku match.  If not, add it to the query.
      if (! pExpandConfigurableSkus) {
      queries = new Query[] {
          priceListMatch,
          skuMatch,
            productMatch,
            parentSkuMatch
        };
      }
      else {
        queries = new Query[] {
          priceListMatch,
          productMatch,
          parentSkuMatch
        };
      }

      // Every remaining condition is combined with AND, including the empty product requirement.
      Query findPrice = qb.createAndQuery(queries);

      if (isLoggingDebug())
        logDebug("Executing query:" + priceView + ", query= " + findPrice);

      // No sort directive is passed, so result order is left to the repository.
      RepositoryItem[] prices = priceView.executeQuery(findPrice);
      if (prices == null) {
        if (isLoggingDebug()) {
          logDebug("Query returned nothing.");
        }
        return null;
      }
      int length = prices.length;
      if (length == 0) {
        return null;
      }

      return prices;
   }
    catch (RepositoryException exc) {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psm) {
        if (isLoggingWarning()) {
          logWarning(psm);
        }
      }
      throw new PriceListException(exc);
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }

  }


  /**
   * Given a price list, will return all the prices in the price list, not those of its base
   * price lists.  Will not cache these results.
   */
  public RepositoryItem[] getAllPrices (String pPriceListId)
  throws PriceListException
  {
   String perfName = "getAllPrices";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
   try {
      Repository priceListRep = getPriceListRepository();

      RepositoryView priceView = priceListRep.getView(getPriceViewName());
      // Find prices in the price list
      QueryBuilder qb = priceView.getQueryBuilder();
      QueryExpression priceListProperty = qb.createPropertyQueryExpression(getPriceListPropertyName());
      QueryExpression priceListIdProperty = qb.createPropertyQueryExpression(priceListProperty, getPriceListIdPropertyName());
      QueryExpression priceList = qb.createConstantQueryExpression(pPriceListId);
      // Only the list's own prices are matched, by price list id, with no product or sku
      // conditions.
      Query priceListMatch = qb.createComparisonQuery(priceList,
                                                      priceListIdProperty,
                                                      4);

      if (isLoggingDebug())
        logDebug("Executing query:" + priceView + ", query= " + priceListMatch);

      // A null array and an empty one both give null.
      RepositoryItem[] prices = priceView.executeQuery(priceListMatch);
      if (prices == null) {
        if (isLoggingDebug()) {
          logDebug("Query returned nothing.");
        }
        return null;
      }
      int length = prices.length;
      if (length == 0) {
        return null;
      }

      return prices;
   }
    catch (RepositoryException exc) {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psm) {
        if (isLoggingWarning()) {
          logWarning(psm);
        }
      }
      throw new PriceListException(exc);
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }

  }

  public Collection getDescendantPriceLists (RepositoryItem pPriceList)
    throws PriceListException {
   String perfName = "getDescendantPriceLists";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
   try {
      // Searches breadth-first by generation: each pass finds lists whose base is any list of the
      // previous generation, adds them to the result set, and makes them the next generation. The
      // starting list is not in the result, and a first query with no match returns an empty set.
      Repository priceListRep = getPriceListRepository();

      RepositoryView priceListView = priceListRep.getView(getPriceListViewName());
      QueryExpression basePriceListProperty = null;
      QueryExpression thesePriceLists = null;
      Query basePriceListQuery = null;
      // Find price lists whose base is this one.
      QueryBuilder qb = priceListView.getQueryBuilder();
      List priceLists = new ArrayList();
      priceLists.add(pPriceList);
      Set descendants = new HashSet();

      while (true) {
        basePriceListProperty = qb.createPropertyQueryExpression(getBasePriceListPropertyName());
        // The constant wraps the priceLists object that is cleared and refilled below, so each
        // pass builds and runs its query before the list changes.
        thesePriceLists = qb.createConstantQueryExpression(priceLists);
        basePriceListQuery = qb.createIncludesQuery(thesePriceLists, basePriceListProperty);
        RepositoryItem [] results = priceListView.executeQuery(basePriceListQuery);
        if (results == null || results.length == 0) {
          // The set holds every list reached at any depth below the start.
          return descendants;
        }
        priceLists.clear();
        for (int i=0; i < results.length; i++) {
          descendants.add(results[i]);
          priceLists.add(results[i]);
        }
      }
   }
    catch (RepositoryException exc) {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psm) {
        if (isLoggingWarning()) {
          logWarning(psm);
        }
      }
      throw new PriceListException(exc);
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }

  }

  public Collection getFirstDescendantPriceLists (RepositoryItem pPriceList)
    throws PriceListException {
   String perfName = "getFirstDescendantPriceLists";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
   try {
      // Returns only direct children, lists whose base is exactly pPriceList, as a list that is
      // empty rather than null when there are none.
      Repository priceListRep = getPriceListRepository();

      RepositoryView priceListView = priceListRep.getView(getPriceListViewName());
      QueryExpression basePriceListProperty = null;
      QueryExpression thisPriceList = null;
      Query basePriceListQuery = null;
      // Find price lists whose base is this one.
      QueryBuilder qb = priceListView.getQueryBuilder();
      List priceLists = new ArrayList();

        basePriceListProperty = qb.createPropertyQueryExpression(getBasePriceListPropertyName());
        thisPriceList = qb.createConstantQueryExpression(pPriceList);
      basePriceListQuery = qb.createComparisonQuery(thisPriceList, basePriceListProperty, QueryBuilder.EQUALS);
      RepositoryItem [] results = priceListView.executeQuery(basePriceListQuery);
      for (int i=0; results != null && i < results.length; i++) {
          priceLists.add(results[i]);
        }

      return priceLists;
   }
    catch (RepositoryException exc) {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psm) {
        if (isLoggingWarning()) {
          logWarning(psm);
        }
      }
      throw new PriceListException(exc);
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }

  }

  /** Returns the base price lists of the given price list.  This will continue getting
  * base price lists until the base is null.  The list starts with the base
  * price list of the given one, followed by its base price list, and so on.
  */

    public List getAncestorPriceLists (RepositoryItem pPriceList)
  throws PriceListException
  {
    // The given list itself is not included; for a chain A to B to C, passing A returns [B, C],
    // and a null argument returns an empty list.
    List ancestors = new ArrayList();
      RepositoryItem basePriceList = pPriceList;

      if (isLoggingDebug()) {
        if (pPriceList != null) {
          logDebug("get ancestors of " + pPriceList.getItemDisplayName());
        }
      }

    while (basePriceList != null) {
      // Each step reads the base of the list found in the previous step, so the result runs from
      // nearest to farthest.
      basePriceList = (RepositoryItem) basePriceList.getPropertyValue(getBasePriceListPropertyName());
      if (basePriceList != null) {
        ancestors.add(basePriceList);
        if (isLoggingDebug()) {
          logDebug("ancestor " + basePriceList.getItemDisplayName());
        }
      }
      else {
        if (isLoggingDebug()) {
          logDebug("ancestor is null");
        }
      }
      }

      return ancestors;
    }

  /**
   * Throws a price list exception if the base price list is already in 
   * the set of price lists seen so far; otherwise adds it to the set.
   */
  private void checkForLoop(Set pPriceListsSeenSoFar, String pStartingPriceListId, String pBasePriceListId) 
    throws PriceListException 
  {
    // The set doubles as the visited record: a base id already present throws with the starting
    // list id in the message, and a new id is added so the next step can detect a repeat.
    if (pPriceListsSeenSoFar.contains(pBasePriceListId)) {
    String[] args = {pStartingPriceListId};
    throw new PriceListException(
                  ResourceUtils.getMsgResource(
                    "priceListLoop", 
                    RESOURCE_BUNDLE_NAME, 
                    sResourceBundle, 
                    args));
  } 
  else {
    pPriceListsSeenSoFar.add(pBasePriceListId);
  }
  }
    
  //-------------------------------------
  // CACHE METHODS
  //-------------------------------------
  
  private ConcurrentHashMap<String, Set<PriceCacheKey>> mPriceIdToCacheKeys = 
	  new ConcurrentHashMap<String, Set<PriceCacheKey>>(89);
  
  // Returns an item from the cache, 
  // RepositoryItem for Price - exactly the item in the database
  private RepositoryItem getCachedPrice(String pPriceListId, String pSkuId, 
      String pProductId, String pParentSkuId, boolean pUseAdminPriceCache) 
    throws Exception {
    
    // Admin keys are plain PriceCacheKeys, while filtered keys may come from the filter adapter,
    // so the two caches can key the same price differently.
    PriceCacheKey key = (pUseAdminPriceCache) 
        ? createAdminPriceCacheKey(pPriceListId, pSkuId, pProductId, pParentSkuId)
        : createPriceCacheKey(pPriceListId, pSkuId, pProductId, pParentSkuId);
    AbstractCache cache = (pUseAdminPriceCache) ? getAdminPriceCache() : getPriceCache();
    // A miss returns null without touching the tracking map.
    RepositoryItem price = (RepositoryItem) cache.get(key);
    if (price != null) {
      String id = price.getRepositoryId();
      // Holding the manager's lock matches the synchronized cachePrice and removeCachedPrice, so
      // recording a key cannot interleave with an eviction for the same price id.
      synchronized (this) {
      Set<PriceCacheKey> keySet = mPriceIdToCacheKeys.get(id);
      if (keySet == null) {
        // concurrentHashMap.putIfAbsent() returns the value associated with the key
        // if the key has been previously put. The value associated with the key
        // will not be changed.
        Set<PriceCacheKey> keySetNew = 
          Collections.synchronizedSet(new HashSet<PriceCacheKey>());
        keySet = mPriceIdToCacheKeys.putIfAbsent(id, keySetNew);
        if (keySet == null) {
          keySet = keySetNew;          
        }
      }
      // The key is recorded under the price's repository id so removeCachedPrice can later evict
      // it from both caches.
      keySet.add(key);
      }
    }
    return price;
  } 

  /**
   * Put a price into the cache. Only pass in a price filter 
   * if you want to continue to run the filter against cached prices.
   */
  private synchronized void cachePrice(String pPriceListId, String pSkuId, 
      String pProductId, String pParentSkuId, RepositoryItem pPrice, 
      PriceFilter pPriceFilter, boolean pUseAdminPriceCache) {
    
    AbstractCache cache = (pUseAdminPriceCache) ? getAdminPriceCache() : getPriceCache();
    PriceCacheKey key = (pUseAdminPriceCache) 
      ? createAdminPriceCacheKey(pPriceListId, pSkuId, pProductId, pParentSkuId)
      : createPriceCacheKey(pPriceListId, pSkuId, pProductId, pParentSkuId);
    // A filter may only be combined with the filtered cache; asking for the admin cache with a
    // filter throws RuntimeException before anything is stored.
    if (pUseAdminPriceCache) {
      if (pPriceFilter != null) {
        throw new RuntimeException("Cannot use a filter for admin price cache.");
      }
    } 
    else if (pPriceFilter != null) {
      // The filter can adjust the key for the stored price before it is put.
      pPriceFilter.updateCacheKeyForStorage(key, pPrice);
    }
    cache.put(key, pPrice); 

    // now keep track of the cached prices in a map
    String id = pPrice.getRepositoryId();
    // Key tracking mirrors getCachedPrice, so keys registered on either path are found by
    // removeCachedPrice.
    Set keySet = mPriceIdToCacheKeys.get(id);
    if (keySet == null) {
      // concurrentHashMap.putIfAbsent() returns the value associated with the key
      // if the key has been previously put. The value associated with the key
      // will not be changed.
      Set keySetNew = 
        Collections.synchronizedSet(new HashSet());
      keySet = mPriceIdToCacheKeys.putIfAbsent(id, keySetNew);
      if (keySet == null) {
        keySet = keySetNew;          
      }
    }
    keySet.add(key);
    // Putting the same set back under the id leaves the map unchanged when it was already mapped.
    mPriceIdToCacheKeys.put(id, keySet);
    
  }
  
  /**
   * If a price is updated or if a price is deleted in the repository, remove it from the cache.
   * @param pEvent an event that contains the repository id of a price that has been changed.
   */
  private synchronized void removeCachedPrice(PropertiesChangedEvent pEvent) {
    String priceId = pEvent.getRepositoryId();
    Set keySet = mPriceIdToCacheKeys.get(priceId);
    // An insert flushes the whole filtered price cache, because entries cached for other price ids
    // may now resolve to the new price; the admin cache is only cleared by the key-based removal
    // below.
    if (pEvent.getType() == PropertiesChangedEvent.INSERT) {
      mPriceCache.flush();
    }
    // Updates and deletes of prices that were never cached have no tracked keys and stop here.
    if (keySet == null) {
      return;
    }
    AbstractCache cache = getPriceCache();
    AbstractCache cacheAdmin = getAdminPriceCache();
    // Iterating over a copied array avoids walking the synchronized set while other threads may
    // change it.
    for (Iterator keyIterator = Arrays.asList(keySet.toArray()).iterator(); keyIterator.hasNext();) {
      PriceCacheKey key = (PriceCacheKey) keyIterator.next();
     cache.remove(key);
     // When the admin cache is the price cache itself, each key is removed only once.
     if (cache != cacheAdmin) {
        cacheAdmin.remove(key);        
      }
    }
    
    // Dropping the id means later cache hits for the price start a fresh key set.
    mPriceIdToCacheKeys.remove(priceId);
  }
  
  /**
   * Removes a cache key from the keys tracked for a price id, and drops the
   * price id once no keys are left.
   */
  void removeFromPriceIdToCachedKeys(String pPriceId, PriceCacheKey pKey) {
    // Drops one tracked key; an emptied set is removed so the map does not keep ids with no cached
    // entries.
    Set<PriceCacheKey> keySet = mPriceIdToCacheKeys.get(pPriceId);
    if (keySet != null) {
      keySet.remove(pKey);
      if (keySet.isEmpty()) {
        mPriceIdToCacheKeys.remove(pPriceId);
      }
    
    }
  }


  
  /** 
   *  Called when a price is updated or a price is deleted in the repository. 
   *  Removes the corresponding price from the cache.
   */ 
  public void propertiesChanged(PropertiesChangedEvent pEvent) {
    // With no price cache configured, events are ignored and the tracking map is not cleared
    // either.
    AbstractCache priceCache = getPriceCache();
    if (priceCache == null) {
      return;
    }
    if (pEvent == null) {
      return;
    }
    removeCachedPrice(pEvent);
  } 
   
  @Override
  public void doStartService() throws ServiceException {
    String perfName = "doStartService";
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
    boolean perfCancelled = false;
    try {
      Repository priceListRep = getPriceListRepository();
      // Startup fails fast without a repository, since every lookup and create needs it.
      if (priceListRep == null) {
        try {
          if (!perfCancelled) {
            PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, perfName);
            perfCancelled = true;
          }
        }
        catch (PerfStackMismatchException psm) {
          if (isLoggingWarning()) {
            logWarning(psm);
          }
        }
        throw new ServiceException(MessageFormat.format(Constants.PROPERTY_NOT_SET, "priceListRepository"));
      }
      try {
        // The listener is registered on the descriptor named by the price view name; if that
        // descriptor is not an ItemDescriptorImpl, no listener is added and cached prices are not
        // evicted by repository changes.
        RepositoryItemDescriptor priceDesc = priceListRep.getItemDescriptor(getPriceViewName());
        if (priceDesc instanceof ItemDescriptorImpl) {
          ((ItemDescriptorImpl) priceDesc).addPropertiesChangedListener(this);  
        }
      } 
      catch (RepositoryException exc) {
        // Failure to find the descriptor is logged and startup continues without a listener.
        if (isLoggingError()) {
          logError(exc);
        }
      }

      // with a filter adapter, the admin (unfiltered) cache must be a separate
      // cache that ignores the filter adapter
      if ((getPriceFilterAdapter() != null) && (getPriceCache() != null)) {
    	// Startup fails if the admin cache is the same object as the price cache, which happens
    	// whenever no admin cache is set, or if it is a PriceCache not set to ignore the filter
    	// adapter; other AbstractCache types pass this check.
    	boolean bThrow = false;
        AbstractCache adminPriceCache = getAdminPriceCache();
        if (getPriceCache() == adminPriceCache) {
      	  bThrow = true;
        } else if (adminPriceCache instanceof PriceCache) {
          if (!((PriceCache)adminPriceCache).isIgnoreFilterAdapter())
            bThrow = true;
        }
        if (bThrow) {
          String strMsg = Constants.ADMIN_PRICE_CACHE_NOT_SET;
          if (isLoggingError()) {
            logError(strMsg);
          }          
          throw new ServiceException(strMsg);
        }
      }
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
  }
    }
  }

  /**
   * Returns true if a price for the item is found in the price list,
   * false otherwise.
  */

  public boolean isItemInPriceList(String pProductId, String pSkuId, String pPriceListId)
  {
            // Uses the configured cache flag through getPrice; a lookup error is logged and
            // reported as not found.
            Object price = null;
	    try {
            price = getPrice(pPriceListId, pProductId, pSkuId);
		} catch(PriceListException e) {
		  if(isLoggingError()) {
		    logError(e.toString());
	    }
    }
                if( price == null) {
                    return false;
                }
                    else 
                        return true;
    }

    /**
     * Gets the locale associated with the local property of the 
     * price list
     * @param pPriceList - price list
     * @return locale obj if found, null otherwise
     */
     public Locale getPriceListLocale(RepositoryItem pPriceList) {
        if (isLoggingDebug()) {
          logDebug("Entered getPriceListLocale");
          logDebug("pPriceList:"+pPriceList);
        }
        Locale locale = null;
        String localePropertyName = getLocalePropertyName();
        // A null list or a null locale property name returns null without reading anything.
        if (pPriceList != null && localePropertyName != null) {
            String localeStr = (String) pPriceList.getPropertyValue(localePropertyName);
           
            // Blank or whitespace-only values count as no locale and give null.
            if(localeStr != null && !localeStr.trim().equals("")) {
              // construct locale from the property value
              locale =  LocaleUtils.constructLocale(localeStr);
            }
          }
         if (isLoggingDebug()) {
           logDebug("Leaving with locale:"+locale);
         }
       return locale;
     }


    /**
     * Returns the price list on the current site. This is the default price
     * list for a site.
     *
     * @return the price list for the current site
     * @param pPriceListPropertyName the price list property name
     * @exception RepositoryException
     */
  public RepositoryItem getPriceListForSite(String pPriceListPropertyName) throws RepositoryException {
    Site site = null;
    // With no current site context, site stays null and the overload returns null.
    SiteContext context = SiteContextManager.getCurrentSiteContext();
    if (context != null)
      site = context.getSite();
    return getPriceListForSite(site,pPriceListPropertyName);
  }
  /**
     * Returns the price list for a passed in site.
     *
     * @return the price list for a site
     * @param pSite the site object
     * @param pPriceListPropertyName the price list property name
     * @exception RepositoryException
     */
     public RepositoryItem getPriceListForSite(RepositoryItem pSite,String pPriceListPropertyName) throws RepositoryException {
      if(pSite==null) {
        if(isLoggingDebug()) {
          logDebug("Passed Site is Null, cannot get priceList for site");
        }
        return null;
      }
      // A site whose descriptor lacks the property returns null rather than throwing.
      if (pSite.getItemDescriptor().hasProperty(pPriceListPropertyName)) {
        return ((RepositoryItem)pSite.getPropertyValue(pPriceListPropertyName));
      }     
        
      if(isLoggingDebug()) {
        logDebug("Cannot get catalog for site. Site does not contain a "+pPriceListPropertyName+" property.");
      }
     return null;
    }
    
  /**
   * This method fetches the price list object from the given profile. If no
   * price list is found, then it returns the default price list for the property name
   * 
   * @return the price list object from either the profile, or the default
   *         price list
   * @param pProfile the profile object
   * @param pSite the site object
   * @param pPriceListPropertyName the price list property name
   * @exception RepositoryException
   */
  public RepositoryItem determinePriceList(RepositoryItem pProfile, RepositoryItem pSite, 
                                        String pPriceListPropertyName)
                                 throws RepositoryException {
    // The arguments carry profile, profile property and site to the context retriever; the site
    // property name is set only when a site properties manager is configured and the requested
    // name is the list or sale price list property.
    ContextValueRetrieverArguments args = new ContextValueRetrieverArguments();
    args.setProfile(pProfile);
    args.setProfilePropertyName(pPriceListPropertyName);
    args.setSite(pSite);
    CommerceSitePropertiesManager commerceSiteProperties = getCommerceSitePropertiesManager();
    
    // if set, use the site property name matching the requested price list
    if (commerceSiteProperties != null) {
      CommercePropertyManager cpm = (CommercePropertyManager) getProfileTools().getPropertyManager();
      // For example, asking for the profile's sale price list property makes the retriever read
      // the site's default sale price list property.
      if (pPriceListPropertyName.equals(cpm.getPriceListPropertyName())) {
        args.setSitePropertyName(commerceSiteProperties.getDefaultListPriceListPropertyName());
      } 
      else if (pPriceListPropertyName.equals(cpm.getSalePriceListPropertyName())) {
        args.setSitePropertyName(commerceSiteProperties.getDefaultSalePriceListPropertyName());
      }
    }

    return determinePriceList(args, pPriceListPropertyName);
  }
  
  /**
   * This method fetches the price list object using the context value retriever. If no
   * price list is found, then it returns the default price list for the property name
   * 
   * @return the price list object from either the context, or the default
   *         price list
   * @exception RepositoryException
   */
public RepositoryItem determinePriceList(ContextValueRetrieverArguments pArguments, String pPriceListPropertyName)
  throws RepositoryException
{
  // A null result from the retriever falls back to the default list for the same property name,
  // which is itself null for an unrecognized name.
  RepositoryItem priceList = getContextValueRetriever().retrieveValue(pArguments);
  if (priceList == null) {
    priceList = getDefaultPriceList(pPriceListPropertyName);
  }
  return priceList;
}
  
  /**
   * This method determines item's price using either the supplied ItemPriceSource or
   * the price repository item.
   * 
   * @param pItemPriceSource the item price source. Contains properties about the listPrice of the item. 
   * If null, the price item is used.
   * @param pPriceItem the item repository item defined by the prices table in repository.
   * @param pQuantity the quantity to use to retrieve the price.
   * @exception PricingException is thrown if the price cannot be found
   * @return Double containing price.
  */
  public Double getPriceFromItem(ItemPriceSource pItemPriceSource, 
                                 RepositoryItem pPriceItem, 
                                 long pQuantity)
    throws PricingException
  {    
    
    if (isLoggingDebug()) {
      logDebug("Entered getPriceFromItem()");
      logDebug("pItemPriceSource:"+pItemPriceSource);
      logDebug("pPriceItem:"+pPriceItem);
      logDebug("pQuantity:"+pQuantity);
    }
    
    String scheme = null;
    Double price = null;
    RepositoryItem priceLevel = null;
    
    
    // A supplied price source takes precedence over the price item both for the scheme and for the
    // amounts.
    if( pItemPriceSource == null ){
      scheme = (String) pPriceItem.getPropertyValue(getPricingSchemePropertyName());
    }
    else{
      scheme = pItemPriceSource.getPriceListScheme();
    }
    // for bulk or tiered schemes, loop through the levels and
    // get the proper price for the level
    if (isLoggingDebug()){
      logDebug("scheme:"+scheme);
    }     
      
    // A null scheme throws NullPointerException here; any scheme other than bulk or tiered is
    // priced as a list price.
    if( scheme.equals(BULK_PRICE_STRING) ||
        scheme.equals(TIERED_PRICE_STRING) ) {
      // get the price levels from the price item, which means it could return
      // a transient collection or the real collection.
      List<RepositoryItem> levels = getPriceLevelsFromItem(pItemPriceSource, pPriceItem);
          
      // figure out what level should be used for this price
      // if quantity is not -1, then use the quantity passed in.
      // otherwise use the highest quantity available
      if( pQuantity != -1 ){
    	  // Levels arrive sorted by ascending quantity, so the loop keeps the last level whose
    	  // quantity does not exceed pQuantity. For example, levels at 1, 10 and 50 with quantity
    	  // 25 choose the level at 10, while quantity 0 matches none and fails below.
    	  for( RepositoryItem level : levels )
    	  {
    	          Long quantity = (Long) level.getPropertyValue(getQuantityPropertyName());
    	          if( quantity > pQuantity ){
    	            break;
    	          }
    	          priceLevel = level;
    	  }
      }
      else{
        // Quantity -1 selects the highest level; the list cannot be empty, since
        // getPriceLevelsFromItem throws for that case.
        priceLevel = levels.get(levels.size() - 1);      
      }        
  
      // No level is chosen only when every level's quantity exceeds the requested one.
      if( priceLevel == null ){
        String[] msgArgs = {pPriceItem.getRepositoryId(), Long.toString(pQuantity)};          
  
        String msg =
        ResourceUtils.getMsgResource("priceLevelNotFound",
                                     RESOURCE_BUNDLE_NAME,
                                     sResourceBundle,
                                     msgArgs);
        throw new PricingException(msg);
      }
  
      // set the price from the price level object
      price = (Double) priceLevel.getPropertyValue(getLevelPricePropertyName());
    }        
    // list price
    else {
      // A list price from either source is returned unchanged, including null when none is set.
      if ( pItemPriceSource != null ) {
        // get the price from the item price source
        price = pItemPriceSource.getListPrice();
      }
      else {
        // get the price from the price property
        String listPricePropertyName = getListPricePropertyName();
        price = (Double) pPriceItem.getPropertyValue(listPricePropertyName);
      }
    }
  
    if (isLoggingDebug())
      logDebug("Leaving getPriceFromItem() with: "+ price);
    
    return price;
  }  

  /**
   * this method gets the levels data from either
   * an ItemPriceSource object or the pPriceItem,
   * sorted by quantity
   */
  public List<RepositoryItem> getPriceLevelsFromItem(ItemPriceSource pItemPriceSource,
                                           RepositoryItem pPriceItem)
  throws PricingException
  {
    // the levels of the price source are used when it is given,
    // otherwise those of the price item's complex price
    
    List<RepositoryItem> priceLevels = null;
    // The price source's volume levels are used as given; otherwise a missing complex price throws
    // PricingException naming the price item.
    if( pItemPriceSource != null ){
      priceLevels = pItemPriceSource.getListVolumeLevels();
    }  
    else{
      RepositoryItem complexPrice = null;
      complexPrice = (RepositoryItem) pPriceItem.getPropertyValue(getComplexPricePropertyName());
    
      if( complexPrice == null ){
        String[] msgArgs = {pPriceItem.getRepositoryId()};          
  
        String msg =
        ResourceUtils.getMsgResource("nullComplexPrice",
                                     RESOURCE_BUNDLE_NAME,
                                     sResourceBundle,
                                     msgArgs);
        throw new PricingException(msg);
      }
  
      priceLevels = (List<RepositoryItem>) complexPrice.getPropertyValue(getComplexPriceLevelsPropertyName());
      }
      // An empty or absent level list from either source throws PricingException.
      if( priceLevels == null || priceLevels.size() == 0 ){
        String msg =
          ResourceUtils.getMsgResource("levelsNotProvided",
                                     RESOURCE_BUNDLE_NAME,
                                     sResourceBundle);
      
        throw new PricingException(msg);
    }
  
      List<RepositoryItem> sortedLevels = new ArrayList<RepositoryItem>(priceLevels.size());
      sortedLevels.addAll(priceLevels);
      // The comparator orders by ascending quantity, which getPriceFromItem relies on when it
      // stops at the first level above the requested quantity.
      Collections.sort(sortedLevels, new Comparator() {
                                        @Override
                                        public int compare(Object o1, Object o2) {
                                        RepositoryItem ri1 = (RepositoryItem) o1;
                                        RepositoryItem ri2 = (RepositoryItem) o2;
                                        // comparison is based on the quantity 
                                        long quantity1 = (Long) ri1.getPropertyValue(getQuantityPropertyName());
                                        long quantity2 = (Long) ri2.getPropertyValue(getQuantityPropertyName());
                                        return (int)(quantity1 - quantity2);
      }                                            
    });      
      // return a sorted copy, the original list is left unchanged
      return sortedLevels;
  }

  protected PriceFilter createPriceFilter(String pPriceListId, String pProductId, 
      String pSkuId, String pParentSkuId) {
    // Without an adapter there is no filter, which turns off every filter check in
    // getUncachedPrice.
    if (getPriceFilterAdapter() == null) {
      return null;
    }
    
    // The adapter receives this manager along with the ids, so a filter can call back into it.
    return getPriceFilterAdapter().createPriceFilter(this, pPriceListId, pProductId, 
        pSkuId, pParentSkuId);
  }
  
  protected PriceCacheKey createAdminPriceCacheKey(String pPriceListId, String pSkuId, 
      String pProductId, String pParentSkuId) {
    // Admin keys are built from the four ids alone, independent of any filter adapter.
    return new PriceCacheKey(pPriceListId, pSkuId, pProductId, pParentSkuId);
  }
  
  protected PriceCacheKey createPriceCacheKey(String pPriceListId, String pSkuId, 
      String pProductId, String pParentSkuId) {
    PriceFilterAdapter filterAdapter = getPriceFilterAdapter();
    // With an adapter configured, the adapter decides the form of filtered keys; without one they
    // match the admin form.
    if (filterAdapter == null) {
      return new PriceCacheKey(pPriceListId, pSkuId, pProductId, pParentSkuId);
    }
    else {
      return filterAdapter.createPriceCacheKey(pPriceListId, pSkuId, pProductId, pParentSkuId);
    }
  }
  
  
}

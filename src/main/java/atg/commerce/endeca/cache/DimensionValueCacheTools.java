package atg.commerce.endeca.cache;

import atg.commerce.catalog.CatalogTools;
import atg.core.net.URLUtils;
import atg.endeca.assembler.AssemblerTools;
import atg.endeca.assembler.configuration.AssemblerApplicationConfiguration;
import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import com.endeca.infront.assembler.AssemblerException;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The tool class that administers the dimension value cache. This class contains the utility
 * methods that can be used to access the cache, query the cache, and refresh the data in the 
 * cache.
 *
 */
public class DimensionValueCacheTools extends GenericService {

  /* This is ATG standard code to retrieve the class version. */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/cache/DimensionValueCacheTools.java#3 $$Change: 890057 $";
  
  /**
   * These are the attribute names read from the data_information element of the stats response.
   */
  public static final String DATA_DATE = "data_date";
  public static final String NUM_GENERATIONS = "num_generations";
  
  /**
   * This map is keyed by application key, with one live cache per application. swapCache replaces
   * entries whole.
   */
  private ConcurrentHashMap<String, DimensionValueCache> mCacheMap = new ConcurrentHashMap<String, DimensionValueCache>();
  /**
   * This map is keyed by the same application key as the cache map. Each lock object is also the
   * monitor that guards its timestamp and stats fields.
   */
  private ConcurrentHashMap<String, CacheRefreshLock> mCacheRefreshLocks = new ConcurrentHashMap<String, CacheRefreshLock>();
  
  /**
   * Assembler tools
   */
  private AssemblerTools mAssemblerTools;
  
  /**
   * This method returns the assembler tools variable
   * @return the assembler tools variable
   */
  public AssemblerTools getAssemblerTools() {
    return mAssemblerTools;
  }
  
  /**
   * This method sets the assembler tools variable
   * @param pAssemblerTools the assembler tools variable
   */
  public void setAssemblerTools(AssemblerTools pAssemblerTools) {
    this.mAssemblerTools = pAssemblerTools;
  }
  
  /**
   * The catalog tools object.
   */
  private CatalogTools mCatalogTools;

  /**
   * This method gets the catalog tools object.
   * @return the catalog tools object.
   */
  public CatalogTools getCatalogTools() {
    return mCatalogTools;
  }

  /**
   * This method sets the catalog tools object.
   * @param pCatalogTools the catalog tools object.
   */
  public void setCatalogTools(CatalogTools pCatalogTools) {
    this.mCatalogTools = pCatalogTools;
  }
  
  /**
   * Assembler handler to run to obtain records to populate the cache.
   */
  private String mCacheRefreshHandlerName;

  /**
   * This method retrieves mCacheRefreshHandlerName
   * 
   * @return the mCacheRefreshHandlerName
   */
  public String getCacheRefreshHandlerName() {
    return mCacheRefreshHandlerName;
  }

  /**
   * This method sets mCacheRefreshHandlerName
   * 
   * @param pCacheRefreshHandlerName the mCacheRefreshHandlerName to set
   */
  public void setCacheRefreshHandlerName(String pCacheRefreshHandlerName) {
    this.mCacheRefreshHandlerName = pCacheRefreshHandlerName;
  }
  
  /**
   * The minimum number of seconds that must pass before a refresh of the same cache can be done. 
   */
  private long mMinimumCacheRefreshIntervalSecs = 600L;
  
  /**
   * @return mMinimumCacheRefreshIntervalSecs
   */
  public long getMinimumCacheRefreshIntervalSecs() {
    return mMinimumCacheRefreshIntervalSecs;
  }

  /**
   * @param pMinimumCacheRefreshIntervalSecs what to set mMinimumCacheRefreshIntervalSecs to
   */
  public void setMinimumCacheRefreshIntervalSecs(long pMinimumCacheRefreshIntervalSecs) {
    this.mMinimumCacheRefreshIntervalSecs = pMinimumCacheRefreshIntervalSecs;
  }
  
  /** 
   * Assembler Application Configuration to get application keys 
   */
  private AssemblerApplicationConfiguration mAssemblerApplicationConfiguration;
  
  /**
   * @return mAssemblerApplicationConfiguration
   */
  public AssemblerApplicationConfiguration getAssemblerApplicationConfiguration() {
    return mAssemblerApplicationConfiguration;
  }

  /**
   * @param pAssemblerApplicationConfiguration what to set mAssemblerApplicationConfiguration to
   */
  public void setAssemblerApplicationConfiguration(AssemblerApplicationConfiguration pAssemblerApplicationConfiguration) {
    mAssemblerApplicationConfiguration = pAssemblerApplicationConfiguration;
  }
  
  /**
   * If set to true, then this cache will be updated if the data_date or num_generations in the MDEX has been changed
   */
  private boolean mCheckMDEXUpdated = true;
  
  /**
   * @return mCheckMDEXUpdated
   */
  public boolean isCheckMDEXUpdated() {
    return mCheckMDEXUpdated;
  }
  
  /**
   * @param pCheckMDEXUpdated what to set mCheckMDEXUpdated to
   */
  public void setCheckMDEXUpdated(boolean pCheckMDEXUpdated) {
    mCheckMDEXUpdated = pCheckMDEXUpdated;
  }
  
  /**
   * The number of hours after the last cache update after which getCache will attempt a refresh,
   * checking the MDEX for updates.
   */
  private long mCheckMDEXUpdatedEveryNHours = 24L;
  
  /**
   * @return mCheckMDEXUpdatedEveryNHours
   */
  public long getCheckMDEXUpdatedEveryNHours() {
    return mCheckMDEXUpdatedEveryNHours;
  }

  /**
   * @param pCheckMDEXUpdatedEveryNHours what to set mCheckMDEXUpdatedEveryNHours to
   */
  public void setCheckMDEXUpdatedEveryNHours(long pCheckMDEXUpdatedEveryNHours) {
    mCheckMDEXUpdatedEveryNHours = pCheckMDEXUpdatedEveryNHours;
  }

  /**
   * This is the request attribute name under which the request scoped cache is stored.
   */
  private String mSavedRequestCachePath = "/atg/commerce/endeca/cache/DimensionValueCacheHolder";

  /**
   * @return mSavedRequestCachePath
   */
  public String getSavedRequestCachePath() {
    return mSavedRequestCachePath;
  }

  /**
   * @param pSavedRequestCachePath what to set mSavedRequestCachePath to
   */
  public void setSavedRequestCachePath(String pSavedRequestCachePath) {
    mSavedRequestCachePath = pSavedRequestCachePath;
  }

  /**
   * Method will be called to get the cache. It optionally refreshes the cache if its outside the refresh timeout, otherwise it just 
   * returns the cache.
   * 
   * @return the cache for the current application, or an empty cache if none could be obtained
   */
  public DimensionValueCache getCache() {
    
    //If the cache exists in the current request, use it
    DynamoHttpServletRequest reqCurr = ServletUtil.getCurrentRequest();
    // Once a cache is saved in the request, every lookup in that request uses the same instance,
    // even if the map entry is replaced meanwhile.
    DimensionValueCache reqCache = getCacheFromRequest(reqCurr);
    if (reqCache != null) {
      return reqCache;
    }
    
    //There isn't a request scoped cache already present, look obtain one
    String cacheName = getAssemblerApplicationConfiguration().getCurrentApplicationKey();
    DimensionValueCache cacheCurr = mCacheMap.get(cacheName);
    
    if (cacheCurr == null) {
      //We have no cache, fill it with data
      fillEmptyCache();
      cacheCurr = mCacheMap.get(cacheName);
    } else if (isCheckMDEXUpdated()) { //Consider refreshing the cache
      boolean tryRefresh = false;
      CacheRefreshLock lock = getCacheRefreshLock(cacheName);
      
      //Read the last update time while holding the lock
      long delay = getCheckMDEXUpdatedEveryNHours() * 60L * 60L * 1000L;
      long currentTime = System.currentTimeMillis();
      synchronized (lock)
      {
        // Example with the default of 24 hours: the delay is 24 × 3600 × 1000 = 86,400,000 ms. A
        // cache stamped more than that long ago triggers a refresh attempt. refreshCache may still
        // skip it because of the minimum interval or an update already under way.
        if ((lock.getLastUpdateMillis() + delay) < currentTime) {
          tryRefresh = true;
        }
      }
      
      // cacheCurr is not read again after this refresh, so this call returns the instance fetched
      // above.
      if (tryRefresh)
      {
        refreshCache();
      }
    }
    
    //If the cache is still null, it's possible that the MDEX is not accessible
    if (cacheCurr == null) {
      // The empty fallback is saved only in the request, never in the map. The next request
      // therefore tries to fill the cache again.
      vlogWarning("Could not retrieve a cache for {0}. This may indicate communication problems with the MDEX", cacheName);
      cacheCurr = createEmptyCache();
    }
    
    saveCacheInRequest(reqCurr, cacheCurr);
    
    return cacheCurr;
  }
  
  /**
   * Returns a list of the specified item's ancestor ids in the default navigation state.
   * 
   * @param  pRepositoryId Repository id of the item for which to return ancestor ids
   * @return a list of ids
   */
  public List<String> getAncestorIds(String pRepositoryId) {
    
    CatalogTools catalogTools = getCatalogTools();
    try {
      List<RepositoryItem> ancestors = catalogTools.getAncestors(catalogTools.findCategory(pRepositoryId));
      
      List<String> ancestorIds = new ArrayList<String>(ancestors.size());
      
      for (RepositoryItem ancestor : ancestors) {
        ancestorIds.add(ancestor.getRepositoryId());
      }
      
      vlogDebug("Obtained {0} default ancestors for item {1}", ancestorIds, pRepositoryId);
      
      return ancestorIds;
      
    } catch (RepositoryException exception) {
      vlogError("Exception obtaining default ancestor ids.", exception);
    }
    
    // A repository error gives an empty list rather than null, so callers can iterate without a
    // check.
    return new ArrayList<String> ();
  }
  
  /**
   * Gets a dimension value or null.  Uses the getCache method to ensure that the cache is correct for the application
   * 
   * @param pDimvalId Dimension value id for which the cached object is needed 
   * @return the cached object, or null if it is not found even after a refresh
   */
  public DimensionValueCacheObject getCachedObjectForDimval(String pDimvalId) {

    DimensionValueCache cacheCurr = null;
    DimensionValueCacheObject cacheEntry = null;
    cacheCurr = getCache();
    cacheEntry = cacheCurr.getCachedObjectForDimval(pDimvalId);
    
    // Every miss calls refreshCache. The in-progress check and the minimum interval limit how
    // often a rebuild really runs, so the second lookup can still miss.
    if (cacheEntry == null) {
      //Initial retrieval failed. Now force a refresh 
      refreshCache();
      cacheCurr = getCache();
      cacheEntry = cacheCurr.getCachedObjectForDimval(pDimvalId);
      
      if (cacheEntry == null) {
        vlogDebug("Dimension value {0} was not found after cache refresh, returning null", pDimvalId);
        return null;
      }
    }
    vlogDebug("Retrieved {0} from the cache", cacheEntry);
    return cacheEntry;
  }

  
  /**
   * Gets the list of all mappings for the specified repository item.  Uses the getCache method to ensure that the cache
   * is correct for the application
   * 
   * @param pRepositoryId id of the repository item
   * @return the dimension values that are mapped to this repository item.  
   */
  public List<DimensionValueCacheObject> get(String pRepositoryId) {
    return get(pRepositoryId, true);
  }
  
  /**
   * Method for retrieving a dimensionvalue based on a repository id. By default, if the request cannot be found
   * in the cache, the cache is refreshed but in the case of the get method which only looks for the default ancestors
   * this could be inappropriate as the ancestor object might not even exist.
   */
  protected List<DimensionValueCacheObject> get(String pRepositoryId, boolean pRefresh) {
    
    DimensionValueCache cacheCurr = null;
    List<DimensionValueCacheObject> cacheEntry = null;
    
    cacheCurr = getCache();
    cacheEntry = cacheCurr.get(pRepositoryId);
    
    // With pRefresh false, a miss returns whatever the cache gave, and no refresh is attempted.
    if (cacheEntry == null && pRefresh) {
      refreshCache();
      cacheCurr = getCache();
      cacheEntry = cacheCurr.get(pRepositoryId);
      
      if (cacheEntry == null) {
        vlogDebug("Item {0} was not found after cache refresh. Returning null", pRepositoryId);
        return null;
      }
    }
    
    vlogDebug("Retrieved {0} from the cache", cacheEntry);
    return cacheEntry;
  }
  
  /**
   * Method for retrieving a dimension value from the cache given a repository id and set of parent ids. 
   * 
   * If no item with those ancestors can be found, then simply returns the first DimensionValueCacheObject for the id.
   * 
   * Uses the get(String pRepositoryId) method above
   * 
   * @param pRepositoryId id of the repository item
   * @param pAncestorIds ids of the products ancesstor categories - if null or empty then the current navigation categories will be used
   * @return the dimension value or null if one cannot be obtained       
   */
  public DimensionValueCacheObject get(String pRepositoryId, List<String> pAncestorIds) {
    List<String> ancestorIds = pAncestorIds;
    
    // Both null and an empty list fall back to the default ancestors from the catalog.
    if (ancestorIds == null || ancestorIds.size() == 0) {
      ancestorIds = getAncestorIds(pRepositoryId);
    }
    
    // A failed ancestor lookup gives an empty list here. That matches only entries whose ancestor
    // list is null.
    DimensionValueCacheObject result = getEntryWithSpecificAncestors(pRepositoryId, ancestorIds);
    if (result == null) {
      vlogDebug("No cache entry was found for item {0} with ancestors {1}, returning first cache entry", 
          pRepositoryId, ancestorIds);
      // This passes false because getEntryWithSpecificAncestors already went through
      // get(pRepositoryId), which refreshes on a miss. Passing true would allow a second refresh
      // for the same item.
      List<DimensionValueCacheObject> allDimvalsForRepId = get(pRepositoryId, false); 
      if (allDimvalsForRepId != null && !allDimvalsForRepId.isEmpty()) {
        return allDimvalsForRepId.get(0);
      }
    }
    
    return result;
  }
  
  /**
   * Utility method that takes a repository id and list of ancestor ids and returns the DimensionValueCacheObject for
   * that dimension value. If no such DVCO can be found, returns null.
   * 
   * @param pRepositoryId ID of the repository item to find
   * @param pAncestorIds ancestors to use for the DVCO to be found
   * @return the matching cache object, or null
   */
  protected DimensionValueCacheObject getEntryWithSpecificAncestors(String pRepositoryId, List<String> pAncestorIds) {
    List<DimensionValueCacheObject> allDimvalsForRepId = get(pRepositoryId);
    
    if (allDimvalsForRepId != null && !allDimvalsForRepId.isEmpty()) {
      boolean hasAncestors = (pAncestorIds != null && !pAncestorIds.isEmpty());
      for (DimensionValueCacheObject cacheObjectCur : allDimvalsForRepId) {
        if (hasAncestors) {
          // List.equals compares element by element and in order, so the ancestor path must match
          // exactly. The same ids in a different order do not match.
          if (pAncestorIds.equals(cacheObjectCur.getAncestorRepositoryIds())) {
            return cacheObjectCur;
          }
        } else {
          // With no ancestors given, only an entry whose ancestor list is null matches. An entry
          // with an empty list does not.
          if (cacheObjectCur.getAncestorRepositoryIds() == null) {
            return cacheObjectCur;
          }
        }
      }
    }
    return null;
  }
  
  /**
   * Refreshes the cache by invoking the configured cache refresh handler.
   */
  public void refreshCache() {
    String cacheRefreshHandlerName = getCacheRefreshHandlerName();
    
    if (cacheRefreshHandlerName == null) {
      vlogError("Cannot refresh the cache, the handler has not been set");
      return;
    }
    
    String key = getAssemblerApplicationConfiguration().getCurrentApplicationKey();
    
    CacheRefreshLock lock = getCacheRefreshLock(key);
    
    // If an update to this cache is already underway, get out now to prevent other updates
    // Note that this doesn't require synchronization    
    if (lock.isUpdating()) {
      vlogDebug("Cache refresh already underway for cache {0}, this refresh will be cancelled.", key);
      return;
    }
    
    //Obtain the lock, check that an update is not running
    synchronized (lock)
    {
      // The check is repeated under the lock because two threads can both pass the unsynchronized
      // test before either sets the flag. Only the thread that sets the flag inside this block
      // goes on to rebuild.
      if (lock.isUpdating()) {
        vlogDebug("Cache refresh already underway for cache {0}, this refresh will be cancelled.", key);
        return;
      }

      //See if the refresh time limit has been exceeded
      long lastCacheUpdate = lock.getLastUpdateMillis();
      // A last update of 0 means this key was never stamped, so the first refresh is never
      // throttled. With the default of 600 seconds, a refresh 300 seconds after the last update
      // returns here without doing anything.
      if (lastCacheUpdate != 0) {
        long secondsSinceLastUpdate = this.timeSinceLastUpdateSecs(lastCacheUpdate);
        if (secondsSinceLastUpdate < getMinimumCacheRefreshIntervalSecs()) {
          vlogDebug("Cache refreshed attempted {0} seconds ago, the minimum time between refreshes is {1}.", 
              secondsSinceLastUpdate, getMinimumCacheRefreshIntervalSecs());
          return;
        } else {
          vlogDebug("Cache refreshed {0} seconds ago which exceeds the minimum time between refreshes.", 
              secondsSinceLastUpdate);
        }
      }
      
      //Denote that we are running an update
      lock.setUpdating(true);
    }
    
    //During the refresh, check to see if the mdex data_date has been modified since the last time it was checked
    if (isCheckMDEXUpdated() && lock.isUpdating()) {
      MdexStats mdexStats = getMDEXStats();
      
      synchronized (lock)
      {
        // Any change in data_date or num_generations lets the refresh go ahead. So does a stored
        // data_date of 0 or a stored num_generations of null. An unreachable MDEX yields 0 and
        // null, and those are then stored, so every later check also counts as changed and a
        // refresh always proceeds.
        if (lock.getDataDate() == 0 || lock.getNumGenerations() == null || lock.getDataDate() != mdexStats.getDataDate() || !lock.getNumGenerations().equals(mdexStats.getNumGenerations())) {
          lock.setDataDate(mdexStats.getDataDate());
          lock.setNumGenerations(mdexStats.getNumGenerations());
        } else {
          vlogDebug("MDEX data_date and num_generations have not been modified since last cache refresh");
          // When nothing changed, the check itself is stamped as an update. This restarts both the
          // N-hour wait in getCache and the minimum refresh interval, so the MDEX is not polled
          // again on every request.
          lock.setLastUpdateMillis(System.currentTimeMillis());
          lock.setUpdating(false);
          return;
        }
      }
    }
    
    //Clear the cache saved in the current request before refreshing
    DynamoHttpServletRequest currentRequest = ServletUtil.getCurrentRequest();
    vlogDebug("Refreshing cache and clearing the cache saved in the request");
    // The cache saved in the request is cleared first, so a later getCache in the same request
    // reads the map again instead of the copy saved earlier.
    saveCacheInRequest(currentRequest, null);
    Object oldValue = null;
    
    // The flag is set only for the time the handler runs. Afterwards the attribute's earlier value
    // is put back, or the attribute is removed if there was none, so the caller's request looks
    // the same as before.
    if (currentRequest != null) {
      oldValue = currentRequest.getAttribute("alwaysUseDefualtNavigationContentPath");
      currentRequest.setAttribute("alwaysUseDefualtNavigationContentPath", Boolean.TRUE);
    }
    
    //Run the handler that rebuilds the cache
    try {
      getAssemblerTools().invokeAssembler(cacheRefreshHandlerName);
    } catch (AssemblerException exception) {
      // This early return still runs the finally block, so the updating flag is always cleared.
      // The last update time is not stamped on failure, so the next call is not throttled.
      vlogError(exception, "An exception occurred refreshing the cache.");
      return;
    } finally {
      if (currentRequest != null) {
        if (oldValue == null) {
          currentRequest.removeAttribute("alwaysUseDefualtNavigationContentPath");
        } else {
          currentRequest.setAttribute("alwaysUseDefualtNavigationContentPath", oldValue);
        }
      }
      
      // The flag is cleared outside the lock. It is volatile, so waiting threads in fillEmptyCache
      // see the change.
      lock.setUpdating(false);
    }
  }
  
  /**
   * Swaps out an offline cache for the live one.
   * @param pOfflineCache the offline cache to swap in to the cache map
   */
  public void swapCache(DimensionValueCache pOfflineCache) {
    String key = getAssemblerApplicationConfiguration().getCurrentApplicationKey();
    long currentTime = System.currentTimeMillis();

    CacheRefreshLock lock = getCacheRefreshLock(key);
    
    // The cache isn't replaced till the lock is obtained
    synchronized (lock) {
      //Finally place our new cache back into the cache map.
      mCacheMap.put(key, pOfflineCache);
      // The map entry and its timestamp change together under the lock, so the timing check in
      // getCache never sees a new cache with an old time.
      lock.setLastUpdateMillis(currentTime);
    }
  }
  
  /**
   * Fills the cache using the mCacheRefreshHandlerName specified handler. In the case of concurrent requests
   * for the empty cache, the subsequent threads will wait for this refresh to complete. The refresh itself is blocking.
   */
  public void fillEmptyCache() {
    String key = getAssemblerApplicationConfiguration().getCurrentApplicationKey();
    DimensionValueCache cache = mCacheMap.get(key);
    // A cache that exists but has zero entries is treated as missing and refilled.
    if (cache != null && cache.getNumCacheEntries() > 0) {
      return;
    }
    
    CacheRefreshLock lock = getCacheRefreshLock(key);
    // If another thread is rebuilding, this thread polls every millisecond until the flag clears
    // and does not start its own refresh. An interrupt ends the wait early, with no cache
    // guaranteed.
    if (lock.isUpdating()) {
      //Wait for the other cache to finish updating
      while (lock.isUpdating()) {
        try {
          Thread.sleep(1);
        } catch (InterruptedException exception) {
          return;
        }
      }
    } else {
      // refreshCache can still skip the rebuild because of the minimum interval, so the map entry
      // may stay null or empty after this call.
      refreshCache();
    }
    
  }
  
  /**
   * This method creates an empty DimensionValueCache
   * @return the empty DimensionValueCache
   */
    public DimensionValueCache createEmptyCache()
    {
        return new DimensionValueCache();
    }
  
  /**
   * This method gets the cache refresh lock from the map based on the application key.  
   * If it doesn't exist, it creates it.
   * 
   * @param pApplicationKey application key of the cache
   * @return the lock for the application key
   */
  protected CacheRefreshLock getCacheRefreshLock(String pApplicationKey) {
    // There is one lock per application key, created on first use, so refreshes of different
    // applications do not block each other.
    CacheRefreshLock lock = mCacheRefreshLocks.get(pApplicationKey);
    if (lock == null) {
      lock = new CacheRefreshLock(pApplicationKey);
      CacheRefreshLock existing = mCacheRefreshLocks.putIfAbsent(pApplicationKey, lock);
      if (existing != null) {
        lock = existing;
      }
    }
    return lock;
  }
  
  
  /**
   * Writes out the entire cache in multiple lines suitable for viewing in a log file.
   * @return the printed cache map
   */
  public String printCacheMap() {
    StringBuilder sb = new StringBuilder();
    
    
    for (Map.Entry<String, DimensionValueCache> entry: mCacheMap.entrySet()) {
      sb.append(entry.getKey());
      DimensionValueCache cache = entry.getValue();
      sb.append(": Size = ");
      sb.append(cache.getNumCacheEntries());     
      sb.append(System.getProperty("line.separator"));
      sb.append(cache.printCache());
      sb.append(System.getProperty("line.separator"));
    }
    
    // The same text is logged at info level and returned.
    vlogInfo(sb.toString());
    return sb.toString();
  }
  
  /**
   * This method determines how much time has elapsed between the current time and the time of the input
   * @param pLastCacheUpdate the time of the last cache update in milliseconds
   * @return the number of seconds elapsed since the input time and now
   */
  protected long timeSinceLastUpdateSecs(long pLastCacheUpdate) {
    // Integer division truncates, so 1,999 ms gives 1 second.
    return (System.currentTimeMillis() - pLastCacheUpdate) / 1000;
  }
  
  /**
   * This method generates the mdex stats url based on the mdex hostname and port configured in the
   * Assembler Application Configuration
   * @return the mdex stats URL
   */
  protected String getMDEXStatsURL() {
    StringBuilder sb = new StringBuilder();
    sb.append("http://");
    sb.append(URLUtils.getAddressForUrl(getAssemblerApplicationConfiguration().getCurrentMdexHostName()));
    sb.append(":");
    sb.append(getAssemblerApplicationConfiguration().getCurrentMdexPort());
    sb.append("/admin?op=stats");
    return sb.toString();
  }
  
  private DocumentBuilderFactory dbf = createDocumentBuilderFactory();
  
  /**
   * Creates a document builder factory that does not resolve external entities
   * @return the document builder factory
   */
  private static DocumentBuilderFactory createDocumentBuilderFactory() {
    // External general and parameter entities, loading of external DTDs, XInclude and entity
    // expansion are all turned off for the stats response. If the parser rejects a feature, the
    // exception is swallowed and the factory is still returned.
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    try {
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    } catch (ParserConfigurationException exception) {
      // The parser does not support these features; keep its defaults
    }
    factory.setXIncludeAware(false);
    factory.setExpandEntityReferences(false);
    return factory;
  }
  
  /**
   * This method obtains the mdex stats and parses the data date and number of generations from the mdex
   * @return the data date and number of generations of the MDEX
   */
  protected MdexStats getMDEXStats() {
    String dataDate = null;
    long parsedDate = 0L;
    String numGenerations = null;
    
    try {
      // A new DocumentBuilder is made on each call, because a DocumentBuilder is not thread-safe
      // and this factory is shared by all callers.
      DocumentBuilder db = dbf.newDocumentBuilder();
      Document doc = db.parse((new URL(getMDEXStatsURL())).openStream());
      NodeList generalInformation = doc.getElementsByTagName("general_information");
      if (generalInformation != null) {
        NodeList dataInformation = ((Element)generalInformation.item(0)).getElementsByTagName("data_information");
        if (dataInformation != null) {
          dataDate = ((Element)dataInformation.item(0)).getAttribute(DATA_DATE);
          numGenerations = ((Element)dataInformation.item(0)).getAttribute(NUM_GENERATIONS);
        }
      }
    } catch (Exception exception) {
      // Any failure to fetch or parse leaves both values null. The result then becomes a data date
      // of 0 and null generations.
      vlogError(exception, "An error occured while attempting to determine the MDEX data_date and num_generations");
    }
    
    if (dataDate != null) {
      try {
        // The pattern expects the day name, month name, day of month, 24-hour time and a
        // four-digit year. Day and month names are parsed in English. A parse
        // failure leaves the date at 0.
        Date mdexDataDate = (new SimpleDateFormat("EEE MMM d HH:mm:ss yyyy", Locale.ENGLISH)).parse(dataDate);
        parsedDate = mdexDataDate.getTime();
      } catch (ParseException exception) {
        vlogError(exception, "Could not parse the date {0}", dataDate);
      }
    } else {
      vlogError("Could not retrieve the data_date from the MDEX");
    }
    
    if (numGenerations == null) {
      vlogError("Could not retrieve the num_generations from the MDEX");
    }
    
    // The result is never null. A data date of 0 and null generations mean the stats could not be
    // read.
    return new MdexStats(parsedDate, numGenerations);
  }
  
  /**
   * This method obtains the dimension value cache from the current request variable
   * @param pRequest the current request
   * @return the saved dimension value cache
   */
  protected DimensionValueCache getCacheFromRequest(DynamoHttpServletRequest pRequest) {
    if (pRequest == null) return null;
    
    Object cache = pRequest.getAttribute(getSavedRequestCachePath());
    
    // Any attribute that is not a cache, including null, is treated as absent.
    if (cache instanceof DimensionValueCache) {
      return (DimensionValueCache) cache;
    }
    
    return null;
  }

  /**
   * This method saves a dimension value cache to the request
   * @param pRequest the current request
   * @param pCache the cache to save
   */
  protected void saveCacheInRequest(DynamoHttpServletRequest pRequest, 
      DimensionValueCache pCache) {
    if (pRequest == null) return;
    pRequest.setAttribute(getSavedRequestCachePath(), pCache);
  }
  
  /**
   * This class stores data and provides methods for locking cache updates. Note that the mUpdating flag is used to denote
   * that an update is underway, but not that this is a blocking call, that is, nothing is being blocked while the flag is set.
   * 
   */
  static class CacheRefreshLock {
    
    /**
     * The application key associated with the cache updates that lock is blocking. 
     */
    String mApplicationKey;
    
    /**
     * A guard that indicates if an update is underway. This is declared volatile so that changes are
     * visible to all threads.
     */
    private volatile boolean mUpdating;
    
    /**
     * Stores the last time the cache was updated, measured in milliseconds since the start of the java era. 
     */
    private long mLastUpdateMillis;
    
    /**
     * Stores the data_date of the cache in milliseconds since the start of java era
     */
    private long mDataDate;
    
    /**
     * Stores the num_generations value of the cache
     */
    private String mNumGenerations;
    
    /**
     * @return the mDataDate
     */
    public long getDataDate() {
      return mDataDate;
    }
    
    /**
     * @param pDataDate the mDataDate to set
     */
    public void setDataDate(long pDataDate) {
      mDataDate = pDataDate;
    }
    
    /**
     * @return the mNumGenerations
     */
    public String getNumGenerations() {
      return mNumGenerations;
    }
    
    /**
     * @param pNumGenerations the mNumGenerations to set
     */
    public void setNumGenerations(String pNumGenerations) {
      mNumGenerations = pNumGenerations;
    }

    /**
     * Counter for the number of times the MDEX stats have been checked
     */
    private int mCheckMDEXUpdateCount = 1;
    
    /**
     * Returns the number of times the MDEX stats have been checked
     * @return the number of times the MDEX check update has been run
     */
    public int getCheckMDEXUpdateCount()
    {
      return mCheckMDEXUpdateCount;
    }

    /**
     * Sets the number of times the MDEX stats have been checked
     * @param pCheckMDEXUpdateCount the number of times to set
     */
    public void setCheckMDEXUpdateCount(int pCheckMDEXUpdateCount)
    {
      mCheckMDEXUpdateCount = pCheckMDEXUpdateCount;
    }

    /**
     * Sets the application key associated with the cache object that the lock is locking.
     * @param pApplicationKey application key of the cache to lock
     */
    public CacheRefreshLock(String pApplicationKey) {
      mApplicationKey = pApplicationKey;
    }
    
    /**
     * This method returns the application key associated with this lock
     * @return the application key
     */
    public String getApplicationKey() {
      return mApplicationKey;
    }
    
    /**
     * This method sets the updating flag on the lock
     * @param pUpdating sets the updating flag
     */
    public void setUpdating(boolean pUpdating) {
      mUpdating = pUpdating;
    }
    
    /**
     * This method returns the updating flag
     * @return the updating flag
     */
    public boolean isUpdating() {
      return mUpdating;
    }
    
    /**
     * This method sets the last time the associated cache was updated
     * @param pLastUpdateMillis time of the update in milliseconds since the beginning of the java era
     */
    public void setLastUpdateMillis(long pLastUpdateMillis) {
      mLastUpdateMillis = pLastUpdateMillis;
    }
    
    /**
     * This method returns the milliseconds since the beginning of the java era when the associated
     * cache was last updated
     * @return the update time
     */
    public long getLastUpdateMillis() {
      return mLastUpdateMillis;
    }
    
    /**
     * Increments the MDEX check update count
     */
    public void incrementCheckMDEXUpdateCount()
    {
      mCheckMDEXUpdateCount++;
    }
    
    /**
     * The output leaves out the timestamp and stats fields.
     */
    @Override
    public String toString() {
      StringBuilder strbuf = new StringBuilder(super.toString());
      strbuf.append("["); //$NON-NLS-1$
      strbuf.append("applicationKey=").append(getApplicationKey());
      strbuf.append(", isUpdating=").append(isUpdating());
      strbuf.append("]"); //$NON-NLS-1$
      return strbuf.toString();
    }
  }
  
  /**
   * This class represents the data_date and num_generations attributes of the MDEX
   *
   */
  static class MdexStats {
    
    /**
     * The data_date represented in milliseconds since the beginning of the java era.
     */
    private long mDataDate;
    
    /**
     * The num_generations attribute
     */
    private String mNumGenerations;
    
    /**
     * This method returns the mDataDate mmember
     * @return the data date member
     */
    public long getDataDate() {
      return mDataDate;
    }
    
    /**
     * This method sets the data date member of this class
     * @param pDataDate the data date to set
     */
    public void setDataDate(long pDataDate) {
      mDataDate = pDataDate;
    }
    
    /**
     * This method returns the number of generations member
     * @return the number of generations
     */
    public String getNumGenerations() {
      return mNumGenerations;
    }
    
    /**
     * This method sets the mNumGenerations member
     * @param pNumGenerations the number of generations to use
     */
    public void setNumGenerations(String pNumGenerations) {
      mNumGenerations = pNumGenerations;
    }

    /**
     * The constructor for the MdexStats class
     * @param pDate the data date to use
     * @param pGens the number of generations member
     */
    public MdexStats(long pDate, String pGens) {
      mDataDate = pDate;
      mNumGenerations = pGens;
    }
  }

}

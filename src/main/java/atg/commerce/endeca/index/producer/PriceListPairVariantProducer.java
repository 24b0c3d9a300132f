package atg.commerce.endeca.index.producer;

import atg.commerce.multisite.CommerceSitePropertiesManager;
import atg.commerce.pricing.priceLists.PriceListManager;
import atg.commerce.profile.CommerceProfileTools;
import atg.core.util.StringUtils;
import atg.multisite.Site;
import atg.multisite.SiteContextException;
import atg.multisite.SiteContextManager;
import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.VariantProducer;
import atg.search.index.IndexInfo;
import atg.search.multisite.SiteIndexInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A variant producer used to generate the variants based on pairs of price lists: 1st is a sale price list, 
 * 2nd is a list price list.
 * This producer generates a single unique parameter, specified by the
 * <code>priceListPairUniqueParamName</code> property, which is composed of a pair of price list ids joined by
 * _ (underscore).
 * Each variant generates a number of products bound to the corresponding price lists to calculate prices.
 * Each possible pair of price lists registered in the priced list manager will generate its own set of products.
 * Note: the code determines the sale price list and list price list based on following the logic:
 *      check if pricing tool manager use price lists, get pricelist manager,
 *        get default sale and list price list ids
 *
 */
public class PriceListPairVariantProducer extends GenericService
implements VariantProducer {
  
  /**  Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/index/producer/PriceListPairVariantProducer.java#3 $$Change: 890057 $";
  
  
  //-------------------------------------
  // CONSTANTS
  //-------------------------------------
  
  /** The key which will be used to set the current price list IDs if these are required by a producer. */
  public static final String PRICE_LIST_IDS_KEY = "atg.priceListVariantProdcer.priceListIds"; 
  
  /** The key used to track the parsed price list set. */
  public static final String PRICE_LISTS_DATA_KEY = "atg.priceListVariantProdcer.priceListsData";
  
  /** The key used in the context to store the index of the current price list ID. */
  public static final String PRICE_LISTS_IDS_INDEX_KEY = "atg.priceListVariantProdcer.priceListIdsIndex";
    
  
  //-------------------------------------
  // PROPERTIES
  //-------------------------------------  
  
  /** The price list manager. */
  private PriceListManager mPriceListManager;
  
  /** Returns the price list manager.
   * @return the price list manager */
  public PriceListManager getPriceListManager() {
    return mPriceListManager;
  }

  /** Sets the price list manager.
   * @param pPriceListManager the price list manager to set */
  public void setPriceListManager(PriceListManager pPriceListManager) {
    mPriceListManager = pPriceListManager;
  }
  
  /** The site context manager. */
  private SiteContextManager mSiteContextManager;
  
  /** Returns the site context manager.
   * @return the site context manager */
  public SiteContextManager getSiteContextManager() {
    return mSiteContextManager;
  }

  /** Sets the site context manager.
   * @param pSiteContextManager the site context manager to set */
  public void setSiteContextManager(SiteContextManager pSiteContextManager) {
    mSiteContextManager = pSiteContextManager;
  }
  
  /**
   * This is the default key under which the joined pair is put into the unique params.
   */
  private String mPriceListPairUniqueParamName = "priceListPair";
  
  /**
   * Sets the unique param name used for price lists pairs.
   * @param pPriceListPairUniqueParamName the unique param name used for price lists pairs.
   */
  public void setPriceListPairUniqueParamName(
      String pPriceListPairUniqueParamName)
  {
    mPriceListPairUniqueParamName = pPriceListPairUniqueParamName;
  }

  /**
  * Returns the unique param name used for price lists pairs.
  */
  public String getPriceListPairUniqueParamName()
  {
    return mPriceListPairUniqueParamName;
  }

  private char mSeparator = '_';

  /**
   * Sets separator used in top level parameter to concatenate two price list ids
   * @param pSeparator the separator to set
   */
  public void setSeparator(char pSeparator) {
    mSeparator = pSeparator;
  }

  /**
   * Returns separator used in top level parameter to concatenate two price list ids
   * @return the mSeparator
   */
  public char getSeparator() {
    return mSeparator;
  }
  
  /**
   * When this is null, languages come from getLanguagesForSite instead of a site property.
   */
  protected String mLanguagesPropertyName = null;
  
  /**
   * Accessor for the property on the site that defines languages. Used to determine the languages for which a price list is valid.
   * @return the property defining the languages
   */
  public String getLanguagesPropertyName() {
    return mLanguagesPropertyName;
  }

  /**
   * Accessor for the property on the site that defines languages. Used to determine the languages for which a price list is valid.
   * @param pLanguagesPropertyName the property defining the languages
   */
  public void setLanguagesPropertyName(String pLanguagesPropertyName) {
    mLanguagesPropertyName = pLanguagesPropertyName;
  }
  
    
  //-------------------------------------
  // METHODS 
  //-------------------------------------
  
  /**
   * Prepares the next generated variant.
   * The value for priceListUniqueParamName parameter will comprise of the price list ids joined together using
   * a separator which by default is _ (underscore).
   * @param pContext the indexing context
   * @param pPropertyName the property to be analyzed
   * @param pItem the repository item being indexed
   * @param pIndex the property index if the property is multi-valued
   * @param pUniqueParams the unique params map to which the prepared variant is added
   * @return <code>true</code> if the variant is successfully prepared
   */
  public boolean prepareNextVariant(Context pContext, String pPropertyName,
      RepositoryItem pItem, int pIndex, Map pUniqueParams)
  {    
    // Lazily determine price lists
    PriceListsData plData = 
      (PriceListsData)pContext.getGlobalAttribute(PRICE_LISTS_DATA_KEY);
    // Price list data is built once and shared through the global context, and every later call
    // reuses it.
    if (plData == null) {
      determinePriceLists(pContext, pPropertyName, pItem, pIndex, pUniqueParams);
      plData = (PriceListsData)pContext.getGlobalAttribute(PRICE_LISTS_DATA_KEY);
      if (plData == null)
        return false;
    }    
    
    int startingIndex;
    // Index 0 always restarts the scan from the first pair.
    if (pIndex == 0) {
      startingIndex = 0;
    }
    else {
      // Calls after the first resume from the stored index; if none is stored yet, pIndex itself
      // is the start.
      Integer integerStartingIndex =
        (Integer)pContext.getAttribute(PRICE_LISTS_IDS_INDEX_KEY);
      if (integerStartingIndex == null)
        startingIndex = pIndex;
      else
        startingIndex = integerStartingIndex.intValue();
    }
    
    List<String>[] globalPriceListIdArray = plData.getPriceListIdArray();
    if (globalPriceListIdArray != null && startingIndex < globalPriceListIdArray.length) {
      // Get the languages for the current doc locale
      Locale docLocale = pContext.getCurrentDocumentLocale();
      String docLanguage = null;
      if (docLocale != null)
        docLanguage = docLocale.getLanguage();
      
      for (int k = startingIndex; k < globalPriceListIdArray.length; k++) {
        if (isPricelistRelevant(pContext, plData, pItem, docLanguage, globalPriceListIdArray[k])) {
          String[] priceLists = globalPriceListIdArray[k].toArray(new String[0]);
          // Ids are joined in pair order, sale first: s1 and l1 with the default separator give
          // s1_l1.
          String priceListString = StringUtils.joinStrings(priceLists, mSeparator);
          // Set the current price list to only relevant ids.
          pContext.setAttribute(PRICE_LIST_IDS_KEY, priceLists);
          // Storing k + 1 makes the next call resume after this pair. For example, with pairs [A,
          // B, C] where A is not relevant, the first call emits B and stores 2, and the next call
          // tries C.
          pContext.setAttribute(PRICE_LISTS_IDS_INDEX_KEY, k + 1);
          pUniqueParams.put(mPriceListPairUniqueParamName, priceListString);
          return true;
        }
      }
      // No relevant price lists found.
      pContext.setAttribute(PRICE_LISTS_IDS_INDEX_KEY, globalPriceListIdArray.length + 1);
      return false;
    }
    else if (pIndex == 0 && globalPriceListIdArray != null && globalPriceListIdArray.length == 0) {
       // We did not find any price lists, so return true but clear any prior price list ID state.
      pContext.setAttribute(PRICE_LIST_IDS_KEY, null);
      return true;
    }
    else {
      // A null array is never rebuilt, so this error is logged on every call.
      if (globalPriceListIdArray == null && isLoggingError())
        logError("Price lists are undetermined");
      return false;
    }
  }  
  
  /**
   * Factory method for the price lists data descendant.
   * @return an instance of the price lists data
   */
  protected PriceListsData createPriceListsData() {
    // PriceListsData is an inner class, so each instance is bound to this producer; subclasses may
    // return a descendant.
    return new PriceListsData();
  }
  
  /**
   * Determines price lists involved in calculation of prices which correspond to
   * the list environment and sale environment as configured for the price lists
   * manager.
   * The price list ids will be kept in a global state context field for later user 
   * within prepareNextVariant() method.
   * @param pContext the indexing context
   * @param pPropertyName the property to be analyzed
   * @param pItem the repository item being indexed
   * @param pIndex the property index if the property is multi-valued
   * @param pUniqueParams the unique params map to which the prepared variant is added
   */
  public synchronized void determinePriceLists(Context pContext,
      String pPropertyName,
      RepositoryItem pItem,
      int pIndex,
      Map pUniqueParams)
  {
    // Maintain PriceListData in the global context state.
    PriceListsData plData = (PriceListsData) pContext.getGlobalAttribute(PRICE_LISTS_DATA_KEY);
    // This is re-checked under the lock because several callers can see no data and queue up here;
    // only the first one builds it.
    if (plData != null)
      // Deal with uses the case where more than one call to this method can queue up
      return;
    
    try {
      plData = createPriceListsData();
      populatePriceListsData(pContext, plData);
      // Data is stored only when population throws nothing, so a failed attempt is retried on the
      // next call.
      pContext.setGlobalAttribute(PRICE_LISTS_DATA_KEY, plData);
    }
    catch (RepositoryException e) {
      if (isLoggingError())
        logError("Price list determination exception: " + e.getMessage());
    }
    catch (SiteContextException e) {
      if (isLoggingError())
        logError("Price list determination exception: " + e.getMessage());
    }    
  }
  
  protected void populatePriceListsData(Context pContext, PriceListsData pPriceListData) throws RepositoryException, SiteContextException {
    // Missing managers end population early with a null array, and determinePriceLists still
    // stores that data.
    if (getPriceListManager() == null) {
      // Verify required fields are set.
      if (isLoggingError())
        logError("PriceListManager not defined");
      return;
    }
    
    if (getSiteContextManager() == null) {     
      if (isLoggingError())
        logError("SiteContextManager not defined");
      return;
    }
    
    // Check if using price lists, if not, return null.
    CommerceProfileTools profileTools = getPriceListManager().getProfileTools();
    if (profileTools.getPricingTools() != null && 
        !profileTools.getPricingTools().isUsingPriceLists()) {
      vlogDebug("Not using pricelists, returning null.");
      // An empty array, unlike a null one, tells prepareNextVariant that price lists are not in
      // use.
      pPriceListData.setPriceListIdArray(new ArrayList[0]);
      return;
    }
    
    // The set compares lists by content, so sites sharing the same sale and list ids produce one
    // variant. The iteration order, and so the variant order, is not defined.
    Set<List<String>> priceListIdLists = new HashSet<List<String>>();
    Map<String, List<String>> priceListLanguages = pPriceListData.getPriceListLanguages();
    
    // Create a set containing a single pair of default price lists as a starting point.
    List<String> priceListPair = new ArrayList<String>(); 
    String priceListId = getPriceListManager().getDefaultSalePriceListId();
    if (priceListId != null)
      priceListPair.add(priceListId);
    
    priceListId = getPriceListManager().getDefaultPriceListId();
    if (priceListId != null)
      priceListPair.add(priceListId);
    
    // The default pair is added only when at least one default id exists, with the sale id first.
    if (priceListPair.size() > 0)
      priceListIdLists.add(priceListPair);
    
    IndexInfo indexInfo = pContext.getIndexInfo();
    SiteIndexInfo siteIndexInfo = null;
    if(indexInfo!=null) {
      siteIndexInfo = indexInfo.getSiteIndexInfo();
    }

    Set<String> siteIds = getSiteIdsForPriceListPairs(pContext);
    
    // Extract the price lists for every site after processing the default site first
    if (siteIds != null) {
      CommerceSitePropertiesManager commerceSiteProperties = getPriceListManager().getCommerceSitePropertiesManager();
      String defaultListPriceList = commerceSiteProperties.getDefaultListPriceListPropertyName();
      String defaultSalePriceList = commerceSiteProperties.getDefaultSalePriceListPropertyName();
      
      for (String siteId : siteIds) {
        // A pair is added for every site, even when it is empty because the site is unknown or has
        // no price lists. An empty pair is never relevant, so it yields no variant.
        priceListPair = new ArrayList<String>();         
        Site site = getSiteContextManager().getSite(siteId);
        if (site != null) {
          if (isLoggingDebug())
            logDebug("Price list set created for site: " + siteId);
          List<String> languages = null;
          // A configured site property takes precedence. An IllegalArgumentException from the
          // lookup is logged and treated as no languages.
          if (mLanguagesPropertyName != null) {
            try {
              // A value that is not a List fails this cast with a ClassCastException.
              languages = (List<String>)site.getPropertyValue(mLanguagesPropertyName);
            } catch (IllegalArgumentException iaex) {
              if (isLoggingError())
                logError("Property " + mLanguagesPropertyName + " not defined for site " + siteId);
              languages = null;
            }
          }
          else {
            languages = getLanguagesForSite(site);
          }
          
          RepositoryItem salePriceList = getPriceListManager().getPriceListForSite(site, defaultSalePriceList);
          if (salePriceList != null) {
            priceListPair.add(salePriceList.getRepositoryId());
            // Languages merge per price list id across sites: a list used by an en site and a fr
            // site records [en, fr].
            addPriceListLanguages(salePriceList.getRepositoryId(), languages, priceListLanguages);
            if (isLoggingDebug())
              logDebug("Sale pricelist added to the set: " + salePriceList.getRepositoryId());
          }          
          
          RepositoryItem listPriceList = getPriceListManager().getPriceListForSite(site, defaultListPriceList);
          if (listPriceList != null) {
            priceListPair.add(listPriceList.getRepositoryId());
            addPriceListLanguages(listPriceList.getRepositoryId(), languages, priceListLanguages);
            if (isLoggingDebug())
              logDebug("List pricelist added to the set: " + listPriceList.getRepositoryId());
          }
        }
        
        // If the pair has been generated, even if no pricelist were found for this
        // site, add it to the set 
        priceListIdLists.add(priceListPair);
      }
    }
    
    // The set is empty only when there are no default ids and no sites; the array is then left
    // null.
    if (priceListIdLists.size() == 0) {
      if (isLoggingError())
        logError("Price lists are in use but were not found");
      return;
    }
    pPriceListData.setPriceListIdArray(priceListIdLists.toArray(new ArrayList[0]));
  }
  
  /**
   * Adds the given languages to the languages recorded for a price list, skipping
   * languages that are already recorded.
   * @param pPriceListId the price list id
   * @param pLanguages the languages to add
   * @param pPriceListLanguages the map of price list ids to their languages
   */
  protected void addPriceListLanguages
    (String pPriceListId, List<String> pLanguages, Map<String, List<String>> pPriceListLanguages)
  {
    // Null languages record nothing, which leaves the id unrestricted, but only if no other site
    // records languages for the same id.
    if (pLanguages == null)
      return;
    
    List<String> languages = pPriceListLanguages.get(pPriceListId);
    if (languages == null)
      languages = new ArrayList<String>();
    for (String newLanguage : pLanguages) {
      if (languages != null && !languages.contains(newLanguage))
        languages.add(newLanguage);
    }
    pPriceListLanguages.put(pPriceListId, languages);
  }
  
  /**
   * Retrieves a set of sites for which the price list pairs will be generated.
   * @param pContext the indexing context
   * @return the site ids from the context's site index info, or null if there is none
   */
  protected Set<String> getSiteIdsForPriceListPairs(Context pContext) {
    IndexInfo indexInfo = pContext.getIndexInfo();
    if (indexInfo != null) {
      SiteIndexInfo siteIndexInfo = indexInfo.getSiteIndexInfo();
      if (siteIndexInfo != null) {
        return siteIndexInfo.getSiteIDs();
      }
    }
    return null;
  }
  
  protected boolean isPricelistRelevant
    (Context pContext, 
     PriceListsData pPriceListsData, 
     RepositoryItem pItem, 
     String pLanguage, 
     List<String> pPriceListIds)
  {
    boolean relevant = false;
    for (String strPriceListId : pPriceListIds) {
      List<String> languages = pPriceListsData.getPriceListLanguages().get(strPriceListId);
      // A pair is relevant if any of its ids has no language record or lists the document
      // language. A missing document locale passes null, which matches no record lacking a null
      // entry.
      if (languages == null || languages.contains(pLanguage)) {
        relevant = true;
        break;
      }
    }
    return relevant;
  }
  
  /**
   * Returning null leaves price lists unrestricted by language when no languages property is
   * configured.
   */
  protected List<String> getLanguagesForSite(Site pSite) {
    // No languages are determined by default; subclasses may override.
    return null;
  }
    
  //-------------------------------------
  // INNER CLASSES 
  //-------------------------------------   
  
  /**
   * Data structure bean used to hold pairs of price lists. 
   * The data structure is also used as a container for the languages that the pairs of pricelists are valid for. 
   */
  public class PriceListsData {
    /**
     * Price lists id array set.
     */
    private List<String>[] mPriceListIdArray;
    
    /**
     * Accessor for the price list id array set.
     * @param pPriceListIdArray the price list id array set to set
     */
    public void setPriceListIdArray(List<String>[] pPriceListIdArray)
    {
      mPriceListIdArray = pPriceListIdArray;
    }    
    
    /**
     * Accessor for the price list id array set.
     * @return the price list id array.
     */
    public List<String>[] getPriceListIdArray()
    {
      return mPriceListIdArray;
    }
    
    /**
     * A map defining languages for which a particular price list is valid.
     */
    private Map<String, List<String>> mPriceListLanguages = new HashMap<String, List<String>>();
    
    /**
     * Accessor for the map defining languages for which a price list is valid.
     * @return the map.
     */
    public Map<String, List<String>> getPriceListLanguages() {
      return mPriceListLanguages;
    }

    /**
     * Accessor for the map defining languages for which a price list is valid.
     * @param pPriceListLanguages the map to set
     */
    public void setPriceListLanguages(Map<String, List<String>> pPriceListLanguages) {
      mPriceListLanguages = pPriceListLanguages;
    }
    
  }  
}

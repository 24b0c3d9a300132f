package atg.commerce.collections.filter;

import atg.multisite.SiteContextManager;
import atg.multisite.SiteGroupManager;
import atg.multisite.SiteManager;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.collections.filter.CachedCollectionFilter;
import atg.service.collections.filter.FilterException;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

/**
 * This class filters the passed collection by matching the site or site group
 * ids of the item(s) with the allowed site ids. The site or site group is
 * configured using the shareableTypeId property.
 * 
 * Note - This class will not work with properties from profiles or other non-repository objects.
 */
public class ItemSiteFilter extends CachedCollectionFilter {

  // CLASS/STATIC VARIABLES
  //---------------------------------------

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/collections/filter/ItemSiteFilter.java#2 $$Change: 890057 $";

  /**
   * These are keys read from the extra parameters map.
   */
  static final String SITE_SCOPE = "siteScope";
  static final String SITE_IDS = "siteIds";
  /**
   * These are special values of the siteScope parameter.
   */
  static final String ALL = "all";
  static final String CURRENT = "current";

  // PROPERTIES
  //---------------------------------------
  //----------------------------------------------------------------------
  // property: ShareableTypeId
  //----------------------------------------------------------------------
  protected String mShareableTypeId;

  /**
   * Get the shareable type id for the current item.
   * A null value sets the filter to only allow items for the current site.
   * @see #setShareableTypeId(String)
   */
  public String getShareableTypeId() {
    return mShareableTypeId;
  }
  /**
   * A null value limits the default path to the current site id instead of asking the
   * SiteGroupManager for sharing sites.
   */
  public void setShareableTypeId(String pShareableTypeId) {
    mShareableTypeId = pShareableTypeId;
  }
  
  //----------------------------------------------------------------------
  // property: sitesPropertyName
  //----------------------------------------------------------------------
  /**
   * The name of the item property that contains the site ids or site.
   */
  protected String mSitesPropertyName;
  /**
   * Set the property name representing the property containing the site ids or site.
   * @param pSitesPropertyName - name of the site or site id property that the item's will be filtered on.
   * @see #getSitesPropertyName()
   * @see #setSiteGroupsPropertyName(String)
   * @beaninfo preferred: true
   *           description: Set the name of the property on the item that contains the site id or site.
   */
  //----------------------------------------------------------------------
  public void setSitesPropertyName(String pSitesPropertyName) {
    // When null, items are matched only through their site groups.
    mSitesPropertyName = pSitesPropertyName;
  }

  /**
   * Get the name of the property on the item that contains the site ids or site.
   * @return the name of the site/site id property used to filter the collection of items.
   * @see #setSitesPropertyName(String)
   */
  public String getSitesPropertyName() {
    return mSitesPropertyName;
  }

  //----------------------------------------------------------------------
  // property: siteGroupsPropertyName
  //----------------------------------------------------------------------
  /**
   * The name of the item property that contains the site groups.
   */
  protected String mSiteGroupsPropertyName;
  /**
   * Set the property name representing the property containing the site groups.
   * @param pSiteGroupsPropertyName - name of the site group property that the item's will be filtered on.
   * @beaninfo preferred: true
   *           description: Set the name of the property on the item that contains the site groups.
   * @see #getSiteGroupsPropertyName()
   */
  //----------------------------------------------------------------------
  public void setSiteGroupsPropertyName(String pSiteGroupsPropertyName) {
    // When null, items are matched only through their sites. Unsited items are then never added,
    // because that check lives inside the site group branch.
    mSiteGroupsPropertyName = pSiteGroupsPropertyName;
  }

  /**
   * Get the name of the property on the item that contains the site groups.
   * @return the name of the site group property used to filter the collection of items.
   * @see #setSiteGroupsPropertyName(String)
   */
  public String getSiteGroupsPropertyName() {
    return mSiteGroupsPropertyName;
  }
  
  //----------------------------------------------------------------------
  // property: includeUnsitedItems
  //----------------------------------------------------------------------
  /**
   * if includeUnsitedItems is true, then items that have no sites and no site groups
   * will be included in the resulting collection of items.
   */
  protected boolean mIncludeUnsitedItems = false;

  /**
   * Set the includeUnsitedItems property. If set to true, the user will be able to view items that are not associated with any site.
   * @param pIncludeUnsitedItems - includeUnsitedItems value to be set
   * @beaninfo preferred: true
   *           description: should items that are not associated with any site be included in the result.
   * @see #isIncludeUnsitedItems()
   */
  public void setIncludeUnsitedItems(boolean pIncludeUnsitedItems) {
    // This only takes effect when a site groups property name is set. An item counts as unsited
    // when its raw site value and its site groups are both empty, whether or not its sites are
    // disabled or inactive.
    mIncludeUnsitedItems = pIncludeUnsitedItems;
  }

  /**
   * Gets the includeUnsitedItems property.
   * @return the includeUnsitedItems value that was set.
   * @see #setIncludeUnsitedItems(boolean)
   */
  public boolean isIncludeUnsitedItems() {
    return mIncludeUnsitedItems;
  }
  
  //----------------------------------------------------------------------
  // property: includeDisabledSites
  //----------------------------------------------------------------------
  /**
   * If this is not set then values associated with disabled sites will not be considered.
   */
  protected boolean mIncludeDisabledSites;

  /**
   * Returns true if disabled sites will be considered when making filtering decisions.
   * @return true if disabled sites will be considered when making filtering decisions.
   * @see #setIncludeDisabledSites(boolean)
   */
  public boolean isIncludeDisabledSites() {
    return mIncludeDisabledSites;
  }
  /**
   * Set this to false if you do NOT want to consider disabled sites and associated site groups.
   * @param pIncludeDisabledSites
   * @see #isIncludeDisabledSites()
   */
  public void setIncludeDisabledSites(boolean pIncludeDisabledSites) {
    mIncludeDisabledSites = pIncludeDisabledSites;
  }
  

  //----------------------------------------------------------------------
  // property: includeInactiveSites
  //----------------------------------------------------------------------
  /**
   * If this is not set then values associated with inactive sites will not be considered.
   */
  protected boolean mIncludeInactiveSites;
  /**
   * Returns true if sites that are inactive will be considered when making filtering decisions.
   * @return true if sites that are inactive will be considered when making filtering decisions.
   * @see #setIncludeInactiveSites(boolean)
   */
  public boolean isIncludeInactiveSites() {
    return mIncludeInactiveSites;
  }
  /**
   * Set this to false if you do NOT want to consider inactive sites and associated site groups.
   * @param pIncludeInactiveSites
   * @see #isIncludeInactiveSites()
   */
  public void setIncludeInactiveSites(boolean pIncludeInactiveSites) {
    mIncludeInactiveSites = pIncludeInactiveSites;
  }
  
  
  //---------------------------------------
  // property: siteGroupManager
  //---------------------------------------
  /** A variable to hold the SiteGroupManager component*/
  protected SiteGroupManager mSiteGroupManager;
  
  /**  
   *  Get the SiteGroupManager component
   *  @return The SiteGroupManager component
   *  @see #setSiteGroupManager(SiteGroupManager)
   */
  protected SiteGroupManager getSiteGroupManager() {
    return mSiteGroupManager;
  }
 
  /**  
   *  Set the SiteGroupManager component
   *  @param pSiteGroupManager
   *  @beaninfo description: The instance of the SiteGroupManager component. 
   *  @see #getSiteGroupManager()
   */
  public void setSiteGroupManager(SiteGroupManager pSiteGroupManager) {
    mSiteGroupManager = pSiteGroupManager;
  }


  //----------------------------------------------------------------------
  // property: SiteManager
  //----------------------------------------------------------------------
  /** A variable to hold the SiteManager component*/
  protected SiteManager mSiteManager;
  
  /**  
   *  Get the SiteManager component
   *  @return The SiteManager component 
   *  @see #setSiteManager(SiteManager)
   */
  public SiteManager getSiteManager() {
    return mSiteManager;
  }

  /**  
   *  Set the SiteManager component
   *  @param pSiteManager
   *  @beaninfo description: The instance of the SiteManager component.
   *  @see #getSiteManager()
   */
  public void setSiteManager(SiteManager pSiteManager) {
    mSiteManager = pSiteManager;
  }
  
  //  PUBLIC METHODS
  //---------------------------------------
  
  /*--------------------------------------------------------------------------
   * This method takes as input a Collection and applies the filter algorithms
   * returning a filtered Collection.
   * 
   * @param pUnfilteredCollection The unfiltered collection of items
   * @param pCollectionIdentifierKey an optional "index" into the cache if
   *          the unfiltered collection is segmented.
   * @param pProfile The user's profile which may be used by the filter to
   *         modify the collection accordingly
   * @return Returns a filtered collection
   * @exception FilterException
   * @beaninfo description: the Unfiltered collection
   * @beaninfo description: An optional id to use when looking up the
   *      collection in the cache.
   * @beaninfo description: The user's profile which may be used by the filter to
   *      modify the collection.
   *
   *-------------------------------------------------------------------------*/
  public Collection generateFilteredCollection(Collection pUnfilteredCollection,
                                               String pCollectionIdentifierKey,
                                               RepositoryItem pProfile)
    throws FilterException
  {    
    // Passing no extra parameters always takes the default path, based on the current site and
    // shareableTypeId.
    return generateFilteredCollection(pUnfilteredCollection, pCollectionIdentifierKey, pProfile, null);
  }
  
  /**
   * 
   * @param pUnfilteredCollection
   * @param pCollectionIdentifierKey
   * @param pProfile
   * @param pExtraParameters look for siteIds, this should be a comma separated list of repositoryIds.
   * @return a new filtered collection based on input parameters.
   * @throws FilterException
   */
  public Collection generateFilteredCollection(Collection pUnfilteredCollection,
      String pCollectionIdentifierKey,
      RepositoryItem pProfile,
      Map pExtraParameters)
  throws FilterException
  {
    // A HashSet result drops duplicate items and does not keep input order. Null or empty input
    // yields a new empty set, never the input itself.
    Collection resultCollection = new HashSet();
    if(pUnfilteredCollection == null || pUnfilteredCollection.isEmpty()){
      return resultCollection;
    }
    
    Collection siteIds = null;
    String siteScope = null;
    if(pExtraParameters != null) {
      String siteIdsInRequest = (String)pExtraParameters.get(SITE_IDS);
      if(siteIdsInRequest != null) {
        // The ids are used exactly as split, so "s1,s2" gives ["s1", "s2"], while spaces around
        // commas stay part of an id. A siteScope value replaces this list entirely.
        siteIds = Arrays.asList(siteIdsInRequest.split(","));
      }
      siteScope = (String)pExtraParameters.get(SITE_SCOPE);
    }
    
    // siteScope values "all" and "current" are handled specially. Any other non-null value is
    // passed to getSharingSiteIds, and its result replaces any siteIds from the request.
    if(ALL.equals(siteScope)) {
      //pUnfilteredCollection contains items from all sites.
      //pick sites based on options.
      try {
        siteIds = new HashSet();
        // Four combinations are possible. The first branch keeps active sites, also requiring them
        // to be enabled unless disabled sites are included. The second keeps all enabled sites.
        // When both flags are set, the input collection is returned unfiltered.
        if(!isIncludeInactiveSites()) {
          //only consider active sites.
          RepositoryItem[] activeSites = getSiteManager().getActiveSites();
          for(int ii = 0; ii < activeSites.length; ii++) {
            // isIncludeDisabledSites is tested first so isSiteEnabled is only called when disabled
            // sites must be excluded.
            if(isIncludeDisabledSites() ||
                getSiteManager().isSiteEnabled(activeSites[ii])) {
              //do we include disable sites?
              //if so, just add the site id.
              siteIds.add(activeSites[ii].getRepositoryId());
            }
            
          }
        }
        else {
          //include all active and inactive sites.
          if(isIncludeDisabledSites()) {
            //no further work needed - user does not care about filtering.
            return pUnfilteredCollection;
          }
          //loop through the enabled sites, active or not.
          RepositoryItem[] activeSites = getSiteManager().getEnabledSites();
          // These are enabled sites whether active or not, since inactive sites are included here.
          for(int ii = 0; ii < activeSites.length; ii++) {
            siteIds.add(activeSites[ii].getRepositoryId());
          }
        }
        
      } catch (RepositoryException e) {
        //wrap and throw
        throw new FilterException(e);
      }
    }
    else if(CURRENT.equals(siteScope)) {
      //user requested to only see items for current site.
      siteIds = Arrays.asList(SiteContextManager.getCurrentSiteId());
    }
    else if(siteScope != null) {
      //siteScope is a site group. We need to load the shared sites.
      siteIds = getSiteGroupManager().getSharingSiteIds(siteScope);
    }
    
    // This is the default path, used only when the request gives neither siteIds nor siteScope.
    // With no current site, the input collection is returned unfiltered.
    if(siteIds == null && siteScope == null) {
      //we were not passed a site scope value.
      if(SiteContextManager.getCurrentSite() == null) {
        //single site mode
        return pUnfilteredCollection;
      }
      
      //otherwise, get the allowed site ids
      if (getShareableTypeId() == null) {
        //if shareTypeId is not set then only apply the filter 
        //based on the current site id.
        siteIds = Arrays.asList(SiteContextManager.getCurrentSiteId());
      }
      else {
        //determine which sites share this shareable type.
        siteIds = getSiteGroupManager().getSharingSiteIds(getShareableTypeId());
      }
    }

      // This runs when getSharingSiteIds returned null. It also runs when the current site id was
      // used, only if that id itself is null, since Arrays.asList never returns null.
      if(siteIds == null) {
        //no sharing sites were found, so populate this set manually
        //with all sites considering the config settings.
        siteIds = new HashSet();
        //pick sites according to the disabled/inactive settings.
        RepositoryItem[] siteArray = null;
        // A RepositoryException is wrapped and thrown as a FilterException.
        try {
          // When both disabled and inactive sites are included, the input collection is returned
          // unfiltered.
          if(!isIncludeDisabledSites() && !isIncludeInactiveSites()) {
            //do filtering
            siteArray = getSiteManager().filterInactiveSites(getSiteManager().getEnabledSites());
          }
          else if(!isIncludeDisabledSites() ) {
            //enabled sites, active or not
            siteArray = getSiteManager().getEnabledSites();
          }
          else if(!isIncludeInactiveSites() ) {
            //filtering needed
            siteArray = getSiteManager().getActiveSites();
          }
          else {
            //nothing to do.
            return pUnfilteredCollection;
          }
        } catch (RepositoryException e) {
          //wrap and throw
          throw new FilterException(e);
        }

        if(siteArray != null) {
          for(int ii = 0; ii < siteArray.length; ii++) {
            siteIds.add(siteArray[ii].getRepositoryId());
          }
        }
      }
    
    // These are reset for every item so nothing from one item carries over to the next.
    Object sitesValue;
    Collection itemSiteIds;
    Collection sites;
    Collection siteIdsForGroups;
    Collection itemSiteGroups;
    
    for (RepositoryItem item : (Collection<RepositoryItem>)pUnfilteredCollection) {
      sitesValue = null;
      itemSiteIds= new HashSet();
      // This holds the item's sites before the disabled and inactive checks. The unsited check
      // uses this set, not the filtered ids.
      sites = new HashSet();
      siteIdsForGroups = new HashSet();
      itemSiteGroups = null;
      
      //attempt to filter using sites property
      if(getSitesPropertyName() != null) {
        try {
          // An IllegalArgumentException, as for a property name the item does not have, is
          // rethrown as a FilterException.
          sitesValue = item.getPropertyValue(getSitesPropertyName());
        } catch (IllegalArgumentException e) {
          throw new FilterException(e);
        }
        if(sitesValue != null) {
          // A String value is treated as a site id and looked up through the SiteManager.
          if(sitesValue instanceof String) {
            //assume this is a single site name
            try {
              sites.add(getSiteManager().getSite((String)sitesValue));
            } catch (RepositoryException e) {
              throw new FilterException(e);
            } catch(ClassCastException e) {
              throw new FilterException(e);
            }
          }
          else if(sitesValue instanceof RepositoryItem) {
            try {
              sites.add((RepositoryItem)sitesValue);
            } catch(ClassCastException e) {
              throw new FilterException(e);
            }
            
          }
          else if(sitesValue instanceof Collection) {
            //could be collection of site repository items or site ids.
            for(Object siteValue:(Collection)sitesValue) {
              if(siteValue instanceof String) {
                try {
                  sites.add(getSiteManager().getSite((String)siteValue));
                } catch (RepositoryException e) {
                  throw new FilterException(e);
                }
              }
              else if(siteValue instanceof RepositoryItem) {
                // The first RepositoryItem element causes the whole collection to be added and
                // ends the loop. Strings already seen before it have also been looked up, so a
                // collection is expected to hold only one kind of element.
                sites.addAll((Collection)sitesValue);
                break;
              }
            }
          }
        }
        
        
        //loop through the sites that this item is associated to and determine if this site's ID should be considered.
        for(RepositoryItem site:(Collection<RepositoryItem>)sites) {
          // Disabled sites are skipped before the active check, so a disabled site never reaches
          // isSiteActive unless disabled sites are included.
          if(!isIncludeDisabledSites() && !getSiteManager().isSiteEnabled(site)) {
            // The message is built only when debug logging is on.
            if(isLoggingDebug()) {
              logDebug("Ignoring site memebership of: " + site.getRepositoryId() + " for item : " + 
                  item.getRepositoryId() + " because it is disabled"
              );
            }
            continue;
          }
          
          if(!isIncludeInactiveSites() 
              && !getSiteManager().isSiteActive(site) 
            ) {
            //Look through site status and schedule to figure out if site is active.
            if(isLoggingDebug()) {
              logDebug("Ignoring site memebership of: " + site.getRepositoryId() + " for item : " + 
                  item.getRepositoryId() + " because it is inactive");
            }
            continue;
          }
          
          //we are going to include this site's ID.
          itemSiteIds.add(site.getRepositoryId());
        }
        
        //verify that there is still something left in the site ids after filtering.
        if(!Collections.disjoint(itemSiteIds, siteIds) ) {
          //at least one of this item's sites is among the sites this user can see.
          resultCollection.add(item);
          // Skips the site group check, since the item is already in the result.
          continue;
        }
        
      }
      
      //now handle site groups.  If we get here there are two possible reasons
      // 1) we have not verified if the item should be included in the list.
      // 2) every site the item is in is disabled, inactive or not allowed.

      //attempt to filter using site groups property
      if(getSiteGroupsPropertyName() != null) {
        try {
          // The site groups property must hold a Collection of site group items, or the cast
          // fails.
          itemSiteGroups = (Collection)item.getPropertyValue(getSiteGroupsPropertyName());
        } catch (IllegalArgumentException e) {
          throw new FilterException(e);
        }
        //for each site group in list.
        if(itemSiteGroups != null) {
          for(RepositoryItem siteGroup : (Collection<RepositoryItem>)itemSiteGroups) {
            // The sites of a group are read through the SiteManager's group sites property name.
            // They are not checked for disabled or inactive status, unlike the item's own sites.
            Collection<RepositoryItem> sitesForGroup  = (Collection)siteGroup.getPropertyValue(getSiteManager().getSiteGroupSitesPropertyName());
            for(RepositoryItem siteInGroup:sitesForGroup) {
              //add each site id to the list.
              siteIdsForGroups.add(siteInGroup.getRepositoryId());
            }
          }
        }
        
        // An item is included if any site of any of its groups is allowed. Being added twice has
        // no effect, because the result is a set.
        if(!Collections.disjoint(siteIdsForGroups, siteIds) ) {
          //at least one site of this item's site groups is among the sites this user can see.
          resultCollection.add(item);
        }
      
        //no harm adding now in case this item is associated to no sites.
        if(isIncludeUnsitedItems()) {
          //items with no site value are included in result regardless of config settings.
          if( (sites==null || sites.isEmpty()) &&
              (itemSiteGroups==null || itemSiteGroups.isEmpty())) {
            //this item is not associated to any site.
            resultCollection.add(item);
          }
        }
      }    
    }
    
    // If neither property name is set, no item is ever added, so every item is dropped unless an
    // earlier return applied.
    return resultCollection;  
  }
  
}

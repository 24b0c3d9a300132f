/*
 * Finds repository items near a location, within a distance and limited to a set of sites, and
 * renders the output, empty or error open parameter. service reads and clamps the distance and
 * resolves site ids, either from a passed collection or from a scope. It then takes the search
 * origin either from a passed repository item or from a coordinate built by getLocation, and hands
 * both to the CoordinateManager. getLocation geocodes through the GeoLocatorService by address,
 * postal code, or city and state, and otherwise falls back to raw latitude and longitude.
 * Configuration sits in property-set fields; per-request values stay in local variables.
 */
package atg.commerce.locations;

import atg.commerce.units.UnitOfMeasureTools;
import atg.core.util.StringUtils;
import atg.multisite.SiteContextManager;
import atg.multisite.SiteGroupManager;
import atg.multisite.SiteManager;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;
import atg.servlet.RequestLocale;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

import javax.servlet.ServletException;

public class GeoLocatorDroplet
  extends DynamoServlet
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/locations/GeoLocatorDroplet.java#2 $$Change: 890057 $";
  static final String MSG_FIND_LOCATION_ERROR = "findLocationError";
  
  /**
   * Scope values recognised case-insensitively by generateSiteFilter; any other non-blank scope is
   * handed to the SiteGroupManager's getSharingSiteIds.
   */
  static final String ALL_SITE_SCOPE = "all";
  static final String CURRENT_SITE_SCOPE = "current";
  

  /**
   * Request parameter names. The methods below spell the same names as string literals, so editing
   * a constant here does not change which parameter is read.
   */
  static final String ADDRESS = "address";
  static final String POSTAL = "postalCode";
  static final String CITY = "city";
  static final String STATE = "state";
  

  /**
   * When this parameter holds a RepositoryItem, the search is centred on that item and no
   * geocoding is done.
   */
  static final String ITEM = "coordinateItem";
  


  static final String ITEM_TYPE = "itemType";
  

  static final String LATITUDE = "latitude";
  static final String LONGITUDE = "longitude";
  


  /**
   * The distance parameter is passed through UnitOfMeasureTools together with the unitOfMeasure
   * parameter before clamping.
   */
  static final String DISTANCE = "distance";
  static final String UNIT_OF_MEASURE = "unitOfMeasure";
  

  /**
   * Read only when siteIds is not a Collection; a supplied collection wins over any scope.
   */
  static final String SITESCOPE = "siteScope";
  


  static final String SITEIDS = "siteIds";
  

  /**
   * Both country and language must be present for getLocale to build a locale from them.
   */
  static final String COUNTRY_CODE = "country";
  static final String LANGUAGE = "language";
  

  /**
   * The result array is set under this name before one of output, empty or error is rendered.
   */
  static final String RESULT = "result";
  static final String OUTPUT = "output";
  static final String EMPTY = "empty";
  static final String ERROR = "error";
  /**
   * Used by getLocale ahead of the request locale, but only after explicit language and country
   * parameters.
   */
  Locale mDefaultLocale;
  
  public void setDefaultLocale(Locale pDefaultLocale)
  {
    mDefaultLocale = pDefaultLocale;
  }
  
  public Locale getDefaultLocale() {
    return mDefaultLocale;
  }
  
  GeoLocatorService mGeoLocatorService;
  
  public void setGeoLocatorService(GeoLocatorService pGeoLocatorService) {
    mGeoLocatorService = pGeoLocatorService;
  }
  
  public GeoLocatorService getGeoLocatorService() {
    return mGeoLocatorService;
  }
  
  /**
   * A negative maximum disables clamping in service; the default of -1 means no cap.
   */
  double mMaximumDistance = -1.0D;
  
  /**
   * Distance used when the request has no distance parameter; service logs the final value as
   * meters.
   */
  double mDistance;
  CoordinateManager mCoordinateManager;
  UnitOfMeasureTools mUnitOfMeasureTools;
  /**
   * Item type passed to getNearest when the request has no itemType parameter.
   */
  String mDefaultItemType;
  
  public double getMaximumDistance()
  {
    return mMaximumDistance;
  }
  
  public void setMaximumDistance(double pMaximumDistance)
  {
    mMaximumDistance = pMaximumDistance;
  }
  
  public double getDistance() {
    return mDistance;
  }
  
  public void setDistance(double pDistance) {
    mDistance = pDistance;
  }
  
  public CoordinateManager getCoordinateManager() {
    return mCoordinateManager;
  }
  
  public void setCoordinateManager(CoordinateManager pCoordinateManager) {
    mCoordinateManager = pCoordinateManager;
  }
  
  public void setUnitOfMeasureTools(UnitOfMeasureTools pUnitOfMeasureTools) {
    mUnitOfMeasureTools = pUnitOfMeasureTools;
  }
  
  public UnitOfMeasureTools getUnitOfMeasureTools() {
    return mUnitOfMeasureTools;
  }
  
  public String getDefaultItemType() {
    return mDefaultItemType;
  }
  
  public void setDefaultItemType(String pDefaultItemType) {
    mDefaultItemType = pDefaultItemType;
  }
  

  /**
   * Scope used when neither a siteIds collection nor a non-empty siteScope parameter is supplied.
   */
  String mSiteScope = "current";
  
  public void setSiteScope(String pSiteScope) {
    mSiteScope = pSiteScope;
  }
  
  public String getSiteScope() {
    return mSiteScope;
  }
  


  SiteGroupManager mSiteGroupManager = null;
  
  public void setSiteGroupManager(SiteGroupManager pSiteGroupManager)
  {
    mSiteGroupManager = pSiteGroupManager;
  }
  
  public SiteGroupManager getSiteGroupManager()
  {
    return mSiteGroupManager;
  }
  

  SiteManager mSiteManager = null;
  /**
   * When false, the matching sites are dropped by generateSiteFilter and filterSiteList.
   */
  boolean mIncludeInactiveSites;
  boolean mIncludeDisabledSites;
  
  public SiteManager getSiteManager()
  {
    return mSiteManager;
  }
  
  public void setSiteManager(SiteManager pSiteManager) {
    mSiteManager = pSiteManager;
  }
  
  public boolean isIncludeInactiveSites() {
    return mIncludeInactiveSites;
  }
  
  public void setIncludeInactiveSites(boolean pIncludeInactiveSites) {
    mIncludeInactiveSites = pIncludeInactiveSites;
  }
  
  public boolean isIncludeDisabledSites() {
    return mIncludeDisabledSites;
  }
  
  public void setIncludeDisabledSites(boolean pIncludeDisabledSites) {
    mIncludeDisabledSites = pIncludeDisabledSites;
  }
  
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    double distance = getDistance();
    String distanceParam = pRequest.getParameter("distance");
    if (distanceParam != null) {
      // A non-numeric value makes parseDouble throw NumberFormatException, which the
      // RepositoryException handler below does not catch.
      distance = Double.parseDouble(distanceParam);
      
      // Without configured UnitOfMeasureTools the parsed number is used as given, with no unit
      // conversion.
      if (getUnitOfMeasureTools() != null) {
        distance = 
          getUnitOfMeasureTools().convertValue(distance, pRequest.getParameter("unitOfMeasure"));
      }
    }
    



    // Clamping only happens when a maximum is set (>= 0). Example with max 50000: a distance of
    // 80000 becomes 50000, and -1 or -5 also become 50000, but -0.5 is kept. With max -1 the
    // distance is never changed.
    if (((distance > getMaximumDistance()) && (getMaximumDistance() >= 0.0D)) || ((distance <= -1.0D) && (getMaximumDistance() >= 0.0D)))
    {
      distance = getMaximumDistance();
    }
    
    vlogDebug("Using a distance of {0} meters.", new Object[] { Double.valueOf(distance) });
    
    String siteScope = pRequest.getParameter("siteScope");
    Object siteIdsParam = pRequest.getObjectParameter("siteIds");
    Collection<String> siteIds = null;
    if ((siteIdsParam instanceof Collection))
    {
      // Unchecked cast; the elements are handed to getNearest as site ids without checks.
      siteIds = (Collection)siteIdsParam;
    }
    else {
      if ((siteScope == null) || (siteScope.isEmpty()))
      {
        siteScope = getSiteScope();
      }
      // generateSiteFilter may return null, which reaches getNearest unchanged.
      siteIds = generateSiteFilter(siteScope);
    }
    
    if (isLoggingDebug()) {
      logDebug("searchByUserId: site IDs to get = " + siteIds);
    }
    
    try
    {
      Object item = pRequest.getObjectParameter("coordinateItem");
      RepositoryItem[] items;
      // Any other object, or none, falls through to geocoding from the request parameters.
      if ((item != null) && ((item instanceof RepositoryItem)))
      {
        items = getItems(pRequest, (RepositoryItem)item, distance, siteIds);
        // Set before rendering so the output or empty open parameters can read it.
        pRequest.setParameter("result", items);
      } else {
        // getLocation returns null when no location can be found, and that null is still passed to
        // getNearest.
        Coordinate coord = getLocation(pRequest);
        items = getItems(pRequest, coord, distance, siteIds);
        pRequest.setParameter("result", items);
      }
      
      // Empty is rendered when the result is null or has no items; otherwise output is rendered.
      if ((items == null) || (items.length == 0)) {
        pRequest.serviceLocalParameter("empty", pRequest, pResponse);
      } else {
        pRequest.serviceLocalParameter("output", pRequest, pResponse);
      }


    }
    catch (RepositoryException e)
    {

      // A RepositoryException from either search renders error instead; result is not set in that
      // case.
      if (isLoggingError()) {
        logError(e);
      }
      pRequest.serviceLocalParameter("error", pRequest, pResponse);
    }
  }
  



  /**
   * Tries sources in a fixed order and returns the first that applies: free-form address, postal
   * code, city and state, then explicit latitude and longitude.
   */
  protected Coordinate getLocation(DynamoHttpServletRequest pRequest)
  {
    GeoLocatorService service = getGeoLocatorService();
    // Geocoding is skipped entirely without a service and provider, leaving only latitude and
    // longitude.
    if ((service != null) && (service.getProvider() != null)) {
      String address = pRequest.getParameter("address");
      String postal = pRequest.getParameter("postalCode");
      
      // Address is used only when free-form entry is allowed; if it is not, a postal code given
      // alongside the address wins instead.
      if ((service.isAllowFreeFormEntry()) && (address != null)) {
        vlogDebug("Locating by address: {0}", new Object[] { address });
        return service.getGeoLocation(address);
      }
      if (postal != null) {
        vlogDebug("Locating by postal code: {0}", new Object[] { postal });
        return service.getGeoLocation(postal, getLocale(pRequest));
      }
      String city = pRequest.getParameter("city");
      String state = pRequest.getParameter("state");
      // City and state need both values and the service flag; one alone falls through to
      // coordinates.
      if ((service.isAllowCityAndState()) && (city != null) && (state != null)) {
        vlogDebug("Locating by city & state: {0}, {1}", new Object[] { city, state });
        return service.getGeoLocation(city, state, getLocale(pRequest));
      }
    }
    
    // Fall back to explicitly supplied coordinates
    String latitude = pRequest.getParameter("latitude");
    String longitude = pRequest.getParameter("longitude");
    if ((latitude != null) && (longitude != null)) {
      vlogDebug("Obtained location based on inputed longitude and latitude of {0}, {1}", new Object[] { longitude, latitude });
      
      // Latitude is the first constructor argument; non-numeric values make parseDouble throw.
      return new Coordinate(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }
    
    // Null here is what service forwards to getNearest.
    vlogError("Unable to find a location based on the provided parameters.", new Object[0]);
    return null;
  }
  
  /**
   * Returns null when no CoordinateManager is configured, which service renders as empty;
   * otherwise delegates with the resolved item type.
   */
  protected RepositoryItem[] getItems(DynamoHttpServletRequest pRequest, Coordinate pCoordinate, double pDistance, Collection<String> pSiteIds)
    throws RepositoryException
  {
    if (getCoordinateManager() == null) {
      vlogError("No CoordinateManager configured.", new Object[0]);
      return null;
    }
    
    return getCoordinateManager().getNearest(pCoordinate, pDistance, pSiteIds, getItemType(pRequest));
  }
  
  /**
   * Same as the coordinate overload, but searches around the given item instead of a coordinate.
   */
  protected RepositoryItem[] getItems(DynamoHttpServletRequest pRequest, RepositoryItem pItem, double pDistance, Collection<String> pSiteIds)
    throws RepositoryException
  {
    if (getCoordinateManager() == null) {
      vlogError("No CoordinateManager configured.", new Object[0]);
      return null;
    }
    
    return getCoordinateManager().getNearest(pItem, pDistance, pSiteIds, getItemType(pRequest));
  }
  
  protected String getItemType(DynamoHttpServletRequest pRequest)
  {
    String itemType = pRequest.getParameter("itemType");
    if (itemType == null) {
      itemType = getDefaultItemType();
    }
    return itemType;
  }
  







  /**
   * Precedence: language plus country parameters, configured default locale, request locale,
   * GeoLocatorService default, then the JVM default.
   */
  protected Locale getLocale(DynamoHttpServletRequest pRequest)
  {
    String language = pRequest.getParameter("language");
    String countryCode = pRequest.getParameter("country");
    // Supplying only one of the two parameters ignores both.
    if ((language != null) && (countryCode != null)) {
      return new Locale(language, countryCode);
    }
    

    if (getDefaultLocale() != null) {
      return getDefaultLocale();
    }
    


    RequestLocale requestLocale = pRequest.getRequestLocale();
    if (requestLocale != null) {
      return requestLocale.getLocale();
    }
    

    if (getGeoLocatorService() != null) {
      return getGeoLocatorService().getDefaultLocale();
    }
    

    return Locale.getDefault();
  }
  
  /**
   * Returns site ids for the scope: a list holding the current site id, active or enabled site ids
   * for all, or the sites sharing with a given scope value. Null is returned for a blank scope,
   * for all when both include flags are set, for no or failed lookups, and when no
   * SiteGroupManager is set.
   */
  protected Collection<String> generateSiteFilter(String pScope) {
    Collection<String> sites = new ArrayList();
    
    if (!StringUtils.isBlank(pScope))
    {



      if ("current".equalsIgnoreCase(pScope)) {
        vlogDebug("Using siteScope of {0}", new Object[] { "current" });
        
        String siteId = SiteContextManager.getCurrentSiteId();
        // With no current site an empty list, not null, is returned.
        if (siteId != null) {
          sites.add(siteId);
        }
        
        return sites;
      }
      if ("all".equalsIgnoreCase(pScope)) {
        vlogDebug("Using siteScope of {0}", new Object[] { "all" });
        

        // Starts from active sites; filterSiteList then also removes disabled ones if those are
        // excluded. With both flags false, active ids are filtered again for inactive and disabled
        // sites.
        if (!isIncludeInactiveSites()) {
          try {
            RepositoryItem[] activeSites = getSiteManager().getActiveSites();
            if ((activeSites == null) || (activeSites.length == 0)) {
              vlogDebug("No active sites found", new Object[0]);
              return null;
            }
            ArrayList<String> siteIds = new ArrayList();
            for (int i = 0; i < activeSites.length; i++) {
              siteIds.add(activeSites[i].getRepositoryId());
            }
            
            return filterSiteList(siteIds);
          }
          catch (RepositoryException e) {
            vlogError(e, "Error getting all active sites.", new Object[0]);
            return null;
          }
          
        }
        
        // Reached only when inactive sites are included, so this branch starts from enabled sites.
        if (!isIncludeDisabledSites()) {
          try {
            RepositoryItem[] enabledSites = getSiteManager().getEnabledSites();
            if ((enabledSites == null) || (enabledSites.length == 0)) {
              vlogDebug("No enabled sites found", new Object[0]);
              return null;
            }
            ArrayList<String> siteIds = new ArrayList();
            for (int i = 0; i < enabledSites.length; i++) {
              siteIds.add(enabledSites[i].getRepositoryId());
            }
            
            return filterSiteList(siteIds);
          }
          catch (RepositoryException e) {
            vlogError(e, "Error getting all enabled sites.", new Object[0]);
            return null;
          }
        }
        

        // Both include flags true means no site restriction is built.
        return null; }
      // Any other scope value is looked up as a sharing group; without a SiteGroupManager control
      // falls to the final null.
      SiteGroupManager siteGroupManager = getSiteGroupManager();
      if (siteGroupManager != null) {
        Collection<String> shareableSites = 
          siteGroupManager.getSharingSiteIds(pScope);
        if ((shareableSites == null) || (shareableSites.size() == 0)) {
          vlogDebug("No Sites sharing {0} were found. Using ALL site.", new Object[] { pScope });
          return null;
        }
        return filterSiteList(shareableSites);
      }
    }
    
    vlogDebug("No sites or siteScope set.", new Object[0]);
    return null;
  }
  







  /**
   * Applies the inactive and disabled filters according to the include flags, working on an array
   * because the SiteManager filters take and return arrays.
   */
  protected Collection<String> filterSiteList(Collection<String> pSites)
  {
    String[] filteredSites = pSites.toArray(new String[0]);
    if (!isIncludeInactiveSites()) {
      vlogDebug("Filtering Site List to only include active sites.", new Object[0]);
      filteredSites = getSiteManager().filterInactiveSites(filteredSites);
    }
    
    if (!isIncludeDisabledSites()) {
      filteredSites = getSiteManager().filterDisabledSites(filteredSites);
    }
    
    // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
    return Arrays.asList(filteredSites);
  }
}

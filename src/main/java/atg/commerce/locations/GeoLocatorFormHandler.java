package atg.commerce.locations;

import atg.commerce.units.UnitOfMeasureTools;
import atg.core.util.ResourceUtils;
import atg.core.util.StringUtils;
import atg.droplet.DropletFormException;
import atg.droplet.GenericFormHandler;
import atg.multisite.SiteContextManager;
import atg.multisite.SiteGroupManager;
import atg.multisite.SiteManager;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.RequestLocale;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;

/**
 *<P>This is a form handler to get items locations or related information using a
 * <code>GeoLocatorProvider</code> together with a <code>CoordinateManager</code>
 * that finds items such as stores by location.
 *
 * <P>Implementation Details:
 *
 * <P>When using <code>handleLocateItems</code> the geo-location information is found
 * through a call of <code>getLocation()</code> which may make use of one of
 * several components of a location search (eg. latitude, longitude, postal code, 
 * address, city, or state) depending on the properties being set on the GeoLocatorFormHandler
 * (ie. address, postalCode, city, state, latitude, and longitude)
 *
 * <P>The configuration of GeoLocatorService determines how the form handler gathers
 * the location information (ie. latitude and longitude) which it will then use to 
 * lookup items by location. Specifically, the GeoLocatorService must have a provider 
 * configured which knows how to access the location information along with what
 * methods it is allowed to access the GeoLocatorProvider (see {@link #getLocation}).
 *
 * <P>Once location information is obtained <code>getItems()</code> is then
 * called with the coordinate, the distance within which to search, optionally
 * a list of site ids to filter with and, if set, the item type to search for.
 * The distance will be set to the maximumDistance property explicitly if the
 * passed in distance is greater than it.
 *
 * <P>This handler can either be used directly from JSP form or
 * statically from a servlet bean.

 * <P><strong>Properties set by the Form Handler Front End</strong>
 * <dl>
 * <dt>address</dt>
 *   <dd>An address as a single line</dd>
 * <dt>postalCode</dt>
 *   <dd>The postal code</dd>
 * <dt>city</dt>
 *   <dd>City</dd>
 * <dt>state</dt>
 *   <dd>State</dd>
 * <dt>latitude</dt>
 *   <dd>Latitude</dd>
 * <dt>longitude</dt>
 *   <dd>Longitude</dd>
 * <dt>language</dt>
 *   <dd>Optional language of defining a specific address</dd>
 * <dt>countryCode</dt>
 *   <dd>Optional countryCode of defining a specific address</dd>
 * <dt>distance</dt>
 *   <dd>Distance from specified location within which to search for Items</dd>
 * <dt>maximumDistance</dt>
 *   <dd>The maximum distance to use for a search.  Optional.</dd>
 * <dt>siteScope</dt>
 *   <dd>This controls creation of the list of siteIds or alternatively the "ALL" site.  This is typically used to allow branding.</dd>
 * <dt>siteIds</dt>
 *   <dd>This is the list of sites to filter the result set with.  It can be used to control creation of the list of siteIds.  This is typically used to allow branding.</dd>
 * <dt>includeInactiveSites [false]</dt>
 *   <dd>This is used to derive the site list. 
 *       If set to true, inactive sites will be included in the site list.</dd>
 * <dt>includeDisabledSites [false]</dt>
 *   <dd>This is used to derive the site list. 
 *       If set to true, disabled sites will be included in the site list.</dd>
 * <dt>itemType</dt>
 *   <dd>This can be used to filter the items loaded from the repository to those that are only the specified type or a subtype.  If left unset no filter will be applied.</dd>
 * <dt>maxResultsPerPage</dt>
 *   <dd>Max number of results per page.</dd>
 * <dt>currentResultPageNum</dt>
 *   <dd>Current result page number.</dd>
 * <dt>unitOfMeasureKey</dt>
 *   <dd>A unit of measure key used to convert the distance when unitOfMeasureTools is set.</dd>
 * </dl>
 *
 * <P><strong>Properties exposed to the Form Handler Front End</strong>
 * <dl>
 * <dt>locationResults</dt>
 *   <dd>this is a paged subset list of locations and their properties
*         obtained through a call to <code>getLocationResults()</code>
 * <dt>resultSetSize</dt>
 *   <dd>result set size.</dd>
 * <dt>resultPageCount</dt>
 *   <dd>result set page count.</dd>
 * <dt>startIndex</dt>
 *   <dd>Start index for display of currently loaded objects</dd>
 * <dt>endIndex</dt>
 *   <dd>End index for display of currently loaded objects</dd>
 * <dt>startCount</dt>
 *   <dd>Start count (user friendly) for display of currently loaded objects</dd>
 * <dt>endCount</dt>
 *   <dd>End count (user friendly) for display of currently loaded objects</dd>
 * <dt>successURL</dt>
 *   <dd>The URL to redirect to if a operation was successful</dd>
 * <dt>errorURL</dt>
 *   <dd>The URL to redirect to if a operation was unsuccessful</dd>
 * </dl>
 *
 * <P><strong>Handlers</strong>
 * <dl>
 * <dt>handleLocateItems</dt>
 *   <dd>Finds the latitude and longitude for the address and returns the items in the area.</dd>
 * <dt>handleCurrentResultPageNum</dt>
 *   <dd>Goes to the specified result page.</dd>
 * </dl>
 *
 */
@SuppressWarnings({"rawtypes", "unchecked" })
public class GeoLocatorFormHandler extends GenericFormHandler {

  public final static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/locations/GeoLocatorFormHandler.java#2 $$Change: 890057 $";
  //-------------------------------------
  // Resource Bundle
  //-------------------------------------
  static final String RESOURCE_BUNDLE_NAME = "atg.commerce.locations.UserResources";
  // The bundle is loaded once, when the class loads, with the licensed default locale, so messages
  // from it do not follow the request locale.
  static ResourceBundle sResourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME,
    LangLicense.getLicensedDefault());

  // Site scope values are compared without regard to case. Any other non-blank value is treated as
  // a site group id by generateSiteFilter.
  final static String ALL_SITE_SCOPE = "all";
  final static String CURRENT_SITE_SCOPE = "current";

  //-------------------------------------
  // Property: LocationResults
  //-------------------------------------

  ArrayList mLocationResults;

  // While paging is on, only the current page window [startIndex, endIndex) is returned, as a
  // subList view of the full result list. Without paging the whole list is returned. Both cases
  // return null before any search has stored results.
  public Collection getLocationResults() {
    if (isEnableCountQuery() && getMaxResultsPerPage() > 0) {
      if (mLocationResults == null) {
        return null;
      }
      return mLocationResults.subList(mStartIndex, mEndIndex);
    }
    else {
      return mLocationResults;
    }
  }

  // Holds the full, unpaged result list. getLocationResults applies the page window over it.
  protected void setLocationResults(ArrayList pLocationResults) {
    mLocationResults = pLocationResults;
  }

  //-------------------------------------

  //-------------------------------------
  // property: Distance
  //-------------------------------------
  private double mDistance;

  // This value is in the units the form submits. handleLocateItems converts it through
  // unitOfMeasureTools, when that is set, before applying maximumDistance.
  public double getDistance() {
    return mDistance;
  }

  public void setDistance(double pDistance) {
    mDistance = pDistance;
  }

  //-------------------------------------

  //-------------------------------------
  // property: Latitiude
  //-------------------------------------
  private double mLatitude;

  public double getLatitude() {
    return mLatitude;
  }

  public void setLatitude(double pLatitude) {
    mLatitude = pLatitude;
  }

  //-------------------------------------

  //-------------------------------------
  // property: Longitude
  //-------------------------------------
  private double mLongitude;

  public double getLongitude() {
    return mLongitude;
  }

  public void setLongitude(double pLongitude) {
    mLongitude = pLongitude;
  }

  //-------------------------------------

  //-------------------------------------
  // property: PostalCode
  //-------------------------------------
  private String mPostalCode;

  public String getPostalCode() {
    return mPostalCode;
  }

  public void setPostalCode(String pPostalCode) {
    mPostalCode = pPostalCode;
  }

  //-------------------------------------

  //-------------------------------------
  // City
  //-------------------------------------
  private String mCity;

  public String getCity() {
    return mCity;
  }

  public void setCity(String pCity) {
    mCity = pCity;
  }

  //-------------------------------------

  //-------------------------------------
  // State
  //-------------------------------------
  private String mState;

  public String getState() {
    return mState;
  }

  public void setState(String pState) {
    mState = pState;
  }

  //-------------------------------------

  //-------------------------------------
  // property: Address
  //-------------------------------------

  private String mAddress;

  public String getAddress() {
    return mAddress;
  }

  public void setAddress(String pAddress) {
    mAddress = pAddress;
  }

  //-------------------------------------

  //-------------------------------------
  // property: countryCode
  //-------------------------------------

  private String mCountryCode;

  public String getCountryCode() {
    return mCountryCode;
  }

  public void setCountryCode(String pCountryCode) {
    mCountryCode = pCountryCode;
  }

  //-------------------------------------

  //-------------------------------------
  // property: Language
  //-------------------------------------
  private String mLanguage;

  public String getLanguage() {
    return mLanguage;
  }

  public void setLanguage(String pLanguage) {
    mLanguage = pLanguage;
  }

  //--------------------------------------

  //-------------------------------------
  // property: ItemType
  //-------------------------------------
  private String mItemType;

  /**
   * <p>Optionally used to target a specific item type.  If this property is not
   * set the search will be run without an item type.</p>
   * 
   * @return the item type to search for, or null
   *
   */
  public String getItemType() {
    return mItemType;
  }

  public void setItemType(String pItemType) {
    mItemType = pItemType;
  }

  //--------------------------------------

  //-------------------------------------
  // property: SiteScope
  //-------------------------------------

  private String mSiteScope = CURRENT_SITE_SCOPE;

  public void setSiteScope(String pSiteScope) {
    mSiteScope = pSiteScope;
  }

  public String getSiteScope() {
    return mSiteScope;
  }

  //-------------------------------------

  //-------------------------------------------
  // property: siteIds
  //-------------------------------------------

  private Collection<String> mSiteIds;

  /**
   * Set the list of sites to include in the filter.  If this value is set
   * it will take precedence over using the siteScope to control the list of 
   * siteIds included in the result filter.  This is typically used to 
   * allow branding by filtering the items based on the current site so that only 
   * items for the Take It Easy site are found when the Take It Easy site is
   * active.
   * @param pSiteIds Collection of String - site ids to use as the filter for finding items
   */
  public void setSiteIds(Collection pSiteIds) {
    mSiteIds = pSiteIds;
  }

  /**
   * The list of sites to include in the filter for finding items.  
   *
   * @return Collection of String - site ids to use as the filter for finding items 
   */
  public Collection<String> getSiteIds() {
    return mSiteIds;
  }

  //--------------------------------------------

  //-------------------------------------------
  // property: includeInactiveSites
  //-------------------------------------------

  // if false, do not include inactive sites in site list
  boolean mIncludeInactiveSites = false;

  public boolean isIncludeInactiveSites() {
    return mIncludeInactiveSites;
  }

  public void setIncludeInactiveSites(boolean pIncludeInactiveSites) {
    mIncludeInactiveSites = pIncludeInactiveSites;
  }

  //-------------------------------------------

  //-------------------------------------------
  // property: includeDisabledSites
  //-------------------------------------------------

  // if false, do not include disabled sites in site list
  private boolean mIncludeDisabledSites = false;

  public boolean isIncludeDisabledSites() {
    return mIncludeDisabledSites;
  }

  public void setIncludeDisabledSites(boolean pIncludeDisabledSites) {
    mIncludeDisabledSites = pIncludeDisabledSites;
  }

  //-------------------------------------------------

  //-------------------------------------
  // Property: MaximumDistance
  //-------------------------------------
  private double mMaximumDistance = -1;

  // A negative value, the default -1, means no cap. Any value >= 0 caps the search distance and
  // also replaces a distance of -1 or less.
  public double getMaximumDistance() {
    return mMaximumDistance;
  }

  public void setMaximumDistance(double pMaximumDistance) {
    mMaximumDistance = pMaximumDistance;
  }
  //-------------------------------------

  //-------------------------------------
  // Property: UnitOfMeasureToolsService 
  //-------------------------------------
  UnitOfMeasureTools mUnitOfMeasureTools;

  /**
   * Unit Of Measure Tools 
   * @param pUnitOfMeasureTools UnitOfMeasureTools Service
  */
  public void setUnitOfMeasureTools(UnitOfMeasureTools pUnitOfMeasureTools) {
    mUnitOfMeasureTools = pUnitOfMeasureTools;
  }

  /**
  * Returns the UnitOfMeasureTools service
  * @return UnitOfMeasureTools UnitOfMeasureTools Service
  */
  public UnitOfMeasureTools getUnitOfMeasureTools() {
    return mUnitOfMeasureTools;
  }

  //-------------------------------------
  // Property: UnitOfMeasureKey 
  //-------------------------------------

  // unit of measure key
  String mUnitOfMeasureKey;
  
  /* 
   * <p>This sets this UOMkey property, used to convert the distance</p>
   * @param pUnitOfMeasureKey Key to use
  */
  public void setUnitOfMeasureKey(String pUnitOfMeasureKey) {
    mUnitOfMeasureKey = pUnitOfMeasureKey;
  }
  
  /* 
   * <p>Gets the UnitOfMeasure key</p>
   * @return UnitOfMeasure key
  */
  public String getUnitOfMeasureKey() {
    return mUnitOfMeasureKey;
  }

  //-------------------------------------
  // property: MaxResultsPerPage
  //-------------------------------------
  int mMaxResultsPerPage = -1;

  // A value > 0 turns on paging (see isEnableCountQuery). Zero or a negative value, the default,
  // returns every result on one page.
  public void setMaxResultsPerPage(int pMaxResultsPerPage) {
    mMaxResultsPerPage = pMaxResultsPerPage;
  }

  public int getMaxResultsPerPage() {
    return mMaxResultsPerPage;
  }

  //-------------------------------------
  // property: CurrentResultPageNum
  //-------------------------------------
  int mCurrentResultPageNum = 1;

  public void setCurrentResultPageNum(int pCurrentResultPageNum) {
    mCurrentResultPageNum = pCurrentResultPageNum;
  }

  public int getCurrentResultPageNum() {
    return mCurrentResultPageNum;
  }

  //-------------------------------------
  // property: ResultSetSize
  //-------------------------------------
  int mResultSetSize = 0;

  public void setResultSetSize(int pResultSetSize) {
    mResultSetSize = pResultSetSize;
  }

  public int getResultSetSize() {
    return mResultSetSize;
  }


  //-------------------------------------
  // property: ResultPageCount
  //-------------------------------------
  public int getResultPageCount() {
    // With paging off there is one page, however many results there are.
    if (getMaxResultsPerPage() <= 0) {
      return 1;
    }
    // Integer division, rounded up when there is a remainder. For example, 25 results at 10 per
    // page give 2 full pages plus 5 left over, so 3 pages.
    int num = getResultSetSize() / getMaxResultsPerPage();
    if (getResultSetSize() % getMaxResultsPerPage() > 0) {
      num += 1;
    }
    return num;
  }

  //-------------------------------------
  // property: startIndex and endIndex
  //-------------------------------------

  protected int mStartIndex = 0;

  public int getStartIndex() {
    return mStartIndex;
  }

  public void setStartIndex(int pIndex) {
    mStartIndex = pIndex;
  }
  protected int mEndIndex = 0;

  public int getEndIndex() {
    return mEndIndex;
  }

  public void setEndIndex(int pIndex) {
    mEndIndex = pIndex;
  }

  //-------------------------------------
  // property: startCount and endCount
  //-------------------------------------

  public int getStartCount() {
    // One-based counterpart of startIndex. For example, page 3 at 10 per page has startIndex 20
    // and shows "21".
    return mStartIndex + 1;
  }

  // endIndex is exclusive, so it already equals the one-based number of the last shown item. For
  // example, 25 results on page 3 show "21 to 25".
  public int getEndCount() {
    return mEndIndex;
  }

  //-------------------------------------
  // Property: successURL
  //-------------------------------------
  String mSuccessURL;

  public void setSuccessURL(String pURL) {
    mSuccessURL = pURL;
  }

  public String getSuccessURL() {
    return mSuccessURL;
  }

  //-------------------------------------
  // Property: errorURL
  //-------------------------------------
  String mErrorURL;

  public void setErrorURL(String pURL) {
    mErrorURL = pURL;
  }

  public String getErrorURL() {
    return mErrorURL;
  }

  //--------------------------------------
  // Property: SiteManager
  //--------------------------------------
  SiteManager mSiteManager = null;

  public SiteManager getSiteManager() {
    return mSiteManager;
  }

  public void setSiteManager(SiteManager pSiteManager) {
    mSiteManager = pSiteManager;
  }

  //-------------------------------------
  // property: SiteGroupManager
  //-------------------------------------

  private SiteGroupManager mSiteGroupManager = null;

  public void setSiteGroupManager(SiteGroupManager pSiteGroupManager) {
    mSiteGroupManager = pSiteGroupManager;
  }

  public SiteGroupManager getSiteGroupManager() {
    return mSiteGroupManager;
  }

  //-------------------------------------

  /**
    * This property defines the coordinate manager, which is used to find
    * items near a given coordinate.
    */
  private CoordinateManager mCoordinateManager;
  public CoordinateManager getCoordinateManager () {
    return mCoordinateManager;
  }
  
  public void setCoordinateManager (CoordinateManager pCoordinateManager) {
    mCoordinateManager = pCoordinateManager;
  }

  //-------------------------------------
  // Property: GeoLocatorService
  //-------------------------------------

  private GeoLocatorService mGeoLocatorService ;

  public GeoLocatorService getGeoLocatorService () { 
    return   mGeoLocatorService; 
    }
  public void setGeoLocatorService (GeoLocatorService pGeoLocatorService) {
  mGeoLocatorService = pGeoLocatorService; 
  }
  
  //-------------------------------------

  //-----------------------------------
  // Handlers
  //-----------------------------------
  /**
   * handleLocateItems
   * 
   * gets the location information, finds the items within the distance (capped at
   *   maximumDistance when that is set), and sets the results/counts on the form handler
   * 
   */
  public boolean handleLocateItems(DynamoHttpServletRequest pRequest,
                                   DynamoHttpServletResponse pResponse)
       throws ServletException, IOException  {
    double distance = getDistance();

    // The conversion happens before the cap, so maximumDistance must be in the converted unit, not
    // the submitted one.
    if(getUnitOfMeasureTools()!= null )
    distance = getUnitOfMeasureTools().convertValue(distance, getUnitOfMeasureKey());
       
    // The cap applies only when maximumDistance >= 0. A distance above it, or of -1 or less,
    // becomes maximumDistance. For example, with a maximum of 50, a distance of 80 or -1 becomes
    // 50. A distance of -0.5 is left unchanged, and with the default maximum of -1 nothing is
    // changed.
    if ((distance > getMaximumDistance() && getMaximumDistance() >=0) || 
    		(distance <= -1 && getMaximumDistance() >=0)) {
      distance = getMaximumDistance();
    }

    // Built before the try block. generateSiteFilter handles its own repository errors and returns
    // null, meaning no site filter.
    Collection<String> siteIds = generateSiteFilter();

    try {
      ArrayList items;
      // getLocation never returns null; it falls back to the latitude and longitude set on the
      // handler. getItems runs before the reset below, so if it throws, the previous search's
      // results and indexes remain.
      items = getItems(getLocation(pRequest), distance, siteIds);
      // Clears every piece of paging state from an earlier search, so a search that finds nothing
      // shows no stale page. A submitted currentResultPageNum is ignored here; a new search always
      // opens on page 1.
      mStartIndex = 0;
      mEndIndex = 0;
      setResultSetSize(0);
      setLocationResults(null);
      setCurrentResultPageNum(1);
      setLocationResults(items);
      if (items != null) {
        setResultSetSize(items.size());
      }
      if (isEnableCountQuery()) {
        // Window for page 1. For example, 10 per page over 7 results gives start 0 and end 10,
        // which is capped to 7.
        mStartIndex = (getCurrentResultPageNum() - 1) * getMaxResultsPerPage();
        mEndIndex = mStartIndex + getMaxResultsPerPage();
        if (mEndIndex > getResultSetSize()) {
          mEndIndex = getResultSetSize();
        }
      }
    }
    catch (RepositoryException e) {
      // Repository failures surface as a servlet error, not as a form exception, so no redirect to
      // errorURL happens.
      throw new ServletException(e);
    }
    return checkFormRedirect(getSuccessURL(), getErrorURL(), pRequest, pResponse);
  }//handleLocateItems
  
  //---------------------------------------
  // handleCurrentResultPageNum
  //---------------------------------------
  /**
     This is a paged query to get the next page of data
  */
  public boolean handleCurrentResultPageNum (DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException  {

    // Paging a result set only makes sense when maxResultsPerPage > 0. Otherwise a form exception
    // is recorded and the request is reported as a failure.
    if (isEnableCountQuery() == false) {
      String msg = ResourceUtils.getMsgResource (INVALID_PROP_COMBINATION,
                                                 RESOURCE_BUNDLE_NAME, sResourceBundle);
      if (isLoggingError()) {
        logError (msg);
      }

      addFormException (new DropletFormException (msg,
                                                  getAbsoluteName() + ".currentResultPageNum",
                                                  INVALID_PROP_COMBINATION));
      return checkFormRedirect(getSuccessURL(), getErrorURL(), pRequest, pResponse);
    }

    // The search is not rerun. Only the window over the results already held from
    // handleLocateItems moves. For example, page 2 at 10 per page over 25 results gives start 10
    // and end 20.
    mStartIndex = Math.max(0, (getCurrentResultPageNum() - 1) * getMaxResultsPerPage());
    mEndIndex = mStartIndex + getMaxResultsPerPage();
    if (mEndIndex > getResultSetSize()) {
      mEndIndex = getResultSetSize();
    }
    // A page past the last one is empty.
    mStartIndex = Math.min(mStartIndex, mEndIndex);

    return checkFormRedirect(getSuccessURL(), getErrorURL(), pRequest, pResponse);
  }//handleCurrentResultPageNum

  public static final String INVALID_PROP_COMBINATION = "invalidPropCombination";

  //-------------------------------------
  // helpers
  //-------------------------------------
  /**
   * Gets the location information used to search for items within the system.
   * This information is gathered from form handler values and then through 
   * a call to the <code>GeoLocatorService.getGeoLocation</code>.
   * <p> 
   * If the service allows free form entry and an address is set, the address
   * is used; otherwise the postal code is used if set. If the service allows
   * city and state and both are set, they are used instead. If no location
   * could be obtained, the latitude and longitude set on the form handler are used.
   * </p>
   */
  protected Coordinate getLocation(DynamoHttpServletRequest pRequest) {
    Coordinate result = null;

    GeoLocatorService service = getGeoLocatorService(); 
    if (service != null && service.getProvider() != null ) {
      // An address is used whenever it is non-null and free-form entry is allowed, and then the
      // postal code is skipped. The single-argument lookup uses the service's default locale, not
      // the request locale.
      if (service.isAllowFreeFormEntry() && getAddress() != null) {
        vlogDebug("Locating by address: {0}", getAddress());
        result = service.getGeoLocation(getAddress());
      }
      else if (!StringUtils.isEmpty(getPostalCode())) {
        vlogDebug("Locating by postal code: {0}", getPostalCode());
        result = service.getGeoLocation(getPostalCode(), getLocale(pRequest));
      }
      // Checked after the address and postal code steps. When allowed and both fields are
      // non-empty, this result replaces theirs.
      if (service.isAllowCityAndState() &&
          !StringUtils.isEmpty(getCity()) &&
          !StringUtils.isEmpty(getState())) {
        vlogDebug("Locating by city & state: {0}, {1}", getCity(), getState());
        result = service.getGeoLocation(getCity(), getState(), getLocale(pRequest));
      }
    }
    // A found coordinate is written back to latitude and longitude, so the page can show where the
    // search was centred.
    if (result != null) {
      setLatitude(result.getLatitude());
      setLongitude(result.getLongitude());
    }
    else {
      vlogDebug("Obtained location based on inputed longitude and latitude of {0}, {1}",
                getLongitude(),
                getLatitude());
      // Used when there is no service or provider, or every lookup returned null. If latitude and
      // longitude were never set, this is (0.0, 0.0).
      result = new Coordinate(getLatitude(), getLongitude());
    }
    return result;
  }//getLocation

  /**
   * <br> Gets the items from the system that have location information.
   * <br> This uses the methods provided by the coordinateManager to find items
   * <br> near the passed latitude and longitude.
   * <br>
   * @param pCoordinate the location to search near
   * @param pDistance the distance near the location to search for items
   * @param pSiteIds the site ids filter to use
   * @return list of items, or null if no coordinate manager is set or nothing was found
   */
  protected ArrayList getItems(Coordinate pCoordinate, double pDistance, Collection<String> pSiteIds)
    throws RepositoryException  {
    RepositoryItem[] result = null;

    // With no coordinate manager there are no results. handleLocateItems then leaves the result
    // set empty, with resultSetSize 0.
    if (getCoordinateManager() == null){
        return null;        
    }
     // Get items near the co-ordinate provided.
    if(getItemType()!= null){
      // The typed overload restricts results to itemType and its subtypes. A null itemType
      // searches without that restriction.
      result = getCoordinateManager().getNearest (pCoordinate, pDistance, pSiteIds,
    		  																				getItemType());
    }
    else{
        result = getCoordinateManager().getNearest (pCoordinate, pDistance, pSiteIds);
    }
    if (result != null) {
      // Copied into an ArrayList because the paging code takes subList views of the stored list.
      return new ArrayList (Arrays.asList(result));
    }

    return null;
  }//getItems

  /** Returns either the language and country code values set or the request
   * locale
   * <p>
   * @return the Locale to use for looking up the geolocator
   */
  private Locale getLocale(DynamoHttpServletRequest pRequest) {
    // Language and country code are used only when both are set. If only one is set, the request
    // locale is used instead.
    if (getLanguage() != null && getCountryCode() != null) {
      return new Locale(getLanguage(), getCountryCode());
    }
    else {
      RequestLocale requestLocale = pRequest.getRequestLocale();
      if (requestLocale != null) {
        return requestLocale.getLocale();
      }
      // When all hope has gone away use the default locale stored on
      // the GeoLocatorService
      else if (getGeoLocatorService() != null) {
        // The service itself falls back to the JVM default when it has no default locale
        // configured.
        return getGeoLocatorService().getDefaultLocale();
      }
      else {
        return Locale.getDefault();
      }
    }
  }
  
  /**
   * <p>Generates a List of siteIds used to filter the search result
   *
   * If siteIds is set, then this will be used as the list of sites
   * to include in the search.
   *
   * Otherwise the siteScope is used: "current" returns the current site,
   * "all" returns the active sites if includeInactiveSites is false, or the
   * enabled sites if includeDisabledSites is false, or null otherwise. Any
   * other scope is treated as a site group whose sharing sites are returned.
   *
   * If the filter has not been set, null will be returned.
   * 
   * @return List of siteIds used to filter the load request
   */
  protected Collection<String> generateSiteFilter() {
    // Explicit siteIds take precedence over siteScope. An empty collection counts as unset, and
    // siteScope is used instead.
    Collection<String> sites = getSiteIds();
    if (sites != null && sites.size() > 0) {
      sites = filterSiteList(sites);
      vlogDebug("Filtering Query with list of sites: {0}", sites, null);
      return sites;
    }
    String scope = getSiteScope();
    // check if the scope is set
    if (!StringUtils.isBlank(scope)) {
      // If this is "current", then we need to just use the current site
      if (CURRENT_SITE_SCOPE.equalsIgnoreCase(scope)) {       
        vlogDebug("Using siteScope of {0}", CURRENT_SITE_SCOPE);
        // If there is no current site, this returns null, so no site filter is applied rather than
        // an empty one.
        String siteId = SiteContextManager.getCurrentSiteId();
        // need to build a list of siteIDs for the QUery filter
        if (siteId != null) {
          sites = new ArrayList<String>();
          sites.add(siteId);
        }
        // if the site is not set for some reason then we do not want
        // to leave the siteIdfilter in the item finder/query.
        // for current site, if none are found, return null
        return sites;
      }
      // If this is "all", then we need to generate a list of sites
      else if (ALL_SITE_SCOPE.equalsIgnoreCase(scope)) {
        // loop through repository to get all sites
        if (!isIncludeInactiveSites()) {
          try {
            // Sites that are active but disabled are still removed afterwards by filterSiteList,
            // unless includeDisabledSites is true.
            RepositoryItem[] activeSites = getSiteManager().getActiveSites();
            if (activeSites == null || activeSites.length == 0) {
              vlogDebug("No active sites found");
              return null;
            }
            ArrayList<String> siteIds = new ArrayList<String>();
            for (int i = 0; i < activeSites.length; i++) {
              siteIds.add(activeSites[i].getRepositoryId());
            }
            return filterSiteList(siteIds);
          }
          catch (RepositoryException e) {
            vlogError(e, "Error getting all active sites.");
            return null;
          }
        }
        else if (!isIncludeDisabledSites()) {
          // return only non-disabled sites
          try {
            RepositoryItem[] enabledSites = getSiteManager().getEnabledSites();
            if (enabledSites == null || enabledSites.length == 0) {
              vlogDebug("No enabled sites found");
              return null;
            }
            ArrayList<String> siteIds = new ArrayList<String>();
            for (int i = 0; i < enabledSites.length; i++) {
              siteIds.add(enabledSites[i].getRepositoryId());
            }
            return filterSiteList(siteIds);
          }
          catch (RepositoryException e) {
            vlogError(e, "Error getting all enabled sites.");
            return null;
          }
        }
        else {
          // effectively return all sites, so list not required in filter
          return null;
        }
      } // end build site list for all sites
      else {
        // check if the "scope" is valid site group (eg. a site taxonomy id)
        SiteGroupManager siteGroupManager = getSiteGroupManager();
        // With no site group manager configured, an unknown scope falls through and returns null,
        // meaning no filter.
        if (siteGroupManager != null) {
          Collection<String> shareableSites = siteGroupManager.getSharingSiteIds(scope);
          if (shareableSites == null || shareableSites.size() == 0) {
            vlogDebug("No Sites sharing {0} were found. Using ALL site.", scope);
            return null;
          }
          // The result can be an empty list when every sharing site is inactive or disabled. That
          // differs from the null returned above.
          return filterSiteList(shareableSites);
        }
      }
    }
    vlogDebug("No sites or siteScope set.");
    return null;
  }

  /**
   * <p> Given the passed in list of siteIds, filter out disabled/inactive
   * sites.
   *
   * @param pSites list of site ids
   *
   * @return Collection of the remaining siteIds
   */
  protected Collection<String> filterSiteList(Collection<String> pSites) {

    // SiteManager's filters take and return arrays. The result of Arrays.asList is fixed-size, so
    // callers must not add to or remove from it.
    String [] filteredSites = pSites.toArray(new String[0]);
    if (!isIncludeInactiveSites()) {
      vlogDebug("Filtering Site List to only include active sites.");
      filteredSites = getSiteManager().filterInactiveSites(filteredSites);
    }

    if ( !isIncludeDisabledSites() )
      filteredSites = getSiteManager().filterDisabledSites(filteredSites);
    
    return Arrays.asList(filteredSites);
  }

  /** 
  * Does the request force us to use the count query or the normal
  * query. If MaxResultsPerPage is <= 0, then we
  * will use normal query mode, otherwise, we will use count query mode.
  */
  public boolean isEnableCountQuery() {
    // This rule, maxResultsPerPage > 0, decides both whether getLocationResults returns a page
    // window and whether handleCurrentResultPageNum is allowed.
    boolean enablecountquery = false;
    if (getMaxResultsPerPage() > 0) {      
      enablecountquery = true;
    }
    return enablecountquery;
  }
}

package atg.commerce.locations;

import atg.multisite.SiteGroup;
import atg.multisite.SiteGroupManager;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.repository.MutableRepositoryItem;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * Coordinate manager performs proximity queries between coordinates. The Coordinate manager
 * can operate on any item that has a latitude and longitude coordinate.<br /><br />
 * 
 * Coordinate can be set in two ways:
 * <ul>
 * 	<li>Point to one property <em>coordinatePropertyName</em> that has another item that contains the longitude and latitude. The name of
 * 	the latitude and longitude properties are <em>coordinateLatitudePropertyName</em> and <em>coordinateLongitudePropertyName</em>.</li>
 * 	<li>Each item directly has a property <em>coordinateLatitudePropertyName</em> for the latitude and <em>coordinateLongitudePropertyName</em> for the longitude.</li>
 *
 * 	@paramItemClass atg.commerce.locations.Store
 *  @paramProperty coordinatePropertyName The item property that contains an item with latitude/longitude properties. If use null coordinate will be assumed on the item itself.
 *  @paramProperty coordinateLatitudePropertyName The property of the item that has the latitude.
 *  @paramProperty coordinateLongitudePropertyName The property of the item that has the longitude.
 *  @paramProperty distancePropertyName The property used to set the distance of the result item from the coordinate that was passed in.
 *  @paramProperty siteIdPropertyName The site id property that is set on items to identify which site the item belongs to. (Optional)
 *   @paramProperty siteIdsPropertyName The siteIds that for which the item is available. (Optional)
 *   @paramProperty siteGroupsPropertyName The site groups in which the item is available. (Optional)
 *  @paramProperty siteGroupManager The site group manager that will return the site group ids for the given sites. This is used with the <em>siteGroupsPropertyName</em> to determine site availability. (Optional)
 *  @paramProperty defaultItemType The default item descriptor type | subtype of the item to find coordinates of. (Optional)
 *  @paramProperty repository The repository that holds the item to find coordinates of.
 *  @beaninfo
 *   description: Coordinate manager performs proximity queries between coordinates. The Coordinate manager can operate on any item that has a latitude and longitude coordinate.
 * <p>
 * <b>Example Configuration</b>
 * </p><pre>
 *   $class=atg.commerce.locations.CoordinateManager
 *   defaultItemType=atg.commerce.locations.AddressPoint
 *   repository=/atg/dynamo/AddressPointRepository
 *   coordinateLatitudePropertyName=latitude
 *   coordinateLongitudePropertyName=longitude
 *   distancePropertyName=distance
 * </pre><p>
 * 
 */
public class CoordinateManager extends GenericService {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/locations/CoordinateManager.java#2 $$Change: 890057 $";

  /**
   * Mean earth radius. Example: one degree of latitude is 6371000 * PI / 180, about 111195 meters.
   */
  protected static final double EARTH_RADIUS_METERS = 6371000;

  // -------------------------------------
  // Property: siteGroupManager
  private SiteGroupManager mSiteGroupManager;

  /**
   * @return The site group manager that will get the sites for a given site
   *         group.
   */
  public SiteGroupManager getSiteGroupManager() {
    return mSiteGroupManager;
  }

  /**
   * Set the site group manager that will get the sites for a given site group.
   * 
   * @param pSiteGroupManager
   *          The site group manager that will get the sites for a given site
   *          group.
   */
  public void setSiteGroupManager(SiteGroupManager pSiteGroupManager) {
    this.mSiteGroupManager = pSiteGroupManager;
  }

  // -------------------------------------
  /** Property: The item property name that has the site id value. **/
  private String mSiteIdPropertyName;

  /**
   * @return The item property name that has the site id value.
   */
  public String getSiteIdPropertyName() {
    return mSiteIdPropertyName;
  }

  /**
   * The item property name that has the site id value.
   * 
   * @param pSiteIdPropertyName
   *          the site id property name to set
   */
  public void setSiteIdPropertyName(String pSiteIdPropertyName) {
    this.mSiteIdPropertyName = pSiteIdPropertyName;
  }

  // -------------------------------------
  /**
   * Property: The item property name that has the site ids for which this item
   * is available
   **/
  private String mSiteIdsPropertyName;

  /**
   * @return The item property name that has the site ids that for which this
   *         item is available.
   */
  public String getSiteIdsPropertyName() {
    return mSiteIdsPropertyName;
  }

  /**
   * The item property name that has the site ids for which this item is
   * available
   * 
   * @param pSiteIdsPropertyName
   *          the site ids property name to set
   */
  public void setSiteIdsPropertyName(String pSiteIdsPropertyName) {
    this.mSiteIdsPropertyName = pSiteIdsPropertyName;
  }

  // -------------------------------------
  /**
   * Property: The item property name that has the available site group ids.
   **/
  private String mSiteGroupsPropertyName;

  /**
   * The item property name that has the available site group ids.
   * 
   * @return The item property name that has the available site group ids.
   */
  public String getSiteGroupsPropertyName() {
    return mSiteGroupsPropertyName;
  }

  /**
   * @param pSiteGroupsPropertyName
   *          The item property name that has the available site group ids.
   */
  public void setSiteGroupsPropertyName(String pSiteGroupsPropertyName) {
    this.mSiteGroupsPropertyName = pSiteGroupsPropertyName;
  }

  // -------------------------------------
  /**
   * Property: The property of the result item that represents the coordinate
   * of this item. Can be null if the coordinate item is on the result item.
   **/
  private String mCoordinatePropertyName;

  /**
   * The property of the result item that represents the coordinate of this
   * item.
   * 
   * @return The property of the result item that represents the coordinate of
   *         this item.
   */
  public String getCoordinatePropertyName() {
    return mCoordinatePropertyName;
  }

  /**
   * @param pCoordinatePropertyName
   *          The property of the result item that represents the coordinate of
   *          this item.
   */
  public void setCoordinatePropertyName(String pCoordinatePropertyName) {
    this.mCoordinatePropertyName = pCoordinatePropertyName;
  }

  // -------------------------------------
  // Property: distancePropertyName
  private String mDistancePropertyName;

  /**
   * @return The property of the returned item that appends the distance
   *         metadata to the item. This must be of a numeric type.
   */
  public String getDistancePropertyName() {
    return mDistancePropertyName;
  }

  /**
   * Set the property of the returned item that appends the distance metadata to
   * the item. This must be of a numeric type.
   * 
   * @param pDistancePropertyName
   *          The property of the returned item that appends the distance metadata
   *          to the item. This must be of a numeric type.
   */
  public void setDistancePropertyName(String pDistancePropertyName) {
    this.mDistancePropertyName = pDistancePropertyName;
  }

  // -------------------------------------
  /** Property: item type or subtype to search for. **/
  private String mDefaultItemType;

  /**
   * The item type or subtype to search for.
   * 
   * @return The item type or subtype to search for.
   */
  public String getDefaultItemType() {
    return mDefaultItemType;
  }

  /**
   * @param pDefaultItemType
   *          The item type or subtype to search for.
   */
  public void setDefaultItemType(String pDefaultItemType) {
    this.mDefaultItemType = pDefaultItemType;
  }

  // -------------------------------------
  // Property: repository
  private Repository mRepository = null;

  /**
   * @return The repository to find the coordinates.
   */
  public Repository getRepository() {
    return mRepository;
  }

  /**
   * @param pRepository
   *          The repository to find the coordinates.
   */
  public void setRepository(Repository pRepository) {
    this.mRepository = pRepository;
  }

  // -------------------------------------
  /** Property: coordinate latitude property name **/
  private String mCoordinateLatitudePropertyName = "latitude";

  /**
   * The coordinate latitude property value.
   * 
   * @return The coordinate latitude property value.
   */
  public String getCoordinateLatitudePropertyName() {
    return mCoordinateLatitudePropertyName;
  }

  /**
   * Set the coordinate latitude property value.
   * 
   * @param pCoordinateLatitudePropertyName
   *          The coordinate latitude property value.
   */
  public void setCoordinateLatitudePropertyName(String pCoordinateLatitudePropertyName) {
    this.mCoordinateLatitudePropertyName = pCoordinateLatitudePropertyName;
  }

  // -------------------------------------
  /** Property: coordinate longitude property name **/
  private String mCoordinateLongitudePropertyName = "longitude";

  /**
   * @return The coordinate logitude property value.
   */
  public String getCoordinateLongitudePropertyName() {
    return mCoordinateLongitudePropertyName;
  }

  /**
   * Set the coordinate longitude property value.
   * 
   * @param pCoordinateLongitudePropertyName
   *          The coordinate longitude property value
   */
  public void
      setCoordinateLongitudePropertyName(String pCoordinateLongitudePropertyName) {
    this.mCoordinateLongitudePropertyName = pCoordinateLongitudePropertyName;
  }
  
  /**
   * Check if the item type has the correct coordinate properties set if any are set on the item.
   */
  @Override
  public void doStartService () throws ServiceException{
    try {
      // Only the default item type is checked at start-up. Types passed to getNearest are checked
      // per call. A failure keeps the service from starting.
      if (!verifyCoordinateProperties(getDefaultItemType())){
        // A missing repository also makes verification fail, so it gets its own message.
        if (getRepository() == null){
          throw new ServiceException("The property repository must be set to a valid repository.");
        } else {
          throw new ServiceException("Items of type: " + getDefaultItemType() + 
              " in repository: " + getRepository().getRepositoryName() + 
              " do not have the proper configuration for coordinate property name: " + getCoordinatePropertyName());
        }
      }
    } catch (RepositoryException re){
      // Repository lookup failures during verification are reported as a start-up failure.
      throw new ServiceException(re);
    }
  }
  
  //---------------------------------------
  /**
   * Get the latitude from the given item.
   * @param pItem  The item to get the latitude from.
   * @return the latitude.
   */
  public double getLatitude(RepositoryItem pItem){
    // With a coordinate property set, the latitude is read from the referenced item. The value is
    // cast to Double, so the property must hold a Double. A null reference or a null value throws
    // a NullPointerException.
    if (getCoordinatePropertyName() != null){
      RepositoryItem coord = (RepositoryItem) pItem.getPropertyValue(getCoordinatePropertyName());
      return (Double) coord.getPropertyValue(getCoordinateLatitudePropertyName());
    } else {
      return (Double) pItem.getPropertyValue(getCoordinateLatitudePropertyName());
    }
  }
  
  //-----------------------------------------
  /**
   * Get the longitude from the given item.
   * @param pItem  The item to get the longitude from.
   * @return The longitude.
   */
  public double getLongitude(RepositoryItem pItem){
    // Same lookup and the same Double and null rules as getLatitude(RepositoryItem).
    if (getCoordinatePropertyName() != null){
      RepositoryItem coord = (RepositoryItem) pItem.getPropertyValue(getCoordinatePropertyName());
      return (Double) coord.getPropertyValue(getCoordinateLongitudePropertyName());
    } else {
      return (Double) pItem.getPropertyValue(getCoordinateLongitudePropertyName());
    }
  }
  
  /**
   * Get the latitude and longitude of the given location item as a coordinate
   * @param pItem  The item to get the coordinates from.
   * @return The item latitude and longitude in a Coordinate.
   */
  public Coordinate getItemCoordinates(RepositoryItem pItem){
    return new Coordinate(getLatitude(pItem), getLongitude(pItem));
  }

  /**
   * Gets the nearest within the given distance in meters. Any item farther than the given distance will
   * not be returned. Negative distances will have no distance constraint. If you are doing a side line
   * search make sure to specify at least one item type. If you want to do a side line search without
   * any distance constraint make sure to pass in a null value for the item parameter.
   * @param pItem The item to use as the desired location. This will be used as the coordinate of the item.
   * @param pDistance The max distance allowed in meters. If negative the distance constraint is not applied.
   * @param pSiteIds The site id to filter items. Used only if the item descriptor has a mulit site
   * configuration.
   * @return The list of items within the given distance in meters from the provided location item.
   * @throws RepositoryException 
   */
  public RepositoryItem[] getNearest (RepositoryItem pItem, double pDistance, Collection<String> pSiteIds) throws RepositoryException {
    return getNearest(pItem, pDistance, pSiteIds, null);
  }
  
  /** 
   * Gets the nearest within the given distance in meters. Any item farther than the given distance will
   * not be returned. Negative distances will have no distance constraint. If you are doing a side line
   * search make sure to specify at least one item type. If you want to do a side line search without
   * any constraint make sure to pass in a null value for the item parameter.
   * @param pItem The item to use as the desired location. This will be used as the coordinate of the item.
   * @param pDistance The max distance allowed in meters. If negative the distance constraint is not applied.
   * @param pSiteIds The site id to filter items. Used only if the item descriptor has a mulit site
   * configuration.
   * @param pItemType The item type or sub type the search is for.
   * @return The list of items within the given distance in meters from the provided location item.
   * @throws RepositoryException 
   */
  public RepositoryItem[] getNearest (RepositoryItem pItem, double pDistance, Collection<String> pSiteIds, String pItemType) 
      throws RepositoryException {
    // A null item becomes a null coordinate, which drops both the distance constraint and the
    // sorting.
    return getNearest(pItem == null ? null : getItemCoordinates(pItem), pDistance, pSiteIds, pItemType);
  }
  
  /**
   * Gets the nearest within the given distance in meters. Any item farther than the given distance will
   * not be returned. Negative distances will have no distance constraint. 
   * @param pCoordinate The coordinate to use as the desired location. If null then no distance constraint
   * will be applied and the resulting list will not be sorted.
   * @param pDistance The max distance allowed in meters. If negative the distance constraint is not applied.
   * @param pSiteIds The site id to filter items. Used only if the item descriptor has a mulit site
   * configuration.
   * @return The list of items within the given distance in meters from the provided location item.
   * @throws RepositoryException 
   */
  public RepositoryItem[] getNearest (Coordinate pCoordinate, double pDistance, Collection<String> pSiteIds) throws RepositoryException {
    return getNearest(pCoordinate, pDistance, pSiteIds, null);
  }
  
  /** 
   * Gets the nearest within the given distance in meters. Any item farther than the given distance will
   * not be returned. Negative distances will have no distance constraint.
   * @param pCoordinate The coordinate item to use as the desired location. If null then no distance constraint
   * will be applied and the resulting list will not be sorted.
   * @param pDistance The max distance allowed in meters. If negative the distance constraint is not applied.
   * @param pSiteIds The site id to filter items. Used only if the item descriptor has a mulit site
   * configuration.
   * @param pItemType The item type or sub type the search is for.
   * @return The list of items within the given distance in meters from the provided location item.
   * @throws RepositoryException 
   */
  public RepositoryItem[] getNearest (Coordinate pCoordinate, double pDistance, Collection<String> pSiteIds, String pItemType) 
      throws RepositoryException {
    if (pCoordinate != null){
      vlogDebug("Searching from: {0}, {1} for distance: {2}", pCoordinate.getLatitude(), pCoordinate.getLongitude(), pDistance);
    }
    
    // A null type uses the default type, which doStartService already verified. An explicit type
    // is checked on every call and yields a warning and null if it lacks the coordinate
    // properties.
    String itemType = pItemType;
    if (itemType == null){
      itemType = getDefaultItemType(); 
    } else {
      if (!verifyCoordinateProperties(pItemType)){
        vlogWarning("Items of type: {0} do not have the proper configuration for coordinate property name: {1}",
            pItemType, getCoordinatePropertyName());
        return null;
      }
    }
    
    // Setup the query
    RepositoryView view = getRepository().getView(itemType);
    // Null when the coordinate is null or the distance is negative.
    Query query = getCoordinateRadiusQuery(pCoordinate, pDistance, view, getCoordinatePropertyName(), pSiteIds);
    // There are no query parts so run a site query since there is not a distance constraint
    if (query == null && (pDistance < 0 || pCoordinate == null)){
      query = getSiteQuery(view, pSiteIds);
      // If there are no parts then run an unconstrained query
      if (query == null){
        query = view.getQueryBuilder().createUnconstrainedQuery();
      }
    }
    
    // If there is no query then there cannot be any radius query parts so return null
    if (query == null){
      return null;
    }
    
    // The query selects only a latitude/longitude box, whose corners lie farther than pDistance.
    // The sort and the exact filter below trim them. Sorting before filtering keeps the filtered
    // array nearest-first.
    RepositoryItem[] items = view.executeQuery(query);
    
    // If there are no results return null
    if (items == null){
      return null;
    }
    
    // If there is no coordinate than no distances will be calculated so the list cannot be sorted
    if ( pCoordinate != null){
      // Sort by the distance
      Arrays.sort(items, new DistanceComparator(pCoordinate));
      
      // Filter out the items beyond the distance
      items = filterByDistance(items, pCoordinate, pDistance);
    }
    
    return items;
  }

  /**
   * Removes any items that are not within the given distance to the given item
   * @param pItems The items to filter.
   * @param pItem The item to use as the desired location. This will be used as the coordinate of the item.
   * @param pDistance The max distance allowed in meters. If less than 0 then no change will be made.
   * @return The list of items within the given distance to the given coordinate.
   */
  protected RepositoryItem[] filterByDistance (RepositoryItem[] pItems, 
      RepositoryItem pItem, double pDistance){
    // Without a reference item there is nothing to measure from, so the items are returned
    // unfiltered.
    if (pItem == null){
      return pItems;
    } else {
      return filterByDistance(pItems, getItemCoordinates(pItem), pDistance);
    }
  }
  
  /**
   * Removes any items that are not within the given distance to the given coordinate
   * @param pItems The items to filter.
   * @param pCoordinate The coordinate to use as the desired location.
   * @param pDistance The max distance allowed in meters. If less than 0 then no change will be made.
   * @return The list of items within the given distance to the given coordinate, or null if none are.
   */
  protected RepositoryItem[] filterByDistance (RepositoryItem[] pItems, 
      Coordinate pCoordinate, double pDistance){
    // Quick and easy return
    if (pDistance < 0){
      // A negative distance returns the input untouched, so no distance property is set either.
      return pItems;
    }
    
    // Filter any items that are not within the radius.
    double stDistance;
    List<RepositoryItem> filteredItems = new ArrayList<RepositoryItem>();
    
    // Iterate over the results
    for (RepositoryItem item : pItems){
      // Get the distance and either add the distance return or remove the item from the list.
      stDistance = getDistanceBetweenCoordinates(pCoordinate, item);
      // Strict less-than, so an item exactly pDistance away is dropped. Kept items that are
      // mutable get the computed meters written into the distance property, which changes the item
      // itself.
      if (stDistance < pDistance){
        // Sets the distance on any mutable item.
        if (getDistancePropertyName() != null && item instanceof MutableRepositoryItem){
          ((MutableRepositoryItem)item).setPropertyValue(getDistancePropertyName(), stDistance );
        }
        filteredItems.add(item);
      } else {
        vlogDebug("Filtered {0} for having a distance of: {1} which is greater than the" +
        		" max distance of: {2}", item.getItemDisplayName(), stDistance, pDistance);
      }
    }
    
    // Returns null rather than an empty array when nothing is in range, so getNearest callers must
    // handle null.
    if (filteredItems.size() == 0){
      return null;
    } else {
      return filteredItems.toArray(new RepositoryItem[0]);
    }
  }
  
  /**
   * Compares two repository items by their distance to a given coordinate.
   */
  protected class DistanceComparator implements Comparator<RepositoryItem>{
    /**
     * Reference point that every comparison measures both items from.
     */
    private Coordinate mCoordinate;
    
    /**
     * Takes a location to compare items to.
     * @param pCoordinate The reference location to use to compare items.
     */
    public DistanceComparator(Coordinate pCoordinate){
      setCoordinate(pCoordinate);
    }
    
    public Coordinate getCoordinate() {
      return mCoordinate;
    }

    public void setCoordinate(Coordinate pCoordinate) {
      this.mCoordinate = pCoordinate;
    }

    @Override
    public int compare(RepositoryItem pO1, RepositoryItem pO2) {
      // Distances are recomputed on every comparison, two haversine calls each. They are
      // deterministic, so the sort order stays consistent.
      Double distance1 = getDistanceBetweenCoordinates(getCoordinate(), pO1);
      Double distance2 = getDistanceBetweenCoordinates(getCoordinate(), pO2);
      
      // Perform the comparison
      return Double.compare(distance1, distance2);
    }
  }
  
  /**
   * Makes a radius query filtered by site ids 
   * @param pCoordinate The coordinate of the desired location.
   * @param pDistance The distance in meters to filter the items.
   * @param pView The view to make the queries on.
   * @param pItemCoordinatePropertyName The item property that holds a reference to an item that has latitude and longitude. If null then the
   * latitude and longitude are read from the item itself.
   * @param pSiteIds The site ids to filter for. Make sure to have the site property names set first.
   * @return The query with the desired constraints, or null if the distance is negative or the coordinate is null.
   * @throws RepositoryException 
   */
  protected Query getCoordinateRadiusQuery (Coordinate pCoordinate, 
      double pDistance, RepositoryView pView, String pItemCoordinatePropertyName,
      Collection<String> pSiteIds) 
        throws RepositoryException {
    Query query = null;
    
    // A negative distance or a null coordinate builds no box, and null is returned. getNearest
    // then decides on a site-only or unconstrained query.
    if (pDistance >= 0 && pCoordinate != null){
      QueryBuilder builder = pView.getQueryBuilder();
      
      // Setup the latitude diff
      double minLat =  addMetersToLatitude(pCoordinate, -pDistance);
      double maxLat =  addMetersToLatitude(pCoordinate, pDistance);
      double minLong = addMetersToLongitude(pCoordinate, -pDistance);
      double maxLong = addMetersToLongitude(pCoordinate, pDistance);
      
      // Each log also measures the distance from the coordinate to the shifted bound, for
      // comparison with the requested meters.
      vlogDebug("Latitude {0} - {1} meters is {2}. Actual distance is {3}", 
          pCoordinate.getLatitude(), -pDistance, minLat, getDistanceBetween(
              pCoordinate.getLatitude(), pCoordinate.getLongitude(), minLat, pCoordinate.getLongitude()));
      vlogDebug("Latitude {0} + {1} meters is {2}. Actual distance is {3}", 
          pCoordinate.getLatitude(), -pDistance, maxLat, getDistanceBetween(
              pCoordinate.getLatitude(), pCoordinate.getLongitude(), maxLat, pCoordinate.getLongitude()));
      vlogDebug("Longitude {0} - {1} meters is {2}. Actual distance is {3}", 
          pCoordinate.getLongitude(), -pDistance, minLong, getDistanceBetween(
              pCoordinate.getLatitude(), pCoordinate.getLongitude(), pCoordinate.getLatitude(), minLong));
      vlogDebug("Longitude {0} + {1} meters is {2}. Actual distance is {3}", 
          pCoordinate.getLongitude(), -pDistance, maxLong, getDistanceBetween(
              pCoordinate.getLatitude(), pCoordinate.getLongitude(), pCoordinate.getLatitude(), maxLong));
      
      // Constrained by latitude and longitude
      QueryExpression lat, log;
      
      // If there is not a coordinate item connected to the item the latitude and longitude are on the item itself.
      if (pItemCoordinatePropertyName == null){
        // Latitude and longitude sit directly on the searched item.
        lat = builder.createPropertyQueryExpression(
            getCoordinateLatitudePropertyName());
        log = builder.createPropertyQueryExpression(
            getCoordinateLongitudePropertyName());
      } else {
        // Use a cartesian join by using the reference item query expression
        lat = builder.createPropertyQueryExpression(builder.createPropertyQueryExpression(pItemCoordinatePropertyName), getCoordinateLatitudePropertyName());
        log = builder.createPropertyQueryExpression(builder.createPropertyQueryExpression(pItemCoordinatePropertyName), getCoordinateLongitudePropertyName());
      }

      // Lower bound of the latitude
      ArrayList<Query> queries = new ArrayList<Query>();
      Query latMinQuery = builder.createComparisonQuery(lat, builder.createConstantQueryExpression(minLat), QueryBuilder.GREATER_THAN_OR_EQUALS);

      // Upper bound of the latitude
      Query latMaxQuery = builder.createComparisonQuery(lat, builder.createConstantQueryExpression(maxLat), QueryBuilder.LESS_THAN_OR_EQUALS);

      // Lower bound of the longitude
      Query logMinQuery = builder.createComparisonQuery(log, builder.createConstantQueryExpression(minLong), QueryBuilder.GREATER_THAN_OR_EQUALS);

      // Upper bound of the longitude
      Query logMaxQuery = builder.createComparisonQuery(log, builder.createConstantQueryExpression(maxLong), QueryBuilder.LESS_THAN_OR_EQUALS);
     
      // Latitude bounds are always ANDed, because latitude is clamped and never wraps.
      queries.add(latMaxQuery);
      queries.add(latMinQuery);

      // If the longitude range wraps around the 180 degree meridian the max longitude
      // is less than the min longitude, so the two bounds are OR'd together
      if (maxLong < minLong){
        // Example at latitude 0: longitude 179.9 and 20000 m give minLong about 179.72 and maxLong
        // about -179.92. ANDing the two bounds would then match nothing, so either bound is enough
        // here.
        queries.add(builder.createOrQuery(new Query[]{logMinQuery, logMaxQuery}));
      } else {
        queries.add(logMinQuery);
        queries.add(logMaxQuery);
      }

      //Constrain the query by the site id and/or site group id properties if they are set on the item descriptor
      Query siteQuery = getSiteQuery(pView, pSiteIds);
      // Site constraints are ANDed with the box. With no site parts, only the box applies.
      if (siteQuery != null){
        queries.add(siteQuery);
      }

      query = builder.createAndQuery(queries.toArray(new Query[queries.size()]));
    }
    return query;
  }

  /**
   * Gets the query expression for filtering by site and site groups.
   * @param pView The view to get the query builder from
   * @param pSiteIds The site ids to filter for
   * @return The query expression or null if site id and site group id property
   * are not set on the item descriptor of the view.
   * @throws RepositoryException
   */
  protected Query getSiteQuery (RepositoryView pView, Collection<String> pSiteIds) throws RepositoryException{
    Query siteQuery;
    // queries collects the positive matches, and nullQueries collects the null checks for the same
    // properties.
    ArrayList<Query> queries = new ArrayList<Query>();
    ArrayList<Query> nullQueries = new ArrayList<Query>();

    QueryBuilder builder = pView.getQueryBuilder();
    // A null or empty site id collection adds no site constraint, and the method returns null.
    if (pSiteIds != null && pSiteIds.size() > 0){
      //Constrain the query by the site id property if it is set on the item descriptor
      if (getSiteIdsPropertyName() != null && pView.getItemDescriptor().hasProperty(getSiteIdsPropertyName())){
        queries.add(builder.createIncludesAnyQuery(
            builder.createPropertyQueryExpression(getSiteIdsPropertyName()),
            builder.createConstantQueryExpression(pSiteIds)));
        nullQueries.add(
            builder.createIsNullQuery(
                builder.createPropertyQueryExpression(getSiteIdsPropertyName())));
      } else if (getSiteIdPropertyName() != null && pView.getItemDescriptor().hasProperty(getSiteIdPropertyName())){
        if (pSiteIds != null && pSiteIds.size() > 0){
          queries.add(
              builder.createIncludesQuery(
                  builder.createConstantQueryExpression(pSiteIds),
                  builder.createPropertyQueryExpression(getSiteIdPropertyName())));
          nullQueries.add(
              builder.createIsNullQuery(
                  builder.createPropertyQueryExpression(getSiteIdPropertyName())));
        }
      }


      //Constrain the query by the site group id property if it is set on the item descriptor
      if (getSiteGroupsPropertyName() != null && pView.getItemDescriptor().hasProperty(getSiteGroupsPropertyName())){
        // Get the site group manager, all of the site group ids, and convert them to a collection that
        // can be used as query params
        SiteGroupManager sgm = getSiteGroupManager();
        // A set, so a group shared by several requested sites is added only once.
        Collection<String> siteGroupIds = new HashSet<String>();
        Collection<SiteGroup> siteGroups = new HashSet<SiteGroup>();

        // For each site add the site groups to the query
        for (String siteId : pSiteIds){
          // A site with a null result adds no group ids.
          siteGroups = sgm.getSiteGroupsBySite(siteId);
          if (siteGroups != null){
            for (SiteGroup siteGroup : siteGroups){
              siteGroupIds.add(siteGroup.getRepositoryId());
            }
          }
        }

        queries.add(builder.createIncludesAnyQuery(
            builder.createPropertyQueryExpression(getSiteGroupsPropertyName()),
            builder.createConstantQueryExpression(siteGroupIds)));
        nullQueries.add(
            builder.createIsNullQuery(
                builder.createPropertyQueryExpression(getSiteGroupsPropertyName())));
      }
    }

    if (queries.size() > 0){
      // Add the null queries for site ID and site group ID
      if (nullQueries.size() > 0){
        // Items whose configured site properties are all null are unrestricted. They match through
        // this AND of null checks, which is ORed with the site matches.
        queries.add(builder.createAndQuery(nullQueries.toArray(new Query[queries.size()])));
      }

      // An item passes if it belongs to any requested site, to any group of those sites, or has no
      // site restriction at all.
      siteQuery = builder.createOrQuery(queries.toArray(new Query[queries.size()])); 
    } else {
      siteQuery = null;
    }

    return siteQuery;
  }

  /**
   * Get the distance in meters from the coordinates of the first item to that of the second item.
   * @param pItem1  The item to get the coordinates for the first location.
   * @param pItem2  The item to get the coordinates for the second location.
   * @return The distance in meters between the two items or -1.0 if either item is null.
   */
  public double getDistanceBetweenCoordinates(RepositoryItem pItem1, RepositoryItem pItem2){
    // -1.0 marks a missing item, since any real distance is zero or more.
    if (pItem1 == null || pItem2 == null){
      return -1.0;
    } else {
      return getDistanceBetween(getLatitude(pItem1), getLongitude(pItem1), 
          getLatitude(pItem2), getLongitude(pItem2));
    }
  }
  
  /**
   * Get the distance in meters from the coordinates that of the item to the provided coordinate.
   * @param pCoordinate The coordinate of the first location.
   * @param pItem  The item to get the coordinates for the second location.
   * @return The distance in meters between the two items.
   */
  public double getDistanceBetweenCoordinates(Coordinate pCoordinate, RepositoryItem pItem){
    // There is no null check here, so a null coordinate or a null item throws.
    return getDistanceBetween(pCoordinate.getLatitude(), pCoordinate.getLongitude(), 
        getLatitude(pItem), getLongitude(pItem));
  }
  
  /**
   * Get the latitude in degrees of the point given the provided coordinate moved by the distance
   * in meters provided with by pMeters.
   * @param pCoordinate The coordinate to use as the starting point.
   * @param pMeters The amount to move from the starting point latitude in meters.
   * @return The latitude in degrees given adding the meters to the provided coordinate.
   */
  public double addMetersToLatitude(Coordinate pCoordinate, double pMeters){
    double direction = Coordinate.NORTH;
    // The sign picks the bearing, because addDistanceToPoint moves by the absolute value.
    if (pMeters < 0){
      direction = Coordinate.SOUTH;
    }
    return addDistanceToPoint(pCoordinate, 
        pMeters, direction).getLatitude();
  }
  
  /**
   * Get the longitude in degrees of the point given the provided coordinate moved by the distance
   * in meters provided with by pMeters.
   * @param pCoordinate The coordinate to use as the starting point.
   * @param pMeters The amount to move from the starting point longitude in meters.
   * @return The longitude in degrees given adding the meters to the provided coordinate.
   */
  public double addMetersToLongitude(Coordinate pCoordinate, double pMeters){
    double direction = Coordinate.EAST;
    // Negative meters move west. addDistanceToPoint normalizes the result to -180..180.
    if (pMeters < 0){
      direction = Coordinate.WEST;
    }
    return addDistanceToPoint(pCoordinate, 
        pMeters, direction).getLongitude();
  }

  /**
   * Get the distance in meters between the two pinpoints using the haversine formula.
   * 
   * @param lat1
   *          Latitude of the location to compare.
   * @param lon1
   *          Longitude of the location to compare.
   * @param lat2
   *          Latitude of the location to compare.
   * @param lon2
   *          Longitude of the location to compare.
   * @return double the distance between two points.
   */
  public static double getDistanceBetween(double lat1, double lon1,
      double lat2, double lon2) {
    // Haversine formula
    double dLat = Math.toRadians(lat2 - lat1);
    double dLon = Math.toRadians(lon2 - lon1);

    // Haversine term: the square of half the chord between the points on a unit sphere.
    double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * 
        Math.sin(dLon/2) * Math.sin(dLon/2);
    // c is the central angle in radians. Multiplying by the radius gives meters.
    double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
    // Example: lat1 0, lat2 1, equal longitudes give a = sin(0.5 deg)^2, c of about 0.017453 rad,
    // and dist of about 111195 m.
    double dist = EARTH_RADIUS_METERS * c;

    return new Double(dist);
  }

  /**
   * Gets a Coordinate from the starting point moved in the given bearing by the
   * given distance.
   * 
   * @param pCoordinate
   *          The starting point.
   * @param pDistance
   *          The amount to move the starting point in meters provided.
   * @param pBearing
   *          The direction to move in degrees from north.
   * @return The resulting position after the starting point moved in the given
   *         bearing by the given distance.
   */
  private Coordinate addDistanceToPoint(Coordinate pCoordinate,
      double pDistance, double pBearing) {
    // Degrees are converted to radians, as the Math trigonometric functions expect.
    double lat = Math.toRadians(pCoordinate.getLatitude());
    double lon = Math.toRadians(pCoordinate.getLongitude());
    // Angular distance in radians. The sign is dropped because the caller already chose the
    // direction through the bearing.
    double distance = Math.abs(pDistance) / EARTH_RADIUS_METERS;
    double bearing = Math.toRadians(pBearing);

    double lat2 = Math
        .asin(Math.sin(lat) * Math.cos(distance)
            + Math.cos(lat) * Math.sin(distance) * Math.cos(bearing));

    // The longitude change uses the new latitude lat2, so lat2 must be computed first.
    double lon2 = lon
        + Math.atan2(Math.sin(bearing) * Math.sin(distance) * Math.cos(lat),
            Math.cos(distance) - Math.sin(lat) * Math.sin(lat2));

    double latDeg = Math.toDegrees(lat2);
    
    // Translate the longitude
    double lonDeg = Math.toDegrees(lon2);
    
    // Force a -180 to 180 degree range on the longitude
    if (lonDeg > 360){
      // Whole turns are stripped first, so the single shift below lands in -180..180.
      lonDeg -= (Math.floor(lonDeg / 360) * 360.0);
    } else if (lonDeg < -360){
      lonDeg += (Math.floor(Math.abs(lonDeg / 360)) * 360.0);
    }
    // Example: 180.08 becomes -179.92, and -190 becomes 170.
    if (lonDeg > 180){
      lonDeg -= 360;
    } else if (lonDeg < -180){
      lonDeg += 360;
    }
    
    // Make sure the latitude is within a 90 degree max
    if (latDeg > 90){
      // Keeps the returned latitude inside -90..90.
      latDeg = 90;
    }
    
    if (latDeg < -90){ 
      latDeg = -90;
    }

    return new Coordinate(latDeg, lonDeg);
  }
  
  /**
   * Verify that the item type in the repository has the proper properties.
   * The proper properties can be either one coordinate item that has latitude/longitude
   * properties or the latitude/longitude property directly on the item.
   * @param pItemType The item type that should be verified.
   * @return The verification result. True means the item type has been configure properly.
   */
  private boolean verifyCoordinateProperties (String pItemType) throws RepositoryException{
    // Verification returns false rather than throwing for a missing repository, an unknown type or
    // a missing property.
    if (getRepository() == null){
      vlogDebug("There is no repository configured.");
      return false;
    }
    
    if (getRepository().getItemDescriptor(pItemType) == null){
      vlogDebug("There is no item descriptor of the given type: {0} for repository: {1}",pItemType,getRepository().getRepositoryName());
      return false;
    }
    
    // With a coordinate property configured, only that reference property is checked. Latitude and
    // longitude on the referenced item are not verified here.
    RepositoryItemDescriptor desc = getRepository().getItemDescriptor(pItemType); 
    // Check the coordinate property name
    // If a coordinate property name is set then check that the item has it
    if (getCoordinatePropertyName() != null){
      // If the item itself does not have a coordinate property then fail
      if (!desc.hasProperty(getCoordinatePropertyName())){
        vlogDebug("There is no property: {0} for item type pItemType", getCoordinatePropertyName()); 
        return false;
      }
      
    // If not the item has the latitude and longitude properties directly on it
    } else {
      // If the item does not have the latitude or the longitude property then fail
      if (!desc.hasProperty(getCoordinateLatitudePropertyName()) ||
          !desc.hasProperty(getCoordinateLongitudePropertyName())){
        vlogDebug("There is no property: {0} for item descriptor {1}", 
            !desc.hasProperty(getCoordinateLatitudePropertyName())? getCoordinateLatitudePropertyName() : getCoordinateLongitudePropertyName(), pItemType);
        return false;
      }
    }
    
    // If a distance property name is set ensure it is on the item
    if (getDistancePropertyName() != null){
      // A configured distance property must exist on the type, since filterByDistance writes to it
      // on mutable items.
      if (!desc.hasProperty(getDistancePropertyName())){
        // Fail if the property is not available on the item.
        vlogDebug("There is no distance property: {0} for item descriptor: {1}", getDistancePropertyName(), pItemType);
        return false;
      }
    }
    
    return true;
  }
}

package atg.commerce.locations;

/**
 * A point on the earth represented by a coordinate
 */
public class Coordinate {

  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/locations/Coordinate.java#2 $$Change: 890057 $";

  /**
   * Bearings in degrees clockwise from north. CoordinateManager passes them to move a point due
   * north, south, east or west.
   */
  static final double EAST = 90;
  static final double WEST = 270;
  static final double NORTH = 0;
  static final double SOUTH = 180;


  // -------------------------------------
  /** Property: Latitude **/
  private double mLatitude;

  /**
   * Latitude for this coordinate
   * 
   * @return the latitude
   */
  public double getLatitude() {
    return mLatitude;
  }

  /**
   * Set Latitude for this coordinate
   * 
   * @param pLatitude
   *          the latitude to set
   */
  public void setLatitude(double pLatitude) {
    mLatitude = pLatitude;
  }

  // -------------------------------------
  /** Property: Longitude **/
  private double mLongitude;

  /**
   * Longitude for this coordinate
   * 
   * @return the longitude
   */
  public double getLongitude() {
    return mLongitude;
  }

  /**
   * Set Longitude for this coordinate
   * 
   * @param pLongitude
   *          the longitude to set
   */
  public void setLongitude(double pLongitude) {
    mLongitude = pLongitude;
  }

  /**
   * Default constructor
   */
  public Coordinate() {
    super();
  }

  /**
   * Constructor with params
   * @param pLatitude  The latitude of the coordinate point
   * @param pLongitude The longitude of the coordinate point
   */
  public Coordinate(double pLatitude, double pLongitude) {
    super();
    // Values are stored as given with no range check. CoordinateManager reads both as degrees and
    // only normalizes the points it builds itself.
    mLatitude = pLatitude;
    mLongitude = pLongitude;
  }
}

package atg.commerce.locations;

import java.util.Locale;

/**
 * This interface defines the contract between the GeoLocatorProvider and
 * those classes that use it.  The GeoLocatorProvider is responsible for
 * translating an address or location into a coordinate object that provides
 * the longitude and latitude of the passed location.  
 *
 * <p>Implementations of the interface may calculate or simply return the 
 * passed information, but should update the coordinates as this is used by 
 * callers to find a coordinate that can then be used to look up nearby items 
 * from the item repository.
 */
public interface GeoLocatorProvider {

  /**
   * The form handler checks the two isAllow flags only for address lookups and city-and-state
   * lookups. Postal code lookups go through getGeoLocation(String, Locale) regardless of either
   * flag. A null coordinate makes the handler fall back to its own latitude and longitude.
   */
  public final static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/locations/GeoLocatorProvider.java#2 $$Change: 890057 $";  

  /**
   * Indicates if the provider supports looking up locations based on freeform
   * addresses
   */
  public boolean isAllowFreeFormEntry();
  /** 
   * Indicates if the provider supports looking up locations based on city
   * and state
   */
  public boolean isAllowCityAndState();

  /**
   * Get the geolocation object for this postal code or address
   * @param pPostalOrAddress the postalcode, or address to translate
   * @param pLocale the locale to use or null
   * @return a coordinate for the passed address and locale
   */
  public Coordinate getGeoLocation(String pPostalOrAddress,
                                  Locale pLocale);

  /**
   * Gets the geolocation object represented by this city and state
   * @param pCity the city to translate
   * @param pState the state to translate
   * @param pLocale the locale to use or null
   * @return a coordinate for the passed city, state and locale
   */
  public Coordinate getGeoLocation(String pCity, String pState,
                                 Locale pLocale);
}

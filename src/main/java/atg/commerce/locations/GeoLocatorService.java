/*
 * Wraps a pluggable GeoLocatorProvider and forwards capability checks and coordinate lookups to
 * it, so callers such as the form handler reach the provider through this component. Each method
 * first checks whether a provider is set. With none, the capability checks return false and the
 * lookups return null after a debug log. The overloads without a locale pass getDefaultLocale(),
 * which falls back to the JVM default when no locale is configured.
 */
package atg.commerce.locations;

import atg.nucleus.GenericService;

import java.util.Locale;

/**
  * <p>
  *
  * This service delegates the locating of Geo Coordinates, or lat/long,
  * for a street address, city and state, or postal code to the configured
  * GeoLocatorProvider.
  *
  * To use this component with a custom provider, simply change the
  * provider property.
  *</p> 
  *
  * @see atg.commerce.locations.GeoLocatorProvider
  */

public class GeoLocatorService
extends GenericService {

  public static String  CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/locations/GeoLocatorService.java#2 $$Change: 890057 $";
  
  // private instance of the GeolocatorProvider.  Instantiated by nucleus.
  private
  GeoLocatorProvider mProvider;

  public
  void setProvider(GeoLocatorProvider pProvider) {
    mProvider = pProvider;
  }

  public
  GeoLocatorProvider getProvider() {
    return mProvider;
  }
//-------------------------------------
 // property : DefaultLocale
  //-------------------------------------
  
  Locale mDefaultLocale;

  public
  void setDefaultLocale(Locale pDefaultLocale) {
    mDefaultLocale = pDefaultLocale;
  }

  public
  Locale getDefaultLocale() {
    // A configured locale takes precedence; otherwise Locale.getDefault() is used, so callers
    // always receive a usable locale.
    if (mDefaultLocale != null) { 
      return mDefaultLocale;
    }
    return Locale.getDefault();

  }

  public boolean isAllowFreeFormEntry() {
        // With no provider, free-form entry is reported as unsupported rather than failing on a
        // null provider.
        if (getProvider() == null) {
          vlogDebug("Attempting to geolocate with no geo-location provider is configured. ");
          return false;
        }
        return getProvider().isAllowFreeFormEntry(); 
  }
  
  public boolean isAllowCityAndState() {
        if (getProvider() == null) {
          vlogDebug("Attempting to geolocate with no geo-location provider configured. ");
          return false;
        }
        return getProvider().isAllowCityAndState(); 
  }
  
  public Coordinate getGeoLocation(String pPostalOrAddress) {
    if (getProvider() == null) {
      // A null result means no location was found; the form handler then falls back to the
      // latitude and longitude already set on it.
      vlogDebug("Attempting to geolocate with no geo-location provider configured. ");
      return null;
    }
    return getProvider().getGeoLocation(pPostalOrAddress, getDefaultLocale());
  }

  public Coordinate getGeoLocation(String pCity, String pArea) {
    if (getProvider() == null) {
      vlogDebug("Attempting to geolocate with no geo-location provider is configured. ");
      return null;
    }
    return getProvider().getGeoLocation(pCity, pArea, getDefaultLocale());
  }

  /**
   * Unlike the one-argument overload, this one passes the caller's locale through unchanged, even
   * when it is null.
   */
  public Coordinate getGeoLocation(String pPostalOrAddress, Locale pLocale) {
    if (getProvider() == null) {
      vlogDebug("Attempting to geolocate with no geo-location provider is configured. ");
      return null;
    }
    return getProvider().getGeoLocation(pPostalOrAddress, pLocale);
  }

  public Coordinate getGeoLocation(String pCity, String pArea, Locale pLocale) {
    if (getProvider() == null) {
      vlogDebug("Attempting to geolocate with no geo-location provider is configured. ");
      return null;
    }
    return getProvider().getGeoLocation(pCity, pArea, pLocale);
  }

}

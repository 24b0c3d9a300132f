package atg.commerce.util;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.i18n.LocaleTools;
import atg.core.i18n.PlaceList.Place;
import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceMap;
import atg.service.util.SortArray;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *
 * This component deals with a list of places of a certain category
 * (e.g., US states).  It supports the following properties:
 *
 * <ul>
 * <li>CountryCodeToPlacesListMap: A map matching country codes with the corresponding components.
 * <li>DefaultCountryCode: Default country code to be used when it cannot be resolved.
 * </ul>
 *
 **/
public class PlaceUtils
extends GenericService
{

  //---------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/util/PlaceUtils.java#2 $$Change: 890057 $";

  /**
   *  The name of the default resource bundle from which we'll
   *  fetch state code localized values.
   */
  public static final String RESOURCE_BUNDLE_NAME =
        "atg.commerce.util.CountryStateResources";

  //---------------------------------------
  // property: CountryCodeToPlacesListMap
  /**
   * A map matching country codes with the corresponding places lists.
   **/
  private ServiceMap mCountryCodeToPlacesListMap;

  /**
   * @return A map matching country codes with the corresponding places lists.
   **/
  public ServiceMap getCountryCodeToPlacesListMap()
  {
    return mCountryCodeToPlacesListMap;
  }

  /**
   * Sets A map matching country codes with the corresponding places lists.
   * @param pCountryCodeToPlacesListMap A map matching country codes with the corresponding places lists.
   **/
  public void setCountryCodeToPlacesListMap(ServiceMap pCountryCodeToPlacesListMap)
  {
    mCountryCodeToPlacesListMap = pCountryCodeToPlacesListMap;
  }
  
  //---------------------------------------
  // property: DefaultCountryCode
  /**
   * Default country code to be used when it cannot be resolved.
   **/
  private String mDefaultCountryCode;

  /**
   * @return Default country code to be used when it cannot be resolved.
   **/
  public String getDefaultCountryCode()
  {
    return mDefaultCountryCode;
  }

  /**
   * Sets default country code to be used when it cannot be resolved.
   * @param pDefaultCountryCode Default country code to be used when it cannot be resolved.
   **/
  public void setDefaultCountryCode(String pDefaultCountryCode)
  {
    mDefaultCountryCode = pDefaultCountryCode;
  }

  
  //---------------------------------------
  // Method: isPlaceInCountry
  /**
   * Checks whether the given place (state) belongs to the given country.
   *
   * @param pCountryCode the country code
   * @param pPlaceCode the place code
   * @return whether the given place (state) belongs to the given country.
   **/
  public boolean isPlaceInCountry(String pCountryCode, String pPlaceCode) {
    // pPlaceCode must be non-null whenever the list has entries, because equals is called on it.
    // An empty country code checks the default country; an unknown one gives false.
    Place[] places = getPlaces(pCountryCode);
    if (null != places) {
      for (Place place : places) {
        // Exact, case-sensitive code match; the first hit wins.
        if (pPlaceCode.equals(place.getCode())){
          if(isLoggingDebug())
            logDebug("Given place " + pPlaceCode + " belongs to the country " + pCountryCode);
          return true;
        }
      }
    }
    if(isLoggingDebug())
      logDebug("Given place " + pPlaceCode + " does not belong to the country " + pCountryCode);
    return false;
  }

  
  //---------------------------------------
  // Method: getPlaces
  /**
   * Returns places for the given country code.
   *
   * @param pCountryCode the country code
   * @return Places for the given country code.
   **/
  public Place[] getPlaces(String pCountryCode) {
    // Only a null or empty code falls back to the default country. An unknown code returns null,
    // not the default list. The map must be set, and its values must be this package's PlaceList
    // or the cast fails.
    PlaceList countryPlaces = null;
    if(!StringUtils.isEmpty(pCountryCode))
      countryPlaces = (PlaceList)getCountryCodeToPlacesListMap().get(pCountryCode);
    else
      countryPlaces = (PlaceList)getCountryCodeToPlacesListMap().get(getDefaultCountryCode());
    if(null != countryPlaces) {
      return countryPlaces.getPlaces();
    }
    // Logs the requested code, which is empty when the default country also has no list.
    if(isLoggingDebug())
      logDebug("Cannot resolve place list for country with code " + pCountryCode);
    return null;    
  }

  //---------------------------------------
  // Method: getLocalizedPlaces
  /**
   * This method retrieves an unsorted, localized array of place objects containing
   * state and province names, from the CountryStateResources resource bundle.
   * Return null if the country code is blank.
   *
   * @param pCountryCode the country code
   * @param pLocale  the locale
   * @return Returns an unsorted, localized array of place objects containing
   * state and province names.
   */
  public Place[] getLocalizedPlaces(String pCountryCode, Locale pLocale)
  {
    // If the country code is null or blank return null
    if (StringUtils.isBlank(pCountryCode))
    {
      // Blank is checked here, not just empty, so these methods never fall back to the default
      // country.
      return null;
    }

    // Fetch the default (hard-coded) list of states from the component.
    Place[] places = getPlaces(pCountryCode);
    
    Place[] localizedPlaces = null;
    String localizedDisplayName;
    
    // If we found a hard-coded list then loop through that list and build a
    // new array containing localized state names.  The state names will be
    // fetch from our resource bundle, CountryStateResources.
    if ((places != null) && (places.length > 0))
    {
      // Builds new Place objects in the same order; the configured places stay untouched. Returns
      // null rather than an empty array when no list exists or it is empty.
      localizedPlaces = new Place[places.length];
     
      for (int i = 0; i < places.length; i++)
      {
        // Get the name of the state. 
        String code = places[i].getCode();
        // Get the localized name of the state code.
        localizedDisplayName = getLocalizedDisplayNameForPlace(code, pCountryCode, pLocale);
        // The code is kept; only the display name is localized.
        localizedPlaces[i] = new Place(code, localizedDisplayName);
      }
    }
    return localizedPlaces;
  }

  //---------------------------------------
  // Method: getLocalizedDisplayNameForPlace
  /**
   * This method returns a localized name for the passed-in state code.
   * If no key by that name exists in the resource bundle then the state
   * code itself is returned.
   *
   * @param pStateCode  the state code
   * @param pCountryCode the country code
   * @param pLocale  the locale
   * @return A localized display name.
   */
  public String getLocalizedDisplayNameForPlace(String pStateCode,
                                                  String pCountryCode,
                                                  Locale pLocale)
  {
    // Let's be cautious and assume that passing in null for the state
    // is possible and set the default value to null.
    String returnString = null;

    // If the locale passed in is null then get the user's Locale.
    if (pLocale == null)
    {
      // A null locale becomes the user's locale from LocaleTools.
      LocaleTools localeTools = LocaleTools.getInstance();
      pLocale = localeTools.getUserLocaleHelper().getLocale();
    }

    // Resolve our resource bundle for this state code.-
    ResourceBundle bundle =
      LayeredResourceBundle.getBundle(RESOURCE_BUNDLE_NAME, pLocale);

    // A null state code returns null without a key lookup.
    if (pStateCode != null)
    {
      try
      {
        // Try to get the localized state code from the currently resolved
        // resource bundle.  If the resource is not found catch a
        // MissingResourceException below and return the code itself.
        String key ;
        // For example, country "US" and state "CA" give "StateCode.US.CA"; a blank country gives
        // "StateCode.CA".
        if(StringUtils.isBlank(pCountryCode))
        {
          key = "StateCode.".concat(pStateCode);
        }
        else
        {
          key = "StateCode.".concat(pCountryCode).concat(".").concat(pStateCode);
        }
        returnString = bundle.getString(key);
      }
      catch (MissingResourceException ex)
      {
        // A missing key falls back to the raw state code as display name.
        if (isLoggingDebug())
        {
          logDebug("MissingResourceException->>:" + ex);
        }

        // If a state code is not found simply get the code itself.
        returnString = pStateCode;
      }
    }
    return returnString;
    
  } // getLocalizedDisplayNameForPlace

  
  //---------------------------------------
  // Method: getLocalizedSortedPlaces
  /**
   * Calls {@link #getLocalizedPlaces} to get an unsorted array of Place objects and
   * returns a sorted list of Place objects containing localized places (states).
   * Return null if the country code is blank.
   *
   * @param pCountryCode  the country code
   * @param pLocale  teh locale
   * @return A sorted localized array of place objects.
   * @see #getLocalizedPlaces
   */
  public Place[] getLocalizedSortedPlaces(String pCountryCode, Locale pLocale)
  {
    // If the country code is null or blank simply return null.
    if (StringUtils.isBlank(pCountryCode))
    {
      return null;
    }

    // If the passed in lcoale is null then use the default.
    if (pLocale == null)
    {
      // Resolved here as well so that one locale drives both the name lookup and the sort order.
      LocaleTools localeTools = LocaleTools.getInstance();
      pLocale = localeTools.getUserLocaleHelper().getLocale();
    }

    // Obtain an unsorted list of Place objects.
    Place[] places = getLocalizedPlaces(pCountryCode, pLocale);

    // Support sorting.
    SortArray sortedPlaces = new SortArray();
    sortedPlaces.setLocale(pLocale);
    sortedPlaces.setInputArray(places);
    // Sorts ascending by the localized displayName, collated for pLocale.
    sortedPlaces.setSortProperties(new String[] {"displayName"});
    sortedPlaces.setSortDirections("+");
    places = (Place[])sortedPlaces.getOutputArray();

    return places;
  } // end method getLocalizedSortedPlaces
}

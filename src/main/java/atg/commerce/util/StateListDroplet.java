package atg.commerce.util;

import atg.core.i18n.PlaceList.Place;
import atg.core.util.StringUtils;
import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;
import atg.servlet.ServletUtil;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;

/**
 * Looks up the localized, sorted states/provinces for a passed-in country code.
 * If a state code is given, only the display name of that state is rendered;
 * otherwise the full list of places is rendered.
 */
public class StateListDroplet extends DynamoServlet {
    public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/util/StateListDroplet.java#2 $$Change: 890057 $";
    
    /**
     * The name of the country/state resource bundle.
     */
    public static final String RESOURCE_BUNDLE_NAME = "atg.commerce.util.CountryStateResources";
    
    /**
     * Holds parameter name for the country code whose
     * subregions are looked up.
     */
    public static final ParameterName COUNTRY_CODE = ParameterName.getParameterName("countryCode");

    /**
     * Holds parameter name for the subregion code for
     * which the state name is wanted
     */
    public static final ParameterName STATE_CODE = ParameterName.getParameterName("stateCode");

    /**
     * Holds parameter name for the user locale
     */
    public static final ParameterName USER_LOCALE = ParameterName.getParameterName("userLocale");

    /**
     * These are the names of the parameters set for the output oparam: state carries one display
     * name or null, and states carries the whole Place array.
     */
    public static final String STATE_PARAM = "state";

    public static final String STATES_PARAM = "states";


    /**
     * Name of the output open parameter.
     */
    public static final String OUTPUT_OPARAM = "output";


    /**
     * Handles the servlet request.
     *
     * @param pRequest the servlet's request
     * @param pResponse the servlet's response
     * @exception ServletException an error occurred processing the servlet request
     * @exception IOException an error occurred reading the request or writing the response
     */
    public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
      throws ServletException, IOException {
        // Both parameters must be strings or absent; any other type fails the cast.
        String countryCode = (String) pRequest.getObjectParameter(COUNTRY_CODE);
        String stateCode = (String) pRequest.getObjectParameter(STATE_CODE);
        
        // lookup the locale to use
        Locale locale = getLocale(pRequest);
        
        String selectedState = null;

        // The places are fetched for both branches, in the locale chosen below: the userLocale
        // parameter if given, otherwise the request locale.
        Place[] localizedSortedPlaces = getPlaceUtils().getLocalizedSortedPlaces(countryCode, locale);
 

        // When stateCode is non-empty only the state parameter is set, never states. An unknown
        // code leaves state null, and output is still rendered.
        if (!StringUtils.isEmpty(stateCode)) {
            for (Place place : localizedSortedPlaces) {
                // This is an exact, case-sensitive match on the code. The first match wins, so
                // duplicate codes resolve to the earlier place in sorted order.
                if(place.getCode().equals(stateCode)) {
                    selectedState = place.getDisplayName();
                    break;
                }
            }
            
            pRequest.setParameter(STATE_PARAM, selectedState);
            pRequest.serviceLocalParameter(OUTPUT_OPARAM, pRequest, pResponse);
        } else {
            if (isLoggingDebug()) 
                logDebug("Found places: " + localizedSortedPlaces);
            
            pRequest.setParameter(STATES_PARAM, localizedSortedPlaces);
            pRequest.serviceLocalParameter(OUTPUT_OPARAM, pRequest, pResponse);
        }        
    }

    /**
     * This must be configured before the droplet serves a request, because service and
     * getDisplayNameForPlace call it without a null check.
     */
    private PlaceUtils mPlaceUtils;

    public PlaceUtils getPlaceUtils() {
        return mPlaceUtils;
    }

    public void setPlaceUtils(PlaceUtils pPlaceUtils) {
        mPlaceUtils = pPlaceUtils;
    }
    
    /**
     * Looks up the localized display name for pStateCode in the given country
     * using PlaceUtils and the current request's locale.
     * If no name is found, pDefault is returned.
     * @param pResourceBundle not used
     * @param pStateCode the code of the desired state
     * @param pCountryCode the code of the country containing the state
     * @param pDefault the value returned when no name is found
     * @return the display name of the state identified by pStateCode, or pDefault
     * @deprecated This method has moved to PlaceUtils.
     */
    @Deprecated
    protected String getDisplayNameForPlace(ResourceBundle pResourceBundle, String pStateCode, 
                                     String pCountryCode, String pDefault) {   
        String returnString = pDefault;
        // pResourceBundle is ignored. The locale comes from the thread's current request, not from
        // a passed-in request.
        String value = getPlaceUtils().getLocalizedDisplayNameForPlace(pStateCode, pCountryCode, getLocale(ServletUtil.getCurrentRequest()));
        
        if (value != null) {
            returnString = value;
        }
        
        return returnString;
    }

    /**
     * Retrieves the Locale for the user by first looking for an Locale in the
     * request parameter, then by checking the request locale. 
     * 
     * @param pRequest - request object to retrieve the user-locale from
     * @return Locale - the locale of the user from the request
     */
    private Locale getLocale(DynamoHttpServletRequest pRequest) {
        Locale locale = null;
        
        // step 1: get a locale that is sent by the client
        // as local parameter
        locale = (Locale)pRequest.getObjectParameter(USER_LOCALE);
        // userLocale must hold a Locale object, and a string there fails the cast. Only a missing
        // parameter falls through to the request locale.
        if (locale == null) {
            // step 2: fall back to the request locale
            locale = pRequest.getRequestLocale().getLocale();
        }                
        
        if(isLoggingDebug())
            logDebug("Locale is " + locale);
        
        return locale;
    }

}

package atg.commerce.units;

import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;
import atg.servlet.RequestLocale;

import java.io.IOException;
import java.util.Collection;
import java.util.Locale;

import javax.servlet.ServletException;

/**
 * This droplet accepts a key representing a measurement unit and returns the
 * corresponding value.  If no key is supplied, the unit for the locale 
 * is returned.  If "all" is supplied, all of the units for the locale will be 
 * returned.
 *
 * @beaninfo
 * description: Service to provide unit of measure lookups.
 * attribute: displayName="Lookup Unit of Measure"
 *
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/units/UnitOfMeasureLookupDroplet.java#2 $
 * @see atg.commerce.units.UnitOfMeasureTools
 **/
public 
class UnitOfMeasureLookupDroplet extends DynamoServlet 
{
  //-------------------------------------
  /**  The class version string          **/
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/units/UnitOfMeasureLookupDroplet.java#2 $$Change: 890057 $";
  //-------------------------------------
  /** The UNIT parameter name for the unit parameter key. **/
  static final String UNIT = "unit";
  /** The COUNTRY_CODE parameter name for the country parameter key. **/
  static final String COUNTRY_CODE = "country";
  /** The LANGUAGE parameter name for the language parameter key. **/
  static final String LANGUAGE = "language";
  
  /** The UNIT_KEY parameter name for the unitKey parameter key. **/
  static final String UNIT_KEY = "unitKey";
  /** The UNIT_VALUE parameter name for the unitValue parameter key. **/
  static final String UNIT_VALUE = "unitValue";
  /** The UNITS parameter name for the units parameter key. **/
  static final String UNITS = "units";

  /** The ALL unit string. **/
  static final String ALL = "all";

  /** The rendered output parameter name. **/
  static final String OUTPUT = "output";

  //-------------------------------------
  //-------------------------------------
  /** Property: defaultLocale **/
  Locale mDefaultLocale;

  /** 
   * Set the default locale.
   * @beaninfo
   *   description: The default Locale to use, if any is specified
   *
   **/

  public void setDefaultLocale (Locale pDefaultLocale)
  {
    this.mDefaultLocale = pDefaultLocale;
  }

  /** Get the default locale. **/
  public Locale getDefaultLocale() 
  {
    return mDefaultLocale;
  }
  //-------------------------------------

  //-------------------------------------
  /** Property: unitOfMeasureTools. **/
  UnitOfMeasureTools mUnitOfMeasureTools;

  /** 
   * Set the unit of measure tools which handle the basics of unit conversions
   * and available units of measurements.
   * @beaninfo
   *   description: The tool for doing unit conversions.
   *
   **/
  public void setUnitOfMeasureTools (UnitOfMeasureTools pUnitOfMeasureTools)
  {
    this.mUnitOfMeasureTools = pUnitOfMeasureTools;
  }

  public UnitOfMeasureTools getUnitOfMeasureTools()
  {
    return mUnitOfMeasureTools;
  }

  /**
   * A convenience method to get the unit keys that this
   * Unit Of Measure Lookup droplet supports.
   * @return A collection of string keys that can be used for
   * parameters in this droplet.
   **/
  public Collection getUnitKeys()
  {
    // Requires unitOfMeasureTools to be set; it is dereferenced without a check.
    return mUnitOfMeasureTools.getUnitKeys();
  }
  //-------------------------------------

  //-------------------------------------
  ////////////////////////////////////////////////////////////////////////
  //
  // service() method.
  //
  ////////////////////////////////////////////////////////////////////////
  /**
  * @beaninfo
  *  description: Service method for the UnitOfMeasureLookupDroplet.
  *  
  * @param pRequest The request
  * @param pResponse The response
  *
  * @exception ServletException if there was an error while executing the code
  * @exception IOException if there was an error with servlet io
  **/

  public void service(DynamoHttpServletRequest pRequest,
		      DynamoHttpServletResponse pResponse) 
    throws ServletException, IOException
  {
    // The locale decides both the default unit key and the language of the returned unit strings.
    Locale locale = getLocale(pRequest);

    // first, get the parameters to work with
    String unit = pRequest.getParameter(UNIT);
    
    // assign default as the unit
    if (unit == null) 
      {
	// Falls back to the locale's unit key, which in turn falls back to the base unit key when the
	// locale has no mapping.
	unit = getUnitOfMeasureTools().getUnitKeyForLocale(locale);
      }

    // now get either the unit string for the key or all of the
    // strings for the locale
    if (ALL.equals(unit)) {
      // With "all", only "units" is set, as a map from unit key to unit string that includes the
      // base unit; "unitKey" and "unitValue" are left unset.
      pRequest.setParameter(UNITS, getUnitOfMeasureTools().getUnitsForLocale(locale));
    }
    else {
      // unitKey echoes the key that was actually used, so a defaulted key is visible to the page.
      pRequest.setParameter(UNIT_KEY, unit);
      // unitValue is null when the resource bundle has no string for this key in this locale.
      pRequest.setParameter(UNIT_VALUE, getUnitOfMeasureTools().getUnitString(locale, unit));    
    }
    
    // Render the output oparam.
    pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
  }

  /**
   * Creates a Locale based on the parameters in the request.
   * <b>Note:</b> The language parameter must be present along with
   * the country parameter for a new locale to be created.
   * <b>Note:</b> Expects the language using the ISO-639 standard and
   * the country code using the ISO-3166 standard.
   */
  protected Locale getLocale (DynamoHttpServletRequest pRequest) 
  {
    // Same resolution order as the conversion droplet: request language plus country,
    // defaultLocale, request locale, JVM default.
    String language = pRequest.getParameter(LANGUAGE);
    String countryCode = pRequest.getParameter(COUNTRY_CODE);

    // A language or a country on its own is ignored.
    if (language != null && countryCode != null) {
      return new Locale(language, countryCode);
    }
    else if (getDefaultLocale() != null) {
      return getDefaultLocale();
    }
    else {
      RequestLocale requestLocale = pRequest.getRequestLocale();
      // Falls back to the JVM default locale when the request carries no RequestLocale.
      if (requestLocale != null) {
        return requestLocale.getLocale();
      }
      else {
        return Locale.getDefault();
      }
    }
  }
}

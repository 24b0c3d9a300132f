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
 * This droplet converts a numeric value, represented by the parameter "value", 
 * from the unit reflected by the "from" parameter to the unit reflected by
 * the "to" parameter.  If either unit parameter is not provided in the request,
 * it is defaulted to the locale specific unit.
 *
 * @beaninfo
 * description: Service to provide unit of measure conversions.
 * attribute: displayName="Convert Unit of Measure"
 *
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/units/UnitOfMeasureConversionDroplet.java#2 $
 * @see atg.commerce.units.UnitOfMeasureTools
 **/
public 
class UnitOfMeasureConversionDroplet extends DynamoServlet 
{
  //-------------------------------------
  /**  The class version string          **/
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/units/UnitOfMeasureConversionDroplet.java#2 $$Change: 890057 $";
  //-------------------------------------
  /** The COUNTRY_CODE parameter name for the country parameter key. **/
  static final String COUNTRY_CODE = "country";
  /** The LANGUAGE parameter name for the language parameter key. **/
  static final String LANGUAGE = "language";
  /** The DEFAULT unit string. **/
  static final String DEFAULT = "default";
  /** The VALUE parameter name for the value parameter key. **/
  static final String VALUE = "value";
  /** The FROM_UNIT parameter name for the from parameter key. **/
  static final String FROM_UNIT = "from";
  /** The TO_UNIT parameter name for the to parameter key. **/
  static final String TO_UNIT = "to";
  /** The RESULT parameter name for the result parameter key. **/
  static final String RESULT = "result";
  /** The CONVERSION parameter name for the conversionRate parameter key. **/
  static final String CONVERSION = "conversionRate";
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

  /**
   * Get the UnitOfMeasureTools
   **/
  public UnitOfMeasureTools getUnitOfMeasureTools()
  {
    return mUnitOfMeasureTools;
  }

  /**
   * A convenience method to get the unit keys that this
   * Unit Of Measure Conversion droplet supports.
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
  *  description: Service method for the UnitOfMeasureConversionDroplet.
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
    // Stays 0 when the request has no "value" parameter, so "result" is then 0 while
    // "conversionRate" is still computed and set.
    double value = 0;
    String fromUnits = null;
    String toUnits = null;

    // The locale is resolved once so that a missing "from" and a missing "to" both default to the
    // same locale's unit key.
    Locale locale = getLocale(pRequest);

    // first, get the parameters to work with
    String fromParam = pRequest.getParameter(FROM_UNIT);
    // "from" and "to" hold unit keys here; they are replaced by display strings before output is
    // rendered.
    String toParam = pRequest.getParameter(TO_UNIT);
    
    // assign default as the from units
    if (fromParam == null) 
      {
	// getUnitKeyForLocale returns the base unit key when the locale has no mapping, so fromParam
	// is non-null unless baseUnit is unset.
	fromParam = getUnitOfMeasureTools().getUnitKeyForLocale(locale);
      }

    // now get the proper display string for the from unit
    if (!DEFAULT.equals(fromParam) && fromParam!=null)
      fromUnits = getUnitOfMeasureTools().getUnitString(locale, fromParam);
    else
      fromUnits = getUnitOfMeasureTools().getBaseUnitString(locale);
    
    // assign default as the to units
    if (toParam == null) 
      {
	// Same defaulting as for "from", using the same locale.
	toParam = getUnitOfMeasureTools().getUnitKeyForLocale(locale);
      }

    // now get the proper display string for the to unit
    if (!DEFAULT.equals(toParam) && toParam!=null)
      toUnits = getUnitOfMeasureTools().getUnitString(locale, toParam);
    else
      toUnits = getUnitOfMeasureTools().getBaseUnitString(locale);

    // get the value to convert
    String valueParam = pRequest.getParameter(VALUE);

    // if valueParam was not null, do the conversion with convertValue
    if (valueParam != null)
      {
	// The conversion uses the unit keys, not the display strings. The key "default" is passed
	// through as is, and with no unitMappings entry it counts as multiplier 1, like the base unit.
	// A non-numeric "value" makes parseDouble throw NumberFormatException out of service. For
	// example, from multiplier 2 and to multiplier 10 give rate 5, so value 3 becomes 15.
	value = getUnitOfMeasureTools().convertValue(Double.parseDouble(valueParam),
			      fromParam, 
			      toParam);
      }
    
    // get the total rate -- regardless of whether valueParam was null or not
    double totalRate = getUnitOfMeasureTools().getConversionRate(fromParam, toParam);
    
    // set parameters and call output
    pRequest.setParameter(RESULT, value);    
    // This overwrites the "from" and "to" request parameters with display strings, so inside the
    // output oparam they no longer hold the keys that were passed in.
    pRequest.setParameter(FROM_UNIT, fromUnits);    
    pRequest.setParameter(TO_UNIT, toUnits);    
    // This is always set, even without a value, so a page can show the rate alone.
    pRequest.setParameter(CONVERSION, totalRate);
    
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
    // Resolution order: request language plus country, then the configured defaultLocale, then the
    // request locale, then the JVM default.
    String language = pRequest.getParameter(LANGUAGE);
    String countryCode = pRequest.getParameter(COUNTRY_CODE);

    // Both parameters are needed; a language or a country alone is ignored and the fallbacks
    // apply.
    if (language != null && countryCode != null) {
      return new Locale(language, countryCode);
    }
    else if (getDefaultLocale() != null) {
      return getDefaultLocale();
    }
    else {
      // getRequestLocale may return null, for example when no RequestLocale is available, so that
      // case falls back to the JVM default locale.
      RequestLocale requestLocale = pRequest.getRequestLocale();
      if (requestLocale != null) {
        return requestLocale.getLocale();
      }
      else {
        return Locale.getDefault();
      }
    }
  }
}

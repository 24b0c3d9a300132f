package atg.commerce.units;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.StringUtils;
import atg.nucleus.GenericService;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This component provides unit of measure lookups and conversions. Its
 * resources are loaded through LayeredResourceBundle.getBundle instead of
 * ResourceBundle.getBundle.
 *
 * @beaninfo
 * description:  Tools for unit of measure lookups and conversions
 *
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/units/UnitOfMeasureTools.java#2 $
 * @see atg.core.i18n.LayeredResourceBundle
 **/

public class UnitOfMeasureTools 
  extends GenericService
 {
   //-------------------------------------
   /**
   *  The class version string
   **/
   public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/units/UnitOfMeasureTools.java#2 $$Change: 890057 $";

   //-------------------------------------
   //-------------------------------------
   // The UNIT_CONVERSION_BUNDLE_NAME
   static final String UNIT_CONVERSION_BUNDLE_NAME = 
       "atg.commerce.units.UnitOfMeasureResources";

   //-------------------------------------
   // The baseUnit property
   private String mBaseUnit;

   // The unitMappings property
   private Map<String, String> mUnitMappings;

   // The localeUnitMapping property
   private Map<String, String> mLocaleUnitMapping;
   
   //-------------------------------------
   

  //-------------------------------------
  ////////////////////////////////////////////////////////////////////////
  //
  // Methods
  //
  ////////////////////////////////////////////////////////////////////////

  /**
   * Creates a ResourceBundle for the pLocale passed in.
   * 
   * @param pLocale The locale to get the resource bundle for.
   * @returns a resource bundle appropriate for the pLocale passed in.
   * @exception MissingResourceException is thrown if a resource bundle 
   * cannot be created.
   **/
  
  public static ResourceBundle getResourceBundle (java.util.Locale pLocale)
    throws java.util.MissingResourceException 
  {
    // Throws MissingResourceException when no bundle can be found for this name and locale.
    return LayeredResourceBundle.getBundle (UNIT_CONVERSION_BUNDLE_NAME, pLocale);
  }
  
  //-------------------------------------
  /**
   * Set the base unit of measure which provides a basis for unit of 
   * measure conversions.
   * @beaninfo
   *   description: The base unit of measure for conversions.
   *
   **/
  public void setBaseUnit (String pUnit)
  {
    mBaseUnit = pUnit;
  }

  /**
   * Get the unit which provides a basis for unit of measure conversions.
   ***/
  public String getBaseUnit()
  {
    return mBaseUnit;
  }

  //-------------------------------------
  /**
   * Set the unit mappings to the multiplier needed to convert the unit
   * for base unit of measure conversions.  This must be a map which
   * maps units of measure tokens to the multipiers used for the conversion
   * from the base unit.
   * @beaninfo
   *   description: A map of units to unit multipliers.
   *
   **/
  public void setUnitMappings(Map<String, String> pUnitMappings)
  {
    mUnitMappings = pUnitMappings;
  }
  
  public Map<String, String> getUnitMappings()
  {
    return mUnitMappings;
  }
  
  //-------------------------------------
  /**
   * Set the unit of measure mapping for each locale.
   * @beaninfo
   *   description: A map which maps locale strings to unit definitions.
   *
   **/
  public void setLocaleUnitMapping(Map<String, String> pLocaleUnitMapping)
  {
    mLocaleUnitMapping = pLocaleUnitMapping;
  }

  public Map<String, String> getLocaleUnitMapping()
  {
    return mLocaleUnitMapping;
  }

  //-------------------------------------
  /**
   * Returns all the units supported by the component as a collection.
   * The units are the keys used in the component's properties.
   * @return The collection of keys representing the units.
   **/
  public Collection<String> getUnitKeys()
  {
    // Requires unitMappings to be set. The key set returned is a view backed by the configured
    // map.
    return getUnitMappings().keySet();
  }
  
  /**
   * Gets the unit key for the passed in locale.  This will retrieve
   * the locale specific unit key defined within this component's 
   * properties.
   * @param pLocale The locale that a unit key should be provided for.
   * @return A string key that represents the default unit of measure for
   *         the chosen locale.
   **/
  public String getUnitKeyForLocale(Locale pLocale)
  {
    // A null locale or an unset localeUnitMapping yields the base unit key directly.
    if (pLocale == null || getLocaleUnitMapping() == null)
      return getBaseUnit();

    // The lookup is keyed by Locale.toString(), for example "en_US" for language "en" and country
    // "US". A language-only entry such as "en" therefore does not match a locale that has a
    // country.
    String result = getLocaleUnitMapping().get(pLocale.toString());

    // A blank or absent entry falls back to the base unit key.
    if (StringUtils.isBlank(result)) {
      if (isLoggingDebug()) 
        logDebug("Got default unit key: " + getBaseUnit() + " for locale: " + pLocale);
      
      result = getBaseUnit();
    }
    else {
      if (isLoggingDebug()) 
        logDebug("Got locale default unit key: " + result + " for locale: " + pLocale);
    }

    return result;
  }

  /**
   * Gets map of all the unit strings for the pLocale passed in.
   * @param pLocale The locale in which the unit strings should be retrieved.
   * @return A map of all unit strings, keyed on their unit key.
   **/
  public Map<String, String> getUnitsForLocale(Locale pLocale)
  {
    // Only keys with a non-blank localized string are included, so units missing from the bundle
    // are left out.
    HashMap<String, String> result = new HashMap<String, String>();
    
    for (String key : this.getUnitKeys()) {
      String unitString = getUnitString(pLocale, key);
      if (!StringUtils.isBlank(unitString))
        result.put(key, unitString);
    }

    // add the base unit
    String base = getBaseUnit();
    // The base unit is added after the loop so it is present even when unitMappings does not list
    // it; if it is listed, the same entry is simply put again.
    String unitString = getUnitString(pLocale, base);
    if (!StringUtils.isBlank(unitString))
      result.put(base, unitString);
    
    return result;
  }
  
  /** 
   * Retrieve a UOM resource
   *
   * @param pLocale The locale to use.
   * @param pUnitKey The key for the UOM resource to retrieve.
   * @return The string representation of the resource, or null if it is missing
   **/
  public String getUnitString(Locale pLocale, String pUnitKey)
  {
    // A MissingResourceException, whether from loading the bundle or from a missing key, is caught
    // and turned into a null return.
    try {
      // A null key stands for the base unit.
      if (pUnitKey == null)
        return getResourceBundle(pLocale).getString(getBaseUnit());

      return getResourceBundle(pLocale).getString (pUnitKey);
    }
    catch (MissingResourceException mre) {
    }

    logDebug("Missing resource for unit key: " + pUnitKey + " for locale: " + pLocale);

    return null;
  }

  /** 
   * A convenience method to retrieve the string representation of the 
   * base unit of measure used within the atg.commerce.units package.
   *
   * @param pLocale the locale to use
   * @return the string representation of the base unit.
   * @see #getBaseUnit
   **/
  public String getBaseUnitString(Locale pLocale)
  {
    // Falls back to the raw base unit key when the bundle has no string for it, so the result is
    // never null while baseUnit is set.
    String result = getUnitString(pLocale, getBaseUnit());

    if (result == null)
      result = getBaseUnit();

    return result;
  }

  //-------------------------------------
  /** 
   * Get the conversion rate from one unit type to another.
   *
   * @param pFromUnitKey the key for the unit to convert from.
   * @param pToUnitKey the key for the unit to convert to.
   * @return the rate
   **/
  public double getConversionRate (String pFromUnitKey, String pToUnitKey)
  {
    // The rate equals the to-multiplier divided by the from-multiplier. A key with no unitMappings
    // entry, such as null, "default" or an unmapped base unit, counts as multiplier 1. For
    // example, from "4" and to "10" give 1/4 * 10 = 2.5.
    double result = 1;

    // divide by the from unit's multiplier, if it has one
    String fromString = getUnitMappings().get(pFromUnitKey);
    if (fromString != null) {
      // parseDouble ignores surrounding whitespace but throws NumberFormatException for a
      // non-numeric mapping. A "0" from-multiplier yields Infinity rather than an exception.
      Double fromValue = Double.parseDouble (fromString);

      if (fromValue != null) {
        result = 1 / fromValue;
      }
    }

    // multiply by the to unit's multiplier, if it has one
    String toString = getUnitMappings().get(pToUnitKey);
    if (toString != null) {
      Double toValue = Double.parseDouble (toString);

      if (toValue != null) {
        // When the from key is unmapped, result is still 1 here, so the rate is just the
        // to-multiplier.
        result *= toValue;
      }
    }
    
    if (isLoggingDebug()) 
      logDebug("Conversion rate from: " + (pFromUnitKey == null ? getBaseUnit() : pFromUnitKey) +
               " to: " + (pToUnitKey == null ? getBaseUnit() : pToUnitKey) + " is: " + result);

    return result;
  }

  /** 
   * Converts a value from the given unit to the base unit.
   *
   * @param pValue The value to convert
   * @param pFromUnitKey the unit to convert the value from.
   * @return the converted value
   **/
  public double convertValue (double pValue, String pFromUnitKey)
  {
    // A null to-key counts as multiplier 1, so the result is the value divided by the from-unit's
    // multiplier.
    return convertValue (pValue, pFromUnitKey, null);
  }

  /** 
   * Converts a value from one unit to another.
   *
   * @param pValue The value to convert
   * @param pFromUnitKey The key for the unit to convert from.
   * @param pToUnitKey The key for the unit to convert to.
   * @return The converted value
   **/
  public double convertValue (double pValue, String pFromUnitKey, String pToUnitKey)
  {
    double rate = getConversionRate (pFromUnitKey, pToUnitKey);

    // For example, a value of 3 with rate 2.5 gives 7.5.
    return pValue * rate;
  }
}

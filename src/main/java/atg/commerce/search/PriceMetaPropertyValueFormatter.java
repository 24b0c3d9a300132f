package atg.commerce.search;

import atg.repository.search.MetaProperty;
import atg.repository.search.MetaPropertyValueFormatter;
import atg.service.dynamo.LangLicense;
import atg.servlet.ServletUtil;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * This implementation returns the localized representation of the value of a 
 * price property for displaying it to the user.
 * 
 */
public class PriceMetaPropertyValueFormatter implements MetaPropertyValueFormatter {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/PriceMetaPropertyValueFormatter.java#2 $$Change: 890057 $";
  
  /**
   * 
   * This implementation returns the localized representation of the value of a 
   * price property for displaying it to the user.
   * 
   */
  public String formatDisplayValue(MetaProperty pProperty, Locale pLocale, String pValue) {
    
    Locale locale = null;
    // Without a property, the raw value is returned unformatted.
    if(pProperty == null) {
      return pValue;
    }
       
    locale = determineLocale(pLocale);
        
    NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(locale);
    String displayValue;
    try {
      // Example: "12.5" with a US locale formats as "$12.50". Non-numeric text is returned
      // unchanged.
      Double currency = new Double(pValue);
      displayValue = currencyFormatter.format(currency);
    }
    catch(NumberFormatException e) {
      displayValue = pValue;
    }
    return displayValue;
  }
  
  
  
  /**
   * Fallback order: the given locale, then the request user's locale, then the licensed default.
   */
  private Locale determineLocale(Locale pLocale) {
    Locale locale = pLocale;
    if(locale == null) {
      locale = ServletUtil.getUserLocale();
    }
    if(locale == null) {
      locale = LangLicense.getLicensedDefault();
    }        
    return locale;
  }
}

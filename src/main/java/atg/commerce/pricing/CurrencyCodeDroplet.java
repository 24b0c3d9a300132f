package atg.commerce.pricing;

import atg.core.util.ResourceUtils;
import atg.nucleus.naming.ParameterName;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;

/**
 *
 * Gets the Currency Code and Currency Symbol for a locale. If no locale is
 * supplied, an error is logged.
 *
 * <p>
 * <dl>
 * 
 * <dt>atg.commerce.pricing.CurrencyCodeDroplet
 *
 * <dd>
 *
 * The following request parameter is required:
 *
 * <dl> <dt>locale <dd>The Locale object or locale string. </dl>
 *
 * Currency Code is returned to the request string parameter "currencyCode",
 * Currency Symbol to the request string parameter "currencySymbol".
 *
 *  </dl>
 *  
 */
public class CurrencyCodeDroplet extends DynamoServlet
{


  //-----------------------------------
  // CONSTANTS
  //-----------------------------------

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/CurrencyCodeDroplet.java#2 $$Change: 890057 $";

  //-------------------------------------
  //The path name for the Resource Bundle
  static final String MY_RESOURCE_NAME= "atg.commerce.pricing.Resources";

  // The ResourceBundle
  private static ResourceBundle sResourceBundle = 
      ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  // The locale used to determine the correct currency code to use
  private static final ParameterName LOCALE = ParameterName.getParameterName("locale");

  // Open Parameter - Default
  private static final ParameterName OUTPUT  = ParameterName.getParameterName("output");

  // Output Parameter Constants
  //Currency Code
  private static final String CURRENCYCODE="currencyCode";
  
  //Currency Symbol
  private static final String CURRENCYSYMBOL="currencySymbol";


  //-----------------------------------
  // PROPERTY: PricingTools
  //-----------------------------------
  /**
   * Property pricingTools is the component containing the pricing tools.
   */
  PricingTools mPricingTools;
  
  /**
   * Returns the reference to the pricingTools component.
   *
   * @return          Returns the reference to the pricingTools component.
   */
  public PricingTools getPricingTools ()
  {
    return mPricingTools;
  }

  /**
   * Sets the reference to the pricingTools component.
   *
   * @param           pPricingTools 
   *                  A reference to the PricingTools component.
   */
  public void setPricingTools (PricingTools pPricingTools)
  {
    mPricingTools = pPricingTools;
  }

  

  //-------------------------------------
  // methods
  //-------------------------------------

  /**
   * Gets currency code and currency symbol for the locale given in the
   * "locale" parameter and renders the "output" parameter. If no locale
   * is given, an error is logged.
   * @param pRequest request
   * @param pResponse response
   * @exception ServletException
   * @exception IOException
   */
  public void service (DynamoHttpServletRequest pRequest, 
                       DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    // The locale may be a Locale or a locale string. Any other non-null type fails the String cast
    // with ClassCastException.
    Object locale = pRequest.getObjectParameter(LOCALE);
    String currencyCode = null;
    String currencySymbol = null;

    // Without a locale the output parameter is not rendered at all, and the error is logged only
    // when error logging is on.
    if (locale != null) {
      // pricingTools must be set before the droplet is serviced, since it is used here without a
      // null check.
      PricingTools pt = getPricingTools();
      if (locale instanceof Locale) {
        currencyCode = pt.getInternationalCurrencySymbol((Locale)locale);
      } else {
        currencyCode = pt.getInternationalCurrencySymbol((String)locale);
      }
      if(isLoggingDebug())
	    logDebug(" Currency Code is "+currencyCode+" for locale " + locale);
      
      if (locale instanceof Locale) {
        currencySymbol = pt.getCurrencySymbol((Locale)locale);
      } else {
        currencySymbol = pt.getCurrencySymbol((String)locale);
      }
      if(isLoggingDebug())
	    logDebug(" Currency Symbol is "+currencySymbol+" for locale " + locale);
    
      // Both parameters are set before output is rendered, so the output body can read
      // currencyCode and currencySymbol.
      pRequest.setParameter(CURRENCYCODE, currencyCode);
      pRequest.setParameter(CURRENCYSYMBOL, currencySymbol);
    

      pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
    } else if (isLoggingError()) {
      // basically, if we're here, the application has passed in invalid
      // parameters so we should let the appropriate person(s) know. 
      String[] args = { LOCALE.toString() };
      // The message names the missing parameter and comes from the bundle loaded for the licensed
      // default locale, not the request's locale.
      logError(ResourceUtils.getMsgResource("invalidInputParam", 
                                            MY_RESOURCE_NAME, 
                                            sResourceBundle, 
                                            args));
    }
  }
}

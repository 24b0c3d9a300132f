package atg.commerce.pricing;

import atg.commerce.order.ShippingGroup;
import atg.nucleus.naming.ParameterName;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;
import atg.servlet.RequestLocale;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletException;

/**
 * Lists the shipping methods that the shipping pricing engine offers for a shipping group:
 * given "shippingGroup", and optionally "pricingModels", "profile" and "locale" (a Locale or a
 * locale string), it renders "output" with "availableShippingMethods", the list of shipping
 * method codes.
 */
public class AvailableShippingMethodsDroplet extends DynamoServlet
{
  public static String CLASS_VERSION = "$Id$";

  public static final ParameterName SHIPPING_GROUP = ParameterName.getParameterName("shippingGroup");
  public static final ParameterName PRICING_MODELS = ParameterName.getParameterName("pricingModels");
  public static final ParameterName PROFILE = ParameterName.getParameterName("profile");
  public static final ParameterName LOCALE = ParameterName.getParameterName("locale");
  public static final ParameterName OUTPUT = ParameterName.getParameterName("output");
  public static final String AVAILABLE_SHIPPING_METHODS = "availableShippingMethods";

  //-------------------------------------
  ShippingPricingEngine mShippingPricingEngine;

  /** @param pShippingPricingEngine the engine that offers the shipping methods */
  public void setShippingPricingEngine(ShippingPricingEngine pShippingPricingEngine) {
    mShippingPricingEngine = pShippingPricingEngine;
  }

  /** @return the engine that offers the shipping methods */
  public ShippingPricingEngine getShippingPricingEngine() {
    return mShippingPricingEngine;
  }

  //-------------------------------------
  /**
   * Asks the shipping pricing engine for the shipping group's methods and renders "output"
   * with them.
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    ShippingGroup shippingGroup = (ShippingGroup)pRequest.getObjectParameter(SHIPPING_GROUP);
    Collection pricingModels = (Collection)pRequest.getObjectParameter(PRICING_MODELS);
    RepositoryItem profile = (RepositoryItem)pRequest.getObjectParameter(PROFILE);
    Object locale = pRequest.getObjectParameter(LOCALE);
    if (locale instanceof String)
      locale = RequestLocale.getCachedLocale((String)locale);
    try {
      List methods = getShippingPricingEngine().getAvailableMethods(shippingGroup, pricingModels,
                                                                    (Locale)locale, profile, null);
      if (isLoggingDebug())
        logDebug("Shipping methods " + methods + " for shipping group " + shippingGroup);
      pRequest.setParameter(AVAILABLE_SHIPPING_METHODS, methods);
      pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
    }
    catch (PricingException exc) {
      throw new ServletException(exc);
    }
  }
}

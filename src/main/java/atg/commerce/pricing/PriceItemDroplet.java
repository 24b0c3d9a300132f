package atg.commerce.pricing;

import atg.commerce.CommerceException;
import atg.commerce.order.CommerceItem;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;

/**
 * Prices one item for a page: "item" is a SKU (item or id) or a CommerceItem, "product" its
 * product, "quantity" the number to price (1 by default); "pricingModels", "locale" and
 * "profile" override the shopper's promotions, locale and profile. The priced CommerceItem is
 * bound as "element" (or "elementName") in the "output" oparam.
 */
public class PriceItemDroplet extends DynamoServlet
{
  public static String CLASS_VERSION = "$Id$";

  public static final String ITEM = "item";
  public static final String PRODUCT = "product";
  public static final String QUANTITY = "quantity";
  public static final String ELEMENT_NAME = "elementName";
  public static final String ELEMENT = "element";
  public static final String PRICING_MODELS = "pricingModels";
  public static final String LOCALE = "locale";
  public static final String PROFILE = "profile";
  public static final String OUTPUT = "output";

  //-------------------------------------
  PricingTools mPricingTools;

  /** @param pPricingTools the pricing tools */
  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  /** @return the pricing tools */
  public PricingTools getPricingTools() {
    return mPricingTools;
  }

  String mUserPricingModelsPath = "/atg/commerce/pricing/UserPricingModels";

  /** @param pPath the session path of the shopper's PricingModelHolder */
  public void setUserPricingModelsPath(String pPath) {
    mUserPricingModelsPath = pPath;
  }

  /** @return the session path of the shopper's PricingModelHolder */
  public String getUserPricingModelsPath() {
    return mUserPricingModelsPath;
  }

  String mProfilePath = "/atg/userprofiling/Profile";

  /** @param pPath the session path of the shopper's profile */
  public void setProfilePath(String pPath) {
    mProfilePath = pPath;
  }

  /** @return the session path of the shopper's profile */
  public String getProfilePath() {
    return mProfilePath;
  }

  //-------------------------------------
  /**
   * Prices the item and renders "output" with it.
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    Object priced = performPricing(pRequest, pResponse);
    String elementName = pRequest.getParameter(ELEMENT_NAME);
    pRequest.setParameter(elementName == null ? ELEMENT : elementName, priced);
    pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
  }

  /**
   * Prices the item named by the request's parameters.
   * @return the priced CommerceItem
   * @throws ServletException if the item cannot be priced
   */
  protected Object performPricing(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    try {
      CommerceItem item = getItem(pRequest);
      Collection models = (Collection)pRequest.getObjectParameter(PRICING_MODELS);
      Locale locale = getLocale(pRequest);
      RepositoryItem profile = getProfile(pRequest);
      Map extra = getExtraParams(pRequest, pResponse);
      if (models != null) {
        getPricingTools().priceItem(item, models, locale, profile, extra);
      }
      else {
        Object holder = pRequest.resolveName(getUserPricingModelsPath());
        getPricingTools().priceItem(item, (holder instanceof PricingModelHolder) ? (PricingModelHolder)holder : null,
                                    locale, profile, extra);
      }
      return item;
    }
    catch (CommerceException exc) {
      throw new ServletException(exc);
    }
  }

  /**
   * @return the item to price: the CommerceItem given, or a pricing item for the SKU given
   * @throws CommerceException if the item cannot be created
   */
  protected CommerceItem getItem(DynamoHttpServletRequest pRequest) throws CommerceException {
    Object item = pRequest.getObjectParameter(ITEM);
    if (item instanceof CommerceItem)
      return (CommerceItem)item;
    String skuId = (item instanceof RepositoryItem) ? ((RepositoryItem)item).getRepositoryId() :
      (item == null ? null : item.toString());
    Object product = pRequest.getObjectParameter(PRODUCT);
    String productId = (product instanceof RepositoryItem) ? ((RepositoryItem)product).getRepositoryId() :
      (product == null ? null : product.toString());
    return getPricingTools().createPricingCommerceItem(skuId, productId, getQuantity(pRequest));
  }

  /**
   * @return the quantity parameter, 1 if it is missing
   */
  protected long getQuantity(DynamoHttpServletRequest pRequest) {
    Object quantity = pRequest.getObjectParameter(QUANTITY);
    if (quantity instanceof Number)
      return ((Number)quantity).longValue();
    if (quantity != null) {
      try {
        return Long.parseLong(quantity.toString().trim());
      }
      catch (NumberFormatException exc) {
        if (isLoggingError())
          logError("Bad quantity " + quantity);
      }
    }
    return 1;
  }

  /**
   * @return the locale parameter, else the request's
   */
  protected Locale getLocale(DynamoHttpServletRequest pRequest) {
    Object locale = pRequest.getObjectParameter(LOCALE);
    if (locale instanceof Locale)
      return (Locale)locale;
    return getPricingTools().getLocale(pRequest.getRequestLocale() == null ? null :
                                       pRequest.getRequestLocale().getLocale());
  }

  /**
   * @return the profile parameter, else the shopper's
   */
  protected RepositoryItem getProfile(DynamoHttpServletRequest pRequest) {
    Object profile = pRequest.getObjectParameter(PROFILE);
    if (profile == null)
      profile = pRequest.resolveName(getProfilePath());
    return (profile instanceof RepositoryItem) ? (RepositoryItem)profile : null;
  }

  /**
   * @return the extra parameters handed to the pricing engine
   * @throws ServletException if they cannot be built
   */
  protected Map getExtraParams(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException
  {
    return new HashMap();
  }
}

package atg.commerce.catalog.comparison;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.core.util.StringUtils;
import atg.nucleus.naming.ParameterName;
import atg.repository.RepositoryException;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;
import atg.servlet.RequestLocale;

import java.io.IOException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.ServletException;

/**
 * <p>ProductListContains is a droplet servlet that figures out if
 * a product/sku/category combination is included in a product comparison
 * list.</p>
 *
 * <p>ProductListContains implements only the <code>service()</code>
 * method.  It takes these input parameters:
 * <ul>
 *   <li><code>productList</code> - (Optional) the list which contains this
 *       product/sku/category combination.  If nothing is passed in, the
 *       productList local property will be used.
 *   <li><code>productID</code> - The id of the product to check for
 *   <li><code>categoryID</code> - The id of the category to check for
 *   <li><code>skuID</code> - (Optional) The id of the sku to check for
 *   <li><code>repositoryKey</code> - (Optional) The catalog key to check
 *   <li><code>siteID</code> - (Optional) The id of the site to check for
 * </ul>
 *
 * <p>ProductListContains returns these output parameters:
 * <UL>
 *   <li><code>true</code> - Rendered if the comparison list contains the
 *       given product/category/sku combination
 *   <li><code>false</code> - Rendered if the comparison list does not contain
 *       the given product/category/sku combination
 * </UL>
 *
 * 
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/comparison/ProductListContains.java#2 $
 */
public class ProductListContains extends DynamoServlet {
  /**
   * Class version string
   * @beta
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/comparison/ProductListContains.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Constants
  //-------------------------------------
  /**
   * The name of the resource bundle used
   * @beta
   */
  public static final String MY_RESOURCE_NAME = 
      "atg.commerce.catalog.comparison.UserMessages";

  /**
   * <code>productList</code> parameter
   * @beta
   */
  public static final ParameterName PRODUCT_LIST = 
      ParameterName.getParameterName("productList");

  /**
   * <code>productID</code> parameter
   * @beta
   */
  public static final ParameterName PRODUCT_ID = 
      ParameterName.getParameterName("productID");

  /**
   * <code>categoryID</code> parameter
   * @beta
   */
  public static final ParameterName CATEGORY_ID = 
      ParameterName.getParameterName("categoryID");

  /**
   * <code>skuID</code> parameter
   * @beta
   */
  public static final ParameterName SKU_ID = 
      ParameterName.getParameterName("skuID");

  /**
   * <code>siteID</code> parameter
   * @beta
   */
  public static final ParameterName SITE_ID = 
    ParameterName.getParameterName("siteID");

  /**
   * <code>repositoryKey</code> parameter
   * @beta
   */
  public static final ParameterName CATALOG_KEY = 
    ParameterName.getParameterName("repositoryKey");

  /**
   * <code>true</code> oparam
   * @beta
   */
  public static final ParameterName TRUE = 
      ParameterName.getParameterName("true");

  /**
   * <code>false</code> oparam
   * @beta
   */
  public static final ParameterName FALSE = 
      ParameterName.getParameterName("false");

  //-------------------------------------
  // Member Variables
  //-------------------------------------
  ProductComparisonList mProductList;

  /**
   * Locale name that, when not blank, overrides the request locale for user messages; see
   * getLocale.
   */
  String mUserLocale;
  
  //-------------------------------------
  // Property: ProductList
  //-------------------------------------

  /**
   * <p>set the ProductComparisonList that this page compares products for</p>
   * @beta
   */
  public void setProductList(ProductComparisonList pProductList) {
    mProductList = pProductList;
  }
  
  /**
   * <p>get the ProductComparisonList that this page compares products for</p>
   * @beta
   */
  public ProductComparisonList getProductList() {
    return mProductList;
  }

  //-------------------------------------
  // Methods
  //-------------------------------------
  
  /**
   * The service method for the ProductListContains servlet
   *
   * @param  pRequest - servlet's request
   * @param  pResponse - servlet's response
   * @exception ServletException if there's an error while executing the code
   * @exception IOException if there's an error with servlet io
   * @beta
   */  
  public void service(DynamoHttpServletRequest pRequest,
                      DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    // get the supplied ProductComparisonList
    ProductComparisonList list = (ProductComparisonList) 
        pRequest.getObjectParameter(PRODUCT_LIST);
    // get the other request parameters
    String productId = pRequest.getParameter(PRODUCT_ID);
    // categoryID, skuID, repositoryKey and siteID may be absent. They are passed on as null
    // without any check here.
    String categoryId = pRequest.getParameter(CATEGORY_ID);
    String skuId = pRequest.getParameter(SKU_ID);
    String catalogKey = pRequest.getParameter(CATALOG_KEY);
    String siteId = pRequest.getParameter(SITE_ID);
    
    // make sure we have a product list
    if (list == null) {
      // A list supplied as a request parameter takes precedence; the configured component is only
      // the fallback.
      list = getProductList();
      if (list == null) {
        // Neither source gave a list, so no oparam is rendered and the page gets a
        // ServletException with a localized message.
        throw new ServletException(getUserMessage("noProductList", pRequest));
      }
    }

    // make sure we have a productID
    if (StringUtils.isBlank(productId)) {
      // Blank means null, empty or whitespace only. productID is the only mandatory input.
      throw new ServletException(getUserMessage("noProductId", pRequest));
    }

    try {
      // Exactly one of the true and false oparams is rendered per call.
      if (list.contains(productId, categoryId, skuId, catalogKey, 
        siteId, true)) 
      {
        pRequest.serviceLocalParameter(TRUE, pRequest, pResponse);
      }
      else {
        pRequest.serviceLocalParameter(FALSE, pRequest, pResponse);
      }
    }
    catch (RepositoryException re) {
      // The error is logged here and also rethrown wrapped, so the cause stays attached to the
      // ServletException.
      if (isLoggingError()) logError(re);
      throw new ServletException(re);
    }
    
  }

  //----------------------------------------
  /**
   * <p>Returns the name of the resource bundle used to generate 
   * user messages.</p>
   * @return The name of the resource bundle.
   * 
   * @see #getUserMessage(String, DynamoHttpServletRequest) getUserMessage
   * @beta
   */
  public static String getResourceBundleName()
  {
    // This method is static, so subclasses cannot override it, and both getUserMessage methods
    // always use this bundle.
    return MY_RESOURCE_NAME;
  }

  //----------------------------------------
  // property: UserLocale
  //----------------------------------------
  /** 
   * This method sets the user locale, overriding the request locale.
   */
  public void setUserLocale(String pUserLocale) {
    mUserLocale = pUserLocale;
  }
  
  /** 
   * This method returns the user locale.
   */
  public String getUserLocale() {
    return mUserLocale;
  }

  //----------------------------------------
  /**
   * <p>Returns the locale to use.  If <var>userLocale</var> is set, the
   * locale that this will return corresponds to that value.  Otherwise,
   * the locale that this will return corresponds to the request locale
   * for this request, or the default locale if the request has none.</p>
   * @param pRequest The server request.
   * @return The locale to use for user messages.
   * @beta
   */
  protected Locale getLocale(DynamoHttpServletRequest pRequest)
  {
    // Precedence is the configured userLocale, then the request's locale, then the JVM default.
    if (!StringUtils.isBlank(getUserLocale()))
      return RequestLocale.getCachedLocale(getUserLocale());
    if (pRequest.getRequestLocale() != null) {
      return pRequest.getRequestLocale().getLocale();
    } else {
      // Reached when the request carries no RequestLocale.
      return Locale.getDefault();
    }
  }
  //----------------------------------------
  /**
   * <p>Returns a user message based on the resourceId specified.</p>
   * <p>This looks up the resource bundle named by
   * <code>getResourceBundleName()</code> and retrieves the value for the
   * given <var>resourceId</var>.</p>
   *
   * @param pMessageKey - the key of the message to get
   * @param pRequest - the servlet's request
   * @return a String representing the localized message
   * @beta
   */
  protected String getUserMessage(String pMessageKey,
                                  DynamoHttpServletRequest pRequest)
  {
    String bundle_name = getResourceBundleName();
    // With no bundle name the key itself becomes the message, so callers still get a string for
    // the exception text.
    if (bundle_name == null) {
      // resourceBundleName is null
      if (isLoggingError()) {
        logError(
          "resourceBundleName not specified for " + this.getClass().getName());
      }
      // just return the key
      return pMessageKey;
    }

    try {
      // load the resource
      Locale reqLocale = getLocale(pRequest);
      // The bundle is resolved for the locale chosen above. A missing bundle surfaces as
      // MissingResourceException.
      ResourceBundle bundle =
        LayeredResourceBundle.getBundle(bundle_name, reqLocale);

      // now that we have a resource bundle, load the message
      return ResourceUtils.getUserMsgResource(pMessageKey, bundle_name, bundle);
    }
    catch (MissingResourceException mre) {
      // A MissingResourceException from loading the bundle or the message also falls back to
      // returning the key. A broken bundle then shows raw keys instead of failing the request.
      if (isLoggingError()) {
        logError("Unable to load resource " + bundle_name + "->" + pMessageKey + ": " + mre);
      }
      // just return the key
      return pMessageKey;
    }

  } //getUserMessage(String, atg.servlet.DynamoHttpServletRequest)

  //----------------------------------------
  /**
   * <p>Returns a user message based on the resourceId specified.</p>
   * <p>This looks up the resource bundle named by
   * <code>getResourceBundleName()</code> and retrieves the value for the
   * given <var>resourceId</var>.  Dynamic values will be inserted as
   * indicated in the <var>args</var> parameter.</p>
   *
   * @param pMessageKey - the key of the message to get
   * @param pArgs - An array of string objects in which to embed the dynamic
   *                values;  The array elements must be primitive datatypes.
   * @param pRequest - the servlet's request
   * @return a String representing the localized message
   * @beta
   */
  protected String getUserMessage(String pMessageKey,
                                  Object[] pArgs,
                                  DynamoHttpServletRequest pRequest)
  {
    String bundle_name = getResourceBundleName();
    if (bundle_name == null) {
      // resourceBundleName is null
      if (isLoggingError()) {
        logError(
          "resourceBundleName not specified for " + this.getClass().getName());
      }

      // just return the key
      return pMessageKey;
    }
    
    try {
      // load the resource
      Locale reqLocale = getLocale(pRequest);
      // Same lookup as the two-argument version; pArgs are passed through to fill the message's
      // placeholders.
      ResourceBundle bundle = 
        LayeredResourceBundle.getBundle(bundle_name, reqLocale);

      // now that we have a resource bundle,
      // load the message
      return ResourceUtils.getUserMsgResource(
          pMessageKey, bundle_name, bundle, pArgs);
    }
    catch (MissingResourceException mre) {
      // Same key fallback as above, and in that case the arguments are not inserted anywhere.
      if (isLoggingError()) {
        logError("Unable to load resource " + bundle_name + "->" + pMessageKey + ": " + mre);
      }
      // just return the key
      return pMessageKey;
    }

  } //getUserMessage(String, Object[], atg.servlet.DynamoHttpServletRequest)
  
}

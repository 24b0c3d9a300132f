package atg.commerce.pricing.priceLists;

import atg.nucleus.naming.ParameterName;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;
import atg.servlet.ServletUtil;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;

/**
 *
 * This is a Dynamo Servlet Bean (droplet) which finds the price object
 * of a product/sku.
 *
 * @beaninfo
 *    description: A Dynamo Servlet Bean which can be used to find the price
 *                 object of a product/sku
 **/

public class PriceDroplet extends DynamoServlet {
    /** Class version string */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/PriceDroplet.java#2 $$Change: 890057 $";

    //
    // Constants
    //

    /** Product parameter name */
    static final ParameterName PRODUCT =  ParameterName.getParameterName("product");
	/** Sku parameter name */
    static final ParameterName SKU =  ParameterName.getParameterName("sku");
	/** Parent Sku parameter name */
    static final ParameterName PARENT_SKU =  ParameterName.getParameterName("parentSku");
    /** Price list parameter name */
    static final ParameterName PRICE_LIST =  ParameterName.getParameterName("priceList");

    /** Oparam parameter name */
    static final ParameterName OUTPUT =  ParameterName.getParameterName("output");

    /** price parameter name */
    static final String PRICE = "price";

    /** The "Empty" open parameter name which is rendered if no price
     *  is found */
    static final ParameterName EMPTY = ParameterName.getParameterName("empty");

    /** error parameter name */
    static final String ERROR = "error";

    //
    // Member variables
    //

    /** My resource name */
    static final String MY_RESOURCE_NAME = "atg.commerce.pricing.priceLists.Resources";

    /** Resource bundle */
    private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME,
							       LangLicense.getLicensedDefault());

    private PriceListManager mPriceListManager;
    private String mProfilePriceListPropertyName;
    private boolean mUseDefaultPriceList;

    //-------------------------------------
    // Properties
    //-------------------------------------

    //-------------------------------------
    // property: PriceListManager
    //-------------------------------------
    /**
     * @param pPriceListManager The PriceListManager which is used by the droplet.
     **/
    public void setPriceListManager(PriceListManager pPriceListManager) {
        mPriceListManager = pPriceListManager;
    }

    /**
     * @return The PriceListManager
     **/
    public PriceListManager getPriceListManager () {
        return mPriceListManager;
    }

    //-------------------------------------
    // property: profilePriceListPropertyName
    //-------------------------------------
    /**
     * Set the name of the profile property that is used to store the default
     * price list id in a user profile.
     * @param pProfilePriceListPropertyName the profile property name
     **/
    public void setProfilePriceListPropertyName(String pProfilePriceListPropertyName) {
        mProfilePriceListPropertyName = pProfilePriceListPropertyName;
    }

    public String getProfilePriceListPropertyName() {
        return mProfilePriceListPropertyName;
    }

    //-------------------------------------
    // property: useDefaultPriceList
    //-------------------------------------
    /**
     * Sets the flag that indicates if the default price list is needed
     * in the event that it is not present in the user profile.
     * @param pUseDefaultPriceList a boolean
     **/
    public void setUseDefaultPriceList(boolean pUseDefaultPriceList) {
        mUseDefaultPriceList = pUseDefaultPriceList;
    }

    public boolean isUseDefaultPriceList() {
        return mUseDefaultPriceList;
    }

    //-------------------------------------
    // property: defaultLocale
    //-------------------------------------
    private Locale mDefaultLocale = null;

    /**
     * Set the default locale to use for error messages when another locale
     * is not specified.  If this is not specified then Locale.getDefault()
     * is used.
     **/
    public void setDefaultLocale(Locale pDefaultLocale) {
	mDefaultLocale = pDefaultLocale;
    }

    /**
     * Reads the configured locale on every call instead of caching the JVM default, so setting it
     * back to null restores the fallback. Only the missing product/sku message uses it; the
     * request locale is not consulted.
     */
    public Locale getDefaultLocale() {
	if ( mDefaultLocale != null )
	    return mDefaultLocale;
	return Locale.getDefault();
    }


    /**
     *
     * This method returns the price object of a product/sku.
     *
     * Parameters:
     *      product  - Product item or id
     *      sku      - Sku Item or id
     *      parentSku - Optional. Parent sku item or id
     *      priceList - Optional. Price list object or priceId
     *
     * Values of the open parameters:
     *      output - the price object found
     *      empty  - rendered when no price is found
     *      error  - the exception raised while looking up the price
     *
     * @param pRequest DynamoHttpServletRequest containing product, sku,
     * 		   parentSku and priceList parameters. If priceList is not provided
     * 		   it uses the price list from the user's profile.
     * @param pResponse DynamoHttpServletResponse.
     */
    public void service (DynamoHttpServletRequest pRequest,
                         DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {

        PriceListManager plManager = getPriceListManager();

        // With no manager configured the whole body is skipped: neither oparam is rendered and
        // neither price nor error is set on the request.
        if(plManager != null) {
	        Exception error = null;
	        Object product = pRequest.getObjectParameter(PRODUCT);
	        Object sku = pRequest.getObjectParameter(SKU);
			Object parentSku = pRequest.getObjectParameter(PARENT_SKU);
            Object priceList = pRequest.getObjectParameter(PRICE_LIST);
            Object price = null;

            String msg = "";

            if (isLoggingDebug()) {
                logDebug("Looking up price(priceList,product,sku) --- (" 
                         + priceList
                         + "," + product + "," + sku + ")");
                if(parentSku != null)
                	logDebug("parentSku = "+ parentSku);
            }

	        // Make sure product or sku is specified
	        if (product == null && sku == null) {
	            // Loads the bundle for the configured locale on each request; the static bundle,
	            // loaded with the licensed default locale, is not used here. Price stays null, so
	            // the empty oparam renders with error set.
	            Locale locale = getDefaultLocale();
		        ResourceBundle bundle = ResourceBundle.getBundle(MY_RESOURCE_NAME, locale);
		        msg = bundle.getString("productOrSkuIsNecessary");
		        error = new PriceListException(msg);
	        }
	        else {

	            try {

                    // A String is taken as a price list id and resolved. Any other non-null value
                    // is kept as is and later cast to RepositoryItem.
                    if(priceList instanceof String)
                        priceList = plManager.getPriceList((String)priceList);

                    // Reached when no priceList was passed, or when resolving the given id
                    // returned null. Either way the profile property then decides the list.
                    if(priceList == null) {
                        RepositoryItem profile = ServletUtil.getCurrentUserProfile();
                        // The two-argument lookup may fall back to the default price list. The
                        // three-argument form with false does not.
                        if(isUseDefaultPriceList()) {
                          priceList = plManager.getPriceList(profile,  getProfilePriceListPropertyName());
                        }
                        else {
                            // Get the price list from the user's profile, but don't
                            // check for the default price list if it isn't there
                          priceList = plManager.getPriceList(profile, getProfilePriceListPropertyName(), false);
                        }
                    }

	                // If no list was found, price stays null and empty renders with no error. A
	                // missing list and a missing price therefore look the same to the page.
	                if (priceList != null) {

						// A non-null parentSku selects the four-argument overloads; otherwise
						// parentSku is ignored.
						if(parentSku != null)
						{
							// The type of product picks the overload, and sku and parentSku are
							// cast to that same type, so all of them must be items or all must be
							// ids. The type of sku is checked only when product is null or of some
							// other type. If nothing matches, price stays null.
							if(product instanceof RepositoryItem)
								price = plManager.getPrice((RepositoryItem) priceList,
		                                (RepositoryItem) product, (RepositoryItem) sku, (RepositoryItem) parentSku);
							else if(product instanceof String) {
			                    price = plManager.getPrice((RepositoryItem) priceList,
		                                (String) product, (String) sku, (String)parentSku);
							}
		                    else if(sku instanceof RepositoryItem)
								price = plManager.getPrice((RepositoryItem) priceList,
		                                (RepositoryItem) product, (RepositoryItem) sku, (RepositoryItem)parentSku);
			                else if(sku instanceof String) {
			                    price = plManager.getPrice((RepositoryItem) priceList,
		                                (String) product, (String) sku, (String)parentSku);
							}
						}
						else
						{
							if(product instanceof RepositoryItem)
								price = plManager.getPrice((RepositoryItem) priceList,
		                                (RepositoryItem) product, (RepositoryItem) sku);
			                else if(product instanceof String) {
			                    price = plManager.getPrice((RepositoryItem) priceList,
		                                (String) product, (String) sku);
							}
			                else if(sku instanceof RepositoryItem)
								price = plManager.getPrice((RepositoryItem) priceList,
		                                (RepositoryItem) product, (RepositoryItem) sku);
			                else if(sku instanceof String) {
			                    price = plManager.getPrice((RepositoryItem) priceList,
		                                (String) product, (String) sku);
							}
						}
	                }
                    // Set even when null, and before rendering, so either oparam sees the price
                    // from this lookup.
                    pRequest.setParameter(PRICE, price);
	  	    }
            catch (PriceListException exc) {
		        // Only PriceListException is captured here. Any other exception propagates out of
		        // service and no oparam is rendered.
		        error = exc;
	        }
	    }

        // Both the missing product/sku case and lookup failures reach this point, so each is
        // logged once.
        if (error != null && isLoggingError()) {
            logError(error);
        }
        // Always set, and null on success. A failed lookup renders empty with this parameter
        // filled, because price is still null.
        pRequest.setParameter(ERROR, error);

        // render oparam
        if(price == null)
          pRequest.serviceLocalParameter(EMPTY, pRequest, pResponse);
        else
          pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);

      }

    } // end service

}

  // end of class

package atg.commerce.inventory;

import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.RequestLocale;

import java.io.IOException;
import java.text.MessageFormat;

import javax.servlet.ServletException;

/**
 * <p>Extends InventoryDroplet and adds support for running the droplet in
 * the context of more than one inventory manager/inventory repository.
 * The inventory manager is chosen based on a locale key.<br>
 * <br>
 * See InventoryDroplet for other behavior.<br>
 * <br>
 * The request parameter "localeKey" may be passed to this component; its
 * value selects a set of inventory levels. In many cases, this
 * value will simply be a fully-qualified Java locale (language_country), but
 * custom values may be used. If the parameter is missing, the request locale
 * (when useRequestLocale is true) or the default locale is used. </p>
 */
public class LocalizingInventoryDroplet extends InventoryDroplet {

  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/LocalizingInventoryDroplet.java#2 $$Change: 890057 $";

  /**
   * Request parameter naming the key used to pick an inventory manager; its value is never parsed
   * as a Locale.
   */
  static final ParameterName LOCALE_KEY = ParameterName.getParameterName("localeKey");


  // ---------------------------------------
  /** property: LocalizingInventoryManager */
  LocalizingInventoryManager mLocalizingInventoryManager = null;

  /**
   * <p>The localizing inventory manager. </p>
   *
   * @beaninfo description: The inventory manager with which this droplet will interact
   *
   * @param pLocalizingInventoryManager
   * @see #getLocalizingInventoryManager
   */
  public void setLocalizingInventoryManager (LocalizingInventoryManager pLocalizingInventoryManager) {
    mLocalizingInventoryManager = pLocalizingInventoryManager;
  }

  /**
   * Get the localizing inventory manager.
   * @see #setLocalizingInventoryManager
   */
  public LocalizingInventoryManager getLocalizingInventoryManager () {
    return mLocalizingInventoryManager;
  }

  /** 
   * <p>The default locale to use when no locale is specified.</p>
   * 
   * @beaninfo description: The default locale to use when no locale is specified
   *
   * @param pDefaultLocale
   */
  String mDefaultLocale = null;
  
  /**
   * Used as given as a key into the manager map, so it must match a map key such as en_US.
   */
  public void setDefaultLocale (String pDefaultLocale) {
    mDefaultLocale = pDefaultLocale;
  }

  public String getDefaultLocale () {
    return mDefaultLocale;
  }

  /** 
   * <p>If true, the locale should be obtained from the request locale (the preferred
   * locale) if there is no locale explicitly passed in a request parameter.</p>
   * 
   * @beaninfo description: Indicates whether the locale should be obtained from the 
   * request locale if there is no locale explicitly passed in a request parameter.
   *
   * @param pUseRequestLocale
   */
  boolean mUseRequestLocale = false;
  
  public void setUseRequestLocale (boolean pUseRequestLocale) {
    mUseRequestLocale = pUseRequestLocale;
  }

  public boolean getUseRequestLocale () {
    return mUseRequestLocale;
  }

  public boolean isUseRequestLocale () {
    return mUseRequestLocale;
  }

  //-------------------------------------
  /**
   * Service method that is called by the Servlet Container to allow
   * us to service the input request, creating the appropriate output
   * response.<br> 
   * <br>
   * This method checks for a localeKey parameter and uses it to determine
   * the inventory manager. It then does the work of the superclass.<br>
   * <br>
   * If the localizing inventory manager is undefined, an error is logged and
   * service() exits. If no inventory manager is found for the given locale,
   * service() exits without doing anything.<br>
   * <br>
   * @see InventoryDroplet#service InventoryDroplet.service for details about how
   *      the droplet does its work in which condition.
   */
  public void service (DynamoHttpServletRequest pRequest, 
                       DynamoHttpServletResponse pResponse) 
       throws ServletException, IOException 
  {
    // Obtain the inventory manager
    LocalizingInventoryManager localizingInvMgr = getLocalizingInventoryManager();

    // With no manager the droplet returns before setting any parameter or rendering output.
    if (localizingInvMgr == null) {
      if (isLoggingError())
	logError("Property localizingInventoryManager is undefined!");

      return;
    }

    // See if they passed the locale as part of the request
    String localeKey = pRequest.getParameter (LOCALE_KEY);

    // If no key was passed, try to use the request's locale to select an
    // inventory manager, otherwise default to the default key.
    if (localeKey == null) {
      // Resolution order is the localeKey parameter, then the request locale only when
      // useRequestLocale is true, then defaultLocale.
      if (isUseRequestLocale()) {
	RequestLocale requestLocale = pRequest.getRequestLocale();
	// Locale.toString joins language and country with an underscore: en and GB give en_GB,
	// matching the map key style.
	if (requestLocale != null && requestLocale.getLocale() != null)
	  localeKey = requestLocale.getLocale().toString();
	if (isLoggingDebug()) logDebug ("Request locale = " + localeKey);
      }

      // If we still haven't found a localeKey, just use the default
      if (localeKey == null) {
	// defaultLocale may itself be null; the manager then resolves a null key to its default
	// inventory manager.
	localeKey = mDefaultLocale;
	if (isLoggingDebug()) logDebug ("Using default locale: " + localeKey);
      }
    }
    else {
      if (isLoggingDebug()) logDebug ("Got locale from " + LOCALE_KEY + " parameter: " + 
				      localeKey);
    }

    if (isLoggingDebug())
      logDebug ("inventory locale = " + localeKey);

    // Get the inventory manager
    InventoryManager inventoryManager = 
      localizingInvMgr.getInventoryManager (localeKey);

    // A null manager, from an unmapped key with useDefaultInventoryManager false, renders nothing
    // and sets no error.
    if (inventoryManager != null) {

      Exception error = null;
      
      // Get item information
      String id = pRequest.getParameter (ITEM_ID);
      
      if (isLoggingDebug())
	logDebug ("Looking up inventory info for \"" + id + "\"");

      // When missing inventory is logged as an error, the stock level is
      // queried first to make sure the item exists.
      if (id != null) {
    	// In this mode the stock query runs first only to confirm the item exists and its result
    	// is discarded; if it throws, inventoryInfo is left unset and the exception becomes the
    	// error.
    	if (isLogMissingInventoryExceptionsAsError()){
	      try {
	        inventoryManager.queryStockLevel (id);
	          InventoryInfo info = 
	        new InventoryInfo (id, inventoryManager, this);
	        info.setLogMissingInventoryExceptionsAsError(true);
	        pRequest.setParameter ("inventoryInfo", info);
	      }
	      catch (InventoryException exc) {
	    	error = exc;
	      }
    	} else {
	      // No lookup happens up front here, so a missing item shows up only when the info object
	      // is read.
	      InventoryInfo info = new InventoryInfo (id, inventoryManager, this);
	      info.setLogMissingInventoryExceptionsAsError(false);
	      pRequest.setParameter ("inventoryInfo", info);
    	}
      }
      else {
        // id is null on this branch, so the message is formatted with a null argument.
        String msg = MessageFormat.format (Constants.NO_SUCH_ITEM, id);
        error = new MissingInventoryItemException (msg);
      }

      // Finally, log any error
      if (error != null && isLoggingError()) {
        logError (error);
      }

      // Set on every path that reaches here, and null when the item lookup succeeded.
      pRequest.setParameter ("error", error);

      // Output is rendered even when an error was recorded, so the page has to check the error
      // parameter.
      pRequest.serviceLocalParameter (OUTPUT, pRequest, pResponse);
    }
  }
}

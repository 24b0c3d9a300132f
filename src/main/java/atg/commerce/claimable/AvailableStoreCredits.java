package atg.commerce.claimable;

import atg.commerce.CommerceException;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.naming.ParameterName;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.ServletException;

/**
 * <p>This servlet bean is used to test for available store credits for a
 * profile.  It outputs the empty or output parameters depending
 * on whether there are available store credits.</p>
 * 
 * <p><b>Input parameters</b></p>
 * <dl>
 *   <dt>profile
 *   <dd>The profile that will be tested for available store 
 *   credits.
 * </dl>
 * <p><b>Output parameters</b></p>
 * <dl>
 *   <dt>overallAvailableAmount
 *   <dd>The sum of the amounts available of all available store credits
 *   for the provided profile.
 *   
 *   <dt>storeCredits
 *   <dd>The available store credit objects for the provided profile.  Only 
 *   includes those store credit objects with an available amount of greater 
 *   than 0.
 *  </dl>
 * <p><b>Open parameters</b></p>
 * <dl>
 *   <dt>empty
 *   <dd>This open parameter is output if there are no store credits available
 *   for the provided profile.
 *   
 *   <dt>output
 *   <dd>This open parameters is output if there are available store credits
 *   for the provided profile.  The output is the overallAvailableAmount and
 *   storeCredits parameters.
 * </dl>
 * 
 * 
 */
public class AvailableStoreCredits extends DynamoServlet {
	/** File revision keyword */
	public static String CLASS_VERSION =
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/claimable/AvailableStoreCredits.java#2 $$Change: 890057 $";
  static final String MY_RESOURCE_NAME =
    "atg.commerce.claimable.ClaimableResources";

  /**
   * Loaded once at class initialization for the licensed default language and shared by all
   * instances.
   */
  private static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle(
      MY_RESOURCE_NAME,
      LangLicense.getLicensedDefault());

  /* Parameter Names and Messages */
  public static final ParameterName PROFILE = ParameterName.getParameterName("profile");
  public static final ParameterName EMPTY = ParameterName.getParameterName("empty");
  public static final ParameterName OUTPUT = ParameterName.getParameterName("output");
  
  private static final String STORE_CREDITS="storeCredits";
  private static final String OVERALL_AVAILABLE_AMOUNT= "overallAvailableAmount";
  
  private ClaimableManager mClaimableManager;
  
  /**
   * Returns the claimable manager.
   * @return the claimable manager.
   */
  public ClaimableManager getClaimableManager() {
    return mClaimableManager;
  }

  /**
   * Sets the claimable manager.
   * @param pClaimableManager the claimable manager.
   */
  public void setClaimableManager(ClaimableManager pClaimableManager) {
    mClaimableManager = pClaimableManager;
  }  
  
  /**
   * This method will take the provided profile and use the claimable manager
   * to retrieve available store credits.
   */
  public void service(DynamoHttpServletRequest pRequest,
      DynamoHttpServletResponse pResponse) throws ServletException, IOException {
    
    /* Check for and get the profile */
    Object profileItem = pRequest.getObjectParameter(PROFILE);
    // A missing profile, or one that is not a RepositoryItem, logs an error and renders only the
    // empty parameter.
    if (profileItem != null && profileItem instanceof RepositoryItem) {
      RepositoryItem profile = (RepositoryItem) profileItem;
      List storeCredits = null;
      boolean outputRendered = false;
      
      // Get the store credits if any exist.
      vlogDebug("Checking for store credits for: " + profile.getRepositoryId(),
          new Object[0]);
      try {
        storeCredits = getClaimableManager().getStoreCreditsForProfile(
            profile.getRepositoryId(), false);
        
        if (storeCredits != null && storeCredits.size() > 0) {
          ArrayList availableStoreCredits = new ArrayList();
          double amountAvailable = 0.0,
                 overallAvailableAmount = 0.0;
          
          String amountAvailableProperty = 
            getClaimableManager().getClaimableTools().getStoreCreditAmountAvailablePropertyName();
          
          for (Object storeCredit : storeCredits) {
            // Each store credit must have a non-null Double in the available-amount property.
            amountAvailable = (Double) ((RepositoryItem) storeCredit).getPropertyValue(amountAvailableProperty);
            
            // Credits with zero or negative balance are left out of both the list and the total.
            // For example, 10.0, 0.0 and 5.5 give two credits and a total of 15.5.
            if (amountAvailable > 0.0) {
              availableStoreCredits.add(storeCredit);
              overallAvailableAmount += amountAvailable;
            }
          }

          // If every credit has nothing available, output is not rendered and empty is rendered
          // below.
          if (availableStoreCredits.size() > 0) {
            /* Set the parameters for output. */
            pRequest.setParameter(OVERALL_AVAILABLE_AMOUNT,
                new Double(overallAvailableAmount));
            pRequest.setParameter(STORE_CREDITS, availableStoreCredits);
            pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
            outputRendered = true;
          }
        }
      } catch (CommerceException ce) {
        // Neither output nor empty is rendered when the lookup fails.
        throw new ServletException(ce);
      }

      // Apart from the exception path, exactly one of output or empty is rendered per call.
      if (!outputRendered) {
        pRequest.serviceLocalParameter(EMPTY, pRequest, pResponse);
      }
    } else {
      if (isLoggingError()) {
        logError(ResourceUtils.getMsgResource("invalidInputParam",
            MY_RESOURCE_NAME, sResourceBundle, new String[]{PROFILE.toString()}));
      }
      pRequest.serviceLocalParameter(EMPTY, pRequest, pResponse);
    }
  } 
}

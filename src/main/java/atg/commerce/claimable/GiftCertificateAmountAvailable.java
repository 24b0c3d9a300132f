/*
 * Renders how much is left on a gift certificate. It reads the claim code and an optional used
 * amount from the request, then claims the item through the ClaimableManager. It checks the item
 * against the gift-certificate item descriptor name from ClaimableTools and subtracts the used
 * amount from the item's available-amount property. The result is rounded by the manager's
 * PricingTools, exposed as the amountAvailable parameter, and the output open parameter is
 * rendered. The claimableManager property must be set before service runs, because every request
 * dereferences it.
 */
package atg.commerce.claimable;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.naming.ParameterName;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.ResourceBundle;

import javax.servlet.ServletException;

//--------------------------------------------------------------------------------
/**
 * Droplet that renders the amount still available on a gift certificate.
 */
public class GiftCertificateAmountAvailable extends DynamoServlet
{

  //-----------------------------------------------------------------------------  
  // CONSTANTS
  //-----------------------------------------------------------------------------
  /** Revision Information **/
  public static String CLASS_VERSION = 
  "$Id: //product/DCS/version/11.1/Java/atg/commerce/claimable/GiftCertificateAmountAvailable.java#2 $$Change: 890057 $";   
    
  /** ResourceBundle name **/
  static final String MY_RESOURCE_NAME = "atg.commerce.claimable.ClaimableResources";

  /** Locale-specific resources **/
  private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle (MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //---------------------------------------------------------------------------
  /**
   * Parameter to get and store the used amount from used gift certificate
   */
  private static final ParameterName USED_AMOUNT = ParameterName.getParameterName("usedAmount");

  //---------------------------------------------------------------------------
  /**
   * Parameter to get and store the current gift certificate claim code
   */
  private static final ParameterName GIFT_CERTIFICATE_NUMBER = ParameterName.getParameterName("giftCertificateNumber");

  /**
   * Open parameter rendered with the remaining amount
   */
  private static final ParameterName OUTPUT = ParameterName.getParameterName("output");

  /**
   * Name of the request parameter set just before output is rendered, so the page reads the
   * remaining amount under this name.
   */
  private static final String AMOUNT_AVAILABLE = "amountAvailable";

  /** The Claimable manager */
  private ClaimableManager mClaimableManager;
  
  /**
   * @return Returns the claimableManager.
   */
  public ClaimableManager getClaimableManager () {
    return mClaimableManager;
  }

  /**
   * @param pClaimableManager The claimableManager to set.
   */
  public void setClaimableManager (ClaimableManager pClaimableManager) {
    mClaimableManager = pClaimableManager;
  }

  //---------------------------------------------------------------------------   
  /**
   * Claims the gift certificate and renders the output parameter with the
   * available amount minus the used amount.
   * @param pRequest atg.servlet.DynamoHttpServletRequest
   * @param pResponse atg.servlet.DynamoHttpServletResponse
   * @exception java.io.IOException 
   * @exception javax.servlet.ServletException 
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) 
  	throws ServletException,IOException {
    // A missing usedAmount counts as zero, so the remaining amount equals the full available
    // amount.
    Double usedAmount = (Double) pRequest.getObjectParameter(USED_AMOUNT);
    if (usedAmount == null) {
      usedAmount = new Double(0);
    }
		String giftCertificateNumber = (String) pRequest.getObjectParameter(GIFT_CERTIFICATE_NUMBER);

	  if (isLoggingDebug()) {
	    logDebug ("GiftCertificate Claim Code: "+giftCertificateNumber+", GiftCertificate Used Amount: "+usedAmount);
	  }

		// The manager supplies the tools, the claim lookup and the pricing tools used for
		// rounding.
		ClaimableManager claimableManager = getClaimableManager();
		ClaimableTools ct = claimableManager.getClaimableTools();
    String gcItemDescriptorName = ct.getGiftCertificateItemDescriptorName();

		try {

	    // With no claim code the droplet renders nothing and logs nothing.
	    if (giftCertificateNumber != null) {
				RepositoryItem giftCertificate = claimableManager.claimItem(giftCertificateNumber);
				// A claimed item of any other item descriptor, like a null result, takes the error
				// branch rather than being read as a gift certificate.
				if ((giftCertificate != null) && 
					(giftCertificate.getItemDescriptor().getItemDescriptorName().equals(gcItemDescriptorName))) {
			    String amountAvailableProperty = ct.getGiftCertificateAmountAvailablePropertyName();
			    double amountAvailable = 
			        ((Double) giftCertificate.getPropertyValue(amountAvailableProperty)).doubleValue();
			    double tUsedAmount = usedAmount.doubleValue();
			    // No floor is applied: available 10.0 with used 15.0 gives -5.0, which is rounded
			    // and rendered as is.
			    double amountRemaining = amountAvailable - tUsedAmount;
			    amountRemaining = claimableManager.getPricingTools().round(amountRemaining);
			    if (isLoggingDebug()) {
			      logDebug ("GiftCertificate ItemDescriptor Name: "+gcItemDescriptorName);
			      logDebug ("Available amount on GiftCertificate: "+amountAvailable);
			    }
					// The parameter has to be set before serviceLocalParameter, because output
					// reads it while it is being rendered.
					pRequest.setParameter(AMOUNT_AVAILABLE, new Double(amountRemaining));
					pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
				} else {
					// In this branch output is not rendered, so the page shows nothing for an
					// unclaimable or non-gift-certificate code.
					if (isLoggingError()) {
						String[] args = {GIFT_CERTIFICATE_NUMBER.toString()};
						logError (ResourceUtils.getMsgResource("unableToClaim", MY_RESOURCE_NAME, sResourceBundle, args));
					}
				}
	    }

		} catch (ClaimableException ce) {
			// Both checked exceptions are wrapped with their cause kept, so callers only see
			// ServletException.
			throw new ServletException (ce);
		} catch (RepositoryException re) {
			throw new ServletException (re);
		}

  }

  //  -------------------------------------
}

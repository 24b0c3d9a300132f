package atg.commerce.order.edit.processor;

import atg.commerce.order.CreditCard;
import atg.commerce.order.GiftCertificate;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.edit.AuthorizationUpdateException;
import atg.commerce.order.edit.CloneEditState;
import atg.commerce.order.edit.PaymentGroupEditHandler;
import atg.core.i18n.LayeredResourceBundle;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This pipeline processor re-authorizes the payment groups that
 * had authorizations that where deleted.
 *
 */
public class ProcAuthorizePaymentGroups extends GenericService 
 implements PipelineProcessor
{

  //---------------------------------------------------
	// class variables
	//---------------------------------------------------
	  
	/** Class version string */
	  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/processor/ProcAuthorizePaymentGroups.java#2 $$Change: 890057 $";

	  
	  /**
	   * SUCCESS is the only listed return code. The handled authorization failure returns -1
	   * instead.
	   */
	  private static final int SUCCESS = 1;

	  /**
	   * Represents a successful processor execution.
	   **/
	  protected int[] mRetCodes = new int[] { SUCCESS };
	  
	  /**
	   * This bundle holds the three ...ReconcileFailed message keys used by
	   * addErrorToPipelineResult.
	   */
	  static final String MY_RESOURCE_NAME="atg.commerce.order.edit.UserResources";
	  
	  //---------------------------------------------------
		// property: PaymentGroupEditHandler
		//---------------------------------------------------
	    
	    protected PaymentGroupEditHandler mPaymentGroupEditHandler;
	    
	    // -------------------------------------------------------
	    /**
	     * @return Returns the PaymentGroupEditHandler  component
	     */
	    public PaymentGroupEditHandler getPaymentGroupEditHandler() {      
	      return mPaymentGroupEditHandler;
	    }

	    // -------------------------------------------------------
	    /**
	     *  Sets the PaymentGroupEditHandler to be the component
	     */
	    public void setPaymentGroupEditHandler(PaymentGroupEditHandler pPaymentGroupEditHandler) {
	      mPaymentGroupEditHandler = pPaymentGroupEditHandler;
	    }
	    
	  //------------------------------------
	  /**
	   * Returns an integer array indicating the return codes for this processor.
	   * @return an integer array indicating the return codes for this processor.
	   **/
	  public int[] getRetCodes() {
	    return mRetCodes;
	  }

	 //----------------------------------------
	  /**
	   * Implements the processor which re-authorizes the payment groups that
	   * had authorizations that where deleted.
	   * @param pParam the pipeline parameters.
	   * @param pResult the pipeline result object.
	   * @exception Exception if there was an error.
	   * @return SUCCESS upon successful processor execution or -1 to stop
	   * the chain if there was a problem updating the payment group
	   * authorizations
	   **/
	  public int runProcess (Object pParam, PipelineResult pResult)
	    throws Exception
	  {
	    // Retrieve the pipeline parameter map
	    HashMap paramDict = (HashMap) pParam;

	    CloneEditState cloneEditState = (CloneEditState) paramDict.get("cloneEditState");
	    try {
	      // Only AuthorizationUpdateException becomes a pipeline error. Any other exception
	      // propagates out of runProcess.
	      getPaymentGroupEditHandler().processAuthorizations(cloneEditState);
	    } catch(AuthorizationUpdateException e) {
	      if (isLoggingError()) logError(e);
	      // The locale key is "Locale", capitalised unlike the other pipeline keys. Without it,
	      // the JVM default locale picks the bundle.
	      Locale locale=(Locale) paramDict.get("Locale");
	      if (locale==null)
	        locale=Locale.getDefault();
	      ResourceBundle bundle = LayeredResourceBundle.getBundle(MY_RESOURCE_NAME,locale);
	      addErrorToPipelineResult(e,pResult,bundle);
	      return -1;
	    }

	    return SUCCESS;
	  }
	  
	  /**
	   * Picks the message key by payment group type and formats it with two arguments: {0} is the
	   * certificate number, card type or class type, and {1} is the status message from the
	   * exception. GiftCertificate is tested before CreditCard, and every other type uses the
	   * generic key. A null payment group also reaches the generic branch and throws
	   * NullPointerException there.
	   */
	  protected void addErrorToPipelineResult(AuthorizationUpdateException pAuthorizationUpdateException, PipelineResult pResult, ResourceBundle pBundle) {
		  PaymentGroup pg = pAuthorizationUpdateException.getPaymentGroup();
		  String key = null;
		  Object[] messageParams= null;
		  if(pg instanceof GiftCertificate) {
			  key = "giftCertificateAuthorizationReconcileFailed";
			  messageParams = new Object[] {((GiftCertificate)pg).getGiftCertificateNumber(),pAuthorizationUpdateException.getStatusMessage()};
		  }
		  else if (pg instanceof CreditCard) {
			  key = "creditCardAuthorizationReconcileFailed";
			  messageParams = new Object[] {((CreditCard)pg).getCreditCardType(),pAuthorizationUpdateException.getStatusMessage()};
		  }
		  else {
			  key = "paymentGroupAuthorizationReconcileFailed";
			  messageParams = new Object[] {pg.getPaymentGroupClassType(),pAuthorizationUpdateException.getStatusMessage()};
		  }
		 
		  // If the key is missing from the bundle, getString throws MissingResourceException after
		  // the error has already been logged.
		  String message = MessageFormat.format(pBundle.getString(key),messageParams);
		  
		  pResult.addError(key, message);
		  
	  }

}

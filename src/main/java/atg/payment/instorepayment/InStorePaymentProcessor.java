package atg.payment.instorepayment;

import atg.payment.PaymentStatus;

/**
 * 
 * Processes payments of offers based on an in-store payment.
 *
 */
public interface InStorePaymentProcessor {
  
     /**
      * Unlike the gift certificate and store credit processors, results are plain PaymentStatus
      * and there is no expire step. Debit and the two-argument credit take the status of an
      * earlier call.
      */
     public static final String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/payment/instorepayment/InStorePaymentProcessor.java#2 $$Change: 890057 $";
    
  //--------------------------------------------------------------------  
  /**
   * Called to start the process of charging the consumer's account.
   */  
   public PaymentStatus authorize(InStorePaymentInfo pInfo);

  
   
  //--------------------------------------------------------------------  
  /**
   * Finalizes the authorization of a consumer for the order
   */
  public PaymentStatus debit(InStorePaymentInfo pInfo, 
			       PaymentStatus pAuthorizationStatus);

  //--------------------------------------------------------------------  
   /**
    * Credits the consumer's account with the money specified previously
    */
  public PaymentStatus credit(InStorePaymentInfo pInfo, PaymentStatus pExistingStatus);
  
  //--------------------------------------------------------------------  
  /**
   * Credits the consumer's account with the money specified
   */
  public PaymentStatus credit(InStorePaymentInfo pInfo);
  
}

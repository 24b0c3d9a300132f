package atg.payment.invoicerequest;

import atg.payment.PaymentStatus;

/**
 * 
 * Processes payments of offers based on an invoice request.
 *
 */
public interface InvoiceRequestProcessor {
  
     /**
      * Like InStorePaymentProcessor, every method returns a plain PaymentStatus and there is no
      * expire step. Debit and the two-argument credit take the status from an earlier call, such
      * as authorize.
      */
     public static final String CLASS_VERSION =
  "$Id: //product/DCS/version/11.1/Java/atg/payment/invoicerequest/InvoiceRequestProcessor.java#2 $$Change: 890057 $";
    
  //--------------------------------------------------------------------  
  /**
   * Called to start the process of charging the consumer's account
   */  
   public PaymentStatus authorize(InvoiceRequestInfo pInfo);

  
   
  //--------------------------------------------------------------------  
  /**
   * Finalizes the authorization of a consumer for the offer
   */
  public PaymentStatus debit(InvoiceRequestInfo pInfo, 
           PaymentStatus pAuthorizationStatus);

  //--------------------------------------------------------------------  
   /**
    * Credits the consumer's account with the money specified previously
    */
  public PaymentStatus credit(InvoiceRequestInfo pInfo, PaymentStatus pExistingStatus);
  
  //--------------------------------------------------------------------  
  /**
   * Credits the consumer's account with the money specified
   */
  public PaymentStatus credit(InvoiceRequestInfo pInfo);
  
}

package atg.payment.storecredit;

import atg.payment.PaymentStatus;

/**
 * 
 * Processes payments of offers based on a store credit.
 */
public interface StoreCreditProcessor {
  
     /**
      * Same lifecycle as GiftCertificateProcessor, with every call returning a StoreCreditStatus.
      * Debit and the two-argument credit take an earlier PaymentStatus. ExpireAuthorization and
      * the one-argument credit take only the info.
      */
     public static final String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/payment/storecredit/StoreCreditProcessor.java#2 $$Change: 890057 $";
    
  //--------------------------------------------------------------------  
  /**
   * Called to find out if this store credit is redeemable
   * and to reserve the cost amount that will be charged against the store credit.
   * If successful, returns the StoreCreditStatus.
   */  
   public StoreCreditStatus authorize(StoreCreditInfo pInfo);

  
   /**
    * Expires the authorization for the store credit.
    */  
   public StoreCreditStatus expireAuthorization(StoreCreditInfo pInfo); 
   
  //--------------------------------------------------------------------
  /**
   * Debits the store credit using the given authorization status.
   */
  public StoreCreditStatus debit(StoreCreditInfo pInfo, 
			       PaymentStatus pAuthorizationStatus);

  //--------------------------------------------------------------------  
   /**
    * Credits the store credit using the given existing payment status.
    */  
  public StoreCreditStatus credit(StoreCreditInfo pInfo, PaymentStatus pExistingStatus);
  


  //--------------------------------------------------------------------  
  /**
   * This method is invoked with the given store credit info.
   */
  public StoreCreditStatus credit(StoreCreditInfo pInfo);  
  
}

package atg.payment.giftcertificate;

import atg.payment.PaymentStatus;

/**
 * 
 * Processes payments of offers based on a gift certificate.
 */
public interface GiftCertificateProcessor {
  
     /**
      * Every call returns a GiftCertificateStatus. Debit and the two-argument credit take the
      * PaymentStatus from an earlier step, such as the authorize result. ExpireAuthorization and
      * the one-argument credit carry no earlier status at all.
      */
     public static final String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/payment/giftcertificate/GiftCertificateProcessor.java#2 $$Change: 890057 $";
    
  //--------------------------------------------------------------------  
  /**
   * Called to find out if this gift certificate is redeemable
   * and to reserve the cost amount that will be charged against the gift certificate.
   * If successful, returns the GiftCertificateStatus.
   */  
   public GiftCertificateStatus authorize(GiftCertificateInfo pInfo);

  
   /**
    * Expires the authorization for the gift certificate.
    */  
   public GiftCertificateStatus expireAuthorization(GiftCertificateInfo pInfo); 
   
  //--------------------------------------------------------------------  
  /**
   * Debits the gift certificate using the given authorization status.
   */
  public GiftCertificateStatus debit(GiftCertificateInfo pInfo, 
			       PaymentStatus pAuthorizationStatus);

  //--------------------------------------------------------------------  
   /**
    * Credits the gift certificate using the given existing payment status.
    */  
  public GiftCertificateStatus credit(GiftCertificateInfo pInfo, PaymentStatus pExistingStatus);
  


  //--------------------------------------------------------------------  
  /**
   * This method is invoked with the given gift certificate info.
   */
  public GiftCertificateStatus credit(GiftCertificateInfo pInfo);  
  
}

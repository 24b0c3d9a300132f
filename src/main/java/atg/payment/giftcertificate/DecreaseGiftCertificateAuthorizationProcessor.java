package atg.payment.giftcertificate;

import atg.payment.PaymentStatus;

/**
 * Kept apart from GiftCertificateProcessor, so a gift certificate processor need not support
 * lowering an existing reservation.
 */
public interface DecreaseGiftCertificateAuthorizationProcessor {

     public static final String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/payment/giftcertificate/DecreaseGiftCertificateAuthorizationProcessor.java#2 $$Change: 890057 $";
  
    //--------------------------------------------------------------------------
    /**
     * This method decreases the authorization for the gift certificate credit. If successful, it
     * returns the GiftCertificateStatus.
     */  
    GiftCertificateStatus decreaseAuthorization(GiftCertificateInfo pInfo, PaymentStatus pExistingStatus);

}

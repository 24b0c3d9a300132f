package atg.payment.storecredit;

import atg.payment.PaymentStatus;

/**
 * Kept apart from StoreCreditProcessor, so a store credit processor need not support lowering an
 * existing reservation.
 */
public interface DecreaseStoreCreditAuthorizationProcessor {

     public static final String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/payment/storecredit/DecreaseStoreCreditAuthorizationProcessor.java#2 $$Change: 890057 $";
  
   //--------------------------------------------------------------------
   /**
    * This method decreases the authorization for the store credit. If successful, 
    * it returns the StoreCreditStatus.
    */  
   public StoreCreditStatus decreaseAuthorization(StoreCreditInfo pInfo, PaymentStatus pExistingStatus); 


}

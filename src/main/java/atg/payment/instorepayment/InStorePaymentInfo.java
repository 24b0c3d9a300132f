package atg.payment.instorepayment;

import java.io.Serializable;

//--------------------------------------------------
/**
 *
 * InStorePaymentInfo is a way to pass information to the InStorePaymentProcessor.
 * Effectively it makes sure that any state that is required to process
 * an in-store payment is available.  Users can then decorate or subclass
 * GenericInStorePaymentInfo or simply implement InStorePaymentInfo.
 *
 */
public interface InStorePaymentInfo
  extends Serializable
{

     /**
      * Only the amount is required. Implementations that add state must keep it serializable to
      * satisfy the Serializable supertype.
      */
     public static final String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/payment/instorepayment/InStorePaymentInfo.java#2 $$Change: 890057 $";

  //--------------------------------------------------------------------
  /**
   * Returns the amount that will be applied toward the purchase of an order
   */
  public double getAmount();

}

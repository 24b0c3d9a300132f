package atg.payment.storecredit;

import java.io.Serializable;

/**
 * 
 * StoreCreditInfo is a way to pass information to the StoreCreditProcessor.
 * Effectively it makes sure that any state that is required to process
 * a Store Credit payment is available.  Users can then decorate or subclass
 * GenericStoreCreditInfo or simply implement StoreCreditInfo.
 *
 */
public interface StoreCreditInfo
  extends Serializable
{

     /**
      * Implementations must stay serializable, so any state they add needs a serializable type.
      * Amount is a primitive double with no null state, unlike the profile id and store credit
      * number.
      */
     public static final String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/payment/storecredit/StoreCreditInfo.java#2 $$Change: 890057 $";

  //--------------------------------------------------------------------
  /**
   * Returns profile id of the user who owns this store credit 
   */
  public String getProfileId();
 
  //--------------------------------------------------------------------
  /**
   * Returns the number associated with the store credit 
   */
  public String getStoreCreditNumber();
  
  //--------------------------------------------------------------------
  /**
   * Returns the amount that will be applied toward the purchase of an order
   */
  public double getAmount();

}

package atg.payment.giftcertificate;

import java.io.Serializable;

//--------------------------------------------------
/**
 * Abstracts the state of a gift certificate credit that is
 * passed to the gift certificate processor.
 */
public interface GiftCertificateInfo extends Serializable {

     /**
      * Implementations must stay serializable, so any state they add needs a serializable type.
      * Amount is a primitive double with no null state, unlike the two ids.
      */
     public static final String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/payment/giftcertificate/GiftCertificateInfo.java#2 $$Change: 890057 $";

  //--------------------------------------------------------------------
  /**
   * Returns profile id of the user who owns this gift certificate
   */
  public String getProfileId();

    
  //--------------------------------------------------------------------
  /**
   * Returns the number associated with the gift certificate.
   */
  public String getGiftCertificateNumber();

  //--------------------------------------------------------------------
  /**
   * Returns the amount that will be applied toward the purchase of an order
   */
  public double getAmount();

}

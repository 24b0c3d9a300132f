/*
 * Extends the general payment status with one value that gift certificates need: the time at which
 * the amount reserved by an authorization expires.
 */
package atg.payment.giftcertificate;

import atg.payment.PaymentStatus;

import java.util.Date;

public interface GiftCertificateStatus extends PaymentStatus {

     public static final String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/payment/giftcertificate/GiftCertificateStatus.java#2 $$Change: 890057 $";
  
  //--------------------------------------------------------------------
  /**
   * Returns the time when the authorization reservation expires.
   */
  public Date getAuthorizationExpiration();
}

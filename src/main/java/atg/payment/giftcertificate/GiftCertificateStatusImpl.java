/*
 * A gift certificate payment status that adds an authorization expiration time to the values
 * PaymentStatusImpl keeps. The six-argument constructor passes the first five values to the
 * superclass and keeps only the sixth here. The no-argument constructor leaves the expiration null
 * until the setter is called.
 */
package atg.payment.giftcertificate;

import atg.payment.PaymentStatusImpl;

import java.util.Date;

public class GiftCertificateStatusImpl 
  extends PaymentStatusImpl
  implements GiftCertificateStatus {

     public static String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/payment/giftcertificate/GiftCertificateStatusImpl.java#2 $$Change: 890057 $";

  //-------------------------------------------------------
  public GiftCertificateStatusImpl() {
    super();
  }

  //-------------------------------------------------------
  public GiftCertificateStatusImpl(String pTransactionId, 
             		   double pAmount,
		   boolean pTransactionSuccess,
		   String pErrorMessage,
		   Date pTransactionTimestamp,
		   Date pAuthorizationExpiration) {
    super(pTransactionId, pAmount, pTransactionSuccess,
	  pErrorMessage, pTransactionTimestamp);

    // This runs after the field initializers, so the null initializer declared below cannot
    // overwrite the value stored here.
    mAuthorizationExpiration = pAuthorizationExpiration;
  }

  //-------------------------------------------------------
  private Date mAuthorizationExpiration = null;

  /**
   * Returns the time when the authorization reservation expires.
   */
  public Date getAuthorizationExpiration() {
    return mAuthorizationExpiration;
  }

  /**
   * Sets the time when the authorization reservation expires.
   */
  public void setAuthorizationExpiration(Date pAuthorizationExpiration) {
    mAuthorizationExpiration = pAuthorizationExpiration;
  }


}

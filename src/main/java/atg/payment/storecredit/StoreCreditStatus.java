/*
 * Adds the one value store credit needs beyond the general payment status: the time when the
 * reserved authorization amount stops being held.
 */
package atg.payment.storecredit;

import atg.payment.PaymentStatus;

import java.util.Date;

public interface StoreCreditStatus extends PaymentStatus {

     public static final String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/payment/storecredit/StoreCreditStatus.java#2 $$Change: 890057 $";
  
  //--------------------------------------------------------------------
  /**
   * Returns the time when the authorization reservation expires.
   */
  public Date getAuthorizationExpiration();
}

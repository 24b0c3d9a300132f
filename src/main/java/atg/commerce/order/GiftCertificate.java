package atg.commerce.order;

import atg.payment.giftcertificate.GiftCertificateInfo;

//-------------------------------------

/** Represents an order's payment group for gift certificate payments.
 */
public class GiftCertificate
  extends PaymentGroupImpl
  implements GiftCertificateInfo
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/GiftCertificate.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   * Return profile Id
   */
  public String getProfileId() { 
    // The stored value is cast to String, so a non-string value in the repository item fails here
    // with ClassCastException.
    return (String) getPropertyValue(PropertyNameConstants.PROFILEID);
  }

  /**
   * Set profile Id
   */
  public void setProfileId(String pProfileId) {
    setPropertyValue(PropertyNameConstants.PROFILEID, pProfileId); 
  }

  //-------------------------------------
  /**
   * Returns gift certificate number
   */
  public String getGiftCertificateNumber()  { 
    return (String) getPropertyValue(PropertyNameConstants.GIFTCERTIFICATENUMBER);
  }

  /**
   * Sets gift certificate number
   */
  public void setGiftCertificateNumber(String pGiftCertificateNumber) {
    // The value is stored as given, with no whitespace stripping, unlike the credit card number.
    setPropertyValue(PropertyNameConstants.GIFTCERTIFICATENUMBER, pGiftCertificateNumber); 
  }

} // end of GiftCertificate.java

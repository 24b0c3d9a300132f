package atg.payment.giftcertificate;

/**
 * Plain bean filled in before a GiftCertificateProcessor call. Every field it adds must be
 * serializable, because GiftCertificateInfo extends Serializable.
 */
public class GenericGiftCertificateInfo
  implements GiftCertificateInfo {

     public static String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/payment/giftcertificate/GenericGiftCertificateInfo.java#2 $$Change: 890057 $";

  //-------------------------------------------------------
  private String mProfileId = null;

  /**
   * Returns profile id of the profile that has this gift certificate
   */
  public String getProfileId() {
      // Null until setProfileId is called.
      return mProfileId;
  }

  /**
   * Sets profile id of the profile that has this gift certificate
   */
  public void setProfileId(String pProfileId) {
    mProfileId = pProfileId;
  }

    
  //-------------------------------------------------------
  private String mGiftCertificateNumber = null;

  /**
   * Returns the number associated with the gift certificate.
   */
  public String getGiftCertificateNumber() {
    // Null until setGiftCertificateNumber is called; no format is checked.
    return mGiftCertificateNumber;
  }

  /**
   * Sets the number associated with the gift certificate.
   */
  public void setGiftCertificateNumber(String pGiftCertificateNumber) {
    mGiftCertificateNumber = pGiftCertificateNumber;
  }

  //-------------------------------------------------------
  private double mAmount;

  /**
   * Returns the amount to be applied toward the purchase of an order
   */
  public double getAmount() {
    // A primitive double, so it reads 0.0 until set and cannot signal "not given".
    return mAmount;
  }

  /**
   * Sets the amount to be applied toward the purchase of an order
   */
  public void setAmount(double pAmount) {
    mAmount = pAmount;
  }
}

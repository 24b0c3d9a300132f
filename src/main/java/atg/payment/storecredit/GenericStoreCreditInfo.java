package atg.payment.storecredit;

//--------------------------------------------------
/**
 * A generic implementation of StoreCreditInfo that is
 * passed to the store credit processor.
 */
public class GenericStoreCreditInfo
  implements StoreCreditInfo {

     /**
      * Mirrors GenericGiftCertificateInfo, but carries a store credit number instead of a gift
      * certificate number.
      */
     public static String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/payment/storecredit/GenericStoreCreditInfo.java#2 $$Change: 890057 $";

  //-------------------------------------------------------
  private String mProfileId = null;

  /**
   * Returns profile id of the profile that has this store credit. 
   */
  public String getProfileId() {
      // Null until setProfileId is called.
      return mProfileId;
  }

  /**
   * Sets profile id of the profile that has this store credit. 
   */
  public void setProfileId(String pProfileId) {
    mProfileId = pProfileId;
  }

  
  //-------------------------------------------------------
  private String mStoreCreditNumber = null;

  /**
   * Returns the number associated with the store credit. 
   */
  public String getStoreCreditNumber() {
    // Null until setStoreCreditNumber is called; no format is checked.
    return mStoreCreditNumber;
  }

  /**
   * Sets the number associated with the store credit. 
   */
  public void setStoreCreditNumber(String pStoreCreditNumber) {
    mStoreCreditNumber = pStoreCreditNumber;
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

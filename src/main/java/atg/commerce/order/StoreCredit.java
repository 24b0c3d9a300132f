package atg.commerce.order;

import atg.payment.storecredit.StoreCreditInfo;

/**
 * This class implements an payment group using StoreCredit.
 */
public class StoreCredit extends PaymentGroupImpl
  implements StoreCreditInfo
{

  ////////////////////////////////////////
  //
  // Member Variables
  //
  ////////////////////////////////////////

  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/StoreCredit.java#2 $$Change: 890057 $";


  //
  // Getter/Setter Methods
  //

  
  /**
   * @return the profileId property.
   */
  public String getProfileId() {
    // Both properties live in the inherited property store, not in fields of this class. A stored
    // value that is not a String makes this cast throw ClassCastException.
    return (String) getPropertyValue(PropertyNameConstants.PROFILEID);
  }

  /**
   * set the profileId property
   */
  public void setProfileId(String pProfileId) {
    setPropertyValue(PropertyNameConstants.PROFILEID, pProfileId);
  }

  /**
   * @return the StoreCreditNumber property.
   */
  public String getStoreCreditNumber() {
    return (String) getPropertyValue(PropertyNameConstants.STORECREDITNUMBER);
  }

  /**
   * set the StoreCreditNumber property
   */
  public void setStoreCreditNumber(String pStoreCreditNumber) {
    // The value is written every time, with no comparison against the current value.
    setPropertyValue(PropertyNameConstants.STORECREDITNUMBER, pStoreCreditNumber );
  }
      
  
} // end of StoreCredit class

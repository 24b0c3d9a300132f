package atg.payment.avs;

import atg.core.util.Address;

/**
 *  This is the default address verification info implementation which contains properties
 *  shared by all address verification processors.
 */
public class GenericAddressVerificationInfo implements AddressVerificationInfo {

  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/payment/avs/GenericAddressVerificationInfo.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   *  Payment id of payment object used for billing address verification
   */

  private String mPaymentId = null;

  @Override
  public String getPaymentId() {
    return mPaymentId;
  }

  public void setPaymentId(String pPaymentId) {
    mPaymentId = pPaymentId;
  }

  //-------------------------------------
  /**
   *   First address to verify
   */

  private Address mAddress1 = null;

  @Override
  public Address getAddress1() {
    return mAddress1;
  }

  public void setAddress1(Address pAddress1) {
    mAddress1 = pAddress1;
  }

  //-------------------------------------
  /**
   *   Second address to verify
   */

  private Address mAddress2 = null;

  @Override
  public Address getAddress2() {
    return mAddress2;
  }

  public void setAddress2(Address pAddress2) {
    mAddress2 = pAddress2;
  }

  //-------------------------------------
  /**   
   *   Array of address verification items
   */

  private AddressVerificationItem[] mAddressVerificationItems = null;

  @Override
  public AddressVerificationItem[] getAddressVerificationItems() {
    // Returns null until setAddressVerificationItems is called.
    return mAddressVerificationItems;
  }

  public void setAddressVerificationItems(AddressVerificationItem[] pAddressVerificationItems) {
    // The array is kept by reference, so the caller's later changes to its elements show through
    // both getters.
    mAddressVerificationItems = pAddressVerificationItems;
  }

  @Override
  public AddressVerificationItem getAddressVerificationItem(int pIndex) {
    // Throws NullPointerException when no items were set, and ArrayIndexOutOfBoundsException for
    // an index outside 0 to length-1.
    return mAddressVerificationItems[pIndex];
  }

} // GenericAddressVerificationInfo

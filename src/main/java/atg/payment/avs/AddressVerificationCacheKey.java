package atg.payment.avs;

import atg.core.util.Address;

//-------------------------------------
/**
 *   Each AddressVerificationStatus stored in the cache of the AVSProcessor is indexed 
 *   by a address verification cache key which identifies the address, city, state, postal code, or
 *   partial address, postal code for which verification can be bypassed.
 */
public class AddressVerificationCacheKey {
  /**
   *   Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/payment/avs/AddressVerificationCacheKey.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  // properties
  //---------------------------------------------------------------------------

  //-------------------------------------
  /**
   *   The address 
   */

  private String mAddress;
  
  /**  The city */
  private String mCity;

  /**  The state */
  private String mState;
  
  /**  The postal code */
  private String mPostalCode;

  /** The country */
  private String mCountry;  

  //-------------------------------------
  /**
   *   Returns the address
   */

  public String getAddress() {
    return mAddress;
  }

  /**
   *   Returns the city
   */
  public String getCity() {
    return mCity;
  }

  /**
   *   Returns the state
   */
  public String getState() {
    return mState;
  }

  /**
   *   Returns the postal code
   */
  public String getPostalCode() {
    return mPostalCode;
  }

  /**
   *   Returns the country
   */
  public String getCountry() {
    return mCountry;
  }  

  //-------------------------------------
  /**
   *   Constructs a new instance with the specified address,
   *   city, state and postal code
   */
  public AddressVerificationCacheKey(Address pAddress) {
    // Only address line 1 is taken from the Address, so two addresses that differ only in other
    // lines give equal keys. pAddress must not be null.
    mAddress = pAddress.getAddress1();
    mPostalCode = pAddress.getPostalCode();
    mCity = pAddress.getCity();
    mState = pAddress.getState();
    mCountry = pAddress.getCountry();
  }

  /**
   * Note the parameter order: postal code comes second, before city and state.
   */
  public AddressVerificationCacheKey(String pAddress,
                                     String pPostalCode,
                                     String pCity,
                                     String pState,
                                     String pCountry) 
  {
    mAddress = pAddress;
    mPostalCode = pPostalCode;
    mCity = pCity;
    mState = pState;
    mCountry = pCountry;
  }

  /**
   *   Returns the hashCode for this object
   */

  @Override
  public int hashCode() {
    // Each non-null field's hash is weighted by 1, 10, 100, 1000 and 10000 and then summed, and a
    // null field adds 0. For example, address hash 5 and postal hash 2 with all other fields null
    // give 5 + 2*10 = 25. Overflow wraps silently.
    int code = 0;

    if (this.getAddress() != null ) {
      code = code + this.getAddress().hashCode();
    }
    if (this.getPostalCode() != null) {
      code = code + this.getPostalCode().hashCode() * 10;
    }
    if (this.getCity() != null) {
      code = code + this.getCity().hashCode() *100;
    }
    
    if (this.getState() != null) {
      code = code + this.getState().hashCode() *1000;
    }

    if (this.getCountry() != null) {
      code = code + this.getCountry().hashCode() * 10000 ;
    }
    
    return code;
  } // hashCode

  /**
   *   Returns true if the object has the same set of
   *   properties as the current object
   */

  @Override
  public boolean equals(Object pObject) {
    // Keys are equal when all five fields match, with null equal only to null. These are the same
    // fields hashCode uses, so both methods must change together. String.equals is case-sensitive,
    // so "Main St" and "main st" give different keys.
    if (pObject == this) {
      return true;
    }

    if (!(pObject instanceof AddressVerificationCacheKey)) {
      return false;
    } else {
      AddressVerificationCacheKey key = (AddressVerificationCacheKey) pObject;
      // The fields are checked in a different order than in hashCode, but the result does not
      // depend on the order.
      if (this.getAddress() != null) {
        if (!this.getAddress().equals(key.getAddress()))
          return false;
      } else {
        if (this.getAddress() == null && key.getAddress() != null)
          return false;
      }
      if (this.getPostalCode() != null) {
        if (!this.getPostalCode().equals(key.getPostalCode()))
          return false;
      } else {
        if (this.getPostalCode() == null && key.getPostalCode() != null)
          return false;
      }
      if ( this.getCity() != null) {
        if (!this.getCity().equals(key.getCity()))
          return false;
      } else {
        if  (this.getCity() == null && key.getCity() != null)
          return false;
      }
      if ( this.getCountry() != null) {
        if (!this.getCountry().equals(key.getCountry()))
          return false;
      } else {
        if  (this.getCountry() == null && key.getCountry() != null)
          return false;
      }
      if ( this.getState() != null) {
        if (!this.getState().equals(key.getState()))
          return false;
      } else {
        if  (this.getState() == null && key.getState() != null)
          return false;
      }


      return true;
    }
  } // equals

  /**
   *   Returns a stringified representation of the object
   */
  
  @Override
  public String toString() {
    // Country is printed before state here, unlike the constructor order.
    return  "[ " + 
      this.getAddress() + ", " +
      this.getPostalCode() + ", " +
      this.getCity() + ", " +
      this.getCountry() + ", " +      
      this.getState() + " ]";
  } // toString

} // AddressVerificationCacheKey

// Stand-in for the platform class that the module runs in: a postal address whose observers
// hear of each change.
package atg.core.util;

/**
 * A postal address. Each setter tells the observers the name of the changed property.
 */
public class Address extends java.util.Observable implements java.io.Serializable {

  String mPrefix;
  String mFirstName;
  String mMiddleName;
  String mLastName;
  String mSuffix;
  String mJobTitle;
  String mAddress1;
  String mAddress2;
  String mAddress3;
  String mCity;
  String mCounty;
  String mState;
  String mPostalCode;
  String mCountry;

  /**
   * Returns the prefix.
   */
  public String getPrefix() {
    return mPrefix;
  }

  /**
   * Sets the prefix and tells the observers.
   */
  public void setPrefix(String pPrefix) {
    mPrefix = pPrefix;
    changed("prefix");
  }

  /**
   * Returns the firstName.
   */
  public String getFirstName() {
    return mFirstName;
  }

  /**
   * Sets the firstName and tells the observers.
   */
  public void setFirstName(String pFirstName) {
    mFirstName = pFirstName;
    changed("firstName");
  }

  /**
   * Returns the middleName.
   */
  public String getMiddleName() {
    return mMiddleName;
  }

  /**
   * Sets the middleName and tells the observers.
   */
  public void setMiddleName(String pMiddleName) {
    mMiddleName = pMiddleName;
    changed("middleName");
  }

  /**
   * Returns the lastName.
   */
  public String getLastName() {
    return mLastName;
  }

  /**
   * Sets the lastName and tells the observers.
   */
  public void setLastName(String pLastName) {
    mLastName = pLastName;
    changed("lastName");
  }

  /**
   * Returns the suffix.
   */
  public String getSuffix() {
    return mSuffix;
  }

  /**
   * Sets the suffix and tells the observers.
   */
  public void setSuffix(String pSuffix) {
    mSuffix = pSuffix;
    changed("suffix");
  }

  /**
   * Returns the jobTitle.
   */
  public String getJobTitle() {
    return mJobTitle;
  }

  /**
   * Sets the jobTitle and tells the observers.
   */
  public void setJobTitle(String pJobTitle) {
    mJobTitle = pJobTitle;
    changed("jobTitle");
  }

  /**
   * Returns the address1.
   */
  public String getAddress1() {
    return mAddress1;
  }

  /**
   * Sets the address1 and tells the observers.
   */
  public void setAddress1(String pAddress1) {
    mAddress1 = pAddress1;
    changed("address1");
  }

  /**
   * Returns the address2.
   */
  public String getAddress2() {
    return mAddress2;
  }

  /**
   * Sets the address2 and tells the observers.
   */
  public void setAddress2(String pAddress2) {
    mAddress2 = pAddress2;
    changed("address2");
  }

  /**
   * Returns the address3.
   */
  public String getAddress3() {
    return mAddress3;
  }

  /**
   * Sets the address3 and tells the observers.
   */
  public void setAddress3(String pAddress3) {
    mAddress3 = pAddress3;
    changed("address3");
  }

  /**
   * Returns the city.
   */
  public String getCity() {
    return mCity;
  }

  /**
   * Sets the city and tells the observers.
   */
  public void setCity(String pCity) {
    mCity = pCity;
    changed("city");
  }

  /**
   * Returns the county.
   */
  public String getCounty() {
    return mCounty;
  }

  /**
   * Sets the county and tells the observers.
   */
  public void setCounty(String pCounty) {
    mCounty = pCounty;
    changed("county");
  }

  /**
   * Returns the state.
   */
  public String getState() {
    return mState;
  }

  /**
   * Sets the state and tells the observers.
   */
  public void setState(String pState) {
    mState = pState;
    changed("state");
  }

  /**
   * Returns the postalCode.
   */
  public String getPostalCode() {
    return mPostalCode;
  }

  /**
   * Sets the postalCode and tells the observers.
   */
  public void setPostalCode(String pPostalCode) {
    mPostalCode = pPostalCode;
    changed("postalCode");
  }

  /**
   * Returns the country.
   */
  public String getCountry() {
    return mCountry;
  }

  /**
   * Sets the country and tells the observers.
   */
  public void setCountry(String pCountry) {
    mCountry = pCountry;
    changed("country");
  }

  /**
   * Tells the observers that the named property changed.
   */
  protected void changed(String pPropertyName) {
    setChanged();
    notifyObservers(pPropertyName);
  }

  public String toString() {
    return getFirstName() + " " + getLastName() + ", " + getAddress1() + ", " + getCity() + ", " +
      getState() + " " + getPostalCode() + ", " + getCountry();
  }
}

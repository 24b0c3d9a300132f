// Stand-in for the platform class that the module runs in: an address with phone, fax and
// e-mail.
package atg.core.util;

/**
 * An address with phone, fax and e-mail.
 */
public class ContactInfo extends Address {

  String mCompanyName;
  String mPhoneNumber;
  String mFaxNumber;
  String mEmail;

  /**
   * Returns the companyName.
   */
  public String getCompanyName() {
    return mCompanyName;
  }

  /**
   * Sets the companyName and tells the observers.
   */
  public void setCompanyName(String pCompanyName) {
    mCompanyName = pCompanyName;
    changed("companyName");
  }

  /**
   * Returns the phoneNumber.
   */
  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  /**
   * Sets the phoneNumber and tells the observers.
   */
  public void setPhoneNumber(String pPhoneNumber) {
    mPhoneNumber = pPhoneNumber;
    changed("phoneNumber");
  }

  /**
   * Returns the faxNumber.
   */
  public String getFaxNumber() {
    return mFaxNumber;
  }

  /**
   * Sets the faxNumber and tells the observers.
   */
  public void setFaxNumber(String pFaxNumber) {
    mFaxNumber = pFaxNumber;
    changed("faxNumber");
  }

  /**
   * Returns the email.
   */
  public String getEmail() {
    return mEmail;
  }

  /**
   * Sets the email and tells the observers.
   */
  public void setEmail(String pEmail) {
    mEmail = pEmail;
    changed("email");
  }

}

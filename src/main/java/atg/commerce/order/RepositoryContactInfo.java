package atg.commerce.order;

import atg.core.util.ContactInfo;
import atg.nucleus.logging.ApplicationLogging;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;

/**
 * MutableRepositoryItem based implementation of ContactInfo interface.
 *
 * @see atg.core.util.ContactInfo
 */
public class RepositoryContactInfo extends ContactInfo {

  /**
   * Getters and setters read and write the backing item directly; nothing is cached here, so every
   * value reflects the item's current state.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/RepositoryContactInfo.java#3 $$Change: 890057 $";

  //-------------------------------------
  /**
   * The repository item corresponding to this ContactInfo
   */
  protected MutableRepositoryItem mRepositoryItem = null;

  /**
   * Constructs a RepositoryContactInfo.
   */
  public RepositoryContactInfo() {
  }

  /**
   * Constructs a RepositoryContactInfo with the passed-in repository item.
   * @param pRepositoryItem a <code>MutableRepositoryItem</code>.
   */
  public RepositoryContactInfo(MutableRepositoryItem pRepositoryItem) {
    super();
    // The no-argument constructor leaves the item null, so every accessor throws
    // NullPointerException until setRepositoryItem is called.
    mRepositoryItem = pRepositoryItem;
  }

  /**
   * Sets the repository item corresponding to this ContactInfo.
   */
  public void setRepositoryItem(MutableRepositoryItem pRepItem) {
    // Replaces the backing item outright; no values are carried over from the previous item.
    mRepositoryItem = pRepItem;
  }

  /**
   * @return the repository item corresponding to this ContactInfo.
   */
  public MutableRepositoryItem getRepositoryItem() {
    return mRepositoryItem;
  }


  /**
   * @return the prefix corresponding to this ContactInfo.
   */
  public String getPrefix() {
    // The cast requires the property to hold a String; any other type throws ClassCastException.
    return (String) mRepositoryItem.getPropertyValue(PropertyNameConstants.PREFIX);
  }

  /**
   * Sets the prefix corresponding to this ContactInfo.
   * @param pPrefix a <code>String</code>.
   */
  public void setPrefix(String pPrefix){
    // Writes straight to the item; whether the change is stored depends on the repository behind
    // it.
    mRepositoryItem.setPropertyValue(PropertyNameConstants.PREFIX, pPrefix);
  }


  //-------------------------------------
  // property: FirstName
  /**
   * @return the first name corresponding to this ContactInfo.
   */
  public String getFirstName() {
    return (String) mRepositoryItem.getPropertyValue(PropertyNameConstants.FIRSTNAME);
  }

  /**
   * Sets the first name corresponding to this ContactInfo.
   * @param pFirstName a <code>String</code>.
   */
  public void setFirstName(String pFirstName){
    mRepositoryItem.setPropertyValue(PropertyNameConstants.FIRSTNAME, pFirstName);
  }


  //-------------------------------------
  // property: MiddleName

  /**
   * @return the middle name corresponding to this ContactInfo.
   */
  public String getMiddleName() {
    return (String) mRepositoryItem.getPropertyValue(PropertyNameConstants.MIDDLENAME);
  }

  /**
   * Sets the middle name corresponding to this ContactInfo.
   * @param pMiddleName a <code>String</code>.
   */
  public void setMiddleName(String pMiddleName){
    mRepositoryItem.setPropertyValue(PropertyNameConstants.MIDDLENAME, pMiddleName);
  }

  //-------------------------------------
  // property: LastName
  /**
   * @return the last name corresponding to this ContactInfo.
   */
  public String getLastName() {
    return (String) mRepositoryItem.getPropertyValue(PropertyNameConstants.LASTNAME);
  }

  /**
   * Sets the last name corresponding to this ContactInfo.
   * @param pLastName a <code>String</code>.
   */
  public void setLastName(String pLastName){
    mRepositoryItem.setPropertyValue(PropertyNameConstants.LASTNAME, pLastName);
  }

  /**
   * @return the suffix corresponding to this ContactInfo.
   */
  public String getSuffix() {
    return (String) mRepositoryItem.getPropertyValue(PropertyNameConstants.SUFFIX);
  }

  /**
   * Sets the suffix corresponding to this ContactInfo.
   * @param pSuffix a <code>String</code>.
   */
  public void setSuffix(String pSuffix){
    mRepositoryItem.setPropertyValue(PropertyNameConstants.SUFFIX, pSuffix);
  }

  /**
   * @return the job title corresponding to this ContactInfo.
   */
  public String getJobTitle() {
    return (String) mRepositoryItem.getPropertyValue(PropertyNameConstants.JOBTITLE);
  }

  /**
   * Sets the job title corresponding to this ContactInfo.
   * @param pJobTitle a <code>String</code>.
   */
  public void setJobTitle(String pJobTitle){
    mRepositoryItem.setPropertyValue(PropertyNameConstants.JOBTITLE, pJobTitle);
  }

  /**
   * @return the company name corresponding to this ContactInfo.
   */
  public String getCompanyName() {
    return (String) mRepositoryItem.getPropertyValue(PropertyNameConstants.COMPANYNAME);
  }

  /**
   * Sets the company name corresponding to this ContactInfo.
   * @param pCompanyName a <code>String</code>.
   */
  public void setCompanyName(String pCompanyName){
    mRepositoryItem.setPropertyValue(PropertyNameConstants.COMPANYNAME, pCompanyName);
  }


  //------------------------------------------------------------
  // Address properties
  //------------------------------------------------------------
  // property: Address1
  /**
   * @return the first address line corresponding to this ContactInfo.
   */
  public String getAddress1() {
    return (String) mRepositoryItem.getPropertyValue(PropertyNameConstants.ADDRESS1);
  }

  /**
   * Sets the first address line corresponding to this ContactInfo.
   * @param pAddress1 a <code>String</code>.
   */
  public void setAddress1(String pAddress1){
    mRepositoryItem.setPropertyValue(PropertyNameConstants.ADDRESS1, pAddress1);
  }

  //-------------------------------------
  // property: Address2
  /**
   * @return the second address line corresponding to this ContactInfo.
   */
  public String getAddress2() {
    return (String) mRepositoryItem.getPropertyValue(PropertyNameConstants.ADDRESS2);
  }

  /**
   * Sets the second address line corresponding to this ContactInfo.
   * @param pAddress2 a <code>String</code>.
   */
  public void setAddress2(String pAddress2){
    mRepositoryItem.setPropertyValue(PropertyNameConstants.ADDRESS2, pAddress2);
  }

  //-------------------------------------
  // property: Address3
  /**
   * @return the third address line corresponding to this ContactInfo.
   */
  public String getAddress3() {
    return (String) mRepositoryItem.getPropertyValue(PropertyNameConstants.ADDRESS3);
  }

  /**
   * Sets the third address line corresponding to this ContactInfo.
   * @param pAddress3 a <code>String</code>.
   */
  public void setAddress3(String pAddress3){
    mRepositoryItem.setPropertyValue(PropertyNameConstants.ADDRESS3, pAddress3);
  }

  //-------------------------------------
  // property: City
  /**
   * @return the city corresponding to this ContactInfo.
   */
  public String getCity() {
    return (String) mRepositoryItem.getPropertyValue(PropertyNameConstants.CITY);
  }

  /**
   * Sets the city corresponding to this ContactInfo.
   * @param pCity a <code>String</code>.
   */
  public void setCity(String pCity){
    mRepositoryItem.setPropertyValue(PropertyNameConstants.CITY, pCity);
  }

  //-------------------------------------
  // property: State
  /**
   * Returns the state corresponding to this ContactInfo.
   */
  public String getState() {
    // safe for older item descriptors to not have 'state' property
    try
    {
      // Returns null when the item descriptor has no state property, rather than asking the item
      // for a property it lacks.
      if(!mRepositoryItem.getItemDescriptor().hasProperty(PropertyNameConstants.STATEADDRESS))
        return null;
    }
    catch (RepositoryException re)
    {
       // A RepositoryException is only logged, and only if the repository supports
       // ApplicationLogging; either way the method falls through and reads the property.
       if (mRepositoryItem.getRepository() instanceof ApplicationLogging)
       {
          ApplicationLogging log = (ApplicationLogging) mRepositoryItem.getRepository();
          if (log.isLoggingError())
          {
             log.logError(re);
          }
       }
    }
    // Reached when the descriptor has the property or when the check itself failed.
    return (String) mRepositoryItem.getPropertyValue(PropertyNameConstants.STATEADDRESS);
  }

  /**
   * Sets the state corresponding to this ContactInfo.
   * @param pState a <code>String</code>.
   */
  public void setState(String pState){
    // Unlike getState, this does not check whether the descriptor has the property.
    mRepositoryItem.setPropertyValue(PropertyNameConstants.STATEADDRESS, pState);
  }

  //-------------------------------------
  // property: PostalCode
  /**
   * @return the postal code corresponding to this ContactInfo.
   */
  public String getPostalCode() {
    return (String) mRepositoryItem.getPropertyValue(PropertyNameConstants.POSTALCODE);
  }

  /**
   * Sets the postal code corresponding to this ContactInfo.
   * @param pPostalCode a <code>String</code>.
   */
  public void setPostalCode(String pPostalCode){
    mRepositoryItem.setPropertyValue(PropertyNameConstants.POSTALCODE, pPostalCode);
  }

  //-------------------------------------
  // property: County
  /**
   * @return the county corresponding to this ContactInfo.
   */
  public String getCounty() {
    return (String) mRepositoryItem.getPropertyValue(PropertyNameConstants.COUNTY);
  }

  /**
   * Sets the county corresponding to this ContactInfo.
   * @param pCounty a <code>String</code>.
   */
  public void setCounty(String pCounty){
    mRepositoryItem.setPropertyValue(PropertyNameConstants.COUNTY, pCounty);
  }

  //-------------------------------------
  // property: Country
  /**
   * @return the country corresponding to this ContactInfo.
   */
  public String getCountry() {
    return (String) mRepositoryItem.getPropertyValue(PropertyNameConstants.COUNTRY);
  }

  /**
   * Sets the country corresponding to this ContactInfo.
   * @param pCountry a <code>String</code>.
   */
  public void setCountry(String pCountry){
    mRepositoryItem.setPropertyValue(PropertyNameConstants.COUNTRY, pCountry);
  }



  //------------------------------------------------------------
  // Phone and Fax
  //------------------------------------------------------------

  // property: PhoneNumber
  /**
   * @return the phone number corresponding to this contact info.
   */
  public String getPhoneNumber() {
    return (String) mRepositoryItem.getPropertyValue(PropertyNameConstants.PHONENUMBER);
  }

  /**
   * Sets the phone number corresponding to this ContactInfo.
   * @param pPhoneNumber a <code>String</code>.
   */
  public void setPhoneNumber(String pPhoneNumber){
    mRepositoryItem.setPropertyValue(PropertyNameConstants.PHONENUMBER, pPhoneNumber);
  }


  //-------------------------------------
  // property: FaxNumber
  /**
   * @return the fax number corresponding to this contact info.
   */
  public String getFaxNumber() {
    return (String) mRepositoryItem.getPropertyValue(PropertyNameConstants.FAXNUMBER);
  }

  /**
   * Sets the fax number corresponding to this ContactInfo.
   * @param pFaxNumber a <code>String</code>.
   */
  public void setFaxNumber(String pFaxNumber){
    mRepositoryItem.setPropertyValue(PropertyNameConstants.FAXNUMBER, pFaxNumber);
  }

  //-------------------------------------
  // property: Email
  /**
   * @return the e-mail address corresponding to this contact info.
   */
  public String getEmail() {
    return (String) mRepositoryItem.getPropertyValue(PropertyNameConstants.EMAIL);
  }

  /**
   * Sets the email address corresponding to this ContactInfo.
   * @param pEmail a <code>String</code>.
   */
  public void setEmail(String pEmail){
    mRepositoryItem.setPropertyValue(PropertyNameConstants.EMAIL, pEmail);
  }

}

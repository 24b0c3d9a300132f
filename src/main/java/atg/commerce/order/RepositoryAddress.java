package atg.commerce.order;

import atg.core.util.Address;
import atg.repository.MutableRepositoryItem;

/**
 * This is a class for physical addresses specified by repository item properties.
 * Being a subclass of Address, this class implements all of the methods called
 * for by the Address interface. Commerce objects which contain an address use this
 * class.
 *
 * @beaninfo
 *    description: This component maintains address information for
 *                 shipping destinations and billing value. It also stores
 *                 other optional contact information.
 *
 * @see atg.core.util.Address
 */

public class RepositoryAddress extends Address
{
  //-------------------------------------
  // class version string
  //-------------------------------------
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/RepositoryAddress.java#2 $$Change: 890057 $";


  //-------------------------------------
  // member variables
  //-------------------------------------
  /** The repository item which stores the properties for this address */
  protected MutableRepositoryItem mRepositoryItem = null;
   
  /**
   * Switches the backing item. Later reads and writes go to the new item, and no property values
   * are moved from the old one.
   */
  public void setRepositoryItem(MutableRepositoryItem pRepItem){
    mRepositoryItem=pRepItem;

  }
  
  /**
   * May return null when the no-argument constructor was used and no item has been set.
   */
  public MutableRepositoryItem getRepositoryItem(){
    return mRepositoryItem;
  }

  /**
   * This constructs an Address without initializing the instance variables.  
   **/
  public RepositoryAddress ()
  { 
  }
 

  /**
   * Unlike the relationship container, a null item is accepted here. Property access then throws
   * NullPointerException until setRepositoryItem supplies one.
   */
  public RepositoryAddress(MutableRepositoryItem pRepositoryItem)
  {
    mRepositoryItem = pRepositoryItem;
   
  }

 

  //-------------------------------------
  // Property: prefix
  //-------------------------------------

  /**
   * Returns the prefix.
   */
  public String getPrefix ()
  {
    // This class stores no address values of its own. Every getter reads from the repository item,
    // and the value is cast to String, so a non-String value under the property raises
    // ClassCastException.
    String s = (String)mRepositoryItem.getPropertyValue(PropertyNameConstants.PREFIX);
    return s;
  }


  /**
   * Sets the prefix.
   */
  public void setPrefix (String pPrefix)
  {
   
    // Every setter writes straight to the repository item, null included, so changes are visible
    // to anything else holding that item.
    mRepositoryItem.setPropertyValue(PropertyNameConstants.PREFIX, pPrefix);
  }


  //-------------------------------------
  // Property: firstName
  //-------------------------------------

  /**
   * Returns the first name.
   */
  public String getFirstName ()
  {
    String s = (String)mRepositoryItem.getPropertyValue(PropertyNameConstants.FIRSTNAME);
    return s;
  }


  /**
   * Sets the first name.
   */
  public void setFirstName (String pFirstName)
  {
   
    mRepositoryItem.setPropertyValue(PropertyNameConstants.FIRSTNAME, pFirstName);
  }


  //-------------------------------------
  // Property: middleName
  //-------------------------------------

  /**
   * Returns the middle name.
   */
  public String getMiddleName ()
  {
    String s = (String)mRepositoryItem.getPropertyValue(PropertyNameConstants.MIDDLENAME);
    return s;
  }


  /**
   * Sets the middle name.
   */
  public void setMiddleName (String pMiddleName)
  {
    
    mRepositoryItem.setPropertyValue(PropertyNameConstants.MIDDLENAME, pMiddleName);
  }


  //-------------------------------------
  // Property: lastName
  //-------------------------------------

  /**
   * Returns the last name.
   */
  public String getLastName ()
  {
    String s = (String)mRepositoryItem.getPropertyValue(PropertyNameConstants.LASTNAME);
    return s;
  }


  /**
   * Sets the last name.
   */
  public void setLastName (String pLastName)
  {
   
    mRepositoryItem.setPropertyValue(PropertyNameConstants.LASTNAME, pLastName);
  }


  //-------------------------------------
  // Property: suffix
  //-------------------------------------

  /**
   * Returns the suffix.
   */
  public String getSuffix ()
  {
    String s = (String)mRepositoryItem.getPropertyValue(PropertyNameConstants.SUFFIX);
    return s;
  }


  /**
   * Sets the suffix.
   */
  public void setSuffix (String pSuffix)
  {
    
    mRepositoryItem.setPropertyValue(PropertyNameConstants.SUFFIX, pSuffix);
  }


  //-------------------------------------
  // Property: jobTitle
  //-------------------------------------

  /**
   * Returns the jobTitle.
   */
  public String getJobTitle ()
  {
    String s = (String)mRepositoryItem.getPropertyValue(PropertyNameConstants.JOBTITLE);
    return s;
  }


  /**
   * Sets the jobTitle.
   */
  public void setJobTitle (String pJobTitle)
  {
    mRepositoryItem.setPropertyValue(PropertyNameConstants.JOBTITLE, pJobTitle);
  }


  //-------------------------------------
  // Property: address1
  //-------------------------------------

  /**
   * Returns the first address property.
   */
  public String getAddress1 ()
  {
    String s = (String)mRepositoryItem.getPropertyValue(PropertyNameConstants.ADDRESS1);
    return s;
  }


  /**
   * Sets the first address property.
   */
  public void setAddress1 (String pAddress1)
  {
    
    mRepositoryItem.setPropertyValue(PropertyNameConstants.ADDRESS1, pAddress1);
  }


  //-------------------------------------
  // Property: address2
  //-------------------------------------

  /**
   * Returns the second address property.
   */
  public String getAddress2 ()
  {
    String s = (String)mRepositoryItem.getPropertyValue(PropertyNameConstants.ADDRESS2);
    return s;
  }


  /**
   * Sets the second address property.
   */
  public void setAddress2 (String pAddress2)
  {
    
    mRepositoryItem.setPropertyValue(PropertyNameConstants.ADDRESS2, pAddress2);
  }


  //-------------------------------------
  // Property: address3
  //-------------------------------------

  /**
   * Returns the third address property.
   */
  public String getAddress3 ()
  {
    String s = (String)mRepositoryItem.getPropertyValue(PropertyNameConstants.ADDRESS3);
    return s;
  }


  /**
   * Sets the third address property.
   */
  public void setAddress3 (String pAddress3)
  {
    
    mRepositoryItem.setPropertyValue(PropertyNameConstants.ADDRESS3, pAddress3);
  }


  //-------------------------------------
  // Property: city
  //-------------------------------------

  /**
   * Returns the city.
   */
  public String getCity ()
  {
    String s = (String)mRepositoryItem.getPropertyValue(PropertyNameConstants.CITY);
    return s;
  }


  /**
   * Sets the city.
   */
  public void setCity (String pCity)
  {
    
    mRepositoryItem.setPropertyValue(PropertyNameConstants.CITY, pCity);
  }


  //-------------------------------------
  // Property: county
  //-------------------------------------

  /**
   * Returns the county.
   */
  public String getCounty ()
  {
    String s = (String)mRepositoryItem.getPropertyValue(PropertyNameConstants.COUNTY);
    return s;
  }


  /**
   * Sets the county.
   */
  public void setCounty (String pCounty)
  {
    
    mRepositoryItem.setPropertyValue(PropertyNameConstants.COUNTY, pCounty);
  }


  //-------------------------------------
  // Property: state
  //-------------------------------------

  /**
   * Returns the state.
   */
  public String getState ()
  {
    // The state is stored under STATEADDRESS rather than a property constant named STATE.
    String s = (String)mRepositoryItem.getPropertyValue(PropertyNameConstants.STATEADDRESS);
    return s;
  }


  /**
   * Sets the state.
   */
  public void setState (String pState)
  {
    
    // Written under the same STATEADDRESS property that getState reads.
    mRepositoryItem.setPropertyValue(PropertyNameConstants.STATEADDRESS, pState);
  }


  //-------------------------------------
  // Property: postalCode
  //-------------------------------------

  /**
   * Returns the postalCode.
   */
  public String getPostalCode ()
  {
    String s = (String)mRepositoryItem.getPropertyValue(PropertyNameConstants.POSTALCODE);
    return s;
  }


  /**
   * Sets the postalCode.
   */
  public void setPostalCode (String pPostalCode)
  {
    
    mRepositoryItem.setPropertyValue(PropertyNameConstants.POSTALCODE, pPostalCode);
  }


  //-------------------------------------
  // Property: country
  //-------------------------------------

  /**
   * Returns the country.
   */
  public String getCountry ()
  {
    String s = (String)mRepositoryItem.getPropertyValue(PropertyNameConstants.COUNTRY);
    return s;
  }


  /**
   * Sets the country.
   */
  public void setCountry (String pCountry)
  {
   
    mRepositoryItem.setPropertyValue(PropertyNameConstants.COUNTRY, pCountry);
  }

 
}

package atg.commerce.order;

import atg.commerce.CommerceException;

import java.util.ArrayList;
import java.util.List;

//-------------------------------------
// Represents an e-shipping group
//-------------------------------------

public class ElectronicShippingGroup
  extends ShippingGroupImpl
  implements EmailAddressContainer, ShippingGroupPropertyContainer
{    
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/ElectronicShippingGroup.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   * Returns the email address.
   */
  public String getEmailAddress() { 
    return (String) getPropertyValue(PropertyNameConstants.EMAILADDRESS);
  }

  /**
   * Sets the email address.
   */
  public void setEmailAddress(String pEmailAddress) { 
    setPropertyValue(PropertyNameConstants.EMAILADDRESS, pEmailAddress);
  }
 
  //---------------------------------------------
  // This a list of property names that exist in this shipping group type only,
  // and no others.  This list is used to copy these same properties from
  // one instance of this shipping group type to another.
  private List<String> mPropertyContainerPropertyNames;

  /** Return a list of property names
   */
  public List<String> getPropertyContainerPropertyNames() {

    // The list is built on first use. The live list is returned, so names a caller adds persist
    // until it is rebuilt.
    if (mPropertyContainerPropertyNames == null) {
      initializePropertyContainerPropertyNames();
    }
    
    return mPropertyContainerPropertyNames;
  }

  /** Initializes the property name list
   */
  public List<String> initializePropertyContainerPropertyNames() {
    
    // This always replaces the list, so calling it again discards anything added to the previous
    // one.
    mPropertyContainerPropertyNames = new ArrayList<String>();

    // add property names
    mPropertyContainerPropertyNames.add("emailAddress");
 
    return mPropertyContainerPropertyNames;
  }

  /** Copies all properties unique to this type of ShippingGroupPropertyContainer implementation
    * from one instance to another;
    *
    */
  public void copyProperties(ShippingGroupPropertyContainer pSrcShippingGroupPropertyContainer)
    throws CommerceException
  {
    // A source of any other type is ignored silently. Nothing is copied and nothing is thrown.
    if (pSrcShippingGroupPropertyContainer instanceof ElectronicShippingGroup) {
            
      copyProperties((ShippingGroup)pSrcShippingGroupPropertyContainer, getPropertyContainerPropertyNames());
    }

  } // end of method copy

  /** Checks all properties unique to this type of ShippingGroupPropertyContainer implementation
    * to see if they are all empty
    *
    */
  public boolean arePropertiesEmpty()
    throws CommerceException
  {
    return arePropertiesEmpty(getPropertyContainerPropertyNames());
  }
    
  /** Checks all properties unique to this type of ShippingGroupPropertyContainer implementation
    * to see if any have matching equal properties in another instance
    *
    */
  public boolean doPropertiesMatch(ShippingGroupPropertyContainer pShippingGroupPropertyContainer)
    throws CommerceException
  {
    // A container of another type never matches, even if it also carries an email address.
    if (pShippingGroupPropertyContainer instanceof ElectronicShippingGroup) {    

      return doPropertiesMatch((ShippingGroup)pShippingGroupPropertyContainer, 
                                 getPropertyContainerPropertyNames() );
    }
    else {
      return false;
    }
  }  
} // end of ElectronicShippingGroup.java

package atg.commerce.order;

//-------------------------------------
/**
 * Simple interface used to qualify ShippingGroups which have email addresses 
 * 
 */
//-------------------------------------

public interface EmailAddressContainer
{
  /**The version of this file*/
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/EmailAddressContainer.java#2 $$Change: 890057 $";

  /**Set the email address
   */
  public void setEmailAddress(String pEmail);

  /**Get the email address.
   */
  public String getEmailAddress();
  
} // end of EmailAddressContainer.java

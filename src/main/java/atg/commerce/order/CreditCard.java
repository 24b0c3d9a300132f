package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.core.util.Address;
import atg.core.util.StringUtils;
import atg.payment.creditcard.CreditCardInfo;

//-------------------------------------

/** Represents an order's payment group for credit card payments.  The card data
 *  is kept in the underlying repository item; the billing address and the card
 *  verification number are held in memory.
 */
public class CreditCard
  extends PaymentGroupImpl
  implements CreditCardInfo, PaymentAddressContainer
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CreditCard.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   * Returns credit card number
   */
  public String getCreditCardNumber()  { 
    return (String) getPropertyValue(PropertyNameConstants.CREDITCARDNUMBER);
  }

  /**
   * Sets credit card number
   */
  public void setCreditCardNumber(String pCreditCardNumber) {
    // Whitespace is stripped before storing, so "1234 5678" is stored as "12345678". Null is
    // stored as is, without reaching removeWhiteSpace.
    setPropertyValue(PropertyNameConstants.CREDITCARDNUMBER, 
                     (pCreditCardNumber == null) ? pCreditCardNumber : StringUtils.removeWhiteSpace(pCreditCardNumber));
  }

  //-------------------------------------
  /**
   * Returns credit card type
   */
  public String getCreditCardType()  { 
    return (String) getPropertyValue(PropertyNameConstants.CREDITCARDTYPE);
  }

  /**
   * Sets credit card type
   */
  public void setCreditCardType(String pCreditCardType) {
    setPropertyValue(PropertyNameConstants.CREDITCARDTYPE, pCreditCardType);
  }

  //-------------------------------------
  /**
   * Returns expiration month
   */
  public String getExpirationMonth() { 
    return (String) getPropertyValue(PropertyNameConstants.EXPIRATIONMONTH);
  }

  /**
   * Sets expiration month
   */
  public void setExpirationMonth(String pExpirationMonth) {
    setPropertyValue(PropertyNameConstants.EXPIRATIONMONTH, pExpirationMonth);
  }

  //-------------------------------------
  /**
   * Returns expiration day of month
   */
  public String getExpirationDayOfMonth() { 
    return(String) getPropertyValue(PropertyNameConstants.EXPIRATIONDAYOFMONTH);
  }

  /**
   * Sets expiration day of month
   */
  public void setExpirationDayOfMonth(String pExpirationDayOfMonth) {
    setPropertyValue(PropertyNameConstants.EXPIRATIONDAYOFMONTH, pExpirationDayOfMonth);
  }

  //-------------------------------------
  /**
   * Returns expiration year
   */
  public String getExpirationYear() { 
    return (String) getPropertyValue(PropertyNameConstants.EXPIRATIONYEAR);
  }

  /**
   * Sets expiration year
   */
  public void setExpirationYear(String pExpirationYear) {
    setPropertyValue(PropertyNameConstants.EXPIRATIONYEAR, pExpirationYear);
  }

  //-------------------------------------
  // billing address
  private Address mBillingAddress = null;

  /**
   * Gets billing Address
   */	
  public Address getBillingAddress() {
    return mBillingAddress;
  }

  /**
   * Sets billing Address.  A plain address is copied into this payment group's own
   * address object; a repository-backed address (or null) is kept by reference.
   */	
  public void setBillingAddress(Address pBillingAddress) {

    // Only a plain, non-null address is copied. Repository-backed addresses and null go to the
    // else branch and are kept by reference.
    if (  (!(pBillingAddress instanceof RepositoryContactInfo)) && 
          (!(pBillingAddress instanceof RepositoryAddress)) &&
          (pBillingAddress != null) )
    {
      try {               
        // The copy target is made only when no address is held yet. It has the argument's runtime
        // class, so that class needs an accessible no-arg constructor. Later plain addresses are
        // copied into the same object.
        if (mBillingAddress == null) {
          mBillingAddress = (Address) pBillingAddress.getClass().newInstance();
        }              
        OrderTools.copyAddress(pBillingAddress, mBillingAddress);  
      } 
      catch (InstantiationException ie) {
        // Every failure here is rethrown unchecked, carrying only the original message.
        throw new RuntimeException(ie.getMessage());
      }
      catch (IllegalAccessException iae) {
        throw new RuntimeException(iae.getMessage());
      }      
      catch (CommerceException e) {
        throw new RuntimeException(e.getMessage());
      }            
    }
    else {  // repository-backed address or null, so just keep ref
      // This removes every observer on the outgoing address, not just this payment group.
      if (mBillingAddress != null) { mBillingAddress.deleteObservers(); }
      mBillingAddress = pBillingAddress;
      if (mBillingAddress != null) {
        mBillingAddress.addObserver(this);  // receive address change notifications
      }
    }
    // This runs on every path, including null and the copy path, so the next save writes all
    // properties.
    setSaveAllProperties(true);    
  }    

  /**
   * Returns this PaymentGroup's id - same as ID.
   */
  public String getPaymentId() {
    return getId();
  }

  /**
   * Returns the order for this PaymentGroup.  This always returns null.
   */
  public Order getOrder() {
    return null;
  }

  //-------------------------------------------------------------------------
  // misspelled accessors delegating to the card verification number property

  /** Returns the Card Verification Number from the credit card, if provided.
    * Implementing classes may choose to store this information in case it is
    * needed again.
    * */
  public String getCardVerficationNumber(){
    // The misspelled accessors read and write the same transient field as the correctly spelled
    // ones.
    return getCardVerificationNumber(); }

  /** Sets the Card Verification Number from the credit card.
    * This info is never saved, and should be used immediately.
    *  */
  public void setCardVerficationNumber(String pCardVerficationNumber){
    setCardVerificationNumber(pCardVerficationNumber);}

  //-------------------------------------------------------------------------{* transient ccv num}
  // does not need to be persisted
  protected transient String mCardVerificationNumber;

  /** Returns the Card Verification Number from the credit card, if provided.
    * Implementing classes may choose to store this information in case it is
    * needed again.
    * */
  public String getCardVerificationNumber()       {return mCardVerificationNumber;}

  /** Sets the Card Verification Number from the credit card.
    * This info is never saved, and should be used immediately.
    *  */
  public void   setCardVerificationNumber(String pCardVerificationNumber)
                                                  {mCardVerificationNumber = pCardVerificationNumber;}

} // end of CreditCard.java

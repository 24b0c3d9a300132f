package atg.commerce.invoice.messaging;

import atg.core.util.Address;
import atg.core.util.ContactInfo;
import atg.multisite.annotation.SiteId;
import atg.repository.RepositoryItem;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable bean that carries invoice data as the payload of a JMS ObjectMessage;
 * SimpleInvoiceMessageSink casts getObject() to this type. Every property is an object type, so an
 * unset value stays null rather than zero or false. The fields are package-private, so code in
 * this package can read mBillingAddress directly and skip the lazy creation in
 * getBillingAddress().
 */
public class InvoiceMessage implements Serializable
{
  //---------------------------------------------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/invoice/messaging/InvoiceMessage.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------

  /** Invoice repository id */
  String mInvoiceRepositoryId;

  //-------------------------------------
  /**
   * Set the invoice repository id
   * @param pInvoiceRepositoryId
   **/
  //-------------------------------------
  public void setInvoiceRepositoryId(String pInvoiceRepositoryId)
  {
    mInvoiceRepositoryId = pInvoiceRepositoryId;
  } // setInvoiceRepositoryId()

  //-------------------------------------
  /**
   * Return the invoice repository id
   * @return the invoice repository id
   **/
  //-------------------------------------
  public String getInvoiceRepositoryId()
  {
    return mInvoiceRepositoryId;
  } // getInvoiceRepositoryId()

  //---------------------------------------------------------------------------

  /** Order  id */
  String mOrderId;

  //-------------------------------------
  /**
   * Set the order id
   * @param pOrderId
   **/
  //-------------------------------------
  public void setOrderId(String pOrderId)
  {
    mOrderId = pOrderId;
  } // setOrderId()

  //-------------------------------------
  /**
   * Return the order  id
   * @return the order  id
   **/
  //-------------------------------------
  public String getOrderId()
  {
    return mOrderId;
  } // getOrderId()

  //---------------------------------------------------------------------------

  /** Payment group id */
  String mPaymentGroupId;

  //-------------------------------------
  /**
   * Set the payment group id
   * @param pPaymentGroupId
   **/
  //-------------------------------------
  public void setPaymentGroupId(String pPaymentGroupId)
  {
    mPaymentGroupId = pPaymentGroupId;
  } // setPaymentGroupId()

  //-------------------------------------
  /**
   * Return the payment group id
   * @return the payment group id
   **/
  //-------------------------------------
  public String getPaymentGroupId()
  {
    return mPaymentGroupId;
  } // getPaymentGroupId()

  //---------------------------------------------------------------------------

  /** User profile */
  RepositoryItem mProfile;

  //-------------------------------------
  /**
   * Set the user profile
   * @param pProfile
   **/
  //-------------------------------------
  public void setProfile(RepositoryItem pProfile)
  {
    // Only the profile's repository id is printed by toString(). The item itself is held as given.
    mProfile = pProfile;
  } // setProfile()

  //-------------------------------------
  /**
   * Return the user profile
   * @return the user profile
   **/
  //-------------------------------------
  public RepositoryItem getProfile()
  {
    return mProfile;
  } // getProfile()

  //---------------------------------------------------------------------------

  /** Invoice Number */
  String mInvoiceNumber;

  //-------------------------------------
  /**
   * Set the Invoice Number
   * @param pInvoiceNumber
   **/
  //-------------------------------------
  public void setInvoiceNumber(String pInvoiceNumber)
  {
    mInvoiceNumber = pInvoiceNumber;
  } // setInvoiceNumber()

  //-------------------------------------
  /**
   * Return the Invoice Number
   * @return the Invoice Number
   **/
  //-------------------------------------
  public String getInvoiceNumber()
  {
    return mInvoiceNumber;
  } // getInvoiceNumber()

  //---------------------------------------------------------------------------

  /** Purchase order number */
  String mPONumber;

  //-------------------------------------
  /**
   * Set the Purchase order number
   * @param pPONumber
   **/
  //-------------------------------------
  public void setPONumber(String pPONumber)
  {
    mPONumber = pPONumber;
  } // setPONumber()

  //-------------------------------------
  /**
   * Return the Purchase order number
   * @return the Purchase order number
   **/
  //-------------------------------------
  public String getPONumber()
  {
    return mPONumber;
  } // getPONumber()

  //---------------------------------------------------------------------------

  /** Requisition number */
  String mRequisitionNumber;

  //-------------------------------------
  /**
   * Set the Requisition number
   * @param pRequisitionNumber
   **/
  //-------------------------------------
  public void setRequisitionNumber(String pRequisitionNumber)
  {
    mRequisitionNumber = pRequisitionNumber;
  } // setRequisitionNumber()

  //-------------------------------------
  /**
   * Return the Requisition number
   * @return the Requisition number
   **/
  //-------------------------------------
  public String getRequisitionNumber()
  {
    return mRequisitionNumber;
  } // getRequisitionNumber()

  //---------------------------------------------------------------------------

  /** Billing address */
  Address mBillingAddress;

  //-------------------------------------
  /**
   * Set the Billing address
   * @param pBillingAddress
   **/
  //-------------------------------------
  public void setBillingAddress(Address pBillingAddress)
  {
    mBillingAddress = pBillingAddress;
  } // setBillingAddress()

  //-------------------------------------
  /**
   * Return the Billing address
   * @return the Billing address
   **/
  //-------------------------------------
  public Address getBillingAddress()
  {
    if (mBillingAddress == null){
      // This getter never returns null. The first read creates the default address through
      // createBillingAddress() and keeps it. Callers can therefore fill in address fields without
      // a null check. Setting null and reading again produces a new, empty address.
      mBillingAddress = createBillingAddress();
    }
    return mBillingAddress;
  } // getBillingAddress()

  //---------------------------------------------------------------------------
  /**
   * Returns the billing address object. Subclasses can override this method
   * to return a different address class.  
   */
  //-------------------------------------
  protected Address createBillingAddress()
  {
    // Override this to supply another Address class. toString() casts the billing address to
    // ContactInfo, so a subclass, or a setBillingAddress() caller, that uses an Address that is
    // not a ContactInfo makes toString() throw ClassCastException.
    return new ContactInfo();
  }

  //---------------------------------------------------------------------------

  /** Preferred format */
  String mPreferredFormat;

  //-------------------------------------
  /**
   * Set the Preferred format
   * @param pPreferredFormat
   **/
  //-------------------------------------
  public void setPreferredFormat(String pPreferredFormat)
  {
    mPreferredFormat = pPreferredFormat;
  } // setPreferredFormat()

  //-------------------------------------
  /**
   * Return the Preferred format
   * @return the Preferred format
   **/
  //-------------------------------------
  public String getPreferredFormat()
  {
    return mPreferredFormat;
  } // getPreferredFormat()

  //---------------------------------------------------------------------------

  /** Preferred delivery mode */
  String mPreferredDeliveryMode;

  //-------------------------------------
  /**
   * Set the Preferred delivery mode
   * @param pPreferredDeliveryMode
   **/
  //-------------------------------------
  public void setPreferredDeliveryMode(String pPreferredDeliveryMode)
  {
    mPreferredDeliveryMode = pPreferredDeliveryMode;
  } // setPreferredDeliveryMode()

  //-------------------------------------
  /**
   * Return the Preferred delivery mode
   * @return the Preferred delivery mode
   **/
  //-------------------------------------
  public String getPreferredDeliveryMode()
  {
    return mPreferredDeliveryMode;
  } // getPreferredDeliveryMode()

  //---------------------------------------------------------------------------

  /** Balance due */
  Double mBalanceDue;

  //-------------------------------------
  /**
   * Set the Balance due
   * @param pBalanceDue
   **/
  //-------------------------------------
  public void setBalanceDue(Double pBalanceDue)
  {
    // Null means no balance was supplied. Zero is a real value, so the two must not be treated
    // alike.
    mBalanceDue = pBalanceDue;
  } // setBalanceDue()

  //-------------------------------------
  /**
   * Return the Balance due
   * @return the Balance due
   **/
  //-------------------------------------
  public Double getBalanceDue()
  {
    return mBalanceDue;
  } // getBalanceDue()

  //---------------------------------------------------------------------------

  /** Payment due date */
  Date mPaymentDueDate;

  //-------------------------------------
  /**
   * Set the Payment due date
   * @param pPaymentDueDate
   **/
  //-------------------------------------
  public void setPaymentDueDate(Date pPaymentDueDate)
  {
    // The Date is stored as given, not copied, so later changes to the caller's Date object show
    // up in this message.
    mPaymentDueDate = pPaymentDueDate;
  } // setPaymentDueDate()

  //-------------------------------------
  /**
   * Return the Payment due date
   * @return the Payment due date
   **/
  //-------------------------------------
  public Date getPaymentDueDate()
  {
    return mPaymentDueDate;
  } // getPaymentDueDate()

  //---------------------------------------------------------------------------

  /** Payment net days */
  Integer mPaymentNetDays;

  //-------------------------------------
  /**
   * Set the Payment net days
   * @param pPaymentNetDays
   **/
  //-------------------------------------
  public void setPaymentNetDays(Integer pPaymentNetDays)
  {
    // The days are whole days as an Integer, and null means unset. SetPaymentDueDate adds a value
    // of this kind to midnight to derive a due date.
    mPaymentNetDays = pPaymentNetDays;
  } // setPaymentNetDays()

  //-------------------------------------
  /**
   * Return the Payment net days
   * @return the Payment net days
   **/
  //-------------------------------------
  public Integer getPaymentNetDays()
  {
    return mPaymentNetDays;
  } // getPaymentNetDays()

  //---------------------------------------------------------------------------

  /** Payment discount days */
  Integer mPaymentDiscountDays;

  //-------------------------------------
  /**
   * Set the Payment discount days
   * @param pPaymentDiscountDays
   **/
  //-------------------------------------
  public void setPaymentDiscountDays(Integer pPaymentDiscountDays)
  {
    mPaymentDiscountDays = pPaymentDiscountDays;
  } // setPaymentDiscountDays()

  //-------------------------------------
  /**
   * Return the Payment discount days
   * @return the Payment discount days
   **/
  //-------------------------------------
  public Integer getPaymentDiscountDays()
  {
    return mPaymentDiscountDays;
  } // getPaymentDiscountDays()

  //---------------------------------------------------------------------------

  /** Payment discount percent */
  Double mPaymentDiscountPercent;

  //-------------------------------------
  /**
   * Set the Payment discount percent
   * @param pPaymentDiscountPercent
   **/
  //-------------------------------------
  public void setPaymentDiscountPercent(Double pPaymentDiscountPercent)
  {
    mPaymentDiscountPercent = pPaymentDiscountPercent;
  } // setPaymentDiscountPercent()

  //-------------------------------------
  /**
   * Return the Payment discount percent
   * @return the Payment discount percent
   **/
  //-------------------------------------
  public Double getPaymentDiscountPercent()
  {
    return mPaymentDiscountPercent;
  } // getPaymentDiscountPercent()

  //---------------------------------------------------------------------------

  /** Site id */
  String mSiteId;
  
  public void setSiteId(String pSiteId){
    mSiteId = pSiteId;
  }
  
  /**
   * Returns the site id
   */
  @SiteId
  public String getSiteId()
  {
    return mSiteId;
  }  

  //---------------------------------------------------------------------------
  /**
   * Dump the contents of this message bean to a loggable string
   **/
  //-------------------------------------
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    
    // String concatenation prints unset properties as the text "null". Each property goes on its
    // own line, and the output ends with a newline.
    sb.append("invoiceId = " + getInvoiceRepositoryId());
    sb.append("\norderId = " + getOrderId());
    sb.append("\nPayment Group Id = " + getPaymentGroupId());
    
    RepositoryItem profile = getProfile();
    // The profile is optional. Without this check the repository id call would throw
    // NullPointerException for a message built without a profile.
    if(profile != null)
    {
      sb.append("\nProfile = " + getProfile().getRepositoryId());
    }
    sb.append("\nInvoice Number = " + getInvoiceNumber());
    sb.append("\nPO Number = " + getPONumber());
    sb.append("\nReq Number = " + getRequisitionNumber());
    // Dump address if we have one
    ContactInfo address = (ContactInfo) getBillingAddress();
    
    // getBillingAddress() creates an address when none is set, so calling toString() fills
    // mBillingAddress as a side effect. The address lines always appear, with "null" for unset
    // parts.
    if(address != null)
    {
      sb.append("\nFirst Name = " + address.getFirstName());
      sb.append("\nMiddle Name = " + address.getMiddleName());
      sb.append("\nLast Name = " + address.getLastName());
      sb.append("\nAddress1 = " + address.getAddress1());
      sb.append("\nAddress2 = " + address.getAddress2());
      sb.append("\nCity = " + address.getCity());
      sb.append("\nCounty = " + address.getCounty());
      sb.append("\nState = " + address.getState());
      sb.append("\nCountry = " + address.getCountry());
      sb.append("\nPostal Code = " + address.getPostalCode());
    }
    sb.append("\nPreferred Format = " + getPreferredFormat());
    sb.append("\nDelivery Mode = " + getPreferredDeliveryMode());
    sb.append("\nBalance Due = " + getBalanceDue());
    sb.append("\nDue Date = " + getPaymentDueDate());
    sb.append("\nNet Days = " + getPaymentNetDays());
    sb.append("\nDiscount Days = " + getPaymentDiscountDays());
    sb.append("\nDiscount Pct = " + getPaymentDiscountPercent());
    sb.append("\n");

    return sb.toString();

  } // toString()

} // class InvoiceMessage

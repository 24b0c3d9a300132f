/*
 * Holds the data for one credit card payment as a plain mutable bean behind the
 * BasicCreditCardInfo getters, with one private field and one setter for each getter. Each setter
 * stores its argument as given, with no parsing or checks, so the getters return exactly what was
 * last set. Every field starts as null except the amount, which starts at 0.0.
 * GenericCreditCardInfo extends this class and adds the order and the security code.
 */
package atg.payment.creditcard;

import atg.core.util.Address;

/**
 * Any value may be left unset, so callers of the getters must handle null for every String or
 * Address property.
 */
public class BasicCreditCardInfoImpl implements BasicCreditCardInfo {

  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/creditcard/BasicCreditCardInfoImpl.java#2 $$Change: 890057 $";

  //------------------------------------------------------------
  private String mPaymentId = null;
  public String getPaymentId() {
    return mPaymentId;
  }
  public void setPaymentId(String pPaymentId) {
    mPaymentId = pPaymentId;
  }
  //------------------------------------------------------------



  //------------------------------------------------------------
  private double mAmount;
  /**
   * Defaults to 0.0 until set; negative or NaN amounts are stored unchanged.
   */
  public double getAmount() {
    return mAmount;
  }
  public void setAmount(double pAmount) {
    mAmount = pAmount;
  }
  //------------------------------------------------------------



  //------------------------------------------------------------
  private String mCreditCardNumber = null;
  /**
   * Kept as a String, so separators and leading zeros are kept exactly as supplied.
   */
  public String getCreditCardNumber() {
    return mCreditCardNumber;
  }
  public void setCreditCardNumber(String pCreditCardNumber) {
    mCreditCardNumber = pCreditCardNumber;
  }
  //------------------------------------------------------------


  //------------------------------------------------------------
  private String mCreditCardType = null;
  public String getCreditCardType() {
    return mCreditCardType;
  }
  public void setCreditCardType(String pCreditCardType) {
    mCreditCardType = pCreditCardType;
  }
  //------------------------------------------------------------


  //------------------------------------------------------------
  private String mExpirationMonth = null;
  /**
   * The month, day and year are held as three separate strings; nothing here combines them into a
   * date or checks that they form one.
   */
  public String getExpirationMonth() {
    return mExpirationMonth;
  }
  public void setExpirationMonth(String pExpirationMonth) {
    mExpirationMonth = pExpirationMonth;
  }
  //------------------------------------------------------------


  //------------------------------------------------------------
  private String mExpirationDayOfMonth = null;
  /**
   * May stay null when only a month and year are known.
   */
  public String getExpirationDayOfMonth() {
    return mExpirationDayOfMonth;
  }
  public void setExpirationDayOfMonth(String pExpirationDayOfMonth) {
    mExpirationDayOfMonth = pExpirationDayOfMonth;
  }
  //------------------------------------------------------------


  //------------------------------------------------------------
  private String mExpirationYear = null;
  public String getExpirationYear() {
    return mExpirationYear;
  }
  public void setExpirationYear(String pExpirationYear) {
    mExpirationYear = pExpirationYear;
  }
  //------------------------------------------------------------
 
  //------------------------------------------------------------
  private String mCurrencyCode = null;
  /**
   * Expected to be a three-letter ISO code, but any string, including null, is accepted.
   */
  public String getCurrencyCode() {
    return mCurrencyCode;
  }
  public void setCurrencyCode(String pCurrencyCode) {
    mCurrencyCode = pCurrencyCode;
  }
  //------------------------------------------------------------


  //------------------------------------------------------------
  private Address mBillingAddress = null;
  public Address getBillingAddress() {
    return mBillingAddress;
  }
  /**
   * Stores the reference, not a copy, so later changes made through the caller's Address object
   * show up here.
   */
  public void setBillingAddress(Address pBillingAddress) {
    mBillingAddress = pBillingAddress;
  }
  //------------------------------------------------------------
}

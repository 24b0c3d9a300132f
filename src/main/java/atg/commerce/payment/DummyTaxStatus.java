package atg.commerce.payment;

import atg.payment.tax.TaxStatus;

import java.util.Date;

/**
 *  Provides a simple dummy tax status.
 *
 */
public class DummyTaxStatus
        implements TaxStatus {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/payment/DummyTaxStatus.java#2 $$Change: 890057 $";


  /**
   * creates a dummy TaxStatus object
   */
  public DummyTaxStatus() {
  }

  /**
   * The fields are package-private and are not validated. Every setter stores its value exactly as
   * given.
   */
  String mTransactionId;

  /**
   * Sets the value of the transaction id.
   * @param pTransactionId The transaction id.
   */
  public void setTransactionId(String pTransactionId) {
    mTransactionId = pTransactionId;
  }

  /**
   * Returns the value of the transaction id.
   * @return The transaction id.
   */
  public String getTransactionId() {
    return mTransactionId;
  }

  /**
   * getTransactionSuccess and isTransactionSuccess read this same field, so both report false
   * until setTransactionSuccess(true) is called.
   */
  boolean mTransactionSuccess;

  /**
   * Sets the value of the transaction success.
   * @param pTransactionSuccess The transaction success.
   */
  public void setTransactionSuccess(boolean pTransactionSuccess) {
    mTransactionSuccess = pTransactionSuccess;
  }

  /**
   * Returns the value of the transaction success.
   * @return The transaction success.
   */
  public boolean getTransactionSuccess() {
    return mTransactionSuccess;
  }

  /**
   * Returns the value of mTransactionSuccess. Same as getTransactionSuccess().
   * @return whether the transaction was successful.
   */
  public boolean isTransactionSuccess (){
    return mTransactionSuccess;
  }

  /**
   * This stays null until a message is set.
   */
  String mErrorMessage;

  /**
   * Sets the value of the errormessage.
   * @param pErrorMessage The errormessage.
   */
  public void setErrorMessage(String pErrorMessage) {
    mErrorMessage = pErrorMessage;
  }

  /**
   * Returns the value of the errorMessage.
   * @return The errorMessage.
   */
  public String getErrorMessage() {
    return mErrorMessage;
  }

  /**
   * This stays null until set. The setter stores the Date reference and the getter returns that
   * same reference.
   */
  Date mTransactionTimestamp;

  /**
   * Sets the value of the transaction timestamp.
   * @param pTransactionTimestamp The transaction timestamp.
   */
  public void setTransactionTimestamp(Date pTransactionTimestamp) {
    mTransactionTimestamp = pTransactionTimestamp;
  }

  /**
   * Returns the value of the transaction timestamp.
   * @return The transaction timestamp.
   */
  public Date getTransactionTimestamp() {
    return mTransactionTimestamp;
  }

  /**
   * The amount and each tax part start at zero and are kept independently. Nothing ties the amount
   * to the sum of the parts, and negative values are accepted.
   */
  double mAmount = 0.0;

  /**
   * Set the value of amount.
   * @param pAmount The amount.
   */
  public void setAmount(double pAmount) {
    mAmount = pAmount;
  }

  /**
   * returns the value of amount.
   * @return The amount.
   */
  public double getAmount() {
    return mAmount;
  }

  double mCityTax = 0.0;

  /**
   * Sets the value of the city tax, which defaults to zero.
   * @param pCityTax The city tax.
   */
  public void setCityTax(double pCityTax) {
    mCityTax = pCityTax;
  }

  /**
   * Returns the value of city tax, which defaults to zero.
   * @return city tax.
   */
  public double getCityTax() {
    return mCityTax;
  }

  double mStateTax = 0.0;

  /**
   * Sets the value of the state tax, which defaults to zero.
   * @param pStateTax The state tax.
   */
  public void setStateTax(double pStateTax) {
    mStateTax = pStateTax;
  }

  /**
   * Returns the value of state tax, which defaults to zero.
   * @return The state tax.
   */
  public double getStateTax() {
    return mStateTax;
  }

  double mCountyTax = 0.0;

  /**
   * Sets the value of the county tax, which defaults to zero.
   * @param pCountyTax The county tax.
   */
  public void setCountyTax(double pCountyTax) {
    mCountyTax = pCountyTax;
  }

  /**
   * Returns the value of county tax, which defaults to zero.
   * @return The county tax.
   */
  public double getCountyTax() {
    return mCountyTax;
  }

  double mCountryTax = 0.0;

  /**
   * Sets the value of the country tax, which defaults to zero.
   * @param pCountryTax The country tax.
   */
  public void setCountryTax(double pCountryTax) {
    mCountryTax = pCountryTax;
  }

  /**
   * Returns the value of country tax, which defaults to zero.
   * @return The country tax.
   */
  public double getCountryTax() {
    return mCountryTax;
  }

  double mDistrictTax = 0.0;

  /**
   * Sets the value of the district tax, which defaults to zero.
   * @param pDistrictTax The district tax.
   */
  public void setDistrictTax(double pDistrictTax) {
    mDistrictTax = pDistrictTax;
  }

  /**
   * Returns the value of district tax, which defaults to zero.
   * @return The district tax.
   */
  public double getDistrictTax() {
    return mDistrictTax;
  }
}

package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.core.util.Address;

import java.util.Date;

/**
 *  This is a basic InvoiceRequest payment group.
 */
public class InvoiceRequest extends PaymentGroupImpl implements PaymentAddressContainer {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/InvoiceRequest.java#2 $$Change: 890057 $";

  //--------------------------------------------------------------------------------
  /**
   * Sets the PO number.
   * @beaninfo description: The PO number for this invoice.
   */
  public void setPONumber(String pPONumber) {
    // The payment group's values are stored as named properties rather than fields. Each getter
    // casts the stored value, so a value of another type under the same name fails with
    // ClassCastException on read.
    setPropertyValue(PropertyNameConstants.PO_NUMBER, pPONumber);
  }

  /**
   * Returns the PO number
   * @return the PO number, which might be null.
   */
  public String getPONumber() {
    return (String) getPropertyValue(PropertyNameConstants.PO_NUMBER);
  }

  //-------------------------------------
  /**
   * The billing address for the invoice.
   */
  protected Address mBillingAddress = null;

  /**
   * @return Address
   * @beaninfo description: The billing address for this InvoiceRequest.
   */
  public Address getBillingAddress() {
    // This is the held object itself, so changing its fields changes this group's billing address.
    return mBillingAddress;
  }

  //-------------------------------------
  /**
   * Sets the billing address for this type. Repository backed addresses are
   * observed directly; any other address is copied into the current one.
   * @param pBillingAddress the new billing address
   */
  public void setBillingAddress(Address pBillingAddress) {
    // Repository-backed addresses are held by reference and observed, so later edits to that
    // object reach this payment group. Any other address type is copied instead.
    if ((pBillingAddress instanceof RepositoryContactInfo) || (pBillingAddress instanceof RepositoryAddress)) {
      // Stop the previous address from notifying its observers
      // before the new address is observed.
      if (mBillingAddress != null) mBillingAddress.deleteObservers();
      // The previous address is dropped here, so it no longer tracks this group.
      mBillingAddress = pBillingAddress;
      mBillingAddress.addObserver(this);
    }
    else {
      try {
        // Fields are copied into the address already held, so the caller's object is not kept and
        // later changes to it are not seen here.
        OrderTools.copyAddress(pBillingAddress, mBillingAddress);
      }
      catch (CommerceException ce) {
        // CommerceException is checked, so it is rethrown unchecked to keep the setter's
        // signature. Only the message is carried over, not the original exception.
        throw new RuntimeException(ce.getMessage());
      }
    }

    // We always want to save the PG changes
    setSaveAllProperties(true);
  }

  //--------------------------------------------------------------------------------
  /**
   * The preferred format for the invoice.
   * @beaninfo description: The preferred format for this invoice.
   */
  public void setPreferredFormat(String pPreferredFormat) {
    setPropertyValue(PropertyNameConstants.PREFERRED_FORMAT, pPreferredFormat);
  }

  /**
   * Returns the preferred format for this invoice.
   */
  public String getPreferredFormat() {
    return (String) getPropertyValue(PropertyNameConstants.PREFERRED_FORMAT);
  }

  //--------------------------------------------------------------------------------
  /**
   * The preferred way in which the invoice shall reach the customer.
   * @beaninfo description: The preferred delivery mode for this invoice.
   */
  public void setPreferredDeliveryMode(String pPreferredDeliveryMode) {
    setPropertyValue(PropertyNameConstants.PREFERRED_DELIVERY_MODE, pPreferredDeliveryMode);
  }

  /**
   * Returns the preferred delivery mode for this invoice.
   */
  public String getPreferredDeliveryMode() {
    return (String) getPropertyValue(PropertyNameConstants.PREFERRED_DELIVERY_MODE);
  }

  //-------------------------------------
  // property: paymentDueDate

  /**
   * Sets the due date for payment.
   * @beaninfo description: The preferred due date for this invoice.
   */
  public void setPaymentDueDate(Date pPaymentDueDate) {
    setPropertyValue(PropertyNameConstants.PAYMENT_DUE_DATE, pPaymentDueDate);
  }

  /**
   * Returns the due date for payment.
   */
  public Date getPaymentDueDate() {
    return (Date) getPropertyValue(PropertyNameConstants.PAYMENT_DUE_DATE);
  }

  //-------------------------------------
  // property: paymentNetDays

  /**
   * Sets the number of days for payment, after this amount of days, payment is due.
   */
  public void setPaymentNetDays(Integer pPaymentNetDays) {
    setPropertyValue(PropertyNameConstants.NET_DAYS, pPaymentNetDays);
  }

  /**
   * Returns the number of days for payment.
   * @beaninfo description: The number of days before payment has to occur on this invoice.
   */
  public Integer getPaymentNetDays() {
    // This may be null when never set, and unboxing it straight to int would then throw
    // NullPointerException.
    return (Integer) getPropertyValue(PropertyNameConstants.NET_DAYS);
  }

  //-------------------------------------
  // property: paymentDiscountDays

  /**
   * Sets the number of days within which there is an additional discount when paid.
   */
  public void setPaymentDiscountDays(Integer pPaymentDiscountDays) {
    setPropertyValue(PropertyNameConstants.DISCOUNT_DAYS, pPaymentDiscountDays);
  }

  /**
   * Gets the number of days within which there is an additional discount when paid.
   * @beaninfo description: The number of days before the discount expires.
   */
  public Integer getPaymentDiscountDays() {
    // This may be null when never set, and unboxing it straight to int would then throw
    // NullPointerException.
    return (Integer) getPropertyValue(PropertyNameConstants.DISCOUNT_DAYS);
  }

  //-------------------------------------
  // property: paymentDiscountPercent

  /**
   * Sets the percentage of discount if paid within the discount days after the invoice.
   * @param pPaymentDiscountPercent the discount percentage
   */
  public void setPaymentDiscountPercent(Double pPaymentDiscountPercent) {
    setPropertyValue(PropertyNameConstants.DISCOUNT_PERCENT, pPaymentDiscountPercent);
  }

  /**
   * Returns the percentage of discount if paid within the discount days after the invoice.
   * @beaninfo description: The percentage discount of amount due before discount expires.
   */
  public Double getPaymentDiscountPercent() {
    return (Double) getPropertyValue(PropertyNameConstants.DISCOUNT_PERCENT);
  }

}

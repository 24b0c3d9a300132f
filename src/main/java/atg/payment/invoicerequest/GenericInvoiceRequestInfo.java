/*
 * Holds the details of an invoice request as plain mutable properties: each setter stores its
 * argument unchanged, and each getter returns it, with no checks or defaults beyond null. The
 * fields have package access, so classes in the same package can read or write them directly
 * without going through the accessors. Optional numbers such as balance due, net days, discount
 * days and discount percent use wrapper types, so null can mark them as unset.
 */
package atg.payment.invoicerequest;

import atg.commerce.order.Order;
import atg.commerce.order.PaymentGroup;
import atg.core.util.Address;

import java.util.Date;

public class GenericInvoiceRequestInfo
  implements InvoiceRequestInfo
{

     public static String CLASS_VERSION =
  "$Id: //product/DCS/version/11.1/Java/atg/payment/invoicerequest/GenericInvoiceRequestInfo.java#2 $$Change: 890057 $";

  //-------------------------------------------------------
  String mPONumber;

  public void setPONumber(String pPONumber) {
    mPONumber = pPONumber;
  }
 
  public String getPONumber() {
    return mPONumber;
  }

  //-------------------------------------------------------
  Address mBillingAddr;

  public void setBillingAddress(Address pBillingAddr) {
    mBillingAddr = pBillingAddr;
  }
  
  public Address getBillingAddress() {
    return mBillingAddr;
  }

  //-------------------------------------------------------
  Order mOrder;

  /**
   * The order is held by reference only, and nothing is read from it when it is set.
   */
  public void setOrder(Order pOrder) {
    mOrder = pOrder;
  }

  public Order getOrder() {
    return mOrder;
  }

  //-------------------------------------------------------
  PaymentGroup mPaymentGroup;

  public void setPaymentGroup(PaymentGroup pPaymentGroup) {
    mPaymentGroup = pPaymentGroup;
  }

  public PaymentGroup getPaymentGroup() {
    return mPaymentGroup;
  }

  //-------------------------------------------------------
  String mPreferredFormat;

  public void setPreferredFormat(String pPreferredFormat) {
    mPreferredFormat = pPreferredFormat;
  }

  public String getPreferredFormat() {
    return mPreferredFormat;
  }

  //-------------------------------------------------------
  String mPreferredDeliveryMode;

  public void setPreferredDeliveryMode(String pPreferredDeliveryMode) {
    mPreferredDeliveryMode = pPreferredDeliveryMode;
  }

  public String getPreferredDeliveryMode() {
    return mPreferredDeliveryMode;
  }

  //-------------------------------------------------------
  Double mBalanceDue;

  /**
   * Null is accepted because the type is the Double wrapper, so code that unboxes the result of
   * getBalanceDue must check for null first.
   */
  public void setBalanceDue(Double pBalanceDue) {
    mBalanceDue = pBalanceDue;
  }

  public Double getBalanceDue() {
    return mBalanceDue;
  }

  //------------------------------------------------------
  Date mPaymentDueDate;

  /**
   * This keeps the caller's Date object rather than a copy, so changing that object later also
   * changes the due date seen here.
   */
  public void setPaymentDueDate(Date pPaymentDueDate) {
    mPaymentDueDate = pPaymentDueDate;
  }

  public Date getPaymentDueDate() {
    return mPaymentDueDate;
  }

  //-------------------------------------------------------
  Integer mPaymentNetDays;

  public void setPaymentNetDays(Integer pPaymentNetDays) {
    mPaymentNetDays = pPaymentNetDays;
  }

  public Integer getPaymentNetDays() {
    return mPaymentNetDays;
  }

  //-------------------------------------------------------
  Integer mPaymentDiscountDays;

  public void setPaymentDiscountDays(Integer pPaymentDiscountDays) {
    mPaymentDiscountDays = pPaymentDiscountDays;
  }

  public Integer getPaymentDiscountDays() {
    return mPaymentDiscountDays;
  }

  //-------------------------------------------------------
  Double mPaymentDiscountPercent;

  /**
   * Nothing here links this value to mPaymentDiscountDays, so either one can be set while the
   * other stays null.
   */
  public void setPaymentDiscountPercent(Double pPaymentDiscountPercent) {
    mPaymentDiscountPercent = pPaymentDiscountPercent;
  }

  public Double getPaymentDiscountPercent() {
    return mPaymentDiscountPercent;
  }
}

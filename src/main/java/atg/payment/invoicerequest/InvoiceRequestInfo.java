package atg.payment.invoicerequest;

import atg.commerce.order.Order;
import atg.commerce.order.PaymentGroup;
import atg.core.util.Address;

import java.io.Serializable;
import java.util.Date;

//--------------------------------------------------
/**
 * Abstracts the state of an invoice request that is
 * passed to the invoice request processor.
 */
public interface InvoiceRequestInfo
  extends Serializable
{

     /**
      * Balance, net days, discount days and discount percent are boxed, so null can stand for "not
      * given". PO number, billing address, format and delivery mode may also be null by their
      * contracts. Discount percent is only meant to be used together with discount days. An
      * implementation that keeps the order and payment group as fields serializes them along with
      * itself.
      */
     public static final String CLASS_VERSION =
  "$Id: //product/DCS/version/11.1/Java/atg/payment/invoicerequest/InvoiceRequestInfo.java#2 $$Change: 890057 $";

  //--------------------------------------------------------------------
  /**
   * Returns a PO Number on which to place the order.
   * This method may return null if a PO Number is not desired.
   */
  public String getPONumber();
  
  //--------------------------------------------------------------------
  /**
   * Returns the billing address.
   * This method may return null if a billing address is not desired.
   */
  public Address getBillingAddress();

  //--------------------------------------------------------------------
  /**
   * Returns the order that is used to get a user's billing information.
   */
  public Order getOrder();
 
  //--------------------------------------------------------------------
  /**
   * Returns the PaymentGroup that is used to get a user's billing information.
   */
  public PaymentGroup getPaymentGroup();
  
  //--------------------------------------------------------------------
  /**
   * Returns the media format that is preferable for invoice delivery
   * (i.e. HTML, PDF, etc).
   * This method may return null if a preferred format is not desired.
   */
  public String getPreferredFormat();

  //--------------------------------------------------------------------
  /**
   * Returns the media delivery mechanism that is most preferable
   * for invoice delivery (i.e. EMail, Postal Mail, Fax, Kiosk, etc).
   * This method may return null if a preferred delivery mechanism is not desired.
   */
  public String getPreferredDeliveryMode();

  //--------------------------------------------------------------------
  /**
   * Returns the balance due for the invoice request
   */
  public Double getBalanceDue();

  //--------------------------------------------------------------------
  /**
   * Returns the date the payment is due
   */
  public Date getPaymentDueDate();

  //--------------------------------------------------------------------
  /**
   * Returns the number of days until this balance is due
   */
  public Integer getPaymentNetDays();

  //--------------------------------------------------------------------
  /**
   * Returns the number of days left in order to take advantage of a percentage
   * discount on this balance.  This field is optional and may be null if
   * a discount amount is not available
   */
  public Integer getPaymentDiscountDays();

  //--------------------------------------------------------------------
  /**
   * Returns the percentage discount on this balance.  This field is optional and
   * may only be used in conjunction with paymentDiscountDays
   */
  public Double getPaymentDiscountPercent();

}

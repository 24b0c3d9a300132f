/*
 * Settable bean implementing TaxRequestInfo: each setter stores its argument as is and each getter
 * returns that same reference, so arrays and objects set here stay shared with the caller.
 */
package atg.payment.tax;

import atg.commerce.order.Order;
import atg.core.util.Address;

public class TaxRequestInfoImpl
  implements TaxRequestInfo
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/tax/TaxRequestInfoImpl.java#2 $$Change: 890057 $";
  String mOrderId;

  Address mBillingAddress;

  ShippingDestination[] mShippingDestinations;

  Order mOrder;

  Object mUserData;

  public void setOrderId(String pOrderId)
  {
    this.mOrderId = pOrderId;
  }

  public String getOrderId() {
    return this.mOrderId;
  }

  public void setBillingAddress(Address pBillingAddress) {
    this.mBillingAddress = pBillingAddress;
  }

  public Address getBillingAddress() {
    return this.mBillingAddress;
  }

  public void setShippingDestinations(ShippingDestination[] pShippingDestinations)
  {
    this.mShippingDestinations = pShippingDestinations;
  }

  public ShippingDestination[] getShippingDestinations() {
    return this.mShippingDestinations;
  }

  /**
   * Same bounds rule as ShippingDestinationImpl.getTaxableItem: null when no array is set or the
   * index is not below its length, as with index 2 of two destinations, while a negative index
   * throws.
   */
  public ShippingDestination getShippingDestination(int pIndex) {
    if ((this.mShippingDestinations != null) && (pIndex < this.mShippingDestinations.length))
      return this.mShippingDestinations[pIndex];
    return null;
  }

  public void setOrder(Order pOrder) {
    this.mOrder = pOrder;
  }

  public Order getOrder() {
    return this.mOrder;
  }

  /**
   * Accepts any object, and nothing in this class reads it.
   */
  public void setUserData(Object pUserData)
  {
    this.mUserData = pUserData;
  }

  public Object getUserData() {
    return this.mUserData;
  }
}

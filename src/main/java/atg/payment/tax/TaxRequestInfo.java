/*
 * Serializable read-only view of a tax request: order id and order, billing address, shipping
 * destinations as an array or by index, plus an untyped user-data object.
 */
package atg.payment.tax;

import atg.commerce.order.Order;
import atg.core.util.Address;

import java.io.Serializable;

public interface TaxRequestInfo
  extends Serializable
{
  static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/tax/TaxRequestInfo.java#2 $$Change: 890057 $";

  public abstract String getOrderId();

  public abstract Address getBillingAddress();

  public abstract ShippingDestination[] getShippingDestinations();

  public abstract ShippingDestination getShippingDestination(int pIndex);

  public abstract Order getOrder();

  public abstract Object getUserData();
}

/*
 * Describes one shipment for tax calculation: its currency, shipping charge, address and taxable
 * items, which can be read as an array or one by index.
 */
package atg.payment.tax;

import atg.core.util.Address;

public interface ShippingDestination
{
  static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/tax/ShippingDestination.java#2 $$Change: 890057 $";

  public abstract String getCurrencyCode();

  public abstract double getShippingAmount();

  public abstract Address getShippingAddress();

  public abstract double getTaxableItemAmount();

  public abstract TaxableItem[] getTaxableItems();

  public abstract TaxableItem getTaxableItem(int pIndex);
}

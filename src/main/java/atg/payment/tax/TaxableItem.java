/*
 * Serializable line-item view for tax: amount, quantity, catalog and product ids, and a tax status
 * given as a string.
 */
package atg.payment.tax;

import java.io.Serializable;

public interface TaxableItem
  extends Serializable
{
  static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/tax/TaxableItem.java#2 $$Change: 890057 $";

  public abstract double getAmount();

  public abstract String getCatalogRefId();

  public abstract String getProductId();

  public abstract long getQuantity();

  public abstract String getTaxStatus();
}

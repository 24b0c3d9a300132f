/*
 * Contract for a tax engine that turns a TaxRequestInfo into one TaxStatus, or into an array of
 * them by shipping.
 */
package atg.payment.tax;

public interface TaxProcessor
{
  static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/tax/TaxProcessor.java#2 $$Change: 890057 $";

  public abstract TaxStatus calculateTax(TaxRequestInfo pTaxRequestInfo);

  public abstract TaxStatus[] calculateTaxByShipping(TaxRequestInfo pTaxRequestInfo);
}

/*
 * Extends PaymentStatus with the tax result split into city, state, county, district and country
 * amounts, each a double.
 */
package atg.payment.tax;

import atg.payment.PaymentStatus;

public interface TaxStatus extends PaymentStatus
{
  static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/payment/tax/TaxStatus.java#2 $$Change: 890057 $";

  public abstract double getCityTax();

  public abstract double getStateTax();

  public abstract double getCountyTax();

  public abstract double getDistrictTax();

  public abstract double getCountryTax();
}

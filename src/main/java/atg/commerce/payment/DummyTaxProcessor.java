package atg.commerce.payment;

import atg.nucleus.GenericService;
import atg.payment.tax.ShippingDestination;
import atg.payment.tax.TaxProcessor;
import atg.payment.tax.TaxRequestInfo;
import atg.payment.tax.TaxStatus;

import java.util.Date;

/**
 * A simple tax processor: each shipping destination is taxed at one rate, on the amount of its
 * taxable items and, when taxShipping is set, on its shipping amount. It answers with
 * DummyTaxStatus objects.
 */
public class DummyTaxProcessor extends GenericService
  implements TaxProcessor {

  public static String CLASS_VERSION = "$Id$";

  double mTaxRate;

  /**
   * Sets the tax rate, in percent.
   * @param pTaxRate the tax rate, in percent
   */
  public void setTaxRate(double pTaxRate) {
    mTaxRate = pTaxRate;
  }

  /**
   * Returns the tax rate, in percent.
   * @return the tax rate, in percent
   */
  public double getTaxRate() {
    return mTaxRate;
  }

  boolean mTaxShipping;

  /**
   * Sets whether the shipping amount is taxed too.
   * @param pTaxShipping true to tax the shipping amount
   */
  public void setTaxShipping(boolean pTaxShipping) {
    mTaxShipping = pTaxShipping;
  }

  /**
   * Returns whether the shipping amount is taxed too.
   * @return true if the shipping amount is taxed
   */
  public boolean isTaxShipping() {
    return mTaxShipping;
  }

  /**
   * Returns the tax of all the destinations of the request.
   */
  public TaxStatus calculateTax(TaxRequestInfo pTaxRequestInfo) {
    double amount = 0.0;
    ShippingDestination[] destinations = pTaxRequestInfo.getShippingDestinations();
    for (int i = 0; destinations != null && i < destinations.length; i++)
      amount += calculateTax(destinations[i]);
    return createStatus(pTaxRequestInfo, amount);
  }

  /**
   * Returns the tax of each destination of the request.
   */
  public TaxStatus[] calculateTaxByShipping(TaxRequestInfo pTaxRequestInfo) {
    ShippingDestination[] destinations = pTaxRequestInfo.getShippingDestinations();
    TaxStatus[] statuses = new TaxStatus[destinations == null ? 0 : destinations.length];
    for (int i = 0; i < statuses.length; i++)
      statuses[i] = createStatus(pTaxRequestInfo, calculateTax(destinations[i]));
    return statuses;
  }

  /**
   * Returns the tax of one destination.
   */
  protected double calculateTax(ShippingDestination pDestination) {
    double taxable = pDestination.getTaxableItemAmount();
    if (isTaxShipping())
      taxable += pDestination.getShippingAmount();
    return taxable * getTaxRate() / 100.0;
  }

  /**
   * Returns a successful status for an amount of tax.
   */
  protected TaxStatus createStatus(TaxRequestInfo pTaxRequestInfo, double pAmount) {
    DummyTaxStatus status = new DummyTaxStatus();
    status.setTransactionId(pTaxRequestInfo.getOrderId());
    status.setTransactionSuccess(true);
    status.setTransactionTimestamp(new Date());
    status.setAmount(pAmount);
    return status;
  }
}

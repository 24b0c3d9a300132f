package atg.commerce.payment.processor;

import atg.commerce.CommerceException;
import atg.commerce.order.InvoiceRequest;
import atg.commerce.payment.PaymentManagerPipelineArgs;
import atg.payment.PaymentStatus;
import atg.payment.invoicerequest.GenericInvoiceRequestInfo;
import atg.payment.invoicerequest.InvoiceRequestProcessor;

/**
 * Carries out a payment action on an invoice request (purchase order) payment group through the
 * invoiceRequestProcessor, with the invoice request info of the group: its purchase order
 * number, billing address, format, delivery mode and terms, and the amount of the action as the
 * balance due.
 */
public class ProcProcessInvoiceRequest extends ProcProcessPaymentGroup
{
  InvoiceRequestProcessor mInvoiceRequestProcessor;

  /** @beaninfo description: The processor of invoice requests */
  public void setInvoiceRequestProcessor(InvoiceRequestProcessor pProcessor) { mInvoiceRequestProcessor = pProcessor; }

  /** The processor of invoice requests */
  public InvoiceRequestProcessor getInvoiceRequestProcessor() { return mInvoiceRequestProcessor; }

  /**
   * The invoice request info of the payment group of the arguments.
   */
  protected GenericInvoiceRequestInfo createInvoiceRequestInfo(PaymentManagerPipelineArgs pParams)
  {
    InvoiceRequest group = (InvoiceRequest)pParams.getPaymentGroup();
    GenericInvoiceRequestInfo info = new GenericInvoiceRequestInfo();
    info.setOrder(pParams.getOrder());
    info.setPaymentGroup(group);
    info.setPONumber(group.getPONumber());
    info.setBillingAddress(group.getBillingAddress());
    info.setPreferredFormat(group.getPreferredFormat());
    info.setPreferredDeliveryMode(group.getPreferredDeliveryMode());
    info.setPaymentDueDate(group.getPaymentDueDate());
    info.setPaymentNetDays(group.getPaymentNetDays());
    info.setPaymentDiscountDays(group.getPaymentDiscountDays());
    info.setPaymentDiscountPercent(group.getPaymentDiscountPercent());
    info.setBalanceDue(Double.valueOf(pParams.getAmount()));
    return info;
  }

  public PaymentStatus authorizePaymentGroup(PaymentManagerPipelineArgs pParams) throws CommerceException
  {
    return getInvoiceRequestProcessor().authorize(createInvoiceRequestInfo(pParams));
  }

  /**
   * Debits the invoice request: the processor creates its invoice.
   */
  public PaymentStatus debitPaymentGroup(PaymentManagerPipelineArgs pParams) throws CommerceException
  {
    return getInvoiceRequestProcessor().debit(createInvoiceRequestInfo(pParams),
      pParams.getPaymentManager().getLastAuthorizationStatus(pParams.getPaymentGroup()));
  }

  public PaymentStatus creditPaymentGroup(PaymentManagerPipelineArgs pParams) throws CommerceException
  {
    return getInvoiceRequestProcessor().credit(createInvoiceRequestInfo(pParams),
      pParams.getPaymentManager().getLastDebitStatus(pParams.getPaymentGroup()));
  }
}

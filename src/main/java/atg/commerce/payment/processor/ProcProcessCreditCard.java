package atg.commerce.payment.processor;

import atg.commerce.CommerceException;
import atg.commerce.payment.PaymentManagerPipelineArgs;
import atg.payment.PaymentStatus;
import atg.payment.creditcard.CreditCardInfo;
import atg.payment.creditcard.CreditCardProcessor;
import atg.payment.creditcard.CreditCardStatus;

/**
 * Carries out a payment action on a credit card through the creditCardProcessor (the payment
 * gateway), with the credit card info that an earlier link put into the arguments.
 */
public class ProcProcessCreditCard extends ProcProcessPaymentGroup
{
  CreditCardProcessor mCreditCardProcessor;

  /** @beaninfo description: The processor of credit cards */
  public void setCreditCardProcessor(CreditCardProcessor pProcessor) { mCreditCardProcessor = pProcessor; }

  /** The processor of credit cards */
  public CreditCardProcessor getCreditCardProcessor() { return mCreditCardProcessor; }

  public PaymentStatus authorizePaymentGroup(PaymentManagerPipelineArgs pParams) throws CommerceException
  {
    return getCreditCardProcessor().authorize((CreditCardInfo) pParams.getPaymentInfo());
  }

  public PaymentStatus debitPaymentGroup(PaymentManagerPipelineArgs pParams) throws CommerceException
  {
    return getCreditCardProcessor().debit((CreditCardInfo) pParams.getPaymentInfo(),
      (CreditCardStatus) pParams.getPaymentManager().getLastAuthorizationStatus(pParams.getPaymentGroup()));
  }

  public PaymentStatus creditPaymentGroup(PaymentManagerPipelineArgs pParams) throws CommerceException
  {
    return getCreditCardProcessor().credit((CreditCardInfo) pParams.getPaymentInfo(),
      (CreditCardStatus) pParams.getPaymentManager().getLastDebitStatus(pParams.getPaymentGroup()));
  }

}

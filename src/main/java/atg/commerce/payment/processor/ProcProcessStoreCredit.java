package atg.commerce.payment.processor;

import atg.commerce.CommerceException;
import atg.commerce.payment.PaymentManagerPipelineArgs;
import atg.payment.PaymentStatus;
import atg.payment.storecredit.DecreaseStoreCreditAuthorizationProcessor;
import atg.payment.storecredit.StoreCreditInfo;
import atg.payment.storecredit.StoreCreditProcessor;

/**
 * Carries out a payment action on a store credit through the storeCreditProcessor, with
 * the store credit info that an earlier link put into the arguments.
 */
public class ProcProcessStoreCredit extends ProcProcessPaymentGroup
{
  StoreCreditProcessor mStoreCreditProcessor;

  /** @beaninfo description: The processor of store credits */
  public void setStoreCreditProcessor(StoreCreditProcessor pProcessor) { mStoreCreditProcessor = pProcessor; }

  /** The processor of store credits */
  public StoreCreditProcessor getStoreCreditProcessor() { return mStoreCreditProcessor; }

  public PaymentStatus authorizePaymentGroup(PaymentManagerPipelineArgs pParams) throws CommerceException
  {
    return getStoreCreditProcessor().authorize((StoreCreditInfo) pParams.getPaymentInfo());
  }

  public PaymentStatus debitPaymentGroup(PaymentManagerPipelineArgs pParams) throws CommerceException
  {
    return getStoreCreditProcessor().debit((StoreCreditInfo) pParams.getPaymentInfo(),
      pParams.getPaymentManager().getLastAuthorizationStatus(pParams.getPaymentGroup()));
  }

  public PaymentStatus creditPaymentGroup(PaymentManagerPipelineArgs pParams) throws CommerceException
  {
    return getStoreCreditProcessor().credit((StoreCreditInfo) pParams.getPaymentInfo(),
      pParams.getPaymentManager().getLastDebitStatus(pParams.getPaymentGroup()));
  }

  /**
   * Decreases the authorization through the processor where it can, else as the base does.
   */
  public PaymentStatus decreaseAuthorizationForPaymentGroup(PaymentManagerPipelineArgs pParams)
    throws CommerceException
  {
    if (!(getStoreCreditProcessor() instanceof DecreaseStoreCreditAuthorizationProcessor))
      return super.decreaseAuthorizationForPaymentGroup(pParams);
    return ((DecreaseStoreCreditAuthorizationProcessor) getStoreCreditProcessor()).decreaseAuthorization(
      (StoreCreditInfo) pParams.getPaymentInfo(),
      pParams.getPaymentManager().getLastAuthorizationStatus(pParams.getPaymentGroup()));
  }
}

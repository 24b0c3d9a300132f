package atg.commerce.payment.processor;

import atg.commerce.CommerceException;
import atg.commerce.payment.PaymentManagerPipelineArgs;
import atg.payment.PaymentStatus;
import atg.payment.giftcertificate.DecreaseGiftCertificateAuthorizationProcessor;
import atg.payment.giftcertificate.GiftCertificateInfo;
import atg.payment.giftcertificate.GiftCertificateProcessor;

/**
 * Carries out a payment action on a gift certificate through the giftCertificateProcessor, with
 * the gift certificate info that an earlier link put into the arguments.
 */
public class ProcProcessGiftCertificate extends ProcProcessPaymentGroup
{
  GiftCertificateProcessor mGiftCertificateProcessor;

  /** @beaninfo description: The processor of gift certificates */
  public void setGiftCertificateProcessor(GiftCertificateProcessor pProcessor) { mGiftCertificateProcessor = pProcessor; }

  /** The processor of gift certificates */
  public GiftCertificateProcessor getGiftCertificateProcessor() { return mGiftCertificateProcessor; }

  public PaymentStatus authorizePaymentGroup(PaymentManagerPipelineArgs pParams) throws CommerceException
  {
    return getGiftCertificateProcessor().authorize((GiftCertificateInfo) pParams.getPaymentInfo());
  }

  public PaymentStatus debitPaymentGroup(PaymentManagerPipelineArgs pParams) throws CommerceException
  {
    return getGiftCertificateProcessor().debit((GiftCertificateInfo) pParams.getPaymentInfo(),
      pParams.getPaymentManager().getLastAuthorizationStatus(pParams.getPaymentGroup()));
  }

  public PaymentStatus creditPaymentGroup(PaymentManagerPipelineArgs pParams) throws CommerceException
  {
    return getGiftCertificateProcessor().credit((GiftCertificateInfo) pParams.getPaymentInfo(),
      pParams.getPaymentManager().getLastDebitStatus(pParams.getPaymentGroup()));
  }

  /**
   * Decreases the authorization through the processor where it can, else as the base does.
   */
  public PaymentStatus decreaseAuthorizationForPaymentGroup(PaymentManagerPipelineArgs pParams)
    throws CommerceException
  {
    if (!(getGiftCertificateProcessor() instanceof DecreaseGiftCertificateAuthorizationProcessor))
      return super.decreaseAuthorizationForPaymentGroup(pParams);
    return ((DecreaseGiftCertificateAuthorizationProcessor) getGiftCertificateProcessor()).decreaseAuthorization(
      (GiftCertificateInfo) pParams.getPaymentInfo(),
      pParams.getPaymentManager().getLastAuthorizationStatus(pParams.getPaymentGroup()));
  }
}

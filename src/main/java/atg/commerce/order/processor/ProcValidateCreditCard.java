package atg.commerce.order.processor;

import atg.commerce.order.CreditCard;
import atg.commerce.order.PipelineConstants;
import atg.nucleus.GenericService;
import atg.payment.creditcard.CreditCardTools;
import atg.payment.creditcard.ExtendableCreditCardTools;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

/**
 * The processor of the credit card validation chain: the card of the payment group must pass
 * the verifyCreditCard check of its creditCardTools (number, type, length, check digit,
 * expiration), else the chain stops with a CreditCardVerifyFailed error that tells why; then its
 * billing address must pass the billingAddrValidator, where one is set, which adds an error for
 * each part missing or wrong.
 */
public class ProcValidateCreditCard extends GenericService implements PipelineProcessor {

  private final int SUCCESS = 1;

  public int[] getRetCodes() {
    int[] ret = {SUCCESS, STOP_CHAIN_EXECUTION_AND_ROLLBACK};
    return ret;
  }

  //-------------------------------------
  // property: creditCardTools
  private ExtendableCreditCardTools mCreditCardTools;

  /** The tools that check the cards */
  public ExtendableCreditCardTools getCreditCardTools() {
    return mCreditCardTools;
  }

  public void setCreditCardTools(ExtendableCreditCardTools pCreditCardTools) {
    mCreditCardTools = pCreditCardTools;
  }

  //-------------------------------------
  // property: billingAddrValidator
  private BillingAddrValidator mBillingAddrValidator;

  /** The validator of the card's billing address; null checks none */
  public BillingAddrValidator getBillingAddrValidator() {
    return mBillingAddrValidator;
  }

  public void setBillingAddrValidator(BillingAddrValidator pBillingAddrValidator) {
    mBillingAddrValidator = pBillingAddrValidator;
  }

  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    ValidatePaymentGroupPipelineArgs args = (ValidatePaymentGroupPipelineArgs) pParam;
    CreditCard card = (CreditCard) args.getPaymentGroup();
    int status = getCreditCardTools().verifyCreditCard(card);
    if (status == CreditCardTools.SUCCESS) {
      if (getBillingAddrValidator() == null)
        return SUCCESS;
      boolean hadErrors = pResult.hasErrors();
      getBillingAddrValidator().validateBillingAddress(card.getBillingAddress(), card.getId(),
                                                       pResult, args.getLocale());
      return (!hadErrors && pResult.hasErrors()) ? STOP_CHAIN_EXECUTION_AND_ROLLBACK : SUCCESS;
    }
    pResult.addError(PipelineConstants.CREDITCARDVERIFYFAILED,
                     getCreditCardTools().getStatusCodeMessage(status, args.getLocale()));
    return STOP_CHAIN_EXECUTION_AND_ROLLBACK;
  }
}

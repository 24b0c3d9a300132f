package atg.commerce.payment.processor;

import atg.commerce.order.CreditCard;
import atg.commerce.order.Order;
import atg.commerce.payment.PaymentManagerPipelineArgs;
import atg.nucleus.GenericService;
import atg.payment.creditcard.GenericCreditCardInfo;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

/**
 * Creates a GenericCreditCardInfo (or the subclass that creditCardInfoClass names), fills it
 * from the order, the CreditCard payment group and the amount of the action, and puts it into
 * the pipeline arguments.
 */
public class ProcCreateCreditCardInfo extends GenericService implements PipelineProcessor {

  public static String CLASS_VERSION = "$Id$";

  /** Return code of this processor */
  public static final int SUCCESS = 1;

  String mCreditCardInfoClass = "atg.payment.creditcard.GenericCreditCardInfo";

  /** The subclass of GenericCreditCardInfo to create */
  public String getCreditCardInfoClass() {
    return mCreditCardInfoClass;
  }

  public void setCreditCardInfoClass(String pCreditCardInfoClass) {
    mCreditCardInfoClass = pCreditCardInfoClass;
  }

  /**
   * Adds the order, the card's number, type, expiration, security code and billing address,
   * the currency of the order and the amount to the info.
   */
  protected void addDataToCreditCardInfo(Order pOrder, CreditCard pPaymentGroup, double pAmount,
      PaymentManagerPipelineArgs pParams, GenericCreditCardInfo pCreditCardInfo) {
    pCreditCardInfo.setOrder(pOrder);
    pCreditCardInfo.setPaymentId(pPaymentGroup.getId());
    pCreditCardInfo.setAmount(pAmount);
    pCreditCardInfo.setCreditCardNumber(pPaymentGroup.getCreditCardNumber());
    pCreditCardInfo.setCreditCardType(pPaymentGroup.getCreditCardType());
    pCreditCardInfo.setExpirationMonth(pPaymentGroup.getExpirationMonth());
    pCreditCardInfo.setExpirationDayOfMonth(pPaymentGroup.getExpirationDayOfMonth());
    pCreditCardInfo.setExpirationYear(pPaymentGroup.getExpirationYear());
    pCreditCardInfo.setSecurityCode(pPaymentGroup.getCardVerificationNumber());
    pCreditCardInfo.setBillingAddress(pPaymentGroup.getBillingAddress());
    if (pOrder != null && pOrder.getPriceInfo() != null)
      pCreditCardInfo.setCurrencyCode(pOrder.getPriceInfo().getCurrencyCode());
  }

  /**
   * Puts the credit card info of the arguments' payment group into the arguments.
   */
  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    PaymentManagerPipelineArgs params = (PaymentManagerPipelineArgs) pParam;
    GenericCreditCardInfo info =
      (GenericCreditCardInfo) Class.forName(getCreditCardInfoClass()).newInstance();
    addDataToCreditCardInfo(params.getOrder(), (CreditCard) params.getPaymentGroup(),
                            params.getAmount(), params, info);
    if (isLoggingDebug())
      logDebug("Putting CreditCardInfo object into pipeline: " + info);
    params.setPaymentInfo(info);
    return SUCCESS;
  }

  public int[] getRetCodes() {
    int[] retCodes = { SUCCESS };
    return retCodes;
  }
}

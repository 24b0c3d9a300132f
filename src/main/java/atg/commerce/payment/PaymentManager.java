package atg.commerce.payment;

import atg.commerce.CommerceException;
import atg.commerce.order.Order;
import atg.commerce.order.PaymentGroup;
import atg.nucleus.GenericService;
import atg.payment.PaymentStatus;
import atg.payment.instorepayment.InStorePaymentProcessor;
import atg.service.pipeline.PipelineManager;
import atg.service.pipeline.PipelineResult;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Authorizes, debits, credits and decreases the authorization of payment groups. Each action
 * runs the chain that paymentGroupToChainNameMap names for the payment group's class type (or
 * class name), with PaymentManagerPipelineArgs; the chain's processors put the payment status
 * into the arguments. The manager records the status on the payment group and, when the
 * transaction succeeded, changes its authorized, debited or credited amount.
 */
public class PaymentManager extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  PipelineManager mPipelineManager;

  /**
   * @beaninfo description: The pipeline manager that runs the payment chains
   */
  public void setPipelineManager(PipelineManager pPipelineManager) { mPipelineManager = pPipelineManager; }

  /** The pipeline manager that runs the payment chains */
  public PipelineManager getPipelineManager() { return mPipelineManager; }

  Map mPaymentGroupToChainNameMap;

  /**
   * @beaninfo description: Payment group class type or class name to the chain that processes it
   */
  public void setPaymentGroupToChainNameMap(Map pPaymentGroupToChainNameMap) { mPaymentGroupToChainNameMap = pPaymentGroupToChainNameMap; }

  /** Payment group class type or class name to the chain that processes it */
  public Map getPaymentGroupToChainNameMap() { return mPaymentGroupToChainNameMap; }

  InStorePaymentProcessor mInStorePaymentProcessor;

  /**
   * @beaninfo description: The processor of in-store payments
   */
  public void setInStorePaymentProcessor(InStorePaymentProcessor pInStorePaymentProcessor) { mInStorePaymentProcessor = pInStorePaymentProcessor; }

  /** The processor of in-store payments */
  public InStorePaymentProcessor getInStorePaymentProcessor() { return mInStorePaymentProcessor; }

  // ---------------------------------------
  // actions
  // ---------------------------------------

  /**
   * Authorizes the amount of each payment group of a list that is not yet authorized.
   */
  public void authorize(Order pOrder, List pPaymentGroups) throws CommerceException
  {
    if (pPaymentGroups == null)
      throw new PaymentException(Constants.INVALID_PAYMENT_GROUP_LIST);
    for (Iterator it = pPaymentGroups.iterator(); it.hasNext(); ) {
      PaymentGroup pg = (PaymentGroup)it.next();
      double amount = pg.getAmount() - pg.getAmountAuthorized();
      if (amount > 0)
        authorize(pOrder, pg, amount);
    }
  }

  /**
   * Authorizes the whole amount of a payment group.
   */
  public void authorize(Order pOrder, PaymentGroup pPaymentGroup) throws CommerceException
  {
    authorize(pOrder, pPaymentGroup, pPaymentGroup.getAmount());
  }

  /**
   * Authorizes pAmount more on a payment group.
   */
  public void authorize(Order pOrder, PaymentGroup pPaymentGroup, double pAmount) throws CommerceException
  {
    checkPaymentGroup(pPaymentGroup);
    if (pAmount < 0)
      throw new PaymentException(MessageFormat.format(Constants.INVALID_AUTH_AMOUNT, Double.valueOf(pAmount)));
    if (pPaymentGroup.getAmountAuthorized() + pAmount > pPaymentGroup.getAmount())
      throw new PaymentException(MessageFormat.format(Constants.ATTEMPT_TO_AUTH_MORE_THAN_PG_AMT, pPaymentGroup.getId()));
    PaymentStatus status = process(pOrder, pPaymentGroup, pAmount, PaymentManagerAction.AUTHORIZE);
    pPaymentGroup.addAuthorizationStatus(status);
    if (!status.getTransactionSuccess())
      throw new PaymentException(MessageFormat.format(Constants.PAYMENT_GROUP_AUTH_FAILURE, pPaymentGroup.getId()));
    pPaymentGroup.setAmountAuthorized(pPaymentGroup.getAmountAuthorized() + pAmount);
  }

  /**
   * Lowers the authorized amount of a payment group by pAmount.
   */
  public void decreaseAuthorization(Order pOrder, PaymentGroup pPaymentGroup, double pAmount) throws CommerceException
  {
    checkPaymentGroup(pPaymentGroup);
    if (pAmount < 0)
      throw new PaymentException(MessageFormat.format(Constants.INVALID_AUTH_AMOUNT, Double.valueOf(pAmount)));
    if (pAmount == 0)
      return;
    PaymentStatus status = process(pOrder, pPaymentGroup, pAmount, PaymentManagerAction.DECREASE_AUTH_AMT);
    if (!status.getTransactionSuccess())
      throw new PaymentException(MessageFormat.format(Constants.PAYMENT_GROUP_AUTH_FAILURE, pPaymentGroup.getId()));
    pPaymentGroup.setAmountAuthorized(Math.max(0, pPaymentGroup.getAmountAuthorized() - pAmount));
  }

  /**
   * Debits the part of a payment group's amount not yet debited.
   */
  public void debit(Order pOrder, PaymentGroup pPaymentGroup) throws CommerceException
  {
    debit(pOrder, pPaymentGroup, pPaymentGroup.getAmount() - pPaymentGroup.getAmountDebited());
  }

  /**
   * Debits pAmount on a payment group; the debited amount may not pass its authorized amount.
   */
  public void debit(Order pOrder, PaymentGroup pPaymentGroup, double pAmount) throws CommerceException
  {
    checkPaymentGroup(pPaymentGroup);
    if (pAmount < 0)
      throw new PaymentException(MessageFormat.format(Constants.INVALID_DEBIT_AMOUNT, Double.valueOf(pAmount)));
    if (pPaymentGroup.getAmountDebited() + pAmount > pPaymentGroup.getAmountAuthorized())
      throw new PaymentException(MessageFormat.format(Constants.ATTEMPT_TO_DEBIT_MORE_THAN_PG_AMT, pPaymentGroup.getId()));
    PaymentStatus status = process(pOrder, pPaymentGroup, pAmount, PaymentManagerAction.DEBIT);
    pPaymentGroup.addDebitStatus(status);
    if (!status.getTransactionSuccess())
      throw new PaymentException(MessageFormat.format(Constants.PAYMENT_GROUP_DEBIT_FAILURE, pPaymentGroup.getId()));
    pPaymentGroup.setAmountDebited(pPaymentGroup.getAmountDebited() + pAmount);
  }

  /**
   * Credits back what was debited on a payment group and not yet credited.
   */
  public void credit(Order pOrder, PaymentGroup pPaymentGroup) throws CommerceException
  {
    credit(pOrder, pPaymentGroup, pPaymentGroup.getAmountDebited() - pPaymentGroup.getAmountCredited());
  }

  /**
   * Credits pAmount back to a payment group; the credited amount may not pass its debited amount.
   */
  public void credit(Order pOrder, PaymentGroup pPaymentGroup, double pAmount) throws CommerceException
  {
    checkPaymentGroup(pPaymentGroup);
    if (pAmount < 0)
      throw new PaymentException(MessageFormat.format(Constants.INVALID_CREDIT_AMOUNT, Double.valueOf(pAmount)));
    if (pPaymentGroup.getAmountCredited() + pAmount > pPaymentGroup.getAmountDebited() + 0.000001)
      throw new PaymentException(MessageFormat.format(Constants.ATTEMPT_TO_CREDIT_MORE_THAN_PG_AMT, pPaymentGroup.getId()));
    PaymentStatus status = process(pOrder, pPaymentGroup, pAmount, PaymentManagerAction.CREDIT);
    pPaymentGroup.addCreditStatus(status);
    if (!status.getTransactionSuccess())
      throw new PaymentException(MessageFormat.format(Constants.PAYMENT_GROUP_CREDIT_FAILURE, pPaymentGroup.getId()));
    pPaymentGroup.setAmountCredited(pPaymentGroup.getAmountCredited() + pAmount);
  }

  // ---------------------------------------
  // statuses
  // ---------------------------------------

  /**
   * The latest authorization status of a payment group, or null.
   */
  public PaymentStatus getLastAuthorizationStatus(PaymentGroup pPaymentGroup)
  {
    return last(pPaymentGroup.getAuthorizationStatus());
  }

  /**
   * The latest debit status of a payment group, or null.
   */
  public PaymentStatus getLastDebitStatus(PaymentGroup pPaymentGroup)
  {
    return last(pPaymentGroup.getDebitStatus());
  }

  /**
   * The latest credit status of a payment group, or null.
   */
  public PaymentStatus getLastCreditStatus(PaymentGroup pPaymentGroup)
  {
    return last(pPaymentGroup.getCreditStatus());
  }

  PaymentStatus last(List pStatuses)
  {
    if (pStatuses == null || pStatuses.isEmpty())
      return null;
    return (PaymentStatus)pStatuses.get(pStatuses.size() - 1);
  }

  // ---------------------------------------
  // chains
  // ---------------------------------------

  void checkPaymentGroup(PaymentGroup pPaymentGroup) throws PaymentException
  {
    if (pPaymentGroup == null)
      throw new PaymentException(Constants.INVALID_PAYMENT_GROUP);
  }

  /**
   * Returns the chain that processes a payment group: the one named for its class type, else
   * for its class or a superclass.
   */
  public String getProcessorChainName(PaymentGroup pPaymentGroup) throws PaymentException
  {
    Map map = getPaymentGroupToChainNameMap();
    if (map != null) {
      Object chain = map.get(pPaymentGroup.getPaymentGroupClassType());
      for (Class cls = pPaymentGroup.getClass(); chain == null && cls != null; cls = cls.getSuperclass())
        chain = map.get(cls.getName());
      if (chain != null)
        return chain.toString();
    }
    throw new PaymentException(MessageFormat.format(Constants.UNKNOWN_PAYMENT_GROUP_TYPE,
                                                    pPaymentGroup.getPaymentGroupClassType()));
  }

  /**
   * Runs the chain of a payment group for an action and returns the status it produced.
   */
  protected PaymentStatus process(Order pOrder, PaymentGroup pPaymentGroup, double pAmount,
                                  PaymentManagerAction pAction)
    throws CommerceException
  {
    PaymentManagerPipelineArgs args = new PaymentManagerPipelineArgs();
    args.setOrder(pOrder);
    args.setPaymentManager(this);
    args.setPaymentGroup(pPaymentGroup);
    args.setAmount(pAmount);
    args.setAction(pAction);
    String chain = getProcessorChainName(pPaymentGroup);
    PipelineResult result;
    try {
      result = getPipelineManager().runProcess(chain, args);
    }
    catch (Exception exc) {
      throw new PaymentException(exc.toString());
    }
    if (result != null && result.hasErrors()) {
      Object[] errors = result.getErrors();
      throw new PaymentException(String.valueOf(errors[0]));
    }
    PaymentStatus status = args.getPaymentStatus();
    if (status == null)
      throw new PaymentException(MessageFormat.format(Constants.MISSING_AUTH_STATUS, pPaymentGroup.getId()));
    return status;
  }
}

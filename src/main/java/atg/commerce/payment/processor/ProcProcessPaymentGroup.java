package atg.commerce.payment.processor;

import atg.commerce.CommerceException;
import atg.commerce.payment.PaymentManagerAction;
import atg.commerce.payment.PaymentManagerPipelineArgs;
import atg.nucleus.GenericService;
import atg.payment.PaymentStatus;
import atg.payment.PaymentStatusImpl;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.Date;

/**
 * The base of the processors that carry out a payment action for one payment group: it calls
 * the authorize, debit, credit or decrease-authorization method that the pipeline arguments'
 * action names, and puts the status it returns into the arguments.
 */
public abstract class ProcProcessPaymentGroup extends GenericService implements PipelineProcessor
{
  public static String CLASS_VERSION = "$Id$";

  /** Return code of this processor */
  public static final int SUCCESS = 1;

  /**
   * Authorizes the payment group of the arguments.
   */
  public abstract PaymentStatus authorizePaymentGroup(PaymentManagerPipelineArgs pParams)
    throws CommerceException;

  /**
   * Debits the payment group of the arguments.
   */
  public abstract PaymentStatus debitPaymentGroup(PaymentManagerPipelineArgs pParams)
    throws CommerceException;

  /**
   * Credits the payment group of the arguments.
   */
  public abstract PaymentStatus creditPaymentGroup(PaymentManagerPipelineArgs pParams)
    throws CommerceException;

  /**
   * Decreases the authorization of the payment group of the arguments. A payment kind that
   * holds no authorization with a provider has nothing to release, so the decrease succeeds.
   */
  public PaymentStatus decreaseAuthorizationForPaymentGroup(PaymentManagerPipelineArgs pParams)
    throws CommerceException
  {
    return new PaymentStatusImpl(null, pParams.getAmount(), true, null, new Date());
  }

  /**
   * Runs the action of the arguments and sets their payment status.
   */
  public int runProcess(Object pParam, PipelineResult pResult) throws Exception
  {
    PaymentManagerPipelineArgs params = (PaymentManagerPipelineArgs)pParam;
    PaymentManagerAction action = params.getAction();
    PaymentStatus status;
    if (action == PaymentManagerAction.AUTHORIZE)
      status = authorizePaymentGroup(params);
    else if (action == PaymentManagerAction.DEBIT)
      status = debitPaymentGroup(params);
    else if (action == PaymentManagerAction.CREDIT)
      status = creditPaymentGroup(params);
    else
      status = decreaseAuthorizationForPaymentGroup(params);
    if (isLoggingDebug())
      logDebug("Action " + action + " gave status " + status);
    params.setPaymentStatus(status);
    return SUCCESS;
  }

  /**
   * The return codes of this processor.
   */
  public int[] getRetCodes()
  {
    int[] retCodes = { SUCCESS };
    return retCodes;
  }
}

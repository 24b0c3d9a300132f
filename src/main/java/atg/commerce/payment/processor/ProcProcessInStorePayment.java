package atg.commerce.payment.processor;

import atg.commerce.CommerceException;
import atg.commerce.order.PaymentGroup;
import atg.commerce.payment.PaymentManagerPipelineArgs;
import atg.payment.PaymentStatus;
import atg.payment.instorepayment.InStorePaymentInfo;

/**
 * This is a dispatcher that delegates to the payment manager's InStorePaymentProcessor.
 */
public class ProcProcessInStorePayment extends ProcProcessPaymentGroup {
	/**
	 * Class version string
	 */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/payment/processor/ProcProcessInStorePayment.java#2 $$Change: 890057 $";

	/**
	 * Perform the in-store payment specific call to authorize a specific payment group
	 * 
	 * @param pParams
	 *            the PaymentManagerPipelineArgs object
	 */
	@Override
	public PaymentStatus authorizePaymentGroup(PaymentManagerPipelineArgs pParams) throws CommerceException
	{
		// Relies on an earlier step having stored an InStorePaymentInfo in the args. Any other
		// type throws ClassCastException here.
		InStorePaymentInfo info = (InStorePaymentInfo) pParams.getPaymentInfo();
		return (pParams.getPaymentManager().getInStorePaymentProcessor().authorize(info));
	}

	/**
	 * Perform the in-store payment specific call to debit a specific payment group.
	 * 
	 * @param pParams
	 *            the PaymentManagerPipelineArgs object
	 */
	@Override
	public PaymentStatus debitPaymentGroup(PaymentManagerPipelineArgs pParams) throws CommerceException
	{
		InStorePaymentInfo info = (InStorePaymentInfo) pParams.getPaymentInfo();
		PaymentGroup pg = pParams.getPaymentGroup();
		// Debit is tied to this group's most recent authorization, so authorize must run first.
		PaymentStatus authStatus = pParams.getPaymentManager().getLastAuthorizationStatus(pg);
		return (pParams.getPaymentManager().getInStorePaymentProcessor().debit(info, authStatus));
	}

    /**
     * Perform the in-store payment specific call to credit a specific payment group.
     * 
     * @param pParams the PaymentManagerPipelineArgs object
     */
    @Override
    public PaymentStatus creditPaymentGroup(PaymentManagerPipelineArgs pParams) throws CommerceException
    {
    	InStorePaymentInfo info = (InStorePaymentInfo) pParams.getPaymentInfo();
    	PaymentGroup pg = pParams.getPaymentGroup();
    	// Credit is tied to this group's most recent debit, so only debited amounts are credited
    	// against.
    	PaymentStatus debitStatus = pParams.getPaymentManager().getLastDebitStatus(pg);
    	return (pParams.getPaymentManager().getInStorePaymentProcessor().credit(info, debitStatus));
    }

}

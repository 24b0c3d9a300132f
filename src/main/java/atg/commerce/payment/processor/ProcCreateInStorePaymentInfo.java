package atg.commerce.payment.processor;

import atg.commerce.order.InStorePayment;
import atg.commerce.order.Order;
import atg.commerce.payment.PaymentManagerPipelineArgs;
import atg.nucleus.GenericService;
import atg.payment.instorepayment.GenericInStorePaymentInfo;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

/**
 * This class will create an atg.payment.instorepayment.GenericInStorePaymentInfo object, add
 * information from the Order and the InStorePayment payment group to it,
 * and then add the GenericInStorePaymentInfo object into the pipeline.
 */
public class ProcCreateInStorePaymentInfo extends GenericService implements PipelineProcessor {

	/**
	 * Class version string
	 */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/payment/processor/ProcCreateInStorePaymentInfo.java#2 $$Change: 890057 $";

	/**
	 * Return codes for this pipelineprocessor
	 */
	public static final int SUCCESS = 1;

	/**
	 * Default type to instantiate. Any replacement name must be a GenericInStorePaymentInfo
	 * subclass with a public no-arg constructor. Otherwise getInStorePaymentInfo fails when the
	 * pipeline runs, not when this is set.
	 */
	String mInStorePaymentInfoClass = "atg.payment.instorepayment.GenericInStorePaymentInfo";

	/**
	 * The subclass of GenericInStorePaymentInfo to create
	 */
	public String getInStorePaymentInfoClass() {
		return mInStorePaymentInfoClass;
	}

	public void setInStorePaymentInfoClass(String pInStorePaymentInfoClass) {
		mInStorePaymentInfoClass = pInStorePaymentInfoClass;
	}

	/**
	 * Add data to the InStore payment Info object. The method may be overridden in order
	 * to get data from the paymentgroup or order, for example.  By default, only the amount is set
	 * 
	 * @param pOrder
	 *            the order we are making a payment for.
	 * @param pPaymentGroup
	 *            the in-store payment group the payment info is created for
	 * @param pAmount
	 *            the amount of the payment
	 * @param pParams
	 *            the PaymentManagerPipelineArgs for this pipeline
	 * @param pInStorePaymentInfo
	 *            GenericInStorePaymentInfo object
	 */
	protected void addDataToInStorePaymentInfo(Order pOrder, InStorePayment pPaymentGroup, double pAmount,
			PaymentManagerPipelineArgs pParams, GenericInStorePaymentInfo pInStorePaymentInfo) {
		pInStorePaymentInfo.setAmount(pAmount);
	}

	/**
	 * Creates a new GenericInStorePaymentInfo instance. We use reflection here, so customer-defined
	 * subclasses of GenericInStorePaymentInfo may be used.
	 * 
	 * @return a GenericInStorePaymentInfo object
	 */
	protected GenericInStorePaymentInfo getInStorePaymentInfo() throws Exception
	{
		if (isLoggingDebug()) {
			logDebug("Making a new instance of type: " + getInStorePaymentInfoClass());
		}
		// A fresh object is built on every run, so state is never shared between payments. Class
		// lookup, instantiation and cast errors propagate out of runProcess, which is how this
		// processor reports failure.
		GenericInStorePaymentInfo gsci = (GenericInStorePaymentInfo) Class.forName(getInStorePaymentInfoClass())
				.newInstance();
		return gsci;
	}

	// PipelineProcessor interface methods
	/**
	 * Create a InStorePaymentInfo object to identify the instorepayment to the
	 * InStorePaymentProcessor and put it into the pipeline arguments.
	 * 
	 * @param pParam
	 *            the PaymentManagerPipelineArgs object
	 * @param pResult
	 *            A PipelineResult object for storing errors
	 * @return the retcode for success
	 */
	public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
		PaymentManagerPipelineArgs params = (PaymentManagerPipelineArgs) pParam;
		Order order = params.getOrder();
		// The payment group must be an InStorePayment, or this cast throws ClassCastException.
		InStorePayment inStorePayment = (InStorePayment) params.getPaymentGroup();
		double amount = params.getAmount();

		GenericInStorePaymentInfo gsci = getInStorePaymentInfo();
		// Subclass hooks run before the object is published, so later steps only see a fully
		// populated info object.
		addDataToInStorePaymentInfo(order, inStorePayment, amount, params, gsci);
		if (isLoggingDebug()) {
			logDebug("Putting InStorePaymentInfo object into pipeline: " + gsci.toString());
		}
		// Later processors read this back with getPaymentInfo, so this step must precede them.
		params.setPaymentInfo(gsci);
		return SUCCESS;
	}

	/**
	 * Get the valid return codes for this processor. Only the success code is
	 * returned; errors are indicated by throwing an exception from runProcess().
	 * 
	 * @return an Array containing the valid return codes for this processor
	 */
	public int[] getRetCodes() {
		// Only SUCCESS is declared because every failure is thrown rather than returned.
		int[] retCodes = { SUCCESS };

		return retCodes;
	}
}

package atg.projects.b2bstore.approval;

import atg.commerce.CommerceException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderTools;
import atg.service.pipeline.PipelineManager;
import atg.service.pipeline.PipelineResult;
import atg.service.pipeline.RunProcessException;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;

/**
 * Store-level approval handler that runs a configurable validation pipeline chain before an order
 * is approved.
 */
public class ApprovalFormHandler extends atg.commerce.approval.ApprovalFormHandler {
	
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/projects/b2bstore/approval/ApprovalFormHandler.java#2 $$Change: 890057 $";

	/**
	 * Id of the validation chain. Defaults to "validatePreApproval" and can be changed through its
	 * setter or configuration.
	 */
	private String mValidatePreApprovalChainId = "validatePreApproval";

	public String getValidatePreApprovalChainId() {
		return mValidatePreApprovalChainId;
	}

	public void setValidatePreApprovalChainId(String pValidatePreApprovalChainId) {
		mValidatePreApprovalChainId = pValidatePreApprovalChainId;
	}

	/**
	 * Validate the order before approval.
	 * 
	 * @param pRequest
	 *            The request object
	 * @param pResponse
	 *            The response object
	 * @throws IOException
	 * @throws ServletException
	 */
	@Override
	public void preApproveOrder(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
			throws IOException, ServletException {
			// Validation failures come back inside the pipeline result, not as exceptions, and
			// processPipelineErrors reports them.
			try {
				//validate the updated proposed order
				PipelineResult result = validateOrder(getOrder());
				// Process any pipeline errors in the result object
				processPipelineErrors(result);
			} catch (CommerceException ce) {
				// Catches failures to run the chain at all, because validateOrder wraps
				// RunProcessException in CommerceException.
				processException(ce, "unableToApproveOrder", pRequest, pResponse);

			}
	}
	
	/**
	 * Runs the pre-approval validation pipeline chain on the order.
	 * 
	 * @param pOrder
	 *            The order
	 * @return The pipeline result
	 * @exception CommerceException
	 */
	public PipelineResult validateOrder(Order pOrder) throws CommerceException {

		// Load the args for the pipeline
		HashMap args = new HashMap(13);
		// The chain gets the order and the order manager under these exact key names.
		args.put("Order", pOrder);
		args.put("OrderManager", getOrderManager());
		try {
			PipelineResult result = getPipelineManager().runProcess(getValidatePreApprovalChainId(), args);
			return result;
		} catch (RunProcessException error) {
			throw new CommerceException(error);
		}

	}
	
	/**
	 * Return the pipeline manager.
	 *
	 * @return The pipeline manager. This is retrieved from the <code>atg.commerce.order.OrderTools</code> object.
	 */
	protected PipelineManager getPipelineManager() {
		// The pipeline manager comes from the order manager's OrderTools, so both must be set
		// before validation runs.
		return getOrderTools().getPipelineManager();
	}

	/**
	 * Return the OrderTools object of the order manager.
	 *
	 * @return The OrderTools object
	 */
	protected OrderTools getOrderTools() {
		return getOrderManager().getOrderTools();
	}
	
}

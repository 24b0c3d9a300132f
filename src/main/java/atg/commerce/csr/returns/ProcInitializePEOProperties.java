package atg.commerce.csr.returns;

import atg.commerce.order.edit.CloneEditState;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * ProcInitializePEOProperties is a pipeline processor that initializes the
 * PromotionEvaluationOrder related properties of the ReturnRequest.
 * 
 * Once this pipeline processor has been executed, the ReturnRequest has been
 * initialized with the properties listed below:
 * <ul>
 * <li>PromotionEvaluationOrder - the clone order of the CloneEditState.
 * <li>RCOToPEOItemMap and PEOToRCOItemMap - the commerce item maps.
 * <li>RCOToPEOShippingGroupMap and PEOToRCOShippingGroupMap - the shipping
 * group maps.
 * </ul>
 * The ExchangeToPEOItemMap and ExchangeToPEOShippingGroupMap are cleared.
 * 
 */
public class ProcInitializePEOProperties
		extends
			ProcInitializeReturnRequestProperties {
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ProcInitializePEOProperties.java#2 $$Change: 890057 $";

	/**
	 * this abstract method is implemented by a subclass to set the properties
	 * on the return request
	 * 
	 * @param pReturnRequest
	 *            the return request
	 * @param pCloneEditState
	 *            input clone edit state for an Order
	 * @param pParam
	 *            pipeline parameter.
	 * @param pResult
	 *            PipelineResult object for the current execution of the
	 *            pipeline.
	 */
	@Override
	@SuppressWarnings({"rawtypes", "unchecked"})
	protected void setReturnRequestProperties(ReturnRequest pReturnRequest,
			CloneEditState pCloneEditState, Object pParam, PipelineResult pResult)
			throws Exception {

		// initialize PEO Property, which is equal to CloneOrder

		// get maps for RCO to PEO for Commerce items
		Map originalToCloneItemMap = getCommerceItemEditHandler()
				.getOriginalToCloneMap(pCloneEditState);
		// The edit handlers give maps between the clone state's original order and its clone. Here
		// the clone becomes the promotion evaluation order.
		Map cloneToOriginalItemMap = getCommerceItemEditHandler()
				.getCloneToOriginalMap(pCloneEditState);

		// get maps for RCO to PEO for Shipping Groups
		Map originalToCloneShippingGroupMap = getShippingGroupEditHandler()
				.getOriginalToCloneMap(pCloneEditState);
		Map cloneToOriginalShippingGroupMap = getShippingGroupEditHandler()
				.getCloneToOriginalMap(pCloneEditState);

		// the original order of these maps is the Return Calculation Order
		pReturnRequest.setRCOToPEOItemMap(originalToCloneItemMap);
		// Both directions are stored. Each RCO object keys its PEO copy, and that copy keys back
		// to the RCO object.
		pReturnRequest.setPEOToRCOItemMap(cloneToOriginalItemMap);
		pReturnRequest.setRCOToPEOShippingGroupMap(originalToCloneShippingGroupMap);
		pReturnRequest.setPEOToRCOShippingGroupMap(cloneToOriginalShippingGroupMap);

		// now initialize the PEO in the ReturnRequest

		// clear the exchange to PEO maps
		pReturnRequest.setExchangeToPEOItemMap(null);
		// The exchange maps are set to null rather than emptied, so code reading them after this
		// processor must expect null.
		pReturnRequest.setExchangeToPEOShippingGroupMap(null);
		// The clone order itself becomes the promotion evaluation order, so its items and shipping
		// groups are the values of the RCO-to-PEO maps set above.
		pReturnRequest.setPromotionEvaluationOrder(pCloneEditState
				.getCloneOrder());

	}
}

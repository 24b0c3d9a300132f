package atg.commerce.csr.returns;

import atg.commerce.order.edit.CloneEditState;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * ProcInitializeRAOProperties is a pipeline processor that initializes the
 * ReturnAdjustedOrder related properties of the ReturnRequest.
 * 
 * This processor uses the following properties:
 * 
 * <ul>
 * <li>getCommerceItemEditHandler() - returns the CommerceItemEditHandler
 * used to get the maps between the originating order CommerceItems and the
 * ReturnAdjustedOrder CommerceItems.
 * <li>getShippingGroupEditHandler() - returns the ShippingGroupEditHandler
 * used to get the maps between the originating order ShippingGroups and the
 * ReturnAdjustedOrder ShippingGroups.
 * </ul>
 * 
 * Once this pipeline processor has been executed, the RAO within the ReturnRequest has
 * been initialized with the properties listed below:
 * <ul>
 * <li>ReturnAdjustedOrder - the clone order of the CloneEditState.
 * <li>OriginatingToRAOItemMap - contains a mapping linking the
 * originating order CommerceItems to the ReturnAdjustedOrder
 * CommerceItem equivalents.
 * <li>RAOToOriginatingItemMap - contains a mapping linking the
 * ReturnAdjustedOrder CommerceItems to the originating order CommerceItems.
 * <li>OriginatingToRAOShippingGroupMap - contains a mapping linking
 * the originating order ShippingGroups to the RAO ShippingGroup equivalents.
 * <li>RAOToOriginatingShippingGroupMap - contains a mapping linking the
 * RAO ShippingGroups to the originating order ShippingGroups.
 * </ul>
 * 
 */
public class ProcInitializeRAOProperties
		extends
			ProcInitializeReturnRequestProperties {
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ProcInitializeRAOProperties.java#2 $$Change: 890057 $";

	/**
	 * this abstract method is implemented by a subclass to set the properties
	 * on the return request
	 * 
	 * @param pReturnRequest
	 *            the return request
	 * @param pCloneEditState
	 *            input clone edit state for an order
	 * @param pParam
	 *            pipeline parameter.
	 * @param pResult
	 *            PipelineResult object for the current execution of the
	 *            pipeline.
	 * @exception Exception
	 *                if there was an error
	 */
	@Override
	@SuppressWarnings({"rawtypes", "unchecked"})
	protected void setReturnRequestProperties(ReturnRequest pReturnRequest,
			CloneEditState pCloneEditState, Object pParam, PipelineResult pResult)
			throws Exception {

		// initialize RAO (returnAdjusted Order), RAOToOriginatingItemMap, and
		// RAOToOriginatingShippingGroup Map

		// get maps for RAO to originating order for Commerce items
		Map originalToCloneItemMap = getCommerceItemEditHandler()
				.getOriginalToCloneMap(pCloneEditState);
		// Here the original order is the originating order and the clone is the return adjusted
		// order, so original-to-clone becomes originating-to-RAO.
		Map cloneToOriginalItemMap = getCommerceItemEditHandler()
				.getCloneToOriginalMap(pCloneEditState);

		// get maps for RAO to originating order for Shipping Groups
		Map originalToCloneShippingGroupMap = getShippingGroupEditHandler()
				.getOriginalToCloneMap(pCloneEditState);
		Map cloneToOriginalShippingGroupMap = getShippingGroupEditHandler()
				.getCloneToOriginalMap(pCloneEditState);

		// map in ReturnRequest are associated with the ReturnAdjustedOrder
		pReturnRequest.setOriginatingToRAOItemMap(originalToCloneItemMap);
		// Both directions are stored. An originating item maps to its RAO copy, and that copy maps
		// back to the originating item.
		pReturnRequest.setRAOToOriginatingItemMap(cloneToOriginalItemMap);
		pReturnRequest
				.setOriginatingToRAOShippingGroupMap(originalToCloneShippingGroupMap);
		// These maps are the first link of the chain from originating order to RAO to RCO. The RCO
		// processor uses the RAO as its original order.
		pReturnRequest
				.setRAOToOriginatingShippingGroupMap(cloneToOriginalShippingGroupMap);

		// set the CloneOrder in the CloneEditState in ReturnRequest.
		pReturnRequest.setReturnAdjustedOrder(pCloneEditState.getCloneOrder());

	}
}

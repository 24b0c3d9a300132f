package atg.commerce.csr.returns;

import atg.commerce.order.edit.CloneEditState;
import atg.service.pipeline.PipelineResult;

import java.util.Map;

/**
 * ProcInitializeRCOProperties is a pipeline processor that initializes the
 * ReturnCalculationOrder related properties of the ReturnRequest.
 * 
 * This processor uses the following properties:
 * 
 * <ul>
 * <li>getCommerceItemEditHandler() - returns the CommerceItemEditHandler
 * used to get the maps between the ReturnAdjustedOrder CommerceItems and the
 * ReturnCalculationOrder CommerceItems.
 * <li>getShippingGroupEditHandler() - returns the ShippingGroupEditHandler
 * used to get the maps between the ReturnAdjustedOrder ShippingGroups and the
 * ReturnCalculationOrder ShippingGroups.
 * </ul>
 * 
 * Once this pipeline processor has been executed, the RCO within the ReturnRequest has
 * been initialized with the properties listed below:
 * <ul>
 * <li>ReturnCalculationOrder - the clone order of the CloneEditState.
 * <li>RAOToRCOItemMap - contains a mapping linking the ReturnAdjustedOrder
 * CommerceItems to the ReturnCalculationOrder CommerceItem equivalents.
 * <li>RCOToRAOItemMap - contains a mapping linking the RCO
 * CommerceItems to the RAO CommerceItems.
 * <li>RAOToRCOShippingGroupMap - contains a mapping linking the RAO
 * ShippingGroups to the RCO ShippingGroup equivalents.
 * <li>RCOToRAOShippingGroupMap - contains a mapping linking the RCO
 * ShippingGroups to the RAO ShippingGroups.
 * </ul>
 * 
 */
public class ProcInitializeRCOProperties
		extends
			ProcInitializeReturnRequestProperties {

	/**
	 * Class Version.
	 */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ProcInitializeRCOProperties.java#2 $$Change: 890057 $";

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

		// initialize Return Calculation Order, RCOToRAOItemMap, and
		// RAOToRCOShippingGroup Map

		// get maps for RAO to RCO for Commerce items

		Map originalToCloneItemMap = getCommerceItemEditHandler()
				.getOriginalToCloneMap(pCloneEditState);
		// Here the original order is the return adjusted order and the clone is the return
		// calculation order. An originating item reaches its RCO copy through originating-to-RAO,
		// then RAO-to-RCO.
		Map cloneToOriginalItemMap = getCommerceItemEditHandler()
				.getCloneToOriginalMap(pCloneEditState);

		// get maps for RAO to RCO for Shipping Groups
		Map originalToCloneShippingGroupMap = getShippingGroupEditHandler()
				.getOriginalToCloneMap(pCloneEditState);
		Map cloneToOriginalShippingGroupMap = getShippingGroupEditHandler()
				.getCloneToOriginalMap(pCloneEditState);

		// maps in ReturnRequest are associated with the Return Request
		// Calculation Order
		pReturnRequest.setRAOToRCOItemMap(originalToCloneItemMap);
		// Clone-to-original maps become the RCO-to-RAO maps. Swapping the two setters would
		// reverse every lookup made through them.
		pReturnRequest.setRCOToRAOItemMap(cloneToOriginalItemMap);
		pReturnRequest.setRAOToRCOShippingGroupMap(originalToCloneShippingGroupMap);
		// Shipping groups follow the same direction rule as items, so a group and its items are
		// always translated between the same pair of orders.
		pReturnRequest.setRCOToRAOShippingGroupMap(cloneToOriginalShippingGroupMap);

		// set the CloneOrder in the CloneEditState in ReturnRequest.
		pReturnRequest.setReturnCalculationOrder(pCloneEditState.getCloneOrder());

	}

}

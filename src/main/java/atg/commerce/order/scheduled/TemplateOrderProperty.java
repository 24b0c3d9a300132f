package atg.commerce.order.scheduled;

import atg.commerce.CommerceException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderImpl;
import atg.commerce.states.StateDefinitions;
import atg.droplet.DropletException;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

/**
 * This class represents the templateOrderId property to be sent to the ScheduledOrder business objects.
 * @beaninfo
 *  attribute: primaryProperty
 *  description: To be scheduled like a template order.
 */
public class TemplateOrderProperty extends ComplexScheduledOrderProperty {
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/scheduled/TemplateOrderProperty.java#2 $$Change: 890057 $";

	//-------------------------------------
	///
	/// VERIFICATION METHODS
	/// These methods are used by the concrete ScheduledOrderProperty to verify that user input has been filled and is valid
	/// The methods called from the verifyUserInputFields method should add any input errors to the ScheduledOrderFormHandler using the addFormException method
	///
	//-------------------------------------	
		
	/**
	 * Called to verify the validity of any user input fields
	 * @param pRequest -- Dynamo request
	 * @param pResponse -- Dynamo response
	 */	
	public void verifyUserInputFields(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse){
		// Only the template order is checked. Problems go onto the form handler as form exceptions
		// rather than being returned.
		verifyTemplateOrder(pRequest, pResponse);
	}
	
	/**
	 * Adds at most one exception per call: a missing ID, an unknown order, or a failed lookup. It
	 * does nothing when the form already has an error, so no order lookup runs after an earlier
	 * check has failed.
	 */
	protected void verifyTemplateOrder(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse){
		// Check for some order Id
		if(getFormHandler().getFormError())
			return;
		// Null and the empty string both count as no selection. The empty string is what
		// initializeOrderIdInputField stores, so a field the user never filled in ends up here.
		if(getUserInputField("orderId") == null || "".equals((String)getUserInputField("orderId"))){
			// No orderId added
			String msg = getFormHandler().getMessage("SelectTemplateOrder");
			getFormHandler().addFormException(new DropletException(msg, "SelectTemplateOrder"));
		}else{
			// Make sure the order ID corresponds to a valid order
			String orderId = (String)getUserInputField("orderId");
			// A CommerceException is reported as ErrorCheckOrder, separate from
			// InvalidTemplateOrder. This lets an unknown ID be told apart from a lookup that could
			// not run.
			try{
				if(!getFormHandler().getOrderManager().orderExists(orderId)){
					String msg = getFormHandler().getMessage("InvalidTemplateOrder");
					getFormHandler().addFormException(new DropletException(msg, "InvalidTemplateOrder"));
				}
			}catch(CommerceException ce){
				String msg = getFormHandler().getMessage("ErrorCheckOrder");
				getFormHandler().addFormException(new DropletException(msg, "ErrorCheckOrder"));
			}
		}
	}
	
	//-------------------------------------
	///
	/// ADDITIONAL METHODS
	///
	//-------------------------------------
	
	/**
	 * Clones the given order into a new template order; incomplete orders are cloned for the given profile
	 * @param pOrderId -- ID of the order to clone
	 * @param pProfile -- profile of the order owner
	 * @param pRequest -- Dynamo request object
	 * @return the cloned order, or null on error
	 */
	public Order createNewTemplateOrder(String pOrderId, RepositoryItem pProfile, DynamoHttpServletRequest pRequest){
		try{
			Order pOrder = getFormHandler().getOrderManager().loadOrder(pOrderId);
			// Incomplete orders are cloned with the given profile and request. An order in any
			// other state is cloned by ID alone.
			if(pOrder.getState() == StateDefinitions.ORDERSTATES.getStateValue("incomplete")){
				return getFormHandler().getScheduledOrderTools().cloneOrder(pOrder, pProfile, pRequest);
			}else{
				return getFormHandler().getScheduledOrderTools().cloneOrder(pOrderId);
			}
		}catch(CommerceException ce){
			// Callers only get null here; the reason is in the form exceptions.
			String msg = getFormHandler().getMessage("ErrorCloneOrder");
			getFormHandler().addFormException(new DropletException(msg, "ErrorCloneOrder"));
			return null;
		}
	}
	
	/**
	 * Deletes the template order for this scheduled order
	 * @param pOrderId -- ID of the template order
	 */
	public void deleteTemplateOrder(String pOrderId){
		try{
			getFormHandler().getOrderManager().removeOrder(pOrderId);
		}catch(CommerceException ce){
			String msg = getFormHandler().getMessage("ErrorDeleteOrder");
			getFormHandler().addFormException(new DropletException(msg, "ErrorDeleteOrder"));
		}
	}
	
	/**
	 * Creates a new template order corresponding to the passed in order ID
	 * @param pOrderId
	 * @param pProfile
	 * @param pRequest
	 * @return Template order
	 */
	public Order createCloneOrder(String pOrderId, RepositoryItem pProfile, DynamoHttpServletRequest pRequest){
		// First check if a template order exists for this scheduled order
		String existingOrderId = (String)getComplexScheduledOrderPropertyValue();
		// A stored template is reused only when it was created from the same base order. Otherwise
		// it is deleted and a new clone is made.
		if(existingOrderId == null) {
			// No existing template clone, so just create a new one
			return createNewTemplateOrder(pOrderId, pProfile, pRequest);
		}else{
			// A template exists, so check to see if it corresponds to the current base order
			try{
				Order order = getFormHandler().getOrderManager().loadOrder(existingOrderId);
				String parentOrderId = order.getCreatedByOrderId();
				// A null createdByOrderId never matches, so such a template is always replaced.
				if(parentOrderId != null && parentOrderId.equals(pOrderId)){
					// The existing order corresponds to the current base order, so return it
					return order;
				}else{
					// The existing order does not correspond, so destroy this order and create a new one
					deleteTemplateOrder(existingOrderId);
					// If the delete failed, ErrorDeleteOrder is already on the form, but a new
					// clone is still attempted.
					return createNewTemplateOrder(pOrderId, pProfile, pRequest);
				}
			}catch(CommerceException ce){
				// Callers only get null here; the reason is in the form exceptions.
				String msg = getFormHandler().getMessage("ErrorLoadOrder");
				getFormHandler().addFormException(new DropletException(msg, "ErrorLoadOrder"));
				return null;
			}
		}
	}
	
	/**
	 * Remaps the CloneOrderId from the ScheduledOrder to this property
	 * @param pRequest -- Dynamo request
	 * @param pResponse -- Dynamo response
	 */
	public void remapValueFromScheduledOrder(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse){
		String templateOrder = (String)getComplexScheduledOrderPropertyValue();
		// With no stored template, the user input fields keep their current values.
		if(templateOrder != null){
			setUserInputField("orderId", templateOrder);
			// Also load the built template order if it exists
			try{
				// orderId is set before the load, so it keeps the stored ID even when the load
				// fails and only ErrorLoadOrder is reported.
				Order order = getFormHandler().getOrderManager().loadOrder(templateOrder);
				setUserInputField("order", order);
			}catch(CommerceException ce){
				String msg = getFormHandler().getMessage("ErrorLoadOrder");
				getFormHandler().addFormException(new DropletException(msg, "ErrorLoadOrder"));
			}				
		}		
	}
	
	/**
	 * Remap the CloneOrderId from the user input to this property
	 * @param pRequest -- Dynamo request
	 * @param pResponse -- Dynamo response
	 */
	public void remapValueFromUserInputFields(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse){
		// Only the order field is refreshed. orderId stays as the user entered it.
		String orderId = (String)getUserInputField("orderId");
		try{
			Order order = getFormHandler().getOrderManager().loadOrder(orderId);
			setUserInputField("order", order);
		}catch(CommerceException ce){
			String msg = getFormHandler().getMessage("ErrorLoadOrder");
			getFormHandler().addFormException(new DropletException(msg, "ErrorLoadOrder"));
		}
	}
	
	//-------------------------------------
	//
	// CONSTRUCTOR
	//
	//-------------------------------------
	
	/**
	 * Constructor that initializes the default userInputFields
	 */
	public TemplateOrderProperty(){
		// initializeUserInputFields visits the fields in the order of this array.
		String[] names = {"orderId", "order"};
		this.setUserInputFieldNames(names);
	}
	
	//-------------------------------------
	//
	// INITIALIZATION METHOD
	//
	//-------------------------------------
	
	/**
	 * Initializes all user input fields to a default value
	 */
	public void initializeUserInputFields(){
		for(int i = 0; i < getUserInputFieldNames().length; i++){
			initializeUserInputField(getUserInputFieldNames()[i]);
		}
	}
	
	/**
	 * Method for initializing the value of a user input field
	 * @param pUserInputFieldName - the key pointing to the user input field
	 */
	protected void initializeUserInputField(String pUserInputFieldName){
		// Names other than orderId and order are ignored.
		if("orderId".equals(pUserInputFieldName)){
			initializeOrderIdInputField();
		}else if("order".equals(pUserInputFieldName)){
			initializeOrderInputField();
		}
	}
	
	/**
	 * Initializes the order Id input field
	 */
	protected void initializeOrderIdInputField(){
		setUserInputField("orderId", "");
	}

	/**
	 * Initializes the order input field
	 */
	protected void initializeOrderInputField(){
		// Stores an empty OrderImpl rather than null, so the order field holds an object before
		// any order is loaded.
		setUserInputField("order", new OrderImpl());
	}
}

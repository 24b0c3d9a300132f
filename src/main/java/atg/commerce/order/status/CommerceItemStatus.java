package atg.commerce.order.status;

import atg.commerce.order.CommerceItem;
import atg.commerce.states.StateDefinitions;

/**
 * The CommerceItemStatus object hosts various status properties associated with 
 * each CommerceItem within an order.
 */
public class CommerceItemStatus 
{
	public static String CLASS_VERSION = 
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/order/status/CommerceItemStatus.java#2 $$Change: 890057 $";

    /** 
     * The ID of the CommerceItem with which this CommerceItemStatus
     * is paired.
     **/
	private String mId;
	/**
	 * The state string of this CommerceItemStatus.
	 **/
	private String mState;
	/**
	 * The stateDetail string of this CommerceItemStatus.
	 **/
	private String mStateDetail;
	/**
	 * The translated state string of this CommerceItemStatus.
	 **/
	private String mTranslatedState;
	/**
	 * The translated stateDetail string of this CommerceItemStatus.
	 **/
	private String mTranslatedStateDetail;
	
	/**
	 * Construct an empty CommerceItemStatus
	 **/
	public CommerceItemStatus() { }
	
	/**
	 * Construct a CommerceItemStatus that represents the provided
	 * CommerceItem.
	 * @param pCommerceItem The CommerceItem that represents the state
	 * 		information stored in this status object.
	 **/
	public CommerceItemStatus(CommerceItem pCommerceItem) {
		// A null item leaves every field null, the same as the empty constructor.
		if(pCommerceItem != null) {
			setId(pCommerceItem.getId());
			int state;
			state = pCommerceItem.getState();
			setState(
            	StateDefinitions.COMMERCEITEMSTATES.getStateString(state));
			setStateDetail(pCommerceItem.getStateDetail());
			setTranslatedState(
				StateDefinitions.COMMERCEITEMSTATES.getStateAsUserResource(state));
			// The raw stateDetail is looked up under the commerce item state resource prefix. The
			// untranslated detail is kept separately in stateDetail.
			setTranslatedStateDetail(StateDefinitions.COMMERCEITEMSTATES.getResourceString(
									StateDefinitions.COMMERCEITEMSTATES.getResourcePrefix(), 
									pCommerceItem.getStateDetail()));
		}
	}
	/**
	 * Set the associated CommerceItem's ID.
	 * @param pId The CommerceItem's ID
	 **/
	public void setId(String pId) { mId = pId; }
	/**
	 * Retrieve the value of the associated CommerceItem's ID.
	 * @return The CommerceItem's ID
	 **/
	public String getId() { return mId; }
	/**
	 * Set the associated CommerceItem's state.
	 * @param pState The CommerceItem's state 
	 **/
	public void setState(String pState) { mState = pState; }
	/**
	 * Retrieve the value of the associated CommerceItem's state.
	 * @return The CommerceItem's state
	 **/
	public String getState() { return mState; }
	/**
	 * Set the associated CommerceItem's stateDetail.
	 * @param pStateDetail The CommerceItem's stateDetail
	 **/
	public void setStateDetail(String pStateDetail) { mStateDetail = pStateDetail; }
	/**
	 * Retrieve the value of the associated CommerceItem's stateDetail.
	 * @return The CommerceItem's stateDetail
	 **/
	public String getStateDetail() { return mStateDetail; }
	/**
	 * Set the associated CommerceItem's translated state.
	 * @param pTranslatedState The CommerceItem's translated state
	 **/
	public void setTranslatedState(String pTranslatedState) { mTranslatedState = pTranslatedState; }
	/**
	 * Retrieve the value of the associated CommerceItem's translated state.
	 * @return The CommerceItem's translated state
	 **/
	public String getTranslatedState() { return mTranslatedState; }
	/**
	 * Set the associated CommerceItem's translated stateDetail.
	 * @param pTranslatedStateDetail The CommerceItem's translated stateDetail
	 **/
	public void setTranslatedStateDetail(String pTranslatedStateDetail) { 
		mTranslatedStateDetail = pTranslatedStateDetail; 
	}
	/**
	 * Retrieve the value of the associated CommerceItem's translated stateDetail.
	 * @return The CommerceItem's translated stateDetail
	 **/
	public String getTranslatedStateDetail() { return mTranslatedStateDetail; }
	
	/**
	 * Print various details of this CommerceItemStatus, including
	 * its ID and state strings.
	 * @return String representing the CommerceItemStatus object
	 **/
	public String toString() {
		// Only the ID, state and stateDetail are printed; the translated fields are left out.
		StringBuffer sb = new StringBuffer();
		sb.append("CommerceItemStatus for "+getId()+"\n");
		sb.append("                 state: "+getState()+"\n");
		sb.append("                detail: "+getStateDetail()+"\n");
		return sb.toString();
	}
}

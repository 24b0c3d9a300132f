package atg.commerce.order.status;

import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.states.StateDefinitions;

import java.util.List;

/**
 * The ShippingGroupStatus stores state information for a ShippingGroup,
 * including detail, state and ID properties for the ShippingGroup itself.
 **/
public class ShippingGroupStatus 
{
	public static String CLASS_VERSION = 
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/order/status/ShippingGroupStatus.java#2 $$Change: 890057 $";

    /**
     * The ID of the ShippingGroup that this ShippingGroupStatus object
     * parallels.
     **/
	private String mId;
	/**
	 * The state string of this ShippingGroupStatus object.
	 **/
	private String mState;
	/**
	 * The stateDetail string of this ShippingGroupStatus object.
	 **/
	private String mStateDetail;
	/**
	 * The translated state string of this ShippingGroupStatus object.
	 **/
	private String mTranslatedState;
	/**
	 * The translated stateDetail string of this ShippingGroupStatus object.
	 **/
	private String mTranslatedStateDetail;
	/**
	 * An array of ShipItemRelStatus objects for the child
	 * ShippingGroupCommerceItemRelationship objects.
	 **/
	private ShipItemRelStatus[] mShippingItemStatuses;

    /**
     * Constructs an empty ShippingGroupStatus object.
     **/
	public ShippingGroupStatus() { }
    /**
     * Constructs a ShippingGroupStatus object that represents the specified
     * ShippingGroup.
     * @param pShippingGroup The ShippingGroup containing the desired state
     * properties.
     **/
	public ShippingGroupStatus(ShippingGroup pShippingGroup) {
		// A null shipping group leaves every field null, including shippingItemStatuses.
		if(pShippingGroup != null) 
		{
			setId(pShippingGroup.getId());
			int state;
			state = pShippingGroup.getState();
			// state holds the state's name from getStateString, as in OrderStatus, while
			// translatedState holds the resource text.
			setState(StateDefinitions.SHIPPINGGROUPSTATES.getStateString(state));
			setStateDetail(pShippingGroup.getStateDetail());
			setTranslatedState(
				StateDefinitions.SHIPPINGGROUPSTATES.getStateAsUserResource(state));
			// The raw stateDetail is looked up under the shipping group state resource prefix. The
			// untranslated detail stays in stateDetail.
			setTranslatedStateDetail(StateDefinitions.SHIPPINGGROUPSTATES.getResourceString(
									StateDefinitions.SHIPPINGGROUPSTATES.getResourcePrefix(), 
									pShippingGroup.getStateDetail()));
			List rels = pShippingGroup.getCommerceItemRelationships();
			int length = rels.size();
			ShipItemRelStatus[] itemStatuses = new ShipItemRelStatus[length];
			for (int i=0; i<length; i++) {
				ShipItemRelStatus itemStatus = 
					new ShipItemRelStatus((ShippingGroupCommerceItemRelationship)rels.get(i));
				itemStatuses[i] = itemStatus;
			}
			setShippingItemStatuses(itemStatuses);
		}
	}
	
        /**
     * Sets the ID of the parent ShippingGroup object.
     * @param pId
     **/
	public void setId(String pId) { mId = pId; }
	/**
	 * Retrieves the ID of the parent ShippingGroup object.
	 * @return The ID of the parent ShippingGroup object.
	 **/
	public String getId() { return mId; }
	/**
	 * Sets the state of this ShippingGroupStatus object.
	 * @param pState
	 **/
	public void setState(String pState) { mState = pState; }
	/**
	 * Retrieves the state string of this ShippingGroupStatus object.
	 * @return The state string of this ShippingGroupStatus object.
	 **/
	public String getState() { return mState; }
	/**
	 * Sets the stateDetail string of this ShippingGroupStatus object.
	 * @param pStateDetail
	 **/
	public void setStateDetail(String pStateDetail) { mStateDetail = pStateDetail; }
	/**
	 * Retrieves the stateDetail string of this ShippingGroupStatus object.
	 * @return The stateDetail string of this ShippingGroupStatus object.
	 **/
	public String getStateDetail() { return mStateDetail; }
	/**
	 * Sets the translated state of this ShippingGroupStatus object.
	 * @param pTranslatedState
	 **/
	public void setTranslatedState(String pTranslatedState) { mTranslatedState = pTranslatedState; }
	/**
	 * Retrieves the translated state string of this ShippingGroupStatus object.
	 * @return The translated state string of this ShippingGroupStatus object.
	 **/
	public String getTranslatedState() { return mTranslatedState; }
	/**
	 * Sets the translated stateDetail string of this ShippingGroupStatus object.
	 * @param pTranslatedStateDetail
	 **/
	public void setTranslatedStateDetail(String pTranslatedStateDetail) {
		mTranslatedStateDetail = pTranslatedStateDetail; 
	}
	/**
	 * Retrieves the translated stateDetail string of this ShippingGroupStatus object.
	 * @return The translated stateDetail string of this ShippingGroupStatus object.
	 **/
	public String getTranslatedStateDetail() { return mTranslatedStateDetail; }
	/**
	 * Set the status objects for the child 
	 * ShippingGroupCommerceItemRelationships.
	 * @param pShippingItemStatuses
	 **/
	public void setShippingItemStatuses(ShipItemRelStatus[] pShippingItemStatuses) { 
		// The array is stored as passed, not copied, so later changes by the caller show through
		// getShippingItemStatuses.
		mShippingItemStatuses = pShippingItemStatuses; 
	}
	/**
	 * Get an array of ShipItemRelStatus objects that represent the
	 * state of the ShippingGroupCommerceItemRelationships contained
	 * within the same-id'd ShippingGroup.
	 * @return Array of ShipItemRelStatus objects for the child
	 * ShippingGroupCommerceItemRelationships.
	 **/
	public ShipItemRelStatus[] getShippingItemStatuses() { return mShippingItemStatuses; }

	/**
	 * Constructs a String representation of this ShippingGroupStatus object.
	 **/
	public String toString() {
		// Child relationship statuses and the translated fields are not printed.
		StringBuffer sb = new StringBuffer();
		sb.append("ShippingGroupStatus for "+getId()+"\n");
		sb.append("                 state: "+getState()+"\n");
		sb.append("                detail: "+getStateDetail()+"\n");
		return sb.toString();
	}

}

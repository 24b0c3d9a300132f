package atg.commerce.order.status;

import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.states.StateDefinitions;

/**
 * The ShipItemRelStatus provides basic state information for a single
 * ShippingGroupCommerceItemRelationship.
 **/
public class ShipItemRelStatus 
{
	public static String CLASS_VERSION = 
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/order/status/ShipItemRelStatus.java#2 $$Change: 890057 $";

    /**
     * The ID of the ShippingGroupCommerceItemRelationship associated with this
     * ShipItemRelStatus object.
     **/
	private String mId;
	/**
	 * The state string for this ShipItemRelStatus object.
	 **/
	private String mState;
	/**
	 * The stateDetail string for this ShipItemRelStatus object.
	 **/
	private String mStateDetail;

    /**
     * Construct an empty ShipItemRelStatus object.
     **/
	public ShipItemRelStatus() { }
    /**
     * Construct a ShipItemRelStatus object that represents the specified
     * ShippingGroupCommerceItemRelationship.
     * @param pShipItemRel The ShippingGroupCommerceItemRelationship with which this
     * status info is paired.
     **/
	public ShipItemRelStatus(ShippingGroupCommerceItemRelationship pShipItemRel) {
		// A null relationship leaves the ID, state and stateDetail null.
		if(pShipItemRel != null) {
			setId(pShipItemRel.getId());
			int state;
			state = pShipItemRel.getState();
			// state holds the user resource text for the state, not its name. This class has no
			// separate translated fields.
			setState(
            	StateDefinitions.SHIPITEMRELATIONSHIPSTATES.getStateAsUserResource(state));
			// stateDetail is copied as it is, with no resource lookup.
			setStateDetail(pShipItemRel.getStateDetail());
		}
	}
	
        /**
     * Sets the ID of the parent ShipItemRel object.
     * @param pId
     **/
	public void setId(String pId) { mId = pId; }
	/**
	 * Retrieves the ID of the parent ShipItemRel object.
	 * @return The ID of the parent ShipItemRel object.
	 **/
	public String getId() { return mId; }
	/**
	 * Sets the state string for this ShipItemRelStatus object.
	 * @param pState
	 **/
	public void setState(String pState) { mState = pState; }
	/**
	 * Retrieves the state string for this ShipItemRelStatus object.
	 * @return The state string for this ShipItemRelStatus object.
	 **/
	public String getState() { return mState; }
	/**
	 * Sets the stateDetail string for this ShipItemRelStatus object.
	 * @param pStateDetail
	 **/
	public void setStateDetail(String pStateDetail) { mStateDetail = pStateDetail; }
	/**
	 * Retrieves the stateDetail string for this ShipItemRelStatus object.
	 * @return The stateDetail string for this ShipItemRelStatus object.
	 **/
	public String getStateDetail() { return mStateDetail; }

        /**
     * Prints out details of this status object, including
     * the parent ShippingGroupCommerceItemRelationship's ID and
     * state and stateDetail strings.
     * @return String representation of this ShipItemRelStatus object.
     **/
	public String toString() {
		// Prints every field this class holds.
		StringBuffer sb = new StringBuffer();
		sb.append("ShipItemRelStatus for "+getId()+"\n");
		sb.append("                state: "+getState()+"\n");
		sb.append("               detail: "+getStateDetail()+"\n");
		return sb.toString();
	}
}

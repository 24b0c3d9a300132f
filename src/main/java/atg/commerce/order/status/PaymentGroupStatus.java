package atg.commerce.order.status;

import atg.commerce.order.PaymentGroup;
import atg.commerce.states.StateDefinitions;

/**
 * The PaymentGroupStatus details the current detail
 * and state properties of the PaymentGroup.
 **/
public class PaymentGroupStatus 
{
	public static String CLASS_VERSION = 
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/order/status/PaymentGroupStatus.java#2 $$Change: 890057 $";

    /**
     * The ID of the PaymentGroup found in the Order from which
     * this state information was retrieved.
     **/
	private String mId;
	/**
	 * The state string for this PaymentGroupStatus object.
	 **/
	private String mState;
	/**
	 * The stateDetail string for this PaymentGroupStatus object.
	 **/
	private String mStateDetail;
	/**
	 * The translated state string for this PaymentGroupStatus object.
	 **/
	private String mTranslatedState;
	/**
	 * The translated stateDetail string for this PaymentGroupStatus object.
	 **/
	private String mTranslatedStateDetail;

    /**
     * Construct an empty PaymentGroupStatus object.
     **/
	public PaymentGroupStatus() { }
    /**
     * Construct a PaymentGroupStatus object that represents the specified 
     * PaymentGroup.
     * @param pPaymentGroup The PaymentGroup from which this status
     * information was retrieved.
     **/
	public PaymentGroupStatus(PaymentGroup pPaymentGroup) {
		// A null payment group leaves every field null, the same as the empty constructor.
		if(pPaymentGroup != null) {
			setId(pPaymentGroup.getId());
			int state;
			state = pPaymentGroup.getState();
			setState(
            	StateDefinitions.PAYMENTGROUPSTATES.getStateString(state));
			setStateDetail(pPaymentGroup.getStateDetail());
			setTranslatedState(
				StateDefinitions.PAYMENTGROUPSTATES.getStateAsUserResource(state));
			// The raw stateDetail is looked up under the payment group state resource prefix. The
			// untranslated detail is kept in stateDetail.
			setTranslatedStateDetail(StateDefinitions.PAYMENTGROUPSTATES.getResourceString(
									StateDefinitions.PAYMENTGROUPSTATES.getResourcePrefix(), 
									pPaymentGroup.getStateDetail()));
		}
	}
	
    /**
     * Sets the ID of the parent PaymentGroup object.
     * @param pId
     **/
	public void setId(String pId) { mId = pId; }
	/**
	 * Retrieves the ID of the parent PaymentGroup object.
	 * @return The ID of the parent PaymentGroup object.
	 **/
	public String getId() { return mId; }
	/**
	 * Sets the state string for this PaymentGroupStatus object.
	 * @param pState
	 **/
	public void setState(String pState) { mState = pState; }
	/**
	 * Retrieves the state string for this PaymentGroupStatus object.
	 * @return The state string for this PaymentGroupStatus object.
	 **/
	public String getState() { return mState; }
	/**
	 * Sets the stateDetail string for this PaymentGroupStatus object.
	 * @param pStateDetail
	 **/
	public void setStateDetail(String pStateDetail) { mStateDetail = pStateDetail; }
	/**
	 * Retrieves the stateDetail string for this PaymentGroupStatus object.
	 * @return The stateDetail string for this PaymentGroupStatus object.
	 **/
	public String getStateDetail() { return mStateDetail; }
	/**
	 * Sets the translated state string for this PaymentGroupStatus object.
	 * @param pTranslatedState
	 **/
	public void setTranslatedState(String pTranslatedState) { mTranslatedState = pTranslatedState; }
	/**
	 * Retrieves the translated state string for this PaymentGroupStatus object.
	 * @return The translated state string for this PaymentGroupStatus object.
	 **/
	public String getTranslatedState() { return mTranslatedState; }
	/**
	 * Sets the translated stateDetail string for this PaymentGroupStatus object.
	 * @param pTranslatedStateDetail
	 **/
	public void setTranslatedStateDetail(String pTranslatedStateDetail) { 
		mTranslatedStateDetail = pTranslatedStateDetail; 
	}
	/**
	 * Retrieves the translated stateDetail string for this PaymentGroupStatus object.
	 * @return The translated stateDetail string for this PaymentGroupStatus object.
	 **/
	public String getTranslatedStateDetail() { return mTranslatedStateDetail; }
	
    /**
     * Prints out various details of the status object, including
     * its parent PaymentGroup ID, and state and stateDetail strings.
     * @return String representation of the PaymentGroupStatus object
     **/
	public String toString() {
		// Only the ID, state and stateDetail are printed; the translated fields are left out.
		StringBuffer sb = new StringBuffer();
		sb.append("PaymentGroupStatus for "+getId()+"\n");
		sb.append("                 state: "+getState()+"\n");
		sb.append("                detail: "+getStateDetail()+"\n");
		return sb.toString();
	}
}

package atg.commerce.order.status;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.PaymentGroup;
import atg.commerce.order.ShippingGroup;
import atg.commerce.states.StateDefinitions;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The OrderStatus is the top level of the state information structure
 * that contains relevant state information for composing a 
 * status query response.
 **/
public class OrderStatus implements Status {
	public static String CLASS_VERSION = 
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/order/status/OrderStatus.java#2 $$Change: 890057 $";

    /**
     * The ID of the Order associated with this OrderStatus object.
     **/
	private String mId;
	/**
	 * The date of order submission that is stored in this OrderStatus
	 * object. If the Order has not yet been submitted, this Calendar
	 * will be null.
	 **/
	private Calendar mSubmittedDate;
	/**
	 * The state string for this OrderStatus object.
	 **/
	private String mState;
	/**
	 * The translated state string for this OrderStatus object.
	 **/
	private String mTranslatedState;
	/**
	 * The stateDetail String for this OrderStatus object.
	 **/
	private String mStateDetail;
	/**
	 * The translated stateDetail String for this OrderStatus object.
	 **/
	private String mTranslatedStateDetail;
	/**
	 * The total price of the order described by this OrderStatus record.
	 **/
	private double mTotalPrice;
	
    /**
     * Construct an empty OrderStatus object.
     **/
	public OrderStatus() { }
    /**
     * Construct an OrderStatus object that represents the specified
     * Order.
     * @param pOrder The order represented by this OrderStatus
     **/
	public OrderStatus(Order pOrder) {
		// A null order leaves the defaults: null strings, a null submitted date and a total of
		// 0.0.
		if(pOrder != null) {
			setId(pOrder.getId());
			int state = pOrder.getState();
			// state holds the state's name from getStateString, while translatedState holds the
			// user-facing resource text.
			setState(StateDefinitions.ORDERSTATES.getStateString(state));
            setTranslatedState(
				StateDefinitions.ORDERSTATES.getStateAsUserResource(state));
			setStateDetail(pOrder.getStateDetail());
			// The raw stateDetail is looked up under the order state resource prefix. The
			// untranslated detail stays in stateDetail.
			setTranslatedStateDetail(StateDefinitions.ORDERSTATES.getResourceString(
									StateDefinitions.ORDERSTATES.getResourcePrefix(), 
									pOrder.getStateDetail()));
			setSubmittedDate(pOrder.getSubmittedDate());
			// Without price info the total stays 0.0, which looks the same as an order priced at
			// zero.
			if(pOrder.getPriceInfo() != null)
			    setTotalPrice(pOrder.getPriceInfo().getTotal());
			List items = pOrder.getCommerceItems();
			int length = items.size();
			CommerceItemStatus[] itemStatuses = new CommerceItemStatus[length];
			for (int i=0; i<length; i++) {
				CommerceItemStatus itemStatus = 
					new CommerceItemStatus((CommerceItem)items.get(i));
				itemStatuses[i] = itemStatus;
			}
			List sgs = pOrder.getShippingGroups();
			length = sgs.size();
			ShippingGroupStatus[] sgStatuses = new ShippingGroupStatus[length];
			for (int i=0; i<length; i++) {
				ShippingGroupStatus sgStatus = 
					new ShippingGroupStatus((ShippingGroup)sgs.get(i));
				sgStatuses[i] = sgStatus;
			}
			List pgs = pOrder.getPaymentGroups();
			length = pgs.size();
			PaymentGroupStatus[] pgStatuses = new PaymentGroupStatus[length];
			for (int i=0; i<length; i++) {
				PaymentGroupStatus pgStatus = 
					new PaymentGroupStatus((PaymentGroup)pgs.get(i));
				pgStatuses[i] = pgStatus;
			}
		}
	}
	
    /**
     * Set the ID of the Order associated with this OrderStatus object.
     * @param pId 
     **/
	public void setId(String pId) { mId = pId; }
	/**
	 * Retrieve the ID of the Order associated with this OrderStatus object.
	 * @return The ID of the Order described by this OrderStatus object.
	 **/
	public String getId() { return mId; }
	/**
	 * Set the date submitted for this OrderStatus object.
	 * @param pSubmittedDate
	 **/
	public void setSubmittedDate(Date pSubmittedDate) { 
		// Null clears any earlier date instead of keeping it.
		if(pSubmittedDate == null) {
			mSubmittedDate = null;
		} else {
			// An existing Calendar is reused and overwritten in place. Any Calendar obtained
			// earlier from getSubmittedDate changes with it.
			if(mSubmittedDate == null) {
				// The instant comes from the Date. The time zone and locale are the JVM defaults.
				mSubmittedDate = Calendar.getInstance();
			}
			mSubmittedDate.setTime(pSubmittedDate);
        }
	}
	/**
	 * Set the date submitted for this OrderStatus object.
	 * @param pSubmittedDate
	 **/
	public void setSubmittedDate(Calendar pSubmittedDate) { 
		// Keeps the caller's Calendar itself, so changes by either side are shared. A later call
		// to the Date overload also writes into this same object.
		mSubmittedDate = pSubmittedDate;
	}
	/**
	 * Retrieve the date this OrderStatus object was submitted.
	 * @return The date this OrderStatus object was submitted.
	 **/
	public Calendar getSubmittedDate() { return mSubmittedDate; }
	/**
	 * Set the state of the Order described by this OrderStatus object.
	 * @param pState
	 **/
	public void setState(String pState) { mState = pState; }
	/**
	 * Retrieve the state string of this OrderStatus object.
	 * @return The state string of this OrderStatus object.
	 **/
	public String getState() { return mState; }
	/**
	 * Set the translated state of the Order described by this OrderStatus object.
	 * @param pTranslatedState
	 **/
	public void setTranslatedState(String pTranslatedState) { mTranslatedState = pTranslatedState; }
	/**
	 * Retrieve the translated state of this OrderStatus object.
	 * @return The translated state of this OrderStatus object.
	 **/
	public String getTranslatedState() { return mTranslatedState; }
	/**
	 * Set the stateDetail of the Order described by this OrderStatus object.
	 * @param pStateDetail
	 **/
	public void setStateDetail(String pStateDetail) {
		mStateDetail = pStateDetail; 
	}
	/**
	 * Retrieve the StateDetail for this OrderStatus object.
	 * @return The stateDetail string for this OrderStatus object.
	 **/
	public String getStateDetail() { return mStateDetail; }
	/**
	 * Set the translated stateDetail of the Order described by this OrderStatus object.
	 * @param pTranslatedStateDetail
	 **/
	public void setTranslatedStateDetail(String pTranslatedStateDetail) {
		mTranslatedStateDetail = pTranslatedStateDetail; 
	}
	/**
	 * Retrieve the Translated StateDetail for this OrderStatus object.
	 * @return The translated stateDetail string for this OrderStatus object.
	 **/
	public String getTranslatedStateDetail() { return mTranslatedStateDetail; }
    /**
     * Sets the total price for this OrderStatus object.
     **/
    public void setTotalPrice(double pTotalPrice) { mTotalPrice = pTotalPrice; }
    /**
     * Gets the total price for this OrderStatus object.
     **/
    public double getTotalPrice() { return mTotalPrice; }

        /**
     * Print this status to a String, including the order ID, 
     * submitted date, order state, and stateDetail string.
     * @return String representation of this OrderStatus object.
     **/
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("OrderStatus for "+getId()+"\n");
		// The date prints through Calendar.toString, not a formatted date, and a null date prints
		// as "null".
		sb.append("   submitted: "+getSubmittedDate()+"\n");
        sb.append("       total: "+getTotalPrice()+"\n");
		sb.append("       state: "+getState()+"\n");
		sb.append("      detail: "+getStateDetail()+"\n");
		return sb.toString();
	}

}

package atg.commerce.order.status;

/**
 * Status objects implement this interface so commands that use the
 * status can get the 3 basic equivalents of status:
 * Id, state, stateDetail.
 **/
public interface Status {
	/**
	 * The contract is only these three getters. Translated strings, dates, totals and child
	 * statuses are not part of it.
	 */
	public static String CLASS_VERSION = 
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/order/status/Status.java#2 $$Change: 890057 $";

	/**
	 * Get the ID for this status object
	 * @return The status object's ID
	 **/
	String getId();
	/**
	 * Get the state string for this status object
	 * @return The status object's state string.
	 **/
	String getState();
	/**
	 * Get the stateDetail string for this status object.
	 * @return The status object's stateDetail string.
	 **/
	String getStateDetail();
}

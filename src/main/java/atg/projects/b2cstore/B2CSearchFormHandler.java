package atg.projects.b2cstore;

import atg.commerce.catalog.SearchFormHandler;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Runs the catalog search, then publishes the search text as a JMS event. handleSearch reads the
 * search input before the base search runs, so the event carries the value as it stood before that
 * call.
 */
public class B2CSearchFormHandler extends SearchFormHandler {

	// ----------------------------------
	// Class Version String
	// ----------------------------------

	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/projects/b2cstore/B2CSearchFormHandler.java#2 $$Change: 890057 $";

	// ----------------------------------
	// Properties
	// ----------------------------------

	/**
	 * The string stored in the oneStepSearch property.
	 */
	String mOneStepString;

	/**
	 * Sets property oneStepSearch .
	 * 
	 * @param pOneStepString
	 *            a <code>String</code> value
	 */
	public void setOneStepSearch(String pOneStepString) {
		mOneStepString = pOneStepString;
	}

	/**
	 * Returns property oneStepSearch.
	 * 
	 * @return a <code>String</code> value
	 */
	public String getOneStepSearch() {
		return mOneStepString;
	}

	/**
	 * The SearchEventSender instance.
	 */
	SearchEventSender mEventSender;

	/**
	 * Sets property searchEventSender .
	 * 
	 * @param pEventSender a <code>SearchEventSender</code> value
	 */
	public void setSearchEventSender(SearchEventSender pEventSender) {
		// This must be set before any search is handled, because handleSearch calls the sender
		// without a null check.
		mEventSender = pEventSender;
	}

	/**
	 * Returns property searchEventSender.
	 * 
	 * @return a <code>SearchEventSender</code> value
	 */
	public SearchEventSender getSearchEventSender() {
		return mEventSender;
	}

	// ----------------------------------
	// Form Handlers
	// ----------------------------------

	/** 
	 * This extends the SearchFormHandler handleSearch to send a JMS message containing the search
	 * string entered by the user.
	 *
	 * @param pRequest the servlet's request
	 * @param pResponse the servlet's response
	 *
	 * @return always true
	 * @exception ServletException if there was an error while executing the code
	 * @exception IOException if there was an error with servlet io
	 */
	public boolean handleSearch(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse)
			throws ServletException, IOException {

		// Get the searchInput
		String searchInput = getSearchInput();

		// Call SearchFormHandler to do the real work.
		super.handleSearch(pRequest, pResponse);

		// send the event
		getSearchEventSender().fireSearchEvent(searchInput);

		// refresh the current page
		return true;
	}

	/**
	 * This method handles the oneStepSearch component of the form by
	 * searching for the oneStepSearch string.
	 * <P>
	 * 
	 * @param pRequest the servlet's request
	 * @param pResponse the servlet's response
	 * 
	 * @exception ServletException if there was an error while executing the
	 *                code
	 * @exception IOException if there was an error with servlet io
	 */
	public boolean handleOneStepSearch(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse)
			throws ServletException, IOException {

		// The one-step string becomes the search input, so both the base search and the event use
		// it.
		setSearchInput(getOneStepSearch());
		// This goes through this class's handleSearch, so one-step searches also fire a search
		// event. The returned value is not used.
		handleSearch(pRequest, pResponse);

		// Always returns true, so the current page is refreshed.
		return true;

	}

} // end of class

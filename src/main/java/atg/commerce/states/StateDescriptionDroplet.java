package atg.commerce.states;

import atg.commerce.CommerceException;
import atg.core.util.StringUtils;
import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.MissingResourceException;

import javax.servlet.ServletException;

/**
 * Droplet that renders the description of an object state.
 * <dl>
 * <dt>Input Parameters:</dt>
 * <dd><em>state</em> - State to get the description for.</dd>
 * <dd><em>elementName</em> - Name of the output parameter, defaults to detailedState.</dd>
 * <dt>Open Parameters:</dt>
 * <dd><em>output</em> - rendered if no error occurs.</dd>
 * <dd><em>error</em> - rendered if there is an error.</dd>
 * <dt>Output Parameters:</dt>
 * <dd><em>{elementName} defaults to detailedState</em> - Detailed state string.</dd>
 * <dt>Bean Properties:</dt>
 * <dd>states - States object to retrieve valid states From.</dd>
 * <dd>useResourcedStateDescriptions - true if state descriptions to come from a user resource file.
 * Defaults to false.</dd>
 * </dl>
 */
public class StateDescriptionDroplet extends DynamoServlet {

	// -------------------------------------
	/** Class version string. */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/states/StateDescriptionDroplet.java#2 $$Change: 890057 $";

	// -------------------------------------
	/** Input parameter name<br/>Expected value: State to get the description for. */
	public static final ParameterName STATE = ParameterName.getParameterName("state");

	// -------------------------------------
	/** Open parameter name<br/>Rendered if no error occurs. */
	public static final ParameterName OUTPUT = ParameterName.getParameterName("output");

	/** Open parameter name<br/>Rendered if there is an error. */
	public static final ParameterName ERROR = ParameterName.getParameterName("error");

	// -------------------------------------
	/** Input parameter name<br/>Name of the output parameter holding the detailed state string. */
	public static final ParameterName ELEMENT_NAME = ParameterName.getParameterName("elementName");

	/** Default output parameter name. */
	static final String DETAILED_STATE = "detailedState";

	// -------------------------------------
	// Member variables
	// -------------------------------------
	private ObjectStates mStates;

	private boolean mUseResourcedStateDescriptions;

	/**
	 * Set states.
	 *
	 * @param pStates
	 */
	public void setStates(ObjectStates pStates) {
		mStates = pStates;
	}

	/**
	 * Get states.
	 *
	 * @return states objects
	 */
	public ObjectStates getStates() {
		return mStates;
	}

	/**
	 * Set useResourcedStateDescriptions.
	 *
	 * @param pUseResourcedStateDescriptions
	 */
	public void setUseResourcedStateDescriptions(boolean pUseResourcedStateDescriptions) {
		mUseResourcedStateDescriptions = pUseResourcedStateDescriptions;
	}

	/**
	 * Get useResourcedStateDescriptions.
	 *
	 * @return true if indicates state descriptions should be retrieved from resource files, false
	 *         otherwise.
	 */
	public boolean isUseResourcedStateDescriptions() {
		return mUseResourcedStateDescriptions;
	}

	// -------------------------------------
	/**
	 * Retrieve the state description for a state code
	 *
	 * @param pState State code
	 * @return State description
	 */
	String getStateDetail(int pState) throws CommerceException {
		// Turn the state code into a state string
		ObjectStates states = getStates();
		// There is no null check here. service checks getStates before this is reached, so other
		// callers must do the same.
		String state = states.getStateString(pState);
		return getStateDetail(state);
	}

	/**
	 * Retrieve the state description for a state string
	 *
	 * @param pState State string
	 * @return State description
	 */
	String getStateDetail(String pState) throws CommerceException {
		ObjectStates states = getStates();
		// With no states object, the description is null rather than an error.
		if (states == null) {
			return null;
		}
		// Get the detail for the state
		try {
			// The user resource variant is used only when useResourcedStateDescriptions is true,
			// which defaults to false.
			if (isUseResourcedStateDescriptions()) {
				return states.getStateDescriptionAsUserResource(pState);
			} else {
				return states.getStateDescription(pState);
			}
		} catch (MissingResourceException e) {
			// This could be no valid state.
			if (isLoggingError()) {
				logError(e);
			}
			// A missing resource gives a null description, not a CommerceException. The output
			// parameter is still rendered.
			return null;
		}
	}

	/**
	 * The service method.
	 *
	 * @param pRequest the servlet's request
	 * @param pResponse the servlet's response
	 * @exception javax.servlet.ServletException if an error occurred while processing the request
	 * @exception IOException if an error occurred while reading or writing the response
	 */
	public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
			throws ServletException, IOException {
		ObjectStates states = getStates();
		if (states == null) {
			if (isLoggingDebug()) {
				logDebug("No States Defined");
			}
			// Renders neither output nor error, so the page shows nothing for this droplet.
			return;
		}

		String state = pRequest.getParameter(STATE);
		try {
			String detailedState = null;
			// Is this an integer or a string?
			try {
				// Numeric input is treated as a state code first. A missing state parameter makes
				// parseInt throw NumberFormatException, so null goes down the string path.
				detailedState = getStateDetail(Integer.parseInt(state));

			} catch (NumberFormatException e) {
				// It is not an integer - use it as a string
				detailedState = getStateDetail(state);
			}
			String elementValue = (String) pRequest.getObjectParameter(ELEMENT_NAME);

			// A missing or empty elementName falls back to "detailedState".
			if (StringUtils.isEmpty(elementValue)) {
				elementValue = DETAILED_STATE;
			}

			// The description may be null here, for example for an unknown state. Output is
			// rendered anyway.
			pRequest.setParameter(elementValue, detailedState);
			pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
		} catch (CommerceException e) {
			if (isLoggingError()) {
				logError(e);
			}
			// Only a CommerceException from the lookups leads here. Error is rendered instead of
			// output.
			pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
		}
	}

}

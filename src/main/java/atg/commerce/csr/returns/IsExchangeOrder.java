package atg.commerce.csr.returns;

import atg.nucleus.naming.ParameterName;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * This servlet determines if the passed in orderId is the exchange order of a ReturnRequest.
 *
 */
public class IsExchangeOrder
	extends DynamoServlet {

	public static String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/IsExchangeOrder.java#2 $$Change: 890057 $";

	//-------------------------------------
	// Input params
	//-------------------------------------

	/** The parameter that is passed in to specify the orderId to be examined */
	public static final ParameterName ORDERID_PARAM = ParameterName.getParameterName("orderId");

	/** Parameter that is set for the true oparam - the value is the id of a related ReturnRequest */
	public static final String RETURNREQUESTID = "returnRequestId";

	//-------------------------------------
	// Oparams
	//-------------------------------------

	public static final String TRUE_OPARAM = "true";
	public static final String FALSE_OPARAM = "false";

	//-------------------------------------
	// member variables
	//-------------------------------------

	protected ReturnTools mReturnTools;

	/**
	 * Sets the property ReturnTools.
	 * @param pReturnTools The ReturnTools to set.
	 */
	public void setReturnTools(ReturnTools pReturnTools) {
		mReturnTools = pReturnTools;
	}
	/**
	 * Gets the property ReturnTools.
	 * @return ReturnTools The ReturnTools.
	 */
	public ReturnTools getReturnTools() {
		return mReturnTools;
	}

	public void service(
		DynamoHttpServletRequest pRequest,
		DynamoHttpServletResponse pResponse)
		throws ServletException, IOException {
			
		// A missing orderId is passed on as null, and the outcome then depends on ReturnTools.
		String orderId = (String) pRequest.getObjectParameter(ORDERID_PARAM);
		
		try {
			RepositoryItem[] returns = getReturnTools().findReturnRequestsByExchangeOrder(orderId);
			// A null result is treated the same as no matches and takes the false oparam.
			if (returns != null && returns.length > 0) {
				// Only the first matching return request is reported, even when several use this
				// order as their exchange order.
				pRequest.setParameter(RETURNREQUESTID, returns[0].getRepositoryId());
				pRequest.serviceLocalParameter(TRUE_OPARAM, pRequest, pResponse);
			}
			else {
				pRequest.serviceLocalParameter(FALSE_OPARAM, pRequest, pResponse);
			}
		}
		catch (RepositoryException ex) {
			// On a repository failure neither oparam is rendered, and the error is only logged.
			if (isLoggingError()) {
				logError(ex);
			}
		}
		
	}
}

package atg.commerce.csr.returns;

import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * This class determines whether or not any related return requests exist. If so
 * they are sent to the oparam output, if not oparam empty is taken.
 * 
 * The oparam parameter <code>relatedReturnRequests</code> contains the array
 * of related return requests.
 */

public class GetRelatedReturnRequests
	extends DynamoServlet 
{
  	/**
  	 * Input parameter naming the order whose related return requests are looked up.
  	 */
  	public static final ParameterName ORDER_ID = ParameterName.getParameterName("orderId");
	
  	//-------------------------------------------
  	// oparam
	//-------------------------------------------
  	/** This oparam parameter is taken if there are related return requests found */
  	public static final ParameterName OUTPUT = ParameterName.getParameterName("output");

  	/** This oparam parameter is taken if there are no related return requests found */
  	public static final ParameterName EMPTY = ParameterName.getParameterName("empty");

  	/** 
  	 * This parameter will hold an array indicating all related return
  	 * requests for the orderId passed as input to this servlet.
  	 * This parameter will be sent back with the OUTPUT oparam */
  	public static final String RELATED_RETURNREQUESTS = "relatedReturnRequests";

	//-------------------------------------------    
    // Instance properties
	//-------------------------------------------    
    
    /** Instance of the return tools in use. */    
    protected ReturnTools mReturnTools;

	public GetRelatedReturnRequests() {
		super();
	}
	
    /**
     * Gets the return tools in use.
     */
    public ReturnTools getReturnTools() {
        return mReturnTools;
    }
    /**
     * Sets the return tools in use.
     */
    public void setReturnTools(ReturnTools pReturnTools) {
        mReturnTools = pReturnTools;
    }
	
	//-------------------------------------------
	// service method
	//-------------------------------------------
	
	public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) 
		throws ServletException, IOException
	{
		if (isLoggingDebug()) {
			logDebug("Entering service() ::");		        
		}

		//--------------------------------------------------------------	
		// Get the input parameter.
		// If the orderId is not supplied, log debug and exit
		//--------------------------------------------------------------	
		String orderId = (String)pRequest.getObjectParameter(ORDER_ID);
		// Without an orderId neither oparam is rendered, so the page shows nothing from this
		// servlet.
		if (orderId == null) {
			if (isLoggingDebug()) logDebug("missing orderId input parameter");
			return;
		}

		//--------------------------------------------------------------			
		// Obtain the sorted array of related return requests
		//--------------------------------------------------------------
        Object[] relatedReturns = getReturnTools().generateSortedRelatedReturnRequests(orderId);
        
		//--------------------------------------------------------------	
		// If no related return requests found then take EMPTY oparam.
		//--------------------------------------------------------------	
        if ((relatedReturns == null) || (relatedReturns.length == 0)) {
			// A null result and an empty array are treated alike. In that case the
			// relatedReturnRequests parameter is never set.
			pRequest.serviceLocalParameter(EMPTY, pRequest, pResponse);
			return;
		}

		//--------------------------------------------------------------			
		// Set the array that pertains to the 
		// related return requests found.
		//--------------------------------------------------------------			
        pRequest.setParameter(RELATED_RETURNREQUESTS, relatedReturns);
        
		//--------------------------------------------------------------			
		// Take the OUTPUT oparam
		//--------------------------------------------------------------			
        pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);

	}

}

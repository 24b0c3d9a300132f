package atg.commerce.csr.returns;

import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.ServletException;

/**
 * This class takes a return request and sends back the lost promotions as a collection.
 * 
 * Input Parameters:
 *   returnRequest = the ReturnRequest in use.
 *   
 * Oparams:
 *   output = taken if promotions were lost; the parameter promotionsLost holds them.
 *   empty = taken if no promotions were lost.
 *
 */
public class LostPromotions
	extends DynamoServlet {

	public static String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/LostPromotions.java#2 $$Change: 890057 $";

	//-------------------------------------
	// Input parameters
	//-------------------------------------
    
    /** Parameter for the returnRequest object */
    public static final ParameterName RETURN_REQUEST = ParameterName.getParameterName("returnRequest");

  	//-------------------------------------
  	// oparam
  	//-------------------------------------

	/** This oparam parameter is taken after setting the lost promotions collection */    
  	public static final ParameterName OUTPUT = ParameterName.getParameterName("output");

	/** This oparam is taken if there are no lost promotions */    
  	public static final ParameterName EMPTY = ParameterName.getParameterName("empty");

	/** Here is the parameter that will hold the Collection of promotions
		that were lost based on the specified ReturnRequest */
	public static final String PROMOTIONS_LOST = "promotionsLost";

	//-------------------------------------
	// Member variables
	//-------------------------------------

	protected ReturnTools mReturnTools;

	/** 
	 * @beaninfo
	 *  description: ReturnTools
	 */
	 public ReturnTools getReturnTools() {
	 	return mReturnTools;
	 }
	 public void setReturnTools(ReturnTools pReturnTools) {
	 	mReturnTools = pReturnTools;
	 }

	//-------------------------------------
	// Methods
	//-------------------------------------	

	public void service(
		DynamoHttpServletRequest pRequest,
		DynamoHttpServletResponse pResponse)
		throws ServletException, IOException {

		//--------------------------------------------------------------	
		// Get the input parameter, which is the returnRequest object
		//--------------------------------------------------------------	
	  	ReturnRequest returnRequest = (ReturnRequest) pRequest.getObjectParameter(RETURN_REQUEST);
		// Without a return request neither oparam is rendered. A value of any other type fails the
		// cast.
		if (returnRequest == null) {
			if (isLoggingDebug()) logDebug("missing return request input parameter");
			return;
		}

		//--------------------------------------------------------------
		// Get the collection of the promotions that are lost.
		//--------------------------------------------------------------
		Collection promosLost = getReturnTools().getPromotionsLost(returnRequest);
        
		//--------------------------------------------------------------	
		// If no promotions lost then take EMPTY oparam.
		//--------------------------------------------------------------	
        if ((promosLost == null) || (promosLost.size() == 0)) {
			pRequest.serviceLocalParameter(EMPTY, pRequest, pResponse);
			return;
		}

		//--------------------------------------------------------------			
		// Set the collection that pertain to the 
		// promotions lost for the return.
		//--------------------------------------------------------------			
        pRequest.setParameter(PROMOTIONS_LOST, promosLost);
        
		//--------------------------------------------------------------			
		// Take the OUTPUT oparam
		//--------------------------------------------------------------			
        pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);

	}

}

package atg.commerce.csr.returns;

import atg.commerce.order.OrderHolder;
import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * This servlet determines if the order holder has an active return request.
 * It will take the true oparam when one exists and the false oparam when
 * one does not exist.
 * 
 * If the return request is found the parameter 'returnRequest' will be sent to
 * the page, otherwise this parameter is not set. 
 * 
 *
 */
public class IsReturnActive extends DynamoServlet {
	
	public static String CLASS_VERSION =
	  "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/IsReturnActive.java#2 $$Change: 890057 $";
		
  	//-------------------------------------
  	// Params
  	//-------------------------------------
  	
  	/** This parameter indicates that there is an active return */
  	public static final ParameterName TRUE = ParameterName.getParameterName("true");

  	/** This parameter indicates that there is no active return */
  	public static final ParameterName FALSE = ParameterName.getParameterName("false");

	/** This parameter will hold the return request (if found) */
	public static final String RETURN_REQUEST = "returnRequest";
  	
  	//-------------------------------------
  	// Member variables
  	//-------------------------------------

	/** The OrderHolder */
	protected OrderHolder mOrderHolder;

    /** 
     * @beaninfo
     *  description: The OrderHolder
     */
	public OrderHolder getOrderHolder() { return mOrderHolder; }
	
	/** 
     * @beaninfo
     *  description: The OrderHolder
     */
	public void setOrderHolder(OrderHolder pOrderHolder) {mOrderHolder = pOrderHolder;}
  	
    /** 
     * @see javax.servlet.Servlet#service(ServletRequest pRequest, ServletResponse pResponse)
     */
    public void service (DynamoHttpServletRequest pRequest,
                         DynamoHttpServletResponse pResponse)
         throws ServletException, IOException {

		//-------------------------------------------------------
		// Get the return request from the order holder
		//-------------------------------------------------------
		ReturnRequest returnRequest = getOrderHolder().getReturnRequest();
	    // Requires orderHolder to be configured. The returnRequest parameter is set only on this
	    // branch, and before the true oparam is serviced, so the oparam body can read it.
	    if (returnRequest != null) {
		    pRequest.setParameter(RETURN_REQUEST, returnRequest);
	        pRequest.serviceLocalParameter(TRUE, pRequest, pResponse);
	   	}
	   	else {
	        // This branch sets no returnRequest parameter, so the false oparam must not rely on
	        // one.
	        pRequest.serviceLocalParameter(FALSE, pRequest, pResponse);
	   	}
    }
}

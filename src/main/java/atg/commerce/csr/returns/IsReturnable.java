package atg.commerce.csr.returns;

import atg.commerce.order.CommerceItemImpl;
import atg.commerce.order.OrderImpl;
import atg.nucleus.naming.ParameterName;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;

import javax.servlet.ServletException;

/*****
 * This class determines if the input commerce item or order is returnable. 
 * The input param for this servlet is one of the following type:
 * 
 * 1. CommerceItem
 * 2. Repository Item representing a CommerceItem
 * 3. Order
 * 4. Repository Item representing a Order
 * 
 * The checks are delegated to {@link atg.commerce.csr.returns.ReturnTools}
 *
 *****/

public class IsReturnable 
	extends DynamoServlet 
{

    public static String CLASS_VERSION =        "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/IsReturnable.java#2 $$Change: 890057 $";
    
    //--------------------------------------------------------------------------------
	// input Parameters
	//--------------------------------------------------------------------------------

	/** This is the commerceItem input parameter being passed in */    
	public static final ParameterName ITEM_PARAM = ParameterName.getParameterName("item");

	/** This is the order input parameter being passed in */    
	public static final ParameterName ORDER_PARAM = ParameterName.getParameterName("order");

	//--------------------------------------------------------------------------------
	// oparams
	//--------------------------------------------------------------------------------

	public static final String TRUE_OPARAM = "true";
	public static final String FALSE_OPARAM = "false";
    
    /** Parameter name for the returnableDescription  */
    public static final String RETURNABLE_DESCRIPTION = "returnableDescription";

    /** Parameter name for the returnableState  */
    public static final String RETURNABLE_STATE = "returnableState";
    
    /**
     * Return manager associated with this servlet
     */
    protected ReturnManager mReturnManager;
    
    public void setReturnManager(ReturnManager pReturnManager) {
        mReturnManager = pReturnManager;
    }
    public ReturnManager getReturnManager() {
        return mReturnManager;
    }
	
    /** 
     * @see javax.servlet.Servlet#service(ServletRequest pRequest, ServletResponse pResponse)
     */
    public void service (DynamoHttpServletRequest pRequest,
                         DynamoHttpServletResponse pResponse)
	    throws ServletException, IOException {
	    
		Object item = null;
		Object order = null;
        RepositoryItem commerceItemRepositoryItem = null;
        RepositoryItem orderRepositoryItem = null;
	    	    	    
	    // get the commerce item and order objects - one of them must be provided.
	    item = pRequest.getObjectParameter(ITEM_PARAM);
	    order = pRequest.getObjectParameter(ORDER_PARAM);
	  	// With neither input, no oparam is rendered and no state parameters are set.
	  	if (item == null && order == null) {
	  		if (isLoggingDebug()) logDebug("no commerce item or order provided");
			return;
	  	}
	  	
	  	// get the repository form of the order if provided, otherwise of the item
	  	if (order != null) {
	  	    if (order instanceof RepositoryItem) {
	  	        orderRepositoryItem = (RepositoryItem) order;
			}
			else {
			    // A non-repository order must be an OrderImpl, and a non-repository item a
			    // CommerceItemImpl, or the cast fails.
			    orderRepositoryItem = ((OrderImpl)order).getRepositoryItem();
			}
		}
		else {
		    if (item instanceof RepositoryItem) {
		    	commerceItemRepositoryItem = (RepositoryItem)item;
		    }
		    else {
		   		commerceItemRepositoryItem = ((CommerceItemImpl)item).getRepositoryItem();
			}
		}

		// The value starts as returnable, so an item whose repository form has no order is judged
		// only by its own state.
		boolean isReturnable = true;
		String description = null;
		String state = null;
		
		// if order provided simply check the order
		if (orderRepositoryItem != null) {
	  		state = getOrderReturnableState(orderRepositoryItem);
	  		description = ReturnableStates.getStateDescription(state, null);
	  	    // Any state other than "ORDER_RETURNABLE" makes the order non-returnable.
	  	    if (!state.equals("ORDER_RETURNABLE")) {
	  	    	isReturnable = false;
	  	    }
	    }
		else if (commerceItemRepositoryItem != null) {
		    // get the order related to the commerce item
		    orderRepositoryItem = (RepositoryItem)commerceItemRepositoryItem.getPropertyValue("order");
		    
		    // check the order's returnable status
		    if (orderRepositoryItem != null) {
				state = getOrderReturnableState(orderRepositoryItem);
				description = ReturnableStates.getStateDescription(state, null);
				if (!state.equals("ORDER_RETURNABLE")) {
					isReturnable = false;
				}
			}
			
			// check the item's returnable status
			if (isReturnable) {
		  		// This overwrites the order's state, so for a returnable order the reported state
		  		// and description are the item's.
		  		state = getItemReturnableState(commerceItemRepositoryItem);
		  		description = ReturnableStates.getStateDescription(state, null);
		  	    if (!state.equals("ITEM_RETURNABLE")) {
		  	    	isReturnable = false;
		  	    }
			}		    
		}
		
  	    // set the return state and description parameters
  	    if (state != null) {
  	 	    pRequest.setParameter(RETURNABLE_STATE, state);
  	    }
  	    if (description != null) {
  	    	pRequest.setParameter(RETURNABLE_DESCRIPTION, description);
  	    }
 	    
  	    // take the true or false oparam
  	    if (isReturnable) {
  	        pRequest.serviceLocalParameter(TRUE_OPARAM, pRequest, pResponse);
  	    }
  	    else {
  	        pRequest.serviceLocalParameter(FALSE_OPARAM, pRequest, pResponse);
  	    }
	}

	/**
	 * Get the state of the Order that is returnable.  Calls method on ReturnTools to do this work.
	 */
	protected String getOrderReturnableState(RepositoryItem pOrder) {
		// Requires returnManager, and its ReturnTools, to be configured.
		return getReturnManager().getReturnTools().getOrderReturnableState(pOrder);
	}
	
	/**
	 * Get the state of the Commerce item that is returnable.  Calls method on ReturnTools to do this work.
	 */
	protected String getItemReturnableState(RepositoryItem pCommerceItem) {
		return getReturnManager().getReturnTools().getItemReturnableState(pCommerceItem);
	}
	
	/**
	 * Checks to see if the order is returnable. Calls method on ReturnTools to do this work.
	 */
	protected boolean isOrderReturnable(RepositoryItem pOrder) {
		return getReturnManager().getReturnTools().isReturnable(pOrder);
	}

	/**
	 * Checks to see if the item is returnable. Calls method on ReturnTools to do this work.
	 */
	protected boolean isItemReturnable(RepositoryItem pItem) {
		return getReturnManager().getReturnTools().isItemReturnable(pItem);
	}
}

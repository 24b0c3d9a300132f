package atg.commerce.order.purchase;

import atg.commerce.CommerceException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.commerce.order.OrderQueries;
import atg.commerce.profile.CommerceProfileTools;
import atg.commerce.states.StateDefinitions;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.multisite.SiteGroupManager;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.ServletException;
import javax.transaction.TransactionManager;

/**
 * This form handler allows to set an organization context for a customer. The
 * vanilla implementation of this form handler set the organization context and
 * process an order switch.
 * 
 * The organization switch is run inside a dedicated transaction demarcation.
 * 
 */
public class OrganizationContextFormHandler 
extends PurchaseProcessFormHandler {
  
  //-------------------------------------
  /** Class version string  */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/OrganizationContextFormHandler.java#3 $$Change: 890057 $";

  //-------------------------------------
  /** Error key for set organization context error message */
  static final String MSG_ERROR_SET_ORGANIZATION_CONTEXT = "errorSetOrganizationContext";  
  
  //-------------------------------------
  /** Property: ShoppingCart */
  OrderHolder mShoppingCart;
  public void setShoppingCart(OrderHolder pShoppingCart) { 
    mShoppingCart=pShoppingCart; 
  }
  public OrderHolder getShoppingCart() { return mShoppingCart; }
  
  /**
   * Property: mOrganizationId
   * Id of the organization used to set organization session context.
   */
  String mOrganizationId;
  public void setOrganizationId(String pOrganizationId) {
	  mOrganizationId = pOrganizationId;
  }  
  public String getOrganizationId() {
	  return mOrganizationId;
  }
  
  /**
   * Property: mSortOrdersByProperty
   * Order property used to sort incomplete orders.
   */
  String mSortOrdersByProperty;
  /**
   * Passed as-is to the order query as the sort property for incomplete orders. It has no default
   * here.
   */
  public void setSortOrdersByProperty(String pSortOrdersByProperty) {
	  mSortOrdersByProperty = pSortOrdersByProperty;
  }  
  public String getSortOrdersByProperty() {
	  return mSortOrdersByProperty;
  }
  
  /**
   * Property: mAscendingOrder
   * Order by performed in ascending order.
   */
  boolean mAscendingOrder;
  /**
   * Defaults to false, so the query sorts descending unless configured otherwise. This decides
   * which incomplete order comes first and gets switched to.
   */
  public void setAscendingOrder(boolean pAscendingOrder) {
	  mAscendingOrder = pAscendingOrder;
  }  
  public boolean isAscendingOrder() {
	  return mAscendingOrder;
  }
  
  /**
   * Property: mOrganizationContextSuccessURL
   * Success URL for a successful set organization context.
   */
  String mOrganizationContextSuccessURL;
  public void setOrganizationContextSuccessURL(String pOrganizationContextSuccessURL) {
	  mOrganizationContextSuccessURL = pOrganizationContextSuccessURL;
  }  
  public String getOrganizationContextSuccessURL() {
	  return mOrganizationContextSuccessURL;  
  }
  
  /**
   * Property: mOrganizationContextErrorURL
   * Error URL for a failed set organization context.
   */
  String mOrganizationContextErrorURL;
  public void setOrganizationContextErrorURL(String pOrganizationContextErrorURL) {
	  mOrganizationContextErrorURL = pOrganizationContextErrorURL;
  }  
  public String getOrganizationContextErrorURL() {
	  return mOrganizationContextErrorURL;  
  }

  //-------------------------------------
  // property: SiteGroupManager
  //-------------------------------------
  
  SiteGroupManager mSiteGroupManager = null;
  /**
   * @param pSiteGroupManager <i>SiteGroupManager</i> the SiteGroupManager to set
   */
  public void setSiteGroupManager (SiteGroupManager pSiteGroupManager) {
	mSiteGroupManager = pSiteGroupManager;
  }

  /**
   * @return the <i>SiteGroupManager</i>
   */
  public SiteGroupManager getSiteGroupManager () {
    return (mSiteGroupManager);
  }
  
  //-------------------------------------
  // property: TransactionManager 
  //-------------------------------------
  TransactionManager mTransactionManager;
  /**
   * Set the transactionManager property. The TransactionManager is used to
   * demarcate the transaction around the set organization context.
   * @param pTransactionManager <CODE>TransactionManager</CODE> component used
   *          by the form handler
   */
  public void setTransactionManager(TransactionManager pTransactionManager) {
    mTransactionManager = pTransactionManager;
  }
  /**
   * @return the TransactionManager component being used by the form handler
   */
  public TransactionManager getTransactionManager() {
    return mTransactionManager;
  }
  
  //-------------------------------------
  /** Used to set transaction boundaries around the set organization context */
  private TransactionDemarcation mTransactionDemarcation = null;
  
  //-------------------------------------
  // Method: Handler from set organization context
  //-------------------------------------	
  /**
   * Runs the validation checks before the organization context is set.
   */	
  public boolean preSetOrganizationContext(DynamoHttpServletRequest pRequest,
            DynamoHttpServletResponse pResponse) throws ServletException, IOException {
      
      // Validation reports problems only by throwing. The return value is always true and is not
      // checked by the handler.
      if (isLoggingDebug())
          logDebug("preSetOrganizationContext: ");
      
      // Run the pre Set Organization Context thru validation checks
      validateSetOrganizationContext (pRequest, pResponse);
      return true;
  }
	
  //-------------------------------------
  /**
   * This is the main handler method used to set the organization context
   * of the current user. Like other form handleXXX methods, this method can
   * throw any exception. Exceptions are logged and reported as form errors.
   * 
   * @param pRequest <i>DynamoHttpServletRequest</i>Servlet request object
   * @param pResponse <i>DynamoHttpServletResponse</i>
   * @exception ServletException
   * @exception IOException
   * @see atg.multisite.SiteGroupManager
   */
  public boolean handleSetOrganizationContext(DynamoHttpServletRequest pRequest,
                                              DynamoHttpServletResponse pResponse) 
      throws ServletException, IOException, CommerceException {
      
      if (isLoggingDebug())
          logDebug("handleSetOrganizationContext:");
      
      try {
          // A fresh demarcation is created on every call. The finally block ends it and clears the
          // field.
          mTransactionDemarcation = new TransactionDemarcation();
          // Without a TransactionManager, no transaction is begun here, but the steps below still
          // run. Mode 3 is passed unchanged to TransactionDemarcation.begin.
          if (mTransactionManager != null)
              // mode 3 of TransactionDemarcation
              mTransactionDemarcation.begin(mTransactionManager, TransactionDemarcation.REQUIRED);
          
          // Check if we need to redirect
          if (!this.checkFormRedirect(null, getOrganizationContextErrorURL(), pRequest, pResponse))
              return false;
          
          // before set organization context	
          preSetOrganizationContext(pRequest, pResponse);
          
          // check for a redirect after the pre set organization context processing
          if (!this.checkFormRedirect(null, getOrganizationContextErrorURL(), pRequest, pResponse))
              return false;
          
          // Set the organization for session user and reset order holder
          setOrganizationContext(pRequest, pResponse);
          
          // check for a redirect after set organization context processing
          if (!this.checkFormRedirect(null, getOrganizationContextErrorURL(), pRequest, pResponse))
              return false;
          
          // After set organization context
          postSetOrganizationContext(pRequest, pResponse);
      } catch (Exception exc){
          // Any failure from the steps above, including one from a missing ShoppingCart, ends up
          // here. It is recorded as a form error under the set-organization-context key, and
          // control passes to the error URL.
          if (isLoggingError())
              logError(exc);
          // process any exceptions before committing
          processException(exc, MSG_ERROR_SET_ORGANIZATION_CONTEXT, pRequest,
              pResponse);
          
          // check for a redirect after exception processing
          return checkFormRedirect(null, getOrganizationContextErrorURL(), pRequest, pResponse);
      }finally{
          // Runs on every exit path: success, early return and exception. This keeps a begun
          // transaction from being left open.
          if (mTransactionDemarcation != null){
              try{
                  mTransactionDemarcation.end();
                  mTransactionDemarcation = null;
              }catch (TransactionDemarcationException exc){
                  if (isLoggingError())
                      logError(exc);
              }
          }
      }// end finally
      
      // check for a redirect before returning control to the calling method
      return checkFormRedirect(getOrganizationContextSuccessURL(), getOrganizationContextErrorURL(), pRequest, pResponse);
  }

  //-----------------------------------
  //  method: setOrganizationContext
  /**
   *  This method sets the session organization of the current user through
   *  the CommerceProfileTools. If the organization was set, the current order is
   *  switched to the user's incomplete order for the organization, or a new
   *  order is created when there is none.
   *
   *  @param pRequest - The DynamoHttpServletRequest object connected to this request.
   *  @param pResponse - The DynamoHttpServletResponse object connected to this request.
   *  @exception CommerceException
   *  @exception IOException
   *  @exception ServletException
   */
  
  public void setOrganizationContext(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) 
                            throws ServletException, IOException, CommerceException {
    
	// Depends on ShoppingCart being set; otherwise the next lines throw, and the handler reports
	// the failure as a form error.
	if (isLoggingDebug()) {
      logDebug("Entered setOrganizationContext");
    }
    CommerceProfileTools pt = getShoppingCart().getProfileTools();
    RepositoryItem currentProfile = getShoppingCart().getProfile();
    
    if (isLoggingDebug()) {
        logDebug("Preparing to set organization with id " + getOrganizationId() + " for user " + currentProfile.getRepositoryId());
    }
    // When the profile tools refuse the organization, the order is left untouched. The error is
    // recorded as a form exception, and the handler's next checkFormRedirect sends the user to the
    // error URL.
    boolean hasSwitchContext = pt.setSessionOrganization(currentProfile, getOrganizationId());
    if (!hasSwitchContext) {
    	String msgKey = "errorSetOrganizationContext";
        // Logs the message key itself, not a resolved message.
        logError(msgKey);
    	processException(new CommerceException(), MSG_ERROR_SET_ORGANIZATION_CONTEXT, pRequest, pResponse);
        return;
    }
    else {
        // Determine if the profile has an incomplete order on the stack that can be used to switch to
    	Collection<String> organizationIds = new ArrayList<>();
    	// The query takes a collection; only the one requested organization is searched here.
    	organizationIds.add(getOrganizationId());
    	List incompleteOrders = retrieveIncompleteOrderForOrganization(organizationIds);
    	
        // A null or empty result both lead to a new order being created for the profile.
        if (incompleteOrders != null && !incompleteOrders.isEmpty()) {
        	// A valid incomplete order was found, switch the shopping cart current order to it
        	String newOrderId = ((Order) incompleteOrders.get(0)).getId();
        	// Only the first result is used, so SortOrdersByProperty and AscendingOrder decide
        	// which incomplete order becomes current.
        	getShoppingCart().switchCurrentOrder(newOrderId);
        }
        else {
        	// No incomplete orders for this profile, create a new one
        	getShoppingCart().handleCreate(pRequest, pResponse);
        }      
    }
  }
  
  //-----------------------------------
  //  method: retrieveIncompleteOrderForOrganization
  /**
   *  This method retrieves a prioritized list, if existing, of the profile's 
   *  incomplete orders relative to the specific organization ids provided.
   *  
   *  @param organizationIds - The collection of organization ids with a full relationship with the active organization
   *  @return list - A list of orders found which meet the criteria.
   *  @exception CommerceException
   */
  public List retrieveIncompleteOrderForOrganization(Collection<String> organizationIds) throws CommerceException {
    
    if (isLoggingDebug()) {
      logDebug("retrieveIncompleteOrderForOrganization()");
    }
    
    try {
        // Create a property vector filled with the list of order states we want to retrieve
        int orderStates[] = new int[1];
        // Only orders in the incomplete state are looked up; submitted or other states never
        // qualify.
        orderStates[0] = StateDefinitions.ORDERSTATES.getStateValue("incomplete");
        
        // Get the site ids that share the shopping cart
        Collection<String> siteIds = getSiteGroupManager().getSharingSiteIds("atg.ShoppingCart");
        
        // Execute the search against the repository
        OrderQueries orderQueries = getShoppingCart().getOrderManager().getOrderQueries();

	    // Results are limited to the current profile, to sites that share the shopping cart, and
	    // to the given organization ids. The fixed values 0 and 2 are passed straight to the
	    // query.
	    return orderQueries.getOrdersForProfileInState(getShoppingCart().getProfile().getRepositoryId(),
			0,
			2,
			orderStates,
			getSortOrdersByProperty(),
			isAscendingOrder(),
			siteIds,
			organizationIds);
        		  
    } catch ( Exception exc ){
      // Every failure, including a missing SiteGroupManager or ShoppingCart, is logged and
      // rethrown as a CommerceException. The caller then reports it through the handler's catch
      // block.
      if ( isLoggingError() )
        logError("errorSetOrganizationContext", exc);
      throw new CommerceException( exc);
    }
  }
  
  //-----------------------------------
  // method:  postSetOrganizationContext
  /**
   *  This method does nothing in this form handler.
   *  @param pRequest - The DynamoHttpServletRequest object connected to this request.
   *  @param pResponse - The DynamoHttpServletResponse object connected to this request.
   *  @exception IOException
   *  @exception ServletException
   *  @return Always true.
   */
  public boolean postSetOrganizationContext(DynamoHttpServletRequest pRequest,
                                          DynamoHttpServletResponse pResponse) throws ServletException, IOException {
       
      // A hook for subclasses. Its result is ignored by handleSetOrganizationContext.
      return true;
  }
  
  //-----------------------------------
  // method: validateSetOrganizationContext
  //-----------------------------------
  /**
   *  This method performs any validation checks on the incoming form
   *  before beginning the setOrganizationContext logic. If a property needs to be
   *  validated, an exception should be thrown in the method in
   *  order to be handled and reported by the handle method
   *  using this pre method.
   *
   *  @param pRequest The servlet's request
   *  @param pResponse The servlet's response
   */
  public void validateSetOrganizationContext(DynamoHttpServletRequest pRequest,
                   DynamoHttpServletResponse pResponse) 
  {  
  }

}

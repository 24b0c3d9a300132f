package atg.commerce.approval;

import atg.commerce.CommerceException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.OrderTools;
import atg.commerce.states.OrderStates;
import atg.commerce.util.PipelineErrorHandler;
import atg.commerce.util.PipelineUtils;
import atg.droplet.DropletException;
import atg.droplet.GenericFormHandler;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.nucleus.naming.ParameterName;
import atg.repository.MutableRepository;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.pipeline.PipelineManager;
import atg.service.pipeline.PipelineResult;
import atg.service.pipeline.RunProcessException;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.RequestLocale;
import atg.servlet.ServletUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.transaction.TransactionManager;

/**
 * The ApprovalFormHandler is a DPS FormHandler that has handlers to
 * approve or reject orders that have been submitted by a customer 
 * exceeding the orderApprovalThreshold.  
 * 
 * To enable the approval process, set the
 * ApprovalFormHandler's \"approvalPipelineManager\" property to
 * the pipeline manager of your configured approval pipeline, and
 * the \"orderApprovedChainId\" and \"orderRejectedChainId\" properties
 * to the chain ids that you are using in that pipeline (the default
 * setting assumes you are have set up a PipelineManager with a
 * default pipeline that includes processors from the DCS-UI
 * approval_pipeline.xml file and implements both an approved
 * and rejected chain that is executed depending on submitOrder 
 * action chosen.
 *
 * @see atg.core.util.FormHandlerService
 * @see atg.droplet.DropletFormHandler
 * 
 */
public class ApprovalFormHandler
  extends GenericFormHandler
  implements PipelineErrorHandler
{
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/approval/ApprovalFormHandler.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Message resource keys
  //-------------------------------------

  protected static final String MSG_UNABLE_TO_APPROVE_ORDER =
    "unableToApproveOrder";

  protected static final String MSG_UNABLE_TO_REJECT_ORDER =
    "unableToRejectOrder";

  static final ParameterName LOCALE_PARAM =
    ParameterName.getParameterName("locale");

  //-------------------------------------
  // Constants
  //-------------------------------------

  /** Constant indicating a successful result of a method */
  protected static final boolean SUCCESS = true;

  /** Constant indicating a failure result of a method */
  protected static final boolean FAILURE = false;


  //---------------------------------------------------------------------------
  // property: ApprovalPipelineManager
  private PipelineManager mApprovalPipelineManager;

  /**
   * Retrieves the pipeline manager to use for this form handler.
   **/
  public PipelineManager getApprovalPipelineManager() {
    return mApprovalPipelineManager;
  }
  
  /**
   * Sets the pipeline manager to use for this form handler.
   **/
  public void setApprovalPipelineManager(PipelineManager pApprovalPipelineManager) {
    mApprovalPipelineManager = pApprovalPipelineManager;
  }
  
  //---------------------------------------------------------------------------

  // property: OrderApprovedChainId
  private String mOrderApprovedChainId =
    "orderApproved";

  /**
   * Retreives the ID of the pipeline chain that for order approval
   * @beaninfo description: ID of the pipeline chain for order approval
   *
   */
  public String getOrderApprovedChainId() {
    return mOrderApprovedChainId;
  }
  
  /**
   * Sets ID of the pipeline chain that for order approval
   */
  public void setOrderApprovedChainId(String pOrderApprovedChainId) {
    mOrderApprovedChainId = pOrderApprovedChainId;
  }
  
  //---------------------------------------

  // property: OrderRejectedChainId
  private String mOrderRejectedChainId =
    "orderRejected";
  
  /**
   * Retreives the ID of the pipeline chain that for order rejetion.
   * @beaninfo description: ID of the pipeline chain for order rejection
   *
   */
  public String getOrderRejectedChainId() {
    return mOrderRejectedChainId;
  }
  
  /**
   * Sets ID of the pipeline chain that for order rejection.
   */
  public void setOrderRejectedChainId(String pOrderRejectedChainId) {
    mOrderRejectedChainId = pOrderRejectedChainId;
  }
  
  //---------------------------------------

  //-------------------------------------
  // Property: UseRequestLocale
  //-------------------------------------

  boolean mUseRequestLocale = true;
  public boolean isUseRequestLocale() { return mUseRequestLocale; }
  public void setUseRequestLocale(boolean pUseRequestLocale) {
    mUseRequestLocale = pUseRequestLocale; }

  //-------------------------------------
  // Property: OrderManager
  OrderManager mOrderManager;

  /**
   * @return the OrderManager used by this Form Handler.
   * @beaninfo description: The OrderManager used to manipulate orders.
   **/
  public OrderManager getOrderManager() {
    return mOrderManager; }

  /**
   * Set the OrderManager used to manipulate orders.
   **/
  public void setOrderManager(OrderManager pOrderManager) {
    mOrderManager = pOrderManager; }


  //-------------------------------------
  // Property: OrderStates
  OrderStates mOrderStates;

  /**
   * @return the OrderStates object that knows everything about the life
   * of an order.
   * @beaninfo description: The OrderStates object that knows everything 
   * about the life of an order.
   **/
  public OrderStates getOrderStates() {
    return mOrderStates; }

  /**
   * Set the OrderStates object that knows everything about the life
   * of an order.
   **/
  public void setOrderStates(OrderStates pOrderStates) {
    mOrderStates = pOrderStates; }

  
  //-------------------------------------
  // Property: ApproveOrderSuccessURL
  String mApproveOrderSuccessURL;

  /**
   * After approving an order, the user will be redirected to 
   * this page
   **/
  public String getApproveOrderSuccessURL() {
    return mApproveOrderSuccessURL;
  }

  public void setApproveOrderSuccessURL(String pApproveOrderSuccessURL) {
    mApproveOrderSuccessURL = pApproveOrderSuccessURL;
  }

  //-------------------------------------
  // Property: ApproveOrderErrorURL
  String mApproveOrderErrorURL;

  /**
   * If the form handler encounters errors while processing, the 
   * user will be redirected to this page.
   **/
  public String getApproveOrderErrorURL() {
    return mApproveOrderErrorURL;
  }

  public void setApproveOrderErrorURL(String pApproveOrderErrorURL) {
    mApproveOrderErrorURL = pApproveOrderErrorURL;
  }

  //-------------------------------------
  // Property: RejectOrderSuccessURL
  String mRejectOrderSuccessURL;

  /**
   * After rejecting an order, the user will be redirected to this page
   **/
  public String getRejectOrderSuccessURL() {
    return mRejectOrderSuccessURL;
  }

  public void setRejectOrderSuccessURL(String pRejectOrderSuccessURL) {
    mRejectOrderSuccessURL = pRejectOrderSuccessURL;
  }

  //-------------------------------------
  // Property: RejectOrderErrorURL
  String mRejectOrderErrorURL;

  /**
   * If the form handler encounters errors while processing, the user
   * will be redirected to this page.
   **/
  public String getRejectOrderErrorURL() {
    return mRejectOrderErrorURL;
  }

  public void setRejectOrderErrorURL(String pRejectOrderErrorURL) {
    mRejectOrderErrorURL = pRejectOrderErrorURL;
  }

  //-------------------------------------
  // Property: ApprovedOrderState
  String mApprovedOrderState;

  /**
   * After approving an order, this is the desired state of the order.
   **/
  public String getApprovedOrderState() {
    return mApprovedOrderState;
  }

  public void setApprovedOrderState(String pApprovedOrderState) {
    mApprovedOrderState = pApprovedOrderState;
  }

  //-------------------------------------
  // Property: RejectedOrderState
  String mRejectedOrderState;

  /**
   * After rejecting an order, this is the desired state of the order.
   **/
  public String getRejectedOrderState() {
    return mRejectedOrderState;
  }

  public void setRejectedOrderState(String pRejectedOrderState) {
    mRejectedOrderState = pRejectedOrderState;
  }

  //-------------------------------------
  // Property: TransactionManager
  TransactionManager mTransactionManager;

  /**
   * The TransactionManager is needed to do explicit transactions.
   * @beaninfo description: The TransactionManager is needed to do 
   * explicit transactions.
   **/
  public TransactionManager getTransactionManager() {
    return mTransactionManager;
  }

  public void setTransactionManager(TransactionManager pTransactionManager) {
    mTransactionManager = pTransactionManager;
  }

  //-------------------------------------
  // Property: OrderRepository
  private MutableRepository mOrderRepository;
  
  /** 
   * Get the OrderRepository used by directing operations on orders.
   * @return the OrderRepository used by directing operations on orders.
   */
  public MutableRepository getOrderRepository() { 
    return mOrderRepository; 
  }
  
  /** 
   * Set the OrderRepository used by directing operations on orders.
   */
  public void setOrderRepository(MutableRepository pOrderRepository) { 
    mOrderRepository = pOrderRepository; 
  }
  
  //-------------------------------------
  // property: OrderId
  String mOrderId;
  public String getOrderId()                     { return mOrderId; }
  public void   setOrderId(String pOrderId) { mOrderId = pOrderId; }

  //-------------------------------------
  // property: ApproverMessage
  String mApproverMessage;
  public String getApproverMessage()                          { return mApproverMessage; }
  public void   setApproverMessage(String pApproverMessage) { mApproverMessage = pApproverMessage; }

  //-------------------------------------
  // Property: Order
  private Order mOrder;

  //-------------------------------------
  // Manager methods
  //
  // Default methods for processing order substates.
  //-------------------------------------

  /**
   * Hook for pre-approve order processing; does nothing by default.
   */
  public void preApproveOrder(DynamoHttpServletRequest pRequest,
                             DynamoHttpServletResponse pResponse)
    throws IOException, ServletException
  {
    // nothing
  }

  /**
   * Hook for post-approve order processing; does nothing by default.
   */
  public void postApproveOrder(DynamoHttpServletRequest pRequest,
                              DynamoHttpServletResponse pResponse)
    throws IOException, ServletException
  {
    // nothing
  }

  /**
   * Business method for approving an order.  Runs the order
   * approved pipeline chain.
   **/
  public void approveOrder(Order pOrder,
        RepositoryItem pProfile,
           DynamoHttpServletRequest pRequest,
           DynamoHttpServletResponse pResponse)
    throws IOException, ServletException
  {
    // Run the appproved order chain.
    java.util.Map map = new HashMap(13);
    map.put("Order", pOrder);
    map.put("Profile", ServletUtil.getCurrentUserProfile());
    map.put(ApprovalConstants.ORDEROWNERPROFILE, pProfile);
    map.put(ApprovalConstants.APPROVER_MESSAGE, getApproverMessage());
    map.put(ApprovalConstants.APPROVAL_STATUS, ApprovalMessage.APPROVED);

    try {
      PipelineResult pipelineResult = getApprovalPipelineManager().runProcess(getOrderApprovedChainId(), map); 
      processPipelineErrors(pipelineResult);
    } catch (RunProcessException rpe) {
      processException(rpe, MSG_UNABLE_TO_APPROVE_ORDER, pRequest, pResponse);
    }
  }

  /**
   * Approve the order.
   *
   * Calls the preApproveOrder(), approveOrder() and postApproveOrder()
   * methods of this form handler in a transaction.
   **/
  public boolean handleApproveOrder(DynamoHttpServletRequest  pRequest,
                                    DynamoHttpServletResponse pResponse)
    throws IOException, ServletException
  {
    try {
      TransactionManager tm = getTransactionManager();
      boolean rollback = true;
      TransactionDemarcation td = new TransactionDemarcation();
      try {
        td.begin(tm, TransactionDemarcation.REQUIRED);
        
        if(isLoggingDebug()) {
          logDebug("in handleApproveOrder");
        }
        
        if(!checkFormRedirect(null, getApproveOrderErrorURL(), pRequest, pResponse)) {
          return false;
        }
        
        preApproveOrder(pRequest, pResponse);

        if(!checkFormRedirect(null, getApproveOrderErrorURL(), pRequest, pResponse)) {
          return false;
        }
        
        Order order = getOrder();
        OrderTools orderTools = getOrderManager().getOrderTools();
        Repository profRep = orderTools.getProfileRepository();
        RepositoryItem ownerProfile = 
          profRep.getItem(order.getProfileId(), orderTools.getDefaultProfileType());
        approveOrder(order, ownerProfile, pRequest, pResponse);
        
        if(!checkFormRedirect(null, getApproveOrderErrorURL(), pRequest, pResponse)) {
          return false;
        }

        postApproveOrder(pRequest, pResponse);
        
        if(!checkFormRedirect(null, getApproveOrderErrorURL(), pRequest, pResponse)) {
          return false;
        }

        if (getApprovedOrderState() != null)
          order.setState(getOrderStates().getStateValue(getApprovedOrderState()));
        updateOrder(order);
        rollback = false;
      }
      catch (RepositoryException re) {
        processException(re, MSG_UNABLE_TO_APPROVE_ORDER, pRequest, pResponse);
      }
      finally {
        td.end(rollback);
      }
    }
    catch (CommerceException ce) {
      processException(ce, MSG_UNABLE_TO_APPROVE_ORDER, pRequest, pResponse);
    }
    catch (TransactionDemarcationException e) {
      processException(e, MSG_UNABLE_TO_APPROVE_ORDER, pRequest, pResponse);
    }

    return checkFormRedirect(getApproveOrderSuccessURL(), getApproveOrderErrorURL(),
                             pRequest, pResponse);
  }

  // ********************************************************************
  // ********************************************************************
  // Rejection

  /**
   * Hook for pre-reject order processing; does nothing by default.
   */
  public void preRejectOrder(DynamoHttpServletRequest pRequest,
                             DynamoHttpServletResponse pResponse)
    throws IOException, ServletException
  {
    // nothing
  }

  /**
   * Hook for post-reject order processing; does nothing by default.
   */
  public void postRejectOrder(DynamoHttpServletRequest pRequest,
                              DynamoHttpServletResponse pResponse)
    throws IOException, ServletException
  {
    // nothing
  }

  /**
   * Business method for rejecting an order.  Runs the order
   * rejected pipeline chain.
   **/
  public void rejectOrder(Order pOrder,
                          RepositoryItem pProfile,
                          DynamoHttpServletRequest pRequest,
                          DynamoHttpServletResponse pResponse)
    throws IOException, ServletException
  {
    // Run the rejected order chain.
    java.util.Map map = new HashMap(13);
    map.put("Order", pOrder);
    map.put("Profile", ServletUtil.getCurrentUserProfile());
    map.put(ApprovalConstants.ORDEROWNERPROFILE, pProfile);
    map.put(ApprovalConstants.APPROVER_MESSAGE, getApproverMessage());
    map.put(ApprovalConstants.APPROVAL_STATUS, ApprovalMessage.REJECTED);

    try {
      PipelineResult pipelineResult = getApprovalPipelineManager().runProcess(getOrderRejectedChainId(), map); 
      processPipelineErrors(pipelineResult);
    } catch (RunProcessException rpe) {
      processException(rpe, MSG_UNABLE_TO_REJECT_ORDER, pRequest, pResponse);
    }
  }

  /**
   * Reject the order.
   *
   * Calls the preRejectOrder(), rejectOrder() and postRejectOrder()
   * methods of this form handler in a transaction.
   **/
  public boolean handleRejectOrder(DynamoHttpServletRequest  pRequest,
                                   DynamoHttpServletResponse pResponse)
    throws IOException, ServletException
  {
    try {
      TransactionManager tm = getTransactionManager();
      boolean rollback = true;
      TransactionDemarcation td = new TransactionDemarcation();
      try {
        td.begin(tm, TransactionDemarcation.REQUIRED);

        if(!checkFormRedirect(null, getRejectOrderErrorURL(), pRequest, pResponse)) {
          return false;
        }
        
        preRejectOrder(pRequest, pResponse);

        if(!checkFormRedirect(null, getRejectOrderErrorURL(), pRequest, pResponse)) {
          return false;
        }
        
        Order order = getOrder();
        OrderTools orderTools = getOrderManager().getOrderTools();
        Repository profRep = orderTools.getProfileRepository();
        RepositoryItem ownerProfile = 
          profRep.getItem(order.getProfileId(), orderTools.getDefaultProfileType());
        rejectOrder(order, ownerProfile, pRequest, pResponse);
        
        if(!checkFormRedirect(null, getRejectOrderErrorURL(), pRequest, pResponse)) {
          return false;
        }
        
        postRejectOrder(pRequest, pResponse);

        if(!checkFormRedirect(null, getRejectOrderErrorURL(), pRequest, pResponse)) {
          return false;
        }

        if (getRejectedOrderState() != null)
          order.setState(getOrderStates().getStateValue(getRejectedOrderState()));
        updateOrder(order);
        rollback = false;
      }
      catch (RepositoryException re) {
        processException(re, MSG_UNABLE_TO_REJECT_ORDER, pRequest, pResponse);
      }
      finally {
        td.end(rollback);
      }
    }
    catch (CommerceException ce) {
      processException(ce, MSG_UNABLE_TO_REJECT_ORDER, pRequest, pResponse);
    }
    catch (TransactionDemarcationException e) {
      processException(e, MSG_UNABLE_TO_REJECT_ORDER, pRequest, pResponse);
    }

    return checkFormRedirect(getRejectOrderSuccessURL(), getRejectOrderErrorURL(),
                             pRequest, pResponse);
  }

/**
   * Returns the order for the orderId property, loading it on first use.
   * @return the order being approved or rejected
   */
  protected Order getOrder()
    throws CommerceException
  {
     if (mOrder == null) {
        mOrder = loadOrder(getOrderId());
    }
    return mOrder;
  
  }
/**
   * Access the profiles OrderManager and load a order.
   */
  protected Order loadOrder(String pOrderId)
    throws CommerceException
  {
    return getOrderManager().loadOrder(pOrderId);
  }

  /**
   * Save the order through the OrderManager.
   */
  protected void updateOrder(Order pOrder)
    throws CommerceException
  {
    getOrderManager().updateOrder(pOrder);
  }

  //-------------------------------------
  //-------------------------------------

  public void processException(Exception pException, String pMsgId,
                               DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    Locale userLocale = getUserLocale(pRequest, pResponse);
    String msg = ApprovalUserMessages.format(pMsgId, userLocale);
    addFormException(new DropletException(msg, pException, pMsgId));
    if (isLoggingError())
      logError(pException);
  }
  
  /**
   * Get the Locale of session user.
   *
   * This method will get the locale of session user based on 
   * client request data.
   * 
   * @return the locale of session user based on client request data
   */
  public Locale getUserLocale (DynamoHttpServletRequest pRequest, 
                               DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    // Check for parameter settings
    Object obj = pRequest.getObjectParameter(LOCALE_PARAM);
    if (obj instanceof Locale) {
      return (Locale)obj;
    }
    if (obj instanceof String) {
      return RequestLocale.getCachedLocale((String) obj);
    }

    // Check for request locale data
    if (isUseRequestLocale()) {
      RequestLocale requestLocale = pRequest.getRequestLocale();
      if (requestLocale != null) {
        return requestLocale.getLocale();
      }
    }

    // Default to system locale
    return Locale.getDefault();
  }
  
  
  /**
   * <p>This interface method adds the supplied error object to the current
   * list of form exceptions.</p>
   *
   * @param pError -  Pipeline error object.
   * @param pErrorKey -  Pipeline error code.
   */
  @Override
  public void handlePipelineError(Object pError, String pErrorKey)
  {
    addFormException(new DropletException(pError.toString(), pErrorKey));
  }
  
  /**
   * <p>This protected method is used by handle methods in the form handler
   * to process pipeline errors. It just calls a utility method in
   * PipelineUtils; that static method can be used by any class needing to
   * process pipeline results.</p>
   *
   * @param pResult - a pipeline result object
   * @return boolean - true if there were no errors, false if there were.
   */
  protected boolean processPipelineErrors(PipelineResult pResult)
  {
    if (pResult == null)
      return false;

    // Process pipeline errors, if any
    return PipelineUtils.processPipelineErrors(pResult, this, this);
  }
}

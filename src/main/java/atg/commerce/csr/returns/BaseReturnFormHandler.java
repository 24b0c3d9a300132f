package atg.commerce.csr.returns;

import atg.commerce.CommerceException;
import atg.commerce.order.purchase.PurchaseProcessFormHandler;
import atg.commerce.util.RepeatingRequestMonitor;
import atg.core.util.StringUtils;
import atg.service.util.SortArray;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.transaction.SystemException;
import javax.transaction.Transaction;

/**
 *
 * This class is a form handler which provides all the
 * functionalities of a csr return.
 *
 * Refer to {@link ReturnManager} and {@link ReturnRequest}  for more
 * details on the process of Returns.
 *
 */
public class BaseReturnFormHandler extends PurchaseProcessFormHandler  {

  //-------------------------------------
  /**
   * Class version string.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/BaseReturnFormHandler.java#2 $$Change: 890057 $";

  //-------------------------------------
  //Constants
  //-------------------------------------
  public static final String MSG_ERROR_WHILE_CREATING_RETURN_REQUEST
    = "errorWhileCreatingReturnRequest";
  public static final String MSG_ERROR_CONFIRMING_RETURN_REQUEST
    = "errorConfirmingReturnRequest"; 
  public static final String MSG_ERROR_APPLYING_SELECTED_ITEMS 
    = "errorApplySelectedItems";
  // Sales channel passed to the confirm process as an extra parameter
  protected  String mReplacementOrderSalesChannel="default";
  /**
   * Sent as SalesChannel when confirming, and omitted if null or empty.
   */
  public String getReplacementOrderSalesChannel(){
    return mReplacementOrderSalesChannel;
  }
  public void setReplacementOrderSalesChannel(String pSalesChannel){
    mReplacementOrderSalesChannel=pSalesChannel;
  }

  //-------------------------------------
  // property: originOfReturn
  protected String mOriginOfReturn = "default";
  /**
   * Sent as originOfReturn in the create-return extra parameters.
   */
  public String getOriginOfReturn() { return mOriginOfReturn; }
  public void setOriginOfReturn(String pOriginOfReturn) { mOriginOfReturn = pOriginOfReturn; }

  //-------------------------------------
  // property: ReturnManager
  protected ReturnManager mReturnManager;
  public void setReturnManager(ReturnManager pReturnManager) { mReturnManager = pReturnManager; }
  public ReturnManager getReturnManager() { return mReturnManager; }

//-------------------------------------
    // property: ReturnRequest
    protected ReturnRequest mReturnRequest;

    public void setReturnRequest(ReturnRequest pReturnRequest) {
      mReturnRequest = pReturnRequest;
    }

    /**
     * If the return request is not set, it will try to find the
     * return request from shopping cart. If it is still null,  null will be returned .
     * @return the return request.
     */
    public ReturnRequest getReturnRequest() {
      // An explicitly set request takes precedence over the one held by the shopping cart.
      if (mReturnRequest != null){
        return mReturnRequest;
      }
      return getShoppingCart().getReturnRequest();
    }

    //property: cancelReturnRequestErrorURL
    protected String mCancelReturnRequestErrorURL;

    /**
    * sets the cancelReturnRequestErrorURL
    * @param pCancelReturnRequestErrorURL a <code>String</code> value
    */
    public void setCancelReturnRequestErrorURL(String pCancelReturnRequestErrorURL) {
      this.mCancelReturnRequestErrorURL = pCancelReturnRequestErrorURL;
    }
    /**
    * gets the cancelReturnRequestErrorURL
    * @return a <code>String</code> value
    */
    public String getCancelReturnRequestErrorURL() {
      return mCancelReturnRequestErrorURL;
    }

    // property: mCancelReturnRequestSuccessURL
    protected String mCancelReturnRequestSuccessURL;
    /**
    * sets the cancelReturnRequestSuccessURL
    * @param pCancelReturnRequestSuccessURL a <code>String</code> value
    */
    public void setCancelReturnRequestSuccessURL(String pCancelReturnRequestSuccessURL) {
      this.mCancelReturnRequestSuccessURL = pCancelReturnRequestSuccessURL;
    }
    /**
    * gets the cancelReturnRequestSuccessURL
    * @return a <code>String</code> value
    */
    public String getCancelReturnRequestSuccessURL() {
      return mCancelReturnRequestSuccessURL;
    }

    // property: mApplyRefundsErrorURL
    protected String mApplyRefundsErrorURL;

    /**
     * sets the ApplyRefundsErrorURL
     * @param pApplyRefundsErrorURL a <code>String</code> value
     */
    public void setApplyRefundsErrorURL(String pApplyRefundsErrorURL) {
      this.mApplyRefundsErrorURL = pApplyRefundsErrorURL;
    }

    /**
     * gets the ApplyRefundsErrorURL
     * @return a <code>String</code> value
     */
    public String getApplyRefundsErrorURL() {
      return this.mApplyRefundsErrorURL;
    }

    // property: mApplyRefundsSuccessURL
    protected String mApplyRefundsSuccessURL;

    /**
     * sets the ApplyRefundsSuccessURL
     * @param pApplyRefundsSuccessURL a <code>String</code> value
     */
    public void setApplyRefundsSuccessURL(String pApplyRefundsSuccessURL) {
      this.mApplyRefundsSuccessURL = pApplyRefundsSuccessURL;
    }

    /**
     * gets the ApplyRefundsSuccessURL
     * @return a <code>String</code> value
     */
    public String getApplyRefundsSuccessURL() {
      return this.mApplyRefundsSuccessURL;
    }

    //-------------------------------------
    // property:  ConfirmReturnErrorURL
    protected String mConfirmReturnErrorURL;

    /**
     * The X Error URL is sent if there is an error handling this form.
     */
    public void setConfirmReturnErrorURL(String pConfirmReturnErrorURL) {
      this.mConfirmReturnErrorURL = pConfirmReturnErrorURL;
    }

    /**
     * Returns the Error URL.
     */
    public String getConfirmReturnErrorURL() {
      return mConfirmReturnErrorURL;
    }

    //-------------------------------------
    // property:  ConfirmReturnSuccessURL
    String mConfirmReturnSuccessURL;

    /**
     * The X Success URL is sent if there is an success handling this form.
     */
    public void setConfirmReturnSuccessURL(String pConfirmReturnSuccessURL) {
      this.mConfirmReturnSuccessURL = pConfirmReturnSuccessURL;
    }

    /**
     * Returns the Success URL.
     */
    public String getConfirmReturnSuccessURL() {
      return mConfirmReturnSuccessURL;
    }


    // -------------------------------------
    // property: mCreateReturnRequestErrorURL
    String mCreateReturnRequestErrorURL;
    /**
     * The X Error URL is sent if there is an error handling this form.
     */
    public void setCreateReturnRequestErrorURL(String pCreateReturnRequestErrorURL) {
      this.mCreateReturnRequestErrorURL = pCreateReturnRequestErrorURL;
    }

    /**
     * Returns the Error URL.
     */
    public String getCreateReturnRequestErrorURL() {
      return mCreateReturnRequestErrorURL;
    }

    //-------------------------------------
    // property:  mCreateReturnRequestSuccessURL
    String mCreateReturnRequestSuccessURL;
    /**
    * The X Success URL is sent if there is an success handling this form.
    */
    public void setCreateReturnRequestSuccessURL(String pCreateReturnRequestSuccessURL) {
      this.mCreateReturnRequestSuccessURL = pCreateReturnRequestSuccessURL;
    }

    /**
    * Returns the Success URL.
    */
    public String getCreateReturnRequestSuccessURL() {
      return mCreateReturnRequestSuccessURL;
    }

    // -------------------------------------
    // property:  CreateReturnRequestPipelineChainId
    protected String mCreateReturnRequestPipelineChainId;

    /**
     * @return pipeline chain id to execute while creating a new return
     **/
    public String getCreateReturnRequestPipelineChainId() {
      return mCreateReturnRequestPipelineChainId;
    }
    /**
     * @param pCreateReturnRequestPipelineChainId the pipeline chain
     * to execute while creating a new return
     **/
    public void setCreateReturnRequestPipelineChainId(String pCreateReturnRequestPipelineChainId) {
      mCreateReturnRequestPipelineChainId=pCreateReturnRequestPipelineChainId;
    }


    // -------------------------------------
    // property: mSelectItemsErrorURL
    protected String mSelectItemsErrorURL;

    /**
     * The X Error URL is sent if there is an error handling this form.
     */
    public void setSelectItemsErrorURL(String pSelectItemsErrorURL) {
      this.mSelectItemsErrorURL = pSelectItemsErrorURL;
    }

    /**
     * Returns the Error URL.
     */
    public String getSelectItemsErrorURL() {
      return mSelectItemsErrorURL;
    }

    // -------------------------------------
    // property: mSelectItemsSuccessURL
    protected String mSelectItemsSuccessURL;

    /**
     * The X Success URL is sent if there is an success handling this form.
     */
    public void setSelectItemsSuccessURL(String pSelectItemsSuccessURL) {
      this.mSelectItemsSuccessURL = pSelectItemsSuccessURL;
    }

    /**
     * Returns the Success URL.
     */
    public String getSelectItemsSuccessURL() {
      return mSelectItemsSuccessURL;
    }

    
   // -------------------------------------
   // property: mSelectItemsProcessName
   //The process name to run when applying the selected items
   protected ProcessName mSelectItemsProcessName = null; 
   public ProcessName getSelectItemsProcessName(){
     return mSelectItemsProcessName;
   }

   public void setSelectItemsProcessName(ProcessName pSelectItemsProcessName){
     this.mSelectItemsProcessName = pSelectItemsProcessName;
   }
  
    // -------------------------------------
    //property: mCreateReturnRequestProcessName
    protected ProcessName mCreateReturnRequestProcessName;
    
    //the process name to run when creating a return request
    public ProcessName getCreateReturnRequestProcessName(){
      return mCreateReturnRequestProcessName;
    }
    
    public void setCreateReturnRequestProcessName(ProcessName pCreateReturnRequestProcessName){
       this.mCreateReturnRequestProcessName= pCreateReturnRequestProcessName;
    }
    

    // -------------------------------------
    // property:  ReturnOrderId
    // the order id which we want to create a return request for
    protected String mReturnOrderId;

    public String getReturnOrderId(){
      return mReturnOrderId;
    }
    public void setReturnOrderId(String pReturnOrderId){
      mReturnOrderId=pReturnOrderId;
    }
    
    
    //-------------------------------------
    protected boolean mSelectAllItems=false;
    public boolean isSelectAllItems(){
      return mSelectAllItems;
    }
    public void setSelectAllItems(boolean pSelectAllItems){
      mSelectAllItems= pSelectAllItems;
    }
    
    //-------------------------------------
    public String mSelectAllItemsReturnReason;
    public String getSelectAllItemsReturnReason(){
      return mSelectAllItemsReturnReason;
    }
    public void setSelectAllItemsReturnReason(String pSelectAllItemsReturnReason){
      mSelectAllItemsReturnReason=pSelectAllItemsReturnReason;
    }
    
//------------------------------------
List mReasonCodes;
/**
 * @return reason code list
 */
public List getReasonCodes(){
  // Loaded once and then kept for the life of this handler. A null result is fetched again on
  // every call.
  if (mReasonCodes == null)
    mReasonCodes =  getReturnManager().getReturnTools().getReasonCodes();
  return mReasonCodes;
}
    
    
    /**
    * A helper function to call preCreateReturnRequest - create Return Request - postCreateReturnRequest
    *
    * @param pRequest A Dynamo server request
    * @param pResponse a DynamoServerResponse
    **/
    public boolean handleCreateReturnRequest(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
               throws ServletException, IOException {
      RepeatingRequestMonitor rrm = getRepeatingRequestMonitor();
      String myHandleMethod = "ReturnFormHandler.handleCreateReturnRequest";
      
      // A second submission while this key is still registered skips every step and returns false.
      // With no monitor configured, every request runs.
      if ((rrm == null) || (rrm.isUniqueRequestEntry(myHandleMethod)))
      {
       Transaction tr = null;
        // Each step runs only if no earlier step added a form error, so a failing pre hook skips
        // both creation and the post hook.
        try{
          tr = ensureTransaction();
          if (!getFormError())
            preCreateReturnRequest(pRequest, pResponse);
          if (!getFormError())
            createReturnRequest(pRequest, pResponse);
          if (!getFormError())
            postCreateReturnRequest(pRequest, pResponse);
          // The success URL is used only when no step added a form error; otherwise the error URL
          // is used.
          return checkFormRedirect(getCreateReturnRequestSuccessURL(), getCreateReturnRequestErrorURL(), pRequest, pResponse);
        } 
        finally {
          // The finally block ends the transaction opened above. A step that failed has only
          // marked it rollback-only, so the commit here ends in a rollback. The monitor entry is
          // removed even when a step throws, so later submissions are not blocked.
          if (tr != null)
             commitTransaction(tr);
          if (rrm != null)
             rrm.removeRequestEntry(myHandleMethod);
        }
      }
      return false;
    }
    
    /**
    * It is called before the ReturnRequest is created.
    * Override this method to add pre-processing before creating a ReturnRequest.
    * @param pRequest A DynamoServerRequest
    * @param pResponse A DynamoServerResponse
    */
    public void preCreateReturnRequest(DynamoHttpServletRequest pRequest,
                              DynamoHttpServletResponse pResponse)
        throws ServletException, IOException {
    }

    /**
     * Override this method to add behaviours after a ReturnRequest
     * has been created. Be sure to check the form error status
     * before performing successful operation.
     *
     * @param pRequest A DynamoServerRequest
     * @param pResponse A DynamoServerResponse
     */
    public void postCreateReturnRequest(DynamoHttpServletRequest pRequest,
                               DynamoHttpServletResponse pResponse)
        throws ServletException, IOException {}
    
    /**
    * Creates a return request for the return order id and stores it in the shopping cart.
    */
    public void createReturnRequest(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
               throws ServletException, IOException {
      String orderId = getReturnOrderId();
        try{
          // The cart is updated only when creation succeeds. Pipeline errors mark the transaction
          // rollback-only and are reported error by error. Other commerce failures record only the
          // form error and leave the transaction unmarked.
          ReturnRequest returnRequest =  getReturnManager().createReturnRequest(orderId, getCreateReturnRequestProcessName(), generateCreateReturnRequestExtraParameters());
          getShoppingCart().setReturnRequest(returnRequest);
        }catch (PipelineErrorReturnException e){
          rollbackTransaction();
          processException(e, MSG_ERROR_WHILE_CREATING_RETURN_REQUEST, pRequest, pResponse);
          processPipelineErrors(e.getPipelineResult());
          // returns should not continue
          return;
        }catch (CommerceException e){
          processException(e, MSG_ERROR_WHILE_CREATING_RETURN_REQUEST,  pRequest, pResponse);
        }
    }
    
   /**
    * Always carries originOfReturn, which is "default" unless configured. Subclasses can add
    * further entries.
    */
   protected Map generateCreateReturnRequestExtraParameters(){
    Map params = new HashMap();;
    params.put("originOfReturn",getOriginOfReturn());
    return params;
  }

  /**
    * It is called before  the ReturnItem are selected. Override this method to add pre-processing before selecting the ReturnItem.
    * @param pRequest A DynamoServerRequest
    * @param pResponse A DynamoServerResponse
     **/
    public void preSelectItems(DynamoHttpServletRequest pRequest,
                              DynamoHttpServletResponse pResponse)
        throws ServletException, IOException {
    }
    
   /**
    * A helper function to call preSelectItem - selectItem - postSelectItem
    *
    * @param pRequest A Dynamo server request
    * @param pResponse a DynamoServerResponse
    **/
    public boolean handleSelectItems(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
               throws ServletException, IOException {
      RepeatingRequestMonitor rrm = getRepeatingRequestMonitor();
      String myHandleMethod = "ReturnFormHandler.handleSelectItems";
      if ((rrm == null) || (rrm.isUniqueRequestEntry(myHandleMethod)))
      {
        Transaction tr = null;
        try{
          tr = ensureTransaction();
          if (!getFormError())
            preSelectItems(pRequest, pResponse);
          if (!getFormError())
            selectItems(pRequest, pResponse);
          if (!getFormError())
            postSelectItems(pRequest, pResponse);
          return checkFormRedirect(getSelectItemsSuccessURL(), getSelectItemsErrorURL(), pRequest, pResponse);
        } 
        finally {
          if (tr != null)
             commitTransaction(tr);
          if (rrm != null)
             rrm.removeRequestEntry(myHandleMethod);
        }
      }
      return false;
    }
    
    /**
     * Override this method to add behaviours after a ReturnRequest
     * items is selected. Be sure to check the form error status
     * before performing successful operation
     *
     * @param pRequest A DynamoServerRequest
     * @param pResponse A DynamoServerResponse
     */
    public void postSelectItems(DynamoHttpServletRequest pRequest,
                               DynamoHttpServletResponse pResponse)
        throws ServletException, IOException {}
  
    /**
     * This method invokes Pipeline Chain for selecting the items.
     * @param pRequest A DynamoServerRequest
     * @param pResponse A DynamoServerResponse
     */
    public void selectItems(DynamoHttpServletRequest pRequest, 
      DynamoHttpServletResponse pResponse) 
      throws IOException, ServletException{
      ReturnRequest returnRequest = getReturnRequest();
        if (isLoggingDebug())
          logDebug("entered selectItems");
          // Select all fills in quantities before applySelectedItems runs, so the pipeline sees
          // the filled-in values together with anything chosen in the UI.
          if (isSelectAllItems()){
            selectAllReturnItems(returnRequest, getSelectAllItemsReturnReason());
          }
        try{
          // apply the selected items from the UI
           getReturnManager().applySelectedItems(returnRequest, getSelectItemsProcessName(), generateSelectItemsExtraParameters());
        }catch (PipelineErrorReturnException e){
          rollbackTransaction();
          processException(e, MSG_ERROR_APPLYING_SELECTED_ITEMS, pRequest, pResponse);
          processPipelineErrors(e.getPipelineResult());
          return;// returns should not continue
        }catch (Exception e){
          rollbackTransaction();
          processException(e, MSG_ERROR_APPLYING_SELECTED_ITEMS, pRequest, pResponse);
       }
    }
      
    protected Map generateSelectItemsExtraParameters(){
       Map params = new HashMap();
       return params;
    }
    
    /**
    * A helper function to call preConfirmReturn - confirmReturn - postConfirmReturn
    *
    * @param pRequest A Dynamo server request
    * @param pResponse a DynamoServerResponse
    **/
    public boolean handleConfirmReturn(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
               throws ServletException, IOException {
      RepeatingRequestMonitor rrm = getRepeatingRequestMonitor();
      String myHandleMethod = "ReturnFormHandler.handleConfirmReturn";
      if ((rrm == null) || (rrm.isUniqueRequestEntry(myHandleMethod)))
      {
        Transaction tr = null;
        try{
        tr = ensureTransaction();
          if (!getFormError())
            preConfirmReturn(pRequest, pResponse);
          if (!getFormError())
            confirmReturn(pRequest, pResponse);
          if (!getFormError())
            postConfirmReturn(pRequest, pResponse);
          return checkFormRedirect(getConfirmReturnSuccessURL(), getConfirmReturnErrorURL(), pRequest, pResponse);
        }
        finally {
          if (tr != null)
             commitTransaction(tr);
          if (rrm != null)
             rrm.removeRequestEntry(myHandleMethod);
        }
     }
      return false;
    }
    
    /**
    * It is called before  the ReturnRequest will be confirmed. Override this method to add pre-processing before Confirm.
    * @param pRequest A DynamoServerRequest
    * @param pResponse A DynamoServerResponse
    */
    public void preConfirmReturn(DynamoHttpServletRequest pRequest,
                              DynamoHttpServletResponse pResponse)
        throws ServletException, IOException {
    }
    
    /**
     * Override this method to add behaviours after a ReturnRequest
     * has been confirmed. Be sure to check the form error status
     * before performing successful operation
     *
     * @param pRequest A DynamoServerRequest
     * @param pResponse A DynamoServerResponse
     */
    public void postConfirmReturn(DynamoHttpServletRequest pRequest,
                               DynamoHttpServletResponse pResponse)
        throws ServletException, IOException {
          // Runs only when confirmation added no form error, so a failed confirm leaves the
          // request in the cart for another attempt.
          getShoppingCart().setReturnRequest(null);
        }
    
    /**
    * This method is a wrapper for invoking confirmReturn provided
    * by ReturnManager.
    * @param pRequest A DynamoServerRequest
    * @param pResponse A DynamoServerResponse
    * @return false if the confirm pipeline returned errors; otherwise, true
    */
    public boolean confirmReturn(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)throws ServletException, IOException {
      if (isLoggingDebug())
          logDebug("entered confirmReturn");
      // Returns false only on pipeline errors. Other exceptions still return true but add a form
      // error, so callers must check getFormError rather than rely on the result.
      try{
          ReturnRequest returnRequest = getReturnRequest();
          getReturnManager().confirmReturn(returnRequest, generateConfirmExtraParameters());
      }catch (PipelineErrorReturnException e){
          rollbackTransaction();
          processException(e, MSG_ERROR_CONFIRMING_RETURN_REQUEST, pRequest, pResponse);
          processPipelineErrors(e.getPipelineResult());
          return false;
      } catch (Exception e) {
          rollbackTransaction();
          processException(e, MSG_ERROR_CONFIRMING_RETURN_REQUEST, pRequest, pResponse);
      }
      return true;
    }
    
    protected Map generateConfirmExtraParameters(){
      Map params = new HashMap(); 
      // SalesChannel is sent only when the property is neither null nor empty. With the default it
      // is sent as "default".
      if(!StringUtils.isEmpty(getReplacementOrderSalesChannel())){
            params.put("SalesChannel",getReplacementOrderSalesChannel());
      }
      return params;
    }
    
    
    /**
     * This only marks the current transaction rollback-only. The rollback happens when the
     * handler's finally block commits. A SystemException is just logged, and processing goes on.
     */
    public void rollbackTransaction(){
      try{
        getTransactionManager().getTransaction().setRollbackOnly();
      } catch(SystemException se){
        if (isLoggingError())
          logError(se);
      }
    }
    
    protected List<RefundMethod> mSortedRefundMethodList = null;
    
    /**
    * Sets the sortedRefundMethodList property.
    */
    public void setSortedRefundMethodList(List<RefundMethod> pSortedRefundMethodList) {
        mSortedRefundMethodList = pSortedRefundMethodList;
    }
    
    /**
    * Returns a refund method list that is sorted by refund type
    */
    public List<RefundMethod> getSortedRefundMethodList(){
        if (isLoggingDebug())
            logDebug("beginning to sort refund method list");
        // The first sorted result is cached. Later changes to the request's refund method list are
        // not seen until setSortedRefundMethodList resets it. A null list is returned uncached.
        if(mSortedRefundMethodList != null){
           return mSortedRefundMethodList;
        }else if (getReturnRequest().getRefundMethodList() != null) {
          // Sorting of Refund Methods
          RefundMethod[] items = getReturnRequest().getRefundMethodList().toArray(new RefundMethod[getReturnRequest().getRefundMethodList().size()]);
          SortArray sortArray = new SortArray();
          sortArray.setInputArray(items);
          // Ascending order on the refundType property of each RefundMethod.
          sortArray.setSortDirections("+");
          String [] properties = {"refundType"};
          sortArray.setSortProperties(properties);
          RefundMethod[] sortedArray = (RefundMethod[]) sortArray.getOutputArray();
          if (isLoggingDebug())
             logDebug("sort refund method ended");
          // Arrays.asList gives a fixed-size list: set works, but add or remove throw
          // UnsupportedOperationException.
          mSortedRefundMethodList = Arrays.asList(sortedArray);
          return mSortedRefundMethodList;
        }
        else{
          return getReturnRequest().getRefundMethodList();
        }
    }

    // Returns the sorted refund methods without application generated store credits.
     
    public List<RefundMethod> getModifiableRefundMethodList(){
        // Requires a non-null sorted list. Order is preserved in the copy.
        List<RefundMethod> sorted =  getSortedRefundMethodList();
        List<RefundMethod> modifiable =  new ArrayList<RefundMethod>(sorted.size()); 
        for (RefundMethod rm : sorted ){
          // Any method whose refundType is "storeCredit" must be a StoreCreditRefundMethod, or the
          // cast fails. A null refundType throws NullPointerException here.
          if (rm.getRefundType().equals("storeCredit")){
            if(!((StoreCreditRefundMethod)rm).isAppGeneratedStoreCredit()){
              modifiable.add(rm);
            }
          }else {
              modifiable.add(rm);
          }
        }

         return modifiable;                
    }

    // -------------------------------------
    /**
    * Called before the refund changes are applied.
    * @param pRequest
    * @param pResponse
    */
    public void preApplyRefunds(DynamoHttpServletRequest pRequest,
                            DynamoHttpServletResponse pResponse)
        throws ServletException, IOException {
    }
    
    /**
    * Handler for the action "ApplyRefunds".
    * This method is designed to apply changes made to the refund methods. It 
    * does this by invoking the ReturnManager.applyRefundMethodAllocations()
    * API method.
    * @param pRequest
    * @param pResponse
    * @return The redirect status.
    */
    public boolean handleApplyRefunds(DynamoHttpServletRequest pRequest,
                                     DynamoHttpServletResponse pResponse)
        throws ServletException, IOException {

      RepeatingRequestMonitor rrm = getRepeatingRequestMonitor();
      String myHandleMethod = "ReturnFormHandler.handleApplyRefunds";
      if ((rrm == null) || (rrm.isUniqueRequestEntry(myHandleMethod)))
      {
         Transaction tr = null;
         try{
            tr = ensureTransaction();
            if (!getFormError())
               preApplyRefunds(pRequest, pResponse);
            if (!getFormError())
               applyRefunds(pRequest, pResponse);
            if (!getFormError())
               postApplyRefunds(pRequest, pResponse);
            return checkFormRedirect(getApplyRefundsSuccessURL(), getApplyRefundsErrorURL(), pRequest, pResponse);
         } 
         finally {
            if (tr != null)
               commitTransaction(tr);
            if (rrm != null)
               rrm.removeRequestEntry(myHandleMethod);
         }
      }
      
      return false;
    }
    
    // -------------------------------------
    /**
    * Called after the refunds have been applied.
    * @param pRequest
    * @param pResponse
    */
    public void postApplyRefunds(DynamoHttpServletRequest pRequest,
                            DynamoHttpServletResponse pResponse)
        throws ServletException, IOException {
    }

    /**
     * This code applies the refund method allocations to the return request.
     */
    public void applyRefunds(DynamoHttpServletRequest pRequest,
                             DynamoHttpServletResponse pResponse)
                   throws ServletException, IOException{

      // apply the refund allocations as they are now
      if (isLoggingDebug())
        logDebug("entered applyRefunds");
      // Both failure paths mark the transaction rollback-only and add a form error under
      // errorApplyingRefundAllocations, which stops postApplyRefunds from running.
      try{
         ReturnRequest returnRequest = getReturnRequest();
         getReturnManager().applyRefundMethodAllocations(returnRequest, generateApplyRefundAllocationsExtraParameters());
      }catch (PipelineErrorReturnException e){
         rollbackTransaction();
         processException(e, "errorApplyingRefundAllocations", pRequest, pResponse);
         processPipelineErrors(e.getPipelineResult());
      } catch (Exception e) {
         rollbackTransaction();
         processException(e, "errorApplyingRefundAllocations", pRequest, pResponse);
      }
    }
    
    protected Map generateApplyRefundAllocationsExtraParameters(){
      return new HashMap();
    }
    
    /**
     * it is called before  the ReturnRequest is cancelled. Override this method to add pre-processing before cancel.
     * @param pRequest
     * @param pResponse
     */
    public void preCancelReturnRequest(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
        throws ServletException, IOException {
      //Do nothing
    }

    /**
     * Override this method to add behaviours after a ReturnRequest
     * has been cancelled. 
     *
     * @param pRequest DynamoServerRequest
     * @param pResponse DynamoServerResponse
     */
    public void postCancelReturnRequest(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
        throws ServletException, IOException {
          // Do nothing
    }
    
    /**
     * Helper function to call preCancelReturnRequest, cancelReturnRequest
     * and postCancelReturnRequest methods.
     * 
     * @param pRequest the servlet's request
     * @param pResponse the servlet's response
     * @return true if properties should not be reset, otherwise false
     * @exception ServletException if there was an error while executing the code
     * @exception IOException if there was an error with servlet io
     */
    public boolean handleCancelReturnRequest(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
        throws ServletException, IOException {
      RepeatingRequestMonitor rrm = getRepeatingRequestMonitor();
      String myHandleMethod = "ReturnFormHandler.handleCancelReturnRequest";
      
      if ((rrm == null) || (rrm.isUniqueRequestEntry(myHandleMethod)))
      {
         Transaction tr = null;
         try{
            tr = ensureTransaction();
            if (!getFormError())
               preCancelReturnRequest(pRequest, pResponse);
            if (!getFormError())
               cancelReturnRequest(pRequest, pResponse);
            if (!getFormError())
               postCancelReturnRequest(pRequest, pResponse);
            return checkFormRedirect(getCancelReturnRequestSuccessURL(), getCancelReturnRequestErrorURL(), pRequest, pResponse);
         } 
         finally {
            if (tr != null)
               commitTransaction(tr);
            if (rrm != null)
               rrm.removeRequestEntry(myHandleMethod);
         }
      }
      return false;
    }
      
      /**
     * Cancels the return request by removing it from the shopping cart.
     *
     * @param pRequest the servlet's request
     * @param pResponse the servlet's response
     * @exception ServletException if there was an error while executing the code
     * @exception IOException if there was an error with servlet io
     */
    public void cancelReturnRequest(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
        throws ServletException, IOException {
      if (isLoggingDebug())
        logDebug("Entering cancelReturnRequest()");
      // Only the cart's reference is cleared. A request set through setReturnRequest is still what
      // getReturnRequest returns.
      getShoppingCart().setReturnRequest(null);
    }
    
    /**
     * Items whose commerce item is not returnable are left unchanged. Each returnable item is set
     * to return its whole available quantity with the selectAllItemsReturnReason property as its
     * reason. The request must have a non-null shipping group list.
     */
    protected void selectAllReturnItems(ReturnRequest pReturnRequest,String pReturnReason){
    List<ReturnShippingGroup> returnShippingGourps = pReturnRequest.getShippingGroupList();
    ReturnTools returnTools = getReturnManager().getReturnTools();
    for (ReturnShippingGroup group : returnShippingGourps){
        List<ReturnItem> returnItems = group.getItemList();
        for (ReturnItem item : returnItems){
          if (returnTools.isItemReturnable(item.getCommerceItem())){
              item.setQuantityToReturn(item.getQuantityAvailable());
              item.setReturnReason(getSelectAllItemsReturnReason());
          }
        }
      
      }
      
    
    }
}

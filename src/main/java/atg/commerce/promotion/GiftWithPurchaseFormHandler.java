package atg.commerce.promotion;

import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.purchase.PurchaseProcessFormHandler;
import atg.commerce.pricing.PricingContext;
import atg.commerce.util.RepeatingRequestMonitor;
import atg.core.util.StringUtils;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.transaction.Transaction;

/**
 * Form handler for making gift with purchase selections and for removing
 * selectable gift quantities from an order.
 */
public
class      GiftWithPurchaseFormHandler
  extends  PurchaseProcessFormHandler

{

  //-------------------------
  /** Class version string. */
  
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/GiftWithPurchaseFormHandler.java#2 $$Change: 890057 $";

  
  //-------------------------------------
  /**
   * The message ID for the error message used when a gift could not be selected.
   * <p>
   * Message backed by key="errorMakeGiftSelection" in properties file.
   */

  public static final String MSG_ERROR_MAKE_GIFT_SELECTION =
    "errorMakeGiftSelection";

  //-------------------------------------
  /**
   * The message ID for the error message used when a selectable
   * gift quantity could not be removed.
   * <p>
   * Message backed by key="errorRemoveSelectableQuantity" in properties file.
   */

  public static final String MSG_ERROR_REMOVE_SELECTABLE_QUANTITY =
    "errorRemoveSelectableQuantity";


  //-------------------------------------
  // property: MakeGiftSelectionSuccessURL
  protected String mMakeGiftSelectionSuccessURL;
  /** 
   * Set the success URL to redirect to after completing a
   * input form.
   */
  public void setMakeGiftSelectionSuccessURL(String pMakeGiftSelectionSuccessURL) {
    mMakeGiftSelectionSuccessURL = pMakeGiftSelectionSuccessURL;
  }

  /**
   * Get the success URL to redirect to after completing a new
   * commerce input form.
   */
  public String getMakeGiftSelectionSuccessURL() {
    return mMakeGiftSelectionSuccessURL; }

  //-------------------------------------
  // property: MakeGiftSelectionErrorURL
  protected String mMakeGiftSelectionErrorURL;
  /** 
   * Set the error URL to redirect to if any errors occur.
   */
  public void setMakeGiftSelectionErrorURL(String pMakeGiftSelectionErrorURL) {
    mMakeGiftSelectionErrorURL = pMakeGiftSelectionErrorURL;
  }

  /**
   * Get the error URL to redirect to if any errors occur.
   */
  public String getMakeGiftSelectionErrorURL() {
    return mMakeGiftSelectionErrorURL; }

  /**
   * Must be set before any handler runs. Pricing context creation, selection and removal all call
   * it without a null check.
   */
  protected GWPManager mGwpManager;

    /**
     * @param pGwpManager the gwpManager to set
     */
    public void setGwpManager(GWPManager pGwpManager) {
        mGwpManager = pGwpManager;
    }

    /**
     * @return the gwpManager
     */
    public GWPManager getGwpManager() {
        return mGwpManager;
    }

  //-----------------------------------
  /** The id of the promotion that caused the gift to be available. */

  protected String mPromotionId = null;
  public String getPromotionId(){
    return mPromotionId;
  }
  public void setPromotionId(String pPromotionId){
    mPromotionId = pPromotionId;
  }

  //-----------------------------------
  /**
   * The hash code representing which gift(s) the user selected from the pages.
   */

  protected int mGiftHashCode = -1;
  
  /**
   * Stays -1 until set, and that value is passed to the manager unchanged.
   */
  public int getGiftHashCode(){
    return mGiftHashCode;
  }
  public void setGiftHashCode(int pGiftHashCode){
    mGiftHashCode = pGiftHashCode;
  }

  //-----------------------------------
  /**
   * The id of the item currently selected by the user on the page, if any.
   */
  protected String mCurrentSelectedItemId = null;
  
  public String getCurrentSelectedItemId(){
    return mCurrentSelectedItemId;
  }
  public void setCurrentSelectedItemId(String pCurrentSelectedItemId){
    mCurrentSelectedItemId = pCurrentSelectedItemId;
  }

  //-----------------------------------
  /**
   * The product chosen by the shopper from the page.
   */
  protected String mProductId = null;
  public String getProductId(){
    return mProductId;
  }
  public void setProductId(String pProductId){
    mProductId = pProductId;
  }

  //-----------------------------------
  /**
   * The sku to make the selection for.
   */
  protected String mSkuId = null;
  public String getSkuId(){
    return mSkuId;
  }
  public void setSkuId(String pSkuId){
    mSkuId = pSkuId;
  }

  //-----------------------------------
  /** The quantity of the gift that the user is selecting for this gift. */

  protected long mQuantity = 0;
  public long getQuantity(){
    return mQuantity;
  }
  public void setQuantity(long pQuantity){
    mQuantity = pQuantity;
  }

  //-------------------------------------
  // property: ShippingGroup
  protected ShippingGroup mShippingGroup = null;
  /** Set the ShippingGroup property. */
  public void setShippingGroup(ShippingGroup pShippingGroup)
  {
    mShippingGroup = pShippingGroup;
  }

  /**
   * Get the ShippingGroup property. The shipping group is passed to the
   * makeGiftSelection call and set on the pricing context.
   */
  public ShippingGroup getShippingGroup()
  {
    return mShippingGroup;
  }

  //-----------------------------------
  /**
   * The commerce item type to set on the commerce item when adding to the order.
   */

    protected String mCommerceItemType = "default";

  /**
   * Set the commerce item type of the gift when being added to the order.
   */
    public void setCommerceItemType(String pCommerceItemType){
        this.mCommerceItemType = pCommerceItemType;
    }

  /**
   * Get the commerce item type of the gift to be added to the order.
   */
    public String getCommerceItemType(){
        return this.mCommerceItemType;
    }

    //-----------------------------------
  /**
   * Attempt to replace a previously selected gift quantity that was removed.
   */

    protected boolean mReplaceRemovedQuantity = false;

    /**
     * Set the replace mRemovedQuantity flag.
     */
    public void setReplaceRemovedQuantity(boolean pReplaceRemovedQuantity){
        this.mReplaceRemovedQuantity = pReplaceRemovedQuantity;
    }

    /**
     * Returns true if replace removed quantity flag is set. Default is False.
     */
    public boolean getReplaceRemovedQuantity(){
      return this.mReplaceRemovedQuantity;
    }

    //-----------------------------------
   /**
    * Attempt to replace a previously selected gift quantity that failed.
    */

     protected boolean mReplaceFailedQuantity = false;

     /**
      * Set the replace mFailedQuantity flag.
      */
     public void setReplaceFailedQuantity(boolean pReplaceFailedQuantity){
         this.mReplaceFailedQuantity = pReplaceFailedQuantity;
     }

     /**
      * Returns true if replace failed quantity flag is set. Default is False.
      */
     public boolean getReplaceFailedQuantity(){
       return this.mReplaceFailedQuantity;
     }
      //-----------------------------------

    /*
     * Site ID the gift should be added to
     */
    protected String mSiteId;

    public void setSiteId(String pSiteId) {
        mSiteId = pSiteId;
    }

    public String getSiteId() {
        return mSiteId;
    }
  //-----------------------------------
  /**
   * arbitrary Map of information to be used during processing, merged into
   * the reprice parameters.
   */

  protected Map mExtraParameters = null;
  public Map getExtraParameters(){
      return mExtraParameters;
  }
  public void setExtraParameters(Map pExtraParameters){
      mExtraParameters = pExtraParameters;
  }

  //-----------------------------------
  /**
   * This function returns the catalog key based on the locale of the user from
   * the request
   */
  protected String getCatalogKey(DynamoHttpServletRequest pRequest,
                                 DynamoHttpServletResponse pResponse)
      throws ServletException, IOException
  {
    // Returns the locale's string form, for example en_US for English in the United States, or
    // null when no locale is found.
    Locale usersLocale = this.getUserLocale(pRequest, pResponse);
    if(usersLocale == null)
      return null;
    return usersLocale.toString();
  }


  /**
   * This function creates and returns a pricing context for the current order,
   * shipping group, locale, profile and user pricing models.
   */
  protected PricingContext getPricingContext(DynamoHttpServletRequest pRequest,
                                             DynamoHttpServletResponse pResponse)
      throws ServletException, IOException
  {
    // The context carries this handler's order, shipping group, locale, profile and pricing
    // models, so each must be in place before a selection is made.
    PricingContext pricingContext = getGwpManager().getPricingTools().getPricingContextFactory().createPricingContext();
    pricingContext.setOrder(getOrder());
    pricingContext.setShippingGroup(getShippingGroup());
    pricingContext.setLocale(getUserLocale(pRequest, pResponse));
    pricingContext.setProfile(getProfile());
    pricingContext.setUserPricingModels(this.getUserPricingModels());

    return pricingContext;
  }

    /**
     * Saves the order. Any exception becomes a form error under the given message id instead of
     * being thrown, so callers must check for form errors afterwards.
     */
    protected void updateOrder(Order pOrder,
                               String pMsgId,
                               DynamoHttpServletRequest pRequest,
                               DynamoHttpServletResponse pResponse)
        throws ServletException, IOException {
        try {
            getOrderManager().updateOrder(pOrder);
        } catch (Exception exc) {
            processException(exc, pMsgId, pRequest, pResponse);
        }
    }

  /**
   * Lets the page post the sku in a parameter named after the promotion and product. Promotion
   * "pr1" and product "p2" read the parameter "pr1_p2", and a null id becomes the text "null" in
   * the name. When the parameter is absent, the skuId already set is kept.
   */
  public void preMakeGiftSelection(DynamoHttpServletRequest pRequest,
                           DynamoHttpServletResponse pResponse)
      throws ServletException, IOException
  {
    // The chosen sku may be posted in a parameter named <promotionId>_<productId>
    Object value = pRequest.getParameter(getPromotionId() + "_" + getProductId());
    if (value != null) {
      String skuId = (String) value;
      setSkuId(skuId);
    }
  }

  /**
   * Empty hook that runs inside the order lock after a selection and before the order is saved.
   */
  public void postMakeGiftSelection(DynamoHttpServletRequest pRequest,
                            DynamoHttpServletResponse pResponse)
      throws ServletException, IOException
  {

  }

    //-------------------------------------
    /**
     * This function is called to add a gift selection to the order.
     */
    public boolean handleMakeGiftSelection(DynamoHttpServletRequest pRequest,
                                           DynamoHttpServletResponse pResponse)
        throws ServletException, IOException {
    //--------------------------------
    // Prevent repeated request submissions.
    //--------------------------------
     
        String myHandleMethod = "GiftWithPurchaseFormHandler.handleMakeGiftSelection";
        // Guards against a double submit. A second request with the same key while one is running
        // returns false at once, without a redirect. That return happens before the try block, so
        // it never removes the entry held by the running request.
        RepeatingRequestMonitor rrm = getRepeatingRequestMonitor();
      
        if (rrm != null)   {
          
            if (! rrm.isUniqueRequestEntry(myHandleMethod))   {
            	return false;
            }
        }

        // The finally block commits this transaction and releases the request entry on every exit,
        // including each early return after a form error.
        Transaction tr = null;
         try {
             tr = ensureTransaction();
             // The locale is resolved from the request once and kept on the handler for later
             // lookups.
             if (getUserLocale() == null) {
                 setUserLocale(getUserLocale(pRequest, pResponse));
             }
        
             // With a null success URL this only checks for errors already recorded, and it stops
             // before the order is locked.
             if (! checkFormRedirect(null, 
                           getMakeGiftSelectionErrorURL(),
                           pRequest, pResponse)) {
                 return false; 
             }

             // The order object is the lock. Requests sharing this order run the pre step, the
             // change, the post step and the save one at a time, and the final redirect runs after
             // the lock is released.
             synchronized(getOrder()) {
                 preMakeGiftSelection(pRequest, pResponse);

                 // Stops if the pre step recorded an error, so no gift is added.
                 if (! checkFormRedirect(null, 
                               getMakeGiftSelectionErrorURL(),
                               pRequest, pResponse)) {
                     return false;
                 }

                 makeGiftSelection(pRequest, pResponse);
                 // makeGiftSelection records failures as form errors instead of throwing, so this
                 // check is what keeps a failed selection from being saved.
                 if (! checkFormRedirect(null, 
                                         getMakeGiftSelectionErrorURL(),
                                         pRequest, pResponse)) {
                     return false;
                 }

                 postMakeGiftSelection(pRequest, pResponse);

                 // A save failure is recorded as a form error, not thrown, so the redirect below
                 // goes to the error URL.
                 updateOrder(getOrder(), 
                             MSG_ERROR_MAKE_GIFT_SELECTION, 
                             pRequest, pResponse);
             }

        // Goes to the success URL only if no form error was recorded anywhere in the request.
        return checkFormRedirect(getMakeGiftSelectionSuccessURL(), 
                                 getMakeGiftSelectionErrorURL(),
                                 pRequest, pResponse);
         } finally {
             // Runs on every exit once the request entry was taken, so the next submission is
             // accepted.
             if(tr != null) {commitTransaction(tr);}
            
             if (rrm != null)         {
               rrm.removeRequestEntry(myHandleMethod);      	  
             }
         }
    }

  /**
   * The protected method to add a gift to an order.
   */
    protected void makeGiftSelection(DynamoHttpServletRequest pRequest,
                                     DynamoHttpServletResponse pResponse)
        throws ServletException, IOException {

      try {
          Map params = createRepriceParameterMap();
          // Extra parameters are copied over the reprice parameters, so a key present in both
          // takes the extra value. When there is no reprice map, the extra map instance itself is
          // passed on.
          if(this.getExtraParameters() != null){
              if(params != null) {
                params.putAll(this.getExtraParameters());
              } else {
            params = getExtraParameters();
              }
          }
          // A blank current item id, such as "" or "  ", is passed as null.
          getGwpManager().makeGiftSelection((!StringUtils.isBlank(getCurrentSelectedItemId())) ? getCurrentSelectedItemId() : null,
                                            getOrder(),
                                            getPromotionId(),
                                            getGiftHashCode(),
                                            getProductId(),
                                            getSkuId(),
                                            getQuantity(),
                                            getCatalogKey(pRequest, pResponse),
                                            getShippingGroup(),
                                            getCommerceItemType(),
                                            getSiteId(),
                                            getReplaceRemovedQuantity(),
                                            getReplaceFailedQuantity(),
                                            getPricingContext(pRequest, pResponse),
                                            params);
      }
      catch (Exception e) {
          // Errors are recorded under MSG_ERROR_MAKE_GIFT_SELECTION rather than thrown, and the
          // calling handler checks for them.
          processException(e, MSG_ERROR_MAKE_GIFT_SELECTION, pRequest, pResponse);
      }
  }

  //-------------------------------------
  // property: RemoveSelectableQuantitySuccessURL
  protected String mRemoveSelectableQuantitySuccessURL;
  /** 
   * Set the success URL to redirect to after completing a
   * input form.
  */
  public void setRemoveSelectableQuantitySuccessURL(String pRemoveSelectableQuantitySuccessURL) {
    mRemoveSelectableQuantitySuccessURL = pRemoveSelectableQuantitySuccessURL;
  }

  /**
  * Get the success URL to redirect to after completing a new
  * commerce input form.
  */  
  public String getRemoveSelectableQuantitySuccessURL() {
    return mRemoveSelectableQuantitySuccessURL; 
  }

  //-------------------------------------
  // property: RemoveSelectableQuantityErrorURL
  protected String mRemoveSelectableQuantityErrorURL;
  /** 
   * Set the error URL to redirect to if any errors occur.
   */
  public void setRemoveSelectableQuantityErrorURL(String pRemoveSelectableQuantityErrorURL) {
    mRemoveSelectableQuantityErrorURL = pRemoveSelectableQuantityErrorURL;
  }

  /**
   * Get the error URL to redirect to if any errors occur.
   */
  public String getRemoveSelectableQuantityErrorURL() {
    return mRemoveSelectableQuantityErrorURL; 
  }

  //-----------------------------------
  /** The selectable quantity to remove from the promotion's gift. */

  protected long mSelectableQuantityToRemove = 0;
  public long getSelectableQuantityToRemove(){
    return mSelectableQuantityToRemove;
  }
  public void setSelectableQuantityToRemove(long pSelectableQuantityToRemove){
    mSelectableQuantityToRemove = pSelectableQuantityToRemove;
  }

  /**
   * Empty hook that runs inside the order lock before the quantity is removed.
   */
  public void preRemoveSelectableQuantity(DynamoHttpServletRequest pRequest,
                           DynamoHttpServletResponse pResponse)
      throws ServletException, IOException
  {

  }

  /**
   * Empty hook that runs inside the order lock after removal and before the order is saved.
   */
  public void postRemoveSelectableQuantity(DynamoHttpServletRequest pRequest,
                            DynamoHttpServletResponse pResponse)
      throws ServletException, IOException
  {

  }


  //-------------------------------------
  /**
   * This function is called to change the selectable quantity for the promotion.
   */
  public boolean handleRemoveSelectableQuantity(DynamoHttpServletRequest pRequest,
                           DynamoHttpServletResponse pResponse)
      throws ServletException, IOException
  {

      String myHandleMethod = "GiftWithPurchaseFormHandler.handleRemoveSelectableQuantity";
      RepeatingRequestMonitor rrm = getRepeatingRequestMonitor();
    
      if (rrm != null)   {
      
          if (! rrm.isUniqueRequestEntry(myHandleMethod))   {
            return false;
          }
      }

      Transaction tr = null;
      try {
          tr = ensureTransaction();
          if (getUserLocale() == null) {
              setUserLocale(getUserLocale(pRequest, pResponse));
          }

          if (! checkFormRedirect(null,
                            getRemoveSelectableQuantityErrorURL(),
                            pRequest, pResponse)) {
              return false;
          }

          // This is the same per-order lock as in handleMakeGiftSelection, and the save happens
          // inside it.
          synchronized(getOrder()) {
              preRemoveSelectableQuantity(pRequest, pResponse);

              if (! checkFormRedirect(null,
                            getRemoveSelectableQuantityErrorURL(),
                            pRequest, pResponse)) {
                  return false;
              }

              // Failures are recorded as form errors, and the next check stops before saving.
              removeSelectableQuantity(pRequest, pResponse);

              if (! checkFormRedirect(null,
                            getRemoveSelectableQuantityErrorURL(),
                            pRequest, pResponse)) {
                  return false;
              }

              postRemoveSelectableQuantity(pRequest, pResponse);

              updateOrder(getOrder(),
                           MSG_ERROR_REMOVE_SELECTABLE_QUANTITY,
                           pRequest, pResponse);
          }

          return checkFormRedirect(getRemoveSelectableQuantitySuccessURL(),
                            getRemoveSelectableQuantityErrorURL(),
                            pRequest, pResponse);
      } finally {
          if(tr != null)  {commitTransaction(tr);}
          
          if (rrm != null)   {
            rrm.removeRequestEntry(myHandleMethod);      	  
          }
      }
  }

  /**
   * The protected method to remove selectable quantity of a promotion's gift.
   */
  protected void removeSelectableQuantity(DynamoHttpServletRequest pRequest,
                                     DynamoHttpServletResponse pResponse)
      throws ServletException, IOException
  {
    try {
      // Passes the requested amount as is; when nothing was set it is 0.
      getGwpManager().updateSelectableQuantity(getOrder(),
                                                     getPromotionId(),
                                                     getGiftHashCode(),
                                                     getSelectableQuantityToRemove());
    }
    catch (Exception e) {
      processException(e, MSG_ERROR_REMOVE_SELECTABLE_QUANTITY, pRequest, pResponse);
    }
  }

  //-------------------------------------
  // property: RemoveAllSelectableQuantitySuccessURL
  protected String mRemoveAllSelectableQuantitySuccessURL;
  /** 
   * Set the success URL to redirect to after completing a
   * input form.
  */
  public void setRemoveAllSelectableQuantitySuccessURL(String pRemoveAllSelectableQuantitySuccessURL) {
    mRemoveAllSelectableQuantitySuccessURL = pRemoveAllSelectableQuantitySuccessURL;
  }

  /**
  * Get the success URL to redirect to after completing a new
  * commerce input form.
  */  
  public String getRemoveAllSelectableQuantitySuccessURL() {
    return mRemoveAllSelectableQuantitySuccessURL; 
  }

  //-------------------------------------
  // property: RemoveAllSelectableQuantityErrorURL
  protected String mRemoveAllSelectableQuantityErrorURL;
  /** 
   * Set the error URL to redirect to if any errors occur.
   */
  public void setRemoveAllSelectableQuantityErrorURL(String pRemoveAllSelectableQuantityErrorURL) {
    mRemoveAllSelectableQuantityErrorURL = pRemoveAllSelectableQuantityErrorURL;
  }

  /**
   * Get the error URL to redirect to if any errors occur.
   */
  public String getRemoveAllSelectableQuantityErrorURL() {
    return mRemoveAllSelectableQuantityErrorURL; 
  }

  //-------------------------------------
  /**
   * This function is called to remove all remaining selectable quantity
   * of the order's gift selections.
   */
  public boolean handleRemoveAllSelectableQuantity(DynamoHttpServletRequest pRequest,
                           DynamoHttpServletResponse pResponse)
      throws ServletException, IOException
  {

      // Key in the repeating request monitor. It differs from the keys of the other two handlers,
      // so this one is only blocked by a repeat of itself.
      String myHandleMethod = "StoreGiftWithPurchaseFormHandler.handleRemoveAllSelectableQuantity";
      RepeatingRequestMonitor rrm = getRepeatingRequestMonitor();
    
      if (rrm != null)  {  
          if (!rrm.isUniqueRequestEntry(myHandleMethod))  {
              return false;
          }
      }

      Transaction tr = null;
      try {
          tr = ensureTransaction();
          if (getUserLocale() == null) {
              setUserLocale(getUserLocale(pRequest, pResponse));
          }

          if (! checkFormRedirect(null,
                            getRemoveAllSelectableQuantityErrorURL(),
                            pRequest, pResponse)) {
              return false;
          }

          synchronized(getOrder()) {
              preRemoveAllSelectableQuantity(pRequest, pResponse);

              if (! checkFormRedirect(null,
                            getRemoveAllSelectableQuantityErrorURL(),
                            pRequest, pResponse)) {
                  return false;
              }

              // Failures are recorded as form errors under the remove message id, and the next
              // check stops before saving.
              removeAllSelectableQuantity(pRequest, pResponse);

              if (! checkFormRedirect(null,
                            getRemoveAllSelectableQuantityErrorURL(),
                            pRequest, pResponse)) {
                  return false;
              }

              postRemoveAllSelectableQuantity(pRequest, pResponse);

              // Uses the same message id as the single removal.
              updateOrder(getOrder(),
                           MSG_ERROR_REMOVE_SELECTABLE_QUANTITY,
                           pRequest, pResponse);
          }

          return checkFormRedirect(getRemoveAllSelectableQuantitySuccessURL(),
                            getRemoveAllSelectableQuantityErrorURL(),
                            pRequest, pResponse);
      } finally {
          if(tr != null) {commitTransaction(tr);}
          
          if (rrm != null) {
            rrm.removeRequestEntry(myHandleMethod);      	  
          }
      }
  }

  /**
   * Empty hook that runs inside the order lock before all quantities are removed.
   */
  public void preRemoveAllSelectableQuantity(DynamoHttpServletRequest pRequest,
                           DynamoHttpServletResponse pResponse)
      throws ServletException, IOException
  {

  }

  /**
   * Empty hook that runs inside the order lock after removal and before the order is saved.
   */
  public void postRemoveAllSelectableQuantity(DynamoHttpServletRequest pRequest,
                            DynamoHttpServletResponse pResponse)
      throws ServletException, IOException
  {

  }


  /**
   * The protected method to remove the available selectable quantity of every
   * gift selection in the order.
   */
  protected void removeAllSelectableQuantity(DynamoHttpServletRequest pRequest,
                                     DynamoHttpServletResponse pResponse)
      throws ServletException, IOException
  {
    try {
      Collection<GiftWithPurchaseSelection> selections = getGwpManager().getSelections(getOrder());

      // Drops the selections with nothing left to choose from the collection the manager returned,
      // so that collection must support removal.
      Iterator<GiftWithPurchaseSelection> it = selections.iterator();
      GiftWithPurchaseSelection selection = null;
      while(it.hasNext()){
        selection = it.next();
        if(selection.getQuantityAvailableForSelection() <= 0){
          it.remove();
        }
      }

      if(selections != null){
        for(GiftWithPurchaseSelection sel: selections){
            // Removes each selection's whole available quantity. For example, quantity 3 with 1
            // selected passes 2 here.
            getGwpManager().updateSelectableQuantity(getOrder(),
                                                         sel.getPromotionId(),
                                                         sel.getGiftHashCode(),
                                                         sel.getQuantityAvailableForSelection());
        }
      }
    
    }
    catch (Exception e) {
      processException(e, MSG_ERROR_REMOVE_SELECTABLE_QUANTITY, pRequest, pResponse);
    }
  }
}

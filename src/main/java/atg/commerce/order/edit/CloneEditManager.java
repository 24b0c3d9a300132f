package atg.commerce.order.edit;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.commerce.catalog.CatalogTools;
import atg.commerce.inventory.InventoryManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderImpl;
import atg.commerce.order.OrderManager;
import atg.commerce.pricing.AmountInfo;
import atg.commerce.pricing.PricingAdjustment;
import atg.commerce.promotion.PromotionTools;
import atg.commerce.states.StateDefinitions;
import atg.commerce.util.ConcurrentUpdateDetector;
import atg.core.util.ResourceUtils;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.multisite.SiteContextManager;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryUtils;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineManager;
import atg.service.pipeline.PipelineResult;
import atg.service.pipeline.RunProcessException;
import atg.userprofiling.Profile;
import atg.userprofiling.ProfileTools;
import atg.userprofiling.PropertyUpdate;

import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.jms.JMSException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.TransactionManager;

/**
 * This is the central manager component for editing an existing order
 * through a clone of it.
 * <p>
 * Customization can be done by adding Pipeline Processors to the existing Pipeline
 * Chains, or creating new ones, and by registering CloneEditHandlers.
 * <p>
 * A central concept is the CloneEditState. 
 * <p><b>Initialization:</b>
 * To initialize a state object, call the initializeOrderEdit method, specifying
 * the original order.  This runs the initialize-edit chain configured for the
 * order's state, which creates the edit state, and returns it.
 * <p><b>Editing:</b>
 * Make changes to the clone.  All information that needs to be saved in order to
 * reconcile this information with the original order needs to be placed into the 
 * CloneEditState.
 * <p><b>Reconciliation:</b>
 * Call the reconcileOrder method to reconcile the clone with the original order.
 * <p><b>Customizing the Editing</b>
 * To customize how the reconciliation takes place, implement new Pipeline processors
 */
public class CloneEditManager
  extends GenericService
{
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/CloneEditManager.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Constants
  //-------------------------------------

  public static final String CLONEEDITSTATE = 
    "cloneEditState";
 
  public static final String CLONEDITMANAGER = 
    "cloneEditManager";
 
  public static final String CLONEORDER = 
    "cloneOrder";
  
  /**
   * Key of the state data read by consumePromotions. It is expected to map promotion id to Integer
   * use count and may be absent.
   */
  public static final String PROMOTION_COUNTS_BEFORE_UPDATE =
    "promotionCountsBeforeUpdate";
  
  public static final String PROMOTION_COUPON_MAP =
    "promotionToCouponMap";

  /**
   * Key under which consumePromotions stores promotion id to Integer count for what it consumed.
   */
  public static final String CONSUMED_PROMOTIONS =
    "consumedPromotions";

  /** Resource bundle filename */
  private static final String MY_RESOURCE_NAME = "atg.commerce.order.edit.CloneEditResources";
  
  /**
   * Loaded once when the class is initialized, using the licensed default locale. Every message
   * from this class uses that locale.
   */
  private static ResourceBundle sResourceBundle = 
    ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  // Member Variables
  //-------------------------------------

  PromotionTools mPromotionTools;
  public void setPromotionTools(PromotionTools pPromotionTools) { mPromotionTools = pPromotionTools; }
  public PromotionTools getPromotionTools() { return mPromotionTools; }

  protected ProfileTools mProfileTools;
  public ProfileTools getProfileTools(){ return mProfileTools; }
  public void setProfileTools(ProfileTools pProfileTools){ mProfileTools = pProfileTools; }

  protected CloneEditHandler[] mCloneEditHandlers;
  /**
   * An array of CloneEditHandler components that will be used.
   */
  public void setCloneEditHandlers(CloneEditHandler[] pCloneEditHandlers)
  {
    mCloneEditHandlers = pCloneEditHandlers;
  }
  /**
   *  @return An array of CloneEditHandler components.
   */
  public CloneEditHandler[] getCloneEditHandlers()
  {
    return mCloneEditHandlers;
  }

  protected TransactionManager mTransactionManager;
  public void setTransactionManager(TransactionManager pTransactionManager) { mTransactionManager = pTransactionManager; }
  public TransactionManager getTransactionManager() { return mTransactionManager; }

  protected InventoryManager mInventoryManager;
  public InventoryManager getInventoryManager() { return mInventoryManager; }
  public void setInventoryManager(InventoryManager pInventoryManager) { mInventoryManager = pInventoryManager; }

  protected CatalogTools mCatalogTools;
  public CatalogTools getCatalogTools() { return mCatalogTools; }
  public void setCatalogTools(CatalogTools pCatalogTools) { mCatalogTools = pCatalogTools; }  

  protected Map mInitializeEditChains;
  public Map getInitializeEditChains()
  {
    return mInitializeEditChains;
  }
  public void setInitializeEditChains(Map pInitializeEditChains)
  {
    mInitializeEditChains = pInitializeEditChains;
  }  

  protected Map mReconcileOrderChains;
  public Map getReconcileOrderChains()
  {
    return mReconcileOrderChains;
  }
  public void setReconcileOrderChains(Map pReconcileOrderChains)
  {
    mReconcileOrderChains = pReconcileOrderChains;
  }
  
  public String getInitializeOrderEditChainId(Order pOrder)
  {
    // The result is null when no chain is configured for the order's state. This lookup runs again
    // when building the error message.
    return (String) getInitializeEditChains().
      get(StateDefinitions.ORDERSTATES.getStateString(pOrder.getState()));
  }

  public String getReconcileOrderChainId(Order pOrder)
  {
    return (String) getReconcileOrderChains().
      get(StateDefinitions.ORDERSTATES.getStateString(pOrder.getState()));

  }
  
  protected PipelineManager mPipelineManager = null;
  public PipelineManager getPipelineManager() { return mPipelineManager; }
  public void setPipelineManager(PipelineManager pPipelineManager) { mPipelineManager = pPipelineManager; }

  protected OrderManager mOrderManager;
  public OrderManager getOrderManager() { return mOrderManager; }
  public void setOrderManager(OrderManager pOrderManager) { mOrderManager = pOrderManager; }

  //------------------------------
  /**
   * instantiate an instance of the CloneEditState class.  Subclasses can
   * override this to return a derived CloneEditState class.
   * @return instance of the CloneEditState class
   */
  public CloneEditState createCloneEditStateObject()
  {
    return new CloneEditState();
  }

  //------------------------------
  /**
   * Called at the START of the edit process.  Runs the initialize-edit chain
   * configured for the state of the order.
   * 
   * <p>
   * @param pOrder the original order which will be edited
   * @return the CloneEditState which the chain placed into the pipeline params
   * @exception CommerceException If the chain failed or reported errors
   */

  public CloneEditState initializeOrderEdit(Order pOrder)
    throws CommerceException
  {
    Map params = new HashMap(16);
    // The initialize chain is expected to create the state and store it under CLONEEDITSTATE.
    // Unlike the overload below, this map never contains caller entries.
    params.put(CLONEDITMANAGER, this);
    params.put("Order", pOrder);

    try {
      PipelineResult pr = getPipelineManager().runProcess(getInitializeOrderEditChainId(pOrder), params);


      /* check for errors */
      if (pr.hasErrors())
      {
        if (isLoggingError())
          {
            Object errors[] = pr.getErrors();
            for( int i=0; i<errors.length; i++ )
            {
              logError(errors[i].toString());
            }
          }
        String[] msgArgs = { getInitializeOrderEditChainId(pOrder) };
        throw new CommerceException(ResourceUtils.getMsgResource("pipelineError", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
      }

      //null if the chain did not set a state
      return (CloneEditState) params.get(CLONEEDITSTATE);

    }
    catch (RunProcessException rpe)
    {
      throw new CommerceException(rpe);
    }
  }

 /**
   * Called at the START of the edit process.  Runs the given chain, or the
   * initialize-edit chain configured for the state of the order.
   * 
   * <p>
   * @param pOrder the original order which will be edited
   * @param pChainId - the name of the pipeline chain to run, or null for the default chain
   * @param pExtraParameters - any extra parameters needed by the pipeline
   * @return the CloneEditState which the chain placed into the pipeline params
   * @exception CommerceException If the chain failed or reported errors
   */

  public CloneEditState initializeOrderEdit(Order pOrder, String pChainId, Map pExtraParameters)
    throws CommerceException
  {
    // A caller-supplied map is modified in place, gaining the manager and the "Order" entry.
    Map params = pExtraParameters;

    if (params == null)
      params = new HashMap(16);

    params.put(CLONEDITMANAGER, this);
    params.put("Order", pOrder);

    try {
      String chainId = null;
      if (pChainId != null)
        chainId = pChainId;
      else
        chainId = getInitializeOrderEditChainId(pOrder);

      PipelineResult pr = getPipelineManager().runProcess(chainId, params);


      /* check for errors */
      if (pr.hasErrors())
      {
        if (isLoggingError())
          {
            Object errors[] = pr.getErrors();
            for( int i=0; i<errors.length; i++ )
            {
              logError(errors[i].toString());
            }
          }
        String[] msgArgs = { chainId };
        throw new CommerceException(ResourceUtils.getMsgResource("pipelineError", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
      }

      //null if the chain did not set a state
      return (CloneEditState) params.get(CLONEEDITSTATE);

    }
    catch (RunProcessException rpe)
    {
      throw new CommerceException(rpe);
    }
  }

  //-------------------------------------
  /**
   * Clones the repository item of the order, loads the clone as an order
   * and lets the registered handlers process the pair.
   * @return the cloned order, or null if nothing was cloned
   */
  public Order cloneOrder(Order pOrder, Map pPropExceptions, Map pExcludedProperties)  
    throws CommerceException
  {
    // use RepositoryUtils to clone the item, excluding the given properties.
    //must cast to orderImpl
    RepositoryItem item = ((OrderImpl) pOrder).getRepositoryItem();
    MutableRepositoryItem clonedItem=null;

    try {
      clonedItem = RepositoryUtils.cloneItem
        (item, true, pPropExceptions, pExcludedProperties, null, null);
    }
    catch (RepositoryException re)
    {
      throw new CommerceException(re);
    }

    if ( clonedItem != null ) {
      
      //load the cloned item
      Order order = getOrderManager().loadOrder(clonedItem.getRepositoryId());
      
      //now delegate to registered handlers
      CloneEditHandler[] cloneEditHandlers = getCloneEditHandlers();	    
	    if (cloneEditHandlers != null) {
	      for (CloneEditHandler ceh : cloneEditHandlers) {
	         // Handlers run in array order and receive the original order first and the clone
	         // second. An exception from one handler stops the remaining handlers.
	         ceh.cloneOrder(pOrder, order);
	      }
	    }
      return order;
    }
    return null;
  }

  //-------------------------------------
  /**
   * Called at the END of the edit process.
   * <p>
   * Runs the given chain, or the reconcile chain configured for the state of
   * the original order, inside a transaction.  If the chain reports errors the
   * transaction is marked for rollback.
   * 
   * @param pCloneEditState the state of the original/clone pair
   * @param pChainId the chain to run, or null for the default chain
   * @param pExtraParameters any extra parameters needed by the pipeline
   * @return pipeline result, or null if the state is already being reconciled
   * @exception CommerceException - if there was an error
   */
  @SuppressWarnings("deprecation")
  public PipelineResult reconcileOrder(CloneEditState pCloneEditState, String pChainId,
      Map pExtraParameters)
    throws CommerceException
  {
    // See if the clone had already been reconciled
    if (pCloneEditState.isAlreadyReconciled())
    {
      // A state that was already reconciled, or was marked unreconcilable after a concurrent
      // update, is rejected with an exception. A state that is still reconciling makes this call
      // return null instead, so a nested reconcile of the same state from inside the chain does
      // nothing.
      throw new CommerceException(ResourceUtils.getMsgResource("alreadyReconciled",
                MY_RESOURCE_NAME, sResourceBundle));
    }
    else if (pCloneEditState.isUnreconcilable())
    {
      throw new CommerceException(ResourceUtils.getMsgResource("unreconcilableState",
              MY_RESOURCE_NAME, sResourceBundle));
    }
    else if (pCloneEditState.isReconciling())
      return null;
    else
      pCloneEditState.setReconciling(true);
    // The reconciling flag is set before this point and is cleared in the finally block, whether
    // the chain succeeds or fails.
    TransactionDemarcation txDem = null;
    try {
      // The state is published through CloneOrderStateContext for as long as the chain runs, and
      // is removed again in the finally block.
      CloneOrderStateContext.setCloneEditState(pCloneEditState);
      
      // When the caller passes a map, that same map is filled in and handed to the chain, so the
      // caller sees every entry added below. Entries the caller supplied under these fixed keys
      // are overwritten, except SiteId.
      Map params = pExtraParameters;
      
      if(params == null){
        params = new HashMap(16);
      }

      // Add the profile of the order's owner to params for the pipeline.
      String profileId = pCloneEditState.getOriginalOrder().getProfileId();
      Profile tempProf = new Profile();
      // The Profile entry is added only when the owner of the original order can be located.
      // Processors must allow for it to be absent.
      if (getProfileTools().locateUserFromId( profileId, tempProf )) {
        params.put("Profile", tempProf.getDataSource());
      }


      params.put(CLONEDITMANAGER, this);
      params.put(CLONEEDITSTATE, pCloneEditState);
      params.put(CLONEORDER, pCloneEditState.getCloneOrder());
      // The pipeline's "Order" is the original order, and the clone goes under CLONEORDER. This is
      // the reverse of what the names might suggest to processors.
      params.put("Order",
                 pCloneEditState.getOriginalOrder());

      /* add repository params */
      params.put("OrderManager", getOrderManager());
      params.put("CatalogTools", getCatalogTools());
      params.put("InventoryManager", getInventoryManager());

      // Add a site id string if we don't have one already
      if(!params.containsKey("SiteId")){
        params.put("SiteId", SiteContextManager.getCurrentSiteId());
      }

      txDem = new TransactionDemarcation();

      // Begin the TX
      txDem.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);

      ReconcileOrderSynchronization synchronization =
            new ReconcileOrderSynchronization(pCloneEditState);
      // The synchronization is registered before the chain runs, so the transaction notifies it at
      // completion, whether it commits or rolls back.
      txDem.getTransaction().registerSynchronization(synchronization);

      String chainId = null;

      if (pChainId != null)
        chainId = pChainId;
      else
        chainId = getReconcileOrderChainId(pCloneEditState.getOriginalOrder());

      PipelineResult pr = getPipelineManager().runProcess(chainId, params);

      //check for errors
      if (pr.hasErrors())
      {
        if (isLoggingDebug())
          {
            Object errors[] = pr.getErrors();
            for( int i=0; i<errors.length; i++ )
            {
              logDebug(errors[i].toString());
            }
          }
        // Chain errors do not throw. The transaction is marked rollback-only so nothing the chain
        // wrote is committed, and the result is still returned, so callers must check hasErrors
        // themselves.
        txDem.getTransaction().setRollbackOnly();

        if (isLoggingError())
          {
            String[] msgArgs = { chainId };
         logError(ResourceUtils.getMsgResource("pipelineError", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
          }
      }
      else
      {
        // The state is marked reconciled only on success, so a reconcile that reported errors can
        // be attempted again.
        pCloneEditState.setAlreadyReconciled(true);
      }
      
      return pr;
    }
    catch (TransactionDemarcationException tde)
    {
      // handleException always throws, so every failure listed here leaves the method as a
      // CommerceException after the finally block has run.
      handleException(pCloneEditState, txDem, tde);
    }
    catch (IllegalStateException ise)
    {
      handleException(pCloneEditState, txDem, ise);
    } catch (RollbackException e) {
      handleException(pCloneEditState, txDem, e);
    } catch (SystemException e) {
      handleException(pCloneEditState, txDem, e);
    } catch (RunProcessException e) {
      handleException(pCloneEditState, txDem, e);
    } finally {
      // If ending the transaction fails, its CommerceException replaces any exception thrown in
      // the try block.
      try {
        if(txDem!=null){
          txDem.end();
        }
      } catch (TransactionDemarcationException exc) {
        throw new CommerceException(exc);
      } finally {
        pCloneEditState.setReconciling(false);
        CloneOrderStateContext.removeCloneEditState();
      }
    }    

    return null;
  }

  //-------------------------------------
  /**
   * This method calls reconcileOrder with the default chain id
   */
  public PipelineResult reconcileOrder(CloneEditState pCloneEditState, Map pExtraParameters)
    throws CommerceException
  {
    return reconcileOrder(pCloneEditState, null, pExtraParameters);
  }
  private void handleException( CloneEditState pCloneEditState, TransactionDemarcation txDem, Exception e)
	    throws CommerceException {
	  // A concurrent update makes the state permanently unreconcilable, so later calls to
	  // reconcileOrder throw instead of retrying against stale data.
	  if (ConcurrentUpdateDetector.isConcurrentUpdate(e)){
		  pCloneEditState.setUnreconcilable(true);
	  }
	  try {
		  // The transaction is marked rollback-only before the original exception is wrapped. If
		  // that marking fails, its exception is thrown in place of the original one.
		  txDem.getTransaction().setRollbackOnly();
	  }
	  catch (Exception exc) {
		  throw new CommerceException(exc);
	  } 
	  throw new CommerceException(e);
  }
  //-------------------------------------
  // CloneEditState updates
  //-------------------------------------
  //-------------------------------------
  /**
   * Lets every CloneEditHandler apply the changes in the CloneEditState to
   * the original order, then adjust the commerce id references of the original.
   * @param pCloneEditState
   * @exception CommerceException - if there was an error
   */
  public void applyChanges(CloneEditState pCloneEditState)
    throws CommerceException
  {
    //need to do this to all edit handlers
    CloneEditHandler[] cloneEditHandlers = getCloneEditHandlers();
          
    if (cloneEditHandlers != null) {
	    // Every handler applies its changes before any handler adjusts references. This way each
	    // adjustment sees the changes made by all handlers, not just those earlier in the array.
	    for (CloneEditHandler ceh : cloneEditHandlers) {
	      ceh.applyChanges(pCloneEditState);
	    }

      //Now adjust commerce id references for original
      for (CloneEditHandler ceh : cloneEditHandlers) 
      {
        ceh.adjustOriginalCommerceIdReferences(pCloneEditState);
      }
	 }
  }

  /**
   * Adjusts all commerceIdReferences within the clone Order to
   * appropriately reflect any adds, deletes, and updates.
   */


  public void adjustCloneCommerceIdReferences(CloneEditState pCloneEditState)
    throws CommerceException
  {
    //need to do this to all edit handlers
    CloneEditHandler[] cloneEditHandlers = getCloneEditHandlers();
          
    if (cloneEditHandlers != null) 
    {
	    for (CloneEditHandler ceh : cloneEditHandlers) 
      {
  	    ceh.adjustCloneCommerceIdReferences(pCloneEditState);
	    }
	  }
  }

  /**
   * Adjusts all commerceIdReferences within the original Order to
   * appropriately reflect any adds, deletes, and updates.
   */


  public void adjustOriginalCommerceIdReferences(CloneEditState pCloneEditState)
    throws CommerceException
  {
    //need to do this to all edit handlers
    CloneEditHandler[] cloneEditHandlers = getCloneEditHandlers();
          
    if (cloneEditHandlers != null) 
    {
	    for (CloneEditHandler ceh : cloneEditHandlers) 
      {
  	    ceh.adjustOriginalCommerceIdReferences(pCloneEditState);
	    }
	  }
  }
  
  //-------------------------------------
  /**
   * A convenience method which sets in pOrig the clone's values, for any
   * properties in the array whose value differs between the two objects.
   * 
   * Pseudo code:
   * for each property
   *   if value on pOrig and pClone do not match, then
   *   	set value on pOrig to match value on pClone.
   *   
   * @param pClone the "clone" object whose values are copied.
   * @param pOrig the object whose property values need to be 
   * set to those from pClone.
   * @param pProperties an array of property names for which to do the reconciliation
   * @return a List of PropertyUpdates for properties that were reconciled.
   */
  protected List reconcileProperties
    (Object pClone, Object pOrig, String[] pProperties)
  {    
    // A null property array yields an empty list and leaves pOrig untouched.
    if ( null == pProperties )
      return new ArrayList();
        
    List updates = new ArrayList( pProperties.length );
    for ( int i = 0; i < pProperties.length; i++ ) 
    {     
      try {
        // Property names may be sub-property paths as accepted by getSubPropertyValue. A name
        // missing on either object is skipped, and the remaining names are still processed.
        Object clonevalue = DynamicBeans.getSubPropertyValue(pClone, pProperties[i]);
        Object origvalue = DynamicBeans.getSubPropertyValue(pOrig, pProperties[i]);

        // Two nulls count as equal, and otherwise equals decides. Only differing properties are
        // copied to pOrig and recorded.
        if ((clonevalue == null && origvalue != null) ||
            (clonevalue != null && origvalue == null) ||
            (clonevalue != null && origvalue != null && !clonevalue.equals(origvalue))) 
        {
          // keep track of what was updated and what the new value is
          PropertyUpdate update = new PropertyUpdate(0, pProperties[i], 
                                                origvalue, 
                                                clonevalue);
          updates.add( update );

          // set new value on pOrig mirroring the cloned value
          DynamicBeans.setSubPropertyValue(pOrig, pProperties[i], clonevalue );
        }
      } catch (PropertyNotFoundException pnfe) {
          if (isLoggingDebug()) {
            logDebug(pnfe);
            }
          }
    }
    return updates;
  }

  public void validateClonedOrder(Order pOriginalOrder, Order pCloneOrder) throws CommerceException
  {
    //need to do this to all edit handlers
    CloneEditHandler[] cloneEditHandlers = getCloneEditHandlers();
          
	  if (cloneEditHandlers != null) {
	    for (CloneEditHandler ceh : cloneEditHandlers) {
        // The first handler that throws rejects the clone, and later handlers are not consulted.
        ceh.validateCloneOrder(pOriginalOrder, pCloneOrder);
      }
    }
  }
  //-------------------------------------
  /**
   * Initialize the CloneEditState for state changes/editing
   * @param pCloneEditState the CloneEditState instance which we're going to initialize
   * @param pOriginalOrder the original order
   * @param pCloneOrder the clone order
   * @exception CommerceException if there was an error
   */
  public void initializeCloneEditState
    (CloneEditState pCloneEditState, 
     Order pOriginalOrder, 
     Order pCloneOrder) 
    throws CommerceException
  {
    /* initialize the state with both orders */
    pCloneEditState.initState(pOriginalOrder, pCloneOrder);

    CloneEditHandler[] cloneEditHandlers = getCloneEditHandlers();
    if (cloneEditHandlers != null) {
      // The state is initialized with both orders even when no handlers are configured. The clone
      // references are then adjusted only after every handler has initialized its part of the
      // state.
      for (CloneEditHandler ceh : cloneEditHandlers) {
        ceh.initializeCloneEditState(pCloneEditState);
      }
      //Now adjust clone commerce id references
      for (CloneEditHandler ceh : cloneEditHandlers) {
        ceh.adjustCloneCommerceIdReferences(pCloneEditState);
      }
    }
    
  }

  /**
   * Should be called before the reconciliation process is initialized
   * @param pCloneEditState
   * @exception CommerceException if there was an error
   */

  public void initializeReconciliationProcess(CloneEditState pCloneEditState) 
    throws CommerceException
  {
    CloneEditHandler[] cloneEditHandlers = getCloneEditHandlers();
    if (cloneEditHandlers != null) {
      for (CloneEditHandler ceh : cloneEditHandlers) {
        // Handlers are called in array order. This must run before reconciliation starts.
        ceh.initializeReconciliationProcess(pCloneEditState);
      }
    }

  }

  //--------------------------------------------
  /**
   * Find a specific PropertyUpdate based upon the Property Name
   * @param pPropertyName
   * @param pPropertyUpdates
   * @return the first matching PropertyUpdate, or null if there is none
   */
  public PropertyUpdate findPropertyUpdate(String pPropertyName, Collection pPropertyUpdates)
  {
    if (pPropertyUpdates == null  || pPropertyUpdates.size() == 0)
    {
      return null;
    }
    Iterator updateIterator = pPropertyUpdates.iterator();
    while (updateIterator.hasNext()) 
    {
      PropertyUpdate update = (PropertyUpdate) updateIterator.next();
      // Returns the first update with the given name in the collection's iteration order. Every
      // update must have a non-null property name.
      if (update.getPropertyName().equals(pPropertyName))
      {
        return update;
      }
    }
    return null;
  }
  
  /**
   * Lets every CloneEditHandler notify the fulfillment system about the
   * changes held in the CloneEditState.
   */
  public void sendFulfillmentNotifications(CloneEditState pCloneEditState) throws JMSException, CommerceException {
    CloneEditHandler[] cloneEditHandlers = getCloneEditHandlers();
    if (cloneEditHandlers != null) {
      for (CloneEditHandler ceh : cloneEditHandlers) {
        // JMSException from a handler stops notifications from the handlers after it.
        ceh.sendFulfillmentNotifications(pCloneEditState);
      }
    }
  }

  
  
 

  
  
  //-------------------------------------
  /**
   * Detects if a value has been modified within an amount info and 
   * returns PropertyUpdate objects for it. Only the "amount" and
   * "amountIsFinal" fields of the AmountInfo are compared.
   */
  protected List detectUpdatesInFinalAmountInfo(Object pClonedlPricedObject, Object pOriginalPricedObject, String pPropertyName)
    
  {
    List updates = new ArrayList(1);
    try 
    {
      AmountInfo originalInfo = (AmountInfo) DynamicBeans.getPropertyValue(pOriginalPricedObject, pPropertyName);
      AmountInfo cloneInfo = (AmountInfo) DynamicBeans.getPropertyValue(pClonedlPricedObject, pPropertyName);
      
      // A null original AmountInfo yields no updates. Neither side final also yields no updates.
      if (originalInfo == null)
        return updates;
        
      // Both sides final: one ".amount" update, recorded only when the two amounts differ exactly.
      // For example, "priceInfo" with original 10.0 and clone 12.5 gives one update
      // "priceInfo.amount" from 10.0 to 12.5.
      if (originalInfo.isAmountIsFinal() && cloneInfo.isAmountIsFinal())
      {
        if (originalInfo.getAmount() != cloneInfo.getAmount())
        {
          PropertyUpdate update = new PropertyUpdate(0, pPropertyName + ".amount", 
                                                     new Double(originalInfo.getAmount()), new Double(cloneInfo.getAmount()));
          updates.add(update);
        } 
      }
      else if(!originalInfo.isAmountIsFinal() && cloneInfo.isAmountIsFinal() ||
              originalInfo.isAmountIsFinal() && !cloneInfo.isAmountIsFinal())
      {
        PropertyUpdate update = new PropertyUpdate(0, pPropertyName + ".amount", 
                                                   new Double(originalInfo.getAmount()), new Double(cloneInfo.getAmount()));
        updates.add(update);
        update = new PropertyUpdate(0, pPropertyName + ".amountIsFinal",
                                    new Boolean(originalInfo.isAmountIsFinal()), new Boolean(cloneInfo.isAmountIsFinal()));
        updates.add(update);
      }
    }
    catch (PropertyNotFoundException pnfe)
    {
      if (isLoggingDebug())
        logDebug(pnfe);
    }

    return updates;
  }
  

  /** 
   * A convenience method which returns an AddItem object. Before an item is 
   * added to an Order, an AddItem object describing the add should be added
   * to the CloneEditState
   *  
   * @param pCloneEditState the CloneEditState
   * @param pItem the item which gets added to the Order
   * @param pOriginalContainter the original container
   * @param pCloneContainer the cloned container
   * @param pOrdinalPosition the ordinal position of the added item
   * @param pPropertyName the raw name of the property on the original object which holds the collection holding the added
   * items
   * @param pAutoRecoveredItem a boolean value indicating whether item is being added automatically
   * @return new instance of AddItem for the specified item
   */
  public AddItem createAddItem(CloneEditState pCloneEditState, Object pItem, Object pOriginalContainter, Object pCloneContainer, int pOrdinalPosition, String pPropertyName, boolean pAutoRecoveredItem)
  {
    // AddItem takes the property name before the ordinal position, the reverse of this method's
    // parameter order.
    return new AddItem(pItem, pOriginalContainter, pCloneContainer, pPropertyName, pOrdinalPosition, pAutoRecoveredItem);
  }

  /** 
   * A convenience method which returns a DeleteItem object. Before an item is
   * deleted from an Order, a DeleteItem object describing the delete should be
   * added to the CloneEditState
   *  
   * @param pCloneEditState the CloneEditState
   * @param pItem the item which gets deleted from the Order
   * @param pOriginalContainter the original container
   * @param pCloneContainer the cloned container
   * @param pPropertyName the raw name of the property on the original object which holds the collection holding the deleted
   * items
   * @param pOrdinalPosition the ordinal position of the item in the Order
   * @param pAutoDeletedItem a boolean value indicating whether item is being deleted automatically
   * @return new instance of DeleteItem for the specified item
   */ 
  public DeleteItem createDeleteItem
   (CloneEditState pCloneEditState, 
   Object pItem, 
   Object pOriginalContainter, 
   Object pCloneContainer, 
   String pPropertyName,
   int pOrdinalPosition,
   boolean pAutoDeletedItem) 
  {
    /* build a map of the properties and their values from the (deleted) item */
    Map map = buildPropertyValueMap(pItem);
    return new DeleteItem( pItem, pOriginalContainter, pCloneContainer, map, pPropertyName, pOrdinalPosition, pAutoDeletedItem );
  }

  /** 
   * A convenience method which returns an UpdateItem object. Before an item is
   * updated, an UpdateItem object describing the update should be
   * added to the CloneEditState
   *  
   * @param pCloneEditState the CloneEditState
   * @param pOriginalItem the original item, this should be the commerce
   *                      item without updates.
   * @param pCloneItem the cloned item, this should be the unreconciled
   *                   clone item, not the reconciled original item.
   * @param pOrdinalPosition the ordinal position of the item
   * @param pPropertyName the raw name of the property holding the item
   * @param pOriginalContainter the original container
   * @param pCloneContainer the cloned container
   */
  public UpdateItem createUpdateItem
  (CloneEditState pCloneEditState, 
    Object pOriginalItem, 
    Object pCloneItem,
    int pOrdinalPosition,
    String pPropertyName,
    Object pOriginalContainter,
    Object pCloneContainer)
  {
    // UpdateItem takes the two items, then the two containers, then the property name and ordinal
    // position, which is a different order from this method's parameters.
    return new UpdateItem(pOriginalItem, pCloneItem, pOriginalContainter, pCloneContainer,
                          pPropertyName, pOrdinalPosition);
  }

  public Map buildPropertyValueMap(Object pObject)
  {
    String addrPropNames[];
    try 
    { 
      addrPropNames = DynamicBeans.getBeanInfo (pObject).getPropertyNames(); 
    } 
    catch (IntrospectionException e) 
    { 
      if (isLoggingError())
        logError(e); 
      // Callers receive null, not an empty map, when introspection fails.
      return null; 
    }

    Map propertyValues = new HashMap(addrPropNames.length);
    for(int i=0; i < addrPropNames.length; i++) {
      try { 
        Object value =
          DynamicBeans.getPropertyValue(pObject, addrPropNames[i]);
      // Properties that cannot be read are left out of the map rather than stored as null.
      propertyValues.put(addrPropNames[i],value);
      } catch(PropertyNotFoundException pnfe) {
      if(isLoggingDebug())
        logDebug("can't find property "+addrPropNames[i]);
      }
    }
    return propertyValues;
  }

  //-------------------------------------
  /**
   * Splits a configuration string into its elements.
   * 
   * @param pString String with | delimited elements.
   */

  public static Collection parseConfigurationString(String pString)
  {
    Collection c = new ArrayList();
    // StringTokenizer drops empty elements, so "a||b|" gives [a, b] and "" gives an empty
    // collection. pString must not be null.
    StringTokenizer st = new StringTokenizer(pString, "|");

    while (st.hasMoreTokens())
    {
      c.add(st.nextToken());
    }
    return c;
  }


  //-----------------------------------------------
  //Promotion methods
  //-----------------------------------------------
  /**
   * Consumes any promotions which have a count larger than that which was
   * consumed before the update.
   */
  public void consumePromotions(CloneEditState pCloneEditState, RepositoryItem pCustomerProfile, String pTicketId)
    throws CommerceException
  {
    PromotionTools promotionTools = getPromotionTools();
    Order originalOrder = pCloneEditState.getOriginalOrder();

    // Without a profile nothing is consumed and CONSUMED_PROMOTIONS is not recorded.
    if (pCustomerProfile == null)
      return;

    //get promotion usage before update
    Map promotionCountsBeforeUpdate = (Map) pCloneEditState.getStateData(PROMOTION_COUNTS_BEFORE_UPDATE);
    //get promotion usage after update
    Map promotionCountsAfterUpdate = promotionTools.createPromotionCountMap(originalOrder);

    try
    {
      // All consumptions go to this one mutable item, which is written to its repository once
      // after the loop.
      MutableRepositoryItem mutItem = RepositoryUtils.getMutableRepositoryItem(pCustomerProfile);
      // When no count map can be built, the method returns before CONSUMED_PROMOTIONS is recorded
      // and before the profile is written.
      if (promotionCountsAfterUpdate == null)
        return;
      if (isLoggingDebug())
        logDebug("consumePromotions: promotion counts before update are: " + promotionCountsBeforeUpdate);
      if (isLoggingDebug())
        logDebug("consumePromotions: promotion counts after update are: " + promotionCountsAfterUpdate);

      Map consumedPromotions = new HashMap();
      // The map is stored in the state before it is filled, so it holds whatever was consumed up
      // to a failure.
      pCloneEditState.addStateData(CONSUMED_PROMOTIONS, consumedPromotions);
      
      Collection entries = promotionCountsAfterUpdate.entrySet();
      Iterator entryIterator = entries.iterator();

      int consumeCount = 0;
      while (entryIterator.hasNext())
      {
        Map.Entry entry = (Map.Entry) entryIterator.next();
        String promoId = (String) entry.getKey();
        int promoCount = ((Integer) entry.getValue()).intValue();
        consumeCount = 0;
      
        // Only increases are consumed, and promotions absent before the update are consumed by
        // their full count. Decreases are never given back. For example, before {p1=2} and after
        // {p1=3, p2=1} consumes p1 once and p2 once.
        if (promotionCountsBeforeUpdate != null && promotionCountsBeforeUpdate.containsKey(promoId))
        {
          int originalCount = ((Integer) promotionCountsBeforeUpdate.get(promoId)).intValue();
          if (promoCount > originalCount)
            consumeCount = promoCount - originalCount;
        }
        else 
          consumeCount = promoCount;
       
        if (consumeCount > 0)
        {
          // Consumption is recorded under the promotion item's repository id, and each unit is
          // consumed separately on the mutable profile.
          RepositoryItem promotion = promotionTools.getPromotions().getItem(promoId,promotionTools.getBasePromotionItemType());
          consumedPromotions.put(promotion.getRepositoryId(), new Integer(consumeCount));
          
          if (isLoggingDebug())
            logDebug("consumePromotions: consuming promotion: "+ promotion.getRepositoryId() + ": " + consumeCount + " times");
          
          for (int i=0; i<consumeCount;i++)
            promotionTools.consumePromotion(mutItem, promotion);
        }
      }
      ((MutableRepository) mutItem.getRepository()).updateItem(mutItem);
    }
    catch (RepositoryException pe)
    {
      throw new CommerceException(pe);
    }
  }

   /**
   * Map promotion coupon references to their associated promotions.
   */
  public Map createPromotionToCouponMap(Order pOrder)
      throws CommerceException
  {
    PromotionTools promotionTools = getPromotionTools();
    Map promotionCoupons = new HashMap();
    Collection itemPromos = new ArrayList();
    Collection shippingPromos = new ArrayList();
    Collection orderPromos = new ArrayList();
    Collection taxPromos = new ArrayList();

    // Adjustments are grouped by kind. Keys are pricing model repository ids, and only adjustments
    // with both a model and a coupon are mapped, so no value is ever null.
    promotionTools.getOrderPromotions(pOrder, orderPromos, taxPromos, itemPromos, shippingPromos, true);

    Iterator promoIterator = itemPromos.iterator();
    while (promoIterator.hasNext()) 
    {
      PricingAdjustment adjustment = (PricingAdjustment) promoIterator.next();
      if ((adjustment.getPricingModel() != null) &&
          (adjustment.getCoupon() != null)) {
        String pricingModelId = adjustment.getPricingModel().getRepositoryId();
        promotionCoupons.put(pricingModelId, 
                             adjustment.getCoupon());
      }
    }

    promoIterator = orderPromos.iterator();
    while (promoIterator.hasNext()) 
    {
      PricingAdjustment adjustment = (PricingAdjustment) promoIterator.next();
      if ((adjustment.getPricingModel() != null) &&
          (adjustment.getCoupon() != null)) {
        String pricingModelId = adjustment.getPricingModel().getRepositoryId();
        promotionCoupons.put(pricingModelId, 
                             adjustment.getCoupon());
      }
    }

    promoIterator = shippingPromos.iterator();
    while (promoIterator.hasNext()) 
    {
      PricingAdjustment adjustment = (PricingAdjustment) promoIterator.next();
      if ((adjustment.getPricingModel() != null) &&
          (adjustment.getCoupon() != null)) {
        String pricingModelId = adjustment.getPricingModel().getRepositoryId();
        promotionCoupons.put(pricingModelId, 
                             adjustment.getCoupon());
      }
    }

    // Tax adjustments are read last, so for a model id found in several kinds, the tax coupon
    // wins, then shipping, then order, then item.
    promoIterator = taxPromos.iterator();
    while (promoIterator.hasNext()) 
    {
      PricingAdjustment adjustment = (PricingAdjustment) promoIterator.next();
      if ((adjustment.getPricingModel() != null) &&
          (adjustment.getCoupon() != null)) {
        String pricingModelId = adjustment.getPricingModel().getRepositoryId();
        promotionCoupons.put(pricingModelId, 
                             adjustment.getCoupon());
      }
    }

    return promotionCoupons;
  }

  /**
   * Restore promotion coupon references.
   */
  public void restoreCouponReferences(Order pOrder, Map pPromotionToCoupon)
  throws CommerceException
  {
  PromotionTools promotionTools = getPromotionTools();
  Collection itemPromos = new ArrayList();
  Collection shippingPromos = new ArrayList();
  Collection orderPromos = new ArrayList();
  Collection taxPromos = new ArrayList();

  promotionTools.getOrderPromotions(pOrder, orderPromos, taxPromos, itemPromos, shippingPromos, true);

  Iterator promoIterator = itemPromos.iterator();
  while (promoIterator.hasNext()) 
  {
    PricingAdjustment adjustment = (PricingAdjustment) promoIterator.next();
    // Only adjustments whose model id is in the map get their coupon replaced, and all others keep
    // theirs. pPromotionToCoupon must not be null.
    if (adjustment.getPricingModel() != null) {
      String pricingModelId = adjustment.getPricingModel().getRepositoryId();
      if (pPromotionToCoupon.containsKey(pricingModelId)) 
      {
        adjustment.setCoupon((RepositoryItem) pPromotionToCoupon.get(pricingModelId));
      }
    }
  }

  promoIterator = orderPromos.iterator();
  while (promoIterator.hasNext()) 
  {
    PricingAdjustment adjustment = (PricingAdjustment) promoIterator.next();
    if (adjustment.getPricingModel() != null) {
      String pricingModelId = adjustment.getPricingModel().getRepositoryId();
      if (pPromotionToCoupon.containsKey(pricingModelId)) 
      {
        adjustment.setCoupon((RepositoryItem) pPromotionToCoupon.get(pricingModelId));
      }
    }
  }

  promoIterator = shippingPromos.iterator();
  while (promoIterator.hasNext()) 
  {
    PricingAdjustment adjustment = (PricingAdjustment) promoIterator.next();
    if (adjustment.getPricingModel() != null) {
      String pricingModelId = adjustment.getPricingModel().getRepositoryId();
      if (pPromotionToCoupon.containsKey(pricingModelId)) 
      {
        adjustment.setCoupon((RepositoryItem) pPromotionToCoupon.get(pricingModelId));
      }
    }
  }

  promoIterator = taxPromos.iterator();
  while (promoIterator.hasNext()) 
  {
    PricingAdjustment adjustment = (PricingAdjustment) promoIterator.next();
    if (adjustment.getPricingModel() != null) {
      String pricingModelId = adjustment.getPricingModel().getRepositoryId();
      if (pPromotionToCoupon.containsKey(pricingModelId)) 
      {
        adjustment.setCoupon((RepositoryItem) pPromotionToCoupon.get(pricingModelId));
      }
    }
  }
}
}

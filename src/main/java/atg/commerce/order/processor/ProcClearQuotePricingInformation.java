package atg.commerce.order.processor;

import atg.commerce.CommerceException;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.profile.CommerceProfileTools;
import atg.commerce.states.OrderStates;
import atg.core.util.ResourceUtils;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.repository.RepositoryItem;
import atg.service.pipeline.PipelineManager;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.ResourceBundle;

/**
 *
 * This processor reprices an order that is in the pending_quote state
 * by running the reprice order chain.  It takes an HashMap as a parameter,
 * which contains the order or the order id.
 *
 **/
public class ProcClearQuotePricingInformation
  extends ApplicationLoggingImpl
  implements PipelineProcessor
{
  //---------------------------------------
  /**
   * Class version string
   * @beaninfo
   * description: Class version string
   **/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ProcClearQuotePricingInformation.java#1 $$Change: 882941 $";

  //-------------------------------------
  // Resource bundle name.
  private static final String RESOURCE_NAME = "atg.commerce.order.OrderResources";

    // User Messages Resources
    private static final String USER_MSGS_RES_NAME =    "atg.commerce.order.UserMessages";

  //-------------------------------------
  /** Success return code */
  private final int SUCCESS = 1;

  //-------------------------------------
  // Resource bundles
  private static ResourceBundle sResourceBundle = ResourceUtils.getBundle(RESOURCE_NAME);

  //-------------------------------------
  // Resource bundle with localized user messages.
  private static ResourceBundle sUserResourceBundle =
      ResourceUtils.getBundle(USER_MSGS_RES_NAME);

  //-------------------------------------
  // Property: CommerceProfileTools
  private CommerceProfileTools mCommerceProfileTools = null;

  //---------------------------------------
  /**
   * Returns the CommerceProfileTools component for the current service
   * @return the CommerceProfileTools component
   **/
  public CommerceProfileTools getCommerceProfileTools()
  {
    return mCommerceProfileTools;
  }
  //---------------------------------------
  /**
   * Sets the CommerceProfileTools component for the current service
   * @param pCommerceProfileTools - CommerceProfileTools
   * @beaninfo
   * description: CommerceProfileTools property.
   **/
  public void setCommerceProfileTools( CommerceProfileTools pCommerceProfileTools )
  {
    mCommerceProfileTools = pCommerceProfileTools;
  }
  //-------------------------------------
  /** Order Manager **/
  private  OrderManager mOrderManager;
  
  /**
   * Returns the OrderManager property
   * @return the OrderManager
   */
  public OrderManager getOrderManager() {
    return mOrderManager;
  }
  
  /**
   * Sets the OrderManager property
   * @param pOrderManager the OrderManager to set
   */
  public void setOrderManager(OrderManager pOrderManager) {
    this.mOrderManager = pOrderManager;
  }

  // ----------------------------------------
  /** Order States */
   OrderStates mOrderStates;

  /**
   * Returns the value of the orderStates property.
   **/
  public OrderStates getOrderStates() {
    return mOrderStates;
  }

  /**
   * Sets the value of the orderStates property.
   *
   * @beaninfo
   *          description: Order States
   **/
  public void setOrderStates(OrderStates pOrderStates) {
    mOrderStates = pOrderStates;
  }
  
  // -----------------------------------------------------------------------------------
  /**
   * Repricing order chain
   */
  String mRepriceOrderChain="repriceOrder";
    
  /**
   * this method sets a repricing pipeline processor chain
   * @param pRepriceOrderChain
   */
  public void setRepriceOrderChain(String pRepriceOrderChain){
    mRepriceOrderChain = pRepriceOrderChain;
  }
  /**
   * this method returns a repricing pipeline processor chain
   * @return the repricing pipeline processor chain
   */
  public String getRepriceOrderChain(){
    return mRepriceOrderChain;
  }
    
  //-------------------------------------
  // Property: LoggingIdentifier
  String mLoggingIdentifier = "ProcClearQuotePricingInformation";
    
  /*
   * Sets the LoggingIdentifier property.
   * @beaninfo
   * bound: false
   * description: The logging identifier used to precede logging messages.
   */
  
  @Override
  public void setLoggingIdentifier(String pLoggingIdentifier) {
    mLoggingIdentifier = pLoggingIdentifier;
  }
    
    /*
     * Returns the LoggingIdentifier property.
     */
    
    public String getLoggingIdentifier(){
        return mLoggingIdentifier;
    }
  
  //---------------------------------------
  /**
   * {@inheritDoc}
   **/
  public int[] getRetCodes()
  {
    // SUCCESS is the only code declared, although a failed load returns -1.
    int ret[] = { SUCCESS };
    return ret;
  }

  //---------------------------------------
  /**
   * {@inheritDoc}
   *
   *    The parameter HashMap should contain at least one of the following keys:
   *<UL>
   *<LI>OrderId - The id of the order needing pricing
   *<LI>Order - The order needing pricing
   *</UL>
   **/
  public int runProcess( Object pParam, PipelineResult pResult )
    throws Exception
  {
    // The parameter must be a HashMap. Anything else fails here with a ClassCastException before
    // any check runs.
    HashMap map = ( HashMap ) pParam;

    String orderId = ( String ) map.get( "OrderId" );
    Order order = ( Order ) map.get( "Order" );

    // At least one of the two keys is required. When both are present, the Order object wins and
    // OrderId is ignored, because the order is loaded only when no Order was passed.
    if ( ( orderId == null ) && ( order == null ) )
      throw new InvalidParameterException
        ( ResourceUtils.getMsgResource("InvalidOrderParameter",
                                       RESOURCE_NAME,
                                       sResourceBundle ) );
    try {
    	  if (order == null){
    		  // This is reached only when the map held an id and no Order.
    		  order = getOrderManager().loadOrder(orderId);
    	  }
    } catch (CommerceException cee) {
      if( isLoggingError() )
    	  logError(cee);
  
      // A failed load is recorded under the "loadOrder" key and the method stops with -1 instead
      // of SUCCESS, so no repricing is attempted.
      pResult.addError("loadOrder", cee.toString());
      return -1;
    }
    // Orders are compared by the integer state value. Orders in any other state are left unchanged
    // and the method still reports SUCCESS.
    if (order.getState() == getOrderStates().getStateValue("pending_quote")) {
      RepositoryItem profile = getCommerceProfileTools().getProfileForOrder( order, true );
      
      // call reprice order chain
        map.put("Order", order);
        // These entries go into the caller's own map, so the reprice chain sees every key the
        // caller supplied. "Order" and "Profile" stay in the map after this processor returns.
        map.put("Profile", profile);
    
    PipelineManager pmgr = getOrderManager().getPipelineManager();
    // The nested chain shares the same map. Its outcome goes into a separate result and never
    // changes this processor's return code.
    PipelineResult newResult = pmgr.runProcess(getRepriceOrderChain(), map);
    
        // check for errors
        if (newResult.hasErrors()) {
            // copy errors into original result
            pResult.copyInto(newResult);
        } // error occurred
        
        // update order in results in case prices have changed
        map.put("Order", order);
        
        // return status
        return SUCCESS;
    }
    else if ( isLoggingWarning() )
    {
      // Only a warning is logged. The pipeline carries on, because the method returns SUCCESS
      // below.
      logWarning( "Order not repriced as it's not in the PENDING_QUOTE state." );
    }
    // SUCCESS is returned whether or not the order was repriced, so callers cannot tell the two
    // cases apart from the code.
    return SUCCESS;
  }
}

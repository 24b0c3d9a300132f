package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.commerce.states.OrderStates;
import atg.commerce.states.StateDefinitions;
import atg.core.util.StringUtils;
import atg.multisite.SiteContextManager;
import atg.multisite.SiteGroupManager;
import atg.nucleus.naming.ComponentName;
import atg.nucleus.naming.ParameterName;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;
import atg.servlet.RequestLocale;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletException;

/**
 *    This is the main service used to access customer requested order
 *    information from an order repository
 * 
 *   <p>Input:
 *   <br/>This servlet can be invoked with the following input parameters:
 *       <ul>
 *       <li/>orderId
 *       <li/>userId
 *       <li/>costCenterId
 *       <li/>quoteOrderHistory: A boolean flag used to indicate that we want
 *   to gather all of orders related to a this orderId.   If this param has
 *   not been submitted we treat it as a flag set to false.
 *       <li/>state: state of interest.
 *       <li/>openStates: open state names to use instead of the configured ones.
 *       <li/>closedStates: closed state names to use instead of the configured ones.
 *       <li/>sortBy: criteria to sort orders by.
 *       <li/>sortAscending: whether to sort in ascending order.
 *       <li/>startIndex: starting index of range.
 *       <li/>queryTotalOnly: specifies to only query for the total order count, not the orders themselves.
 *       <li/>queryTotal: specifies to return the total order count along with requested orders.
 * 		 <li/>numOrders
 *       <li/>siteIds: ids of sites to filter by.
 *       <li/>siteScope: site scope to filter by, 'current' for current site, 'all' for all sites.
 *       </ul>
 * 
 *   <br/><br/><p>Rules:
 *   <br/><p>If orders are found, the response will be rendered through
 *       the output open parameter
 *   </p>
 * 
 *   <br/><p>If no orders are found, the response will be rendered through
 *       the empty open parameter
 *   </p>
 * 
 *   <br/><p>If there is an error, the response will be rendered through
 *       the error open parameter
 *   </p>
 */
public class OrderLookup
  extends DynamoServlet
{
  //---------------------------------------------
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/OrderLookup.java#3 $$Change: 890057 $";

  static final ParameterName LOCALE_PARAM = ParameterName.getParameterName( "locale" );
  
  //---------------------------------------------
  // local parameters
  public static final ParameterName ORDERID           = ParameterName.getParameterName( "orderId" );
  public static final ParameterName USERID            = ParameterName.getParameterName( "userId" );
  public static final ParameterName COSTCENTERID      = ParameterName.getParameterName( "costCenterId" );

  public static final ParameterName QUOTEORDERHISTORY = ParameterName.getParameterName( "quoteOrderHistory" );

  public static final ParameterName OPENSTATES  = ParameterName.getParameterName( "openStates" );
  public static final ParameterName SORTBY      = ParameterName.getParameterName( "sortBy" );
  public static final ParameterName SORTASCENDING      = ParameterName.getParameterName( "sortAscending" );

  public static final ParameterName QUERYTOTALONLY = ParameterName.getParameterName( "queryTotalOnly" );
  public static final ParameterName QUERYTOTAL = ParameterName.getParameterName( "queryTotal" );
  
  public static final ParameterName CLOSEDSTATES = ParameterName.getParameterName( "closedStates" );
  public static final ParameterName STARTINDEX = ParameterName.getParameterName( "startIndex" );
  public static final ParameterName NUMORDERS = ParameterName.getParameterName( "numOrders" );
  public static final ParameterName STATE = ParameterName.getParameterName( "state" );
  
  // multisite parameters
  public static final ParameterName SITEIDS = ParameterName.getParameterName( "siteIds" );
  public static final ParameterName ORGANIZATIONIDS = ParameterName.getParameterName( "organizationIds" );
  public static final ParameterName SITESCOPE = ParameterName.getParameterName( "siteScope" );

  //---------------------------------------------
  // output parameters
  public static final String ERRORMESSAGE = "errorMsg";
  public static final String RESULT = "result";
  public static final String COUNT = "count";
  public static final String TOTAL_COUNT = "total_count";
  public static final String TOTALCOUNT = "totalCount";
  public static final String NEXTINDEX = "nextIndex";
  public static final String PREVIOUSINDEX = "previousIndex";
  public static final String STARTRANGE = "startRange";
  public static final String ENDRANGE = "endRange";
  
  
  //---------------------------------------------
  // open parameters
  public static final String ERROR  = "error"; 
  public static final String OUTPUT  = "output";
  public static final String EMPTY  = "empty";
  
  //---------------------------------------------
  // valid state values that can be given to this component
  public static final String CLOSED = "closed";
  public static final String OPEN = "open";
  public static final String ALL = "all";
  public static final String CURRENT = "current";
  public static final String TRUE = "true";
  
  //------------------------------------
  //
  protected static final String MSG_GENERAL_ERROR =
    "GeneralError";

  // no order found
  protected static final String MSG_NO_SUCH_ORDER =
    "NoSuchOrder";

  protected static final String MSG_NO_PARAM_SPECIFIED =
    "NoParamSpecified";

  // no permission for this order
  protected static final String MSG_NO_PERMISSION_FOR_ORDER =
    "NoPermissionForOrder";

  // no permission for this user's orders
  protected static final String MSG_NO_PERMISSION_FOR_USERS_ORDERS =
    "NoPermissionForUsersOrders";


  //------------------------------------
  // proerty:DefaultNumOrders - default number of orders to return
  protected static int DEFAULT_NUM_ORDERS = 10;

  //------------------------------------
  // property: EnableSecurity
  // Should the servlet check profileId to be sure the user has permission
  boolean mEnableSecurity=true;

  //-------------------------------------
  public void setEnableSecurity(boolean pEnableSecurity) {
    mEnableSecurity = pEnableSecurity;
  }

  //-------------------------------------
  public boolean isEnableSecurity() {
    return mEnableSecurity;
  }

    
  //------------------------------------
  // property: DefaultNumOrders
  private int mDefaultNumOrders = DEFAULT_NUM_ORDERS;


  //------------------------------------
  // property: OrderManager
  OrderManager mOrderManager;

  //------------------------------------
  // property: OrderLookupService
  private OrderLookupService mOrderLookupService;
  
  //------------------------------------
  // property:SiteGroupManager
  private SiteGroupManager mSiteGroupManager = null;

  //----------------------------------------
  public void setDefaultNumOrders(int pDefaultNumOrders) {
    mDefaultNumOrders = pDefaultNumOrders;
  }

  //----------------------------------------
  public int getDefaultNumOrders() {
    return mDefaultNumOrders;
  }

  //----------------------------------------
  public void setOrderManager( OrderManager pOrderManager ){
    mOrderManager = pOrderManager;
  }

  //----------------------------------------
  public OrderManager getOrderManager(){
    return mOrderManager;
  }
  
  //----------------------------------------
  /**
   * Sets the property OrderLookupService.
   * @param pOrderLookupService property which holds the service for getting
   * orders.
   */
  public void setOrderLookupService(OrderLookupService pOrderLookupService) {
    mOrderLookupService = pOrderLookupService;
  }

  /**
   * Gets the property OrderLookupService.
   * @return the service for getting orders
   */
  public OrderLookupService getOrderLookupService() {
    return mOrderLookupService;
  }
  
  //----------------------------------------
  /**
   * Sets the property SiteGroupManager.
   * @param pSiteGroupManager property which holds site group manager.
   */
  public void setSiteGroupManager(SiteGroupManager pSiteGroupManager) {
    mSiteGroupManager = pSiteGroupManager;
  }

  /**
   * Gets the property SiteGroupManager.
   * @return the site group manager.
   */
  public SiteGroupManager getSiteGroupManager() {
    return mSiteGroupManager;
  }
  
  //------------------------------------
  //Property ProfilePath
  //path to this user's profile for security
  protected ComponentName mProfilePath;

  //------------------------------------
  /**
   * sets the path for this shopper component
   * @param pProfilePath
   */
  public void setProfilePath(String pProfilePath) {

    if(pProfilePath != null) {
      mProfilePath = ComponentName.getComponentName(pProfilePath);
    } else {
      mProfilePath = null;
    }
  }
  
  //------------------------------------
  /**
   * gets the path for the user's profile
   */
  public String getProfilePath() {

    if(mProfilePath != null) {
      return mProfilePath.getName();
    } 
      return null;
  }

  //------------------------------------
  // property: OpenStates
  //Default list for open state values
  String[] mOpenStates;
                                                                                
  //------------------------------------
  // property: ClosedStates
  //Default list for closed state values
  String[] mClosedStates;
                                                                                
  //----------------------------------------
  public void setOpenStates( String[] pOpenStates ){
    mOpenStates = pOpenStates;
  }
                                                                                
  //----------------------------------------
  public String[] getOpenStates(){
    return mOpenStates;
  }
                                                                                
  //----------------------------------------
  public void setClosedStates( String[] pClosedStates ){
    mClosedStates = pClosedStates;
  }
                                                                                
  //----------------------------------------
  public String[] getClosedStates(){
    return mClosedStates;
  }

  //-------------------------------------
  // property: OpenStateValues
  int[] mOpenStateValues = null;

  //----------------------------------------
  // property: ClosedStateValues
  int[] mClosedStateValues = null;
  
  //------------------------------------------------------------
  // for each open state string, get an int value
  int[] getOpenStateParamValues( String[] pOpenStates ){
    int[] openStateValues = initStateValues( pOpenStates );
    return openStateValues;
  }

  //------------------------------------------------------------
  // for each closed state string, get an int value
  int[] getClosedStateParamValues( String[] pClosedStates ){
    int[] closedStateValues = initStateValues( pClosedStates );
    return closedStateValues;
  }

  //------------------------------------------------------------
  // for each open state string, get an int value
  int[] getOpenStateValues(){

    if( mOpenStateValues == null ){
      mOpenStateValues = initStateValues( mOpenStates );
    }
    return mOpenStateValues;
  }

  //-----------------------------------------------------------
  // for each closed state string, get an int value
  int[] getClosedStateValues(){

    if( mClosedStateValues == null ){
      mClosedStateValues = initStateValues( mClosedStates );
    }
    return mClosedStateValues;
  }

  //-----------------------------------------------------------
  // For each state string, get an int value
  int[] initStateValues( String[] pStateStrings ){

    if( isLoggingDebug() ){
      logDebug("in init state values with this many to translate: " +
               pStateStrings.length );
    }
    OrderStates orderStates = StateDefinitions.ORDERSTATES;
    int[] temp = new int[pStateStrings.length];

    for(int ii=0; ii<pStateStrings.length; ii++){
      if( isLoggingDebug() ){
        logDebug("translating " + pStateStrings[ii] + "to an int.");
      }
           temp[ii] = orderStates.getStateValue(pStateStrings[ii]);
    }
    return temp;
  }


  //------------------------------------
  // property: SearchByOrderId
  boolean mSearchByOrderId=true;

  /**
   * This method indicates whether the lookup will be for an individual order
   * using the orderId
   */
  public void setSearchByOrderId( boolean pSearchByOrderId ){
    mSearchByOrderId = pSearchByOrderId;
  }

  public boolean isSearchByOrderId()
    { return mSearchByOrderId; }


  //------------------------------------
  // property: SearchByUserId
  boolean mSearchByUserId=true;
  CostCenterManager mCostCenterManager;


  /**
   * This method indicates whether the lookup will be for the orders
   * belonging to a user using the userId
   */
  public void setSearchByUserId( boolean pSearchByUserId ){
    mSearchByUserId = pSearchByUserId;
  }

  //--------------------------------------
  public boolean isSearchByUserId()
    { return mSearchByUserId; }
  
  //--------------------------------------
  /**
   * Sets the cost center manager
   * @param pCostCenterManager
   */
  public void setCostCenterManager(CostCenterManager pCostCenterManager) {
    mCostCenterManager = pCostCenterManager;
  }

  /**
   * Gets the cost center manager
   * @return the cost center manager
   */
  public CostCenterManager getCostCenterManager() {
    return mCostCenterManager;
  }

  //------------------------------------
  // property: SearchByCostCenterId
  boolean mSearchByCostCenterId=true;

  /**
   * This method indicates whether the lookup will be for
   * orders belonging to a user's organization cost center using an
   * organization id
   */
  public void setSearchByCostCenterId( boolean pSearchByCostCenterId ){
    mSearchByCostCenterId = pSearchByCostCenterId;
  }

  public boolean isSearchByCostCenterId()
    { return mSearchByCostCenterId; }

  
  //------------------------------------
  // property: siteScope
  private String mSiteScope = "all";

  //------------------------------------
  /**
   * (Optional) Default setting of site scope to filter by when performing order
   * queries. This is used by component to determine if it should gather all 
   * results for a given user across multiple sites ("all") or only for the
   * current site ("current"). Any other value is handed to the site group
   * manager to get the ids of the sites sharing with it.
   **/
  public void setSiteScope (String pSiteScope) {
    mSiteScope = pSiteScope;
  }

  //------------------------------------
  /**
   * Returns the result of the default setting of site group Id or site Id.
   *
   * @see #setSiteScope (String pSiteScope)
   * @return String  The site scope.
   **/
  public String getSiteScope () {
    return mSiteScope;
  }

  //-------------------------------------------------------------------
  //------------  methods
  //-------------------------------------------------------------------

 
  //-----------------------------------
  /**
   * The main method of this servlet
   * @param pReq the DynamoHttpServletRequest
   * @param pRes the DynamoHttpServletResponse
   */
  public void service(DynamoHttpServletRequest pReq,
                           DynamoHttpServletResponse pRes)
    throws ServletException, IOException
  {
    
    if( isLoggingDebug() ){
      logDebug( "in service.  looking for orderId, or quoteOrderHistory " +
                "or userId, or costCenterId" );
    }

    String orderId = (String)pReq.getLocalParameter( ORDERID );
    String quoteOrderHistory = 
      (String)pReq.getLocalParameter( QUOTEORDERHISTORY );

    if( isLoggingDebug() ){
      logDebug( "orderId =  " + orderId );
    }

    if((isSearchByOrderId()) && (orderId != null)) {

      if((quoteOrderHistory != null) && 
         (quoteOrderHistory.equalsIgnoreCase(TRUE)))
      {
        if( isLoggingDebug() ){
          logDebug("about to search for the quote history for the orderId = " + 
                   orderId);
        }
        getQuoteOrderHistory(pReq, pRes, orderId);
        return;
      }

      if( isLoggingDebug() ){
        logDebug("about to search by orderId");
      }
      searchByOrderId( pReq, pRes, orderId );
      return;
    }

    String userId = (String)pReq.getLocalParameter( USERID );

    if( isLoggingDebug() ){
      logDebug( "userId = " + userId );
    }

    if((isSearchByUserId()) && (userId != null)) {
      if( isLoggingDebug() ){
        logDebug("about to search by userId");
      }
      searchByUserId( pReq, pRes, userId );
      return;
    }

    String costCenterId = 
      (String)pReq.getLocalParameter( COSTCENTERID );
    
    if( isLoggingDebug() ){
      logDebug( "costCenterId  = " + costCenterId );
    }

    if((isSearchByCostCenterId()) && (costCenterId != null)) {
      if( isLoggingDebug() ){
        logDebug("about to search by costCenterId");
      }
      SearchByCostCenterId( pReq, pRes, costCenterId );
      return;
    }

    //--------------------------------------
    // none of the search parameters was given, report an error

    if ((userId == null) && (orderId == null) && (costCenterId == null)) {
      String errMsg = OrderUserMessage.format( MSG_NO_PARAM_SPECIFIED,
                                               getUserLocale( pReq, pRes ) );
      
      pReq.setParameter( ERRORMESSAGE, errMsg );
      pReq.serviceLocalParameter( ERROR, pReq, pRes );
      return;
    }
  }
  
  //-------------------------------------------------------------------
  /**
   * wrapper for searchByOrderId
   */
  protected void SearchByOrderId( DynamoHttpServletRequest pReq,
                                  DynamoHttpServletResponse pRes,
                                  String orderId )
    throws ServletException, IOException
  {  
    searchByOrderId( pReq, pRes, orderId );
    return;
  }
 
  //-------------------------------------------------------------------
  /**
   * This method calls the orderManager to see if the order id is a valid
   * key for an Order.  If nothing is found, it sends and error.  If the
   * order is found, it sends it to the UI
   */

  protected void searchByOrderId( DynamoHttpServletRequest pReq,
                                  DynamoHttpServletResponse pRes,
                                  String orderId )

    throws ServletException, IOException
  {
    try {
      if( isLoggingDebug() ) {
        logDebug( "orderId = " + orderId );
      }

      Order order = null;
      if ( getOrderManager().orderExists( orderId ) ){
        order = getOrderManager().loadOrder( orderId );
      } 
      if( order == null ) {
        String errMsg = OrderUserMessage.format( MSG_NO_SUCH_ORDER,
                                               getUserLocale( pReq, pRes ) );
      
        pReq.setParameter( ERRORMESSAGE, errMsg );
        pReq.serviceLocalParameter( ERROR, pReq, pRes );                

        return;
      } 

      if (isEnableSecurity()) {
        if (isLoggingDebug()) 
          logDebug("checking ownership. current user is " + 
                     getCurrentProfileId(pReq) + " order owner is " + 
                     order.getProfileId());
        if ( ! order.getProfileId().equals( getCurrentProfileId(pReq) ) ) {
          String errMsg = OrderUserMessage.format( MSG_NO_PERMISSION_FOR_ORDER,
                                                 getUserLocale( pReq, pRes ) );
          pReq.setParameter( ERRORMESSAGE, errMsg );
          pReq.serviceLocalParameter( ERROR, pReq, pRes );                
          return;
        }
      }

      pReq.setParameter(RESULT, order);
      pReq.setParameter(COUNT,new Integer(1));
      pReq.serviceLocalParameter( OUTPUT, pReq, pRes );                

    } catch( CommerceException e ) {
      if( isLoggingError() )
      {
        logError( e );
      }
      
      String errMsg = OrderUserMessage.format
        ( MSG_GENERAL_ERROR,
          getUserLocale( pReq, pRes ) );

      pReq.setParameter( ERRORMESSAGE, errMsg );
      pReq.serviceLocalParameter( ERROR, pReq, pRes );
    }
  }



  //-------------------------------------------------------------------
  //--------- search by user id ----------------
  //-------------------------------------------------------------------

  /**
   * wrapper for searchByUserId
   */
  protected void SearchByUserId( DynamoHttpServletRequest pReq,
                                 DynamoHttpServletResponse pRes,
                                 String userId )
    throws ServletException, IOException
  {  
    searchByUserId( pReq, pRes, userId );
    return;
  }

  //-------------------------------------------------------------------
  /**
   * looks up the orders for the user requested
   */

  protected void searchByUserId( DynamoHttpServletRequest pReq,
                                 DynamoHttpServletResponse pRes,
                                 String userId )
    throws ServletException, IOException
  {  
    if (isEnableSecurity()) {
      if ( ! userId.equals( getCurrentProfileId(pReq) ) ) {
        String errMsg = OrderUserMessage.format( MSG_NO_PERMISSION_FOR_USERS_ORDERS,
                                               getUserLocale( pReq, pRes ) );
        pReq.setParameter( ERRORMESSAGE, errMsg );
        pReq.serviceLocalParameter( ERROR, pReq, pRes );                
        return;
      }
    } 
    try {  
      List orders = null;
      boolean sortAscending = true;

      String state = pReq.getParameter( STATE );

      //Get list of site Ids
      Object siteIdsParam = pReq.getObjectParameter( SITEIDS );
      
      //Get the list of organization Ids
      Object organizationIdsParam = pReq.getObjectParameter( ORGANIZATIONIDS );
      
      //Get the site scope to determine if current site is to be filtered and/or
      //a set of filtered site IDs 
      String siteScope = pReq.getParameter( SITESCOPE );

      String startIndex = pReq.getParameter( STARTINDEX );
      String numOrders = pReq.getParameter( NUMORDERS );
      Object openStates = pReq.getObjectParameter( OPENSTATES );
      Object closedStates = pReq.getObjectParameter( CLOSEDSTATES );
      String sortBy = pReq.getParameter( SORTBY );
      String sortParam = pReq.getParameter( SORTASCENDING );
      String queryTotalOnly = pReq.getParameter( QUERYTOTALONLY );
      String queryTotal = pReq.getParameter( QUERYTOTAL );
      
      if( (sortParam == null) || sortParam.equals("false") ){
	sortAscending = false;
      }
      if ((openStates != null) && !(openStates instanceof String[])) {
        openStates = null;
      }

      int startIndexInt = 0;
      if( (startIndex != null) && !startIndex.equals("") ) {
        startIndexInt=Integer.parseInt(startIndex);
      } else {
        startIndexInt=0;
      }
      int numOrdersInt = 0;
      int numOrdersRequested;
      if( (numOrders != null) && !numOrders.equals("") ){
        numOrdersRequested=Integer.parseInt(numOrders );
      } else{
        numOrdersRequested=getDefaultNumOrders();
      }
      if( numOrdersRequested != -1 ) {
        //Add 1 so that we can determine if there are any more orders remaining
        numOrdersInt=numOrdersRequested+1;
      } else {
        //We found -1, which indicates that we are to get all orders
        numOrdersInt=numOrdersRequested;
      }      
      if( isLoggingDebug() ){
        logDebug("searchByUserId: number of orders to get = " + numOrdersInt);
      }
      
      // Total number of order in service result
      int totalOrder = 0;
      
      String[] stateNames = null;
      
      if( state != null ){
        if( state.equalsIgnoreCase( OPEN ) ) {
          if (openStates == null) {
            stateNames = getOpenStates();
          } else {
            stateNames = (String[])openStates;
          }
        } else if( state.equalsIgnoreCase( CLOSED ) ) {
          if (!(closedStates instanceof String[])) {
            stateNames = getClosedStates() ;
          } else {
            stateNames = (String[])closedStates;
          }
        } else {
          stateNames = new String[1];
          stateNames[0] = state;
        }
      }
      
      if( isLoggingDebug()) {
        logDebug("searchByUserId: stateNames to get = " + stateNames);
      }
      
      //See what form of sites parameters is passed, if any, to determine
      //site IDs
      Collection<String> siteIds = null;
      if (siteIdsParam instanceof Collection) {
        siteIds = (Collection) siteIdsParam;
      } 
      else {
        //No specific site IDs passed in
        if( isLoggingDebug() ){
          logDebug("searchByUserId: siteScope = " + siteScope);
        }
        //The scope wasn't passed. See if there's a local setting of the 
        //default scope to use instead
        if (StringUtils.isEmpty(siteScope)) {
          siteScope = getSiteScope();
        }
                
        if (siteScope!=null && !siteScope.equalsIgnoreCase(ALL)) {
          if (siteScope.equalsIgnoreCase(CURRENT)) {
            String siteId = SiteContextManager.getCurrentSiteId();
            if (siteId != null) {
              siteIds = new ArrayList<String>();
              siteIds.add(siteId);
            }
          } else {
            siteIds = getSiteGroupManager().getSharingSiteIds(siteScope);
          }
        }
      }
        
      if( isLoggingDebug()) {
        logDebug("searchByUserId: site IDs to get = " + siteIds);
      }
      
      //Transform given organization Ids array into a collection
      Collection<String> organizationIds = null;
      if (organizationIdsParam instanceof String[]) {
        organizationIds = Arrays.asList((String[])organizationIdsParam);
      }  
     
      if( isLoggingDebug() ){
        logDebug("searchByUserId: organization IDs to get = " + organizationIds);
      }
      
      // See if query is needed for the orders
      boolean getOrderList = !((queryTotalOnly != null) &&
                                queryTotalOnly.equals(TRUE));
      if (getOrderList) {
        Order[] orderArray = getOrderLookupService().getOrders(userId,
          startIndexInt, 
          numOrdersInt, 
          stateNames,
          sortBy, 
          sortAscending,
          siteIds,
          organizationIds);
        
        orders = new ArrayList<Order>(Arrays.asList(orderArray));
      }
      
      //See if the total count of orders is needed
      boolean getQueryTotal = (((queryTotalOnly != null) &&
                                 queryTotalOnly.equals(TRUE)) ||
                                ((queryTotal != null) && 
                                 queryTotal.equals(TRUE)) ||
                                (isQueryTotal() && 
                                 ((queryTotal == null) || 
                                  !queryTotal.equals("false")))
                                );
      if (getQueryTotal) {
        totalOrder =  getOrderLookupService().getOrderCount(userId, 
                                                            stateNames, 
                                                            siteIds, 
                                                            organizationIds);
        
        if( isLoggingDebug() ){
          logDebug("searchByUserId: order count = " + totalOrder);
        }
      }
      
      boolean gotAllOrdersRequested = false;
      

      if( (orders != null) && (orders.size() > 0) ){

        if( numOrdersRequested==-1 ) {
          //The loaded result starts at zero.  Since we have returned even
          //one order, the endRange is the start index plus the number of 
          //orders found
          pReq.setParameter(ENDRANGE, new Integer(startIndexInt + orders.size()));
          //The user enters a starting index at zero, but the visual display
          //shows this as index 1
          pReq.setParameter(STARTRANGE, new Integer(startIndexInt + 1));
          pReq.setParameter(COUNT, new Integer(orders.size()));
          pReq.setParameter(RESULT, orders);
        } else {
          int startRange = startIndexInt + numOrdersRequested;
          
          if (orders.size() > numOrdersRequested) {
            //we have one more order remaining than we were interested
            gotAllOrdersRequested = true;
            //this implies that there are more orders yet to display
            pReq.setParameter(NEXTINDEX, new Integer(startRange));
            pReq.setParameter(ENDRANGE, new Integer(startRange));
          } else {
            //no more orders remain after these
            pReq.setParameter(ENDRANGE, new Integer(startIndexInt + orders.size()));
          }
          //The user enters a starting index at zero, but the visual display
          //shows this as index 1
          pReq.setParameter(STARTRANGE, new Integer(startIndexInt + 1));
          
          int endLastRange=startIndexInt-numOrdersRequested;
          if ( endLastRange > -1 ) {
            //these are the orders that have previously been seen
            pReq.setParameter(PREVIOUSINDEX, new Integer(endLastRange));
          }
          
          if (gotAllOrdersRequested) {
            pReq.setParameter(COUNT, new Integer(numOrdersRequested));  //we dont want to promote numOrders+1 since that is utilized in equality check to determine how many to search for
            //remove the "numOrders+1" order
            orders.remove(orders.size()-1);
            pReq.setParameter(RESULT, orders);
          } else {
            //startIndex plus orders found
            pReq.setParameter(COUNT, new Integer(orders.size()));
            pReq.setParameter(RESULT, orders);
          }
          
        }
        
        if (getQueryTotal) {
          //The total is added to end of parameters collection to be retrievable
          //by jsp
          Integer totOrder = new Integer(totalOrder);
          pReq.setParameter(TOTAL_COUNT, totOrder);
          pReq.setParameter(TOTALCOUNT , totOrder);
        }
        
        if( isLoggingDebug() ){
          logDebug("searchByUserId: rendering output oparam");
        }
        
        //Render whatever other output was requested with return
        pReq.serviceLocalParameter( OUTPUT, pReq, pRes );
        
      } else if (getOrderList) {
        if( isLoggingDebug() ){
          logDebug("searchByUserId: rendering empty oparam");
        }
        
        pReq.serviceLocalParameter( EMPTY, pReq, pRes );
      } else if (getQueryTotal) {
        if( isLoggingDebug() ){
          logDebug("searchByUserId: rendering output oparam for count with no orders");
        }

        //The total is added to end of parameters collection to be retrievable
        //by jsp
        Integer totOrder = new Integer(totalOrder);
        pReq.setParameter(TOTAL_COUNT, totOrder);
        pReq.setParameter(TOTALCOUNT , totOrder);
        pReq.serviceLocalParameter( OUTPUT, pReq, pRes );
      }
    } catch( CommerceException e ) {
      if( isLoggingError() )
      {
        logError( e );
      }
    
      String errMsg = OrderUserMessage.format
        ( MSG_GENERAL_ERROR,
          getUserLocale( pReq, pRes ) );

      pReq.setParameter( ERRORMESSAGE, errMsg );
      pReq.serviceLocalParameter( ERROR, pReq, pRes );
    }
  }
  
  
  //-------------------------------------------------------------------
  //--------- search by costCenterId  ----------------
  //-------------------------------------------------------------------
  
  /**
   * looks up the orders that belong to the cost center requested
   */
  public void SearchByCostCenterId( DynamoHttpServletRequest pReq,
                                   DynamoHttpServletResponse pRes,
                                   String costCenterId )
    throws ServletException, IOException
  {
    try {
      List orders = null;
      boolean sortAscending = true;

      String state = pReq.getParameter( STATE );
      
      //Get list of site Ids
      Object siteIdsParam = pReq.getObjectParameter( SITEIDS );
      
      //Get the site scope to determine if current site is to be filtered and/or
      //a set of filtered site IDs 
      String siteScope = pReq.getParameter( SITESCOPE );

      String startIndex = pReq.getParameter( STARTINDEX );
      String numOrders = pReq.getParameter( NUMORDERS );
      Object openStates = pReq.getObjectParameter( OPENSTATES );
      Object closedStates = pReq.getObjectParameter( CLOSEDSTATES );
      String sortBy = pReq.getParameter( SORTBY );
      String sortParam = pReq.getParameter( SORTASCENDING );
      String queryTotalOnly = pReq.getParameter( QUERYTOTALONLY );
      String queryTotal = pReq.getParameter( QUERYTOTAL );
      
      if( (sortParam == null) || sortParam.equals("false") ){
	sortAscending = false;
      }
      if ((openStates != null) && !(openStates instanceof String[])) {
        openStates = null;
      }

      int startIndexInt = 0;
      if( (startIndex != null) && !startIndex.equals("") ) {
        startIndexInt=Integer.parseInt(startIndex);
      } else {
        startIndexInt=0;
      }
      int numOrdersInt = 0;
      int numOrdersRequested;
      if( (numOrders != null) && !numOrders.equals("") ){
        numOrdersRequested=Integer.parseInt(numOrders );
      } else{
        numOrdersRequested=getDefaultNumOrders();
      }
      if( numOrdersRequested != -1 ) {
        //Add 1 so that we can determine if there are any more orders remaining
        numOrdersInt=numOrdersRequested+1;
      } else {
        //We found -1, which indicates that we are to get all orders
        numOrdersInt=numOrdersRequested;
      }      
      if( isLoggingDebug() ){
        logDebug("searchByUserId: number of orders to get = " + numOrdersInt);
      }
      
      // Total number of order in service result
      int totalOrder = 0;
      
      String[] stateNames = null;
      
      if( state != null ){
        if( state.equalsIgnoreCase( OPEN ) ) {
          if (openStates == null) {
            stateNames = getOpenStates();
          } else {
            stateNames = (String[])openStates;
          }
        } else if( state.equalsIgnoreCase( CLOSED ) ) {
          if (!(closedStates instanceof String[])) {
            stateNames = getClosedStates() ;
          } else {
            stateNames = (String[])closedStates;
          }
        } else {
          stateNames = new String[1];
          stateNames[0] = state;
        }
      }
      
      if( isLoggingDebug() ){
        logDebug("searchByUserId: stateNames to get = " + stateNames);
      }
      
      //See what form of sites parameters is passed, if any, to determine
      //site IDs
      Collection<String> siteIds = null;
      if (siteIdsParam instanceof Collection) {
        siteIds = (Collection) siteIdsParam;
      } else {
        //No specific site IDs passed in
        if( isLoggingDebug() ){
          logDebug("searchByUserId: siteScope = " + siteScope);
        }
        //The scope wasn't passed. See if there's a local setting of the 
        //default scope to use instead
        if (StringUtils.isEmpty(siteScope)) {
          siteScope = getSiteScope();
        }
                
        if (siteScope!=null && !siteScope.equalsIgnoreCase(ALL)) {
          if (siteScope.equalsIgnoreCase(CURRENT)) {
            String siteId = SiteContextManager.getCurrentSiteId();
            if (siteId != null) {
              siteIds = new ArrayList<String>();
              siteIds.add(siteId);
            }
          } else {
            siteIds = getSiteGroupManager().getSharingSiteIds(siteScope);
          }
        }
      }
        
      if( isLoggingDebug()) {
        logDebug("searchByUserId: site IDs to get = " + siteIds);
      }
      
      //The list of organizaion Ids is ignored for cost centers

      boolean getOrderList = !((queryTotalOnly != null) &&
                                queryTotalOnly.equals(TRUE));
      if (getOrderList) {
        orders = getCostCenterManager().
                   getOrdersForCostCenter( costCenterId,
                                          startIndexInt, 
                                          numOrdersInt, 
                                          stateNames,
                                          sortBy, 
                                          sortAscending,
                                          siteIds);
      }
        
      //See if count query is needed in either case of being
      //count query only or not
      boolean getQueryTotal = (((queryTotalOnly != null) &&
                                 queryTotalOnly.equals(TRUE)) ||
                                ((queryTotal != null) && 
                                 queryTotal.equals(TRUE)) ||
                                (isQueryTotal() && 
                                 ((queryTotal == null) || 
                                  !queryTotal.equals("false")))
                               );
      if (getQueryTotal) {
        totalOrder =  getCostCenterManager().getOrderCount(costCenterId, 
                                                           stateNames, 
                                                           siteIds);
        
        if( isLoggingDebug() ){
          logDebug("searchByUserId: order count = " + totalOrder);
        }
      }
      
      boolean gotAllOrdersRequested = false;

      if( (orders != null) && (orders.size() > 0) ){

        if( numOrdersRequested==-1 ) {
          //The loaded result starts at zero.  Since we have returned even
          //one order, the endRange is the start index plus the number of 
          //orders found
          pReq.setParameter(ENDRANGE, new Integer(startIndexInt + orders.size()));
          //The user enters a starting index at zero, but the visual display
          //shows this as index 1
          pReq.setParameter(STARTRANGE, new Integer(startIndexInt + 1));
          pReq.setParameter(COUNT, new Integer(orders.size()));
          pReq.setParameter(RESULT, orders);
        } else {
          int startRange = startIndexInt + numOrdersRequested;
          
          if (orders.size() > numOrdersRequested) {
            //we have one more order remaining than we were interested
            gotAllOrdersRequested = true;
            //this implies that there are more orders yet to display
            pReq.setParameter(NEXTINDEX, new Integer(startRange));
            pReq.setParameter(ENDRANGE, new Integer(startRange));
          } else {
            //no more orders remain after these
            pReq.setParameter(ENDRANGE, new Integer(startIndexInt + orders.size()));
          }
          //The user enters a starting index at zero, but the visual display
          //shows this as index 1
          pReq.setParameter(STARTRANGE, new Integer(startIndexInt + 1));
          
          int endLastRange=startIndexInt-numOrdersRequested;
          if ( endLastRange > -1 ) {
            //these are the orders that have previously been seen
            pReq.setParameter(PREVIOUSINDEX, new Integer(endLastRange));
          }
          
          if (gotAllOrdersRequested) {
            pReq.setParameter(COUNT, new Integer(numOrdersRequested));  //we dont want to promote numOrders+1 since that is utilized in equality check to determine how many to search for
            //remove the "numOrders+1" order
            orders.remove(orders.size()-1);
            pReq.setParameter(RESULT, orders);
          } else {
            //startIndex plus orders found
            pReq.setParameter(COUNT, new Integer(orders.size()));
            pReq.setParameter(RESULT, orders);
          }
          
        }
        
        if (getQueryTotal) {
          //The total is added to end of parameters collection to be retrievable
          //by jsp
          Integer totOrder = new Integer(totalOrder);
          pReq.setParameter(TOTAL_COUNT, totOrder);
          pReq.setParameter(TOTALCOUNT , totOrder);
        }
        
        if( isLoggingDebug() ){
          logDebug("searchByUserId: rendering output oparam");
        }
        
        //Render whatever other output was requested with return
        pReq.serviceLocalParameter( OUTPUT, pReq, pRes );
        
      } else if (getOrderList) {
        if( isLoggingDebug() ){
          logDebug("searchByUserId: rendering empty oparam");
        }
        
        pReq.serviceLocalParameter( EMPTY, pReq, pRes );
      } else if (getQueryTotal) {
        if( isLoggingDebug() ){
          logDebug("searchByUserId: rendering output oparam for count with no orders");
        }

        //The total is added to end of parameters collection to be retrievable
        //by jsp
        Integer totOrder = new Integer(totalOrder);
        pReq.setParameter(TOTAL_COUNT, totOrder);
        pReq.setParameter(TOTALCOUNT , totOrder);
        pReq.serviceLocalParameter( OUTPUT, pReq, pRes );
      }
    } catch( CommerceException e ) {
      if( isLoggingError() )
      {
        logError( e );
      }
    
      String errMsg = OrderUserMessage.format
        ( MSG_GENERAL_ERROR,
          getUserLocale( pReq, pRes ) );

      pReq.setParameter( ERRORMESSAGE, errMsg );
      pReq.serviceLocalParameter( ERROR, pReq, pRes );
    }
  }



  //-------------------------------------------------------------------
  //--------- get quote order history ----------------
  //-------------------------------------------------------------------
  /**
   * gets all of the orders related to the order id (including the order id).
   */
  protected void getQuoteOrderHistory( DynamoHttpServletRequest pReq,
                                       DynamoHttpServletResponse pRes,
                                       String orderId )
    throws ServletException, IOException
  {
    try {
      List orders = null;
      boolean sortAscending = true;

      String state = pReq.getParameter( STATE );
      
      //Get list of site Ids
      Object siteIdsParam = pReq.getObjectParameter( SITEIDS );
      
      //Get the site scope to determine if current site is to be filtered and/or
      //a set of filtered site IDs 
      String siteScope = pReq.getParameter( SITESCOPE );

      String startIndex = pReq.getParameter( STARTINDEX );
      String numOrders = pReq.getParameter( NUMORDERS );
      Object openStates = pReq.getObjectParameter( OPENSTATES );
      Object closedStates = pReq.getObjectParameter( CLOSEDSTATES );
      String sortBy = pReq.getParameter( SORTBY );
      String sortParam = pReq.getParameter( SORTASCENDING );
      String queryTotalOnly = pReq.getParameter( QUERYTOTALONLY );
      String queryTotal = pReq.getParameter( QUERYTOTAL );
      
      if( (sortParam == null) || sortParam.equals("false") ){
	sortAscending = false;
      }
      if ((openStates != null) && !(openStates instanceof String[])) {
        openStates = null;
      }

      int startIndexInt = 0;
      if( (startIndex != null) && !startIndex.equals("") ) {
        startIndexInt=Integer.parseInt(startIndex);
      } else {
        startIndexInt=0;
      }
      int numOrdersInt = 0;
      int numOrdersRequested;
      if( (numOrders != null) && !numOrders.equals("") ){
        numOrdersRequested=Integer.parseInt(numOrders );
      } else{
        numOrdersRequested=getDefaultNumOrders();
      }
      if( numOrdersRequested != -1 ) {
        //Add 1 so that we can determine if there are any more orders remaining
        numOrdersInt=numOrdersRequested+1;
      } else {
        //We found -1, which indicates that we are to get all orders
        numOrdersInt=numOrdersRequested;
      }      
      if( isLoggingDebug() ){
        logDebug("getQuoteOrderHistory: number of orders to get = " + numOrdersInt);
      }
      
      // Total number of order in service result
      int totalOrder = 0;
      
      String[] stateNames = null;
      
      if( state != null ){
        if( state.equalsIgnoreCase( OPEN ) ) {
          if (openStates == null) {
            stateNames = getOpenStates();
          } else {
            stateNames = (String[])openStates;
          }
        } else if( state.equalsIgnoreCase( CLOSED ) ) {
          if (!(closedStates instanceof String[])) {
            stateNames = getClosedStates() ;
          } else {
            stateNames = (String[])closedStates;
          }
        } else {
          stateNames = new String[1];
          stateNames[0] = state;
        }
      }
      
      if( isLoggingDebug() ){
        logDebug("getQuoteOrderHistory: stateNames to get = " + stateNames);
      }
      
      //See what form of sites parameters is passed, if any, to determine
      //site IDs
      Collection<String> siteIds = null;
      if (siteIdsParam instanceof Collection) {
        siteIds = (Collection) siteIdsParam;
      } else {
        //No specific site IDs passed in
        if( isLoggingDebug() ){
          logDebug("searchByUserId: siteScope = " + siteScope);
        }
        //The scope wasn't passed. See if there's a local setting of the 
        //default scope to use instead
        if (StringUtils.isEmpty(siteScope)) {
          siteScope = getSiteScope();
        }
                
        if (siteScope!=null && !siteScope.equalsIgnoreCase(ALL)) {
          if (siteScope.equalsIgnoreCase(CURRENT)) {
            String siteId = SiteContextManager.getCurrentSiteId();
            if (siteId != null) {
              siteIds = new ArrayList<String>();
              siteIds.add(siteId);
            }
          } else {
            siteIds = getSiteGroupManager().getSharingSiteIds(siteScope);
          }
        }
      }
        
      if( isLoggingDebug()) {
        logDebug("searchByUserId: site IDs to get = " + siteIds);
      }

      // See if query is needed for the orders
      boolean getOrderList = !((queryTotalOnly != null) &&
                                queryTotalOnly.equals(TRUE));
      if (getOrderList) {
        Order[] orderArray = getOrderLookupService().
                               getQuoteOrderHistory(orderId, 
                                                    startIndexInt, 
                                                    numOrdersInt, 
                                                    stateNames,
                                                    sortBy, 
                                                    sortAscending,
                                                    siteIds);
        
        orders = new ArrayList<Order>( Arrays.asList(orderArray) );
      }

      //See if count query is needed in either case of being
      //count query only or not
      boolean getQueryTotal = (((queryTotalOnly != null) &&
                                 queryTotalOnly.equals(TRUE)) ||
                                ((queryTotal != null) && 
                                 queryTotal.equals(TRUE)) ||
                                (isQueryTotal() && 
                                 ((queryTotal == null) || 
                                  !queryTotal.equals("false")))
                               );
      if (getQueryTotal) {
        totalOrder =  getOrderLookupService().
                        getOrderCountForQuoteOrderHistory(orderId, 
                                                          stateNames, 
                                                          siteIds);
                       
        if( isLoggingDebug() ){
          logDebug("getQuoteOrderHistory: order count = " + totalOrder);
        }
      }
      
      boolean gotAllOrdersRequested = false;

      if( (orders != null) && (orders.size() > 0) ){

        if( numOrdersRequested==-1 ) {
          //The loaded result starts at zero.  Since we have returned even
          //one order, the endRange is the start index plus the number of 
          //orders found
          pReq.setParameter(ENDRANGE, new Integer(startIndexInt + orders.size()));
          //The user enters a starting index at zero, but the visual display
          //shows this as index 1
          pReq.setParameter(STARTRANGE, new Integer(startIndexInt + 1));
          pReq.setParameter(COUNT, new Integer(orders.size()));
          pReq.setParameter(RESULT, orders);
        } else {
          int startRange = startIndexInt + numOrdersRequested;
          
          if (orders.size() > numOrdersRequested) {
            //we have one more order remaining than we were interested
            gotAllOrdersRequested = true;
            //this implies that there are more orders yet to display
            pReq.setParameter(NEXTINDEX, new Integer(startRange));
            pReq.setParameter(ENDRANGE, new Integer(startRange));
          } else {
            //no more orders remain after these
            pReq.setParameter(ENDRANGE, new Integer(startIndexInt + orders.size()));
          }
          //The user enters a starting index at zero, but the visual display
          //shows this as index 1
          pReq.setParameter(STARTRANGE, new Integer(startIndexInt + 1));
          
          int endLastRange=startIndexInt-numOrdersRequested;
          if ( endLastRange > -1 ) {
            //these are the orders that have previously been seen
            pReq.setParameter(PREVIOUSINDEX, new Integer(endLastRange));
          }
          
          if (gotAllOrdersRequested) {
            pReq.setParameter(COUNT, new Integer(numOrdersRequested));  //we dont want to promote numOrders+1 since that is utilized in equality check to determine how many to search for
            //remove the "numOrders+1" order
            orders.remove(orders.size()-1);
            pReq.setParameter(RESULT, orders);
          } else {
            //startIndex plus orders found
            pReq.setParameter(COUNT, new Integer(orders.size()));
            pReq.setParameter(RESULT, orders);
          }
          
        }
        
        if (getQueryTotal) {
          //The total is added to end of parameters collection to be retrievable
          //by jsp
          Integer totOrder = new Integer(totalOrder);
          pReq.setParameter(TOTAL_COUNT, totOrder);
          pReq.setParameter(TOTALCOUNT , totOrder);
        }
        
        if( isLoggingDebug() ){
          logDebug("getQuoteOrderHistory: rendering output oparam");
        }
        
        //Render whatever other output was requested with return
        pReq.serviceLocalParameter( OUTPUT, pReq, pRes );
        
      } else if (getOrderList) {
        if( isLoggingDebug() ){
          logDebug("getQuoteOrderHistory: rendering empty oparam");
        }
        
        pReq.serviceLocalParameter( EMPTY, pReq, pRes );
      } else if (getQueryTotal) {
        if( isLoggingDebug() ){
          logDebug("getQuoteOrderHistory: rendering output oparam for count with no orders");
        }

        //The total is added to end of parameters collection to be retrievable
        //by jsp
        Integer totOrder = new Integer(totalOrder);
        pReq.setParameter(TOTAL_COUNT, totOrder);
        pReq.setParameter(TOTALCOUNT , totOrder);
        pReq.serviceLocalParameter( OUTPUT, pReq, pRes );
      }
    } catch( CommerceException e ) {
      if( isLoggingError() )
      {
        logError( e );
      }
    
      String errMsg = OrderUserMessage.format
        ( MSG_GENERAL_ERROR,
          getUserLocale( pReq, pRes ) );

      pReq.setParameter( ERRORMESSAGE, errMsg );
      pReq.serviceLocalParameter( ERROR, pReq, pRes );
    }
  }

  
  //-------------------------------------------------------------------
  //--------- utilities ----------------------------
  //-------------------------------------------------------------------

  /**
   * returns the profile id of the current user
   */
  protected String getCurrentProfileId( DynamoHttpServletRequest pReq ) {
    
    RepositoryItem profile = (RepositoryItem) pReq.resolveName(mProfilePath);
    if (profile != null)
      return profile.getRepositoryId();
    
    return "-1";
  }
  
  //-------------------------------------------------------------------
  // Get locale
  //-------------------------------------------------------------------
  // property: DefaultLocale
  Locale mDefaultLocale;

  //-----------------------------------
  public void setDefaultLocale( Locale pDefaultLocale )
  {
    mDefaultLocale = pDefaultLocale;
  }

  //-----------------------------------
  public Locale getDefaultLocale()
  {
    if ( mDefaultLocale != null )
      return mDefaultLocale;

    return Locale.getDefault();
  }

  //-----------------------------------
  boolean mUseRequestLocale = true;

  //-----------------------------------
  /**
   * Set the property UseRequestLocale.
   * Set whether to use the request locale.
   **/
  public void setUseRequestLocale( boolean pUseRequestLocale ) {
    mUseRequestLocale = pUseRequestLocale;
  }

  //-----------------------------------
  /**
   * Return true if the value of the property UseRequestLocale is true.
   * @return true if the request locale should be used
   **/
  public boolean isUseRequestLocale() {
    return mUseRequestLocale;
  }
  
  //-----------------------------------
  boolean mQueryTotal = true;

  //-----------------------------------
  /**
   * Set the property QueryTotal.
   * Set whether the total order count is queried by default.
   **/
  public void setQueryTotal( boolean pQueryTotal ) {
    mQueryTotal = pQueryTotal;
  }

  //-----------------------------------
  /**
   * Return true if the value of the property QueryTotal is true.
   * @return true if the total order count is queried by default
   **/
  public boolean isQueryTotal() {
    return mQueryTotal;
  }
  
  //-----------------------------------
  /**
   * Get the user's locale.
   * The effective Locale is that provided by a Locale parameter. If this
   * is not set, then the user request Locale is checked.
   * If neither is available, the default locale is returned.
   * @return the user's effective locale
   *
   * @see atg.servlet.RequestLocale
   **/
  public Locale getUserLocale( DynamoHttpServletRequest pRequest,
                               DynamoHttpServletResponse pResponse )
       throws ServletException, IOException
  {
    Object obj;

    // First, check to see if there is a Locale property set
    if ( ( obj = pRequest.getObjectParameter( LOCALE_PARAM ) ) != null ) {
      if ( obj instanceof Locale )
        return (Locale) obj;
      else if ( obj instanceof String )
        return RequestLocale.getCachedLocale( (String) obj );
    }

    // Next, check if we should use the request locale
    if ( isUseRequestLocale() ) {
      RequestLocale requestLocale = pRequest.getRequestLocale();
      if ( requestLocale != null )
        return requestLocale.getLocale();
    }
    
    // Else return the default Locale
    return getDefaultLocale();
  }


}

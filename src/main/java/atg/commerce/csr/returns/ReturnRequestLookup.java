package atg.commerce.csr.returns;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.core.i18n.LocaleTools;
import atg.core.util.StringUtils;
import atg.multisite.SiteContextManager;
import atg.multisite.SiteGroupManager;
import atg.nucleus.naming.ComponentName;
import atg.nucleus.naming.ParameterName;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletException;

/**
 * This component can be used as a service for the returnRequestId parameter passed to it. The return
 * request for the given id is returned as a parameter <code>result</code> in the output oparam.
 *
 */
public class ReturnRequestLookup
  extends DynamoServlet
{
  public static final String  CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ReturnRequestLookup.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Constants
  //-------------------------------------

  // name of the locale request parameter.
  static final ParameterName LOCALE_PARAM = ParameterName.getParameterName("locale");
  
  /**
   * This string represents the return request Id.
   *
   */
  public static final ParameterName RETURNREQUESTID = ParameterName.getParameterName("returnRequestId");

  /**
   * This is a string indicating the USERID.
   *
   */
  public static final ParameterName USERID = ParameterName.getParameterName("userId");

  /**
   * This string represents the states considered as open/modifiable states.
   */
  public static final ParameterName OPENSTATES = ParameterName.getParameterName("openStates");

  /**
   * This string represents the sort criteria for order results.
   */
  public static final ParameterName SORTBY = ParameterName.getParameterName("sortBy");

  /**
   * This string represents the sort order.
   */
  public static final ParameterName SORTASCENDING = ParameterName.getParameterName("sortAscending");

  /**
   * This string query return total only or not.
   */
   public static final ParameterName QUERYTOTALONLY = ParameterName.getParameterName("queryTotalOnly");
  
  

  /**
   * This string query return total as well.
   */
   public static final ParameterName QUERYTOTAL = ParameterName.getParameterName("queryTotal");

  
  /**
   * This string represents the states considered as closed/unmodifiable states.
   */
  public static final ParameterName CLOSEDSTATES = ParameterName.getParameterName("closedStates");

  /**
   * This is the start index of the result list.
   */
  public static final ParameterName STARTINDEX = ParameterName.getParameterName("startIndex");

  /**
   * This is the number of return requests returned in the result list at a time.
   */
  public static final ParameterName NUMRETURNREQUESTS = ParameterName.getParameterName("numReturnRequests");
  
  /**
   * Specifies the state of the requested Orders.
   */
  public static final ParameterName STATE = ParameterName.getParameterName("state");

  /**
   * Specifies the collection of Site Ids to use.
   */
  public static final ParameterName SITEIDS = ParameterName.getParameterName("siteIds");

  /**
   * Specifies a group of sites to use; as defined in the Site Store Repository.
   */
  public static final ParameterName SITESCOPE = ParameterName.getParameterName("siteScope");

  //-------------------------------------

  /**
   * Parameter passed to output oparam to store the message to be displayed to the user.
   */
  public static final String ERRORMESSAGE = "errorMsg";

  //-------------------------------------
  // Output oparams
  //-------------------------------------

  /**
   * This constant is used to define the array of return requests retrieved 
   * from a searchByUserId() call, that this servlet makes available to the output oparam.
   */
  public static final String RESULT = "result";

  /**
   * This constant is used to define the count of return requests retrieved 
   * from a searchByUserId() call, that this servlet makes available to the output oparam.
   */
  public static final String COUNT = "count";

  /**
   * Output parameter holding the total number of matching return requests. It is set only when a
   * total was counted.
   */
  public static final String TOTALCOUNT = "totalCount";

  /**
   * This constant is used to define the next start index of return query search that this servlet
   * makes available to the output oparam.
   */
  public static final String NEXTINDEX = "nextIndex";
  

  /**
   * This constant is used to define the previous start index of return query search that this servlet
   * makes available to the output oparam.
   */
  public static final String PREVIOUSINDEX = "previousIndex";
  

  /**
   * This constant is used to define the starting range of return requests retrieved 
   * from a searchByUserId() call, that this servlet makes available to the output oparam.
   */
  public static final String STARTRANGE = "startRange";

  /**
   * This constant is used to define the ending range of return requests retrieved 
   * from a searchByUserId() call, that this servlet makes available to the output oparam.
   */
  public static final String ENDRANGE = "endRange";

  /**
   * This constant defines the name of the oparam to render for the error case.
   */
  public static final String ERROR = "error";

  /**
   * This constant defines the name of the oparam to render in the success case.
   */
  public static final String OUTPUT = "output";

  /**
   * This constant defines the name of the oparam to render when there are no
   * return requests to display.
   */
  public static final String EMPTY = "empty";

  /**
   * This constant is the tag that represents the closed state.
   */
  public static final String CLOSED = "closed";

  /**
   * This constant is the tag that represents an open state.
   */
  public static final String OPEN = "open";
  
  /**
   * This constant is the tag that represents the state all.
   */
  public static final String ALL = "all";
  
  /**
   * This constant is the tag that represents the current site.
   */
  public static final String CURRENT = "current";


  //-------------------------------------
  // Messages from the resource bundle
  //-------------------------------------

  protected static final String MSG_GENERAL_ERROR =
    "GeneralError";

  /**
   * Resource bundle keys passed to ReturnUserMessage.format and rendered through the error oparam
   * as errorMsg.
   */
  protected static final String MSG_NO_SUCH_RETURNREQUEST =
    "NoSuchReturnRequest";

  protected static final String MSG_NO_PARAM_SPECIFIED =
    "NoParamSpecified";

  protected static final String MSG_NO_PERMISSION_FOR_RETURNREQUEST =
    "NoPermissionForReturnRequest";

  protected static final String MSG_NO_PERMISSION_FOR_USERS_RETURNREQUESTS =
    "NoPermissionForUsersReturnRequests";

  
  protected static int DEFAULT_NUM_RETURNREQUESTS = 10;

  //-------------------------------------
  // properties:
  //-------------------------------------

  //--------------------
  // EnableSecurity property:

  boolean mEnableSecurity = true;

  /**
   * Set the flag to enable security mode for the version of the service method
   * which returns the return requests for a user.  If in security mode, the service will check the logged in 
   * user's profile id against the profile id of the requested orders, before returning the orders.
   * If the ids do not match, the service will fail.  If not in security mode, the service
   * will return the requested orders without checking against the logged in user.
   * @param pEnableSecurity boolean
   */
  public void setEnableSecurity(boolean pEnableSecurity)
  {
    mEnableSecurity = pEnableSecurity;
  }

  /**
   * Returns the security mode flag, which indicates whether the version of the service
   * returning a list of orders for a user is operating in security mode.
   * @return mEnableSecurity
   */
  public boolean isEnableSecurity()
  {
    return mEnableSecurity;
  }

  //--------------------
  // DefaultNumReturnRequests property:

  private int mDefaultNumReturnRequests = DEFAULT_NUM_RETURNREQUESTS;

  /***
   * Sets the default number of returns to display in the return search results
   */
  public void setDefaultNumReturnRequests(int pDefaultNumReturnRequests)
  {
    mDefaultNumReturnRequests = pDefaultNumReturnRequests;
  }

  /**
   * Returns the default number of return requests to retrieve in the return search.
   * @return mDefaultNumReturnRequests
   */
  public int getDefaultNumReturnRequests()
  {
    return mDefaultNumReturnRequests;
  }

  //--------------------
  // ReturnTools property:

  private ReturnTools mReturnTools;

  /**
   * Sets the ReturnTools used for the lookup.
   * @param pReturnTools ReturnTools
   */
  public void setReturnTools(ReturnTools pReturnTools)
  {
    mReturnTools = pReturnTools;
  }

  /**
   * Returns the ReturnTools used for the lookup.
   *
   * @return mReturnTools
   */
  public ReturnTools getReturnTools()
  {
    return mReturnTools;
  }



  private SiteGroupManager mSiteGroupManager = null;

  /**
   * Set SiteGroupManager
   * @param pSiteGroupManager
   */
  public void setSiteGroupManager(SiteGroupManager pSiteGroupManager) {
    mSiteGroupManager = pSiteGroupManager;
  }

  /**
   * @return SiteGroupManager
   */
  public SiteGroupManager getSiteGroupManager() {
    return mSiteGroupManager;
  }

  //-------------------------------------
  // ProfilePath property

  /**
   * The component path for the user profile
   */
  protected
    ComponentName mProfilePath;
  /**
   * Sets the profile repository item's component path.
   */
  public void setProfilePath (String pProfilePath) {
    // A null path clears the profile path rather than building a component name from it.
    if (pProfilePath != null) {
      mProfilePath = ComponentName.getComponentName(pProfilePath);
    } else {
      mProfilePath = null;
    }
  }

  /**
   * Gets the profile repository item's component path.
   */
  public String getProfilePath () {
    if (mProfilePath != null) {
      return mProfilePath.getName();
    }
    return null;
  }
  //-------------------------------------
  // OpenStates property

    String[] mOpenStates;

  /**
   * State names used when state is "open" and the request supplies no String[] openStates.
   */
  public void setOpenStates (String[] pOpenStates) {
    mOpenStates = pOpenStates;
  }

  public String[] getOpenStates () {
    return(mOpenStates);
  }

    //-------------------------------------
  // ClosedStates property

    String[] mClosedStates;

  /**
   * State names used when state is "closed" and the request supplies no closedStates.
   */
  public void setClosedStates (String[] pClosedStates) {
    mClosedStates = pClosedStates;
  }

  public String[] getClosedStates () {
    return(mClosedStates);
  }

  //-------------------------------------
  // SearchByReturnRequestId property:

    boolean mSearchByReturnRequestId = true;

  /**
   * Set a flag to enable search by return request Id code path.
   * @param pSearchByReturnRequestId - boolean
   */
  public void setSearchByReturnRequestId(boolean pSearchByReturnRequestId)
  {
    mSearchByReturnRequestId = pSearchByReturnRequestId;
  }

  /**
   * Returns true if it searchByReturnRequestId will be used
   * @return mSearchByReturnRequestId
   */
  public boolean isSearchByReturnRequestId()
  {
    return mSearchByReturnRequestId;
  }

  //-------------------------------------
  // SearchByUserId property:

    boolean mSearchByUserId = true;

  /**
   * Set a flag to enable search by user Id code path.
   * @param pSearchByUserId - boolean
   */
  public void setSearchByUserId(boolean pSearchByUserId)
  {
    mSearchByUserId = pSearchByUserId;
  }

  /**
   * Returns true if it searchByUserId will be used
   * @return mSearchByUserId
   */
  public boolean isSearchByUserId()
  {
    return mSearchByUserId;
  }

  //**************************************************************************

  private String mSiteScope = ALL;

  /**
   * Sets site scope.
   * This parameter is only used if SIteIds parameter is not used.
   * If siteScope is not set the result is not scoped to any site. 
   * @param pSiteScope a <code>String</code> containing the name of the site scope as defined in the 
   * site store repository.
   */
  public void setSiteScope(String pSiteScope) {
    mSiteScope = pSiteScope;
  }

  /**
   * Gets site scope.
   * @return a <code>String</code> containing the name of the site scope, 
   * "all" for checking on all sites or "current for current site."
   */
  public String getSiteScope() {
    return mSiteScope;
  }

  //*****************************************************************************

  //---------------------------------------------------------------------
  // Overridden servlet methods:
  //---------------------------------------------------------------------
  /**
   * Services the return request id and user id parameter to return the
   * return request associated with the user and id.
   *
   * @param pReq the servlet's request
   * @param pRes the servlet's response
   * @throws ServletException if there was an error while executing the code
   * @throws IOException if there was an error with servicing the request
   */
  public void service(DynamoHttpServletRequest pReq, DynamoHttpServletResponse pRes)
    throws ServletException, IOException
  {
    if (isLoggingDebug()) {
      logDebug("in service.  looking for returnRequestId, or userId");
    }
    // A return request id takes precedence: when both ids are given and searchByReturnRequestId is
    // enabled, the user id is ignored. If the matching search flag is disabled, no oparam is
    // rendered at all.
    String returnRequestId = (String) pReq.getLocalParameter(RETURNREQUESTID);
    String userId = (String) pReq.getLocalParameter(USERID);
    // Only the case where both parameters are absent renders the error oparam. An empty string
    // still counts as present.
    if( (userId == null) && (returnRequestId == null)){
      String errMsg = ReturnUserMessage.format(MSG_NO_PARAM_SPECIFIED,
        getUserLocale(pReq,pRes));
      pReq.setParameter(ERRORMESSAGE,errMsg);
      pReq.serviceLocalParameter(ERROR,pReq,pRes);
      return;
    }
    if (isLoggingDebug()) {
      logDebug("returnRequetsId =  "+returnRequestId);
    }
    if(isSearchByReturnRequestId() && returnRequestId != null){
      if (isLoggingDebug()) {
        logDebug("about to search by returnRequestId");
      }
      searchByReturnRequestId(pReq, pRes, returnRequestId);
    }else{
      if (isLoggingDebug()) {
        logDebug("userId = "+userId);
      }
      if(isSearchByUserId() && userId != null){
        if (isLoggingDebug()) {
          logDebug("about to search by userId");
        }
        searchByUserId(pReq, pRes, userId);
      }
    } 
  }

  /**
   * Retrieves the return request with the associated id and
   * sets the parameter result in the output.
   * @param pReq -- the request object
   * @param pRes -- the response object
   * @param pReturnRequestId -- the string repository id of the return request
   **/
  protected void searchByReturnRequestId(DynamoHttpServletRequest pReq, DynamoHttpServletResponse pRes,String pReturnRequestId)
    throws ServletException, IOException
  {
    try{
      if (isLoggingDebug()) {
        logDebug("returnRequetId = "+pReturnRequestId);
      }
      // The id is looked up under the item descriptor configured on ReturnTools. An unknown id
      // yields null rather than an exception.
      RepositoryItem item = getReturnTools().getReturnRepository().
        getItem(pReturnRequestId, 
                getReturnTools().getReturnRequestItemDescriptorName());
      if (item == null){
        String errMsg = ReturnUserMessage.format(MSG_NO_SUCH_RETURNREQUEST,
          getUserLocale(pReq,pRes));
        pReq.setParameter(ERRORMESSAGE,errMsg);
        pReq.serviceLocalParameter(ERROR,pReq,pRes);
        return;
      }

      if(isEnableSecurity()){
       // Ownership is the profile id that the return request item keeps of its order, compared
       // with the logged-in profile id.
       String rrProfileId = (String)DynamicBeans.getSubPropertyValue(item, getReturnTools().getProfileIdPropertyName());
       if (isLoggingDebug()) {
        logDebug("checking ownership. current user is "+getCurrentProfileId(pReq)+
         " return owner is "+ rrProfileId);
       }
       // getCurrentProfileId yields "-1" when no profile resolves, so an anonymous request only
       // passes when the owner id is literally "-1".
       if(!rrProfileId.equals(getCurrentProfileId(pReq))){
        String errMsg = ReturnUserMessage.format(MSG_NO_PERMISSION_FOR_RETURNREQUEST,
         getUserLocale(pReq,pRes));
        pReq.setParameter(ERRORMESSAGE,errMsg);
        pReq.serviceLocalParameter(ERROR,pReq,pRes);
        return;
       }
      }

      // The return request is loaded only after the ownership check, so a denied request never
      // reaches loadReturnRequest.
      ReturnRequest returnRequest = getReturnTools().loadReturnRequest(item);
      pReq.setParameter(RESULT,returnRequest);
      // A lookup by id always reports a count of exactly one on success.
      pReq.setParameter(COUNT, Integer.valueOf(1));
      pReq.serviceLocalParameter(OUTPUT,pReq,pRes);
    }catch(RepositoryException e){
      if (isLoggingError()){
        logError(e);
      }
      String errMsg = ReturnUserMessage.format(MSG_GENERAL_ERROR,
        getUserLocale(pReq,pRes));
      pReq.setParameter(ERRORMESSAGE,errMsg);
      pReq.serviceLocalParameter(ERROR,pReq,pRes);
    }catch(PropertyNotFoundException e){
      if (isLoggingError()){
        logError(e);
      }
      String errMsg = ReturnUserMessage.format(MSG_GENERAL_ERROR,
        getUserLocale(pReq,pRes));
      pReq.setParameter(ERRORMESSAGE,errMsg);
      pReq.serviceLocalParameter(ERROR,pReq,pRes);
    }catch(ReturnException e){
      if (isLoggingError()){
        logError(e);
      }
      String errMsg = ReturnUserMessage.format(MSG_GENERAL_ERROR,
        getUserLocale(pReq,pRes));
      pReq.setParameter(ERRORMESSAGE,errMsg);
      pReq.serviceLocalParameter(ERROR,pReq,pRes);
    }

  }

  /**
   * Retrieves all return requests associated with the specified userId,
   * and return them in a collection to the output oparam.
   **/
  protected void searchByUserId(DynamoHttpServletRequest pReq, DynamoHttpServletResponse pRes,String userId)
  throws ServletException, IOException {
    // The security check runs before any paging or state parameter is read, so a denied user gets
    // the error oparam and no query is issued.
    if(isEnableSecurity()){
      if(!userId.equals(getCurrentProfileId(pReq))){
        String errMsg = ReturnUserMessage.format(MSG_NO_PERMISSION_FOR_USERS_RETURNREQUESTS,
            getUserLocale(pReq,pRes));
        pReq.setParameter(ERRORMESSAGE,errMsg);
        pReq.serviceLocalParameter(ERROR,pReq,pRes);
        return;
      }
    }
    try{
      List returnRequests = null;
      boolean sortAscending = true;
      String state = null;
      String startIndex = null;
      String numReturnRequests = null;
      int startIndexInt = 0;
      int numReturnRequestsInt = 0;
      int numReturnsRequested = 0;
      int totalReturns = 0;
      // set when more return requests remain beyond the current page
      boolean gotAllReturnsRequested = false;
      Object openStates = null;
      Object closedStates = null;
      String sortBy = null;
      Object siteIdsParam = null;
      String siteScope = null;

      state = pReq.getParameter(STATE);
      siteIdsParam = pReq.getObjectParameter(SITEIDS);
      siteScope = pReq.getParameter(SITESCOPE);
      startIndex = pReq.getParameter(STARTINDEX);
      numReturnRequests = pReq.getParameter(NUMRETURNREQUESTS);
      openStates = pReq.getObjectParameter(OPENSTATES);
      closedStates = pReq.getObjectParameter(CLOSEDSTATES);
      sortBy = pReq.getParameter(SORTBY);
      String sortParam = pReq.getParameter(SORTASCENDING);
      String queryTotalOnly=pReq.getParameter(QUERYTOTALONLY);
      String queryTotal=pReq.getParameter(QUERYTOTAL);
      
      // Sorting is descending unless sortAscending is present and not exactly "false". A missing
      // parameter means descending.
      if ((sortParam == null) || (sortParam.equals("false"))){
        sortAscending = false;
      }
      // A present openStates value that is not a String[], for example a bare string from an empty
      // parameter, is discarded so the configured openStates are used instead.
      if (openStates != null) {
        //need this check in case user sends the param openStates without value.
        if (! (openStates instanceof String[])) {
          openStates = null;
        }
      }
      // first index
      if(startIndex == null || startIndex.equals("")){
        startIndexInt = 0;
      }else{
        startIndexInt = Integer.parseInt(startIndex);
      }

      // Missing or empty numReturnRequests falls back to the defaultNumReturnRequests property,
      // which starts at 10.
      if(numReturnRequests == null || numReturnRequests.equals("")){
        numReturnsRequested = getDefaultNumReturnRequests();
      }else{
        numReturnsRequested = Integer.parseInt(numReturnRequests);
      }

      // if we are not getting all orders, bump number to get up one
      // so we can check next REAL start index
      if(numReturnsRequested != -1)
        numReturnRequestsInt = numReturnsRequested + 1;
      else
        numReturnRequestsInt = numReturnsRequested;

      if (isLoggingDebug()){
        logDebug("searchByUserId: number of returns to get = " + 
                 numReturnRequestsInt);
      }

      String[] stateNames = null;
      // With no state parameter, stateNames stays null and no state filter is passed on. "open"
      // and "closed" match case-insensitively and take request-supplied states before the
      // configured properties. Any other value is used as a single literal state name.
      if (state != null) {
        if (state.equalsIgnoreCase(OPEN)) {
	  if (openStates == null) {
            stateNames = getOpenStates();
          } else {
            stateNames = (String[])openStates;
          }
        } 
        else if (state.equalsIgnoreCase(CLOSED)) {
	  if (!(closedStates instanceof String[])) {
            stateNames = getClosedStates();
          } else {
            stateNames = (String[])closedStates;
          }
        }
	else {
          // convert String to String[]
          stateNames = new String[1];
          stateNames[0] = state;
        }
      }

      if (isLoggingDebug()){
        logDebug("searchByUserId: stateNames to get = " + stateNames);
      }

      Collection <String> siteIds = null;
      // A siteIds collection in the request wins over any site scope. A non-collection value is
      // ignored and scoping falls back to siteScope.
      if (siteIdsParam instanceof Collection) {
        siteIds = (Collection<String>)siteIdsParam;
      } else {
        if (isLoggingDebug()){
          logDebug("searchByUserId: siteScope = " + siteScope);
        }
        
        // An empty request siteScope falls back to the siteScope property, which defaults to
        // "all".
        if (StringUtils.isEmpty(siteScope)) {
          siteScope = getSiteScope();
        }
        // A null scope or "all" leaves siteIds null, so results are not restricted by site.
        if (siteScope != null && !siteScope.equalsIgnoreCase(ALL)) {
          if (siteScope.equalsIgnoreCase(CURRENT)) {
            // The "current" scope with no current site also leaves siteIds null, which means no
            // site restriction rather than an empty result.
            String siteId = SiteContextManager.getCurrentSiteId();
            if (siteId != null) {
              siteIds = new ArrayList<String>();
              siteIds.add(siteId);
            }
          }
          else {
            // Any other scope is treated as a site group name and resolved to its sharing site
            // ids.
            siteIds = getSiteGroupManager().getSharingSiteIds(siteScope);
          }
        }
      }

      if (isLoggingDebug()){
        logDebug("searchByUserId: site IDs to get = " + siteIds);
      }
      
      // The list is skipped only when queryTotalOnly is exactly "true"; any other value still
      // fetches the page.
      boolean bReturnList = (queryTotalOnly == null) || !queryTotalOnly.equals("true");
      
      // get return requests for user
      if(bReturnList) {
    	  returnRequests = getReturnTools().findReturnRequestsForProfile(userId, 
    			  startIndexInt, 
    			  numReturnRequestsInt, stateNames, sortBy, sortAscending, siteIds);
      }
     
      // The total is counted when queryTotalOnly or queryTotal is "true", or when the queryTotal
      // property is on. A request value of "false" for queryTotal overrides the property, unless
      // queryTotalOnly is "true".
      boolean bQueryTotal = ( queryTotalOnly != null && queryTotalOnly.equals("true") ) || (queryTotal != null && queryTotal.equals("true")) || (isQueryTotal() && ( (queryTotal == null) || !queryTotal.equals("false")) ) ;
      
      // get return request total count if required set in server or query parameter
      if(bQueryTotal){
    	  // The count uses the same user, states and sites as the list but ignores paging, so it
    	  // can exceed the page size.
    	  totalReturns = getReturnTools().getReturnRequestCountForProfile(userId, stateNames, siteIds);
    	  if (isLoggingDebug()){
    	      logDebug("searchByUserId: return count = " + totalReturns);
    	  }
      } 

      if ((returnRequests != null) && (returnRequests.size() > 0)){

        // NO LIMITED PAGINATION
        if(numReturnsRequested == -1){
          // display end range according to number of returned requests
          pReq.setParameter (ENDRANGE, 
			     Integer.valueOf(startIndexInt + 
                                  returnRequests.size()));
          // display start range according to number of returned requests
          pReq.setParameter (STARTRANGE, 
			     Integer.valueOf(startIndexInt + 1));
          // set returned list size
          pReq.setParameter(COUNT, Integer.valueOf(returnRequests.size()));
          // get all return requests requested
          pReq.setParameter(RESULT,returnRequests);
        }
        else {

          // This is the index of the first row of the next page. startIndex 20 with 10 per page
          // gives 30.
          int startRange = startIndexInt + (numReturnsRequested);

          // there is more to get because we got
          // more than numReturnsRequested return requests (to set up nextIndex)!!!
          if(returnRequests.size() > 
             numReturnsRequested){
            // we got more than we are going to show so 
            // set next index flag
            gotAllReturnsRequested = true;

            // there are more to get so set next index
            pReq.setParameter (NEXTINDEX, 
                               Integer.valueOf(startRange));
            // this is not the last set of return requests so start range equals end range
            pReq.setParameter (ENDRANGE, 
			       Integer.valueOf(startRange));
	  }
          else{
            // no more to get so set endrange to number of return requests fetched
            pReq.setParameter (ENDRANGE, 
			       Integer.valueOf(startIndexInt + 
                                    returnRequests.size()));
          }

          // set start range to first return request shown
          pReq.setParameter (STARTRANGE, 
                             Integer.valueOf(startIndexInt + 1));
          

          // set previous index
          int endLastRange = startIndexInt - 
            (numReturnsRequested);

          // set previous index if we showed at least 1 before
          if (endLastRange > -1){
            pReq.setParameter (PREVIOUSINDEX,
                               Integer.valueOf(endLastRange));
          }
          // if we got all return requests, don't display the extra returned request
          if(gotAllReturnsRequested){
            pReq.setParameter(COUNT, 
                              Integer.valueOf(numReturnsRequested));
            // remove last request from list
            returnRequests.remove(returnRequests.size()-1);
            pReq.setParameter(RESULT,returnRequests);
          }
	  else {

            // set count to number in list
            pReq.setParameter(COUNT, 
                              Integer.valueOf(returnRequests.size()));

            pReq.setParameter(RESULT,returnRequests);
          }
	}

        // TOTALCOUNT accompanies the output oparam only when a total was counted. Otherwise it is
        // left unset.
        if (bQueryTotal) {
          Integer totReturn  = Integer.valueOf(totalReturns);
          pReq.setParameter(TOTALCOUNT,totReturn);
        }


        if (isLoggingDebug()){
          logDebug("searchByUserId: rendering output oparam");
        }
        pReq.serviceLocalParameter(OUTPUT,pReq,pRes);
      }else{
    	  // When a list was requested but came back empty, the empty oparam is rendered and no
    	  // TOTALCOUNT is set, even if a total was counted.
    	  if(bReturnList){			  
    		  // render the empty oparam if the page is empty
    		  if (isLoggingDebug()){
    			  logDebug("searchByUserId: rendering empty oparam");
    		  }
    		  pReq.serviceLocalParameter(EMPTY,pReq,pRes);
    	  } else if(bQueryTotal) { 
    		  if (isLoggingDebug()){
                  logDebug("searchByUserId: rendering output oparam for count with no orders");
              }
    		  Integer totRetun  = Integer.valueOf(totalReturns);
              pReq.setParameter(TOTALCOUNT,totRetun);
              pReq.serviceLocalParameter(OUTPUT,pReq,pRes);    		  
    	  }
      }
    }catch(CommerceException e){
      if (isLoggingError()){
        logError(e);
      }
      String errMsg = ReturnUserMessage.format(MSG_GENERAL_ERROR,
        getUserLocale(pReq,pRes));
      pReq.setParameter(ERRORMESSAGE,errMsg);
      pReq.serviceLocalParameter(ERROR,pReq,pRes);
    }
  }

  protected String getCurrentProfileId(DynamoHttpServletRequest pReq){
    // Resolves the profile at profilePath for this request. "-1" is returned when nothing
    // resolves, so callers compare against a value rather than null.
    RepositoryItem profile = (RepositoryItem)pReq.resolveName(mProfilePath);
    if(profile!=null){
      return profile.getRepositoryId();
    }else{
      return "-1";
    }
  }

  //---------------------------------------------------------------------
  // protected / private methods:
  //---------------------------------------------------------------------


 /**
   * Set default Locale.
   * @param pDefaultLocale a <code>Locale</code> value
   */
  public void setDefaultLocale (Locale pDefaultLocale) {
    mDefaultLocale = pDefaultLocale;
  }

  /**
   * Get default Locale, or the JVM default Locale if none is set.
   * @return a <code>Locale</code> value
   */
  public Locale getDefaultLocale () {
    // Falls back to the JVM default locale while no default locale is configured.
    if (mDefaultLocale != null) {
      return (mDefaultLocale);
    } else {
      return (Locale.getDefault());
    }
  } 

   Locale mDefaultLocale;

   /**
   * Sets the flag indicating whether the request locale should be used.
   */
  public void setUseRequestLocale (boolean pUseRequestLocale) {
    mUseRequestLocale = pUseRequestLocale;
  }

  /**
   * Returns the flag indicating whether the request locale should be used.
   */
  public boolean isUseRequestLocale () {
      return (mUseRequestLocale);
  }

  //---------------------------------------------------------------------
  // property: UseRequestLocale
    boolean mUseRequestLocale = true;


 /**
   * Set QueryTotal .
   * @param pQueryTotal a <code>boolean</code> true/false to fetch total return count
   */
  public void setQueryTotal(boolean pQueryTotal) {
    mQueryTotal = pQueryTotal;
  }

  /**
   * Get boolean true/false to fetch total return count.
   * @return a <code>boolean</code> value
   */
  public boolean isQueryTotal () {
      return (mQueryTotal);
  }

 
  //---------------------------------------------------------------------
  // property: QueryTotal
  boolean mQueryTotal = true;
  
  public Locale getUserLocale(DynamoHttpServletRequest pRequest,
      DynamoHttpServletResponse pResponse)
      throws ServletException, IOException
  {
    // The locale comes from the LocaleTools user locale helper; neither argument is read here.
    LocaleTools localeTools = LocaleTools.getInstance();
    return localeTools.getUserLocaleHelper().getLocale();

  }


}

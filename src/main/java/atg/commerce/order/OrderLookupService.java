package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.xml.GetException;
import atg.repository.xml.GetService;

import java.util.Collection;
import java.util.List;

/**
 * Resolves a profile's orders, order ids and order counts by named search type, by explicit state
 * names, by site ids and by organization ids, and can render orders as XML. Named searches map to
 * the configured state arrays. Any other search type goes to the protected custom hooks, which
 * subclasses override. Results are null whenever the query or hook returns null, so callers must
 * handle both null and zero-length arrays.
 */
public class OrderLookupService
extends GenericService
{

  //-------------------------------------
  // Class version string

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/OrderLookupService.java#3 $$Change: 890057 $";

  // order search types

  /**
   * Constant for Open order search type.
   */
  public String OPENSEARCHTYPE   = "OPEN";

  /**
   * Constant for Closed order search type.
   */
  public String CLOSEDSEARCHTYPE = "CLOSED";

  /**
   * Constant for Incomplete order search type.
   */
  public String INCOMPLETESEARCHTYPE = "INCOMPLETE";

  //---------------------------------------------------------------------------
  // property: OpenSearchName
  //---------------------------------------------------------------------------

  // The option String used to specify an Open order search

  private String mOpenSearchName = OPENSEARCHTYPE;

  /**
   * Sets property OpenSearchName.
   * @param pOpenSearchName - Sets Open order search name.
   */
  public void setOpenSearchName (String pOpenSearchName) {
    // The three search-name properties take their start values from the public OPENSEARCHTYPE,
    // CLOSEDSEARCHTYPE and INCOMPLETESEARCHTYPE fields declared above them. Instance fields
    // initialize in textual order, so moving a name field above its constant would leave the name
    // null. A null search name makes every dispatching method throw NullPointerException, because
    // the name is the receiver of equalsIgnoreCase.
    mOpenSearchName = pOpenSearchName;
  }

  /**
   * Returns property OpenSearchName.
   * @return Open order search name.
   */
  public String getOpenSearchName () {
    return mOpenSearchName;
  }

  //---------------------------------------------------------------------------
  // property: OpenStates
  //---------------------------------------------------------------------------

  // The internal state names associated with an Open order search

  private String[] mOpenStates = null;

  /**
   * Sets property OpenStates.
   * @param pOpenStates Open states array.
   */
  public void setOpenStates (String[] pOpenStates) {
    // The array is kept by reference, and getOpenStates returns that same array, so a caller that
    // edits it changes the states later OPEN searches use. While it is null, OPEN searches through
    // getOrderIds, the site-less getOrders and getOrderCount(String,String[]) fall back to the
    // profile-only query and so match orders in every state.
    mOpenStates = pOpenStates;
  }

  /**
   * Returns property OpenStates.
   * @return Open states array
   */
  public String[] getOpenStates () {
    return mOpenStates;
  }

  //---------------------------------------------------------------------------
  // property: ClosedSearchName
  //---------------------------------------------------------------------------

  // The option String used to specify a Closed order search

  private String mClosedSearchName = CLOSEDSEARCHTYPE;
  /**
   * Sets property ClosedSearchName.
   * @param pClosedSearchName A Closed order search name.
   */
  public void setClosedSearchName (String pClosedSearchName) {
    mClosedSearchName = pClosedSearchName;
  }

  /**
   * Returns property ClosedSearchName.
   * @return A Closed order search name.
   */
  public String getClosedSearchName () {
    return mClosedSearchName;
  }

  //---------------------------------------------------------------------------
  // property: ClosedStates
  //---------------------------------------------------------------------------

  // The internal state names associated with a Closed order search

  private String[] mClosedStates = null;

  /**
   * Sets property ClosedStates.
   * @param pClosedStates Closed states array.
   */
  public void setClosedStates (String[] pClosedStates) {
    // Kept and returned by reference, like the open states. While it is null, CLOSED searches
    // through the overloads that test for empty states match orders in every state.
    mClosedStates = pClosedStates;
  }

  /**
   * Returns property ClosedStates.
   * @return Closed states array.
   */
  public String[] getClosedStates () {
    return mClosedStates;
  }

  //---------------------------------------------------------------------------
  // property: IncompleteSearchName
  //---------------------------------------------------------------------------

  // The option String used to specify an Incomplete order search

  private String mIncompleteSearchName = INCOMPLETESEARCHTYPE;

  /**
   * Sets property IncompleteSearchName.
   * @param pIncompleteSearchName An Incomplete order search name.
   */
  public void setIncompleteSearchName (String pIncompleteSearchName) {
    mIncompleteSearchName = pIncompleteSearchName;
  }

  /**
   * Returns property IncompleteSearchName.
   * @return An Incomplete order search name.
   */
  public String getIncompleteSearchName () {
    return mIncompleteSearchName;
  }

  //---------------------------------------------------------------------------
  // property: IncompleteStates
  //---------------------------------------------------------------------------

  // The internal state names associated with an Incomplete order search

  private String[] mIncompleteStates = null;

  /**
   * Sets property IncompleteStates.
   * @param pIncompleteStates Incomplete states array.
   */
  public void setIncompleteStates (String[] pIncompleteStates) {
    // Kept and returned by reference, like the open states. While it is null, INCOMPLETE searches
    // through the overloads that test for empty states match orders in every state.
    mIncompleteStates = pIncompleteStates;
  }

  /**
   * Returns property IncompleteStates.
   * @return Incomplete states array.
   */
  public String[] getIncompleteStates () {
    return mIncompleteStates;
  }

  //---------------------------------------------------------------------------
  // property: OrderManager
  //---------------------------------------------------------------------------

  private OrderManager mOrderManager;

  /**
   * Sets property OrderManager.
   * @param pOrderManager Order manager object.
   */
  public void setOrderManager (OrderManager pOrderManager) {
    // Every lookup and every XML conversion dereferences this manager without a null check. It
    // must be set before any of them is called.
    mOrderManager = pOrderManager;
  }

  /**
   * Returns property OrderManager.
   * @return Order manager object.
   */
  public OrderManager getOrderManager () {
    return mOrderManager;
  }

  //---------------------------------------------------------------------------
  // property: GetService
  //---------------------------------------------------------------------------

  private GetService mGetService;

  /**
   * Sets property GetService.
   * @param pGetService GetService object 
   */
  public void setGetService (GetService pGetService) {
    // Only the XML conversion uses GetService. Lookups that return ids, orders or counts work
    // without it.
    mGetService = pGetService;
  }

  /**
   * Returns property GetService.
   * @return GetService object
   */
  public GetService getGetService () {
    return mGetService;
  }

  //---------------------------------------------------------------------------
  // property: OutboundOrderMappingFileName
  //---------------------------------------------------------------------------

  private String mOutboundOrderMappingFileName;

  /**
   * Sets property OutboundOrderMappingFileName.
   * @param pOutboundOrderMappingFileName mapping filename for order outbound
   */
  public void setOutboundOrderMappingFileName(String pOutboundOrderMappingFileName) {
    // Only the XML overloads that take no pMappingFileName read this property. They pass it on as
    // it is, even when it is unset.
    mOutboundOrderMappingFileName = pOutboundOrderMappingFileName;
  }

  /**
   * Returns property OutboundOrderMappingFileName.
   * @return mapping filename for order outbound
   */
  public String getOutboundOrderMappingFileName() {
    return mOutboundOrderMappingFileName;
  }

  //---------------------------------------------------------------------------
  // method: getOrderIds
  //---------------------------------------------------------------------------

  /**
   * This method ignores the search state and returns an array of all order
   *  ids for the profile.
   *
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStartIndex The zero-based starting index of the result window
   * @param pNumOrders The maximum number of orders to be returned in the
   *  result array; if less than the number of orders available, results are
   *  truncated.  Specify -1 to get all items.
   * @param pSortProperty The name of the property on which to sort
   * @param pAscending true if the sort should be ascending, false if descending
   *
   * @exception CommerceException
   */
  public String[] getOrderIds(String pProfileId, int pStartIndex,
      int pNumOrders, String pSortProperty, boolean pAscending)
          throws CommerceException {

    // No state filter is applied, so ids in every state are returned. pNumOrders is passed through
    // unchanged, including -1 for all items.
    List orderIds = getOrderManager().getOrderQueries()
        .getOrderIdsForProfile(pProfileId, pStartIndex, pNumOrders,
            pSortProperty, pAscending);

    if (orderIds != null) {
      // A null list from the query is passed on as null, and an empty list becomes a zero-length
      // array. toArray into a String[] throws ArrayStoreException if any element is not a String.
      return (String[])orderIds.toArray(new String[orderIds.size()]);      
    }
    else
      return null;
  }

  //---------------------------------------------------------------------------
  // method: getOrderIds
  //---------------------------------------------------------------------------

  /**
   * This method returns an array of order ids for the profile based on the
   *  specified order state.  The list of possible states is designed to
   *  be easily extensible, and defines three commonly used order states.
   *
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStartIndex The zero-based starting index of the result window
   * @param pNumOrders The maximum number of orders to be returned in the
   *  result array; if less than the number of orders available, results are
   *  truncated.  Specify -1 to get all items.
   * @param pSearchType The type of search to be performed;  currently supported:
   *  <code>OPEN</code>, <code>CLOSED</code>, and
   *  <code>INCOMPLETE</code>
   * @param pSortProperty The name of the property on which to sort
   * @param pAscending true if the sort should be ascending, false if descending
   *
   * @exception CommerceException
   */
  public String[] getOrderIds(String pProfileId, int pStartIndex,
      int pNumOrders, String pSearchType, String pSortProperty,
      boolean pAscending) throws CommerceException {

    // Matching ignores case, so "open" and "Open" both select the OPEN states. Names are tested in
    // the order open, closed, incomplete; if two name properties hold the same string, the first
    // match wins and the later one can never be reached. A null pSearchType matches none of them
    // and reaches the custom hook.
    if (getOpenSearchName().equalsIgnoreCase(pSearchType)) {
      return getOrderIds(pProfileId, pStartIndex, pNumOrders, getOpenStates(),
          pSortProperty, pAscending);
    }
    else if (getClosedSearchName().equalsIgnoreCase(pSearchType)) {
      return getOrderIds(pProfileId, pStartIndex, pNumOrders,
          getClosedStates(), pSortProperty, pAscending);
    }
    else if (getIncompleteSearchName().equalsIgnoreCase(pSearchType)) {
      return getOrderIds(pProfileId, pStartIndex, pNumOrders,
          getIncompleteStates(), pSortProperty, pAscending);
    }
    else {
      // Every unrecognised search type lands here. The default hook returns null, so callers see
      // null rather than an empty array or an exception.
      String[] result = customGetOrderIds(pProfileId, pStartIndex, pNumOrders,
          pSearchType, pSortProperty, pAscending);

      return result;
    }
  }


  //---------------------------------------------------------------------------
  // method: getOrderIds
  //---------------------------------------------------------------------------

  /**
   * This method returns an array of order ids for the profile with state equal
   *  to any of the states in pStates[].
   *
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStartIndex The zero-based starting index of the result window
   * @param pNumOrders The maximum number of orders to be returned in the
   *  result array; if less than the number of orders available, results are
   *  truncated.  Specify -1 to get all items.
   * @param pStates The array of states which orders must be in.
   * @param pSortProperty The name of the property on which to sort
   * @param pAscending true if the sort should be ascending, false if descending
   *
   * @exception CommerceException
   */
  public String[] getOrderIds(String pProfileId, int pStartIndex,
      int pNumOrders, String[] pStates, String pSortProperty, boolean pAscending)
          throws CommerceException {
    // The state names are joined only when debug logging is on, so the string building costs
    // nothing otherwise. Each name is followed by a space: states {"A","B"} log as "A B ", for
    // example "getOrderIds(p1,0,10,A B ,date,false)". The same pattern is used in every logging
    // block below.
    if (isLoggingDebug()) {
      StringBuffer sb = new StringBuffer();
      if (pStates != null) {
        for(int i=0; i<pStates.length; i++){
          sb.append(pStates[i] + " ");
        }
      }
      logDebug("getOrderIds(" + pProfileId + "," + pStartIndex + "," +
          pNumOrders + "," + sb.toString() + "," + pSortProperty + "," +
          pAscending + ")");
    }
    List orderIds = null;

    // If the state array is null or empty, use the profileId-only query.
    // Otherwise, use the profile-and-a-list-of-states query.  This will
    // execute a more streamlined query when only the profileId is specified.  
    if (pStates != null && pStates.length > 0) {
      // pStates is non-empty here, so conversion always gets at least one name. The result feeds
      // the int-array overload of getOrderIdsForProfile.
      int states[] = convertStateStringsToInts(pStates);
      orderIds = getOrderManager().getOrderQueries()
          .getOrderIdsForProfile(pProfileId, pStartIndex, pNumOrders, states,
              pSortProperty, pAscending);
    }
    else { 
      orderIds = getOrderManager().getOrderQueries()
          .getOrderIdsForProfile(pProfileId, pStartIndex, pNumOrders,
              pSortProperty, pAscending);
    }

    if (orderIds != null) {
      if (isLoggingDebug()) {
        logDebug("Found " + orderIds.size() + " order ids.");
      }
      return (String[])orderIds.toArray(new String[orderIds.size()]);      
    }
    else {
      if (isLoggingDebug()) {
        logDebug("Result was null.");
      }
      return null;
    }
  }

  //---------------------------------------------------------------------------
  // method: getOrdersAsXML
  //---------------------------------------------------------------------------

  /**
   * This method returns an array of XML Strings representing orders for the
   *  profile.  It should return orders for all states.  The mapping associated
   *  with the server-wide <code>OutboundOrderMappingFileName</code> is used to
   *  convert each order object to an XML string.
   *
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStartIndex The zero-based starting index of the result window
   * @param pNumOrders The maximum number of orders to be returned in the
   *  result array; if less than the number of orders available, results are
   *  truncated.  Specify -1 to get all items.
   * @param pSortProperty The name of the property on which to sort
   * @param pAscending true if the sort should be ascending, false if descending
   *
   * @exception CommerceException
   */
  public String[] getOrdersAsXML(String pProfileId, int pStartIndex,
      int pNumOrders, String pSortProperty, boolean pAscending)
          throws CommerceException {

    // Uses the configured OutboundOrderMappingFileName, and returns orders in every state. Callers
    // that need another mapping use the overload that takes pMappingFileName.
    return getOrdersAsXML(pProfileId, pStartIndex, pNumOrders,
        pSortProperty, pAscending, getOutboundOrderMappingFileName());
  }

  //---------------------------------------------------------------------------
  // method: getOrdersAsXML
  //---------------------------------------------------------------------------

  /**
   * This method returns an array of XML Strings representing orders for the
   *  profile.  It should return orders for all states.  <code>pMappingFileName</code>
   *  is used to convert each order object to an XML string.
   *
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStartIndex The zero-based starting index of the result window
   * @param pNumOrders The maximum number of orders to be returned in the
   *  result array; if less than the number of orders available, results are
   *  truncated.  Specify -1 to get all items.
   * @param pSortProperty The name of the property on which to sort
   * @param pAscending true if the sort should be ascending, false if descending
   * @param pMappingFileName name of mapping file from ItemDescriptor to XML classes
   *
   * @exception CommerceException
   */
  public String[] getOrdersAsXML(String pProfileId, int pStartIndex,
      int pNumOrders, String pSortProperty, boolean pAscending,
      String pMappingFileName)
          throws CommerceException {

    // Orders are first loaded as Order objects and then read again one by one for the XML, so each
    // order costs a second repository lookup.
    Order[] orders = getOrders(pProfileId, pStartIndex, pNumOrders,
        pSortProperty, pAscending);

    return convertOrdersToXML(orders, pMappingFileName);
  }


  //---------------------------------------------------------------------------
  // method: getOrdersAsXML
  //---------------------------------------------------------------------------

  /**
   * This method returns an array of XML Strings representing orders for the
   *  profile.  The mapping associated with the server-wide
   *  <code>OutboundOrderMappingFileName</code> is used to convert each order
   *  object to an XML string.
   *
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStartIndex The zero-based starting index of the result window
   * @param pNumOrders The maximum number of orders to be returned in the
   *  result array; if less than the number of orders available, results are
   *  truncated.  Specify -1 to get all items.
   * @param pSearchType The type of search to be performed;  currently supported:
   *  <code>OPEN</code>, <code>CLOSED</code>, and
   *  <code>INCOMPLETE</code>
   * @param pSortProperty The name of the property on which to sort
   * @param pAscending true if the sort should be ascending, false if descending
   *
   * @exception CommerceException
   */
  public String[] getOrdersAsXML(String pProfileId, int pStartIndex,
      int pNumOrders, String pSearchType, String pSortProperty,
      boolean pAscending) throws CommerceException {
    // Uses the configured OutboundOrderMappingFileName. The search type is resolved by getOrders,
    // so an unknown type with the default hook yields null.
    return getOrdersAsXML(pProfileId, pStartIndex, pNumOrders,
        pSearchType, pSortProperty, pAscending,
        getOutboundOrderMappingFileName());
  }

  //---------------------------------------------------------------------------
  // method: getOrdersAsXML
  //---------------------------------------------------------------------------

  /**
   * This method returns an array of XML Strings representing orders for the
   *  profile.  It returns those orders matching the specified search type.
   *
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStartIndex The zero-based starting index of the result window
   * @param pNumOrders The maximum number of orders to be returned in the
   *  result array; if less than the number of orders available, results are
   *  truncated.  Specify -1 to get all items.
   * @param pSearchType The type of search to be performed;  currently supported:
   *  <code>OPEN</code>, <code>CLOSED</code>, and
   *  <code>INCOMPLETE</code>
   * @param pSortProperty The name of the property on which to sort
   * @param pAscending true if the sort should be ascending, false if descending
   * @param pMappingFileName name of mapping file from ItemDescriptor to XML classes
   *
   * @exception CommerceException
   */
  public String[] getOrdersAsXML(String pProfileId, int pStartIndex,
      int pNumOrders, String pSearchType, String pSortProperty,
      boolean pAscending, String pMappingFileName)
          throws CommerceException {

    // An unknown search type with the default hook gives null orders, which convertOrdersToXML
    // turns into a null result.
    Order[] orders = getOrders(pProfileId, pStartIndex, pNumOrders,
        pSearchType, pSortProperty, pAscending);

    return convertOrdersToXML(orders, pMappingFileName);
  }

  //---------------------------------------------------------------------------
  // method: getOrdersAsXML
  //---------------------------------------------------------------------------

  /**
   * This method returns an array of XML Strings representing orders for the
   *  profile.  It returns those orders matching the specified search type
   *  whose site id is in pSiteIds.
   *
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStartIndex The zero-based starting index of the result window
   * @param pNumOrders The maximum number of orders to be returned in the
   *  result array; if less than the number of orders available, results are
   *  truncated.  Specify -1 to get all items.
   * @param pSearchType The type of search to be performed;  currently supported:
   *  <code>OPEN</code>, <code>CLOSED</code>, and
   *  <code>INCOMPLETE</code>
   * @param pSortProperty The name of the property on which to sort
   * @param pAscending true if the sort should be ascending, false if descending
   * @param pMappingFileName name of mapping file from ItemDescriptor to XML classes
   * @param pSiteIds List of active site ids
   *
   * @exception CommerceException
   */
  public String[] getOrdersAsXML(String pProfileId, int pStartIndex,
      int pNumOrders, String pSearchType, String pSortProperty,
      boolean pAscending, String pMappingFileName, Collection<String> pSiteIds)
          throws CommerceException {

    // Site ids are applied when the orders are loaded; the XML step does no further filtering.
    Order[] orders = getOrders(pProfileId, pStartIndex, pNumOrders,
        pSearchType, pSortProperty, pAscending, pSiteIds);

    return convertOrdersToXML(orders, pMappingFileName);
  }

  //---------------------------------------------------------------------------
  // method: getOrdersAsXML
  //---------------------------------------------------------------------------

  /**
   * This method returns an array of XML Strings representing orders for the
   *  profile.  It returns those orders whose state is equal to any of the
   *  states in pStates[].
   *
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStartIndex The zero-based starting index of the result window
   * @param pNumOrders The maximum number of orders to be returned in the
   *  result array; if less than the number of orders available, results are
   *  truncated.  Specify -1 to get all items.
   * @param pStates The array of states which orders must be in.
   * @param pSortProperty The name of the property on which to sort
   * @param pAscending true if the sort should be ascending, false if descending
   * @param pMappingFileName name of mapping file from ItemDescriptor to XML classes
   *
   * @exception CommerceException
   */
  public String[] getOrdersAsXML(String pProfileId, int pStartIndex,
                                 int pNumOrders, String[] pStates,
                                 String pSortProperty, boolean pAscending,
                                 String pMappingFileName)
    throws CommerceException
  {
    // The state-name rules of getOrders apply here: null or empty pStates select all of the
    // profile's orders.
    Order[] orders = getOrders(pProfileId, pStartIndex, pNumOrders,
                               pStates, pSortProperty, pAscending);

    return convertOrdersToXML(orders, pMappingFileName);
  }

  //---------------------------------------------------------------------------
  // method: getOrdersAsXML
  //---------------------------------------------------------------------------

  /**
   * This method returns an array of XML Strings representing orders for the
   *  profile.  It returns those orders whose state is equal to any of the
   *  states in pStates[] and site id is in pSiteIds.
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStartIndex The zero-based starting index of the result window
   * @param pNumOrders The maximum number of orders to be returned in the
   *  result array; if less than the number of orders available, results are
   *  truncated.  Specify -1 to get all items.
   * @param pStates The array of states which orders must be in.
   * @param pSortProperty The name of the property on which to sort
   * @param pAscending true if the sort should be ascending, false if descending
   * @param pMappingFileName name of mapping file from ItemDescriptor to XML classes
   * @param pSiteIds Collection of site ids
   * @exception CommerceException
   */
  public String[] getOrdersAsXML(String pProfileId, int pStartIndex,
                                 int pNumOrders, String[] pStates,
                                 String pSortProperty, boolean pAscending,
                                 String pMappingFileName, Collection<String> pSiteIds)
    throws CommerceException
  {
    // States and sites are applied by getOrders, which has no fallback for null or empty pStates.
    Order[] orders = getOrders(pProfileId, pStartIndex, pNumOrders,
                               pStates, pSortProperty, pAscending, pSiteIds);

    return convertOrdersToXML(orders, pMappingFileName);
  }
  //---------------------------------------------------------------------------
  // method: getOrders
  //---------------------------------------------------------------------------

  /**
   * This method ignores the search state and returns an array of all orders
   *  for the profile.
   *
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStartIndex The zero-based starting index of the result window
   * @param pNumOrders The maximum number of orders to be returned in the
   *  result array; if less than the number of orders available, results are
   *  truncated.  Specify -1 to get all items.
   * @param pSortProperty The name of the property on which to sort
   * @param pAscending true if the sort should be ascending, false if descending
   *
   * @exception CommerceException
   */
  public Order[] getOrders(String pProfileId, int pStartIndex,
      int pNumOrders, String pSortProperty, boolean pAscending)
          throws CommerceException {

    // No state filter is applied, so orders in every state are returned within the requested
    // window.
    List orders = getOrderManager().getOrderQueries()
        .getOrdersForProfile(pProfileId, pStartIndex, pNumOrders,
            pSortProperty, pAscending);

    if (orders != null) {
      // A null list passes through as null, and an empty one becomes a zero-length array. Every
      // element must be an Order, or toArray throws ArrayStoreException.
      return (Order[])orders.toArray(new Order[orders.size()]);      
    }
    else
      return null;
  }

  //---------------------------------------------------------------------------
  // method: getOrders
  //---------------------------------------------------------------------------

  /**
   * This method returns an array of orders for the profile based on the
   *  specified order search type.  The list of possible search types is defined
   *  in the properties, and defines three commonly used order states
   *
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStartIndex The zero-based starting index of the result window
   * @param pNumOrders The maximum number of orders to be returned in the
   *  result array; if less than the number of orders available, results are
   *  truncated.  Specify -1 to get all items.
   * @param pSearchType The type of search to be performed;  currently supported:
   *  <code>OPEN</code>, <code>CLOSED</code>, and
   *  <code>INCOMPLETE</code>
   * @param pSortProperty The name of the property on which to sort
   * @param pAscending true if the sort should be ascending, false if descending
   *
   * @exception CommerceException
   */
  public Order[] getOrders(String pProfileId, int pStartIndex,
      int pNumOrders, String pSearchType, String pSortProperty,
      boolean pAscending) throws CommerceException {

    // Dispatches like getOrderIds. An unknown search type reaches customGetOrders, whose default
    // returns null.
    if (getOpenSearchName().equalsIgnoreCase(pSearchType)) {
      return getOrders(pProfileId, pStartIndex, pNumOrders, getOpenStates(),
          pSortProperty, pAscending);
    }
    else if (getClosedSearchName().equalsIgnoreCase(pSearchType)) {
      return getOrders(pProfileId, pStartIndex, pNumOrders,
          getClosedStates(), pSortProperty, pAscending);
    }
    else if (getIncompleteSearchName().equalsIgnoreCase(pSearchType)) {
      return getOrders(pProfileId, pStartIndex, pNumOrders,
          getIncompleteStates(), pSortProperty, pAscending);
    }
    else {
      Order[] result = customGetOrders(pProfileId, pStartIndex, pNumOrders,
          pSearchType, pSortProperty, pAscending);

      return result;
    }
  }

  //---------------------------------------------------------------------------
  // method: getOrders
  //---------------------------------------------------------------------------

  /**
   * This method returns an array of orders for the profile based on the
   *  specified order search type.  The list of possible search types is defined
   *  in the properties, and defines three commonly used order states
   *
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStartIndex The zero-based starting index of the result window
   * @param pNumOrders The maximum number of orders to be returned in the
   *  result array; if less than the number of orders available, results are
   *  truncated.  Specify -1 to get all items.
   * @param pSearchType The type of search to be performed;  currently supported:
   *  <code>OPEN</code>, <code>CLOSED</code>, and
   *  <code>INCOMPLETE</code>
   * @param pSortProperty The name of the property on which to sort
   * @param pAscending true if the sort should be ascending, false if descending
   * @param pSiteIds A set of site id to chunk by.
   * @exception CommerceException
   */
  public Order[] getOrders(String pProfileId, int pStartIndex,
      int pNumOrders, String pSearchType, String pSortProperty,
      boolean pAscending, Collection<String> pSiteIds) throws CommerceException {

    // pSiteIds is passed to every branch and to the hook, so a custom search type must apply the
    // site filter itself.
    if (getOpenSearchName().equalsIgnoreCase(pSearchType)) {
      return getOrders(pProfileId, pStartIndex, pNumOrders, getOpenStates(),
          pSortProperty, pAscending, pSiteIds);
    }
    else if (getClosedSearchName().equalsIgnoreCase(pSearchType)) {
      return getOrders(pProfileId, pStartIndex, pNumOrders,
          getClosedStates(), pSortProperty, pAscending,  pSiteIds);
    }
    else if (getIncompleteSearchName().equalsIgnoreCase(pSearchType)) {
      return getOrders(pProfileId, pStartIndex, pNumOrders,
          getIncompleteStates(), pSortProperty, pAscending, pSiteIds);
    }
    else {
      Order[] result = customGetOrders(pProfileId, pStartIndex, pNumOrders,
          pSearchType, pSortProperty, pAscending, pSiteIds);

      return result;
    }
  }

  /**
   * This method returns an array of orders for the profile based on the
   *  specified order search type.  The list of possible search types is defined
   *  in the properties, and defines three commonly used order states
   *
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStartIndex The zero-based starting index of the result window
   * @param pNumOrders The maximum number of orders to be returned in the
   *  result array; if less than the number of orders available, results are
   *  truncated.  Specify -1 to get all items.
   * @param pSearchType The type of search to be performed;  currently supported:
   *  <code>OPEN</code>, <code>CLOSED</code>, and
   *  <code>INCOMPLETE</code>
   * @param pSortProperty The name of the property on which to sort
   * @param pAscending true if the sort should be ascending, false if descending
   * @param pSiteIds A set of site id to chunk by.
   * @param pOrganizationIds A set of organization ids to filter by.
   * @exception CommerceException
   */
  public Order[] getOrders(String pProfileId, int pStartIndex,
      int pNumOrders, String pSearchType, String pSortProperty,
      boolean pAscending, Collection<String> pSiteIds,
      Collection<String> pOrganizationIds) throws CommerceException {

    // Both pSiteIds and pOrganizationIds go to every branch and to the hook, so a custom search
    // type must apply both filters itself.
    if (getOpenSearchName().equalsIgnoreCase(pSearchType)) {
      return getOrders(pProfileId, pStartIndex, pNumOrders, getOpenStates(),
          pSortProperty, pAscending, pSiteIds, pOrganizationIds);
    }
    else if (getClosedSearchName().equalsIgnoreCase(pSearchType)) {
      return getOrders(pProfileId, pStartIndex, pNumOrders,
          getClosedStates(), pSortProperty, pAscending,  pSiteIds,
          pOrganizationIds);
    }
    else if (getIncompleteSearchName().equalsIgnoreCase(pSearchType)) {
      return getOrders(pProfileId, pStartIndex, pNumOrders,
          getIncompleteStates(), pSortProperty, pAscending, pSiteIds,
          pOrganizationIds);
    }
    else {
      Order[] result = customGetOrders(pProfileId, pStartIndex, pNumOrders,
          pSearchType, pSortProperty, pAscending, pSiteIds, pOrganizationIds);

      return result;
    }
  }

  //---------------------------------------------------------------------------
  // method: getOrders
  //---------------------------------------------------------------------------

  /**
   * This method returns an array of Order objects for the profile with state
   *  equal to any of the states in pStates[].
   *
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStartIndex The zero-based starting index of the result window
   * @param pNumOrders The maximum number of orders to be returned in the
   *  result array; if less than the number of orders available, results are
   *  truncated.  Specify -1 to get all items.
   * @param pStates The array of states which orders must be in.
   * @param pSortProperty The name of the property on which to sort
   * @param pAscending true if the sort should be ascending, false if descending
   *
   * @exception CommerceException
   */
  public Order[] getOrders(String pProfileId, int pStartIndex,
      int pNumOrders, String[] pStates, String pSortProperty, boolean pAscending)
          throws CommerceException {
    if (isLoggingDebug()) {
      StringBuffer sb = new StringBuffer();
      if (pStates != null) {
        for(int i=0; i<pStates.length; i++){
          sb.append(pStates[i] + " ");
        }
      }
      logDebug("getOrders(" + pProfileId + "," + pStartIndex + "," +
          pNumOrders + "," + sb.toString() + "," + pSortProperty + "," +
          pAscending + ")");
    }

    List orders = null;

    // If the state array is null or empty, use the profileId-only query.
    // Otherwise, use the profile-and-a-list-of-states query.  This will
    // execute a more streamlined query when only the profileId is specified.  
    if (pStates != null && pStates.length > 0) {
      // Conversion runs only for a non-empty pStates. An empty or null array never reaches it on
      // this path.
      int states[] = convertStateStringsToInts(pStates);
      orders = getOrderManager().getOrderQueries().getOrdersForProfileInState(
          pProfileId, pStartIndex, pNumOrders, states, pSortProperty, pAscending);
    }
    else { 
      orders = getOrderManager().getOrderQueries()
          .getOrdersForProfile(pProfileId, pStartIndex, pNumOrders,
              pSortProperty, pAscending);
    }

    if (orders != null ){
      if (isLoggingDebug()) {
        logDebug("Found " + orders.size() + " orders.");
      }
      // Same conversion as the other overloads: an empty list gives a zero-length array, while a
      // null list takes the else branch and returns null.
      return (Order[])orders.toArray(new Order[orders.size()]);
    }
    else { 
      if (isLoggingDebug()) {
        logDebug("Result was null.");
      }
      return null;
    }
  }

  /**
   * This method returns an array of Order objects for the profile with state
   *  equal to any of the states in pStates[] and site ids any of pSiteIds.
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStartIndex The zero-based starting index of the result window
   * @param pNumOrders The maximum number of orders to be returned in the
   *  result array; if less than the number of orders available, results are
   *  truncated.  Specify -1 to get all items.
   * @param pStates The array of states which orders must be in.
   * @param pSortProperty The name of the property on which to sort
   * @param pAscending true if the sort should be ascending, false if descending
   * @param pSiteIds A set of site id to chunk by.
   * @exception CommerceException
   */
  public Order[] getOrders(String pProfileId, int pStartIndex,
                           int pNumOrders, String[] pStates,
                           String pSortProperty, boolean pAscending, Collection<String> pSiteIds)
    throws CommerceException
  {
    // Site ids are joined the same way as state names, each followed by a space, so sites
    // {"s1","s2"} log as "s1 s2 ".
    if (isLoggingDebug()) {
      StringBuffer sbstates = new StringBuffer();
      if (pStates != null) {
        for(int i=0; i<pStates.length; i++){
          sbstates.append(pStates[i] + " ");
        }
      }
      StringBuffer sbsites = new StringBuffer();
      if (pSiteIds != null) {
        for(String siteId:pSiteIds){
          sbsites.append(siteId + " ");
        }
      }
      logDebug("getOrders(" + pProfileId + "," + pStartIndex + "," +
               pNumOrders + "," + sbstates.toString() + "," + pSortProperty + "," +
               pAscending + "," + sbsites.toString() + ")");
    }

    // Unlike the overload without sites, this one has no null-or-empty branch. pStates goes
    // straight to conversion and the state-filtered query is always used, so the meaning of null
    // or empty states is left to convertStateStringsToInts and the query.
    int states[] = convertStateStringsToInts(pStates);

    List orders = getOrderManager().getOrderQueries()
      .getOrdersForProfileInState(pProfileId, pStartIndex, pNumOrders,
                                  states, pSortProperty, pAscending, pSiteIds);

    if (orders != null ){
      if (isLoggingDebug()) {
        logDebug("Found " + orders.size() + " orders.");
      }
      return (Order[])orders.toArray(new Order[orders.size()]);
    }
    else {
      if (isLoggingDebug()) {
        logDebug("Result was null.");
      }
      return null;
    }
  }

  /**
   * This method returns an array of Order objects for the profile with state
   *  equal to any of the states in pStates[], site ids any of pSiteIds and
   *  organization ids any of pOrganizationIds.
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStartIndex The zero-based starting index of the result window
   * @param pNumOrders The maximum number of orders to be returned in the
   *  result array; if less than the number of orders available, results are
   *  truncated.  Specify -1 to get all items.
   * @param pStates The array of states which orders must be in.
   * @param pSortProperty The name of the property on which to sort
   * @param pAscending true if the sort should be ascending, false if descending
   * @param pSiteIds A set of site id to chunk by.
   * @param pOrganizationIds A set of organization ids to filter by.
   * @exception CommerceException
   */
  public Order[] getOrders(String pProfileId, int pStartIndex,
      int pNumOrders, String[] pStates,
      String pSortProperty, boolean pAscending, Collection<String> pSiteIds, Collection<String> pOrganizationIds)
          throws CommerceException
  {
    if (isLoggingDebug()) {
      StringBuffer sbstates = new StringBuffer();
      if (pStates != null) {
        for(int i=0; i<pStates.length; i++){
          sbstates.append(pStates[i] + " ");
        }
      }
      StringBuffer sbsites = new StringBuffer();
      if (pSiteIds != null) {
        for(String siteId:pSiteIds){
          sbsites.append(siteId + " ");
        }
      }
      StringBuffer sborganizations = new StringBuffer();
      if (pOrganizationIds != null) {
        for(String organizationId:pOrganizationIds){
          sborganizations.append(organizationId + " ");
        }
      }
      logDebug("getOrders(" + pProfileId + "," + pStartIndex + "," +
          pNumOrders + "," + sbstates.toString() + "," + pSortProperty + "," +
          pAscending + "," + sbsites.toString() + "," + sborganizations.toString() + ")");
    }

    // As with the site-only overload, there is no fallback to a profile-only query. Null or empty
    // pStates are handed to conversion and the state-filtered query as they are.
    int states[] = convertStateStringsToInts(pStates);

    List orders = getOrderManager().getOrderQueries()
        .getOrdersForProfileInState(pProfileId, pStartIndex, pNumOrders,
            states, pSortProperty, pAscending, pSiteIds, pOrganizationIds);

    if (orders != null ){
      if (isLoggingDebug()) {
        logDebug("Found " + orders.size() + " orders.");
      }
      return (Order[])orders.toArray(new Order[orders.size()]);
    }
    else {
      if (isLoggingDebug()) {
        logDebug("Result was null.");
      }
      return null;
    }
  }


  //---------------------------------------------------------------------------
  // method: getQuoteOrderHistory
  //---------------------------------------------------------------------------
  /**
   * This method returns an array of Order objects for quote order with id
   * pOrderId and corresponding modifications/versions, with state
   * equal to any of the states in pStates[] and site ids any of pSiteIds.
   * @param pOrderId id of the quote order
   * @param pStartIndex The zero-based starting index of the result window
   * @param pNumOrders The maximum number of orders to be returned in the
   *  result array; if less than the number of orders available, results are
   *  truncated.  Specify -1 to get all items.
   * @param pStates The array of states which orders must be in.
   * @param pSortProperty The name of the property on which to sort
   * @param pAscending true if the sort should be ascending, false if descending
   * @param pSiteIds A set of site id to chunk by.
   * @throws CommerceException
   */
  public Order[] getQuoteOrderHistory(String pOrderId, int pStartIndex,
                                      int pNumOrders, String[] pStates,
                                      String pSortProperty, boolean pAscending, Collection<String> pSiteIds) throws CommerceException {
    if (isLoggingDebug()) {
      StringBuffer sb = new StringBuffer();
      if (pStates != null) {
        for(int i=0; i<pStates.length; i++){
          sb.append(pStates[i] + " ");
        }
      }
      StringBuffer sbsites = new StringBuffer();
      if (pSiteIds != null) {
        for(String siteId:pSiteIds){
          sbsites.append(siteId + " ");
        }
      }
      logDebug("getQuoteOrderHistory(" + pOrderId + "," + pStartIndex +
               "," + pNumOrders + "," + sb.toString() + "," + pSortProperty + "," +
               pAscending + "," + sbsites.toString() + ")");
    }
    List orders = null;

    // If the state array is null or empty, use the orderId-only query.
    // Otherwise, use the orderId-and-a-list-of-states query.
    if (pStates != null && pStates.length > 0) {
      int states[] = convertStateStringsToInts(pStates);
      // The state-filtered history query is also restricted to pSiteIds.
      orders = getOrderManager().getOrderQueries().getQuoteOrderHistoryInState(
                                                                               pOrderId, pStartIndex, pNumOrders, states, pSortProperty,
                                                                               pAscending, pSiteIds);
    }
    else {
      // Without states, the history is still restricted to pSiteIds.
      orders = getOrderManager().getOrderQueries()
          .getQuoteOrderHistory(pOrderId, pStartIndex, pNumOrders,
              pSortProperty, pAscending, pSiteIds);
    }

    if (orders != null ){
      if (isLoggingDebug()) {
        logDebug("Found " + orders.size() + " orders.");
      }
      return (Order[])orders.toArray(new Order[orders.size()]);
    }
    else {
      if (isLoggingDebug()) {
        logDebug("Result was null.");
      }
      return null;
    }
  }

  //---------------------------------------------------------------------------
  // method: getOrderCount
  //---------------------------------------------------------------------------

  /**
   * This method ignores the search state and returns a count of all orders
   *  for the profile.
   *
   * @param pProfileId The id of the profile whose orders are to be counted
   *
   * @exception CommerceException
   */
  public int getOrderCount(String pProfileId)
      throws CommerceException
  {
    // Ignores search type and states entirely, and counts every order the profile has.
    return getOrderManager().getOrderQueries().getOrderCountForProfile(pProfileId);
  }


  //---------------------------------------------------------------------------
  // method: getOrderCount
  //---------------------------------------------------------------------------

  /**
   * This method returns a count of orders for the profile based on the
   *  specified search type.  The list of possible search types is defined
   *  in the properties, and defines three commonly used order states
   *
   * @param pProfileId The id of the profile whose orders are to be counted
   * @param pSearchType The type of search to be performed;  currently supported:
   *  <code>OPEN</code>, <code>CLOSED</code>, and
   *  <code>INCOMPLETE</code>
   *
   * @exception CommerceException
   */
  public int getOrderCount(String pProfileId, String pSearchType)
      throws CommerceException
  {
    // Same dispatch order and case-insensitive matching as getOrders. Null state arrays fall back
    // to counting all of the profile's orders.
    if (getOpenSearchName().equalsIgnoreCase(pSearchType)) {
      return getOrderCount(pProfileId, getOpenStates());
    }
    else if (getClosedSearchName().equalsIgnoreCase(pSearchType)) {
      return getOrderCount(pProfileId, getClosedStates());
    }
    else if (getIncompleteSearchName().equalsIgnoreCase(pSearchType)) {
      return getOrderCount(pProfileId, getIncompleteStates());
    }
    else {
      // The default customGetOrderCount returns -1, and that value is passed back unchanged. A
      // result of -1 therefore means no count for this search type, which is not the same as zero
      // orders.
      int result = (customGetOrderCount(pProfileId, pSearchType));

      return result;
    }
  }


  //---------------------------------------------------------------------------
  // method: getOrderCount
  //---------------------------------------------------------------------------

  /**
   * This method returns a count of orders for the profile based on the
   *  specified search type.  The list of possible search types is defined
   *  in the properties, and defines three commonly used order states
   *
   * @param pProfileId The id of the profile whose orders are to be counted
   * @param pSearchType The type of search to be performed;  currently supported:
   *  <code>OPEN</code>, <code>CLOSED</code>, and
   *  <code>INCOMPLETE</code>
   * @param pSiteIds A set of site id to chunk by.
   * @exception CommerceException
   */
  public int getOrderCount(String pProfileId, String pSearchType,
      Collection<String> pSiteIds) throws CommerceException {
    // Same dispatch as the overload without sites. Here the states always go to the state-and-site
    // count, with no profile-only fallback.
    if (getOpenSearchName().equalsIgnoreCase(pSearchType)) {
      return getOrderCount(pProfileId, getOpenStates(), pSiteIds);
    }
    else if (getClosedSearchName().equalsIgnoreCase(pSearchType)) {
      return getOrderCount(pProfileId, getClosedStates(), pSiteIds);
    }
    else if (getIncompleteSearchName().equalsIgnoreCase(pSearchType)) {
      return getOrderCount(pProfileId, getIncompleteStates(), pSiteIds);
    }
    else {
      // Same contract as the overload without sites: -1 from the hook means no count is available,
      // and it is returned as is.
      int result = (customGetOrderCount(pProfileId, pSearchType, pSiteIds));

      return result;
    }
  }
  //---------------------------------------------------------------------------
  // method: getOrderCount
  //---------------------------------------------------------------------------
  /**
   * This method returns a count of orders for the profile with states equal to
   *  any of the strings contained in pStates[].
   *
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStates The array of states which orders must be in.
   *
   * @exception CommerceException
   */
  public int getOrderCount(String pProfileId, String[] pStates)
      throws CommerceException {
    if (isLoggingDebug()) {
      StringBuffer sb = new StringBuffer();
      if (pStates != null) {
        for(int i=0; i<pStates.length; i++){
          sb.append(pStates[i] + " ");
        }
      }
      logDebug("getOrderCount(" + pProfileId + "," + sb.toString() + ")");
    }

    // Unlike getOrders and getOrderIds, the names are converted before the null-or-empty test, and
    // the test looks at the converted ints. Any pStates that yields an empty int array also takes
    // the profile-only count.
    int states[] = convertStateStringsToInts(pStates);

    // If the state array is null or empty, use the profileId-only query.
    // Otherwise, use the profile-and-a-list-of-states query.  This will
    // execute a more streamlined query when only the profileId is specified.  
    int count;
    if (states != null && states.length > 0) {
      count = getOrderManager().getOrderQueries().getOrderCountForProfileInState(pProfileId, states);
    }
    else { 
      count = getOrderManager().getOrderQueries().getOrderCountForProfile(pProfileId);
    }
    if (isLoggingDebug()) {
      logDebug("Order count is " + count);
    }
    return count;
  }

  /**
   * This method returns a count of orders for the profile with states equal to
   *  any of the strings contained in pStates[] and site id any of pSiteIds.
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStates The array of states which orders must be in.
   * @param pSiteIds A set of site id to chunk by.
   * @exception CommerceException
   */
  public int getOrderCount(String pProfileId, String[] pStates, Collection<String> pSiteIds)
      throws CommerceException
  {
    if (isLoggingDebug()) {
      StringBuffer sbstates = new StringBuffer();
      if (pStates != null) {
        for(int i=0; i<pStates.length; i++){
          sbstates.append(pStates[i] + " ");
        }
      }
      StringBuffer sbsites = new StringBuffer();
      if (pSiteIds != null) {
        for(String siteId:pSiteIds){
          sbsites.append(siteId + " ");
        }
      }
      logDebug("getOrderCount(" + pProfileId + "," + sbstates.toString() + "," +
          sbsites.toString() + ")");
    }

    // There is no null-or-empty branch here. Null or empty pStates reach conversion and the
    // state-and-site count unchanged.
    int states[] = convertStateStringsToInts(pStates);
    int count = getOrderManager().getOrderQueries().getOrderCountForProfileInState(pProfileId, states, pSiteIds);
    if (isLoggingDebug()) {
      logDebug("Order count is " + count);
    }
    return count;
  }
  /**
   * This method returns a count of orders for the profile with states equal to
   *  any of the strings contained in pStates[], site id any of pSiteIds and
   *  organization id any of pOrganizationIds.
   * @param pProfileId The id of the profile whose orders are to be retrieved
   * @param pStates The array of states which orders must be in.
   * @param pSiteIds A set of site id to chunk by.
   * @param pOrganizationIds A set of organization ids to filter by.
   * @exception CommerceException
   */
  public int getOrderCount(String pProfileId, String[] pStates, Collection<String> pSiteIds, Collection<String> pOrganizationIds)
      throws CommerceException
  {
    if (isLoggingDebug()) {
      StringBuffer sbstates = new StringBuffer();
      if (pStates != null) {
        for(int i=0; i<pStates.length; i++){
          sbstates.append(pStates[i] + " ");
        }
      }
      StringBuffer sbsites = new StringBuffer();
      if (pSiteIds != null) {
        for(String siteId:pSiteIds){
          sbsites.append(siteId + " ");
        }
      }
      StringBuffer sbOrganizations = new StringBuffer();
      if (pOrganizationIds != null) {
        for(String organizationId:pOrganizationIds){
          sbOrganizations.append(organizationId + " ");
        }
      }
      logDebug("getOrderCount(" + pProfileId + "," + sbstates.toString() + "," +
          sbsites.toString() + "," + sbOrganizations.toString() + ")");
    }

    int states[] = convertStateStringsToInts(pStates);
    int count = getOrderManager().getOrderQueries()
        .getOrderCountForProfileInState(pProfileId, states, pSiteIds, pOrganizationIds);
    if (isLoggingDebug()) {
      logDebug("Order count is " + count);
    }
    return count;
  }

  //---------------------------------------------------------------------------
  // method: getOrderCountForQuoteOrderHistory
  //---------------------------------------------------------------------------

  /**
   * This method returns a count of orders for the quoteorderid and corresponding
   *  modifications/ versions contained in pStates[] and site id any of pSiteIds.
   * @param pOrderId id of the quote order
   * @param pStates The array of states which orders must be in.
   * @param pSiteIds A set of site id to chunk by.
   * @throws CommerceException
   */
  public int getOrderCountForQuoteOrderHistory(String pOrderId, String[] pStates, Collection<String> pSiteIds) throws CommerceException {
    if (isLoggingDebug()) {
      StringBuffer sbstates = new StringBuffer();
      if (pStates != null) {
        for(int i=0; i<pStates.length; i++){
          sbstates.append(pStates[i] + " ");
        }
      }
      StringBuffer sbsites = new StringBuffer();
      if (pSiteIds != null) {
        for(String siteId:pSiteIds){
          sbsites.append(siteId + " ");
        }
      }
      logDebug("getOrderCountForQuoteOrderHistory(" + pOrderId + "," + sbstates.toString() + "," +
               sbsites.toString() + ")");
    }

    int states[] = convertStateStringsToInts(pStates);
    int count;

    // If the state array is null or empty, use the orderId-only query.
    // Otherwise, use the orderId-and-a-list-of-states query.
    if (states != null && states.length > 0) {
      count = getOrderManager().getOrderQueries()
        .getOrderCountForQuoteOrderHistoryInState(pOrderId, states, pSiteIds);
    }
    else {
      // Without states, the count is still restricted to pSiteIds, matching getQuoteOrderHistory.
      count = getOrderManager().getOrderQueries()
        .getOrderCountForQuoteOrderHistoryInState(pOrderId, null, pSiteIds);
    }

    if (isLoggingDebug()) {
      logDebug("Order count is " + count);
    }
    return count;
  }

  //-----------------------------------
  // method: customGetOrderIds
  //-----------------------------------

  /**
   * This method is invoked by <code>getOrderIds(String,int,int,String,String,boolean)</code>
   *  whenever the passed-in search type is not <code>OPEN, CLOSED, or INCOMPLETE</code>.
   *  Derived classes can over-ride this method to support arbitrary search types.
   */
  protected String[] customGetOrderIds(String pProfileId, int pStartIndex,
      int pNumOrders, String pSearchType, String pSortProperty,
      boolean pAscending)
      throws CommerceException
  {
    // The default returns null, and getOrderIds hands that null to its caller. An override that
    // returns a zero-length array lets callers tell "no matches" apart from an unsupported search
    // type.
    return null;
  }

  /**
   * Site-aware hook for search types other than <code>OPEN, CLOSED, or INCOMPLETE</code>.
   *  Returns null by default; derived classes can over-ride this method to
   *  support arbitrary search types.
   */
  protected String[] customGetOrderIds(String pProfileId, int pStartIndex,
      int pNumOrders, String pSearchType, String pSortProperty,
      boolean pAscending, Collection<String> pSiteIds)
      throws CommerceException
  {
    return null;
  }

  //-----------------------------------
  // method: customGetOrders
  //-----------------------------------

  /**
   * This method is invoked by <code>getOrders(String,int,int,String,String,boolean)</code>
   *  whenever the passed-in search type is not <code>OPEN, CLOSED, or INCOMPLETE</code>.
   *  Derived classes can over-ride this method to support arbitrary search types.
   */
  protected Order[] customGetOrders(String pProfileId, int pStartIndex,
      int pNumOrders, String pSearchType, String pSortProperty,
      boolean pAscending)
      throws CommerceException
  {
    // Returning null here makes getOrders, and the XML overloads built on it, return null for this
    // search type.
    return null;
  }


  /**
   * This method is invoked by <code>getOrders(String,int,int,String,String,boolean,Collection)</code>
   *  whenever the passed-in search type is not <code>OPEN, CLOSED, or INCOMPLETE</code>.
   *  Derived classes can over-ride this method to support arbitrary search types.
   */
  protected Order[] customGetOrders(String pProfileId, int pStartIndex,
      int pNumOrders, String pSearchType, String pSortProperty,
      boolean pAscending,Collection<String> pSiteIds)
      throws CommerceException
  {
    // Returning null here makes the site-aware getOrders return null for this search type. An
    // override receives pSiteIds and must apply it itself.
    return null;
  }

  /**
   * This method is invoked by <code>getOrders(String,int,int,String,String,boolean,Collection,Collection)</code>
   *  whenever the passed-in search type is not <code>OPEN, CLOSED, or INCOMPLETE</code>.
   *  Derived classes can over-ride this method to support arbitrary search types.
   */
  protected Order[] customGetOrders(String pProfileId, int pStartIndex,
      int pNumOrders, String pSearchType, String pSortProperty,
      boolean pAscending, Collection<String> pSiteIds, Collection<String> pOrganizationIds)
      throws CommerceException
  {
    // Returning null here makes getOrders return null. An override receives the site and
    // organization collections and must apply both filters itself.
    return null;
  }
  //-----------------------------------
  // method: customGetOrderCount
  //-----------------------------------

  /**
   * This method is invoked whenever the passed-in search type is not <code>OPEN,
   *  CLOSED, or INCOMPLETE</code>.  Derived classes can over-ride this method to
   *  support arbitrary search types.
   */
  public int customGetOrderCount(String pProfileId, String pSearchType)
      throws CommerceException
  {
    // Return -1 if no count is available.
    return -1;
  }

  /**
   * This method is invoked whenever the passed-in search type is not <code>OPEN,
   *  CLOSED, or INCOMPLETE</code>.  Derived classes can over-ride this method to
   *  support arbitrary search types.
   */
  public int customGetOrderCount(String pProfileId, String pSearchType, Collection<String> pSiteIds) throws CommerceException {
    // Return -1 if no count is available.
    return -1;
  }

  //---------------------------------------------------------------------------
  // method: convertOrdersToXML
  //---------------------------------------------------------------------------

  /**
   * This method converts an array of Order objects to an array of XML strings.
   */
  protected String[] convertOrdersToXML(Order[] pOrders, String pMappingFileName)
      throws CommerceException {
    // Null input gives null output. This carries through the null that getOrders returns when the
    // query yields nothing or a custom hook declines.
    if (pOrders == null)
      return null;

    // With a zero-length pOrders the loop never runs and a zero-length array comes back, even if
    // GetService is unset. Otherwise a null GetService fails on the first order, after that
    // order's repository read.
    GetService getter = this.getGetService();
    Repository orderRepository = getOrderManager().getOrderTools().getOrderRepository();

    String mappingFile = pMappingFileName;
    String itemDescName = getOrderManager().getOrderItemDescriptorName();

    if (pOrders == null) {
      return null;
    }

    String[] xmls = new String[pOrders.length];
    String orderId = null;
    RepositoryItem orderItem = null;

    try {
      // The result holds one string per input order, at the same index. The first
      // RepositoryException or GetException ends the loop and is rethrown wrapped in
      // CommerceException, so no partial array is ever returned.
      for (int i=0; i<pOrders.length; i++) {
        orderId = pOrders[i].getId();
        // Each order is read again from the order repository, by its id and under the order item
        // descriptor name. The XML is built from that repository item, not from the in-memory
        // Order object.
        orderItem = orderRepository.getItem(orderId, itemDescName);
        xmls[i] = getter.getItemAsXML(orderItem, mappingFile);
      }

      return xmls;
    }
    catch (RepositoryException rexc) {
      throw new CommerceException(rexc);
    }
    catch (GetException gexc) {
      throw new CommerceException(gexc);
    }
  }

  //----------------------------------Util Methods-------------------------------

  /**
   * Convert the list of String state names to integer state values
   */
  protected int[] convertStateStringsToInts (String[] pStateStrings) {
    // Every state-based method in this class goes through this one method, so overriding it
    // changes the state mapping for all of them.
    return getOrderManager().getOrderTools().convertStateStringsToInts(pStateStrings);
  }

}

package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.commerce.states.StateDefinitions;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.SortDirective;
import atg.repository.SortDirectives;
import atg.service.dynamo.LangLicense;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

/**
 * 
 * This class provides generic queries for orders specified by criteria of one or more order properties. The
 * OrderQueries class assumes that the order repository contains a view for orders that contains queryable order
 * properties with specific names.
 */

public class OrderQueries {
    // ----------------------------------------
    /** Class version string */
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/OrderQueries.java#3 $$Change: 890057 $";

    // ----------------------------------------
    // Property : Resources

    static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

    /** Resource bundle used to look up messages. */
    protected static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

    // ----------------------------------------
    // Property : OrderTools
    private OrderTools mOrderTools = null;

    /**
     * Returns the OrderTools component.
     * 
     * @beaninfo description: The OrderTools component.
     **/
    public OrderTools getOrderTools() {
	return mOrderTools;
    }

    /**
     * Sets a new OrderTools component.
     **/
    public void setOrderTools(OrderTools pOrderTools) {
	mOrderTools = pOrderTools;
    }

    // ----------------------------------------
    // Property : OrderManager
    private OrderManager mOrderManager = null;

    /**
     * Returns the OrderManager component.
     * 
     * @beaninfo description: The OrderManager component.
     **/
    public OrderManager getOrderManager() {
	return mOrderManager;
    }

    /**
     * Sets the OrderManager component.
     **/
    public void setOrderManager(OrderManager pOrderManager) {
	mOrderManager = pOrderManager;
    }

    // ----------------------------------------
    
    /**
     * Returns all orders associated with the specified profile.
     * 
     * @beaninfo description: Returns orders for a profile.
     **/
    public List getOrdersForProfile(String pProfileId) throws CommerceException {
	return getOrderManager().loadOrders(getOrderIdsForProfile(pProfileId));
    }

    /**
     * Returns the number of orders associated with the specified profile.
     * 
     * @beaninfo description: Gets the count of orders for a profile.
     **/
    public int getOrderCountForProfile(String pProfileId) throws CommerceException {
	// A null state array adds no state clause, so every order of the profile is counted, across
	// all sites.
	return getOrderCountForProfileInState(pProfileId, null);
    }

    /**
     * Gets the count of orders for a profile in the given states.
     * 
     */
    public int getOrderCountForProfileInState(String pProfileId, int[] pStates) throws CommerceException {
	// A null site collection adds no site restriction.
	return getOrderCountForProfileInState(pProfileId, pStates, null);
    }

    /**
     * Gets the count of orders for a profile in the given states for the given site id collection.
     * 
     */
    public int getOrderCountForProfileInState(String pProfileId, int[] pStates, Collection<String> pSiteIds)
	    throws CommerceException {
	try {
	    RepositoryView rv = getOrderTools().getOrderRepository().getView("order");
	    Query query = getOrderQueryForProfile(pProfileId, pStates, pSiteIds, rv);
	    // The count is built from the same query as the matching id lookup, so for the same
	    // arguments it equals the size of the unpaged id list.
	    return rv.executeCountQuery(query);
	} catch (RepositoryException re) {
	    throw new CommerceException(re);
	}
    }

    /**
     * Gets the count of orders for a profile in the given states for the given site id and organization id
     * collections.
     * 
     * @param pProfileId
     *            the owning profile.
     * @param pStates
     *            the state range
     * @param pSiteIds
     *            collection of site id
     * @param pOrganizationIds
     *            collection of organization id
     * @return a <code>int</code>
     * @throws CommerceException
     *             is thrown if there is a CommerceException.
     */
    public int getOrderCountForProfileInState(String pProfileId, int[] pStates, Collection<String> pSiteIds,
	    Collection<String> pOrganizationIds) throws CommerceException {
	try {
	    RepositoryView rv = getOrderTools().getOrderRepository().getView("order");
	    // The organization filter also matches orders with no organization when pOrganizationIds
	    // contains a null entry.
	    Query query = getOrderQueryForProfile(pProfileId, pStates, pSiteIds, pOrganizationIds, rv);
	    return rv.executeCountQuery(query);
	} catch (RepositoryException re) {
	    throw new CommerceException(re);
	}
    }

    /**
     * Gets the count of orders in the quote order history of the given order that are in the given states.
     * 
     */
    public int getOrderCountForQuoteOrderHistory(String pOrderId, int[] pStates) throws CommerceException {
	return getOrderCountForQuoteOrderHistoryInState(pOrderId, pStates, null);
    }

    /**
     * Gets the count of orders in the quote order history of the given order.
     * 
     * @param pOrderId
     *            order id.
     * @return an <code>int</code>
     * @throws CommerceException
     *             if there is a CommerceException.
     */
    public int getOrderCountForQuoteOrderHistory(String pOrderId) throws CommerceException {
	// With null states and null sites the whole history is counted, as selected by
	// getOrderQueryForQuoteOrderHistory.
	return getOrderCountForQuoteOrderHistoryInState(pOrderId, null, null);
    }

    /**
     * Gets the count of orders in the quote order history of the given order in given states and site ids.
     * 
     * @param pOrderId
     *            order id.
     * @return an <code>int</code>
     * @param pStates
     *            the state range.
     * @param pSiteIds
     *            collection of site id.
     * @throws CommerceException
     *             if there is a CommerceException.
     */
    public int getOrderCountForQuoteOrderHistoryInState(String pOrderId, int[] pStates, Collection<String> pSiteIds)
	    throws CommerceException {
	try {
	    RepositoryView rv = getOrderTools().getOrderRepository().getView("order");
	    Query query = getOrderQueryForQuoteOrderHistory(pOrderId, pStates, pSiteIds, rv);
	    return rv.executeCountQuery(query);
	} catch (RepositoryException re) {
	    throw new CommerceException(re);
	}
    }

    /**
     * Gets the count of orders in the given states and associated with a given costcenter.
     * 
     */
    public int getOrderCountForCostCenterInState(String pCostCenterId, int[] pStates, Collection<String> pSiteIds)
	    throws CommerceException {
	try {
	    RepositoryView rv = getOrderTools().getOrderRepository().getView("order");
	    Query query = getOrderQueryForCostCenter(pCostCenterId, pStates, pSiteIds, rv);
	    return rv.executeCountQuery(query);
	} catch (RepositoryException re) {
	    throw new CommerceException(re);
	}
    }

    /***************************************************************************
     * Returns orders from a profile. The pNumOrders is the number of order to retrieve and the pStartIndex defines
     * where in the 0 based index of the orders the first returned order will be to limit the number of orders
     * returned.
     * 
     * @beaninfo description: Gets orders for a profile, taking into account start index and number of orders.
     **/
    public List getOrdersForProfile(String pProfileId, int pStartIndex, int pNumOrders) throws CommerceException {
	return getOrderManager().loadOrders(getOrderIdsForProfile(pProfileId, pStartIndex, pNumOrders));
    }

    /**
     * Returns all orders from a profile ordered by the given order-by property and direction.
     * 
     * @beaninfo description: Gets orders for a profile ordered by the given order-by property.
     **/
    public List getOrdersForProfile(String pProfileId, String pOrderByProperty, boolean pAscending)
	    throws CommerceException {
	// The -1 here resolves to the getOrderIdsForProfile(String, int, String, boolean) overload,
	// where it is a state, not a start index. A negative state means any state.
	return getOrderManager().loadOrders(getOrderIdsForProfile(pProfileId, -1, pOrderByProperty, pAscending));
    }

    /***************************************************************************
     * Returns orders from a profile ordered by the given order-by property and direction. The pNumOrders is the number
     * of order to retrieve and the pStartIndex defines where in the 0 based index of the orders the first returned
     * order will be to limit the number of orders returned.
     * 
     * @beaninfo description: Gets orders for a profile, taking into account start index, number of orders and order
     *           by property.
     **/
    public List getOrdersForProfile(String pProfileId, int pStartIndex, int pNumOrders, String pOrderByProperty,
	    boolean pAscending) throws CommerceException {
	// -1 is the state argument and means any state.
	return getOrderManager().loadOrders(
		getOrderIdsForProfile(pProfileId, pStartIndex, pNumOrders, -1, pOrderByProperty, pAscending));
    }

    /**
     * Returns orders for the given profile with the specified state.
     * 
     * @beaninfo description: Gets orders for a profile in the given state.
     **/
    public List getOrdersForProfileInState(String pProfileId, int pState) throws CommerceException {
	return getOrderManager().loadOrders(getOrderIdsForProfile(pProfileId, pState));
    }

    /**
     * Returns orders for the given profile of a given state. Limits the number of order to retrieve and the pStartIndex
     * defines where in the 0 based index of the orders the first returned order will be to limit the number of orders
     * returned.
     * 
     * @beaninfo description: Gets orders for a profile in the given state, taking into account start order index and
     *           number of orders.
     **/
    public List getOrdersForProfileInState(String pProfileId, int pStartIndex, int pNumOrders, int pState)
	    throws CommerceException {
	return getOrderManager().loadOrders(getOrderIdsForProfile(pProfileId, pStartIndex, pNumOrders, pState));
    }

    /**
     * Returns orders for the given profile of a given state. The ordered by criterion is supplied with the
     * pOrderByProperty and pAscending arguments.
     * 
     * @beaninfo description: Gets orders for a profile in the given state, ordered by a specific criterion.
     **/
    public List getOrdersForProfileInState(String pProfileId, int pState, String pOrderByProperty, boolean pAscending)
	    throws CommerceException {
	return getOrderManager().loadOrders(getOrderIdsForProfile(pProfileId, pState, pOrderByProperty, pAscending));
    }

    /**
     * Returns orders for the given profile of a given state. The ordered by criterion is supplied with the
     * pOrderByProperty and pAscending arguments. Limits the number of order to retrieve and the pStartIndex defines
     * where in the 0 based index of the orders the first returned order will be to limit the number of orders returned.
     * 
     * @beaninfo description: Gets orders for a profile in the given state, ordered by a specific criterion and taking
     *           into account the start order index and number of orders.
     **/
    public List getOrdersForProfileInState(String pProfileId, int pStartIndex, int pNumOrders, int pState,
	    String pOrderByProperty, boolean pAscending) throws CommerceException {
	return getOrderManager().loadOrders(
		getOrderIdsForProfile(pProfileId, pStartIndex, pNumOrders, pState, pOrderByProperty, pAscending));
    }

    /**
     * Returns orders for the given profile with one of the states in the pStates integer array. The values are order
     * state values.
     * 
     * @beaninfo description: Gets order for a profile in a collection of given states.
     **/
    public List getOrdersForProfileInState(String pProfileId, int[] pStates) throws CommerceException {
	return getOrderManager().loadOrders(getOrderIdsForProfile(pProfileId, pStates));
    }

    /***************************************************************************
     * Returns orders for the given profile id, and one of the states in the pStates integer array.
     * 
     * @beaninfo description: Gets order for a profile id in one of a collection of states, taking into account start
     *           index and number of orders.
     **/
    public List getOrdersForProfileInState(String pProfileId, int pStartIndex, int pNumOrders, int[] pStates)
	    throws CommerceException {
	return getOrderManager().loadOrders(getOrderIdsForProfile(pProfileId, pStartIndex, pNumOrders, pStates));
    }

    /**
     * Returns orders for the given profile with one of the states in the pStates integer array. The ordered by
     * criterion is supplied with the pOrderByProperty and pAscending arguments.
     * 
     * @beaninfo description: Gets orders for a profile in one of a collection of states, ordered by a specific
     *           criterion.
     **/
    public List getOrdersForProfileInState(String pProfileId, int[] pStates, String pOrderByProperty, boolean pAscending)
	    throws CommerceException {
	return getOrderManager().loadOrders(getOrderIdsForProfile(pProfileId, pStates, pOrderByProperty, pAscending));
    }

    /***************************************************************************
     * Returns orders for the given profile id, and one of the states in the pStates integer array. The ordered by
     * criterion is supplied with the pOrderByProperty and pAscending arguments. Limits the number of order to retrieve
     * and the pStartIndex defines where in the 0 based index of the orders the first returned order will be to limit
     * the number of orders returned.
     * 
     * @beaninfo description: Gets orders for a profile in one of a collection of states, ordered by a specific
     *           criterion and taking into account the start order index and number of orders.
     **/
    public List getOrdersForProfileInState(String pProfileId, int pStartIndex, int pNumOrders, int[] pStates,
	    String pOrderByProperty, boolean pAscending) throws CommerceException {
	return getOrderManager().loadOrders(
		getOrderIdsForProfile(pProfileId, pStartIndex, pNumOrders, pStates, pOrderByProperty, pAscending));

    }

    /***************************************************************************
     * Returns orders for the given profile id, and one of the states in the pStates integer array. The ordered by
     * criterion is supplied with the pOrderByProperty and pAscending arguments. Limits the number of order to retrieve
     * and the pStartIndex defines where in the 0 based index of the orders the first returned order will be to limit
     * the number of orders returned. Returned orders are limited to those within the supplied site id collection.
     * 
     * @beaninfo description: Gets orders for a profile in one of a collection of states, ordered by a specific
     *           criterion, taking into account start order index and number of orders, limited to a collection of
     *           site IDs.
     **/
    public List getOrdersForProfileInState(String pProfileId, int pStartIndex, int pNumOrders, int[] pStates,
	    String pOrderByProperty, boolean pAscending, Collection<String> pSiteIds) throws CommerceException {
	return getOrderManager().loadOrders(
		getOrderIdsForProfile(pProfileId, pStartIndex, pNumOrders, pStates, pOrderByProperty, pAscending,
			pSiteIds));
    }

    /**
     * Returns the orders in the quote order history of the given order that are in the given states, from a list of
     * site IDs, ordered by the given order-by property and direction.
     * 
     * @param pOrderId
     *            orderId for the Order
     * @param pStartIndex
     *            startIndex parameter like Number of the starting orderId
     * @param pNumOrders
     *            NumOrders for the Order
     * @param pOrderByProperty
     *            OrderByProperty for the Order
     * @param pAscending
     *            ascending order for the orders
     * @param pSiteIds
     *            a collection of ids for the Sites
     * @throws CommerceException
     *             is thrown if there is a CommerceException.
     */
    public List getQuoteOrderHistoryInState(String pOrderId, int pStartIndex, int pNumOrders, int[] pStates,
	    String pOrderByProperty, boolean pAscending, Collection<String> pSiteIds) throws CommerceException {
	return getOrderManager().loadOrders(
		getOrderIdsForQuoteOrderHistory(pOrderId, pStartIndex, pNumOrders, pStates, pOrderByProperty, pAscending,
			pSiteIds));

    }

    /**
     * Get quote order history.
     * 
     * @param pOrderId
     * @param pStartIndex
     * @param pNumOrders
     * @param pOrderByProperty
     * @param pAscending
     * @param pSiteIds
     * @return a <code>List</code>
     * @throws CommerceException
     */
    public List getQuoteOrderHistory(String pOrderId, int pStartIndex, int pNumOrders, String pOrderByProperty,
	    boolean pAscending, Collection<String> pSiteIds) throws CommerceException {
	// -1 is the state argument and means any state.
	return getOrderManager().loadOrders(
		getOrderIdsForQuoteOrderHistory(pOrderId, pStartIndex, pNumOrders, -1, pOrderByProperty, pAscending,
			pSiteIds));
    }

    /**
     * Returns the ids of the orders in the quote order history of the given order that are in the given state (any
     * state if negative), from a list of site IDs, ordered by the given order-by property and direction.
     * 
     * @param pOrderId
     *            order id.
     * @param pStartIndex
     *            start index.
     * @param pNumOrders
     *            number of orders.
     * @param pState
     *            the state parameter.
     * @param pOrderByProperty
     *            order by property.
     * @param pAscending
     *            order direction.
     * @param pSiteIds
     *            collection of site ids.
     * @return a <code>List</code>
     * @throws CommerceException
     *             if there is a CommerceException.
     */
    public List getOrderIdsForQuoteOrderHistory(String pOrderId, int pStartIndex, int pNumOrders, int pState,
	    String pOrderByProperty, boolean pAscending, Collection<String> pSiteIds) throws CommerceException {
	int[] states;
	// A negative state becomes an empty array, which the query builder treats like null and adds
	// no state clause. State 0 is kept as a real filter.
	if (pState >= 0) {
	    states = new int[1];
	    states[0] = pState;
	} else
	    states = new int[0];
	return getOrderIdsForQuoteOrderHistory(pOrderId, pStartIndex, pNumOrders, states, pOrderByProperty, pAscending,
		pSiteIds);
    }

    /**
     * Return orders associated with a costcenter, given a list of site ids.
     * 
     * @param pCostCenterId
     *            costcenter id.
     * @param pStartIndex
     *            start index.
     * @param pNumOrders
     *            number of orders.
     * @param pStates
     *            array of states.
     * @param pOrderByProperty
     *            order by property.
     * @param pAscending
     *            order direction.
     * @param pSiteIds
     *            collection of site ids.
     * @return a <code>List</code>
     * @throws CommerceException
     *             if there is a CommerceException.
     */
    public List getOrdersForCostCenterInState(String pCostCenterId, int pStartIndex, int pNumOrders, int[] pStates,
	    String pOrderByProperty, boolean pAscending, Collection<String> pSiteIds) throws CommerceException {
	return getOrderManager().loadOrders(
		getOrderIdsForCostCenter(pCostCenterId, pStartIndex, pNumOrders, pStates, pOrderByProperty, pAscending,
			pSiteIds));
    }

    /**
     * Returns the IDs of all orders for a profile.
     * 
     * @beaninfo description: Returns a list of order IDs whose orders are for a profile.
     **/
    public List getOrderIdsForProfile(String pProfileId) throws CommerceException {
	// -1 resolves to the single-state overload and means any state. The null order-by falls back
	// to the order manager's default property, and in that case the true is ignored.
	return getOrderIdsForProfile(pProfileId, -1, null, true);
    }

    /**
     * Returns the IDs of the orders for a profile. The returned order ids are limited by number and start index.
     * 
     * @beaninfo description: Returns a list of order IDs whose orders are for a profile, taking into account the start
     *           index of the order ids and the number of order ids.
     **/
    public List getOrderIdsForProfile(String pProfileId, int pStartIndex, int pNumOrders) throws CommerceException {
	// -1 means any state. The null order-by falls back to the default sort.
	return getOrderIdsForProfile(pProfileId, pStartIndex, pNumOrders, -1, null, true);
    }

    /**
     * Returns orders ID for the orders with the given profile id and in the given state.
     * 
     * @beaninfo description: Returns a list of order IDs whose orders are for a profile and in a given state.
     **/
    public List getOrderIdsForProfile(String pProfileId, int pState) throws CommerceException {
	// Start 0 with a count of -1 fetches every matching order.
	return getOrderIdsForProfile(pProfileId, 0, -1, pState, null, true);
    }

    /**
     * Returns orders ID for the orders with the given profile id and in the given state. The returned order ids are
     * limited by number and start index.
     * 
     * @beaninfo description: Returns a list of order IDs whose orders are for a profile in the given state, taking into
     *           account the start index of the order ids and the number of order ids.
     **/
    public List getOrderIdsForProfile(String pProfileId, int pStartIndex, int pNumOrders, int pState)
	    throws CommerceException {
	return getOrderIdsForProfile(pProfileId, pStartIndex, pNumOrders, pState, null, true);
    }

    /**
     * Returns orders ID for the orders with the given profile id and in one of the given states.
     **/
    public List getOrderIdsForProfile(String pProfileId, int[] pStates) throws CommerceException {
	// Start 0 with a count of -1 fetches every matching order.
	return getOrderIdsForProfile(pProfileId, 0, -1, pStates, null, true);
    }

    /**
     * Returns orders ID for the orders with the given profile id and in one of the given states.
     * 
     * @beaninfo description: Returns a list of order IDs whose orders with the associated profile id and in one of the
     *           given states.
     **/
    public List getOrderIdsForProfile(String pProfileId, int pStartIndex, int pNumOrders, int[] pStates)
	    throws CommerceException {
	return getOrderIdsForProfile(pProfileId, pStartIndex, pNumOrders, pStates, null, true);
    }

    /***************************************************************************
     * Returns the IDs of the orders for a profile. The ordered by criterion is supplied with the pOrderByProperty and
     * pAscending arguments.
     * 
     * @beaninfo description: Returns a list of order IDs whose orders are for a profile and are ordered by given
     *           property and direction.
     **/
    public List getOrderIdsForProfile(String pProfileId, String pOrderByProperty, boolean pAscending)
	    throws CommerceException {
	// -2 is a count. Any negative count means no limit, so this returns every order of the
	// profile.
	return getOrderIdsForProfile(pProfileId, 0, -2, pOrderByProperty, pAscending);
    }

    /**
     * Returns the IDs of the orders for a profile. The ordered by criterion is supplied with the pOrderByProperty and
     * pAscending arguments.
     * 
     * @beaninfo description: Returns a list of order IDs whose orders are for a profile and are ordered by given
     *           property and direction.
     **/
    public List getOrderIdsForProfile(String pProfileId, int pStartIndex, int pNumOrders, String pOrderByProperty,
	    boolean pAscending) throws CommerceException {
	return getOrderIdsForProfile(pProfileId, pStartIndex, pNumOrders, -1, pOrderByProperty, pAscending);
    }

    /**
     * Returns orders ID representing the orders in a specific state for a profile. The ordered by criterion is supplied
     * with the pOrderByProperty and pAscending arguments.
     * 
     * @beaninfo description: Returns a list of order IDs whose orders are for a profile in a specific state and are
     *           ordered by given property and direction.
     **/
    public List getOrderIdsForProfile(String pProfileId, int pState, String pOrderByProperty, boolean pAscending)
	    throws CommerceException {
	return getOrderIdsForProfile(pProfileId, 0, -1, pState, pOrderByProperty, pAscending);
    }

    /**
     * Returns orders ID representing the orders in a specific state for a profile. The ordered by criterion is supplied
     * with the pOrderByProperty and pAscending arguments.
     * 
     * @beaninfo description: Returns a list of order IDs whose orders are for a profile in a specific state and are
     *           ordered by given property and direction.
     **/
    public List getOrderIdsForProfile(String pProfileId, int pStartIndex, int pNumOrders, int pState,
	    String pOrderByProperty, boolean pAscending) throws CommerceException {
	int[] states;
	// A negative state becomes an empty array, so no state clause is added. State 0 and above are
	// kept as a single-state filter.
	if (pState >= 0) {
	    states = new int[1];
	    states[0] = pState;
	} else
	    states = new int[0];
	return getOrderIdsForProfile(pProfileId, pStartIndex, pNumOrders, states, pOrderByProperty, pAscending);
    }

    /**
     * Returns orders ID for the orders in specific states for a profile. The ordered by criterion is supplied with the
     * pOrderByProperty and pAscending arguments.
     * 
     * @beaninfo description: Returns a list of order IDs whose orders are for a profile in specific states and are
     *           ordered by given property and direction.
     **/
    public List getOrderIdsForProfile(String pProfileId, int[] pStates, String pOrderByProperty, boolean pAscending)
	    throws CommerceException {
	return getOrderIdsForProfile(pProfileId, 0, -1, pStates, pOrderByProperty, pAscending);
    }

    /**
     * Returns orders ID for the orders in specific states for a profile. The ordered by criterion is supplied with the
     * pOrderByProperty and pAscending arguments. The pNumOrders is the number of order to retrieve and the pStartIndex
     * defines where in the 0 based index of the orders the first returned order will be to limit the number of orders
     * returned.
     * 
     * @beaninfo description: Returns a list of order IDs whose orders are for a profile in specific states, are ordered
     *           by given property and direction and weher the number and start index have been specified.
     **/
    public List getOrderIdsForProfile(String pProfileId, int pStartIndex, int pNumOrders, int[] pStates,
	    String pOrderByProperty, boolean pAscending) throws CommerceException {
	// A null site collection adds no site restriction.
	return getOrderIdsForProfile(pProfileId, pStartIndex, pNumOrders, pStates, pOrderByProperty, pAscending, null);
    }

    /**
     * Returns order IDs for orders in specific states for a profile ordered by the given order-by property and
     * direction. The pNumOrders is the number of order to retrieve and the pStartIndex defines where in the 0 based
     * index of the orders the first returned order will be to limit the number of orders returned.
     * 
     * Returned orders are limited to those within the supplied site id collection.
     * 
     * @param pSiteIds
     *            collection of site ids
     * @beaninfo description: Returns a list of order IDs whose orders are for a profile in specific states, are ordered
     *           by given property and direction, whose number and start order have been specified, and which must also
     *           fall within a collection of site IDs.
     **/
    public List getOrderIdsForProfile(String pProfileId, int pStartIndex, int pNumOrders, int[] pStates,
	    String pOrderByProperty, boolean pAscending, Collection<String> pSiteIds) throws CommerceException {
	// Ids that are only whitespace are rejected along with null and empty ones, before any
	// repository access.
	if ((pProfileId == null) || (pProfileId.trim().length() == 0)) {
	    throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidProfileIdParameter", MY_RESOURCE_NAME,
		    sResourceBundle));
	}

	RepositoryItem[] items;
	boolean reverse_sort = false;
	try {
	    RepositoryView rv = getOrderTools().getOrderRepository().getView("order");
	    Query query = getOrderQueryForProfile(pProfileId, pStates, pSiteIds, rv);
	    SortDirectives sds = null;

	    /*
	     * If sorting property is given, then use it, otherwise use default order by property, if it handle reverse
	     * sorting properly. If no ordered by property is available then return the data in the default order
	     * reguardless of the pAscending order value.
	     */
	    if (pOrderByProperty != null) {
		sds = new SortDirectives();
		// The directive is built with the same fixed direction whatever pAscending is. A
		// descending request only sets reverse_sort and is served by the remapping and the
		// reversal below, so pAscending never reaches the repository.
		sds.addDirective(new SortDirective(pOrderByProperty, 1));
		if (!pAscending)
		    reverse_sort = true;
	    } else {
		// When no property is given, the order manager's default property and default direction
		// take the place of both arguments, and pAscending is ignored.
		if (getOrderManager().getDefaultOrderByProperty() != null) {
		    sds = new SortDirectives();
		    sds.addDirective(new SortDirective(getOrderManager().getDefaultOrderByProperty(), 1));
		    if (!getOrderManager().getDefaultOrderByDirection())
			reverse_sort = true;
		}
	    }
	    if (sds != null) {
		int numOrders = pNumOrders;
		int startIndex = pStartIndex;
		// The repository always returns rows in the one fixed direction of the sort directive. A
		// page counted from the front of a descending list therefore has to be taken from the back
		// of the ascending result. The count query runs only when a window is asked for; start 0
		// with no limit fetches every row and needs no remapping.
		if (reverse_sort && ((pNumOrders >= 0) || (pStartIndex > 0))) {
		    int numberOfOrders = rv.executeCountQuery(query);
		    // If pStartIndex is at or past the count, both indices are left as the caller gave
		    // them, so the window starts after the last matching row.
		    if (pStartIndex < numberOfOrders) {
			if (pNumOrders < 0) {
			    // If pStartIndex == 0 then we need all orders
			    startIndex = 0;
			    // This is an open-ended window starting at pStartIndex, so it takes the first
			    // count - pStartIndex ascending rows. Example: 10 orders, start 3, no limit
			    // fetches rows 0 to 6 (7 rows). Reversed, they are descending positions 3 to 9.
			    numOrders = (pStartIndex == 0) ? -1 : numberOfOrders - pStartIndex;
			} else {
			    // The descending window is mapped onto ascending rows. Example: 10 orders, start
			    // 2, limit 3 gives ascending rows 5 to 7. Reversed below they come out as 7, 6, 5,
			    // which are descending positions 2, 3 and 4.
			    startIndex = numberOfOrders - pStartIndex - pNumOrders;
			    // A window that runs past the oldest row is clipped at row 0. Example: 10 orders,
			    // start 8, limit 5 gives startIndex -3, so numOrders becomes 2 and rows 0 and 1
			    // are fetched. Reversed, they are descending positions 8 and 9.
			    if (startIndex < 0) {
				numOrders = pNumOrders + startIndex;
				startIndex = 0;
			    }
			}
		    }
		}
		// The repository takes a start index and an end index, so the end is computed as start
		// plus count. A negative count means no end, and every row from the start is returned.
		if (numOrders < 0)
		    items = rv.executeQuery(query, startIndex, sds);
		else
		    items = rv.executeQuery(query, startIndex, (startIndex + numOrders), sds);
	    } else {
		// Without a sort directive the caller's indices go straight to the repository, and
		// pAscending has no effect.
		if (pNumOrders < 0)
		    items = rv.executeQuery(query, pStartIndex);
		else
		    items = rv.executeQuery(query, pStartIndex, (pStartIndex + pNumOrders));
	    }
	} catch (RepositoryException e) {
	    throw new CommerceException(e);
	}

	// A null result from the repository becomes an empty list, so callers never receive null.
	if (items == null) {
	    return new ArrayList<Object>(0);
	}

	int size = items.length;

	ArrayList orderIds = new ArrayList(size);

	// Reversing the fetched page turns the fixed-direction rows into the descending order asked
	// for. This must stay in step with the index remapping above, or pages come back shifted or
	// out of order.
	if (reverse_sort) {
	    for (int i = size - 1; i >= 0; i--) {
		orderIds.add(items[i].getRepositoryId());
	    }
	} else {
	    for (int i = 0; i < size; i++) {
		orderIds.add(items[i].getRepositoryId());
	    }
	}
	return orderIds;
    }

    /**
     * Get order IDs for orders associated with a costcenter, in a given state from a list of site ids.
     * 
     * @param pCostCenterId
     *            costcenter id.
     * @param pStartIndex
     *            start index.
     * @param pNumOrders
     *            number of orders.
     * @param pStates
     *            array of order states.
     * @param pOrderByProperty
     *            order by property.
     * @param pAscending
     *            order direction.
     * @param pSiteIds
     *            collection of site ids.
     * @return a <code>List</code>
     * @throws CommerceException
     *             if there is a CommerceException thrown.
     */
    public List getOrderIdsForCostCenter(String pCostCenterId, int pStartIndex, int pNumOrders, int[] pStates,
	    String pOrderByProperty, boolean pAscending, Collection<String> pSiteIds) throws CommerceException {
	// Ids that are only whitespace are rejected along with null and empty ones, before any
	// repository access.
	if ((pCostCenterId == null) || (pCostCenterId.trim().length() == 0)) {
	    throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidCostCenterIdParameter",
		    MY_RESOURCE_NAME, sResourceBundle));
	}

	RepositoryItem[] items;
	boolean reverse_sort = false;
	try {
	    RepositoryView rv = getOrderTools().getOrderRepository().getView("order");
	    Query query = getOrderQueryForCostCenter(pCostCenterId, pStates, pSiteIds, rv);
	    SortDirectives sds = null;

	    /*
	     * If sorting property is given, then use it, otherwise use default order by property, if it handle reverse
	     * sorting properly. If no ordered by property is available then return the data in the default order
	     * reguardless of the pAscending order value.
	     */
	    if (pOrderByProperty != null) {
		sds = new SortDirectives();
		sds.addDirective(new SortDirective(pOrderByProperty, 1));
		if (!pAscending)
		    reverse_sort = true;
	    } else {
		if (getOrderManager().getDefaultOrderByProperty() != null) {
		    sds = new SortDirectives();
		    sds.addDirective(new SortDirective(getOrderManager().getDefaultOrderByProperty(), 1));
		    if (!getOrderManager().getDefaultOrderByDirection())
			reverse_sort = true;
		}
	    }
	    if (sds != null) {
		int numOrders = pNumOrders;
		int startIndex = pStartIndex;
		// Descending windows are remapped here exactly as in getOrderIdsForProfile: the window is
		// counted from the end of the fixed-direction result, and the page is reversed after the
		// fetch.
		if (reverse_sort && ((pNumOrders >= 0) || (pStartIndex > 0))) {
		    int numberOfOrders = rv.executeCountQuery(query);
		    if (pStartIndex < numberOfOrders) {
			if (pNumOrders < 0) {
			    // If pStartIndex == 0 then we need all orders
			    startIndex = 0;
			    numOrders = (pStartIndex == 0) ? -1 : numberOfOrders - pStartIndex;
			} else {
			    startIndex = numberOfOrders - pStartIndex - pNumOrders;
			    if (startIndex < 0) {
				numOrders = pNumOrders + startIndex;
				startIndex = 0;
			    }
			}
		    }
		}
		if (numOrders < 0)
		    items = rv.executeQuery(query, startIndex, sds);
		else
		    items = rv.executeQuery(query, startIndex, (startIndex + numOrders), sds);
	    } else {
		if (pNumOrders < 0)
		    items = rv.executeQuery(query, pStartIndex);
		else
		    items = rv.executeQuery(query, pStartIndex, (pStartIndex + pNumOrders));
	    }
	} catch (RepositoryException e) {
	    throw new CommerceException(e);
	}

	if (items == null) {
	    return new ArrayList<Object>(0);
	}

	int size = items.length;

	ArrayList orderIds = new ArrayList(size);

	// The reversal matches the remapping above and gives the descending order.
	if (reverse_sort) {
	    for (int i = size - 1; i >= 0; i--) {
		orderIds.add(items[i].getRepositoryId());
	    }
	} else {
	    for (int i = 0; i < size; i++) {
		orderIds.add(items[i].getRepositoryId());
	    }
	}
	return orderIds;
    }

    /**
     * Returns order IDs representing orders in the given states in the quote order history of the given order and
     * falling within a region of sites. The ordered by criterion is based on conditions outlned in pOrderByProperty
     * and pAscending property.
     * 
     * @param pOrderId
     *            order id.
     * @param pStartIndex
     *            start index.
     * @param pNumOrders
     *            number of orders.
     * @param pStates
     *            order state array.
     * @param pOrderByProperty
     *            order by property.
     * @param pAscending
     *            order direction.
     * @param pSiteIds
     *            collection of site ids.
     * @return a <code>List</code>
     * @throws CommerceException
     *             if there is a CommerceException thrown.
     */
    public List getOrderIdsForQuoteOrderHistory(String pOrderId, int pStartIndex, int pNumOrders, int[] pStates,
	    String pOrderByProperty, boolean pAscending, Collection<String> pSiteIds) throws CommerceException {
	// The id is checked before the history query tries to load the referenced order.
	if ((pOrderId == null) || (pOrderId.trim().length() == 0)) {
	    throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderIdParameter", MY_RESOURCE_NAME,
		    sResourceBundle));
	}

	RepositoryItem[] items;
	boolean reverse_sort = false;
	try {
	    RepositoryView rv = getOrderTools().getOrderRepository().getView("order");
	    // Building this query may load the given order itself, to find its active quote order id
	    // and its request date.
	    Query query = getOrderQueryForQuoteOrderHistory(pOrderId, pStates, pSiteIds, rv);
	    SortDirectives sds = null;

	    /*
	     * If sorting property is given, then use it, otherwise use default order by property, if it handle reverse
	     * sorting properly. If no ordered by property is available then return the data in the default order
	     * reguardless of the pAscending order value.
	     */
	    if (pOrderByProperty != null) {
		sds = new SortDirectives();
		sds.addDirective(new SortDirective(pOrderByProperty, 1));
		if (!pAscending)
		    reverse_sort = true;
	    } else {
		if (getOrderManager().getDefaultOrderByProperty() != null) {
		    sds = new SortDirectives();
		    sds.addDirective(new SortDirective(getOrderManager().getDefaultOrderByProperty(), 1));
		    if (!getOrderManager().getDefaultOrderByDirection())
			reverse_sort = true;
		}
	    }
	    if (sds != null) {
		int numOrders = pNumOrders;
		int startIndex = pStartIndex;
		// Descending windows are remapped here exactly as in getOrderIdsForProfile, and the page
		// is reversed after the fetch.
		if (reverse_sort && ((pNumOrders >= 0) || (pStartIndex > 0))) {
		    int numberOfOrders = rv.executeCountQuery(query);
		    if (pStartIndex < numberOfOrders) {
			if (pNumOrders < 0) {
			    // If pStartIndex == 0 then we need all orders
			    startIndex = 0;
			    numOrders = (pStartIndex == 0) ? -1 : numberOfOrders - pStartIndex;
			} else {
			    startIndex = numberOfOrders - pStartIndex - pNumOrders;
			    if (startIndex < 0) {
				numOrders = pNumOrders + startIndex;
				startIndex = 0;
			    }
			}
		    }
		}
		if (numOrders < 0)
		    items = rv.executeQuery(query, startIndex, sds);
		else
		    items = rv.executeQuery(query, startIndex, (startIndex + numOrders), sds);
	    } else {
		if (pNumOrders < 0)
		    items = rv.executeQuery(query, pStartIndex);
		else
		    items = rv.executeQuery(query, pStartIndex, (pStartIndex + pNumOrders));
	    }
	} catch (RepositoryException e) {
	    throw new CommerceException(e);
	} catch (CommerceException ce) {
	    throw new CommerceException(ce);
	}

	if (items == null) {
	    return new ArrayList<Object>(0);
	}

	int size = items.length;
	ArrayList orderIds = new ArrayList(size);

	// The reversal matches the remapping above and gives the descending order.
	if (reverse_sort) {
	    for (int i = size - 1; i >= 0; i--) {
		orderIds.add(items[i].getRepositoryId());
	    }
	} else {
	    for (int i = 0; i < size; i++) {
		orderIds.add(items[i].getRepositoryId());
	    }
	}
	return orderIds;
    }

    /**
     * Returns an order query for a profile id and order states.
     * 
     */
    public Query getOrderQueryForProfile(String pProfileId, int[] pStates, RepositoryView pView)
	    throws RepositoryException {
	return getOrderQueryForProfile(pProfileId, pStates, null, pView);
    }

    /**
     * Gets an order query for a profile, order states and site ids using the order repository view
     * 
     */
    public Query getOrderQueryForProfile(String pProfileId, int[] pStates, Collection<String> pSiteIds,
	    RepositoryView pView) throws RepositoryException {
	QueryBuilder qb = pView.getQueryBuilder();
	QueryExpression property = qb.createPropertyQueryExpression(PropertyNameConstants.PROFILEID);
	QueryExpression value = qb.createConstantQueryExpression(pProfileId);
	Query query = qb.createComparisonQuery(property, value, QueryBuilder.EQUALS);

	// Each state number is turned into its state string and compared on its own. The comparisons
	// are ORed together and the result is ANDed with the profile match, giving profile AND (state
	// a OR state b). A null or empty pStates adds no clause.
	if ((pStates != null) && (pStates.length > 0)) {
	    Query stateQuery;

	    // Form a list of state queries and OR them together
	    Query[] q = new Query[pStates.length];
	    for (int i = 0; i < pStates.length; i++) {
		property = qb.createPropertyQueryExpression(PropertyNameConstants.STATE);
		value = qb.createConstantQueryExpression(StateDefinitions.ORDERSTATES.getStateString(pStates[i]));
		q[i] = qb.createComparisonQuery(property, value, QueryBuilder.EQUALS);
	    }
	    stateQuery = qb.createOrQuery(q);
	    // Combine the state query with the profile id query
	    Query[] andQuery = { query, stateQuery };
	    query = qb.createAndQuery(andQuery);
	}

	// The site clause keeps only orders whose site id is in pSiteIds. A null or empty collection
	// adds no restriction at all rather than matching nothing.
	if ((pSiteIds != null) && pSiteIds.size() > 0) {
	    String siteProperty = PropertyNameConstants.SITEID;
	    property = qb.createPropertyQueryExpression(siteProperty);
	    value = qb.createConstantQueryExpression(pSiteIds);
	    Query siteQuery = qb.createIncludesQuery(value, property);

	    Query[] andQuery = { query, siteQuery };
	    query = qb.createAndQuery(andQuery);
	}
	return query;
    }

    /**
     * Returns a query that gets orders using costcenterID and order states.
     * 
     */
    public Query getOrderQueryForCostCenter(String pCostCenterId, int[] pStates, Collection<String> pSiteIds,
	    RepositoryView pView) throws RepositoryException {
	QueryBuilder qb = pView.getQueryBuilder();
	// The cost center id is compared against the cost centers property with the same operator the
	// profile match uses.
	QueryExpression property = qb.createPropertyQueryExpression(PropertyNameConstants.COSTCENTERS);
	QueryExpression value = qb.createConstantQueryExpression(pCostCenterId);
	Query query = qb.createComparisonQuery(property, value, QueryBuilder.EQUALS);

	// State clauses are ORed together and then ANDed with the cost center match, as in
	// getOrderQueryForProfile.
	if ((pStates != null) && (pStates.length > 0)) {
	    Query stateQuery;

	    // Form a list of state queries and OR them together
	    Query[] q = new Query[pStates.length];

	    for (int i = 0; i < pStates.length; i++) {
		property = qb.createPropertyQueryExpression(PropertyNameConstants.STATE);
		value = qb.createConstantQueryExpression(StateDefinitions.ORDERSTATES.getStateString(pStates[i]));
		q[i] = qb.createComparisonQuery(property, value, QueryBuilder.EQUALS);
	    }

	    stateQuery = qb.createOrQuery(q);
	    // Combine the state query with the cost center query
	    Query[] andQuery = { query, stateQuery };
	    query = qb.createAndQuery(andQuery);
	}

	// A null or empty site collection adds no restriction.
	if ((pSiteIds != null) && pSiteIds.size() > 0) {
	    String siteProperty = PropertyNameConstants.SITEID;
	    property = qb.createPropertyQueryExpression(siteProperty);
	    value = qb.createConstantQueryExpression(pSiteIds);
	    Query siteQuery = qb.createIncludesQuery(value, property);

	    Query[] andQuery = { query, siteQuery };
	    query = qb.createAndQuery(andQuery);
	}
	return query;
    }

    /**
     * Returns a query on orders with the same active quote order id as the given order, requested before it and in
     * the given states.
     */
    public Query getOrderQueryForQuoteOrderHistory(String pOrderId, int[] pStates, Collection<String> pSiteIds,
	    RepositoryView pView) throws RepositoryException, CommerceException {
	// These defaults are kept when the order does not exist. The given id then serves as the
	// active quote order id, and the request date constant is null.
	String activeQuoteOrderId = pOrderId;
	Date currentOrderRequestDate = null;
	try {
	    Order order = null;
	    // Checking existence first means loadOrder is only called for an id the order manager
	    // knows.
	    if (getOrderManager().orderExists(pOrderId)) {
		order = getOrderManager().loadOrder(pOrderId);
		currentOrderRequestDate = (Date) order.getQuoteInfo().getPropertyValue(
			PropertyNameConstants.REQUESTDATE);
		// An order without an active quote order id is treated as the root of its own history, so
		// its own id is matched.
		if (order.getActiveQuoteOrderId() != null)
		    activeQuoteOrderId = order.getActiveQuoteOrderId();
	    }
	} catch (CommerceException ce) {
	    throw new CommerceException(ce);
	}

	QueryBuilder qb = pView.getQueryBuilder();
	QueryExpression property = qb.createPropertyQueryExpression(PropertyNameConstants.ACTIVEQUOTEORDERID);
	QueryExpression requestDate = qb.createPropertyQueryExpression(PropertyNameConstants.QUOTEINFO + "."
		+ PropertyNameConstants.REQUESTDATE);
	QueryExpression orderRequestDate = qb.createConstantQueryExpression(currentOrderRequestDate);
	QueryExpression value = qb.createConstantQueryExpression(activeQuoteOrderId);
	// The history is every order with the same active quote order id whose request date compares
	// against the given order's request date. State and site clauses are ANDed onto this
	// afterwards.
	Query query = qb.createComparisonQuery(property, value, QueryBuilder.EQUALS);
	Query requestDateQuery = qb.createComparisonQuery(requestDate, orderRequestDate, QueryBuilder.LESS_THAN);

	Query[] andQuery = { query, requestDateQuery };
	query = qb.createAndQuery(andQuery);

	if ((pStates != null) && (pStates.length > 0)) {
	    Query stateQuery;

	    // Form a list of state queries and OR them together
	    Query[] q = new Query[pStates.length];

	    for (int i = 0; i < pStates.length; i++) {
		property = qb.createPropertyQueryExpression(PropertyNameConstants.STATE);
		value = qb.createConstantQueryExpression(StateDefinitions.ORDERSTATES.getStateString(pStates[i]));
		q[i] = qb.createComparisonQuery(property, value, QueryBuilder.EQUALS);
	    }

	    stateQuery = qb.createOrQuery(q);
	    // Combine the state query with the quote order query
	    Query[] andStateQuery = { query, stateQuery };
	    query = qb.createAndQuery(andStateQuery);
	}

	// A null or empty site collection adds no restriction.
	if ((pSiteIds != null) && pSiteIds.size() > 0) {
	    String siteProperty = PropertyNameConstants.SITEID;
	    property = qb.createPropertyQueryExpression(siteProperty);
	    value = qb.createConstantQueryExpression(pSiteIds);
	    Query siteQuery = qb.createIncludesQuery(value, property);

	    Query[] andSiteQuery = { query, siteQuery };
	    query = qb.createAndQuery(andSiteQuery);
	}
	return query;
    }

    /**
     * Returns the order IDs for all orders with SUBMITTED_DATE between pFrom and pTo. If pTo is null only orders
     * greater or equal to pFrom are included.
     **/
    public List getOrderIdsWithinDateRange(Date pFrom, Date pTo) throws CommerceException {
	// pFrom is required, while pTo may be null to leave the range open-ended.
	if (pFrom == null) {
	    throw new InvalidParameterException();
	}

	Query query = getDateRangeQuery(pFrom, pTo);

	RepositoryItem[] items;
	try {
	    // There is no sort and no paging here, so every matching id is returned in the order the
	    // repository gives.
	    items = getOrderTools().getOrderRepository().getView("order").executeQuery(query);
	} catch (RepositoryException e) {
	    throw new CommerceException(e);
	}

	if (items == null) {
	    return new ArrayList<Object>(0);
	}

	ArrayList orderIds = new ArrayList(items.length);

	for (int i = 0; i < items.length; i++) {
	    orderIds.add(items[i].getRepositoryId());
	}

	return orderIds;
    }

    /**
     * Returns the order IDs for those orders with between pFrom and pTo that have the specified profileId. If pTo is
     * null then only dates greater or equal to pFrom are considered, if pFrom is greater than pTo an exception is
     * thrown.
     **/
    public List getOrderIdsForProfileWithinDateRange(String pProfileId, Date pFrom, Date pTo) throws CommerceException {
	if (pProfileId == null) {
	    throw new InvalidParameterException();
	}
	if (pFrom == null) {
	    throw new InvalidParameterException();
	}
	// pFrom equal to pTo is allowed. Only a pFrom after pTo is rejected.
	if ((pTo != null) && (pFrom.after(pTo))) {
	    throw new InvalidParameterException();
	}

	RepositoryItem[] items;
	Query query;
	Query[] q = new Query[2];
	QueryExpression expr1;
	QueryExpression expr2;

	try {
	    RepositoryView rv = getOrderTools().getOrderRepository().getView("order");
	    QueryBuilder qb = rv.getQueryBuilder();

	    // The date clause and the profile clause are ANDed, so both must hold.
	    q[0] = getDateRangeQuery(pFrom, pTo);

	    expr1 = qb.createPropertyQueryExpression(PropertyNameConstants.PROFILEID);

	    if (pProfileId == null) {
		q[1] = qb.createIsNullQuery(expr1);
	    } else {
		expr2 = qb.createConstantQueryExpression(pProfileId);
		q[1] = qb.createComparisonQuery(expr1, expr2, QueryBuilder.EQUALS);
	    }

	    query = qb.createAndQuery(q);
	    items = rv.executeQuery(query);
	} catch (RepositoryException e) {
	    throw new CommerceException(e);
	}

	if (items == null) {
	    return new ArrayList<Object>(0);
	}

	ArrayList orderIds = new ArrayList(items.length);

	for (int i = 0; i < items.length; i++) {
	    orderIds.add(items[i].getRepositoryId());
	}

	return orderIds;
    }

    /**
     * Get date range query.
     * 
     */
    protected Query getDateRangeQuery(Date pFrom, Date pTo) throws CommerceException {
	if (pFrom == null) {
	    throw new InvalidParameterException();
	}

	List list = new ArrayList(2);

	QueryBuilder qb;
	QueryExpression expr1;
	QueryExpression expr2;
	Query query;

	try {
	    qb = getOrderTools().getOrderRepository().getView("order").getQueryBuilder();
	    expr1 = qb.createPropertyQueryExpression(PropertyNameConstants.SUBMITTEDDATE);
	    expr2 = qb.createConstantQueryExpression(pFrom);
	    query = qb.createComparisonQuery(expr1, expr2, QueryBuilder.GREATER_THAN_OR_EQUALS);
	} catch (RepositoryException e) {
	    throw new CommerceException(e);
	}

	list.add(query);
	// The upper bound is added only when pTo is given. Otherwise the AND below has a single
	// clause.
	if (pTo != null) {
	    try {
		expr1 = qb.createPropertyQueryExpression(PropertyNameConstants.SUBMITTEDDATE);
		expr2 = qb.createConstantQueryExpression(pTo);
		query = qb.createComparisonQuery(expr1, expr2, QueryBuilder.LESS_THAN_OR_EQUALS);
	    } catch (RepositoryException e) {
		throw new CommerceException(e);
	    }
	    list.add(query);
	}

	try {
	    return qb.createAndQuery((Query[]) list.toArray(new Query[0]));
	} catch (RepositoryException e) {
	    throw new CommerceException(e);
	}
    }

    /**
     * Load the orders for the given ids.
     * 
     */
    protected List loadOrdersForIds(List pOrderIds) throws CommerceException {
	// Ids are loaded one at a time in list order, so the result has the same order and size as
	// pOrderIds. A null list fails at size().
	int size = pOrderIds.size();

	List orders = new ArrayList(size);

	for (int c = 0; c < size; c++) {
	    Order order = getOrderManager().loadOrder((String) pOrderIds.get(c));
	    orders.add(order);
	}

	return orders;
    }

    /**
     * Returns orders for the given profile of a given state. The ordered by criterion is supplied with the
     * pOrderByProperty and pAscending arguments.
     * 
     * @param pProfileId
     * @param pStartIndex
     * @param pNumOrders
     * @param pStates
     * @param pOrderByProperty
     * @param pAscending
     * @param pSiteIds
     * @param pOrganizationIds
     * @return a list of the orders
     * @throws CommerceException
     */
    public List getOrdersForProfileInState(String pProfileId, int pStartIndex, int pNumOrders, int[] pStates,
	    String pOrderByProperty, boolean pAscending, Collection<String> pSiteIds, Collection<String> pOrganizationIds)
	    throws CommerceException {
	// The organization ids are passed through to the query. A null entry among them also matches
	// orders that have no organization.
	return getOrderManager().loadOrders(
		getOrderIdsForProfile(pProfileId, pStartIndex, pNumOrders, pStates, pOrderByProperty, pAscending,
			pSiteIds, pOrganizationIds));
    }

    /**
     * Gets the order id for profile.
     * 
     */
    @SuppressWarnings("unchecked")
    public List<String> getOrderIdsForProfile(String pProfileId, int pStartIndex, int pNumOrders, int[] pStates,
	    String pOrderByProperty, boolean pAscending, Collection<String> pSiteIds, Collection<String> pOrganizationIds)
	    throws CommerceException {
	// Ids that are only whitespace are rejected along with null and empty ones, before any
	// repository access.
	if ((pProfileId == null) || (pProfileId.trim().length() == 0)) {
	    throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidProfileIdParameter", MY_RESOURCE_NAME,
		    sResourceBundle));
	}

	RepositoryItem[] items;
	boolean reverse_sort = false;
	try {
	    // This lookup uses the view named by getOrderItemDescriptorName(). The other lookups and
	    // counts in this class use the fixed "order" view.
	    RepositoryView rv = getOrderTools().getOrderRepository().getView(
		    getOrderTools().getOrderItemDescriptorName());
	    Query query = getOrderQueryForProfile(pProfileId, pStates, pSiteIds, pOrganizationIds, rv);
	    SortDirectives sds = null;

	    /*
	     * If sorting property is given, then use it, otherwise use default order by property, if it handle reverse
	     * sorting properly. If no ordered by property is available then return the data in the default order
	     * reguardless of the pAscending order value.
	     */
	    if (pOrderByProperty != null) {
		sds = new SortDirectives();
		sds.addDirective(new SortDirective(pOrderByProperty, 1));
		if (!pAscending)
		    reverse_sort = true;
	    } else {
		if (getOrderManager().getDefaultOrderByProperty() != null) {
		    sds = new SortDirectives();
		    sds.addDirective(new SortDirective(getOrderManager().getDefaultOrderByProperty(), 1));
		    if (!getOrderManager().getDefaultOrderByDirection())
			reverse_sort = true;
		}
	    }
	    if (sds != null) {
		int numOrders = pNumOrders;
		int startIndex = pStartIndex;
		// Descending windows are remapped here exactly as in the seven-argument
		// getOrderIdsForProfile, and the page is reversed after the fetch.
		if (reverse_sort && ((pNumOrders >= 0) || (pStartIndex > 0))) {
		    int numberOfOrders = rv.executeCountQuery(query);
		    if (pStartIndex < numberOfOrders) {
			if (pNumOrders < 0) {
			    // If pStartIndex == 0 then we need all orders
			    startIndex = 0;
			    numOrders = (pStartIndex == 0) ? -1 : numberOfOrders - pStartIndex;
			} else {
			    startIndex = numberOfOrders - pStartIndex - pNumOrders;
			    if (startIndex < 0) {
				numOrders = pNumOrders + startIndex;
				startIndex = 0;
			    }
			}
		    }
		}
		if (numOrders < 0)
		    items = rv.executeQuery(query, startIndex, sds);
		else
		    items = rv.executeQuery(query, startIndex, (startIndex + numOrders), sds);
	    } else {
		if (pNumOrders < 0)
		    items = rv.executeQuery(query, pStartIndex);
		else
		    items = rv.executeQuery(query, pStartIndex, (pStartIndex + pNumOrders));
	    }
	} catch (RepositoryException e) {
	    throw new CommerceException(e);
	}

	if (items == null) {
	    return new ArrayList<String>(0);
	}

	int size = items.length;

	List<String> orderIds = new ArrayList<String>(size);

	// The reversal matches the remapping above and gives the descending order.
	if (reverse_sort) {
	    for (int i = size - 1; i >= 0; i--) {
		orderIds.add(items[i].getRepositoryId());
	    }
	} else {
	    for (int i = 0; i < size; i++) {
		orderIds.add(items[i].getRepositoryId());
	    }
	}
	return orderIds;
    }

    /**
     * Gets an order query for a profile, order states, site ids and organization ids using the order repository view
     * 
     * @param pProfileId
     * @param pStates
     * @param pSiteIds
     * @param pOrganizationIds
     * @param pView
     * @return a Query
     * @throws RepositoryException
     */
    @SuppressWarnings("unchecked")
    public Query getOrderQueryForProfile(String pProfileId, int[] pStates, Collection<String> pSiteIds,
	    Collection<String> pOrganizationIds, RepositoryView pView) throws RepositoryException {
	QueryBuilder qb = pView.getQueryBuilder();
	QueryExpression property = qb.createPropertyQueryExpression(PropertyNameConstants.PROFILEID);
	QueryExpression value = qb.createConstantQueryExpression(pProfileId);
	Query query = qb.createComparisonQuery(property, value, QueryBuilder.EQUALS);

	if ((pStates != null) && (pStates.length > 0)) {
	    Query stateQuery;

	    // Form a list of state queries and OR them together
	    Query[] q = new Query[pStates.length];
	    for (int i = 0; i < pStates.length; i++) {
		property = qb.createPropertyQueryExpression(PropertyNameConstants.STATE);
		value = qb.createConstantQueryExpression(StateDefinitions.ORDERSTATES.getStateString(pStates[i]));
		q[i] = qb.createComparisonQuery(property, value, QueryBuilder.EQUALS);
	    }
	    stateQuery = qb.createOrQuery(q);
	    // Combine the state query with the profile id query
	    Query[] andQuery = { query, stateQuery };
	    query = qb.createAndQuery(andQuery);
	}

	if ((pSiteIds != null) && pSiteIds.size() > 0) {
	    String siteProperty = PropertyNameConstants.SITEID;
	    property = qb.createPropertyQueryExpression(siteProperty);
	    value = qb.createConstantQueryExpression(pSiteIds);
	    Query siteQuery = qb.createIncludesQuery(value, property);

	    Query[] andQuery = { query, siteQuery };
	    query = qb.createAndQuery(andQuery);
	}

	// A null or empty pOrganizationIds adds no organization clause.
	if ((pOrganizationIds != null) && pOrganizationIds.size() > 0) {
	    String organizationProperty = PropertyNameConstants.ORGANIZATIONID;
	    property = qb.createPropertyQueryExpression(organizationProperty);
	    Query organizationNullQuery = qb.createIsNullQuery(property);
	    // A null entry means orders without an organization are matched as well
	    boolean hasNullValue = pOrganizationIds.contains(null);
	    // Null entries are dropped from the value list and are expressed instead by the is-null
	    // clause that is ORed in below.
	    if (hasNullValue) {
		Collection<String> nonNullOrgIds = new ArrayList();
		for (String organization : pOrganizationIds) {
		    if (null != organization) {
			nonNullOrgIds.add(organization);
		    }
		}
		// Only the local reference is replaced, and the caller's collection is left as it was
		// passed.
		pOrganizationIds = nonNullOrgIds;
	    }
	    value = qb.createConstantQueryExpression(pOrganizationIds);
	    Query organizationQuery = qb.createIncludesQuery(value, property);
	    // If the collection held only null, the includes list is empty here, and the is-null
	    // clause is the only part that carries a value.
	    if (hasNullValue) {
		Query[] orQuery = { organizationQuery, organizationNullQuery };
		Query organiaztionIncludeNullQuery = qb.createOrQuery(orQuery);
		Query[] andQuery = { query, organiaztionIncludeNullQuery };
		query = qb.createAndQuery(andQuery);
	    } else {
		Query[] andQuery = { query, organizationQuery };
		query = qb.createAndQuery(andQuery);
	    }
	}

	return query;
    }

}

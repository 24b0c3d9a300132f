package atg.commerce.approval;

import atg.nucleus.naming.ComponentName;
import atg.nucleus.naming.ParameterName;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.SortDirective;
import atg.repository.SortDirectives;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;
import atg.servlet.RequestLocale;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;

public class ApprovedDroplet extends DynamoServlet {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/approval/ApprovedDroplet.java#2 $$Change: 890057 $";
  public static String RESOURCE_BUNDLE="atg.commerce.approval.UserMessages";
  
  /**
	 * This parameter identifies the locale for formatting messages
	 *
	 **/
  static final ParameterName LOCALE_PARAM =
    ParameterName.getParameterName("locale");			

  //-------------------------------------
  // Input parameters
  //-------------------------------------

  /**
   * The requesting approver's id
   */
  public static final ParameterName APPROVERID = ParameterName.getParameterName("approverId");

  /**
   * The starting index into the result set
   */
  public static final ParameterName STARTINDEX = ParameterName.getParameterName("startIndex");

  /**
   * The number of orders to return
   */
  public static final ParameterName NUMORDERS = ParameterName.getParameterName("numOrders");

  //-------------------------------------
  // Open parameters
  //-------------------------------------
  /**
   * The array of orders found.
   */
  static final String RESULT = "result";

  /**
   * The number of orders found.
   */
  static final String COUNT = "count";

  /**
   * The next index to grab
   */
  static final String NEXTINDEX = "nextIndex";

  /**
   * The previous index
   */
  static final String PREVIOUSINDEX = "previousIndex";

  /**
   * Rendered if an error occurred
   */
  static final String ERROR = "error";

  /**
   * The message to display if an error occurred
   */
  static final String ERRORMESSAGE = "errorMsg";

  /**
   * Rendered if no orders are found.
   */
  static final String EMPTY = "empty";

  /**
   * Rendered if orders were found
   */
  static final String OUTPUT = "output";

  /**
   * The total number of orders satisfying the query
   */
  static final String TOTAL_COUNT = "totalCount";

  /**
   * The range openparams
   */
  static final String STARTRANGE = "startRange";
  static final String ENDRANGE = "endRange";

  //-------------------------------------
  // Messages
  //-------------------------------------
  /** Message. General error	 */
  protected static final String MSG_GENERAL_ERROR = "GeneralError";
  /** Message. Incorrect permissions	 */
  protected static final String MSG_NO_PERMISSION_FOR_ORDERS = "NoPermissionForOrders";

  //-------------------------------------
  // Properties
  //-------------------------------------
  //-------------------------------------
  // property: DefaultNumOrders
  protected static int DEFAULT_NUM_ORDERS = 10;
  private int mDefaultNumOrders = DEFAULT_NUM_ORDERS;

  /**
   * Default number of orders to return
   */
  public void setDefaultNumOrders(int pDefaultNumOrders) {
    mDefaultNumOrders = pDefaultNumOrders;
  }

  /**
   * Default number of orders to return
   */
  public int getDefaultNumOrders() {
    return mDefaultNumOrders;
  }

  //-------------------------------------
  // property: OrderRepository
  private Repository mOrderRepository;

  /**
   * Order repository queried for approved orders
   */
  public Repository getOrderRepository() {
    return mOrderRepository;
  }

  /**
   * Order repository queried for approved orders
   */
  public void setOrderRepository(Repository pOrderRepository) {
    mOrderRepository = pOrderRepository;
  }

  //-------------------------------------
  // property: OrderRepositoryItemName
  private String mOrderRepositoryItemName = "order";

  /**
   * Item descriptor name of orders in the order repository
   */
  public String getOrderRepositoryItemName() {
    return mOrderRepositoryItemName;
  }

  /**
   * Item descriptor name of orders in the order repository
   */
  public void setOrderRepositoryItemName(String pOrderRepositoryItemName) {
    mOrderRepositoryItemName = pOrderRepositoryItemName;
  }


  //-------------------------------------
  // property: ApproverIdsPropertyName
  private String mApproverIdsPropertyName = "approverIds";

  /**
   * Name of the order property holding the approver ids
   */
  public String getApproverIdsPropertyName() {
    return mApproverIdsPropertyName;
  }

  /**
   * Name of the order property holding the approver ids
   */
  public void setApproverIdsPropertyName(String pApproverIdsPropertyName) {
    mApproverIdsPropertyName = pApproverIdsPropertyName;
  }


  //-------------------------------------
  // property: profilePath
  protected ComponentName mProfilePath;

  /**
   * Path where this servlet finds the current user's profile
   */
  public void setProfilePath(String pProfilePath) {
    if (pProfilePath != null)
      mProfilePath = ComponentName.getComponentName(pProfilePath);
    else
      mProfilePath = null;
  }

  /**
   * Path where this servlet finds the current user's profile
   */
  public String getProfilePath() {
    if (mProfilePath != null)
      return mProfilePath.getName();
    else
      return null;
  }

  //-------------------------------------
  // property: EnableSecurity
  private boolean mEnableSecurity = false;

  /**
   * Boolean to enable or disable security features, i.e. permission to only
   * allow the current user to query for orders approved by themselves.
   */
  public boolean isEnableSecurity() {
    return mEnableSecurity;
  }

  public void setEnableSecurity(boolean pEnableSecurity) {
    mEnableSecurity = pEnableSecurity;
  }

  //-------------------------------------
  // property: OrderByProperty
  private String mOrderByProperty = "submittedDate";

  /**
   * Name of property to use for ordering.
   */
  public String getOrderByProperty() {
    return mOrderByProperty;
  }

  public void setOrderByProperty(String pOrderByProperty) {
    mOrderByProperty = pOrderByProperty;
  }

  //-------------------------------------
  // property: SortAscending
  private boolean mSortAscending = true;

  /**
   * Indicates whether or not to sort orders in ascending or descending order.
   * Defaults to ascending order.
   */
  public boolean getSortAscending() {
    return mSortAscending;
  }

  public void setSortAscending(boolean pSortAscending) {
    mSortAscending = pSortAscending;
  }

  //-------------------------------------
  // property: QueryTotal
  private boolean mQueryTotal = true;
  Locale mDefaultLocale;

  /**
   * If set to true, determine the number of orders that match the query and
   * return it as 'totalCount'. The QueryTotal property defaults to value true.
   */
  public boolean isQueryTotal() {
    return mQueryTotal;
  }

  public void setQueryTotal(boolean pQueryTotal) {
    mQueryTotal = pQueryTotal;
  }

  //-------------------------------------
  // Servlet methods
  //-------------------------------------

  /**
   * Look for orders approved by the given approver id
   */
  public void service(DynamoHttpServletRequest pRequest,
                      DynamoHttpServletResponse pResponse)
                     throws ServletException, IOException {

    String approverId = pRequest.getParameter(APPROVERID);
    if (isEnableSecurity() && !getCurrentProfileId(pRequest).equals(approverId)) {
      String errMsg = ApprovalUserMessages.format(MSG_NO_PERMISSION_FOR_ORDERS, getUserLocale(pRequest, pResponse));
      pRequest.setParameter(ERRORMESSAGE, errMsg);
      pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
      return;
    }

    String startIndex = pRequest.getParameter(STARTINDEX);
    String numOrders = pRequest.getParameter(NUMORDERS);

    int startIndexInt;
    int numOrdersRequested;
    try {
      if (startIndex == null || startIndex.equals(""))
        startIndexInt = 0;
      else
        startIndexInt = Integer.parseInt(startIndex);

      if (numOrders == null || numOrders.equals(""))
        numOrdersRequested = getDefaultNumOrders();
      else
        numOrdersRequested = Integer.parseInt(numOrders);
    }
    catch (NumberFormatException e) {
      if (isLoggingError())
        logError(e);
      String errMsg = ApprovalUserMessages.format(MSG_GENERAL_ERROR, getUserLocale(pRequest, pResponse));
      pRequest.setParameter(ERRORMESSAGE, errMsg);
      pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
      return;
    }

    // always ask for one more than we want so we know when
    // to display the 'next' button. Next & previous are calculated
    // from the numOrdersRequested.
    int numOrdersInt = numOrdersRequested + 1;

    RepositoryItem orders[] = null;
    int totalCount = 0;
    try {
      orders = getApprovedOrders(approverId, startIndexInt, numOrdersInt, pRequest, pResponse);
      if (isQueryTotal())
        totalCount = getApprovedOrderCount(approverId);
    }
    catch (RepositoryException e) {
      if (isLoggingError())
        logError(e);
      String errMsg = ApprovalUserMessages.format(MSG_GENERAL_ERROR, getUserLocale(pRequest, pResponse));
      pRequest.setParameter(ERRORMESSAGE, errMsg);
      pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
      return;
    }
    catch (ServletException e) {
      if (isLoggingError())
        logError(e);
      String errMsg = ApprovalUserMessages.format(MSG_GENERAL_ERROR, getUserLocale(pRequest, pResponse));
      pRequest.setParameter(ERRORMESSAGE, errMsg);
      pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
      return;
    }
    catch (IOException e) {
      if (isLoggingError())
        logError(e);
      String errMsg = ApprovalUserMessages.format(MSG_GENERAL_ERROR, getUserLocale(pRequest, pResponse));
      pRequest.setParameter(ERRORMESSAGE, errMsg);
      pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
      return;
    }

    boolean gotAllOrdersRequested = false;
    if (orders == null || orders.length <= 0) {
      pRequest.serviceLocalParameter(EMPTY, pRequest, pResponse);
      return;
    }
    int startRange = startIndexInt + numOrdersRequested;
    if (orders.length > numOrdersRequested) {
      gotAllOrdersRequested = true;
      pRequest.setParameter(NEXTINDEX, new Integer(startRange));
      pRequest.setParameter(ENDRANGE, new Integer(startRange));
    }
    else {
      pRequest.setParameter(ENDRANGE, new Integer(startIndexInt + orders.length));
    }

    pRequest.setParameter(STARTRANGE, new Integer(startIndexInt + 1));

    int endLastRange = startIndexInt - numOrdersRequested;
    if (endLastRange > -1) {
      pRequest.setParameter(PREVIOUSINDEX, new Integer(endLastRange));
    }

    // copy the exact number of orders requested into the result
    if (gotAllOrdersRequested) {
      pRequest.setParameter(COUNT, new Integer(numOrdersRequested));
      RepositoryItem norders[] = new RepositoryItem[numOrdersRequested];
      System.arraycopy(orders, 0, norders, 0, numOrdersRequested);
      pRequest.setParameter(RESULT, norders);
    }
    else {
      pRequest.setParameter(COUNT, new Integer(orders.length));
      pRequest.setParameter(RESULT, orders);
    }
    if (isQueryTotal())
      pRequest.setParameter(TOTAL_COUNT, new Integer(totalCount));
    pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
  }

  /**
   * Get the list of orders for an approverId id
   */
  protected RepositoryItem[] getApprovedOrders(String pApproverId,
                                               int pStartIndex,
                                               int pNumOrders,
                                               DynamoHttpServletRequest pRequest,
                                               DynamoHttpServletResponse pResponse)
                                               throws RepositoryException,
                                                      ServletException,
                                                      IOException {

    RepositoryView rv = getOrderRepository().getView(getOrderRepositoryItemName());
    QueryBuilder qb = rv.getQueryBuilder();
    QueryExpression approverIdsExpr = qb.createPropertyQueryExpression(getApproverIdsPropertyName());
    QueryExpression approverIdExpr = qb.createConstantQueryExpression(pApproverId);
    Query approverQuery = qb.createIncludesQuery(approverIdsExpr, approverIdExpr);

    String orderByProperty = getOrderByProperty();
    SortDirectives sds = null;
    RepositoryItem orders[] = null;

    if (orderByProperty != null) {
      sds = new SortDirectives();
      sds.addDirective(new SortDirective(orderByProperty,
          (getSortAscending() ? SortDirective.DIR_ASCENDING : SortDirective.DIR_DESCENDING)));
    }

    if (sds != null) {
      if (pNumOrders < 0)
        orders = rv.executeQuery(approverQuery, pStartIndex, sds);
      else
        orders = rv.executeQuery(approverQuery, pStartIndex, pStartIndex + pNumOrders, sds);
    }
    else {
      if (pNumOrders < 0)
        orders = rv.executeQuery(approverQuery, pStartIndex);
      else
        orders = rv.executeQuery(approverQuery, pStartIndex, pStartIndex + pNumOrders);
    }

    return orders;

  }

  /**
   * Get the number of orders approved for the given approver id
   */
  protected int getApprovedOrderCount(String pApproverId)
                                     throws RepositoryException,
                                            ServletException,
                                            IOException {

    RepositoryView rv = getOrderRepository().getView(getOrderRepositoryItemName());
    QueryBuilder qb = rv.getQueryBuilder();
    QueryExpression approverIdsExpr = qb.createPropertyQueryExpression(getApproverIdsPropertyName());
    QueryExpression approverIdExpr = qb.createConstantQueryExpression(pApproverId);
    Query approverQuery = qb.createIncludesQuery(approverIdsExpr, approverIdExpr);

    return rv.executeCountQuery(approverQuery);

  }

  //-------------------------------------
  /**
   * Get current profile id
   *
   * @return The CurrentProfileId value, or "-1" if no profile is found
   */
  protected String getCurrentProfileId(DynamoHttpServletRequest pRequest) {
    RepositoryItem profile = (RepositoryItem)pRequest.resolveName(mProfilePath);
    if (profile != null)
      return profile.getRepositoryId();
    return "-1";
  }



  /**
   * Set the default locale used for messages.
   *
   * @param pDefaultLocale The new defaultLocale value
   */
  public void setDefaultLocale(Locale pDefaultLocale) {
    mDefaultLocale = pDefaultLocale;
  }

  /**
   * Retrieve the default locale used for messages, falling back to the
   * JVM default locale.
   *
   * @return The DefaultLocale value
   */
  public Locale getDefaultLocale() {
    if (mDefaultLocale != null)
      return mDefaultLocale;
    return Locale.getDefault();
  }

  //-------------------------------------
  // property: UseRequestLocale
  boolean mUseRequestLocale = true;

  /**
   * set the UseRequestLocale property.
   * If set to true and no locale parameter is given, this component will use
   * the locale from the request to look up resource messages.
   * The default is true.
   *
   * @param pUseRequestLocale The new userRequestLocale value
   *
   */
  public void setUseRequestLocale(boolean pUseRequestLocale) {
    mUseRequestLocale = pUseRequestLocale;
  }

  public boolean isUseRequestLocale() {
    return mUseRequestLocale;
  }

  public Locale getUserLocale(DynamoHttpServletRequest pRequest,
                                          DynamoHttpServletResponse pResponse)
            throws ServletException, IOException {

    Object obj = pRequest.getObjectParameter(LOCALE_PARAM);
    if (obj instanceof Locale)
      return (Locale)obj;
    else if (obj instanceof String)
      return RequestLocale.getCachedLocale((String)obj);
    // should we use the request locale or the default locale
    if (isUseRequestLocale()) {
      // get the user locale
      RequestLocale requestLocale = pRequest.getRequestLocale();
      if (requestLocale != null)
        return requestLocale.getLocale();
    }
    return getDefaultLocale();
  }

}

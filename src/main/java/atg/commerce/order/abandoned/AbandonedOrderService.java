package atg.commerce.order.abandoned;

import atg.adapter.gsa.GSAId;
import atg.adapter.gsa.GSAItemDescriptor;
import atg.adapter.gsa.LoadingStrategyContext;
import atg.beans.DynamicPropertyDescriptor;
import atg.commerce.CommerceException;
import atg.commerce.messaging.MessageSender;
import atg.commerce.order.processor.ProcSavePriceInfoObjects;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.core.util.StringUtils;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.repository.ItemDescriptorImpl;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.QueryOptions;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.RepositoryView;
import atg.repository.SortDirective;
import atg.repository.SortDirectives;
import atg.service.dynamo.LangLicense;
import atg.service.scheduler.ScheduledJob;
import atg.service.scheduler.Scheduler;
import atg.service.scheduler.SingletonSchedulableService;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;
import javax.servlet.Servlet;
import javax.transaction.TransactionManager;

/**
 * This class will process the
 * possibly abandoned and/or lost orders according to the logic defined in the 
 * {@link atg.commerce.order.abandoned.AbandonedOrderTools AbandonedOrderTools}
 * component.
 * 
 * <p>This service uses a MessageSender to deliver JMS messages.  Those messages 
 * are sent for subsequent processing if abandoned order-related state 
 * change occurs to an order.
 *
 */
public class AbandonedOrderService extends
		SingletonSchedulableService {
         //-------------------------------------
         /** Class version string */
         public static String CLASS_VERSION ="$Id: //product/DCS/version/11.1/Java/atg/commerce/order/abandoned/AbandonedOrderService.java#2 $$Change: 890057 $";

  //-------------------------------------
  //  Class variables
  //-------------------------------------
  static final String MY_RESOURCE_NAME = 
    "atg.commerce.order.abandoned.AbandonedOrderResources";

  /**
   * Loaded once when the class loads, using the licensed default locale. Every logged message in
   * this class takes its text from this bundle.
   */
  protected static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(
      MY_RESOURCE_NAME, LangLicense.getLicensedDefault());


  //-------------------------------------
  // Accessors
  //-------------------------------------

  /**
   * This is the component that contains the logic used by this component 
   * such as what queries to use as well as all the other
   * conifguration properties that are needed to determine when an order
   * has been abandoned or is lost.
   *
   * @param pAbandonedOrderTools the abandoned order tools component
   */
  public void setAbandonedOrderTools(AbandonedOrderTools pAbandonedOrderTools) {
    mAbandonedOrderTools = pAbandonedOrderTools;
  }

  /**
   * This is the component that contains the logic used by this component 
   * such as what queries to use as well as all the other
   * conifguration properties that are needed to determine when an order
   * has been abandoned or is lost.
   *
   * @return the abandoned order tools component
   */
  public AbandonedOrderTools getAbandonedOrderTools() {
    return mAbandonedOrderTools;
  }
  AbandonedOrderTools mAbandonedOrderTools;


  /**
   * This is the number of days an order must not have
   * been updated for it to be considered abandoned.
   *
   * @param pIdleDaysUntilAbandoned the number of days idle until an order is considered abandoned
   */
  public void setIdleDaysUntilAbandoned(int pIdleDaysUntilAbandoned) {
    mIdleDaysUntilAbandoned = pIdleDaysUntilAbandoned;
  }

  /**
   * This is the number of days an order must not have
   * been updated for it to be considered abandoned.
   *
   * @return the number of days idle until an order is considered abandoned
   */
  public int getIdleDaysUntilAbandoned() {
    return mIdleDaysUntilAbandoned;
  }
  int mIdleDaysUntilAbandoned;


  /**
   * This is the number of days an order must not have
   * been updated for it to be considered lost.
   * An abandoned order becomes lost if it stays abandoned 
   * for get 'idleDaysUntilLost' days.
   *
   * If this number is not greater than idleDaysUntilAbandoned, then
   * an order can be lost without first becoming abandoned.
   *
   * @param pIdleDaysUntilLost the number of days idle until an abandoned order is lost
   */
  public void setIdleDaysUntilLost(int pIdleDaysUntilLost) {
    mIdleDaysUntilLost = pIdleDaysUntilLost;
  }

  /**
   * This is the number of days an abandoned order must not have
   * been updated for it to be considered lost.
   *
   * @return the number of days idle until an abandoned order is lost
   */
  public int getIdleDaysUntilLost() {
    return mIdleDaysUntilLost;
  }

  int mIdleDaysUntilLost;

  /**
   * This property indicates how many lost orders to be processed in a single 
   * transaction.  When total lost order size is larger 
   * than this number, multiple transaction will take place.
   */
  private int mMaxLostOrdersPerTransaction = 1000;

  /**
   * Also caps how many orders findLostOrders returns, besides setting the commit chunk size in
   * processLostOrders.
   */
  public int getMaxLostOrdersPerTransaction() {
	return mMaxLostOrdersPerTransaction;
  }

  public void setMaxLostOrdersPerTransaction(int pMaxLostOrdersPerTransaction) {
	this.mMaxLostOrdersPerTransaction = pMaxLostOrdersPerTransaction;
  }

  /**
   * This property indicates how many abandoned orders to be processed in a
   * single transaction. When total abandoned order
   * size is larger than this number, multiple transaction will take place.
   */
  private int mMaxAbandonedOrdersPerTransaction = 1000;

  /**
   * Also caps how many orders findAbandonedOrders returns, besides setting the commit chunk size
   * in processAbandonedOrders.
   */
  public int getMaxAbandonedOrdersPerTransaction() {
    return mMaxAbandonedOrdersPerTransaction;
  }

  public void setMaxAbandonedOrdersPerTransaction(int pMaxAbandonedOrdersPerTransaction) {
  	this.mMaxAbandonedOrdersPerTransaction = pMaxAbandonedOrdersPerTransaction;
  }

  /**
   * This is the minimum amount an order must contain for it to be 
   * considered abandoned or lost.  If this amount is 0.0 the 
   * minimum amount check is skipped.
   *
   * @param pMinimumAmount the minimum amount an order must contain to be considered lost or abandoned
   */
  public void setMinimumAmount(double pMinimumAmount) {
    mMinimumAmount = pMinimumAmount;
    // Clears the cached query so the next getMinimumAmountQuery rebuilds it with the new amount.
    mMinimumAmountQuery = null;
  }

  /**
   * This is the minimum amount an order must contain for it to be 
   * considered abandoned or lost.  
   *
   * @return the minimum amount an order must contain to be considered lost or abandoned
   */
  public double getMinimumAmount() {
    return mMinimumAmount;
  }
  double mMinimumAmount;


  ///////////////////////////////////////////////////////////////////////
  // property: DateQueryPropertyName
  String mDateQueryPropertyName;
  /**
   * This is the name of the property in the order reposotory that contains 
   * the value to use for the order age calculation.  <PRE>
   * The order age must be determined from the entire order
   *    so only one property is allowed unlike the 'minimumAmount' case.</PRE>
   *
   * @param pDateQueryPropertyName the property name that contains the date
   */
  public void setDateQueryPropertyName(String pDateQueryPropertyName) {
    mDateQueryPropertyName = pDateQueryPropertyName;
    // Both abandonmentInfo queries contain the is-null clause, which depends on this property
    // name, so they are cleared to be rebuilt.
    mAbandonmentInfoQueryForAbandonedOrders = null;
    mAbandonmentInfoQueryForLostOrders = null;
  }

  /**
   * This is the name of the property in the order reposotory that contains 
   * the value to use for the order age calculation.
   *
   * @return the property name that contains the date
   */
  public String getDateQueryPropertyName() {
    return mDateQueryPropertyName;
  }


  ///////////////////////////////////////////////////////////////////////
  // property: OrderStatePropertyName
  String mOrderStatePropertyName;
  /**
   * This is the name of the property in the order repository that contains 
   * the order state.  
   *
   * @param pOrderStatePropertyName the property name that contains the order state
   */
  public void setOrderStatePropertyName(String pOrderStatePropertyName) {
    mOrderStatePropertyName = pOrderStatePropertyName;
    // The cached states query compares against this property, so it is cleared to be rebuilt.
    mOrderStatesQuery = null;
  }

  /**
   * This is the name of the property in the order repository that contains 
   * the order state.  
   *
   * @return the property name that contains the order state
   */
  public String getOrderStatePropertyName() {
    return mOrderStatePropertyName;
  } 


  ///////////////////////////////////////////////////////////////////////
  // property: PriceInfoPropertyName
  String mPriceInfoPropertyName;
  /**
   * The name of the price info subobject (TOrderPriceInfo item)
   * property of the 'order' object
   *
   * @param pPriceInfoPropertyName the property name
   */
  public void setPriceInfoPropertyName(String pPriceInfoPropertyName) {
    mPriceInfoPropertyName = pPriceInfoPropertyName;
  }

  /**
   * The name of the price info subobject (TOrderPriceInfo item)
   * property of the 'order' object
   *
   * @return the property name 
   */
  public String getPriceInfoPropertyName() {
    return mPriceInfoPropertyName;
  } 
  

  ///////////////////////////////////////////////////////////////////////
  // property: subtotalPropertyName
  String mSubtotalPropertyName;
  /**
   * The name of the subtotal property of the price info subobject which 
   * is a TOrderPriceInfo item.
   *
   * @param pSubtotalPropertyName the subtotal property name
   */
  public void setSubtotalPropertyName(String pSubtotalPropertyName) {
    mSubtotalPropertyName = pSubtotalPropertyName;
  }

  /**
   * The name of the subtotal property of the price info subobject which 
   * is a TOrderPriceInfo item.
   *
   * @return the subtotal property name 
   */
  public String getSubtotalPropertyName() {
    return mSubtotalPropertyName;
  }

  /**
   * This is the query that will be used to match the 
   * abandonedDate in the order to determine if it fits 
   * that criteria.  
   *
   * @param pDateQueryForAbandonedOrders the date query 
   */
  public void setDateQueryForAbandonedOrders(Query pDateQueryForAbandonedOrders) {
    mDateQueryForAbandonedOrders = pDateQueryForAbandonedOrders;
  }

  /**
   * This is the query that will be used to match the 
   * abandonedDate in the order to determine if it fits 
   * that criteria.  
   *
   * @return the date query 
   */
  public Query getDateQueryForAbandonedOrders() throws RepositoryException {
    // Rebuilt on every call because the threshold comes from the current clock. A query set
    // through the setter is overwritten on the next get.
    Query dateQuery = generateDateQuery(getIdleDaysUntilAbandoned());
    setDateQueryForAbandonedOrders(dateQuery);
    return mDateQueryForAbandonedOrders;
  }
  Query mDateQueryForAbandonedOrders;


  /**
   * This is the query that will be used to match the 
   * lostDate in the order to determine if it fits 
   * that criteria.  
   *
   * @param pDateQueryForLostOrders the date query 
   */
  public void setDateQueryForLostOrders(Query pDateQueryForLostOrders) {
    mDateQueryForLostOrders = pDateQueryForLostOrders;
  }

  /**
   * This is the query that will be used to match the 
   * lostDate in the order to determine if it fits 
   * that criteria.  
   *
   * @return the date query 
   */
  public Query getDateQueryForLostOrders() throws RepositoryException {
    // Regenerated on every call from the current time and idleDaysUntilLost, replacing any value
    // set through the setter.
    Query dateQuery = generateDateQuery(getIdleDaysUntilLost());
    setDateQueryForLostOrders(dateQuery);
    return mDateQueryForLostOrders;
  }
  Query mDateQueryForLostOrders;


  /**
   * This is the query that will be executed on an order to 
   * determine if the order's state is such that it is even 
   * able to be considered a lost order, regardles of if it 
   * is abandoned, previously abandoned, or neither.  
   *
   * @param pOrderStatesQuery the order state query used to match the TOrder state
   */
  public void setOrderStatesQuery(Query pOrderStatesQuery) {
    mOrderStatesQuery = pOrderStatesQuery;
  }

  /**
   * This is the query that will be executed on an order to 
   * determine if the order's state is such that it is even 
   * able to be considered a lost order, regardles of if it 
   * is abandoned, previously abandoned, or neither.  
   *
   * @return the order state query  used to match the TOrder state
   */
  public Query getOrderStatesQuery() throws RepositoryException {
    // Built once and cached until setOrderStatePropertyName clears it. A null result, meaning no
    // configured states, is rebuilt on every call.
    if (mOrderStatesQuery == null) {
      setOrderStatesQuery(generateOrderStatesQuery());
    }
    return mOrderStatesQuery;
  }
  Query mOrderStatesQuery;




  ///////////////////////////////////////////////////////////////////////
  // property: AbandonmentInfoQueryForAbandonedOrders                     

  /**
   * This is a query that might get executed on an order
   * to determine if the order has an associated 
   * abandonmentInfo in a state that allows it to be modified to 
   * indicate the order has been abandoned.
   *
   * @param pAbandonmentInfoQueryForAbandonedOrders the query that might get executed 
   * to find an order that contains the AbandonmentInfo item
   */
  public void setAbandonmentInfoQueryForAbandonedOrders(Query pAbandonmentInfoQueryForAbandonedOrders) {
    mAbandonmentInfoQueryForAbandonedOrders = pAbandonmentInfoQueryForAbandonedOrders;
  }

  /**
   * This is a query that might get executed on an order
   * to determine if the order has an associated 
   * abandonmentInfo in a state that allows it to be modified to 
   * indicate the order has been abandoned.
   *
   * @return the query that might get executed to find an order that 
   *  contains the AbandonmentInfo item
   */
  public Query getAbandonmentInfoQueryForAbandonedOrders() throws RepositoryException  {
    // Built once and cached until setDateQueryPropertyName clears it.
    if (mAbandonmentInfoQueryForAbandonedOrders == null) {
      setAbandonmentInfoQueryForAbandonedOrders(generateAbandonmentInfoQueryForAbandonedOrders());
    }
    return mAbandonmentInfoQueryForAbandonedOrders;
  }
  Query mAbandonmentInfoQueryForAbandonedOrders;


  ///////////////////////////////////////////////////////////////////////
  // property: AbandonmentInfoQueryForLostOrders                     
  /**
   * This is a query that might get executed on an order
   * to determine if the order has an associated 
   * abandonmentInfo in a state that allows it to be modified to 
   * indicate the order has been lost.
   *
   * @param pAbandonmentInfoQueryForLostOrders the query that might get executed 
   * to find an order that contains the AbandonmentInfo item
   */
  public void setAbandonmentInfoQueryForLostOrders(Query pAbandonmentInfoQueryForLostOrders) {
    mAbandonmentInfoQueryForLostOrders = pAbandonmentInfoQueryForLostOrders;
  }

  /**
   * This is a query that might get executed on an order
   * to determine if the order has an associated 
   * abandonmentInfo in a state that allows it to be modified to 
   * indicate the order has been lost.
   *
   * @return the query that might get executed to find an order that 
   *  contains the AbandonmentInfo item
   */
  public Query getAbandonmentInfoQueryForLostOrders() throws RepositoryException  {
    // Built once and cached until setDateQueryPropertyName clears it.
    if (mAbandonmentInfoQueryForLostOrders == null) {
      setAbandonmentInfoQueryForLostOrders(generateAbandonmentInfoQueryForLostOrders());
    }
    return mAbandonmentInfoQueryForLostOrders;
  }
  Query mAbandonmentInfoQueryForLostOrders;



  ///////////////////////////////////////////////////////////////////////
  // property: MinimumAmountQuery                     

  /**
   * This is the query that will be used to match 
   * the price amount and determine if it fits 
   * that criteria even if the minimumAmount property is set.
   * This query may be null if the minimumAmount is set to 0.0.
   *
   * @param pMinimumAmountQuery the query setter
   */
  public void setMinimumAmountQuery(Query pMinimumAmountQuery) {
    mMinimumAmountQuery = pMinimumAmountQuery;
  }

  /** 
   * This is the query that will be used to match 
   * the price amount and determine if it fits 
   * that criteria even if the minimumAmount property is set.
   * This query may be null if the minimumAmount is set to 0.0.
   *
   * @return the query that will be used to match 
   * the price amount and determine if it fits 
   * that criteria even if the minimumAmount property is set.
   * @see #setMinimumAmount
   */
  public Query getMinimumAmountQuery() throws RepositoryException {
    // When minimumAmount is 0.0 the generated query is null and nothing is cached, so this branch
    // runs again on every call. The price info processor check runs only when a real query is
    // built.
    if (mMinimumAmountQuery == null) {
      Query minimumAmountQuery = generateMinimumAmountQuery();
      setMinimumAmountQuery(minimumAmountQuery);

      if (minimumAmountQuery != null) {
        validateSavePriceInfoObjectsProcessor();
      }
    }
    return mMinimumAmountQuery;
  }
  Query mMinimumAmountQuery;

  /**
   * The processor that saves price info objects. When the minimum amount
   * query is used, it is checked to warn about abandonable or lost states
   * for which the order price info is not saved.
   */
  ProcSavePriceInfoObjects mSavePriceInfoObjectsProcessor;
  public ProcSavePriceInfoObjects getSavePriceInfoObjectsProcessor() {
    return mSavePriceInfoObjectsProcessor;
  }
  public void setSavePriceInfoObjectsProcessor(ProcSavePriceInfoObjects pSavePriceInfoObjectsProcessor) {
    mSavePriceInfoObjectsProcessor = pSavePriceInfoObjectsProcessor;
  }



  ///////////////////////////////////////////////////////////////////////
  //
  TransactionManager mTransactionManager;
  /**
   * This is a reference to the TransactionManager component that will be used to 
   * control the transaction boundaries around the modification of an order's 
   * associated abandonmentInfo item.
   *
   * @param pTransactionManager the transaction manager component
   */
  public void setTransactionManager(TransactionManager pTransactionManager) {
    mTransactionManager = pTransactionManager;
  }

  /**
   * A reference to the TransactionManager component that is used to 
   * control the transaction boundaries around the modification of an order's 
   * associated abandonmentInfo item.
   *
   * @return the transaction manager component
   */
  public TransactionManager getTransactionManager() {
    return mTransactionManager;
  }


  ///////////////////////////////////////////////////////////////////////
  // property: NumberOfBatchesPerTransaction
  /**
   * This property indicates how many batches of orders are fetched
   * by a single range query.
   */
  private int mNumberOfBatchesPerTransaction = 5;
  public void setNumberOfBatchesPerTransaction(int pNumberOfBatchesPerTransaction) {
    mNumberOfBatchesPerTransaction = pNumberOfBatchesPerTransaction;
  }
  public int getNumberOfBatchesPerTransaction() {
    return mNumberOfBatchesPerTransaction;
  }


  ///////////////////////////////////////////////////////////////////////
  // property: SizeOfBatch
  /**
   * This property indicates the size of one batch. You can think of
   * it as a page size.
   */
  private int mSizeOfBatch = 10000;
  public void setSizeOfBatch(int pSizeOfBatch) {
    mSizeOfBatch = pSizeOfBatch;
  }
  public int getSizeOfBatch() {
    return mSizeOfBatch;
  }

  ///////////////////////////////////////////////////////////////////////
  // property: NumberOfConcurrentUpdateThreads
  /**
   * This property indicates number of threads that will be used to 
   * process order lists concurrently.
   */
  private int mNumberOfConcurrentUpdateThreads = 5;
  public int getNumberOfConcurrentUpdateThreads() {
    return mNumberOfConcurrentUpdateThreads;
  }

  public void setNumberOfConcurrentUpdateThreads(int pNumberOfConcurrentUpdateThreads) {
    mNumberOfConcurrentUpdateThreads = pNumberOfConcurrentUpdateThreads;
  }

  ///////////////////////////////////////////////////////////////////////
  // property: NumberOfHoursToTimeOutThreads
  /**
   * This property indicates number of hours to time out threads.
   */
  private int mNumberOfHoursToTimeOutThreads = 1;
  public int getNumberOfHoursToTimeOutThreads() {
    return mNumberOfHoursToTimeOutThreads;
  }

  public void setNumberOfHoursToTimeOutThreads(int pNumberOfHoursToTimeOutThreads) {
    mNumberOfHoursToTimeOutThreads = pNumberOfHoursToTimeOutThreads;
  }

  ///////////////////////////////////////////////////////////////////////
  // property: OrderIdPropertyName
  /**
   * This property indicates Order id property name
   */
  private String mOrderIdPropertyName;
  public String getOrderIdPropertyName() throws RepositoryException {
    // Resolved lazily from the order item descriptor's id property, then cached. A name set
    // through the setter takes precedence.
    if (mOrderIdPropertyName == null) {
      setOrderIdPropertyName(getOrderIdPropertyDescriptor().getName());
    }
    return mOrderIdPropertyName;
  }

  public void setOrderIdPropertyName(String pOrderIdPropertyName) {
    mOrderIdPropertyName = pOrderIdPropertyName;
  }

  ///////////////////////////////////////////////////////////////////////
  // property: ExecutorService
  /**
   * An ExecutorService.
   */
  private ExecutorService mExecutorService;
  protected void setExecutorService(ExecutorService pExecutorService) {
    mExecutorService = pExecutorService;
  }
  protected ExecutorService getExecutorService() {
    return mExecutorService;
  }



  //-------------------------------------
  //  Helper methods
  //-------------------------------------

  /**
   * This method creates the query either used for abandoned or lost order processing
   * that matches the order's date to the current date minus the configured
   * number of days
   *
   * @param pIdleDays the number of idle days to look back
   */
  protected Query generateDateQuery(int pIdleDays) throws RepositoryException {
                
    AbandonedOrderTools abandonedOrderTools = getAbandonedOrderTools();
    MutableRepository orderRepository = abandonedOrderTools.getOrderRepository();

    RepositoryView orderView = 
      orderRepository.getView(abandonedOrderTools.getOrderItemName());
    QueryBuilder queryBuilder = orderView.getQueryBuilder();

    // A negative value only logs a warning. The threshold then lies in the future, so nearly every
    // order passes the date test.
    if (pIdleDays < 0) {
      logWarning(ResourceUtils.getMsgResource("negativeIdleDays",
                                              MY_RESOURCE_NAME, sResourceBundle));
    }
    
    QueryExpression datePropertyExpression = 
      queryBuilder.createPropertyQueryExpression(getDateQueryPropertyName());

    // The threshold is now minus pIdleDays calendar days, at the same time of day. With 7 idle
    // days, an order last dated 7 days and 1 minute ago matches, and one dated 6 days 23 hours ago
    // does not. Adding to DAY_OF_YEAR rolls across month and year boundaries.
    Date currentDate = new Date(System.currentTimeMillis());
    Calendar calendar = new GregorianCalendar();
    calendar.setTime(currentDate);
    calendar.add(Calendar.DAY_OF_YEAR, -pIdleDays);
    Date thresholdDate = calendar.getTime();
    QueryExpression thresholdTimeExpression = 
      queryBuilder.createConstantQueryExpression(thresholdDate);

    // The comparison is strict: an order dated exactly at the threshold millisecond is not
    // matched.
    Query dateQuery = 
      queryBuilder.createComparisonQuery(datePropertyExpression, 
                                         thresholdTimeExpression, 
                                         QueryBuilder.LESS_THAN);

    return dateQuery;
  }


  /**
   * This method creates the query that determines if the order is in 
   * one of the acceptable order states.
   *
   * @return the query
   */
  protected Query generateOrderStatesQuery() throws RepositoryException {

    AbandonedOrderTools abandonedOrderTools = getAbandonedOrderTools();
    MutableRepository orderRepository = abandonedOrderTools.getOrderRepository();

    RepositoryView orderView = 
      orderRepository.getView(abandonedOrderTools.getOrderItemName());
    QueryBuilder queryBuilder = orderView.getQueryBuilder();

    Query[] abandonedStatesQueries = null;
    String[] abandonableOrderStates = abandonedOrderTools.getAbandonableOrderStates();

    QueryExpression orderStatePropertyExpression = 
      queryBuilder.createPropertyQueryExpression(getOrderStatePropertyName());

    // With no states configured, a warning is logged and null is returned. That stops all
    // abandoned and lost processing, because every order query and range query needs this clause.
    if (abandonableOrderStates != null) {
      abandonedStatesQueries = new Query[abandonableOrderStates.length];
      for (int i = 0; i < abandonableOrderStates.length; i++) {
        QueryExpression orderStateExpression = 
          queryBuilder.createConstantQueryExpression(abandonableOrderStates[i]);
        abandonedStatesQueries[i] = queryBuilder.createComparisonQuery(orderStatePropertyExpression,
                                                                orderStateExpression,
                                                                QueryBuilder.EQUALS);
      }
      
      // One EQUALS test per configured state, joined by OR: states X and Y give state = X OR state
      // = Y.
      return queryBuilder.createOrQuery(abandonedStatesQueries); 
    }
    else {
      logWarning(ResourceUtils.getMsgResource("noAbandonableOrderStates",
                                              MY_RESOURCE_NAME, sResourceBundle));

      return null;
    }
  }



  /**
   * This method creates the query that determines abandonmentInfo == null
   *
   * @return the query, or null if the date property is read from the
   * abandonmentInfo item
   */
  protected Query generateAbandonmentInfoIsNullQuery() throws RepositoryException {

    AbandonedOrderTools abandonedOrderTools = getAbandonedOrderTools();
    QueryBuilder queryBuilder = getOrderView().getQueryBuilder();
                

    // No isNull clause when the date property is read from the abandonmentInfo item
    if (getDateQueryPropertyName().startsWith(abandonedOrderTools.getAbandonmentInfoItemName())) {
      return null;
    }                                               
    else {
      QueryExpression abandonmentInfoPropertyExpression =
        queryBuilder.createPropertyQueryExpression(abandonedOrderTools.getAbandonmentInfoPropertyName());

      return queryBuilder.createIsNullQuery(abandonmentInfoPropertyExpression);
    }
  }


  /**
   * This method creates the query that determines if the order meets the
   * abandoned state criteria
   *
   * @return the query
   */
  protected Query generateAbandonmentInfoStatesQueryForAbandonedOrders()throws RepositoryException {
    AbandonedOrderTools abandonedOrderTools = getAbandonedOrderTools();
    QueryBuilder queryBuilder = getOrderView().getQueryBuilder();

    String abandonmentStatePropertyName =
      abandonedOrderTools.getAbandonmentInfoPropertyName() + "." +
      abandonedOrderTools.getAbandonmentStatePropertyName();

    Query[] abandonmentStateQueries = null;
    int queryOperation = QueryBuilder.EQUALS;

    QueryExpression abandonmentStatePropertyExpression = 
      queryBuilder.createPropertyQueryExpression(abandonmentStatePropertyName);


    // An order that already has a state can be marked abandoned only if that state is one of the
    // reanimated states. The tests use EQUALS and are joined by OR.
    String[] reanimatedAbandonmentStates = abandonedOrderTools.getReanimatedAbandonmentStates();
    if (reanimatedAbandonmentStates != null) {
      abandonmentStateQueries = new Query[reanimatedAbandonmentStates.length];
      for (int i = 0; i < reanimatedAbandonmentStates.length; i++) {
          QueryExpression abandonmentStateExpression= 
            queryBuilder.createConstantQueryExpression(reanimatedAbandonmentStates[i]);
          abandonmentStateQueries[i] = queryBuilder.createComparisonQuery(abandonmentStatePropertyExpression, 
                                                             abandonmentStateExpression,
                                                             queryOperation);                                                                
      }
    } 

    return queryBuilder.createOrQuery(abandonmentStateQueries);
  }


  /**
   * This method returns the query that determines if the order's
   * abandonment state matches none of the lost order states
   *
   * @return a Query
   */
  protected Query generateAbandonmentInfoStatesQueryForLostOrders() throws RepositoryException  {


    AbandonedOrderTools abandonedOrderTools = getAbandonedOrderTools();
    QueryBuilder queryBuilder = getOrderView().getQueryBuilder();

    String abandonmentStatePropertyName =
      abandonedOrderTools.getAbandonmentInfoPropertyName() + "." +
      abandonedOrderTools.getAbandonmentStatePropertyName();

    Query[] abandonmentStateQueries = null;
    int queryOperation = QueryBuilder.NOT_EQUALS;

    QueryExpression abandonmentStatePropertyExpression = 
      queryBuilder.createPropertyQueryExpression(abandonmentStatePropertyName);


    // NOT_EQUALS joined by AND means the state is none of the lost states. With lost states X and
    // Y this is state != X AND state != Y, so an order already lost is not picked up again.
    String[] lostAbandonmentStates = abandonedOrderTools.getLostAbandonmentStates();
    if (lostAbandonmentStates != null) {
      abandonmentStateQueries = new Query[lostAbandonmentStates.length];
      for (int i = 0; i < lostAbandonmentStates.length; i++) {
          QueryExpression abandonmentStateExpression = 
            queryBuilder.createConstantQueryExpression(lostAbandonmentStates[i]);
          abandonmentStateQueries[i] = queryBuilder.createComparisonQuery(abandonmentStatePropertyExpression, 
                                                             abandonmentStateExpression,
                                                             queryOperation);                                                                
      }
    } 
  
    return queryBuilder.createAndQuery(abandonmentStateQueries);
  }


  /**
   * This method returns the query that determines if the order's
   * abandonment state is .. null.
   *
   * @return a Query
   */
  protected Query generateAbandonmentInfoStateIsNullQuery() throws RepositoryException  {
    AbandonedOrderTools abandonedOrderTools = getAbandonedOrderTools();
    QueryBuilder queryBuilder = getOrderView().getQueryBuilder();

    String abandonmentStatePropertyName =
      abandonedOrderTools.getAbandonmentInfoPropertyName() + "." +
      abandonedOrderTools.getAbandonmentStatePropertyName();

    QueryExpression abandonmentStatePropertyExpression = 
      queryBuilder.createPropertyQueryExpression(abandonmentStatePropertyName);

    return queryBuilder.createIsNullQuery(abandonmentStatePropertyExpression);
  }


  /**
   * This method creates the query that determines if the
   * AbandonmentInfo item is null OR if is matches the abandoned state
   *
   * @return the query
   */
  protected Query generateAbandonmentInfoQueryForAbandonedOrders() throws RepositoryException   {
    QueryBuilder queryBuilder = getOrderView().getQueryBuilder();

    return queryBuilder.createOrQuery(new Query[] {
      generateAbandonmentInfoIsNullQuery(),
      generateAbandonmentInfoStatesQueryForAbandonedOrders(),
      generateAbandonmentInfoStateIsNullQuery()                                      
    });
  }

  
  /**
   * This method creates the query that determines if the
   * AbandonmentInfo item is null, its state is null, OR its state
   * is not one of the lost states.
   *
   * @return the query
   */
  protected Query generateAbandonmentInfoQueryForLostOrders() throws RepositoryException  {
  
    QueryBuilder queryBuilder = getOrderView().getQueryBuilder();

    return queryBuilder.createOrQuery(new Query[] {
      generateAbandonmentInfoIsNullQuery(),
      generateAbandonmentInfoStatesQueryForLostOrders(),
      generateAbandonmentInfoStateIsNullQuery()
    });
  }
  
  /**
   * If the minimumAmount property is set, then we need to
   * query against the order price info.
   */
  protected Query generateMinimumAmountQuery() throws RepositoryException  {
    // Only exactly 0.0 disables the check. Otherwise the test is subtotal >= minimumAmount,
    // inclusive: with 25.0, a subtotal of 25.0 matches and 24.99 does not.
    if (getMinimumAmount() == 0.0) {
      return null;    
    }

    AbandonedOrderTools abandonedOrderTools = getAbandonedOrderTools();
    MutableRepository orderRepository = abandonedOrderTools.getOrderRepository();

    RepositoryView orderView = 
      orderRepository.getView(abandonedOrderTools.getOrderItemName());
    QueryBuilder queryBuilder = orderView.getQueryBuilder();

    // A dotted path from the order into its price info subobject, for example priceInfo.subtotal
    // when the two names are priceInfo and subtotal.
    String subtotalPropertyName = 
      getPriceInfoPropertyName() + "." + getSubtotalPropertyName();
    QueryExpression minimumAmountPropertyExpression = 
      queryBuilder.createPropertyQueryExpression(subtotalPropertyName);

    Double minimumAmountObject = getMinimumAmount();
    QueryExpression minimumAmountExpression = 
      queryBuilder.createConstantQueryExpression(minimumAmountObject);

    Query minimumAmountQuery = 
      queryBuilder.createComparisonQuery(minimumAmountPropertyExpression, 
                                         minimumAmountExpression,
                                         QueryBuilder.GREATER_THAN_OR_EQUALS);                                                       

    return minimumAmountQuery;
  }


  /**
   * This is a helper method that builds the query for
   * abandoned orders that exist in the repository and match
   * the range of orderIds.  Values of null for the starting
   * and ending order ids affect no restriction on the order id 
   * attribute.
   *
   * @param pStartingOrderId the starting order id to constrain the query
   * @param pEndingOrderId the ending order id to constrain the query
   * @param pIsFirstBatch true indicate that this is the first batch
   */
  protected Query generateAbandonedQuery(String pStartingOrderId, String pEndingOrderId, 
                                         boolean pIsFirstBatch) throws RepositoryException {
    
    return generateOrdersQuery(getDateQueryForAbandonedOrders(), 
                               generateAbandonmentInfoStatesQueryForAbandonedOrders(),
                               pStartingOrderId, pEndingOrderId, pIsFirstBatch);
  }



  /**
   * This is a helper method that builds the query for
   * lost orders that exist in the repository and match
   * the range of orderIds.  Values of null for the starting
   * and ending order ids affect no restriction on the order id 
   *
   * @param pStartingOrderId the starting order id to constrain the query
   * @param pEndingOrderId the ending order id to constrain the query
   * @param pIsFirstBatch true indicate that this is the first batch
   */
  protected Query generateLostQuery(String pStartingOrderId, String pEndingOrderId, 
                                    boolean pIsFirstBatch) throws RepositoryException {
    return generateOrdersQuery(getDateQueryForLostOrders(), 
                               generateAbandonmentInfoStatesQueryForLostOrders(),
                               pStartingOrderId, pEndingOrderId, pIsFirstBatch);
  }


  private Query generateOrdersQuery(Query pDateQuery, Query pAbandonmentInfoStatesQuery, 
                                    String pStartingOrderId, String pEndingOrderId,
                                    boolean pIsFirstBatch) throws RepositoryException {

    // The order query is a combination of 4 queries
    // The order must match
    // 1. one of the configured abandonable order states
    // 2. a configurable date threshold 
    // 3. an acceptable abandoment state among [no abandonmentInfo, given abandonment states, abandoment state isNull]
    // 4. (optional) a configurable monetary threshold
    QueryBuilder queryBuilder = getOrderView().getQueryBuilder();

    // This List will accumulate the first several query clauses
    List<Query> baseQueriesList = new ArrayList<Query>();
    
    // A null states query means no abandonable order states are configured, and the whole order
    // query is then null.
    Query orderStatesQuery = getOrderStatesQuery();
    if (orderStatesQuery ==null) {
      return null;
    }
    // Counts the states clause. Each later add increments it, so the count always equals the list
    // size.
    int numBaseQueryClauses = 1; // We know one clause is never null

    // This is the range query which is set only if both
    // order ids are not empty.
    Query idRangeQuery = generateOrderIdBatchQuery(pStartingOrderId, pEndingOrderId, pIsFirstBatch);
    if (idRangeQuery != null) {
      baseQueriesList.add(idRangeQuery);
      numBaseQueryClauses++;
    }

    baseQueriesList.add(orderStatesQuery);


    if (pDateQuery != null) {
      baseQueriesList.add(pDateQuery);
      numBaseQueryClauses++;
    }

    Query minimumAmountQuery = getMinimumAmountQuery();
    if (minimumAmountQuery != null) {
      baseQueriesList.add(minimumAmountQuery);
      numBaseQueryClauses++;
    }
    
    // The array is sized to match the list, so toArray fills it exactly. A count larger than the
    // list would leave trailing null clauses in the AND.
    Query [] baseQueryClauses = baseQueriesList.toArray(new Query[numBaseQueryClauses]);    
    // The base clause ANDs the optional id range, the order states, the date threshold and the
    // optional minimum amount. Each branch below repeats it, so every branch is limited by range,
    // state and date.
    Query baseQuery = queryBuilder.createAndQuery(baseQueryClauses);

    
    List<Query> finalQueryList = new ArrayList<Query>();
    // Counts the reanimated-or-lost states branch and the state-is-null branch; the
    // abandonmentInfo-is-null branch adds one when present.
    int numFinalQueryClauses = 2; // We know these two clauses are never null


    Query abandonmentInfoIsNullQuery = generateAbandonmentInfoIsNullQuery();
    // Orders without an abandonmentInfo item, when that clause applies
    if (abandonmentInfoIsNullQuery != null) {
      finalQueryList.add(queryBuilder.createAndQuery(new Query[] {
                                                              baseQuery,
                                                              abandonmentInfoIsNullQuery
                                                            }));
      numFinalQueryClauses++;
    }

    // Orders whose abandonmentInfo state meets the given states query
    finalQueryList.add(queryBuilder.createAndQuery(new Query[] { 
                                                               baseQuery,
                                                               pAbandonmentInfoStatesQuery
                                                             }));

    // Orders whose abandonmentInfo exists but whose state was never set. These are tested by their
    // own is-null clause rather than by the state comparisons.
    finalQueryList.add(queryBuilder.createAndQuery(new Query[] { 
                                                               baseQuery,
                                                               generateAbandonmentInfoStateIsNullQuery()
                                                             }));

    Query [] finalQueryClauses = finalQueryList.toArray(new Query[numFinalQueryClauses]);    
    Query finalQuery = queryBuilder.createOrQuery(finalQueryClauses);
                                           
    if (isLoggingDebug()) {
      logDebug("Order query = " + finalQuery.getQueryRepresentation());
    }
    return finalQuery;
  }

  /**
   * This method will construct a query that will get the id ranges
   * needed to divide up the set of all abandoned orders.
   *
   * @return the query
   */
  protected Query generateAbandonedOrdersRangeQuery() throws RepositoryException {
    return generateOrdersRangeQuery(getDateQueryForAbandonedOrders());
  }


  /**
   * This method will construct a query that will get the id ranges
   * needed to divide up the set of all lost orders.
   *
   * @return the query
   */
  protected Query generateLostOrdersRangeQuery() throws RepositoryException {
    return generateOrdersRangeQuery(getDateQueryForLostOrders());
  }

  private Query generateOrdersRangeQuery(Query pDateQuery) throws RepositoryException {
    QueryBuilder queryBuilder = getOrderView().getQueryBuilder();
    Query[] queryElements = new Query[2];
    queryElements[0] = pDateQuery;
    queryElements[1] = getOrderStatesQuery();

    // If orderStatesQuery is null, then you cannot do any  work.
    if (queryElements[1] == null) {
      return null;
    }

    return queryBuilder.createAndQuery(queryElements);
  }


  /**
   * This method will construct a query that will fetch the orders with orderIds
   * between two orderIds specified, it will return null 
   * if either orderId is zero length or null.  In that case, the query should not be used.
   *
   * @param pStartingOrderId the first order id in the range
   * @param pEndingOrderId the last order id in the range
   * @param pFirstBatch indicates that this is a first batch, so the starting order id is included
   *
   * @return the dynamic order range query, or null if the orderId is zero length
   */
  protected Query generateOrderIdBatchQuery(String pStartingOrderId, String pEndingOrderId,
                                            boolean pFirstBatch) throws RepositoryException {
    // If either id is empty or null, no id restriction is applied at all. findAbandonedOrders and
    // findLostOrders rely on this to query every order.
    if (StringUtils.isEmpty(pStartingOrderId) || StringUtils.isEmpty(pEndingOrderId)) {
      return null;
    }

    QueryBuilder queryBuilder = getOrderView().getQueryBuilder();

    QueryExpression orderIdExpression = 
      queryBuilder.createPropertyQueryExpression(getOrderIdPropertyName());
    
    QueryExpression startingOrderIdExpression = 
      queryBuilder.createConstantQueryExpression(pStartingOrderId);

    QueryExpression endingOrderIdExpression = 
      queryBuilder.createConstantQueryExpression(pEndingOrderId);

    // The start is exclusive for later batches so the boundary id, already covered by the previous
    // batch's inclusive end, is not processed twice.
    int startingIndexComparator = QueryBuilder.GREATER_THAN;
    if (pFirstBatch) {
      startingIndexComparator = QueryBuilder.GREATER_THAN_OR_EQUALS;
    }

    // orderID > start, or orderID >= start for the first batch
    Query startingOrderIdComparisonQuery = 
      queryBuilder.createComparisonQuery(orderIdExpression,
                                         startingOrderIdExpression,
                                         startingIndexComparator);
    // orderID <= end
    Query endingOrderIdComparionQuery = 
      queryBuilder.createComparisonQuery(orderIdExpression,
                                         endingOrderIdExpression,
                                         QueryBuilder.LESS_THAN_OR_EQUALS);

    Query orderBatchQuery = 
      queryBuilder.createAndQuery(new Query[] { 
                                               startingOrderIdComparisonQuery, 
                                               endingOrderIdComparionQuery});

    if (isLoggingDebug()) {
      logDebug("order batch query = " + orderBatchQuery.getQueryRepresentation());
    }
    return orderBatchQuery;
  }


  /**
   * This is a helper method to get the
   * abandoned orders that exist in the repository and match
   * the range of orderIds.  Values of null for the starting
   * and ending order ids affect no restriction on the order id 
   * attribute.
   *
   * @param pStartingOrderId the starting order id to constrain the query
   * @param pEndingOrderId the ending order id to constrain the query
   * @param pIsFirstBatch true indicate that this is the first batch
   */
  protected RepositoryItem[] getAbandonedOrdersBatch(String pStartingOrderId, String pEndingOrderId, 
                                                     boolean pIsFirstBatch) throws RepositoryException,
                                                     TransactionDemarcationException  {
    long startTime = System.currentTimeMillis();
    Query query = generateAbandonedQuery(pStartingOrderId, pEndingOrderId, pIsFirstBatch);

    // A null query means no abandonable order states are configured. processAbandonedOrders then
    // returns without doing any work.
    if (query == null) {
      return null;
    }
    
    RepositoryItem[] items = getOrderView().executeQuery(query);
    if (isLoggingDebug()) {
      logDebug("Queried abandoned orders batch '" + pStartingOrderId + "'-'" + 
              pEndingOrderId + "' in " + (System.currentTimeMillis()-startTime) + "ms.");
    }
    return items;
  }
  

  /**
   * This is a helper method to get the
   * lost orders that exist in the repository and match
   * the range of orderIds.  Values of null for the starting
   * and ending order ids affect no restriction on the order id 
   *
   * @param pStartingOrderId the starting order id to constrain the query
   * @param pEndingOrderId the ending order id to constrain the query
   * @param pIsFirstBatch true indicate that this is the first batch
   */
  protected RepositoryItem[] getLostOrdersBatch(String pStartingOrderId, String pEndingOrderId, 
                                                boolean pIsFirstBatch) throws RepositoryException,
                                                TransactionDemarcationException  {
    long startTime = System.currentTimeMillis();
    Query query = generateLostQuery(pStartingOrderId, pEndingOrderId, pIsFirstBatch);
    RepositoryItem[] items = getOrderView().executeQuery(query);    

    if (isLoggingDebug()) {
      logDebug("Queried lost orders batch '" + pStartingOrderId + "'-'" + 
              pEndingOrderId + "' in " + (System.currentTimeMillis()-startTime) + "ms.");
    }

    return items;
  }
  

  /**
   * This method is identical to findAbandonedOrders().
   *
   * @see #findAbandonedOrders
   * @return an array of the possibly abandoned orders
   * @exception RepositoryException if there is a problem getting the orders
   * from the repository
   */
  public RepositoryItem[] getAbandonedOrders() 
    throws RepositoryException {
    return findAbandonedOrders();
  }
  

  /**
   * Finds the orders that match the abandoned order criteria, returning
   * at most maxAbandonedOrdersPerTransaction orders.
   *
   * @return an array of the possibly abandoned orders
   * @exception RepositoryException if there is a problem getting the orders
   * from the repository
   */
  public RepositoryItem[] findAbandonedOrders() 
    throws RepositoryException {

    AbandonedOrderTools abandonedOrderTools = getAbandonedOrderTools();
    MutableRepository orderRepository = abandonedOrderTools.getOrderRepository();

    RepositoryView orderView = 
      orderRepository.getView(abandonedOrderTools.getOrderItemName());

    // No id range is applied, and first-batch is true so a start bound would be inclusive. A null
    // query means no abandonable order states are configured.
    Query abandonedQuery = generateAbandonedQuery(null, null, true);
    if (abandonedQuery == null) {
      if (isLoggingDebug()) {
        logDebug("No abandonedQuery returned; Ending execution.");
      }
      return null;
    }

    if (isLoggingDebug()) {
      logDebug("Executing abandoned order query: " + abandonedQuery);
    }
    

    // Returns at most maxAbandonedOrdersPerTransaction items (1000 by default), starting at index
    // 0.
    return orderView.executeQuery(abandonedQuery, 0, getMaxAbandonedOrdersPerTransaction());
  }

    
  /**
   * This method is identical to findLostOrders().
   *
   * @see #findLostOrders
   * @return an array of the lost orders
   * @exception RepositoryException if there is a problem getting the orders
   * from the repository
   */
  public RepositoryItem[] getLostOrders() 
    throws RepositoryException {
    return findLostOrders();
  }
  

  /**
   * Finds the orders that match the lost order criteria, returning
   * at most maxLostOrdersPerTransaction orders.
   *
   * @return an array of the lost orders
   * @exception RepositoryException if there is a problem getting the orders
   * from the repository
   */
  public RepositoryItem[] findLostOrders() 
    throws RepositoryException {

    AbandonedOrderTools abandonedOrderTools = getAbandonedOrderTools();
    MutableRepository orderRepository = abandonedOrderTools.getOrderRepository();

    RepositoryView orderView = 
      orderRepository.getView(abandonedOrderTools.getOrderItemName());

    Query lostQuery = generateLostQuery(null, null, true);
    if (lostQuery == null) {
      if (isLoggingDebug()) {
        logDebug("No lostQuery returned; Ending execution.");
      }
      return null;
    }

    if (isLoggingDebug()) {
      logDebug("Executing lost order query: " + lostQuery);
    }

    // Returns at most maxLostOrdersPerTransaction items (1000 by default), starting at index 0.
    return orderView.executeQuery(lostQuery, 0, getMaxLostOrdersPerTransaction());
  }


    /**
   * Create and configure a RepositoryItem that corresponds to the 
   * associated abandonmentInfo object of the passed-in order.
   *
   * @return the newly created abandonmentInfo item
   */
  protected MutableRepositoryItem createAbandonmentInfo(RepositoryItem pOrder) throws RepositoryException {
    // The new item starts in the default abandoned state with count 1 and the current time, keyed
    // to the order id.
    AbandonedOrderTools abandonedOrderTools = getAbandonedOrderTools();
    MutableRepository orderRepository = abandonedOrderTools.getOrderRepository();
    MutableRepositoryItem newAbandonmentInfo = 
      orderRepository.createItem(abandonedOrderTools.getAbandonmentInfoItemName());
    newAbandonmentInfo.setPropertyValue(abandonedOrderTools.getOrderIdPropertyName(),
      pOrder.getRepositoryId());
    newAbandonmentInfo.setPropertyValue(abandonedOrderTools.getAbandonmentStatePropertyName(),
      abandonedOrderTools.getDefaultAbandonedState());
    newAbandonmentInfo.setPropertyValue(abandonedOrderTools.getAbandonmentCountPropertyName(),
      1);
    newAbandonmentInfo.setPropertyValue(abandonedOrderTools.getAbandonmentDatePropertyName(),
      new Timestamp(System.currentTimeMillis()));
    orderRepository.addItem(newAbandonmentInfo);
    
    // Invalidate the order item cache so the order reflects the
    // newly added repository item
    ItemDescriptorImpl itemDesc = (ItemDescriptorImpl) pOrder.getItemDescriptor();
    // Invalidates every cached item of the order's descriptor, not just this order, so the order's
    // abandonmentInfo reference is read fresh.
    itemDesc.invalidateItemCache();
    return newAbandonmentInfo;
  }


  /**
   * This method modifies the order properties and associated 
   * abandonmentInfo item properties to indicate that an order has been 
   * abandoned.
   *
   * @return the updated abandonmentInfo item, which contains the state information
   */
  protected RepositoryItem updateAbandonedOrder(RepositoryItem pOrder) throws RepositoryException {

    if (isLoggingDebug()) {
      logDebug(pOrder + " has been identified as abandonded - updating abandonmentInfo");
    }
                      
    AbandonedOrderTools abandonedOrderTools = getAbandonedOrderTools();
    MutableRepository orderRepository = abandonedOrderTools.getOrderRepository();

    String profileId = (String) pOrder.getPropertyValue(abandonedOrderTools.getProfileIdPropertyName());
    // The order is added to the profile's abandoned list before the abandonmentInfo lookup, so it
    // is added even when that lookup yields null.
    getAbandonedOrderTools().addAbandonedOrderToProfile(profileId, pOrder.getRepositoryId());
            
    RepositoryItem abandonmentInfo = abandonedOrderTools.getAbandonmentInfo(pOrder, /*create*/true);
    // A null abandonmentInfo skips the update. The caller then leaves the message slot null and
    // does not count the order toward its chunk.
    if (abandonmentInfo == null) {
      return null;
    }

    // Set the order's associated abandonmentInfo state to abandoned
    // Set the order's associated abandonmentInfo count += 1                                   
                                                                               
    // Begin setting up order's associated abandonmentInfo object for updates
    MutableRepositoryItem mutableAbandonmentInfo = 
      orderRepository.getItemForUpdate(abandonmentInfo.getRepositoryId(),
                                       abandonedOrderTools.getAbandonmentInfoItemName());
    mutableAbandonmentInfo.setPropertyValue(abandonedOrderTools.getAbandonmentStatePropertyName(), 
                                            abandonedOrderTools.getDefaultAbandonedState());
    Integer oldAbandonmentCount = (Integer)mutableAbandonmentInfo.
      getPropertyValue(abandonedOrderTools.getAbandonmentCountPropertyName());
    Integer newAbandonmentCount = null;
    // A missing count is treated as zero: null becomes 1, and 2 becomes 3.
    if (oldAbandonmentCount == null) {
      newAbandonmentCount = Integer.valueOf(1);
    }
    else {
      newAbandonmentCount = Integer.valueOf(oldAbandonmentCount.intValue()+1);
    }
    mutableAbandonmentInfo.setPropertyValue(abandonedOrderTools.getAbandonmentCountPropertyName(),
                                            newAbandonmentCount);
    // The abandonment date is reset on every abandonment, not only the first.
    mutableAbandonmentInfo.setPropertyValue(abandonedOrderTools.getAbandonmentDatePropertyName(),
                                            new Timestamp(System.currentTimeMillis()));
    orderRepository.updateItem(mutableAbandonmentInfo);
    return mutableAbandonmentInfo;    
  }


  /**
   * This method modifies the order properties and associated 
   * abandonmentInfo item properties to indicate that an order has been 
   * lost.
   *
   * @return the modified abandonmentInfo item
   */
  protected RepositoryItem updateLostOrder(RepositoryItem pOrder) throws RepositoryException, CommerceException {

    if (isLoggingDebug()) {
      logDebug(pOrder + " has been identified as lost - updating abandonmentInfo");
    }
    
    AbandonedOrderTools abandonedOrderTools = getAbandonedOrderTools();
    MutableRepository orderRepository = abandonedOrderTools.getOrderRepository();

    String orderId = pOrder.getRepositoryId();
                      
    RepositoryItem abandonmentInfo = abandonedOrderTools.getAbandonmentInfo(pOrder, /*create*/true);
    if (abandonmentInfo == null) {
      return null;
    }

    String abandonmentState = 
      (String) abandonmentInfo.getPropertyValue(abandonedOrderTools.getAbandonmentStatePropertyName());

    // If the order's previous abandonment state is abandoned, then 
    // remove the order from the profile's abandoned orders list
    if (abandonmentState != null && 
        abandonmentState.equals(abandonedOrderTools.getDefaultAbandonedState())) {
      // Only an order in the default abandoned state is on the profile's abandoned list, so only
      // that case removes it.
      abandonedOrderTools.removeAbandonedOrderFromProfile(orderId);
    }

    if (abandonedOrderTools.isDeleteLostOrders()) {
      GSAItemDescriptor orderItemDescriptor = (GSAItemDescriptor) pOrder.getItemDescriptor();
      GSAId gsaId = orderItemDescriptor.stringToRawId(pOrder.getRepositoryId());
      RepositoryPropertyDescriptor [] descs = new RepositoryPropertyDescriptor[1];
      descs[0] = (RepositoryPropertyDescriptor) 
        orderItemDescriptor.getPropertyDescriptor(abandonedOrderTools.getAbandonmentInfoPropertyName());
      // The abandonmentInfo referenced by the order is removed before the order itself.
      orderItemDescriptor.removeReferencedItems(gsaId, descs);
      abandonedOrderTools.getOrderManager().removeOrder(orderId);

      if (abandonedOrderTools.isLeaveAbandonmentInfoForDeletedOrders()) {
        // The order has been removed from the database, so create a 'lost' abandonmentInfo object
        // to record it.
        MutableRepositoryItem newAbandonmentInfo = abandonedOrderTools.createAbandonmentInfo(pOrder);
        if (newAbandonmentInfo != null) {
          newAbandonmentInfo.setPropertyValue(abandonedOrderTools.getAbandonmentStatePropertyName(),
                                              abandonedOrderTools.getDefaultLostState());
          newAbandonmentInfo.setPropertyValue(abandonedOrderTools.getLostDatePropertyName(),
                                              new Timestamp(System.currentTimeMillis()));
        }
        return newAbandonmentInfo;
      }
      // When orders are deleted and no abandonmentInfo is kept, null is returned even though the
      // order was processed.
      return null;
    }  
    else {
      // Begin setting up order's associated abandonmentInfo object for updates
      MutableRepositoryItem mutableAbandonmentInfo = 
        orderRepository.getItemForUpdate(abandonmentInfo.getRepositoryId(),
                                         abandonedOrderTools.getAbandonmentInfoItemName());

      mutableAbandonmentInfo.setPropertyValue(abandonedOrderTools.getAbandonmentStatePropertyName(), 
                                              abandonedOrderTools.getDefaultLostState());
      // The abandonment date and count keep their old values; only the state and lost date change.
      mutableAbandonmentInfo.setPropertyValue(abandonedOrderTools.getLostDatePropertyName(),
                                              new Timestamp(System.currentTimeMillis()));
      orderRepository.updateItem(mutableAbandonmentInfo);

      return mutableAbandonmentInfo;
    }
  }

  //-------------------------------------
  // Actual processing methods
  //-------------------------------------

  // Constants identifying the type of order batch to process
  protected static int ABANDONED_ORDERS = 0;
  protected static int LOST_ORDERS = 1;

  /**
   * The abandoned order service processor will look for abandoned orders that match 
   * the criteria set in the AbandonedOrderTools component.
   * The major difference between this and findAbandonedOrders is that a list of 
   * these orders will not be loaded into memory and execute the search in multiple 
   * transactions.
   *
   *
   * @exception CommerceException if there is a problem processing an order
   * @see #findAbandonedOrders
   */
  public void processAbandonedOrders() throws CommerceException {
      
    if (isLoggingInfo()) {
      logInfo(ResourceUtils.getMsgResource("startedAbandonedOrderProcessing",
                                            MY_RESOURCE_NAME, sResourceBundle, new Date()));
    }

    try {
      // Only the range ids are read on this thread; the per-range updates run on the pool threads.
      // Exceptions from those threads are logged there and are not rethrown from here.
      generateAndProcessOrderBatches(generateAbandonedOrdersRangeQuery(), ABANDONED_ORDERS);
    }
    catch (RepositoryException e) {
      throw new CommerceException(e);
    } catch (TransactionDemarcationException e) {
      throw new CommerceException(e);
    }

  }

  /**
   * The lost order service processor will look for Lost orders that match 
   * the criteria set in the AbandonedOrderTools component.
   * The major difference between this and findLostOders is that a list of 
   * these orders will not be loaded into memory and execute the search in multiple 
   * transactions.
   *
   * @exception CommerceException if there is a problem processing an order
   * @see #findLostOrders
   */
  public void processLostOrders() throws CommerceException {

    if (isLoggingInfo()) {
      logInfo(ResourceUtils.getMsgResource("startedLostOrderProcessing",
                                            MY_RESOURCE_NAME, sResourceBundle, new Date()));
    }
    try {
      generateAndProcessOrderBatches(generateLostOrdersRangeQuery(), LOST_ORDERS);
    }
    catch (RepositoryException e) {
      throw new CommerceException(e);
    }
    catch (TransactionDemarcationException e) {
      throw new CommerceException(e);
    }
  }



  /**
   * This method performs the work necessary to execute
   * all the updates to make the abandoned orders
   * modifications.
   *
   * @param pOrders the list of orders to be marked as abandoned
   * @exception CommerceException if there was a problem making any
   * of the changes to an order
   */
  protected void processAbandonedOrders(RepositoryItem [] pOrders) throws CommerceException {
                                                                      
    if ((pOrders == null) || (pOrders.length == 0)) {
      if (isLoggingDebug()) {
        logDebug("processLostOrders called with no orders. Nothing processed.");
      }
      return;
    }

    TransactionDemarcation td = new TransactionDemarcation();        
    try {
      AbandonedOrderTools abandonedOrderTools = getAbandonedOrderTools();
      MessageSender messageSender = abandonedOrderTools.getMessageSender();

      int maxItemsPerTransaction = getMaxAbandonedOrdersPerTransaction();
      int maxCount = 0;
      // Keep each abandonmentInfo item for the abandoned order JMS messages
      RepositoryItem[] abandonmentInfos = new RepositoryItem[pOrders.length];

      td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
      // Process the entire list, not just a maximum items per transaction
      for (int i=0; i<pOrders.length; i++) {
        RepositoryItem abandonmentInfo = updateAbandonedOrder(pOrders[i]);
        if (abandonmentInfo != null) {
          abandonmentInfos[i] = abandonmentInfo;
          // Only orders that got an abandonmentInfo item count toward
          // maxAbandonedOrdersPerTransaction. After that many, the transaction is ended and a new
          // one begun. With 1000 and 2500 updated orders, commits happen after 1000, after 2000,
          // and at the final end for the last 500.
          if ((++maxCount>=maxItemsPerTransaction)) {
            td.end();
            td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
            maxCount = 0;
          }
        }
      }
      td.end();
      
      // Messages go out after the last chunk commits. A failure during the updates leaves earlier
      // chunks committed and sends no message at all.
      if (abandonedOrderTools.isSendOrderAbandonedMessage()) {
        for (int i = 0; i<abandonmentInfos.length; i++) {
          RepositoryItem abandonmentInfo = abandonmentInfos[i];
          if (abandonmentInfo == null)
            continue;
          String orderSiteId = (String) pOrders[i].getPropertyValue(getAbandonedOrderTools().getSiteIdPropertyName());
          OrderAbandoned message = abandonedOrderTools.getMessageFactory().createOrderAbandonedMessage(abandonmentInfo, orderSiteId);
          messageSender.sendCommerceMessage(message);
        }
      }
    }
    catch (TransactionDemarcationException t) {
      throw new CommerceException(t);
    }
    catch (RepositoryException re) {
      throw new CommerceException(re);
    }
    catch (JMSException jmse) {
      throw new CommerceException(jmse);
    }
    finally {
      // Ends the chunk transaction still open when an exception leaves the loop, so it is not left
      // bound to the pool thread.
      try {
        td.end();
      }
      catch (TransactionDemarcationException tde) {
        throw new CommerceException(tde);
      }
    }
  }


  /**
   * This method performs the work necessary to execute
   * all the updates to make the lost orders
   * modifications.
   *
   * @param pOrders the list of orders to be marked as lost
   * @exception CommerceException if there was a problem making any
   * of the changes to an order
   */
  protected void processLostOrders(RepositoryItem [] pOrders) throws CommerceException {

    if ((pOrders == null) || (pOrders.length == 0)) {
      if (isLoggingDebug()) {
        logDebug("processLostOrders called with no orders. Nothing processed.");
      }
      return;
    }

    TransactionDemarcation td = new TransactionDemarcation();        
    try {
      AbandonedOrderTools abandonedOrderTools = getAbandonedOrderTools();
      MessageSender messageSender = abandonedOrderTools.getMessageSender();

      int maxItemsPerTransaction = getMaxLostOrdersPerTransaction();
      int maxCount = 0;
      // Keep the order, site and profile ids for the lost order JMS messages
      String[] orderIds = new String[pOrders.length];
      String[] orderSiteIds = new String[pOrders.length];
      String[] profileIds = new String[pOrders.length];

      td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
      // Process the entire list, not just a maximum items per transaction

      for (int i=0; i<pOrders.length; i++) {
        // The id, site id and profile id are copied before updateLostOrder, because that call
        // removes the order when deleteLostOrders is set. The lost messages are built from these
        // copies, not from the order items.
        orderIds[i] = pOrders[i].getRepositoryId();
        orderSiteIds[i] = (String) pOrders[i].getPropertyValue(getAbandonedOrderTools().getSiteIdPropertyName());
        profileIds[i] = (String) pOrders[i].getPropertyValue(abandonedOrderTools.getProfileIdPropertyName());
        updateLostOrder(pOrders[i]);
        // Unlike the abandoned path, every order counts toward the chunk, whether or not
        // updateLostOrder returned an item. With maxLostOrdersPerTransaction 1000 and 2500 orders,
        // commits happen after 1000, after 2000, and at the final end for the last 500.
        if ((++maxCount >= maxItemsPerTransaction)) {
          td.end();
          td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
          maxCount = 0;
        }
      }
      td.end();

      // Messages are sent only after the last chunk is committed, one per order, all with the
      // default lost state. If an update throws, earlier chunks stay committed but no message is
      // sent for any order of this call.
      if (abandonedOrderTools.isSendOrderLostMessage()) {
        for (int i = 0; i<orderIds.length; i++) {
          String orderId = orderIds[i];
          String profileId = profileIds[i];
          String orderSiteId = orderSiteIds[i];
          OrderAbandoned message = abandonedOrderTools.getMessageFactory().
            createOrderLostMessage(orderId, profileId, abandonedOrderTools.getDefaultLostState(), orderSiteId);
          messageSender.sendCommerceMessage(message);
        }
      }
    }
    catch (TransactionDemarcationException t) {
      throw new CommerceException(t);
    }
    catch (RepositoryException re) {
      throw new CommerceException(re);
    }
    catch (CommerceException ce) {
      throw new CommerceException(ce);
    }
    catch (JMSException jmse) {
      throw new CommerceException(jmse);
    }
    finally {
      // Ends the chunk transaction still open when an exception leaves the loop, so it is not left
      // bound to the pool thread.
      try {
        td.end();
      }
      catch (TransactionDemarcationException tde) {
        throw new CommerceException(tde);
      }
    }
  }

  /**
   * Perform order batch processing by generating batches for parallel processing. 
   */
  private void generateAndProcessOrderBatches(Query pBatchingQuery, int pType) 
    throws RepositoryException,TransactionDemarcationException {
    // The batching query is null only when no abandonable order states are configured. Nothing is
    // queued and the completion message is not logged.
    if (pBatchingQuery == null) {
      if(isLoggingDebug())
        logDebug("No batching query was specified.  No orders will be processed.");
      return;
    }
    long startTime = System.currentTimeMillis();
    QueryBuilder queryBuilder = getOrderView().getQueryBuilder();
    // add sort directive on order ID so the order returned will be 
    // consistent with lower bound as well as upper bound
    String orderIdPropertyName = getOrderIdPropertyName();
    // Ascending order-id sort is what makes the ranges contiguous and lets the next page start
    // after the last id. Without it, ranges could overlap or leave holes. Profile id only breaks
    // ties between equal order ids.
    SortDirective orderIdSD = new SortDirective(orderIdPropertyName,SortDirective.DIR_ASCENDING);
    String profileIdPropertyName = getAbandonedOrderTools().getProfileIdPropertyName();
    SortDirective profileIdSD = new SortDirective(profileIdPropertyName,SortDirective.DIR_ASCENDING);
    SortDirectives sds = new SortDirectives();
    sds.addDirective(orderIdSD);
    sds.addDirective(profileIdSD);
    // Each page reads at most numberOfBatchesPerTransaction * sizeOfBatch ids from index 0, which
    // is 5 * 10000 = 50000 with the defaults. Paging is done by the id-greater-than clause below,
    // not by moving the start index.
    QueryOptions qops = new QueryOptions(0, getNumberOfBatchesPerTransaction() * getSizeOfBatch(),getSizeOfBatch(),sds,null);
   
    // set up executor service
    setExecutorService(Executors.newFixedThreadPool(getNumberOfConcurrentUpdateThreads()));

    RepositoryItem[] items;
    TransactionDemarcation transactionDemarcation = new TransactionDemarcation();

    try {
      // The id page is read in its own new transaction and ended before any range is queued.
      // Worker threads do not share it; each opens its own with REQUIRED, since a JTA transaction
      // is bound to one thread.
      transactionDemarcation.begin(getTransactionManager(), TransactionDemarcation.REQUIRES_NEW);
      
      // Push lazy load strategy to makesure each child item will not be hydrated
      LoadingStrategyContext.pushLoadStrategy("lazy");
      
      // Lazy loading is pushed around the page query because only the ids of these items are used.
      // Popping right after keeps the strategy from applying to other queries on this thread.
      try {
        items = getOrderView().executeQuery(pBatchingQuery, qops);
      } finally {
        // pop lazy load strategy
        LoadingStrategyContext.popLoadStrategy();
      }
      
      transactionDemarcation.end();

      if(isLoggingDebug()) {
        logDebug("first range query=" + pBatchingQuery.getQueryRepresentation() + " returned " + ((items==null) ? "no" : Integer.valueOf(items.length) ) + " ranges.");
      }
                 
      // Each page of ids, sorted ascending, is cut into ranges between consecutive ids. For ids A,
      // B, C the tasks get [A, B] and (B, C], so every id falls in exactly one range of the page.
      // Ranges go to the pool as soon as they are made, so this loop never waits for one to
      // finish.
      while (items != null && items.length > 0) {
        int index = 0;

        //get the next page of the order ids
        boolean isFirstBatch = true;
        do {
          String startingOrderId;
          String endingOrderId;
          // A page with a single id A gives the range [A, A], so that order is still processed.
          // The do-while then stops because index 0 is not below 0.
          if ( items.length == 1) {
            startingOrderId = items[0].getRepositoryId();
            endingOrderId = items[0].getRepositoryId();
          } else {              
            startingOrderId = items[index].getRepositoryId();
            endingOrderId = items[index + 1].getRepositoryId();
          }
          if(isLoggingDebug()) {
            logDebug("Queueing order batch '" + startingOrderId + "'-'" + endingOrderId + "' for processing");
          }
          
          getExecutorService().execute(getOrderBatchProcessorInstance(startingOrderId,
                                                                      endingOrderId,
                                                                      pType, isFirstBatch));              
          // Only the first range of a page includes its starting id. Each later range starts at
          // the id the previous range already covered with its inclusive end.
          isFirstBatch = false;
          index++;
        }
        while (index < items.length - 1);
            
        // Get the next range of order IDs with a range query
        // starting after the last id of the current range
        transactionDemarcation.begin(getTransactionManager(), TransactionDemarcation.REQUIRES_NEW);
        QueryExpression idQE = queryBuilder.createPropertyQueryExpression(orderIdPropertyName);
        // The next page starts strictly after the last item of this page, and its first range is
        // marked first again so that its own lowest id is included.
        QueryExpression startIdQE = queryBuilder.createConstantQueryExpression(items[items.length - 1].getRepositoryId());
        Query idGreaterThanQuery = queryBuilder.createComparisonQuery(idQE, startIdQE, QueryBuilder.GREATER_THAN);
        Query nextRangeQuery = queryBuilder.createAndQuery(
            new Query[] {idGreaterThanQuery, pBatchingQuery});
        
        LoadingStrategyContext.pushLoadStrategy("lazy");
        try {
          items = getOrderView().executeQuery(nextRangeQuery, qops);
        } finally {
          LoadingStrategyContext.popLoadStrategy();
        }
        
        transactionDemarcation.end();            

        if(isLoggingDebug()) {
          logDebug("next range query=" + nextRangeQuery.getQueryRepresentation() + " returned " + ((items==null) ? "no" : Integer.valueOf(items.length) ) + " ranges.");
        }
      }         

    // Once every range is queued, the pool is shut down and waited on for at most
    // numberOfHoursToTimeOutThreads hours, 1 by default. Tasks still running after that are not
    // cancelled, and this method returns and logs completion anyway. A new pool of
    // numberOfConcurrentUpdateThreads threads is created on every call.
    try {
      getExecutorService().shutdown();
      getExecutorService().awaitTermination(getNumberOfHoursToTimeOutThreads(), TimeUnit.HOURS);
    } catch(InterruptedException ignored) { 
      if (isLoggingWarning()) {
        logWarning ("Thread InterruptedException." + ignored);
      }
    }
    } finally {
     // Also reached when a query throws, so a page transaction left open is ended before the
     // exception propagates. The pool is shut down so its threads exit once queued ranges finish.
     getExecutorService().shutdown();
     transactionDemarcation.end();
    }

    if (isLoggingInfo()) {
      logInfo(ResourceUtils.getMsgResource("finishedOrderProcessing",
                                           MY_RESOURCE_NAME, sResourceBundle,
                                           Long.valueOf(System.currentTimeMillis() - startTime)));
    }

  }
  
  protected Servlet createAdminServlet() {
    return new AbandonedOrderAdminServlet(this, getNucleus());
  }
  
  //-------------------------------------
  /**
   * This service method is called by the scheduler to execute
   * the processLostOrders and processAbandonedOrders methods periodically.
   * @param pScheduler a Scheduler value
   * @param pScheduledJob a ScheduledJob value
   */
  public void doScheduledTask(Scheduler pScheduler, ScheduledJob
                              pScheduledJob) {
    try {
      // Lost orders are handled before abandoned ones, and the lost pass waits for its own batches
      // (up to the thread timeout) before the abandoned pass starts. An order past both thresholds
      // is therefore marked lost in this run. The abandoned pass matches it again only if the lost
      // state is also one of the reanimated states. A CommerceException from the lost pass skips
      // the abandoned pass for this run.
      processLostOrders();
      processAbandonedOrders();
    }
    catch (CommerceException ce) {
      logError(ce);
    }
  }
  
  /**
   * Return the order repository view for Order items.
   * @return the order repository view for Order items.
   * @throws RepositoryException if a repository exception occurs.
   */
  private RepositoryView getOrderView() throws RepositoryException {
    AbandonedOrderTools abandonedOrderTools = getAbandonedOrderTools();
    MutableRepository orderRepository = abandonedOrderTools.getOrderRepository();
    return orderRepository.getView(abandonedOrderTools.getOrderItemName());
  }

  /**
   * Return the order item descriptor for Order items.
   * @return the order item descriptor for Order items.
   * @throws RepositoryException if a repository exception occurs.
   */
  private GSAItemDescriptor getOrderItemDescriptor() throws RepositoryException {
    AbandonedOrderTools abandonedOrderTools = getAbandonedOrderTools();
    Repository orderRepository = abandonedOrderTools.getOrderRepository();
    return (GSAItemDescriptor)orderRepository.getItemDescriptor(abandonedOrderTools.getOrderItemName());
  }

  /**
   * Return the descriptor for the order ID property.
   * @return the descriptor for the order ID property, or null if the order
   * item has a composite key.
   * @throws RepositoryException if a repository exception occurs.
   */
  private RepositoryPropertyDescriptor getOrderIdPropertyDescriptor() throws RepositoryException {
    RepositoryItemDescriptor orderItemDescriptor = getOrderItemDescriptor();
    DynamicPropertyDescriptor[] descriptors = orderItemDescriptor.getPropertyDescriptors();

    // An order item with a composite key has no single id property, so null is returned.
    if (orderItemDescriptor.hasCompositeKey()) {
      return null;
    }
    // The first property flagged as the id property is returned.
    for (DynamicPropertyDescriptor  descriptor : descriptors) {
      if (descriptor instanceof RepositoryPropertyDescriptor) {
	  RepositoryPropertyDescriptor rpDesc = (RepositoryPropertyDescriptor)descriptor;
	  if (rpDesc.isIdProperty()) {
	      return rpDesc;
	  }
      }
    }
    return null;
  }

  private OrderBatchProcessor getOrderBatchProcessorInstance (String pStartOrderId, 
                                                              String pEndOrderId, 
                                                              int pType,
                                                              boolean pIsFirstBatch) {
    // Any type other than ABANDONED_ORDERS or LOST_ORDERS gives null.
    if (pType == ABANDONED_ORDERS) {
      return new AbandonedOrderBatchProcessor(pStartOrderId, pEndOrderId, pIsFirstBatch);
    } else if (pType == LOST_ORDERS) {
      return new LostOrderBatchProcessor (pStartOrderId, pEndOrderId, pIsFirstBatch);
    }
    return null;
  }

  ///////////////////////////////////////////////////////////////////////
  // class: AbandonedOrderBatchProcessor
  protected class AbandonedOrderBatchProcessor extends OrderBatchProcessor {
    public AbandonedOrderBatchProcessor(String pStartingOrderId, String pEndingOrderId, boolean pIsFirstBatch) {
      super(pStartingOrderId, pEndingOrderId, pIsFirstBatch);
    }

    public void processOrders() throws Exception {
      processAbandonedOrders(getAbandonedOrdersBatch(getStartingOrderId(), getEndingOrderId(), getIsFirstBatch()));
    }
  }

  ///////////////////////////////////////////////////////////////////////
  // class: LostOrderBatchProcessor
  protected class LostOrderBatchProcessor extends OrderBatchProcessor {
    public LostOrderBatchProcessor(String pStartingOrderId, String pEndingOrderId, boolean pIsFirstBatch) {
      super(pStartingOrderId, pEndingOrderId, pIsFirstBatch);
    }

    public void processOrders() throws Exception {
      processLostOrders(getLostOrdersBatch(getStartingOrderId(), getEndingOrderId(), getIsFirstBatch()));
    }
  }

  ///////////////////////////////////////////////////////////////////////
  // class: OrderBatchProcessor
  protected abstract class OrderBatchProcessor implements Runnable {
    /**
     * Id bounds of one range. The first flag makes the start bound inclusive (see
     * generateOrderIdBatchQuery).
     */
    protected String mStartingOrderId;
    protected String mEndingOrderId;
    protected boolean mIsFirstBatch;

    public String getStartingOrderId() {
      return mStartingOrderId;
    }

    public String getEndingOrderId() {
      return mEndingOrderId;
    }

    public boolean getIsFirstBatch() {
      return mIsFirstBatch;
    }

    public OrderBatchProcessor(String pStartingOrderId, String pEndingOrderId, boolean pIsFirstBatch) {
      mStartingOrderId = pStartingOrderId;
      mEndingOrderId = pEndingOrderId;
      mIsFirstBatch = pIsFirstBatch;
    }

    /**
     * Process the orders
     * @throws Exception if an exception occurs.
     */
    public abstract void processOrders() throws Exception;

    /**
     * This method is called by the Executor to process the orders
     */
    public void run() {
      // Every exception is caught here so that one failing range does not stop the pool's other
      // tasks. Failures appear only in the error log and never reach doScheduledTask.
      try {
        long startTime = System.currentTimeMillis();
        processOrders();
        if (isLoggingInfo()) {                
          logInfo(ResourceUtils.getMsgResource("processedOrderBatch",
                                               MY_RESOURCE_NAME, sResourceBundle,
                                               new Object[] {getStartingOrderId(),
                                                             getEndingOrderId(),
                                                             Long.valueOf(System.currentTimeMillis() - startTime)}));
        }
      } catch (Exception e) {
        if (isLoggingError()) {
          logError(e);
        }
      }
    }

  }

  /**
   * This method validates that the orderPriceInfo object will be saved even if the 
   * order state changes.  This method only does something when logging is enabled
   * at the warning level
   */
  protected void validateSavePriceInfoObjectsProcessor() {
    // This method only produces warnings, so the scan is skipped when they would not be logged.
    if (! isLoggingWarning()) {
      return;
    }
    
    ProcSavePriceInfoObjects processor = getSavePriceInfoObjectsProcessor();
    if (processor == null) {
      return;
    }

    // Both the abandonable order states and the lost abandonment states are checked. The minimum
    // amount query compares the subtotal stored in the order price info, which this processor may
    // not save for every state.
    String [] states = (String[]) StringUtils.join(getAbandonedOrderTools().getAbandonableOrderStates(),
						   getAbandonedOrderTools().getLostAbandonmentStates());
    if (states != null) {
      for (int i = 0; i < states.length; i++) {
	String state = states[i];
	
	// Logs one warning per state for which the order price info is not saved.
	if (! processor.isSaveOrderPriceInfo(state)) {
	  logWarning(ResourceUtils.getMsgResource("notSavingOrderPriceInfoForState",
						  MY_RESOURCE_NAME, sResourceBundle, state));
	}
      }
    }
  }
}

/*
 * At service startup, and only when preloading is enabled, fetches the orders keyed "1" to "5"
 * from the order loader. For each one it adds the order through the order manager, runs the
 * order's pipeline and appends the order id to the shared id list. All five orders are handled
 * inside one new transaction. Any transaction already on the thread is suspended first and resumed
 * at the end. Pipeline errors are only printed, and the remaining orders are still processed. A
 * commerce exception ends the batch but still commits. Any other exception marks the transaction
 * for rollback and fails startup.
 */
package atg.commerce.devtest.order;

import atg.commerce.CommerceException;
import atg.commerce.devtest.fulfillment.OrderLoader;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.service.pipeline.PipelineResult;

import java.util.ArrayList;
import java.util.List;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

/**
 * A Nucleus service whose properties must all be set before start when preloading is enabled,
 * because startup dereferences them without null checks.
 */
public class TestOrderLoader extends GenericService {

  public static String CLASS_VERSION =
  "$Id: //product/DCS/version/11.1/Java/atg/commerce/devtest/order/TestOrderLoader.java#2 $$Change: 890057 $";

  // -------------------------------------
  // properties
  // property: enableOrderPreload
	boolean mEnableOrderPreload = false;
  /**
   * Defaults to false, so startup only logs a message and returns unless this is set to true.
   */
  public void setEnableOrderPreload(boolean pEnableOrderPreload) { mEnableOrderPreload = pEnableOrderPreload; }
  public boolean isEnableOrderPreload() { return mEnableOrderPreload; }


  // -------------------------------------
  // property: orderManager
  OrderManager mOrderManager;

  /**
   * Set the OrderManager property.
		 */
  public void setOrderManager(OrderManager pOrderManager) {
    // The manager is used twice for each order: once to add the order, then to run its processing
    // pipeline.
    mOrderManager = pOrderManager;
  }

  /**
   * Get the OrderManager property.
		 */
  public OrderManager getOrderManager() {
    return mOrderManager;
  }


  // -------------------------------------
  // property: transactionManager
  private TransactionManager mTransactionManager = null;

  /**
   * Get the TransactionManager property.
   */
  public TransactionManager getTransactionManager() {
    // Only read after the preload check, so it may stay null while preloading is disabled.
    return mTransactionManager;
  }

  /**
   * Set the TransactionManager property.
   */
  public void setTransactionManager(TransactionManager pTransactionManager) {
    mTransactionManager = pTransactionManager;
  }


  // -------------------------------------
  // property: orderLoader
  private OrderLoader mOrderLoader = null;

  /**
   * Get the OrderLoader property.
   */
  public OrderLoader getOrderLoader() {
    // The loader is asked for orders by the string keys "1" through "5".
    return mOrderLoader;
  }

  /**
   * Set the OrderLoader property.
   */
  public void setOrderLoader(OrderLoader pOrderLoader) {
    mOrderLoader = pOrderLoader;
  }


  /**
   * Ids are appended as each order is processed, before the transaction ends. They stay in the
   * list even if the transaction is later rolled back. The list is never cleared, so each started
   * preload adds five more ids.
   */
  private List mOrderIds = new ArrayList();

  /**
   * Returns the live list, so callers see ids as they are appended.
   */
  public List getOrderIds() {
    return mOrderIds;
  }
  /**
   * Later preloads append to whatever list is passed here.
   */
  public void setOrderIds(List pOrderIds) {
    mOrderIds = pOrderIds;
  }

  /**
   *
   * Called at startup
		 */
  @Override
  public void doStartService() throws ServiceException {

    // Logged even when preloading is disabled, because the enable check comes after it.
    if (isLoggingInfo())
      logInfo("TestOrderLoader is starting");

    TransactionManager mgr = getTransactionManager ();
    OrderManager om = getOrderManager ();
    PipelineResult result = null;

    // ------------------------------
    // nothing to do unless order preloading is enabled
    // ------------------------------
		if (!isEnableOrderPreload()) return;

    int status;
    // Holds the caller's transaction so the innermost finally can resume it; null means there is
    // nothing to resume.
    Transaction suspended = null;
    try {
      Transaction savedTransaction = mgr.getTransaction ();
      status = mgr.getStatus ();

      // if there's an active transaction then suspend it
      if (status != Status.STATUS_NO_TRANSACTION && savedTransaction != null) {
        suspended = mgr.suspend ();
      }

      // One new transaction covers all five orders, so they commit or roll back together.
      mgr.begin ();

      Order o = null;

      // import 5 orders

      //------------------------------
      // Prepare order 1
      //------------------------------

      // get the first test order
      o = getOrderLoader().getOrder("1");
			o.getId();
			// The order is added before its pipeline runs, inside the new transaction.
			om.addOrder(o);

      // run the pipeline
      result = om.processOrder(o );
      // Errors are printed to standard output only; the id is stored and the next order is loaded
      // regardless.
      if (result.hasErrors()) {
        Object errors[] = result.getErrors();
        for (int i=0; i<errors.length; i++) {
          System.out.println(errors[i]);

        }
      }
      // store the id
      mOrderIds.add(o.getId());
      logDebug("Id of testOrder1 is: " + o.getId() + " submitted at " +
                          o.getSubmittedDate());

      //------------------------------
      // Prepare order 2
      //------------------------------

      // get the second test order
      o = getOrderLoader().getOrder ("2");
			// Orders 2 to 5 repeat the same add, process, print-errors and store-id steps with
			// keys "2" to "5".
			om.addOrder(o);

      // run the pipeline
      result = om.processOrder(o );
      if (result.hasErrors()) {
        Object errors[] = result.getErrors();
        for (int i=0; i<errors.length; i++) {
          System.out.println(errors[i]);

        }
      }
      // store the id
      mOrderIds.add(o.getId());
      logDebug("Id of testOrder2 is: " + o.getId() + " submitted at " +
                          o.getSubmittedDate());

      //------------------------------
      // Prepare order 3
      //------------------------------

      // get the third test order
      o = getOrderLoader().getOrder ("3");
			om.addOrder(o);

      // run the pipeline
      result = om.processOrder(o );
      if (result.hasErrors()) {
        Object errors[] = result.getErrors();
        for (int i=0; i<errors.length; i++) {
          System.out.println(errors[i]);

        }
      }
      // store the id
      mOrderIds.add(o.getId());
      logDebug("Id of testOrder3 is: " + o.getId() + " submitted at " +
                          o.getSubmittedDate());

      //------------------------------
      // Prepare order 4
      //------------------------------

      // get the fourth test order
      o = getOrderLoader().getOrder ("4");
			om.addOrder(o);

      // run the pipeline
      result = om.processOrder(o );
      if (result.hasErrors()) {
        Object errors[] = result.getErrors();
        for (int i=0; i<errors.length; i++) {
          System.out.println(errors[i]);

        }
      }
      // store the id
      mOrderIds.add(o.getId());
      logDebug("Id of testOrder4 is: " + o.getId() + " submitted at " +
                          o.getSubmittedDate());

      //------------------------------
      // Prepare order 5
      //------------------------------

      // get the fifth test order
      o = getOrderLoader().getOrder ("5");
			om.addOrder(o);

      // run the pipeline
      result = om.processOrder(o );
      if (result.hasErrors()) {
        Object errors[] = result.getErrors();
        for (int i=0; i<errors.length; i++) {
          System.out.println(errors[i]);

        }
      }
      // store the id
      mOrderIds.add(o.getId());
      logDebug("Id of testOrder5 is: " + o.getId() + " submitted at " +
                          o.getSubmittedDate());

    }
    catch (CommerceException exc) {
      // The transaction is not marked for rollback here. The finally block therefore commits the
      // orders processed before the exception, and startup completes normally.
      if (isLoggingWarning())
        logWarning(exc);
    }
    catch (Exception exc) {
      // Any other failure aborts startup.
      System.out.println("_____________________");
      System.out.println("Throwing a Service exception");
      System.out.println("_____________________");
      try {
        // The rollback mark is applied only while the status is active. Any other status leaves
        // the decision to the commit-or-rollback check below.
        if (mgr.getStatus () == Status.STATUS_ACTIVE)
          mgr.setRollbackOnly ();
      }
      catch (SystemException se) {
        if (isLoggingError())
          logError(se);
      }
      // Thrown after the finally block has rolled back and resumed, so the service fails to start
      // with the cause attached.
      throw new ServiceException(exc);
    } finally {
      try {
        // The status is re-read here because the catch blocks may have changed it.
        status = mgr.getStatus ();
        // Rolls back only when the transaction is marked rollback-only. Every other status,
        // including after a commerce exception, leads to a commit.
        if (status == Status.STATUS_MARKED_ROLLBACK) {
          System.out.println("_____________________");
          System.out.println("About to Rollback");
          System.out.println("_____________________");

          mgr.rollback ();
        }
        else {
          System.out.println("_____________________");
          System.out.println("About to Commit");
          System.out.println("_____________________");

          mgr.commit ();
        }
      }
      catch (HeuristicMixedException exe) {
        // Commit and rollback failures are logged and not rethrown, so they do not by themselves
        // fail startup.
        if (isLoggingError())
          logError(exe);
      }
      catch (HeuristicRollbackException exe) {
        if (isLoggingError())
          logError(exe);
      }
      catch (RollbackException exe) {
        if (isLoggingError())
          logError(exe);
      }
      catch (SystemException exe) {
        if (isLoggingError())
          logError(exe);
      }
      finally {
        // Nested in its own finally, so the suspended transaction is resumed even when commit or
        // rollback throws.
        if (suspended != null) {
          try {
            mgr.resume (suspended);
          }
          catch (InvalidTransactionException exe) {
            if (isLoggingError())
              logError(exe);
          }
          catch (SystemException exe) {
            if (isLoggingError())
              logError(exe);
          }
        }
      }
    }

  }

}

/*
 * Stand-in for the platform's transaction demarcation: begin sets up the
 * transaction that a mode asks for, end completes what begin set up
 * (commits or rolls back a transaction it began, resumes one it suspended).
 */
package atg.dtm;

import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

public class TransactionDemarcation {

  /** A transaction must be there already. */
  public static final int MANDATORY = 1;
  /** No transaction may be there. */
  public static final int NEVER = 2;
  /** Joins the transaction there, or begins one. */
  public static final int REQUIRED = 3;
  /** Suspends the transaction there and begins a new one. */
  public static final int REQUIRES_NEW = 4;
  /** Runs in the transaction there, if any. */
  public static final int SUPPORTS = 5;
  /** Suspends the transaction there and runs without one. */
  public static final int NOT_SUPPORTED = 6;

  TransactionManager mTransactionManager;
  int mMode;
  boolean mBegan;
  Transaction mSuspended;

  /** Begins with mode REQUIRED. */
  public void begin(TransactionManager pTransactionManager) throws TransactionDemarcationException {
    begin(pTransactionManager, REQUIRED);
  }

  /** Sets up the transaction that the mode asks for. */
  public void begin(TransactionManager pTransactionManager, int pMode) throws TransactionDemarcationException {
    if (pTransactionManager == null) {
      throw new TransactionDemarcationException("No transaction manager");
    }
    mTransactionManager = pTransactionManager;
    mMode = pMode;
    mBegan = false;
    mSuspended = null;
    try {
      boolean active = pTransactionManager.getStatus() != Status.STATUS_NO_TRANSACTION;
      switch (pMode) {
        case MANDATORY:
          if (!active) {
            throw new TransactionDemarcationException("Mode MANDATORY needs a transaction");
          }
          break;
        case NEVER:
          if (active) {
            throw new TransactionDemarcationException("Mode NEVER allows no transaction");
          }
          break;
        case REQUIRED:
          if (!active) {
            pTransactionManager.begin();
            mBegan = true;
          }
          break;
        case REQUIRES_NEW:
          if (active) {
            mSuspended = pTransactionManager.suspend();
          }
          pTransactionManager.begin();
          mBegan = true;
          break;
        case NOT_SUPPORTED:
          if (active) {
            mSuspended = pTransactionManager.suspend();
          }
          break;
        case SUPPORTS:
          break;
        default:
          throw new TransactionDemarcationException("Unknown transaction mode " + pMode);
      }
    }
    catch (TransactionDemarcationException exc) {
      throw exc;
    }
    catch (Exception exc) {
      throw new TransactionDemarcationException("Cannot begin mode " + pMode + ": " + exc, exc);
    }
  }

  /** Returns the mode of the last begin. */
  public int getMode() {
    return mMode;
  }

  /** Returns the transaction of the current thread, or null. */
  public Transaction getTransaction() throws TransactionDemarcationException {
    try {
      return mTransactionManager == null ? null : mTransactionManager.getTransaction();
    }
    catch (SystemException exc) {
      throw new TransactionDemarcationException(exc);
    }
  }

  /** Completes what begin set up, committing a transaction it began. */
  public int end() throws TransactionDemarcationException {
    return end(false);
  }

  /**
   * Completes what begin set up: a transaction it began is committed (rolled
   * back when pRollback is set or it is marked rollback-only); a joined one is
   * marked rollback-only when pRollback is set; a suspended one is resumed.
   * Returns the status of the completed transaction, or STATUS_NO_TRANSACTION.
   */
  public int end(boolean pRollback) throws TransactionDemarcationException {
    if (mTransactionManager == null) {
      return Status.STATUS_NO_TRANSACTION;
    }
    int status = Status.STATUS_NO_TRANSACTION;
    TransactionDemarcationException failure = null;
    try {
      if (mBegan) {
        Transaction tx = mTransactionManager.getTransaction();
        if (pRollback || mTransactionManager.getStatus() == Status.STATUS_MARKED_ROLLBACK) {
          mTransactionManager.rollback();
        }
        else {
          mTransactionManager.commit();
        }
        status = tx.getStatus();
      }
      else if (pRollback && mTransactionManager.getStatus() == Status.STATUS_ACTIVE) {
        mTransactionManager.setRollbackOnly();
        status = Status.STATUS_MARKED_ROLLBACK;
      }
    }
    catch (Exception exc) {
      failure = new TransactionDemarcationException("Cannot end the transaction: " + exc, exc);
    }
    finally {
      mBegan = false;
      if (mSuspended != null) {
        try {
          mTransactionManager.resume(mSuspended);
        }
        catch (Exception exc) {
          if (failure == null) {
            failure = new TransactionDemarcationException("Cannot resume the transaction: " + exc, exc);
          }
        }
        mSuspended = null;
      }
    }
    if (failure != null) {
      throw failure;
    }
    return status;
  }
}

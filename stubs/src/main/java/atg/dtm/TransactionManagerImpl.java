/*
 * Stand-in for the platform's transaction manager component
 * (/atg/dynamo/transaction/TransactionManager): binds an in-process
 * transaction to the current thread; suspend and resume move it off and on.
 */
package atg.dtm;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

public class TransactionManagerImpl implements TransactionManager {

  ThreadLocal<TransactionImpl> mCurrent = new ThreadLocal<TransactionImpl>();
  int mTransactionTimeout;

  public void begin() throws NotSupportedException, SystemException {
    if (mCurrent.get() != null) {
      throw new NotSupportedException("A transaction is already bound to this thread");
    }
    mCurrent.set(new TransactionImpl());
  }

  TransactionImpl current() throws IllegalStateException {
    TransactionImpl tx = mCurrent.get();
    if (tx == null) {
      throw new IllegalStateException("No transaction is bound to this thread");
    }
    return tx;
  }

  public void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException,
      SecurityException, IllegalStateException, SystemException {
    TransactionImpl tx = current();
    mCurrent.remove();
    tx.commit();
  }

  public void rollback() throws IllegalStateException, SecurityException, SystemException {
    TransactionImpl tx = current();
    mCurrent.remove();
    tx.rollback();
  }

  public void setRollbackOnly() throws IllegalStateException, SystemException {
    current().setRollbackOnly();
  }

  public int getStatus() throws SystemException {
    TransactionImpl tx = mCurrent.get();
    return tx == null ? Status.STATUS_NO_TRANSACTION : tx.getStatus();
  }

  public Transaction getTransaction() throws SystemException {
    return mCurrent.get();
  }

  public Transaction suspend() throws SystemException {
    TransactionImpl tx = mCurrent.get();
    mCurrent.remove();
    return tx;
  }

  public void resume(Transaction pTransaction) throws InvalidTransactionException, IllegalStateException,
      SystemException {
    if (mCurrent.get() != null) {
      throw new IllegalStateException("A transaction is already bound to this thread");
    }
    if (pTransaction == null) {
      return;
    }
    if (!(pTransaction instanceof TransactionImpl)) {
      throw new InvalidTransactionException("Not a transaction of this manager: " + pTransaction);
    }
    mCurrent.set((TransactionImpl) pTransaction);
  }

  public void setTransactionTimeout(int pSeconds) throws SystemException {
    // Stores the value exactly as given, zero included, unlike the JTA contract, under which zero
    // restores the service's default timeout.
    mTransactionTimeout = pSeconds;
  }

  /** Returns the timeout set for new transactions, in seconds (not enforced here). */
  public int getTransactionTimeout() {
    return mTransactionTimeout;
  }
}

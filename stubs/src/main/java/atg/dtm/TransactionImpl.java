/*
 * Stand-in for the platform's transaction: an in-process transaction with a
 * status, rollback-only marking and synchronizations called on completion.
 * It holds no resources: the in-memory repositories write at once.
 */
package atg.dtm;

import java.util.ArrayList;
import java.util.List;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.xa.XAResource;

public class TransactionImpl implements Transaction {

  static int sNextId = 1;

  final int mId;
  int mStatus = Status.STATUS_ACTIVE;
  List<Synchronization> mSynchronizations = new ArrayList<Synchronization>();

  public TransactionImpl() {
    synchronized (TransactionImpl.class) {
      mId = sNextId++;
    }
  }

  public int getStatus() {
    return mStatus;
  }

  public void setRollbackOnly() throws IllegalStateException {
    if (mStatus != Status.STATUS_ACTIVE && mStatus != Status.STATUS_MARKED_ROLLBACK) {
      throw new IllegalStateException("Transaction " + mId + " is not active");
    }
    mStatus = Status.STATUS_MARKED_ROLLBACK;
  }

  public void registerSynchronization(Synchronization pSync) throws RollbackException {
    if (mStatus == Status.STATUS_MARKED_ROLLBACK) {
      throw new RollbackException("Transaction " + mId + " is marked for rollback");
    }
    if (mStatus != Status.STATUS_ACTIVE) {
      throw new IllegalStateException("Transaction " + mId + " is not active");
    }
    mSynchronizations.add(pSync);
  }

  /**
   * Commits: calls beforeCompletion on each synchronization, then rolls back
   * instead if the transaction was marked rollback-only.
   */
  public void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException,
      SecurityException, IllegalStateException, SystemException {
    if (mStatus != Status.STATUS_ACTIVE && mStatus != Status.STATUS_MARKED_ROLLBACK) {
      throw new IllegalStateException("Transaction " + mId + " is not active");
    }
    if (mStatus == Status.STATUS_ACTIVE) {
      mStatus = Status.STATUS_PREPARING;
      try {
        for (int i = 0; i < mSynchronizations.size(); i++) {
          mSynchronizations.get(i).beforeCompletion();
        }
        mStatus = Status.STATUS_PREPARED;
      }
      catch (RuntimeException exc) {
        mStatus = Status.STATUS_MARKED_ROLLBACK;
      }
    }
    if (mStatus == Status.STATUS_MARKED_ROLLBACK) {
      complete(Status.STATUS_ROLLEDBACK);
      throw new RollbackException("Transaction " + mId + " was marked for rollback and rolled back");
    }
    complete(Status.STATUS_COMMITTED);
  }

  public void rollback() throws IllegalStateException, SystemException {
    if (mStatus != Status.STATUS_ACTIVE && mStatus != Status.STATUS_MARKED_ROLLBACK) {
      throw new IllegalStateException("Transaction " + mId + " is not active");
    }
    complete(Status.STATUS_ROLLEDBACK);
  }

  void complete(int pStatus) {
    mStatus = pStatus;
    for (int i = 0; i < mSynchronizations.size(); i++) {
      mSynchronizations.get(i).afterCompletion(pStatus);
    }
  }

  /**
   * This always throws SystemException, where a JTA transaction would enlist the resource for
   * two-phase commit. delistResource below likewise always throws instead of delisting.
   */
  public boolean enlistResource(XAResource pResource) throws RollbackException, SystemException {
    throw new SystemException("This in-process transaction takes no XA resources");
  }

  public boolean delistResource(XAResource pResource, int pFlag) throws SystemException {
    throw new SystemException("This in-process transaction takes no XA resources");
  }

  public String toString() {
    return "Transaction[" + mId + ", status=" + mStatus + "]";
  }
}

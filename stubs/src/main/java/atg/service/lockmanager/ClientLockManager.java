/*
 * Stand-in for the platform's client lock manager: in-process write locks by
 * key. A lock is held by one owner at a time, which may take it again; other
 * owners wait for it, up to lockTimeout milliseconds.
 */
package atg.service.lockmanager;

import java.util.HashMap;
import java.util.Map;

public class ClientLockManager {

  Map<Object, Object> mOwners = new HashMap<Object, Object>();
  Map<Object, Integer> mCounts = new HashMap<Object, Integer>();
  long mLockTimeout = 60000;

  /** Returns how long an owner waits for a lock, in milliseconds. */
  public long getLockTimeout() {
    return mLockTimeout;
  }

  /** Sets how long an owner waits for a lock, in milliseconds. */
  public void setLockTimeout(long pLockTimeout) {
    mLockTimeout = pLockTimeout;
  }

  /**
   * Takes the write lock of the key for the owner, waiting while another
   * owner holds it.
   */
  public synchronized void acquireWriteLock(Object pKey, Object pOwner) throws DeadlockException {
    if (pKey == null || pOwner == null) {
      throw new IllegalArgumentException("A lock needs a key and an owner");
    }
    long deadline = System.currentTimeMillis() + mLockTimeout;
    while (mOwners.containsKey(pKey) && !mOwners.get(pKey).equals(pOwner)) {
      long wait = deadline - System.currentTimeMillis();
      if (wait <= 0) {
        throw new DeadlockException("Timed out waiting for the write lock of " + pKey
          + " held by " + mOwners.get(pKey));
      }
      try {
        wait(wait);
      }
      catch (InterruptedException exc) {
        Thread.currentThread().interrupt();
        throw new DeadlockException("Interrupted waiting for the write lock of " + pKey);
      }
    }
    mOwners.put(pKey, pOwner);
    Integer count = mCounts.get(pKey);
    mCounts.put(pKey, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
  }

  /**
   * Gives back the owner's write lock of the key: every hold of it when
   * pReleaseAll is set, else one.
   */
  public synchronized void releaseWriteLock(Object pKey, Object pOwner, boolean pReleaseAll)
    throws LockManagerException {
    Object owner = mOwners.get(pKey);
    if (owner == null || !owner.equals(pOwner)) {
      throw new LockManagerException("The write lock of " + pKey + " is not held by " + pOwner);
    }
    int count = mCounts.get(pKey).intValue() - 1;
    if (pReleaseAll || count <= 0) {
      mOwners.remove(pKey);
      mCounts.remove(pKey);
      notifyAll();
    }
    else {
      mCounts.put(pKey, Integer.valueOf(count));
    }
  }

  /** Returns true when the owner holds the write lock of the key. */
  public synchronized boolean hasWriteLock(Object pKey, Object pOwner) {
    Object owner = mOwners.get(pKey);
    return owner != null && owner.equals(pOwner);
  }
}

// Stand-in for the platform class that the module runs in: a component that times its runs.
package atg.nucleus;

/**
 * Counts the operations it handles and the time they take.
 */
public class TimedOperationService extends GenericService {

  long mHandledRequestCount;
  long mTotalRequestHandlingTime;

  /** Returns the time at which an operation starts. */
  public long getRequestStartTime() {
    return System.currentTimeMillis();
  }

  /** Records an operation that started at pStartTime. */
  public synchronized void notifyHandledRequest(long pStartTime) {
    mHandledRequestCount++;
    mTotalRequestHandlingTime += System.currentTimeMillis() - pStartTime;
  }

  /** Returns the number of operations handled. */
  public synchronized long getHandledRequestCount() {
    return mHandledRequestCount;
  }

  /** Returns the milliseconds that all operations took. */
  public synchronized long getTotalRequestHandlingTime() {
    return mTotalRequestHandlingTime;
  }
}

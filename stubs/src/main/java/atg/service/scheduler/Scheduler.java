// Stand-in for the platform class that the module runs in: runs jobs at their times,
// in process, on one daemon thread.
package atg.service.scheduler;

import atg.nucleus.GenericService;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs each job that is added when its schedule says, until it is removed.
 */
public class Scheduler extends GenericService {

  ScheduledExecutorService mExecutor;
  final Map<Integer, ScheduledFuture> mFutures = new HashMap<Integer, ScheduledFuture>();
  int mNextJobId = 1;

  synchronized ScheduledExecutorService getExecutor() {
    if (mExecutor == null) {
      mExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        public Thread newThread(Runnable pRunnable) {
          Thread thread = new Thread(pRunnable, "scheduler");
          thread.setDaemon(true);
          return thread;
        }
      });
    }
    return mExecutor;
  }

  /** Adds a job and returns its id. */
  public synchronized int addScheduledJob(ScheduledJob pJob) {
    pJob.mJobId = mNextJobId++;
    plan(pJob, 0);
    return pJob.mJobId;
  }

  /** Removes the job of that id; it does not run again. */
  public synchronized void removeScheduledJob(int pJobId) {
    ScheduledFuture future = mFutures.remove(pJobId);
    if (future != null)
      future.cancel(false);
  }

  /** Plans the next run of a job after the last one. */
  synchronized void plan(final ScheduledJob pJob, final long pLastJobTime) {
    long now = System.currentTimeMillis();
    final long next = pJob.getSchedule().getNextJobTime(pLastJobTime, now);
    if (next < 0) {
      mFutures.remove(pJob.getJobId());
      return;
    }
    ScheduledFuture future = getExecutor().schedule(new Runnable() {
      public void run() {
        try {
          pJob.getSchedulable().performScheduledTask(Scheduler.this, pJob);
        }
        catch (RuntimeException exc) {
          if (isLoggingError())
            logError("Job " + pJob + " failed", exc);
        }
        synchronized (Scheduler.this) {
          if (mFutures.containsKey(pJob.getJobId()))
            plan(pJob, next);
        }
      }
    }, Math.max(0, next - now), TimeUnit.MILLISECONDS);
    mFutures.put(pJob.getJobId(), future);
  }

  public void doStopService() {
    if (mExecutor != null)
      mExecutor.shutdownNow();
  }
}

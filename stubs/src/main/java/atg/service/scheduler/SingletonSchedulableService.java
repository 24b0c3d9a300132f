// Stand-in for the platform class that the module runs in: a scheduled service of which only
// one run happens at a time.
package atg.service.scheduler;

/**
 * A schedulable service whose runs never overlap. In one process this needs no global lock.
 */
public abstract class SingletonSchedulableService extends SchedulableService {

  public synchronized void performScheduledTask(Scheduler pScheduler, ScheduledJob pJob) {
    doScheduledTask(pScheduler, pJob);
  }
}

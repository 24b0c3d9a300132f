// Stand-in for the platform class that the module runs in: a target of scheduled jobs.
package atg.service.scheduler;

/**
 * Something that the scheduler calls when one of its jobs is due.
 */
public interface Schedulable {
  void performScheduledTask(Scheduler pScheduler, ScheduledJob pJob);
}

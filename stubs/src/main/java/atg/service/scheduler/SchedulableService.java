// Stand-in for the platform class that the module runs in: a component that schedules itself.
package atg.service.scheduler;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;

/**
 * On start, adds a job to its scheduler on its schedule; each run calls doScheduledTask.
 */
public abstract class SchedulableService extends GenericService implements Schedulable {

  Scheduler mScheduler;
  Schedule mSchedule;
  int mJobId = -1;

  /** Sets the scheduler that runs the job. */
  public void setScheduler(Scheduler pScheduler) { mScheduler = pScheduler; }

  /** Returns the scheduler that runs the job. */
  public Scheduler getScheduler() { return mScheduler; }

  /** Sets when the job runs. */
  public void setSchedule(Schedule pSchedule) { mSchedule = pSchedule; }

  /** Returns when the job runs. */
  public Schedule getSchedule() { return mSchedule; }

  /** Returns the id of the job, or -1 when none is scheduled. */
  public int getJobId() { return mJobId; }

  public void doStartService() throws ServiceException {
    if (getScheduler() != null && getSchedule() != null) {
      ScheduledJob job = new ScheduledJob(getName(), getName(), getAbsoluteName(),
                                          getSchedule(), this, 0);
      mJobId = getScheduler().addScheduledJob(job);
    }
  }

  public void doStopService() throws ServiceException {
    if (getScheduler() != null && mJobId != -1)
      getScheduler().removeScheduledJob(mJobId);
    mJobId = -1;
  }

  public void performScheduledTask(Scheduler pScheduler, ScheduledJob pJob) {
    doScheduledTask(pScheduler, pJob);
  }

  /** The work of each run. */
  public abstract void doScheduledTask(Scheduler pScheduler, ScheduledJob pJob);
}

// Stand-in for the platform class that the module runs in: a job that the scheduler runs.
package atg.service.scheduler;

/**
 * A named job: the target to call, and the schedule that says when.
 */
public class ScheduledJob {

  String mJobName;
  String mJobDescription;
  String mSourceName;
  Schedule mSchedule;
  Schedulable mSchedulable;
  int mThreadMethod;
  int mJobId = -1;

  public ScheduledJob(String pJobName, String pJobDescription, String pSourceName,
                      Schedule pSchedule, Schedulable pSchedulable, int pThreadMethod) {
    mJobName = pJobName;
    mJobDescription = pJobDescription;
    mSourceName = pSourceName;
    mSchedule = pSchedule;
    mSchedulable = pSchedulable;
    mThreadMethod = pThreadMethod;
  }

  /** Returns the name of the job. */
  public String getJobName() { return mJobName; }

  /** Returns the description of the job. */
  public String getJobDescription() { return mJobDescription; }

  /** Returns the name of the component that made the job. */
  public String getSourceName() { return mSourceName; }

  /** Returns when the job runs. */
  public Schedule getSchedule() { return mSchedule; }

  /** Returns what the job calls. */
  public Schedulable getSchedulable() { return mSchedulable; }

  /** Returns the id that the scheduler gave the job, or -1. */
  public int getJobId() { return mJobId; }

  public String toString() {
    return mJobName + " (" + mSchedule + ")";
  }
}

// Stand-in for the platform class that the module runs in: one entry of a reporting data log.
package atg.reporting.datacollection;

import java.util.Date;

/**
 * A log entry: its id and the time it was made.
 */
public class LogEntry {

  Long mId;
  long mTimestamp;

  public LogEntry(Long pId) {
    this(pId, System.currentTimeMillis());
  }

  public LogEntry(Long pId, long pTimestamp) {
    mId = pId;
    mTimestamp = pTimestamp;
  }

  public String toString() {
    return getClass().getName() + "[id=" + mId + ", time=" + new Date(mTimestamp) + "]";
  }
}

// Stand-in for the platform class that the module runs in: the clock component.
package atg.service.util;

import atg.nucleus.GenericService;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Tells the current time.
 */
public class CurrentDate extends GenericService {

  /**
   * Returns the current time in milliseconds.
   */
  public long getTime() {
    return System.currentTimeMillis();
  }

  /**
   * Returns the current time as a Date.
   */
  public Date getTimeAsDate() {
    return new Date(getTime());
  }

  /**
   * Returns the current time as a Timestamp.
   */
  public Timestamp getTimeAsTimestamp() {
    return new Timestamp(getTime());
  }
}

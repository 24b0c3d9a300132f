// Stand-in for the platform class that the module runs in: when a job runs.
package atg.service.scheduler;

/**
 * Tells when a job runs next. A component file gives it as text, which valueOf reads:
 * "every N unit" runs each N units, "in N unit" runs once after N units, the unit being
 * msec, sec, min, hour or day (singular or plural).
 */
public interface Schedule {

  /**
   * Returns the time of the next run, in milliseconds, after the last run (0 if none yet),
   * or -1 if there is none.
   */
  long getNextJobTime(long pLastJobTime, long pCurrentTime);

  /** Reads a schedule from its text. */
  static Schedule valueOf(String pText) {
    String[] words = pText.trim().toLowerCase().split("\\s+");
    if (words.length < 3 || !(words[0].equals("every") || words[0].equals("in")))
      throw new IllegalArgumentException("Unknown schedule: " + pText);
    long amount = Long.parseLong(words[1]);
    String unit = words[2];
    long millis;
    if (unit.startsWith("ms") || unit.startsWith("msec") || unit.startsWith("milli"))
      millis = 1;
    else if (unit.startsWith("s"))
      millis = 1000;
    else if (unit.startsWith("m"))
      millis = 60 * 1000;
    else if (unit.startsWith("h"))
      millis = 60 * 60 * 1000;
    else if (unit.startsWith("d"))
      millis = 24 * 60 * 60 * 1000;
    else
      throw new IllegalArgumentException("Unknown schedule unit: " + pText);
    final long period = amount * millis;
    final boolean repeat = words[0].equals("every");
    return new Schedule() {
      public long getNextJobTime(long pLastJobTime, long pCurrentTime) {
        if (pLastJobTime <= 0)
          return pCurrentTime + period;
        return repeat ? pLastJobTime + period : -1;
      }
      public String toString() {
        return pText;
      }
    };
  }
}

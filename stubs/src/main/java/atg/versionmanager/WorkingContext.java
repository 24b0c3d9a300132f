/*
 * Stand-in for the platform's working context: the development line the
 * current thread works in.
 */
package atg.versionmanager;

public class WorkingContext {

  static final ThreadLocal<DevelopmentLine> sCurrent = new ThreadLocal<DevelopmentLine>();

  /** Returns the current thread's development line, or null. */
  public static DevelopmentLine getCurrentDevelopmentLine() {
    return sCurrent.get();
  }

  /** Sets the current thread's development line. */
  public static void pushDevelopmentLine(DevelopmentLine pLine) {
    sCurrent.set(pLine);
  }
}

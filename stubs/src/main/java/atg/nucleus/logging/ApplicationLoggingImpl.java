// Stand-in for the platform class that the module runs in: a plain logger that writes to
// standard error, one line a message, with the level and the logging identifier.
package atg.nucleus.logging;

import java.io.PrintStream;
import java.text.MessageFormat;

/**
 * Logs to standard error. Error, warning and info are on by default, debug is off.
 */
public class ApplicationLoggingImpl implements VariableArgumentApplicationLogging {

  /** Where every logger writes. */
  static PrintStream sOut = System.err;

  boolean mLoggingError = true;
  boolean mLoggingWarning = true;
  boolean mLoggingInfo = true;
  boolean mLoggingDebug = false;

  String mLoggingIdentifier;

  public ApplicationLoggingImpl() {
  }

  public ApplicationLoggingImpl(String pLoggingIdentifier) {
    mLoggingIdentifier = pLoggingIdentifier;
  }

  /** Sets the name that each message carries. */
  public void setLoggingIdentifier(String pLoggingIdentifier) {
    mLoggingIdentifier = pLoggingIdentifier;
  }

  /** Returns the name that each message carries. */
  public String getLoggingIdentifier() {
    return mLoggingIdentifier != null ? mLoggingIdentifier : getClass().getName();
  }

  public boolean isLoggingError() { return mLoggingError; }
  public void setLoggingError(boolean pLogging) { mLoggingError = pLogging; }
  public boolean isLoggingWarning() { return mLoggingWarning; }
  public void setLoggingWarning(boolean pLogging) { mLoggingWarning = pLogging; }
  public boolean isLoggingInfo() { return mLoggingInfo; }
  public void setLoggingInfo(boolean pLogging) { mLoggingInfo = pLogging; }
  public boolean isLoggingDebug() { return mLoggingDebug; }
  public void setLoggingDebug(boolean pLogging) { mLoggingDebug = pLogging; }

  /** Writes one message with its level; a throwable follows with its stack trace. */
  protected void log(String pLevel, String pMessage, Throwable pThrowable) {
    synchronized (sOut) {
      sOut.println("**** " + pLevel + "\t" + getLoggingIdentifier() + "\t"
                   + (pMessage != null ? pMessage : String.valueOf(pThrowable)));
      if (pThrowable != null)
        pThrowable.printStackTrace(sOut);
    }
  }

  public void logError(String pMessage) { logError(pMessage, null); }
  public void logError(Throwable pThrowable) { logError(null, pThrowable); }
  public void logError(String pMessage, Throwable pThrowable) { log("Error", pMessage, pThrowable); }
  public void logWarning(String pMessage) { logWarning(pMessage, null); }
  public void logWarning(Throwable pThrowable) { logWarning(null, pThrowable); }
  public void logWarning(String pMessage, Throwable pThrowable) { log("Warning", pMessage, pThrowable); }
  public void logInfo(String pMessage) { logInfo(pMessage, null); }
  public void logInfo(Throwable pThrowable) { logInfo(null, pThrowable); }
  public void logInfo(String pMessage, Throwable pThrowable) { log("Info", pMessage, pThrowable); }
  public void logDebug(String pMessage) { logDebug(pMessage, null); }
  public void logDebug(Throwable pThrowable) { logDebug(null, pThrowable); }
  public void logDebug(String pMessage, Throwable pThrowable) { log("Debug", pMessage, pThrowable); }

  /** Fills a MessageFormat pattern; a pattern with no arguments stays as it is. */
  static String format(String pFormat, Object[] pArgs) {
    if (pArgs == null || pArgs.length == 0)
      return pFormat;
    return MessageFormat.format(pFormat, pArgs);
  }

  public void vlogError(String pFormat, Object... pArgs) { vlogError(null, pFormat, pArgs); }
  public void vlogError(Throwable pThrowable, String pFormat, Object... pArgs) {
    if (isLoggingError()) logError(format(pFormat, pArgs), pThrowable);
  }
  public void vlogWarning(String pFormat, Object... pArgs) { vlogWarning(null, pFormat, pArgs); }
  public void vlogWarning(Throwable pThrowable, String pFormat, Object... pArgs) {
    if (isLoggingWarning()) logWarning(format(pFormat, pArgs), pThrowable);
  }
  public void vlogInfo(String pFormat, Object... pArgs) { vlogInfo(null, pFormat, pArgs); }
  public void vlogInfo(Throwable pThrowable, String pFormat, Object... pArgs) {
    if (isLoggingInfo()) logInfo(format(pFormat, pArgs), pThrowable);
  }
  public void vlogDebug(String pFormat, Object... pArgs) { vlogDebug(null, pFormat, pArgs); }
  public void vlogDebug(Throwable pThrowable, String pFormat, Object... pArgs) {
    if (isLoggingDebug()) logDebug(format(pFormat, pArgs), pThrowable);
  }
}

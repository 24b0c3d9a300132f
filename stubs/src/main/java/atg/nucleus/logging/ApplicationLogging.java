// Stand-in for the platform class that the module runs in: the logging interface of components.
package atg.nucleus.logging;

/**
 * A component that logs at four levels, each of which may be switched on or off.
 */
public interface ApplicationLogging {
  boolean isLoggingError();
  void setLoggingError(boolean pLogging);
  boolean isLoggingWarning();
  void setLoggingWarning(boolean pLogging);
  boolean isLoggingInfo();
  void setLoggingInfo(boolean pLogging);
  boolean isLoggingDebug();
  void setLoggingDebug(boolean pLogging);

  void logError(String pMessage);
  void logError(Throwable pThrowable);
  void logError(String pMessage, Throwable pThrowable);
  void logWarning(String pMessage);
  void logWarning(Throwable pThrowable);
  void logWarning(String pMessage, Throwable pThrowable);
  void logInfo(String pMessage);
  void logInfo(Throwable pThrowable);
  void logInfo(String pMessage, Throwable pThrowable);
  void logDebug(String pMessage);
  void logDebug(Throwable pThrowable);
  void logDebug(String pMessage, Throwable pThrowable);
}

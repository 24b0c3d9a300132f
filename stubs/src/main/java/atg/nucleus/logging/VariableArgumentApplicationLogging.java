// Stand-in for the platform class that the module runs in: logging with message patterns.
package atg.nucleus.logging;

/**
 * Logging whose messages are java.text.MessageFormat patterns filled with the arguments;
 * the pattern is formatted only when the level is on.
 */
public interface VariableArgumentApplicationLogging extends ApplicationLogging {
  void vlogError(String pFormat, Object... pArgs);
  void vlogError(Throwable pThrowable, String pFormat, Object... pArgs);
  void vlogWarning(String pFormat, Object... pArgs);
  void vlogWarning(Throwable pThrowable, String pFormat, Object... pArgs);
  void vlogInfo(String pFormat, Object... pArgs);
  void vlogInfo(Throwable pThrowable, String pFormat, Object... pArgs);
  void vlogDebug(String pFormat, Object... pArgs);
  void vlogDebug(Throwable pThrowable, String pFormat, Object... pArgs);
}

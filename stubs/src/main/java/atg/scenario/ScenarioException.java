/*
 * Stand-in for the platform type atg.scenario.ScenarioException that the module runs in.
 * Only the members that the module calls.
 */
package atg.scenario;

public class ScenarioException extends Exception {

  /**
   * Creates an exception with a message.
   * @param pMessage the message
   */
  public ScenarioException(String pMessage) {
    super(pMessage);
  }

  /**
   * Creates an exception with a cause.
   * @param pSource the cause
   */
  public ScenarioException(Throwable pSource) {
    super(pSource);
  }

  /**
   * Creates an exception with a message and a cause.
   * @param pMessage the message
   * @param pSource the cause
   */
  public ScenarioException(String pMessage, Throwable pSource) {
    super(pMessage, pSource);
  }
}

/*
 * Stand-in for the platform class atg.service.pipeline.RunProcessException that the module runs
 * in. Only the members that the module calls.
 */
package atg.service.pipeline;

import atg.core.exception.ContainerException;

/**
 * Thrown when a pipeline chain is unknown or one of its processors throws.
 */
public class RunProcessException extends ContainerException {

  /**
   * Creates an exception with a message.
   * @param pMessage the message
   */
  public RunProcessException(String pMessage) {
    super(pMessage);
  }

  /**
   * Creates an exception with a source exception.
   * @param pSourceException the exception that caused this one
   */
  public RunProcessException(Throwable pSourceException) {
    super(pSourceException);
  }

  /**
   * Creates an exception with a message and a source exception.
   * @param pMessage the message
   * @param pSourceException the exception that caused this one
   */
  public RunProcessException(String pMessage, Throwable pSourceException) {
    super(pMessage, pSourceException);
  }
}

// Stand-in for the platform class that the module runs in: an unchecked exception with a source
// exception.
package atg.core.exception;

/**
 * An unchecked exception that holds the exception that caused it.
 */
public class ContainerRuntimeException extends RuntimeException implements ContainableException {

  public ContainerRuntimeException(String pMessage) {
    super(pMessage);
  }

  public ContainerRuntimeException(String pMessage, Throwable pSourceException) {
    super(pMessage, pSourceException);
  }

  /**
   * Returns the exception that caused this one, or null.
   */
  public Throwable getSourceException() {
    return getCause();
  }
}

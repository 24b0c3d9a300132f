// Stand-in for the platform class that the module runs in: thrown when a component cannot start.
package atg.nucleus;

/**
 * A component failed to start or to stop.
 */
public class ServiceException extends Exception {
  public ServiceException() {
  }

  public ServiceException(String pMessage) {
    super(pMessage);
  }

  public ServiceException(Throwable pCause) {
    super(pCause);
  }

  public ServiceException(String pMessage, Throwable pCause) {
    super(pMessage, pCause);
  }
}

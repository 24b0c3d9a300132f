/*
 * Stand-in for the platform's lock manager exception.
 */
package atg.service.lockmanager;

public class LockManagerException extends Exception {

  public LockManagerException(String pMessage) {
    super(pMessage);
  }

  public LockManagerException(String pMessage, Throwable pSourceException) {
    super(pMessage, pSourceException);
  }
}

/*
 * Stand-in for the platform's RemovedItemException, which the module meets when it works
 * with repository items. A plain repository exception subclass.
 */
package atg.repository;

public class RemovedItemException extends RepositoryException {

  public RemovedItemException() {
    super();
  }

  public RemovedItemException(String pMessage) {
    super(pMessage);
  }

  public RemovedItemException(Throwable pSourceException) {
    super(pSourceException);
  }

  public RemovedItemException(String pMessage, Throwable pSourceException) {
    super(pMessage, pSourceException);
  }
}

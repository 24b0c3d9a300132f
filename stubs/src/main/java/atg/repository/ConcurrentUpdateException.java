/*
 * Stand-in for the platform's ConcurrentUpdateException, which the module meets when it works
 * with repository items. A plain repository exception subclass.
 */
package atg.repository;

public class ConcurrentUpdateException extends RepositoryException {

  public ConcurrentUpdateException() {
    super();
  }

  public ConcurrentUpdateException(String pMessage) {
    super(pMessage);
  }

  public ConcurrentUpdateException(Throwable pSourceException) {
    super(pSourceException);
  }

  public ConcurrentUpdateException(String pMessage, Throwable pSourceException) {
    super(pMessage, pSourceException);
  }
}

/*
 * Stand-in for the platform's RepositorySecurityException, which the module meets when it works
 * with repository items. A plain repository exception subclass.
 */
package atg.repository;

public class RepositorySecurityException extends RepositoryException {

  public RepositorySecurityException() {
    super();
  }

  public RepositorySecurityException(String pMessage) {
    super(pMessage);
  }

  public RepositorySecurityException(Throwable pSourceException) {
    super(pSourceException);
  }

  public RepositorySecurityException(String pMessage, Throwable pSourceException) {
    super(pMessage, pSourceException);
  }
}

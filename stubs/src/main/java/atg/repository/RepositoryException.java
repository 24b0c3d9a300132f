/*
 * Stand-in for the platform's repository exception: the checked exception that
 * repositories, items and queries throw.
 */
package atg.repository;

public class RepositoryException extends Exception {

  public RepositoryException() {
    super();
  }

  public RepositoryException(String pMessage) {
    super(pMessage);
  }

  public RepositoryException(Throwable pSourceException) {
    super(pSourceException == null ? null : pSourceException.toString(), pSourceException);
  }

  public RepositoryException(String pMessage, Throwable pSourceException) {
    super(pMessage, pSourceException);
  }

  /**
   * Returns the exception that caused this one, or null.
   */
  public Throwable getSourceException() {
    return getCause();
  }
}

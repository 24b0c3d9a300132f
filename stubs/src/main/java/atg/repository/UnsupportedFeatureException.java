/*
 * Stand-in for the platform's UnsupportedFeatureException, which the module meets when it works
 * with repository items. A plain repository exception subclass.
 */
package atg.repository;

public class UnsupportedFeatureException extends RepositoryException {

  public UnsupportedFeatureException() {
    super();
  }

  public UnsupportedFeatureException(String pMessage) {
    super(pMessage);
  }

  public UnsupportedFeatureException(Throwable pSourceException) {
    super(pSourceException);
  }

  public UnsupportedFeatureException(String pMessage, Throwable pSourceException) {
    super(pMessage, pSourceException);
  }
}

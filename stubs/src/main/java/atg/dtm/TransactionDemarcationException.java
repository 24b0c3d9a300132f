/*
 * Stand-in for the platform's transaction demarcation exception.
 */
package atg.dtm;

public class TransactionDemarcationException extends Exception {

  public TransactionDemarcationException(String pMessage) {
    super(pMessage);
  }

  public TransactionDemarcationException(String pMessage, Throwable pSourceException) {
    super(pMessage, pSourceException);
  }

  public TransactionDemarcationException(Throwable pSourceException) {
    super(pSourceException);
  }

  /** Returns the exception that caused this one, or null. */
  public Throwable getSourceException() {
    return getCause();
  }
}

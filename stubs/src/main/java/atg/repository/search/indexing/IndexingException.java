/* Stand-in for the search platform's indexing exception. */
package atg.repository.search.indexing;

/**
 * Thrown when an indexing step fails.
 */
public class IndexingException extends Exception {

  /**
   * Creates the exception with a message.
   * @param pMessage the message
   */
  public IndexingException(String pMessage) {
    super(pMessage);
  }

  /**
   * Creates the exception with a cause.
   * @param pCause the cause
   */
  public IndexingException(Throwable pCause) {
    super(pCause);
  }
}

/* Stand-in for the search platform's exception of search updates. */
package atg.repository.search.indexing.config;

/**
 * Thrown when a search update can't be collected.
 */
public class SearchUpdateException extends Exception {

  /**
   * Creates the exception with a message.
   * @param pMessage the message
   */
  public SearchUpdateException(String pMessage) {
    super(pMessage);
  }

  /**
   * Creates the exception with a cause.
   * @param pCause the cause
   */
  public SearchUpdateException(Throwable pCause) {
    super(pCause);
  }
}

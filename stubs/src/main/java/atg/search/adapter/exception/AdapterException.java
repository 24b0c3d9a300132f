/* Stand-in for the search engine's adapter exception. */
package atg.search.adapter.exception;

/**
 * Thrown when an adapter fails.
 */
public class AdapterException extends Exception {

  /**
   * Creates the exception.
   * @param pMessage the message
   */
  public AdapterException(String pMessage) {
    super(pMessage);
  }
}

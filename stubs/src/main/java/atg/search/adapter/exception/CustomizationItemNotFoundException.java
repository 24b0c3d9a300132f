/* Stand-in for the search engine's exception for an unknown customization item. */
package atg.search.adapter.exception;

/**
 * Thrown when a customization item is not found.
 */
public class CustomizationItemNotFoundException extends AdapterException {

  /**
   * Creates the exception.
   * @param pMessage the message
   */
  public CustomizationItemNotFoundException(String pMessage) {
    super(pMessage);
  }
}

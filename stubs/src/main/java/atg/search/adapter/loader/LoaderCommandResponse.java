/* Stand-in for the search engine's response to a loader command. */
package atg.search.adapter.loader;

/**
 * The response code and message of a loader command.
 */
public class LoaderCommandResponse {

  private LoaderCommandResponseCode mResponseCode;
  private String mMessage;

  /**
   * Creates the response.
   * @param pResponseCode the code
   * @param pMessage the message
   */
  public LoaderCommandResponse(LoaderCommandResponseCode pResponseCode, String pMessage) {
    mResponseCode = pResponseCode;
    mMessage = pMessage;
  }

  /**
   * Returns the code.
   * @return the code
   */
  public LoaderCommandResponseCode getResponseCode() {
    return mResponseCode;
  }

  /**
   * Returns the message.
   * @return the message
   */
  public String getMessage() {
    return mMessage;
  }
}

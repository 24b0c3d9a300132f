/*
 * Stand-in for the platform's exception of getting items as XML.
 */
package atg.repository.xml;

public class GetException extends Exception {

  public GetException(String pMessage) {
    super(pMessage);
  }

  public GetException(String pMessage, Throwable pSourceException) {
    super(pMessage, pSourceException);
  }
}

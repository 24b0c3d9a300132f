// Stand-in for the platform class that the module runs in: a form value that cannot be converted.
package atg.droplet;

/**
 * A conversion of a form value failed.
 */
public class TagConversionException extends DropletException {

  public TagConversionException(String pMessage) {
    super(pMessage);
  }

  public TagConversionException(String pMessage, String pErrorCode) {
    super(pMessage, pErrorCode);
  }

  public TagConversionException(String pMessage, Throwable pCause, String pErrorCode) {
    super(pMessage, pCause, pErrorCode);
  }
}

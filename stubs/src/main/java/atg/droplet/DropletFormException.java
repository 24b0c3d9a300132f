// Stand-in for the platform class that the module runs in: a form exception tied to a property.
package atg.droplet;

/**
 * An error about one property of a form: the path of that property and an error code.
 */
public class DropletFormException extends DropletException {

  String mPropertyPath;

  public DropletFormException(String pMessage, String pPropertyPath) {
    super(pMessage);
    mPropertyPath = pPropertyPath;
  }

  public DropletFormException(String pMessage, String pPropertyPath, String pErrorCode) {
    super(pMessage, pErrorCode);
    mPropertyPath = pPropertyPath;
  }

  public DropletFormException(String pMessage, Throwable pCause, String pPropertyPath) {
    super(pMessage, pCause);
    mPropertyPath = pPropertyPath;
  }

  public DropletFormException(String pMessage, Throwable pCause, String pPropertyPath,
                              String pErrorCode) {
    super(pMessage, pCause, pErrorCode);
    mPropertyPath = pPropertyPath;
  }

  /** Returns the path of the property in error. */
  public String getPropertyPath() {
    return mPropertyPath;
  }
}

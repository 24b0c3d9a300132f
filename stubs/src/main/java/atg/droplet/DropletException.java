// Stand-in for the platform class that the module runs in: an error of a page request, kept by
// a form handler as a form exception.
package atg.droplet;

import javax.servlet.ServletException;

/**
 * An error with a code that a page can look up.
 */
public class DropletException extends ServletException {

  String mErrorCode;

  public DropletException(String pMessage) {
    super(pMessage);
  }

  public DropletException(String pMessage, String pErrorCode) {
    super(pMessage);
    mErrorCode = pErrorCode;
  }

  public DropletException(String pMessage, Throwable pCause) {
    super(pMessage, pCause);
  }

  public DropletException(String pMessage, Throwable pCause, String pErrorCode) {
    super(pMessage, pCause);
    mErrorCode = pErrorCode;
  }

  /** Returns the error code, or null. */
  public String getErrorCode() {
    return mErrorCode;
  }
}

// Stand-in for the platform class that the module runs in: the base of form handlers. It keeps
// the form exceptions of a submission and redirects after it.
package atg.droplet;

import atg.nucleus.GenericService;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import java.io.IOException;
import java.util.Vector;
import javax.servlet.ServletException;

/**
 * A form handler: a page sets its properties from a form, then calls one of its handle methods.
 * Errors found on the way are kept as form exceptions.
 */
public class GenericFormHandler extends GenericService {

  Vector<DropletException> mFormExceptions = new Vector<DropletException>();

  /** Adds an error of this submission. */
  public void addFormException(DropletException pException) {
    mFormExceptions.add(pException);
  }

  /** Returns the errors of this submission. */
  public Vector<DropletException> getFormExceptions() {
    return mFormExceptions;
  }

  /** Forgets the errors of an earlier submission. */
  public void resetFormExceptions() {
    mFormExceptions.clear();
  }

  /** Returns true if this submission has errors. */
  public boolean getFormError() {
    return !mFormExceptions.isEmpty();
  }

  /**
   * Redirects after a submission: to pFailureURL if it has errors, else to pSuccessURL. Returns
   * false when it redirected, so that the page stops; true when the URL to use is empty.
   */
  public boolean checkFormRedirect(String pSuccessURL, String pFailureURL,
                                   DynamoHttpServletRequest pRequest,
                                   DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
    String url = getFormError() ? pFailureURL : pSuccessURL;
    if (url == null || url.length() == 0)
      return true;
    pResponse.sendLocalRedirect(url, pRequest);
    return false;
  }
}

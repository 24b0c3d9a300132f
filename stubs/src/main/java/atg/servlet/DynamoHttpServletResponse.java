// Stand-in for the platform class that the module runs in: the response of a request. It keeps
// the redirect and writes page output to the start's output.
package atg.servlet;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * A response: where the request redirects, and what it writes.
 */
public class DynamoHttpServletResponse extends HttpServletResponseWrapper {

  String mRedirect;
  int mStatus = SC_OK;
  PrintWriter mWriter;

  public DynamoHttpServletResponse() {
    super(ServletUtil.nothing(HttpServletResponse.class));
  }

  /** Makes a response that writes to pOut. */
  public DynamoHttpServletResponse(PrintStream pOut) {
    this();
    mWriter = new PrintWriter(pOut, true);
  }

  public void sendRedirect(String pLocation) throws IOException {
    mRedirect = pLocation;
    mStatus = SC_MOVED_TEMPORARILY;
  }

  /** Redirects to a location on this site. */
  public void sendLocalRedirect(String pLocation, DynamoHttpServletRequest pRequest)
    throws IOException {
    sendRedirect(pLocation);
  }

  /** Returns where the response redirects, or null. */
  public String getRedirect() {
    return mRedirect;
  }

  public void setStatus(int pStatus) {
    mStatus = pStatus;
  }

  public int getStatus() {
    return mStatus;
  }

  public boolean isCommitted() {
    return mRedirect != null;
  }

  public PrintWriter getWriter() {
    if (mWriter == null)
      mWriter = new PrintWriter(System.out, true);
    return mWriter;
  }
}

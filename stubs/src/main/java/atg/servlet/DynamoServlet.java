// Stand-in for the platform class that the module runs in: a component that serves requests,
// the base of droplets.
package atg.servlet;

import atg.nucleus.GenericService;
import java.io.IOException;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * A component that serves a request; a page calls it as a droplet.
 */
public class DynamoServlet extends GenericService implements Servlet {

  ServletConfig mServletConfig;

  /** Serves a request; subclasses override it. */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
  }

  public void service(ServletRequest pRequest, ServletResponse pResponse)
    throws ServletException, IOException {
    service((DynamoHttpServletRequest) pRequest, (DynamoHttpServletResponse) pResponse);
  }

  public void init(ServletConfig pServletConfig) throws ServletException {
    mServletConfig = pServletConfig;
  }

  public ServletConfig getServletConfig() {
    return mServletConfig;
  }

  public String getServletInfo() {
    return getAbsoluteName();
  }

  public void destroy() {
  }
}

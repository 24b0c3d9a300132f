// Stand-in for the platform class that the module runs in: a servlet in the request pipeline.
package atg.servlet.pipeline;

import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;
import java.io.IOException;
import javax.servlet.Servlet;
import javax.servlet.ServletException;

/**
 * A servlet of the request pipeline: it serves the request, then passes it to the next one.
 */
public class InsertableServletImpl extends DynamoServlet {

  Servlet mNextServlet;

  /** Sets the servlet that comes next in the pipeline. */
  public void setNextServlet(Servlet pNextServlet) {
    mNextServlet = pNextServlet;
  }

  /** Returns the servlet that comes next in the pipeline, or null at its end. */
  public Servlet getNextServlet() {
    return mNextServlet;
  }

  /** Passes the request to the next servlet of the pipeline, if there is one. */
  public void passRequest(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws IOException, ServletException {
    if (mNextServlet != null)
      mNextServlet.service(pRequest, pResponse);
  }

  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws IOException, ServletException {
    passRequest(pRequest, pResponse);
  }
}

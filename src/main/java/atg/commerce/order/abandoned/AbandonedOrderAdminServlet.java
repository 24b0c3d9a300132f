/*
 * Reads the "action" request parameter, runs the matching pass on the injected service, and then
 * renders the page every time: the outcome (if any), the service's two idle limits, and two links
 * that request this same page with each action. A failed pass is caught and shown as text, so the
 * page still renders.
 */
package atg.commerce.order.abandoned;

import atg.commerce.CommerceException;
import atg.nucleus.Nucleus;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The admin page of the abandoned order service: it shows the service's idle limits and runs
 * the abandoned or the lost order pass on request ("action=processAbandonedOrders" or
 * "action=processLostOrders").
 */
public class AbandonedOrderAdminServlet extends HttpServlet {

  private AbandonedOrderService mService;

  private Nucleus mNucleus;

  public AbandonedOrderAdminServlet(AbandonedOrderService pService, Nucleus pNucleus) {
    mService = pService;
    mNucleus = pNucleus;
  }

  /**
   * Overriding service rather than doGet means every HTTP method, GET or POST, reaches this code.
   */
  @Override
  protected void service(HttpServletRequest pRequest, HttpServletResponse pResponse)
    throws ServletException, IOException
  {
    String action = pRequest.getParameter("action");
    // This stays null when the action is absent or unknown, so a plain visit shows only the limits
    // and the links.
    String result = null;
    try {
      if ("processAbandonedOrders".equals(action)) {
        mService.processAbandonedOrders();
        result = "Abandoned orders processed.";
      }
      else if ("processLostOrders".equals(action)) {
        mService.processLostOrders();
        result = "Lost orders processed.";
      }
    }
    catch (CommerceException e) {
      // Only CommerceException is caught; the page then shows the failure message in place of the
      // success line.
      result = "Failed: " + e.getMessage();
    }
    pResponse.setContentType("text/html");
    PrintWriter out = pResponse.getWriter();
    out.println("<html><body><h2>Abandoned orders</h2>");
    if (result != null)
      out.println("<p>" + result + "</p>");
    out.println("<p>Idle days until abandoned: " + mService.getIdleDaysUntilAbandoned() + "</p>");
    out.println("<p>Idle days until lost: " + mService.getIdleDaysUntilLost() + "</p>");
    out.println("<p><a href=\"?action=processAbandonedOrders\">Process abandoned orders</a></p>");
    out.println("<p><a href=\"?action=processLostOrders\">Process lost orders</a></p>");
    out.println("</body></html>");
  }
}

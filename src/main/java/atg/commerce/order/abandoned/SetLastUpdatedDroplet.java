/*
 * Page droplet that sets an order's last-updated time inside a transaction, then renders output on
 * success or error, with an errorMsg parameter, on failure.
 */
package atg.commerce.order.abandoned;

import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * This droplet calls the setLastUpdated() method in AbandonedOrderTools.
 *
 *
 */
public class SetLastUpdatedDroplet extends AbandonmentDroplet
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/abandoned/SetLastUpdatedDroplet.java#2 $$Change: 890057 $";

  //-------------------------------------

  /**
   * Invokes the setLastUpdated() method in the
   * AbandonedOrderTools component.  If an error occurs, it renders the error
   * param with an error message.
   */
  @Override
  public void service(DynamoHttpServletRequest pRequest,
                      DynamoHttpServletResponse pResponse)
    throws ServletException,
           IOException
  {
    TransactionDemarcation td = new TransactionDemarcation();
    try {
      // REQUIRED joins a transaction already on the thread or starts one, and td.end in the
      // finally block closes only a transaction this call started.
      td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);

      // The orderId parameter is passed on unchecked, so a missing value arrives at the tools as
      // null.
      String orderId = pRequest.getParameter(ORDER_ID);

      getAbandonedOrderTools().setLastUpdated(orderId);

      pRequest.serviceLocalParameter("output", pRequest, pResponse);
    }
    catch (Exception e) {
      // Any exception, checked or not, is turned into its toString text for the error oparam
      // instead of propagating.
      String errMsg = e.toString();
      pRequest.setParameter("errorMsg", errMsg);
      pRequest.serviceLocalParameter("error", pRequest, pResponse);
    }
    finally {
      try {
        td.end();
      }
      catch (TransactionDemarcationException tde) {
        // A failure to end the transaction is the one error that escapes, as a ServletException.
        throw new ServletException(tde);
      }
    }
  }
}

package atg.commerce.order.abandoned;

import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * This droplet calls the reanimateAbandonedOrder() method in AbandonedOrderTools.
 *
 *
 */
public class ReanimateAbandonedOrderDroplet extends AbandonmentDroplet
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/abandoned/ReanimateAbandonedOrderDroplet.java#2 $$Change: 890057 $";

  //-------------------------------------

  /**
   * Invokes the reanimateAbandonedOrder() method in the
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
      td.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);

      String orderId = pRequest.getParameter(ORDER_ID);

      // if setLastUpdated parameter is true, set the last updated time - otherwise
      // do not set it
      String setLastUpdated = pRequest.getParameter(SET_LAST_UPDATED);
      if ((setLastUpdated != null) && (setLastUpdated.equalsIgnoreCase("true"))) {
        getAbandonedOrderTools().setLastUpdated(orderId);
      }

      getAbandonedOrderTools().reanimateAbandonedOrder(orderId);

      pRequest.serviceLocalParameter("output", pRequest, pResponse);
    }
    catch (Exception e) {
      String errMsg = e.toString();
      pRequest.setParameter("errorMsg", errMsg);
      pRequest.serviceLocalParameter("error", pRequest, pResponse);
    }
    finally {
      try {
        td.end();
      }
      catch (TransactionDemarcationException tde) {
        throw new ServletException(tde);
      }
    }
  }
}

package atg.commerce.order.abandoned;

import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * This droplet allows you to convert an abandoned order
 *
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/order/abandoned/ConvertAbandonedOrderDroplet.java#2 $$Change: 890057 $
 */

public class ConvertAbandonedOrderDroplet
  extends AbandonmentDroplet
{
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/abandoned/ConvertAbandonedOrderDroplet.java#2 $$Change: 890057 $";

  //---------------------------------------
  // method: service
  //---------------------------------------

  /**
   * Converts the abandoned order specified in the request.
   *
   * @param pRequest the servlet's request
   * @param pResponse the servlet's response
   * @exception ServletException an error occurred processing the servlet request
   * @exception IOException an error occurred reading the request
   */
  @Override
  public void service (DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    TransactionDemarcation td = new TransactionDemarcation ();
    boolean rollback = false;

    try
    {
      td.begin (getTransactionManager(), TransactionDemarcation.REQUIRED);
        
      // get the order ID
      String orderId = pRequest.getParameter (ORDER_ID);
        
      String setLastUpdated = pRequest.getParameter (SET_LAST_UPDATED);
      if (setLastUpdated != null &&
            setLastUpdated.equalsIgnoreCase("true"))
        getAbandonedOrderTools().setLastUpdated(orderId);
        
      getAbandonedOrderTools().convertAbandonedOrder(orderId);

      pRequest.serviceLocalParameter (OUTPUT, pRequest, pResponse);
    }
    catch (Exception e)
    {
      rollback = true;
      String errMsg = e.toString();
      pRequest.setParameter(ERRORMESSAGE, errMsg);
      pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
    }
    finally
    {        
      try
      {
        td.end(rollback);
      }
      catch (TransactionDemarcationException tde)
      {
        throw new ServletException(tde);
      }  
    }
  }
}

package atg.commerce.csr.returns;

import atg.core.util.ResourceUtils;
import atg.nucleus.naming.ParameterName;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.ServletException;

//----------------------------------------------------------------------------------------------------------------------------

/**
 * Droplet to retrieve all return requests by an order (based on the id provided
 * to this droplet). The droplet returns all return records created for a given
 * original order, and can be configured to also include those created for a
 * given replacement order.<br>
 * The droplet can be configured with the following parameters:<br>
 * <dl>
 * <dt>orderId</dt>
 * <dd>(required) the order or replacement order Id for which returns are to be
 * retrieved</dd>
 * <dt>resultName</dt>
 * <dd>(optional) the name to use for the resulting List of ReturnRequest objects;
 * defaults to 'result'</dd>
 * <dt>searchByReplacementId</dt>
 * <dd>(optional) flag set to true to also include return requests for which
 * the given order is the replacement order; defaults to false</dd>
 * </dl>
 * <br>
 * Declaration:<br>
 * 
 * <pre>
 * reference:<br>
 *   &lt;droplet bean="/atg/commerce/csr/returns/ReturnDroplet"&gt;
 *   (<br>
 *     [ &lt;param bean="bean path" paramvalue="parameter name" /&gt; ]<br>
 *       orderId=&lt;&lt;id&gt;
 *     [|searchByReplacementId=true]<br>
 *     [|&lt;param name="resultName" value="result_name" /&gt;]<br>
 *   ) &lt;gt;<br>
 *<br>
 *   [oparam:output]<br>
 *     Total original return requests = &lt;b&gt;<br>
 *     &lt;valueof param="size"&gt;&lt;/valueof&gt;&lt;/b&gt;<br>
 *   &lt;/oparam&gt;<br>
 *   [oparam:error]<br>
 * 	 Could not retrieve return records for given order id<br>
 *   &lt;/oparam&gt;<br>
 * </droplet>
 * </pre>
 * 
 *
 */
public class ReturnDroplet
  extends DynamoServlet
{
  //-------------------------------------
  // constants
  //-------------------------------------
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ReturnDroplet.java#2 $$Change: 890057 $";

  /* resource bundle for messages */
  public static String MY_RESOURCE_NAME = "atg.commerce.csr.returns.UserMessages";

  /* resource bundle */
  private static ResourceBundle sResourceBundle = ResourceBundle
      .getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  /* parameter names */

  // --------------------------------------------------------------------------------
  /* the parameter name for the order id */
  public static final ParameterName ORDER_ID = ParameterName
      .getParameterName("orderId");

  /**
   * Names the request parameter that sets the output name for the list. If it is absent, "result"
   * is used.
   */
  public static final ParameterName RESULT_NAME = ParameterName
      .getParameterName("resultName");

  // --------------------------------------------------------------------------------
  /* the parameter name for the replacement search flag */
  public static final ParameterName SEARCH_BY_REPLACEMENT_ID = ParameterName
      .getParameterName("searchByReplacementId");

  /* output parameter */
  public static final ParameterName OUTPUT = ParameterName
      .getParameterName("output");

  /* error parameter */
  public static final ParameterName ERROR = ParameterName
      .getParameterName("error");

  // static strings
  public static final String RESULT = "result";
  /**
   * Output parameter set only when return requests exist for the original order.
   */
  public static final String ITEMRETURNEDSUMMARY = "itemReturnSummary";

  //-------------------------------------
  // properties
  //-------------------------------------

  //---------------------------------------------------------------------------------------------------------------------
  // property: ReturnTools
  ReturnTools mReturnTools;

  /**
   * Set the ReturnTools property.
   */
  public void setReturnTools(ReturnTools pReturnTools)
  {
    mReturnTools = pReturnTools;
  }

  /**
   * Return the ReturnTools property
   * 
   * @return the ReturnTools
   */
  public ReturnTools getReturnTools()
  {
    return mReturnTools;
  }

  //-------------------------------------
  // methods
  //-------------------------------------
  /**
   * service
   * 
   * <p>
   * The service routine for the ReturnDroplet class processes the search request.
   * The droplet uses the orderId parameter to search for all return requests made
   * for the given order. If the searchByReplacementId parameter is set to true, the
   * droplet additionally searches for return requests where the given order id is the
   * replacement order. The results of these searches are combined into a single List
   * of ReturnRequest objects. When return requests are found for the original order,
   * the droplet also creates a Map of itemizedReturnSummary objects representing the
   * actual, returned quantities for each CommerceItem in the original order.
   * </p>
   * 
   * Request parameters: <dl>
   * <dt>orderId</dt>
   * <dd>(required) Search for all returns either originally for or based on the
   * given order id. The value of this parameter can be a custom expression.</dd>
   * <dt>searchByReplacementId</dt>
   * <dd>(optional) if this parameter is set to true, then the droplet also searches
   * for any return based on the given order id as a replacement order; if set to
   * false or absent, the droplet searches only for returns originally made for the
   * given order id</dd>
   * </dl> <br>
   * Output parameters: <dl>
   * <dt>result</dt>
   * <dd>The parameter name used for the list of return requests; default
   * name is 'result'</dd>
   * <dt>itemReturnSummary</dt>
   * <dd>Map of ItemizedReturnSummary objects indexed by the CommerceItem id
   * value. It is only set when return requests are found for the original order.
   * </dl> <br>
   * Open parameters: <dl>
   * <dt>output</dt>
   * <dd>Rendered when the search completes.</dd>
   * <dt>error</dt>
   * <dd>Rendered if no order id is given, or an exception occurs during the search process</dd>
   * </dl>
   */
  //---------------------------------------------------------------------------------------------------------------------
  public void service(DynamoHttpServletRequest pRequest,
      DynamoHttpServletResponse pResponse) throws ServletException, IOException
  {
    if (isLoggingDebug())
      logDebug("Entered service routine.");

    String orderId = pRequest.getParameter(ORDER_ID);
    // A missing or whitespace-only order id goes to the error branch, which renders error and then
    // throws.
    if ((orderId != null) && (orderId.trim().length() != 0))
    {
      if (isLoggingDebug())
        logDebug("orderId=" + orderId);

      String resultParameter = pRequest.getParameter(RESULT_NAME);
      // Only a missing value falls back to "result". An empty string is used as given.
      if (resultParameter == null)
        resultParameter = RESULT;

      if (isLoggingDebug())
        logDebug("resultParameter=" + resultParameter);

      ReturnTools returnTools = getReturnTools();
      if (returnTools == null)
      {
        if (isLoggingDebug())
          logDebug("no ReturnTools available during service routine");

        // ReturnTools is required. Render the error oparam and stop
        // processing with a ServletException describing the problem.
        pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
        String msg = ResourceUtils.getMsgResource("missingComponent",
            MY_RESOURCE_NAME, sResourceBundle);
        throw new ServletException(msg);
      }

      try
      { // look up the list of original return requests using the orderId
        List returnRequests = new ArrayList();
        List requestsByOrderId = returnTools.getReturnRequestsByOrderId(orderId);
        
        // A null or empty lookup result is treated the same as no returns.
        if (requestsByOrderId != null && requestsByOrderId.size() > 0)
        {
          returnRequests.addAll(requestsByOrderId);

        }
        
        // if we have a list of return requests, build a map indexing each
        // return summary by item Id for the calling JSP
        if (returnRequests.size() > 0) {
          // The summary is built before replacement-order results are appended, so it counts only
          // returns made against the original order.
          Map itemReturnSummary = returnTools.generateItemToReturnQuantityMap(returnRequests);
          pRequest.setParameter(ITEMRETURNEDSUMMARY, itemReturnSummary);
        }

        String searchByReplacementId = pRequest
            .getParameter(SEARCH_BY_REPLACEMENT_ID);
        // Only the text "true", in any case, enables the replacement search. Any other value means
        // false.
        if ((searchByReplacementId != null)
            && searchByReplacementId.equalsIgnoreCase(Boolean.TRUE.toString()))
        {
          // search by replacement Order ID; look up the list of original
          // return requests using the order id as a replacement order
          List originalRequests = returnTools
              .getReturnRequestsByReplacementOrderId(orderId);
          if (originalRequests != null && originalRequests.size() > 0)
          {
            // Replacement-order results follow the original-order ones in the list.
            returnRequests.addAll(originalRequests);
          }
        }

        if (isLoggingDebug())
          logDebug("returnRequests List has " + returnRequests.size() + " record(s) in it.");

        // The result list is always set before output is rendered, even when it is empty.
        pRequest.setParameter(resultParameter, returnRequests);
        pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
        return;
      }
      catch (ReturnException re)
      {
        // A ReturnException renders error and returns normally. Unlike a missing order id or
        // missing ReturnTools, it does not throw.
        if (isLoggingError())
        {
          logError("a RepositoryException occurred during invocation of " +
              "ReturnDroplet");
          logError(re);
        }
        pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
        return;
      }
    }
    else
    {
      if (isLoggingDebug())
        logDebug("no order id was provided");
      // Error is rendered before the ServletException, as in the missing ReturnTools case.
      pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
      String msg = ResourceUtils.getMsgResource("noOrderId", MY_RESOURCE_NAME,
          sResourceBundle);
      throw new ServletException(msg);
    }
  }

}

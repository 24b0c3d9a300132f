/*
 * A servlet bean that runs one named pipeline chain on an object taken from the request. On
 * success it renders the "output" open parameter with the pipeline result set. On failure it
 * renders the "error" open parameter with the exception text.
 */
package atg.commerce.devtest.pipeline;

import atg.service.pipeline.PipelineManager;
import atg.service.pipeline.PipelineResult;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;

import javax.servlet.ServletException;

public class PipelineRunDroplet extends DynamoServlet {

  public static String CLASS_VERSION =
  "$Id: //product/DCS/version/11.1/Java/atg/commerce/devtest/pipeline/PipelineRunDroplet.java#2 $$Change: 890057 $";

	/**
	 * Names of the request parameters this bean reads (manager, chain id, input) and sets
	 * (result).
	 */
	public static final String PIPELINEMANAGER = "pipelinemanager";
  public static final String PIPELINERESULT = "pipelineresult";
  public static final String CHAINID = "chainid";
  public static final String INPUTOBJECT = "inputobject";

	/**
   * This method runs the pipeline chain named by the chainid parameter,
   * defined in the pipelinemanager specified, on the inputobject
   * parameter.
		 */
  public void service (DynamoHttpServletRequest pRequest,
                       DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {

    if (isLoggingDebug())
      logDebug("PipelineRunDroplet service called");

    PipelineManager pipelineManager =
      (PipelineManager) pRequest.getObjectParameter(PIPELINEMANAGER);

    // A missing manager or chain id throws a ServletException instead of rendering the error
    // parameter.
    if (pipelineManager == null)
      throw new ServletException("No PipelineManager specified");

    String chainId = pRequest.getParameter(CHAINID);

    if (chainId == null)
      throw new ServletException("No chainId specified");

    // May be null; it is passed to the chain unchecked.
    Object inObject = pRequest.getObjectParameter(INPUTOBJECT);
    
    try {
      // The try block also covers rendering "output", so an exception while rendering it also
      // renders "error" after whatever output was already produced.
      PipelineResult pr = pipelineManager.runProcess(chainId, inObject);
      pRequest.setParameter(PIPELINERESULT, pr);
      pRequest.serviceLocalParameter("output", pRequest, pResponse);
    }
    catch (Exception e) {
      if (isLoggingError())
        logError(e);
      // Only the exception's toString text reaches the page.
      pRequest.setParameter("errormsg", e.toString());
      pRequest.serviceLocalParameter ("error", pRequest, pResponse);
    }
  }
}

package atg.commerce.order;

import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.pipeline.InsertableServletImpl;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.Servlet;
import javax.servlet.ServletException;

/**
 * This servlet uses the query parameter named by the commerceCommandParameter
 * property to dispatch to other servlets.
 *
 */
public class CommerceCommandServlet extends InsertableServletImpl {
  /** Standard version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CommerceCommandServlet.java#2 $$Change: 890057 $";

  /** The commerceCommand parameter property. */
  protected String mCommerceCommandParameter = "dcs_action";
  
  /**
   * Set the name of the query parameter holding the commerce command.
   * 
   */
  public void setCommerceCommandParameter(String pCommerceCommandParameter) {
    mCommerceCommandParameter = pCommerceCommandParameter;
  }

  /**
   * Return the name of the query parameter holding the commerce command.
   * 
   */
  public String getCommerceCommandParameter() {
    return mCommerceCommandParameter;
  }  

  /** The actionMap property, mapping commands to servlet component names. */
  private Properties mActionMap = null;

  public Properties getActionMap () {
    return mActionMap;
  }

  public void setActionMap (Properties pNewValue) {
    mActionMap = pNewValue;
  }



  //------------------------------------
  boolean mEnabled = false;

  /**
   * Set this to enable the servlet.  If disabled, it will pass
   * requests through unchanged.
   */
  public void setEnabled (boolean pEnabled) {
    mEnabled = pEnabled;
  }

  /**
   * If disabled, the servlet passes requests through unchanged.
   */
  public boolean isEnabled () {
    return mEnabled;
  }
  

  //------------------------------------
  
  /**
   * Service an HTTP Servlet Request
   * <P>
   * If the commerce command query parameter is present, the servlet mapped
   * to it in the actionMap is resolved and run.  Then the request
   * is passed to the next servlet in the pipeline.
   */
  public void service(DynamoHttpServletRequest pRequest,
                      DynamoHttpServletResponse pResponse)
    throws IOException, ServletException {
    
    // Disabled by default; the request then goes on untouched.
    if (! isEnabled())
    {
      // Pass the request through unchanged. 
      passRequest(pRequest, pResponse);
      return;
    }


    // Without the parameter, no command runs and the request just goes on.
    String commerceCommandId = pRequest.getQueryParameter (getCommerceCommandParameter());

    if (commerceCommandId != null)
    {
      if (isLoggingDebug())
      {
        logDebug ("Got a commerce command param: " + commerceCommandId);
      }


      // With the servlet enabled, actionMap must be set, or this throws NullPointerException.
      String actionServletName = getActionMap().getProperty(commerceCommandId);

      if (actionServletName == null)
      {
        if (isLoggingWarning())
        {
          logWarning ("Invalid commerce command parameter: " + commerceCommandId);
        }

        // Pass the request through unchanged. 
        passRequest(pRequest, pResponse);
        return;
      }

      // The mapped servlet gets the same request and response before the rest of the pipeline
      // runs.
      Object actionServlet = pRequest.resolveName(actionServletName);
      
      // A name that resolves to null or to a non-servlet only logs a warning, and the request
      // still goes on.
      if (actionServlet instanceof Servlet)
      {
        ((Servlet)actionServlet).service(pRequest, pResponse);
      }
      else if (isLoggingWarning())
      {
        logWarning ("Attempt to run component " + actionServletName + 
                    ", which is not a servlet");
      }
    }

    // Pass the request through regardless. 
    passRequest(pRequest, pResponse);
  } // end of service method

}

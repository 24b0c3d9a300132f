/*
 * Stand-in for the platform class atg.adc.droplet.SetCategory that the module runs in: the
 * droplet that a page renders to record the category it shows. Only the members that the module
 * calls or overrides.
 */
package atg.adc.droplet;

import atg.adc.ADCRequestData;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Sets the category parameter into the request data component.
 */
public abstract class SetCategory extends DynamoServlet {

  String mRequestDataPath = "/atg/adc/ADCRequestData";

  /**
   * Sets the path of the request-scoped request data component.
   * @param pRequestDataPath the path
   */
  public void setRequestDataPath(String pRequestDataPath) {
    mRequestDataPath = pRequestDataPath;
  }

  /**
   * Returns the path of the request-scoped request data component.
   * @return the path
   */
  public String getRequestDataPath() {
    return mRequestDataPath;
  }

  /**
   * Sets the "category" parameter into the request data.
   * @param pRequest the request
   * @param pResponse the response
   * @exception ServletException if the request fails
   * @exception IOException if the request fails
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    ADCRequestData requestData = (ADCRequestData) pRequest.resolveName(getRequestDataPath());
    if (requestData != null) {
      setCategory(requestData, pRequest.getParameter("category"));
    }
  }

  /**
   * Sets the category into the request data.
   * @param pRequestData the request data
   * @param pCategory the category
   */
  public abstract void setCategory(ADCRequestData pRequestData, String pCategory);
}

/* Stand-in for the URL formatter library's state read from a URL. */
package com.endeca.soleng.urlformatter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters read from a URL.
 */
public class UrlState {

  private Map<String, String> mParams = new LinkedHashMap<String, String>();

  /**
   * Returns a parameter.
   * @param pName the name
   * @return the value or null
   */
  public String getParam(String pName) {
    return mParams.get(pName);
  }

  /**
   * Sets a parameter.
   * @param pName the name
   * @param pValue the value
   */
  public void setParam(String pName, String pValue) {
    mParams.put(pName, pValue);
  }
}

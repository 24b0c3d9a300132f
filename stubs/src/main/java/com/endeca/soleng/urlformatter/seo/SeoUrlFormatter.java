/* Stand-in for the URL formatter library's path formatter ("/N-value"). */
package com.endeca.soleng.urlformatter.seo;

import com.endeca.soleng.urlformatter.UrlFormatException;
import com.endeca.soleng.urlformatter.UrlFormatter;
import com.endeca.soleng.urlformatter.UrlState;

import javax.servlet.http.HttpServletRequest;

/**
 * Keeps the navigation state in path segments "/key" + separator + "value".
 */
public class SeoUrlFormatter implements UrlFormatter {

  private String mPathKeyValueSeparator = "-";
  private UrlParamEncoder[] mParamEncoders;

  /**
   * Sets the separator between a path key and its value.
   * @param pPathKeyValueSeparator the separator
   */
  public void setPathKeyValueSeparator(String pPathKeyValueSeparator) {
    mPathKeyValueSeparator = pPathKeyValueSeparator;
  }

  /**
   * Returns the separator between a path key and its value.
   * @return the separator
   */
  public String getPathKeyValueSeparator() {
    return mPathKeyValueSeparator;
  }

  /**
   * Sets the parameter encoders.
   * @param pUrlParamEncoders the encoders
   */
  public void setUrlParamEncoders(UrlParamEncoder[] pUrlParamEncoders) {
    mParamEncoders = pUrlParamEncoders;
  }

  /**
   * Returns the parameter encoders.
   * @return the encoders
   */
  public UrlParamEncoder[] mUrlParamEncoders() {
    return mParamEncoders;
  }

  /**
   * Reads the path key/value segments of a request.
   * @param pRequest the request
   * @return the state
   * @throws UrlFormatException if there is no request
   */
  public UrlState parseRequest(HttpServletRequest pRequest) throws UrlFormatException {
    if (pRequest == null)
      throw new UrlFormatException("no request");
    UrlState state = new UrlState();
    String path = pRequest.getPathInfo();
    if (path != null) {
      String[] segments = path.split("/");
      for (int i = 0; i < segments.length; i++) {
        int sep = segments[i].indexOf(mPathKeyValueSeparator);
        if (sep > 0)
          state.setParam(segments[i].substring(0, sep), segments[i].substring(sep + mPathKeyValueSeparator.length()));
      }
    }
    return state;
  }
}

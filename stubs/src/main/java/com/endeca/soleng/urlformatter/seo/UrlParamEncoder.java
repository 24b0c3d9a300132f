/* Stand-in for the URL formatter library's encoder of one URL parameter in path form. */
package com.endeca.soleng.urlformatter.seo;

import com.endeca.soleng.urlformatter.UrlFormatException;
import com.endeca.soleng.urlformatter.UrlState;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Decodes the path form of a parameter's value (URL-encoded).
 */
public class UrlParamEncoder {

  private String mParamKey;

  /**
   * Sets the parameter that the encoder handles.
   * @param pParamKey the parameter name
   */
  public void setParamKey(String pParamKey) {
    mParamKey = pParamKey;
  }

  /**
   * Returns the parameter that the encoder handles.
   * @return the parameter name
   */
  public String getParamKey() {
    return mParamKey;
  }

  /**
   * Decodes a value.
   * @param pUrlState the state of the URL
   * @param pValue the encoded value
   * @return the value
   * @throws UrlFormatException if it can't be decoded
   */
  public String decodeValue(UrlState pUrlState, String pValue) throws UrlFormatException {
    try {
      return URLDecoder.decode(pValue, "UTF-8");
    }
    catch (UnsupportedEncodingException e) {
      throw new UrlFormatException(e.getMessage());
    }
    catch (IllegalArgumentException e) {
      throw new UrlFormatException(e.getMessage());
    }
  }
}

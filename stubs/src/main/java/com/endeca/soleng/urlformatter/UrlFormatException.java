/* Stand-in for the URL formatter library's exception. */
package com.endeca.soleng.urlformatter;

/**
 * Thrown when a URL can't be read.
 */
public class UrlFormatException extends Exception {

  /**
   * Creates the exception.
   * @param pMessage the message
   */
  public UrlFormatException(String pMessage) {
    super(pMessage);
  }
}

/* Stand-in for the URL formatter library's query-string formatter ("?N=value"). */
package com.endeca.soleng.urlformatter.basic;

import com.endeca.soleng.urlformatter.UrlFormatter;

/**
 * Keeps the navigation state in query-string parameters.
 */
public class BasicUrlFormatter implements UrlFormatter {
}

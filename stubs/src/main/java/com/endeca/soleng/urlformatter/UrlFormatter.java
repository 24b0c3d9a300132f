/* Stand-in for the URL formatter library's interface of URL formatters. */
package com.endeca.soleng.urlformatter;

/**
 * Formats navigation states as URLs and reads them back.
 */
public interface UrlFormatter {
}

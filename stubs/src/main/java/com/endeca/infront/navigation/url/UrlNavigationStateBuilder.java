/* Stand-in for the guided-search library's builder of navigation states from URLs. */
package com.endeca.infront.navigation.url;

import com.endeca.infront.navigation.NavigationStateBuilder;
import com.endeca.soleng.urlformatter.UrlFormatter;

/**
 * Reads the navigation state from a URL parameter through a URL formatter.
 */
public class UrlNavigationStateBuilder implements NavigationStateBuilder {

  private String mNavigationFiltersParam = "N";
  private UrlFormatter mUrlFormatter;

  /**
   * Sets the parameter that holds the selected dimension values.
   * @param pNavigationFiltersParam the parameter name
   */
  public void setNavigationFiltersParam(String pNavigationFiltersParam) {
    mNavigationFiltersParam = pNavigationFiltersParam;
  }

  /**
   * Returns the parameter that holds the selected dimension values.
   * @return the parameter name
   */
  public String getNavigationFiltersParam() {
    return mNavigationFiltersParam;
  }

  /**
   * Sets the URL formatter.
   * @param pUrlFormatter the formatter
   */
  public void setUrlFormatter(UrlFormatter pUrlFormatter) {
    mUrlFormatter = pUrlFormatter;
  }

  /**
   * Returns the URL formatter.
   * @return the formatter
   */
  public UrlFormatter getUrlFormatter() {
    return mUrlFormatter;
  }
}

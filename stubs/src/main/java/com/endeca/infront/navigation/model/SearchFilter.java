/* Stand-in for the guided-search library's search filter. */
package com.endeca.infront.navigation.model;

/**
 * The terms of a search.
 */
public class SearchFilter {

  private String mTerms;

  /**
   * Sets the terms.
   * @param pTerms the terms, "*" for all
   */
  public void setTerms(String pTerms) {
    mTerms = pTerms;
  }

  /**
   * Returns the terms.
   * @return the terms
   */
  public String getTerms() {
    return mTerms;
  }
}

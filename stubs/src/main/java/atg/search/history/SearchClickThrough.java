/* Stand-in for the search engine's record of a click on a search result. */
package atg.search.history;

import atg.search.routing.command.search.Document;

/**
 * A clicked result: its document and the query it answered.
 */
public class SearchClickThrough {

  private Document mDocument;
  private String mQueryId;

  /**
   * Creates the record.
   * @param pDocument the clicked document
   * @param pQueryId the query's id
   */
  public SearchClickThrough(Document pDocument, String pQueryId) {
    mDocument = pDocument;
    mQueryId = pQueryId;
  }

  /**
   * Returns the clicked document.
   * @return the document
   */
  public Document getDocument() {
    return mDocument;
  }

  /**
   * Returns the query's id.
   * @return the id
   */
  public String getQueryId() {
    return mQueryId;
  }
}

/* Stand-in for the search engine's document submitter session: it keeps what an indexing session
   submits (documents and refinement configurations) and prints the configurations. */
package atg.repository.search.indexing;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the documents and refinement configurations of one indexing session.
 */
public class DocumentSubmitterSession {

  /** The session name */
  private String mName;

  /** The submitted documents */
  private List<String> mDocuments = new ArrayList<String>();

  /** The submitted refinement configurations */
  private List<String> mRefinementConfigs = new ArrayList<String>();

  /**
   * Creates a session.
   * @param pName the session name
   */
  public DocumentSubmitterSession(String pName) {
    mName = pName;
  }

  /**
   * Submits a document.
   * @param pDocument the document text
   */
  public void submitDocument(String pDocument) {
    mDocuments.add(pDocument);
  }

  /**
   * Submits a refinement configuration.
   * @param pXML the configuration XML
   * @throws IndexingException if it is empty
   */
  public void submitRefinementConfig(String pXML) throws IndexingException {
    if (pXML == null || pXML.length() == 0)
      throw new IndexingException("empty refinement configuration");
    mRefinementConfigs.add(pXML);
    System.out.println("submitted refinement configuration:\n" + pXML);
  }

  /**
   * Returns the submitted documents.
   * @return the documents
   */
  public List<String> getDocuments() {
    return mDocuments;
  }

  /**
   * Returns the submitted refinement configurations.
   * @return the configurations
   */
  public List<String> getRefinementConfigs() {
    return mRefinementConfigs;
  }

  public String toString() {
    return "DocumentSubmitterSession:" + mName;
  }
}

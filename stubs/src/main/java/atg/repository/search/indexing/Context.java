/* Stand-in for the search platform's indexing context: the state of an indexing run that the
   variant producers and property accessors share. */
package atg.repository.search.indexing;

import atg.repository.RepositoryItem;
import atg.search.index.IndexInfo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

/**
 * Attributes of the current document, attributes of the whole run, and the chain of parent items.
 */
public class Context {

  /** Attributes of the current document */
  private Map<String, Object> mAttributes = new HashMap<String, Object>();

  /** Attributes of the whole run */
  private Map<String, Object> mGlobalAttributes = new HashMap<String, Object>();

  /** The parent items, nearest first */
  private LinkedList<RepositoryItem> mAncestors = new LinkedList<RepositoryItem>();

  private IndexingOutputConfig mIndexingOutputConfig;
  private DocumentSubmitterSession mDocumentSubmitterSession;
  private IndexInfo mIndexInfo;
  private Locale mCurrentDocumentLocale;

  /**
   * Creates a context for a run of the given configuration.
   * @param pIndexingOutputConfig the configuration
   * @param pSession the session that receives the output
   * @param pIndexInfo the index information, or null
   */
  public Context(IndexingOutputConfig pIndexingOutputConfig, DocumentSubmitterSession pSession,
                 IndexInfo pIndexInfo) {
    mIndexingOutputConfig = pIndexingOutputConfig;
    mDocumentSubmitterSession = pSession;
    mIndexInfo = pIndexInfo;
  }

  /**
   * Returns a document attribute.
   * @param pName the name
   * @return the value or null
   */
  public Object getAttribute(String pName) {
    return mAttributes.get(pName);
  }

  /**
   * Sets a document attribute.
   * @param pName the name
   * @param pValue the value
   */
  public void setAttribute(String pName, Object pValue) {
    mAttributes.put(pName, pValue);
  }

  /**
   * Removes a document attribute.
   * @param pName the name
   */
  public void removeAttribute(String pName) {
    mAttributes.remove(pName);
  }

  /**
   * Returns a run attribute.
   * @param pName the name
   * @return the value or null
   */
  public Object getGlobalAttribute(String pName) {
    return mGlobalAttributes.get(pName);
  }

  /**
   * Sets a run attribute.
   * @param pName the name
   * @param pValue the value
   */
  public void setGlobalAttribute(String pName, Object pValue) {
    mGlobalAttributes.put(pName, pValue);
  }

  /**
   * Returns the configuration being indexed.
   * @return the configuration
   */
  public IndexingOutputConfig getIndexingOutputConfig() {
    return mIndexingOutputConfig;
  }

  /**
   * Returns the session that receives the output.
   * @return the session
   */
  public DocumentSubmitterSession getDocumentSubmitterSession() {
    return mDocumentSubmitterSession;
  }

  /**
   * Returns the index information.
   * @return the index information, or null
   */
  public IndexInfo getIndexInfo() {
    return mIndexInfo;
  }

  /**
   * Returns the locale of the current document.
   * @return the locale, or null
   */
  public Locale getCurrentDocumentLocale() {
    return mCurrentDocumentLocale;
  }

  /**
   * Sets the locale of the current document.
   * @param pLocale the locale
   */
  public void setCurrentDocumentLocale(Locale pLocale) {
    mCurrentDocumentLocale = pLocale;
  }

  /**
   * Returns the nearest parent item.
   * @return the parent, or null
   */
  public RepositoryItem getParent() {
    return mAncestors.isEmpty() ? null : mAncestors.getFirst();
  }

  /**
   * Returns the number of parent items.
   * @return the count
   */
  public int getAncestorCount() {
    return mAncestors.size();
  }

  /**
   * Enters a child item of the given parent.
   * @param pParent the parent
   */
  public void pushParent(RepositoryItem pParent) {
    mAncestors.addFirst(pParent);
  }

  /**
   * Leaves the nearest parent.
   */
  public void popParent() {
    mAncestors.removeFirst();
  }
}

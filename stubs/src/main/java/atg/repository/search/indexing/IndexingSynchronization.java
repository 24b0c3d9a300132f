/* Stand-in for the search platform's interface of components called at the start and end of an
   indexing session. */
package atg.repository.search.indexing;

/**
 * Called when an indexing session starts and before it ends.
 */
public interface IndexingSynchronization {

  /**
   * Called after the session has started.
   * @param pContext the session's context
   * @throws IndexingException if the step fails
   */
  public void afterSessionStart(Context pContext) throws IndexingException;

  /**
   * Called before the session ends.
   * @param pContext the session's context
   * @throws IndexingException if the step fails
   */
  public void beforeSessionEnd(Context pContext) throws IndexingException;
}

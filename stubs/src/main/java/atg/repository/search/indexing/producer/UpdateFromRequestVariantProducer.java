/* Stand-in for the search platform's interface of variant producers that also tie a query to the
   request's variant (for example the shopper's catalog). */
package atg.repository.search.indexing.producer;

import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.IndexingOutputConfig;
import atg.servlet.DynamoHttpServletRequest;

import java.util.Map;

/**
 * Moves variant state between the request and the indexing context.
 */
public interface UpdateFromRequestVariantProducer {

  /**
   * Sets the context and unique parameters from the request.
   * @param pContext the context
   * @param pRequest the request
   * @param pUniqueParams the unique parameters
   */
  public void updateContextToReflectRequest(Context pContext, DynamoHttpServletRequest pRequest,
                                            Map<String, String> pUniqueParams);

  /**
   * Sets the request state from the unique parameters.
   * @param pRequest the request
   * @param pIndexingOutputConfig the configuration
   * @param pUniqueParams the unique parameters
   * @return what restoreRequestState needs to undo the change
   */
  public Object updateRequestStateFromParameterMap(DynamoHttpServletRequest pRequest,
    IndexingOutputConfig pIndexingOutputConfig, Map<String, String> pUniqueParams);

  /**
   * Undoes updateRequestStateFromParameterMap.
   * @param pRequest the request
   * @param pRestoreObject what updateRequestStateFromParameterMap returned
   */
  public void restoreRequestState(DynamoHttpServletRequest pRequest, Object pRestoreObject);
}

/* Stand-in for the search engine's interface that resolves an attribute alias to the source
   attribute for the current request. */
package atg.search.record.alias;

import atg.servlet.DynamoHttpServletRequest;

/**
 * Resolves an attribute alias per request.
 */
public interface AttributeAliasResolver {

  /**
   * Returns the source attribute that the alias stands for in this request.
   * @param pRequest the request
   * @param pAttributeName the alias
   * @return the source attribute name, or null
   */
  public String getSourceNameForAttributeAlias(DynamoHttpServletRequest pRequest, String pAttributeName);
}

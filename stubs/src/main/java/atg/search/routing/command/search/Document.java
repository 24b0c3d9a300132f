/* Stand-in for the search engine's result document. */
package atg.search.routing.command.search;

import java.util.HashMap;
import java.util.Map;

/**
 * A search result document and its properties.
 */
public class Document {

  private Map mProperties = new HashMap();

  /**
   * Sets the properties.
   * @param pProperties the properties
   */
  public void setProperties(Map pProperties) {
    mProperties = pProperties;
  }

  /**
   * Returns the properties.
   * @return the properties by name
   */
  public Map getProperties() {
    return mProperties;
  }
}

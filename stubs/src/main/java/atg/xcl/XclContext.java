/* Stand-in for the console's XML component language context: the named objects built from a
   template. */
package atg.xcl;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named objects of a template instance.
 */
public class XclContext {

  private Map<String, Object> mElements = new LinkedHashMap<String, Object>();

  /**
   * Returns a named object.
   * @param pName the name
   * @return the object, or null
   */
  public Object getElement(String pName) {
    return mElements.get(pName);
  }

  /**
   * Names an object.
   * @param pName the name
   * @param pElement the object
   */
  public void putElement(String pName, Object pElement) {
    mElements.put(pName, pElement);
  }

  /**
   * Returns the names.
   * @return the names
   */
  public java.util.Set<String> getElementNames() {
    return mElements.keySet();
  }
}

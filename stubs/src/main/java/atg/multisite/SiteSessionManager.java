/*
 * Stand-in for the platform class atg.multisite.SiteSessionManager that the module runs in: the
 * session component /atg/multisite/SiteSessionManager that keeps per-session site attributes
 * such as lastVisitedSite. Only the members that the module calls.
 */
package atg.multisite;

import atg.nucleus.GenericService;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the attributes of a session's site visits.
 */
public class SiteSessionManager extends GenericService {

  Map<String, Object> mAttributes = new HashMap<String, Object>();

  /**
   * Returns an attribute.
   * @param pName the name
   * @return the value, or null
   */
  public Object getAttribute(String pName) {
    return mAttributes.get(pName);
  }

  /**
   * Sets an attribute.
   * @param pName the name
   * @param pValue the value
   */
  public void setAttribute(String pName, Object pValue) {
    mAttributes.put(pName, pValue);
  }
}

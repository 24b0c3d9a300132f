/*
 * Stand-in for the platform class atg.clicktoconnect.C2CSessionDataManager that the module runs
 * in: writes the properties of click-to-connect session items. Only the members that the module
 * calls.
 */
package atg.clicktoconnect;

import atg.nucleus.GenericService;
import atg.repository.MutableRepositoryItem;

/**
 * Sets the properties of click-to-connect session items.
 */
public class C2CSessionDataManager extends GenericService {

  /**
   * Sets a property of a session item.
   * @param pSession the session item
   * @param pValue the value
   * @param pPropertyName the property
   * @exception C2CSessionException if no property is named or it cannot be set
   */
  protected void setPropertyOnSession(MutableRepositoryItem pSession, Object pValue,
                                      String pPropertyName)
    throws C2CSessionException
  {
    if (pPropertyName == null) {
      throw new C2CSessionException("No session property is named for the value " + pValue);
    }
    try {
      pSession.setPropertyValue(pPropertyName, pValue);
    }
    catch (RuntimeException e) {
      throw new C2CSessionException("Cannot set " + pPropertyName + " on " + pSession, e);
    }
  }
}

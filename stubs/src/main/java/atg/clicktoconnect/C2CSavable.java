/*
 * Stand-in for the platform type atg.clicktoconnect.C2CSavable that the module runs in: a part
 * that saves what an agent needs to see of the visitor's session into a click-to-connect session
 * item. Only the members that the module implements.
 */
package atg.clicktoconnect;

import atg.repository.MutableRepositoryItem;

/**
 * Saves session data into a click-to-connect session item.
 */
public interface C2CSavable {

  /**
   * Saves the visitor's session data into the session item.
   * @param pC2CSession the click-to-connect session item
   * @exception C2CSessionException if the data cannot be saved
   */
  public void save(MutableRepositoryItem pC2CSession) throws C2CSessionException;
}

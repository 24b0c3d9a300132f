/* Stand-in for the search engine's interface of customization items. */
package atg.search.adapter.customization;

import atg.search.adapter.exception.AdapterException;
import atg.search.adapter.loader.AcquireSession;
import atg.search.adapter.loader.AcquireSessionStatus;

/**
 * One piece of customization data that the engine acquires.
 */
public interface CustomizationItem {

  /**
   * Returns the item's id.
   * @return the id
   */
  public String getId();

  /**
   * Returns the item's display name.
   * @return the name
   */
  public String getDisplayName();

  /**
   * Returns the item's kind.
   * @return the kind
   */
  public CustomizationType getCustomizationType();

  /**
   * Returns when the item last changed.
   * @return the time in milliseconds
   */
  public long getTimestamp();

  /**
   * Sends the item's data through the session.
   * @param pSession the session
   * @return the outcome
   * @throws AdapterException if the data can't be sent
   */
  public AcquireSessionStatus acquireCustomizations(AcquireSession pSession) throws AdapterException;
}

/* Stand-in for the search engine's base of customization data adapters: the engine acquires every
   item of every supported kind through a session. */
package atg.search.adapter.customization;

import atg.nucleus.GenericService;
import atg.search.adapter.exception.AdapterException;
import atg.search.adapter.loader.AcquireSession;
import atg.search.adapter.loader.AcquireSessionStatus;
import atg.search.index.IndexInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Lists and supplies customization items.
 */
public abstract class CustomizationDataAdapterImpl extends GenericService {

  /**
   * Returns the ids of the items of a kind.
   * @param pCustomizationType the kind
   * @return the ids
   */
  public abstract List enumerateCustomizationItemsByType(CustomizationType pCustomizationType);

  /**
   * Returns an item.
   * @param pCustomizationType the kind
   * @param pCustomizationItemId the id
   * @return the item
   * @throws AdapterException if it is not found
   */
  public abstract CustomizationItem getCustomizationItem(CustomizationType pCustomizationType,
    String pCustomizationItemId) throws AdapterException;

  /**
   * Returns the supported kinds.
   * @return the kinds
   */
  public abstract Collection getSupportedCustomizationTypes();

  /**
   * Acquires every item of every supported kind in one session, as the engine does.
   * @param pIndexInfo the index being built
   * @return the session, holding what was sent
   * @throws AdapterException if an item fails
   */
  public AcquireSession acquireAll(IndexInfo pIndexInfo) throws AdapterException {
    AcquireSession session = new AcquireSession(pIndexInfo);
    Iterator types = getSupportedCustomizationTypes().iterator();
    while (types.hasNext()) {
      CustomizationType type = (CustomizationType) types.next();
      List ids = enumerateCustomizationItemsByType(type);
      for (int i = 0; i < ids.size(); i++) {
        CustomizationItem item = getCustomizationItem(type, String.valueOf(ids.get(i)));
        if (item != null)
          session.getStatuses().add(item.acquireCustomizations(session));
      }
    }
    return session;
  }
}

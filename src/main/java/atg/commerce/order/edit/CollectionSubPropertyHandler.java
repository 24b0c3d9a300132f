/*
 * Lets a collection nested inside each element of a parent collection be mapped, updated and
 * validated as a sub-property handler of a parent CollectionEditHandler. Before it maps or detects
 * changes, it records the parent element's key as state data. Its overridden map getters then
 * return a per-parent inner map stored inside the shared maps, so nested keys from different
 * parents stay apart. Updates run the full detect, delete, add and update cycle for one parent
 * pair at a time.
 */
package atg.commerce.order.edit;

import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CollectionSubPropertyHandler
  extends CollectionEditHandler
  implements SubPropertyHandler
{
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/CollectionSubPropertyHandler.java#2 $$Change: 890057 $";
  protected static final String PARENT_CONTEXT_KEY = "parentContextKey";
  
  public void handleInitialization(CloneEditHandler pParentCloneEditHandler, CloneEditState pCloneEditState, Object pOriginalParent, Object pCloneParent)
    throws CommerceException
  {
    try
    {
      Collection originalCollection = getCollection(pOriginalParent);
      Collection cloneCollection = getCollection(pCloneParent);
      // Must come before the mapping call, because mapOriginalToCloneCollection saves through
      // getOriginalToCloneMap, which reads this key to choose the inner map.
      addStateData(pCloneEditState, "parentContextKey", pParentCloneEditHandler.getKeyForObject(pOriginalParent));
      mapOriginalToCloneCollection(pCloneEditState, originalCollection, cloneCollection);
    }
    catch (PropertyNotFoundException e)
    {
      if (isLoggingDebug()) {
        logDebug("handleInitialization: " + e);
      }
      throw new CommerceException(e);
    }
  }
  
  public void handleUpdates(CloneEditHandler pParentCloneEditHandler, CloneEditState pCloneEditState, Object pOriginalParent, Object pCloneParent)
    throws CommerceException
  {
    try
    {
      // Sets the key for this pair again, so detection and processing use the inner maps of the
      // right parent.
      addStateData(pCloneEditState, "parentContextKey", pParentCloneEditHandler.getKeyForObject(pOriginalParent));
      detectChangesToCollection(pCloneEditState, pOriginalParent, pCloneParent);
      processDeleteItems(pCloneEditState);
      processAddItems(pCloneEditState);
      processUpdateItems(pCloneEditState);
    }
    catch (PropertyNotFoundException e)
    {
      // Only logged; the update of this parent pair stops without raising an error.
      if (isLoggingError()) {
        logError(e);
      }
    }
  }
  
  public void handleValidation(CloneEditHandler pParentCloneEditHandler, Object pOriginalParent, Object pCloneParent)
    throws CommerceException
  {
    validateCollection(pOriginalParent, pCloneParent);
  }
  
  /**
   * With a parent key set, the superclass map becomes an outer map from each parent key to an
   * inner original-to-clone map created on first use. Example: parents P1 and P2 give {P1:
   * {a->a2}, P2: {b->b2}}. Without a parent key, the outer map itself is returned.
   */
  public Map getOriginalToCloneMap(CloneEditState pCloneEditState)
  {
    Map origToCloneMappings = super.getOriginalToCloneMap(pCloneEditState);
    Object parentKey = getStateData(pCloneEditState, "parentContextKey");
    if (parentKey != null)
    {
      Map map = (Map)origToCloneMappings.get(parentKey);
      if (map == null)
      {
        map = new HashMap();
        origToCloneMappings.put(parentKey, map);
      }
      return map;
    }
    return origToCloneMappings;
  }
  
  /**
   * Mirrors the method above for the clone-to-original direction, keyed by the same original
   * parent key.
   */
  public Map getCloneToOriginalMap(CloneEditState pCloneEditState)
  {
    Map cloneToOriginalMappings = super.getCloneToOriginalMap(pCloneEditState);
    Object parentKey = getStateData(pCloneEditState, "parentContextKey");
    if (parentKey != null)
    {
      Map map = (Map)cloneToOriginalMappings.get(parentKey);
      if (map == null)
      {
        map = new HashMap();
        cloneToOriginalMappings.put(parentKey, map);
      }
      return map;
    }
    return cloneToOriginalMappings;
  }
}

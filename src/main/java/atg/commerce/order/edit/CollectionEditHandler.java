/*
 * Reconciles one collection property of an original order with the same property of its edited
 * clone, then writes the clone's changes back to the original. initializeCloneEditState sorts both
 * collections, pairs their elements by position, and records each pair's keys in two maps kept in
 * the CloneEditState, one for each direction. applyChanges later compares the current collections
 * against those maps, queues delete, add and update items, lets the inherited process methods
 * apply them, and passes each updated pair to the configured sub-property handlers.
 * validateCloneOrder checks that the two collections still have the same size, since positional
 * pairing depends on it.
 */
package atg.commerce.order.edit;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.commerce.order.Order;
import atg.core.util.ResourceUtils;
import atg.core.util.StringUtils;
import atg.service.dynamo.LangLicense;
import atg.service.util.SortArray;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

public class CollectionEditHandler
  extends CloneEditHandler
{
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/CollectionEditHandler.java#2 $$Change: 890057 $";
  /**
   * Names of the state data entries holding the two direction maps; the map getters below use the
   * same literal strings.
   */
  protected static final String STATE_CLONETOORIGINAL_MAP = "cloneToOriginalMap";
  protected static final String STATE_ORIGINALTOCLONE_MAP = "originalToCloneMap";
  private static final String MY_RESOURCE_NAME = "atg.commerce.order.edit.CloneEditResources";
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle("atg.commerce.order.edit.CloneEditResources", LangLicense.getLicensedDefault());
  /**
   * Run for every original/clone element pair at initialization, validation and update time; a
   * null or empty array means no handlers run.
   */
  protected SubPropertyHandler[] mSubPropertyHandlers;
  
  public SubPropertyHandler[] getSubPropertyHandlers()
  {
    return mSubPropertyHandlers;
  }
  
  public void setSubPropertyHandlers(SubPropertyHandler[] pSubPropertyHandlers)
  {
    mSubPropertyHandlers = pSubPropertyHandlers;
  }
  /**
   * When true, an unmapped original element, or a mapped clone element whose original has gone,
   * stops change detection with a CommerceException; when false, such elements are skipped.
   */
  protected boolean mThrowExceptionsForCollectionChanges = true;
  /**
   * Bean property used to sort both collections before positional pairing; a blank value turns
   * sorting off, so the collections' own iteration order decides the pairing.
   */
  protected String mSortPropertyName;
  /**
   * Property read from a container (an order, or a parent element for sub-handlers) through
   * DynamicBeans.getSubPropertyValue to get the collection.
   */
  protected String mCollectionPropertyName;
  
  public boolean isThrowExceptionsForCollectionChanges()
  {
    return mThrowExceptionsForCollectionChanges;
  }
  
  public void setThrowExceptionsForCollectionChanges(boolean pThrowExceptionsForCollectionChanges)
  {
    mThrowExceptionsForCollectionChanges = pThrowExceptionsForCollectionChanges;
  }
  
  public String getSortPropertyName()
  {
    return mSortPropertyName;
  }
  
  public void setSortPropertyName(String pSortPropertyName)
  {
    mSortPropertyName = pSortPropertyName;
  }
  
  public String getCollectionPropertyName()
  {
    return mCollectionPropertyName;
  }
  
  public void setCollectionPropertyName(String pCollectionPropertyName)
  {
    mCollectionPropertyName = pCollectionPropertyName;
  }
  
  /**
   * A missing property is rethrown as CommerceException, and so is the IllegalStateException that
   * mapOriginalToCloneCollection uses to wrap its own failures.
   */
  protected void mapOriginalToClone(CloneEditState pCloneEditState, Order pOriginalOrder, Order pCloneOrder)
    throws CommerceException
  {
    try
    {
      Collection originalCollection = getCollection(pOriginalOrder);
      Collection cloneCollection = getCollection(pCloneOrder);
      mapOriginalToCloneCollection(pCloneEditState, originalCollection, cloneCollection);
    }
    catch (PropertyNotFoundException e)
    {
      if (isLoggingDebug()) {
        logDebug("mapOriginalToClone: " + e);
      }
      throw new CommerceException(e);
    }
    catch (IllegalStateException e)
    {
      throw new CommerceException(e);
    }
  }
  
  /**
   * Translates pObject's key through pCounterpartMap and then scans pCounterpartCollection for the
   * element carrying that key, so one pass over a whole collection costs quadratic time. Returns
   * null when the key is unmapped, when no element has the mapped key, or when a key cannot be
   * read.
   */
  protected Object findCounterpartObject(CloneEditState pCloneEditState, Object pObject, Collection pCounterpartCollection, Map pCounterpartMap)
  {
    try
    {
      Object objkey = getKeyForObject(pObject);
      Object counterpartkey = pCounterpartMap.get(objkey);
      if (counterpartkey == null) {
        return null;
      }
      Iterator counterparterator = pCounterpartCollection.iterator();
      Object counterpart;
      Object counterpartObjkey;
      do
      {
        if (!counterparterator.hasNext()) {
          return null;
        }
        counterpart = counterparterator.next();
        counterpartObjkey = getKeyForObject(counterpart);
      } while (!counterpartkey.equals(counterpartObjkey));
      return counterpart;
    }
    catch (PropertyNotFoundException e)
    {
      if (isLoggingDebug()) {
        logDebug("findCounterpartObject: " + e);
      }
    }
    return null;
  }
  
  /**
   * Returns a new fixed-size list sorted ascending on the sort property, or the same collection
   * untouched when no sort property is set. Both sides are sorted the same way because
   * mapOriginalToCloneCollection and validateCollection pair elements only by position.
   */
  protected Collection sortCollection(Collection pCollection)
  {
    if (isLoggingDebug()) {
      logDebug("sortCollection started ");
    }
    String sortPropertyName = getSortPropertyName();
    if (!StringUtils.isBlank(sortPropertyName))
    {
      Object[] items = pCollection.toArray();
      SortArray sortArray = new SortArray();
      sortArray.setInputArray(items);
      sortArray.setSortDirections("+");
      sortArray.setSortProperties(new String[] { sortPropertyName });
      Object[] sortedArray = sortArray.getOutputArray();
      if (isLoggingDebug()) {
        logDebug("sortCollection ended");
      }
      return Arrays.asList(sortedArray);
    }
    return pCollection;
  }
  
  /**
   * Pairs the n-th sorted original with the n-th sorted clone, so the clone needs at least as many
   * elements as the original, and any extra clone elements stay unmapped. Example: originals x(seq
   * 2), y(seq 1) and clones x2(seq 2), y2(seq 1), sorted on seq, give y->y2 and x->x2. The
   * returned map holds only the pairs from this call.
   */
  protected Map mapOriginalToCloneCollection(CloneEditState pCloneEditState, Collection pOriginalCollection, Collection pCloneCollection)
  {
    if (isLoggingDebug()) {
      logDebug("mapOriginalToCloneCollection: started");
    }
    Map map = new HashMap();
    try
    {
      Iterator originalIterator = sortCollection(pOriginalCollection).iterator();
      Iterator cloneIterator = sortCollection(pCloneCollection).iterator();
      
      int i = 0;
      while (originalIterator.hasNext())
      {
        Object originalObject = originalIterator.next();
        Object cloneObject = cloneIterator.next();
        Object origkey = getKeyForObject(originalObject);
        Object clonekey = getKeyForObject(cloneObject);
        if (isLoggingDebug()) {
          logDebug("mapOriginalToCloneCollection: mapping original key " + origkey + " to clone key:" + clonekey);
        }
        // A repeated original key replaces the earlier pairing in this map.
        map.put(origkey, clonekey);
        // Nested collections of the pair are mapped here, before this level's mappings are saved.
        executeSubPropertyHandlerInitialization(pCloneEditState, originalObject, cloneObject);
        i++;
      }
      // Mappings are saved only after every pair succeeds. A failure partway through leaves the
      // state maps unchanged, though sub-property handlers may already have run for earlier pairs.
      // The failure is passed on to the caller.
      saveOriginalToCloneObjectMappings(pCloneEditState, map);
    }
    catch (PropertyNotFoundException e)
    {
      if (isLoggingError()) {
        logError("mapOriginalToCloneCollection: ", e);
      }
      // Leaves as an unchecked exception; mapOriginalToClone turns it back into a
      // CommerceException.
      throw new IllegalStateException(e);
    }
    catch (CommerceException e)
    {
      if (isLoggingError()) {
        logError("mapOriginalToCloneCollection: ", e);
      }
      throw new IllegalStateException(e);
    }
    if (isLoggingDebug()) {
      logDebug("mapOriginalToCloneCollection: ended");
    }
    return map;
  }
  
  /**
   * Must run before detectChanges or applyChanges, since both look up elements through the maps
   * filled here. Without it, every original element counts as added since cloning and every clone
   * element counts as brand new.
   */
  public void initializeCloneEditState(CloneEditState pCloneEditState)
    throws CommerceException
  {
    mapOriginalToClone(pCloneEditState, pCloneEditState.getOriginalOrder(), pCloneEditState.getCloneOrder());
  }
  
  /**
   * Returns null for a key that was never mapped, which the detection methods treat as a new
   * element.
   */
  protected Object getMatchingCloneKey(CloneEditState pCloneEditState, Object pOriginalKey)
  {
    Map map = getOriginalToCloneMap(pCloneEditState);
    return map.get(pOriginalKey);
  }
  
  protected Object getMatchingOriginalKey(CloneEditState pCloneEditState, Object pCloneKey)
  {
    Map map = getCloneToOriginalMap(pCloneEditState);
    return map.get(pCloneKey);
  }
  
  /**
   * Deletes are processed before adds and updates. Sub-property updates run last and only for
   * pairs present in both orders, so added or deleted elements never reach the sub-property
   * handlers here.
   */
  public void applyChanges(CloneEditState pCloneEditState)
    throws CommerceException
  {
    detectChanges(pCloneEditState);
    processDeleteItems(pCloneEditState);
    processAddItems(pCloneEditState);
    processUpdateItems(pCloneEditState);
    Collection updatedItems = getUpdateItems(pCloneEditState).values();
    if ((updatedItems != null) && (updatedItems.size() > 0))
    {
      Iterator updaterator = updatedItems.iterator();
      while (updaterator.hasNext())
      {
        UpdateItem update = (UpdateItem)updaterator.next();
        executeSubPropertyHandlerUpdates(pCloneEditState, update.getOriginalItem(), update.getCloneItem());
      }
    }
  }
  
  public void detectChanges(CloneEditState pCloneEditState)
    throws CommerceException
  {
    Order originalOrder = pCloneEditState.getOriginalOrder();
    Order cloneOrder = pCloneEditState.getCloneOrder();
    detectChangesToCollection(pCloneEditState, originalOrder, cloneOrder);
  }
  
  /**
   * May return null when the property holds null; only validateCollectionSize treats null as an
   * empty collection.
   */
  protected Collection getCollection(Object pCollectionContainer)
    throws PropertyNotFoundException
  {
    return (Collection)DynamicBeans.getSubPropertyValue(pCollectionContainer, getCollectionPropertyName());
  }
  
  protected Collection getSortedCollection(Object pCollectionContainer)
    throws PropertyNotFoundException
  {
    Collection collection = getCollection(pCollectionContainer);
    collection = sortCollection(collection);
    return collection;
  }
  
  /**
   * Walks the original collection in its own order, with i as each element's position there. A
   * mapped original whose clone counterpart is gone becomes a DeleteItem; an unmapped original was
   * added after cloning and either fails with commerceObjectAdded or, when exceptions are off, is
   * left alone. Example: map {A->A2, B->B2} and a clone holding only A2: A finds A2, and B finds
   * nothing and yields a DeleteItem at position 1.
   */
  protected void detectDeletes(CloneEditState pCloneEditState, Object pOriginalContainer, Object pCloneContainer)
    throws CommerceException
  {
    if (isLoggingDebug()) {
      logDebug("detectDeletes: started for container: " + pOriginalContainer);
    }
    try
    {
      Collection originalObjects = getCollection(pOriginalContainer);
      Collection cloneObjects = getCollection(pCloneContainer);
      Iterator originalObjecterator = originalObjects.iterator();
      int i = 0;
      while (originalObjecterator.hasNext())
      {
        Object origItem = originalObjecterator.next();
        Object cloneKey = getMatchingCloneKey(pCloneEditState, getKeyForObject(origItem));
        if (cloneKey != null)
        {
          // The original-to-clone map translates the original's key into the clone key that is
          // searched for.
          Object cloneobj = findCounterpartObject(pCloneEditState, origItem, cloneObjects, getOriginalToCloneMap(pCloneEditState));
          if (cloneobj == null)
          {
            if (isLoggingDebug()) {
              logDebug("detectDeletes: creating DeleteItem for " + getKeyForObject(origItem) + " because its counterpart was deleted from the clone");
            }
            DeleteItem delete = createDeleteItem(pCloneEditState, origItem, pOriginalContainer, pCloneContainer, getCollectionPropertyName(), i, false);
            addDeleteItem(pCloneEditState, delete);
          }
        }
        else
        {
          if (isLoggingDebug()) {
            logDebug("detectDeletes: creating DeleteItem for " + getKeyForObject(origItem) + " because it was added since the clone was created");
          }
          if (isThrowExceptionsForCollectionChanges())
          {
            String[] msgArgs = { getKeyForObject(origItem).toString() };
            throw new CommerceException(ResourceUtils.getMsgResource("commerceObjectAdded", "atg.commerce.order.edit.CloneEditResources", sResourceBundle, msgArgs));
          }
        }
        i++;
      }
    }
    catch (PropertyNotFoundException e)
    {
      if (isLoggingError()) {
        logError(e);
      }
      throw new CommerceException(e);
    }
    if (isLoggingDebug()) {
      logDebug("detectDeletes: ended for container " + pOriginalContainer);
    }
  }
  
  /**
   * Swaps keys and values; if two originals mapped to the same clone key, only one of them remains
   * in the inverse.
   */
  private Map invertMap(Map pMap)
  {
    Map inverted = new HashMap(pMap.size());
    Iterator entryIterator = pMap.entrySet().iterator();
    while (entryIterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)entryIterator.next();
      inverted.put(entry.getValue(), entry.getKey());
    }
    return inverted;
  }
  
  /**
   * Adds to the stored maps instead of replacing them, so mappings from earlier calls on the same
   * state are kept and equal keys are overwritten.
   */
  protected void saveOriginalToCloneObjectMappings(CloneEditState pCloneEditState, Map pOriginalToCloneObjectMap)
  {
    Map map = getOriginalToCloneMap(pCloneEditState);
    map.putAll(pOriginalToCloneObjectMap);
    map = getCloneToOriginalMap(pCloneEditState);
    map.putAll(invertMap(pOriginalToCloneObjectMap));
  }
  
  /**
   * Runs deletion detection first, then walks the clone collection. A clone element with a known,
   * still present original becomes an UpdateItem; one whose original is gone goes to
   * handleMissingOriginalObject; one with no mapping becomes an AddItem at its clone position i.
   * Example: map {A->A2} and a clone holding A2 and C: A2 yields an update at position 0, and C
   * yields an add at position 1.
   */
  protected void detectChangesToCollection(CloneEditState pCloneEditState, Object pOriginalCollectionContainer, Object pCloneCollectionContainer)
    throws CommerceException
  {
    if (isLoggingDebug()) {
      logDebug("detectChangesToCollection: started");
    }
    detectDeletes(pCloneEditState, pOriginalCollectionContainer, pCloneCollectionContainer);
    try
    {
      Collection cloneObjects = getCollection(pCloneCollectionContainer);
      Collection originalObjects = getCollection(pOriginalCollectionContainer);
      Iterator cloneIterator = cloneObjects.iterator();
      int i = 0;
      while (cloneIterator.hasNext())
      {
        Object cloneObject = cloneIterator.next();
        Object clonekey = getKeyForObject(cloneObject);
        if (isLoggingDebug()) {
          logDebug("detectChangesToCollection: processing clonekey " + clonekey);
        }
        Object originalCounterPartKey = getMatchingOriginalKey(pCloneEditState, clonekey);
        if (originalCounterPartKey != null)
        {
          if (isLoggingDebug()) {
            logDebug("detectChangesToCollection: original key " + originalCounterPartKey + " found for clone key " + clonekey);
          }
          Object origObject = findCounterpartObject(pCloneEditState, cloneObject, originalObjects, getCloneToOriginalMap(pCloneEditState));
          if (origObject == null)
          {
            if (isLoggingDebug()) {
              logDebug("detectChangesToCollection: original object not found for original key " + originalCounterPartKey);
            }
            // A false return, the default, means the element either fails with
            // commerceObjectDeleted or, with exceptions off, is skipped.
            if (!handleMissingOriginalObject(pCloneEditState, pCloneCollectionContainer, cloneObject, pOriginalCollectionContainer, originalCounterPartKey)) {
              if (isThrowExceptionsForCollectionChanges())
              {
                String[] msgArgs = { originalCounterPartKey.toString() };
                throw new CommerceException(ResourceUtils.getMsgResource("commerceObjectDeleted", "atg.commerce.order.edit.CloneEditResources", sResourceBundle, msgArgs));
              }
            }
          }
          else
          {
            if (isLoggingDebug()) {
              logDebug("detectChangesToCollection: creating UpdateItem for original object with key " + originalCounterPartKey);
            }
            UpdateItem update = createUpdateItem(pCloneEditState, origObject, cloneObject, i, getCollectionPropertyName(), pOriginalCollectionContainer, pCloneCollectionContainer);
            addUpdateItem(pCloneEditState, update);
          }
        }
        else
        {
          if (isLoggingDebug()) {
            logDebug("detectChangesToCollection: creating AddItem for brand new object with key " + clonekey);
          }
          AddItem add = createAddItem(pCloneEditState, cloneObject, pOriginalCollectionContainer, pCloneCollectionContainer, i, getCollectionPropertyName(), false);
          addAddItem(pCloneEditState, add);
        }
        i++;
      }
    }
    catch (PropertyNotFoundException e)
    {
      // Unlike in detectDeletes, a missing property here is only logged, and items queued before
      // the failure stay queued.
      if (isLoggingError()) {
        logError("detectChangesToCollection: ", e);
      }
      return;
    }
    if (isLoggingDebug()) {
      logDebug("detectChangesToCollection: ended");
    }
  }
  
  /**
   * Subclasses can return true to mark the missing original as dealt with, so no exception is
   * raised for it.
   */
  protected boolean handleMissingOriginalObject(CloneEditState pCloneEditState, Object pCloneContainer, Object pCloneObject, Object pOriginalContainer, Object pOriginalCounterPartKey)
    throws CommerceException
  {
    return false;
  }
  
  /**
   * Removes the element from the original container's collection using the collection's own
   * equality. A missing property is only logged, while addItem rethrows it.
   */
  protected void deleteItem(CloneEditState pCloneEditState, DeleteItem pDeleteItem)
    throws CommerceException
  {
    try
    {
      Object item = pDeleteItem.getOriginalItem();
      Collection originalCollection = getCollection(pDeleteItem.getOriginalContainer());
      originalCollection.remove(item);
    }
    catch (PropertyNotFoundException e)
    {
      if (isLoggingError()) {
        logError("deleteItem: ", e);
      }
    }
    if (isLoggingDebug())
    {
      logDebug("----------- Object delete start");
      logDebug("");
      logDebug(pDeleteItem.toString());
      logDebug("");
      logDebug("----------- Object delete end");
    }
  }
  
  /**
   * Adds the item the AddItem reports as its original item to the original container's collection.
   * A missing collection property is thrown as a CommerceException.
   */
  protected void addItem(CloneEditState pCloneEditState, AddItem pAddItem)
    throws CommerceException
  {
    try
    {
      Object item = pAddItem.getOriginalItem();
      Collection originalCollection = getCollection(pAddItem.getOriginalContainer());
      originalCollection.add(item);
    }
    catch (PropertyNotFoundException e)
    {
      if (isLoggingError()) {
        logError("addItem: ", e);
      }
      throw new CommerceException(e);
    }
    if (isLoggingDebug())
    {
      logDebug("----------- Object add start");
      logDebug("");
      logDebug(pAddItem.toString());
      logDebug("");
      logDebug("----------- Object add end");
    }
  }
  
  /**
   * Created lazily and stored in the state, so each later call on the same state returns the same
   * map, which saveOriginalToCloneObjectMappings fills.
   */
  public Map getOriginalToCloneMap(CloneEditState pCloneEditState)
  {
    Map origToCloneMappings = (Map)getStateData(pCloneEditState, "originalToCloneMap");
    if (origToCloneMappings == null)
    {
      origToCloneMappings = new HashMap();
      addStateData(pCloneEditState, "originalToCloneMap", origToCloneMappings);
    }
    return origToCloneMappings;
  }
  
  /**
   * Same lazy creation as above, for the clone-to-original direction.
   */
  public Map getCloneToOriginalMap(CloneEditState pCloneEditState)
  {
    Map cloneToOriginalMappings = (Map)getStateData(pCloneEditState, "cloneToOriginalMap");
    if (cloneToOriginalMappings == null)
    {
      cloneToOriginalMappings = new HashMap();
      addStateData(pCloneEditState, "cloneToOriginalMap", cloneToOriginalMappings);
    }
    return cloneToOriginalMappings;
  }
  
  /**
   * Fails with collectionSizeMismatch when the sizes differ, then lets any sub-property handlers
   * validate each positional pair of sorted elements.
   */
  public void validateCloneOrder(Order pOriginalOrder, Order pCloneOrder)
    throws CommerceException
  {
    validateCollection(pOriginalOrder, pCloneOrder);
  }
  
  protected void validateCollection(Object pOriginalCollectionContainer, Object pCloneCollectionContainer)
    throws CommerceException
  {
    validateCollectionSize(pOriginalCollectionContainer, pCloneCollectionContainer);
    // Without sub-property handlers, only the sizes are compared.
    if (!isSubPropertyHandlers()) {
      return;
    }
    try
    {
      Collection cloneObjects = getSortedCollection(pCloneCollectionContainer);
      Collection originalObjects = getSortedCollection(pOriginalCollectionContainer);
      // The sizes were just found equal, so the clone iterator keeps pace with the original
      // iterator.
      if ((originalObjects != null) && (originalObjects.size() > 0))
      {
        Iterator originalObjectertor = originalObjects.iterator();
        Iterator cloneObjectertor = cloneObjects.iterator();
        while (originalObjectertor.hasNext())
        {
          Object originalObject = originalObjectertor.next();
          Object cloneObject = cloneObjectertor.next();
          
          executeSubPropertyHandlerValidation(originalObject, cloneObject);
        }
      }
    }
    catch (PropertyNotFoundException e)
    {
      throw new CommerceException(e);
    }
  }
  
  /**
   * The casts select the Object overload above instead of calling this method again.
   */
  protected void validateCollection(Order pOriginalOrder, Order pCloneOrder)
    throws CommerceException
  {
    validateCollection((Object)pOriginalOrder, (Object)pCloneOrder);
  }
  
  protected void validateCollectionSize(Object pOriginalCollectionContainer, Object pCloneCollectionContainer)
    throws CommerceException
  {
    try
    {
      Collection cloneObjects = getCollection(pCloneCollectionContainer);
      Collection originalObjects = getCollection(pOriginalCollectionContainer);
      // A null collection counts as empty, so null on one side and empty on the other passes the
      // check.
      if (cloneObjects == null) {
        cloneObjects = Collections.EMPTY_SET;
      }
      if (originalObjects == null) {
        originalObjects = Collections.EMPTY_SET;
      }
      if (cloneObjects.size() != originalObjects.size())
      {
        String[] msgArgs = { getCollectionPropertyName() };
        throw new CommerceException(ResourceUtils.getMsgResource("collectionSizeMismatch", "atg.commerce.order.edit.CloneEditResources", sResourceBundle, msgArgs));
      }
    }
    catch (PropertyNotFoundException e)
    {
      throw new CommerceException(e);
    }
  }
  
  protected boolean isSubPropertyHandlers()
  {
    if ((getSubPropertyHandlers() != null) && (getSubPropertyHandlers().length > 0)) {
      return true;
    }
    return false;
  }
  
  /**
   * Handlers run in array order, and the first CommerceException stops the rest; the two methods
   * below follow the same rule.
   */
  protected void executeSubPropertyHandlerInitialization(CloneEditState pCloneEditState, Object pOriginalParent, Object pCloneParent)
    throws CommerceException
  {
    if (isSubPropertyHandlers())
    {
      for (SubPropertyHandler handler : getSubPropertyHandlers())
      {
        handler.handleInitialization(this, pCloneEditState, pOriginalParent, pCloneParent);
      }
    }
  }
  
  protected void executeSubPropertyHandlerUpdates(CloneEditState pCloneEditState, Object pOriginalParent, Object pCloneParent)
    throws CommerceException
  {
    if (isSubPropertyHandlers())
    {
      for (SubPropertyHandler handler : getSubPropertyHandlers())
      {
        handler.handleUpdates(this, pCloneEditState, pOriginalParent, pCloneParent);
      }
    }
  }
  
  protected void executeSubPropertyHandlerValidation(Object pOriginalParent, Object pCloneParent)
    throws CommerceException
  {
    if (isSubPropertyHandlers())
    {
      for (SubPropertyHandler handler : getSubPropertyHandlers())
      {
        handler.handleValidation(this, pOriginalParent, pCloneParent);
      }
    }
  }
}

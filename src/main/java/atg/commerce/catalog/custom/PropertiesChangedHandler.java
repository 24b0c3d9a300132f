package atg.commerce.catalog.custom;

import atg.nucleus.GenericService;
import atg.repository.ItemDescriptorImpl;
import atg.repository.PropertiesChangedEvent;
import atg.repository.Repository;
import atg.repository.RepositoryChangedItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryPropertyDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *
 * This class will handle a PropertiesChangedEvent.  It provides
 * utililites for calculating the items added and removed from a
 * collection property.
 */
public abstract class PropertiesChangedHandler extends GenericService {

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/PropertiesChangedHandler.java#2 $$Change: 890057 $";

  /*
   * Constants
   */
  protected static final String ITEMS_ADDED = "itemsAdded";
  protected static final String ITEMS_REMOVED = "itemsRemoved";


  /*
   * Properties
   */
  /** CatalogCompletionService Component **/
  private CatalogCompletionService mCatalogCompletionService;

  public void setCatalogCompletionService(CatalogCompletionService pCatalogCompletionService) {
    mCatalogCompletionService = pCatalogCompletionService;
  }

  /**
   * Get the CatalogCompletionService component
   * @return CatalogCompletionService component.
   **/
  public CatalogCompletionService getCatalogCompletionService() {
    return mCatalogCompletionService;
  }

  /** Repository -- to get the catalog item descriptors **/
  private Repository mCatalogRepository;

  public void setCatalogRepository(Repository pCatalogRepository) {
    mCatalogRepository = pCatalogRepository;
  }

  /**
   * Get the Product Catalog Repository.
   * @return the Product Catalog Repository.
   **/
  public Repository getCatalogRepository() {
    return mCatalogRepository;
  }

  /** CatalogProperties Component */
  private CatalogProperties mCatalogProperties;

  public void setCatalogProperties(CatalogProperties pCatalogProperties) {
    mCatalogProperties = pCatalogProperties;
  }

  public CatalogProperties getCatalogProperties() {
    return mCatalogProperties;
  }


  /** the names of the item descriptors **/
  public String[] mItemDescriptorNames = null;
  /**
   * Get the names of the item descriptors.
   * @return the names of the item descriptors.
   **/
  public String[] getItemDescriptorNames() {
    return mItemDescriptorNames;
  }

  /**
   * Set the names of the item descriptors.
   * @param pItemDescriptorNames - the names of the item descriptors.
   **/
  public void setItemDescriptorNames(String[] pItemDescriptorNames) {
    mItemDescriptorNames = pItemDescriptorNames;
  }

  /** a boolean indicating whether exceptions should be swallowed or thrown **/
  boolean mShouldThrowExceptions = false;

  /** set the boolean value **/
  public void setShouldThrowExceptions(boolean pShouldThrowExceptions) {
    mShouldThrowExceptions = pShouldThrowExceptions;
  }
  /** return the boolean value **/
  public boolean isShouldThrowExceptions() {
    return mShouldThrowExceptions;
  }

  /**
   * Service method for the Properties Changed Event
   */
  public void handleEvent(PropertiesChangedEvent pEvent) {
    if(isLoggingDebug())
      logDebug("handleEvent: ThreadLocalUpdateOverride=" + ThreadLocalUpdateOverride.get());
    // ThreadLocalUpdateOverride.get() stores false for a thread that has no value, so this
    // comparison never unboxes a null. While the flag is true, events on this thread are ignored
    // entirely.
    if (ThreadLocalUpdateOverride.get() == true) {
      return;
    }
    if (isLoggingDebug())
      logDebug("handleEvent: event = " + pEvent.toString());
    RepositoryChangedItem item = pEvent.getItem();
    // An event without an item has nothing to process.
    if (item == null)
      return;
    ItemDescriptorImpl itemDesc;
    try {
      itemDesc = (ItemDescriptorImpl) item.getItemDescriptor();
    }
    catch (RepositoryException re) {
      // handleError either throws CatalogChangesException or logs. When it only logs, the event is
      // dropped and processItem is not called.
      handleError(re);
      return;
    }
    // A null property list is treated as "all properties changed", so subclasses recalculate every
    // property instead of diffing.
    processItem(item, itemDesc, pEvent.getType(), pEvent.getProperties() == null);
  }

  /**
   * Determine whether to process the item.
   * @param pItem - the item being changed.
   * @param pItemDescriptor - the type of the item being changed.
   * @param pEventType - the type of change made.
   * @param pRecalculateAll - whether or not to recalculate all properties.
   **/
  protected abstract void processItem(RepositoryChangedItem pItem, ItemDescriptorImpl pItemDescriptor, int pEventType, boolean pRecalculateAll);


  /**
   * Process a property of an item (collection property) if it changed.
   * @param pItem - the item being updated.
   * @param pItemDescriptor - the type of the item being updated.
   * @param pPropertyName - the name of the property being changed.
   * @param pEventType - the type of change made.
   * @param pRecalculateAll - whether to recalculate all properties.
   * @return a map containing the lists of added and removed items.
   **/
  protected Map processProperty(RepositoryChangedItem pItem, ItemDescriptorImpl pItemDescriptor, String pPropertyName, int pEventType, boolean pRecalculateAll)
  {
    // The result holds at most the keys ITEMS_ADDED and ITEMS_REMOVED. A key is absent when
    // nothing was added or removed, and the map is empty for unsupported event types.
    HashMap results = new HashMap();
    Collection currentValue = (Collection) pItem.getPropertyValue(pPropertyName);
    // The event type codes are 0 for update, 1 for delete and 2 for insert, as the case labels
    // show.
    switch(pEventType)
    {
      case 0: // update
        RepositoryPropertyDescriptor propertyDescriptor = pItemDescriptor.getRepositoryPropertyDescriptor(pPropertyName);
        Collection oldValue = (Collection) pItem.getOldPropertyValue(propertyDescriptor);
        if (isLoggingDebug())
        {
          logDebug("processProperty UPDATE: " +  pItem + "." + pPropertyName + " = " + currentValue);
          logDebug("former " + pPropertyName + " = " + oldValue);
        }
          
        // Diffs the old and current collections. For example, old {a,b,c} and current {b,c,d} give
        // removed [a] and added [d]. Equality follows the elements' equals method.
        if ( (oldValue != null) && (!pRecalculateAll) )
        {
          // if a property of the item has changed then
          // get a list of the items removed
          if ( !(currentValue.containsAll(oldValue)))
          {
            ArrayList removedItems = new ArrayList();
            Iterator iter = oldValue.iterator();
            Object currentItem;
            while (iter.hasNext())
            { 
              currentItem = iter.next();
              if ( !currentValue.contains(currentItem) )
                removedItems.add(currentItem);
            }
            results.put(ITEMS_REMOVED, removedItems);
          }
          // get a list of the items added
          if ( !(oldValue.containsAll(currentValue)) )
          {
            ArrayList addedItems = new ArrayList();
            Iterator iter = currentValue.iterator();
            Object currentItem;
            while (iter.hasNext())
            { 
              currentItem = iter.next();
              if ( !oldValue.contains(currentItem) )
                addedItems.add(currentItem);
            }
            results.put(ITEMS_ADDED, addedItems);
          }
        }
        else
        {
          // if there is no former value, or everything is recalculated,
          // then all items have been added
          results.put(ITEMS_ADDED, currentValue);
        }
        break;
      case 1: // delete
        if (isLoggingDebug())
        {
          logDebug("processProperty DELETE: " +  pItem + "." + pPropertyName + " = " + currentValue);
        }
        // On delete, every element still in the property is reported as removed.
        results.put(ITEMS_REMOVED, currentValue);
        break;
      case 2: // insert
        if (isLoggingDebug())
        {
          logDebug("processProperty INSERT: " +  pItem + "." + pPropertyName + " = " + currentValue);
        }
        results.put(ITEMS_ADDED, currentValue);
        break;
      default:
        if (isLoggingDebug())
        {
          logDebug("processProperty unsupported event type " +  pEventType + ": " +
                          pPropertyName + " = " + currentValue);
        }
    }

    return results;
  }

  /**
   * Throws only when shouldThrowExceptions is set. Otherwise the error is logged if error logging
   * is enabled, and dropped silently if it is not.
   */
  protected void handleError(Throwable pThrowable) {
    if (isShouldThrowExceptions()) {
      throw new CatalogChangesException(pThrowable);
    }
    if (isLoggingError()) {
      logError(pThrowable);
    }
  }

}

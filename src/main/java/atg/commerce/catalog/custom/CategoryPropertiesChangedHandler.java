/*
 * Keeps category links two-way when a category repository item changes. For the child-category
 * property and then the sub-catalog property, it asks processProperty which items were removed and
 * which were added, and calls the matching CatalogCompletionService method for each one. The work
 * is timed as one PerformanceMonitor operation, which is ended normally, or cancelled when the
 * event is skipped or any item fails. A failure on one item goes to handleError, and the loop
 * continues with the next item.
 */
package atg.commerce.catalog.custom;

import atg.repository.ItemDescriptorImpl;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryChangedItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryPropertyDescriptor;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.Collection;
import java.util.Map;

public class CategoryPropertiesChangedHandler
  extends PropertiesChangedHandler
{
  //-------------------------------------
  // Class version string
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/CategoryPropertiesChangedHandler.java#2 $$Change: 890057 $";

  //-------------------------------------
  // PerformanceMonitor
  private static final String PERFORM_MONITOR_NAME = "CatalogPropertiesChangedHandler";

  //-------------------------------------
  @Override
  protected void processItem(RepositoryChangedItem pItem, ItemDescriptorImpl pItemDescriptor, int pEventType,
                             boolean pRecalculateAll)
  {
    // The operation is started before the try, so the finally always has a matching operation to
    // end or cancel.
    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, "processItem");
    // This flag is set on the early skip and on any caught error, and it makes the finally cancel
    // the timing instead of ending it.
    boolean perfCancelled = false;
    try {
      
      // Ignore event for Cache Invalidation
      if (pEventType == 3) {
        if (isLoggingDebug()) {
          logDebug("processItem: ignoring cache invalidation event.");
        }
        // The flag is set before returning, so the finally still runs and cancels the timing for
        // skipped events.
        perfCancelled = true;
        
        return;
      }

      Collection<MutableRepositoryItem>  itemsRemoved;
      Collection<MutableRepositoryItem>  itemsAdded;
  
      // Do the following property
      // childCategories
      // Call CatalogCompletionService's methods to make bidirectional changes
      CatalogProperties  props = getCatalogProperties();
      // The map is read by the keys "itemsRemoved" and "itemsAdded". A missing key yields null,
      // which each branch below treats as nothing to process.
      Map<String, Collection<MutableRepositoryItem>> results =
        processProperty(pItem, pItemDescriptor, props.getChildCategoriesPropertyName(), pEventType,
                        pRecalculateAll);
      itemsRemoved = results.get("itemsRemoved");
      // remove the category(s) from our category         
      if (itemsRemoved != null) {
        for (MutableRepositoryItem category : itemsRemoved) {
          if (null == category) {
            continue;
          }
          try {
            RepositoryPropertyDescriptor propertyDescriptor =
              pItemDescriptor.getRepositoryPropertyDescriptor(props.getChildCategoriesPropertyName());
            RepositoryItemDescriptor childItemDesc = propertyDescriptor.getComponentItemDescriptor();
            MutableRepository childRepository = (MutableRepository)category.getRepository();
            // The removed category is fetched again from its own repository, using its id and the
            // child-categories component item descriptor, so the service receives the current
            // item. If it no longer exists, it is skipped.
            category = (MutableRepositoryItem)childRepository.getItem(category.getRepositoryId(), 
                                                                     childItemDesc.getItemDescriptorName());
            if (category == null) {
                continue;
            }
            if (isLoggingDebug()) {
              logDebug("A category was removed from a category - calling CatalogCompletionService.removeCategoryFromCategory() for item:" +
                       pItem);
            }
            getCatalogCompletionService().removeCategoryFromCategory(pItem, category);
          } catch (RepositoryException re) {
            // A repository failure marks the timing as cancelled, and the loop goes on to the next
            // removed category.
            perfCancelled = true;
            handleError(re);

          }
        }
      }
        
      itemsAdded =  results.get("itemsAdded");
      if (itemsAdded != null) {
        for (MutableRepositoryItem category : itemsAdded) {
         
          if (isLoggingDebug()) {
            logDebug("A category was added to a category - calling CatalogCompletionService.addCategoryToCategory() for item:" +
                     pItem);
          }
          try {
            // Adding can throw CatalogLoopException as well as RepositoryException. Both go to
            // handleError, and only this item is skipped.
            getCatalogCompletionService().addCategoryToCategory(pItem, category);
          }
          catch (RepositoryException re) {
            perfCancelled = true;
            handleError(re);
          }
          catch (CatalogLoopException cle) {
            perfCancelled = true;
            handleError(cle);
          }
        }
      }
      
      // do the following property
      // subCatalogs
      // Call CatalogCompletionService's methods to make bidirectional changes
      results =
          processProperty(pItem, pItemDescriptor, props.getSubCatalogsPropertyName(), pEventType, pRecalculateAll);
      // The same results variable is reused for sub-catalogs, so processing starts only after all
      // child-category changes are done.
      itemsRemoved = results.get("itemsRemoved");        
      // remove the catalog(s) from our category
      if (itemsRemoved != null) {
        for (MutableRepositoryItem catalog : itemsRemoved) {
           if (isLoggingDebug()) {
            logDebug("A catalog was removed from a category - calling CatalogCompletionService.removeCatalogFromCategory() for item:" +
                     pItem);
          }
          try {
            // Removed catalogs are passed to the service exactly as processProperty returned them,
            // without the fresh fetch that removed categories get.
            getCatalogCompletionService().removeCatalogFromCategory(pItem, catalog);
          }
          catch (RepositoryException re) {
            perfCancelled = true;
            handleError(re);

          }
        }
      }
        
      itemsAdded =  results.get("itemsAdded");
      if (itemsAdded != null) {
        for (MutableRepositoryItem catalog : itemsAdded) {
          if (isLoggingDebug()) {
            logDebug("A catalog was added to a category - calling CatalogCompletionService.addCatalogToCategory() for item:" +
                     pItem);
          }
          try {
            // A failed catalog addition also sets perfCancelled, so one bad item cancels the whole
            // operation's timing.
            getCatalogCompletionService().addCatalogToCategory(pItem, catalog);
          }
          catch (RepositoryException re) {
            perfCancelled = true;
            handleError(re);
          }
          catch (CatalogLoopException cle) {
            perfCancelled = true;
            handleError(cle);
          }
        }
      }
    } finally {
      // Ending or cancelling is wrapped in its own try, so a mismatch in the monitor's operation
      // stack is only logged as a warning and never escapes processItem.
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, "processItem");
        } else {
          PerformanceMonitor.cancelOperation(PERFORM_MONITOR_NAME, "processItem");
        }
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning()) {
          logWarning(e);
        }
      }
    }
  }
  
}

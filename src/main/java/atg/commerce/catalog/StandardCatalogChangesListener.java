package atg.commerce.catalog;

import atg.adapter.secure.GenericSecuredRepository;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.repository.ItemDescriptorImpl;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.PropertiesChangedEvent;
import atg.repository.PropertiesChangedListener;
import atg.repository.RemovedItemException;
import atg.repository.Repository;
import atg.repository.RepositoryChangedItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryPropertyDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * This component listens for changes to category items in the catalog
 * repository. It updates the link between a category and a product, as well
 * as the link between a category and subcategory.
 *
 *
 */
public class StandardCatalogChangesListener extends GenericService
         implements PropertiesChangedListener {
    public static final String CLASS_VERSION =
            "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/StandardCatalogChangesListener.java#2 $$Change: 890057 $";
    //-------------------------------------
    // Constants
    //-------------------------------------
    private static final String ITEMS_ADDED = "itemsAdded";
    private static final String ITEMS_REMOVED = "itemsRemoved";
    //-------------------------------------
    // Property: catalogCompletionService
    //-------------------------------------
    private StandardCatalogCompletionService mCatalogCompletionService;

    public void setCatalogCompletionService(StandardCatalogCompletionService pCatalogCompletionService) {
        mCatalogCompletionService = pCatalogCompletionService;
    }

    public StandardCatalogCompletionService getCatalogCompletionService() {
        return mCatalogCompletionService;
    }
    //-------------------------------------
    // Property: CatalogProperties
    //-------------------------------------
    private StandardCatalogProperties mCatalogProperties;

    public void setCatalogProperties(StandardCatalogProperties pCatalogProperties) {
        mCatalogProperties = pCatalogProperties;
    }

    public StandardCatalogProperties getCatalogProperties() {
        return mCatalogProperties;
    }
    //-------------------------------------
    // Property: catalogRepository
    //-------------------------------------
    private Repository mCatalogRepository;

    public void setCatalogRepository(Repository pCatalogRepository) {
        mCatalogRepository = pCatalogRepository;
    }

    public Repository getCatalogRepository() {
        return mCatalogRepository;
    }

    /**
     * Registers this listener on the category item descriptor.
     */
    public void doStartService()
    throws ServiceException {
        if (isLoggingDebug()) {
            logDebug("StandardCatalogChangesListener starting...");
        }
        Repository catalogRepository = getCatalogRepository();

        // get the underlying repository
        if (catalogRepository instanceof GenericSecuredRepository) {
            // The listener is registered on the underlying repository's descriptor, not the
            // secured wrapper's. The cast below requires that descriptor to be an
            // ItemDescriptorImpl.
            catalogRepository = ((GenericSecuredRepository) catalogRepository).getRepository();
        }

        try {
            ItemDescriptorImpl categoryItemDescriptor = (ItemDescriptorImpl) catalogRepository.getItemDescriptor(getCatalogProperties().getCategoryItemName());
            categoryItemDescriptor.addPropertiesChangedListener(this);
        } catch (RepositoryException e) {
            // A failed registration is only logged. The service still starts, but no category
            // changes will be processed.
            if (isLoggingError()) {
                logError("Unable to add StandardCatalogChangesListener to category item descriptor");
            }
        }

        // This message is logged even when registration failed above.
        if (isLoggingDebug()) {
            logDebug("StandardCatalogChangesListener has been added to category item descriptor");
        }
    }

    /**
     * The method responsible for processing property changes. This method
     * detects modification to properties defined on category item descriptor.
     */
    public void propertiesChanged(PropertiesChangedEvent pEvent) {
        RepositoryChangedItem item = pEvent.getItem();
        if (item == null) {
            // Events without an item are ignored.
            return;
        }

        ItemDescriptorImpl itemDesc = null;
        try {
            itemDesc = (ItemDescriptorImpl) item.getItemDescriptor();
        } catch (atg.repository.RepositoryException e) {
            e.printStackTrace();
        }

        // Only process events related to category item descriptor...
        if (pEvent.getItemDescriptorName().equals(getCatalogProperties().getCategoryItemName())) {
            // Only process events of type 0 (category updates)
            if (pEvent.getType() == PropertiesChangedEvent.UPDATE) {
                // Events of any other type, or for any other descriptor, are ignored.
                processCategoryUpdate(item, itemDesc);
            }
        }
    } // end of propertiesChanged

    /**
     * This method processes the update on a category item.
     */
    public void processCategoryUpdate(RepositoryChangedItem pItem, ItemDescriptorImpl pItemDescriptor) {
        // Get the catalog properties object
        StandardCatalogProperties props = getCatalogProperties();

        // First take care of any changes to the childCategories property
        Map results = processProperty(pItem, pItemDescriptor, props.getChildCategoriesPropertyName());


        // Child categories are handled before child products, and within each property, removals
        // are handled before additions.
        Collection removedItems = (Collection) results.get(ITEMS_REMOVED);
        if ((removedItems != null) && (removedItems.size() > 0)) {
            Iterator itemIter = removedItems.iterator();

            while (itemIter.hasNext()) {
                // Cast the MRI here
                MutableRepositoryItem category = (MutableRepositoryItem) itemIter.next();
                if (category == null) {
                    continue;
                }

                /* Re-obtain the removed category from its repository, using the
                 * component item descriptor of the child categories property.
                 */
                try {
                    // The removed category is re-read by id, using the component item descriptor
                    // of the child categories property. If it no longer exists there, it is
                    // skipped.
                    RepositoryPropertyDescriptor propertyDescriptor = pItemDescriptor.getRepositoryPropertyDescriptor(props.getChildCategoriesPropertyName());
                    RepositoryItemDescriptor childItemDesc = propertyDescriptor.getComponentItemDescriptor();
                    // This cast requires the item's repository to be a MutableRepository.
                    MutableRepository childRepository = (MutableRepository) category.getRepository();
                    category = (MutableRepositoryItem) childRepository.getItem(category.getRepositoryId(),
                            childItemDesc.getItemDescriptorName());

                    if (category == null) {
                        continue;
                    }

                    if (isLoggingDebug()) {
                        logDebug("A category was removed from a category - calling removeCategoryFromCategory()");
                    }

                    // A repository error is logged, and the loop moves on to the next category.
                    getCatalogCompletionService().removeCategoryFromCategory(pItem, category);
                } catch (RepositoryException re) {
                    if (isLoggingError()) {
                        logError(re);
                    }
                }
            }
        }

        Collection addedItems = (Collection) results.get(ITEMS_ADDED);
        if ((addedItems != null) && (addedItems.size() > 0)) {
            Iterator itemIter = addedItems.iterator();
            while (itemIter.hasNext()) {
                // Cast as MRI
                MutableRepositoryItem category = (MutableRepositoryItem) itemIter.next();

                if (isLoggingDebug()) {
                    logDebug("A category was added to a category - calling addCategoryToCategory()");
                }

                // Added categories are neither re-read nor null-checked here; processProperty has
                // already dropped null elements.
                getCatalogCompletionService().addCategoryToCategory(pItem, category);
            }
        }

        // Now take care of any changes to the childProducts property
        results = processProperty(pItem, pItemDescriptor, props.getChildProductsPropertyName());

        removedItems = (Collection) results.get(ITEMS_REMOVED);
        if ((removedItems != null) && (removedItems.size() > 0)) {
            Iterator itemIter = removedItems.iterator();
            while (itemIter.hasNext()) {
                // Cast the MRI here
                MutableRepositoryItem product = (MutableRepositoryItem) itemIter.next();

                if (isLoggingDebug()) {
                    logDebug("A product was removed from a category - calling removeProductFromCategory()");
                }
                try {
                    // Only RemovedItemException is absorbed. Any other exception from this call
                    // propagates to the event sender.
                    getCatalogCompletionService().removeProductFromCategory(pItem, product);
                } catch (RemovedItemException rie) {
                    // The product has itself been removed from the repository;
                    // no further action is needed.
                    if (isLoggingDebug()) {
                        logDebug(product + " has been removed from the repository.  No need to alter parentCategory");
                    }
                }
            }
        }

        addedItems = (Collection) results.get(ITEMS_ADDED);
        if ((addedItems != null) && (addedItems.size() > 0)) {
            Iterator itemIter = addedItems.iterator();
            while (itemIter.hasNext()) {
                // Cast as MRI
                MutableRepositoryItem product = (MutableRepositoryItem) itemIter.next();

                if (isLoggingDebug()) {
                    logDebug("A product was added to a category - calling addProductToCategory()");
                }

                getCatalogCompletionService().addProductToCategory(pItem, product);
            }
        }
    } // end of process category update

    /**
     * This method accepts a changed item and a property that was changed on it
     * and compares the current value of the property to the value before the
     * update was made.  This returns up to two collections - one containing the
     * items that were removed from the property and one with items that were
     * added to it.
     *
     * @param pItem - The original item being changed
     * @param pItemDesc - The item descriptor of the item
     * @param pPropertyName - The property that's changing
     *
     * @return Map with two entries, "itemsAdded" and "itemsRemoved",
     * which contain the items changed.  If there were not items added
     * or removed, then that entry will be absent.
     */
    private Map processProperty(RepositoryChangedItem pItem, ItemDescriptorImpl pItemDesc, String pPropertyName) {
        // Create the map which will be returned
        HashMap results = new HashMap();

        /* The idea here is that we want to know which items are added or removed
         * For example, if the current value is a,b,c and the old value is b,d
         * We want to know that a and c have been added, and d removed.
         */
        // Get the current value of the property
        Collection currentValue = (Collection) pItem.getPropertyValue(pPropertyName);

        // Now, get the property descriptor for this property...
        RepositoryPropertyDescriptor propertyDescriptor = pItemDesc.getRepositoryPropertyDescriptor(pPropertyName);

        // ...followed by the value of the property before the change
        Collection oldValue = (Collection) pItem.getOldPropertyValue(propertyDescriptor);

        // We don't want to check for null value - so in this case just create a new HashSet
        if (oldValue == null) {
            // A missing old value counts as empty, so every current element is reported as added.
            // The current value gets no such default and must be a non-null Collection.
            oldValue = new HashSet();
        }

        if (isLoggingDebug()) {
            logDebug(pPropertyName + " = " + currentValue);
            logDebug("former " + pPropertyName + " = " + oldValue);
        }

        /* Now, compare the two collection - we'll need to figure out what if
         * any items were removed
         */
        if (!currentValue.containsAll(oldValue)) {
            /* collect the old items that are no longer in the current value
             */
            Iterator iter = oldValue.iterator();
            // The comparison is by membership using equals, so changes in order or in duplicate
            // counts report nothing. For example, an old list [a, a] against a current [a] removes
            // nothing.
            ArrayList removedItems = new ArrayList();
            while (iter.hasNext()) {
                RepositoryItem element = (RepositoryItem) iter.next();

                // Null elements are never reported as removed or added.
                if (element == null) continue;

                if(!currentValue.contains(element))
                    removedItems.add(element);
            }

            // This entry is present whenever containsAll failed, even if the only missing element
            // was null, so it can be an empty list. Callers check its size.
            results.put(ITEMS_REMOVED, removedItems);
        }

        /* collect the current items that were not in the old value
         */
        if (!oldValue.containsAll(currentValue)) {
            Iterator iter = currentValue.iterator();
            ArrayList addedItems = new ArrayList();
            while (iter.hasNext()) {
                RepositoryItem element = (RepositoryItem) iter.next();

                if (element == null) continue;

                if(!oldValue.contains(element))
                    addedItems.add(element);
            }

            results.put(ITEMS_ADDED, addedItems);
        }

        // When both values hold the same members, the map is empty.
        return results;
    }
}

package atg.commerce.catalog;

import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryChangedItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps the parent links of a standard catalog in step with the child links: when a category
 * gains or loses a child category or product, the child's parent category (and a product's
 * parent categories) are set or cleared to match.
 */
public class StandardCatalogCompletionService extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  StandardCatalogProperties mCatalogProperties;

  /** @param pCatalogProperties the names of the catalog's properties */
  public void setCatalogProperties(StandardCatalogProperties pCatalogProperties) {
    mCatalogProperties = pCatalogProperties;
  }

  /** @return the names of the catalog's properties */
  public StandardCatalogProperties getCatalogProperties() {
    if (mCatalogProperties == null)
      mCatalogProperties = new StandardCatalogProperties();
    return mCatalogProperties;
  }

  /** Sets the category's parent category to pParent, if it has none. */
  public void addCategoryToCategory(RepositoryChangedItem pParent, MutableRepositoryItem pCategory) {
    setParent(pParent, pCategory, true);
  }

  /** Clears the category's parent category, if it is pParent. */
  public void removeCategoryFromCategory(RepositoryChangedItem pParent, MutableRepositoryItem pCategory) {
    setParent(pParent, pCategory, false);
  }

  /** Adds pParent to the product's parent categories and sets its parent category if it has none. */
  public void addProductToCategory(RepositoryChangedItem pParent, MutableRepositoryItem pProduct) {
    setParent(pParent, pProduct, true);
    updateParents(pParent, pProduct, true);
  }

  /** Takes pParent from the product's parent categories, and clears its parent category if it is pParent. */
  public void removeProductFromCategory(RepositoryChangedItem pParent, MutableRepositoryItem pProduct) {
    setParent(pParent, pProduct, false);
    updateParents(pParent, pProduct, false);
  }

  private void setParent(RepositoryItem pParent, MutableRepositoryItem pChild, boolean pAdd) {
    String property = getCatalogProperties().getParentCategoryPropertyName();
    try {
      if (!pChild.getItemDescriptor().hasProperty(property))
        return;
      RepositoryItem current = (RepositoryItem)pChild.getPropertyValue(property);
      if (pAdd && current == null)
        pChild.setPropertyValue(property, parentItem(pParent));
      else if (!pAdd && current != null && current.getRepositoryId().equals(pParent.getRepositoryId()))
        pChild.setPropertyValue(property, null);
      else
        return;
      update(pChild);
    }
    catch (RepositoryException exc) {
      if (isLoggingError())
        logError(exc);
    }
  }

  private void updateParents(RepositoryItem pParent, MutableRepositoryItem pChild, boolean pAdd) {
    String property = getCatalogProperties().getParentCategoriesPropertyName();
    try {
      if (!pChild.getItemDescriptor().hasProperty(property))
        return;
      Object value = pChild.getPropertyValue(property);
      List parents = new ArrayList();
      if (value instanceof Collection)
        parents.addAll((Collection)value);
      RepositoryItem parent = parentItem(pParent);
      boolean changed = pAdd ? (!parents.contains(parent) && parents.add(parent)) : parents.remove(parent);
      if (changed) {
        pChild.setPropertyValue(property, parents);
        update(pChild);
      }
    }
    catch (RepositoryException exc) {
      if (isLoggingError())
        logError(exc);
    }
  }

  /** The stored parent item for the changed item of the event. */
  private RepositoryItem parentItem(RepositoryItem pParent) throws RepositoryException {
    RepositoryItem stored = pParent.getRepository().getItem(pParent.getRepositoryId(),
                                                             getCatalogProperties().getCategoryItemName());
    return (stored == null) ? pParent : stored;
  }

  private void update(MutableRepositoryItem pItem) throws RepositoryException {
    if (pItem.getRepository() instanceof MutableRepository)
      ((MutableRepository)pItem.getRepository()).updateItem(pItem);
  }
}

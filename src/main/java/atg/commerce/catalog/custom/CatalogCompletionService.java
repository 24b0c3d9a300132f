package atg.commerce.catalog.custom;

import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryChangedItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the parent links of a custom catalog in step with the child links: when a category
 * gains or loses a child category, the child's fixed parent categories gain or lose it; when it
 * gains or loses a sub-catalog, the catalog's parent categories do.
 */
public class CatalogCompletionService extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  CatalogProperties mCatalogProperties;

  /** @param pCatalogProperties the names of the catalog's properties */
  public void setCatalogProperties(CatalogProperties pCatalogProperties) {
    mCatalogProperties = pCatalogProperties;
  }

  /** @return the names of the catalog's properties */
  public CatalogProperties getCatalogProperties() {
    if (mCatalogProperties == null)
      mCatalogProperties = new CatalogProperties();
    return mCatalogProperties;
  }

  /** Adds pParent to the category's fixed parent categories. */
  public void addCategoryToCategory(RepositoryChangedItem pParent, MutableRepositoryItem pCategory) {
    update(pCategory, getCatalogProperties().getFixedParentCategoriesPropertyName(), pParent, true);
  }

  /** Takes pParent from the category's fixed parent categories. */
  public void removeCategoryFromCategory(RepositoryChangedItem pParent, MutableRepositoryItem pCategory) {
    update(pCategory, getCatalogProperties().getFixedParentCategoriesPropertyName(), pParent, false);
  }

  /** Adds pCategory to the sub-catalog's parent categories. */
  public void addCatalogToCategory(RepositoryChangedItem pCategory, MutableRepositoryItem pCatalog) {
    update(pCatalog, getCatalogProperties().getParentCategoriesPropertyName(), pCategory, true);
  }

  /** Takes pCategory from the sub-catalog's parent categories. */
  public void removeCatalogFromCategory(RepositoryChangedItem pCategory, MutableRepositoryItem pCatalog) {
    update(pCatalog, getCatalogProperties().getParentCategoriesPropertyName(), pCategory, false);
  }

  /**
   * Adds the parent to (or takes it from) the set property of the item.
   * @throws CatalogChangesException if the item cannot be updated
   */
  protected void update(MutableRepositoryItem pItem, String pProperty, RepositoryItem pParent, boolean pAdd) {
    try {
      if (!pItem.getItemDescriptor().hasProperty(pProperty))
        return;
      RepositoryItem parent = pParent.getRepository().getItem(pParent.getRepositoryId(),
                                                              getCatalogProperties().getCategoryItemName());
      if (parent == null)
        parent = pParent;
      Set parents = new HashSet();
      Object value = pItem.getPropertyValue(pProperty);
      if (value instanceof Collection)
        parents.addAll((Collection)value);
      boolean changed = pAdd ? parents.add(parent) : parents.remove(parent);
      if (!changed)
        return;
      pItem.setPropertyValue(pProperty, parents);
      if (pItem.getRepository() instanceof MutableRepository)
        ((MutableRepository)pItem.getRepository()).updateItem(pItem);
    }
    catch (RepositoryException exc) {
      throw new CatalogChangesException(exc);
    }
  }
}

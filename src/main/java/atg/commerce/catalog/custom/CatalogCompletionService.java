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

  /**
   * Adds pParent to the category's fixed parent categories.
   * @throws CatalogLoopException if the category is pParent or one of its ancestors
   * @throws RepositoryException if the category cannot be updated
   */
  public void addCategoryToCategory(RepositoryChangedItem pParent, MutableRepositoryItem pCategory)
    throws RepositoryException, CatalogLoopException
  {
    if (isAncestorOrSelf(pCategory, pParent, new HashSet()))
      throw new CatalogLoopException("Category " + pCategory.getRepositoryId() + " is above " + pParent.getRepositoryId());
    update(pCategory, getCatalogProperties().getFixedParentCategoriesPropertyName(), pParent, true);
  }

  /**
   * Takes pParent from the category's fixed parent categories.
   * @throws RepositoryException if the category cannot be updated
   */
  public void removeCategoryFromCategory(RepositoryChangedItem pParent, MutableRepositoryItem pCategory)
    throws RepositoryException
  {
    update(pCategory, getCatalogProperties().getFixedParentCategoriesPropertyName(), pParent, false);
  }

  /**
   * Adds pCategory to the sub-catalog's parent categories.
   * @throws RepositoryException if the catalog cannot be updated
   * @throws CatalogLoopException never for a catalog; declared for the callers that handle loops
   */
  public void addCatalogToCategory(RepositoryChangedItem pCategory, MutableRepositoryItem pCatalog)
    throws RepositoryException, CatalogLoopException
  {
    update(pCatalog, getCatalogProperties().getParentCategoriesPropertyName(), pCategory, true);
  }

  /**
   * Takes pCategory from the sub-catalog's parent categories.
   * @throws RepositoryException if the catalog cannot be updated
   */
  public void removeCatalogFromCategory(RepositoryChangedItem pCategory, MutableRepositoryItem pCatalog)
    throws RepositoryException
  {
    update(pCatalog, getCatalogProperties().getParentCategoriesPropertyName(), pCategory, false);
  }

  /**
   * @return true if pCandidate is pItem or above it through the fixed parent categories
   */
  protected boolean isAncestorOrSelf(RepositoryItem pCandidate, RepositoryItem pItem, Set pSeen)
    throws RepositoryException
  {
    if (pItem == null || !pSeen.add(pItem.getRepositoryId()))
      return false;
    if (pItem.getRepositoryId().equals(pCandidate.getRepositoryId()))
      return true;
    String property = getCatalogProperties().getFixedParentCategoriesPropertyName();
    if (!pItem.getItemDescriptor().hasProperty(property))
      return false;
    Object parents = pItem.getPropertyValue(property);
    if (parents instanceof Collection) {
      for (Object parent : (Collection)parents) {
        if (isAncestorOrSelf(pCandidate, (RepositoryItem)parent, pSeen))
          return true;
      }
    }
    return false;
  }

  /**
   * Adds the parent to (or takes it from) the set property of the item.
   * @throws RepositoryException if the item cannot be updated
   */
  protected void update(MutableRepositoryItem pItem, String pProperty, RepositoryItem pParent, boolean pAdd)
    throws RepositoryException
  {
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
}

package atg.commerce.catalog.custom;

import atg.commerce.catalog.CMSConstants;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Generates the derived properties of a custom catalog's items: the catalogs each item can be
 * reached from (AGS_GENCATALOGS), the ancestor categories of categories and products
 * (AGS_GENANCESTORS) and the parent categories of products (AGS_GENPARENTCATS); AGS_GENPROPERTIES
 * does all three.
 */
public class AncestorGeneratorService extends CatalogUpdateService
{
  public static String CLASS_VERSION = "$Id$";

  static final String[] AGS_FUNCTIONS = { CMSConstants.AGS_GENPROPERTIES, CMSConstants.AGS_GENANCESTORS,
                                          CMSConstants.AGS_GENCATALOGS, CMSConstants.AGS_GENPARENTCATS };

  String mAncestorCategoriesPropertyName = "ancestorCategories";

  /** @param pName the category and product property that lists the categories above them */
  public void setAncestorCategoriesPropertyName(String pName) {
    mAncestorCategoriesPropertyName = pName;
  }

  /** @return the category and product property that lists the categories above them */
  public String getAncestorCategoriesPropertyName() {
    return mAncestorCategoriesPropertyName;
  }

  /** @return the name of the service */
  public String getServiceName() {
    return CMSConstants.TYPE_ANCESTOR;
  }

  /** @return the functions this service performs */
  public String[] getAvailableFunctions() {
    return AGS_FUNCTIONS;
  }

  /**
   * @return true if the run performs the function, or AGS_GENPROPERTIES which includes it
   */
  protected boolean isFunctionRequested(String pFunction) {
    return super.isFunctionRequested(pFunction) ||
      (getFunctions() != null && getFunctions().contains(CMSConstants.AGS_GENPROPERTIES));
  }

  /**
   * Records the catalog on its items, and the ancestors and parent categories of the categories
   * and products under it.
   */
  protected void processCatalog(RepositoryItem pCatalog, Set pItems) throws RepositoryException {
    super.processCatalog(pCatalog, pItems);
    boolean ancestors = isFunctionRequested(CMSConstants.AGS_GENANCESTORS);
    boolean parents = isFunctionRequested(CMSConstants.AGS_GENPARENTCATS);
    if (!ancestors && !parents)
      return;
    CatalogProperties props = getCatalogProperties();
    List roots = new ArrayList();
    addAll(roots, pCatalog, props.getRootCategoriesPropertyName());
    for (Iterator iter = roots.iterator(); iter.hasNext();)
      walk((RepositoryItem)iter.next(), new ArrayList(), new HashSet(), ancestors, parents);
    addMessage(CMSConstants.LEVEL_INFO, "Catalog " + pCatalog.getRepositoryId() + ": ancestors generated");
  }

  /**
   * Records the path of categories above the item, then walks its children.
   */
  private void walk(RepositoryItem pItem, List pPath, Set pVisited, boolean pAncestors, boolean pParents)
    throws RepositoryException
  {
    if (pItem == null || pPath.contains(pItem))
      return;
    if (pAncestors) {
      for (Iterator iter = pPath.iterator(); iter.hasNext();)
        addToSet(pItem, getAncestorCategoriesPropertyName(), iter.next());
    }
    if (pParents && !pPath.isEmpty() && getValue(pItem, getCatalogProperties().getChildCategoriesPropertyName()) == null)
      addToSet(pItem, getCatalogProperties().getParentCategoriesPropertyName(), pPath.get(pPath.size() - 1));
    if (!pVisited.add(pItem) && !pAncestors)
      return;
    List children = new ArrayList();
    addAll(children, pItem, getCatalogProperties().getChildCategoriesPropertyName());
    addAll(children, pItem, getCatalogProperties().getChildProductsPropertyName());
    if (children.isEmpty())
      return;
    List path = new ArrayList(pPath);
    path.add(pItem);
    for (Iterator iter = children.iterator(); iter.hasNext();)
      walk((RepositoryItem)iter.next(), path, pVisited, pAncestors, pParents);
  }
}

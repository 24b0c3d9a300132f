package atg.commerce.catalog.custom;

import atg.commerce.catalog.CMSConstants;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Verifies the links of a custom catalog: each catalog, category and product it reaches must
 * name existing items as its children; a missing child is a broken link and is reported as an
 * error message of the run.
 */
public class CatalogVerificationService extends CatalogUpdateService
{
  public static String CLASS_VERSION = "$Id$";

  static final String[] CVS_FUNCTIONS = { CMSConstants.CVS_VERIFYCATALOGS, CMSConstants.CVS_VERIFYCATEGORIES,
                                          CMSConstants.CVS_VERIFYPRODUCTS, CMSConstants.CVS_VERIFYSKUS };

  /** @return the name of the service */
  public String getServiceName() {
    return CMSConstants.TYPE_VERIFY;
  }

  /** @return the functions this service performs */
  public String[] getAvailableFunctions() {
    return CVS_FUNCTIONS;
  }

  int mErrorCount;

  /** @return the number of broken links the last run found */
  public int getErrorCount() {
    return mErrorCount;
  }

  /**
   * Verifies the links of the catalogs.
   */
  public boolean performService() {
    mErrorCount = 0;
    return super.performService();
  }

  /**
   * Checks the child links of the catalog and of each item under it.
   */
  protected void processCatalog(RepositoryItem pCatalog, Set pItems) throws RepositoryException {
    CatalogProperties props = getCatalogProperties();
    int errorsBefore = mErrorCount;
    verify(pCatalog, props.getRootCategoriesPropertyName(), props.getCategoryItemName());
    verify(pCatalog, props.getRootSubCatalogsPropertyName(), props.getCatalogItemName());
    for (Iterator iter = pItems.iterator(); iter.hasNext();) {
      RepositoryItem item = (RepositoryItem)iter.next();
      verify(item, props.getChildCategoriesPropertyName(), props.getCategoryItemName());
      verify(item, props.getChildProductsPropertyName(), props.getProductItemName());
      verify(item, "childSKUs", props.getSkuItemName());
    }
    addMessage(CMSConstants.LEVEL_INFO, "Catalog " + pCatalog.getRepositoryId() + " verified: " + (mErrorCount - errorsBefore) +
               " broken links");
  }

  /**
   * Reports each child of the property that is missing or no longer in the repository.
   */
  private void verify(RepositoryItem pItem, String pProperty, String pChildType) throws RepositoryException {
    Object value = getValue(pItem, pProperty);
    if (!(value instanceof Collection))
      return;
    for (Iterator iter = ((Collection)value).iterator(); iter.hasNext();) {
      RepositoryItem child = (RepositoryItem)iter.next();
      if (child == null || pItem.getRepository().getItem(child.getRepositoryId(), pChildType) == null) {
        mErrorCount++;
        addMessage(CMSConstants.LEVEL_ERROR, "Broken link: " + pItem.getRepositoryId() + "." + pProperty + " -> " +
                   (child == null ? "null" : child.getRepositoryId()));
      }
    }
  }
}

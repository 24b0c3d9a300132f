package atg.commerce.catalog.comparison;

import atg.commerce.catalog.CatalogTools;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.Iterator;

/**
 * A comparison list of products: each entry is a product, with the category it was found in,
 * the SKU chosen, the catalog key and the site.
 */
public class ProductComparisonList extends ComparisonList
{
  public static String CLASS_VERSION = "$Id$";

  /** One product of the list. */
  public static class Entry
  {
    RepositoryItem mProduct;
    RepositoryItem mCategory;
    RepositoryItem mSku;
    String mCatalogKey;
    String mSiteId;

    /** Creates an entry. */
    public Entry(RepositoryItem pProduct, RepositoryItem pCategory, RepositoryItem pSku,
                 String pCatalogKey, String pSiteId) {
      mProduct = pProduct;
      mCategory = pCategory;
      mSku = pSku;
      mCatalogKey = pCatalogKey;
      mSiteId = pSiteId;
    }

    /** @return the product */
    public RepositoryItem getProduct() { return mProduct; }
    /** @return the category, or null */
    public RepositoryItem getCategory() { return mCategory; }
    /** @return the SKU, or null */
    public RepositoryItem getSku() { return mSku; }
    /** @return the catalog key, or null */
    public String getCatalogKey() { return mCatalogKey; }
    /** @return the site id, or null */
    public String getSiteId() { return mSiteId; }

    public String toString() {
      return "Entry[product=" + id(mProduct) + ", category=" + id(mCategory) + ", sku=" + id(mSku) +
        ", site=" + mSiteId + "]";
    }
  }

  CatalogTools mCatalogTools;

  /** @param pCatalogTools the tools that find the products */
  public void setCatalogTools(CatalogTools pCatalogTools) {
    mCatalogTools = pCatalogTools;
  }

  /** @return the tools that find the products */
  public CatalogTools getCatalogTools() {
    return mCatalogTools;
  }

  /**
   * Adds the product, unless the same entry is in the list already.
   * @return true if it was added
   * @throws RepositoryException if an item cannot be found
   */
  public boolean add(String pProductId, String pCategoryId, String pSkuId, String pCatalogKey, String pSiteId)
    throws RepositoryException
  {
    RepositoryItem product = getCatalogTools().findProduct(pProductId, pCatalogKey);
    if (product == null || contains(pProductId, pCategoryId, pSkuId, pCatalogKey, pSiteId, true))
      return false;
    return addItem(new Entry(product, getCatalogTools().findCategory(pCategoryId, pCatalogKey),
                             getCatalogTools().findSKU(pSkuId, pCatalogKey), pCatalogKey, pSiteId));
  }

  /**
   * Whether the list holds the product. The category, SKU and catalog key match when they are
   * given; the site too when pCheckSite is set.
   * @throws RepositoryException if an item cannot be read
   */
  public boolean contains(String pProductId, String pCategoryId, String pSkuId, String pCatalogKey,
                          String pSiteId, boolean pCheckSite)
    throws RepositoryException
  {
    for (Iterator iter = getItems().iterator(); iter.hasNext();) {
      Object item = iter.next();
      if (!(item instanceof Entry))
        continue;
      Entry entry = (Entry)item;
      if (!same(pProductId, id(entry.mProduct)))
        continue;
      if (pCategoryId != null && !same(pCategoryId, id(entry.mCategory)))
        continue;
      if (pSkuId != null && !same(pSkuId, id(entry.mSku)))
        continue;
      if (pCatalogKey != null && !same(pCatalogKey, entry.mCatalogKey))
        continue;
      if (pCheckSite && pSiteId != null && !same(pSiteId, entry.mSiteId))
        continue;
      return true;
    }
    return false;
  }

  private static String id(RepositoryItem pItem) {
    return (pItem == null) ? null : pItem.getRepositoryId();
  }

  private static boolean same(String pOne, String pTwo) {
    return (pOne == null) ? pTwo == null : pOne.equals(pTwo);
  }
}

/*
 * Bean that stores SQL statement text for the catalog code, one field per statement, each read and
 * written through a getter and setter pair. It runs no SQL and checks nothing: every field starts
 * null and returns exactly the reference last set, so callers must set each statement they will
 * fetch. No accessor depends on another, so the order of the set calls does not matter.
 */
package atg.commerce.catalog;

public class CMSSQLHolder
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/CMSSQLHolder.java#2 $$Change: 890057 $";
  /**
   * Private fields, reachable only through the accessors below.
   */
  private String mUpdateProductSitesSQL;
  private String mUpdateProductAncestorCategoriesSQL;
  private String mUpdateProductParentCategoriesForCatalogsSQL;
  private String mUpdateSkuCatalogsSQL;
  private String mUpdateSkuSitesSQL;
  private String mTruncateDynamicProductsSQL;
  private String mInsertDynamicProductsSQL;
  private String mCategoryChildProductsSQL;
  private String mCategoryChildProductsWithDynamicSQL;
  private String mCategoryChildSkusSQL;
  private String mUpdateProductCatalogsSQL;
  private String mCategoryChildSkusWithDynamicSQL;
  /**
   * These six fields are package-private, so classes in atg.commerce.catalog can read or assign
   * them directly without the accessors.
   */
  String mProdsToInvalidateSQL;
  String mSkusToInvalidateSQL;
  String mInvalidatedSKUAssetIdsCountSQL;
  String mInvalidatedProductAssetIdsCountSQL;
  String mTruncateInvalidProdIdsTableSQL;
  String mTruncateInvalidSkuIdsTableSQL;

  public String getUpdateProductSitesSQL()
  {
    return mUpdateProductSitesSQL;
  }

  /**
   * Stores the string as given: passing null clears the statement, and no copy or validation is
   * made; every other setter here behaves the same way.
   */
  public void setUpdateProductSitesSQL(String pUpdateProductSitesSQL)
  {
    mUpdateProductSitesSQL = pUpdateProductSitesSQL;
  }

  public String getUpdateProductAncestorCategoriesSQL()
  {
    return mUpdateProductAncestorCategoriesSQL;
  }

  public void setUpdateProductAncestorCategoriesSQL(String pUpdateProductAncestorCategoriesSQL)
  {
    mUpdateProductAncestorCategoriesSQL = pUpdateProductAncestorCategoriesSQL;
  }

  public String getUpdateProductParentCategoriesForCatalogsSQL()
  {
    return mUpdateProductParentCategoriesForCatalogsSQL;
  }

  public void setUpdateProductParentCategoriesForCatalogsSQL(String pUpdateProductParentCategoriesForCatalogsSQL)
  {
    mUpdateProductParentCategoriesForCatalogsSQL = pUpdateProductParentCategoriesForCatalogsSQL;
  }

  public String getUpdateSkuCatalogsSQL()
  {
    return mUpdateSkuCatalogsSQL;
  }

  public void setUpdateSkuCatalogsSQL(String pUpdateSkuCatalogsSQL)
  {
    mUpdateSkuCatalogsSQL = pUpdateSkuCatalogsSQL;
  }

  public String getUpdateSkuSitesSQL()
  {
    return mUpdateSkuSitesSQL;
  }

  public void setUpdateSkuSitesSQL(String pUpdateSkuSitesSQL)
  {
    mUpdateSkuSitesSQL = pUpdateSkuSitesSQL;
  }

  public String getTruncateDynamicProductsSQL()
  {
    return mTruncateDynamicProductsSQL;
  }

  public void setTruncateDynamicProductsSQL(String pTruncateDynamicProductsSQL)
  {
    mTruncateDynamicProductsSQL = pTruncateDynamicProductsSQL;
  }

  public String getInsertDynamicProductsSQL()
  {
    return mInsertDynamicProductsSQL;
  }

  public void setInsertDynamicProductsSQL(String pInsertDynamicProductsSQL)
  {
    mInsertDynamicProductsSQL = pInsertDynamicProductsSQL;
  }

  public String getCategoryChildProductsSQL()
  {
    return mCategoryChildProductsSQL;
  }

  public void setCategoryChildProductsSQL(String pCategoryChildProductsSQL)
  {
    mCategoryChildProductsSQL = pCategoryChildProductsSQL;
  }

  /**
   * Kept apart from mCategoryChildProductsSQL; setting one does not fill the other, so a caller
   * that chooses between them needs both set.
   */
  public String getCategoryChildProductsWithDynamicSQL()
  {
    return mCategoryChildProductsWithDynamicSQL;
  }

  public void setCategoryChildProductsWithDynamicSQL(String pCategoryChildProductsWithDynamicSQL)
  {
    mCategoryChildProductsWithDynamicSQL = pCategoryChildProductsWithDynamicSQL;
  }

  public String getCategoryChildSkusSQL()
  {
    return mCategoryChildSkusSQL;
  }

  public void setCategoryChildSkusSQL(String pCategoryChildSkusSQL)
  {
    mCategoryChildSkusSQL = pCategoryChildSkusSQL;
  }

  public String getUpdateProductCatalogsSQL()
  {
    return mUpdateProductCatalogsSQL;
  }

  public void setUpdateProductCatalogsSQL(String pUpdateProductCatalogsSQL)
  {
    mUpdateProductCatalogsSQL = pUpdateProductCatalogsSQL;
  }

  /**
   * Independent of mCategoryChildSkusSQL, in the same way as the product pair above.
   */
  public String getCategoryChildSkusWithDynamicSQL()
  {
    return mCategoryChildSkusWithDynamicSQL;
  }

  public void setCategoryChildSkusWithDynamicSQL(String pCategoryChildSkusWithDynamicSQL)
  {
    mCategoryChildSkusWithDynamicSQL = pCategoryChildSkusWithDynamicSQL;
  }

  public String getProdsToInvalidateSQL()
  {
    return mProdsToInvalidateSQL;
  }

  public void setProdsToInvalidateSQL(String pProdsToInvalidateSQL)
  {
    mProdsToInvalidateSQL = pProdsToInvalidateSQL;
  }

  public String getSkusToInvalidateSQL()
  {
    return mSkusToInvalidateSQL;
  }

  public void setSkusToInvalidateSQL(String pSkusToInvalidateSQL)
  {
    mSkusToInvalidateSQL = pSkusToInvalidateSQL;
  }

  public String getInvalidatedSKUAssetIdsCountSQL() {
    return mInvalidatedSKUAssetIdsCountSQL;
  }

  public void setInvalidatedSKUAssetIdsCountSQL(String pInvalidatedSKUAssetIdsCountSQL) {
    mInvalidatedSKUAssetIdsCountSQL = pInvalidatedSKUAssetIdsCountSQL;
  }

  /**
   * Under the JavaBeans naming rules, this getter defines a property named
   * invalidatedProductAssetIdsCountSQL.
   */
  public String getInvalidatedProductAssetIdsCountSQL() {
    return mInvalidatedProductAssetIdsCountSQL;
  }

  /**
   * The setter name lacks "Count", so JavaBeans introspection sees two separate properties, one
   * read-only and one write-only; configuration that sets this value by property name must use
   * invalidatedProductAssetIdsSQL.
   */
  public void setInvalidatedProductAssetIdsSQL(String pInvalidatedProductAssetIdsCountSQL) {
    mInvalidatedProductAssetIdsCountSQL = pInvalidatedProductAssetIdsCountSQL;
  }

  /**
   * From here on, each getter and setter pair matches its field name, so the property names follow
   * the usual bean form.
   */
  public String getTruncateInvalidProdIdsTableSQL() {
    return mTruncateInvalidProdIdsTableSQL;
  }

  public void setTruncateInvalidProdIdsTableSQL(String pTruncateInvalidProdIdsTableSQL) {
    mTruncateInvalidProdIdsTableSQL = pTruncateInvalidProdIdsTableSQL;
  }

  public String getTruncateInvalidSkuIdsTableSQL() {
    return mTruncateInvalidSkuIdsTableSQL;
  }

  public void setTruncateInvalidSkuIdsTableSQL(String pTruncateInvalidSkuIdsTableSQL) {
    mTruncateInvalidSkuIdsTableSQL = pTruncateInvalidSkuIdsTableSQL;
  }
}

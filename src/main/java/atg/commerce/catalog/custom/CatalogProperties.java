package atg.commerce.catalog.custom;

import atg.commerce.catalog.StandardCatalogProperties;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryView;

/**
 * The names of the item types and properties of a custom catalog repository (catalogs,
 * catalog folders, categories, products and SKUs), in one place for the catalog tools and
 * services; the category names that it shares with a standard catalog come from
 * StandardCatalogProperties.
 */
public class CatalogProperties extends StandardCatalogProperties
{
  public static String CLASS_VERSION = "$Id$";

  String mCatalogItemName = "catalog";

  /** @param pName the item type of catalog items */
  public void setCatalogItemName(String pName) {
    mCatalogItemName = pName;
  }

  /** @return the item type of catalog items */
  public String getCatalogItemName() {
    return mCatalogItemName;
  }

  String mCatalogFolderItemName = "catalogFolder";

  /** @param pName the item type of catalogFolder items */
  public void setCatalogFolderItemName(String pName) {
    mCatalogFolderItemName = pName;
  }

  /** @return the item type of catalogFolder items */
  public String getCatalogFolderItemName() {
    return mCatalogFolderItemName;
  }

  String mProductItemName = "product";

  /** @param pName the item type of product items */
  public void setProductItemName(String pName) {
    mProductItemName = pName;
  }

  /** @return the item type of product items */
  public String getProductItemName() {
    return mProductItemName;
  }

  String mSkuItemName = "sku";

  /** @param pName the item type of sku items */
  public void setSkuItemName(String pName) {
    mSkuItemName = pName;
  }

  /** @return the item type of sku items */
  public String getSkuItemName() {
    return mSkuItemName;
  }

  String mIdPropertyName = "id";

  /** @param pName the name of the id property */
  public void setIdPropertyName(String pName) {
    mIdPropertyName = pName;
  }

  /** @return the name of the id property */
  public String getIdPropertyName() {
    return mIdPropertyName;
  }

  String mCatalogsPropertyName = "catalogs";

  /** @param pName the name of the catalogs property */
  public void setCatalogsPropertyName(String pName) {
    mCatalogsPropertyName = pName;
  }

  /** @return the name of the catalogs property */
  public String getCatalogsPropertyName() {
    return mCatalogsPropertyName;
  }

  String mProductInfosPropertyName = "productInfos";

  /** @param pName the name of the productInfos property */
  public void setProductInfosPropertyName(String pName) {
    mProductInfosPropertyName = pName;
  }

  /** @return the name of the productInfos property */
  public String getProductInfosPropertyName() {
    return mProductInfosPropertyName;
  }

  String mSkuInfosPropertyName = "skuInfos";

  /** @param pName the name of the skuInfos property */
  public void setSkuInfosPropertyName(String pName) {
    mSkuInfosPropertyName = pName;
  }

  /** @return the name of the skuInfos property */
  public String getSkuInfosPropertyName() {
    return mSkuInfosPropertyName;
  }

  String mCategoryInfosPropertyName = "categoryInfos";

  /** @param pName the name of the categoryInfos property */
  public void setCategoryInfosPropertyName(String pName) {
    mCategoryInfosPropertyName = pName;
  }

  /** @return the name of the categoryInfos property */
  public String getCategoryInfosPropertyName() {
    return mCategoryInfosPropertyName;
  }

  String mFixedChildCategoriesPropertyName = "fixedChildCategories";

  /** @param pName the name of the fixedChildCategories property */
  public void setFixedChildCategoriesPropertyName(String pName) {
    mFixedChildCategoriesPropertyName = pName;
  }

  /** @return the name of the fixedChildCategories property */
  public String getFixedChildCategoriesPropertyName() {
    return mFixedChildCategoriesPropertyName;
  }

  String mDynamicChildCategoriesPropertyName = "dynamicChildCategories";

  /** @param pName the name of the dynamicChildCategories property */
  public void setDynamicChildCategoriesPropertyName(String pName) {
    mDynamicChildCategoriesPropertyName = pName;
  }

  /** @return the name of the dynamicChildCategories property */
  public String getDynamicChildCategoriesPropertyName() {
    return mDynamicChildCategoriesPropertyName;
  }

  String mChildItemsPropertyName = "childItems";

  /** @param pName the name of the childItems property */
  public void setChildItemsPropertyName(String pName) {
    mChildItemsPropertyName = pName;
  }

  /** @return the name of the childItems property */
  public String getChildItemsPropertyName() {
    return mChildItemsPropertyName;
  }

  String mFixedParentCategoriesPropertyName = "fixedParentCategories";

  /** @param pName the name of the fixedParentCategories property */
  public void setFixedParentCategoriesPropertyName(String pName) {
    mFixedParentCategoriesPropertyName = pName;
  }

  /** @return the name of the fixedParentCategories property */
  public String getFixedParentCategoriesPropertyName() {
    return mFixedParentCategoriesPropertyName;
  }

  String mParentCatalogsPropertyName = "parentCatalogs";

  /** @param pName the name of the parentCatalogs property */
  public void setParentCatalogsPropertyName(String pName) {
    mParentCatalogsPropertyName = pName;
  }

  /** @return the name of the parentCatalogs property */
  public String getParentCatalogsPropertyName() {
    return mParentCatalogsPropertyName;
  }

  String mParentProductsPropertyName = "parentProducts";

  /** @param pName the name of the parentProducts property */
  public void setParentProductsPropertyName(String pName) {
    mParentProductsPropertyName = pName;
  }

  /** @return the name of the parentProducts property */
  public String getParentProductsPropertyName() {
    return mParentProductsPropertyName;
  }

  String mRootCategoriesPropertyName = "rootCategories";

  /** @param pName the name of the rootCategories property */
  public void setRootCategoriesPropertyName(String pName) {
    mRootCategoriesPropertyName = pName;
  }

  /** @return the name of the rootCategories property */
  public String getRootCategoriesPropertyName() {
    return mRootCategoriesPropertyName;
  }

  String mRootSubCatalogsPropertyName = "rootSubCatalogs";

  /** @param pName the name of the rootSubCatalogs property */
  public void setRootSubCatalogsPropertyName(String pName) {
    mRootSubCatalogsPropertyName = pName;
  }

  /** @return the name of the rootSubCatalogs property */
  public String getRootSubCatalogsPropertyName() {
    return mRootSubCatalogsPropertyName;
  }

  String mSubCatalogsPropertyName = "subCatalogs";

  /** @param pName the name of the subCatalogs property */
  public void setSubCatalogsPropertyName(String pName) {
    mSubCatalogsPropertyName = pName;
  }

  /** @return the name of the subCatalogs property */
  public String getSubCatalogsPropertyName() {
    return mSubCatalogsPropertyName;
  }

  String mCategorysSubCatalogsPropertyName = "subCatalogs";

  /** @param pName the name of the subCatalogs property */
  public void setCategorysSubCatalogsPropertyName(String pName) {
    mCategorysSubCatalogsPropertyName = pName;
  }

  /** @return the name of the subCatalogs property */
  public String getCategorysSubCatalogsPropertyName() {
    return mCategorysSubCatalogsPropertyName;
  }

  String mAncestorCatalogsAndSelfPropertyName = "ancestorCatalogsAndSelf";

  /** @param pName the name of the ancestorCatalogsAndSelf property */
  public void setAncestorCatalogsAndSelfPropertyName(String pName) {
    mAncestorCatalogsAndSelfPropertyName = pName;
  }

  /** @return the name of the ancestorCatalogsAndSelf property */
  public String getAncestorCatalogsAndSelfPropertyName() {
    return mAncestorCatalogsAndSelfPropertyName;
  }

  String mDirectAncestorCatalogsAndSelfPropertyName = "directAncestorCatalogsAndSelf";

  /** @param pName the name of the directAncestorCatalogsAndSelf property */
  public void setDirectAncestorCatalogsAndSelfPropertyName(String pName) {
    mDirectAncestorCatalogsAndSelfPropertyName = pName;
  }

  /** @return the name of the directAncestorCatalogsAndSelf property */
  public String getDirectAncestorCatalogsAndSelfPropertyName() {
    return mDirectAncestorCatalogsAndSelfPropertyName;
  }

  String mProfileCatalogPropertyName = "catalog";

  /** @param pName the name of the catalog property */
  public void setProfileCatalogPropertyName(String pName) {
    mProfileCatalogPropertyName = pName;
  }

  /** @return the name of the catalog property */
  public String getProfileCatalogPropertyName() {
    return mProfileCatalogPropertyName;
  }

  /**
   * @return the view of catalog items in the repository
   * @throws RepositoryException if the view cannot be had
   */
  public RepositoryView getCatalogRepositoryView(Repository pRepository) throws RepositoryException {
    return pRepository.getView(getCatalogItemName());
  }

  /**
   * @return the view of category items in the repository
   * @throws RepositoryException if the view cannot be had
   */
  public RepositoryView getCategoryRepositoryView(Repository pRepository) throws RepositoryException {
    return pRepository.getView(getCategoryItemName());
  }
}

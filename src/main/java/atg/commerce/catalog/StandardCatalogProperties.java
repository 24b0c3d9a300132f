package atg.commerce.catalog;

import atg.nucleus.GenericService;

/**
 * The names of the item type and properties of a standard catalog that the catalog changes
 * listener and completion service use.
 */
public class StandardCatalogProperties extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  String mCategoryItemName = "category";

  /** @param pName the item type of categories */
  public void setCategoryItemName(String pName) {
    mCategoryItemName = pName;
  }

  /** @return the item type of categories */
  public String getCategoryItemName() {
    return mCategoryItemName;
  }

  String mChildCategoriesPropertyName = "childCategories";

  /** @param pName the category property that lists its child categories */
  public void setChildCategoriesPropertyName(String pName) {
    mChildCategoriesPropertyName = pName;
  }

  /** @return the category property that lists its child categories */
  public String getChildCategoriesPropertyName() {
    return mChildCategoriesPropertyName;
  }

  String mChildProductsPropertyName = "childProducts";

  /** @param pName the category property that lists its child products */
  public void setChildProductsPropertyName(String pName) {
    mChildProductsPropertyName = pName;
  }

  /** @return the category property that lists its child products */
  public String getChildProductsPropertyName() {
    return mChildProductsPropertyName;
  }

  String mParentCategoryPropertyName = "parentCategory";

  /** @param pName the category and product property that holds the parent category */
  public void setParentCategoryPropertyName(String pName) {
    mParentCategoryPropertyName = pName;
  }

  /** @return the category and product property that holds the parent category */
  public String getParentCategoryPropertyName() {
    return mParentCategoryPropertyName;
  }

  String mParentCategoriesPropertyName = "parentCategories";

  /** @param pName the product property that lists its parent categories */
  public void setParentCategoriesPropertyName(String pName) {
    mParentCategoriesPropertyName = pName;
  }

  /** @return the product property that lists its parent categories */
  public String getParentCategoriesPropertyName() {
    return mParentCategoriesPropertyName;
  }
}

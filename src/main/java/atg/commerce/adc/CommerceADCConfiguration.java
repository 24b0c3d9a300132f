/*
 * Holds, as plain bean properties, the settings for commerce data collection: arrays of JMS
 * message type names for each kind of event, the order and catalog repositories, item descriptor
 * and property names for products, categories and commerce items, and a few flags and paths. Every
 * setter just assigns its argument and every getter returns the field as stored, with no
 * validation, defaulting or copying. An unset String or array property therefore reads as null,
 * and the boolean reads as false. Three fields have package access, so other classes in this
 * package can read or write them without the accessors.
 */
package atg.commerce.adc;

import atg.adc.ADCConfiguration;
import atg.repository.MutableRepository;
import atg.repository.Repository;

/**
 * This JavaBean stores the configuration for the customer data collector.
 * 
 */
public class CommerceADCConfiguration extends ADCConfiguration {

  //-------------------------------------
  /** Class version string **/
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/adc/CommerceADCConfiguration.java#2 $$Change: 890057 $";
  
  // -------------------------------------
  // J2EE JMS Message handler event names:
  private String[] mProductViewedJMSTypes;
  /**
   * Like the other JMS type arrays in this group, this stays null until its setter runs; an empty
   * array is kept as given and is not turned into null.
   */
  private String[] mScenarioAddedItemToOrderJMSTypes;
  private String[] mSubmitOrderJMSTypes;
  private String[] mRestoreOrderJMSTypes;
  private String[] mCartEventJMSTypes;
  private String[] mItemRemovedFromOrderJMSTypes;
  
  // Repository information:
  private String mProductItemType;
  /**
   * These property names are plain strings; nothing here checks that they name real properties of
   * any item descriptor.
   */
  private String mProductNamePropertyName;
  private String mProductParentCategoryPropertyName;
  /**
   * Package-private, like the commerce item descriptor name and category id property name, so code
   * in this package may assign it directly and bypass setOrderRepository.
   */
  MutableRepository mOrderRepository;
  /**
   * Typed only as Repository, so any repository is accepted, while the order repository must be a
   * MutableRepository.
   */
  private Repository mCatalogRepository;
  String mCommerceItemItemDescriptorName;
  private String mCategoryItemName;
  String mCategoryIdPropertyName;
  private String mCategoryNamePropertyName;
  private String mCategoryParentCategoryPropertyName;
  
  // Misc configuration stuff
  private boolean mUseParentCategory;
  /**
   * Stored exactly as given; nothing here checks that the path resolves to anything.
   */
  private String mShoppingCartPath;
  /**
   * A single category id string, null until set.
   */
  private String mScenarioCategoryId;

  //-------------------------------------
  /**
   * Sets property CartEventJMSTypes
   **/
  public void setCartEventJMSTypes(String[] pCartEventJMSTypes) {
    // Stores the caller's array itself, not a copy, so later changes to that array's elements show
    // through getCartEventJMSTypes.
    mCartEventJMSTypes = pCartEventJMSTypes;
  }
  
  /**
   * Retrieves property CartEventJMSTypes
   **/
  public String[] getCartEventJMSTypes() {
    // Returns the stored array itself; a caller that changes its elements changes this
    // configuration for every later reader.
    return mCartEventJMSTypes;
  }
  
  //-----------------------------------
  /**
   * Sets property CatalogRepository
   **/
  public void setCatalogRepository(Repository pCatalogRepository) {
    mCatalogRepository = pCatalogRepository;
  }
  
  /**
   * Retrieves property CatalogRepository
   **/
  public Repository getCatalogRepository() {
    return mCatalogRepository;
  }
  
  //-----------------------------------
  /**
   * Sets property CategoryIdPropertyName
   **/
  public void setCategoryIdPropertyName(String pCategoryIdPropertyName) {
    // Writes a package-private field that code in this package can also assign directly, so
    // whichever write happens last wins.
    mCategoryIdPropertyName = pCategoryIdPropertyName;
  }
  
  /**
   * Retrieves property CategoryIdPropertyName
   **/
  public String getCategoryIdPropertyName() {
    return mCategoryIdPropertyName;
  }
  
  //-----------------------------------
  /**
   * Sets property CategoryItemName
   **/
  public void setCategoryItemName(String pCategoryItemName) {
    mCategoryItemName = pCategoryItemName;
  }
  
  /**
   * Retrieves property CategoryItemName
   **/
  public String getCategoryItemName() {
    return mCategoryItemName;
  }
  
  //-----------------------------------
  /**
   * Sets property CategoryNamePropertyName
   **/
  public void setCategoryNamePropertyName(String pCategoryNamePropertyName) {
    mCategoryNamePropertyName = pCategoryNamePropertyName;
  }
  
  /**
   * Retrieves property CategoryNamePropertyName
   **/
  public String getCategoryNamePropertyName() {
    return mCategoryNamePropertyName;
  }
  
  
  //-----------------------------------
  /**
   * Sets property CategoryParentCategoryPropertyName
   **/
  public void setCategoryParentCategoryPropertyName(String pCategoryParentCategoryPropertyName) {
    mCategoryParentCategoryPropertyName = pCategoryParentCategoryPropertyName;
  }
  
  /**
   * Retrieves property CategoryParentCategoryPropertyName
   **/
  public String getCategoryParentCategoryPropertyName() {
    return mCategoryParentCategoryPropertyName;
  }

  
  //-----------------------------------
  /**
   * Sets property commerceItemItemDescriptorName
   **/
  public void setCommerceItemItemDescriptorName(String pCommerceItemItemDescriptorName) {
    // Also a package-private field, so a direct write from this package replaces a value set here,
    // and the reverse.
    mCommerceItemItemDescriptorName = pCommerceItemItemDescriptorName;
  }
  
  /**
   * Retrieves property commerceItemItemDescriptorName
   **/
  public String getCommerceItemItemDescriptorName() {
    return mCommerceItemItemDescriptorName;
  }
  
  //-----------------------------------
  /**
   * Sets property ItemRemovedFromOrderJMSTypes
   **/
  public void setItemRemovedFromOrderJMSTypes(String[] pItemRemovedFromOrderJMSTypes) {
    mItemRemovedFromOrderJMSTypes = pItemRemovedFromOrderJMSTypes;
  }
  
  /**
   * Retrieves property ItemRemovedFromOrderJMSTypes
   **/
  public String[] getItemRemovedFromOrderJMSTypes() {
    return mItemRemovedFromOrderJMSTypes;
  }
  
  //-----------------------------------
  /**
   * Sets property OrderRepository
   **/
  public void setOrderRepository(MutableRepository pOrderRepository) {
    // Only a MutableRepository is accepted at compile time; passing null clears the property.
    mOrderRepository = pOrderRepository;
  }
  
  /**
   * Retrieves property OrderRepository
   **/
  public MutableRepository getOrderRepository() {
    // Returns the same repository reference that was set, or null if none was set.
    return mOrderRepository;
  }
  
  //-----------------------------------
  /**
   * Sets property ProductItemType
   **/
  public void setProductItemType(String pProductItemType) {
    mProductItemType = pProductItemType;
  }
  
  /**
   * Retrieves property ProductItemType
   **/
  public String getProductItemType() {
    return mProductItemType;
  }
  
  //-----------------------------------
  /**
   * Sets property ProductNamePropertyName
   **/
  public void setProductNamePropertyName(String pProductNamePropertyName) {
    mProductNamePropertyName = pProductNamePropertyName;
  }
  
  /**
   * Retrieves property ProductNamePropertyName
   **/
  public String getProductNamePropertyName() {
    return mProductNamePropertyName;
  }
  
  //-----------------------------------
  /**
   * Sets property ProductParentCategoryPropertyName
   **/
  public void setProductParentCategoryPropertyName(String pProductParentCategoryPropertyName) {
    // Replaces any earlier value; null is accepted and makes the getter return null again.
    mProductParentCategoryPropertyName = pProductParentCategoryPropertyName;
  }
  
  /**
   * Retrieves property ProductParentCategoryPropertyName
   **/
  public String getProductParentCategoryPropertyName() {
    return mProductParentCategoryPropertyName;
  }
  
  //-----------------------------------
  /**
   * Sets property ProductViewedJMSTypes
   **/
  public void setProductViewedJMSTypes(String[] pProductViewedJMSTypes) {
    // As with the other JMS type setters, the array reference is kept, so the caller and this bean
    // share one array.
    mProductViewedJMSTypes = pProductViewedJMSTypes;
  }
  
  /**
   * Retrieves property ProductViewedJMSTypes
   **/
  public String[] getProductViewedJMSTypes() {
    return mProductViewedJMSTypes;
  }
  
  //-----------------------------------
  /**
   * Sets property RestoreOrderJMSTypes
   **/
  public void setRestoreOrderJMSTypes(String[] pRestoreOrderJMSTypes) {
    mRestoreOrderJMSTypes = pRestoreOrderJMSTypes;
  }
  
  /**
   * Retrieves property RestoreOrderJMSTypes
   **/
  public String[] getRestoreOrderJMSTypes() {
    return mRestoreOrderJMSTypes;
  }
  
  //-----------------------------------
  /**
   * Sets property ScenarioAddedItemToOrderJMSTypes
   **/
  public void setScenarioAddedItemToOrderJMSTypes(String[] pScenarioAddedItemToOrderJMSTypes) {
    mScenarioAddedItemToOrderJMSTypes = pScenarioAddedItemToOrderJMSTypes;
  }
  
  /**
   * Retrieves property ScenarioAddedItemToOrderJMSTypes
   **/
  public String[] getScenarioAddedItemToOrderJMSTypes() {
    return mScenarioAddedItemToOrderJMSTypes;
  }
  
  //-----------------------------------
  /**
   * Sets property ScenarioCategoryId
   **/
  public void setScenarioCategoryId(String pScenarioCategoryId) {
    mScenarioCategoryId = pScenarioCategoryId;
  }
  
  /**
   * Retrieves property ScenarioCategoryId
   **/
  public String getScenarioCategoryId() {
    return mScenarioCategoryId;
  }
  
  //-----------------------------------
  /**
   * Sets property ShoppingCartPath
   **/
  public void setShoppingCartPath(String pShoppingCartPath) {
    // Accepts any string, including null or empty, without normalizing it.
    mShoppingCartPath = pShoppingCartPath;
  }
  
  /**
   * Retrieves property ShoppingCartPath
   **/
  public String getShoppingCartPath() {
    return mShoppingCartPath;
  }
  
  //-----------------------------------
  /**
   * Sets property SubmitOrderJMSTypes
   **/
  public void setSubmitOrderJMSTypes(String[] pSubmitOrderJMSTypes) {
    mSubmitOrderJMSTypes = pSubmitOrderJMSTypes;
  }
  
  /**
   * Retrieves property SubmitOrderJMSTypes
   **/
  public String[] getSubmitOrderJMSTypes() {
    return mSubmitOrderJMSTypes;
  }

  //-----------------------------------
  /**
   * Sets property UseParentCategory
   **/
  public void setUseParentCategory(boolean pUseParentCategory) {
    // Before this is called the flag is false, the default for a boolean field.
    mUseParentCategory = pUseParentCategory;
  }
  
  /**
   * Retrieves property UseParentCategory
   **/
  public boolean isUseParentCategory() {
    // Uses the is- prefix, the JavaBeans accessor form for a boolean property, so the property is
    // still named UseParentCategory.
    return mUseParentCategory;
  }
}

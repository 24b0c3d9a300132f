package atg.commerce.adc.processor;

import atg.adc.ADCRequestData;
import atg.adc.ADCSessionData;
import atg.adc.pipeline.ADCEventPipelineProcessor;
import atg.adc.pipeline.ADCPipelineArgs;
import atg.commerce.adc.CommerceADCSessionData;
import atg.commerce.adc.ProductViewed;
import atg.repository.RepositoryItem;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This pipeline processor is a superclass that contains all of the code needed
 * to add the product viewed. 
 *
 */
public abstract class ProcAddProductViewed extends ADCEventPipelineProcessor {

  //-------------------------------------
  /** Class version string **/
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/adc/processor/ProcAddProductViewed.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Member variables
  //-------------------------------------
  /** propertyName for parent category of the product **/
  private String mParentCategoryPropertyName;
  
  /** Default category name to use **/
  private String mDefaultCategory;
  
  /** Flag to indicate to use the parent category for the product when the category id is missing **/
  private boolean mUseParentCategory;
  
  /** Flag to indicate to use previous request category **/
  private boolean mUsePreviousRequestCategoryId;

  //-------------------------------------
  //-------------------------------------
  /**
   * Sets property DefaultCategory
   **/
  public void setDefaultCategory(String pDefaultCategory) {
    // A category equal to this value counts as missing. getProductCategoryId treats it like null
    // or empty and tries the fallbacks.
    mDefaultCategory = pDefaultCategory;
  }
  
  /**
   * Retrieves property DefaultCategory
   **/
  public String getDefaultCategory() {
    return mDefaultCategory;
  }
  
  //-------------------------------------
  //-------------------------------------
  /**
   * Sets property ParentCategoryPropertyName
   **/
  public void setParentCategoryPropertyName(String pParentCategoryPropertyName) {
    // Names a product property whose value must be a RepositoryItem. It is read only when
    // UseParentCategory is true.
    mParentCategoryPropertyName = pParentCategoryPropertyName;
  }
  
  /**
   * Retrieves property ParentCategoryPropertyName
   **/
  public String getParentCategoryPropertyName() {
    return mParentCategoryPropertyName;
  }
  
  //-------------------------------------
  //-------------------------------------
  /**
   * Sets property UseParentCategory
   **/
  public void setUseParentCategory(boolean pUseParentCategory) {
    // Checked after the previous-request fallback, so the parent category is consulted only if
    // that step still left the category missing.
    mUseParentCategory = pUseParentCategory;
  }
  
  /**
   * Retrieves property UseParentCategory
   **/
  public boolean isUseParentCategory() {
    return mUseParentCategory;
  }
  
  //-------------------------------------
  //-------------------------------------
  /**
   * Sets property UsePreviousRequestCategoryId
   **/
  public void setUsePreviousRequestCategoryId(boolean pUsePreviousRequestCategoryId) {
    // When true, a missing or default category is replaced by the session's previous-request
    // category before any parent lookup.
    mUsePreviousRequestCategoryId = pUsePreviousRequestCategoryId;
  }
  
  /**
   * Retrieves property UsePreviousRequestCategoryId
   **/
  public boolean isUsePreviousRequestCategoryId() {
    return mUsePreviousRequestCategoryId;
  }

  //-------------------------------------
  // Methods
  //-------------------------------------
  /**
   * This method adds or updates the product viewed into the session.
   *
   * @param pArgs ADCPipelineArgs object
   * @param pProduct product in the action
   * @param pInCart tells if product is in the cart
   * 
   * @return ProductViewed object
   */
  public ProductViewed addProductViewedObject(ADCPipelineArgs pArgs, RepositoryItem pProduct, 
                                              boolean pInCart) {
    // Get the category id from the request data:
    String category = getProductCategoryId(pArgs, pProduct);

    // Add product viewed into session:
    return addProductViewedObject(pArgs, pProduct.getRepositoryId(), category, pInCart);
  }

  //-------------------------------------
  /**
   * This method adds or updates the product viewed into the session given a product id
   * and a category id. (this method would be used when no RepositoryItem is available, such
   * as in a scenarioAddedItemToOrder message).
   *
   * @param pArgs ADCPipelineArgs object
   * @param pProductId (string) product id
   * @param pCategoryId string, category id
   * @param pInCart tells if the product is in the shopping cart
   * 
   * @return ProductViewed object
   */
  public ProductViewed addProductViewedObject(ADCPipelineArgs pArgs, String pProductId, 
                                              String pCategoryId, boolean pInCart) {
    // Get the session data from the pipeline args:
    CommerceADCSessionData sessionData = (CommerceADCSessionData) pArgs.getADCSessionData();

    // Get the hashtable of products viewed from the session data:
    Hashtable productsViewed = sessionData.getProductsViewed();

    // Lookup the ProductViewed object for the specific product id:
    ProductViewed productViewed = (ProductViewed) productsViewed.get(pProductId);
    
    // Already in the session data hashtable:
    if (productViewed != null) {

      // For an existing entry, pInCart is ignored, so the in-cart flag is never set or cleared
      // here. Once an entry is in the cart its category is frozen. Otherwise the latest category
      // replaces the old one.
      if (!productViewed.isInCart())
      {
        // Got it, and it is not in the cart, so update the category id:
        productViewed.setCategoryId(pCategoryId);
      }
    }
    // New one: Add it to the session data hashtable:
    else {
      // Create a new product viewed object:
      productViewed = new ProductViewed();

      // Set the product id, category id and in cart flag:
      productViewed.setProductId(pProductId);
      // A new entry takes the category as given, even null, and pInCart becomes its initial flag.
      productViewed.setCategoryId(pCategoryId);
      productViewed.setInCart(pInCart);

      // Add the product viewed object to the session data hashtable:
      productsViewed.put(pProductId, productViewed);
    }

    // Return the product viewed object
    return productViewed;
  }
  
  //-------------------------------------
  /**
   * Method to get the category requesting this page
   *
   * @param pArgs ADCPipelineArgs object
   * @param pProduct product repositoryItem
   * 
   * @return category id (string)
   */
  public String getProductCategoryId(ADCPipelineArgs pArgs, RepositoryItem pProduct) {
      
    ADCRequestData requestData = pArgs.getADCRequestData();
    
    // Fallback chain, for example with default "root": "" and a previous category "c5" gives "c5".
    // If the previous category is also null and the parent is "c9", the result is "c9".
    String categoryId = requestData.getProductCategory();
    
    // If category id is empty or the default one and UsePreviousRequestCategoryId is true 
    // then use the one from previous request:
    if ((categoryId == null || categoryId.length() == 0 || categoryId.equals(getDefaultCategory()))
    && isUsePreviousRequestCategoryId()) {
      ADCSessionData sessionData = pArgs.getADCSessionData();
      // The previous-request category may itself be null, empty or the default, in which case the
      // parent step can still apply.
      categoryId = sessionData.getPreviousRequestCategoryId();
      // Written back even when the fallback value is null, so later readers in this request see
      // the same result.
      requestData.setProductCategory(categoryId);
    }
    
    // If still empty or the default one and UseParentCategory is true use the parent 
    // category of the product:
    if ((categoryId == null || categoryId.length() == 0 || categoryId.equals(getDefaultCategory()))
    && isUseParentCategory()) {
      // A value of any type other than RepositoryItem makes this cast throw ClassCastException.
      RepositoryItem parentCategory = (RepositoryItem) pProduct.getPropertyValue(getParentCategoryPropertyName());
      if (parentCategory!=null) {
        categoryId = parentCategory.getRepositoryId();
      }
      // Written back even when there is no parent, so the request may keep the default category or
      // null.
      requestData.setProductCategory(categoryId);
    }
    // May be null, empty or the default when neither fallback is enabled or gives a value.
    return categoryId;
  }
  
  //-------------------------------------
  /**
   * This method is used to clear the inCart flag of all of the products viewed
   * from the products viewed hashtable in the session data.
   *
   * @param pProductsViewed Hashtable of ProductViewed's
   */
  public void clearProductsViewedFromCart(Hashtable pProductsViewed) {

    // Get the collection of ProductViewed objects from the products viewed hashtable:
    Collection values = pProductsViewed.values();

    // Get the iterator for the collection:
    Iterator iter = values.iterator();

    // Loop over the collection of products viewed:
    while (iter.hasNext()) {
      // Get the current ProductViewed object:
      ProductViewed productViewed = (ProductViewed) iter.next();

      // Set "in cart" to false:
      productViewed.setInCart(false);
    }
  }
}

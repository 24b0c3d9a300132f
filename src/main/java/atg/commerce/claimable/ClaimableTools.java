package atg.commerce.claimable;

import atg.adapter.gsa.xml.GSAPropertySetter;
import atg.beans.DynamicBeans;
import atg.beans.DynamicPropertyDescriptor;
import atg.beans.PropertyNotFoundException;
import atg.commerce.pricing.PricingTools;
import atg.commerce.promotion.CouponImportExportInfo;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.rql.RqlStatement;
import atg.service.dynamo.LangLicense;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.transaction.TransactionManager;

/**
*********************************************************************
* The ClaimableTools uses a Nucleus component to perform
* actions common to all claimable types. This includes common
* utility functions and claimable item lookup and status changes.
*********************************************************************
**/
public class ClaimableTools
  extends GenericService
{
  // ---------------------------------------
  /** Class version string. */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/claimable/ClaimableTools.java#2 $$Change: 890057 $";

  /**
   * Base name of the bundle that every message key in this class is looked up in.
   */
  static final String MY_RESOURCE_NAME =
    "atg.commerce.claimable.ClaimableResources";

  /** Cache of the resource bundle. **/
  protected static ResourceBundle sResourceBundle = 
    LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, 
     LangLicense.getLicensedDefault());

  //---------------------------------------
  // constants for properties in the claimable item descriptor
  //---------------------------------------
  /** Claimable has been used up. */
  public static final String CLAIMED = "claimed";

  /** The default item descriptor name for the claimables. */
  public static final String DEFAULT_CLAIMABLE_ITEM_DESCRIPTOR = "claimable";

  /** The default status property name. */
  public static final String DEFAULT_STATUS_PROPERTY_NAME = "status";

  /** The coupon folder item descriptor name. */
  public static final String DEFAULT_COUPON_FOLDER_ITEM_DESCRIPTOR_NAME =
      "promotionClaimableFolder";

  //------------------------------
  // Properties
  //------------------------------

  /**
   * The pricing tools component.
   */ 
  protected PricingTools mPricingTools; 

  public PricingTools getPricingTools()
  {
    return mPricingTools;
  }

  public void setPricingTools(PricingTools pPricingTools)
  {
    mPricingTools = pPricingTools;
  }

  /**
   * The name of the promotion property on the claimable item.
   */
  private String mPromotionPropertyName;
   
  public void setPromotionPropertyName(String pPromotionPropertyName)
  {
    mPromotionPropertyName = pPromotionPropertyName;
  }

  public String getPromotionPropertyName()
  {
    return mPromotionPropertyName;
  }

  /**
   * Whether the claimable ids used in lookups should be treated in case
   * insensitive manner or not.
   */
  private boolean mCaseInsensitiveClaimableIds;

  /**
   * When true, getClaimableItem and getClaimableItems run a query on idPropertyName instead of
   * fetching directly by repository id.
   */
  public void setCaseInsensitiveClaimableIds(boolean pCaseInsensitiveClaimableIds)
  {
    mCaseInsensitiveClaimableIds = pCaseInsensitiveClaimableIds;
  }

  public boolean isCaseInsensitiveClaimableIds()
  {
    return mCaseInsensitiveClaimableIds;
  }

  /**
   * The name of the redeemable on promotion sites property on the claimable item.
   */
  private String mRedeemableOnPromotionSitesPropertyName;

  public void setRedeemableOnPromotionSitesPropertyName(String pRedeemableOnPromotionSitesPropertyName)
  {
    mRedeemableOnPromotionSitesPropertyName = pRedeemableOnPromotionSitesPropertyName;
  }

  public String getRedeemableOnPromotionSitesPropertyName()
  {
    return mRedeemableOnPromotionSitesPropertyName;
  }

  /**
   * The name of the promotions property on the coupon item.
   */
  private String mPromotionsPropertyName;

  public void setPromotionsPropertyName(String pPromotionsPropertyName)
  {
    mPromotionsPropertyName = pPromotionsPropertyName;
  }

  public String getPromotionsPropertyName()
  {
    return mPromotionsPropertyName;
  }
  
  /**
   * The name of the last used property for a gift certificate.
   */
  private String mGiftCertificateLastUsedPropertyName;
   
  public void setGiftCertificateLastUsedPropertyName(String pGiftCertificateLastUsedPropertyName)
  {
    mGiftCertificateLastUsedPropertyName = pGiftCertificateLastUsedPropertyName;
  }

  public String getGiftCertificateLastUsedPropertyName()
  {
    return mGiftCertificateLastUsedPropertyName;
  }

  /**
   * The name of the coupon item descriptor.
   */

  private String mCouponItemDescriptorName;

  public void setCouponItemDescriptorName(String pCouponItemDescriptorName)
  {
    mCouponItemDescriptorName = pCouponItemDescriptorName;
  }
  
  public String getCouponItemDescriptorName()
  {
    return mCouponItemDescriptorName;
  }

  /**
   * The name of the gift certificate item descriptor.
   */

  private String mGiftCertificateItemDescriptorName;

  public void setGiftCertificateItemDescriptorName(String pGiftCertificateItemDescriptorName)
  {
    mGiftCertificateItemDescriptorName = pGiftCertificateItemDescriptorName;
  }

  public String getGiftCertificateItemDescriptorName()
  {
    return mGiftCertificateItemDescriptorName;
  }
  
  /**
   * The name of the amount property on a Gift Certificate.
   */
  private String mGiftCertificateAmountPropertyName;

  public void setGiftCertificateAmountPropertyName(String pGiftCertificateAmountPropertyName)
  {
    mGiftCertificateAmountPropertyName = pGiftCertificateAmountPropertyName;
  }
  
  public String getGiftCertificateAmountPropertyName()
  {
    return mGiftCertificateAmountPropertyName;
  } 
  
  /**
   * The name of the display name property.
   */
  private String mDisplayNamePropertyName;

  public void setDisplayNamePropertyName(String pDisplayNamePropertyName)
  {
    mDisplayNamePropertyName = pDisplayNamePropertyName;
  }

  public String getDisplayNamePropertyName()
  {
    return mDisplayNamePropertyName;
  }

  /**
   * The name of the amount remaining property on a Gift Certificate.
   */
  private String mGiftCertificateAmountRemainingPropertyName;

  public void setGiftCertificateAmountRemainingPropertyName(String pGiftCertificateAmountRemainingPropertyName)
  {
    mGiftCertificateAmountRemainingPropertyName = pGiftCertificateAmountRemainingPropertyName;
  }
  
  public String getGiftCertificateAmountRemainingPropertyName()
  {
    return mGiftCertificateAmountRemainingPropertyName;
  }

  /**
   * The name of the amount available property on a Gift Certificate.
   */
  private String mGiftCertificateAmountAvailablePropertyName;

  public void setGiftCertificateAmountAvailablePropertyName(String pGiftCertificateAmountAvailablePropertyName)
  {
    mGiftCertificateAmountAvailablePropertyName = pGiftCertificateAmountAvailablePropertyName;
  }
  
  public String getGiftCertificateAmountAvailablePropertyName()
  {
    return mGiftCertificateAmountAvailablePropertyName;
  }
  
  /**
   * The name of the property for expiration date on a Gift Certificate.
   */
  private String mExpirePropertyName;

  public void setExpirePropertyName(String pExpirePropertyName)
  {
    mExpirePropertyName = pExpirePropertyName;
  }

  public String getExpirePropertyName()
  {
    return mExpirePropertyName;
  }

  /**
   * The name of the property for start date. 
   */
  private String mStartDatePropertyName;

  public String getStartDatePropertyName() {
	return mStartDatePropertyName;
  }

  public void setStartDatePropertyName(String pStartDatePropertyName) {
	mStartDatePropertyName = pStartDatePropertyName;
  }

  /**
   * The name of the amount authorized property on a Gift Certificate.
   */
  private String mGiftCertificateAmountAuthorizedPropertyName;

  public void setGiftCertificateAmountAuthorizedPropertyName(String pGiftCertificateAmountAuthorizedPropertyName)
  {
    mGiftCertificateAmountAuthorizedPropertyName = pGiftCertificateAmountAuthorizedPropertyName;
  }

  public String getGiftCertificateAmountAuthorizedPropertyName()
  {
    return mGiftCertificateAmountAuthorizedPropertyName;
  }
  
  /**
   * The name of the purchaser id property on a gift certificate.
   */
  private String mGiftCertificatePurchaserIdPropertyName;
  
  public void setGiftCertificatePurchaserIdPropertyName(String pGiftCertificatePurchaserIdPropertyName)
  {
    mGiftCertificatePurchaserIdPropertyName = pGiftCertificatePurchaserIdPropertyName;
  }

  public String getGiftCertificatePurchaserIdPropertyName()
  {
    return mGiftCertificatePurchaserIdPropertyName;
  }

  /**
   * The name of the purchase date property on a gift certificate.
   */
  private String mGiftCertificatePurchaseDatePropertyName;
  
  public void setGiftCertificatePurchaseDatePropertyName(String pGiftCertificatePurchaseDatePropertyName)
  {
    mGiftCertificatePurchaseDatePropertyName = pGiftCertificatePurchaseDatePropertyName;
  }

  public String getGiftCertificatePurchaseDatePropertyName()
  {
    return mGiftCertificatePurchaseDatePropertyName;
  }

  /**
   * The name of the type property on the claimable item.
   */
  private String mTypePropertyName;

  public void setTypePropertyName(String pTypePropertyName)
  {
    mTypePropertyName = pTypePropertyName;
  }
   
  public String getTypePropertyName()
  {
    return mTypePropertyName;
  }
  
  // ---------------------------------------
  /**
    * The claimables repository.
    */
  private Repository mClaimableRepository;

  /**
   * Set the repository that contains the claimable items.
   * @beaninfo description: Repository containing the claimable items.
   **/
  public void setClaimableRepository(Repository pClaimableRepository)
  {
    mClaimableRepository = pClaimableRepository;
  }

  public Repository getClaimableRepository()
  {
    return mClaimableRepository;
  }

  /**
   * The name of the status property on the claimable item.
   */
  private String mStatusPropertyName = DEFAULT_STATUS_PROPERTY_NAME;
    
  public void setStatusPropertyName(String pStatusPropertyName)
  {
    mStatusPropertyName = pStatusPropertyName;
  }
   
  public String getStatusPropertyName()
  {
    return mStatusPropertyName;
  }
  
  /**
   * The name of the claimable item descriptor.
   */
  private String mClaimableItemDescriptorName = DEFAULT_CLAIMABLE_ITEM_DESCRIPTOR;

  public void setClaimableItemDescriptorName(String pClaimableItemDescriptorName)
  {
    mClaimableItemDescriptorName = pClaimableItemDescriptorName;
  }
   
  public String getClaimableItemDescriptorName()
  {
    return mClaimableItemDescriptorName;
  }

  /**
   * The name of the store credit item descriptor.
   */
  private String mStoreCreditItemDescriptorName = "StoreCreditClaimable";

  public String getStoreCreditItemDescriptorName(){
    return mStoreCreditItemDescriptorName;
  }
  
  public void setStoreCreditItemDescriptorName(String pStoreCreditItemDescriptorName){
    mStoreCreditItemDescriptorName = pStoreCreditItemDescriptorName;
  }

  /**
   * The name of the amount property on a store credit.
   */
  private String mStoreCreditAmountPropertyName = "amount";

  public String getStoreCreditAmountPropertyName(){
    return mStoreCreditAmountPropertyName;
  }
  
  public void setStoreCreditAmountPropertyName(String pStoreCreditAmountPropertyName){
     mStoreCreditAmountPropertyName = pStoreCreditAmountPropertyName;
  }
  
  /**
   * The name of the authorized property.
   */
  private String mStoreCreditAmountAuthorizedPropertyName = "amountAuthorized";

  public String getStoreCreditAmountAuthorizedPropertyName(){
    return mStoreCreditAmountAuthorizedPropertyName;
  }
 
  public void setStoreCreditAmountAuthorizedPropertyName(String pStoreCreditAmountAuthorizedPropertyName){
    mStoreCreditAmountAuthorizedPropertyName = pStoreCreditAmountAuthorizedPropertyName;
  }

  /**
   * The name of the amount remaining in a store credit.
   */
  private String mStoreCreditAmountRemainingPropertyName = "amountRemaining";

  public String getStoreCreditAmountRemainingPropertyName(){
    return mStoreCreditAmountRemainingPropertyName;
  }
  
  public void setStoreCreditAmountRemainingPropertyName(String pStoreCreditAmountRemainingPropertyName){
    mStoreCreditAmountRemainingPropertyName = pStoreCreditAmountRemainingPropertyName;
  }

  /**
   * The name of the amount available in a store credit.
   */
  private String mStoreCreditAmountAvailablePropertyName = "amountAvailable";

  public String getStoreCreditAmountAvailablePropertyName(){
    return mStoreCreditAmountAvailablePropertyName;
  }
  
  public void setStoreCreditAmountAvailablePropertyName(String pStoreCreditAmountAvailablePropertyName){
    mStoreCreditAmountAvailablePropertyName = pStoreCreditAmountAvailablePropertyName;
  }

  /**
   * The name of the owner id property on a store credit.
   */
  private String mStoreCreditOwnerIdPropertyName = "ownerId";

  public String getStoreCreditOwnerIdPropertyName(){
    return mStoreCreditOwnerIdPropertyName;
  }
  
  public void setStoreCreditOwnerIdPropertyName(String pStoreCreditOwnerIdPropertyName){
    mStoreCreditOwnerIdPropertyName = pStoreCreditOwnerIdPropertyName;
  }

  /**
   * The name of last used property for a store credit.
   */
  private String mStoreCreditLastUsedPropertyName = "lastUsed";

  public String getStoreCreditLastUsedPropertyName(){
    return mStoreCreditLastUsedPropertyName;
  }
  
  public void setStoreCreditLastUsedPropertyName(String pStoreCreditLastUsedPropertyName){
    mStoreCreditLastUsedPropertyName = pStoreCreditLastUsedPropertyName;
  }

   /**
   * The name of issue date property for a store credit.
   */
  private String mStoreCreditIssueDatePropertyName = "issueDate";

  public String getStoreCreditIssueDatePropertyName(){
    return mStoreCreditIssueDatePropertyName;
  }
  
  public void setStoreCreditIssueDatePropertyName(String pStoreCreditIssueDatePropertyName){
    mStoreCreditIssueDatePropertyName = pStoreCreditIssueDatePropertyName;
  }
  
  /**
   * The name of expiration date property for a store credit.
   */
  private String mStoreCreditExpirationDatePropertyName = "expirationDate";

  public String getStoreCreditExpirationDatePropertyName(){
    return mStoreCreditExpirationDatePropertyName;
  }
  
  public void setStoreCreditExpirationDatePropertyName(String pStoreCreditExpirationDatePropertyName){
    mStoreCreditExpirationDatePropertyName = pStoreCreditExpirationDatePropertyName;
  }

  private String mParentFolderPropertyName = "parentFolder";

  public String getParentFolderPropertyName()
  {
    return mParentFolderPropertyName;
  }

  public void setParentFolderPropertyName(String pParentFolderPropertyName)
  {
    mParentFolderPropertyName = pParentFolderPropertyName;
  }

  private String mLastModifiedPropertyName = "lastModified";

  public String getLastModifiedPropertyName()
  {
    return mLastModifiedPropertyName;
  }

  public void setLastModifiedPropertyName(String pLastModifiedPropertyName)
  {
    mLastModifiedPropertyName = pLastModifiedPropertyName;
  }

  /**
   * True makes getRemainingAmount compute amount minus amount authorized. False makes it return
   * the stored remaining-amount property.
   */
  private boolean mStrictAuthorization = true;

    public boolean getStrictAuthorization(){ return mStrictAuthorization; }
    public void setStrictAuthorization(boolean pStrictAuthorization){ mStrictAuthorization = pStrictAuthorization; }

  /** The transaction manager. */
  private TransactionManager mTransactionManager = null;
  private String mParentFolderProperty;

  /** Returns the transaction manager
   * @beaninfo description: The TransactionManager component that deals
   * with any transactions that container components may need/perform.
   **/
  public TransactionManager getTransactionManager()
  {
    return mTransactionManager;
  }

  /**
   * Sets the transactionManager property.
   * @beaninfo description: This property holds a reference to the TransactionManager
   * instance.
   */
  public void setTransactionManager
    (TransactionManager pTransactionManager)
  {
    mTransactionManager = pTransactionManager;
  }

  public String getParentFolderProperty ()
  {
    return mParentFolderProperty;
  }

  public void setParentFolderProperty (String pParentFolderProperty)
  {
    mParentFolderProperty = pParentFolderProperty;
  }

  /**
   * The name of the coupon folder item descriptor.
   */

  private String mCouponFolderItemDescriptorName =
    DEFAULT_COUPON_FOLDER_ITEM_DESCRIPTOR_NAME;

  public String getCouponFolderItemDescriptorName()
  {
    return mCouponFolderItemDescriptorName;
  }

  public void setCouponFolderItemDescriptorName(String pCouponFolderItemDescriptorName)
  {
    mCouponFolderItemDescriptorName = pCouponFolderItemDescriptorName;
  }
  
  /**
   * The name of the coupon folder name property.
   */
  private String mCouponFolderNameProperty;

  public String getCouponFolderNameProperty()
  {
    return mCouponFolderNameProperty;
  }

  public void setCouponFolderNameProperty(String pCouponFolderNameProperty)
  {
    mCouponFolderNameProperty = pCouponFolderNameProperty;
  }

  /**
   * The name of the coupon folder parent folder property.
   */
  private String mCouponFolderParentFolderProperty;

  public String getCouponFolderParentFolderProperty()
  {
    return mCouponFolderParentFolderProperty;
  }

  public void setCouponFolderParentFolderProperty(String pCouponFolderParentFolderProperty)
  {
    mCouponFolderParentFolderProperty = pCouponFolderParentFolderProperty;
  }

  /**
   * The name of the id property in the coupon item.
   */
  private String mIdPropertyName;

  /**
   * Used only by the case-insensitive claimable lookups, which query on this property.
   */
  public String getIdPropertyName()
  {
    return mIdPropertyName;
  }

  public void setIdPropertyName(String pIdPropertyName)
  {
    mIdPropertyName = pIdPropertyName;
  }

  /**
   * The name of the uses property in the coupon item.
   */
  private String mUsesPropertyName;

  public String getUsesPropertyName()
  {
    return mUsesPropertyName;
  }

  public void setUsesPropertyName(String pUsesPropertyName)
  {
    mUsesPropertyName = pUsesPropertyName;
  }

  /**
   * The name of the max uses property in the coupon item.
   */
  private String mMaxUsesPropertyName;

  public String getMaxUsesPropertyName()
  {
    return mMaxUsesPropertyName;
  }

  public void setMaxUsesPropertyName(String pMaxUsesPropertyName)
  {
    mMaxUsesPropertyName = pMaxUsesPropertyName;
  }

  /**
   * The map of the type codes and item descriptors.
   */

  private Properties mTypeCodeToItemDescriptorMap;

  /**
   * Keys are integer type codes as strings and values are item descriptor names.
   * getItemDescriptorName looks codes up by key and descriptor names among the values.
   */
  public Properties getTypeCodeToItemDescriptorMap()
  {
    return mTypeCodeToItemDescriptorMap;
  }

  public void setTypeCodeToItemDescriptorMap(Properties pTypeCodeToItemDescriptorMap)
  {
    mTypeCodeToItemDescriptorMap = pTypeCodeToItemDescriptorMap;
  }

  /**
   * The default type code.
   */
  private String mDefaultTypeCode;

  /**
   * Used when a coupon map carries no type. It must be a key of typeCodeToItemDescriptorMap.
   */
  public String getDefaultTypeCode()
  {
    return mDefaultTypeCode;
  }

  public void setDefaultTypeCode(String pDefaultTypeCode)
  {
    mDefaultTypeCode = pDefaultTypeCode;
  }

  //-----------------------------------------------------------------------------------
  //------------------------------
  /**
   * Look up the claimable by id.  It can be of any specific type
   * and is determined by the base claimable item descriptor.
   *
   * @param pId the id/repository id of the claimable
   * @return A RepositoryItem that matches the given id/repository id.  Can be null.
   * @exception RepositoryException if there was an error retrieving the
   * claimable from the repository
   */
  public RepositoryItem getClaimableItem(String pId) throws RepositoryException
  {
    if (pId == null) {
      return null;
    }

    if(!isCaseInsensitiveClaimableIds()) {
      return mClaimableRepository.getItem(pId, mClaimableItemDescriptorName);
    }

    // Case-insensitive lookup reuses the batch query with a one-element array, so the result may
    // hold several items.
    String[] pIds = {pId};
    RepositoryItem[] claimables = getClaimableItemsFromIds(pIds);

    if(claimables == null) {
        if(isLoggingDebug()) {
            logDebug("No matches in case insensitive lookup.");
        }
        return null;
    }

    if(claimables.length == 1) {
        if(isLoggingDebug()) {
            logDebug("One match in case insentive lookup.");
        }
        return claimables[0];
    }

    // When ids differ only in case, an exact case-sensitive match wins. Otherwise the first item
    // in the query's result order is returned.
    if(claimables.length > 1) {
        for(RepositoryItem claimable : claimables) {
          if(claimable.getRepositoryId().equals(pId)) {
            if(isLoggingDebug()) {
                logDebug("Multiple matches in case insentive lookup but one match case sensitive so returning that one.");
            }
            return claimable;
          }
        }
        if(isLoggingDebug()) {
            logDebug("Multiple matches in case insentive lookup returning the first one.");
        }
        return claimables[0];
    }

    // This is reached only by an empty result array. A null result has already returned above.
    return null;

  }

  /**
   * Look up the claimables by id.  It can be of any specific type
   * and is determined by the base claimable item descriptor.
   *
   * @param pIds the ids/repository ids of the claimables
   * @return An array of RepositoryItems that match the given ids.  Can be null.
   * @exception RepositoryException if there was an error retrieving the
   * claimables from the repository
   */
  public RepositoryItem[] getClaimableItems(String[] pIds) throws RepositoryException
  {
    if((pIds == null) || (pIds.length == 0)) {
      return null;
    }
    if(!isCaseInsensitiveClaimableIds()) {
      return mClaimableRepository.getItems(pIds, mClaimableItemDescriptorName);
    }
    if(isLoggingDebug()) {
      logDebug("Using case insensitive query for the claimables lookup");
    }
    return getClaimableItemsFromIds(pIds);
  }

  /**
   * Gets claimables for ids using case insensitive query
   * @param pIds the ids of the claimables to look up
   * @return  An array of RepositoryItems that match the given ids.  Can be null.
   * @throws RepositoryException
   */
  private RepositoryItem[] getClaimableItemsFromIds(String[] pIds) throws RepositoryException {

    RepositoryView catalogView = mClaimableRepository.getView(mClaimableItemDescriptorName);
    QueryBuilder qb = catalogView.getQueryBuilder();
    QueryExpression idColumn = qb.createPropertyQueryExpression(getIdPropertyName());

    if(pIds.length == 1) {

    QueryExpression idValue = qb.createConstantQueryExpression(pIds[0]);
    // The final true makes the match ignore case. The match is made on the property named by
    // idPropertyName, not on the repository id.
    Query claimableQuery = qb.createPatternMatchQuery(idColumn, idValue, 4, true);
      if(isLoggingDebug()) {
        logDebug("Case insensitive coupon lookup query:"+claimableQuery.getQueryRepresentation());
      }
      return catalogView.executeQuery(claimableQuery);
    }
    else if(pIds.length > 1) {
      // Each id gets its own pattern query, and all are OR'd into one query. The result follows
      // neither the order of pIds nor one entry per id: an id may match several items or none.
      Query queries[] = new Query[pIds.length];
      for(int i = 0; i < pIds.length; i++) {
        QueryExpression idValue = qb.createConstantQueryExpression(pIds[i]);
        queries[i] = qb.createPatternMatchQuery(idColumn, idValue, 4, true);
      }
      Query claimablesQuery = qb.createOrQuery(queries);
      if(isLoggingDebug()) {
        logDebug("Case insensitive coupon lookup query:"+claimablesQuery.getQueryRepresentation());
      }
      return catalogView.executeQuery(claimablesQuery);
    }
    // Reached only for an empty array. The public callers never pass one.
    return null;
  }

  /**
   * Changes the status of a particular claimable item.
   *
   * @param pClaimableItem the item whose status is to be changed.
   * @param pStatus the new status of the claimable item.
   */
  protected void adjustStatus(RepositoryItem pClaimableItem, String pStatus)
     throws PropertyNotFoundException, RepositoryException
  {
    // A null item is skipped silently. The array overload relies on this for null elements.
    if (pClaimableItem != null)
    {
      // The status is set and the item written back at once. Both casts require a mutable
      // repository and a mutable item.
      DynamicBeans.setPropertyValue(pClaimableItem, mStatusPropertyName, pStatus);
      ((MutableRepository)mClaimableRepository).updateItem((MutableRepositoryItem) pClaimableItem);
    }
  }

  /**
   * Changes the status of a collection of claimable items to the given status.
   *
   * @param pClaimableItems the collection of items whose status is to be changed.
   * @param pStatus the new status of the claimable items.
   */
  protected void adjustStatus(RepositoryItem[] pClaimableItems, String pStatus)
    throws PropertyNotFoundException,RepositoryException
  {
    if (pClaimableItems != null && pClaimableItems.length > 0)
    {
      for (int i = 0; i < pClaimableItems.length; i++)
        adjustStatus(pClaimableItems[i], pStatus);
    }
  }

  /**
   * Creates a persisted claimable item of the specified type.
   *
   * @param pItemDescriptorType the type of claimable item to create.
   * @return the created claimable item.
   */
  public RepositoryItem createClaimableItem(String pItemDescriptorType) throws ClaimableException
  {
    return createClaimableItem(null,pItemDescriptorType);
  }

  /**
   * Creates a repository claimable item of type <code>pItemDescriptorType</code>
   * and ID <code>pId</code>.  If the pTransient flag is set to true, then the
   * claimable item will not be managed by the repository (and will not
   * be persisted) until it's added to the repository via a call to
   * <code>persistTransientClaimableItem</code>.
   *
   *
   * @param pId the ID of the newly created claimable item
   * @param pItemDescriptorType the type of claimable item to create.
   * @param pTransient the flag indicating whether or not to persist this item.
   * @return the created claimable item.
   */
  public RepositoryItem createClaimableItem(String pId, String pItemDescriptorType, boolean pTransient)
     throws ClaimableException
  {
    // A null type is logged and answered with null rather than an exception, so callers must check
    // the result.
    if (pItemDescriptorType == null)
    {
      if (isLoggingError())
      {
        logError(ResourceUtils.getMsgResource("InvalidParameter",
                                              MY_RESOURCE_NAME,
                                              sResourceBundle));
      }
      return null;
    }
    try
    {
      RepositoryItem claimableItem = null;
      MutableRepository mutRep = (MutableRepository)mClaimableRepository;
      // A null id lets the repository assign one.
      if (pId == null)
        claimableItem = mutRep.createItem(pItemDescriptorType);
      else
        claimableItem = mutRep.createItem(pId,pItemDescriptorType);
      // addItem's result replaces the created item, so callers get the instance the repository
      // manages. A transient item is not stored until it is passed to
      // persistTransientClaimableItem.
      if (!pTransient)
        claimableItem = mutRep.addItem((MutableRepositoryItem)claimableItem);
     return claimableItem;
    }
    catch (RepositoryException re)
    {
      throw new ClaimableException(re);
    }
  }

  /**
   * Creates a persistent repository claimable item of type
   * <code>pItemDescriptorType</code> and ID <code>pId</code>.
   *
   *
   * @param pId the ID of the newly created claimable item
   * @param pItemDescriptorType the type of claimable item to create.
   * @return the created claimable item.
   */
  public RepositoryItem createClaimableItem(String pId, String pItemDescriptorType)
     throws ClaimableException
  {
    return createClaimableItem(pId,pItemDescriptorType,false);
  }

  /**
   * Persists a transient repository claimable item into the repository.
   *
   * @param pClaimableItem the previously-created transient claimable item.
   */
  public void persistTransientClaimableItem(RepositoryItem pClaimableItem)
     throws ClaimableException
  {
    try
    {
      MutableRepository mutRep = (MutableRepository)mClaimableRepository;
      // pClaimableItem must be a mutable item, such as the one returned by createClaimableItem
      // with pTransient true. Otherwise this cast fails.
      mutRep.addItem((MutableRepositoryItem)pClaimableItem);
    }
    catch (RepositoryException re)
    {
      throw new ClaimableException(re);
    }
  }

  /**
   * <p>
   * This method can be called to create a new coupon.
   * </p>
   *
   * <p>
   * The method will create a coupon, using the property values
   * provided through couponPropertyValues.
   * </p>
   *
   * @param pCouponPropertyValues A Map of key-value pairs of all
   * the required properties of a coupon.  Properties that are
   * repository items must have the repository item id as the
   * value. The exceptions are the status, status reason and type,
   * which must be specified as the integer ids.
   *
   * @exception ClaimableException An exception that occurred during
   * the creation of the coupon.
   */
  public RepositoryItem createCoupon (Map<String, String> pCouponPropertyValues)
    throws ClaimableException
  {
    // rollback stays true until the last repository call succeeds. finally ends the transaction
    // with it, so any failure before that point, checked or unchecked, rolls back.
    boolean rollback = true;
    MutableRepositoryItem coupon = null;
    String itemDescriptorName;
    String couponId = null;
    MutableRepository claimableRepository = (MutableRepository) getClaimableRepository();
    TransactionDemarcation transactionDemarcation = new TransactionDemarcation();
    try
    {
      // Every writing method in this class passes the same mode argument to begin.
      transactionDemarcation.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
      // With no id in the map, the repository assigns one. A null map still fails at
      // getItemDescriptorName, which reads from it.
      if ((pCouponPropertyValues != null) && (pCouponPropertyValues.size() > 0)) {
        couponId = pCouponPropertyValues.get("id");
      }
      // This must run before setProperties. It removes the type key from the map so the type is
      // not written as an ordinary property.
      itemDescriptorName = getItemDescriptorName(pCouponPropertyValues);
      if (isLoggingDebug()) {
        logDebug("Creating the coupon by calling createItem. Coupon Id: " + couponId);
      }
      if (couponId == null) {
        coupon = claimableRepository.createItem(itemDescriptorName);
      } else {
        coupon = claimableRepository.createItem(couponId, itemDescriptorName);
        // The id is removed from the caller's map once it has become the item id, so setProperties
        // does not try to set it again. The caller's map comes back without its id and type keys.
        pCouponPropertyValues.remove("id");
      }
      GSAPropertySetter.setProperties(claimableRepository, itemDescriptorName, coupon, pCouponPropertyValues);
      if (isLoggingDebug()) {
        logDebug("Persisting the coupon by calling addItem");
      }
      // Until addItem the coupon is transient, so a failure before this line leaves nothing
      // stored.
      claimableRepository.addItem(coupon);
      rollback = false;
    }
    catch (TransactionDemarcationException e)
    {
       String[] messageArguments = { e.getMessage() };
       String message = ResourceUtils.getMsgResource("couponCreationFailed", MY_RESOURCE_NAME, sResourceBundle,
         messageArguments);
       if (isLoggingError()) {
         logError(message, e);
       }
       throw new ClaimableException("couponCreationFailed", message);
    }
    catch (RepositoryException e)
    {
      String[] messageArguments = { e.getMessage() };
      String message = ResourceUtils.getMsgResource("couponCreationFailed", MY_RESOURCE_NAME, sResourceBundle,
        messageArguments);
      if (isLoggingError()) {
        logError(message, e);
      }
      throw new ClaimableException("couponCreationFailed", message);
    } finally {
      try {
        // An exception thrown from this finally block replaces any exception already leaving the
        // try block.
        transactionDemarcation.end(rollback);
       }
      catch (TransactionDemarcationException e) {
        String[] messageArguments = { e.getMessage() };
         String message = ResourceUtils.getMsgResource("couponCreationFailed", MY_RESOURCE_NAME, sResourceBundle,
           messageArguments);
         if (isLoggingError()) {
           logError(message, e);
         }
         throw new ClaimableException("couponCreationFailed", message);
       }
    }
    return coupon;
  }

  /**
   * <p>
   * This method can be called to retrieve an
   * existing coupon using its id.
   * </p>
   *
   * <p>
   * The method will return  a coupon's information.
   * </p>
   *
   * @param pCouponId The id of the coupon. The coupon must be an
   * instance of the couponItemDescriptor.
   *
   * @deprecated (use the method getCoupon(Map)) instead
   *
   * @exception ClaimableException An exception that occurred
   * during the retrieval of the coupon.
   */
  @Deprecated
  public RepositoryItem getCoupon (String pCouponId)
    throws ClaimableException
  {
    RepositoryItem coupon = null;
    if (pCouponId == null)
    {
      String message =
        ResourceUtils.getMsgResource("couponIdNotSpecified",
                                     MY_RESOURCE_NAME,
                                     sResourceBundle);

      if (isLoggingError())
        logError(message);
      throw new ClaimableException("couponIdNotSpecified",
                                    message);
    }
    if (isLoggingDebug())
      logDebug("Parameter: Coupon Id: " + pCouponId);
    try
    {
      // This version always reads the configured coupon descriptor, whatever the coupon's type.
      coupon = getClaimableRepository().getItem(pCouponId, getCouponItemDescriptorName());
    }
    catch (RepositoryException e)
    {
      String[] messageArguments = {e.getMessage()};
      String message =
        ResourceUtils.getMsgResource("couponRetrievalFailed",
                                     MY_RESOURCE_NAME,
                                     sResourceBundle,
                                     messageArguments);
      if (isLoggingError())
        logError(message, e);
      throw new ClaimableException("couponRetrievalFailed",
                                    message);
    }
    return coupon;
  }

  public RepositoryItem getCoupon (Map<String, String> pCouponPropertyValues)
  throws ClaimableException
  {
    RepositoryItem coupon = null;
    String couponId = pCouponPropertyValues.get("id");
    // The type is resolved, and removed from the map, before the id is checked. A null map throws
    // NullPointerException at the first get.
    String itemDescriptorName = getItemDescriptorName(pCouponPropertyValues);
    if (couponId == null)
    {
      String message =
        ResourceUtils.getMsgResource("couponIdNotSpecified",
                                     MY_RESOURCE_NAME,
                                     sResourceBundle);

      if (isLoggingError())
        logError(message);
        throw new
          ClaimableException("couponIdNotSpecified",
                                    message);
    }
    if (isLoggingDebug())
      logDebug("Parameter: Coupon Id: " + couponId);
    try
    {
      coupon = getClaimableRepository().getItem(couponId, itemDescriptorName);
    }
    catch (RepositoryException e)
    {
      String[] messageArguments = {e.getMessage()};
      String message =
        ResourceUtils.getMsgResource("couponRetrievalFailed",
                                     MY_RESOURCE_NAME,
                                     sResourceBundle,
                                     messageArguments);
      if (isLoggingError())
        logError(message, e);
      throw new ClaimableException("couponRetrievalFailed",
                                    message);
    }
    return coupon;
  }

  /**
   * <p>
   * This method can be called to update an
   * existing coupon.
   * </p>
   *
   * <p>
   * The method updates a coupon, using the property values
   * provided through couponPropertyValues.
   * </p>
   *
   * <p>
   * The method will respond with the updated coupon item.
   * </p>
   *
   * @param pCouponPropertyValues A Map of key-value pairs of the
   * properties of a coupon.  Properties that are repository items
   * must have the repository item id as the value. The exceptions
   * are the status, status reason and type, which must be specified
   * as the integer ids.
   *
   * @exception ClaimableException An exception that occurred
   * during the update of the coupon.
   */
  public RepositoryItem updateCoupon(Map<String, String> pCouponPropertyValues)
    throws ClaimableException
  {
    boolean rollback = true;
    MutableRepositoryItem coupon = null;
    String itemDescriptorName;
    String couponId = null;
    // This method rejects a null map with a ClaimableException. createCoupon, getCoupon(Map) and
    // deleteCoupon(Map) instead fail with NullPointerException.
    if (pCouponPropertyValues == null)
    {
      String message =
        ResourceUtils.getMsgResource("couponPropertyMapNotSet",
                                     MY_RESOURCE_NAME,
                                     sResourceBundle);

      if (isLoggingError())
        logError(message);
      throw new ClaimableException("couponPropertyMapNotSet",
                                    message);
    }
    if (isLoggingDebug())
      logDebug("Parameter: Coupon Property Values: Number of entries: " +
               pCouponPropertyValues.size());

    MutableRepository claimableRepository = (MutableRepository) getClaimableRepository();
    TransactionDemarcation transactionDemarcation = new TransactionDemarcation();
    try
    {
      transactionDemarcation.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
      couponId = pCouponPropertyValues.get("id");
      // rollback is still true here, so finally rolls back the transaction, which has made no
      // change yet.
      if (couponId == null)
      {
        String message =
          ResourceUtils.getMsgResource("couponIdNotSpecified",
                                       MY_RESOURCE_NAME,
                                       sResourceBundle);

        if (isLoggingError())
          logError(message);
          throw new
            ClaimableException("couponIdNotSpecified",
                                      message);
      }
      if (isLoggingDebug())
        logDebug("Coupon Id: " + couponId);
      // Run before setProperties, so the type key has left the map before the remaining values are
      // written.
      itemDescriptorName = getItemDescriptorName(pCouponPropertyValues);
      // The item is fetched for writing within this transaction. The id is then removed so only
      // the remaining keys are applied.
      coupon = claimableRepository.getItemForUpdate(couponId, itemDescriptorName);
      pCouponPropertyValues.remove("id");
      GSAPropertySetter.setProperties(claimableRepository,
                                      itemDescriptorName,
                                      coupon,
                                      pCouponPropertyValues);
      if (isLoggingDebug())
        logDebug("Updating the coupon item by calling updateItem");
      claimableRepository.updateItem(coupon);
      rollback = false;
    }
    catch (TransactionDemarcationException e)
    {
      String[] messageArguments = { e.getMessage() };
      String message = ResourceUtils.getMsgResource("couponUpdateFailed", MY_RESOURCE_NAME, sResourceBundle,
        messageArguments);
      if (isLoggingError()) {
        logError(message, e);
      }
      throw new ClaimableException("couponUpdateFailed", message);
    }
    catch (RepositoryException e)
    {
      String[] messageArguments = { e.getMessage() };
      String message = ResourceUtils.getMsgResource("couponUpdateFailed", MY_RESOURCE_NAME, sResourceBundle,
        messageArguments);
      if (isLoggingError()) {
        logError(message, e);
      }
      throw new ClaimableException("couponUpdateFailed", message);
    } finally {
      try {
        transactionDemarcation.end(rollback);
           }
        catch (TransactionDemarcationException e) {
          String[] messageArguments = { e.getMessage() };
           String message = ResourceUtils.getMsgResource("couponUpdateFailed", MY_RESOURCE_NAME, sResourceBundle,
             messageArguments);
           if (isLoggingError()) {
             logError(message, e);
           }
           throw new ClaimableException("couponUpdateFailed", message);
         }
       }
    return coupon;
  }

  /**
   * <p>
   * This method can be called to retrieve all the coupons of a promotion.
   * </p>
   *
   * <p>
   * The method return a list of coupons that belong to  a promotion.
   * </p>
   *
   * @param pPromotionId The promotion id.
   *
   * @exception ClaimableException An exception that occurred
   * during the retrieval of the coupons.
   */
  public RepositoryItem[] getCouponsForPromotion(String pPromotionId)
    throws ClaimableException
  {
    RepositoryItem[] coupons  = null;
    RepositoryView repositoryView = null;
    RqlStatement statement = null;
    if (pPromotionId == null)
    {
      String message =
        ResourceUtils.getMsgResource("promotionIdNotSpecified",
                                     MY_RESOURCE_NAME,
                                     sResourceBundle);

      if (isLoggingError())
        logError(message);
      throw new ClaimableException("promotionIdNotSpecified",
                                    message);
    }
    if (isLoggingDebug())
      logDebug("Parameter: promotion Id: " + pPromotionId);
    try
    {
      repositoryView = getClaimableRepository().getView(getCouponItemDescriptorName());
      // INCLUDES matches coupons whose multi-valued promotions property contains the id. The
      // configured property name is spliced into the RQL text, so it must name a property of the
      // coupon descriptor.
      statement = RqlStatement.parseRqlStatement(getPromotionsPropertyName() + " INCLUDES ?0");
      Object[] params = new String[1];
      params[0] = pPromotionId;
      coupons = statement.executeQuery(repositoryView, params);
    }
    catch (RepositoryException e)
    {
      String[] messageArguments = {e.getMessage()};
      String message =
        ResourceUtils.getMsgResource("couponsQueryFailed",
                                     MY_RESOURCE_NAME,
                                     sResourceBundle,
                                     messageArguments);
      if (isLoggingError())
        logError(message, e);
      throw new ClaimableException("couponsQueryFailed",
                                    message);
    }
    return coupons;
  }

  /**
   * <p>
   * This method can be called to delete a coupon using its id.
   * </p>
   *
   * <p>
   * The method will delete a coupon's information.
   * </p>
   *
   * @param pCouponId The id of the coupon.
   *
   * @deprecated (use the method deleteCoupon(Map)) instead
   *
   * @exception ClaimableException An exception that occurred
   * during the deletion of the coupon.
   */
  @Deprecated
public void deleteCoupon(String pCouponId)
    throws ClaimableException
  {
    MutableRepository claimableRepository = null;
    boolean rollback = true;
    if (pCouponId == null)
    {
      String message =
        ResourceUtils.getMsgResource("couponIdNotSpecified",
                                     MY_RESOURCE_NAME,
                                     sResourceBundle);

      if (isLoggingError())
        logError(message);
      throw new ClaimableException("couponIdNotSpecified",
                                    message);
    }
    if (isLoggingDebug())
      logDebug("Parameter: Coupon Id: " + pCouponId);
    claimableRepository = (MutableRepository) getClaimableRepository();
    TransactionDemarcation transactionDemarcation = new TransactionDemarcation();
    try
    {
      transactionDemarcation.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
      // This version always targets the configured coupon descriptor. deleteCoupon(Map) derives
      // the descriptor from the type instead.
      claimableRepository.removeItem(pCouponId, getCouponItemDescriptorName());
      rollback = false;
    }
    catch (TransactionDemarcationException e)
    {
       String[] messageArguments = { e.getMessage() };
       String message = ResourceUtils.getMsgResource("couponDeletionFailed", MY_RESOURCE_NAME, sResourceBundle,
         messageArguments);
       if (isLoggingError()) {
         logError(message, e);
       }
       throw new ClaimableException("couponDeletionFailed", message);
    }
    catch (RepositoryException e)
    {
      String[] messageArguments = { e.getMessage() };
      String message = ResourceUtils.getMsgResource("couponDeletionFailed", MY_RESOURCE_NAME, sResourceBundle,
        messageArguments);
      if (isLoggingError()) {
        logError(message, e);
      }
      throw new ClaimableException("couponDeletionFailed", message);
    } finally {
      try {
        transactionDemarcation.end(rollback);
       }
      catch (TransactionDemarcationException e) {
        String[] messageArguments = { e.getMessage() };
         String message = ResourceUtils.getMsgResource("couponDeletionFailed", MY_RESOURCE_NAME, sResourceBundle,
           messageArguments);
         if (isLoggingError()) {
           logError(message, e);
         }
         throw new ClaimableException("couponDeletionFailed", message);
       }
    }
  }

  /**
   * <p>
   * This method can be called to delete a coupon using its property values.
   * </p>
   *
   * <p>
   * Properties that are repository items must have the repository item id as the value.
   * The exceptions are the status, status reason and type, which must be specified as
   * the integer ids.
   * </p>
   *
   * <p>
   * The method will delete a coupon's information.
   * </p>
   *
   * @param pCouponPropertyValues the values of the coupon properties.
   *
   * @exception ClaimableException An exception that occurred
   * during the deletion of the coupon.
   */
  public void deleteCoupon(Map<String, String> pCouponPropertyValues)
  throws ClaimableException
  {
    MutableRepository claimableRepository = null;
    boolean rollback = true;
    String couponId = pCouponPropertyValues.get("id");
    // As in getCoupon(Map), the type key is consumed from the caller's map before the id is
    // checked.
    String itemDescriptorName = getItemDescriptorName(pCouponPropertyValues);
    if (couponId == null)
    {
      String message =
        ResourceUtils.getMsgResource("couponIdNotSpecified",
                                     MY_RESOURCE_NAME,
                                     sResourceBundle);

      if (isLoggingError())
      {
        logError(message);
      }
      throw new ClaimableException("couponIdNotSpecified", message);
    }
    if (isLoggingDebug()) {
      logDebug("Parameter: Coupon Id: " + couponId);
    }

    claimableRepository = (MutableRepository) getClaimableRepository();
    TransactionDemarcation transactionDemarcation = new TransactionDemarcation();
    try
    {
      transactionDemarcation.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
      claimableRepository.removeItem(couponId, itemDescriptorName);
      rollback = false;
    }
    catch (TransactionDemarcationException e)
    {
      String[] messageArguments = { e.getMessage() };
      String message = ResourceUtils.getMsgResource("couponDeletionFailed", MY_RESOURCE_NAME, sResourceBundle,
        messageArguments);
      if (isLoggingError()) {
        logError(message, e);
      }
      throw new ClaimableException("couponDeletionFailed", message);
    }
    catch (RepositoryException e)
    {
      String[] messageArguments = { e.getMessage() };
      String message = ResourceUtils.getMsgResource("couponDeletionFailed", MY_RESOURCE_NAME, sResourceBundle,
        messageArguments);
      if (isLoggingError()) {
        logError(message, e);
      }
      throw new ClaimableException("couponDeletionFailed", message);
    } finally {
      try {
        transactionDemarcation.end(rollback);
      }
      catch (TransactionDemarcationException e) {
        String[] messageArguments = { e.getMessage() };
        String message = ResourceUtils.getMsgResource("couponDeletionFailed", MY_RESOURCE_NAME,
                                                       sResourceBundle,
                                                       messageArguments);
        if (isLoggingError()) {
          logError(message, e);
        }
        throw new ClaimableException("couponDeletionFailed", message);
      }
    }
  }

  /**
   * <p>
   * This method can be called to create a new coupon folder.
   * </p>
   *
   * <p>
   * The method takes a coupon folder full path as its parameter and then creates
   * a coupon folder. If any other coupon folders must be created, such as parent
   * folders, then they will be created as well.
   * </p>
   *
   * <p>
   * The method will respond with the top folder (i.e. the folder
   * that is specified in the input path), whether it was found or created.
   * </p>
   *
   * @param pCouponFolderPath The full coupon folder path.
   *
   * @exception ClaimableException An exception that occurred
   * during the creation of the coupon folder.
   */
  public RepositoryItem createCouponFolderFromPath(String pCouponFolderPath)
    throws ClaimableException
  {
    MutableRepository claimableRepository = null;
    RepositoryItem couponFolder = null;
    RepositoryItem previousCouponFolder = null;
    RepositoryItem[] couponFolders = null;
    String[] folderNames = null;
    RepositoryView repositoryView = null;
    QueryBuilder queryBuilder = null;
    Query query = null;
    HashMap<String, String> couponFolderPropertyValues = null;
    RepositoryItem parentFolder = null;
    boolean folderMatch = false;
    boolean createFolder = false;
    boolean rollback = true;
    if (pCouponFolderPath == null)
    {
      String message =
        ResourceUtils.getMsgResource("couponFolderPathNotSpecified",
                                     MY_RESOURCE_NAME,
                                     sResourceBundle);

      if (isLoggingError())
        logError(message);
      throw new ClaimableException("couponFolderPathNotSpecified",
                                    message);
    }
    if (isLoggingDebug())
      logDebug("Parameter: Coupon Folder Path: " + pCouponFolderPath);
    claimableRepository = (MutableRepository) getClaimableRepository();
    TransactionDemarcation transactionDemarcation = new TransactionDemarcation();
    try
    {
      // One demarcation covers the whole path. Each createCouponFolder call below begins its own
      // demarcation, with the same mode argument, while this one is open.
      transactionDemarcation.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
      // For example, "/a/b" yields ["a","b"]: "a" is found or created as a root folder, then "b"
      // is found or created under it. A null result means the path is malformed.
      folderNames = splitCouponFolderPath(pCouponFolderPath);
      if (folderNames == null)
      {
        String[] messageArguments = { pCouponFolderPath };
        String message =
          ResourceUtils.getMsgResource("couponFolderPathInvalid",
                                       MY_RESOURCE_NAME,
                                       sResourceBundle,
                                       messageArguments);

        if (isLoggingError())
          logError(message);
        throw new ClaimableException("couponFolderPathInvalid",
                                      message);
      }
      // build the repository query.
      repositoryView =
        claimableRepository.getView(getCouponFolderItemDescriptorName());
      queryBuilder = repositoryView.getQueryBuilder();
  
      // iterate through all the folders of the path to create them one by one if necessary
      for (int index = 0; index < folderNames.length; index++)
      {
        if (isLoggingDebug())
          logDebug("Examining the existing folder: " + folderNames[index]);
        previousCouponFolder = couponFolder;
        createFolder = false;
        folderMatch = false;
        couponFolders = null;
        couponFolder = null;
        QueryExpression shipTypeValue = queryBuilder.createConstantQueryExpression(
            folderNames[index]);
        QueryExpression shipTypeProperty =
          queryBuilder.createPropertyQueryExpression(getCouponFolderNameProperty());
        // This matches folders by name anywhere in the tree. The parent check below narrows the
        // matches to the folder that sits under the previous segment.
        query =
          queryBuilder.createComparisonQuery(shipTypeValue, shipTypeProperty,
                                             4);
  
        couponFolders = repositoryView.executeQuery(query);
        if (couponFolders != null)
        {
          // iterate over all the folders to find a match
          for (int couponFolderIndex = 0; couponFolderIndex < couponFolders.length;
               couponFolderIndex++)
          {
            // the folder is considered to be the same as the previous folder if both parent folders are null
            //   or if the previous folder's id and parent folder's id are the same.
            parentFolder =
              (RepositoryItem) couponFolders[couponFolderIndex].getPropertyValue(getCouponFolderParentFolderProperty());
            // For the first segment only parentless folders match. For later segments the
            // candidate's parent id must equal the previous folder's id. A parentless candidate
            // for a later segment, or a parented candidate for the first one, is skipped.
            if ((parentFolder == null) && (previousCouponFolder == null))
            {
              if (isLoggingDebug())
                logDebug("The existing folder is identical to the current folder. No need to create a new folder item");
              folderMatch = true;
              couponFolder = couponFolders[couponFolderIndex];
              // If several folders share both name and parent, the first in the query's result
              // order is reused.
              break;
            }
            else if ((previousCouponFolder != null) && (parentFolder != null))
            {
              if (parentFolder.getRepositoryId() != null &&
                  parentFolder.getRepositoryId().equals(previousCouponFolder.getRepositoryId()))
              {
                if (isLoggingDebug())
                  logDebug("The existing folder is identical to the current folder. No need to create a new folder item");
                folderMatch = true;
                couponFolder = couponFolders[couponFolderIndex];
                break;
              }
            }
          }
          if (!folderMatch)
          {
            createFolder = true;
          }
        }
        else
        {
          // A null result means no folder has this name at all, so one is created without
          // scanning.
          createFolder = true;
        }
        if (createFolder)
        {
          if (isLoggingDebug())
            logDebug("The folder must be created");
          couponFolderPropertyValues = new HashMap<String, String>();
          couponFolderPropertyValues.put(getCouponFolderNameProperty(),
                                         folderNames[index]);
  
          // if the previous folder was null then we don't need a reference to it when we create the current folder
          if (previousCouponFolder != null)
          {
            // The parent is passed as its repository id, the form setProperties takes for
            // item-valued properties. The root folder gets no parent key, which leaves its parent
            // unset.
            couponFolderPropertyValues.put(getCouponFolderParentFolderProperty(),
                                           previousCouponFolder.getRepositoryId());
          }
          // persist the folder into the database
          couponFolder = createCouponFolder(couponFolderPropertyValues);
        }
      }
      rollback = false;
    }
    catch (TransactionDemarcationException e)
    {
      String[] messageArguments = { e.getMessage() };
      String message = ResourceUtils.getMsgResource("couponFolderCreationFailed", MY_RESOURCE_NAME, sResourceBundle,
        messageArguments);
      if (isLoggingError()) {
        logError(message, e);
      }
      throw new ClaimableException("couponFolderCreationFailed", message);
    }
    catch (RepositoryException e)
    {
      String[] messageArguments = { e.getMessage() };
      String message = ResourceUtils.getMsgResource("couponFolderCreationFailed", MY_RESOURCE_NAME, sResourceBundle,
        messageArguments);
      if (isLoggingError()) {
        logError(message, e);
      }
      throw new ClaimableException("couponFolderCreationFailed", message);
    } catch (ClaimableException e) {
       if (isLoggingError()) {
         logError(e.getMessage(), e);
       }
       throw e;
    } finally {
      try {
        transactionDemarcation.end(rollback);
      }
      catch (TransactionDemarcationException e) {
        String[] messageArguments = { e.getMessage() };
        String message = ResourceUtils.getMsgResource("couponFolderCreationFailed", MY_RESOURCE_NAME,
                                                       sResourceBundle,
                                                       messageArguments);
        if (isLoggingError()) {
          logError(message, e);
        }
        throw new ClaimableException("couponFolderCreationFailed", message);
      }
    }
    // returns the folder that was specified in the input
    return couponFolder;
  }

  /**
   * <p>
   * This method can be called to get the coupon path
   * of an existing coupon folder using its id.
   * </p>
   *
   * <p>
   * The method will return the full path to this coupon folder.
   * </p>
   *
   * @param pCouponFolderId The id of the folder.
   *
   * @exception ClaimableException An exception that occurred
   * during the retrieval of the coupon folder.
   */
  public String getCouponFolderPath(String pCouponFolderId)
    throws ClaimableException
  {
    RepositoryItem couponFolder = null;
    StringBuffer couponFolderPath = null;
    RepositoryItem parentCouponFolder = null;
    if (pCouponFolderId == null)
    {
      String message =
        ResourceUtils.getMsgResource("couponFolderIdNotSpecified",
                                     MY_RESOURCE_NAME,
                                     sResourceBundle);
      if (isLoggingError())
        logError(message);
      throw new ClaimableException("couponFolderIdNotSpecified",
                                    message);
    }
    if (isLoggingDebug())
      logDebug("Parameter: Coupon Folder Id: " + pCouponFolderId);
    couponFolderPath = new StringBuffer();
    try {
        // get the first coupon folder from the id.
      couponFolder = getCouponFolder(pCouponFolderId);
      // pCouponFolderId must name an existing folder, because the result is dereferenced
      // immediately.
      couponFolderPath.append("/" +  couponFolder.getPropertyValue(getCouponFolderNameProperty()));
      if (isLoggingDebug())
        logDebug("Coupon folder path after the first folder: " +
                 couponFolderPath.toString());
      parentCouponFolder = (RepositoryItem)couponFolder.getPropertyValue(getCouponFolderParentFolderProperty());
      // iterate through all of the parent folders until there is no more folder.
      //   each time that we get a new parent's name, it must be inserted before of the string
      //   representing of all the folders.
      while (parentCouponFolder != null)
      {
        // Each parent name is prepended and then a slash before it. For example "/c" becomes
        // "b/c", then "/b/c", then "/a/b/c". The loop ends only at a folder with no parent, so the
        // parent chain must not contain a cycle.
        couponFolderPath.insert(0, parentCouponFolder.getPropertyValue(getCouponFolderNameProperty()));
        couponFolderPath.insert(0, "/");
        if (isLoggingDebug())
        {
          logDebug("Coupon folder path: " + couponFolderPath.toString());
        }
        parentCouponFolder =
            (RepositoryItem)parentCouponFolder.getPropertyValue(getCouponFolderParentFolderProperty());
      }
    }
    catch (ClaimableException e) {
      if (isLoggingError()) {
        logError(e.getMessage(), e);
      }
      throw e;
    }
    if (isLoggingDebug())
      logDebug("Coupon Folder Path: " + couponFolderPath.toString());
    return couponFolderPath.toString();
  }

  /**
   * <p>
   * This method can be called to create a new coupon folder.
   * </p>
   *
   * <p>
   * The method will return the newly created coupon folder item.
   * </p>
   *
   * @param pCouponFolderPropertyValues Property values for the new coupon folder.
   *
   * @exception ClaimableException An exception that occurred
   * during the creation of the coupon folder.
   */
  public RepositoryItem createCouponFolder
    (Map<String, String> pCouponFolderPropertyValues)
    throws ClaimableException
  {
    boolean rollback = true;
    MutableRepositoryItem couponFolder = null;
    String couponFolderId = null;
    MutableRepository claimableRepository = (MutableRepository) getClaimableRepository();
    TransactionDemarcation transactionDemarcation = new TransactionDemarcation();
    try
    {
      transactionDemarcation.begin(getTransactionManager(), TransactionDemarcation.REQUIRED);
      // The id key is optional. If present, it becomes the folder's repository id and is removed
      // from the caller's map.
      if ((pCouponFolderPropertyValues != null) && (pCouponFolderPropertyValues.size() > 0)) {
        couponFolderId = pCouponFolderPropertyValues.get("id");
      }
      if (isLoggingDebug()) {
        logDebug("Creating the coupon folder by calling createItem. Coupon Folder Id: " + couponFolderId);
      }
      if (couponFolderId == null) {
        couponFolder = claimableRepository.createItem(getCouponFolderItemDescriptorName());
      } else {
        couponFolder = claimableRepository.createItem(couponFolderId, getCouponFolderItemDescriptorName());
        pCouponFolderPropertyValues.remove("id");
      }
      // The remaining keys are folder property names with string values. The parent folder is
      // given by its id.
      GSAPropertySetter.setProperties(claimableRepository,
        getCouponFolderItemDescriptorName(), couponFolder, pCouponFolderPropertyValues);
      if (isLoggingDebug()) {
        logDebug("Persist the coupon folder by calling addItem");
      }
      claimableRepository.addItem(couponFolder);
      rollback = false;
    }
    catch (TransactionDemarcationException e)
    {
       String[] messageArguments = { e.getMessage() };
       String message = ResourceUtils.getMsgResource("couponFolderCreationFailed", MY_RESOURCE_NAME, sResourceBundle,
         messageArguments);
       if (isLoggingError()) {
         logError(message, e);
       }
       throw new ClaimableException("couponFolderCreationFailed", message);
    }
    catch (RepositoryException e)
    {
      String[] messageArguments = { e.getMessage() };
      String message = ResourceUtils.getMsgResource("couponFolderCreationFailed", MY_RESOURCE_NAME, sResourceBundle,
        messageArguments);
      if (isLoggingError()) {
        logError(message, e);
      }
      throw new ClaimableException("couponFolderCreationFailed", message);
    } finally {
      try {
        transactionDemarcation.end(rollback);
      }
      catch (TransactionDemarcationException e) {
        String[] messageArguments = { e.getMessage() };
         String message = ResourceUtils.getMsgResource("couponFolderCreationFailed", MY_RESOURCE_NAME, sResourceBundle,
           messageArguments);
         if (isLoggingError()) {
           logError(message, e);
         }
         throw new ClaimableException("couponFolderCreationFailed", message);
       }
    }
    return couponFolder;
  }

  /**
   * <p>
   * This method can be called to retrieve an existing coupon folder
   * using its id.
   * </p>
   *
   * @param pCouponFolderId The id of the coupon folder.
   *
   * @exception ClaimableException An exception that occurred during the retrieval
   * of the coupon folder.
   */
  public RepositoryItem getCouponFolder (String pCouponFolderId)
    throws ClaimableException
  {
    RepositoryItem couponFolder = null;
    if (pCouponFolderId == null)
    {
      String message =
        ResourceUtils.getMsgResource("couponFolderIdNotSpecified",
                                     MY_RESOURCE_NAME,
                                     sResourceBundle);

      if (isLoggingError())
        logError(message);
      throw new ClaimableException("couponFolderIdNotSpecified",
                                    message);
    }
    if (isLoggingDebug())
      logDebug("Parameter: Coupon Folder Id: " + pCouponFolderId);
    try
    {
      couponFolder = getClaimableRepository().getItem(pCouponFolderId,getCouponFolderItemDescriptorName());
    }
    catch (RepositoryException e)
    {
      String[] messageArguments = {e.getMessage()};
      String message =
        ResourceUtils.getMsgResource("couponFolderRetrievalFailed",
                                     MY_RESOURCE_NAME,
                                     sResourceBundle,
                                     messageArguments);
      if (isLoggingError())
        logError(message, e);
      throw new ClaimableException("couponFolderRetrievalFailed",
                                    message);
    }
    return couponFolder;
  }

  /**
   * The method will split in an array of string a coupon folder path.
   *
   * @param pCouponFolderPath A string representing a folder path, the character
   * '/' must be used as the folder separator
   *
   * @return An array of string.
   */
  private String[] splitCouponFolderPath(String pCouponFolderPath)
  {
    String folderPath = null;
    String[] folderNames = null;
    if (pCouponFolderPath == null)
    {
      if (isLoggingError())
        logError("The coupon folder path parameter is not set");
      return null;
    }
    if (isLoggingDebug())
      logDebug("Parameter: Coupon Folder Path: " + pCouponFolderPath);
    // trim the folder path.
    folderPath = pCouponFolderPath.trim();
    // the coupon folder path must always start with a '/'
    if (!folderPath.startsWith("/"))
      return null;

    // remove the starting '/' and split the string in tokens
    folderPath = folderPath.substring(1);
    // Examples: "/a/b/" gives ["a","b"] because String.split drops trailing empty strings. "/"
    // gives [""], and "/a//b" gives ["a","","b"]; both are rejected by the loop below. "a/b" has
    // already been rejected by the leading-slash test. Only the whole path is trimmed, so "/ a"
    // keeps " a" as a folder name.
    folderNames = folderPath.split("/");

    // make sure that the folder path is valid.
    for (int index = 0; index < folderNames.length; index++)
    {
      if (folderNames[index].length() == 0)
        return null;
      else if (isLoggingDebug())
        logDebug("Folder Name: " + folderNames[index]);
    }
    return folderNames;
  }

  /**
   * The method will process all the coupons from the list and create objects
   * which will be used by the coupon import/export mechanism.
   *
   * @param pCoupons An array of coupon items.
   *
   * @return A list of CouponImportExportInfo objects.
   *
   * @exception ClaimableException An exception that occurred
   * during the processing.
   */
  @SuppressWarnings("unchecked")
  public List<CouponImportExportInfo> processCoupons(RepositoryItem[] pCoupons)
    throws ClaimableException
  {
    List<CouponImportExportInfo> couponsList = new ArrayList<CouponImportExportInfo>();
    DynamicPropertyDescriptor[] propertyDescriptors = null;
    CouponImportExportInfo coupon = null;
    String propertyName = null;
    Object items = null;
    Map<String, RepositoryItem> itemsMap = null;
    Iterator<RepositoryItem> itemsIterator = null;
    RepositoryItem item = null;
    String itemIds = null;
    HashMap<String, String> couponPropertyValues = null;
    String folderPath = null;
    StringBuffer multiValue = null;
    Object value = null;
    Integer typeCode = null;
    String itemDescriptor = null;
    if (pCoupons == null){
      String errorMessage = ResourceUtils.getMsgResource("noCouponsSpecified",
          MY_RESOURCE_NAME,
          sResourceBundle);
      String[] messageArguments = { errorMessage };
      String message = ResourceUtils.getMsgResource("couponProcessingFailed",
          MY_RESOURCE_NAME,
          sResourceBundle, messageArguments);

      if (isLoggingError()) {
        logError(message);
      }
      throw new ClaimableException("couponProcessingFailed", message);
    }
    try
    {
      for (int index = 0; index < pCoupons.length; index++)
      {
        // Every coupon must have an Integer type value. A null value fails in
        // getItemDescriptorName(Integer), and any other type fails this cast.
        typeCode = (Integer)pCoupons[index].getPropertyValue(getTypePropertyName());
        itemDescriptor = getItemDescriptorName(typeCode);
        // The property list comes from the coupon's own item descriptor, so properties defined
        // only on subtypes are exported too.
        propertyDescriptors = getClaimableRepository().getItemDescriptor(itemDescriptor).getPropertyDescriptors();
        coupon = new CouponImportExportInfo();
        couponPropertyValues = new HashMap<String, String>();
        for (int propertyIndex = 0; propertyIndex < propertyDescriptors.length; propertyIndex++)
        {
          propertyName = propertyDescriptors[propertyIndex].getName();
          if (isLoggingDebug())
            logDebug("Property Name: " + propertyName);
          // The folder reference is found through parentFolderProperty, a separate setting from
          // parentFolderPropertyName. It must be non-null, because String.compareTo throws on a
          // null argument. The folder is exported as a path on the info object, never as an id in
          // the value map.
          if (propertyName.compareTo(getParentFolderProperty()) == 0)
          {
            item = (RepositoryItem)pCoupons[index].getPropertyValue(propertyName);
            if (item != null)
            {
              if (isLoggingDebug())
                logDebug("Parent folder id: " + item.getRepositoryId());
              folderPath = getCouponFolderPath(item.getRepositoryId());
              coupon.setCouponFolderPath(folderPath);
            }
          }
          else if (propertyDescriptors[propertyIndex].isMultiValued() &&
                   (propertyDescriptors[propertyIndex].getComponentPropertyType() == RepositoryItem.class))
          {
            // Multi-valued item properties are exported as comma-separated repository ids. Only
            // Map and Collection values are converted here. The check compares the component type against
            // RepositoryItem.class exactly.
            items = pCoupons[index].getPropertyValue(propertyName);
            if (items != null)
            {
              multiValue = new StringBuffer();
              if (items instanceof Map)
              {
                itemsMap = (Map<String, RepositoryItem>)items;
                if (isLoggingDebug())
                  logDebug("Number of items: " + itemsMap.size());
                for (String key : itemsMap.keySet())
                {
                  item = itemsMap.get(key);
                  // Ids follow the map's key iteration order, and the trailing comma is trimmed
                  // afterwards. For example, two entries holding items A and B give "A,B", and an
                  // empty map gives "".
                  multiValue.append(item.getRepositoryId() + ",");
                }
                itemIds = multiValue.toString();
                if (itemIds.endsWith(","))
                  itemIds = itemIds.substring(0, itemIds.length() - 1);
              }
              else if (items instanceof Collection)
              {
                if (isLoggingDebug())
                  logDebug("Number of items: " + ((Collection<?>)items).size());
                itemsIterator = ((Collection<RepositoryItem>)items).iterator();
                // A comma is written only when another element follows, so no trimming is needed.
                // An empty collection gives "".
                while (itemsIterator.hasNext())
                {
                  item = itemsIterator.next();
                  multiValue.append(item.getRepositoryId());
                  if (itemsIterator.hasNext())
                    multiValue.append(",");
                }
                itemIds = multiValue.toString();
              }
              if (isLoggingDebug())
                logDebug("Id list: " + itemIds);
              couponPropertyValues.put(propertyName, itemIds);
            }

          }
          else if (!propertyDescriptors[propertyIndex].isMultiValued() &&
                   (propertyDescriptors[propertyIndex].getComponentPropertyType() == RepositoryItem.class))
          {
            item = (RepositoryItem)pCoupons[index].getPropertyValue(propertyName);
            if (item != null)
            {
              if (isLoggingDebug())
                logDebug("Item value. Id: " + item.getRepositoryId());
              couponPropertyValues.put(propertyName, item.getRepositoryId());
            }
          }
          else
          {
            // All other properties are exported through toString.
            value = pCoupons[index].getPropertyValue(propertyName);
            if (value != null)
            {
              if (isLoggingDebug())
                logDebug("Simple value: " + value.toString());
              couponPropertyValues.put(propertyName, value.toString());
            }
          }
        }
        // Each coupon gets its own map. Properties whose value is null are absent from it rather
        // than present as empty strings.
        coupon.setCouponPropertyValues(couponPropertyValues);
        couponsList.add(coupon);
      }
    }
    catch (RepositoryException e)
    {
      String[] messageArguments = {e.getMessage()};
      String message =
        ResourceUtils.getMsgResource("couponProcessingFailed",
                                     MY_RESOURCE_NAME,
                                     sResourceBundle,
                                     messageArguments);
      if (isLoggingError())
        logError(message, e);
      throw new ClaimableException("couponProcessingFailed",
                                    message);
    }
    return couponsList;
  }

  /**
   * Convenience method to get the amount remaining in a gift certificate or
   * store credit.  If a claimable item is a store credit or gift certificate,
   * the amount remaining is the amount less the amount authorized.
   *
   * @param pClaimable A repository item which can be a store credit or gift certificate
   * @return The amount remaining.
   */
 public double getRemainingAmount(RepositoryItem pClaimable) throws RepositoryException
 {
     Double total = null;
     Double amountAuthorized = null;

     double remainingAmount = 0.0;

     // Matching is by exact item descriptor name, so items of any other descriptor name get 0.0. A
     // null pClaimable throws here.
     final String itemDescriptorName = pClaimable.getItemDescriptor().getItemDescriptorName();
     // In non-strict mode the stored remaining amount is returned as is. A null stored value
     // throws NullPointerException on unboxing. Descriptors other than store credit and gift
     // certificate fall through to 0.0.
     if(!getStrictAuthorization()) {
        if(getStoreCreditItemDescriptorName().equals(itemDescriptorName)) {
            return (Double) pClaimable.getPropertyValue(getStoreCreditAmountRemainingPropertyName());
        }
        else if(getGiftCertificateItemDescriptorName().equals(itemDescriptorName)) {
            return (Double) pClaimable.getPropertyValue(getGiftCertificateAmountRemainingPropertyName());
        }
    } else {
        if(getStoreCreditItemDescriptorName().equals(itemDescriptorName)) {
            total = (Double)pClaimable.getPropertyValue(getStoreCreditAmountPropertyName());
            amountAuthorized = (Double)pClaimable.getPropertyValue(getStoreCreditAmountAuthorizedPropertyName());
        } else if(getGiftCertificateItemDescriptorName().equals(itemDescriptorName)) {
            total = (Double)pClaimable.getPropertyValue(getGiftCertificateAmountPropertyName());
            amountAuthorized = (Double)pClaimable.getPropertyValue(getGiftCertificateAmountAuthorizedPropertyName());
        }

        // In strict mode the result is amount minus amount authorized, rounded by the pricing
        // tools. For example, 50.0 - 20.0 gives 30.0. A missing value on either side, or an
        // unmatched descriptor, yields 0.0.
        if( total != null && amountAuthorized != null)
        {
            remainingAmount = getPricingTools().round(total - amountAuthorized);
            if(isLoggingDebug()){
                logDebug("The result amount as double is ::" + remainingAmount);
            }
        }

    }
    return remainingAmount;
 }
 
 /**
  * This method can be called to get the item descriptor name
  * from a coupon type.
  *
  * @param pType The type of the coupon.
  * @exception ClaimableException if the type is invalid.
  */
  public String getItemDescriptorName(Integer pType) throws ClaimableException
  {
    Map<String, String> properties = new HashMap<String, String>();
    // A null pType throws NullPointerException here. The code goes through a throwaway map so that
    // it passes the same validation as a type supplied by a caller's map.
    properties.put(getTypePropertyName(), pType.toString());
    return getItemDescriptorName(properties);
  }

  /**
  * This method can be called to get the item descriptor name
  * from a coupon property map.
  *
  * @param pCouponPropertyValues coupon data map.
  * @exception ClaimableException if the type in the map is invalid.
  */
  public String getItemDescriptorName(Map<String, String> pCouponPropertyValues) throws ClaimableException {
    // This is the fallback when the map carries no type. defaultTypeCode must be set, because
    // Properties rejects a null key with a NullPointerException. If that code is not a key of the
    // map, the fallback is null.
    String itemDescriptor = getTypeCodeToItemDescriptorMap().getProperty(
        getDefaultTypeCode());
    // On success the type key is removed from the caller's map, so later setProperties calls never
    // try to write the type as an ordinary property. The map must be non-null and modifiable, or
    // the read or the removal throws.
    String typeCodeString = pCouponPropertyValues.get(getTypePropertyName());
    if (typeCodeString != null) {
      String mappedItemDescriptor = null;

      //try to parse for the code
      try {
        // Parsing and re-stringifying normalizes the code before the lookup, so "007" and "+7"
        // both look up key "7". A value that is not an integer is accepted only if it equals one
        // of the map's values, which lets callers give the item descriptor name itself as the
        // type.
        Integer typeCode = Integer.parseInt(typeCodeString);
        mappedItemDescriptor = getTypeCodeToItemDescriptorMap().getProperty(
            typeCode.toString());
      } catch (NumberFormatException ex) {
        //see if it's the item descriptor name
        if (getTypeCodeToItemDescriptorMap().containsValue(typeCodeString)) {
          mappedItemDescriptor = typeCodeString;
        }
      }
      // A numeric code that is not a key of the map, or a name that is not one of its values, is
      // rejected. The type key then stays in the caller's map, because the removal below is never
      // reached.
      if (mappedItemDescriptor == null) {
        String message = ResourceUtils.getMsgResource("couponTypeInvalid",
                                                      MY_RESOURCE_NAME,
                                                      sResourceBundle);
        if (isLoggingError()) {
          logError(message);
        }
        throw new ClaimableException("couponTypeInvalid", message);
      }
      itemDescriptor = mappedItemDescriptor;
    }
    // remove the type from the map
    pCouponPropertyValues.remove(getTypePropertyName());
    if (isLoggingDebug()) {
      logDebug("Item descriptor: " + itemDescriptor);
    }
    return itemDescriptor;
  }
}

package atg.commerce.promotion;

import atg.commerce.messaging.MessageSender;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.pricing.AmountInfo;
import atg.commerce.pricing.PricingAdjustment;
import atg.commerce.pricing.PricingModelHolder;
import atg.commerce.pricing.PricingModelProperties;
import atg.commerce.pricing.PricingTools;
import atg.commerce.pricing.Qualifier;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.xml.GetException;
import atg.repository.xml.GetService;
import atg.service.pipeline.PipelineManager;
import atg.service.util.CurrentDate;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;
import javax.servlet.ServletException;

/**
 * Tools for promotions: granting them to profiles (through promotion status items in the
 * profile's active promotions), revoking and consuming them, checking whether they are usable or
 * expired, and reading the promotions that an order's prices used.
 */
public class PromotionTools extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  //-------------------------------------
  // Properties
  //-------------------------------------

  Repository mPromotions;

  /** @param pPromotions the repository of promotions */
  public void setPromotions(Repository pPromotions) {
    mPromotions = pPromotions;
  }

  /** @return the repository of promotions */
  public Repository getPromotions() {
    return mPromotions;
  }

  String mBasePromotionItemType = "promotion";

  /** @param pType the item type of promotions */
  public void setBasePromotionItemType(String pType) {
    mBasePromotionItemType = pType;
  }

  /** @return the item type of promotions */
  public String getBasePromotionItemType() {
    return mBasePromotionItemType;
  }

  MutableRepository mProfileRepository;

  /** @param pProfileRepository the profile repository */
  public void setProfileRepository(MutableRepository pProfileRepository) {
    mProfileRepository = pProfileRepository;
  }

  /** @return the profile repository */
  public MutableRepository getProfileRepository() {
    return mProfileRepository;
  }

  String mProfileItemType = "user";

  /** @param pProfileItemType the item type of profiles */
  public void setProfileItemType(String pProfileItemType) {
    mProfileItemType = pProfileItemType;
  }

  /** @return the item type of profiles */
  public String getProfileItemType() {
    return mProfileItemType;
  }

  String mActivePromotionsProperty = "activePromotions";

  /** @param pName the profile property that lists the promotion statuses */
  public void setActivePromotionsProperty(String pName) {
    mActivePromotionsProperty = pName;
  }

  /** @return the profile property that lists the promotion statuses */
  public String getActivePromotionsProperty() {
    return mActivePromotionsProperty;
  }

  String mPromoStatusDescriptorName = "promotionStatus";

  /** @param pName the item type of promotion statuses */
  public void setPromoStatusDescriptorName(String pName) {
    mPromoStatusDescriptorName = pName;
  }

  /** @return the item type of promotion statuses */
  public String getPromoStatusDescriptorName() {
    return mPromoStatusDescriptorName;
  }

  String mPromoStatusPromoProperty = "promotion";

  /** @param pName the status property that holds the promotion */
  public void setPromoStatusPromoProperty(String pName) {
    mPromoStatusPromoProperty = pName;
  }

  /** @return the status property that holds the promotion */
  public String getPromoStatusPromoProperty() {
    return mPromoStatusPromoProperty;
  }

  String mPromoStatusNumUsesProperty = "numUses";

  /** @param pName the status property that counts the uses left */
  public void setPromoStatusNumUsesProperty(String pName) {
    mPromoStatusNumUsesProperty = pName;
  }

  /** @return the status property that counts the uses left */
  public String getPromoStatusNumUsesProperty() {
    return mPromoStatusNumUsesProperty;
  }

  String mPromoStatusCouponsPropertyName = "coupons";

  /** @param pName the status property that lists the coupons that granted it */
  public void setPromoStatusCouponsPropertyName(String pName) {
    mPromoStatusCouponsPropertyName = pName;
  }

  /** @return the status property that lists the coupons that granted it */
  public String getPromoStatusCouponsPropertyName() {
    return mPromoStatusCouponsPropertyName;
  }

  String mPromoStatusProfileIdProperty = "profileId";

  /** @param pName the status property that holds the profile id */
  public void setPromoStatusProfileIdProperty(String pName) {
    mPromoStatusProfileIdProperty = pName;
  }

  /** @return the status property that holds the profile id */
  public String getPromoStatusProfileIdProperty() {
    return mPromoStatusProfileIdProperty;
  }

  String mUsesProperty = "uses";

  /** @param pName the promotion property that says how often a grant may be used */
  public void setUsesProperty(String pName) {
    mUsesProperty = pName;
  }

  /** @return the promotion property that says how often a grant may be used */
  public String getUsesProperty() {
    return mUsesProperty;
  }

  String mAllowMultipleProperty = "allowMultiple";

  /** @param pName the promotion property that allows a profile several grants */
  public void setAllowMultipleProperty(String pName) {
    mAllowMultipleProperty = pName;
  }

  /** @return the promotion property that allows a profile several grants */
  public String getAllowMultipleProperty() {
    return mAllowMultipleProperty;
  }

  String mSitesPropertyName = "sites";

  /** @param pName the promotion property that lists its sites */
  public void setSitesPropertyName(String pName) {
    mSitesPropertyName = pName;
  }

  /** @return the promotion property that lists its sites */
  public String getSitesPropertyName() {
    return mSitesPropertyName;
  }

  String mSiteIdPropertyName = "id";

  /** @param pName the site property that holds its id */
  public void setSiteIdPropertyName(String pName) {
    mSiteIdPropertyName = pName;
  }

  /** @return the site property that holds its id */
  public String getSiteIdPropertyName() {
    return mSiteIdPropertyName;
  }

  String mSiteGroupsPropertyName = "siteGroups";

  /** @param pName the promotion property that lists its site groups */
  public void setSiteGroupsPropertyName(String pName) {
    mSiteGroupsPropertyName = pName;
  }

  /** @return the promotion property that lists its site groups */
  public String getSiteGroupsPropertyName() {
    return mSiteGroupsPropertyName;
  }

  PricingModelProperties mPricingModelProperties;

  /** @param pPricingModelProperties the names of the promotion properties */
  public void setPricingModelProperties(PricingModelProperties pPricingModelProperties) {
    mPricingModelProperties = pPricingModelProperties;
  }

  /** @return the names of the promotion properties */
  public PricingModelProperties getPricingModelProperties() {
    return mPricingModelProperties;
  }

  PricingTools mPricingTools;

  /** @param pPricingTools the pricing tools */
  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  /** @return the pricing tools */
  public PricingTools getPricingTools() {
    return mPricingTools;
  }

  CurrentDate mCurrentDate;

  /** @param pCurrentDate the source of the current time */
  public void setCurrentDate(CurrentDate pCurrentDate) {
    mCurrentDate = pCurrentDate;
  }

  /** @return the source of the current time */
  public CurrentDate getCurrentDate() {
    if (mCurrentDate == null)
      mCurrentDate = new CurrentDate();
    return mCurrentDate;
  }

  boolean mRemoveExpiredGlobalPromotions = true;

  /** @param pRemove true to drop expired promotions from the global list */
  public void setRemoveExpiredGlobalPromotions(boolean pRemove) {
    mRemoveExpiredGlobalPromotions = pRemove;
  }

  /** @return true to drop expired promotions from the global list */
  public boolean isRemoveExpiredGlobalPromotions() {
    return mRemoveExpiredGlobalPromotions;
  }

  String mUserPricingModelHolderPath = "/atg/commerce/pricing/UserPricingModels";

  /** @param pPath the session path of the shopper's PricingModelHolder */
  public void setUserPricingModelHolderPath(String pPath) {
    mUserPricingModelHolderPath = pPath;
  }

  /** @return the session path of the shopper's PricingModelHolder */
  public String getUserPricingModelHolderPath() {
    return mUserPricingModelHolderPath;
  }

  boolean mFirePromotionGrantedEvent = true;

  /** @param pFire true to send an event when a promotion is granted */
  public void setFirePromotionGrantedEvent(boolean pFire) {
    mFirePromotionGrantedEvent = pFire;
  }

  /** @return true to send an event when a promotion is granted */
  public boolean isFirePromotionGrantedEvent() {
    return mFirePromotionGrantedEvent;
  }

  boolean mFirePromotionRevokedEvent = true;

  /** @param pFire true to send an event when a promotion is revoked */
  public void setFirePromotionRevokedEvent(boolean pFire) {
    mFirePromotionRevokedEvent = pFire;
  }

  /** @return true to send an event when a promotion is revoked */
  public boolean isFirePromotionRevokedEvent() {
    return mFirePromotionRevokedEvent;
  }

  MessageSender mPromotionGrantedMessageSender;

  /** @param pSender the sender of PromotionGranted messages */
  public void setPromotionGrantedMessageSender(MessageSender pSender) {
    mPromotionGrantedMessageSender = pSender;
  }

  /** @return the sender of PromotionGranted messages */
  public MessageSender getPromotionGrantedMessageSender() {
    return mPromotionGrantedMessageSender;
  }

  MessageSender mPromotionRevokedMessageSender;

  /** @param pSender the sender of PromotionRevoked messages */
  public void setPromotionRevokedMessageSender(MessageSender pSender) {
    mPromotionRevokedMessageSender = pSender;
  }

  /** @return the sender of PromotionRevoked messages */
  public MessageSender getPromotionRevokedMessageSender() {
    return mPromotionRevokedMessageSender;
  }

  boolean mSendEventOnAddItem = true;

  /** @param pSend true to run the add-item event chain when a scenario adds an item */
  public void setSendEventOnAddItem(boolean pSend) {
    mSendEventOnAddItem = pSend;
  }

  /** @return true to run the add-item event chain when a scenario adds an item */
  public boolean isSendEventOnAddItem() {
    return mSendEventOnAddItem;
  }

  PipelineManager mPipelineManager;

  /** @param pPipelineManager the pipeline manager that runs the add-item event chain */
  public void setPipelineManager(PipelineManager pPipelineManager) {
    mPipelineManager = pPipelineManager;
  }

  /** @return the pipeline manager that runs the add-item event chain */
  public PipelineManager getPipelineManager() {
    return mPipelineManager;
  }

  String mAddItemEventPipeline;

  /** @param pChain the chain run with the ScenarioAddedItemToOrder event */
  public void setAddItemEventPipeline(String pChain) {
    mAddItemEventPipeline = pChain;
  }

  /** @return the chain run with the ScenarioAddedItemToOrder event */
  public String getAddItemEventPipeline() {
    return mAddItemEventPipeline;
  }

  //-------------------------------------
  Qualifier mQualifierService;

  /** @param pQualifierService the qualifier service that evaluates promotions */
  public void setQualifierService(Qualifier pQualifierService) {
    mQualifierService = pQualifierService;
  }

  /** @return the qualifier service that evaluates promotions */
  public Qualifier getQualifierService() {
    return mQualifierService;
  }

  //-------------------------------------
  String mSiteGroupPropertyName;

  /** @param pSiteGroupPropertyName the name of the promotion property that holds its site group */
  public void setSiteGroupPropertyName(String pSiteGroupPropertyName) {
    mSiteGroupPropertyName = pSiteGroupPropertyName;
  }

  /** @return the name of the promotion property that holds its site group */
  public String getSiteGroupPropertyName() {
    return mSiteGroupPropertyName;
  }

  //-------------------------------------
  String mUsedPromotionsProperty;

  /** @param pUsedPromotionsProperty the name of the profile property that holds the promotions it has used */
  public void setUsedPromotionsProperty(String pUsedPromotionsProperty) {
    mUsedPromotionsProperty = pUsedPromotionsProperty;
  }

  /** @return the name of the profile property that holds the promotions it has used */
  public String getUsedPromotionsProperty() {
    return mUsedPromotionsProperty;
  }

  //-------------------------------------
  String mGiveToAnonymousProfilesProperty;

  /** @param pGiveToAnonymousProfilesProperty the name of the promotion property that says whether anonymous profiles may get it */
  public void setGiveToAnonymousProfilesProperty(String pGiveToAnonymousProfilesProperty) {
    mGiveToAnonymousProfilesProperty = pGiveToAnonymousProfilesProperty;
  }

  /** @return the name of the promotion property that says whether anonymous profiles may get it */
  public String getGiveToAnonymousProfilesProperty() {
    return mGiveToAnonymousProfilesProperty;
  }

  //-------------------------------------
  String mBaseClosenessQualifierItemType;

  /** @param pBaseClosenessQualifierItemType the item type of closeness qualifiers */
  public void setBaseClosenessQualifierItemType(String pBaseClosenessQualifierItemType) {
    mBaseClosenessQualifierItemType = pBaseClosenessQualifierItemType;
  }

  /** @return the item type of closeness qualifiers */
  public String getBaseClosenessQualifierItemType() {
    return mBaseClosenessQualifierItemType;
  }

  //-------------------------------------
  String[] mAlternateUserPricingModelHolderPaths;

  /** @param pAlternateUserPricingModelHolderPaths the paths of further pricing model holders that load the promotions again */
  public void setAlternateUserPricingModelHolderPaths(String[] pAlternateUserPricingModelHolderPaths) {
    mAlternateUserPricingModelHolderPaths = pAlternateUserPricingModelHolderPaths;
  }

  /** @return the paths of further pricing model holders that load the promotions again */
  public String[] getAlternateUserPricingModelHolderPaths() {
    return mAlternateUserPricingModelHolderPaths;
  }

  //-------------------------------------
  GetService mGetService;

  /** @param pGetService the service that writes repository items as XML */
  public void setGetService(GetService pGetService) {
    mGetService = pGetService;
  }

  /** @return the service that writes repository items as XML */
  public GetService getGetService() {
    return mGetService;
  }

  //-------------------------------------
  String mMappingFileName;

  /** @param pMappingFileName the mapping file that says which promotion properties are written as XML */
  public void setMappingFileName(String pMappingFileName) {
    mMappingFileName = pMappingFileName;
  }

  /** @return the mapping file that says which promotion properties are written as XML */
  public String getMappingFileName() {
    return mMappingFileName;
  }

  //-------------------------------------
  // Promotions and their statuses
  //-------------------------------------

  /**
   * @return the promotion with the id, or null
   * @throws RepositoryException if the lookup fails
   */
  public RepositoryItem lookupPromotion(String pPromotionId) throws RepositoryException {
    if (pPromotionId == null || getPromotions() == null)
      return null;
    return getPromotions().getItem(pPromotionId, getBasePromotionItemType());
  }

  /**
   * @return the profile with the id, or null
   * @throws RepositoryException if the lookup fails
   */
  public RepositoryItem getProfile(String pProfileId) throws RepositoryException {
    if (pProfileId == null || getProfileRepository() == null)
      return null;
    return getProfileRepository().getItem(pProfileId, getProfileItemType());
  }

  /**
   * @return true if the item is a promotion status rather than a promotion
   */
  protected boolean isPromotionStatus(RepositoryItem pItem) {
    try {
      return pItem != null &&
        getPromoStatusDescriptorName().equals(pItem.getItemDescriptor().getItemDescriptorName());
    }
    catch (RepositoryException exc) {
      return false;
    }
  }

  /**
   * @return the promotion itself: for a promotion status, the promotion it holds
   */
  public RepositoryItem getPromotionFromComposite(RepositoryItem pItem) {
    if (isPromotionStatus(pItem))
      return (RepositoryItem)pItem.getPropertyValue(getPromoStatusPromoProperty());
    return pItem;
  }

  /**
   * @return true if the object is a promotion
   */
  public boolean isPromotionItem(Object pObj) {
    return isItemOfType(pObj, getPromotionsItemDescriptor(getBasePromotionItemType()));
  }

  /**
   * @return true if the object is a closeness qualifier
   */
  public boolean isClosenessQualifierItem(Object pObj) {
    return isItemOfType(pObj, getPromotionsItemDescriptor(getBaseClosenessQualifierItemType()));
  }

  /**
   * @return true if the object is an item of the type or of one of its sub-types
   */
  public boolean isItemOfType(Object pObj, RepositoryItemDescriptor pBaseType) {
    return pBaseType != null && pObj instanceof RepositoryItem && pBaseType.isInstance(pObj);
  }

  /**
   * The item descriptor of the promotions repository with the name, or null.
   */
  private RepositoryItemDescriptor getPromotionsItemDescriptor(String pName) {
    try {
      return (getPromotions() == null || pName == null) ? null : getPromotions().getItemDescriptor(pName);
    }
    catch (RepositoryException exc) {
      return null;
    }
  }

  /**
   * @return true if the promotion is usable now
   */
  public boolean isValidPromotion(RepositoryItem pPromotion) {
    return pPromotion != null && isUsable(pPromotion);
  }

  /**
   * @return the promotions that the promotion statuses (or promotions) hold
   */
  public Collection convertPromoStatusToPromo(Collection pPromoStatuses) {
    List promotions = new ArrayList();
    if (pPromoStatuses != null) {
      for (Iterator iter = pPromoStatuses.iterator(); iter.hasNext();)
        promotions.add(convertSinglePromoStatusToPromo((RepositoryItem)iter.next()));
    }
    return promotions;
  }

  /**
   * @return the promotion that the promotion status holds
   */
  public RepositoryItem convertSinglePromoStatusToPromo(RepositoryItem pPromoStatus) {
    return getPromotionFromComposite(pPromoStatus);
  }

  /**
   * @return the promotion statuses in the profile properties named (the active promotions if none)
   */
  public Collection getPromoStatuses(RepositoryItem pProfile, String[] pCheckProps) {
    if (pCheckProps == null)
      return getActivePromotions(pProfile);
    List statuses = new ArrayList();
    for (int i = 0; i < pCheckProps.length; i++) {
      Object value = (pProfile == null) ? null : getValue(pProfile, pCheckProps[i]);
      if (value instanceof Collection)
        statuses.addAll((Collection)value);
    }
    return statuses;
  }

  /**
   * @return true if one of the promotion statuses (or promotions) holds the promotion
   */
  public boolean isPromotionInPromotionStatuses(RepositoryItem pPromotion, Collection pPromotionStatuses) {
    return pPromotionStatuses != null && convertPromoStatusToPromo(pPromotionStatuses).contains(pPromotion);
  }

  /**
   * @return the XML of the promotions that the profile holds, as the mapping file writes them
   * @throws PromotionException if the profile cannot be read or written
   */
  public String getPromotionsAsXML(String pProfileId) throws PromotionException {
    StringBuilder xml = new StringBuilder();
    try {
      for (Iterator iter = getPromotions(pProfileId).iterator(); iter.hasNext();)
        xml.append(getGetService().getItemAsXML((RepositoryItem)iter.next(), getMappingFileName()));
    }
    catch (GetException exc) {
      throw new PromotionException(exc);
    }
    return xml.toString();
  }

  /**
   * @return the promotion statuses of the profile's active promotions, never null
   */
  protected List getActivePromotions(RepositoryItem pProfile) {
    Object value = (pProfile == null) ? null : pProfile.getPropertyValue(getActivePromotionsProperty());
    return (value instanceof List) ? (List)value : new ArrayList();
  }

  /**
   * @return the promotions that the profile holds, each once
   * @throws PromotionException if the profile cannot be read
   */
  public Collection<RepositoryItem> getPromotions(String pProfileId) throws PromotionException {
    List<RepositoryItem> promotions = new ArrayList<RepositoryItem>();
    try {
      for (Iterator iter = getActivePromotions(getProfile(pProfileId)).iterator(); iter.hasNext();) {
        RepositoryItem promotion = getPromotionFromComposite((RepositoryItem)iter.next());
        if (promotion != null && !promotions.contains(promotion))
          promotions.add(promotion);
      }
    }
    catch (RepositoryException exc) {
      throw new PromotionException(exc);
    }
    return promotions;
  }

  /**
   * @return each promotion the profile holds, mapped to its promotion status
   */
  public Map<RepositoryItem, RepositoryItem> createPromotionStatusMap(RepositoryItem pProfile) {
    Map<RepositoryItem, RepositoryItem> map = new LinkedHashMap<RepositoryItem, RepositoryItem>();
    for (Iterator iter = getActivePromotions(pProfile).iterator(); iter.hasNext();) {
      RepositoryItem status = (RepositoryItem)iter.next();
      RepositoryItem promotion = getPromotionFromComposite(status);
      if (promotion != null)
        map.put(promotion, status);
    }
    return map;
  }

  /**
   * @return true if the promotion is enabled and now lies in its usable dates
   */
  public boolean isUsable(RepositoryItem pPromotion) {
    return isUsable(pPromotion, getCurrentDate().getTimeAsDate());
  }

  /**
   * @return true if the promotion is enabled and pNow lies in its usable dates
   */
  public boolean isUsable(RepositoryItem pPromotion, Date pNow) {
    RepositoryItem promotion = getPromotionFromComposite(pPromotion);
    if (promotion == null)
      return false;
    PricingModelProperties props = getPricingModelProperties();
    Object enabled = getValue(promotion, props == null ? "enabled" : props.getEnabled());
    if (Boolean.FALSE.equals(enabled))
      return false;
    Object begin = getValue(promotion, props == null ? "beginUsable" : props.getBeginUsable());
    if (begin instanceof Date && pNow.before((Date)begin))
      return false;
    Object end = getValue(promotion, props == null ? "endUsable" : props.getEndUsable());
    return !(end instanceof Date && pNow.after((Date)end));
  }

  /**
   * @return true if the promotion, or the grant a promotion status records, has expired at pNow
   */
  public boolean checkPromotionExpiration(RepositoryItem pPromotion, Date pNow) {
    PricingModelProperties props = getPricingModelProperties();
    if (isPromotionStatus(pPromotion)) {
      Object expiration = getValue(pPromotion, props == null ? "expirationDate" : props.getPromoStatusExpirationDate());
      if (expiration instanceof Date && pNow.after((Date)expiration))
        return true;
    }
    RepositoryItem promotion = getPromotionFromComposite(pPromotion);
    if (promotion == null)
      return false;
    Object end = getValue(promotion, props == null ? "endUsable" : props.getEndUsable());
    return end instanceof Date && pNow.after((Date)end);
  }

  /**
   * Removes an expired promotion (or its status) from the profile's active promotions.
   */
  public void expirePromotion(RepositoryItem pPromotion, RepositoryItem pProfile) {
    if (!(pProfile instanceof MutableRepositoryItem))
      return;
    try {
      removeStatuses((MutableRepositoryItem)pProfile, getPromotionFromComposite(pPromotion), true);
    }
    catch (RepositoryException exc) {
      if (isLoggingError())
        logError(exc);
    }
  }

  /**
   * A property value, or null if the item has no such property.
   */
  private Object getValue(RepositoryItem pItem, String pPropertyName) {
    if (pPropertyName == null)
      return null;
    try {
      if (!pItem.getItemDescriptor().hasProperty(pPropertyName))
        return null;
    }
    catch (RepositoryException exc) {
      return null;
    }
    return pItem.getPropertyValue(pPropertyName);
  }

  /**
   * @return the promotions of the collection that are usable now
   */
  public Collection removeInvalidPromotions(Collection pPromotions) {
    List valid = new ArrayList();
    if (pPromotions == null)
      return valid;
    Date now = getCurrentDate().getTimeAsDate();
    for (Iterator iter = pPromotions.iterator(); iter.hasNext();) {
      RepositoryItem promotion = (RepositoryItem)iter.next();
      if (promotion != null && isUsable(promotion, now))
        valid.add(promotion);
    }
    return valid;
  }

  /**
   * @return the PMDL version of the promotion's rule: 1 for a promotion priced by its own
   *         calculator, 2 or more for one priced through its PMDL rule
   */
  public int getPMDLVersion(RepositoryItem pPromotion) {
    PricingModelProperties props = getPricingModelProperties();
    Object version = getValue(pPromotion, props == null ? "pmdlVersion" : props.getPmdlVersion());
    if (version instanceof Number)
      return ((Number)version).intValue();
    if (version instanceof String) {
      String text = ((String)version).trim();
      int dot = text.indexOf('.');
      try {
        return Integer.parseInt(dot < 0 ? text : text.substring(0, dot));
      }
      catch (NumberFormatException exc) {
        if (isLoggingWarning())
          logWarning("Bad PMDL version " + version + " on " + pPromotion);
      }
    }
    return 2;
  }

  /**
   * @return the qualifier service that the promotion names, else pDefaultQualifier
   */
  public Qualifier getQualifierService(RepositoryItem pPricingModel, Map pExtraParameters, Qualifier pDefaultQualifier) {
    if (pPricingModel != null && getPricingModelProperties() != null) {
      Object path = getValue(pPricingModel, getPricingModelProperties().getQualifierService());
      if (path instanceof String && ((String)path).length() > 0) {
        Object service = resolveName((String)path);
        if (service instanceof Qualifier)
          return (Qualifier)service;
      }
    }
    return pDefaultQualifier;
  }

  //-------------------------------------
  // Granting and revoking
  //-------------------------------------

  /**
   * @return true if the promotion may be granted to the profile: it is usable, and the profile
   *         does not hold it yet unless it allows several grants
   * @throws PromotionException if the promotion is null
   */
  public boolean checkPromotionGrant(RepositoryItem pProfile, RepositoryItem pPromotion) throws PromotionException {
    return checkPromotionGrant(pProfile, pPromotion, null, null);
  }

  /**
   * @return true if the promotion may be granted to the profile, looking for it in the statuses
   *         of the profile properties named (the active promotions if none)
   * @throws PromotionException if the promotion is null
   */
  public boolean checkPromotionGrant(RepositoryItem pProfile, RepositoryItem pPromotion, String[] pCheckProps)
    throws PromotionException
  {
    return checkPromotionGrant(pProfile, pPromotion, null, pCheckProps);
  }

  /**
   * @return true if the promotion may be granted to the profile with the coupon, looking for it in
   *         the statuses of the profile properties named (the active promotions if none)
   * @throws PromotionException if the promotion is null
   */
  public boolean checkPromotionGrant(RepositoryItem pProfile, RepositoryItem pPromotion, RepositoryItem pCoupon,
                                     String[] pCheckProps)
    throws PromotionException
  {
    if (pPromotion == null)
      throw new PromotionException(PromotionConstants.MSG_NO_PROMOTION_SUPPLIED, "No promotion supplied");
    if (!isUsable(pPromotion))
      return false;
    if (Boolean.TRUE.equals(getValue(pPromotion, getAllowMultipleProperty())))
      return true;
    return !isPromotionInPromotionStatuses(pPromotion, getPromoStatuses(pProfile, pCheckProps));
  }

  /**
   * Grants each promotion to the profile.
   * @throws RepositoryException if one cannot be granted
   */
  public void addAllPromotions(MutableRepositoryItem pProfile, Collection pPromotions) throws RepositoryException {
    addAllPromotions(pProfile, pPromotions, null);
  }

  /**
   * Grants each promotion to the profile, with a comment.
   * @throws RepositoryException if one cannot be granted
   */
  public void addAllPromotions(MutableRepositoryItem pProfile, Collection pPromotions, String pComment)
    throws RepositoryException
  {
    for (Iterator iter = pPromotions.iterator(); iter.hasNext();)
      addPromotion(pProfile, (RepositoryItem)iter.next(), pComment);
  }

  /**
   * Grants the promotion to the profile.
   * @throws RepositoryException if it cannot be granted
   */
  public void addPromotion(MutableRepositoryItem pProfile, RepositoryItem pPromotion) throws RepositoryException {
    addPromotion(pProfile, pPromotion, null, null);
  }

  /**
   * Grants the promotion to the profile, with a comment.
   * @throws RepositoryException if it cannot be granted
   */
  public void addPromotion(MutableRepositoryItem pProfile, RepositoryItem pPromotion, String pComment)
    throws RepositoryException
  {
    addPromotion(pProfile, pPromotion, pComment, null);
  }

  /**
   * Grants the promotion to the profile for a site, with a comment.
   * @throws RepositoryException if it cannot be granted
   */
  public void addPromotion(MutableRepositoryItem pProfile, RepositoryItem pPromotion, String pComment, String pSiteId)
    throws RepositoryException
  {
    try {
      grantPromotion(pProfile, pPromotion, pComment, pSiteId, null);
    }
    catch (PromotionException exc) {
      throw new RepositoryException(exc);
    }
  }

  /**
   * Grants the promotion with the id to the profile with the id.
   * @return true if a new status was added
   * @throws PromotionException if either cannot be found or the profile cannot be updated
   */
  public boolean grantPromotion(String pProfileId, String pPromotionId) throws PromotionException {
    return grantPromotion(pProfileId, pPromotionId, null, null);
  }

  /**
   * Grants the promotion with the id to the profile with the id, with a comment.
   * @return true if a new status was added
   * @throws PromotionException if either cannot be found or the profile cannot be updated
   */
  public boolean grantPromotion(String pProfileId, String pPromotionId, String pComment) throws PromotionException {
    return grantPromotion(pProfileId, pPromotionId, pComment, null);
  }

  /**
   * Grants the promotion with the id to the profile with the id for a site, with a comment.
   * @return true if a new status was added
   * @throws PromotionException if either cannot be found or the profile cannot be updated
   */
  public boolean grantPromotion(String pProfileId, String pPromotionId, String pComment, String pSiteId)
    throws PromotionException
  {
    try {
      RepositoryItem profile = (getProfileRepository() == null) ? null :
        getProfileRepository().getItemForUpdate(pProfileId, getProfileItemType());
      RepositoryItem promotion = lookupPromotion(pPromotionId);
      if (!(profile instanceof MutableRepositoryItem) || promotion == null)
        throw new PromotionException(PromotionConstants.MSG_NO_PROMOTION_FOUND, "No profile " + pProfileId +
                                     " or promotion " + pPromotionId);
      return grantPromotion((MutableRepositoryItem)profile, promotion, pComment, pSiteId);
    }
    catch (RepositoryException exc) {
      throw new PromotionException(exc);
    }
  }

  /**
   * Grants the promotion to the profile.
   * @return true if a new status was added
   * @throws PromotionException if the promotion is null or the profile cannot be updated
   */
  public boolean grantPromotion(MutableRepositoryItem pProfile, RepositoryItem pPromotion) throws PromotionException {
    return grantPromotion(pProfile, pPromotion, null, null, null);
  }

  /**
   * Grants the promotion to the profile, with a comment.
   * @return true if a new status was added
   * @throws PromotionException if the promotion is null or the profile cannot be updated
   */
  public boolean grantPromotion(MutableRepositoryItem pProfile, RepositoryItem pPromotion, String pComment)
    throws PromotionException
  {
    return grantPromotion(pProfile, pPromotion, pComment, null, null);
  }

  /**
   * Grants the promotion to the profile for a site, with a comment.
   * @return true if a new status was added
   * @throws PromotionException if the promotion is null or the profile cannot be updated
   */
  public boolean grantPromotion(MutableRepositoryItem pProfile, RepositoryItem pPromotion, String pComment,
                                String pSiteId)
    throws PromotionException
  {
    return grantPromotion(pProfile, pPromotion, pComment, pSiteId, null);
  }

  /**
   * Grants the promotion to the profile: adds a promotion status for it (with the coupon that
   * granted it, if any) to the profile's active promotions, and sends a PromotionGranted event.
   * A profile that holds the promotion already and may not hold it twice only gets the coupon
   * added to its status.
   * @return true if a new status was added
   * @throws PromotionException if the promotion is null or the profile cannot be updated
   */
  public boolean grantPromotion(MutableRepositoryItem pProfile, RepositoryItem pPromotion, String pComment,
                                String pSiteId, RepositoryItem pCoupon)
    throws PromotionException
  {
    if (pProfile == null)
      throw new PromotionException(PromotionConstants.MSG_NULL_PROFILE, "No profile supplied");
    RepositoryItem promotion = getPromotionFromComposite(pPromotion);
    if (promotion == null)
      throw new PromotionException(PromotionConstants.MSG_NO_PROMOTION_SUPPLIED, "No promotion supplied");
    try {
      if (isPromotionInPromotionStatuses(promotion, getActivePromotions(pProfile)) &&
          !Boolean.TRUE.equals(getValue(promotion, getAllowMultipleProperty()))) {
        if (pCoupon != null)
          addCouponToExistingPromoStatus(getActivePromotions(pProfile), promotion, pCoupon);
        return false;
      }
      MutableRepositoryItem status = createPromotionStatus(pProfile, promotion, null, pCoupon);
      List active = new ArrayList(getActivePromotions(pProfile));
      active.add(status);
      pProfile.setPropertyValue(getActivePromotionsProperty(), active);
      updateProfile(pProfile);
    }
    catch (RepositoryException exc) {
      throw new PromotionException(exc);
    }
    if (isFirePromotionGrantedEvent())
      sendPromotionGrantedEvent(pProfile, promotion, pComment, pSiteId);
    return true;
  }

  /**
   * Creates and stores a promotion status for the promotion, with pNumUses uses (the uses the
   * promotion allows if null).
   * @throws RepositoryException if the status cannot be created
   */
  protected MutableRepositoryItem createPromotionStatus(RepositoryItem pProfile, RepositoryItem pPromotion,
                                                        Integer pNumUses)
    throws RepositoryException
  {
    return createPromotionStatus(pProfile, pPromotion, pNumUses, null);
  }

  /**
   * Creates and stores a promotion status for the promotion, with pNumUses uses (the uses the
   * promotion allows if null) and the coupon that granted it.
   * @throws RepositoryException if the status cannot be created
   */
  protected MutableRepositoryItem createPromotionStatus(RepositoryItem pProfile, RepositoryItem pPromotion,
                                                        Integer pNumUses, RepositoryItem pCoupon)
    throws RepositoryException
  {
    MutableRepositoryItem status = createTransientPromotionStatus(pProfile, pPromotion, pNumUses, pCoupon);
    ((MutableRepository)pProfile.getRepository()).addItem(status);
    return status;
  }

  /**
   * Creates a promotion status for the promotion that is not stored, with pNumUses uses (the uses
   * the promotion allows if null).
   * @throws RepositoryException if the status cannot be created
   */
  protected MutableRepositoryItem createTransientPromotionStatus(RepositoryItem pProfile, RepositoryItem pPromotion,
                                                                 Integer pNumUses)
    throws RepositoryException
  {
    return createTransientPromotionStatus(pProfile, pPromotion, pNumUses, null);
  }

  /**
   * Creates a promotion status for the promotion that is not stored, with pNumUses uses (the uses
   * the promotion allows if null) and the coupon that granted it.
   * @throws RepositoryException if the status cannot be created
   */
  protected MutableRepositoryItem createTransientPromotionStatus(RepositoryItem pProfile, RepositoryItem pPromotion,
                                                                 Integer pNumUses, RepositoryItem pCoupon)
    throws RepositoryException
  {
    MutableRepository repository = (MutableRepository)pProfile.getRepository();
    MutableRepositoryItem status = repository.createItem(getPromoStatusDescriptorName());
    status.setPropertyValue(getPromoStatusPromoProperty(), pPromotion);
    if (status.getItemDescriptor().hasProperty(getPromoStatusProfileIdProperty()))
      status.setPropertyValue(getPromoStatusProfileIdProperty(), pProfile.getRepositoryId());
    Object uses = (pNumUses != null) ? pNumUses : getValue(pPromotion, getUsesProperty());
    if (uses instanceof Number && status.getItemDescriptor().hasProperty(getPromoStatusNumUsesProperty()))
      status.setPropertyValue(getPromoStatusNumUsesProperty(), Integer.valueOf(((Number)uses).intValue()));
    PricingModelProperties props = getPricingModelProperties();
    if (props != null && status.getItemDescriptor().hasProperty(props.getPromoStatusGrantedDate()))
      status.setPropertyValue(props.getPromoStatusGrantedDate(), getCurrentDate().getTimeAsDate());
    if (pCoupon != null && status.getItemDescriptor().hasProperty(getPromoStatusCouponsPropertyName())) {
      List coupons = new ArrayList();
      coupons.add(pCoupon);
      status.setPropertyValue(getPromoStatusCouponsPropertyName(), coupons);
    }
    return status;
  }

  /**
   * Adds a coupon to the status of the promotion among the promotion statuses.
   * @throws RepositoryException if the status cannot be changed
   */
  public void addCouponToExistingPromoStatus(Collection pPromotionStatuses, RepositoryItem pPromotion,
                                             RepositoryItem pCoupon)
    throws RepositoryException
  {
    RepositoryItem status = null;
    for (Iterator iter = pPromotionStatuses.iterator(); iter.hasNext() && status == null;) {
      RepositoryItem next = (RepositoryItem)iter.next();
      if (pPromotion.equals(getPromotionFromComposite(next)))
        status = next;
    }
    if (!(status instanceof MutableRepositoryItem) ||
        !status.getItemDescriptor().hasProperty(getPromoStatusCouponsPropertyName()))
      return;
    List coupons = new ArrayList();
    Object current = status.getPropertyValue(getPromoStatusCouponsPropertyName());
    if (current instanceof Collection)
      coupons.addAll((Collection)current);
    if (!coupons.contains(pCoupon)) {
      coupons.add(pCoupon);
      ((MutableRepositoryItem)status).setPropertyValue(getPromoStatusCouponsPropertyName(), coupons);
    }
  }

  /**
   * Revokes the promotion from the profile: removes its status (every status with pRemoveAll)
   * from the active promotions and sends a PromotionRevoked event.
   * @throws PromotionException if the profile cannot be updated
   */
  public void revokePromotion(MutableRepositoryItem pProfile, RepositoryItem pPromotion, boolean pRemoveAll)
    throws PromotionException
  {
    RepositoryItem promotion = getPromotionFromComposite(pPromotion);
    try {
      if (removeStatuses(pProfile, promotion, pRemoveAll) && isFirePromotionRevokedEvent())
        sendPromotionRevokedEvent(pProfile, promotion);
    }
    catch (RepositoryException exc) {
      throw new PromotionException(exc);
    }
  }

  /**
   * Revokes the promotion from the profile with the ids.
   * @throws PromotionException if either cannot be found or the profile cannot be updated
   */
  public void revokePromotion(String pProfileId, String pPromotionId, boolean pRemoveAll) throws PromotionException {
    try {
      RepositoryItem profile = (getProfileRepository() == null) ? null :
        getProfileRepository().getItemForUpdate(pProfileId, getProfileItemType());
      RepositoryItem promotion = lookupPromotion(pPromotionId);
      if (!(profile instanceof MutableRepositoryItem) || promotion == null)
        throw new PromotionException(PromotionConstants.MSG_NO_PROMOTION_FOUND, "No profile " + pProfileId +
                                     " or promotion " + pPromotionId);
      revokePromotion((MutableRepositoryItem)profile, promotion, pRemoveAll);
    }
    catch (RepositoryException exc) {
      throw new PromotionException(exc);
    }
  }

  /**
   * Uses up one use of the promotion granted to the profile; the status goes when no use is left.
   * @throws PromotionException if the profile cannot be updated
   */
  public void consumePromotion(MutableRepositoryItem pProfile, RepositoryItem pPromotion) throws PromotionException {
    RepositoryItem promotion = getPromotionFromComposite(pPromotion);
    RepositoryItem status = createPromotionStatusMap(pProfile).get(promotion);
    if (status == null)
      return;
    try {
      Object uses = getValue(status, getPromoStatusNumUsesProperty());
      if (uses instanceof Number) {
        int left = ((Number)uses).intValue() - 1;
        if (left > 0) {
          ((MutableRepositoryItem)status).setPropertyValue(getPromoStatusNumUsesProperty(), Integer.valueOf(left));
          return;
        }
        List active = new ArrayList(getActivePromotions(pProfile));
        active.remove(status);
        pProfile.setPropertyValue(getActivePromotionsProperty(), active);
        updateProfile(pProfile);
      }
    }
    catch (RepositoryException exc) {
      throw new PromotionException(exc);
    }
  }

  /**
   * Removes the status of the promotion (every one with pRemoveAll) from the profile's active
   * promotions, without a PromotionRevoked event.
   * @throws PromotionException if the profile cannot be updated
   */
  public void removePromotion(MutableRepositoryItem pProfile, RepositoryItem pPromotion, boolean pRemoveAll)
    throws PromotionException
  {
    try {
      removeStatuses(pProfile, getPromotionFromComposite(pPromotion), pRemoveAll);
    }
    catch (RepositoryException exc) {
      throw new PromotionException(exc);
    }
  }

  /**
   * Removes the status of the promotion (every one with pRemoveAll) from the profile's active
   * promotions.
   * @return true if a status was removed
   */
  protected boolean removeStatuses(MutableRepositoryItem pProfile, RepositoryItem pPromotion, boolean pRemoveAll)
    throws RepositoryException
  {
    List active = new ArrayList(getActivePromotions(pProfile));
    boolean removed = false;
    for (Iterator iter = active.iterator(); iter.hasNext();) {
      RepositoryItem status = (RepositoryItem)iter.next();
      RepositoryItem promotion = getPromotionFromComposite(status);
      if (promotion != null && promotion.equals(pPromotion)) {
        iter.remove();
        removed = true;
        if (!pRemoveAll)
          break;
      }
    }
    if (removed) {
      pProfile.setPropertyValue(getActivePromotionsProperty(), active);
      updateProfile(pProfile);
    }
    return removed;
  }

  /**
   * Stores a changed profile that is not transient.
   */
  protected void updateProfile(MutableRepositoryItem pProfile) throws RepositoryException {
    if (!pProfile.isTransient() && pProfile.getRepository() instanceof MutableRepository)
      ((MutableRepository)pProfile.getRepository()).updateItem(pProfile);
  }

  /**
   * Sends a PromotionGranted event.
   */
  public void sendPromotionGrantedEvent(MutableRepositoryItem pProfile, RepositoryItem pPromotion) {
    sendPromotionGrantedEvent(pProfile, pPromotion, null, null);
  }

  /**
   * Sends a PromotionGranted event with a comment.
   */
  public void sendPromotionGrantedEvent(MutableRepositoryItem pProfile, RepositoryItem pPromotion, String pComment) {
    sendPromotionGrantedEvent(pProfile, pPromotion, pComment, null);
  }

  /**
   * Sends a PromotionGranted event for a site, with a comment.
   */
  public void sendPromotionGrantedEvent(MutableRepositoryItem pProfile, RepositoryItem pPromotion, String pComment,
                                        String pSiteId)
  {
    if (getPromotionGrantedMessageSender() == null)
      return;
    PromotionGrantedMessage message = new PromotionGrantedMessage();
    message.setProfile(pProfile);
    message.setPromotionId(pPromotion.getRepositoryId());
    message.setComment(pComment);
    message.setSiteId(pSiteId);
    try {
      getPromotionGrantedMessageSender().sendCommerceMessage(message);
    }
    catch (JMSException exc) {
      if (isLoggingError())
        logError(exc);
    }
  }

  /**
   * Sends a PromotionRevoked event.
   */
  public void sendPromotionRevokedEvent(RepositoryItem pProfile, RepositoryItem pPromotion) {
    sendPromotionRevokedEvent(pProfile, pPromotion, null, null);
  }

  /**
   * Sends a PromotionRevoked event with a comment.
   */
  public void sendPromotionRevokedEvent(RepositoryItem pProfile, RepositoryItem pPromotion, String pComment) {
    sendPromotionRevokedEvent(pProfile, pPromotion, pComment, null);
  }

  /**
   * Sends a PromotionRevoked event for a site, with a comment.
   */
  public void sendPromotionRevokedEvent(RepositoryItem pProfile, RepositoryItem pPromotion, String pComment,
                                        String pSiteId)
  {
    if (getPromotionRevokedMessageSender() == null)
      return;
    PromotionRevokedMessage message = new PromotionRevokedMessage();
    message.setProfile(pProfile);
    message.setPromotionId(pPromotion.getRepositoryId());
    message.setComment(pComment);
    message.setSiteId(pSiteId);
    try {
      getPromotionRevokedMessageSender().sendCommerceMessage(message);
    }
    catch (JMSException exc) {
      if (isLoggingError())
        logError(exc);
    }
  }

  /**
   * Has the shopper's PricingModelHolder, in the request being served, load its promotions again.
   */
  public void initializePricingModels() {
    DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
    if (request == null)
      return;
    try {
      initializePricingModels(request, null);
    }
    catch (Exception exc) {
      if (isLoggingError())
        logError(exc);
    }
  }

  /**
   * Has the shopper's PricingModelHolder load its promotions again, with expired global
   * promotions removed or not.
   */
  public void initializePricingModels(boolean pRemoveExpiredGlobalPromotions) {
    setRemoveExpiredGlobalPromotions(pRemoveExpiredGlobalPromotions);
    initializePricingModels();
  }

  /**
   * Has the shopper's PricingModelHolder, and those at the alternate paths, load their promotions again.
   * @throws ServletException if the holder cannot be resolved
   * @throws IOException if the holder cannot be resolved
   */
  public void initializePricingModels(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    List paths = new ArrayList();
    paths.add(getUserPricingModelHolderPath());
    if (getAlternateUserPricingModelHolderPaths() != null)
      paths.addAll(java.util.Arrays.asList(getAlternateUserPricingModelHolderPaths()));
    for (Iterator iter = paths.iterator(); iter.hasNext();) {
      Object holder = pRequest.resolveName((String)iter.next());
      if (holder instanceof PricingModelHolder)
        ((PricingModelHolder)holder).initializePricingModels();
    }
  }

  /**
   * Tells the scenario side that a scenario added an item to the order: runs the add-item event
   * chain with a ScenarioAddedItemToOrder event.
   */
  public void scenarioAddedItemToOrder(Order pOrder, CommerceItem pItem, long pQuantity) {
    scenarioAddedItemToOrder(pOrder, pItem, pQuantity, null);
  }

  /**
   * Tells the scenario side that a scenario added an item to the order on a site.
   */
  public void scenarioAddedItemToOrder(Order pOrder, CommerceItem pItem, long pQuantity, String pSiteId) {
    if (!isSendEventOnAddItem() || getPipelineManager() == null || getAddItemEventPipeline() == null)
      return;
    ScenarioAddedItemToOrder event = new ScenarioAddedItemToOrder();
    event.setOrder(pOrder);
    event.setCommerceItem(pItem);
    event.setQuantity(pQuantity);
    event.setCatalogRef(pItem.getAuxiliaryData().getCatalogRef());
    event.setProduct(pItem.getAuxiliaryData().getProductRef());
    event.setSiteId(pSiteId);
    try {
      getPipelineManager().runProcess(getAddItemEventPipeline(), event);
    }
    catch (Exception exc) {
      if (isLoggingError())
        logError(exc);
    }
  }

  //-------------------------------------
  // Promotions of an order
  //-------------------------------------

  /**
   * Puts every promotion that the order's prices used into pPromotions.
   */
  public void getOrderPromotions(Order pOrder, Collection pPromotions) {
    getOrderPromotions(pOrder, pPromotions, false);
  }

  /**
   * Puts every promotion (or, with pGetAdjustments, every adjustment made by a promotion) of
   * the order's prices into pPromotions.
   */
  public void getOrderPromotions(Order pOrder, Collection pPromotions, boolean pGetAdjustments) {
    getOrderPromotions(pOrder, pPromotions, pPromotions, pPromotions, pPromotions, pGetAdjustments);
  }

  /**
   * Sorts the promotions of the order's prices by the price they changed: order, tax, items and
   * shipping groups.
   */
  public void getOrderPromotions(Order pOrder, Collection pOrderPromotions, Collection pTaxPromotions,
                                 Collection pItemPromotions, Collection pShippingPromotions)
  {
    getOrderPromotions(pOrder, pOrderPromotions, pTaxPromotions, pItemPromotions, pShippingPromotions, false);
  }

  /**
   * Sorts the promotions (or their adjustments) of the order's prices by the price they changed:
   * order, tax, items and shipping groups.
   */
  public void getOrderPromotions(Order pOrder, Collection pOrderPromotions, Collection pTaxPromotions,
                                 Collection pItemPromotions, Collection pShippingPromotions, boolean pGetAdjustments)
  {
    addPromotions(pOrder.getPriceInfo(), pOrderPromotions, null, pGetAdjustments);
    getTaxPromotions(pOrder, pTaxPromotions, pGetAdjustments);
    for (Iterator iter = pOrder.getCommerceItems().iterator(); iter.hasNext();)
      getItemPromotions((CommerceItem)iter.next(), pItemPromotions, pGetAdjustments);
    for (Iterator iter = pOrder.getShippingGroups().iterator(); iter.hasNext();)
      getShippingPromotions((ShippingGroup)iter.next(), pShippingPromotions, pGetAdjustments);
  }

  /**
   * Puts the promotions of the order's tax price into pPromotions.
   */
  public void getTaxPromotions(Order pOrder, Collection pPromotions) {
    getTaxPromotions(pOrder, pPromotions, false);
  }

  /**
   * Puts the promotions (or adjustments) of the order's tax price into pPromotions.
   */
  public void getTaxPromotions(Order pOrder, Collection pPromotions, boolean pGetAdjustments) {
    addPromotions(pOrder.getTaxPriceInfo(), pPromotions, null, pGetAdjustments);
  }

  /**
   * Puts the promotions of the item's price into pPromotions.
   */
  public void getItemPromotions(CommerceItem pItem, Collection pPromotions) {
    getItemPromotions(pItem, pPromotions, null, false);
  }

  /**
   * Puts the promotions (or adjustments) of the item's price into pPromotions.
   */
  public void getItemPromotions(CommerceItem pItem, Collection pPromotions, boolean pGetAdjustments) {
    getItemPromotions(pItem, pPromotions, null, pGetAdjustments);
  }

  /**
   * Puts the promotions (or adjustments) of the item's price into pPromotions, and each one that
   * this adds into pPromotionInstancesAdded.
   */
  public void getItemPromotions(CommerceItem pItem, Collection pPromotions, Collection pPromotionInstancesAdded,
                                boolean pGetAdjustments)
  {
    addPromotions(pItem.getPriceInfo(), pPromotions, pPromotionInstancesAdded, pGetAdjustments);
  }

  /**
   * Puts the promotions of the shipping group's price into pPromotions.
   */
  public void getShippingPromotions(ShippingGroup pGroup, Collection pPromotions) {
    getShippingPromotions(pGroup, pPromotions, null, false);
  }

  /**
   * Puts the promotions (or adjustments) of the shipping group's price into pPromotions.
   */
  public void getShippingPromotions(ShippingGroup pGroup, Collection pPromotions, boolean pGetAdjustments) {
    getShippingPromotions(pGroup, pPromotions, null, pGetAdjustments);
  }

  /**
   * Puts the promotions (or adjustments) of the shipping group's price into pPromotions, and each
   * one that this adds into pPromotionInstancesAdded.
   */
  public void getShippingPromotions(ShippingGroup pGroup, Collection pPromotions,
                                    Collection pPromotionInstancesAdded, boolean pGetAdjustments)
  {
    addPromotions(pGroup.getPriceInfo(), pPromotions, pPromotionInstancesAdded, pGetAdjustments);
  }

  /**
   * @return the number of prices of the order that the promotion adjusted
   */
  public int getPromotionCount(Order pOrder, RepositoryItem pPromotion) {
    Integer count = (Integer)createPromotionCountMap(pOrder).get(pPromotion.getRepositoryId());
    return (count == null) ? 0 : count.intValue();
  }

  /**
   * Adds the promotions (or adjustments) of a price's adjustments to the collection, and each
   * one added to pAdded if given.
   */
  private void addPromotions(AmountInfo pPrice, Collection pPromotions, Collection pAdded, boolean pGetAdjustments) {
    if (pPrice == null || pPromotions == null)
      return;
    for (Iterator iter = pPrice.getAdjustments().iterator(); iter.hasNext();) {
      PricingAdjustment adjustment = (PricingAdjustment)iter.next();
      if (adjustment.getPricingModel() == null)
        continue;
      Object entry = pGetAdjustments ? (Object)adjustment : (Object)adjustment.getPricingModel();
      if (pGetAdjustments || !pPromotions.contains(entry)) {
        pPromotions.add(entry);
        if (pAdded != null)
          pAdded.add(entry);
      }
    }
  }

  /**
   * @return promotion id to the number of prices of the order that it adjusted
   */
  public Map createPromotionCountMap(Order pOrder) {
    Map counts = new HashMap();
    List adjustments = new ArrayList();
    getOrderPromotions(pOrder, adjustments, true);
    for (Iterator iter = adjustments.iterator(); iter.hasNext();) {
      String id = ((PricingAdjustment)iter.next()).getPricingModel().getRepositoryId();
      Integer count = (Integer)counts.get(id);
      counts.put(id, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
    }
    return counts;
  }

  /**
   * @return promotion id to the amount (a positive Double) that the promotion took off the
   *         order's prices of the kinds asked for
   */
  public Map createPromotionValueMap(Order pOrder, boolean pIncludeOrder, boolean pIncludeItems,
                                     boolean pIncludeShipping, boolean pIncludeTax)
  {
    List adjustments = new ArrayList();
    getOrderPromotions(pOrder, pIncludeOrder ? adjustments : null, pIncludeTax ? adjustments : null,
                       pIncludeItems ? adjustments : null, pIncludeShipping ? adjustments : null, true);
    Map values = new HashMap();
    for (Iterator iter = adjustments.iterator(); iter.hasNext();) {
      PricingAdjustment adjustment = (PricingAdjustment)iter.next();
      String id = adjustment.getPricingModel().getRepositoryId();
      Double value = (Double)values.get(id);
      double total = ((value == null) ? 0.0 : value.doubleValue()) - adjustment.getTotalAdjustment();
      values.put(id, Double.valueOf(getPricingTools() == null ? total : getPricingTools().round(total)));
    }
    return values;
  }

  /**
   * @return "count": the number of promotions the order used, and "total": the amount they took
   *         off, as a positive Double
   */
  public Map calculatePromotionsForOrder(Order pOrder) {
    List adjustments = new ArrayList();
    getOrderPromotions(pOrder, adjustments, true);
    List promotions = new ArrayList();
    double total = 0.0;
    for (Iterator iter = adjustments.iterator(); iter.hasNext();) {
      PricingAdjustment adjustment = (PricingAdjustment)iter.next();
      total -= adjustment.getTotalAdjustment();
      if (!promotions.contains(adjustment.getPricingModel()))
        promotions.add(adjustment.getPricingModel());
    }
    Map result = new HashMap();
    result.put("count", Integer.valueOf(promotions.size()));
    result.put("total", Double.valueOf(getPricingTools() == null ? total : getPricingTools().round(total)));
    return result;
  }
}

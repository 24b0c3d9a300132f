package atg.commerce.preview;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.commerce.pricing.FilteredCommerceItem;
import atg.commerce.pricing.PricingTools;
import atg.commerce.pricing.priceLists.PriceListManager;
import atg.commerce.promotion.GiftWithPurchaseSelection;
import atg.commerce.promotion.PromotionAnalysisModelHolder;
import atg.commerce.promotion.PromotionException;
import atg.commerce.promotion.PromotionTools;
import atg.json.JSONArray;
import atg.json.JSONException;
import atg.json.JSONObject;
import atg.multisite.Site;
import atg.multisite.SiteContext;
import atg.multisite.SiteContextException;
import atg.multisite.SiteContextManager;
import atg.multisite.SiteSessionManager;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.nucleus.naming.ComponentName;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryUtils;
import atg.repository.RepositoryView;
import atg.repository.rql.RqlStatement;
import atg.service.preview.PreviewCommandProcessor;
import atg.service.preview.PreviewInfoProvider;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.userprofiling.Profile;
import atg.web.messaging.UserMessage;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Supplies preview JSON: the promotion analysis messages from the model holder, plus cart totals,
 * currency and the ids of ineligible promotions for the current site.
 */
public class CommercePreviewInfoProvider extends GenericService
  implements PreviewInfoProvider
{
  
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/preview/CommercePreviewInfoProvider.java#4 $$Change: 891050 $";
  
  /** constant for profile path */
  public static final String PROFILE_PATH = "/atg/userprofiling/Profile";
  
  /** constant for site session manager path */
  public static final String SITE_SESSION_MANAGER_PATH = "/atg/multisite/SiteSessionManager";
  
  /** constant for shopping cart path */
  public static final String SHOPPINGCART_PATH = "/atg/commerce/ShoppingCart";
  
  /**
   * These are the JSON keys of the preview info. INFO_KEY_QUANTITY and INFO_KEY_GWP_QUANTITY share
   * a value but are used in different objects.
   */
  public static final String INFO_KEY_PROMOTIONS_ANALYSIS = "promotionAnalysis";
  public static final String INFO_KEY_MESSAGE_IDENTIFIER = "id";
  public static final String INFO_KEY_MESSAGE_GROUP = "msgGrp";
  public static final String INFO_KEY_ORDER_ITEMS_NUMBER = "orderItemsNumber";
  public static final String INFO_KEY_ORDER_TOTAL = "orderTotal";
  public static final String INFO_KEY_CURRENCY_CODE = "currencyCode";
  public static final String INFO_KEY_CURRENCY_LOCALE = "currencyLocale";
  public static final String INFO_KEY_INELIGIBLE_PROMOTIONS = "ineligiblePromotions";
  public static final String INFO_KEY_EXCLUDED_PROMOTION = "excludedPromotion";
  public static final String INFO_KEY_EXCLUDING_PROMOTION = "excludingPromotion";
  public static final String INFO_KEY_PROMOTION = "promotion";
  public static final String INFO_KEY_APPLIED = "applied";
  public static final String INFO_KEY_GROUP_INDEX = "groupIndex";
  public static final String INFO_KEY_DATA = "data";
  public static final String INFO_KEY_EVALUATION_MESSAGES = "evaluationMessages";
  public static final String INFO_KEY_PASS = "pass";
  public static final String INFO_KEY_ITERATION = "iteration";
  public static final String INFO_KEY_CONDITION_AND_OFFER = "conditionAndOffer";
  public static final String INFO_KEY_QUALIFIER_ITEMS = "qualifierItems";
  public static final String INFO_KEY_FILTERED_ITEMS = "filteredItems";
  public static final String INFO_KEY_TARGETED_ITEMS = "targetedItems";
  public static final String INFO_KEY_GIFT_SELECTIONS = "giftSelections";
  public static final String INFO_KEY_COMMERCE_ITEM = "commerceItem";
  public static final String INFO_KEY_QUANTITY = "quantity";
  public static final String INFO_KEY_REMAINING = "remaining";
  public static final String INFO_KEY_VALUE = "value";
  public static final String INFO_KEY_GROUP = "group";
  public static final String INFO_KEY_QUALIFIER = "qualifier";
  public static final String INFO_KEY_EVALUATION_MESSAGE_PARAMETER = "evaluationMessageParameter";
  
  public static final String INFO_KEY_GWP_AUTOMATIC_QUANTITY = "automaticQuantity";
  public static final String INFO_KEY_GWP_FAILED_QUANTITY = "failedQuantity";
  public static final String INFO_KEY_GWP_QUANTITY = "quantity";
  public static final String INFO_KEY_GWP_QUANTITY_AVAILABLE_FOR_SELECTION = "quantityAvailableForSelection";
  public static final String INFO_KEY_GWP_QUANTITY_MISSING_FROM_ORDER = "quantityMissingFromOrder";
  public static final String INFO_KEY_GWP_REMOVED_QUANTITY = "removedQuantity";
  public static final String INFO_KEY_GWP_SELECTED_QUANTITY = "selectedQuantity";
  public static final String INFO_KEY_GWP_TARGETED_QUANTITY = "targetedQuantity";
  public static final String INFO_KEY_GWP_GIFT_DETAIL = "giftDetail";
  public static final String INFO_KEY_GWP_GIFT_TYPE = "giftType";
  public static final String INFO_KEY_GWP_PROMOTION_ID = "promotionId";
  public static final String INFO_KEY_GWP_ITEM = "item";
  
  /**
   * Maps a message identifier, or for two groups the message group, to the JSON key for each
   * message parameter by position. For example, a "QualifierItem" message with params {item, 2, 1}
   * becomes {commerceItem: ..., quantity: 2, remaining: 1}.
   */
  private static final Map<String, String[]> PARAM_NAMES =
    new HashMap<String, String[]>() {
      {
        put( "StackingRuleMessages",
             new String[] { INFO_KEY_EXCLUDED_PROMOTION,
                            INFO_KEY_EXCLUDING_PROMOTION } );
        put( "MaxCouponsPerOrderMessages",
             new String[] { INFO_KEY_EXCLUDED_PROMOTION } );
        put( "PromotionAnalysis",
             new String[] { INFO_KEY_PROMOTION,
                            INFO_KEY_APPLIED,
                            INFO_KEY_GROUP_INDEX,
                            INFO_KEY_DATA,
                            INFO_KEY_EVALUATION_MESSAGES } );
        put( "ConditionAndOfferAnalysis",
             new String[] { INFO_KEY_PASS,
                            INFO_KEY_ITERATION,
                            INFO_KEY_CONDITION_AND_OFFER } );
        put( "ConditionAnalysis",
             new String[] { INFO_KEY_PASS,
                            INFO_KEY_QUALIFIER_ITEMS,
                            INFO_KEY_FILTERED_ITEMS } );
        put( "OfferAnalysis",
             new String[] { INFO_KEY_PASS,
                            INFO_KEY_TARGETED_ITEMS,
                            INFO_KEY_FILTERED_ITEMS,
                            INFO_KEY_GIFT_SELECTIONS } );
        put( "QualifierItem",
             new String[] { INFO_KEY_COMMERCE_ITEM,
                            INFO_KEY_QUANTITY,
                            INFO_KEY_REMAINING } );
        put( "FilterItem",
             new String[] { INFO_KEY_COMMERCE_ITEM,
                            INFO_KEY_QUANTITY,
                            INFO_KEY_REMAINING,
                            INFO_KEY_VALUE,
                            INFO_KEY_GROUP_INDEX } );
        put( "TargetItem",
             new String[] { INFO_KEY_COMMERCE_ITEM,
                            INFO_KEY_QUANTITY,
                            INFO_KEY_REMAINING,
                            INFO_KEY_GROUP } );
        put( "ClosenessQualifierAnalysis",
             new String[] { INFO_KEY_QUALIFIER } );
        put( "EvaluationLimitReached",
             new String[] { INFO_KEY_EVALUATION_MESSAGE_PARAMETER } );
      }
    };
  
  /**
   * Get the path to the current user profile component.
   * 
   * @return Returns the Profile path.
   */
  public String getProfilePath() {
    return mProfilePath;
  }
  
  /**
   * Set path to the current user profile component.
   * 
   * @param pProfilePath
   *          The Profile path to set.
   */
  public void setProfilePath(String pProfilePath) {
    mProfilePath = pProfilePath;
  }
  
  /**
   * Get path to the multisite session manager component.
   * 
   * @return Returns the siteSessionManager path.
   */
  public String getSiteSessionManagerPath() {
    return mSiteSessionManagerPath;
  }
  
  /**
   * Set path to the multisite session manager component.
   * 
   * @param pSiteSessionManagerPath
   *          The siteSessionManager path to set.
   */
  public void setSiteSessionManagerPath(String pSiteSessionManagerPath) {
    mSiteSessionManagerPath = pSiteSessionManagerPath;
  }
  
  /**
   * Get path to the order holder component.
   * 
   * @return Returns the Order Holder path.
   */
  public String getOrderHolderPath() {
    return mOrderHolderPath;
  }
  
  /**
   * Set path to the order holder component.
   * 
   * @param pOrderHolderPath
   *          The Order Holder path to set.
   */
  public void setOrderHolderPath(String pOrderHolderPath) {
    mOrderHolderPath = pOrderHolderPath;
  }
  
  /**
   * @return the promotionTools
   */
  public PromotionTools getPromotionTools() {
    return mPromotionTools;
  }
  
  /**
   * @param pPromotionTools
   *          the promotionTools to set
   */
  public void setPromotionTools(PromotionTools pPromotionTools) {
    mPromotionTools = pPromotionTools;
  }
  
  /**
   * @return the siteContextManager
   */
  public SiteContextManager getSiteContextManager() {
    return mSiteContextManager;
  }
  
  /**
   * @param pSiteContextManager
   *          the siteContextManager to set
   */
  public void setSiteContextManager(SiteContextManager pSiteContextManager) {
    mSiteContextManager = pSiteContextManager;
  }
  
  /**
   * @return the promotionAnalysisModelHolder
   */
  public PromotionAnalysisModelHolder getPromotionAnalysisModelHolder() {
    return mPromotionAnalysisModelHolder;
  }
  
  /**
   * @param pPromotionAnalysisModelHolder
   *          the promotionAnalysisModelHolder to set
   */
  public void setPromotionAnalysisModelHolder(
      PromotionAnalysisModelHolder pPromotionAnalysisModelHolder) {
    mPromotionAnalysisModelHolder = pPromotionAnalysisModelHolder;
  }
  
  /**
   * @return the promotionSitesPropertyName
   */
  public String getPromotionSitesPropertyName() {
    return mPromotionSitesPropertyName;
  }
  
  /**
   * @param pPromotionSitesPropertyName
   *          the promotionSitesPropertyName to set
   */
  public void setPromotionSitesPropertyName(String pPromotionSitesPropertyName) {
    mPromotionSitesPropertyName = pPromotionSitesPropertyName;
  }
  
  /**
   * @return the promotionSiteGroupsPropertyName
   */
  public String getPromotionSiteGroupsPropertyName() {
    return mPromotionSiteGroupsPropertyName;
  }
  
  /**
   * @param pPromotionSiteGroupsPropertyName
   *          the promotionSiteGroupsPropertyName to set
   */
  public void setPromotionSiteGroupsPropertyName(
      String pPromotionSiteGroupsPropertyName) {
    mPromotionSiteGroupsPropertyName = pPromotionSiteGroupsPropertyName;
  }
  
  /**
   * @return the siteGroupSitesPropertyName
   */
  public String getSiteGroupSitesPropertyName() {
    return mSiteGroupSitesPropertyName;
  }
  
  /**
   * @param pSiteGroupSitesPropertyName
   *          the siteGroupSitesPropertyName to set
   */
  public void setSiteGroupSitesPropertyName(String pSiteGroupSitesPropertyName) {
    mSiteGroupSitesPropertyName = pSiteGroupSitesPropertyName;
  }
  
  /**
   * @return the pricingTools
   */
  public PricingTools getPricingTools() {
    return mPricingTools;
  }
  
  /**
   * @param pPricingTools
   *          the pricingTools to set
   */
  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }
  
  /**
   * @return the priceListLocalePropertyName
   */
  public String getPriceListLocalePropertyName() {
    return mPriceListLocalePropertyName;
  }
  
  /**
   * @param pPriceListLocalePropertyName
   *          the priceListLocalePropertyName to set
   */
  public void setPriceListLocalePropertyName(
      String pPriceListLocalePropertyName) {
    mPriceListLocalePropertyName = pPriceListLocalePropertyName;
  }
  
  /** The path to the current user profile component. */
  private String mProfilePath = PROFILE_PATH;
  
  /** The path to the site session manager component. */
  private String mSiteSessionManagerPath = SITE_SESSION_MANAGER_PATH;
  
  /** The path to the order holder component. */
  private String mOrderHolderPath = SHOPPINGCART_PATH;
  
  /** promotion tools. */
  private PromotionTools mPromotionTools = null;
  
  /** The site context manager. */
  protected SiteContextManager mSiteContextManager;
  
  /** The promotion analysis model holder. */
  private PromotionAnalysisModelHolder mPromotionAnalysisModelHolder;
  
  /** The name of the Promotion property that lists the assigned sites. */
  private String mPromotionSitesPropertyName = "sites";
  
  /** The name of the promotion property that lists the assigned site groups. */
  private String mPromotionSiteGroupsPropertyName = "siteGroups";
  
  /** The name of the site group property that lists the assigned sites. */
  private String mSiteGroupSitesPropertyName = "sites";
  
  /** pricing tools. */
  private PricingTools mPricingTools;
  
  /** The name of the PriceList property for the locale. */
  private String mPriceListLocalePropertyName = "locale";
  
  /**
   * Query for promotions that are no longer usable; it takes the current time as its only
   * parameter.
   */
  RqlStatement mNotUsablePromotionsQuery;

  /** The preview command processors */
  PreviewCommandProcessor[] mPreProcessors;

  /** The preview controller service */
  private String mPreviewServiceURI;
  
  /**
   * @param pNotUsablePromotionsQuery
   *          the notUsablePromotionsQuery to set
   */
  public void setNotUsablePromotionsQuery(RqlStatement pNotUsablePromotionsQuery) {
    mNotUsablePromotionsQuery = pNotUsablePromotionsQuery;
  }

  /**
   * @return the notUsablePromotionsQuery
   */
  public RqlStatement getNotUsablePromotionsQuery() {
    return mNotUsablePromotionsQuery;
  }

  /**
   * @return Returns the preProcessors.
   */
  public PreviewCommandProcessor[] getPreProcessors() {
    return mPreProcessors;
  }

  /**
   * @param pPreProcessors
   *          The PreProcessors to set.
   */
  public void setPreProcessors(PreviewCommandProcessor[] pPreProcessors) {
    mPreProcessors = pPreProcessors;
  }
  
  /**
   * @return Returns the Preview Service URI.
   */
  public String getPreviewServiceURI() {
    return mPreviewServiceURI;
  }
  
  /**
   * @param pPreviewServiceURI
   *          The Preview Service URI to set.
   */
  public void setPreviewServiceURI(String pPreviewServiceURI) {
    mPreviewServiceURI = pPreviewServiceURI;
  }
  
  /**
   * The order holder (shopping cart) component
   */
  private ComponentName mOrderHolderComponent;

  /** The site session manager component. */
  private ComponentName mSiteSessionManagerComponent;

  /** The current user profile component. */
  private ComponentName mProfileComponent;
  
  /*
   * (non-Javadoc)
   * @see atg.nucleus.GenericService#doStartService()
   */
  public void doStartService() throws ServiceException {
    // The component names are resolved once at startup, so path properties must be set before the
    // service starts. Later changes have no effect until restart.
    super.doStartService();

    mOrderHolderComponent =
      ComponentName.getComponentName(mOrderHolderPath);
    mSiteSessionManagerComponent =
      ComponentName.getComponentName(mSiteSessionManagerPath);
    mProfileComponent =
      ComponentName.getComponentName(mProfilePath);
  }

  /*
   * (non-Javadoc)
   * @see atg.service.preview.PreviewInfoProvider#getInfoJson()
   */
  public JSONObject getInfoJson() {
    if (mPreProcessors != null) {
      DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
      // pre-processors are skipped for requests to the preview service itself
      if (request != null && (mPreviewServiceURI == null || !request.getRequestURI().equals(mPreviewServiceURI))) {
        for (PreviewCommandProcessor p : mPreProcessors) {
          p.processPreviewCommand(request);
        }
      }
    }
    
    Map<String, List<UserMessage>> paInfo = getPromotionAnalysisModelHolder()
      .getPromotionAnalysisInfo();
    // Missing analysis data is only logged, and the method goes on to convert and update.
    if (paInfo == null || paInfo.isEmpty()) {
      vlogDebug(
        "No promotion details available (" +
        " perform a pricing operation to generate data )");
    }
    JSONObject json = new JSONObject();
    try {
      json.put(INFO_KEY_PROMOTIONS_ANALYSIS,
        convertPromotionAnalysisToJSONObject(paInfo));
      // This runs after the analysis is stored, so a failure here still returns the analysis,
      // without some or all of the order and promotion fields.
      updatePromotionAnalysisJSONObject(json);
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
    return json;
  }
  
  /**
   * Converts promotion analysis to JSONObject.
   * 
   * @param pData
   *          the promotion analysis messages, keyed by name
   * @return the JSON object, or null if the conversion failed
   */
  protected JSONObject convertPromotionAnalysisToJSONObject(
      Map<String, List<UserMessage>> pData) {
    JSONObject result = new JSONObject();
    try {
      for (Map.Entry<String, List<UserMessage>> entry : pData.entrySet()) {
        JSONArray messages = new JSONArray();
        for (UserMessage promotionAnalysis : entry.getValue()) {
          messages
            .add(convertPromotionAnalysisToJSONObject(promotionAnalysis));
        }
        result.put(entry.getKey(), messages);
      }
    }
    catch (JSONException e) {
      vlogError("Error converting promotion analysis info to JSON.");
      // A failure in any single message discards the whole analysis, so getInfoJson then stores
      // null under promotionAnalysis rather than a partial object.
      result = null;
    }
    return result;
  }
  
  /**
   * Converts promotion analysis message to JSONObject.
   * 
   * @param pData
   *          the promotion analysis message
   * @return the JSON object
   * @throws JSONException
   */
  protected JSONObject convertPromotionAnalysisToJSONObject(UserMessage pData)
    throws JSONException {
    JSONObject result = new JSONObject();
    result.put(INFO_KEY_MESSAGE_IDENTIFIER, pData.getIdentifier());
    result.put(INFO_KEY_MESSAGE_GROUP, pData.getMessageGroup());
    String paramNamesKey = pData.getIdentifier();
    if (pData.getMessageGroup().equals("StackingRuleMessages") ||
        pData.getMessageGroup().equals("MaxCouponsPerOrderMessages")) {
      paramNamesKey = pData.getMessageGroup();
    }
    // Parameter names are positional: params[i] is written under paramNames[i], so the order of
    // each PARAM_NAMES array must match the order of the message parameters. Stacking-rule and
    // max-coupons messages are looked up by message group, and every other message by its
    // identifier.
    String[] paramNames = PARAM_NAMES.get(paramNamesKey);
    Object[] params = pData.getParams();
    for (int i = 0; i < params.length; i++) {
      if (params[i] instanceof List<?>) {
        JSONArray arrayParam = new JSONArray();
        result.put(paramNames[i], arrayParam);
        // Only nested UserMessage elements are converted, and any other list element is dropped.
        // The array is keyed before it is filled.
        for (Object innerDataItem : (List<?>) params[i]) {
          if (innerDataItem instanceof UserMessage) {
            arrayParam
              .add(convertPromotionAnalysisToJSONObject((UserMessage) innerDataItem));
          }
        }
      }
      else if (params[i] instanceof RepositoryItem) {
        // Repository items are reduced to their repository id.
        result.put(paramNames[i], ((RepositoryItem) params[i]).getRepositoryId());
      }
      else if (params[i] instanceof FilteredCommerceItem) {
        Object catalogRef = ((FilteredCommerceItem) params[i])
          .getWrappedItem().getAuxiliaryData().getCatalogRef();
        // If the catalog reference is not a repository item, this parameter is left out of the
        // result entirely.
        if (catalogRef != null && catalogRef instanceof RepositoryItem) {
          try {
            String assetURI = RepositoryUtils
              .getUriForRepositoryItem((RepositoryItem) catalogRef);
            result.put(paramNames[i], assetURI);
          }
          catch (RepositoryException e) {
            // The repository failure is wrapped so it leaves through the single JSONException
            // path, which the map-level conversion turns into a null result.
            throw new JSONException(e);
          }
        }
      }
      else if (paramNames[i].equals(INFO_KEY_GIFT_SELECTIONS)) {
        @SuppressWarnings("unchecked")
        Map<GiftWithPurchaseSelection, CommerceItem> selections = (Map<GiftWithPurchaseSelection, CommerceItem>) params[i];
        if (!selections.isEmpty()) {
          JSONArray selectionsArray = new JSONArray();
          for (Map.Entry<GiftWithPurchaseSelection, CommerceItem> entry : selections
            .entrySet()) {
            GiftWithPurchaseSelection selection = entry.getKey();
            JSONObject singleSelection = new JSONObject();
            selectionsArray.add(singleSelection);
            singleSelection.put(INFO_KEY_GWP_AUTOMATIC_QUANTITY,
              selection.getAutomaticQuantity());
            singleSelection.put(INFO_KEY_GWP_FAILED_QUANTITY,
              selection.getFailedQuantity());
            singleSelection.put(INFO_KEY_GWP_QUANTITY,
              selection.getQuantity());
            singleSelection
              .put(INFO_KEY_GWP_QUANTITY_AVAILABLE_FOR_SELECTION,
                selection.getQuantityAvailableForSelection());
            singleSelection
              .put(INFO_KEY_GWP_QUANTITY_MISSING_FROM_ORDER,
                selection.getQuantityMissingFromOrder());
            singleSelection.put(INFO_KEY_GWP_REMOVED_QUANTITY,
              selection.getRemovedQuantity());
            singleSelection.put(INFO_KEY_GWP_SELECTED_QUANTITY,
              selection.getSelectedQuantity());
            singleSelection.put(INFO_KEY_GWP_TARGETED_QUANTITY,
              selection.getTargetedQuantity());
            singleSelection.put(INFO_KEY_GWP_GIFT_DETAIL,
              selection.getGiftDetail());
            singleSelection.put(INFO_KEY_GWP_GIFT_TYPE,
              selection.getGiftType());
            singleSelection.put(INFO_KEY_GWP_PROMOTION_ID,
              selection.getPromotionId());
            // The selection object was already added to the array, so a selection with no commerce
            // item still appears, just without an item URI.
            if (entry.getValue() == null) {
              // no commerce item for this selection: keep it without an item URI
              continue;
            }
            Object catalogRef = entry.getValue().getAuxiliaryData()
              .getCatalogRef();
            if (catalogRef != null && catalogRef instanceof RepositoryItem) {
              try {
                String assetURI = RepositoryUtils
                  .getUriForRepositoryItem((RepositoryItem) catalogRef);
                singleSelection.put(INFO_KEY_GWP_ITEM, assetURI);
              }
              catch (RepositoryException e) {
                throw new JSONException(e);
              }
            }
          }
          result.put(INFO_KEY_GIFT_SELECTIONS, selectionsArray);
        }
      }
      else {
        // Any other parameter value is stored as it is.
        result.put(paramNames[i], params[i]);
      }
    }
    return result;
  }

  /**
   * Updates promotion analysis JSONObject with additional information: orderItemsNumber, orderTotal
   * and currencyCode from the order holder component, as well as information from other sources
   * (promotion tools, site context manager).
   * 
   * @param pInfo
   *          promotion analysis JSONObject
   * @throws JSONException
   */
  protected void updatePromotionAnalysisJSONObject(JSONObject pInfo)
    throws JSONException {
    // Without a current request there is no session scope to resolve the cart, profile or site
    // from, so only the analysis is returned.
    DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
    if (request == null) {
      return;
    }
    Site site = null;
    SiteContext siteContext = null;
    if (mSiteContextManager.getSiteManager().isMultisiteEnabled()) {
      // A site context is pushed only when none is current. siteContext then stays null, so the
      // finally block pops only a context pushed here.
      if (SiteContextManager.getCurrentSiteContext() == null) {
        SiteSessionManager sessionManager = (SiteSessionManager) request
          .resolveName(mSiteSessionManagerComponent);
        if (sessionManager != null) {
          Site lastVisitedSite =
            (Site) sessionManager.getAttribute("lastVisitedSite");
          try {
            siteContext = getSiteContextManager().getSiteContext(
              lastVisitedSite);
            if (siteContext != null) {
              getSiteContextManager().pushSiteContext(siteContext);
            } 
          }
          catch (SiteContextException e) {
            vlogError("Error pushing site context");
            // This return comes before the try block, so nothing is popped and the JSON keeps only
            // the promotion analysis.
            return;
          }
        }
      }
      // This is read after the push, so site reflects the last visited site when no context was
      // current before.
      site = SiteContextManager.getCurrentSite();
    }
    try {
      // The false argument asks not to create the cart component when the session does not already
      // have one.
      OrderHolder shoppingCart = (OrderHolder)request.resolveName(mOrderHolderComponent, false);
      if(shoppingCart == null) {
        // This return is inside the try block, so the finally block still pops any pushed site
        // context.
        return;
      }
      Order order = shoppingCart.getCurrent();
      if (order != null) {
        pInfo.put(INFO_KEY_ORDER_ITEMS_NUMBER, order.getTotalCommerceItemCount());
        // Total and currency code are written only when the order has price info, so
        // orderItemsNumber can appear without them.
        if (order.getPriceInfo() != null) {
          pInfo.put(INFO_KEY_ORDER_TOTAL, order.getPriceInfo().getTotal());
          pInfo.put(INFO_KEY_CURRENCY_CODE, order.getPriceInfo().getCurrencyCode());
        }
      }
      try {
        JSONArray ineligiblePromos = new JSONArray();
        // update info object: look for ineligible promotions
        Profile profile = (Profile) request.resolveName(mProfileComponent);
        // The currency locale is added only when price lists are in use and one resolves. A
        // repository failure is logged and the rest of the update continues.
        if (getPricingTools().isUsingPriceLists()) {
          PriceListManager plm = getPricingTools().getPriceListManager();
          try {
            RepositoryItem priceList = plm.determinePriceList(profile, site,
                plm.getPriceListPropertyName());
            if (priceList != null) {
              pInfo.put(INFO_KEY_CURRENCY_LOCALE, (String) priceList
                  .getPropertyValue(getPriceListLocalePropertyName()));
            }
          }
          catch (RepositoryException e) {
            vlogError("Error getting price list.", new Object[] { e });
          }
        }
        Collection<RepositoryItem> userPromotions = getPromotionTools().getPromotions(
          profile.getRepositoryId());
        // siteId is null when multisite is off or no site is current. Any site-restricted
        // promotion then counts as ineligible, because a null id never matches.
        String siteId = (site != null) ? site.getId() : null;
        for (RepositoryItem promotion : userPromotions) {
          if (isPromotionIneligible(promotion, siteId)) {
            ineligiblePromos.add(promotion.getRepositoryId());
          }
        }
        // Not-usable promotions are appended after the site-ineligible ones, and ids are not
        // de-duplicated, so a promotion can be listed twice.
        RepositoryItem[] notUsablePromotions = findNotUsablePromotions();
        if (notUsablePromotions != null) {
          for (RepositoryItem promotion : notUsablePromotions) {
            ineligiblePromos.add(promotion.getRepositoryId());
          }
        }
        pInfo.put(INFO_KEY_INELIGIBLE_PROMOTIONS, ineligiblePromos);
      }
      catch (PromotionException e) {
        // This is wrapped so callers see a single JSONException type. getInfoJson catches it with
        // promotionAnalysis already in place.
        throw new JSONException(e);
      }
    }
    finally {
      // This pops the context pushed above on every exit from the try block, including the early
      // return when there is no cart.
      if (siteContext != null) {
        getSiteContextManager().popSiteContext(siteContext);
      }
    }
  }
  
  /**
   * Determines whether a promotion is ineligible for the currently selected site.
   * 
   * @param pPromotion
   *          the promotion item
   * @param pSiteId
   *          the id of the selected site
   * @return true, if the promotion is ineligible for the site
   */
  protected boolean isPromotionIneligible(RepositoryItem pPromotion, String pSiteId) {
    Collection<RepositoryItem> promotionSites = (Collection<RepositoryItem>) pPromotion.getPropertyValue(getPromotionSitesPropertyName());
    Collection<RepositoryItem> promotionSiteGroups = (Collection<RepositoryItem>) pPromotion.getPropertyValue(getPromotionSiteGroupsPropertyName());
    boolean promoIneligible = false;
    // A promotion with no sites and no site groups is unrestricted and never ineligible. Otherwise
    // it is eligible when the site is listed directly or through a group. For example, sites=[a],
    // groups=[g with sites [b]], site b gives eligible, while site c gives ineligible.
    if ((promotionSites != null && promotionSites.size() != 0) || (promotionSiteGroups != null && promotionSiteGroups.size() > 0)) {
      // the promotion is restricted to sites: it is ineligible unless the site
      // is listed directly or through one of the site groups
      promoIneligible = !containsSiteId(pSiteId , promotionSites);
      if (promoIneligible && promotionSiteGroups != null) {
        for (RepositoryItem siteGroup : promotionSiteGroups) {
          // promotionSites is reused here to hold the sites of the current group.
          promotionSites = (Collection<RepositoryItem>) siteGroup.getPropertyValue(getSiteGroupSitesPropertyName());
          if (promotionSites != null && containsSiteId(pSiteId , promotionSites)) {
            promoIneligible = false;
            break;
          }
        }
      }
    }
    return promoIneligible;
  }

  /**
   * Determines whether a site id is in a specified collection of promotion sites.
   */
  private boolean containsSiteId(String pSiteId, Collection<RepositoryItem> pSites) {
    // A null collection or a null pSiteId always yields false. Entries with a null repository id
    // are skipped.
    boolean containsSiteId = false;
    RepositoryItem siteItem = null;
    String targetSiteId = null;
    if (pSites != null) {
      for (Object siteObj : pSites) {
        siteItem = (RepositoryItem) siteObj;
        targetSiteId = siteItem.getRepositoryId();
        if (targetSiteId != null && targetSiteId.equals(pSiteId)) {
          containsSiteId = true;
          break;
        }
      }
    }
    return containsSiteId;
  }

  /**
   * Finds promotions which are not usable any more, using the configured query with the current
   * time as parameter.
   */
  protected RepositoryItem[] findNotUsablePromotions() {
    RepositoryItem[] allPromotions = null;
    // When no query is configured this returns null, which the caller treats as no not-usable
    // promotions.
    if (getNotUsablePromotionsQuery() == null) {
      return allPromotions;
    }
    try {
      RepositoryView view =
        getPromotionTools().getPromotions().getView(
          getPromotionTools().getBasePromotionItemType());
      // The promotion tools' current date is used so the query sees the same clock as promotion
      // evaluation. It is the query's only parameter.
      Timestamp queryTimestamp = getPromotionTools().getCurrentDate().getTimeAsTimestamp();
      vlogDebug("Using timestamp "
        + queryTimestamp
        + " for not usable promotions query");
      Object[] params = new Object[] { queryTimestamp};
      allPromotions = getNotUsablePromotionsQuery().executeQuery(view, params);
    }
    catch (RepositoryException e) {
      // On failure the error is logged and null is returned, so ineligible promotions still
      // include the site-based ones.
      vlogError("Error getting not usable promotions. ",
        new Object[] { e});
    }
    return allPromotions;
  }
}

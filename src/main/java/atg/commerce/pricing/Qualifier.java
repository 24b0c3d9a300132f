package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.pricing.definition.CompoundPricingModelExpression;
import atg.commerce.pricing.definition.DiscountStructure;
import atg.commerce.pricing.definition.MatchingObject;
import atg.commerce.pricing.definition.PricingModelElem;
import atg.commerce.promotion.PromotionAnalysisManager;
import atg.commerce.promotion.PromotionAnalysisModelHolder;
import atg.commerce.promotion.PromotionException;
import atg.commerce.promotion.PromotionTools;
import atg.beans.DynamicBeans;
import atg.core.util.Range;
import atg.nucleus.GenericService;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.service.cache.AbstractCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The qualifier service: it evaluates a promotion's PMDL rule against the items, order or
 * shipping group being priced. The rule is parsed once (through the PMDL cache) into a
 * qualifier and an offer; the qualifier says whether the promotion applies, and the offer names
 * the targets that receive each discount structure.
 */
public class Qualifier extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  /** The filter context for items that act as qualifiers. */
  public static final int FILTER_CONTEXT_QUALIFIER = 1;
  /** The filter context for items that receive a discount. */
  public static final int FILTER_CONTEXT_TARGET = 2;

  /** The name under which a PMDL rule finds the items being priced. */
  public static final String ITEMS_BINDING = "items";
  /** The name under which a PMDL rule finds the items' price quotes. */
  public static final String PRICE_QUOTES_BINDING = "priceQuotes";

  static {
    // The wrapped items that PMDL rules read answer the properties they lack from their item.
    DynamicBeans.registerPropertyMapper(FilteredCommerceItem.class, new FilteredCommerceItemPropertyMapper());
  }

  //-------------------------------------
  PricingTools mPricingTools;

  /** @param pPricingTools the pricing tools */
  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  /** @return the pricing tools */
  public PricingTools getPricingTools() {
    return mPricingTools;
  }

  //-------------------------------------
  PromotionTools mPromotionTools;

  /** @param pPromotionTools the promotion tools */
  public void setPromotionTools(PromotionTools pPromotionTools) {
    mPromotionTools = pPromotionTools;
  }

  /** @return the promotion tools */
  public PromotionTools getPromotionTools() {
    return mPromotionTools;
  }

  //-------------------------------------
  PricingModelProperties mPricingModelProperties;

  /** @param pPricingModelProperties the names of the promotion properties */
  public void setPricingModelProperties(PricingModelProperties pPricingModelProperties) {
    mPricingModelProperties = pPricingModelProperties;
  }

  /** @return the names of the promotion properties */
  public PricingModelProperties getPricingModelProperties() {
    return mPricingModelProperties;
  }

  //-------------------------------------
  AbstractCache mPMDLCache;

  /** @param pPMDLCache the cache of parsed PMDL rules, keyed by promotion */
  public void setPMDLCache(AbstractCache pPMDLCache) {
    mPMDLCache = pPMDLCache;
  }

  /** @return the cache of parsed PMDL rules, keyed by promotion */
  public AbstractCache getPMDLCache() {
    return mPMDLCache;
  }

  //-------------------------------------
  AggregatorManager mAggregatorManager;

  /** @param pAggregatorManager the aggregators that the PMDL aggregator elements use */
  public void setAggregatorManager(AggregatorManager pAggregatorManager) {
    mAggregatorManager = pAggregatorManager;
  }

  /** @return the aggregators that the PMDL aggregator elements use */
  public AggregatorManager getAggregatorManager() {
    return mAggregatorManager;
  }

  //-------------------------------------
  PromotionQualifyingFilter[] mFilters;

  /** @param pFilters extra filters run on the items before evaluation */
  public void setFilters(PromotionQualifyingFilter[] pFilters) {
    mFilters = pFilters;
  }

  /** @return extra filters run on the items before evaluation */
  public PromotionQualifyingFilter[] getFilters() {
    return mFilters;
  }

  //-------------------------------------
  int mCallingContext;

  /** @param pCallingContext whether the qualifier (1) or the offer (2) is being evaluated, for the aggregators */
  public void setCallingContext(int pCallingContext) {
    mCallingContext = pCallingContext;
  }

  /** @return whether the qualifier (1) or the offer (2) is being evaluated */
  public int getCallingContext() {
    return mCallingContext;
  }

  //-------------------------------------
  boolean mExactlyPromotionLoopThrough;

  /** @param pExactlyPromotionLoopThrough whether "exactly" quantifiers loop through all items */
  public void setExactlyPromotionLoopThrough(boolean pExactlyPromotionLoopThrough) {
    mExactlyPromotionLoopThrough = pExactlyPromotionLoopThrough;
  }

  /** @return whether "exactly" quantifiers loop through all items */
  public boolean isExactlyPromotionLoopThrough() {
    return mExactlyPromotionLoopThrough;
  }

  //-------------------------------------
  boolean mFilterForQualifierZeroPrices = true;

  /** @param pFilter true to keep items of zero price from acting as qualifiers */
  public void setFilterForQualifierZeroPrices(boolean pFilter) {
    mFilterForQualifierZeroPrices = pFilter;
  }

  /** @return true to keep items of zero price from acting as qualifiers */
  public boolean isFilterForQualifierZeroPrices() {
    return mFilterForQualifierZeroPrices;
  }

  /** @return true to keep items of zero price from acting as qualifiers */
  public boolean getFilterForQualifierZeroPrices() {
    return isFilterForQualifierZeroPrices();
  }

  boolean mFilterForTargetZeroPrices = true;

  /** @param pFilter true to keep items of zero price from receiving a discount */
  public void setFilterForTargetZeroPrices(boolean pFilter) {
    mFilterForTargetZeroPrices = pFilter;
  }

  /** @return true to keep items of zero price from receiving a discount */
  public boolean isFilterForTargetZeroPrices() {
    return mFilterForTargetZeroPrices;
  }

  /** @return true to keep items of zero price from receiving a discount */
  public boolean getFilterForTargetZeroPrices() {
    return isFilterForTargetZeroPrices();
  }

  boolean mFilterForTargetNegativePrices = true;

  /** @param pFilter true to keep items of negative price from receiving a discount */
  public void setFilterForTargetNegativePrices(boolean pFilter) {
    mFilterForTargetNegativePrices = pFilter;
  }

  /** @return true to keep items of negative price from receiving a discount */
  public boolean isFilterForTargetNegativePrices() {
    return mFilterForTargetNegativePrices;
  }

  /** @return true to keep items of negative price from receiving a discount */
  public boolean getFilterForTargetNegativePrices() {
    return isFilterForTargetNegativePrices();
  }

  boolean mFilterForTargetOnSale;

  /** @param pFilter true to keep items on sale from receiving a discount */
  public void setFilterForTargetOnSale(boolean pFilter) {
    mFilterForTargetOnSale = pFilter;
  }

  /** @return true to keep items on sale from receiving a discount */
  public boolean isFilterForTargetOnSale() {
    return mFilterForTargetOnSale;
  }

  /** @return true to keep items on sale from receiving a discount */
  public boolean getFilterForTargetOnSale() {
    return isFilterForTargetOnSale();
  }

  boolean mFilterForTargetDiscountedByCurrentDiscountId = true;

  /** @param pFilter true to keep units that this promotion already discounted from a second discount */
  public void setFilterForTargetDiscountedByCurrentDiscountId(boolean pFilter) {
    mFilterForTargetDiscountedByCurrentDiscountId = pFilter;
  }

  /** @return true to keep units that this promotion already discounted from a second discount */
  public boolean isFilterForTargetDiscountedByCurrentDiscountId() {
    return mFilterForTargetDiscountedByCurrentDiscountId;
  }

  /** @return true to keep units that this promotion already discounted from a second discount */
  public boolean getFilterForTargetDiscountedByCurrentDiscountId() {
    return isFilterForTargetDiscountedByCurrentDiscountId();
  }

  boolean mFilterForTargetPricesLessThanOrEqualToPromotionPrice = true;

  /** @param pFilter true to keep items already at or below a fixed promotion price from its discount */
  public void setFilterForTargetPricesLessThanOrEqualToPromotionPrice(boolean pFilter) {
    mFilterForTargetPricesLessThanOrEqualToPromotionPrice = pFilter;
  }

  /** @return true to keep items already at or below a fixed promotion price from its discount */
  public boolean isFilterForTargetPricesLessThanOrEqualToPromotionPrice() {
    return mFilterForTargetPricesLessThanOrEqualToPromotionPrice;
  }

  /** @return true to keep items already at or below a fixed promotion price from its discount */
  public boolean getFilterForTargetPricesLessThanOrEqualToPromotionPrice() {
    return isFilterForTargetPricesLessThanOrEqualToPromotionPrice();
  }

  boolean mFilterForQualifierNegativePrices;

  /** @param pFilter true to keep items of negative price from acting as qualifiers */
  public void setFilterForQualifierNegativePrices(boolean pFilter) {
    mFilterForQualifierNegativePrices = pFilter;
  }

  /** @return true to keep items of negative price from acting as qualifiers */
  public boolean isFilterForQualifierNegativePrices() {
    return mFilterForQualifierNegativePrices;
  }

  /** @return true to keep items of negative price from acting as qualifiers */
  public boolean getFilterForQualifierNegativePrices() {
    return isFilterForQualifierNegativePrices();
  }

  boolean mFilterForQualifierOnSale;

  /** @param pFilter true to keep items on sale from acting as qualifiers */
  public void setFilterForQualifierOnSale(boolean pFilter) {
    mFilterForQualifierOnSale = pFilter;
  }

  /** @return true to keep items on sale from acting as qualifiers */
  public boolean isFilterForQualifierOnSale() {
    return mFilterForQualifierOnSale;
  }

  /** @return true to keep items on sale from acting as qualifiers */
  public boolean getFilterForQualifierOnSale() {
    return isFilterForQualifierOnSale();
  }

  boolean mFilterForQualifierDiscountedByCurrentDiscountId;

  /** @param pFilter true to keep units that this promotion already discounted from acting as qualifiers */
  public void setFilterForQualifierDiscountedByCurrentDiscountId(boolean pFilter) {
    mFilterForQualifierDiscountedByCurrentDiscountId = pFilter;
  }

  /** @return true to keep units that this promotion already discounted from acting as qualifiers */
  public boolean isFilterForQualifierDiscountedByCurrentDiscountId() {
    return mFilterForQualifierDiscountedByCurrentDiscountId;
  }

  /** @return true to keep units that this promotion already discounted from acting as qualifiers */
  public boolean getFilterForQualifierDiscountedByCurrentDiscountId() {
    return isFilterForQualifierDiscountedByCurrentDiscountId();
  }

  boolean mFilterForQualifierDiscountedByAnyDiscountId;

  /** @param pFilter true to keep units that any promotion already discounted from acting as qualifiers */
  public void setFilterForQualifierDiscountedByAnyDiscountId(boolean pFilter) {
    mFilterForQualifierDiscountedByAnyDiscountId = pFilter;
  }

  /** @return true to keep units that any promotion already discounted from acting as qualifiers */
  public boolean isFilterForQualifierDiscountedByAnyDiscountId() {
    return mFilterForQualifierDiscountedByAnyDiscountId;
  }

  /** @return true to keep units that any promotion already discounted from acting as qualifiers */
  public boolean getFilterForQualifierDiscountedByAnyDiscountId() {
    return isFilterForQualifierDiscountedByAnyDiscountId();
  }

  boolean mFilterForTargetDiscountedByAnyDiscountId;

  /** @param pFilter true to keep units that any promotion already discounted from a second discount */
  public void setFilterForTargetDiscountedByAnyDiscountId(boolean pFilter) {
    mFilterForTargetDiscountedByAnyDiscountId = pFilter;
  }

  /** @return true to keep units that any promotion already discounted from a second discount */
  public boolean isFilterForTargetDiscountedByAnyDiscountId() {
    return mFilterForTargetDiscountedByAnyDiscountId;
  }

  /** @return true to keep units that any promotion already discounted from a second discount */
  public boolean getFilterForTargetDiscountedByAnyDiscountId() {
    return isFilterForTargetDiscountedByAnyDiscountId();
  }

  boolean mFilterForTargetActedAsQualifierForAnyDiscount;

  /** @param pFilter true to keep units that acted as a qualifier for a discount from receiving one */
  public void setFilterForTargetActedAsQualifierForAnyDiscount(boolean pFilter) {
    mFilterForTargetActedAsQualifierForAnyDiscount = pFilter;
  }

  /** @return true to keep units that acted as a qualifier for a discount from receiving one */
  public boolean isFilterForTargetActedAsQualifierForAnyDiscount() {
    return mFilterForTargetActedAsQualifierForAnyDiscount;
  }

  /** @return true to keep units that acted as a qualifier for a discount from receiving one */
  public boolean getFilterForTargetActedAsQualifierForAnyDiscount() {
    return isFilterForTargetActedAsQualifierForAnyDiscount();
  }

  /**
   * @return the filters that apply to every promotion: each filter property's name to whether it is on
   */
  public Map getGlobalFilters() {
    Map filters = new LinkedHashMap();
    filters.put("filterForQualifierZeroPrices", Boolean.valueOf(isFilterForQualifierZeroPrices()));
    filters.put("filterForQualifierNegativePrices", Boolean.valueOf(isFilterForQualifierNegativePrices()));
    filters.put("filterForQualifierOnSale", Boolean.valueOf(isFilterForQualifierOnSale()));
    filters.put("filterForQualifierDiscountedByCurrentDiscountId",
                Boolean.valueOf(isFilterForQualifierDiscountedByCurrentDiscountId()));
    filters.put("filterForQualifierDiscountedByAnyDiscountId",
                Boolean.valueOf(isFilterForQualifierDiscountedByAnyDiscountId()));
    filters.put("filterForTargetZeroPrices", Boolean.valueOf(isFilterForTargetZeroPrices()));
    filters.put("filterForTargetNegativePrices", Boolean.valueOf(isFilterForTargetNegativePrices()));
    filters.put("filterForTargetOnSale", Boolean.valueOf(isFilterForTargetOnSale()));
    filters.put("filterForTargetDiscountedByCurrentDiscountId",
                Boolean.valueOf(isFilterForTargetDiscountedByCurrentDiscountId()));
    filters.put("filterForTargetDiscountedByAnyDiscountId", Boolean.valueOf(isFilterForTargetDiscountedByAnyDiscountId()));
    filters.put("filterForTargetActedAsQualifierForAnyDiscount",
                Boolean.valueOf(isFilterForTargetActedAsQualifierForAnyDiscount()));
    filters.put("filterForTargetPricesLessThanOrEqualToPromotionPrice",
                Boolean.valueOf(isFilterForTargetPricesLessThanOrEqualToPromotionPrice()));
    return filters;
  }

  //-------------------------------------
  String mDetailSortOrder;

  /** @param pDetailSortOrder the order in which an item's price details are taken */
  public void setDetailSortOrder(String pDetailSortOrder) {
    mDetailSortOrder = pDetailSortOrder;
  }

  /** @return the order in which an item's price details are taken */
  public String getDetailSortOrder() {
    return mDetailSortOrder;
  }

  //-------------------------------------
  Repository mPricingModelRepository;

  /** @param pPricingModelRepository the repository of the promotions */
  public void setPricingModelRepository(Repository pPricingModelRepository) {
    mPricingModelRepository = pPricingModelRepository;
  }

  /** @return the repository of the promotions */
  public Repository getPricingModelRepository() {
    return mPricingModelRepository;
  }

  //-------------------------------------
  String mClosenessQualifierItemDescriptorName;

  /** @param pClosenessQualifierItemDescriptorName the item descriptor of closeness qualifiers */
  public void setClosenessQualifierItemDescriptorName(String pClosenessQualifierItemDescriptorName) {
    mClosenessQualifierItemDescriptorName = pClosenessQualifierItemDescriptorName;
  }

  /** @return the item descriptor of closeness qualifiers */
  public String getClosenessQualifierItemDescriptorName() {
    return mClosenessQualifierItemDescriptorName;
  }

  //-------------------------------------
  // Wrapping
  //-------------------------------------

  /**
   * Wraps each item in a FilteredCommerceItem that carries the item's price quote, so that
   * the PMDL rule sees the price being built. The lists are index-aligned; a null quote leaves
   * the wrapper reading the item's own price info.
   * @return the wrappers, in the order of the items
   */
  public List wrapCommerceItems(List pItems, List pPriceQuotes)
  {
    List wrapped = new ArrayList(pItems == null ? 0 : pItems.size());
    if (pItems == null)
      return wrapped;
    for (int i = 0; i < pItems.size(); i++) {
      CommerceItem item = (CommerceItem)pItems.get(i);
      if (item == null)
        continue;
      FilteredCommerceItem filtered = new FilteredCommerceItem(item);
      Object quote = (pPriceQuotes != null && i < pPriceQuotes.size()) ? pPriceQuotes.get(i) : null;
      if (quote instanceof ItemPriceInfo) {
        filtered.setPriceQuote((ItemPriceInfo)quote);
        filtered.setUsePriceQuote(true);
      }
      wrapped.add(filtered);
    }
    return wrapped;
  }

  //-------------------------------------
  // Evaluation
  //-------------------------------------

  /**
   * Finds the items that a PMDL item promotion discounts. A discount structure with zero targets
   * that its rule processes anyway (process-zero-targets) gives a QualifiedItem with no item. For
   * a closeness qualifier (extra parameter "closenessQualifierEvaluation"), which has no offer,
   * the items it was evaluated over are returned once it qualifies.
   * @return a QualifiedItem for each target item and discount structure, or null if the
   *         promotion does not qualify
   * @throws PricingException if the rule cannot be evaluated
   */
  public Collection<QualifiedItem> findQualifyingItems(PricingContext pPricingContext, Map pExtraParametersMap)
    throws PricingException
  {
    recordValidationStage(pPricingContext, pExtraParametersMap);
    List filteredItems = new ArrayList();
    doFilters(FILTER_CONTEXT_QUALIFIER, pPricingContext, pExtraParametersMap, null, null, filteredItems);
    Object qualified = evaluateQualifier(pPricingContext, pExtraParametersMap, filteredItems);
    if (!isQualified(qualified)) {
      recordPromotionAnalysis(pPricingContext, pExtraParametersMap, 1, qualified, null, null);
      return null;
    }
    List<QualifiedItem> qualifiedItems = new ArrayList<QualifiedItem>();
    if (pExtraParametersMap != null && pExtraParametersMap.containsKey("closenessQualifierEvaluation")) {
      for (Iterator iter = filteredItems.iterator(); iter.hasNext();)
        qualifiedItems.add(new QualifiedItem((FilteredCommerceItem)iter.next()));
      return qualifiedItems.isEmpty() ? null : qualifiedItems;
    }
    List targets = new ArrayList();
    doFilters(FILTER_CONTEXT_TARGET, pPricingContext, pExtraParametersMap, null, null, targets);
    Object offer = evaluateOffer(pPricingContext, pExtraParametersMap, targets);
    if (offer instanceof MatchingObject)
      offer = Collections.singletonList(offer);
    recordPromotionAnalysis(pPricingContext, pExtraParametersMap, 1, qualified, offer,
                            Boolean.valueOf(offer instanceof Collection && !((Collection)offer).isEmpty()));
    if (!(offer instanceof Collection))
      return null;
    Map tagged = new HashMap();
    for (Iterator iter = ((Collection)offer).iterator(); iter.hasNext();) {
      Object next = iter.next();
      if (!(next instanceof MatchingObject))
        continue;
      MatchingObject match = (MatchingObject)next;
      if (match.getMatchingObject() == null && match.getDiscounts() != null) {
        // the discount structures of zero targets
        for (DiscountStructure discount : match.getDiscounts()) {
          QualifiedItem qualifiedItem = new QualifiedItem(null);
          qualifiedItem.setDiscount(discount);
          qualifiedItem.setTargetSetUUID(UUID.randomUUID());
          qualifiedItems.add(qualifiedItem);
        }
      }
      if (!(match.getMatchingObject() instanceof FilteredCommerceItem) || match.getDiscounts() == null)
        continue;
      FilteredCommerceItem item = (FilteredCommerceItem)match.getMatchingObject();
      UUID targetSet = UUID.randomUUID();
      for (DiscountStructure discount : match.getDiscounts()) {
        QualifiedItem qualifiedItem = new QualifiedItem(item);
        qualifiedItem.setDiscount(discount);
        qualifiedItem.setIteratorIndexMap(match.getIteratorIndexMap());
        if (match.getGroupIndexQuantityMap() != null)
          qualifiedItem.setGroupIndexQuantityMap(match.getGroupIndexQuantityMap());
        qualifiedItem.setTargetSetUUID(targetSet);
        qualifiedItem.setOfferCount(1);
        ItemPriceInfo price = item.getPriceQuote() != null ? item.getPriceQuote() : item.getPriceInfo();
        // a negative quantity matches all of the item's units
        long quantity = (match.getQuantity() < 0) ? item.getQuantity() : match.getQuantity();
        tagDetailsAsDiscounted(price, item, quantity, qualifiedItem, tagged);
        if (qualifiedItem.getQualifyingDetailsMap() != null && !qualifiedItem.getQualifyingDetailsMap().isEmpty())
          qualifiedItems.add(qualifiedItem);
      }
    }
    if (isLoggingDebug())
      logDebug("findQualifyingItems for " + pPricingContext.getPricingModel() + ": " + qualifiedItems);
    return qualifiedItems.isEmpty() ? null : qualifiedItems;
  }

  /**
   * Finds whether a PMDL order promotion applies to the order.
   * @return a MatchingObject for the order holding the discount structures to apply, or null
   * @throws PricingException if the rule cannot be evaluated
   */
  public MatchingObject findQualifyingOrder(PricingContext pPricingContext, Map pExtraParametersMap)
    throws PricingException
  {
    return findQualifyingObject(pPricingContext, pExtraParametersMap, pPricingContext.getOrder());
  }

  /**
   * Finds whether a PMDL shipping promotion applies to the context's shipping group.
   * @return a MatchingObject for the shipping group holding the discount structures, or null
   * @throws PricingException if the rule cannot be evaluated
   */
  public MatchingObject findQualifyingShipping(PricingContext pPricingContext, Map pExtraParametersMap)
    throws PricingException
  {
    return findQualifyingObject(pPricingContext, pExtraParametersMap, pPricingContext.getShippingGroup());
  }

  /**
   * Finds the items that a PMDL item promotion discounts, from the parts of a pricing context.
   * @return a QualifiedItem for each target item and discount structure, or null
   * @throws PricingException if the rule cannot be evaluated
   */
  public Collection<QualifiedItem> findQualifyingItems(List pPriceQuotes, List pItems, RepositoryItem pPricingModel,
      RepositoryItem pProfile, Locale pLocale, Order pOrder, OrderPriceInfo pOrderPriceInfo,
      ShippingGroup pShippingGroup, ShippingPriceInfo pShippingPriceInfo, Map pExtraParametersMap)
    throws PricingException
  {
    return findQualifyingItems(createPricingContext(pPriceQuotes, pItems, pPricingModel, pProfile, pLocale, pOrder,
      pOrderPriceInfo, pShippingGroup, pShippingPriceInfo), pExtraParametersMap);
  }

  /**
   * Finds whether a PMDL order promotion applies to the order, from the parts of a pricing context.
   * @return a MatchingObject for the order, or null
   * @throws PricingException if the rule cannot be evaluated
   */
  public MatchingObject findQualifyingOrder(List pPriceQuotes, List pItems, RepositoryItem pPricingModel,
      RepositoryItem pProfile, Locale pLocale, Order pOrder, OrderPriceInfo pOrderPriceInfo,
      ShippingGroup pShippingGroup, ShippingPriceInfo pShippingPriceInfo, Map pExtraParametersMap)
    throws PricingException
  {
    return findQualifyingOrder(createPricingContext(pPriceQuotes, pItems, pPricingModel, pProfile, pLocale, pOrder,
      pOrderPriceInfo, pShippingGroup, pShippingPriceInfo), pExtraParametersMap);
  }

  /**
   * Finds whether a PMDL shipping promotion applies to the shipping group, from the parts of a
   * pricing context.
   * @return a MatchingObject for the shipping group, or null
   * @throws PricingException if the rule cannot be evaluated
   */
  public MatchingObject findQualifyingShipping(List pPriceQuotes, List pItems, RepositoryItem pPricingModel,
      RepositoryItem pProfile, Locale pLocale, Order pOrder, OrderPriceInfo pOrderPriceInfo,
      ShippingGroup pShippingGroup, ShippingPriceInfo pShippingPriceInfo, Map pExtraParametersMap)
    throws PricingException
  {
    return findQualifyingShipping(createPricingContext(pPriceQuotes, pItems, pPricingModel, pProfile, pLocale, pOrder,
      pOrderPriceInfo, pShippingGroup, pShippingPriceInfo), pExtraParametersMap);
  }

  /**
   * @return a pricing context of the wrapped items, the order and the shipping group with their price quotes
   */
  protected PricingContext createPricingContext(List pPriceQuotes, List pItems, RepositoryItem pPricingModel,
      RepositoryItem pProfile, Locale pLocale, Order pOrder, OrderPriceInfo pOrderPriceInfo,
      ShippingGroup pShippingGroup, ShippingPriceInfo pShippingPriceInfo)
  {
    PricingContext context = getPricingTools().getPricingContextFactory().createPricingContext(
      wrapCommerceItems(pItems, pPriceQuotes), pPricingModel, pProfile, pLocale, pOrder, null);
    context.setOrderPriceQuote(pOrderPriceInfo);
    context.setShippingGroup(pShippingGroup);
    context.setShippingPriceQuote(pShippingPriceInfo);
    return context;
  }

  /**
   * Evaluates the qualifier and then the offer of a promotion that discounts one object.
   */
  protected MatchingObject findQualifyingObject(PricingContext pPricingContext, Map pExtraParametersMap,
                                                Object pTarget)
    throws PricingException
  {
    recordValidationStage(pPricingContext, pExtraParametersMap);
    List filteredItems = new ArrayList();
    doFilters(FILTER_CONTEXT_QUALIFIER, pPricingContext, pExtraParametersMap, null, null, filteredItems);
    Object qualified = evaluateQualifier(pPricingContext, pExtraParametersMap, filteredItems);
    if (!isQualified(qualified)) {
      recordPromotionAnalysis(pPricingContext, pExtraParametersMap, 1, qualified, null, null);
      return null;
    }
    MatchingObject match = new MatchingObject(pTarget, 1);
    if (pExtraParametersMap != null && pExtraParametersMap.containsKey("closenessQualifierEvaluation"))
      return match;
    Object offer = evaluateOffer(pPricingContext, pExtraParametersMap, filteredItems);
    if (offer instanceof DiscountStructure) {
      match.addDiscount((DiscountStructure)offer);
    }
    else if (offer instanceof MatchingObject) {
      MatchingObject held = (MatchingObject)offer;
      if (held.getDiscounts() != null) {
        for (DiscountStructure discount : held.getDiscounts())
          match.addDiscount(discount);
      }
    }
    else if (offer instanceof Collection) {
      for (Iterator iter = ((Collection)offer).iterator(); iter.hasNext();) {
        Object next = iter.next();
        if (next instanceof DiscountStructure)
          match.addDiscount((DiscountStructure)next);
        else if (next instanceof MatchingObject && ((MatchingObject)next).getDiscounts() != null) {
          for (DiscountStructure discount : ((MatchingObject)next).getDiscounts())
            match.addDiscount(discount);
        }
      }
    }
    boolean offerPassed = match.getDiscounts() != null && !match.getDiscounts().isEmpty();
    recordPromotionAnalysis(pPricingContext, pExtraParametersMap, 1, qualified, null, Boolean.valueOf(offerPassed));
    return offerPassed ? match : null;
  }

  /**
   * @return true if promotion analysis is on (the extra parameter "generatePromotionAnalysis")
   *         and this is no closeness or stacking rule check, which record nothing
   */
  protected boolean isRecordingPromotionAnalysis(Map pExtraParametersMap) {
    return pExtraParametersMap != null && pExtraParametersMap.containsKey("generatePromotionAnalysis") &&
      !pExtraParametersMap.containsKey("closenessQualifierEvaluation") &&
      !pExtraParametersMap.containsKey("quickPromoEvaluation") &&
      getPricingTools() != null && getPricingTools().getPromotionAnalysisManager() != null;
  }

  /**
   * With promotion analysis on, runs the validation stage, iteration 0 of the promotion's
   * analysis: the qualifier evaluated with "validatePromotion" bound, in which the rule's elements
   * only answer whether it can match. The evaluation that follows is iteration 1.
   * @throws PricingException if the rule cannot be evaluated
   */
  protected void recordValidationStage(PricingContext pPricingContext, Map pExtraParametersMap)
    throws PricingException
  {
    if (!isRecordingPromotionAnalysis(pExtraParametersMap))
      return;
    List filteredItems = new ArrayList();
    doFilters(FILTER_CONTEXT_QUALIFIER, pPricingContext, pExtraParametersMap, null, null, filteredItems);
    Object valid;
    pExtraParametersMap.put("validatePromotion", Boolean.TRUE);
    try {
      valid = evaluateQualifier(pPricingContext, pExtraParametersMap, filteredItems);
    }
    finally {
      pExtraParametersMap.remove("validatePromotion");
    }
    recordPromotionAnalysis(pPricingContext, pExtraParametersMap, 0, valid, null, null);
  }

  /**
   * With promotion analysis on, records what the context's promotion matched in the iteration
   * (0 for the validation stage, then 1): the qualifier's items and result, then the offer's item
   * targets and result (null if the offer was not evaluated).
   * @throws PricingException if the analysis holds another promotion where this one is expected
   */
  protected void recordPromotionAnalysis(PricingContext pPricingContext, Map pExtraParametersMap, int pIteration,
                                         Object pQualified, Object pOffer, Boolean pOfferPassed)
    throws PricingException
  {
    if (!isRecordingPromotionAnalysis(pExtraParametersMap))
      return;
    Integer groupIndex = (Integer)pExtraParametersMap.get("groupIndex");
    // group offers leave their targets under "targetItems"; other offers return them
    List<PromotionAnalysisManager.ItemDetails> offerItems =
      (List<PromotionAnalysisManager.ItemDetails>)pExtraParametersMap.remove("targetItems");
    if (offerItems == null && pOffer instanceof List)
      offerItems = buildPromotionAnalysisItemDetails((List<MatchingObject>)pOffer, groupIndex, false);
    List<PromotionAnalysisManager.ItemDetails> conditionItems = (pQualified instanceof List) ?
      buildPromotionAnalysisItemDetails((List<MatchingObject>)pQualified, groupIndex, true) : null;
    try {
      getPricingTools().getPromotionAnalysisManager().createConditionAndOfferInfo(
        (PromotionAnalysisModelHolder)pExtraParametersMap.get("promotionAnalysisModelHolder"),
        (String)pExtraParametersMap.get("pricingEngineName"), groupIndex, pPricingContext.getPricingModel(),
        pIteration, Boolean.TRUE, Boolean.TRUE, null, conditionItems, Boolean.valueOf(isQualified(pQualified)),
        null, offerItems, pOfferPassed, pPricingContext.getLocale());
    }
    catch (PromotionException exc) {
      throw new PricingException(exc);
    }
  }

  /**
   * @return true if the result of a qualifier says that the promotion applies
   */
  protected boolean isQualified(Object pResult) {
    if (pResult instanceof Boolean)
      return ((Boolean)pResult).booleanValue();
    if (pResult instanceof Collection)
      return !((Collection)pResult).isEmpty();
    return pResult != null;
  }

  /**
   * Evaluates the qualifier of the context's promotion over the given items.
   * @return the qualifier's result: a Boolean, or the matching objects
   * @throws PricingException if the rule cannot be evaluated
   */
  protected Object evaluateQualifier(PricingContext pPricingContext, Map pExtraParametersMap,
                                     List pFilteredQualifierItems)
    throws PricingException
  {
    PricingModelElem rule = getPricingModelElem(pPricingContext.getPricingModel());
    if (rule == null)
      return Boolean.FALSE;
    if (rule.getQualifier() == null)
      return Boolean.TRUE;
    setCallingContext(FILTER_CONTEXT_QUALIFIER);
    return rule.getQualifier().evaluate(this, this,
      createBindings(pPricingContext, pExtraParametersMap, pFilteredQualifierItems));
  }

  /**
   * Evaluates the offer of the context's promotion over the given target items.
   * @return the offer's result: matching objects, a MatchingObject or a DiscountStructure
   * @throws PricingException if the rule cannot be evaluated
   */
  protected Object evaluateOffer(PricingContext pPricingContext, Map pExtraParametersMap, List pTargetItems)
    throws PricingException
  {
    PricingModelElem rule = getPricingModelElem(pPricingContext.getPricingModel());
    if (rule == null || rule.getOffer() == null)
      return null;
    CompoundPricingModelExpression offer = rule.getOffer();
    setCallingContext(FILTER_CONTEXT_TARGET);
    return offer.evaluate(this, this, createBindings(pPricingContext, pExtraParametersMap, pTargetItems));
  }

  /**
   * @return the parsed PMDL rule of the promotion, from the PMDL cache
   * @throws PricingException if the rule cannot be parsed
   */
  protected PricingModelElem getPricingModelElem(RepositoryItem pPricingModel) throws PricingException
  {
    if (pPricingModel == null || getPMDLCache() == null)
      return null;
    try {
      return (PricingModelElem)getPMDLCache().get(pPricingModel);
    }
    catch (PricingException exc) {
      throw exc;
    }
    catch (Exception exc) {
      throw new PricingException(exc);
    }
  }

  /**
   * The names the PMDL rule can refer to: the items and their price quotes, the order, the
   * profile, the shipping group, the locale and the promotion, with this service and the extra
   * parameters for the elements that need them.
   */
  protected Map createBindings(PricingContext pPricingContext, Map pExtraParametersMap, List pItems)
  {
    Map bindings = new HashMap();
    List quotes = new ArrayList(pItems.size());
    for (Iterator iter = pItems.iterator(); iter.hasNext();) {
      FilteredCommerceItem item = (FilteredCommerceItem)iter.next();
      quotes.add(item.getPriceQuote() != null ? item.getPriceQuote() : item.getPriceInfo());
    }
    bindings.put(ITEMS_BINDING, pItems);
    bindings.put(PRICE_QUOTES_BINDING, quotes);
    putIfSet(bindings, "order", pPricingContext.getOrder());
    putIfSet(bindings, "profile", pPricingContext.getProfile());
    putIfSet(bindings, "shippingGroup", pPricingContext.getShippingGroup());
    putIfSet(bindings, "locale", pPricingContext.getLocale());
    putIfSet(bindings, "pricingModel", pPricingContext.getPricingModel());
    putIfSet(bindings, "site", pPricingContext.getSite());
    bindings.put("qualifierService", this);
    bindings.put("extraParams", pExtraParametersMap == null ? new HashMap() : pExtraParametersMap);
    bindings.put("valueCache", new HashMap());
    if (pExtraParametersMap != null && pExtraParametersMap.containsKey("validatePromotion"))
      bindings.put("validatePromotion", Boolean.TRUE);
    return bindings;
  }

  private static void putIfSet(Map pMap, String pName, Object pValue) {
    if (pValue != null)
      pMap.put(pName, pValue);
  }

  //-------------------------------------
  // Filters
  //-------------------------------------

  /**
   * Puts into pFilteredItems the items of the context that may take part in the promotion in
   * the given context (FILTER_CONTEXT_QUALIFIER or FILTER_CONTEXT_TARGET): items with a quantity,
   * discountable ones only as targets, and not filtered out by price; then runs the configured
   * filters over them.
   * @throws PricingException if an item cannot be checked
   */
  public void doFilters(int pFilterContext, PricingContext pPricingContext, Map pExtraParametersMap,
                        Map pDetailsPendingActingAsQualifier, Map pDetailsRangesToReceiveDiscount,
                        List pFilteredItems)
    throws PricingException
  {
    filterItems(pFilterContext, pPricingContext, pDetailsPendingActingAsQualifier, pDetailsRangesToReceiveDiscount,
                pExtraParametersMap, pFilteredItems);
    PromotionQualifyingFilter[] filters = getFilters();
    if (filters != null) {
      for (int i = 0; i < filters.length; i++) {
        filters[i].filterItems(pFilterContext, pPricingContext, pDetailsPendingActingAsQualifier,
                               pDetailsRangesToReceiveDiscount, pExtraParametersMap, pFilteredItems);
      }
    }
  }

  /**
   * Puts into pFilteredItems the items of the context that the global filters let take part in
   * the promotion in the given context.
   * @throws PricingException if an item cannot be checked
   */
  public void filterItems(int pFilterContext, PricingContext pPricingContext, Map pDetailsPendingActingAsQualifier,
                          Map pDetailsRangesToReceiveDiscount, Map pExtraParametersMap, List pFilteredItems)
    throws PricingException
  {
    List items = pPricingContext.getItems();
    if (items == null)
      return;
    RepositoryItem promotion = pPricingContext.getPricingModel();
    for (Iterator iter = items.iterator(); iter.hasNext();) {
      FilteredCommerceItem item = (FilteredCommerceItem)iter.next();
      if (item.getQuantity() <= 0)
        continue;
      ItemPriceInfo price = item.getPriceQuote() != null ? item.getPriceQuote() : item.getPriceInfo();
      double amount = (price == null) ? 0.0 : price.getAmount();
      if (pFilterContext == FILTER_CONTEXT_QUALIFIER) {
        if (isFilterForQualifierZeroPrices() && price != null && amount == 0.0)
          continue;
        if (isFilterForQualifierNegativePrices() && amount < 0.0)
          continue;
        if (isFilterForQualifierOnSale() && price != null && price.isOnSale())
          continue;
        resetRanges(item.getDetailsRangesValidForQualifier(), price,
                    isFilterForQualifierDiscountedByCurrentDiscountId() ? promotion : null,
                    isFilterForQualifierDiscountedByAnyDiscountId());
      }
      else {
        if (!isDiscountableItem(item))
          continue;
        if (isFilterForTargetZeroPrices() && price != null && amount == 0.0)
          continue;
        if (isFilterForTargetNegativePrices() && amount < 0.0)
          continue;
        if (isFilterForTargetOnSale() && price != null && price.isOnSale())
          continue;
        resetRanges(item.getDetailsRangesValidForTarget(), price,
                    isFilterForTargetDiscountedByCurrentDiscountId() ? promotion : null,
                    isFilterForTargetDiscountedByAnyDiscountId());
        if (item.getDetailsRangesValidForTarget().isEmpty())
          continue;
      }
      pFilteredItems.add(item);
    }
  }

  /**
   * @return true if the item may receive a discount
   * @throws PricingException if the item cannot be checked
   */
  public boolean isDiscountableItem(FilteredCommerceItem pItem) throws PricingException {
    return getPricingTools() == null || getPricingTools().isDiscountableItem(pItem.getWrappedItem());
  }

  /**
   * Sets the detail ranges of an item that may act as qualifiers or receive a discount: every
   * current detail, except those that the promotion pPromotion (if given), or with pAnyPromotion
   * any promotion, has already discounted.
   */
  protected void resetRanges(Map pRanges, ItemPriceInfo pPrice, RepositoryItem pPromotion, boolean pAnyPromotion)
  {
    Map ranges = pRanges;
    ranges.clear();
    if (pPrice == null || pPrice.getCurrentPriceDetails() == null)
      return;
    for (Iterator iter = pPrice.getCurrentPriceDetails().iterator(); iter.hasNext();) {
      DetailedItemPriceInfo detail = (DetailedItemPriceInfo)iter.next();
      if (detail.getRange() == null || detail.getQuantity() <= 0)
        continue;
      if ((pPromotion != null && isDiscountedBy(detail, pPromotion)) || (pAnyPromotion && isDiscountedBy(detail, null)))
        continue;
      List list = new ArrayList(1);
      list.add(new Range(detail.getRange().getLowBound(), detail.getRange().getHighBound()));
      ranges.put(detail, list);
    }
  }

  /**
   * @return true if one of the detail's adjustments comes from the promotion (any promotion if null)
   */
  protected boolean isDiscountedBy(DetailedItemPriceInfo pDetail, RepositoryItem pPromotion) {
    for (Iterator iter = pDetail.getAdjustments().iterator(); iter.hasNext();) {
      PricingAdjustment adjustment = (PricingAdjustment)iter.next();
      if (adjustment.getPricingModel() != null && (pPromotion == null ||
          pPromotion.getRepositoryId().equals(adjustment.getPricingModel().getRepositoryId())))
        return true;
    }
    return false;
  }

  /**
   * Picks pMatchingQuantity units of the item's detail ranges that may still receive a
   * discount, records them in the qualified item and in pDetailsTaggedToReceiveDiscount, and
   * takes them from the ranges still open, so that no unit is targeted twice.
   * @return pDetailsTaggedToReceiveDiscount
   */
  protected Map tagDetailsAsDiscounted(ItemPriceInfo pItemPrice, FilteredCommerceItem pItem,
                                       long pMatchingQuantity, QualifiedItem pQualifiedItem,
                                       Map pDetailsTaggedToReceiveDiscount)
  {
    Map<DetailedItemPriceInfo, List<Range>> taken = new LinkedHashMap<DetailedItemPriceInfo, List<Range>>();
    long needed = pMatchingQuantity;
    Map open = pItem.getDetailsRangesValidForTarget();
    for (Iterator iter = open.entrySet().iterator(); iter.hasNext() && needed > 0;) {
      Map.Entry entry = (Map.Entry)iter.next();
      DetailedItemPriceInfo detail = (DetailedItemPriceInfo)entry.getKey();
      List ranges = (List)entry.getValue();
      List takenRanges = new ArrayList();
      for (Iterator r = ranges.iterator(); r.hasNext() && needed > 0;) {
        Range range = (Range)r.next();
        long size = range.getSize();
        if (size <= needed) {
          takenRanges.add(range);
          r.remove();
          needed -= size;
        }
        else {
          takenRanges.add(new Range(range.getLowBound(), range.getLowBound() + needed - 1));
          range.setLowBound(range.getLowBound() + needed);
          needed = 0;
        }
      }
      if (ranges.isEmpty())
        iter.remove();
      if (!takenRanges.isEmpty()) {
        taken.put(detail, takenRanges);
        pDetailsTaggedToReceiveDiscount.put(detail, pItem);
      }
    }
    pQualifiedItem.setQualifyingDetailsMap(taken);
    return pDetailsTaggedToReceiveDiscount;
  }

  /**
   * Keeps a fixed-price discount from raising an item's price: with the price filter on, an
   * item whose unit price is already at or below the fixed price is dropped (a copy with quantity
   * 0 is returned).
   * @return the item, or a copy with quantity 0 if it is filtered out
   */
  public FilteredCommerceItem filterItemByPrice(FilteredCommerceItem pItem, DiscountStructure pDiscountStructure,
                                                Map pExtraParametersMap)
  {
    if (!isFilterForTargetPricesLessThanOrEqualToPromotionPrice() || pDiscountStructure == null ||
        !"fixedPrice".equals(pDiscountStructure.getDiscountType()) || pDiscountStructure.getAdjuster() == null)
      return pItem;
    ItemPriceInfo price = pItem.getPriceQuote() != null ? pItem.getPriceQuote() : pItem.getPriceInfo();
    if (price == null || pItem.getQuantity() <= 0)
      return pItem;
    double unitPrice = price.getAmount() / pItem.getWrappedItem().getQuantity();
    if (unitPrice > pDiscountStructure.getAdjuster().doubleValue())
      return pItem;
    FilteredCommerceItem copy = pItem.clone();
    copy.setQuantity(0);
    return copy;
  }

  /**
   * Drops a group whose total is already at or below a fixed group price.
   * @return true if the group is filtered out
   */
  public boolean filterGroupByPrice(List<MatchingObject> pMatchingObjects, Integer pGroupIndex,
                                    DiscountStructure pDiscountStructure, Map pExtraParametersMap)
  {
    if (!isFilterForTargetPricesLessThanOrEqualToPromotionPrice() || pDiscountStructure == null ||
        !"fixedPrice".equals(pDiscountStructure.getDiscountType()) || pDiscountStructure.getAdjuster() == null)
      return false;
    double total = 0.0;
    for (MatchingObject match : pMatchingObjects) {
      if (match.getMatchingObject() instanceof FilteredCommerceItem) {
        FilteredCommerceItem item = (FilteredCommerceItem)match.getMatchingObject();
        ItemPriceInfo price = item.getPriceQuote() != null ? item.getPriceQuote() : item.getPriceInfo();
        long quantity = item.getWrappedItem().getQuantity();
        if (price != null && quantity > 0)
          total += price.getAmount() / quantity * match.getQuantity();
      }
    }
    return total <= pDiscountStructure.getAdjuster().doubleValue();
  }

  /**
   * @return one promotion analysis detail for each matched item, with its matched quantity
   */
  public List<PromotionAnalysisManager.ItemDetails> buildPromotionAnalysisItemDetails(
    List<MatchingObject> pMatchingObjects, Integer pGroupIndex, boolean pIsQualifier)
  {
    List<PromotionAnalysisManager.ItemDetails> details = new ArrayList<PromotionAnalysisManager.ItemDetails>();
    for (MatchingObject match : pMatchingObjects) {
      if (match.getMatchingObject() instanceof FilteredCommerceItem) {
        FilteredCommerceItem item = (FilteredCommerceItem)match.getMatchingObject();
        // a negative quantity matches all of the item's units
        long quantity = (match.getQuantity() < 0) ? item.getQuantity() : match.getQuantity();
        details.add(new PromotionAnalysisManager.ItemDetails(item.getWrappedItem(), quantity,
                                                             item.getQuantity() - quantity, pGroupIndex));
      }
    }
    return details;
  }
}

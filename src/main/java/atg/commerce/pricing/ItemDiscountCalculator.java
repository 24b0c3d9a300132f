package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.core.util.Range;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The standard item discount calculator. The qualifier service names the items a promotion
 * discounts and, for each, the detail ranges (units) to discount; this calculator splits those
 * units into details of their own, applies the discount structure's discount type and adjuster
 * to their unit price, and sets the item's amount to the sum of its details.
 */
public class ItemDiscountCalculator extends DiscountCalculatorService
  implements ItemPricingCalculator, CalculatorInfoProvider
{
  public static String CLASS_VERSION = "$Id$";

  /** The calculator type this calculator serves. */
  public static final String STANDARD_CALCULATOR_TYPE = "standard";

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

  /**
   * @return the calculator type and the attributes its discount structures use
   */
  public CalculatorInfo getCalculatorInfo() {
    return new CalculatorInfo(STANDARD_CALCULATOR_TYPE);
  }

  //-------------------------------------
  /**
   * Discounts one item.
   */
  public void priceItem(ItemPriceInfo pPriceQuote, CommerceItem pItem, RepositoryItem pPricingModel,
                        Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException
  {
    List quotes = new ArrayList(1);
    quotes.add(pPriceQuote);
    List items = new ArrayList(1);
    items.add(pItem);
    priceItems(quotes, items, pPricingModel, pLocale, pProfile, null, pExtraParameters);
  }

  /**
   * Discounts each item of the list on its own; the items the engine already found (extra
   * parameter "qualifiedItems") are discounted once each.
   */
  public void priceEachItem(List pPriceQuotes, List pItems, RepositoryItem pPricingModel,
                            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException
  {
    if (pExtraParameters != null && pExtraParameters.get("qualifiedItems") != null) {
      priceItems(pPriceQuotes, pItems, pPricingModel, pLocale, pProfile, null, pExtraParameters);
      return;
    }
    for (int i = 0; i < pItems.size(); i++) {
      priceItem((ItemPriceInfo)pPriceQuotes.get(i), (CommerceItem)pItems.get(i), pPricingModel,
                pLocale, pProfile, pExtraParameters);
    }
  }

  /**
   * Discounts the items that qualify for the promotion.
   */
  public void priceItems(List pPriceQuotes, List pItems, RepositoryItem pPricingModel, Locale pLocale,
                         RepositoryItem pProfile, Order pOrder, Map pExtraParameters)
    throws PricingException
  {
    if (pExtraParameters == null)
      pExtraParameters = new HashMap();
    Collection qualifiedItems = findQualifyingItems(pPriceQuotes, pItems, pPricingModel, pProfile, pLocale,
                                                    pOrder, pExtraParameters);
    if (qualifiedItems == null || qualifiedItems.isEmpty())
      return;
    for (Iterator iter = qualifiedItems.iterator(); iter.hasNext();) {
      priceQualifyingItem((QualifiedItem)iter.next(), pPriceQuotes, pItems, pPricingModel, pProfile,
                          pLocale, pOrder, pExtraParameters);
    }
  }

  /**
   * The items that the promotion discounts: those the engine already found (extra parameter
   * "qualifiedItems"), else those the qualifier service finds.
   * @return the QualifiedItems, or null
   * @throws PricingException if the qualifier fails
   */
  protected Collection findQualifyingItems(List pPriceQuotes, List pItems, RepositoryItem pPricingModel,
                                           RepositoryItem pProfile, Locale pLocale, Order pOrder,
                                           Map pExtraParameters)
    throws PricingException
  {
    Collection qualifiedItems = (Collection)pExtraParameters.get("qualifiedItems");
    if (qualifiedItems != null)
      return qualifiedItems;
    Qualifier qualifier = getQualifierService(pPricingModel, pExtraParameters);
    if (qualifier == null)
      throw new PricingException(Constants.getQualifierServiceNotSet());
    List wrapped = qualifier.wrapCommerceItems(pItems, pPriceQuotes);
    PricingContext context = getPricingTools().getPricingContextFactory().createPricingContext(
      wrapped, pPricingModel, pProfile, pLocale, pOrder, null);
    return qualifier.findQualifyingItems(context, pExtraParameters);
  }

  /**
   * Applies the qualified item's discount to the units of its qualifying details map, each unit
   * range split into a detail of its own, and sets the item's amount to the sum of its details.
   * A qualified item without an item (a discount with zero targets) discounts nothing.
   * @throws PricingException if the discount cannot be applied
   */
  protected void priceQualifyingItem(QualifiedItem pQualifiedItem, List pPriceQuotes, List pItems,
                                     RepositoryItem pPricingModel, RepositoryItem pProfile, Locale pLocale,
                                     Order pOrder, Map pExtraParameters)
    throws PricingException
  {
    CommerceItem item = pQualifiedItem.getItem();
    ItemPriceInfo priceQuote = null;
    if (item instanceof FilteredCommerceItem) {
      priceQuote = ((FilteredCommerceItem)item).getPriceQuote();
      item = ((FilteredCommerceItem)item).getWrappedItem();
    }
    if (priceQuote == null && item != null) {
      int index = pItems.indexOf(item);
      priceQuote = (index >= 0) ? (ItemPriceInfo)pPriceQuotes.get(index) : item.getPriceInfo();
    }
    Map detailsMap = pQualifiedItem.getQualifyingDetailsMap();
    if (priceQuote == null || detailsMap == null || detailsMap.isEmpty())
      return;

    Object previousDiscount = pExtraParameters.get("discountStructure");
    if (pQualifiedItem.getDiscount() != null)
      pExtraParameters.put("discountStructure", pQualifiedItem.getDiscount());
    try {
      double adjuster = getAdjuster(pPricingModel, pExtraParameters);
      if (Double.isNaN(adjuster))
        return;
      Integer pricingModelIndex = (Integer)pExtraParameters.get("pricingModelIndex");
      List details = priceQuote.getCurrentPriceDetails();
      double oldAmount = priceQuote.getAmount();
      long quantityAdjusted = 0;

      for (Iterator iter = detailsMap.entrySet().iterator(); iter.hasNext();) {
        Map.Entry entry = (Map.Entry)iter.next();
        DetailedItemPriceInfo detail = (DetailedItemPriceInfo)entry.getKey();
        for (Iterator r = ((List)entry.getValue()).iterator(); r.hasNext();) {
          Range range = (Range)r.next();
          DetailedItemPriceInfo target = splitDetail(detail, range, details);
          double newUnitPrice = findAdjustedPrice(target, pPriceQuotes, pItems, pPricingModel, pProfile, pLocale,
                                                  pOrder, pExtraParameters);
          double newAmount = getPricingTools().round(newUnitPrice * target.getQuantity());
          double change = getPricingTools().round(newAmount - target.getAmount());
          target.getAdjustments().add(new PricingAdjustment(Constants.ITEM_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION,
                                                            pPricingModel, change, target.getQuantity(),
                                                            pricingModelIndex));
          target.setAmount(newAmount);
          target.setDiscounted(true);
          quantityAdjusted += target.getQuantity();
        }
      }

      double newTotal = 0.0;
      long quantityDiscounted = 0;
      for (Iterator iter = details.iterator(); iter.hasNext();) {
        DetailedItemPriceInfo detail = (DetailedItemPriceInfo)iter.next();
        newTotal += detail.getAmount();
        if (detail.isDiscounted())
          quantityDiscounted += detail.getQuantity();
      }
      newTotal = getPricingTools().round(newTotal);
      priceQuote.setAmount(newTotal);
      priceQuote.setDiscounted(true);
      priceQuote.setQuantityDiscounted(quantityDiscounted);
      priceQuote.getAdjustments().add(new PricingAdjustment(Constants.ITEM_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION,
                                                            pPricingModel,
                                                            getPricingTools().round(newTotal - oldAmount),
                                                            quantityAdjusted, pricingModelIndex));
      pExtraParameters.put("didPromotionApply", Boolean.TRUE);
      if (isLoggingDebug())
        logDebug("Discounted " + quantityAdjusted + " of " + item.getId() + " to " + newTotal);
    }
    finally {
      if (previousDiscount != null)
        pExtraParameters.put("discountStructure", previousDiscount);
      else
        pExtraParameters.remove("discountStructure");
    }
  }

  /**
   * The new unit price of a detail that the promotion discounts: its unit price with the
   * discount structure's discount type and adjuster applied.
   * @return the new unit price, or NaN if the adjuster is not a number
   * @throws PricingException if the price would be negative and that is an error
   */
  public double findAdjustedPrice(DetailedItemPriceInfo pDetailedItemPriceInfo, List pPriceQuotes, List pItems,
                                  RepositoryItem pPricingModel, RepositoryItem pProfile, Locale pLocale,
                                  Order pOrder, Map pExtraParameters)
    throws PricingException
  {
    double adjuster = getAdjuster(pPricingModel, pExtraParameters);
    if (Double.isNaN(adjuster))
      return adjuster;
    return adjust(pDetailedItemPriceInfo.getDetailedUnitPrice(), adjuster,
                  getDiscountType(pPricingModel, pExtraParameters), pPricingModel.getRepositoryId());
  }

  /**
   * Makes the units of pRange a detail of their own: when the range covers only part of
   * pDetail, those units move, with their share of its amount, to a new detail added to
   * pDetails, and pDetail keeps the rest.
   * @return the detail that holds exactly the range
   * @throws PricingException if a detail cannot be created
   */
  protected DetailedItemPriceInfo splitDetail(DetailedItemPriceInfo pDetail, Range pRange, List pDetails)
    throws PricingException
  {
    Range range = pDetail.getRange();
    if (range == null || (range.getLowBound() == pRange.getLowBound() && range.getHighBound() == pRange.getHighBound()))
      return pDetail;
    long size = pRange.getSize();
    long originalQuantity = pDetail.getQuantity();
    double unitPrice = pDetail.getDetailedUnitPrice();
    DetailedItemPriceInfo split = getPricingTools().createDetailedItemPriceInfo(pDetail);
    Range splitRange = new Range(pRange.getLowBound(), pRange.getHighBound());
    split.setRange(splitRange);
    split.setQuantity(size);
    double splitAmount = getPricingTools().round(unitPrice * size);
    split.setAmount(splitAmount);
    split.getAdjustments().clear();
    split.getAdjustments().addAll(prorateAdjustments(pDetail.getAdjustments(), size, originalQuantity));
    pDetail.setQuantity(pDetail.getQuantity() - size);
    pDetail.setAmount(getPricingTools().round(pDetail.getAmount() - splitAmount));
    if (pRange.getLowBound() == range.getLowBound())
      range.setLowBound(pRange.getHighBound() + 1);
    else if (pRange.getHighBound() == range.getHighBound())
      range.setHighBound(pRange.getLowBound() - 1);
    else {
      // the range lies inside the detail: the units above it become a third detail
      long upperSize = range.getHighBound() - pRange.getHighBound();
      DetailedItemPriceInfo upper = getPricingTools().createDetailedItemPriceInfo(pDetail);
      upper.setRange(new Range(pRange.getHighBound() + 1, range.getHighBound()));
      upper.setQuantity(upperSize);
      double upperAmount = getPricingTools().round(unitPrice * upperSize);
      upper.setAmount(upperAmount);
      upper.getAdjustments().clear();
      upper.getAdjustments().addAll(prorateAdjustments(pDetail.getAdjustments(), upperSize, originalQuantity));
      pDetail.setQuantity(pDetail.getQuantity() - upperSize);
      pDetail.setAmount(getPricingTools().round(pDetail.getAmount() - upperAmount));
      range.setHighBound(pRange.getLowBound() - 1);
      pDetails.add(upper);
    }
    List kept = prorateAdjustments(pDetail.getAdjustments(), pDetail.getQuantity(), originalQuantity);
    pDetail.getAdjustments().clear();
    pDetail.getAdjustments().addAll(kept);
    pDetails.add(split);
    return split;
  }

  /**
   * @return new adjustments, one for each of pAdjustments, that take pQuantity units' share of
   *   adjustments made over pOriginalQuantity units
   */
  List prorateAdjustments(List pAdjustments, long pQuantity, long pOriginalQuantity)
  {
    List prorated = new ArrayList();
    for (Iterator iter = pAdjustments.iterator(); iter.hasNext();) {
      PricingAdjustment adjustment = (PricingAdjustment)iter.next();
      prorated.add(new PricingAdjustment(adjustment.getAdjustmentDescription(),
        adjustment.getPricingModel(), getPricingTools().round(adjustment.getTotalAdjustment() * pQuantity / pOriginalQuantity),
        pQuantity, adjustment.getPricingModelIndex()));
    }
    return prorated;
  }
}

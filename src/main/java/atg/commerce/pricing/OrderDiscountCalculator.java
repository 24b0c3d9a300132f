/*
 * Applies one order-level promotion to an order's price quote. The match comes from the
 * "matchingObject" extra parameter or, failing that, from the promotion's qualifier. Each discount
 * structure is applied once per matched quantity to find the new order amount, and the difference
 * is recorded as an adjustment. The difference is then shared out over the item details
 * (orderDiscountShare), summed back onto each item, and finally taken off each shipping group's
 * subtotal price infos. The extra parameters map also carries "discountStructure",
 * "pricingModelIndex" and "didPromotionApply" between steps.
 */
package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.pricing.definition.MatchingObject;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The standard order discount calculator. It takes the discount off the order's subtotal,
 * shares the discount out over the item details (orderDiscountShare) and takes each shipping
 * group's part off that group's subtotals.
 */
public class OrderDiscountCalculator extends DiscountCalculatorService implements OrderPricingCalculator
{
  public static String CLASS_VERSION = "$Id$";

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
  /**
   * Discounts the order if the promotion's qualifier matches it.
   */
  public void priceOrder(OrderPriceInfo pPriceQuote, Order pOrder, RepositoryItem pPricingModel, Locale pLocale,
                         RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException
  {
    // A caller may pass a ready-made match under "matchingObject"; the qualifier is then skipped
    // entirely.
    MatchingObject match = (pExtraParameters == null) ? null : (MatchingObject)pExtraParameters.get("matchingObject");
    if (match == null) {
      Qualifier qualifier = getQualifierService(pPricingModel, pExtraParameters);
      if (qualifier == null)
        throw new PricingException(Constants.getQualifierServiceNotSet());
      List items = pOrder.getCommerceItems();
      // The quotes list is index-aligned with items, holding each item's current price info, as
      // wrapCommerceItems pairs them.
      List quotes = new ArrayList(items.size());
      for (Iterator iter = items.iterator(); iter.hasNext();)
        quotes.add(((CommerceItem)iter.next()).getPriceInfo());
      PricingContext context = getPricingTools().getPricingContextFactory().createPricingContext(
        qualifier.wrapCommerceItems(items, quotes), pPricingModel, pProfile, pLocale, pOrder, null);
      context.setOrderPriceQuote(pPriceQuote);
      match = qualifier.findQualifyingOrder(context, pExtraParameters);
      // A null match means the promotion does not qualify, so the order is left untouched.
      if (match == null)
        return;
    }
    // Without caller parameters a fresh map is used, so the temporary "discountStructure" entry
    // can still be set. Nothing is then reported back, and pricingModelIndex is null.
    Map extraParameters = (pExtraParameters == null) ? new HashMap() : pExtraParameters;
    List discounts = new ArrayList();
    // An explicit discount structure wins, then the match's own discounts. Otherwise a single null
    // entry makes the loop run once with the promotion's default settings.
    if (extraParameters.get("discountStructure") != null)
      discounts.add(extraParameters.get("discountStructure"));
    else if (match.getDiscounts() != null)
      discounts.addAll(match.getDiscounts());
    else
      discounts.add(null);
    double currentAmount = pPriceQuote.getAmount();
    double newAmount = currentAmount;
    // The finally block removes the key only if this method added it. When one was already
    // present, it is the only entry in the list, so the map ends up holding that same value.
    Object previous = extraParameters.get("discountStructure");
    try {
      for (Iterator iter = discounts.iterator(); iter.hasNext();) {
        Object discount = iter.next();
        if (discount != null)
          extraParameters.put("discountStructure", discount);
        double adjuster = getAdjuster(pPricingModel, extraParameters);
        // A NaN adjuster skips that discount structure without failing.
        if (Double.isNaN(adjuster))
          continue;
        String discountType = getDiscountType(pPricingModel, extraParameters);
        // The adjustment is applied once per matched unit, rounding each time. If adjust takes 10
        // percent off, an amount of 100 with quantity 2 becomes 90, then 81.
        for (long i = 0; i < match.getQuantity(); i++)
          newAmount = getPricingTools().round(adjust(newAmount, adjuster, discountType, pOrder.getId()));
      }
    }
    finally {
      if (previous == null)
        extraParameters.remove("discountStructure");
    }
    // Negative for a discount: 100 going to 81 gives -19.
    double adjustAmount = getPricingTools().round(newAmount - currentAmount);
    // With no change, no adjustment is recorded and didPromotionApply is not set.
    if (adjustAmount == 0.0)
      return;
    Integer pricingModelIndex = (Integer)extraParameters.get("pricingModelIndex");
    pPriceQuote.setAmount(newAmount);
    pPriceQuote.setDiscounted(true);
    pPriceQuote.getAdjustments().add(new PricingAdjustment(Constants.ORDER_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION,
                                                           pPricingModel, adjustAmount, 1L, pricingModelIndex));

    List items = getItemsToReceiveDiscountShare(pOrder);
    List relationships = new ArrayList();
    for (Iterator iter = items.iterator(); iter.hasNext();)
      relationships.addAll(((CommerceItem)iter.next()).getShippingGroupRelationships());
    // The positive discount (19 in the example) is spread over the details of every shipping
    // relationship of the priced items, measured against the pre-discount order amount.
    getPricingTools().getDetailedItemPriceTools().distributeAmountAcrossDetails(
      relationships, currentAmount, -adjustAmount, PricingTools.DETAILED_ITEM_PRICE_ORDER_DISCOUNT_SHARE_PROPERTY, true);
    for (Iterator iter = items.iterator(); iter.hasNext();) {
      // Each item's orderDiscountShare is rebuilt as the rounded sum of its current details'
      // shares, so it matches what was just distributed.
      ItemPriceInfo price = ((CommerceItem)iter.next()).getPriceInfo();
      double share = 0.0;
      for (Iterator d = price.getCurrentPriceDetails().iterator(); d.hasNext();)
        share += ((DetailedItemPriceInfo)d.next()).getOrderDiscountShare();
      price.setOrderDiscountShare(getPricingTools().round(share));
    }
    adjustShippingGroupSubtotalPriceInfos(PricingTools.DETAILED_ITEM_PRICE_ORDER_DISCOUNT_SHARE_PROPERTY,
                                          pPriceQuote, pOrder, pLocale, pProfile, pExtraParameters,
                                          pPricingModel, pricingModelIndex);
    // This flag is only visible to the caller when it supplied its own map.
    if (pExtraParameters != null)
      pExtraParameters.put("didPromotionApply", Boolean.TRUE);
  }

  /**
   * @return the items whose details share an order-level discount: every item of the order
   *         that has a price
   */
  protected List getItemsToReceiveDiscountShare(Order pOrder) {
    // Items without a price info are left out, so the distribution never touches an item that has
    // no details.
    List items = new ArrayList();
    for (Iterator iter = pOrder.getCommerceItems().iterator(); iter.hasNext();) {
      CommerceItem item = (CommerceItem)iter.next();
      if (item.getPriceInfo() != null)
        items.add(item);
    }
    return items;
  }

  /**
   * Brings each shipping group's subtotal price infos (all items, taxable and non-taxable) in
   * line with the shares that the detail property pDetailProperty holds for the group's items:
   * an orderDiscountShare is taken off, any other share (a manual adjustment) is added. The
   * taxable and non-taxable parts take the share in proportion to their amounts.
   * @param pPricingModel the promotion behind the shares, or null
   * @param pPricingModelIndex its index in the pricing run, or null
   * @throws PricingException if a share cannot be read
   */
  protected void adjustShippingGroupSubtotalPriceInfos(String pDetailProperty, OrderPriceInfo pPriceQuote,
                                                       Order pOrder, Locale pLocale, RepositoryItem pProfile,
                                                       Map pExtraParameters, RepositoryItem pPricingModel,
                                                       Integer pPricingModelIndex)
    throws PricingException
  {
    PricingTools tools = getPricingTools();
    // This choice sets both the sign of the change and the adjustment description used to find
    // earlier changes.
    boolean isDiscount = PricingTools.DETAILED_ITEM_PRICE_ORDER_DISCOUNT_SHARE_PROPERTY.equals(pDetailProperty);
    String description = isDiscount ? Constants.ORDER_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION :
      Constants.ORDER_MANUAL_ADJUSTMENT_DESCRIPTION;
    for (Iterator iter = pOrder.getShippingGroups().iterator(); iter.hasNext();) {
      ShippingGroup group = (ShippingGroup)iter.next();
      double share = 0.0;
      // Only ShippingGroupCommerceItemRelationship entries add to the share; other relationship
      // types are ignored.
      for (Iterator r = group.getCommerceItemRelationships().iterator(); r.hasNext();) {
        Object rel = r.next();
        if (rel instanceof ShippingGroupCommerceItemRelationship)
          share += tools.getShipItemRelPriceTotal((ShippingGroupCommerceItemRelationship)rel, pDetailProperty);
      }
      // A discount share is positive in the details, so it becomes a negative change to the
      // subtotal; any other share is added as is.
      double change = tools.round(isDiscount ? -share : share);
      if (change == 0.0)
        continue;
      OrderPriceInfo all = (OrderPriceInfo)pPriceQuote.getShippingItemsSubtotalPriceInfos().get(group.getId());
      OrderPriceInfo taxable = (OrderPriceInfo)pPriceQuote.getTaxableShippingItemsSubtotalPriceInfos().get(group.getId());
      OrderPriceInfo nonTaxable = (OrderPriceInfo)pPriceQuote.getNonTaxableShippingItemsSubtotalPriceInfos().get(group.getId());
      // A group without an all-items subtotal info is skipped, even if it has taxable or
      // non-taxable infos.
      if (all == null)
        continue;
      // Only the part not yet recorded under the same description is applied, so repeated calls do
      // not double-count. A share of 19 gives -19; with -12 already recorded, -7 remains.
      change = tools.round(change - getAppliedChange(all, description));
      if (change == 0.0)
        continue;
      double total = all.getAmount();
      double nonTaxableChange = 0.0;
      // The non-taxable part takes the change in proportion to its amount: a change of -7 on a
      // total of 100 with 40 non-taxable gives -2.8. A zero total puts the whole change on the
      // taxable part.
      if (nonTaxable != null && total != 0.0)
        nonTaxableChange = tools.round(change * nonTaxable.getAmount() / total);
      // Taken as the remainder (-4.2 in the example), so the two parts always add up to the full
      // change after rounding.
      double taxableChange = tools.round(change - nonTaxableChange);
      applyChange(all, change, description, pPricingModel, pPricingModelIndex);
      if (nonTaxable != null)
        applyChange(nonTaxable, nonTaxableChange, description, pPricingModel, pPricingModelIndex);
      if (taxable != null)
        applyChange(taxable, taxableChange, description, pPricingModel, pPricingModelIndex);
    }
  }

  /**
   * @return the sum of the adjustments with description pDescription already recorded on the price info
   */
  private double getAppliedChange(OrderPriceInfo pPriceInfo, String pDescription) {
    // Sums getTotalAdjustment over every adjustment whose description matches; other descriptions
    // are ignored.
    double applied = 0.0;
    for (Iterator iter = pPriceInfo.getAdjustments().iterator(); iter.hasNext();) {
      PricingAdjustment adjustment = (PricingAdjustment)iter.next();
      if (pDescription.equals(adjustment.getAdjustmentDescription()))
        applied += adjustment.getTotalAdjustment();
    }
    return applied;
  }

  /**
   * Adds pChange to the price info's amount and records it as an adjustment.
   */
  private void applyChange(OrderPriceInfo pPriceInfo, double pChange, String pDescription,
                           RepositoryItem pPricingModel, Integer pPricingModelIndex)
  {
    // A zero change leaves no empty adjustment entry behind.
    if (pChange == 0.0)
      return;
    pPriceInfo.setAmount(getPricingTools().round(pPriceInfo.getAmount() + pChange));
    pPriceInfo.getAdjustments().add(new PricingAdjustment(pDescription, pPricingModel, pChange, 1L, pPricingModelIndex));
  }
}

/*
 * Starts an order's price by summing its item amounts, then breaking that sum down per shipping
 * group. The first pass adds each priced item's amount into the quote's raw subtotal and amount,
 * and records the sum as one adjustment. The second pass fills the quote's three per-group maps,
 * keyed by shipping group id, with the group's total, taxable and non-taxable item subtotals, each
 * held in a fresh OrderPriceInfo from subtotalInfo. The item price infos are read as they stand
 * when this calculator runs.
 */
package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * The order calculator that starts an order's price: the subtotal is the sum of the item
 * amounts, and each shipping group gets the subtotal of the items it ships, split into their
 * taxable and non-taxable parts. The order discount calculators then work from these.
 */
public class OrderSubtotalCalculator extends GenericService implements OrderPricingCalculator
{
  public static String CLASS_VERSION = "$Id$";

  /**
   * Supplies rounding and the per-relationship amounts; it must be set before priceOrder runs,
   * since each step uses it.
   */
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
   * Sets the order's subtotal and the shipping groups' subtotals.
   */
  public void priceOrder(OrderPriceInfo pPriceQuote, Order pOrder, RepositoryItem pPricingModel, Locale pLocale,
                         RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException
  {
    PricingTools tools = getPricingTools();
    double subtotal = 0.0;
    for (Iterator iter = pOrder.getCommerceItems().iterator(); iter.hasNext();) {
      ItemPriceInfo price = ((CommerceItem)iter.next()).getPriceInfo();
      // An item with no price info adds nothing to the subtotal and plays no part in choosing the
      // currency.
      if (price == null)
        continue;
      subtotal += price.getAmount();
      // The currency is only filled in when the quote has none, so the first priced item's
      // currency is used and the other items' currencies are not compared.
      if (pPriceQuote.getCurrencyCode() == null)
        pPriceQuote.setCurrencyCode(price.getCurrencyCode());
    }
    // The sum is rounded once, after every item is added.
    subtotal = tools.round(subtotal);
    // Raw subtotal and amount start equal, so getDiscountAmount is 0 here; for items of 30 and 20
    // both are 50 until an order discount lowers the amount.
    pPriceQuote.setRawSubtotal(subtotal);
    pPriceQuote.setAmount(subtotal);
    pPriceQuote.getAdjustments().add(new PricingAdjustment(Constants.ORDER_SUBTOTAL_PRICE_ADJUSTMENT_DESCRIPTION,
                                                           null, subtotal, 1));

    for (Iterator iter = pOrder.getShippingGroups().iterator(); iter.hasNext();) {
      ShippingGroup group = (ShippingGroup)iter.next();
      double all = 0.0;
      double taxable = 0.0;
      for (Iterator r = group.getCommerceItemRelationships().iterator(); r.hasNext();) {
        Object rel = r.next();
        // Relationships of any other type are skipped and add to neither total.
        if (!(rel instanceof ShippingGroupCommerceItemRelationship))
          continue;
        ShippingGroupCommerceItemRelationship sgRel = (ShippingGroupCommerceItemRelationship)rel;
        all += tools.getShipItemRelPriceTotal(sgRel, "amount");
        taxable += tools.calculateTaxableAmount(sgRel, pOrder, pLocale, pProfile, pExtraParameters);
      }
      // Both totals are rounded before the non-taxable part is taken as their difference: a group
      // with 40.00 in all and 25.00 taxable gets 15.00 non-taxable.
      all = tools.round(all);
      taxable = tools.round(taxable);
      // Each put replaces any entry already held for the same group id; the currency is the
      // quote's, which stays null if no item had a price info.
      pPriceQuote.getShippingItemsSubtotalPriceInfos().put(group.getId(),
        subtotalInfo(all, pPriceQuote.getCurrencyCode(), Constants.ORDER_SHIPPING_ITEMS_SUBTOTAL_PRICE_ADJUSTMENT_DESCRIPTION));
      pPriceQuote.getTaxableShippingItemsSubtotalPriceInfos().put(group.getId(),
        subtotalInfo(taxable, pPriceQuote.getCurrencyCode(), Constants.ORDER_TAXABLE_SHIPPING_ITEMS_SUBTOTAL_PRICE_ADJUSTMENT_DESCRIPTION));
      pPriceQuote.getNonTaxableShippingItemsSubtotalPriceInfos().put(group.getId(),
        subtotalInfo(tools.round(all - taxable), pPriceQuote.getCurrencyCode(),
                     Constants.ORDER_NONTAXABLE_SHIPPING_ITEMS_SUBTOTAL_PRICE_ADJUSTMENT_DESCRIPTION));
    }
    if (isLoggingDebug())
      logDebug("Order " + pOrder.getId() + " subtotal " + subtotal);
  }

  /**
   * Builds an undiscounted entry: raw subtotal and amount both equal the given amount, with a
   * single adjustment of that amount.
   */
  private OrderPriceInfo subtotalInfo(double pAmount, String pCurrencyCode, String pDescription) {
    OrderPriceInfo info = new OrderPriceInfo();
    info.setCurrencyCode(pCurrencyCode);
    info.setRawSubtotal(pAmount);
    info.setAmount(pAmount);
    info.getAdjustments().add(new PricingAdjustment(pDescription, null, pAmount, 1));
    return info;
  }
}

/*
 * Prices orders and SKUs for remote callers, using PricingTools, and copies the results into flat
 * result objects. Both order methods go through priceOrder, which loads the order by id and
 * reprices its total for the order's own profile before any figure is read. calculateOrderPrice
 * copies the order, tax, shipping group and item figures together with their adjustments, while
 * calculateOrderPriceSummary copies only amounts and ids. calculateItemPriceSummary creates a
 * pricing item for a SKU and prices it on its own. Locale strings are parsed by locale, and a
 * RepositoryException from a profile lookup is rethrown as a CommerceException.
 */
package atg.commerce.pricing;

import atg.commerce.CommerceException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.pricing.result.ItemPrice;
import atg.commerce.pricing.result.ItemPriceSummary;
import atg.commerce.pricing.result.OrderPrice;
import atg.commerce.pricing.result.OrderPriceSummary;
import atg.commerce.pricing.result.PriceAdjustment;
import atg.commerce.pricing.result.ShippingPrice;
import atg.commerce.pricing.result.ShippingPriceSummary;
import atg.commerce.pricing.result.TaxPrice;
import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Prices for remote callers: an order repriced by id, as its full price or its summary, and a
 * SKU priced for a profile. The results are plain data objects.
 */
public class PricingServices extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  /**
   * Every method goes through these tools for loading, profile lookup, item creation and pricing,
   * so they must be set before any call.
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
   * Reprices the order and returns its price in full: order, items, shipping groups and tax.
   * @param pLocale the locale, such as "en_US", or null
   * @throws CommerceException if the order cannot be loaded or priced
   */
  public OrderPrice calculateOrderPrice(String pOrderId, String pLocale) throws CommerceException {
    // Figures come from this call's repricing, not from prices already stored on the order.
    Order order = priceOrder(pOrderId, pLocale);
    OrderPriceInfo info = order.getPriceInfo();
    OrderPrice price = new OrderPrice();
    price.setOrderId(order.getId());
    price.setCurrencyCode(info.getCurrencyCode());
    // Subtotal is the discounted amount, the discount is raw minus amount, and the total adds
    // shipping and tax: raw 100, amount 90, shipping 5 and tax 7.20 give a discount of 10 and a
    // total of 102.20.
    price.setRawSubtotal(info.getRawSubtotal());
    price.setSubtotal(info.getAmount());
    price.setShipping(info.getShipping());
    price.setTax(info.getTax());
    price.setTotalPrice(info.getTotal());
    price.setDiscountAmount(info.getDiscountAmount());
    price.setDiscounted(info.isDiscounted());
    price.setAdjustments(adjustments(info.getAdjustments()));
    // The tax breakdown is only set when the order has a tax price info; otherwise the result has
    // no tax price.
    if (order.getTaxPriceInfo() != null) {
      TaxPrice tax = new TaxPrice();
      TaxPriceInfo taxInfo = order.getTaxPriceInfo();
      tax.setAmount(taxInfo.getAmount());
      tax.setCurrencyCode(taxInfo.getCurrencyCode());
      tax.setCityTax(taxInfo.getCityTax());
      tax.setCountyTax(taxInfo.getCountyTax());
      tax.setStateTax(taxInfo.getStateTax());
      tax.setDistrictTax(taxInfo.getDistrictTax());
      tax.setCountryTax(taxInfo.getCountryTax());
      price.setTaxPrice(tax);
    }
    List groups = order.getShippingGroups();
    // The array follows the order's shipping group list index by index; a group with no price info
    // gets only its id.
    ShippingPrice[] shippingPrices = new ShippingPrice[groups.size()];
    for (int i = 0; i < shippingPrices.length; i++) {
      ShippingGroup group = (ShippingGroup)groups.get(i);
      shippingPrices[i] = new ShippingPrice();
      shippingPrices[i].setShippingGroupId(group.getId());
      if (group.getPriceInfo() != null) {
        shippingPrices[i].setAmount(group.getPriceInfo().getAmount());
        shippingPrices[i].setDiscounted(group.getPriceInfo().isDiscounted());
        shippingPrices[i].setAdjustments(adjustments(group.getPriceInfo().getAdjustments()));
      }
    }
    price.setShippingPrices(shippingPrices);
    List items = order.getCommerceItems();
    // Item results follow the order's item list; an item with no price info keeps only its ids and
    // quantity.
    ItemPrice[] itemPrices = new ItemPrice[items.size()];
    for (int i = 0; i < itemPrices.length; i++) {
      CommerceItem item = (CommerceItem)items.get(i);
      ItemPriceInfo itemInfo = item.getPriceInfo();
      itemPrices[i] = new ItemPrice();
      itemPrices[i].setCommerceItemId(item.getId());
      itemPrices[i].setSkuId(item.getCatalogRefId());
      itemPrices[i].setProductId(item.getAuxiliaryData().getProductId());
      itemPrices[i].setQuantity(item.getQuantity());
      if (itemInfo != null) {
        itemPrices[i].setAmount(itemInfo.getAmount());
        itemPrices[i].setDiscounted(itemInfo.isDiscounted());
        itemPrices[i].setListPrice(itemInfo.getListPrice());
        itemPrices[i].setRawTotalPrice(itemInfo.getRawTotalPrice());
        itemPrices[i].setOnSale(itemInfo.isOnSale());
        itemPrices[i].setSalePrice(itemInfo.getSalePrice());
        itemPrices[i].setOrderDiscountShare(itemInfo.getOrderDiscountShare());
        itemPrices[i].setQuantityDiscounted(itemInfo.getQuantityDiscounted());
        itemPrices[i].setAdjustments(adjustments(itemInfo.getAdjustments()));
        // The price list id is only set when the item's price info names a price list.
        if (itemInfo.getPriceList() != null)
          itemPrices[i].setPriceListId(itemInfo.getPriceList().getRepositoryId());
      }
    }
    price.setItemPrices(itemPrices);
    return price;
  }

  /**
   * Reprices the order and returns the summary of its price.
   * @throws CommerceException if the order cannot be loaded or priced
   */
  public OrderPriceSummary calculateOrderPriceSummary(String pOrderId, String pLocale) throws CommerceException {
    // It is repriced just as for the full price, but only amounts are copied.
    Order order = priceOrder(pOrderId, pLocale);
    OrderPriceInfo info = order.getPriceInfo();
    OrderPriceSummary summary = new OrderPriceSummary();
    summary.setOrderId(order.getId());
    summary.setCurrencyCode(info.getCurrencyCode());
    summary.setShipping(info.getShipping());
    summary.setTax(info.getTax());
    summary.setTotalPrice(info.getTotal());
    List groups = order.getShippingGroups();
    ShippingPriceSummary[] shipping = new ShippingPriceSummary[groups.size()];
    for (int i = 0; i < shipping.length; i++) {
      ShippingGroup group = (ShippingGroup)groups.get(i);
      shipping[i] = new ShippingPriceSummary();
      shipping[i].setShippingGroupId(group.getId());
      // A group with no price info is reported with an amount of 0.0.
      shipping[i].setAmount(group.getPriceInfo() == null ? 0.0 : group.getPriceInfo().getAmount());
    }
    summary.setShippingPrices(shipping);
    List items = order.getCommerceItems();
    ItemPriceSummary[] itemSummaries = new ItemPriceSummary[items.size()];
    for (int i = 0; i < itemSummaries.length; i++) {
      CommerceItem item = (CommerceItem)items.get(i);
      // itemSummary sets no commerce item id, so it is added here; summaries from
      // calculateItemPriceSummary have none.
      itemSummaries[i] = itemSummary(item);
      itemSummaries[i].setCommerceItemId(item.getId());
    }
    summary.setItemPrices(itemSummaries);
    return summary;
  }

  /**
   * Prices a quantity of a SKU for a profile (with the profile's promotions).
   * @throws CommerceException if the SKU cannot be priced
   */
  public ItemPriceSummary calculateItemPriceSummary(String pSkuId, String pProductId, long pQuantity,
                                                    String pProfileId, String pLocale)
    throws CommerceException
  {
    try {
      // A null profile id prices the SKU with no profile; a failed lookup surfaces as a
      // CommerceException.
      RepositoryItem profile = (pProfileId == null) ? null : getPricingTools().getProfile(pProfileId);
      CommerceItem item = getPricingTools().createPricingCommerceItem(pSkuId, pProductId, pQuantity);
      // The item is priced with no extra parameters.
      getPricingTools().priceItem(item, locale(pLocale), profile, null);
      return itemSummary(item);
    }
    catch (RepositoryException exc) {
      throw new CommerceException(exc);
    }
  }

  /**
   * Holds only the SKU, product, quantity and amount; an unpriced item reports 0.0.
   */
  private ItemPriceSummary itemSummary(CommerceItem pItem) {
    ItemPriceSummary summary = new ItemPriceSummary();
    summary.setSkuId(pItem.getCatalogRefId());
    summary.setProductId(pItem.getAuxiliaryData().getProductId());
    summary.setQuantity(pItem.getQuantity());
    summary.setAmount(pItem.getPriceInfo() == null ? 0.0 : pItem.getPriceInfo().getAmount());
    return summary;
  }

  /**
   * Loads the order and reprices its total for its profile.
   */
  protected Order priceOrder(String pOrderId, String pLocale) throws CommerceException {
    // The order is loaded afresh by id for each call.
    Order order = getPricingTools().getOrderManager().loadOrder(pOrderId);
    try {
      // Pricing uses the profile named by the order, not one given by the caller.
      RepositoryItem profile = getPricingTools().getProfile(order.getProfileId());
      getPricingTools().priceOrderTotal(order, locale(pLocale), profile, null);
    }
    catch (RepositoryException exc) {
      throw new CommerceException(exc);
    }
    return order;
  }

  /**
   * A null or empty string gives the tools' default locale. Otherwise the string is split on
   * underscores and only the first two parts are used: "en_US" gives language en and country US,
   * "fr" gives language fr alone, and "en_US_POSIX" drops the third part.
   */
  private Locale locale(String pLocale) {
    if (pLocale == null || pLocale.length() == 0)
      return getPricingTools().getLocale(null);
    String[] parts = pLocale.split("_");
    return (parts.length > 1) ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
  }

  private PriceAdjustment[] adjustments(List pAdjustments) {
    // A null list gives an empty array, so callers never get null.
    PriceAdjustment[] result = new PriceAdjustment[pAdjustments == null ? 0 : pAdjustments.size()];
    for (int i = 0; i < result.length; i++) {
      PricingAdjustment adjustment = (PricingAdjustment)pAdjustments.get(i);
      result[i] = new PriceAdjustment();
      result[i].setDescription(adjustment.getAdjustmentDescription());
      // An adjustment with no pricing model, such as the subtotal one, gets a null model id.
      result[i].setPricingModelId(adjustment.getPricingModel() == null ? null : adjustment.getPricingModel().getRepositoryId());
      result[i].setTotalAdjustment(adjustment.getTotalAdjustment());
      result[i].setQuantityAdjusted(adjustment.getQuantityAdjusted());
    }
    return result;
  }
}

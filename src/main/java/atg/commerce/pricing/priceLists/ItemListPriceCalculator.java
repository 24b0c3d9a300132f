package atg.commerce.pricing.priceLists;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.pricing.ItemPriceInfo;
import atg.commerce.pricing.ItemPriceSource;
import atg.commerce.pricing.ItemPriceSourceHandler;
import atg.commerce.pricing.PricingAdjustment;
import atg.commerce.pricing.PricingException;
import atg.commerce.pricing.PricingTools;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The calculator of the listPrice pricing scheme: every unit of the item costs the list price of
 * its price (or of the item's price source, when the item is priced again from one). The item's
 * details are created anew.
 */
public class ItemListPriceCalculator extends GenericService
  implements ItemSchemePriceCalculator, ItemPriceSourceHandler
{
  public static String CLASS_VERSION = "$Id$";

  PricingTools mPricingTools;

  /** @param pPricingTools the pricing tools */
  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  /** @return the pricing tools */
  public PricingTools getPricingTools() {
    return mPricingTools;
  }

  String mListPricePropertyName = "listPrice";

  /** @param pName the price property that holds the list price */
  public void setListPricePropertyName(String pName) {
    mListPricePropertyName = pName;
  }

  /** @return the price property that holds the list price */
  public String getListPricePropertyName() {
    return mListPricePropertyName;
  }

  /**
   * Prices the item at the list price, for all its units.
   * @throws PricingException if there is no list price
   */
  public void priceItem(RepositoryItem pPrice, ItemPriceInfo pPriceQuote, CommerceItem pItem,
                        RepositoryItem pPricingModel, Locale pLocale, RepositoryItem pProfile,
                        Map pExtraParameters)
    throws PricingException
  {
    ItemPriceSource source = getItemPriceSource(pPriceQuote, pItem, pPricingModel, pLocale, pProfile, pExtraParameters);
    Double listPrice = (source != null && source.getListPrice() != null) ? source.getListPrice() :
      (pPrice == null ? null : (Double)pPrice.getPropertyValue(getListPricePropertyName()));
    if (listPrice == null)
      throw new PricingException(MessageFormat.format(Constants.NULL_LIST_PRICE,
                                                      pPrice == null ? pItem.getId() : pPrice.getRepositoryId()));
    double price = listPrice.doubleValue();
    double total = getPricingTools().round(price * pItem.getQuantity());
    pPriceQuote.setListPrice(price);
    pPriceQuote.setRawTotalPrice(total);
    pPriceQuote.setAmount(total);
    pPriceQuote.getAdjustments().add(new PricingAdjustment(Constants.LIST_PRICE_ADJUSTMENT_DESCRIPTION, pPricingModel,
                                                           total, pItem.getQuantity()));
    List details = pPriceQuote.getCurrentPriceDetails();
    details.clear();
    details.addAll(getPricingTools().getDetailedItemPriceTools().createInitialDetailedItemPriceInfos(
      total, pPriceQuote, pItem, pPricingModel, pLocale, pProfile, pExtraParameters,
      Constants.LIST_PRICE_ADJUSTMENT_DESCRIPTION));
  }

  /**
   * @return the price source recorded for the item in this pricing run, or null
   */
  public ItemPriceSource getItemPriceSource(ItemPriceInfo pPriceQuote, CommerceItem pItem, RepositoryItem pPricingModel,
                                            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
  {
    return getPricingTools().getItemPriceSource(pPriceQuote, pItem, pPricingModel, pLocale, pProfile, pExtraParameters);
  }

  /**
   * Records the item's current list price in the source.
   * @return true if the item has a list price
   */
  public boolean populateItemPriceSource(ItemPriceSource pItemPriceSource, Order pOrder, CommerceItem pCommerceItem,
                                         CommerceItem pParentCommerceItem, Map pExtraParameters)
  {
    ItemPriceInfo price = pCommerceItem.getPriceInfo();
    List listAdjustments = (price == null) ? null :
      getPricingTools().findAdjustmentsByDescription(price, Constants.LIST_PRICE_ADJUSTMENT_DESCRIPTION);
    if (listAdjustments == null || listAdjustments.isEmpty())
      return false;
    pItemPriceSource.setListPrice(Double.valueOf(price.getListPrice()));
    return true;
  }

  /**
   * @return true: a source that holds a list price is priced from it
   */
  public boolean shouldConsumeSource(ItemPriceSource pItemPriceSource) {
    return pItemPriceSource.getListPrice() != null;
  }
}

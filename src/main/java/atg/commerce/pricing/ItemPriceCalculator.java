package atg.commerce.pricing;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * An item calculator that prices an item from a price property of its price source: the
 * item's SKU (its catalog reference) or, with priceFromCatalogRef false, its product. The item's
 * amount becomes the price times its quantity, and its details are created anew.
 */
public class ItemPriceCalculator extends GenericService implements ItemPricingCalculator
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
  String mPricePropertyName = "listPrice";

  /** @param pPricePropertyName the property of the price source that holds the price */
  public void setPricePropertyName(String pPricePropertyName) {
    mPricePropertyName = pPricePropertyName;
  }

  /** @return the property of the price source that holds the price */
  public String getPricePropertyName() {
    return mPricePropertyName;
  }

  //-------------------------------------
  boolean mPriceFromCatalogRef = true;

  /** @param pPriceFromCatalogRef true to price from the SKU, false from the product */
  public void setPriceFromCatalogRef(boolean pPriceFromCatalogRef) {
    mPriceFromCatalogRef = pPriceFromCatalogRef;
  }

  /** @return true to price from the SKU, false from the product */
  public boolean isPriceFromCatalogRef() {
    return mPriceFromCatalogRef;
  }

  //-------------------------------------
  boolean mRequirePriceValue = true;

  /** @param pRequirePriceValue true if a missing price is an error */
  public void setRequirePriceValue(boolean pRequirePriceValue) {
    mRequirePriceValue = pRequirePriceValue;
  }

  /** @return true if a missing price is an error */
  public boolean isRequirePriceValue() {
    return mRequirePriceValue;
  }

  //-------------------------------------
  /**
   * @return the object the item's price is read from: its SKU or its product
   */
  protected Object getPriceSource(CommerceItem pItem) {
    if (isPriceFromCatalogRef())
      return pItem.getAuxiliaryData().getCatalogRef();
    return pItem.getAuxiliaryData().getProductRef();
  }

  /**
   * @return the price held by the price source, or -1 if it holds none and none is required
   * @throws PricingException if the price is missing but required, or not a number
   */
  protected double getPrice(Object pPriceSource) throws PricingException {
    Object priceObj;
    try {
      priceObj = DynamicBeans.getPropertyValue(pPriceSource, getPricePropertyName());
    }
    catch (PropertyNotFoundException exc) {
      throw new PricingException(exc);
    }
    if (priceObj == null) {
      if (isRequirePriceValue())
        throw new PricingException(MessageFormat.format(Constants.getPricePropertyNull(), pPriceSource));
      return -1.0;
    }
    if (!(priceObj instanceof Number))
      throw new PricingException(MessageFormat.format(Constants.getPricePropertyNotNumber(), priceObj));
    return ((Number)priceObj).doubleValue();
  }

  /**
   * Prices the item from its price source.
   */
  public void priceItem(ItemPriceInfo pPriceQuote, CommerceItem pItem, RepositoryItem pPricingModel,
                        Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException
  {
    Object priceSource = getPriceSource(pItem);
    if (priceSource == null)
      throw new PricingException(MessageFormat.format(Constants.getNoPriceSource(), pItem));
    double price = getPrice(priceSource);
    if (price == -1.0 && !isRequirePriceValue())
      return;
    priceItem(price, pPriceQuote, pItem, pPricingModel, pLocale, pProfile, pExtraParameters);
  }

  /**
   * Sets the item's list price to pPrice and its amount to pPrice times its quantity, with new
   * details that record the list price.
   */
  protected void priceItem(double pPrice, ItemPriceInfo pPriceQuote, CommerceItem pItem,
                           RepositoryItem pPricingModel, Locale pLocale, RepositoryItem pProfile,
                           Map pExtraParameters)
    throws PricingException
  {
    double totalPrice = getPricingTools().round(pPrice * pItem.getQuantity());
    pPriceQuote.setListPrice(pPrice);
    pPriceQuote.setRawTotalPrice(totalPrice);
    pPriceQuote.setAmount(totalPrice);
    pPriceQuote.getAdjustments().add(new PricingAdjustment(Constants.LIST_PRICE_ADJUSTMENT_DESCRIPTION,
                                                           null, totalPrice, pItem.getQuantity()));
    List details = pPriceQuote.getCurrentPriceDetails();
    details.clear();
    details.addAll(getPricingTools().getDetailedItemPriceTools().createInitialDetailedItemPriceInfos(
      totalPrice, pPriceQuote, pItem, pPricingModel, pLocale, pProfile, pExtraParameters,
      Constants.LIST_PRICE_ADJUSTMENT_DESCRIPTION));
    if (isLoggingDebug())
      logDebug("Priced " + pItem.getId() + " at " + pPrice + ": " + pPriceQuote);
  }

  /**
   * Prices each item on its own.
   */
  public void priceEachItem(List pPriceQuotes, List pItems, RepositoryItem pPricingModel,
                            Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException
  {
    for (int i = 0; i < pItems.size(); i++) {
      priceItem((ItemPriceInfo)pPriceQuotes.get(i), (CommerceItem)pItems.get(i), pPricingModel,
                pLocale, pProfile, pExtraParameters);
    }
  }

  /**
   * Prices the items of an order, each on its own.
   */
  public void priceItems(List pPriceQuotes, List pItems, RepositoryItem pPricingModel,
                         Locale pLocale, RepositoryItem pProfile, Order pOrder, Map pExtraParameters)
    throws PricingException
  {
    priceEachItem(pPriceQuotes, pItems, pPricingModel, pLocale, pProfile, pExtraParameters);
  }
}

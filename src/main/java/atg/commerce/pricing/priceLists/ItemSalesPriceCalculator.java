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
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Standard pricing implementation for sale prices.  Just looks up a property
 * on the given price object and uses it for the sale price.
 *
 */
public class ItemSalesPriceCalculator
extends GenericService
implements ItemSchemePriceCalculator, ItemPriceSourceHandler
{
  /** Performance monitoring variables. */
  private static final String PERFORM_MONITOR_NAME = "ItemSalesPriceCalculator";

  //---------------------------------------
  // property: pricingTools
  //---------------------------------------
  PricingTools mPricingTools;

  /**
   * Sets the utility methods used in pricing.
   *
   * @param pPricingTools the utility methods used in pricing
   **/
  public void setPricingTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  /**
   * Returns the utility methods used in pricing.
   *
   * @return the utility methods used in pricing
   **/
  public PricingTools getPricingTools() {
    return mPricingTools;
  }

  //---------------------------------------
  // property: salesPricePropertyName
  //---------------------------------------
  String mSalesPricePropertyName;

  /**
   * Sets the name of the property in the price holding the sales price
   *
   * @param pSalesPricePropertyName
   **/
  public void setSalesPricePropertyName(String pSalesPricePropertyName) {mSalesPricePropertyName = pSalesPricePropertyName;}

  /**
   * Returns the name of the property in the price holding the sales price
   * @return the name of the property in the price holding the sales price
   **/
  public String getSalesPricePropertyName() {return mSalesPricePropertyName;}

  //---------------------------------------


  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/ItemSalesPriceCalculator.java#2 $$Change: 890057 $";
  //--------------------------------------------------------------------------
  //--------------------------------------------------------------------------

  /**
   * Determines the sales price to use for the given item by looking up the
   * appropriate properties on the price.
   *
   * @param pPrice The RepositoryItem to be used to determine the price for
   * this item.
   * @param pPriceQuote The quote to create that contains the
   * price details for the CommerceItem.
   * @param pItem The CommerceItem to give a price to.
   * @param pPricingModel The pricing model by which to price the CommerceItem,
   * may be null.
   * @param pLocale The locale by which to price the CommerceItem, may be null.
   * @param pProfile The profile by which to price the CommerceItem, order owner's profile
   *        may be passed in, may be null.
   * @param pExtraParameters Used to extend pricing methods without changing the
   * existing API.  This may be null if no parameters are needed.
   *
   * @exception PricingException thrown when the sale price is unset or the
   * item has no list price details.
   */
  @Override
  public void priceItem ( RepositoryItem pPrice,
                          ItemPriceInfo pPriceQuote,
                          CommerceItem pItem,
                          RepositoryItem pPricingModel,
                          Locale pLocale,
                          RepositoryItem pProfile,
                          Map pExtraParameters ) throws PricingException {
  String perfName = "priceItem";
  // Every start must be matched by the endOperation in the finally block, including on early
  // return or exception.
  PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
  boolean perfCancelled = false;

  Double salePrice = null;

  try {

  // try get source
    ItemPriceSource po=getItemPriceSource(pPriceQuote,pItem,pPricingModel,pLocale,pProfile,pExtraParameters);
    // This lets a subclass leave the quote untouched when it declines a source. As written here,
    // shouldConsumeSource always returns true, so the return is not taken.
    if(po!=null && !shouldConsumeSource(po)) {
      return;
    }

    // get sale price from the source, or from the price object if there is no source
    salePrice=getSalePrice(po,pPrice, pPriceQuote, pItem, pPricingModel, pLocale, pProfile, pExtraParameters);

    // if sale price is null, throw pricing exception
    if(salePrice == null) {
      if(isLoggingDebug()) {
        logDebug("The sale price was null... throwing an exception");
      }
      // Both the source and the price property lacked a sale price. The message uses the price's
      // repository id.
      throw new PricingException(MessageFormat.format(Constants.NULL_SALE_PRICE, (pPrice == null) ? pItem.getId() : pPrice.getRepositoryId()));
    }

    double salesPrice = salePrice.doubleValue();
    // Unit sale price times quantity, rounded afterwards. For example, 4.50 times 2 gives 9.00.
    double totalPrice = salesPrice * pItem.getQuantity();

    if (isLoggingDebug()) {
      logDebug("sales price: " + salesPrice);
      logDebug("quantity: " + pItem.getQuantity());
      logDebug("item price: " + totalPrice);
      logDebug("rounding item price.");
    }

    totalPrice = getPricingTools().round(totalPrice);

    if (isLoggingDebug())
      logDebug("rounded item list price to: " + totalPrice);

    pPriceQuote.setSalePrice(salesPrice);
    pPriceQuote.setOnSale(true);

    pPriceQuote.getListPrice();

    // Read before setAmount so the adjustment is the change. With an amount of 20.00 for 2 units
    // and a sale price of 9.00, the new 18.00 records -2.00.
    double oldAmount = pPriceQuote.getAmount();
    pPriceQuote.setAmount(totalPrice);

    // Create a PricingAdjustment for the sale.
    double adjustAmount = totalPrice - oldAmount;
    // populateItemPriceSource finds this adjustment by its description, so the two must stay the
    // same.
    PricingAdjustment adjustment =
        new PricingAdjustment(Constants.SALE_PRICE_ADJUSTMENT_DESCRIPTION,
                              pPricingModel,
                              getPricingTools().round(adjustAmount),
                              pItem.getQuantity());
    pPriceQuote.getAdjustments().add(adjustment);

    //Price out details
    List detailList = pPriceQuote.getCurrentPriceDetails();

    // Sale prices are spread over existing list price details, so an item without details cannot
    // be priced here.
    if (detailList == null) {
      throw new PricingException(MessageFormat.format(Constants.ITEM_NOT_LIST_PRICED, pItem.getId()));
    }

    getPricingTools().getDetailedItemPriceTools().
      assignSalePriceToDetails(detailList, salesPrice, pPriceQuote, pItem,
                               pPricingModel, pLocale, pProfile,
                               pExtraParameters,
                               Constants.SALE_PRICE_ADJUSTMENT_DESCRIPTION);
  } finally {
      try {
          // The flag lets endOperation run at most once. A stack mismatch is only logged, so it
          // cannot replace an exception thrown by the pricing code.
          if (!perfCancelled) {
              PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
              perfCancelled = true;
          }
      } catch (PerfStackMismatchException e) {
          if (isLoggingWarning()) {
              logWarning(e);
          }
      }
  }
  }



  /**
   * The source's sale price wins over the price property, even when the source's value is null.
   * Returns null when both the source and pPrice are null, and priceItem then throws.
   */
  public Double getSalePrice(ItemPriceSource pItemPriceSource, RepositoryItem pPrice, ItemPriceInfo pPriceQuote, CommerceItem pItem, RepositoryItem pPricingModel, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
  throws PricingException {
    if(isLoggingDebug())
      logDebug("getSalePrice started");
    Double salePrice=null;
    if(pItemPriceSource!=null) {
      salePrice=pItemPriceSource.getSalePrice();
    } else if (pPrice!=null) {
      salePrice = (Double)pPrice.getPropertyValue(getSalesPricePropertyName());
    }
    if(isLoggingDebug())
      logDebug("getSalePrice sale price returned: "+salePrice);
    if(isLoggingDebug())
      logDebug("getSalePrice ended");
    return salePrice;
  }

  @Override
  public ItemPriceSource getItemPriceSource(ItemPriceInfo pPriceQuote,CommerceItem pItem,RepositoryItem pPricingModel,Locale pLocale,RepositoryItem pProfile,Map pExtraParameters) {
    return getPricingTools().getItemPriceSource(pPriceQuote,pItem,pPricingModel,pLocale,pProfile,pExtraParameters);
  }

  //////////////////////////////////////
  // ItemPriceSourceHandler methods
  //////////////////////////////////////

  @Override
  public boolean populateItemPriceSource(ItemPriceSource pItemPriceSource, Order pOrder, CommerceItem pCommerceItem, CommerceItem pParentCommerceItem, Map pExtraParameters)
  {
    if(isLoggingDebug())
      logDebug("populateItemPriceSource started");
    // look for a sale adjustment
    boolean returnvalue=false;
    PricingAdjustment pricingAdjustment=null;
    // Only the first adjustment with the sale description is used.
    List pricingAdjustments = getPricingTools().findAdjustmentsByDescription(pCommerceItem.getPriceInfo(),Constants.SALE_PRICE_ADJUSTMENT_DESCRIPTION);
    if(pricingAdjustments!=null && pricingAdjustments.size()>0) {
      pricingAdjustment=(PricingAdjustment) pricingAdjustments.get(0);
    }
    // if sale adjustment found, divide its total amount by its quantity and add the list price to get the sale price, then set it on the price source
    if(pricingAdjustment!=null) {
      if(isLoggingDebug())
        logDebug("populateItemPriceSource adjustment found: "+pricingAdjustment);
      // A missing list price counts as 0, so the sale price then equals the adjustment per unit.
      double listPrice=(pItemPriceSource.getListPrice()==null) ? 0 : pItemPriceSource.getListPrice().doubleValue();
      // calculate sale price
      // employ rounding
      PricingTools pricingTools = getPricingTools();
      // A list price of 10.00 and a total adjustment of -4.00 over 2 units gives 10.00 + (-2.00) =
      // 8.00.
      double salePrice = pricingTools.round(listPrice + (pricingAdjustment.getTotalAdjustment()/pricingAdjustment.getQuantityAdjusted()));
      pItemPriceSource.setSalePrice(salePrice);
      if(isLoggingDebug())
        logDebug("populateItemPriceSource sale price set: "+salePrice);
      returnvalue=true;
    }
    if(isLoggingDebug())
      logDebug("populateItemPriceSource ended: "+returnvalue);
    return returnvalue;
  }

  /** always returns true
  */
  @Override
  public boolean shouldConsumeSource(ItemPriceSource pItemPriceSource) {
    // With this value, priceItem always uses a source when one exists.
    return true;
  }

}

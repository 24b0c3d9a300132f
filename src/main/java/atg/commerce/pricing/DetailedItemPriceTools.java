package atg.commerce.pricing;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.core.util.Range;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers that the item calculators use to keep an item's DetailedItemPriceInfos in step with
 * its price: the details cover the item's units, split by the ranges of its shipping group
 * relationships, and their amounts add up to the item's amount.
 */
public class DetailedItemPriceTools
{
  public static String CLASS_VERSION = "$Id$";

  PricingTools mPricingTools;

  /**
   * @param pPricingTools the tools that create details and round amounts
   */
  public DetailedItemPriceTools(PricingTools pPricingTools) {
    mPricingTools = pPricingTools;
  }

  /**
   * @return the pricing tools
   */
  public PricingTools getPricingTools() {
    return mPricingTools;
  }

  /**
   * Creates the first details of an item: one for each range of its shipping group relationships
   * (one for all its units if it has none), sharing pTotalPrice in proportion to their quantity.
   * Each detail records the price as one adjustment with pDescription.
   * @return the new details, not yet added to the price quote
   * @throws PricingException if a detail cannot be created
   */
  public List createInitialDetailedItemPriceInfos(double pTotalPrice, ItemPriceInfo pPriceQuote,
                                                  CommerceItem pItem, RepositoryItem pPricingModel,
                                                  Locale pLocale, RepositoryItem pProfile,
                                                  Map pExtraParameters, String pDescription)
    throws PricingException
  {
    List ranges = new ArrayList();
    List relationships = pItem.getShippingGroupRelationships();
    if (relationships != null) {
      for (Iterator iter = relationships.iterator(); iter.hasNext();) {
        Object rel = iter.next();
        if (rel instanceof ShippingGroupCommerceItemRelationship) {
          Range range = ((ShippingGroupCommerceItemRelationship)rel).getRange();
          if (range != null && range.getSize() > 0)
            ranges.add(range);
        }
      }
    }
    long quantity = pItem.getQuantity();
    if (ranges.isEmpty()) {
      Range range = new Range();
      range.setLowBound(0);
      range.setHighBound(quantity - 1);
      ranges.add(range);
    }
    List details = new ArrayList(ranges.size());
    double remaining = pTotalPrice;
    for (int i = 0; i < ranges.size(); i++) {
      Range range = (Range)ranges.get(i);
      long detailQuantity = range.getSize();
      double amount;
      if (i == ranges.size() - 1)
        amount = getPricingTools().round(remaining);
      else
        amount = (quantity == 0) ? 0.0 : getPricingTools().round(pTotalPrice * detailQuantity / quantity);
      remaining -= amount;
      details.add(createDetail(range, detailQuantity, amount, pPriceQuote, pPricingModel, pDescription));
    }
    return details;
  }

  /**
   * Creates the detail of the units of pRange (all the item's units if it is null), with the
   * amount pTotalPrice recorded as one adjustment with pDescription.
   * @return a list holding the new detail, not yet added to the price quote
   * @throws PricingException if the detail cannot be created
   */
  public List createInitialDetailedItemPriceInfos(double pTotalPrice, ItemPriceInfo pPriceQuote,
                                                  CommerceItem pItem, RepositoryItem pPricingModel,
                                                  Locale pLocale, RepositoryItem pProfile,
                                                  Map pExtraParameters, String pDescription, Range pRange)
    throws PricingException
  {
    if (pRange == null)
      return createInitialDetailedItemPriceInfos(pTotalPrice, pPriceQuote, pItem, pPricingModel, pLocale,
                                                 pProfile, pExtraParameters, pDescription);
    List details = new ArrayList(1);
    details.add(createDetail(pRange, pRange.getSize(), getPricingTools().round(pTotalPrice), pPriceQuote,
                             pPricingModel, pDescription));
    return details;
  }

  /**
   * Creates one detail with the given range and amount.
   */
  protected DetailedItemPriceInfo createDetail(Range pRange, long pQuantity, double pAmount,
                                               ItemPriceInfo pPriceQuote, RepositoryItem pPricingModel,
                                               String pDescription)
    throws PricingException
  {
    DetailedItemPriceInfo detail = getPricingTools().createDetailedItemPriceInfo();
    Range range = new Range();
    range.setLowBound(pRange.getLowBound());
    range.setHighBound(pRange.getHighBound());
    detail.setRange(range);
    detail.setQuantity(pQuantity);
    detail.setAmount(pAmount);
    detail.setCurrencyCode(pPriceQuote.getCurrencyCode());
    detail.setItemPriceInfo(pPriceQuote);
    detail.getAdjustments().add(new PricingAdjustment(pDescription, pPricingModel, pAmount, pQuantity));
    return detail;
  }

  /**
   * Sets each detail's amount to pUnitSalePrice times its quantity, and records the change as an
   * adjustment with pDescription.
   * @throws PricingException if pricing fails
   */
  public void assignSalePriceToDetails(List pDetails, double pUnitSalePrice, ItemPriceInfo pPriceQuote,
                                       CommerceItem pItem, RepositoryItem pPricingModel, Locale pLocale,
                                       RepositoryItem pProfile, Map pExtraParameters, String pDescription)
    throws PricingException
  {
    for (Iterator iter = pDetails.iterator(); iter.hasNext();) {
      DetailedItemPriceInfo detail = (DetailedItemPriceInfo)iter.next();
      double newAmount = getPricingTools().round(pUnitSalePrice * detail.getQuantity());
      double change = getPricingTools().round(newAmount - detail.getAmount());
      detail.setAmount(newAmount);
      detail.getAdjustments().add(new PricingAdjustment(pDescription, pPricingModel, change, detail.getQuantity()));
    }
  }

  /**
   * Adds pUnitAdjustment times its quantity to each detail's amount, and records it as an
   * adjustment with pDescription.
   * @throws PricingException if pricing fails
   */
  public void adjustDetailedItemPriceInfos(List pDetails, double pUnitAdjustment, ItemPriceInfo pPriceQuote,
                                           CommerceItem pItem, RepositoryItem pPricingModel, Locale pLocale,
                                           RepositoryItem pProfile, Map pExtraParameters, String pDescription)
    throws PricingException
  {
    for (Iterator iter = pDetails.iterator(); iter.hasNext();) {
      DetailedItemPriceInfo detail = (DetailedItemPriceInfo)iter.next();
      double change = getPricingTools().round(pUnitAdjustment * detail.getQuantity());
      detail.setAmount(getPricingTools().round(detail.getAmount() + change));
      detail.getAdjustments().add(new PricingAdjustment(pDescription, pPricingModel, change, detail.getQuantity()));
    }
  }

  /**
   * Shares an order-level amount out over the details of the given shipping group relationships,
   * in proportion to each detail's amount against pUnadjustedPrice, and writes each share to the
   * detail property pDetailProperty (such as orderDiscountShare). The last detail takes what
   * rounding leaves, so the shares add up to pAmount.
   * @param pRelationships ShippingGroupCommerceItemRelationships
   * @param pUnadjustedPrice the total the shares are measured against
   * @param pAmount the amount to share out
   * @param pDetailProperty the detail property that receives the shares
   * @param pAddToCurrent true to add each share to the property's current value, false to set it
   * @throws PricingException if a detail property cannot be read or written
   */
  public void distributeAmountAcrossDetails(List pRelationships, double pUnadjustedPrice, double pAmount,
                                            String pDetailProperty, boolean pAddToCurrent)
    throws PricingException
  {
    List details = new ArrayList();
    for (Iterator iter = pRelationships.iterator(); iter.hasNext();) {
      Object rel = iter.next();
      if (!(rel instanceof ShippingGroupCommerceItemRelationship))
        continue;
      ShippingGroupCommerceItemRelationship sgRel = (ShippingGroupCommerceItemRelationship)rel;
      ItemPriceInfo price = sgRel.getCommerceItem().getPriceInfo();
      if (price == null)
        continue;
      List relDetails = (sgRel.getRange() == null) ? price.getCurrentPriceDetails() :
        price.getCurrentPriceDetailsForRange(sgRel.getRange());
      if (relDetails != null) {
        for (Iterator d = relDetails.iterator(); d.hasNext();) {
          Object detail = d.next();
          if (!details.contains(detail))
            details.add(detail);
        }
      }
    }
    double remaining = pAmount;
    for (int i = 0; i < details.size(); i++) {
      DetailedItemPriceInfo detail = (DetailedItemPriceInfo)details.get(i);
      double share;
      if (i == details.size() - 1)
        share = getPricingTools().round(remaining);
      else
        share = (pUnadjustedPrice == 0) ? 0.0 :
          getPricingTools().round(pAmount * detail.getAmount() / pUnadjustedPrice);
      remaining -= share;
      try {
        if (pAddToCurrent) {
          Object current = DynamicBeans.getPropertyValue(detail, pDetailProperty);
          if (current instanceof Number)
            share = getPricingTools().round(((Number)current).doubleValue() + share);
        }
        DynamicBeans.setPropertyValue(detail, pDetailProperty, Double.valueOf(share));
      }
      catch (PropertyNotFoundException exc) {
        throw new PricingException(exc);
      }
    }
  }
}

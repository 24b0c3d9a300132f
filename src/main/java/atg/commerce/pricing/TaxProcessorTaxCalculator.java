package atg.commerce.pricing;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.core.util.Address;
import atg.nucleus.GenericService;
import atg.payment.tax.ShippingDestination;
import atg.payment.tax.ShippingDestinationImpl;
import atg.payment.tax.TaxProcessor;
import atg.payment.tax.TaxRequestInfoImpl;
import atg.payment.tax.TaxStatus;
import atg.payment.tax.TaxableItem;
import atg.payment.tax.TaxableItemImpl;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The tax calculator that prices an order's tax through a tax processor: each shipping group
 * becomes a shipping destination (its address, its shipping amount and its taxable items), and
 * the processor's answer (the amount and its share for each jurisdiction) becomes the order's
 * tax, or, with calculateTaxByShipping, the tax of each shipping group summed.
 */
public class TaxProcessorTaxCalculator extends GenericService implements TaxPricingCalculator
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

  TaxProcessor mTaxProcessor;

  /** @param pTaxProcessor the processor that computes the tax */
  public void setTaxProcessor(TaxProcessor pTaxProcessor) {
    mTaxProcessor = pTaxProcessor;
  }

  /** @return the processor that computes the tax */
  public TaxProcessor getTaxProcessor() {
    return mTaxProcessor;
  }

  boolean mCalculateTaxByShipping;

  /** @param pByShipping true to have the tax of each shipping group computed on its own */
  public void setCalculateTaxByShipping(boolean pByShipping) {
    mCalculateTaxByShipping = pByShipping;
  }

  /** @return true to have the tax of each shipping group computed on its own */
  public boolean isCalculateTaxByShipping() {
    return mCalculateTaxByShipping;
  }

  String mShippingAddressPropertyName = "shippingAddress";

  /** @param pName the shipping group property that holds its address */
  public void setShippingAddressPropertyName(String pName) {
    mShippingAddressPropertyName = pName;
  }

  /** @return the shipping group property that holds its address */
  public String getShippingAddressPropertyName() {
    return mShippingAddressPropertyName;
  }

  /**
   * Computes the order's tax through the tax processor.
   */
  public void priceTax(TaxPriceInfo pPriceQuote, Order pOrder, RepositoryItem pPricingModel, Locale pLocale,
                       RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException
  {
    OrderPriceInfo orderPrice = pOrder.getPriceInfo();
    String currencyCode = (orderPrice == null) ? null : orderPrice.getCurrencyCode();
    pPriceQuote.setCurrencyCode(currencyCode);
    List groups = pOrder.getShippingGroups();
    ShippingDestination[] destinations = new ShippingDestination[groups.size()];
    for (int i = 0; i < destinations.length; i++)
      destinations[i] = createDestination(pOrder, (ShippingGroup)groups.get(i), currencyCode, pLocale, pProfile,
                                          pExtraParameters);
    TaxRequestInfoImpl request = new TaxRequestInfoImpl();
    request.setOrder(pOrder);
    request.setOrderId(pOrder.getId());
    request.setShippingDestinations(destinations);

    if (isCalculateTaxByShipping()) {
      TaxStatus[] statuses = getTaxProcessor().calculateTaxByShipping(request);
      TaxPriceInfo total = new TaxPriceInfo();
      for (int i = 0; statuses != null && i < statuses.length && i < groups.size(); i++) {
        TaxPriceInfo groupTax = new TaxPriceInfo();
        groupTax.setCurrencyCode(currencyCode);
        apply(statuses[i], groupTax);
        pPriceQuote.getShippingItemsTaxPriceInfos().put(((ShippingGroup)groups.get(i)).getId(), groupTax);
        add(groupTax, total);
        shareTax(((ShippingGroup)groups.get(i)).getCommerceItemRelationships(), groupTax.getAmount(), pOrder, pLocale,
                 pProfile, pExtraParameters);
      }
      copy(total, pPriceQuote);
    }
    else {
      apply(getTaxProcessor().calculateTax(request), pPriceQuote);
      List relationships = new ArrayList();
      for (Iterator iter = groups.iterator(); iter.hasNext();)
        relationships.addAll(((ShippingGroup)iter.next()).getCommerceItemRelationships());
      shareTax(relationships, pPriceQuote.getAmount(), pOrder, pLocale, pProfile, pExtraParameters);
    }
  }

  /**
   * Shares a tax among the price details of the taxable relationships, each detail's tax in
   * proportion to its amount, so that a return refunds the tax of the units it takes back.
   */
  protected void shareTax(List pRelationships, double pTax, Order pOrder, Locale pLocale, RepositoryItem pProfile,
                          Map pExtraParameters)
    throws PricingException
  {
    List taxable = new ArrayList();
    double amount = 0.0;
    for (Iterator iter = pRelationships.iterator(); iter.hasNext();) {
      Object rel = iter.next();
      if (!(rel instanceof ShippingGroupCommerceItemRelationship))
        continue;
      ShippingGroupCommerceItemRelationship sgRel = (ShippingGroupCommerceItemRelationship)rel;
      if (sgRel.getCommerceItem().getPriceInfo() == null
          || getPricingTools().calculateTaxableAmount(sgRel, pOrder, pLocale, pProfile, pExtraParameters) == 0.0)
        continue;
      taxable.add(sgRel);
      amount += getPricingTools().getShipItemRelPriceTotal(sgRel, PricingTools.DETAILED_ITEM_PRICE_AMOUNT_PROPERTY);
    }
    getPricingTools().getDetailedItemPriceTools().distributeAmountAcrossDetails(taxable, amount, pTax, "tax", false);
  }

  /**
   * The destination of a shipping group: its address, shipping amount and taxable items.
   */
  protected ShippingDestination createDestination(Order pOrder, ShippingGroup pGroup, String pCurrencyCode,
                                                  Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException
  {
    ShippingDestinationImpl destination = new ShippingDestinationImpl();
    destination.setCurrencyCode(pCurrencyCode);
    destination.setShippingAmount(pGroup.getPriceInfo() == null ? 0.0 : pGroup.getPriceInfo().getAmount());
    try {
      Object address = DynamicBeans.getPropertyValue(pGroup, getShippingAddressPropertyName());
      if (address instanceof Address)
        destination.setShippingAddress((Address)address);
    }
    catch (PropertyNotFoundException exc) {
      // a group without an address (such as an electronic one) has none
    }
    List items = new ArrayList();
    double taxable = 0.0;
    for (Iterator iter = pGroup.getCommerceItemRelationships().iterator(); iter.hasNext();) {
      Object rel = iter.next();
      if (!(rel instanceof ShippingGroupCommerceItemRelationship))
        continue;
      ShippingGroupCommerceItemRelationship sgRel = (ShippingGroupCommerceItemRelationship)rel;
      CommerceItem item = sgRel.getCommerceItem();
      double amount = getPricingTools().calculateTaxableAmount(sgRel, pOrder, pLocale, pProfile, pExtraParameters);
      TaxableItemImpl taxableItem = new TaxableItemImpl();
      taxableItem.setAmount(amount);
      taxableItem.setCatalogRefId(item.getCatalogRefId());
      taxableItem.setProductId(item.getAuxiliaryData().getProductId());
      taxableItem.setQuantity(sgRel.getRange() != null ? sgRel.getRange().getSize() : sgRel.getQuantity());
      items.add(taxableItem);
      taxable += amount;
    }
    destination.setTaxableItems((TaxableItem[])items.toArray(new TaxableItem[items.size()]));
    destination.setTaxableItemAmount(getPricingTools().round(taxable));
    return destination;
  }

  /**
   * Sets the tax price from the processor's answer.
   * @throws PricingException if the processor failed
   */
  protected void apply(TaxStatus pStatus, TaxPriceInfo pPrice) throws PricingException {
    if (pStatus == null)
      return;
    if (!pStatus.getTransactionSuccess())
      throw new PricingException(pStatus.getErrorMessage());
    pPrice.setAmount(getPricingTools().round(pStatus.getAmount()));
    pPrice.setCityTax(pStatus.getCityTax());
    pPrice.setCountyTax(pStatus.getCountyTax());
    pPrice.setStateTax(pStatus.getStateTax());
    pPrice.setDistrictTax(pStatus.getDistrictTax());
    pPrice.setCountryTax(pStatus.getCountryTax());
  }

  private void add(TaxPriceInfo pPart, TaxPriceInfo pTotal) {
    pTotal.setAmount(getPricingTools().round(pTotal.getAmount() + pPart.getAmount()));
    pTotal.setCityTax(pTotal.getCityTax() + pPart.getCityTax());
    pTotal.setCountyTax(pTotal.getCountyTax() + pPart.getCountyTax());
    pTotal.setStateTax(pTotal.getStateTax() + pPart.getStateTax());
    pTotal.setDistrictTax(pTotal.getDistrictTax() + pPart.getDistrictTax());
    pTotal.setCountryTax(pTotal.getCountryTax() + pPart.getCountryTax());
  }

  private void copy(TaxPriceInfo pFrom, TaxPriceInfo pTo) {
    pTo.setAmount(pFrom.getAmount());
    pTo.setCityTax(pFrom.getCityTax());
    pTo.setCountyTax(pFrom.getCountyTax());
    pTo.setStateTax(pFrom.getStateTax());
    pTo.setDistrictTax(pFrom.getDistrictTax());
    pTo.setCountryTax(pFrom.getCountryTax());
  }
}

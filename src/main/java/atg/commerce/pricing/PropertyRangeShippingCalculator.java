package atg.commerce.pricing;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A shipping calculator that prices a shipping group from a table of ranges: the value it
 * compares is the sum, over the group's items, of a property of each item (or of its SKU, with
 * useCatalogRef) times the quantity shipped, such as the weight. Each range reads
 * "low:high:price" ("MAX_VALUE" for no upper bound); the price of the range the value falls in
 * is the shipping cost, set or (with addAmount) added. The calculator prices only groups of its
 * shipping method, unless ignoreShippingMethod is set.
 */
public class PropertyRangeShippingCalculator extends GenericService implements ShippingPricingCalculator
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

  OrderManager mOrderManager;

  /** @param pOrderManager the order manager */
  public void setOrderManager(OrderManager pOrderManager) {
    mOrderManager = pOrderManager;
  }

  /** @return the order manager */
  public OrderManager getOrderManager() {
    return mOrderManager;
  }

  String mPropertyName = "weight";

  /** @param pPropertyName the item property summed over the group */
  public void setPropertyName(String pPropertyName) {
    mPropertyName = pPropertyName;
  }

  /** @return the item property summed over the group */
  public String getPropertyName() {
    return mPropertyName;
  }

  boolean mUseCatalogRef = true;

  /** @param pUseCatalogRef true to read the property from the item's SKU */
  public void setUseCatalogRef(boolean pUseCatalogRef) {
    mUseCatalogRef = pUseCatalogRef;
  }

  /** @return true to read the property from the item's SKU */
  public boolean isUseCatalogRef() {
    return mUseCatalogRef;
  }

  String[] mRanges;

  /** @param pRanges the ranges, each "low:high:price" */
  public void setRanges(String[] pRanges) {
    mRanges = pRanges;
  }

  /** @return the ranges, each "low:high:price" */
  public String[] getRanges() {
    return mRanges;
  }

  String mShippingMethod;

  /** @param pShippingMethod the shipping method this calculator prices */
  public void setShippingMethod(String pShippingMethod) {
    mShippingMethod = pShippingMethod;
  }

  /** @return the shipping method this calculator prices */
  public String getShippingMethod() {
    return mShippingMethod;
  }

  boolean mIgnoreShippingMethod;

  /** @param pIgnore true to price groups of any shipping method */
  public void setIgnoreShippingMethod(boolean pIgnore) {
    mIgnoreShippingMethod = pIgnore;
  }

  /** @return true to price groups of any shipping method */
  public boolean isIgnoreShippingMethod() {
    return mIgnoreShippingMethod;
  }

  boolean mAddAmount;

  /** @param pAddAmount true to add the range's price to the amount already there */
  public void setAddAmount(boolean pAddAmount) {
    mAddAmount = pAddAmount;
  }

  /** @return true to add the range's price to the amount already there */
  public boolean isAddAmount() {
    return mAddAmount;
  }

  //-------------------------------------
  /**
   * Offers this calculator's shipping method.
   */
  public void getAvailableMethods(List pMethods, ShippingGroup pShipment, RepositoryItem pPricingModel,
                                  Locale pLocale, RepositoryItem pProfile, Map pExtraParameters)
    throws PricingException
  {
    if (getShippingMethod() != null && !pMethods.contains(getShippingMethod()))
      pMethods.add(getShippingMethod());
  }

  /**
   * Sets the shipping group's amount to the price of the range its value falls in.
   */
  public void priceShippingGroup(Order pOrder, ShippingPriceInfo pPriceQuote, ShippingGroup pShippingGroup,
                                 RepositoryItem pPricingModel, Locale pLocale, RepositoryItem pProfile,
                                 Map pExtraParameters)
    throws PricingException
  {
    if (!isIgnoreShippingMethod() && getShippingMethod() != null &&
        !getShippingMethod().equals(pShippingGroup.getShippingMethod()))
      return;
    if (pShippingGroup.getCommerceItemRelationships() == null ||
        pShippingGroup.getCommerceItemRelationships().isEmpty())
      return;
    double value = getRangeComparisonValue(pOrder, pShippingGroup);
    double price = findRangePrice(value);
    double amount = getPricingTools().round(isAddAmount() ? pPriceQuote.getAmount() + price : price);
    double change = getPricingTools().round(amount - pPriceQuote.getAmount());
    pPriceQuote.setAmount(amount);
    pPriceQuote.getAdjustments().add(new PricingAdjustment(Constants.SHIPPING_PRICE_ADJUSTMENT_DESCRIPTION,
                                                           null, change, 1));
    if (isLoggingDebug())
      logDebug("Shipping group " + pShippingGroup.getId() + " value " + value + " priced " + amount);
  }

  /**
   * @return the value the ranges are compared with: the property of each item of the group
   *         times the quantity shipped, summed
   * @throws PricingException if the property cannot be read
   */
  protected double getRangeComparisonValue(Order pOrder, ShippingGroup pShippingGroup) throws PricingException {
    double total = 0.0;
    for (Iterator iter = pShippingGroup.getCommerceItemRelationships().iterator(); iter.hasNext();) {
      ShippingGroupCommerceItemRelationship rel = (ShippingGroupCommerceItemRelationship)iter.next();
      CommerceItem item = rel.getCommerceItem();
      Object source = isUseCatalogRef() ? item.getAuxiliaryData().getCatalogRef() : item;
      try {
        Object value = (source == null) ? null : DynamicBeans.getSubPropertyValue(source, getPropertyName());
        if (value instanceof Number)
          total += ((Number)value).doubleValue() * shippedQuantity(rel);
      }
      catch (PropertyNotFoundException exc) {
        throw new PricingException(exc);
      }
    }
    return total;
  }

  /**
   * @return the number of units of the relationship's item that the group ships
   */
  protected long shippedQuantity(ShippingGroupCommerceItemRelationship pRelationship) {
    if (pRelationship.getRange() != null)
      return pRelationship.getRange().getSize();
    return pRelationship.getQuantity();
  }

  /**
   * @return the price of the range that holds the value
   * @throws PricingException if no range holds it or a range cannot be read
   */
  protected double findRangePrice(double pValue) throws PricingException {
    String[] ranges = getRanges();
    for (int i = 0; ranges != null && i < ranges.length; i++) {
      String[] parts = ranges[i].split(":");
      if (parts.length != 3)
        throw new PricingException(MessageFormat.format("Bad shipping range {0}", ranges[i]));
      try {
        double low = Double.parseDouble(parts[0].trim());
        double high = "MAX_VALUE".equals(parts[1].trim()) ? Double.MAX_VALUE : Double.parseDouble(parts[1].trim());
        if (pValue >= low && pValue <= high)
          return Double.parseDouble(parts[2].trim());
      }
      catch (NumberFormatException exc) {
        throw new PricingException(MessageFormat.format("Bad shipping range {0}", ranges[i]), exc);
      }
    }
    throw new PricingException(MessageFormat.format("No shipping range holds {0}", Double.valueOf(pValue)));
  }
}

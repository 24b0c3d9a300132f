package atg.commerce.pricing;
import atg.commerce.messaging.SourceSinkTemplate;
import atg.commerce.order.AuxiliaryData;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.pricing.priceLists.PriceListException;
import atg.commerce.pricing.priceLists.PriceListManager;
import atg.core.util.DictionaryThread;
import atg.core.util.DictionaryThreadKey;
import atg.core.util.Range;
import atg.core.util.ResourceUtils;
import atg.multisite.SiteContextManager;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;
import atg.servlet.ServletUtil;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.jms.JMSException;

public class PricingTools extends SourceSinkTemplate {
    private static ResourceBundle sResourceBundle =
        ResourceBundle.getBundle("atg.commerce.pricing.Resources", LangLicense.getLicensedDefault());

    /**
     * A single key instance per PricingTools is used to look up the thread's reusable
     * PricingCommerceItem in calculatePrice.
     */
    DictionaryThreadKey mCommerceItemKey = new CommerceItemKey();

    /**
     * This gets the amount discount share.
     */
    public double getItemsOrderDiscountShare(Order pOrder, CommerceItem pItem, double pDiscount)
    {
        String perfName="getItemsOrderDiscountShare";
        PerformanceMonitor.startOperation("PricingTools", perfName);
        boolean perfCancelled = false;
        try
        {
        double orderPrice = pOrder.getPriceInfo().getAmount();
        double itemPrice = pItem.getPriceInfo().getAmount();
        double ratio = itemPrice/orderPrice;
        return ratio * pDiscount;
        }
        finally
        {   try {
            // The flag ensures endOperation runs at most once. A stack mismatch is only logged, so
            // monitoring never changes the returned share.
            if (!perfCancelled) {
               PerformanceMonitor.endOperation("PricingTools", perfName);
               perfCancelled = true; }
            } catch (PerfStackMismatchException psme) {
                if (isLoggingWarning()) logWarning(psme);
            }
        }
    }

    /** 
     * Constructs a PricingCommerceItem and prices it, ignoring promotions, for the
     * current user profile and the default locale.
     */
    public ItemPriceInfo calculatePrice (RepositoryItem pProduct, RepositoryItem pSku, long pQuantity)
        throws PricingException
    {
        // Promotions are always ignored here and no extra parameters are passed.
        RepositoryItem profile = ServletUtil.getCurrentUserProfile();
        Locale locale = getDefaultLocale();
        return calculatePrice(pProduct, pSku, pQuantity, true, profile, locale, null);
    }

    /** 
     * Constructs a PricingCommerceItem and prices it.  The extraParams parameter is passed to
     * the pricing engine.  If ignorePromotions is set, the item is priced without pricing models.
     * A PricingCommerceItem held in the thread dictionary under the CommerceItemKey is reused
     * when present.
     */
    public ItemPriceInfo calculatePrice (RepositoryItem pProduct, RepositoryItem pSku, long pQuantity,
                                         boolean pIgnorePromotions, RepositoryItem pProfile, 
                                         Locale pLocale, Map pExtraParameters)
        throws PricingException
    {
        // The item held in the thread dictionary is reused. It is cleared first so that state from
        // an earlier call on this thread does not carry into this price.
        PricingCommerceItem item = (PricingCommerceItem)((PricingCommerceItem) DictionaryThread.getObject(mCommerceItemKey));
        if (item == null) item = new PricingCommerceItem();
        else item.clear();
        
        item.setCatalogRefId(pSku.getRepositoryId());
        item.setQuantity(pQuantity);
        
        // A fresh price info is set on every call, so the result never shares state with a
        // previous call's result, even when the item is reused.
        ItemPriceInfo priceInfo = new ItemPriceInfo();
        item.setPriceInfo(priceInfo);

        // The sku and product are attached to the auxiliary data, not only by id, so that pricing
        // can read their properties.
        AuxiliaryData aux = (AuxiliaryData) item.getAuxiliaryData();
        aux.setCatalogRef(pSku);
        aux.setProductId(pProduct.getRepositoryId());
        
        aux.setProductRef(pProduct);
        
        // The null model collection is passed to the overload that takes explicit models, which
        // prices the item without promotions. The other overload is used when promotions apply.
        Collection models = null;
        if (pIgnorePromotions) {
            priceItem(item, models, pLocale, pProfile, pExtraParameters);
        } else {
            priceItem(item, pLocale, pProfile, pExtraParameters);
        }

        return (ItemPriceInfo) item.getPriceInfo();
    }

    /** 
     * Returns the ShippingGroupCommerceItemRelationship object that contains a
     * quantity range that falls within the range of the quantity part of the detailed price info
     */
    public ShippingGroupCommerceItemRelationship 
        getShippingGroupCommerceItemRelationship (CommerceItem pItem, 
                                                  DetailedItemPriceInfo pPriceInfo)
    {
        // Returns the first relationship whose range lies entirely within the detail's range, with
        // both bounds inclusive. For a price range of 0..4, a relationship of 2..3 matches but
        // 3..5 does not. Relationships with a null range, or a null price range, never match, and
        // null is returned when nothing matches.
        Range priceRange = pPriceInfo.getRange();

        List commerceItemShippingGroupRelationships = pItem.getShippingGroupRelationships();
        for (Iterator i = commerceItemShippingGroupRelationships.iterator(); i.hasNext();) {
            ShippingGroupCommerceItemRelationship sgcir = (ShippingGroupCommerceItemRelationship) i.next();

            Range r = sgcir.getRange();

            if ((r != null) && (priceRange != null)) {
                if ((r.getLowBound() >= priceRange.getLowBound()) && 
                    (r.getHighBound() <= priceRange.getHighBound())) {
                    return sgcir;
                }
            }
        }

        return null;
    }

    /**
     *  Create a OrderPriceInfo object based on the defaultOrderPriceInfo class
     */
    public OrderPriceInfo createOrderPriceInfo()
        throws PricingException
    {
        // The configured class must have an accessible no-argument constructor. Reflective
        // failures are rethrown as PricingException.
        Class defaultOrderPriceInfoClass = getOrderTools().getDefaultOrderPriceInfoClass();

        if (defaultOrderPriceInfoClass == null) {
            String msg = ResourceUtils.getMsgResource("defaultOrderPriceInfoClassIsNull",
                                                      "atg.commerce.pricing.Resources",
                                                      sResourceBundle);                    
            throw new PricingException(msg);
        }

        try {
            return (OrderPriceInfo) defaultOrderPriceInfoClass.newInstance();
        } catch (InstantiationException ie) {
            throw new PricingException(ie);
        } catch (IllegalAccessException iae) {
            throw new PricingException(iae);
        } 
    }

    /**
     * This creates the subsku price info.
     */
    protected AmountInfo createSubSkuPriceInfo() throws PricingException
    {
         // The configured class must be an AmountInfo. setSubSkuPrice additionally casts the
         // result to ItemPriceInfo.
         if (getSubSkuPriceInfoClass() == null) {
            String msg = ResourceUtils.getMsgResource("priceInfoClassIsNull",
                                                      "atg.commerce.pricing.Resources",
                                                      sResourceBundle);
            throw new PricingException(msg);
         }

        try {
            return (AmountInfo) getSubSkuPriceInfoClass().newInstance();
        } catch (InstantiationException ie) {
            throw new PricingException(ie);
        } catch (IllegalAccessException iae) {
            throw new PricingException(iae);
        } 
    }

    /**
     * This creates the detailed item price info.
     */
    public DetailedItemPriceInfo createDetailedItemPriceInfo() throws PricingException
    {
         if (getDetailedItemPriceInfoClass() == null) {
            String msg = Constants.DETAILED_ITEM_PRICE_INFO_CLASS_IS_NULL;
            throw new PricingException(msg);
         }

        try {
            return (DetailedItemPriceInfo) getDetailedItemPriceInfoClass().newInstance();
        } catch (InstantiationException ie) {
            throw new PricingException(ie);
        } catch (IllegalAccessException iae) {
            throw new PricingException(iae);
        } 
    }

   /**
     * This creates the detailed item price info.
     */
    public DetailedItemPriceInfo createDetailedItemPriceInfo(DetailedItemPriceInfo pDetailedItemPriceInfo) 
        throws PricingException
    {
        // Creates a new instance of the configured class and copies the detail properties into it,
        // so the argument is left untouched.
        DetailedItemPriceInfo detail = createDetailedItemPriceInfo();
        detail.copyDetailProperties(pDetailedItemPriceInfo);
        return detail;
    }

    
    /**
     * This creates the initial subsku detailed price info.
     * @see atg.commerce.pricing.PricingTools#setSubSkuPrice 
     */
    protected DetailedItemPriceInfo createInitialSubSkuDetailedPriceInfo(double pTotalPrice,
                                                                         ItemPriceInfo pPriceQuote,
                                                                         CommerceItem pItem,
                                                                         RepositoryItem pPricingModel,
                                                                         Locale pLocale,
                                                                         RepositoryItem pProfile,
                                                                         Map pExtraParameters, 
                                                                         String pAdjustmentDescription, 
                                                                         Range pRange)
        throws PricingException
    {
        DetailedItemPriceInfo details = createDetailedItemPriceInfo();

        long quantity = pItem.getQuantity();

        Range range = null;
        try {
            // If the configured range class cannot be loaded or instantiated, a plain Range is
            // used instead. A debug message is the only sign of this, so pricing continues either
            // way.
            range = (Range) Class.forName(getRangeClassType()).newInstance();
        } catch (InstantiationException ie) {
            if (isLoggingDebug()) logDebug("Cannot instantiate " + getRangeClassType() +
                ", so using atg.core.util.Range instead.");
            range = new Range();
        } catch (IllegalAccessException ie) {
            if (isLoggingDebug()) logDebug("Illegal access to " + getRangeClassType() +
                ", so using atg.core.util.Range instead.");
            range = new Range();
        } catch (ClassNotFoundException ie) {
            if (isLoggingDebug()) logDebug("Class " + getRangeClassType() +
                " not found, so using atg.core.util.Range instead.");
            range = new Range();
        }
        // Without an explicit range, the detail covers every unit, with inclusive bounds. A
        // quantity of 3 gives 0..2, and a quantity of 0 gives 0..-1.
        if (pRange == null) {
            range.setLowBound(0);
            range.setHighBound(quantity-1);
        } else {
            range.setLowBound(pRange.getLowBound());
            range.setHighBound(pRange.getHighBound());
        }

        details.setRange(range);
        details.setQuantity(quantity);
        details.setAmount(pTotalPrice);

        details.setCurrencyCode(pPriceQuote.getCurrencyCode());

        if (isLoggingDebug()) logDebug("Creating Detailed price info for subsku. quantity is " + quantity + " price " + pTotalPrice);

        // The whole total is recorded as a single adjustment for the full quantity, and its amount
        // is rounded.
        double adjustAmount = pTotalPrice;

        PricingAdjustment adjustment = new PricingAdjustment(pAdjustmentDescription, null, round(adjustAmount), quantity);
        details.getAdjustments().add(adjustment);

        details.setItemPriceInfo(pPriceQuote);

        return details;
    }

    /**
     * This sets the price of the sub sku.
     */
    public void setSubSkuPrice (CommerceItem pSubItem, double pUnitPrice, 
                                PricingAdjustment pAdjustment, RepositoryItem pPricingModel,
                                Locale pLocale, RepositoryItem pProfile,
                                Map pExtraParameters, String pMsg, RepositoryItem pPriceList)
        throws PricingException
    {
        // A price marked final is never overwritten.
        ItemPriceInfo itemPrice = (ItemPriceInfo) pSubItem.getPriceInfo();
        if ((itemPrice != null) && (itemPrice.isAmountIsFinal())) return;

        long quantity = pSubItem.getQuantity();

        // The existing price info is replaced instead of being updated, so earlier amounts,
        // details and adjustments on the sub item are discarded.
        itemPrice = (ItemPriceInfo)createSubSkuPriceInfo();
        pSubItem.setPriceInfo(itemPrice);

        // The total is rounded from the unrounded unit price before the unit price itself is
        // rounded. For a unit price of 3.333 and a quantity of 3, the total is round(9.999) =
        // 10.00 and the list price is 3.33, not 3.33 * 3 = 9.99. Reversing these steps would
        // change the total.
        double totalPrice = round(pUnitPrice * quantity);
        
        pUnitPrice = round(pUnitPrice);
        
        itemPrice.setRawTotalPrice(totalPrice);
        itemPrice.setListPrice(pUnitPrice);
        itemPrice.setPriceList(pPriceList);
        itemPrice.setAmount(totalPrice);

        if (isLoggingDebug()) logDebug("Setting the price of subsku. Amount is " + totalPrice + " list price is " + pUnitPrice);

        // Exactly one detail is created, covering the whole quantity, with the list price
        // adjustment description.
        List detailsList = new ArrayList(1);
        
        DetailedItemPriceInfo details = 
            createInitialSubSkuDetailedPriceInfo(totalPrice, itemPrice, pSubItem,
                                                 pPricingModel, pLocale, pProfile,
                                                 pExtraParameters, 
                                                 Constants.LIST_PRICE_ADJUSTMENT_DESCRIPTION,
                                                 null);
        detailsList.add(details);
        itemPrice.setCurrentPriceDetails(detailsList);

        List adjustments = itemPrice.getAdjustments();
        // The caller's adjustment is recorded on the item price in addition to the one on the
        // detail.
        adjustments.add(pAdjustment);
    }

    /** Sets the sale price for the subsku.
     */
    public void setSubSkuSalePrice (CommerceItem pSubItem, double pSalePrice, 
                                    PricingAdjustment pAdjustment, RepositoryItem pPricingModel,
                                    Locale pLocale, RepositoryItem pProfile,
                                    Map pExtraParameters, String pMsg, RepositoryItem pPriceList)
        throws PricingException
    {
        // Unlike setSubSkuPrice, this updates the existing price info and its current details in
        // place, so the sale price builds on the list price already set.
        ItemPriceInfo itemPrice = (ItemPriceInfo) pSubItem.getPriceInfo();
        if ((itemPrice != null) && (itemPrice.isAmountIsFinal())) return;

        long quantity = pSubItem.getQuantity();

        // This uses the same rounding order as setSubSkuPrice: the total comes from the unrounded
        // sale price.
        double totalPrice = round(pSalePrice * quantity);
        double salePrice = round(pSalePrice);
        
        itemPrice.setRawTotalPrice(totalPrice);
        itemPrice.setSalePrice(salePrice);
        itemPrice.setOnSale(true);
        itemPrice.setAmount(totalPrice);

        if (isLoggingDebug()) logDebug("Setting the price of subsku. Amount is " + totalPrice + " sale price is " + salePrice);

        List detailsList = itemPrice.getCurrentPriceDetails();
        // The sale price is distributed over the details that already exist, not over a newly
        // built list.
        getDetailedItemPriceTools().assignSalePriceToDetails(detailsList, salePrice, itemPrice, pSubItem, 
                                                             pPricingModel, pLocale, pProfile, pExtraParameters, pMsg);

        List adjustments = itemPrice.getAdjustments();
        adjustments.add(pAdjustment);
    }


    /**
     * This compares two lists of closeness qualifiers. A promotion closeness message of
     * the given JMS type is fired for each qualifier present in pClosenessQualifiers1
     * that is not present in pClosenessQualifiers2.
     */
    public void compareClosenessQualifiers(List pClosenessQualifiers1, 
                                           List pClosenessQualifiers2, 
                                           String pJMSType, 
                                           Order pOrder, 
                                           RepositoryItem pProfile)
    {
        if (isLoggingDebug()) {
            logDebug("Comparing closenessQualifiers.  pClosenessQualifiers1 = " + pClosenessQualifiers1 + 
                     ", pClosenessQualifiers2 = " + pClosenessQualifiers2);
        }
        // A null first list means nothing to announce. A null second list is treated as empty, so
        // every qualifier in the first list fires.
        if (pClosenessQualifiers1 == null) {
            return;
        } 

        Iterator qualifierIterator = pClosenessQualifiers1.iterator();
        // Membership uses List.contains, which relies on equals. A qualifier that appears twice in
        // the first list fires twice.
        while (qualifierIterator.hasNext()) {
            boolean fireMessage = false;
            RepositoryItem closenessQualifier = (RepositoryItem)qualifierIterator.next();
            if (pClosenessQualifiers2 == null) {
                // There is no other list to find this qualifier in
                fireMessage = true;
            } else if (!pClosenessQualifiers2.contains(closenessQualifier)) {
                // This closeness qualifier is not present in the other list
                fireMessage = true;
            }
            if (fireMessage) {
                firePromotionClosenessMessage(pJMSType, pOrder, pProfile, closenessQualifier);
            }
        }
    }


    /**
     * This compares the old PriceInfo's closeness qualifiers with the new ones.
     * For qualifiers that are in the new list but not in the old list, a message
     * of the promotion closeness qualification JMS type is sent.
     * For qualifiers that are in the old list but not in the new list, a message
     * of the promotion closeness disqualification JMS type is sent.
     */
    protected void compareQualifiers(AmountInfo pOldPriceInfo, AmountInfo pNewPriceInfo, 
                                     Order pOrder, RepositoryItem pProfile)
    {
        // A missing old price info counts as having no qualifiers, so on first pricing every new
        // qualifier produces a qualification message. The new price info must not be null.
        List oldPriceInfoClosenessQualifiers = null;
        if (pOldPriceInfo != null) {
            oldPriceInfoClosenessQualifiers = pOldPriceInfo.getClosenessQualifiers();
        }
        List newPriceInfoClosenessQualifiers = pNewPriceInfo.getClosenessQualifiers();
        
        // New-but-not-old qualifiers are sent as qualifications first, then old-but-not-new ones
        // as disqualifications. Qualifiers present in both lists send nothing.
        compareClosenessQualifiers(newPriceInfoClosenessQualifiers, 
                                   oldPriceInfoClosenessQualifiers, 
                                   getPromotionClosenessQualificationJMSType(), 
                                   pOrder, 
                                   pProfile);
        compareClosenessQualifiers(oldPriceInfoClosenessQualifiers,
                                   newPriceInfoClosenessQualifiers,  
                                   getPromotionClosenessDisqualificationJMSType(), 
                                   pOrder, 
                                   pProfile);
        
    }

    /**
     * This sends promotion closeness message. If isSendPromotionClosenessMessages is false, then this method 
     * is a no-op.
     */
    public void firePromotionClosenessMessage(String pJMSType, Order pOrder, 
                                              RepositoryItem pProfile, RepositoryItem pClosenessQualifier)
    {
        if (!isSendPromotionClosenessMessages()) return;
        
        PromotionClosenessMessage message = new PromotionClosenessMessage();
        message.setType(pJMSType);
        message.setOrder(pOrder);
        message.setProfile(pProfile);
        message.setClosenessQualifier(pClosenessQualifier);
        // The site id comes from the current site context at send time, not from the order.
        message.setSiteId(SiteContextManager.getCurrentSiteId());

        sendPromotionClosenessQualificationMessage(message);
    }

    /**
     *  This sends a mesage of PromotionClosenessQualificationMessage
     */
    protected void sendPromotionClosenessQualificationMessage(PromotionClosenessMessage pMessage)
    {
        if (pMessage == null) return;
        try {
            if (isLoggingDebug()) logDebug("Sending scenario event with message: " +
                                           pMessage);
            // A JMS failure is logged and not rethrown, so a messaging problem never aborts
            // pricing.
            getClosenessQualificationMessageSender().sendCommerceMessage(pMessage);
        }
        catch (JMSException exc) {
            if (isLoggingError()) logError(exc);
        }
    }

  public boolean doesOrderContainPriceLists(Order pOrder) {
    // Items without price info are skipped. The result is true as soon as any priced item has a
    // price list.
    if (pOrder.getCommerceItemCount() > 0) {
      List items = pOrder.getCommerceItems();
      Iterator itemerator = items.iterator();
      while (itemerator.hasNext()) {
        CommerceItem commerceItem = (CommerceItem) itemerator.next();
        ItemPriceInfo priceInfo = commerceItem.getPriceInfo();
        if (priceInfo != null) {
          if (priceInfo.getPriceList() != null) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /** 
   * Returns the price list of the first item in the order that is not on sale
   * and has a price list. Returns null if there is none.
   */
  public RepositoryItem getListPriceListFromOrder(Order pOrder) {
    // Items are examined in the order's item order, so with mixed price lists the first matching
    // item decides the result.
    if (pOrder.getCommerceItemCount() > 0) {
      List items = pOrder.getCommerceItems();
      Iterator itemerator = items.iterator();
      while (itemerator.hasNext()) {
        CommerceItem commerceItem = (CommerceItem) itemerator.next();
        ItemPriceInfo priceInfo = commerceItem.getPriceInfo();
        if (priceInfo != null) {
          if (!priceInfo.isOnSale()) {
            RepositoryItem priceList = priceInfo.getPriceList();
            if (priceList != null) {
              return priceList;
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * Returns the price list of the first item in the order that is on sale
   * and has a price list. Returns null if there is none.
   */
  public RepositoryItem getSalePriceListFromOrder(Order pOrder) {
    if (pOrder.getCommerceItemCount() > 0) {
      List items = pOrder.getCommerceItems();
      Iterator itemerator = items.iterator();
      while (itemerator.hasNext()) {
        CommerceItem commerceItem = (CommerceItem) itemerator.next();
        ItemPriceInfo priceInfo = commerceItem.getPriceInfo();
        if (priceInfo != null) {
          if (priceInfo.isOnSale()) {
            RepositoryItem priceList = priceInfo.getPriceList();
            if (priceList != null) {
              return priceList;
            }
          }
        }
      }
    }
    return null;
  }

  /** 
   * Gets the pricing locale to use.
   *
   * If usePassedLocalAsPricingLocale is true, then the passed-in locale value 
   * will be used for pricing.
   *
   * Otherwise, if a price list is found for pricing, the locale of the price list
   * is used.
   *
   * If no locale was found this way, the default locale is used, and if that is
   * null too, the passed-in locale.
   */
  public Locale getPricingLocale(RepositoryItem pProfile,
                                 String pPriceListPropertyName,
                                 boolean pUseDefaultPriceList,
                                 Map pExtraParameters,
                                 Locale pLocale) {
    if (isLoggingDebug()) {
      logDebug("Entered getPricingLocale");
      logDebug("pProfile:" + pProfile);
      logDebug("pPriceListPropertyName:" + pPriceListPropertyName);
      logDebug("pUseDefaultPriceList:" + pUseDefaultPriceList);
      logDebug("pExtraParameters:" + pExtraParameters);
      logDebug("pLocale:" + pLocale);
    }
    // The locale is chosen in this order: the passed locale (only when configured), then the price
    // list's locale, then the default locale, then the passed locale again. The result is null
    // only when all of these are null.
    Locale locale = null;
    if (isUsePassedLocaleAsPricingLocale()) {
      locale = pLocale;
      if (isLoggingDebug()) {
        logDebug("isUsePassedLocaleAsPricingLocale:" + isUsePassedLocaleAsPricingLocale());
      }
    }
    else {
      RepositoryItem priceList = null;
      // A failed price list lookup is logged as a warning and treated as "no price list", so the
      // method falls back to the default locale instead of throwing.
      try {
        priceList = getPriceList(pProfile, pPriceListPropertyName, 
                                 pUseDefaultPriceList, pExtraParameters);
      }
      catch (PriceListException ple) {
        if (isLoggingWarning()) {
          String msg = ResourceUtils.getMsgResource("noPriceListForLocale",
                                                    "atg.commerce.pricing.Resources",
                                                    sResourceBundle);                                                
          logWarning(msg, ple);
        }
      }
      // With no PriceListManager the price list cannot supply a locale, and the method falls
      // through to the default.
      if (priceList != null) {
        PriceListManager priceListManager = getPriceListManager();
        if (priceListManager != null) {
          locale = priceListManager.getPriceListLocale(priceList);
        }
        else {
          if (isLoggingDebug()) {
            logDebug("priceListManager not configured so couldn't get locale from price list.");
          }
        }
        
        if (isLoggingDebug()) {
          logDebug("price list locale:" + locale);
        }
      }
    }

    if (locale == null) {
      locale = getDefaultLocale();
      if (isLoggingDebug()) {
        logDebug("default locale:" + locale);
      }
    }
    if (locale == null) {
      locale = pLocale;
    }

    if (isLoggingDebug()) {
      logDebug("Leaving with locale:" + locale);
    }
    return locale;
  }

  /**
   * Returns the price list appropriate for pricing.
   * The price list is first looked up in the pExtraParameters map.
   * If none is found there, the PriceListManager is asked for the profile's price list,
   * using pPriceListPropertyName, or the PriceListManager's priceListPropertyName if
   * that is null, and pUseDefaultPriceList.
   * Returns null if no price list could be found, or if no PriceListManager or price
   * list property name is configured.
   */
  public RepositoryItem getPriceList(RepositoryItem pProfile,
                                     String pPriceListPropertyName, 
                                     boolean pUseDefaultPriceList,
                                     Map pExtraParameters) 
      throws PriceListException {

    if (isLoggingDebug()) {
      logDebug("Entered getPriceList");
      logDebug("pProfile:" + pProfile);
      logDebug("pPriceListPropertyName:" + pPriceListPropertyName);
      logDebug("pUseDefaultPriceList:" + pUseDefaultPriceList);
      logDebug("pExtraParameters:" + pExtraParameters);
    }
    RepositoryItem priceList = null;
    PriceListManager priceListManager = null;

    // A price list supplied in the extra parameters takes precedence over the one derived from the
    // profile.
    priceList = getPriceListFromParameters(pExtraParameters, pPriceListPropertyName);

    if (priceList == null) {

      priceListManager = getPriceListManager();

      if (priceListManager != null) {
        String priceListPropertyName = pPriceListPropertyName;
        // A null property name falls back to the manager's configured name. If that is also null,
        // no profile lookup happens and null is returned.
        if (priceListPropertyName == null) {
          priceListPropertyName = priceListManager.getPriceListPropertyName();
        }

        if (priceListPropertyName != null) {
          priceList = priceListManager.getPriceList(pProfile, priceListPropertyName, pUseDefaultPriceList);
        } else {
          if (isLoggingDebug()) {
            logDebug("No priceListPropertyName for priceListManager configured so can't get price list.");
          }          
        }
      }
      else {
        if (isLoggingDebug()) {
          logDebug("No priceListManager configured for PricingTools so assuming price lists not in use.");
        }
      }
    }
    if (isLoggingDebug()) {
      logDebug("Leaving with priceList:" + priceList);
    }
    return priceList;
  }

  /**
   * This retrieves the price list from the parameters.  The entry under pPriceListPropertyName,
   * or under the priceListManager's priceListPropertyName if that is null, is retrieved from
   * the extra parameters map.
   * If it is a repository item, it is assumed to be a price list.  If it is a string, it is assumed to be
   * a price list id and is looked up through the priceListManager.
   */
  public RepositoryItem getPriceListFromParameters(Map pExtraParameters, 
                                                   String pPriceListPropertyName)
      throws PriceListException {
    if (isLoggingDebug()) {
      logDebug("Entered getPriceListFromParameters");
      logDebug("pExtraParameters:" + pExtraParameters);
      logDebug("pPriceListPropertyName:" + pPriceListPropertyName);
    }
    RepositoryItem priceList = null;
    String priceListPropertyName = pPriceListPropertyName;
    // A null map, a missing PriceListManager or no resolvable property name each yield null.
    // Without a manager, even a RepositoryItem present in the map is ignored.
    if (pExtraParameters != null) {
      PriceListManager priceListManager = getPriceListManager();

      if (priceListManager == null) {
        if (isLoggingDebug()) {
          logDebug("No priceListManager configured so can't get price list.");
        }
        return null;        
      }

      if (priceListPropertyName == null) {
        priceListPropertyName = priceListManager.getPriceListPropertyName();
      }
      
      if (priceListPropertyName == null) {
        if (isLoggingDebug()) {
          logDebug("No priceListPropertyName configured for priceListPropertyManager so can't get price list from map.");
        }
        return null;        
      }

      if (isLoggingDebug()) {
        logDebug("priceListPropertyName:" + priceListPropertyName);
      }

      Object extraPriceList = pExtraParameters.get(priceListPropertyName);

      if (extraPriceList != null) {
        if (isLoggingDebug()) {
          logDebug("Got the extra price list: " + extraPriceList);
        }
        // The map value may be the price list itself or its id. An id that resolves to nothing
        // gives null with a warning. Any other value type is ignored with a warning and gives
        // null.
        if (extraPriceList instanceof RepositoryItem) {
          priceList = (RepositoryItem) extraPriceList;
        }
        else if (extraPriceList instanceof String) {
          priceList = priceListManager.getPriceList((String) extraPriceList);
          if ((priceList == null) && (isLoggingWarning())) {
            String msg = ResourceUtils.getMsgResource("paramsInvalidPriceList",
                                                      "atg.commerce.pricing.Resources",
                                                      sResourceBundle);          
            // The unresolved id is substituted into the resource message through MessageFormat.
            logWarning(MessageFormat.format(msg, extraPriceList));
          }
        }
        else if (isLoggingWarning()) {
          String msg = ResourceUtils.getMsgResource("paramsInvalidPriceListProp",
                                                    "atg.commerce.pricing.Resources",
                                                    sResourceBundle);        
          logWarning(MessageFormat.format(msg, priceListPropertyName));
        }
      }
    } 
    else {
      if (isLoggingDebug()) {
        logDebug("pExtraParameters is null.");
      }
    }    
    if (isLoggingDebug()) {
      logDebug("Leaving with priceList:" + priceList);
    }
    return priceList;
  }



}

package atg.commerce.pricing;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.messaging.SourceSinkTemplate;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemRelationship;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.promotion.PromotionAnalysisModelHolder;
import atg.core.util.Range;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.web.messaging.MessageTools;
import atg.web.messaging.UserMessage;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shared pricing helpers: rounding, taxable-amount calculation, coupon-limit preparation and the
 * sending of user and pricing messages after pricing.
 */
public class PricingTools extends SourceSinkTemplate {

  /*
   * Performed after a pricing operation: sends the max coupons per order and stacking rule messages and, when promotion
   * analysis is generated, updates the promotion analysis model holder.
   */
  public void postPricingOperation(Map pExtraParameters) {
    if (isLoggingDebug()) {
      logDebug("Entered postPricingOperation.");
    }

    // Coupon-limit messages are sent before stacking rule messages. Each send method returns early
    // on its own disable flag.
    sendMaxNoOfCouponsPerOrderMessages(pExtraParameters);
    sendStackingRuleMessages(pExtraParameters);

    if (pExtraParameters != null && pExtraParameters.containsKey("generatePromotionAnalysis")) {
      PromotionAnalysisModelHolder modelHolder = (PromotionAnalysisModelHolder) pExtraParameters.get("promotionAnalysisModelHolder");
      List<PricingEngineService> processedPricingEngines = (List) pExtraParameters.get("processedPricingEngines");

      if (modelHolder != null) {
        if (processedPricingEngines != null) {
          //Clear data held for pricing engines after the last processed pricing engine
          modelHolder.clearDataAfter(processedPricingEngines.get(processedPricingEngines.size() - 1).getClass().getName());
        }

        // The operation name is stored only when that key is present. Otherwise the holder keeps
        // whatever value it already had.
        if (pExtraParameters.containsKey("pricingOperation")) {
          modelHolder.setPricingOperation((String) pExtraParameters.get("pricingOperation"));
        }

      }
    }

    if (isLoggingDebug()) {
      logDebug("Leaving postPricingOperation.");
    }
  }

  /**
   * Adds coupon related information in extra parameters based on values configured at the pricing engine level and in
   * Promotions. This method performs following operations:
   * <nl>
   * <li>Based on MaxCouponsPerOrder limit set at the pricing engine level, this method adds MaxCouponsPerOrderLimit info in extra
   * parameters and also adds PromotionStatusMap</li>
   * <li>Determines if user messages should be sent for the MaxCoupons Per Order feature and sets the flag in extra parameters</li>
   * <li>If implementation doesn't want to run this feature at all, application developer can set a flag in extra parameters to bypass
   * the processing</li>
   * </nl>
   */
  protected void prepareForMaxCouponsPerOrderLimit(PricingModelHolder pricingModelHolder, Map pExtraParameters) {
    if (isLoggingDebug()) {
      logDebug("Entered prepareForMaxCouponsPerOrderLimit.");
    }

    // A null map is replaced by a local one, so any flags written below stay inside this call and
    // the caller never sees them.
    if (pExtraParameters == null) {
      pExtraParameters = new HashMap();
    }

    Map<RepositoryItem, RepositoryItem> promotionStatusMap = null;
    // A negative limit or a missing model holder marks coupon processing as disabled here. That
    // lets the block below skip it, which matters because that block dereferences
    // pricingModelHolder without a null check.
    if ((getMaxCouponsPerOrder() <= -1 || pricingModelHolder == null)) {
      if (isLoggingDebug()) {
        logDebug("Adding " + "disableMaxCouponsPerOrderProcessing" + " flag to extra parameters becuase either PricingModelHolder "
            + "object is null or maximum coupons per order limit is not defined");
      }
      // Every flag in the extra parameters is tested with containsKey. The key being present
      // disables the feature whatever its value, even Boolean.FALSE. A flag the caller has already
      // placed is left as it is.
      if (!pExtraParameters.containsKey("disableMaxCouponsPerOrderProcessing")) {
        pExtraParameters.put("disableMaxCouponsPerOrderProcessing", Boolean.TRUE);
      }
    }

    if (!pExtraParameters.containsKey("disableMaxCouponsPerOrderProcessing")) {
      promotionStatusMap = pricingModelHolder.getPromotionStatusMap();
      if ((promotionStatusMap == null || promotionStatusMap.size() == 0) && pricingModelHolder.getPromotionTools() != null) {
        promotionStatusMap = pricingModelHolder.getPromotionTools().createPromotionStatusMap(pricingModelHolder.getProfile());
      }

      // Coupon limiting only takes part when some status map exists, whether from the holder or
      // freshly built from the profile. Otherwise it is disabled exactly as when no limit is
      // configured.
      if (promotionStatusMap != null && promotionStatusMap.size() != 0) {
        pExtraParameters.put("promotionStatusMap", promotionStatusMap);
        // The per-order coupon counter starts at zero for each preparation. The configured limit
        // is copied next to it, so later steps read both from the same map.
        pExtraParameters.put("noOfCouponsUsedInOrder", 0);
        pExtraParameters.put("maxCouponsPerOrderLimit", getMaxCouponsPerOrder());
      }
      else {
        if (isLoggingDebug()) {
          logDebug("Adding " + "disableMaxCouponsPerOrderProcessing" + " flag to extra parameters "
              + "becuase no coupon related promotions found to be linked to the user profile.");
        }
        if (!pExtraParameters.containsKey("disableMaxCouponsPerOrderProcessing")) {
          pExtraParameters.put("disableMaxCouponsPerOrderProcessing", Boolean.TRUE);
        }
      }
    }

    // Messaging is switched off whenever processing is off, and also when the
    // sendMaxNoOfCouponsPerOrderMessages property is false. The send method checks the same two
    // conditions again.
    if (!isSendMaxNoOfCouponsPerOrderMessages() || pExtraParameters.containsKey("disableMaxCouponsPerOrderProcessing")) {
      if (isLoggingDebug()) {
        logDebug("Adding " + "disableMaxCouponsPerOrderMessaging" + " flag to extra parameters.");
      }
      if (!pExtraParameters.containsKey("disableMaxCouponsPerOrderMessaging")) {
        pExtraParameters.put("disableMaxCouponsPerOrderMessaging", Boolean.TRUE);
      }
    }

    if (isLoggingDebug()) {
      logDebug("Leaving prepareForMaxCouponsPerOrderLimit.");
    }
  }

  /**
   * If we are configured to send user messages, then clear the MessageTools object, unless the caller has asked that it not be
   * cleared this time.
   */
  public void clearMessageTools(Map pExtraParameters) {
    boolean clearMessageTools = isSendUserMessages();

    // disableClearingMessageTools suppresses clearing for this call only, and only matters when
    // user messages are enabled.
    if (clearMessageTools && pExtraParameters != null && pExtraParameters.containsKey("disableClearingMessageTools")) {
      clearMessageTools = false;
    }

    if (clearMessageTools) {
      MessageTools messageTools = getMessageTools();
      if (messageTools != null) {
        messageTools.removeMessages();
      }
    }
  }

  protected void clearPromotionAnalysisData(Order pOrder, Map pExtraParameters) {
    if (isLoggingDebug()) {
      logDebug("Entered clearPromotionAnalysisData.");
    }

    PromotionAnalysisModelHolder modelHolder = null;
    if (pExtraParameters != null) {
      modelHolder = (PromotionAnalysisModelHolder) pExtraParameters.get("promotionAnalysisModelHolder");
    }
    // A holder passed in the extra parameters takes priority over the one resolved from the
    // current request.
    if (modelHolder == null) {
      modelHolder = resolvePromotionAnalysisModelHolderComponent();
    }
    if (modelHolder != null) {
      // All held data is cleared only when analysis was not requested. A null map skips the
      // clearing but still runs the stale-data check, which needs a non-null order whenever a
      // holder is found.
      if (pExtraParameters != null && !pExtraParameters.containsKey("generatePromotionAnalysis")) {
        modelHolder.clearAllData();
      }
      modelHolder.checkForStaleData(pOrder.getId());
    }

    if (isLoggingDebug()) {
      logDebug("Leaving clearPromotionAnalysisData.");
    }
  }

  /**
   * This method takes the user messages from extra parameters, adds each to the user message tools, and then sends a pricing message
   * with the user message objects if that flag is set to true
   */
  protected void sendStackingRuleMessages(Map pExtraParameters) {
    //If pExtraParameters is null, we have no map of messages to send so just exit
    if (pExtraParameters == null) {
      if (isLoggingDebug()) {
        logDebug("Stacking rule messages will not be sent; extra parameters map is null");
      }
      return;
    }

    //If the flag to disable SR processing is in the extra parameters, then exit
    if (pExtraParameters.containsKey("disableStackingRuleProcessing")) {
      if (isLoggingDebug()) {
        logDebug("Stacking rule messages will not be sent; stacking rules processing disabled");
      }
      return;
    }

    //If the sendStackingRuleMessages flag is false, then exit
    if (!isSendStackingRuleMessages()) {
      if (isLoggingDebug()) {
        logDebug("Stacking rule messages will not be sent; sendStackingRuleMessages set to false");
      }
      return;
    }

    //Retrieve the map of stacking rule messages.
    HashMap<String, UserMessage> stackingRuleMessages = (HashMap<String, UserMessage>) pExtraParameters.get("stackingRuleAppMessages");
    if (stackingRuleMessages != null && !stackingRuleMessages.isEmpty()) {
      //Add each UserMessage to the MessageTools object and to the pricing message
      for (Map.Entry<String, UserMessage> entry : stackingRuleMessages.entrySet()) {
        // Each message goes to the user messaging side individually. The pricing message below
        // then carries all of them together.
        sendUserMessage(entry.getValue(), null, pExtraParameters);
      }

      if (isSendPricingMessages()) {
        PricingMessage pricingMessage = new PricingMessage();
        // The combined message carries every stacking rule message as its argument array, in the
        // map's own iteration order, which HashMap does not define.
        pricingMessage.setUserMessage(
            new UserMessage("SRPromotionSkipped", "StackingRuleMessages", null, -10, "information", stackingRuleMessages.values().toArray()));
        sendPricingMessage(pricingMessage);
      }
    }
  }

  /**
   * Method used to add the MaxCoupon limit breached message to the messaging framework and send a pricing message.
   * Works like sendStackingRuleMessages() method
   *
   * @param pExtraParameters
   */
  protected void sendMaxNoOfCouponsPerOrderMessages(Map pExtraParameters) {
    //If pExtraParameters is null, we have no map of messages to send so just exit
    if (pExtraParameters == null) {
      if (isLoggingDebug()) {
        logDebug("Maximum Coupons Per Order messages will not be sent; extra parameters map is null");
      }
      return;
    }

    //If the flag to disable CPO processing is in the extra parameters, then exit
    if (pExtraParameters.containsKey("disableMaxCouponsPerOrderProcessing")) {
      if (isLoggingDebug()) {
        logDebug("Maximum Coupons Per Order messages will not be sent; Max Coupons Per Order processing disabled");
      }
      return;
    }

    //If the sendMaxNoOfCouponsPerOrderMessages flag is false OR a flag to disable this feature of application messaging is in the extra parameters, then exit
    if (!isSendMaxNoOfCouponsPerOrderMessages() ||
        pExtraParameters.containsKey("disableMaxCouponsPerOrderMessaging")) {
      if (isLoggingDebug()) {
        logDebug("Maximum Coupons Per Order messages will not be sent; application messaging is turned off for this feature " +
            "either by property sendMaxNoOfCouponsPerOrderMessages" +
            "or by adding flag to Extra-Parameters");
      }
      return;
    }

    //Retrieve the map of max coupons per order messages.
    HashMap<String, UserMessage> maxNoOfCouponsPerOrderAppMessages = (HashMap<String, UserMessage>) pExtraParameters.get("maxNoOfCouponsPerOrderAppMessages");
    if (maxNoOfCouponsPerOrderAppMessages != null && !maxNoOfCouponsPerOrderAppMessages.isEmpty()) {
      //Add each UserMessage to the MessageTools object and to the pricing message
      for (Map.Entry<String, UserMessage> entry : maxNoOfCouponsPerOrderAppMessages.entrySet()) {
        sendUserMessage(entry.getValue(), null, pExtraParameters);
      }

      if (isSendPricingMessages()) {
        PricingMessage pricingMessage = new PricingMessage();
        // Built the same way as the stacking rule message, with all limit messages as its
        // arguments.
        pricingMessage.setUserMessage(new UserMessage("MCPOLimitReached",
            "MaxCouponsPerOrderMessages",
            null,
            -10,
            "information",
            maxNoOfCouponsPerOrderAppMessages.values().toArray()));
        sendPricingMessage(pricingMessage);
      }
    }
  }

  /**
   * Resolves the PromotionAnalysisModelHolder component at the configured path in the current request.
   *
   * @return the resolved holder, or null if there is no path or no current request
   */
  public PromotionAnalysisModelHolder resolvePromotionAnalysisModelHolderComponent() {
    if (isLoggingDebug()) {
      logDebug("Entered resolvePromotionAnalysisModelHolderComponent.");
    }
    //return the model holder at the given path in the current request
    PromotionAnalysisModelHolder holder = null;
    String componentPath = getPromotionAnalysisModelHolderPath();
    // Without a configured path or a current request, no holder is resolved and null is returned.
    if (componentPath != null) {
      DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
      if (request != null) {
        holder = (PromotionAnalysisModelHolder) ServletUtil.getCurrentRequest().resolveName(componentPath);
      }
    }
    if (isLoggingDebug()) {
      logDebug("Leaving resolvePromotionAnalysisModelHolderComponent.");
    }
    return holder;
  }

  /**
   * Determines whether an item within an order is taxable or not taxable. By default, all items are taxable, but this method can be
   * overridden.  This override will allow the user, if needed, to determine whether the shipping state/city/county/country, etc. or
   * whether the commerce item fits certain criteria to be taxable. If it is not taxable, then there is no tax amount to be computed for
   * this item.
   *
   * @return true to indicate that this item is taxable, and false otherwise.
   */
  public boolean isTaxable(CommerceItem pItem, ItemPriceInfo pItemPriceInfo, OrderPriceInfo pOrderPriceInfo, Order pOrder, ShippingPriceInfo pShippingPriceInfo, ShippingGroup pShippingGroup, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {
    // Every taxable-amount calculation here depends on this check. Returning false makes each of
    // them return 0.0.
    return true;
  }

  /**
   * This method calculates the amount of this item that is taxable. It may be overridden in order to determine the amount taxable based
   * on some business logic, or some other criteria. If the commerce item is not taxable, then it returns a calculated taxable amount of
   * 0.0. Otherwise, it takes the amount of the item price info, subtracts the order discount share and adds the order manual
   * adjustments share.
   *
   * @see #isTaxable
   *
   * @param pItem           The commerce item for which we are calculating the taxable amount
   * @param pOrder          The order that holds the commerce item.
   * @param pLocale         The locale for which you are making the calculation.
   * @param pProfile        The profile of the user.
   * @param pExtraParameters
   * @return the taxable amount for this item.
   */
  public double calculateTaxableAmount(CommerceItem pItem, Order pOrder, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {
    String perfName = "calculateTaxableAmount";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    // The finally block ends the monitored operation on every exit. A stack mismatch there is only
    // logged, so it never replaces the returned amount or a thrown PricingException.
    try {
      // The item-level check passes no shipping price info or shipping group, so an override of
      // isTaxable must accept nulls for both.
      if (isTaxable(pItem, pItem.getPriceInfo(), pOrder.getPriceInfo(), pOrder, null, null, pLocale, pProfile, pExtraParameters)) {
        ItemPriceInfo info = pItem.getPriceInfo();
        double amount = info.getAmount();
        double orderDisc = info.getOrderDiscountShare();
        double manualAdjustmentShare = calculateItemsOrderManualAdjustmentShare(pItem);

        // Taxable amount = item amount - order discount share + order manual adjustment share. For
        // example, 100.00 - 10.00 + 2.00 = 92.00.
        amount -= orderDisc;
        amount += manualAdjustmentShare;

        return amount;
      }
      else {
        return 0.0;
      }
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psme) {
        if (isLoggingWarning()) {
          logWarning(psme);
        }
      }
    }
  }


  /**
   * This method calculates the amount of this item shipping group relationship that is taxable. It may be overridden in order to
   * determine the amount taxable based on some business logic, or some other criteria. If the item relationship is not taxable, then it
   * returns a calculated taxable amount of 0.0. Otherwise, it totals the amount of the price details for the relationship, subtracts
   * their order discount share and adds their order manual adjustment share.
   *
   * @see #isTaxable
   *
   * @param pRelationship The commerce item to shipping group relationship for which we are calculating the taxable amount
   * @param pOrder        The order that holds the relationship
   * @param pLocale the locale in force when calculating the taxes
   * @param pProfile the profile being used to calculate the taxes
   * @param pExtraParameters
   * @return the taxable amount for this item-to-shipping group relationship.
   */
  public double calculateTaxableAmount(ShippingGroupCommerceItemRelationship pRelationship,
                                       Order pOrder,
                                       Locale pLocale,
                                       RepositoryItem pProfile,
                                       Map pExtraParameters) throws PricingException {
    String perfName = "calculateTaxableAmount2";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    try {
      CommerceItem item = pRelationship.getCommerceItem();
      ShippingGroup sg = pRelationship.getShippingGroup();

      // Unlike the item-level version, this check passes the relationship's shipping group and its
      // price info.
      if (isTaxable(item, item.getPriceInfo(), pOrder.getPriceInfo(), pOrder, sg.getPriceInfo(), sg, pLocale, pProfile, pExtraParameters)) {
        double amount = getShipItemRelPriceTotal(pRelationship, "amount");

        double orderDiscountShare = getShipItemRelPriceTotal(pRelationship, "orderDiscountShare");

        double orderManualAdjustmentShare = getShipItemRelPriceTotal(pRelationship, "orderManualAdjustmentShare");

        // Same formula as the item-level method, but each part is totalled only over the price
        // details in this relationship's range.
        amount -= orderDiscountShare;
        amount += orderManualAdjustmentShare;

        return amount;
      }
      else {
        return 0.0;
      }
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psme) {
        if (isLoggingWarning()) {
          logWarning(psme);
        }
      }

    }
  }

  /**
   * Calculates the subtotal of the order manual adjustment share from the current price details of a commerceItem.
   * You may want to check {@link #calculateTaxableAmount(CommerceItem, atg.commerce.order.Order, java.util.Locale, atg.repository.RepositoryItem, java.util.Map)}
   * for more related info.
   *
   * @param pCommerceItem
   * @return a double which is the orderManualAdjustmentShare of all the pricingDetailItems related to the commerceItem
   */
  public double calculateItemsOrderManualAdjustmentShare(CommerceItem pCommerceItem) {
    // An item whose current price details list is empty contributes a share of 0.0.
    double share = 0.0d;
    List details = pCommerceItem.getPriceInfo().getCurrentPriceDetails();
    Iterator detailerator = details.iterator();
    DetailedItemPriceInfo dipi = null;
    while (detailerator.hasNext()) {
      dipi = (DetailedItemPriceInfo) detailerator.next();
      share = share + dipi.getOrderManualAdjustmentShare();
    }
    return share;
  }

  /**
   * This method calculates the amount of this item shipping group relationship that is taxable using the price for one item.
   * It may be overridden in order to determine the amount taxable based on some business logic, or some other criteria.
   * If the item relationship is not taxable, then it returns a calculated taxable amount of 0.0.
   * Otherwise, it takes the pRelationship quantity times the rounded average item price, rounded.
   *
   * @param pRelationship The commerce item to shipping group relationship for which we are calculating the taxable amount
   * @param pOrder        The order that holds the relationship
   * @param pLocale the locale in force when calculating the taxes
   * @param pProfile the profile being used to calculate the taxes
   * @param pExtraParameters
   * @return the taxable amount for this item-to-shipping group relationship.
   * @see #isTaxable
   */
  public double calculateTaxableAmountByAverage(ShippingGroupCommerceItemRelationship pRelationship, Order pOrder, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {
    String perfName = "calculateTaxableAmountByAcerage";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    try {
      CommerceItem item = pRelationship.getCommerceItem();
      ShippingGroup sg = pRelationship.getShippingGroup();
      if (isTaxable(item, item.getPriceInfo(), pOrder.getPriceInfo(), pOrder, sg.getPriceInfo(), sg, pLocale, pProfile, pExtraParameters)) {
        long quantity = pRelationship.getQuantity();
        double averagePrice = getAverageItemPrice(item);
        // The average is rounded before it is multiplied and the product is rounded again. With
        // two places, an amount of 10.00 over 3 units gives 3.33 each, and 3 * 3.33 = 9.99. Totals
        // built this way can therefore miss the item amount by the rounding remainder.
        averagePrice = round(averagePrice);
        return round(quantity * averagePrice);
      }
      else {
        return 0.0;
      }
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psme) {
        if (isLoggingWarning()) {
          logWarning(psme);
        }
      }
    }
  }

  /**
   * This method calculates the amount of this item relationship that is taxable using the price for one item.
   * It may be overridden in order to determine the amount taxable based on some business logic, or some other criteria.
   * If the item relationship is not taxable, then it returns a calculated taxable amount of 0.0.
   * Otherwise, it takes the pRelationship quantity times the rounded average item price, rounded.
   *
   * @param pRelationship The commerce item relationship for which we are calculating the taxable amount
   * @param pOrder        The order that holds the relationship
   * @param pLocale the locale in force when calculating the taxes
   * @param pProfile the profile being used to calculate the taxes
   * @param pExtraParameters
   * @return the taxable amount for this item relationship.
   * @see #isTaxable
   */
  public double calculateTaxableAmountByAverage(CommerceItemRelationship pRelationship, Order pOrder, Locale pLocale, RepositoryItem pProfile, Map pExtraParameters) throws PricingException {
    String perfName = "calculateTaxableAmountByAverage";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    try {
      CommerceItem item = pRelationship.getCommerceItem();
      if (isTaxable(item, item.getPriceInfo(), pOrder.getPriceInfo(), pOrder, null, null, pLocale, pProfile, pExtraParameters)) {
        long quantity = pRelationship.getQuantity();
        double averagePrice = getAverageItemPrice(item);
        averagePrice = round(averagePrice);
        return round(averagePrice * quantity);
      }
      else {
        return 0.0;
      }
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psme) {
        if (isLoggingWarning()) {
          logWarning(psme);
        }
      }
    }
  }

  /**
   * Returns the average price of an individual unit of the item, computed from the quantity of the item and the price details relevant
   * for this item.
   */
  public double getAverageItemPrice(CommerceItem pCommerceItem)
  {
    // A null item averages to 0.0 rather than failing.
    if (pCommerceItem == null) {
      return 0.0;
    }

    // The per-unit price uses the same amount-minus-discount-plus-adjustment formula as
    // calculateTaxableAmount before dividing by quantity.
    double amount = pCommerceItem.getPriceInfo().getAmount();

    ItemPriceInfo info = pCommerceItem.getPriceInfo();
    double orderDisc = info.getOrderDiscountShare();
    double manualAdjustmentShare = calculateItemsOrderManualAdjustmentShare(pCommerceItem);

    amount -= orderDisc;
    amount += manualAdjustmentShare;

    // The quantity is never checked before dividing. A zero quantity yields NaN or Infinity rather
    // than an exception, and that case is reset to 0 below.
    double averagePrice = amount / pCommerceItem.getQuantity();

    if ((Double.isNaN(averagePrice) || Double.isInfinite(averagePrice))) {
      if (isLoggingDebug()) {
        logDebug(MessageFormat.format(Constants.QUOTIENT_IS_NAN, "priceOrder", Double.toString(pCommerceItem.getPriceInfo().getAmount()), Double.toString(pCommerceItem.getQuantity())));
      }
      averagePrice = 0;
    }

    return averagePrice;
  }

  /**
   * Checks to see whether a number as a double precision requires rounding or not.
   */
  public boolean needsRounding(double pNumber) {
    // The scale is counted on the Double.toString text. With two rounding places, 1.005 has scale
    // 3 and needs rounding, while 2.5 does not. Values printed in exponent form such as 1.0E10 get
    // a negative scale and never need rounding.
    BigDecimal bd = new BigDecimal(Double.toString(pNumber));
    int length = bd.scale();

    return length > getRoundingDecimalPlaces();
  }

  /**
   * Rounds a number half up to the value of rounding decimal places as a double precision value.
   */
  public double round(double pNumber) {
    // The number of places comes from getRoundingDecimalPlaces, which every rounding helper here
    // shares.
    return round(pNumber, getRoundingDecimalPlaces());
  }

  /**
   * Rounds a number half up to the given rounding decimal places as a double precision value.
   */
  public double round(double pNumber, int pRoundingDecimalPlaces) {
    // The number goes through Double.toString, so rounding works on the short decimal text and not
    // on the exact binary value. 1.005 therefore rounds half up to 1.01. NaN or an infinite value
    // cannot be parsed and throws NumberFormatException.
    BigDecimal bd = new BigDecimal(Double.toString(pNumber));
    bd = bd.setScale(pRoundingDecimalPlaces, BigDecimal.ROUND_HALF_UP);

    return bd.doubleValue();
  }

  /**
   * Rounds down number to the value of rounding decimal places as a double precision. In other words, it takes only the digits up to
   * the decimal place and then dumps the rest.
   */
  public double roundDown(double pNumber) {
    BigDecimal bd = new BigDecimal(Double.toString(pNumber));
    // ROUND_DOWN truncates toward zero, so with two places 1.239 becomes 1.23 and -1.239 becomes
    // -1.23.
    bd = bd.setScale(getRoundingDecimalPlaces(), BigDecimal.ROUND_DOWN);

    return bd.doubleValue();
  }

  /**
   * Gets the total of all relevant item price detail objects for this shipping group commerce item relationship.
   *
   * @param pRelationship the object that defines the commerce item and the shipping group
   * @param pDetailProperty the name of the detail property to total
   */
  public double getShipItemRelPriceTotal(ShippingGroupCommerceItemRelationship pRelationship, String pDetailProperty) throws PricingException {
    String perfName = "getShipItemRelPriceTotal";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    try {
      double totalPrice;

      // A null relationship totals 0 before any price info is read.
      if (pRelationship == null) {
        if (isLoggingDebug()) {
          logDebug("Relationship is null, return 0.0 as subtotal");
        }
        return 0;
      }

      Range relRange = pRelationship.getRange();
      if (relRange == null) {
        if (isLoggingDebug()) {
          logDebug("Relationship's range is null, return 0.0 as subtotal");
        }
      }

      CommerceItem commerceItem = pRelationship.getCommerceItem();
      ItemPriceInfo itemPrice = commerceItem.getPriceInfo();

      // Only the details that fall within this relationship's range are totalled, unlike
      // calculateItemsOrderManualAdjustmentShare, which sums every current detail of the item.
      List details = itemPrice.getCurrentPriceDetailsForRange(relRange);

      totalPrice = 0.0;

      if (details != null) {
        Iterator detailerator = details.iterator();
        DetailedItemPriceInfo detail;
        while (detailerator.hasNext()) {
          detail = (DetailedItemPriceInfo) detailerator.next();
          try {
            // Each detail's property is read by name and must be a Double. A missing property
            // surfaces as a PricingException.
            Double amount = (Double) DynamicBeans.getPropertyValue(detail, pDetailProperty);
            double detailPrice = amount.doubleValue();
            totalPrice += detailPrice;
          }
          catch (PropertyNotFoundException pnf) {
            try {
              if (!perfCancelled) {
                // A missing property cancels the monitored operation rather than ending it.
                // Setting the flag stops the finally block from also ending it.
                PerformanceMonitor.cancelOperation("PricingTools", perfName);
                perfCancelled = true;
              }
            }
            catch (PerfStackMismatchException psm) {
              if (isLoggingWarning()) {
                logWarning(psm);
              }
            }
            throw new PricingException(pnf);
          }
        }
      }

      return totalPrice;
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psme) {
        if (isLoggingWarning()) {
          logWarning(psme);
        }
      }

    }
  }

  /**
   * Calculates the total amount for a list of ShippingGroupCommerceItemRelationship objects via getShipItemRelPriceTotal(). After
   * adding each relationship's total amount the running total is rounded according to rounding policy.
   *
   * @param pRelationships a list of ShippingGroupCommerceItemRelationship objects
   * @param pDetailProperty the detail property to total
   */
  public double getRelationshipsSubtotal(List pRelationships, String pDetailProperty) throws PricingException {
    String perfName = "getRelationshipsSubtotal";
    PerformanceMonitor.startOperation("PricingTools", perfName);
    boolean perfCancelled = false;
    try {
      ShippingGroupCommerceItemRelationship rel;
      long totalQuantity = 0;
      double totalAmount = 0;
      Iterator relationshipIterator = pRelationships.iterator();

      while (relationshipIterator.hasNext()) {
        rel = (ShippingGroupCommerceItemRelationship) relationshipIterator.next();

        long relationshipQuantity = 0;
        CommerceItem item = rel.getCommerceItem();
        // The quantity comes from the relationship's range size. Relationships with an empty range
        // add nothing and are not priced at all.
        relationshipQuantity = rel.getRange().getSize();
        if (isLoggingDebug()) {
          logDebug("total quantity of item: " + item.getId() + " to add to order total: " + relationshipQuantity);
        }
        // Skipping here also avoids calling getShipItemRelPriceTotal for an empty range.
        if (relationshipQuantity == 0) {
          if (isLoggingDebug()) {
            logDebug("no quantity of this relationship to add, continuing.");
          }
          continue;
        }

        totalQuantity += relationshipQuantity;

        double relationshipSubtotal = getShipItemRelPriceTotal(rel, pDetailProperty);
        totalAmount += relationshipSubtotal;
        // The running total is rounded after each relationship, not once at the end, so the result
        // can differ from rounding the plain sum. With two places, 0.005 + 0.005 gives 0.01 then
        // 0.02, while rounding the sum gives 0.01.
        totalAmount = round(totalAmount);
        if (isLoggingDebug()) {
          logDebug("after rounding, relationships subtotal: " + totalAmount);
        }
      }

      return totalAmount;
    }
    finally {
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation("PricingTools", perfName);
          perfCancelled = true;
        }
      }
      catch (PerfStackMismatchException psme) {
        if (isLoggingWarning()) {
          logWarning(psme);
        }
      }
    }
  }
}

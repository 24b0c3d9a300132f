package atg.commerce.csr.returns;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemRelationship;
import atg.commerce.order.HardgoodShippingGroup;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.pricing.DetailedItemPriceInfo;
import atg.commerce.pricing.PricingTools;
import atg.core.util.Range;
import atg.core.util.RangeHolderComparator;
import atg.nucleus.GenericService;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReturnManager extends GenericService {

  /**
   * This splits the actual tax and shipping refunds over the return items. Weights come from the
   * suggested shares, then the suggested refunds, then quantity. The shares always add up to the
   * rounded totals.
   */
  protected void calculateActualRefundsForReturnItems(ReturnRequest pReturnRequest) {

    PricingTools pricingTools = getPricingTools();


    if (pReturnRequest.getReturnItemList() != null) {
      double actualtax = pReturnRequest.getActualTaxRefund();

      double nonreturnitemtaxadjustments = 
        getReturnTools().getNonReturnItemTotalTaxAdjustment(pReturnRequest);

      // Adjustments from items that are not being returned are folded into the amount spread over
      // the return items.
      double taxRefundToDistribute = pricingTools.round(actualtax + nonreturnitemtaxadjustments);
      double remainingTaxRefund = taxRefundToDistribute;
      double actualshipping = pReturnRequest.getActualShippingRefund();

      double nonreturnitemshippingadjustments = 
        getReturnTools().getNonReturnItemTotalShippingAdjustment(pReturnRequest);

      double shippingRefundToDistribute = 
        pricingTools.round(actualshipping + nonreturnitemshippingadjustments);

      double remainingShippingRefund = shippingRefundToDistribute;

      int returnItemsCount = pReturnRequest.getReturnItemList().size();
      int totalQuantityToReturn = 0;
      double returnItemSuggestedTaxTotal = 0;
      double returnItemSuggestedShippingTotal = 0;
      double returnItemSuggestedRefundTotal = 0;

      // Totals are gathered in a first pass so the second pass can weight each item against the
      // whole request.
      for (int i=0; i<returnItemsCount; i++) {
        ReturnItem returnItem = (ReturnItem)pReturnRequest.getReturnItemList().get(i);
        totalQuantityToReturn += returnItem.getQuantityToProcess();
        returnItemSuggestedTaxTotal = pricingTools.round(returnItemSuggestedTaxTotal
                                                         + returnItem.getSuggestedTaxRefundShare());
        returnItemSuggestedShippingTotal = 
          pricingTools.round(returnItemSuggestedShippingTotal
                             + returnItem.getSuggestedShippingRefundShare());
        returnItemSuggestedRefundTotal = 
          pricingTools.round(returnItemSuggestedRefundTotal
                             + returnItem.getSuggestedRefundAmount());
      }

      for (int i=0; i<returnItemsCount; i++) {
        ReturnItem returnItem = (ReturnItem)pReturnRequest.getReturnItemList().get(i);
        double actualTaxShare;
        double actualShippingShare;

        // The last return item gets exactly what is left of both totals rather than a proportional
        // share. This makes the shares sum to the distributed totals after per-item rounding.
        if (i == returnItemsCount - 1) {
          actualTaxShare = remainingTaxRefund;
          actualShippingShare = remainingShippingRefund;
        }
        else {

          // If we are not the last returnItem then do the following:

          // Calculate the actual tax refund share.
          if (returnItemSuggestedTaxTotal > 0) {
            // Distribute tax by the suggested tax shares.
            actualTaxShare = 
              taxRefundToDistribute * (returnItem.getSuggestedTaxRefundShare()/returnItemSuggestedTaxTotal);
          }
          else {
            // When no suggested tax shares are positive, tax falls back to the suggested refund
            // amounts, and then to an even split by quantity.
            if ( returnItemSuggestedRefundTotal > 0) {
              // There was at least one positive amount so distribute tax by amounts.
              actualTaxShare = 
                taxRefundToDistribute * (returnItem.getSuggestedRefundAmount()/returnItemSuggestedRefundTotal);
            }
            else {
              // All of the return item refunds are 0 so distribute evenly by quantity.
              actualTaxShare = ((taxRefundToDistribute/totalQuantityToReturn) * returnItem.getQuantityToProcess());
            }
          }
          
          // Each share is rounded before it is subtracted from the remaining total, so the
          // remainder reflects the amounts actually handed out.
          actualTaxShare = getPricingTools().round(actualTaxShare);


          // Calculate the actual shipping refund share.
          if (returnItemSuggestedShippingTotal > 0) {
            actualShippingShare = 
              shippingRefundToDistribute * (returnItem.getSuggestedShippingRefundShare()/returnItemSuggestedShippingTotal);
          }
          else {
            if ( returnItemSuggestedRefundTotal > 0) {
              // There was at least one positive amount so distribute shipping by amounts.
              actualShippingShare = 
                shippingRefundToDistribute * (returnItem.getSuggestedRefundAmount()/returnItemSuggestedRefundTotal);
            }
            else {
              // All of the return item refunds are 0 so distribute evenly by quantity.
              actualShippingShare = 
                ((shippingRefundToDistribute/totalQuantityToReturn) * returnItem.getQuantityToProcess());
            }
          }
          actualShippingShare = pricingTools.round(actualShippingShare);
        }
        
        returnItem.setActualTaxRefundShare(actualTaxShare);
        returnItem.setActualShippingRefundShare(actualShippingShare);


        // Now subtract the rounded amount we ended up giving out from their respective remaining
        // counters so that they can be used for the remaining return items so that our rounding doesn't
        // get thrown off.

        remainingTaxRefund = pricingTools.round(remainingTaxRefund - actualTaxShare);
        remainingShippingRefund = pricingTools.round(remainingShippingRefund - actualShippingShare);
      }
    }
  }

  /**
   * Shipping cost shares are computed once for the request. A failure is logged and leaves an
   * empty share map.
   */
  public void initShippingCostShares(ReturnRequest pReturnRequest) throws ReturnException {
    calculateShippingCostShare(pReturnRequest);
  }


  protected void calculateShippingCostShare(ReturnRequest pReturnRequest) {

    if (isLoggingDebug()) {
      logDebug("calculateShippingCostShare: Started");
    }


    Order order = pReturnRequest.getOrder();
    
    try {
      Map shippingShareMap = calculateShippingCostShareMap(pReturnRequest, order);
      pReturnRequest.setShippingCostMap(shippingShareMap);
    }

    catch (ReturnException e) {

      if (isLoggingError()) {
        logError(e);
      }

      // On failure the request gets an empty map rather than a partly filled one.
      pReturnRequest.setShippingCostMap(new HashMap());
    }

    if (isLoggingDebug()) {
      logDebug("calculateShippingCostShare: ended");
    }
  }

  /**
   * This gathers the group cost, the group's total units and the units of relationships already
   * handled, then delegates the split.
   */
  protected double calculateShippingShareForRelationship(ReturnRequest pReturnRequest,
                                                         ShippingGroupCommerceItemRelationship 
                                                         pShippingGroupCommerceItemRelationship,
                                                         Map pRelsAlreadyCalculated) {

    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: started for rel " +
               pShippingGroupCommerceItemRelationship.getId());
    }

    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: shipping group: " +
               pShippingGroupCommerceItemRelationship.getShippingGroup().getId());
    }

    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: commerce item: " +
               pShippingGroupCommerceItemRelationship.getCommerceItem().getId());
    }


    double share = 0.0;
    long totalsgquantity = 0;
    long quantityalreadyprocessed = 0;


    ShippingGroup sg = pShippingGroupCommerceItemRelationship.getShippingGroup();
    double shippingCost = sg.getPriceInfo().getAmount();
    List rels = sg.getCommerceItemRelationships();
    Iterator relerator = rels.iterator();

    // A zero, NaN or infinite group cost gives every relationship a zero share.
    if (shippingCost == 0d  || Double.isNaN(shippingCost) || Double.isInfinite(shippingCost)) {
      return 0d;
    }


    while (relerator.hasNext()) {
      CommerceItemRelationship cir = (CommerceItemRelationship)relerator.next();
      // Returned units are counted with current ones, so the unit share stays based on the
      // original quantity. Items returned earlier do not change the shares of the others.
      totalsgquantity += cir.getQuantity() + cir.getReturnedQuantity();
    }

    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: Total unit quantity in shipping group is " +
               totalsgquantity);
    }

    // Count all of the already processed relationships.
    relerator = rels.iterator();

    while (relerator.hasNext()) {
      CommerceItemRelationship cir = (CommerceItemRelationship)relerator.next();

      // Relationships count as processed only when they are already in the map. The caller fills
      // the map in the shipping group's iteration order, so the last relationship visited gets the
      // remainder.
      if (pRelsAlreadyCalculated.containsKey(cir.getId())) {
        quantityalreadyprocessed += cir.getQuantity() + cir.getReturnedQuantity();
      }
    }

    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: quantity already processed: " +
               quantityalreadyprocessed);
    }

    share = calculateShippingShareForRelationship(pReturnRequest, 
                                                  pShippingGroupCommerceItemRelationship,
                                                  shippingCost, 
                                                  pRelsAlreadyCalculated,
                                                  totalsgquantity,
                                                  quantityalreadyprocessed);


    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: share: " + share);
    }

    return share;
  }


  /**
   * This builds a map from relationship id to a Double share, covering only hardgood shipping
   * groups. Relationships are handled in each group's order, which decides who gets the rounding
   * remainder.
   */
  protected Map calculateShippingCostShareMap(ReturnRequest pReturnRequest, Order pOrder) throws ReturnException {

    if (isLoggingDebug()) {
      logDebug("calculateShippingCostShareMap: Started");
    }


    // This map will contain all of the share keyed by the relationship id.

    HashMap shareMap = new HashMap();
    
    List shippingGroups = getOrderManager().getShippingGroupManager().getHardgoodShippingGroups(pOrder);
    Iterator shippingGrouperator = shippingGroups.iterator();
    double relShare = 0;


    while (shippingGrouperator.hasNext()) {

      HardgoodShippingGroup sg = (HardgoodShippingGroup)shippingGrouperator.next();

      // The shipping price is kept at the shipping group level, so every relationship
      // of the group gets its share of it.

      List rels = sg.getCommerceItemRelationships();
      Iterator relerator = rels.iterator();

      rels = sg.getCommerceItemRelationships();
      relerator = rels.iterator();

      while (relerator.hasNext()) {
        ShippingGroupCommerceItemRelationship rel = 
          (ShippingGroupCommerceItemRelationship)relerator.next();

        relShare = calculateShippingShareForRelationship(pReturnRequest, rel, shareMap);

        if (isLoggingDebug()) {
          logDebug("calculateShippingCostShareMap: Share for rel " + rel.getId() + " is " + relShare);
        }

        // The share is stored only after it is calculated. The current relationship must not count
        // as already processed while its own share is worked out; otherwise it would be taken for
        // the last one too early.
        shareMap.put(rel.getId(), new Double(relShare));
      }
    }

    if (isLoggingDebug()) {
      logDebug("calculateShippingCostShareMap: Entire shipping cost share map is " + shareMap);
    }

    if (isLoggingDebug()) {
      logDebug("calculateShippingCostShareMap: Ended");
    }

    return shareMap;
  }

  protected double calculateShippingShareForRelationship(ReturnRequest pReturnRequest,
                                                         ShippingGroupCommerceItemRelationship
                                                         pShippingGroupCommerceItemRelationship,
                                                         double pShippingGroupTotalAmount,
                                                         Map pRelsAlreadyCalculated,
                                                         long pTotalQuantityInShippingGroup,
                                                         long pTotalQuantityAlreadyProcessed) {

    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: started for rel " +
               pShippingGroupCommerceItemRelationship.getId());
    }

    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: shipping group: " +
               pShippingGroupCommerceItemRelationship.getShippingGroup().getId());
    }

    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: commerce item: " +
               pShippingGroupCommerceItemRelationship.getCommerceItem().getId());
    }

    // A group with no units gives an infinite or NaN quotient here, and the check below turns it
    // into a zero share.
    double shareperunit = pShippingGroupTotalAmount / pTotalQuantityInShippingGroup;

    if (Double.isNaN(shareperunit) || Double.isInfinite(shareperunit)) {
      return 0;
    }

    // Rounding the unit share down keeps the shares handed out before the last relationship from
    // exceeding the group cost. The last relationship takes the remainder: a cost of 10.00 over
    // three single units gives 3.33, 3.33 and then 10.00 - 6.66 = 3.34.
    shareperunit = getPricingTools().roundDown(shareperunit);


    double share;


    // This is true only when no units remain after this relationship's current and returned units,
    // so that relationship takes whatever the earlier ones left.
    if (pTotalQuantityInShippingGroup - pTotalQuantityAlreadyProcessed - 
        pShippingGroupCommerceItemRelationship.getQuantity() - 
        pShippingGroupCommerceItemRelationship.getReturnedQuantity() == 0) {
        // This relationship holds the last units of the shipping group.
        if (isLoggingDebug()) {
          logDebug("calculateShippingShareForRelationship: process last of the units in the shipping group");
        }

        // Subtract the per unit cost of the others in the shipping group to get 
        // the remaining cost that shall go to this relationship.
        double costofothers = shareperunit * pTotalQuantityAlreadyProcessed;


        if (isLoggingDebug()) {
          logDebug("calculateShippingShareForRelationship: cost of others: " + costofothers);
        }

        share = pShippingGroupTotalAmount - costofothers;
    }
    else {
        // Processing an individual relationship in the middle of the shipping group.
        share = shareperunit * (pShippingGroupCommerceItemRelationship.getQuantity() + 
                              pShippingGroupCommerceItemRelationship.getReturnedQuantity());
    }


    if (isLoggingDebug()) {
      logDebug("calculateShippingShareForRelationship: share: " + share);
    }

    return getPricingTools().round(share);
  }


  /**
   * @return  The return fee for this returnrequest.  This can be overriden in a sub class to
   * allow for a more granular, dynamic determination of return fee.
   */

  protected double calculateReturnFee(ReturnRequest pReturnRequest) {
    // This always returns the configured default fee, whatever the request holds.
    return getDefaultReturnFee();
  }

  /**
   * Sets the return fee for the given returnrequest.
   */
  public void setReturnFee(ReturnRequest pReturnRequest) throws ReturnException {
    pReturnRequest.setReturnFee(calculateReturnFee(pReturnRequest));
  }

  /**
   * Calculates the suggested refund amount for this returnitem only.
   */
  protected double calculateSuggestedRefundAmount(ReturnItem pReturnItem) {
    // Zero units to process always yields no refund, before the commerce item is looked at.
    if (pReturnItem.getQuantityToProcess() == 0) {
      return 0;
    }

    CommerceItem item = pReturnItem.getCommerceItem();

    if (item != null) {
      // The unit price is rounded to two places half-down before multiplying. An amount of 10.00
      // over 3 units gives 3.33, so returning 2 units gives 6.66. Returned units are part of the
      // divisor, so the unit price stays based on the original quantity.
      BigDecimal amount = new BigDecimal(item.getPriceInfo().getAmount());
      amount = amount.divide(new BigDecimal(item.getQuantity() + item.getReturnedQuantity()), 2,
                             BigDecimal.ROUND_HALF_DOWN);
      amount = amount.multiply(new BigDecimal(pReturnItem.getQuantityToProcess()));
      amount = amount.setScale(2, BigDecimal.ROUND_HALF_DOWN);

      return amount.doubleValue();
    }

    return 0.0;
  }


  /**
   * Returns the order discount share as an adjustment, taken from the item cost adjustments
   * of the return item.
   */
  
  protected double calculateOrderDiscountShare(ReturnRequest pReturnRequest, ReturnItem pReturnItem, 
                                               Range pReturnRange) {

    if (isLoggingDebug()) {
      logDebug("calculateOrderDiscountShare: started");
    }

    double totalrefund = 0d;

    // The values come from the item cost adjustments of the return item.
    // The amount for the adjustment is stored as a positive number, so it is
    // turned into its negative form here.

    // Sum the order discount adjustments and turn them from positive into negative.
    Collection itemCostAdjustments = pReturnItem.getItemCostAdjustments();
    totalrefund = getReturnTools().getTotalOrderDiscountAdjustments(itemCostAdjustments);

    // NaN or infinite sums are treated as no discount, so they cannot spread into the item refund.
    if (Double.isNaN(totalrefund) || Double.isInfinite(totalrefund))  {
      totalrefund = 0.0;
    }

    // Negating only non-zero values keeps a zero result as positive 0.0 instead of -0.0.
    if (totalrefund != 0.0) {
      totalrefund = -totalrefund;
    }
    
    if (isLoggingDebug()) {
      logDebug("calculateOrderDiscountShare: started");
    }

    return totalrefund;
  }



  /**
   * Returns the manual adjustments part of this return item as an adjustment, taken from the
   * item cost adjustments of the return item.
   */
  
  protected double calculateManualAdjustmentShare(ReturnRequest pReturnRequest, ReturnItem pReturnItem, 
                                                  Range pReturnRange) {

    if (isLoggingDebug()) {
      logDebug("calculateManualAdjustmentShare: started");
    }


    if (isLoggingDebug()) {
      logDebug("calculateManualAdjustmentShare: ended");
    }

    double totalrefund = 0d;

    // The values come from the item cost adjustments of the return item.
    // The amount for the adjustment is stored as a positive number, so it is
    // turned into its negative form here.

    // Sum the manual adjustments and turn them from positive into negative.
    Collection itemCostAdjustments = pReturnItem.getItemCostAdjustments();
    totalrefund = getReturnTools().getTotalManualAdjustmentAdjustments(itemCostAdjustments);

    if (Double.isNaN(totalrefund) || Double.isInfinite(totalrefund))  {
      totalrefund = 0.0;
    }

    // Negating only non-zero values keeps a zero result as positive 0.0 instead of -0.0.
    if (totalrefund != 0.0) {
      totalrefund = -totalrefund;
    }
    
    return totalrefund;
  }


  
  /**
   * Returns the shipping refund total for this return item.
   */
  
  protected double calculateShippingRefundForItem(ReturnRequest pReturnRequest, ReturnItem pReturnItem, 
                                                  Range pReturnRange) {
    if (isLoggingDebug()) {
      logDebug("calculateShippingRefundForItem: started for return item: " + pReturnItem);
    }

    double totalrefund = 0.0;

    // Pull the adjustements out of the shipping adjustment object and sum them and make them into a negative.
    Collection itemCostAdjustments = pReturnItem.getItemCostAdjustments();
    totalrefund = getReturnTools().getTotalShippingAdjustments(itemCostAdjustments);

    if (isLoggingDebug()) {
      logDebug("calculateShippingRefundForItem: calculated share is: " + totalrefund);
    }

    // Negating only non-zero values keeps a zero result as positive 0.0 instead of -0.0.
    if (totalrefund != 0.0) {
      totalrefund = -totalrefund;
    }

    return totalrefund;
  }


  
  /**
   * Returns the refund amount for this pReturnItem: the item amount share plus the order
   * discount and manual adjustment shares, rounded.
   */
  
  protected double calculateRefundForItem(ReturnRequest pReturnRequest, ReturnItem pReturnItem, 
                                          Range pReturnRange) {
    if (isLoggingDebug()) {
      logDebug("calculateRefundForItem: started for return item: " + pReturnItem);
    }

    if (isLoggingDebug()) {
      logDebug("calculateRefundForItem: Range highbound: " + pReturnRange.getHighBound());
    }

    if (isLoggingDebug()) {
      logDebug("calculateRefundForItem: Range lowbound: " + pReturnRange.getLowBound());
    }


    double totalrefund = 0.0;

    double amount = calculateItemAmountShare(pReturnRequest, pReturnItem, pReturnRange);

    double orderdiscountshare = 
      calculateOrderDiscountShare(pReturnRequest, pReturnItem, pReturnRange);

    double manualdiscountshare = 
      calculateManualAdjustmentShare(pReturnRequest, pReturnItem, pReturnRange);

    // The three parts are added unrounded and rounded once, so a cent is not gained or lost to
    // rounding each part.
    totalrefund = getPricingTools().round(amount + orderdiscountshare + manualdiscountshare);

    return totalrefund;
  }

  
  /**
   * Returns just the item amount share, with the sign of the amount adjustments reversed.
   */
  
  protected double calculateItemAmountShare(ReturnRequest pReturnRequest, ReturnItem pReturnItem, 
                                            Range pReturnRange) {

    if (isLoggingDebug()) {
      logDebug("calculateItemAmountShare: started");
    }

    double totalrefund = 0d;

    // The values come from the item cost adjustments of the return item.
    // The amount for the adjustment is stored as a positive number, so it is
    // turned into its negative form here.

    // Sum the amount adjustments and turn them from positive into negative.
    Collection itemCostAdjustments = pReturnItem.getItemCostAdjustments();
    totalrefund = getReturnTools().getTotalAmountAdjustments(itemCostAdjustments);

    if (Double.isNaN(totalrefund) || Double.isInfinite(totalrefund))  {
      totalrefund = 0.0;
    }

    // Negating only non-zero values keeps a zero result as positive 0.0 instead of -0.0.
    if (totalrefund != 0.0) {
      totalrefund = -totalrefund;
    }

    return totalrefund;
  }


  /**
   * Performs a share calculation over a specific dipi over the pRange within the dipi
   * specified by the pAmount.
   */
  
  protected double calculateShareForRange(ReturnItem pReturnItem, 
                                          DetailedItemPriceInfo pDetailedItemPriceInfo, 
                                          Range pRange, double pAmount) {

    if (isLoggingDebug()) {
      logDebug("calculateShareForRange: started");
    }

    if (isLoggingDebug()) {
      logDebug("calculateShareForRange: return item: " + pReturnItem);
    }

    if (isLoggingDebug()) {
      logDebug("calculateShareForRange: Amount: " + pAmount);
    }

    if (isLoggingDebug()) {
      logDebug("calculateShareForRange: Range highbound: " + pRange.getHighBound());
    }

    if (isLoggingDebug()) {
      logDebug("calculateShareForRange: Range lowbound: " + pRange.getLowBound());
    }


    Range dipiRange = pDetailedItemPriceInfo.getRange();
    long quantityCoveredByRange = pRange.getSize();
    double share = 0.0;
    // The unit share is rounded down, so shares of ranges above the low bound never add up to more
    // than the detail amount.
    double unitShare = getPricingTools().roundDown(pAmount / dipiRange.getSize());

    // If the dipi range low bound equals the low bound of the range passed in, this range gets
    // the remainder of the amount.
    if (dipiRange.getLowBound() == pRange.getLowBound()) {
      // We are processing the last range, let's be sure to just give out the remainder of the
      // amount in order to be sure it all gets used.
      if (isLoggingDebug()) {
        logDebug("calculateShareForRange: using last in range");
      }
      
      // The range that starts at the detail's low bound takes the remainder of the detail amount.
      // For a detail of 3 units and 10.00, the unit share is 3.33. A 1-unit range starting at the
      // low bound gets 10.00 - 6.66 = 3.34, while a 2-unit range elsewhere gets 6.66.
      long totalQuantityInDipi = dipiRange.getSize();
      long unitMultiplier = totalQuantityInDipi - quantityCoveredByRange;
      double shareOfOthersInRange = getPricingTools().roundDown(unitShare * unitMultiplier);
      share = pAmount - shareOfOthersInRange;
    }
    else {
      // Just process the straightforward multiplied share per unit.
      long unitMultiplier = quantityCoveredByRange;

      if (isLoggingDebug()) {
        logDebug("calculateShareForRange: unit multiplier: " + unitMultiplier);
      }     

      share = getPricingTools().roundDown(unitShare * unitMultiplier);
    }

    if (isLoggingDebug()) {
      logDebug("calculateShareForRange: return share: " + share);
    }     

    return share;
  }


  /**
   * Returns the total share for a given detail amount that is contained within the
   * pReturn range.
   */
  
  protected double calculateDetailShare(ReturnItem pReturnItem, 
                                        String pDetailAmountProperty,
                                        Range pReturnRange) {

    if (isLoggingDebug()) {
      logDebug("calculateDetailShare: started");
    }

    if (isLoggingDebug()) {
      logDebug("calculateDetailShare: return item: " + pReturnItem);
    }

    if (isLoggingDebug()) {
      logDebug("calculateDetailShare: Return Range highbound: " + pReturnRange.getHighBound());
    }

    if (isLoggingDebug()) {
      logDebug("calculateDetailShare: Return Range lowbound: " + pReturnRange.getLowBound());
    }

    if (isLoggingDebug()) {
      logDebug("calculateDetailShare: detail amount property: " + pDetailAmountProperty);
    }


    CommerceItem commerceItem = pReturnItem.getCommerceItem();
    double share = 0.0;

    long quantityRemaining;

    List details = commerceItem.getPriceInfo().getCurrentPriceDetailsForRange(pReturnRange);

    // Sort the details by range; they are then processed from the highest range down.
    Collections.sort(details, new RangeHolderComparator("range"));

    // Bounds are inclusive: a range of 2 to 4 covers 3 units.
    long totalQuantity = pReturnRange.getHighBound() - pReturnRange.getLowBound() + 1;

    quantityRemaining = totalQuantity;


    // Our list is in order from lowest bounds to highest.
    for (int index = details.size()-1; index>=0 && quantityRemaining>0; index--) {
      DetailedItemPriceInfo dipi = (DetailedItemPriceInfo)details.get(index);
      Range dipiRange = dipi.getRange();
    
      if (isLoggingDebug()) {
        logDebug("calculateDetailShare: processing dipi Range highbound: " + dipiRange.getHighBound());
      }

      if (isLoggingDebug()) {
        logDebug("calculateDetailShare: processing dipi Range lowbound: " + dipiRange.getLowBound());
      }


      // Get the intersection between our range and our desired range within this dipi.
      Range rangeToUse = getRangeWithinDetail(dipi, pReturnRange);

      if (isLoggingDebug()) {
        logDebug("calculateDetailShare: range to use highbound: " + rangeToUse.getHighBound());
      }

      if (isLoggingDebug()) {
        logDebug("calculateDetailShare: range to use lowbound: " + rangeToUse.getLowBound());
      }


      Double amount;

      try {
        // The amount is read by property name, so the named property must exist on the detail and
        // hold a Double.
        amount = (Double)DynamicBeans.getPropertyValue(dipi, pDetailAmountProperty);
      }

      catch (PropertyNotFoundException e) {
        if (isLoggingError()) {
          logError(e);
        }

        // A missing property discards the whole share, including amounts already gathered from
        // other details, and returns 0.
        return 0;
      }

      // Details with no amount or a zero amount add nothing, but their units still count against
      // the remaining quantity below.
      if (amount != null && amount.doubleValue() != 0d) {
        if (isLoggingDebug()) {
          logDebug("calculateDetailShare: amount is: " + amount);
        }
        
        share += calculateShareForRange(pReturnItem, dipi, rangeToUse, amount.doubleValue());
        
        if (isLoggingDebug()) {
          logDebug("calculateDetailShare: calculated share for range: " + share);
        }
      }

      quantityRemaining -= rangeToUse.getSize();
    }

    if (isLoggingDebug()) {
      logDebug("calculateDetailShare: ended with share: " + share);
    }

    // Range shares are added unrounded and rounded once at the end.
    return getPricingTools().round(share);
  }

  /**
   * Gets a range within this dipi by intersecting this range with the dipi range.
   */
  
  protected Range getRangeWithinDetail(DetailedItemPriceInfo pDetailedItemPriceInfo, Range pRange) {
    // The result is the overlap of the two ranges: a detail covering 0 to 5 and a return range of
    // 3 to 8 give 3 to 5.
    Range dipiRange = pDetailedItemPriceInfo.getRange();

    Range rangeToUse = new Range();

    if (dipiRange.getHighBound() > pRange.getHighBound()) {
      rangeToUse.setHighBound(pRange.getHighBound());
    }
    else {
      rangeToUse.setHighBound(dipiRange.getHighBound());
    }

    if (dipiRange.getLowBound() < pRange.getLowBound()) {
      rangeToUse.setLowBound(pRange.getLowBound());
    }
    else {
      rangeToUse.setLowBound(dipiRange.getLowBound());
    }

    return rangeToUse;
  }
}

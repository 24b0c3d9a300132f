package atg.commerce.pricing;

import atg.commerce.order.Order;
import atg.core.util.Range;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

//--------------------------------------------------------------------------------
/**
 * This calculator finds discounts for a group regardless of whether the group
 * consists of the same item, different items, or any combination of the two.
 * It discounts each item's DetailedItemPriceInfo based on the group total.
 * <p>priceItems works as follows:</p>
 * <ul>
 * <li>
 * Calls findQualifyingItems to find the items that qualify for this discount.
 * </li>
 * <li>
 * Loops through the Collection of QualifiedItems and builds one DiscountGroup per group index. Each
 * DiscountGroup holds the DetailedItemPriceInfo objects to be discounted together. Details that only
 * partly belong to a group are split.
 * </li>
 * <li>
 * Loops through the DiscountGroups, and for each group, sums the amounts of all DetailedItemPriceInfo
 * instances in the group, passing this value to the priceGroup method.
 * </li>
 * <li>
 * priceGroup loops through the details in the group, and finds the new amount a detail should have using the passed
 * in groupTotal. Leftovers from rounding are then applied to the details, starting with the last one.
 * </li>
 * <li>
 * When all groups are priced, the price info of each QualifiedItem is updated from its current details.
 * </li>
 * </ul>
 */
public class GroupDiscountCalculator
    extends ItemDiscountCalculator
    implements CalculatorInfoProvider {

    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/GroupDiscountCalculator.java#2 $$Change: 890057 $";

    // ---------------------------------------
    /**
     * ID used for PerformanceMonitor
     */
    private static final String PERFORM_MONITOR_NAME = "GroupDiscountCalculator";

    public static final String GROUP_CALCULATOR_TYPE = "group";
    PricingTools mPricingTools;

    /**
     * Get the PricingTools component used by this calculator for doing common pricing operations.
     *
     * @return The PricingTools component used by this calculator.
     */
    @Override
    public PricingTools getPricingTools() {
        return mPricingTools;
    }

    /**
     * Set the PricingTools component used by this calculator for doing common pricing operations.
     *
     * @param pPricingTools The PricingTools component used by this calculator.
     */
    @Override
    public void setPricingTools(PricingTools pPricingTools) {
        mPricingTools = pPricingTools;
    }

    @Override
    public void priceItems(List pPriceQuotes,
                           List pItems,
                           RepositoryItem pPricingModel,
                           Locale pLocale,
                           RepositoryItem pProfile,
                           Order pOrder,
                           Map pExtraParameters)
        throws PricingException {

        //------------------------
        // Performance Monitoring
        //------------------------
        String perfName = "priceItems";
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        boolean perfCancelled = false;
        //------------------------

        String groupId = "";
        // The flag is cleared first, so it is absent when nothing qualifies and is only set again
        // once groups have been built.
        pExtraParameters.remove("didPromotionApply");

        // find the items that qualify for this discount.
        Collection qualifyingItems = findQualifyingItems(pPriceQuotes,
                pItems,
                pPricingModel,
                pProfile,
                pLocale,
                pOrder,
                pExtraParameters);

        //-----------------------------------------------------------
        // If there are no qualifying items exit the method early.
        //-----------------------------------------------------------
        if (qualifyingItems == null || qualifyingItems.size() == 0) {
            if (isLoggingDebug()) {
                logDebug("No qualifying items found. Ending priceItems early.");
            }
            return;
        }

        //-----------------------------------------------------------
        // Build out the list of discount groups
        // These discount groups should be priced individually.
        //-----------------------------------------------------------
        Map<Integer, DiscountGroup> discountGroupIndexToDiscountGroupMap = buildGroups(qualifyingItems);

        //-----------------------------------------------------------
        //if priceItems got this far, a promotion did apply to
        //this price model, so flag it.
        //-----------------------------------------------------------
        pExtraParameters.put("didPromotionApply", Boolean.TRUE);
        //-----------------------------------------------------------
        //Loop through each DiscountGroup and price each one using
        //priceGroup.
        //-----------------------------------------------------------
        try {

            if (pExtraParameters == null) {
                pExtraParameters = new HashMap();
            }

            //The calculator will need the list of qualified items to make the necessary
            //adjustments once the DetailedItemPriceInfo objects have been updated.
            pExtraParameters.put("qualifiedItems", qualifyingItems);

            //We need to add the returned DiscountStructure to the map so the infrastructure
            //is aware it should come into play.
            if (qualifyingItems != null && qualifyingItems.size() > 0) {
                // The discount structure is taken from the first qualified item in iteration
                // order.
                pExtraParameters.put(
                        "discountStructure",
                        ((QualifiedItem) qualifyingItems.iterator().next()).getDiscount());
            }

            for (Map.Entry<Integer, DiscountGroup> currentEntry : discountGroupIndexToDiscountGroupMap.entrySet()) {
                DiscountGroup discountGroup = currentEntry.getValue();
                // The total is measured before this group is priced and serves as the basis for
                // both the per-detail prices and the expected group total.
                double groupTotalBeforeAdjustment = getGroupTotal(discountGroup);
                priceGroup(discountGroup, pPricingModel, pLocale,
                        groupTotalBeforeAdjustment, pExtraParameters);
            }

            // This runs only after every group is priced, because one qualified item's details can
            // fall into several groups and split-off details were added to its current price
            // details.
            updateQualifiedItems(qualifyingItems, pExtraParameters);

        } finally {
            if (pExtraParameters.containsKey(groupId)) {
                pExtraParameters.remove(groupId);
            }

            if (pExtraParameters != null) {
                // The discount structure is removed on every exit, while qualifiedItems stays in
                // the map after the call.
                pExtraParameters.remove("discountStructure");
            }

            //------------------------
            // Performance Monitoring
            //------------------------
            try {
                if (!perfCancelled) {
                    // Ending the operation in finally keeps the monitor stack balanced when
                    // pricing throws. A stack mismatch is only logged, so it never replaces a
                    // pricing result or exception.
                    PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
                    perfCancelled = true;
                }
            } catch (PerfStackMismatchException e) {
                if (isLoggingWarning()) {
                    logWarning(e);
                }
            }
            //------------------------
        }
    }

    /**
     * Finds the adjusted unit price of the given detail within its group,
     * using the total of the group.
     *
     * @param pDetailedItemPriceInfo
     *                   The individual DetailedItemPriceInfo that is being
     *                   adjusted because of this promotion.
     * @param pPricingModel
     *                   The repository item that represents the pricing model
     *                   that defines this promotion.
     * @param pLocale    The locale to be used in this context.
     * @param pGroupTotal
     *                   The total of the group the detail belongs to.
     * @param pExtraParams
     *                   In this case it contains the same extra parameter map
     *                   that is passed around to all of the methods during
     *                   pricing
     * @return The new unit price, or NaN if the adjuster is not a number.
     * @see atg.commerce.pricing.ItemDiscountCalculator#findAdjustedPrice
     */
    public double findAdjustedPriceWithinGroup(DetailedItemPriceInfo pDetailedItemPriceInfo,
                                               RepositoryItem pPricingModel,
                                               Locale pLocale,
                                               double pGroupTotal,
                                               Map pExtraParams)
        throws PricingException {

        //------------------------
        // Performance Monitoring
        //------------------------
        String perfName = "findAdjustedPrice";
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        boolean perfCancelled = false;
        //------------------------

        try {
            double currentUnitPrice = pDetailedItemPriceInfo.getDetailedUnitPrice();

            double adjuster = getAdjuster(pPricingModel, pExtraParams);
            if (Double.isNaN(adjuster)) {
                // A NaN return tells callers to leave the detail unchanged.
                return adjuster;
            }

            String discountType = getDiscountType(pPricingModel, pExtraParams);

            if (isLoggingDebug()) {
                logDebug("Finding adjusted price for discount type:" + discountType + " with adjuster " + adjuster);
            }

            // The group total, not the detail's own amount, is passed along with the unit price as
            // the basis for the discount.
            return adjustAmount(currentUnitPrice, pGroupTotal, adjuster, discountType, pPricingModel.getRepositoryId());
        }
        finally {
            //------------------------
            // Performance Monitoring
            //------------------------
            try {
                if (!perfCancelled) {
                    PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
                    perfCancelled = true;
                }
            } catch (PerfStackMismatchException e) {
                if (isLoggingWarning()) {
                    logWarning(e);
                }
            }
            //------------------------
        }
    }

    @Override
    public CalculatorInfo getCalculatorInfo() {
        if (isLoggingDebug()) {
            logDebug("Entered getCalculatorInfo");
            logDebug("pCalculatorType: " + GROUP_CALCULATOR_TYPE);
        }
        // The type reported here is GROUP_CALCULATOR_TYPE.
        return new CalculatorInfo(GROUP_CALCULATOR_TYPE);
    }

    /**
     * Builds a collection of  DiscountGroup objects. The DiscountGroup object contains the list of
     * DetailedItemPriceInfo objects, which should be discounted as a group.
     *
     * @param qualifyingItems The collection of QualifyingItems returned by findQualifyingItems.
     * @return The map mapping ints to DiscountGroup objects.
     * @throws PricingException - May be thrown by split detailed item.
     */
    protected Map<Integer, DiscountGroup> buildGroups(Collection qualifyingItems)
        throws PricingException {
        Map<Integer, DiscountGroup> discountGroupIndexToDiscountGroupMap = new HashMap<Integer, DiscountGroup>();
        for (Object qualifiedItemObj : qualifyingItems) {
            // The position in the detail list is kept per qualified item and carried across that
            // item's groups in the map's iteration order.
            int dipiToQualifiedRangesStartingIndex = 0;
            QualifiedItem qualifiedItem = (QualifiedItem) qualifiedItemObj;

            Map<Integer, Long> groupToQuantityMap = qualifiedItem.getGroupIndexQuantityMap();
            // This is a list rather than the map itself because entries for split-off details are
            // appended while grouping, and later groups must be able to reach them.
            List<Map.Entry> dipiToQualifiedRangesList = new ArrayList<Map.Entry>();
            
            Map detailsToQualifyingRangesMap = qualifiedItem.getQualifyingDetailsMap();

            if (detailsToQualifyingRangesMap != null) {

                Iterator dipiToRangeIterator = detailsToQualifyingRangesMap.entrySet().iterator();

                while (dipiToRangeIterator.hasNext()) {
                    dipiToQualifiedRangesList.add((Map.Entry) dipiToRangeIterator.next());
                }
            }
            for (Map.Entry<Integer, Long> groupToQuantity : groupToQuantityMap.entrySet()) {
                
                //This is where we figure out how many dipis we need for the current group
                int groupIndex = groupToQuantity.getKey();

                DiscountGroup currentDiscountGroup = discountGroupIndexToDiscountGroupMap.get(groupIndex);

                if (currentDiscountGroup == null) {
                    currentDiscountGroup = new DiscountGroup();
                    currentDiscountGroup.setGroupIndex(groupIndex);
                    discountGroupIndexToDiscountGroupMap.put(groupIndex, currentDiscountGroup);

                    if (isLoggingDebug()) {
                        logDebug("New discount group created : " + groupIndex);
                    }
                }

                Long dipisNeededForThisGroup = groupToQuantity.getValue();
                // A null quantity counts as zero: the group still exists but gets no details from
                // this item. A group that ends up with no details makes priceGroup throw.
                if(dipisNeededForThisGroup==null) {
                    dipisNeededForThisGroup = 0l;
                }
                
                dipiToQualifiedRangesStartingIndex = addDipisForCurrentGroupAndQualifiedItem(qualifiedItem,currentDiscountGroup,
                                                                             dipisNeededForThisGroup,
                                                                             dipiToQualifiedRangesList, dipiToQualifiedRangesStartingIndex);
                }
            //Replace the previous map with one that also holds the details split off while grouping
            Map newDipiToRangeMap = new LinkedHashMap();
            for (Object currentEntryObj:dipiToQualifiedRangesList) {
                Map.Entry entry = (Map.Entry) currentEntryObj;
                newDipiToRangeMap.put(entry.getKey(), entry.getValue());
            }
            qualifiedItem.setQualifyingDetailsMap(newDipiToRangeMap);
        } //end qualified items loop

        return discountGroupIndexToDiscountGroupMap;
    }

    /**
     * After pricing the discount groups, we have to once again update the price info
     * of the qualified items, because their details will have changed.
     *
     * @param pQualifiedItems The collection of QualifiedItems returned by findQualifyingItems.
     * @throws PricingException May be thrown if any item has a negative price.
     */
    protected void updateQualifiedItems(Collection pQualifiedItems, Map pExtraParameters)
        throws PricingException {

        for (Object qualifiedItemObj : pQualifiedItems) {
            QualifiedItem qualifiedItem = (QualifiedItem) qualifiedItemObj;

            Long itemsDiscountedByThisCalc = 0l;
            Collection groupToQuantityValues = qualifiedItem.getGroupIndexQuantityMap().values();
            for (Object valueObj:groupToQuantityValues) {
                itemsDiscountedByThisCalc+=(Long)valueObj;
            }

            FilteredCommerceItem item = (FilteredCommerceItem) qualifiedItem.getItem();

            ItemPriceInfo ipi = item.getPriceQuote();

            // All current details are summed, not just discounted ones, so the amount set below is
            // the whole item's total.
            Collection dipis = ((FilteredCommerceItem) qualifiedItem.getItem()).getPriceQuote().getCurrentPriceDetails();

            double totalPrice = 0d;
            int numberDiscounted = 0;
            for (Object dipiObj : dipis) {
                DetailedItemPriceInfo dipi = (DetailedItemPriceInfo) dipiObj;

                totalPrice+=dipi.getAmount();

                // Every detail that is flagged counts, including details discounted by earlier
                // calculators.
                if (dipi.isDiscounted()) {
                    numberDiscounted+=dipi.getQuantity();
                }
            }

            // The discounted flag is only ever set here, never cleared.
            if (itemsDiscountedByThisCalc > 0) {
                ipi.setDiscounted(true);
            }

            ipi.setQuantityDiscounted(numberDiscounted);

            // A negative total either throws or, with a warning, is clamped to zero, depending on
            // isNegativeAmountException.
            if (totalPrice < 0) {
                if (isNegativeAmountException())
                    throw new PricingException(MessageFormat.format(Constants.NEGATIVE_PRICE,
                            qualifiedItem.getItem().getId()));
                else {
                    if (isLoggingWarning()) {
                        logWarning(MessageFormat.format(Constants.NEGATIVE_PRICE, qualifiedItem.getItem().getId()));
                    }
                    totalPrice = 0.0D;
                }
            }

            // Rounding happens after clamping, so a clamped total is stored as exactly zero.
            totalPrice=getPricingTools().round(totalPrice);

            ipi.setAmount(totalPrice);
        }
    }

    /**
     * Adjusts prices for the DetailedItemPriceInfo objects enclosed within
     * the DiscountGroup instance, using the group total sent in as a parameter.
     * Any leftover amount from rounding is handed to handleLeftOvers.
     *
     * @param pDiscountGroup The set of DetailedItemPriceInfo objects that will be adjusted
     *                       to that they are discounted evenly from the starting price
     * @param pPricingModel  The pricing model that defines this discount
     * @param pLocale        The locale
     * @param pGroupTotal    The total of the group, which should be the existing amount of the price details.
     * @param pExtraParameters
     *                       The map passed around to many operations by the pricing engine.
     * @throws PricingException Thrown when the group has no details, or by the pricing
     *                          operations used to adjust them
     */
    protected void priceGroup(DiscountGroup pDiscountGroup,
                              RepositoryItem pPricingModel,
                              Locale pLocale,
                              double pGroupTotal,
                              Map pExtraParameters)
        throws PricingException {

        //------------------------
        // Performance Monitoring
        //------------------------
        String perfName = "priceGroup";
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        boolean perfCancelled = false;
        //------------------------
        try {

            // Verify the discount object is valid.
            if (pDiscountGroup == null) {
                if (isLoggingDebug()) {
                    logDebug("Price group called without a non-null discout group, exiting method.");
                }
                return;
            }

            //Verify there is at least one dipi
            List<DetailedItemPriceInfo> details = pDiscountGroup.getDetailedItemPriceInfos();

            // A group with no details is an error here, not a no-op.
            if (details == null || details.size() < 1) {
                throw new PricingException(Constants.ITEM_NOT_LIST_PRICED);
            }

            //Verify discount value is valid.
            if (Double.isNaN(getAdjuster(pPricingModel, pExtraParameters))) {
                // A NaN adjuster leaves the whole group untouched, with no adjustments added and
                // no leftovers handled.
                return;
            }

            //Loop through the details and adjust the amount of the quantity discounted for
            //each detail.
            ListIterator<DetailedItemPriceInfo> detailsIterator = details.listIterator();

            while (detailsIterator.hasNext()) {
                DetailedItemPriceInfo dpi = detailsIterator.next();
                // Every detail is priced against the same total taken before any detail changed.
                // Recomputing the total inside the loop would shift the basis for later details.
                groupAdjustDetailedPriceInfo(dpi, pPricingModel, pLocale, pDiscountGroup.getGroupIndex(), pGroupTotal,
                        pExtraParameters);
            }

            //Adjusting the DIPIs within a group can lead to cumulative rounding errors
            //so we simply find the difference in the totals, and apply it to the details.
            double groupTotalAfterDiscount = getGroupTotal(pDiscountGroup);

            double adjuster = getAdjuster(pPricingModel, pExtraParameters);

            // The expected total applies the discount to the whole group total at once. The
            // difference from the sum of the individually rounded details is the leftover. For
            // example, an expected 20.00 against details summing to 20.01 gives leftOvers of
            // -0.01.
            double expectedGroupTotal = adjustAmount(pGroupTotal, pGroupTotal, adjuster,
                    getDiscountType(pPricingModel, pExtraParameters), pPricingModel.getRepositoryId());

            double leftOvers = expectedGroupTotal - groupTotalAfterDiscount;

            if (leftOvers != 0) {
                handleLeftOvers(details, leftOvers);
            }
        }
        finally {
            //---------------
            // Monitoring
            //---------------
            try {
                if (!perfCancelled) {
                    PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
                    perfCancelled = true;
                }
            } catch (PerfStackMismatchException e) {
                if (isLoggingWarning()) {
                    logWarning(e);
                }
            }
            //---------------
        }
    }

    //------------------------------------------------------------------------------

    /**
     * Any leftover price amounts left over from all the rounding is divided
     * amongst the details from the last one working up.
     *
     * @param pLeftOvers The difference between the intended group total, and the current total.
     * @param pDetails   The DetailedItemPriceInfo of the DiscountGroup
     */
    protected void handleLeftOvers(List<DetailedItemPriceInfo> pDetails, double pLeftOvers) {


        if(isLoggingDebug()) {
            logDebug("begin handle handleLeftOvers.");
        }

        double leftOvers = pLeftOvers;


        int detailsIndex = pDetails.size() - 1;//leftovers are applied from the last dipi up.

        while (detailsIndex>=0) {


            DetailedItemPriceInfo updateDipi = pDetails.get(detailsIndex);


            if (leftOvers != 0) {

                double leftOversToApply;
                // A positive leftover is capped at the detail's current amount, and any remainder
                // moves to earlier details. A negative leftover is below the amount of any
                // non-negative detail, so it is applied to the current detail in full. For
                // example, leftOvers of 5.00 on a last detail of 3.00 make it 6.00 and carry 2.00
                // up.
                if(leftOvers>=updateDipi.getAmount()) {
                    leftOversToApply = updateDipi.getAmount();
                    logDebug((String.format("leftOvers greater than DIPI amount left overs being applied to this dipi=", leftOversToApply)));
                } else {
                    leftOversToApply = leftOvers;
                }

                if(leftOversToApply!=0)
                    leftOvers-=leftOversToApply;

                double newAmount = updateDipi.getAmount() + leftOversToApply;

                if (isLoggingDebug()) {
                    logDebug((String.format("new amount after adding the leftovers to the last dipi price: %f", newAmount)));
                }

                newAmount=getPricingTools().round(newAmount);

                updateDipi.setAmount(newAmount);

                //The last adjustment could be any price adjustment, so get the total.
                int lastIndex = updateDipi.getAdjustments().size() - 1;
                // The last adjustment on the detail is the one groupAdjustDetailedPriceInfo
                // appended for this group, because every detail in the group was adjusted just
                // before leftovers are handled.
                PricingAdjustment pricingAdjustment = (PricingAdjustment) updateDipi.getAdjustments().get(lastIndex);

                double totalAdjustment = pricingAdjustment.getTotalAdjustment() + leftOversToApply;

                totalAdjustment=getPricingTools().round(totalAdjustment);

                pricingAdjustment.setTotalAdjustment(totalAdjustment);

                //The ItemPriceInfo has a matching adjustment.
                ItemPriceInfo ipi = updateDipi.getItemPriceInfo();

                int lastIndexIPI = ipi.getAdjustments().size() - 1;
                PricingAdjustment ipiPricingAdjustment = (PricingAdjustment) ipi.getAdjustments().get(lastIndexIPI);

                ipiPricingAdjustment.setTotalAdjustment(totalAdjustment);
                ipi.setAmount(newAmount);

                if (isLoggingDebug()) {
                    logDebug((String.format("The updated dipi price after the left over changes is : %f", newAmount)));
                }

                // The index only moves while leftovers remain. Once they reach zero the loop
                // breaks, leaving earlier details as priced.
                detailsIndex--;

            } else {

                if(isLoggingDebug()) {
                    logDebug("exit handle handleLeftOvers.");
                }
                break;
            }
        }
    } //end method

    /**
     * Returns the index of the first entry not yet fully used. The next group of the same
     * qualified item resumes there, so a detail given to one group is not offered to another.
     */
    private Integer addDipisForCurrentGroupAndQualifiedItem(QualifiedItem pCurrentQualifiedItem,
                                                            DiscountGroup pDiscountGroupToAddTo,
                                                            long pDipiQuantityNeededForGroup,
                                                            List<Map.Entry> pDipiToQualifiedRangesList,
                                                            int pDipiToQualifiedRangeListIndex) throws PricingException {



        int dipiQuantityCopied = 0; //This is how much we have used of this detail

        if(isLoggingDebug()) {
            logDebug("Entered add dipis for current group and qualified items.");
        }


        /**
         * Loop through the entries of the passed in dipi to qualified ranges list,
         * in which the keys are dipis and the values are lists of ranges. Each
         * of these ranges represents a portion of the dipi that is eligible for discount.
         * The loop ends when the quantity needed for the group is reached or the list is used up.
         */
        while (pDipiQuantityNeededForGroup>0
        && pDipiToQualifiedRangeListIndex
        <pDipiToQualifiedRangesList.size()) {

            if(isLoggingDebug()) {
                logDebug("Dipi quantity copied so far: " + dipiQuantityCopied);
                logDebug("Dipi quantity still needed: " + pDipiQuantityNeededForGroup);
            }


            Map.Entry currentDipiToRange = pDipiToQualifiedRangesList.get
            				(pDipiToQualifiedRangeListIndex);

            List qualifyingRanges = (List) currentDipiToRange.getValue();
            DetailedItemPriceInfo dipi = (DetailedItemPriceInfo) currentDipiToRange.getKey();

            //get total number of items that are eligible for discount on this dipi

            Long rangeDipiQuantitiesAvailableForThisDipi = 0L;
            for (Object qualifyingRangeObj : qualifyingRanges) {
                Range qualfyingRange = (Range) qualifyingRangeObj;
                rangeDipiQuantitiesAvailableForThisDipi += qualfyingRange.getSize();
            }

            // A detail is taken whole only if the group needs at least all of its qualifying units
            // and every unit of the detail qualifies. A detail of quantity 5 with only 3
            // qualifying units is split even when the group still needs 10.
            if (pDipiQuantityNeededForGroup >= rangeDipiQuantitiesAvailableForThisDipi
            && dipi.getQuantity() == rangeDipiQuantitiesAvailableForThisDipi) {

                //Easy case: We use the whole thing for this group.
                pDiscountGroupToAddTo.getDetailedItemPriceInfos().add(dipi);
                dipiQuantityCopied += rangeDipiQuantitiesAvailableForThisDipi;
                pDipiQuantityNeededForGroup -= rangeDipiQuantitiesAvailableForThisDipi;
                // Only this whole-detail case advances the index. After a split, the same entry,
                // now shortened, is examined again on the next pass and can then be taken whole.
                ++pDipiToQualifiedRangeListIndex;

            } else  {
                
                /**
                 * The detail can't be used whole for this group, so keep the part
                 * that is taken and create a new detailed item price info to
                 * hold the rest of it.
                 */

                //The split point is found by walking the ranges - there may be multiple
                //ranges associated with the old dipi.
                long dipiQuantitiesToTake = Math.min(rangeDipiQuantitiesAvailableForThisDipi,
                                pDipiQuantityNeededForGroup);

                if(isLoggingDebug()) {
                    logDebug("Dipi with quantity : " + dipi.getQuantity() + " was too big, so will" +
                        " split. Quantity of " + dipiQuantitiesToTake + " will remain, with the rest" +
                        " being passed to a new dipi");
                }

                int dipiQuantityCounter =0;
                int pos = 1;
                // The split point is found by walking the qualifying ranges in list order,
                // starting from the first.
                Range currentRange = (Range)qualifyingRanges.get(0);

                while( (dipiQuantityCounter +
                        currentRange.getSize()
                            ) < dipiQuantitiesToTake && pos < qualifyingRanges.size()) {
                    dipiQuantityCounter+=currentRange.getSize();
                    currentRange=(Range)qualifyingRanges.get(pos++);
                }

                // Worked example: the detail covers 0..4 (quantity 5), its qualifying range is
                // 0..4 and the group needs 2. The split point is 0 + (2 - 0) - 1 = 1, so the
                // qualifying range is trimmed to 0..1 and a new qualifying range 2..4 is carried
                // over.
                long splitPoint = currentRange.getLowBound() +
                        (dipiQuantitiesToTake - dipiQuantityCounter) - 1;

                /**
                 * The split point may lie beyond the high bound of the current range,
                 * in which case no ranges are carried over to the new detail.
                 */

                List rangesAfterSplitPoint = null;

                if (splitPoint<=currentRange.getHighBound()) {

                    Range newQualifiedRange = new Range();
                    newQualifiedRange.setLowBound(splitPoint+1);
                    newQualifiedRange.setHighBound(currentRange.getHighBound());

                    //Now fix up the range to point to the correct quantity, plus
                    //possibly a new one
                    currentRange.setHighBound(splitPoint);
                    if(qualifyingRanges.size()>1) {
                        rangesAfterSplitPoint  =
                                new ArrayList(qualifyingRanges.subList(pos,qualifyingRanges.size()));
                        qualifyingRanges.removeAll(rangesAfterSplitPoint);
                    } else {
                        rangesAfterSplitPoint = new ArrayList();
                    }

                    rangesAfterSplitPoint.add(0,newQualifiedRange);
                }

                Range rangeForOldDipi = new Range();
                // Sizes are inclusive: the high bound is low + taken - 1. In the example the old
                // detail keeps 0..1 (quantity 2) and the new detail gets 2..4 (quantity 3).
                rangeForOldDipi.setHighBound(dipi.getRange().getLowBound()+dipiQuantitiesToTake-1);
                rangeForOldDipi.setLowBound(dipi.getRange().getLowBound());

                Range newDipiRange = new Range();
                newDipiRange.setLowBound(rangeForOldDipi.getHighBound()+1);
                newDipiRange.setHighBound(dipi.getRange().getHighBound());

                //Use the pricing tools to create a new DIPI with the same unit price amount.
                DetailedItemPriceInfo newDipi = getPricingTools().createDetailedItemPriceInfo(dipi);

                //Get the unit price from the old dipi
                double unitPrice = dipi.getDetailedUnitPrice();

                dipi.setQuantity(rangeForOldDipi.getSize());
                dipi.setRange(rangeForOldDipi);
                // Both parts are repriced from the same unit price, so together they keep
                // unitPrice times the original quantity.
                dipi.setAmount(unitPrice*dipi.getQuantity());

                // Quantity used as qualifier cannot exceed the shortened detail's size. The excess
                // moves to the new detail, so the split preserves the total. For example, a
                // qualifier quantity of 4 with 2 units kept becomes 2 on the old detail and 2 on
                // the new one.
                long quantityAsQualifierAdjustment = 0;
                if(dipi.getQuantityAsQualifier() > dipi.getRange().getSize() ) {
                    quantityAsQualifierAdjustment = dipi.getQuantityAsQualifier() - dipi.getRange().getSize();
                    dipi.setQuantityAsQualifier(dipi.getRange().getSize());
                }


                //Set up the new DIPI
                newDipi.setQuantity(newDipiRange.getSize());
                newDipi.setQuantityAsQualifier(quantityAsQualifierAdjustment);
                newDipi.setRange(newDipiRange);
                newDipi.setAmount(unitPrice*newDipi.getQuantity());
                // The new detail shares the original detail's item price info.
                newDipi.setItemPriceInfo(dipi.getItemPriceInfo());

                //The new DIPI is only queued for later groups when it still has qualifying ranges.
                if(rangesAfterSplitPoint!=null) {
                    // The new detail is appended to the end of the list, so later passes and later
                    // groups of this item reach it. With no ranges past the split point it is
                    // never queued, but it still joins the item's details below.
                    pDipiToQualifiedRangesList.add(new AbstractMap.SimpleEntry(newDipi,rangesAfterSplitPoint));
                }

                FilteredCommerceItem fci = (FilteredCommerceItem)pCurrentQualifiedItem.getItem();
                // The new detail must be in the item's current price details, otherwise its amount
                // (unit price times its quantity) would be missing from the item total in
                // updateQualifiedItems.
                fci.getPriceQuote().getCurrentPriceDetails().add(newDipi);

            } //end else

        } //end dipi to qualified ranges list loop

        return pDipiToQualifiedRangeListIndex;
    } //end method


    /**
     * Adjusts the given detail with a proportional amount of the group total.
     * The detail is also marked as discounted.
     *
     * @param pDetailedItemPriceInfo
     *               The DIPI we are adjusting.
     * @param pPricingModel
     *               The pricing model that defines the discount being applied.
     * @param pLocale
     *               The locale in the context these price details should be adjusted.
     * @param pGroup
     *               The group index
     * @param pGroupTotal
     *               The total value of the group in which the details to price reside.
     * @param pExtraParameters
     *               Map of extra parameters included in the pricing request.
     * @throws PricingException if finding the adjusted price fails.
     */
    private void groupAdjustDetailedPriceInfo(DetailedItemPriceInfo pDetailedItemPriceInfo,
                                              RepositoryItem pPricingModel,
                                              Locale pLocale,
                                              int pGroup,
                                              double pGroupTotal,
                                              Map pExtraParameters)
        throws PricingException {

        if (isLoggingDebug()) {
            logDebug("discount this whole details, quantity: " + pDetailedItemPriceInfo.getQuantity());
        }

        double currentAmount = pDetailedItemPriceInfo.getAmount();

        double oldUnitPrice = pDetailedItemPriceInfo.getDetailedUnitPrice();

        double newUnitPrice =
            findAdjustedPriceWithinGroup(pDetailedItemPriceInfo, pPricingModel, pLocale, pGroupTotal, pExtraParameters);

        // With a NaN price the detail keeps its amount and gets no adjustment or discounted flag.
        if (Double.isNaN(newUnitPrice)) {
            return;
        }

        // The discount is the unit price drop times the quantity, and it is subtracted from the
        // current amount rather than replacing it. For example, an amount of 20.00 with quantity
        // 2, unit price 10.00 going to 8.50, gives a discount of 3.00, a new price of 17.00 and an
        // adjustment of -3.00.
        double totalDiscount = (oldUnitPrice - newUnitPrice) * pDetailedItemPriceInfo.getQuantity();

        if (isLoggingDebug()) {
            logDebug("starting currentAmount: " + currentAmount + " and totalDiscount: " + totalDiscount);
        }

        double newPrice = currentAmount - totalDiscount;

        if (isLoggingDebug()) {
            logDebug("before rounding, newPrice = " + newPrice);
        }
        newPrice = getPricingTools().round(newPrice);
        if (isLoggingDebug()) {
            logDebug("after rounding, newPrice = " + newPrice);
        }
        pDetailedItemPriceInfo.setAmount(newPrice);

        // The adjustment is derived from the already rounded price, so it equals the actual change
        // in the detail amount.
        double newAdjustAmount = newPrice - currentAmount;

        if (isLoggingDebug()) {
            logDebug("before rounding, newAdjustAmount = " + newAdjustAmount);
        }
        newAdjustAmount = getPricingTools().round(newAdjustAmount);
        if (isLoggingDebug()) {
            logDebug("after rounding, newAdjustAmount = " + newAdjustAmount);
        }

        Integer pricingModelIndex = null;
        if (pExtraParameters != null){
            pricingModelIndex = (Integer) pExtraParameters.get("pricingModelIndex");
        }

        PricingAdjustment newAdjustment = new PricingAdjustment(Constants.ITEM_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION,
            pPricingModel, newAdjustAmount, pDetailedItemPriceInfo.getQuantity(), pricingModelIndex,
            pGroup);


        pDetailedItemPriceInfo.getAdjustments().add(newAdjustment);

        // Separate adjustment objects go to the detail and to the item price info, so
        // handleLeftOvers can set each total on its own.
        PricingAdjustment newAdjustmentForFCI =
            new PricingAdjustment(Constants.ITEM_DISCOUNT_PRICE_ADJUSTMENT_DESCRIPTION,
                pPricingModel, newAdjustAmount, pDetailedItemPriceInfo.getQuantity(), pricingModelIndex, pGroup);
        pDetailedItemPriceInfo.getItemPriceInfo().getAdjustments().add(newAdjustmentForFCI);
        // The discounted flag is what updateQualifiedItems uses to count the discounted quantity.
        pDetailedItemPriceInfo.setDiscounted(true);
    }

    private double getGroupTotal(DiscountGroup pGroup) {
        Double groupTotal = 0d;
        List<DetailedItemPriceInfo> dipis = pGroup.getDetailedItemPriceInfos();
        for (DetailedItemPriceInfo dipi : dipis) {
            // This is the sum of the details' current amounts, so its value depends on when it is
            // called relative to pricing.
            groupTotal+=dipi.getAmount();
        }
        return groupTotal;
    }

    private long getGroupQuantity(DiscountGroup pGroup) {
        long quantityTotal = 0;
        List<DetailedItemPriceInfo> dipis = pGroup.getDetailedItemPriceInfos();

        for (DetailedItemPriceInfo dipi : dipis) {
            quantityTotal+=dipi.getQuantity();
        }

        return quantityTotal;
    }
}

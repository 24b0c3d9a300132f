package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.pricing.definition.DiscountStructure;
import atg.commerce.promotion.GWPManager;
import atg.commerce.promotion.GWPMarkerManager;
import atg.core.util.Range;
import atg.markers.MarkerException;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * GWPPriceCalculator extends ItemDiscountCalculator and adds the functionality needed to process and apply existing GWP markers to a
 * commerce item.  This class looks for markers on the commerce item that is being priced and applies any GWP discount to the item.  If
 * the processing of any existing GWP promotions causes any quantity not to be applied, the marker has its quantity reduced or the gift
 * quantity is invalidated, and failure messages are sent for the affected promotions.
 * 
 * 
 */

public class GWPPriceCalculator extends ItemDiscountCalculator implements PromotionProcessingComponent {

  /** Class version string **/
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/GWPPriceCalculator.java#2 $$Change: 890057 $";

  // -------------------------------------
  // perfmon strings
  // -------------------------------------
  private static final String PERFORM_MONITOR_NAME = "GWPPriceCalculator";

  //-------------------------------------
  // property: gwpMarkerManager
  //-------------------------------------
  protected GWPMarkerManager mGwpMarkerManager = null;

  /**
   * @return the gwpMarkerManager
   */
  public GWPMarkerManager getGwpMarkerManager() {
    return mGwpMarkerManager;
  }

  /**
   * @param pGwpMarkerManager the gwpMarkerManager to set
   */
  public void setGwpMarkerManager(GWPMarkerManager pGwpMarkerManager) {
    mGwpMarkerManager = pGwpMarkerManager;
  }

  //-------------------------------------
  // property: gwpManager
  //-------------------------------------
  protected GWPManager mGwpManager = null;

  /**
   * @return the gwpManager
   */
  public GWPManager getGwpManager() {
    return mGwpManager;
  }

  /**
   * @param pGwpManager the gwpManager to set
   */
  public void setGwpManager(GWPManager pGwpManager) {
    mGwpManager = pGwpManager;
  }

  //-------------------------------------
  // method: invoke
  //-------------------------------------
  @Override
  public void invoke(Collection<RepositoryItem> pPricingModels, PricingContext pPricingContext, Map pExtraParameters) throws PricingException {

    // Builds one price quote per item, in item order, because priceItems and applyExistingGWP read
    // quotes by item index. With no items, null is passed through.
    List<FilteredCommerceItem> items = pPricingContext.getItems();

    List<ItemPriceInfo> priceQuotes = null;

    if (items != null) {

      priceQuotes = new ArrayList<ItemPriceInfo>(items.size());

      for (FilteredCommerceItem item : items) {

        priceQuotes.add(item.getPriceQuote());

      } // end for

    } // end if

    priceItems(priceQuotes, items, pPricingContext.getPricingModel(), pPricingContext.getLocale(), pPricingContext.getProfile(), pPricingContext.getOrder(), pExtraParameters);

  } // end method invoke()

  //-------------------------------------
  // method: priceItems
  //-------------------------------------
  @Override
  @SuppressWarnings({"rawtypes", "unchecked" })
  public void priceItems(List pPriceQuotes, List pItems, RepositoryItem pPricingModel, Locale pLocale,
      RepositoryItem pProfile, Order pOrder, Map pExtraParameters) throws PricingException {

    String perfName = "priceItems";

    PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);

    boolean perfCancelled = false;

    try {

      // Work is done only when no pricing model is given, which is how this runs as a
      // pre-calculator. With a model the call does nothing apart from the performance-monitor
      // bracket.
      if (pPricingModel == null) {

        // A fresh context is built from the arguments with no extra parameters. The
        // pExtraParameters map is passed separately to applyExistingGWP.
        PricingContext pricingContext = getPricingTools().getPricingContextFactory().createPricingContext(pItems, pPricingModel, pProfile, pLocale, pOrder, null);

        if (isLoggingDebug()) {
          logDebug("pPricingModel is null so pre-calc applying existing GWP discounts.");
        } // end if

        //Process existing item markers
        applyExistingGWP(pricingContext, pPriceQuotes, pExtraParameters);

      } // end if

    } finally {

      try {

        // The flag guarantees endOperation runs once. A stack mismatch is only logged, so
        // monitoring problems never fail pricing.
        if (!perfCancelled) {
          PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException e) {

        if (isLoggingWarning()) {
          logWarning(e);
        }
      } // end try

    } // end try

  } // end method priceItems()

  /**
   * Apply GWP discounts for the gwp markers found on items that are in the order from a previous pricing pass.
   * 
   * 
   * @param pPricingContext - the pricing context containing the order and items
   * @param pPriceQuotes - the price quotes to update
   * @param pExtraParameters - extra parameters passed through by the engine
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public void applyExistingGWP(PricingContext pPricingContext, List<ItemPriceInfo> pPriceQuotes, Map pExtraParameters)
      throws PricingException {

    // Items and pPriceQuotes must be in the same order, and the quote list must have at least as
    // many entries, since quotes are fetched by position.
    List<CommerceItem> items = pPricingContext.getItems();
    ItemPriceInfo priceQuote = null;
    FilteredCommerceItem filteredItem = null;
    QualifiedItem qualifiedItem = null;

    // Set up discount structure
    DiscountStructure freeDiscount = new DiscountStructure(null);
    // A fixed price of 0.0 makes every unit covered by a marker range free.
    freeDiscount.setAdjuster(0.0);
    freeDiscount.setDiscountType("fixedPrice");

    // Map for range details
    Map<DetailedItemPriceInfo, List<Range>> detailRangeMap = new HashMap<DetailedItemPriceInfo, List<Range>>();

    // GWP markers found on the current item
    RepositoryItem[] gwpItemMarkers = null;
    RepositoryItem promotion = null;

    // Init local variables
    int itemIndex = -1;
    long originalQuantity = 0l;
    long quantity = 0l;
    long quantityNotApplied = 0l;

    String promoId = null;

    GWPMarkerManager manager = null;

    Map<String, Collection<RepositoryItem>> promotionGiftFailures = new LinkedHashMap<String, Collection<RepositoryItem>>();

    // Iterate through the list of existing commerce items.
    for (CommerceItem item : items) {

      // Incremented before the marker check so the index stays aligned with pPriceQuotes even for
      // items without markers.
      itemIndex++;
      // Look for marker on the item
      manager = getGwpMarkerManager();

      try {

        gwpItemMarkers = manager.getItemMarkers(item, null, -1);

      } catch (MarkerException e) {

        throw new PricingException(e);

      } // end try

      if (gwpItemMarkers != null) {

        // Get the filtered commerce item.
        filteredItem = null;

        priceQuote = pPriceQuotes.get(itemIndex);

        // Plain commerce items are wrapped so the qualifier and range logic can work on them. The
        // wrapper carries the item's current quote.
        if (!(item instanceof FilteredCommerceItem)) {

          filteredItem = new FilteredCommerceItem(item);
          filteredItem.setPriceQuote(priceQuote);

        } else {

          filteredItem = (FilteredCommerceItem) item;

        } // end if

        // Create a list and add the filtered item.
        List itemList = new ArrayList();

        itemList.add(filteredItem);

        // Saved so the finally block can restore it. Filtering and pricing below may change the
        // quantity on the filtered item.
        originalQuantity = filteredItem.getQuantity();

        // Create a qualifying item for the item with the range
        // details.
        qualifiedItem = new QualifiedItem(filteredItem);
        qualifiedItem.setDiscount(freeDiscount);
        qualifiedItem.setQualifyingDetailsMap(detailRangeMap);

        try {

          // Loop through the markers for the item.
          for (RepositoryItem marker : gwpItemMarkers) {

            promoId = manager.getPromotionId(marker);

            try {

              // The marker's promotion id is parsed for the repository id here, and for the
              // pricing model index further down.
              promotion = getPromotionTools().lookupPromotion(GWPManager.extractPromotionId(manager.getPromotionId(marker)));

            } catch (RepositoryException re) {

              throw new PricingException(re);

            } // end try

            // Set the promotion to be applied
            pPricingContext.setPricingModel(promotion);

            // Find the total quantity of gifts
            long autoQuantity = manager.getAutomaticQuantity(marker);
            long selectedQuantity = manager.getSelectedQuantity(marker);

            // All gifts on the marker, automatic and selected, must be covered by valid ranges or
            // counted as not applied.
            quantity = autoQuantity + selectedQuantity;

            // Check if the promotion is still valid for the item.
            pPricingContext.setItems(itemList);

            List<FilteredCommerceItem> filteredItems = new ArrayList();

            // The flag is set only for this filter call and removed in the finally block.
            if(pExtraParameters != null){
            	pExtraParameters.put("disableGWPFiltering", Boolean.valueOf(true));
            }
            getQualifierService().doFilters(2, pPricingContext, pExtraParameters, null, null, filteredItems);

            boolean itemValid = true;

            // An empty result means the promotion no longer qualifies this item, so nothing is
            // applied and the whole quantity counts as not applied.
            if (filteredItems.size() <= 0) {

              itemValid = false;

            } // end if

            if (itemValid) {

              // The qualified item's detail map is replaced with just the ranges that cover the
              // marker quantity. The return value is the uncovered remainder.
              quantityNotApplied = determineNextRangeMap(qualifiedItem, quantity, pPricingContext, pExtraParameters);

              // Apply the existing promotion
              pExtraParameters.put("pricingModelIndex", GWPManager.extractPromotionIndex(getGwpMarkerManager().getPromotionId(marker)));

              priceQualifyingItem(qualifiedItem, pPriceQuotes, items, promotion, pPricingContext.getProfile(),
                  pPricingContext.getLocale(), pPricingContext.getOrder(), pExtraParameters);

            } else {

              quantityNotApplied = quantity;

            } // end if

            // Evaluate the application of the current promotion and
            // record the failures so failure messages can be sent later.
            if (pPricingContext.getOrder() != null && quantityNotApplied > 0l) {

              try {

                // For a non-discountable item the gift quantity is invalidated on the order
                // marker. Otherwise only the item marker is reduced.
                if(!getPricingTools().isDiscountableItem(item)){
                  // non-discountable item: invalidate the gift quantity on the order marker
	                RepositoryItem orderMarker = manager.getOrderMarker(pPricingContext.getOrder(),
	                    promoId,
	                    manager.getGiftHashCode(marker));
	
	                if (orderMarker != null) {
	
	                  // If more is uncovered than was selected, the order marker is recorded only
	                  // when something was selected. For example, selected 2 with 4 uncovered
	                  // records it, while selected 0 with 3 uncovered does not. Either way the
	                  // promotion gets an entry, possibly empty, so it still receives a failure
	                  // message.
	                  if (quantityNotApplied > selectedQuantity) {
	
	                    if (selectedQuantity > 0l) {
	
	                      if (promotionGiftFailures.containsKey(promoId)) {
	
	                        promotionGiftFailures.get(promoId).add(orderMarker);
	
	                      } else {
	
	                        // A set keeps an order marker that fails on several items from being
	                        // listed twice for one promotion.
	                        Collection<RepositoryItem> orderMarkers = new HashSet<RepositoryItem>();
	
	                        orderMarkers.add(orderMarker);
	
	                        promotionGiftFailures.put(promoId,orderMarkers);
	
	                      } // end if
	                    } // end if
	                    if (!promotionGiftFailures.containsKey(promoId)) {
	
	                      Collection<RepositoryItem> orderMarkers = new HashSet<RepositoryItem>();
	
	                      promotionGiftFailures.put(promoId,orderMarkers);
	
	                    } // end if
	
	                  } else {
	
	                    if (promotionGiftFailures.containsKey(promoId)) {
	
	                      promotionGiftFailures.get(promoId).add(orderMarker);
	
	                    } else {
	
	                      Collection<RepositoryItem> orderMarkers = new HashSet<RepositoryItem>();
	
	                      orderMarkers.add(orderMarker);
	
	                      promotionGiftFailures.put(promoId,orderMarkers);
	
	                    } // end if
	                  } // end if
	
	                  getGwpManager().invalidateGiftQuantity(orderMarker, quantityNotApplied, pPricingContext, pExtraParameters);
	                  // This flag is what triggers the failure messages after the loop. It is
	                  // never removed, so the caller sees it in the map.
	                  pExtraParameters.put("itemRemoved", true);
	                  // give notice that we removed a gift
	                } // end if
                } else {
                	// discountable item
                    manager.decreaseItemMarkerQuantity(pPricingContext.getOrder(), item, marker, quantityNotApplied, false);
                }

              } catch (Exception me) {

                // Any failure here, including runtime exceptions, is reported as a
                // PricingException.
                throw new PricingException(me);

              } // end try
            } // end if
          } // end for

        } finally {

          // Restored even when pricing throws, so the shared item is never left at a changed
          // quantity.
          filteredItem.setQuantity(originalQuantity);
          if(pExtraParameters != null){
          	pExtraParameters.remove("disableGWPFiltering");
          }
        }

      } // end if

    } // end for each

    // Messages are sent only if a gift was invalidated on a non-discountable item. Reductions of
    // item markers alone send none.
    if (pExtraParameters != null && pExtraParameters.containsKey("itemRemoved")) {

      getGwpManager().sendNonDiscountableFailureApplicationMessages(promotionGiftFailures, pPricingContext, pExtraParameters);

    } // end if


  } // end method applyExistingGWP()

  /**
   * Determines the range map to price on the commerce item depending on the quantity being priced by the item marker.
   * 
   * @param pQualifiedItem - the qualified item to price
   * @param pQuantity - the quantity the marker applies to
   * @param pPricingContext - the pricing context object containing the order, items, promotion, etc...
   * @return the quantity that could not be covered by the valid ranges
   * @throws PricingException
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  protected long determineNextRangeMap(QualifiedItem pQualifiedItem, long pQuantity, PricingContext pPricingContext,
      Map pExtraParametersMap) throws PricingException {

    long invalidQuantity = pQuantity;

    FilteredCommerceItem filteredItem = (FilteredCommerceItem) pQualifiedItem.getItem();

    // Ranges are taken in this map's iteration order, so which units become free depends on that
    // order.
    Map<DetailedItemPriceInfo, List<Range>> validRangesMap = (Map<DetailedItemPriceInfo, List<Range>>) filteredItem.getDetailsRangesValidForTarget();
    Map<DetailedItemPriceInfo, List<Range>> nextRangesMap = new HashMap<DetailedItemPriceInfo, List<Range>>();
    // The new map is attached before it is filled, so the qualified item sees every entry added
    // below.
    pQualifiedItem.setQualifyingDetailsMap(nextRangesMap);

    // take the valid ranges in order until the quantity is covered
    Range nextRange = null;
    List<Range> nextRangeList = null;

    for (Map.Entry<DetailedItemPriceInfo, List<Range>> entry : validRangesMap.entrySet()) {

      if (invalidQuantity <= 0) {

        break;

      }// end if

      nextRangeList = new ArrayList<Range>();

      for (Range range : entry.getValue()) {

        if (invalidQuantity <= 0l) {

          break;

        } // end if

        // The last range taken is trimmed to the remaining quantity. For example, 3 gifts over
        // ranges [0..1] and [4..7] take [0..1], then [4..4], leaving 0. If the valid ranges hold
        // only 2 units, 1 is returned.
        if (range.getSize() > invalidQuantity) {

          nextRange = new Range(range.getLowBound(), range.getLowBound() + invalidQuantity - 1l);

        } else {

          nextRange = new Range(range.getLowBound(), range.getHighBound());

        } // end if

        nextRangeList.add(nextRange);

        invalidQuantity = invalidQuantity - nextRange.getSize();
      } // end for each range

      // Details with no ranges taken are left out of the map entirely.
      if (nextRangeList.size() > 0) {

        nextRangesMap.put(entry.getKey(), nextRangeList);

      } // end if

    } // end for each price details

    if (isLoggingDebug()) {
      logDebug("Leaving with invalidQuantity=" + invalidQuantity);
    } // end if

    return invalidQuantity;

  } // end method determineNextRangeMap()

} // end class GWPPriceCalculator

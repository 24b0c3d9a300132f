package atg.commerce.csr.returns;
import atg.commerce.CommerceException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.CommerceItemNotFoundException;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.edit.CloneEditManager;
import atg.commerce.pricing.ItemPriceInfo;
import atg.commerce.promotion.GWPMultiHashKey;
import atg.commerce.promotion.GiftWithPurchaseSelection;
import atg.core.i18n.LocaleTools;
import atg.markers.MarkerException;
import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReturnManager extends GenericService
{
  /**
   * Gift selections still owed on the exchange. These are the request's selections minus what the
   * replacement order already holds for the same promotion and gift. Returns null when the request
   * has no selections at all, and an empty collection when every selection is already covered.
   */
  public Collection generateFilteredReturnRequestSelections(ReturnRequest pReturnRequest)
    throws CommerceException, ReturnException
  {
    if (this.isLoggingDebug())
      logDebug("generateFilteredReturnRequestSelections started");

    Map requestSelections = pReturnRequest.getGWPSelections();

    // Selections are built lazily on first use. Later calls reuse whatever map is stored on the
    // request.
    if (requestSelections == null)
    {
      generateGWPSelectionsForReturnItems(pReturnRequest);

      requestSelections = pReturnRequest.getGWPSelections();
    }

    // Null rather than an empty collection tells callers there were no selections to begin with.
    if (requestSelections.isEmpty())
    {
      return null;
    }

    Order exchangeOrder = pReturnRequest.getReplacementOrder();

    Collection selections = requestSelections.values();

    Collection filteredSelections = new ArrayList();

    Iterator selectionIterator = selections.iterator();

    while (selectionIterator.hasNext())
    {
      GiftWithPurchaseSelection selection = (GiftWithPurchaseSelection)selectionIterator.next();

      long selectionQuantity = selection.getQuantity();

      int selectionGiftHashCode = selection.getGiftHashCode();

      // Every item of the replacement order is scanned, so matches spread over several items add
      // up.
      Iterator itemIterator = exchangeOrder.getCommerceItems().iterator();

      while (itemIterator.hasNext())
      {
        CommerceItem item = (CommerceItem)itemIterator.next();

        Collection itemSelections = getReturnTools().getGwpManager().getSelections(exchangeOrder, item);

        Iterator itemSelectionIterator = itemSelections.iterator();

        while (itemSelectionIterator.hasNext())
        {
          GiftWithPurchaseSelection itemSelection = (GiftWithPurchaseSelection)itemSelectionIterator.next();

          if (itemSelection.getPromotionId().equals(selection.getPromotionId()))
          {
            // The promotion id alone is not enough to match; the gift hash code must match too.
            if (itemSelection.getGiftHashCode() != selectionGiftHashCode)
              continue;

            // Only targeted and selected quantities are subtracted; automatic quantity is not. For
            // example, a request quantity of 3 against 1 targeted and 1 selected leaves 1.
            selectionQuantity -= itemSelection.getTargetedQuantity();

            selectionQuantity -= itemSelection.getSelectedQuantity();
          }

        }

      }

      // A zero or negative remainder means the exchange already covers the selection, so it is
      // dropped.
      if (selectionQuantity > 0L)
      {
        // A new object is built so the selections stored on the request keep their original
        // quantities.
        GiftWithPurchaseSelection newselection = new GiftWithPurchaseSelection();
        newselection.setGiftDetail(selection.getGiftDetail());
        newselection.setGiftType(selection.getGiftType());
        newselection.setQuantity(selectionQuantity);
        newselection.setGiftHashCode(selection.getGiftHashCode());
        newselection.setPromotionId(selection.getPromotionId());
        filteredSelections.add(newselection);
      }

    }

    if (this.isLoggingDebug()) {
      logDebug("generateFilteredReturnRequestSelections ended");
    }
    return filteredSelections;
  }

  /**
   * Builds the request's gift selection map, keyed by promotion id plus gift hash code. Each entry
   * is the gift quantity on the return adjusted order beyond what the return calculation order
   * still holds. The map is stored even when there are no return items, so it ends up empty rather
   * than null.
   */
  public void generateGWPSelectionsForReturnItems(ReturnRequest pReturnRequest) throws ReturnException
  {
    if (this.isLoggingDebug()) {
      logDebug("generateGWPSelectionsForReturnItems started");
    }
    Map exchangeSelections = new HashMap();

    Order returnAdjustedOrder = pReturnRequest.getReturnAdjustedOrder();

    Order rcoOrder = pReturnRequest.getReturnCalculationOrder();

    ReturnTools returnTools = getReturnTools();

    List returnItems = pReturnRequest.getReturnItemList();

    if (returnItems != null) {
      try {
        Iterator returnItemIterator = returnItems.iterator();

        CommerceItem returnCommerceItem = null;
        CommerceItem matchingRCOCommerceItem = null;
        String matchingRCOCommerceItemId = null;

        while (returnItemIterator.hasNext())
        {
          ReturnItem returnItem = (ReturnItem)returnItemIterator.next();

          returnCommerceItem = returnItem.getCommerceItem();

          // If the item is not in the return calculation order, it is only tolerated and not an
          // error.
          matchingRCOCommerceItemId = returnTools.findRCOItemForOriginalItem(pReturnRequest, returnCommerceItem.getId());

          try
          {
            matchingRCOCommerceItem = rcoOrder.getCommerceItem(matchingRCOCommerceItemId);
          }
          catch (CommerceItemNotFoundException e)
          {
          }

          // Unlike the calculation order, a missing item in the return adjusted order stops the
          // whole build.
          String matchingRAOCommerceItemId = returnTools.findRAOItemForOriginalItem(pReturnRequest, returnCommerceItem.getId());

          CommerceItem matchingRAOCommerceItem = null;
          try
          {
            matchingRAOCommerceItem = returnAdjustedOrder.getCommerceItem(matchingRAOCommerceItemId);
          }
          catch (CommerceItemNotFoundException e) {
            throw new ReturnException(e);
          }

          Collection raoSelections = returnTools.getGwpManager().getSelections(returnAdjustedOrder, matchingRAOCommerceItem);

          if ((raoSelections == null) || (raoSelections.size() <= 0)) continue;

          Iterator raoSelectionIterator = raoSelections.iterator();

          while (raoSelectionIterator.hasNext())
          {
            GiftWithPurchaseSelection raoSelection = (GiftWithPurchaseSelection)raoSelectionIterator.next();

            // Selections with no selected, automatic or targeted quantity add nothing.
            if ((raoSelection.getSelectedQuantity() <= 0L) && (raoSelection.getAutomaticQuantity() <= 0L) && (raoSelection.getTargetedQuantity() <= 0L))
            {
              continue;
            }
            long quantityForExchangeSelection = 0L;

            // Without a calculation-order item to compare against, the full return adjusted
            // quantity counts toward the exchange.
            if (matchingRCOCommerceItem == null)
            {
              quantityForExchangeSelection += raoSelection.getSelectedQuantity();

              quantityForExchangeSelection += raoSelection.getAutomaticQuantity();

              quantityForExchangeSelection += raoSelection.getTargetedQuantity();
            }
            else
            {
              GiftWithPurchaseSelection matchingSelection = findMatchingRCOSelection(pReturnRequest, matchingRCOCommerceItem, raoSelection);

              if (matchingSelection == null)
              {
                quantityForExchangeSelection += raoSelection.getSelectedQuantity();

                quantityForExchangeSelection += raoSelection.getAutomaticQuantity();

                quantityForExchangeSelection += raoSelection.getTargetedQuantity();
              }
              else
              {
                // Each kind is compared separately and the differences are summed, so a negative
                // kind can offset a positive one. For example, selected 2 against 1 plus automatic
                // 0 against 1 gives 0, and the selection is skipped.
                quantityForExchangeSelection += raoSelection.getSelectedQuantity() - matchingSelection.getSelectedQuantity();

                quantityForExchangeSelection += raoSelection.getAutomaticQuantity() - matchingSelection.getAutomaticQuantity();

                quantityForExchangeSelection += raoSelection.getTargetedQuantity() - matchingSelection.getTargetedQuantity();
              }

            }

            if (quantityForExchangeSelection <= 0L)
            {
              continue;
            }

            GiftWithPurchaseSelection selection = new GiftWithPurchaseSelection();

            selection.setGiftDetail(raoSelection.getGiftDetail());
            selection.setGiftType(raoSelection.getGiftType());
            selection.setGiftHashCode(raoSelection.getGiftHashCode());
            selection.setPromotionId(raoSelection.getPromotionId());

            selection.setQuantity(quantityForExchangeSelection);

            // Selections for the same promotion and gift from different return items merge into
            // one entry with the quantities added.
            GWPMultiHashKey existingKey = new GWPMultiHashKey(new Object[] { selection.getPromotionId(), new Integer(selection.getGiftHashCode()) });

            GiftWithPurchaseSelection existingSelection = (GiftWithPurchaseSelection)exchangeSelections.get(existingKey);

            if (existingSelection != null)
            {
              existingSelection.setQuantity(existingSelection.getQuantity() + selection.getQuantity());
            }
            else
            {
              exchangeSelections.put(existingKey, selection);
            }

          }

        }

      }
      catch (InvalidParameterException e)
      {
        throw new ReturnException(e);
      }
      catch (CommerceException e)
      {
        throw new ReturnException(e);
      }
    }

    pReturnRequest.setGWPSelections(exchangeSelections);

    if (this.isLoggingDebug())
      logDebug("generateGWPSelectionsForReturnItems ended");
  }

  /**
   * Returns the first calculation-order selection on the item with the same promotion id and gift
   * hash code, or null. A lookup failure is logged and also gives null, which makes the caller
   * count the full quantity.
   */
  protected GiftWithPurchaseSelection findMatchingRCOSelection(ReturnRequest pReturnRequest, CommerceItem pRCOCommerceItem, GiftWithPurchaseSelection pGiftWithPurchaseSelection) throws ReturnException
  {
    Collection rcoSelections = null;
    try
    {
      rcoSelections = getReturnTools().getGwpManager().getSelections(pReturnRequest.getReturnCalculationOrder(), pRCOCommerceItem);
    }
    catch (CommerceException e)
    {
      if (this.isLoggingError()) {
        logError(e);
      }
      return null;
    }

    if ((rcoSelections == null) || (rcoSelections.size() == 0)) {
      return null;
    }
    Iterator rcoSelectionIterator = rcoSelections.iterator();

    while (rcoSelectionIterator.hasNext())
    {
      GiftWithPurchaseSelection rcoSelection = (GiftWithPurchaseSelection)rcoSelectionIterator.next();

      if ((rcoSelection.getPromotionId().equals(pGiftWithPurchaseSelection.getPromotionId())) && (rcoSelection.getGiftHashCode() == pGiftWithPurchaseSelection.getGiftHashCode()))
      {
        return rcoSelection;
      }
    }

    return null;
  }

  /**
   * Copies the items and shipping groups of every related replacement order into the return
   * adjusted order. It records which copy came from which original on the request.
   */
  protected void addReplacementItemsToReturnAdjustedOrder(ReturnRequest pReturnRequest, Order pReturnAdjustedOrder)
    throws CommerceException
  {
    String perfName = "addReplacementItemsToReturnAdjustedOrder";
    if (getReturnTools().isPerformanceMonitorEnabled())
      PerformanceMonitor.startOperation("ReturnManager", perfName);
    try
    {
      if (this.isLoggingDebug())
        logDebug("addReplacementItemsToReturnAdjustedOrder started");
      ReturnTools returnTools = getReturnTools();

      List exchangeOrders = pReturnRequest.getRelatedReplacementOrders();

      if ((exchangeOrders != null) && (exchangeOrders.size() > 0))
      {
        // One pair of maps is shared across all exchange orders, so the mappings from each order
        // accumulate.
        Map replacementItemMap = new HashMap();
        Map replacementShippingGroupMap = new HashMap();

        Iterator exchangeOrderIterator = exchangeOrders.iterator();

        while (exchangeOrderIterator.hasNext()) {
          Order exchangeOrder = (Order)exchangeOrderIterator.next();

          returnTools.copyItemsAndShippingGroups(exchangeOrder, pReturnAdjustedOrder, replacementItemMap, replacementShippingGroupMap, createExchangeOrderCloningPropExceptionsMap(), getExchangeOrderExcludedPropertiesMap());
        }

        pReturnRequest.setReplacementToRAOItemMap(replacementItemMap);

        pReturnRequest.setReplacementToRAOShippingGroupMap(replacementShippingGroupMap);
        if (this.isLoggingDebug())
        {
          logDebug("addReplacementItemsToReturnAdjustedOrder replacement item map: " + replacementItemMap);
        }
        if (this.isLoggingDebug())
        {
          logDebug("addReplacementItemsToReturnAdjustedOrder replacement item map: " + replacementShippingGroupMap);
        }

      }

      if (this.isLoggingDebug())
        logDebug("addReplacementItemsToReturnAdjustedOrder ended");
    }
    finally {
      // Failing to close the performance operation is only logged, so it never hides an exception
      // from the try block.
      try {
        if (getReturnTools().isPerformanceMonitorEnabled())
          PerformanceMonitor.endOperation("ReturnManager", perfName);
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning())
          logWarning(e);
      }
    }
  }

  /**
   * Carries agent-set final prices from exchange items to their promotion evaluation order items.
   * Only items whose price is final and that have a mapped evaluation item are handled.
   */
  protected void copyAgentFinalPriceInfoToPEO(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    Collection items = pReturnRequest.getReplacementOrder().getCommerceItems();

    Iterator itemIterator = items.iterator();

    while (itemIterator.hasNext())
    {
      CommerceItem exchangeItem = (CommerceItem)itemIterator.next();

      ItemPriceInfo priceInfo = exchangeItem.getPriceInfo();

      if ((priceInfo == null) || (!priceInfo.isAmountIsFinal()))
        continue;
      String peoItemId = getReturnTools().findPEOItemForExchangeItem(pReturnRequest, exchangeItem.getId());

      if (peoItemId == null)
        continue;
      try
      {
        ItemPriceInfo exchangePriceInfo = exchangeItem.getPriceInfo();

        CommerceItem peoItem = pReturnRequest.getPromotionEvaluationOrder().getCommerceItem(peoItemId);

        ItemPriceInfo peoItemPriceInfo = peoItem.getPriceInfo();

        // An evaluation item that already has price info is left unchanged.
        if (peoItemPriceInfo != null)
          continue;
        peoItemPriceInfo = (ItemPriceInfo)getOrderManager().getOrderTools().getDefaultItemPriceInfoClass().newInstance();

        // The exchange item's amount is applied over the evaluation item's own quantity.
        peoItemPriceInfo.markAsFinal("copied at clone time", "manuallyApplied", peoItem.getQuantity(), exchangePriceInfo.getAmount(), true);

        peoItem.setPriceInfo(peoItemPriceInfo);
      }
      catch (CommerceException e)
      {
        throw new ReturnException(e);
      }
      catch (IllegalAccessException e)
      {
        throw new ReturnException(e);
      }
      catch (InstantiationException e)
      {
        throw new ReturnException(e);
      }
    }
  }

  /**
   * Clones the return adjusted order into the return calculation order through the edit pipeline,
   * then adjusts, reprices and saves it. Returns null when the request has no return adjusted
   * order.
   */
  protected Order createReturnCalculationOrder(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    String perfName = "createReturnCalculationOrder";
    Order returnCalculationOrder = null;
    if (getReturnTools().isPerformanceMonitorEnabled()) {
      PerformanceMonitor.startOperation("ReturnManager", perfName);
    }
    if (isLoggingDebug()) {
      logDebug("createReturnCalculationOrder started");
    }
    try
    {
      Order returnAdjustedOrder = pReturnRequest.getReturnAdjustedOrder();
      ReturnTools returnTools = getReturnTools();

      if (returnAdjustedOrder == null)
      {
        if (isLoggingDebug()) {
          logDebug("cannot create return calculation order - no return adjusted found in the return request");
        }

      }
      else
      {
        Map params = returnTools.createPipelineExtraParameterMap(pReturnRequest);

        CloneEditManager cem = getCloneEditManager();

        cem.initializeOrderEdit(returnAdjustedOrder, getCreateReturnCalculationOrderPipeline(), params);

        // The clone pipeline stores the new order on the request, so it is read back from there.
        returnCalculationOrder = pReturnRequest.getReturnCalculationOrder();

        adjustReturnCalculationOrderForReturnItems(pReturnRequest, returnCalculationOrder);

        // Runs after item adjustment, which can leave shipping groups empty, and before repricing.
        returnTools.removeEmptyShippingGroups(returnCalculationOrder);

        adjustReturnCalculationOrderFinalItemPrices(pReturnRequest, returnCalculationOrder);
        LocaleTools localeTools = LocaleTools.getInstance();
        // Order-level marker quantities are rebuilt from the item markers after the items change
        // and before repricing.
        returnTools.getGwpManager().getGwpMarkerManager().resetOrderMarkerQuantitiesfromItemMarkers(returnCalculationOrder);

        returnTools.repriceWorkingOrder(pReturnRequest, returnCalculationOrder, localeTools.getUserLocaleHelper().getLocale(), pReturnRequest.getProfile(), null);
        getOrderManager().updateOrder(returnCalculationOrder);

        if (isLoggingDebug())
          logDebug("createReturnCalculationOrder ended");
      }
    } catch (RepositoryException e) {
      throw new ReturnException(e);
    } catch (MarkerException e) {
      throw new ReturnException(e);
    } catch (CommerceException e) {
      throw new ReturnException(e);
    } finally {
      try {
        if (getReturnTools().isPerformanceMonitorEnabled())
          PerformanceMonitor.endOperation("ReturnManager", perfName);
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning())
          logWarning(e);
      }
    }
    return returnCalculationOrder;
  }

  public void initReturnAdjustedOrder(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    createReturnAdjustedOrder(pReturnRequest);
  }

  public void initReturnCalculationOrder(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    createReturnCalculationOrder(pReturnRequest);
  }

  /**
   * Needs the return calculation order to exist already, so it must run after
   * createReturnCalculationOrder. Returns null when that order is absent.
   */
  protected Order createPromotionEvaluationOrder(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    String perfName = "createPromotionEvaluationOrder";

    if (getReturnTools().isPerformanceMonitorEnabled())
      PerformanceMonitor.startOperation("ReturnManager", perfName);
    if (isLoggingDebug()) {
      logDebug("createPromotionEvaluationOrder started");
    }
    Order promotionEvaluation = null;
    try
    {
      ReturnTools returnTools = getReturnTools();
      Order returnCalculationOrder = pReturnRequest.getReturnCalculationOrder();

      if (returnCalculationOrder == null)
      {
        if (isLoggingDebug()) {
          logDebug("cannot create promotion evaluation order - no return calculation found in the return request");
        }

      }
      else
      {
        Map params = returnTools.createPipelineExtraParameterMap(pReturnRequest);

        CloneEditManager cem = getCloneEditManager();

        cem.initializeOrderEdit(returnCalculationOrder, getCreatePromotionEvaluationOrderPipeline(), params);

        promotionEvaluation = pReturnRequest.getPromotionEvaluationOrder();

        getOrderManager().updateOrder(promotionEvaluation);

        if (isLoggingDebug())
          logDebug("createPromotionEvaluationOrder ended");
      }
    } catch (CommerceException e) {
      throw new ReturnException(e);
    } finally {
      try {
        if (getReturnTools().isPerformanceMonitorEnabled())
          PerformanceMonitor.endOperation("ReturnManager", perfName);
      }
      catch (PerfStackMismatchException e) {
        if (isLoggingWarning())
          logWarning(e);
      }
    }
    return promotionEvaluation;
  }

  /**
   * Removes every mapped exchange item from the promotion evaluation order. An item already gone
   * is only logged. The map itself is left as it is.
   */
  protected void clearExchangeItemsFromPEO(ReturnRequest pReturnRequest)
    throws ReturnException
  {
    if (isLoggingDebug()) {
      logDebug("clearExchangeItemsFromPEO started");
    }

    Order peoOrder = pReturnRequest.getPromotionEvaluationOrder();

    Map exchangeItemMap = pReturnRequest.getExchangeToPEOItemMap();

    if (exchangeItemMap == null)
    {
      return;
    }

    CommerceItemManager cim = getOrderManager().getCommerceItemManager();

    Collection values = exchangeItemMap.values();

    Iterator valueIterator = values.iterator();

    while (valueIterator.hasNext())
    {
      String peoItemId = (String)valueIterator.next();
      try
      {
        cim.removeItemFromOrder(peoOrder, peoItemId);

        if (isLoggingDebug())
          logDebug("clearExchangeItemsFromPEO removed item: " + peoItemId);
      }
      catch (CommerceItemNotFoundException e)
      {
        if (isLoggingDebug())
          logDebug("clearExchangeItemsFromPEO failed to find item in PEO " + peoItemId);
      }
      catch (CommerceException e)
      {
        throw new ReturnException(e);
      }

    }

    if (isLoggingDebug())
      logDebug("clearExchangeItemsFromPEO ended");
  }
}

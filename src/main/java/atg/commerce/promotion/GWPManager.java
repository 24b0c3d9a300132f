package atg.commerce.promotion;

import atg.commerce.CommerceException;
import atg.commerce.catalog.CatalogTools;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.pricing.GWPDiscountCalculator;
import atg.commerce.pricing.GWPInfo;
import atg.commerce.pricing.PricingContext;
import atg.commerce.pricing.PricingException;
import atg.commerce.pricing.PricingTools;
import atg.markers.MarkerException;
import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Gift with purchase: turns what the GWP calculator found (the GWPInfos of a pricing run) into
 * order markers and, for a gift of one SKU, into the gift item itself; lets the shopper choose
 * the gift of a product or category promotion; and reports the selections of an order.
 */
public class GWPManager extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  /** Separates a promotion id from the index of the promotion in its pricing run. */
  public static final String PROMOTION_INDEX_SEPARATOR = ":";

  //-------------------------------------
  /**
   * @return the id under which a promotion applied a second time in a run is recorded
   */
  public static String buildPromotionId(String pPromotionId, Integer pIndex) {
    if (pIndex == null)
      return pPromotionId;
    return pPromotionId + PROMOTION_INDEX_SEPARATOR + pIndex;
  }

  /**
   * @return the promotion id of a recorded id
   */
  public static String extractPromotionId(String pPromotionId) {
    if (pPromotionId == null)
      return null;
    int sep = pPromotionId.lastIndexOf(PROMOTION_INDEX_SEPARATOR);
    return (sep < 0) ? pPromotionId : pPromotionId.substring(0, sep);
  }

  /**
   * @return the index of a recorded id, or -1 if it has none
   */
  public static int extractPromotionIndex(String pPromotionId) {
    if (pPromotionId == null)
      return -1;
    int sep = pPromotionId.lastIndexOf(PROMOTION_INDEX_SEPARATOR);
    if (sep < 0)
      return -1;
    try {
      return Integer.parseInt(pPromotionId.substring(sep + 1));
    }
    catch (NumberFormatException exc) {
      return -1;
    }
  }

  //-------------------------------------
  // Properties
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

  GWPMarkerManager mGwpMarkerManager;

  /** @param pGwpMarkerManager the manager of the GWP order and item markers */
  public void setGwpMarkerManager(GWPMarkerManager pGwpMarkerManager) {
    mGwpMarkerManager = pGwpMarkerManager;
  }

  /** @return the manager of the GWP order and item markers */
  public GWPMarkerManager getGwpMarkerManager() {
    return mGwpMarkerManager;
  }

  CommerceItemManager mCommerceItemManager;

  /** @param pCommerceItemManager the manager that adds gift items to orders */
  public void setCommerceItemManager(CommerceItemManager pCommerceItemManager) {
    mCommerceItemManager = pCommerceItemManager;
  }

  /** @return the manager that adds gift items to orders */
  public CommerceItemManager getCommerceItemManager() {
    return mCommerceItemManager;
  }

  CatalogTools mCatalogTools;

  /** @param pCatalogTools the catalog tools that find the gifts */
  public void setCatalogTools(CatalogTools pCatalogTools) {
    mCatalogTools = pCatalogTools;
  }

  /** @return the catalog tools that find the gifts */
  public CatalogTools getCatalogTools() {
    return mCatalogTools;
  }

  String mChildSkusPropertyName = "childSKUs";

  /** @param pName the product property that lists its SKUs */
  public void setChildSkusPropertyName(String pName) {
    mChildSkusPropertyName = pName;
  }

  /** @return the product property that lists its SKUs */
  public String getChildSkusPropertyName() {
    return mChildSkusPropertyName;
  }

  String mParentProductsPropertyName = "parentProducts";

  /** @param pName the SKU property that lists its products */
  public void setParentProductsPropertyName(String pName) {
    mParentProductsPropertyName = pName;
  }

  /** @return the SKU property that lists its products */
  public String getParentProductsPropertyName() {
    return mParentProductsPropertyName;
  }

  String mChildProductsPropertyName = "childProducts";

  /** @param pName the category property that lists its products */
  public void setChildProductsPropertyName(String pName) {
    mChildProductsPropertyName = pName;
  }

  /** @return the category property that lists its products */
  public String getChildProductsPropertyName() {
    return mChildProductsPropertyName;
  }

  //-------------------------------------
  // Pricing
  //-------------------------------------

  /**
   * Records the gifts that a pricing run found: the order markers are first reconciled with the
   * gift items left in the order (a gift item that was removed counts as removed); each GWPInfo
   * gets an order marker with the gift quantity the promotion gives; a gift of one SKU with
   * quantity missing from the order is added to it automatically; the gifts of promotions that no
   * longer give them are taken back.
   * @return true if items were added or gifts taken back, so that the order must be priced again
   * @throws PricingException if a marker or an item cannot be added
   */
  public boolean processGWPInfos(Map<GWPMultiHashKey, GWPInfo> pGWPInfos, PricingContext pPricingContext,
                                 Map pExtraParameters)
    throws PricingException
  {
    if (getGwpMarkerManager() == null)
      return false;
    Order order = pPricingContext.getOrder();
    boolean reprice = false;
    try {
      reconcileOrderMarkers(order);
      for (GWPInfo info : (pGWPInfos == null) ? Collections.<GWPInfo>emptyList() : pGWPInfos.values()) {
        Map details = info.getOrderDetailsMap();
        String giftType = (String)details.get(GWPDiscountCalculator.GIFT_TYPE_ATTRIBUTE);
        String giftDetail = (String)details.get(GWPDiscountCalculator.GIFT_DETAIL_ATTRIBUTE);
        boolean autoRemove = Boolean.TRUE.equals(details.get(GWPDiscountCalculator.AUTO_REMOVE_ATTRIBUTE));
        RepositoryItem marker = getGwpMarkerManager().getOrderMarker(order, info.getPromotionId(), info.getGiftHashCode());
        if (marker == null) {
          marker = getGwpMarkerManager().addOrderMarker(order, info.getPromotionId(), info.getGiftHashCode(),
                                                        info.getQuantity(), autoRemove, giftType, giftDetail,
                                                        info.getTargetedQuantity());
        }
        else {
          getGwpMarkerManager().setQuantity(marker, info.getQuantity());
          getGwpMarkerManager().setTargetedQuantity(marker, info.getTargetedQuantity());
        }
        long inOrder = getGwpMarkerManager().getAutomaticQuantity(marker) +
          getGwpMarkerManager().getSelectedQuantity(marker) + getGwpMarkerManager().getRemovedQuantity(marker) +
          getGwpMarkerManager().getTargetedQuantity(marker);
        long missing = info.getQuantity() - inOrder;
        if (missing > 0 && GWPDiscountCalculator.GWP_GIFT_TYPE_SKU.equals(giftType)) {
          RepositoryItem sku = getCatalogTools().findSKU(giftDetail);
          if (sku != null) {
            CommerceItem item = addGiftItem(order, sku, null, missing, null, null, null);
            RepositoryItem itemMarker = getGwpMarkerManager().getOrAddItemMarker(item, info.getPromotionId(),
                                                                                 info.getGiftHashCode());
            getGwpMarkerManager().setAutomaticQuantity(itemMarker,
                                                       getGwpMarkerManager().getAutomaticQuantity(itemMarker) + missing);
            getGwpMarkerManager().setAutomaticQuantity(marker, getGwpMarkerManager().getAutomaticQuantity(marker) + missing);
            reprice = true;
          }
        }
      }
      if (takeBackGifts(order, pGWPInfos))
        reprice = true;
    }
    catch (MarkerException exc) {
      throw new PricingException(exc);
    }
    catch (RepositoryException exc) {
      throw new PricingException(exc);
    }
    catch (CommerceException exc) {
      throw new PricingException(exc);
    }
    return reprice;
  }

  /**
   * Brings the order markers in line with the item markers of the gift items in the order.
   * @throws MarkerException if a marker cannot be read or updated
   */
  protected void reconcileOrderMarkers(Order pOrder) throws MarkerException
  {
    GWPMarkerManager markers = getGwpMarkerManager();
    Map<GWPMultiHashKey, GWPQuantityHolder> quantities = new HashMap<GWPMultiHashKey, GWPQuantityHolder>();
    for (Iterator iter = pOrder.getCommerceItems().iterator(); iter.hasNext();) {
      RepositoryItem[] itemMarkers = markers.getItemMarkers((CommerceItem)iter.next(), null, -1);
      for (int i = 0; itemMarkers != null && i < itemMarkers.length; i++) {
        GWPMultiHashKey key = markers.generateMultiHashKey(itemMarkers[i]);
        if (!quantities.containsKey(key))
          quantities.put(key, new GWPQuantityHolder());
        markers.updateHolderQuantities(quantities.get(key), itemMarkers[i]);
      }
    }
    markers.reconcileOrderMarkers(pOrder, quantities);
  }

  /**
   * Takes back the gifts of the order markers that no GWPInfo of the pricing run gives any more,
   * their promotion no longer qualifying: the gift units lose their item markers, and so are
   * priced; a gift item whose units were all gifts leaves the order if the marker allows it
   * (autoRemove); the order marker goes.
   * @return true if a gift was taken back
   * @throws MarkerException if a marker cannot be updated
   * @throws CommerceException if an item cannot be removed
   */
  protected boolean takeBackGifts(Order pOrder, Map<GWPMultiHashKey, GWPInfo> pGWPInfos)
    throws MarkerException, CommerceException
  {
    GWPMarkerManager markers = getGwpMarkerManager();
    RepositoryItem[] orderMarkers = markers.getOrderMarkers(pOrder, null, -1);
    boolean takenBack = false;
    for (int i = 0; orderMarkers != null && i < orderMarkers.length; i++) {
      GWPMultiHashKey key = markers.generateMultiHashKey(orderMarkers[i]);
      if (pGWPInfos != null && pGWPInfos.containsKey(key))
        continue;
      boolean autoRemove = markers.canAutoRemove(orderMarkers[i]);
      Object[] items = pOrder.getCommerceItems().toArray();
      for (int j = 0; j < items.length; j++) {
        CommerceItem item = (CommerceItem)items[j];
        RepositoryItem itemMarker = markers.getItemMarker(item, key.getPromotionId(), key.getGiftHashCode());
        if (itemMarker == null)
          continue;
        long gifts = markers.getAutomaticQuantity(itemMarker) + markers.getSelectedQuantity(itemMarker);
        markers.decreaseItemMarkerQuantity(pOrder, item, itemMarker, -1, true);
        if (autoRemove && gifts >= item.getQuantity())
          getCommerceItemManager().removeItemFromOrder(pOrder, item.getId());
      }
      markers.removeOrderMarkers(key.getPromotionId(), key.getGiftHashCode(), pOrder);
      takenBack = true;
    }
    return takenBack;
  }

  /**
   * Adds a gift item of the SKU to the order, in the given shipping group or the first one.
   * @return the item added
   * @throws CommerceException if the item cannot be added
   */
  protected CommerceItem addGiftItem(Order pOrder, RepositoryItem pSku, String pProductId, long pQuantity,
                                     String pCatalogKey, ShippingGroup pShippingGroup, String pSiteId)
    throws CommerceException
  {
    String productId = pProductId;
    RepositoryItem product = null;
    try {
      product = (productId == null) ? null : getCatalogTools().findProduct(productId, pCatalogKey);
    }
    catch (RepositoryException exc) {
      throw new CommerceException(exc);
    }
    if (product == null) {
      Object parents = pSku.getPropertyValue(getParentProductsPropertyName());
      if (parents instanceof Collection && !((Collection)parents).isEmpty())
        product = (RepositoryItem)((Collection)parents).iterator().next();
      if (product != null)
        productId = product.getRepositoryId();
    }
    CommerceItemManager manager = getCommerceItemManager();
    String type = manager.getOrderTools().getDefaultCommerceItemType();
    CommerceItem item = manager.createCommerceItem(type, pSku.getRepositoryId(), pSku, productId, product, pQuantity,
                                                   pCatalogKey, null, pSiteId, null);
    item = manager.addItemToOrder(pOrder, item);
    ShippingGroup group = pShippingGroup;
    if (group == null && pOrder.getShippingGroups().size() > 0)
      group = (ShippingGroup)pOrder.getShippingGroups().get(0);
    if (group != null)
      manager.addItemQuantityToShippingGroup(pOrder, item.getId(), group.getId(), pQuantity);
    return item;
  }

  /**
   * Records that a gift quantity could not be applied: it counts as failed on the order marker.
   */
  public void invalidateGiftQuantity(RepositoryItem pOrderMarker, long pQuantity, PricingContext pPricingContext,
                                     Map pExtraParameters)
    throws PricingException
  {
    try {
      getGwpMarkerManager().setFailedQuantity(pOrderMarker, getGwpMarkerManager().getFailedQuantity(pOrderMarker) + pQuantity);
    }
    catch (MarkerException exc) {
      throw new PricingException(exc);
    }
  }

  /**
   * Logs the gifts that could not be given because their items are not discountable.
   * @param pFailures promotion id to the gift items that failed
   */
  public void sendNonDiscountableFailureApplicationMessages(Map<String, Collection<RepositoryItem>> pFailures,
                                                            PricingContext pPricingContext, Map pExtraParameters)
  {
    if (pFailures == null)
      return;
    for (Map.Entry<String, Collection<RepositoryItem>> entry : pFailures.entrySet()) {
      if (isLoggingWarning())
        logWarning("Gift of promotion " + entry.getKey() + " is not discountable: " + entry.getValue());
    }
  }

  //-------------------------------------
  // Selections
  //-------------------------------------

  /**
   * @return a selection for each gift order marker of the order
   */
  public Collection<GiftWithPurchaseSelection> getSelections(Order pOrder) throws CommerceException {
    List<GiftWithPurchaseSelection> selections = new ArrayList<GiftWithPurchaseSelection>();
    RepositoryItem[] markers = getGwpMarkerManager().getOrderMarkers(pOrder, null, -1);
    if (markers != null) {
      for (int i = 0; i < markers.length; i++)
        selections.add(getGwpMarkerManager().getOrderMarkerSelection(markers[i]));
    }
    return selections;
  }

  /**
   * @return a selection for each gift item marker of the item
   */
  public Collection<GiftWithPurchaseSelection> getSelections(Order pOrder, CommerceItem pItem)
    throws CommerceException
  {
    return getSelections(pOrder, pItem, null, -1);
  }

  /**
   * @return a selection for each gift item marker of the item, for the promotion and gift if given
   */
  public Collection<GiftWithPurchaseSelection> getSelections(Order pOrder, CommerceItem pItem, String pPromotionId,
                                                             int pGiftHashCode)
    throws CommerceException
  {
    List<GiftWithPurchaseSelection> selections = new ArrayList<GiftWithPurchaseSelection>();
    try {
      RepositoryItem[] markers = getGwpMarkerManager().getItemMarkers(pItem, pPromotionId, pGiftHashCode);
      if (markers == null)
        return selections;
      for (int i = 0; i < markers.length; i++) {
        GWPMarkerManager manager = getGwpMarkerManager();
        RepositoryItem orderMarker = manager.getOrderMarker(pOrder, markers[i]);
        GiftWithPurchaseSelection selection = new GiftWithPurchaseSelection();
        selection.setPromotionId(manager.getPromotionId(markers[i]));
        selection.setGiftHashCode(manager.getGiftHashCode(markers[i]));
        if (orderMarker != null) {
          selection.setGiftType(manager.getGiftType(orderMarker));
          selection.setGiftDetail(manager.getGiftDetail(orderMarker));
        }
        selection.setAutomaticQuantity(manager.getAutomaticQuantity(markers[i]));
        selection.setSelectedQuantity(manager.getSelectedQuantity(markers[i]));
        selection.setTargetedQuantity(manager.getTargetedQuantity(markers[i]));
        selection.setQuantity(selection.getAutomaticQuantity() + selection.getSelectedQuantity());
        selections.add(selection);
      }
    }
    catch (MarkerException exc) {
      throw new CommerceException(exc);
    }
    return selections;
  }

  /**
   * Adds the gift that the shopper chose to the order (or swaps the item pItemId for it): the
   * gift is added as an item of its own and counted as selected on the promotion's markers.
   * @throws CommerceException if the gift cannot be added
   */
  public void makeGiftSelection(String pItemId, Order pOrder, String pPromotionId, int pGiftHashCode,
                                String pProductId, String pSkuId, long pQuantity, String pCatalogKey,
                                ShippingGroup pShippingGroup, String pCommerceItemType, String pSiteId,
                                boolean pReplaceRemovedQuantity, boolean pReplaceFailedQuantity,
                                PricingContext pPricingContext, Map pExtraParameters)
    throws CommerceException
  {
    try {
      GWPMarkerManager markers = getGwpMarkerManager();
      RepositoryItem orderMarker = markers.getOrderMarker(pOrder, pPromotionId, pGiftHashCode);
      if (orderMarker == null)
        throw new PromotionException("No gift of promotion " + pPromotionId + " in order " + pOrder.getId());
      long available = markers.getQuantity(orderMarker) - markers.getAutomaticQuantity(orderMarker) -
        markers.getSelectedQuantity(orderMarker) - markers.getTargetedQuantity(orderMarker);
      if (!pReplaceRemovedQuantity)
        available -= markers.getRemovedQuantity(orderMarker);
      if (!pReplaceFailedQuantity)
        available -= markers.getFailedQuantity(orderMarker);
      if (pQuantity <= 0 || pQuantity > available)
        throw new PromotionException("Gift quantity " + pQuantity + " not available; available " + available);
      RepositoryItem sku = getCatalogTools().findSKU(pSkuId, pCatalogKey);
      if (sku == null)
        throw new PromotionException("No SKU " + pSkuId);
      if (!isGiftSku(sku, markers.getGiftType(orderMarker), markers.getGiftDetail(orderMarker), pExtraParameters))
        throw new PromotionException("SKU " + pSkuId + " is not a gift of promotion " + pPromotionId);
      if (pItemId != null)
        getCommerceItemManager().removeItemFromOrder(pOrder, pItemId);
      CommerceItem item = addGiftItem(pOrder, sku, pProductId, pQuantity, pCatalogKey, pShippingGroup, pSiteId);
      RepositoryItem itemMarker = markers.getOrAddItemMarker(item, pPromotionId, pGiftHashCode);
      markers.setSelectedQuantity(itemMarker, markers.getSelectedQuantity(itemMarker) + pQuantity);
      markers.setSelectedQuantity(orderMarker, markers.getSelectedQuantity(orderMarker) + pQuantity);
      if (pReplaceRemovedQuantity)
        markers.setRemovedQuantity(orderMarker, Math.max(0, markers.getRemovedQuantity(orderMarker) - pQuantity));
      if (pReplaceFailedQuantity)
        markers.setFailedQuantity(orderMarker, Math.max(0, markers.getFailedQuantity(orderMarker) - pQuantity));
    }
    catch (MarkerException exc) {
      throw new CommerceException(exc);
    }
    catch (RepositoryException exc) {
      throw new CommerceException(exc);
    }
  }

  /**
   * @return true if the SKU is one the shopper may choose as the gift: the gift SKU, a SKU of the
   *         gift product or of a product of the gift category
   * @throws CommerceException if the catalog cannot be read
   */
  protected boolean isGiftSku(RepositoryItem pSku, String pGiftType, String pGiftDetail, Map pExtraParameters)
    throws CommerceException
  {
    GiftWithPurchaseSelectionChoice[] choices = getGiftSelectionChoices(pGiftType, pGiftDetail, true, pExtraParameters);
    for (int i = 0; i < choices.length; i++) {
      if (choices[i].getSkus() != null && choices[i].getSkus().contains(pSku))
        return true;
    }
    return false;
  }

  /**
   * Changes the quantity of a gift that the shopper may still select.
   * @throws CommerceException if the marker cannot be updated
   */
  public void updateSelectableQuantity(Order pOrder, String pPromotionId, int pGiftHashCode, long pQuantityDelta)
    throws CommerceException
  {
    try {
      getGwpMarkerManager().updateSelectableQuantity(pOrder, pPromotionId, pGiftHashCode, pQuantityDelta);
    }
    catch (MarkerException exc) {
      throw new CommerceException(exc);
    }
  }

  /**
   * @return the products (with their SKUs, if asked) the shopper may choose as the gift: the
   *         SKU, the product or the products of the category that the gift detail names
   * @throws CommerceException if the catalog cannot be read
   */
  public GiftWithPurchaseSelectionChoice[] getGiftSelectionChoices(String pGiftType, String pGiftDetail,
                                                                    boolean pReturnSkus, Map pExtraParameters)
    throws CommerceException
  {
    List<GiftWithPurchaseSelectionChoice> choices = new ArrayList<GiftWithPurchaseSelectionChoice>();
    try {
      if (GWPDiscountCalculator.GWP_GIFT_TYPE_SKU.equals(pGiftType)) {
        RepositoryItem sku = getCatalogTools().findSKU(pGiftDetail);
        if (sku != null) {
          Object parents = sku.getPropertyValue(getParentProductsPropertyName());
          RepositoryItem product = (parents instanceof Collection && !((Collection)parents).isEmpty()) ?
            (RepositoryItem)((Collection)parents).iterator().next() : null;
          GiftWithPurchaseSelectionChoice choice = new GiftWithPurchaseSelectionChoice();
          choice.setProduct(product);
          if (pReturnSkus)
            choice.addSku(sku);
          choices.add(choice);
        }
      }
      else if (GWPDiscountCalculator.GWP_GIFT_TYPE_PRODUCT.equals(pGiftType)) {
        addProductChoice(choices, getCatalogTools().findProduct(pGiftDetail), pReturnSkus);
      }
      else if (GWPDiscountCalculator.GWP_GIFT_TYPE_CATEGORY.equals(pGiftType)) {
        RepositoryItem category = getCatalogTools().findCategory(pGiftDetail);
        Object products = (category == null) ? null : category.getPropertyValue(getChildProductsPropertyName());
        if (products instanceof Collection) {
          for (Iterator iter = ((Collection)products).iterator(); iter.hasNext();)
            addProductChoice(choices, (RepositoryItem)iter.next(), pReturnSkus);
        }
      }
    }
    catch (RepositoryException exc) {
      throw new CommerceException(exc);
    }
    return choices.toArray(new GiftWithPurchaseSelectionChoice[choices.size()]);
  }

  private void addProductChoice(List<GiftWithPurchaseSelectionChoice> pChoices, RepositoryItem pProduct,
                                boolean pReturnSkus)
  {
    if (pProduct == null)
      return;
    GiftWithPurchaseSelectionChoice choice = new GiftWithPurchaseSelectionChoice();
    choice.setProduct(pProduct);
    if (pReturnSkus) {
      Object skus = pProduct.getPropertyValue(getChildSkusPropertyName());
      if (skus instanceof Collection)
        choice.addAllSkus((Collection<RepositoryItem>)skus);
    }
    pChoices.add(choice);
  }
}

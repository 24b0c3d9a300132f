package atg.commerce.gifts;

import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.QueryBuilder;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the gift list repository: gift lists of an owner profile, each holding gift list items
 * (a product's sku with the quantity desired and the quantity purchased). The purchased
 * quantity of a gift list item grows and shrinks with the orders that buy it.
 */
public class GiftlistManager extends GenericService {

  /** Gift list property holding the owner's profile id */
  public static final String OWNER = "owner";

  /** Gift list property holding its gift list items */
  public static final String GIFTLIST_ITEMS = "giftlistItems";

  /** Gift list item properties */
  public static final String PRODUCT_ID = "productId";
  public static final String CATALOG_REF_ID = "catalogRefId";
  public static final String QUANTITY_DESIRED = "quantityDesired";

  //-------------------------------------
  // property: giftlistRepository
  private MutableRepository mGiftlistRepository;

  public MutableRepository getGiftlistRepository() {
    return mGiftlistRepository;
  }

  public void setGiftlistRepository(MutableRepository pGiftlistRepository) {
    mGiftlistRepository = pGiftlistRepository;
  }

  //-------------------------------------
  // property: giftlistDescriptorName
  private String mGiftlistDescriptorName = "gift-list";

  /** The item descriptor of gift lists */
  public String getGiftlistDescriptorName() {
    return mGiftlistDescriptorName;
  }

  public void setGiftlistDescriptorName(String pGiftlistDescriptorName) {
    mGiftlistDescriptorName = pGiftlistDescriptorName;
  }

  //-------------------------------------
  // property: giftlistItemDescriptorName
  private String mGiftlistItemDescriptorName = "gift-item";

  public String getGiftlistItemDescriptorName() {
    return mGiftlistItemDescriptorName;
  }

  public void setGiftlistItemDescriptorName(String pGiftlistItemDescriptorName) {
    mGiftlistItemDescriptorName = pGiftlistItemDescriptorName;
  }

  //-------------------------------------
  // property: quantityPurchasedProperty
  private String mQuantityPurchasedProperty = "quantityPurchased";

  public String getQuantityPurchasedProperty() {
    return mQuantityPurchasedProperty;
  }

  public void setQuantityPurchasedProperty(String pQuantityPurchasedProperty) {
    mQuantityPurchasedProperty = pQuantityPurchasedProperty;
  }

  //-------------------------------------
  // property: removeItemFromGiftlistOnMoveToCart
  private boolean mRemoveItemFromGiftlistOnMoveToCart = false;

  /** Whether an item moved from a gift list to the cart leaves the list */
  public boolean isRemoveItemFromGiftlistOnMoveToCart() {
    return mRemoveItemFromGiftlistOnMoveToCart;
  }

  public void setRemoveItemFromGiftlistOnMoveToCart(boolean pRemoveItemFromGiftlistOnMoveToCart) {
    mRemoveItemFromGiftlistOnMoveToCart = pRemoveItemFromGiftlistOnMoveToCart;
  }

  //-------------------------------------
  /**
   * Adds the quantity to the purchased quantity of the gift list item.
   * @return false when there is no such gift list item or it cannot be saved
   */
  public boolean increaseGiftlistItemQuantityPurchased(String pGiftlistId, String pGiftlistItemId,
                                                       long pQuantity)
  {
    return addQuantityPurchased(pGiftlistItemId, pQuantity);
  }

  /**
   * Takes the quantity from the purchased quantity of the gift list item, down to 0.
   * @return false when there is no such gift list item or it cannot be saved
   */
  public boolean decreaseGiftlistItemQuantityPurchased(String pGiftlistId, String pGiftlistItemId,
                                                       long pQuantity)
  {
    return addQuantityPurchased(pGiftlistItemId, -pQuantity);
  }

  protected boolean addQuantityPurchased(String pGiftlistItemId, long pQuantity) {
    if (getGiftlistRepository() == null || pGiftlistItemId == null)
      return false;
    try {
      MutableRepositoryItem item =
        getGiftlistRepository().getItemForUpdate(pGiftlistItemId, getGiftlistItemDescriptorName());
      if (item == null)
        return false;
      Number purchased = (Number) item.getPropertyValue(getQuantityPurchasedProperty());
      long quantity = Math.max(0, ((purchased == null) ? 0 : purchased.longValue()) + pQuantity);
      item.setPropertyValue(getQuantityPurchasedProperty(), Long.valueOf(quantity));
      getGiftlistRepository().updateItem(item);
      return true;
    }
    catch (RepositoryException e) {
      if (isLoggingError())
        logError(e);
      return false;
    }
  }

  //-------------------------------------
  /**
   * Creates an empty gift list owned by the profile.
   * @return the id of the new gift list
   */
  public String createGiftlist(String pProfileId) throws RepositoryException {
    MutableRepositoryItem list = getGiftlistRepository().createItem(getGiftlistDescriptorName());
    list.setPropertyValue(OWNER, pProfileId);
    list.setPropertyValue(GIFTLIST_ITEMS, new ArrayList());
    getGiftlistRepository().addItem(list);
    return list.getRepositoryId();
  }

  /**
   * Returns the gift lists that the profile owns.
   */
  public RepositoryItem[] getGiftlists(String pProfileId) throws RepositoryException {
    RepositoryView view = getGiftlistRepository().getView(getGiftlistDescriptorName());
    QueryBuilder qb = view.getQueryBuilder();
    RepositoryItem[] lists = view.executeQuery(qb.createComparisonQuery(
      qb.createPropertyQueryExpression(OWNER), qb.createConstantQueryExpression(pProfileId),
      QueryBuilder.EQUALS));
    return (lists == null) ? new RepositoryItem[0] : lists;
  }

  /**
   * Adds an item to the gift list: the quantity of the product's sku, none purchased yet.
   * @return the id of the new gift list item
   */
  public String addItemToGiftlist(String pGiftlistId, String pProductId, String pCatalogRefId,
                                  long pQuantity)
    throws RepositoryException
  {
    MutableRepositoryItem list =
      getGiftlistRepository().getItemForUpdate(pGiftlistId, getGiftlistDescriptorName());
    if (list == null)
      throw new RepositoryException("No gift list " + pGiftlistId);
    MutableRepositoryItem item = getGiftlistRepository().createItem(getGiftlistItemDescriptorName());
    item.setPropertyValue(PRODUCT_ID, pProductId);
    item.setPropertyValue(CATALOG_REF_ID, pCatalogRefId);
    item.setPropertyValue(QUANTITY_DESIRED, Long.valueOf(pQuantity));
    item.setPropertyValue(getQuantityPurchasedProperty(), Long.valueOf(0));
    getGiftlistRepository().addItem(item);
    List items = new ArrayList((List) list.getPropertyValue(GIFTLIST_ITEMS));
    items.add(item);
    list.setPropertyValue(GIFTLIST_ITEMS, items);
    getGiftlistRepository().updateItem(list);
    return item.getRepositoryId();
  }

  /**
   * Returns the item of the gift list with the id, or null when the list holds no such item.
   */
  public RepositoryItem getGiftitem(String pGiftlistId, String pGiftlistItemId)
    throws RepositoryException
  {
    RepositoryItem list = getGiftlistRepository().getItem(pGiftlistId, getGiftlistDescriptorName());
    if (list == null || pGiftlistItemId == null)
      return null;
    List items = (List) list.getPropertyValue(GIFTLIST_ITEMS);
    for (int i = 0; items != null && i < items.size(); i++) {
      RepositoryItem item = (RepositoryItem) items.get(i);
      if (pGiftlistItemId.equals(item.getRepositoryId()))
        return item;
    }
    return null;
  }

  /**
   * Takes the item out of the gift list and removes it from the repository.
   */
  public void removeItemFromGiftlist(String pGiftlistId, String pGiftlistItemId)
    throws RepositoryException
  {
    MutableRepositoryItem list =
      getGiftlistRepository().getItemForUpdate(pGiftlistId, getGiftlistDescriptorName());
    RepositoryItem item = getGiftitem(pGiftlistId, pGiftlistItemId);
    if (item == null)
      throw new RepositoryException("No item " + pGiftlistItemId + " in gift list " + pGiftlistId);
    List items = new ArrayList((List) list.getPropertyValue(GIFTLIST_ITEMS));
    for (int i = items.size() - 1; i >= 0; i--) {
      if (pGiftlistItemId.equals(((RepositoryItem) items.get(i)).getRepositoryId()))
        items.remove(i);
    }
    list.setPropertyValue(GIFTLIST_ITEMS, items);
    getGiftlistRepository().updateItem(list);
    getGiftlistRepository().removeItem(pGiftlistItemId, getGiftlistItemDescriptorName());
  }
}

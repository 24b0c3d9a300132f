package atg.commerce.gifts;

import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;

/**
 * Keeps the gift list repository up to date as gift list items are bought: the purchased
 * quantity of a gift list item grows and shrinks with the orders that buy it.
 */
public class GiftlistManager extends GenericService {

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
}

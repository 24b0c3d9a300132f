package atg.commerce.gifts;

import atg.commerce.order.HandlingInstructionImpl;

/**
 * A handling instruction that ships commerce items bought from a gift list: it names the gift
 * list and the gift list item the quantity was bought for.
 */
public class GiftlistHandlingInstruction extends HandlingInstructionImpl {

  /** Repository property holding the gift list id */
  public static final String GIFTLIST_ID = "giftlistId";

  /** Repository property holding the gift list item id */
  public static final String GIFTLIST_ITEM_ID = "giftlistItemId";

  public String getGiftlistId() {
    return (String) getPropertyValue(GIFTLIST_ID);
  }

  public void setGiftlistId(String pGiftlistId) {
    setPropertyValue(GIFTLIST_ID, pGiftlistId);
  }

  public String getGiftlistItemId() {
    return (String) getPropertyValue(GIFTLIST_ITEM_ID);
  }

  public void setGiftlistItemId(String pGiftlistItemId) {
    setPropertyValue(GIFTLIST_ITEM_ID, pGiftlistItemId);
  }
}

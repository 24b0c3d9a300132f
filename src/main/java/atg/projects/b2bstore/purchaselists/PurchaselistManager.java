package atg.projects.b2bstore.purchaselists;

import atg.commerce.gifts.GiftlistManager;

public class PurchaselistManager extends GiftlistManager {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/projects/b2bstore/purchaselists/PurchaselistManager.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   * Returns true if purchase list items should be removed from the list
   * when the item is moved to the cart.
   */
  public boolean isRemoveItemFromPurchaseListOnMoveToCart() {
    // No state of its own. This reads the inherited gift list flag, so both names report one
    // value.
    return isRemoveItemFromGiftlistOnMoveToCart();
  }

  //-------------------------------------
  /**
   * Sets whether purchase list items should be removed from the list
   * when the item is moved to the cart.
   */
  public void setRemoveItemFromPurchaseListOnMoveToCart(boolean pRemoveItemFromPurchaseListOnMoveToCart) {
    // Writes the inherited gift list flag, so changing either property changes the other.
    this.setRemoveItemFromGiftlistOnMoveToCart(pRemoveItemFromPurchaseListOnMoveToCart);
  }
}

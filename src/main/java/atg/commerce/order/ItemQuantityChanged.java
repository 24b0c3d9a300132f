package atg.commerce.order;

import atg.commerce.fulfillment.scenario.ScenarioEvent;

/**
 * Represents an event when an item's quantity changes.
 */
public class ItemQuantityChanged extends ScenarioEvent {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/ItemQuantityChanged.java#2 $$Change: 890057 $";

  /**
   * The event type for this scenario event
   */
  public static final String TYPE="atg.commerce.order.ItemQuantityChanged";

  /**
   * The id for this scenario event.
   */
  private String mId;

  /**
   * The order for the event
   */
  private Order mOrder;

  /**
   * The catalog ref for the product related to the event
   */
  private Object mCatalogRef;

  /**
   * The product related to the event
   */
  private Object mProduct;

  /**
   * The commerce item for the event.
   */
  private CommerceItem mCommerceItem;

  /**
   * The item's old quantity
   */
  private long mOldQuantity;

  /**
   * The item's new quantity
   */
  private long mNewQuantity;

  /**
   * The item's price amount.
   */
  private double mAmount;

  /**
   * @param pId - Sets the unique id of the scenario event.
   */
  public void setId(String pId) {
    mId = pId;
  }

  /**
   * @return the unique id of the scenario event.
   */
  public String getId() {
    return mId;
  }
  /**
   * @param pOrder - Sets the order for the event.
   */
  public void setOrder (Order pOrder) {
    mOrder = pOrder;
  }

  /**
   * @return the order for the event.
   */
  public Order getOrder () {
    return mOrder;
  }
  /**
   * @param pCatalogRef - Sets the catalog ref for the event.
   */
  public void setCatalogRef (Object pCatalogRef) {
    mCatalogRef = pCatalogRef;
  }

  /**
   * @return the catalog ref for the event.
   */
  public Object getCatalogRef () {
    return mCatalogRef;
  }

  /**
   * @param pProduct - Sets the product for the event.
   */
  public void setProduct (Object pProduct) {
    mProduct = pProduct;
  }

  /**
   * @return the product for the event.
   */
  public Object getProduct () {
    return mProduct;
  }
  /**
   * Sets the commerce item and takes its quantity and price amount.
   * @param pCommerceItem for the event
   */
  public void setCommerceItem (CommerceItem pCommerceItem) {
    // A null item throws NullPointerException on the next line. The new quantity is overwritten
    // from the item, so set any override after this call. The old quantity is never taken from the
    // item and must be set separately.
    mCommerceItem = pCommerceItem;
    setNewQuantity(pCommerceItem.getQuantity());
    // With no price info the previous amount is kept, which is 0.0 on a fresh event.
    if (pCommerceItem.getPriceInfo() != null) {
      setAmount(pCommerceItem.getPriceInfo().getAmount());
    }
  }

  /**
   * @return the commerce item for the event
   */
  public CommerceItem getCommerceItem () {
    return mCommerceItem;
  }

  /**
   * @param pOldQuantity - the item's old quantity
   */
  public void setOldQuantity (long pOldQuantity) {
    mOldQuantity = pOldQuantity;
  }

  /**
   * @return the old quantity
   */
  public long getOldQuantity () {
    return mOldQuantity;
  }

  /**
   * @param pNewQuantity - the item's new quantity
   */
  public void setNewQuantity (long pNewQuantity) {
    mNewQuantity = pNewQuantity;
  }

  /**
   * @return the new quantity
   */
  public long getNewQuantity () {
    return mNewQuantity;
  }

  /**
   * @param pAmount - the item's price amount
   */
  public void setAmount (double pAmount) {
    mAmount = pAmount;
  }

  /**
   * @return the amount
   */
  public double getAmount () {
    return mAmount;
  }

  /**
   * This stays false unless set, because setCommerceItem never reads it from the item.
   */
  private boolean mGiftWithPurchase = false;

  /**
   * @param pGiftWithPurchase - sets the gift with purchase flag
   */
  public void setGiftWithPurchase (boolean pGiftWithPurchase) {
    mGiftWithPurchase = pGiftWithPurchase;
  }

  /**
   * @return the gift with purchase
   */
  public boolean getGiftWithPurchase () {
    return mGiftWithPurchase;
  }

  /**
   * @return the event type
   */
  public String getType() {
    // TYPE is the fully qualified class name, for example
    // "atg.commerce.order.ItemQuantityChanged".
    return TYPE;
  }

  /**
   * @return a string representation of this event
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("ItemQuantityChanged:\n");
    // A missing order or item prints as "null" instead of throwing.
    if (getOrder() != null) {
      sb.append("          order  = "+getOrder().getId()+"\n");
    } else {
      sb.append("          order  = "+getOrder()+"\n");
    }
    if (getCommerceItem() != null) {
      sb.append("          item   = "+getCommerceItem().getId()+"\n");
    } else {
      sb.append("          item   = "+getCommerceItem()+"\n");
    }
    // The product and the gift-with-purchase flag are not printed.
    sb.append("     catalog ref = "+getCatalogRef()+"\n");
    sb.append("    old quantity = "+getOldQuantity()+"\n");
    sb.append("    new quantity = "+getNewQuantity()+"\n");
    sb.append("          amount = "+getAmount()+"\n");
    // The superclass adds its own fields after these lines.
    return appendBaseToString(sb);
  }
}

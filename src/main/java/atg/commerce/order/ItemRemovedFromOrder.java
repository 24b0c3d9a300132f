package atg.commerce.order;

import atg.commerce.fulfillment.scenario.ScenarioEvent;

/**
 * Represents an event when an item is removed from an order.
 */
public class ItemRemovedFromOrder extends ScenarioEvent {

  /**
   * The event type for this scenario event
   */
  public static final String TYPE="atg.commerce.order.ItemRemovedFromOrder";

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
   * The item's quantity
   */
  private long mQuantity;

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
    mCommerceItem = pCommerceItem;
    setQuantity(pCommerceItem.getQuantity());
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
   * @param pQuantity - the item's quantity
   */
  public void setQuantity (long pQuantity) {
    mQuantity = pQuantity;
  }

  /**
   * @return the quantity
   */
  public long getQuantity () {
    return mQuantity;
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
   * Whether the item is a gift with purchase.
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
    return TYPE;
  }

  /**
   * @return a string representation of this event
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("ItemRemovedFromOrder:\n");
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
    sb.append("     catalog ref = "+getCatalogRef()+"\n");
    sb.append("        quantity = "+getQuantity()+"\n");
    sb.append("          amount = "+getAmount()+"\n");
    return appendBaseToString(sb);
  }
}

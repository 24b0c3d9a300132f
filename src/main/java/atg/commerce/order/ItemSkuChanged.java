package atg.commerce.order;

import atg.commerce.fulfillment.scenario.ScenarioEvent;

/**
 * Please refer to the class comment for {@link ScenarioEvent} for an
 * explanation on the purpose of ScenarioEvent objects.
 *
 * When a CommerceItem is added, removed or updated, an instance
 * of this class is often created to embody all of the information
 * in the event and passed to registered ScenarioManagerListeners
 * via the {@link atg.commerce.fulfillment.scenario.ScenarioManager#levelScenario} method.
 *
 * This class is then used to derive the correct scenario
 * used to interact with a fulfiller.
 *
 */
public class ItemSkuChanged extends ScenarioEvent {

  //=========================
  //  Constants
  //=========================
  //-------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/ItemSkuChanged.java#2 $$Change: 890057 $";

  //-------------------------
  /** Constant that specifies the type of this message */
  public static final String TYPE = "atg.commerce.order.ItemSkuChanged";

  //=========================
  //  Variables
  //=========================
  //-------------------------
  private String mOldSku;
  /**
   * Only the previous sku is kept here. getNewSku derives the current one from mCommerceItem.
   */
  private String mId;
  private Order mOrder;
  private CommerceItem mCommerceItem;
  private Object mProduct;
  private Object mCatalogRef;

  /**
   * Every instance reports the same TYPE constant, whatever the field values are.
   */
  public String getType() {
    return TYPE;
  }

  public void setId(String pId){
    mId = pId;
  }

  public String getId(){
    return mId;
  }

  /**
   * Sets the order
   */
  public void setOrder(Order pOrder) {
    mOrder = pOrder;
  }

  /**
   * Returns the order
   */
  public Order getOrder() {
    return mOrder;
  }

  /**
   * Sets the commerce item whose sku changed.
   */
  public void setCommerceItem(CommerceItem pCommerceItem) {
    mCommerceItem = pCommerceItem;
  }

  /**
   * Retrieves the commerce item whose sku changed.
   */
  public CommerceItem getCommerceItem() {
    return mCommerceItem;
  }

  /**
   * Sets the catalog reference.
   */
  public void setCatalogRef(Object pCatalogRef) {
    mCatalogRef = pCatalogRef;
  }

  /**
   * Retrieves the catalog reference.
   */
  public Object getCatalogRef() {
    return mCatalogRef;
  }

  /**
   * @param pOldSku the old sku
   */
  public void setOldSku(String pOldSku) {
    this.mOldSku = pOldSku;
  }

  /**
   * @return the old sku
   */
  public String getOldSku() {
    return mOldSku;
  }

  /**
   * @param pProduct the product
   */
  public void setProduct(Object pProduct) {
    this.mProduct = pProduct;
  }

  /**
   * @return the product
   */
  public Object getProduct() {
    return mProduct;
  }

  /**
   * The new sku is not stored. It is read from the commerce item on each call, so it reflects
   * later changes to the item and throws NullPointerException if no commerce item has been set.
   */
  public String getNewSku() {
    return getCommerceItem().getCatalogRefId();
  }
}

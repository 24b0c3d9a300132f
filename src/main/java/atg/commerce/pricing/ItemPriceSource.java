package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.repository.RepositoryItem;

import java.util.List;

/**
 * A snapshot of the price that an item had before, kept so that a later pricing run can price
 * the same item again with that price (list price, sale price, volume levels and scheme). A
 * source belongs to an item by its product, SKU, parent SKU, item type and currency.
 */
public class ItemPriceSource
{
  String mProductId;
  String mSkuId;
  String mParentSkuId;
  String mCommerceItemType;
  String mCurrencyCode;

  /**
   * Creates a source for the item with these keys.
   */
  public ItemPriceSource(String pProductId, String pSkuId, String pParentSkuId,
                         String pCommerceItemType, String pCurrencyCode)
  {
    mProductId = pProductId;
    mSkuId = pSkuId;
    mParentSkuId = pParentSkuId;
    mCommerceItemType = pCommerceItemType;
    mCurrencyCode = pCurrencyCode;
  }

  /** @return the product id */
  public String getProductId() {
    return mProductId;
  }

  /** @return the SKU id */
  public String getSkuId() {
    return mSkuId;
  }

  /** @return the SKU id of the parent item, or null */
  public String getParentSkuId() {
    return mParentSkuId;
  }

  /** @return the commerce item class type */
  public String getCommerceItemType() {
    return mCommerceItemType;
  }

  /** @return the currency code */
  public String getCurrencyCode() {
    return mCurrencyCode;
  }

  //-------------------------------------
  Double mListPrice;

  /** @param pListPrice the list price */
  public void setListPrice(Double pListPrice) {
    mListPrice = pListPrice;
  }

  /** @return the list price, or null */
  public Double getListPrice() {
    return mListPrice;
  }

  //-------------------------------------
  Double mSalePrice;

  /** @param pSalePrice the sale price */
  public void setSalePrice(Double pSalePrice) {
    mSalePrice = pSalePrice;
  }

  /** @return the sale price, or null */
  public Double getSalePrice() {
    return mSalePrice;
  }

  //-------------------------------------
  boolean mOnSale;

  /** @param pOnSale whether the item was on sale */
  public void setOnSale(boolean pOnSale) {
    mOnSale = pOnSale;
  }

  /** @return whether the item was on sale */
  public boolean isOnSale() {
    return mOnSale;
  }

  //-------------------------------------
  String mPriceListScheme;

  /** @param pPriceListScheme the pricing scheme name */
  public void setPriceListScheme(String pPriceListScheme) {
    mPriceListScheme = pPriceListScheme;
  }

  /** @return the pricing scheme name */
  public String getPriceListScheme() {
    return mPriceListScheme;
  }

  //-------------------------------------
  RepositoryItem mPriceList;

  /** @param pPriceList the price list the price came from */
  public void setPriceList(RepositoryItem pPriceList) {
    mPriceList = pPriceList;
  }

  /** @return the price list the price came from */
  public RepositoryItem getPriceList() {
    return mPriceList;
  }

  //-------------------------------------
  List mListVolumeLevels;

  /** @param pListVolumeLevels the list price levels (price level items) */
  public void setListVolumeLevels(List pListVolumeLevels) {
    mListVolumeLevels = pListVolumeLevels;
  }

  /** @return the list price levels */
  public List getListVolumeLevels() {
    return mListVolumeLevels;
  }

  //-------------------------------------
  List mSaleVolumeLevels;

  /** @param pSaleVolumeLevels the sale price levels (price level items) */
  public void setSaleVolumeLevels(List pSaleVolumeLevels) {
    mSaleVolumeLevels = pSaleVolumeLevels;
  }

  /** @return the sale price levels */
  public List getSaleVolumeLevels() {
    return mSaleVolumeLevels;
  }

  //-------------------------------------
  long mLastListTierQuantityAdjusted;

  /** @param pQuantity the quantity of the last list level that was rebuilt */
  public void setLastListTierQuantityAdjusted(long pQuantity) {
    mLastListTierQuantityAdjusted = pQuantity;
  }

  /** @return the quantity of the last list level that was rebuilt */
  public long getLastListTierQuantityAdjusted() {
    return mLastListTierQuantityAdjusted;
  }

  long mLastSaleTierQuantityAdjusted;

  /** @param pQuantity the quantity of the last sale level that was rebuilt */
  public void setLastSaleTierQuantityAdjusted(long pQuantity) {
    mLastSaleTierQuantityAdjusted = pQuantity;
  }

  /** @return the quantity of the last sale level that was rebuilt */
  public long getLastSaleTierQuantityAdjusted() {
    return mLastSaleTierQuantityAdjusted;
  }

  /**
   * Whether this source belongs to the item: same product, SKU, item type and parent SKU.
   * @param pCommerceItem the item
   * @param pParentCommerceItem the item that holds it, or null
   * @return true if it matches
   */
  public boolean isItemMatch(CommerceItem pCommerceItem, CommerceItem pParentCommerceItem)
  {
    Object productRef = pCommerceItem.getAuxiliaryData().getProductRef();
    String productId = (productRef instanceof RepositoryItem) ?
      ((RepositoryItem)productRef).getRepositoryId() : pCommerceItem.getAuxiliaryData().getProductId();
    String parentSkuId = (pParentCommerceItem == null) ? null : pParentCommerceItem.getCatalogRefId();
    return same(mProductId, productId) && same(mSkuId, pCommerceItem.getCatalogRefId()) &&
      same(mParentSkuId, parentSkuId) && same(mCommerceItemType, pCommerceItem.getCommerceItemClassType());
  }

  /** Null-safe equality. */
  private static boolean same(Object pOne, Object pTwo) {
    return (pOne == null) ? (pTwo == null) : pOne.equals(pTwo);
  }

  public String toString() {
    return "ItemPriceSource[product=" + mProductId + ", sku=" + mSkuId + ", parentSku=" + mParentSkuId +
      ", type=" + mCommerceItemType + ", currency=" + mCurrencyCode + ", scheme=" + mPriceListScheme +
      ", listPrice=" + mListPrice + ", salePrice=" + mSalePrice + "]";
  }
}

package atg.commerce.pricing.result;

/**
 * The priced result for one commerce item: identifiers, quantities, list, sale and raw prices,
 * adjustments and per-slice details. Setters store values unchecked.
 */
public class ItemPrice
{
  String mCommerceItemId;

  /**
   * Set the commerce item ID that this ItemPrice represents.
   *
   * @param pCommerceItemId 
   */
  public void setCommerceItemId(String pCommerceItemId) {
    mCommerceItemId = pCommerceItemId;
  }
  
  /**
   * Get the commerce item ID that this ItemPrice represents.
   *
   * @return String 
   */
  public String getCommerceItemId() {
    return mCommerceItemId;
  }

  String mSkuId;
  
  public void setSkuId(String pSkuId) {
    mSkuId = pSkuId;
  }
  
  public String getSkuId() {
    return mSkuId;
  }

  String mProductId;
  
  public void setProductId(String pProductId) {
    mProductId = pProductId;
  }
  
  public String getProductId() {
    return mProductId;
  }

  /**
   * Unlike DetailedItemPrice, any long is accepted here, including 0 and negatives.
   */
  long mQuantity;

  public void setQuantity(long pQuantity) {
    mQuantity = pQuantity;
  }
  
  public long getQuantity() {
    return mQuantity;
  }

  double mAmount;

  public void setAmount(double pAmount) {
    mAmount = pAmount;
  }
  
  public double getAmount() {
    return mAmount;
  }

  boolean mDiscounted;

  public void setDiscounted(boolean pDiscounted) {
    mDiscounted = pDiscounted;
  }
  
  public boolean isDiscounted() {
    return mDiscounted;
  }

  double mListPrice;

  public void setListPrice(double pListPrice) {
    mListPrice = pListPrice;
  }
  
  public double getListPrice() {
    return mListPrice;
  }

  double mRawTotalPrice;

  public void setRawTotalPrice(double pRawTotalPrice) {
    mRawTotalPrice = pRawTotalPrice;
  }
  
  public double getRawTotalPrice() {
    return mRawTotalPrice;
  }

  boolean mOnSale;

  public void setOnSale(boolean pOnSale) {
    mOnSale = pOnSale;
  }
  
  public boolean isOnSale() {
    return mOnSale;
  }

  double mSalePrice;
  
  public void setSalePrice(double pSalePrice) {
    mSalePrice = pSalePrice;
  }
  
  public double getSalePrice() {
    return mSalePrice;
  }

  private double mOrderDiscountShare;

  /**
   * Set the share of the Order Discounts applied to this item.
   *
   * @param pOrderDiscountShare Set the share of the Order Discounts applied to this item.
   */
  public void setOrderDiscountShare(double pOrderDiscountShare) {
    mOrderDiscountShare = pOrderDiscountShare;
  }
  
  /**
   * Get the share of the Order Discounts applied to this item.
   *
   * @return double get the share of the Order Discounts applied to this item.
   */
  public double getOrderDiscountShare() {
    return mOrderDiscountShare;
  }

  /**
   * Nothing checks this against the quantity, so it may exceed it.
   */
  long mQuantityDiscounted;
  
  public void setQuantityDiscounted(long pQuantityDiscounted) {
    mQuantityDiscounted = pQuantityDiscounted;
  }
  
  public long getQuantityDiscounted() {
    return mQuantityDiscounted;
  }

  long mQuantityAsQualifier;
  
  public void setQuantityAsQualifier(long pQuantityAsQualifier) {
    mQuantityAsQualifier = pQuantityAsQualifier;
  }
  
  /**
   * Returns the quantity of this item when calculating price.
   * @return long 
   */
  public long getQuantityAsQualifier() {
    return mQuantityAsQualifier;
  }

  private String mPriceListId;
  
  /**
   * Set the price list ID used for this item.
   *
   * @param pPriceListId 
   */
  public void setPriceListId(String pPriceListId) {
    mPriceListId = pPriceListId;
  }
  
  /**
   * Get the price list ID used for this item.
   *
   * @return String 
   */
  public String getPriceListId() {
    return mPriceListId;
  }

  /**
   * The array reference is kept, not copied. Later changes to the caller's array show here, and
   * null is allowed.
   */
  PriceAdjustment[] mAdjustments;
  
  /**
   * Set the pricing adjustments that have been applied to this item.
   * 
   * @param pAdjustments 
   */
  public void setAdjustments(PriceAdjustment[] pAdjustments) {
    mAdjustments = pAdjustments;
  }
  
  /**
   * Return the pricing adjustments that have been applied to this item.
   *
   * @return PriceAdjustment[] 
   */
  public PriceAdjustment[] getAdjustments() {
    return mAdjustments;
  }

  /**
   * The details array is held by reference like the adjustments. Nothing checks that its
   * quantities add up to this item's quantity. For example, details of 2 and 3 may sit under a
   * quantity of 4.
   */
  DetailedItemPrice[] mCurrentPriceDetails;
  
  /**
   * Set the details of the current price of this item.
   * 
   * @param pCurrentPriceDetails 
   */
  public void setCurrentPriceDetails(DetailedItemPrice[] pCurrentPriceDetails) {
    mCurrentPriceDetails = pCurrentPriceDetails;
  }
    
  /**
   * Get the details of the current price of this item.
   *
   * @return DetailedItemPrice[] 
   */
  public DetailedItemPrice[] getCurrentPriceDetails() {
    return mCurrentPriceDetails;
  }
  
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/result/ItemPrice.java#2 $$Change: 890057 $";
  
  /**
   * Returns a string representation of this ItemPrice.
   *
   * @return String 
   */
  public String toString() {
    // Only the identifiers, quantity and amount are printed. Prices, order discount share,
    // adjustments and details are left out, and a null identifier prints as "null".
    StringBuffer sb = new StringBuffer();

    sb.append("ItemPrice\n");
    sb.append("  commerce item: " + getCommerceItemId() + "\n");
    sb.append("         sku id: " + getSkuId() + "\n");
    sb.append("     product id: " + getProductId() + "\n");
    sb.append("       quantity: " + getQuantity() + "\n");
    sb.append("         amount: " + getAmount() + "\n");

    return sb.toString();
  }
}

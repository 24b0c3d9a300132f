/*
 * Immutable cache key made of a price list id, SKU id, product id and optional parent SKU id. Any
 * of them may be null. PriceCacheAdapter reads these fields back to load the price on a cache
 * miss.
 */
package atg.commerce.pricing.priceLists;

/**
 * This class represents a price cache key.  This is typical
 * across the different pricing schemes. <p>
 *
 * The key is an immutable object that basically only contains
 * references to the price list, product and sku being requested
 * by the PriceListManager.
 */
public class PriceCacheKey {
  
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/PriceCacheKey.java#2 $$Change: 890057 $";
  
  private final String priceListId;
  private final String skuId;
  private final String productId;
  private final String parentSkuId;
  
  /**
   * Leaves the parent SKU null. Note the argument order: SKU id comes before product id.
   */
  public PriceCacheKey(String priceListId, String skuId, String productId) {
    this(priceListId, skuId, productId, null);
  }

  public PriceCacheKey(String priceListId, String skuId, String productId, String parentSkuId) {
    this.priceListId = priceListId;
    this.skuId = skuId;
    this.productId = productId;
    this.parentSkuId = parentSkuId;
  }

  public String getPriceListId() {
    return priceListId;
  }
  
  public String getSkuId() {
    return skuId;
  }
  
  public String getProductId() {
    return productId;
  }

  public String getParentSkuId() {
    return parentSkuId;
  }
  
  @Override
  public int hashCode() {
    // Each null field adds nothing, and int overflow simply wraps. Example: field hashes 1, 2, 3
    // with a null parent give 100 + 20 + 3 = 123.
    int code = 0;
    if (priceListId != null)
      code += 100 * priceListId.hashCode();
    if (skuId != null)
      code += 10 * skuId.hashCode();
    if (productId != null)
      code += productId.hashCode();
    if (parentSkuId != null)
      code += parentSkuId.hashCode();
    
    return code;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof PriceCacheKey) {
      PriceCacheKey key = (PriceCacheKey) obj;
      // All four fields must match. A key built without a parent SKU equals only keys whose parent
      // SKU is also null.
      if (nullSafeEquals(productId, key.productId) 
        && nullSafeEquals(skuId, key.skuId)
        && nullSafeEquals(priceListId, key.priceListId)
        && nullSafeEquals(parentSkuId, key.parentSkuId))
        return true;
    }
    return false;
  }

  @Override
  public String toString() {
    return "[ " + priceListId + ", " + skuId + ", " + productId + ", " + parentSkuId + " ]";
  }

  private boolean nullSafeEquals(Object o1, Object o2) {
    // The same reference, including two nulls, counts as equal. A null against a non-null value is
    // unequal.
    if (o1 == o2)
      return true;
    if (o1 == null)
      return false;
    return o1.equals(o2);
  }
}

package atg.commerce.promotion;

import atg.commerce.pricing.GWPInfo;
import atg.core.util.MultiHashKey;

/**
 * Two-part key: the promotion id as a String at index 0 and the gift hash code as an Integer at
 * index 1.
 */
public class GWPMultiHashKey
  extends MultiHashKey
{
  // class version
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/GWPMultiHashKey.java#2 $$Change: 890057 $";
  
  //---------------------------------------
  /**
   * Constructor
   * 
   * @param pKeys multiple keys in array
   */
  public GWPMultiHashKey(Object[] pKeys) { 
    super(pKeys, true);  
  }
  
  /**
   * Constructor 
   * 
   * @param pGWPInfo a GWP info object  
   */
  protected GWPMultiHashKey(GWPInfo pGWPInfo) { 
    this(pGWPInfo.getPromotionId(), 
      pGWPInfo.getGiftHashCode());  
  }
  
  /**
   * Constructor
   * 
   * @param promoId a promo id
   * @param giftHashCode a gift hash code 
   */
  protected GWPMultiHashKey(String promoId, int giftHashCode) { 
    // The hash is boxed as an Integer so getGiftHashCode can read it back through the instanceof
    // check.
    this(new Object[] {
        promoId, 
        Integer.valueOf(giftHashCode)});  
  }
    
  //---------------------------------------
  /** 
   * Get the promotion id
   * 
   * @return the promotion id
   */
  public String getPromotionId() {
    // Returns null when the first key is missing or not a String, which the public array
    // constructor allows.
    String promotionId = null;
    Object[] keys = getKeys();
    if(keys != null 
        && keys.length > 0
        && keys[0] instanceof String){
      promotionId = (String)keys[0];
    }
    return promotionId;
  }
  
  //---------------------------------------
  /**
   * Get the gift hash code
   * 
   * @return the gift hash code
   */
  public int getGiftHashCode() {
    // Returns -1 when the second key is missing or not an Integer; a stored hash of -1 reads the
    // same.
    int giftHashCode = -1;
    Object[] keys = getKeys();
    if(keys != null 
        && keys.length > 1
        && keys[1] instanceof Integer){
      giftHashCode = (Integer)keys[1];
    }
    return giftHashCode;
  }
  
  //---------------------------------------
  @Override
  /** 
   * Get a toString
   * 
   * @return a toString
   */
  public String toString(){
    StringBuilder buf = new StringBuilder("GWPMultiHashKey(");
    buf.append("promo=").append(getPromotionId());
    // Example output: "GWPMultiHashKey(promo=p1 hash=42)".
    buf.append(" hash=").append(getGiftHashCode() + ""); 
    buf.append(")");    
    return buf.toString();
  }
}

package atg.commerce.promotion;

import java.util.Map;

/**
 * 
 * Used by the promotion import export operations, it is simple class 
 * with a set a coupon property values, and the action to perform on those coupon
 * property values.
 * 
 *
 */
public class CouponImportExportInfo 
{
  //---------------------------------------
  // class version string
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/CouponImportExportInfo.java#2 $$Change: 890057 $";
  
  //---------------------------------------
  //  Constants

  /** ACTION_ADD action constant */
  public final static int ACTION_ADD = 0;
  /** ACTION_UPDATE action constant */
  public final static int ACTION_UPDATE = 1;
  /** ACTION_DELETE action constant */
  public final static int ACTION_DELETE = 2;

  //-------------------------------------
  // Properties
  
  //---------------------------------------
  // property: Action
  private int mAction = ACTION_ADD;
  
  /**
   * Sets the action performed on the contained coupon property values.
   * @param pAction the action performed on the contained coupon property values.
   */
  public void setAction(int pAction)
  {
    // Any int is stored as given; nothing checks it against ACTION_ADD, ACTION_UPDATE or
    // ACTION_DELETE, and the default is ACTION_ADD.
    mAction = pAction;
  }

  /**
   * Returns the action performed on the contained coupon property values.
   * @return the action performed on the contained coupon property values.
   */
  public int getAction()
  {
    return mAction;
  }
  
  //-----------------------------------
  // property: CouponPropertyValues
  private Map<String, String> mCouponPropertyValues;
  
  /**
   * Sets the map of coupon property/value pairs.
   * 
   * @param pCouponPropertyValues the map of coupon property/value pairs.
   */
  public void setCouponPropertyValues(Map<String, String> pCouponPropertyValues)
  {
    // The map is kept by reference, so later changes made by the caller show through this object.
    mCouponPropertyValues = pCouponPropertyValues;
  }

  /**
   * Returns the map of coupon property/value pairs.
   * 
   * @return the map of coupon property/value pairs.
   */
  public Map<String, String> getCouponPropertyValues()
  {
    return mCouponPropertyValues;
  }
  
  //-----------------------------------
  // property: CouponFolderPath
  private String mCouponFolderPath;

  /**
   * Sets the coupon folder path to import/export the coupon.
   * 
   * @param pCouponFolderPath the coupon folder path to import/export the coupon.
   */
  public void setCouponFolderPath(String pCouponFolderPath)
  {
    mCouponFolderPath = pCouponFolderPath;
  }

  /**
   * Returns the coupon folder path to import/export the coupon.
   * 
   * @return the coupon folder path to import/export the coupon.
   */
  public String getCouponFolderPath()
  {
    return mCouponFolderPath;
  }
  
  //---------------------------------------
  /** 
   * Returns a string representation of the object.
   * @return a string representation of the object.
   */
  public String toString() 
  {
    StringBuffer info = new StringBuffer("CouponImportExportInfo[");

    int action = getAction();
    // The action is printed as its number, not a name.
    info.append("action:").append(action).append("; ");

    Map<String, String> couponPropertyValues = getCouponPropertyValues();
    info.append("property values:");

    // A null map prints "null"; an empty map prints nothing after the label.
    if(couponPropertyValues != null){
      // Pairs appear in the map's own iteration order.
      for(String key : couponPropertyValues.keySet()){
        String value = couponPropertyValues.get(key);
        info.append("[" + key + ":" + value + "]");
      }    
    }else{
      info.append("null");
    }
    
    info.append("; ");

    String folderPath = getCouponFolderPath();
    info.append("folder path:").append(folderPath).append("; ");
    
    // The output always ends with "; ]", for example "CouponImportExportInfo[action:0; property
    // values:null; folder path:null; ]".
    info.append("]");
    return info.toString();
  }
}

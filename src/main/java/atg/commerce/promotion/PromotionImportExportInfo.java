package atg.commerce.promotion;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Carries one promotion's data through import or export. Action defaults to ACTION_ADD (0), and
 * every other property starts as null.
 */
public class PromotionImportExportInfo {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/PromotionImportExportInfo.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  /**
   * ACTION_ADD means add a new promotion.
   **/
  public static final int ACTION_ADD = 0;
  //---------------------------------------------------------------------------
  /**
   * ACTION_UPDATE means update an existing promotion.
   **/
  public static final int ACTION_UPDATE = 1;
  //---------------------------------------------------------------------------
  // Properties
  //---------------------------------------------------------------------------

  //---------------------------------------------------------------------------
  private int mAction = ACTION_ADD;
  /**
   * This is the action to be performed.
   * @beaninfo description: the import export action to be taken for a promotion(ADD or UPDATE)
   **/
  public void setAction(int pAction) {
    // Nothing is checked here; any int is stored. Only ACTION_ADD (0) and ACTION_UPDATE (1) are
    // defined.
    mAction = pAction;
  }
  public int getAction() {
    return mAction;
  }

  //---------------------------------------------------------------------------
  private Map<String, String> mPromotionPropertyValues;
  /**
   * This is a map of promotion property names and property values
   * @beaninfo description: Map of promotion property names/values.
   **/
  public void setPromotionPropertyValues(Map<String, String> pPromotionPropertyValues) {
    // The map is stored by reference, so later changes the caller makes to it show through this
    // object. The same holds for the other map and list setters.
    mPromotionPropertyValues = pPromotionPropertyValues;
  }
  public Map<String, String> getPromotionPropertyValues() {
    return mPromotionPropertyValues;
  }
    
  //---------------------------------------------------------------------------
  private String mPromotionFolderPath;
  /**
   * This is the path to the promotion's parent folder.
   * @beaninfo description: path to the promotion's parent folder
   **/
  public void setPromotionFolderPath(String pPromotionFolderPath) {
    mPromotionFolderPath = pPromotionFolderPath;
  }
  public String getPromotionFolderPath() {
    return mPromotionFolderPath;
  }
    
  //---------------------------------------------------------------------------
  private String mTemplateId;
  /**
   * This is the template id determining the type of promotion this is.
   * @beaninfo description: the promotion template id
   **/
  public void setTemplateId(String pTemplateId) {
    mTemplateId = pTemplateId;
  }
  public String getTemplateId() {
    return mTemplateId;
  }

  //---------------------------------------------------------------------------
  private Map<String, String> mTemplateValues;
  /**
   * This is the template property fields going into the template form input
   * @beaninfo description: the promotion template values
   **/
  public void setTemplateValues(Map<String, String> pTemplateValues) {
    mTemplateValues = pTemplateValues;
  }
  public Map<String, String> getTemplateValues() {
    return mTemplateValues;
  }

  //---------------------------------------------------------------------------
  private List<ClosenessQualifierImportExportInfo> mClosenessQualifiers;
  /**
   * This is the list of closeness qualifiers
   * @beaninfo description: the list of promotion closeness qualifiers
   **/
  public void setClosenessQualifiers(List<ClosenessQualifierImportExportInfo> pClosenessQualifiers) {
    mClosenessQualifiers = pClosenessQualifiers;
  }
  public List<ClosenessQualifierImportExportInfo> getClosenessQualifiers() {
    return mClosenessQualifiers;
  }
    
  //---------------------------------------------------------------------------
  private List<CouponImportExportInfo> mCoupons;
  /**
   * This is the list of coupons of to be linked to the promotion
   * @beaninfo description: the list of coupons of promotion
   **/
  public void setCoupons(List<CouponImportExportInfo> pCoupons) {
    mCoupons = pCoupons;
  }
  public List<CouponImportExportInfo> getCoupons() {
    return mCoupons;
  }

  //---------------------------------------------------------------------------
  // Override Methods
  //---------------------------------------------------------------------------

  //---------------------------------------------------------------------------
  /**
   * A String representation of this class.
   */
  public String toString() {
    // Sample output with one property and everything else unset:
    // "PromotionImportExportInfo[action:0; property values:[k:v]; promotion folder path:null;
    // template id:null; template values:null; closeness qualifiers:null; coupons:null; ]".
    StringBuffer info = new StringBuffer("PromotionImportExportInfo[");

    int action = getAction();
    info.append("action:").append(action).append("; ");

    Map<String, String> promotionPropertyValues = getPromotionPropertyValues();
    info.append("property values:");
    // A null map prints "null", while an empty map prints nothing after the label. Entries follow
    // the map's own iteration order.
    if (promotionPropertyValues != null) {
      for (String key : promotionPropertyValues.keySet()) {
        String value = promotionPropertyValues.get(key);
        info.append("[" + key + ":" + value + "]");
      }
    }
    else {
      info.append("null");
    }
    info.append("; ");

    String promotionFolderPath = getPromotionFolderPath();
    // A null path or template id is printed as the text "null" by StringBuffer.append.
    info.append("promotion folder path:").append(promotionFolderPath).append("; ");
    
    String templateId = getTemplateId();
    info.append("template id:").append(templateId).append("; ");

    Map<String, String> templateValues = getTemplateValues();
    info.append("template values:");
    if (templateValues != null) {
      for (String key : templateValues.keySet()) {
        String value = templateValues.get(key);
        info.append("[" + key + ":" + value + "]");
      }
    }
    else {
      info.append("null");
    }
    info.append("; ");

    List<ClosenessQualifierImportExportInfo> closenessQualifierImportExportInfoList = getClosenessQualifiers();
    info.append("closeness qualifiers:");
    if (closenessQualifierImportExportInfoList != null) {
      Iterator<ClosenessQualifierImportExportInfo> closenessQualifiersIterator = getClosenessQualifiers().iterator();
      while (closenessQualifiersIterator.hasNext()) {
        ClosenessQualifierImportExportInfo closenessQualifierImportExportInfo = closenessQualifiersIterator.next();
        // List elements must be non-null, since toString is called on each one.
        info.append("[" + closenessQualifierImportExportInfo.toString() + "]");
      }
    }
    else {
      info.append("null");
    }
    info.append("; ");

    List<CouponImportExportInfo> couponImportExportInfoList = getCoupons();
    info.append("coupons:");
    if (couponImportExportInfoList != null) {
      Iterator<CouponImportExportInfo> couponsIterator = getCoupons().iterator();
      while (couponsIterator.hasNext()) {
        CouponImportExportInfo couponImportExportInfo = couponsIterator.next();
        info.append("[" + couponImportExportInfo.toString() + "]");
      }
    }
    else {
      info.append("null");
    }
    info.append("; ");

    // The closing bracket follows the trailing "; " of the last segment.
    info.append("]");
    return info.toString();
  }

}

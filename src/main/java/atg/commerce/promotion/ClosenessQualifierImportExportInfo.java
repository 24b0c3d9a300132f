/*
 * Holds one closeness qualifier's import or export data: an action code and two string maps, one
 * of property values and one of template values. The action starts as add (0), and both maps start
 * as null until set. Each setter keeps the reference it is given, and each getter returns it as
 * stored. toString puts all three into one bracketed line, writing "null" for a map that was never
 * set.
 */
package atg.commerce.promotion;

import java.util.Map;

/**
 * This class maintains the import/export information of a closeness qualifier:
 * the action to take, the closeness qualifier property values and the
 * qualifier template values.
 *
 */
public class ClosenessQualifierImportExportInfo {

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/ClosenessQualifierImportExportInfo.java#2 $$Change: 890057 $";

  //--------------------------------------------------------------------------
  // Flags
  //--------------------------------------------------------------------------
  public static final int ACTION_ADD = 0;
  /**
   * setAction takes any int and does not check it against these three codes.
   */
  public static final int ACTION_UPDATE = 1;
  public static final int ACTION_DELETE = 2;


//--------------------------------------------------------------------------
// Member Variables
//--------------------------------------------------------------------------

  private int mAction = ACTION_ADD;
  /**
   * Either map may stay null; toString prints "null" for it instead of failing.
   */
  private Map<String, String> mClosenessQualifierPropertyValues;
  private Map<String, String> mClosenessQualifierTemplateValues;


//--------------------------------------------------------------------------
// Member Methods
//--------------------------------------------------------------------------

  public void setAction(int pAction) { mAction = pAction; }
  
  public int getAction() { return mAction; }

  /**
   * Only the reference is stored, so later changes the caller makes to the map show through this
   * object.
   */
  public void setClosenessQualifierPropertyValues(Map<String, String> pClosenessQualifierPropertyValues) { mClosenessQualifierPropertyValues = pClosenessQualifierPropertyValues; }
  
  public Map<String, String> getClosenessQualifierPropertyValues() { return mClosenessQualifierPropertyValues; }

  public void setClosenessQualifierTemplateValues(Map<String, String> pClosenessQualifierTemplateValues) { mClosenessQualifierTemplateValues = pClosenessQualifierTemplateValues; }
  
  public Map<String, String> getClosenessQualifierTemplateValues() { return mClosenessQualifierTemplateValues; }

  @Override
  public String toString() {
    // For example, action 1, property values {a=1} and null template values give
    // "ClosenessQualifierImportExportInfo[action:1; property values:[a:1]; template values:null;
    // ]".
    StringBuffer info = new StringBuffer("ClosenessQualifierImportExportInfo[");

    int action = getAction();
    info.append("action:");
    info.append(action);
    info.append("; ");

    Map<String, String> closenessQualifierPropertyValues =
      getClosenessQualifierPropertyValues();
    info.append("property values:");
    if (closenessQualifierPropertyValues != null) {
      // Entries appear in the map's own key iteration order, so the output order depends on the
      // map implementation passed in.
      for (String key : closenessQualifierPropertyValues.keySet()) {
        String value = closenessQualifierPropertyValues.get(key);
        info.append("[" + key + ":" + value + "]");
      }
    } else {
      info.append("null");
    }
    info.append("; ");

    Map<String, String> closenessQualifierTemplateValues =
      getClosenessQualifierTemplateValues();
    info.append("template values:");
    if (closenessQualifierTemplateValues != null) {
      for (String key : closenessQualifierTemplateValues.keySet()) {
        String value = closenessQualifierTemplateValues.get(key);
        info.append("[" + key + ":" + value + "]");
      }
    } else {
      info.append("null");
    }
    info.append("; ");
    
    info.append("]");
    return info.toString();
  }

}

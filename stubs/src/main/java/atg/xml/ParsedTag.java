// Stand-in for the platform class that the module runs in: an XML start tag with its attributes.
package atg.xml;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An element's name and attributes.
 */
public class ParsedTag {

  String mName;
  Map<String, String> mAttributes = new LinkedHashMap<String, String>();

  public ParsedTag(String pName) {
    mName = pName;
  }

  /**
   * Returns the element name.
   */
  public String getName() {
    return mName;
  }

  /**
   * Returns the value of the attribute, or null.
   */
  public String getAttributeValue(String pName) {
    return mAttributes.get(pName);
  }

  /**
   * Sets the value of an attribute.
   */
  public void setAttributeValue(String pName, String pValue) {
    mAttributes.put(pName, pValue);
  }

  public String toString() {
    return "<" + mName + " " + mAttributes + ">";
  }
}

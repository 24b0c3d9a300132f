// Stand-in for the platform class that the module runs in: maps an XML attribute to the bean
// property that receives its value.
package atg.xml.beans;

/**
 * An attribute name and the property that takes its value.
 */
public class AttributeToProperty {

  String mAttributeName;
  String mPropertyName;

  public AttributeToProperty(String pAttributeName, String pPropertyName) {
    mAttributeName = pAttributeName;
    mPropertyName = pPropertyName;
  }

  /**
   * Returns the attribute name.
   */
  public String getAttributeName() {
    return mAttributeName;
  }

  /**
   * Returns the property name.
   */
  public String getPropertyName() {
    return mPropertyName;
  }
}

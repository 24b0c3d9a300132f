// Stand-in for the platform class that the module runs in: maps a child element to the bean
// property that receives the child's object.
package atg.xml.beans;

/**
 * A child element name and the property that takes its object.
 */
public class ElemToProperty {

  String mElementName;
  String mPropertyName;

  public ElemToProperty(String pElementName, String pPropertyName) {
    mElementName = pElementName;
    mPropertyName = pPropertyName;
  }

  /**
   * Returns the child element name.
   */
  public String getElementName() {
    return mElementName;
  }

  /**
   * Returns the property name.
   */
  public String getPropertyName() {
    return mPropertyName;
  }
}

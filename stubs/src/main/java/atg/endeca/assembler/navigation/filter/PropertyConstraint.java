/* Stand-in for the guided-search integration's record filter constraint "property:value". */
package atg.endeca.assembler.navigation.filter;

/**
 * A record filter term: the property must hold the value.
 */
public class PropertyConstraint {

  private String mPropertyName;
  private String mValue;

  /**
   * Creates the constraint.
   * @param pPropertyName the property name
   * @param pValue the value
   */
  public PropertyConstraint(String pPropertyName, String pValue) {
    mPropertyName = pPropertyName;
    mValue = pValue;
  }

  /**
   * Returns the property name.
   * @return the name
   */
  public String getPropertyName() {
    return mPropertyName;
  }

  /**
   * Returns the value.
   * @return the value
   */
  public String getValue() {
    return mValue;
  }

  public String toString() {
    return mPropertyName + ":" + mValue;
  }
}

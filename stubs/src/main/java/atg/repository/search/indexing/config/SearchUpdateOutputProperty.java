/* Stand-in for the search platform's output property of a search update. */
package atg.repository.search.indexing.config;

/**
 * One value that a collector adds to an indexed item.
 */
public class SearchUpdateOutputProperty {

  private String mOutputName;
  private String mPropertyName;
  private String mPropertyType;
  private String mPropertyValue;
  private String mKey;

  /**
   * Sets the output name.
   * @param pOutputName the output name
   */
  public void setOutputName(String pOutputName) {
    mOutputName = pOutputName;
  }

  /**
   * Returns the output name.
   * @return the output name
   */
  public String getOutputName() {
    return mOutputName;
  }

  /**
   * Sets the property name.
   * @param pPropertyName the property name
   */
  public void setPropertyName(String pPropertyName) {
    mPropertyName = pPropertyName;
  }

  /**
   * Returns the property name.
   * @return the property name
   */
  public String getPropertyName() {
    return mPropertyName;
  }

  /**
   * Sets the property type.
   * @param pPropertyType the type name
   */
  public void setPropertyType(String pPropertyType) {
    mPropertyType = pPropertyType;
  }

  /**
   * Returns the property type.
   * @return the type name
   */
  public String getPropertyType() {
    return mPropertyType;
  }

  /**
   * Sets the value.
   * @param pPropertyValue the value
   */
  public void setPropertyValue(String pPropertyValue) {
    mPropertyValue = pPropertyValue;
  }

  /**
   * Returns the value.
   * @return the value
   */
  public String getPropertyValue() {
    return mPropertyValue;
  }

  /**
   * Sets the document key.
   * @param pKey the key
   */
  public void setKey(String pKey) {
    mKey = pKey;
  }

  /**
   * Returns the document key.
   * @return the key
   */
  public String getKey() {
    return mKey;
  }

  public String toString() {
    return mKey + " " + mOutputName + "(" + mPropertyType + ")=" + mPropertyValue;
  }
}

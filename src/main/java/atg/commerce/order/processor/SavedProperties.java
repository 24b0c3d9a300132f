package atg.commerce.order.processor;

import atg.nucleus.GenericService;

import java.util.Properties;

/**
 * Base of the processors that copy the values of the order objects to their repository
 * items: the names of the properties to save, and the bean property each maps to where the
 * names differ.
 */
public class SavedProperties extends GenericService {

  //-------------------------------------
  // property: savedProperties
  private String[] mSavedProperties = new String[0];

  /**
   * The names of the repository item properties to save.
   */
  public String[] getSavedProperties() {
    return mSavedProperties;
  }

  public void setSavedProperties(String[] pSavedProperties) {
    mSavedProperties = (pSavedProperties == null) ? new String[0] : pSavedProperties;
  }

  //-------------------------------------
  // property: propertyDescriptorToBeanPropertyMap
  private Properties mPropertyDescriptorToBeanPropertyMap = new Properties();

  /**
   * Maps a repository item property name to the bean property name where they differ.
   */
  public Properties getPropertyDescriptorToBeanPropertyMap() {
    return mPropertyDescriptorToBeanPropertyMap;
  }

  public void setPropertyDescriptorToBeanPropertyMap(Properties pPropertyDescriptorToBeanPropertyMap) {
    mPropertyDescriptorToBeanPropertyMap = pPropertyDescriptorToBeanPropertyMap;
  }

  /**
   * Returns the bean property name of the repository item property.
   */
  public String getMappedPropertyName(String pPropertyName) {
    String mapped = (mPropertyDescriptorToBeanPropertyMap == null) ? null
      : mPropertyDescriptorToBeanPropertyMap.getProperty(pPropertyName);
    return (mapped == null) ? pPropertyName : mapped;
  }
}

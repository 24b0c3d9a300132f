package atg.commerce.order.processor;

import atg.nucleus.GenericService;

import java.util.Properties;

/**
 * Base of the processors that copy the values of repository item properties to the order
 * objects: the names of the properties to load, and the bean property each maps to where the
 * names differ.
 */
public class LoadProperties extends GenericService {

  //-------------------------------------
  // property: loadProperties
  private String[] mLoadProperties = new String[0];

  /**
   * The names of the repository item properties to load.
   */
  public String[] getLoadProperties() {
    return mLoadProperties;
  }

  public void setLoadProperties(String[] pLoadProperties) {
    mLoadProperties = (pLoadProperties == null) ? new String[0] : pLoadProperties;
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

package atg.commerce.search.refinement.admin;

import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

/**
 * This class manages Custom Refinement Configurations.
 */
public class CustomRefinementConfigurationPropertyManager extends
  CommerceRefinementConfigurationPropertyManager {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/CustomRefinementConfigurationPropertyManager.java#2 $$Change: 890057 $"; //$NON-NLS-1$
  
  
  /** The property name for canInheritFromCatalog. */
  protected String mCanInheritFromCatalogPropertyName =
    "canInheritFromCatalog";
  
  /**
   * Constructor.
   */
  public CustomRefinementConfigurationPropertyManager() {
    super();
  }

  /**
   * Create a new CustomRefinementConfiguration object.
   * 
   * @return A CustomRefinementConfiguration object.
   */
  public CustomRefinementConfiguration createNewCustomRefinementConfiguration() {
    return new CustomRefinementConfiguration();
  }
  
  /**
   * Populate a custom refinement configuration from a repository item.
   * 
   * @param pItem The item to read properties from.
   * @param pRefinementConfiguration The refinement configuration to populate.
   * @throws RepositoryException A repository exception.
   * @throws IllegalArgumentException If pRefinementConfiguration is null.
   */
  public void populateCustomRefinementConfiguration(
    RepositoryItem pItem,
    CustomRefinementConfiguration pRefinementConfiguration)
    throws RepositoryException,
      IllegalArgumentException {
    
    String propName = null;
    Boolean aBoolean = null;
    
    if (isLoggingDebug()) {
      logDebug("pItem:" + pItem); //$NON-NLS-1$
      logDebug("pRefinementConfiguration:" + pRefinementConfiguration); //$NON-NLS-1$
    }
    checkItem(pItem);
    if (pRefinementConfiguration == null) {
      if (isLoggingError()) {
        logError("pRefinementConfiguration is null."); //$NON-NLS-1$
      }
      throw new IllegalArgumentException("pRefinementConfiguration is null."); //$NON-NLS-1$
    }
    
    // Superclass properties are populated before canInheritFromCatalog, and a superclass exception
    // stops population before this property is read.
    if (isLoggingDebug()) {
      logDebug("About to populate commerce refinement configuration."); //$NON-NLS-1$
    }
    
    // Call up the superclass to populate its properties.
    super.populateCommerceRefinementConfiguration(pItem,
      pRefinementConfiguration);
     
    if (isLoggingDebug()) {
      logDebug("Set base and commerce refinement configuration properties."); //$NON-NLS-1$
    }

    // Now populate your properties.
    propName = getCanInheritFromCatalogPropertyName();
    if (propName != null) {
      // The repository property must hold a Boolean. A null value leaves the configuration's
      // current setting unchanged.
      aBoolean = (Boolean) pItem.getPropertyValue(propName);
      if (aBoolean != null) {
        pRefinementConfiguration.setCanInheritFromCatalog(aBoolean.booleanValue());
        if (isLoggingDebug()) {
          logDebug("Set property: " + propName); //$NON-NLS-1$
        }
      } else {
        if (isLoggingDebug()) {
          logDebug("Property not defined in repository item: " + propName); //$NON-NLS-1$
        }
      }
    } else {
      if (isLoggingError()) {
        logError("Couldn't get property name for canInheritFromCatalog."); //$NON-NLS-1$
      }
    }

    if (isLoggingDebug()) {
      logDebug("Populated custom refinement configuration object: " + pRefinementConfiguration); //$NON-NLS-1$
    }
  }  
  
  /**
   * Populate a mutable repositoryItem from a Custom Refinement Configuration object.
   * 
   * @param pRefinementConfiguration The refinement configuration to read properties of.
   * @param pItem The mutable repository item to set properties on.
   * @throws RepositoryException A repository exception.
   * @throws IllegalArgumentException An illegal argument exception.
   */
  public void 
    populateRepositoryItem(
      CustomRefinementConfiguration pRefinementConfiguration,
      MutableRepositoryItem pItem)
      throws RepositoryException, IllegalArgumentException {
    
    String propName = null;
      
    if (isLoggingDebug()) {
      logDebug("pRefinementConfiguration:" + pRefinementConfiguration); //$NON-NLS-1$
      logDebug("pItem:" + pItem); //$NON-NLS-1$
    }
    
    checkItem(pItem);
    
    if (pRefinementConfiguration == null) {
      if (isLoggingError()) {
        logError("pRefinementConfiguration is null."); //$NON-NLS-1$
      }
      throw new IllegalArgumentException("pRefinementConfiguration is null."); //$NON-NLS-1$
    }
      
    if (isLoggingDebug()) {
      logDebug("About to populate mutable repository item."); //$NON-NLS-1$
    }
    
    // Call up the superclass to populate its properties.
    super.populateRepositoryItem(pRefinementConfiguration, pItem);
    
    if (isLoggingDebug()) {
      logDebug("Set base and commerce refinement configuration properties."); //$NON-NLS-1$
    }

    // Now do your properties.
    propName = getCanInheritFromCatalogPropertyName();
    if (propName != null) {
      // The flag is written whenever the name is set, so a null value read from the repository
      // becomes the configuration's value after a round trip.
      pItem.setPropertyValue(propName, pRefinementConfiguration.canInheritFromCatalog());
      if (isLoggingDebug()) {
        logDebug("Set property: " + propName); //$NON-NLS-1$
      }
    } else {
      if (isLoggingError()) {
        logError("Couldn't get property name for canInheritFromCatalog."); //$NON-NLS-1$
      }
    }
    
    if (isLoggingDebug()) {
      logDebug("Populated mutable repository item: " + pItem); //$NON-NLS-1$
    }
  }

  /**
   * @return the name of the repository property that stores whether or not
   * a refinement configuration can be inherited.
   */
  public String getCanInheritFromCatalogPropertyName() {
    return mCanInheritFromCatalogPropertyName;
  }
  
  /**
   * Set the name of the repository property that stores whether or not a
   * refinement configuration can be inherited.
   * @param pCanInheritFromCatalogPropertyName the property name to set.
   */
  public void setCanInheritFromCatalogPropertyName(String pCanInheritFromCatalogPropertyName) {
    if (isLoggingDebug()) {
      logDebug("pCanInheritFromCatalogPropertyName:" + pCanInheritFromCatalogPropertyName); //$NON-NLS-1$
    }
    mCanInheritFromCatalogPropertyName = pCanInheritFromCatalogPropertyName;
  }
}

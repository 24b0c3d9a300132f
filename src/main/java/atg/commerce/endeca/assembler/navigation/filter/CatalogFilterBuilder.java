package atg.commerce.endeca.assembler.navigation.filter;

import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.endeca.assembler.navigation.filter.FilterUtils;
import atg.endeca.assembler.navigation.filter.PropertyConstraint;
import atg.endeca.assembler.navigation.filter.RecordFilterBuilderImpl;
import atg.repository.RepositoryItem;

/**
 * Allows an implementation to build a filter based on the catalog that is
 * currently active. The actual name of the catalog id property is configured
 * through the configuration property catalogIdPropertyName.
 * 
 * 
 * 
 */
//-------------------------------------
//  Classes
//-------------------------------------
public class CatalogFilterBuilder extends RecordFilterBuilderImpl {
  /**
   * Class version string
   */
  protected static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/assembler/navigation/filter/CatalogFilterBuilder.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Properties: catalogTools
  //-------------------------------------
  private CustomCatalogTools mCatalogTools;

  /**
   * Set the value of the catalog tools property.
   * 
   * @param pCatalogTools an instance of CustomCatalogTools
   */
  public void setCatalogTools(CustomCatalogTools pCatalogTools) {
    mCatalogTools = pCatalogTools;
  }

  /**
   * Get the value of the catalog tools property.
   * 
   * @return the instance of CustomCatalogTools that is used by this class
   * @beaninfo description: the catalog tools component
   */
  public CustomCatalogTools getCatalogTools() {
    return mCatalogTools;
  }
  //-------------
  // Configuration Properties
  //-------------
  
  /** 
   * The propertyName used in the filter string for the catalogId to filter on.
   * Defaults to "product.catalogId"
   */
  private String mCatalogIdPropertyName = "product.catalogId";
  
  
  /**
   * Property name used in every constraint built by buildRecordFilter.
   */
  public String getCatalogIdPropertyName() {
    return mCatalogIdPropertyName;
  }

  public void setCatalogIdPropertyName(String pCatalogIdPropertyName) {
    mCatalogIdPropertyName = pCatalogIdPropertyName;
  }  
  //-------------------------------------
  
  
  /**
   * Determines the id of the catalog this application is running against.
   * 
   * @return the catalogId of the current catalog
   */
  public String[] determineCatalogIds() {
    // catalogTools must be configured before this runs. The catalog comes from the current request
    // context.
    RepositoryItem catalog = getCatalogTools().getCurrentCatalog();
    if(catalog == null) {
      // Null rather than an empty array signals "no current catalog". buildRecordFilter turns that
      // into no filter at all.
      return null;
    }
    return new String[] { catalog.getRepositoryId() };
  }

  /**
   * Creates a filter which prevents records for other catalogs being retrieved
   * from Endeca.
   */
  public String buildRecordFilter() {
    String[] catalogs = determineCatalogIds();
    // A null filter means records are not restricted by catalog.
    if (catalogs == null) {
      if (isLoggingDebug()) {
        logDebug("No catalog filtering applied since no catalogs are given to filter on"); //$NON-NLS-1$
      }
      return null;
    }
    // One constraint per catalog id, ORed, so a record passes if it matches any of them. With ids
    // cat1 and cat2 the result is an OR of two constraints on product.catalogId.
    PropertyConstraint[] propertyConstraints = new PropertyConstraint[catalogs.length];
    for(int i=0; i<catalogs.length; i++) {
      propertyConstraints[i] = FilterUtils.constraint(getCatalogIdPropertyName(), catalogs[i]);
    }
    String filter = FilterUtils.or(propertyConstraints);
    if (isLoggingDebug()) {
      logDebug("Catalog filter: " + filter); //$NON-NLS-1$
    }
    return filter;

  }
}

package atg.commerce.catalog.custom;

import atg.multisite.Site;
import atg.multisite.SiteContextManager;
import atg.repository.RepositoryException;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.userprofiling.Profile;
import atg.userprofiling.ProfilePropertySetter;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * This class sets the Catalog on the profile, determined from the profile
 * and the current site.
 * This will require that the Catalog item is mapped onto the Profile repository item.
 * 
 */
public class CatalogProfilePropertySetter extends ProfilePropertySetter{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/CatalogProfilePropertySetter.java#2 $$Change: 890057 $";

  /**
   * property: enabled
   */
  private boolean mEnabled;
  /**
   * Returns whether this class is enabled.
   *
   * @return boolean
   */
  public boolean isEnabled() {
    return mEnabled;
  } // isEnabled

  /**
   * Sets enabled.
   *
   * @param pEnabled a boolean
   */
  public void setEnabled(boolean pEnabled) {
    // The default is false. Until this is set to true, setCatalogProfileProperty leaves the
    // profile untouched and reports no change.
    mEnabled = pEnabled;
  }// setEnabled


  /**
   * property: catalogTools
   */
  private CustomCatalogTools mCatalogTools;
  /**
   * Returns the custom catalog tools component.
   *
   * @return CatalogTools
   */
  public CustomCatalogTools getCatalogTools() {
    return mCatalogTools;
  } // getCatalogTools

  /**
   * Sets catalogTools.
   * @param pCatalogTools a <code>CatalogTools</code> value
   */
  public void setCatalogTools(CustomCatalogTools pCatalogTools) {
    mCatalogTools = pCatalogTools;
  } // setCatalogTools

  
  /**
   * Set profile properties.
   *
   * @param pProfile the Profile object
   * @param pRequest a <code>DynamoHttpServletRequest</code> value
   * @param pResponse a <code>DynamoHttpServletResponse</code> value
   * @return a <code>boolean</code> true if a property was set
   * @exception IOException if an error occurs
   * @exception ServletException if an error occurs
   * @exception RepositoryException if an error occurs
   */
  public boolean setProperties (Profile pProfile,
                                DynamoHttpServletRequest pRequest,
                                DynamoHttpServletResponse pResponse)
    throws IOException, ServletException, RepositoryException
  {
    boolean changedProperties = false;

    // Get the current site
    Site site = SiteContextManager.getCurrentSite();
    try {
      // The current site can be null when no site context exists. It is passed on unchanged to
      // determineCatalog.
      changedProperties = setCatalogProfileProperty(pProfile, site);
      
    } catch (RepositoryException re) {
      // Repository failures reach the caller as ServletException, even though this method also
      // declares RepositoryException.
      throw new ServletException(re);
    }

    return changedProperties;
  } //setProperties

  
  
  /**
   * This method ensures that the Catalog property is set on the profile, using the
   * catalog determined for the profile and site.
   *
   * @param pProfile the Profile for the user logging in
   * @param pSite the current site
   * @return a <code>boolean</code> true if the catalog property was changed on the profile
   * @exception RepositoryException if an error occurs
   */
  protected boolean setCatalogProfileProperty(Profile pProfile, Site pSite) throws RepositoryException {
    boolean changedProperties = false;
    if (isEnabled()) {
      // Catalog tools must be configured whenever enabled is true, since they are used here
      // without a null check.
      CatalogProperties catProperties = getCatalogTools().getCatalogProperties();
      // Make sure that this property is available before we attempt to set
      // the catalog property.
      if (hasProperty(catProperties.getProfileCatalogPropertyName(), pProfile)) {
        if (isLoggingDebug())
          logDebug("Setting " + catProperties.getProfileCatalogPropertyName() + " property based on current site.");
        // setProfileProperty comes first in the expression, so it is always called. Its result
        // alone decides the return value.
        changedProperties = setProfileProperty(pProfile,catProperties.getProfileCatalogPropertyName(),getCatalogTools().determineCatalog(pProfile,pSite)) || changedProperties;
      }//if has property
      else {
        if (isLoggingDebug())
          logDebug("Property: " + catProperties.getProfileCatalogPropertyName() + " does not exist on both the site configuration and profile.");
      }//else
    }//if isEnabled
    return changedProperties;
  }//setCatalogProfileProperty


}//Class CatalogProfilePropertySetter

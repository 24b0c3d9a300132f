/*
 * Stand-in for the platform class atg.userprofiling.ProfilePropertySetter that the module runs
 * in. Only the members that the module calls.
 */
package atg.userprofiling;

import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Sets profile properties from the request being served.
 */
public abstract class ProfilePropertySetter extends GenericService {

  /**
   * Sets this setter's properties on a profile.
   * @param pProfile the profile
   * @param pRequest the request
   * @param pResponse the response
   * @return true if a property changed
   * @exception IOException if the request fails
   * @exception ServletException if the request fails
   * @exception RepositoryException if the profile cannot be changed
   */
  public abstract boolean setProperties(Profile pProfile, DynamoHttpServletRequest pRequest,
                                        DynamoHttpServletResponse pResponse)
    throws IOException, ServletException, RepositoryException;

  /**
   * Returns whether the profile's item descriptor has a property.
   * @param pPropertyName the property
   * @param pProfile the profile
   * @return true if it has the property
   * @exception RepositoryException if the profile cannot be described
   */
  protected boolean hasProperty(String pPropertyName, Profile pProfile) throws RepositoryException {
    return pProfile.getItemDescriptor() != null && pProfile.getItemDescriptor().hasProperty(pPropertyName);
  }

  /**
   * Sets a profile property when its value differs.
   * @param pProfile the profile
   * @param pPropertyName the property
   * @param pValue the value
   * @return true if the value changed
   */
  protected boolean setProfileProperty(Profile pProfile, String pPropertyName, Object pValue) {
    Object old = pProfile.getPropertyValue(pPropertyName);
    if (old == null ? pValue == null : old.equals(pValue)) {
      return false;
    }
    pProfile.setPropertyValue(pPropertyName, pValue);
    return true;
  }
}

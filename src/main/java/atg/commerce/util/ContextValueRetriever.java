package atg.commerce.util;

import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

/**
 * This component retrieves a value from either a profile, or the site from which
 * it's being accessed.
 **/
public class ContextValueRetriever
extends GenericService
{

  //---------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/util/ContextValueRetriever.java#2 $$Change: 890057 $";

  //---------------------------------------
  // property: UseProfile
  /**
   * If set to true, will try to access a property from the Profile first - otherwise, will always
   * go directly to the Site.
   **/
  protected boolean mUseProfile;

  /**
   * @return Whether to use the profile as well as the site.
   **/
  public boolean isUseProfile ()
  {
    return mUseProfile;
  }

  /**
   * Sets whether to use the profile as well as the site for retrieving values.
   **/
  public void setUseProfile (boolean pUseProfile)
  {
    mUseProfile = pUseProfile;
  }

  //---------------------------------------
  // Method: retrieveValue
  /**
   * Retrieves a value using the values provided in the given arguments object.
   **/
  public RepositoryItem retrieveValue
    (ContextValueRetrieverArguments pArguments)
    throws RepositoryException
  {
    // Let's start out assuming there is no value.
    RepositoryItem value= null;

    // Let's show the configuration if logging.
    if (isLoggingDebug())
    {
      // Show the pertinent properties.
      logDebug
        ("Arguments: " +
         "site=" + pArguments.getSite() + ", " +
         "profile=" + pArguments.getProfile() + ", " +
         "profilePropertyName=" + pArguments.getProfilePropertyName());
    }

    // If we were given a (non-null) profile ...
    RepositoryItem profile= pArguments.getProfile ();
    // The profile is read only when it is non-null, shouldUseProfile agrees and its descriptor
    // declares the property. The value is cast to RepositoryItem, so a property of any other type
    // throws ClassCastException.
    if (profile != null)
    {
      // Let's stash the profile property name.
      String profilePropertyName=
        pArguments.getProfilePropertyName ();

      // If we should use the profile and the property exists ...
      if
        (shouldUseProfile (profile) &&
         profile.getItemDescriptor().hasProperty (profilePropertyName))
      {
        // Let's get the value.
        value=
          (RepositoryItem)profile.getPropertyValue
            (profilePropertyName);

        // If logging ...
        if (isLoggingDebug())
        {
          // Show the old profile value.
          logDebug ("Old profile value=" + value);
        }
      }
    }

    // If we didn't get a value ...
    if (value == null)
    {
      // If we were given a (non-null) site ...
      RepositoryItem site= pArguments.getSite ();
      // The site is consulted whenever the profile gave null. That includes a profile property
      // that exists but is unset. It uses its own property name.
      if (site != null)
      {
        // Let's stash the site property name.
        String sitePropertyName=
          pArguments.getSitePropertyName ();

        // If the site property exists ...
        if (site.getItemDescriptor().hasProperty (sitePropertyName))
        {
          // Let's get the value.
          value=
            (RepositoryItem)site.getPropertyValue (sitePropertyName);

          // If logging ...
          if (isLoggingDebug())
          {
            // Show the site value.
            logDebug ("Site value=" + value);
          }
        }
      }
    }
    
    // Null when neither source yields a value.
    return value;
  }

  // Method: shouldUseProfile
  /**
   * @param pProfile The profile to consider.
   * @return Whether to try accessing a certain property from the profile first.
   **/
  public boolean shouldUseProfile
    (RepositoryItem pProfile)
  {
    // Hook for subclasses to decide per profile; this version ignores pProfile and returns the
    // useProfile flag.
    return isUseProfile ();
  }

}

package atg.commerce.util;

import atg.repository.RepositoryItem;

/**
 * This is the input to a ContextValueRetriever, and is a bean that includes
 * all the pertinent properties.
 **/
public class ContextValueRetrieverArguments
{

  //---------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/util/ContextValueRetrieverArguments.java#2 $$Change: 890057 $";
  
  //---------------------------------------
  // property: Profile
  /**
   * The profile from which to retrieve a context value.
   **/
  protected RepositoryItem mProfile;

  /**
   * @return The profile from which to retrieve a context value.
   **/
  public RepositoryItem getProfile ()
  {
    // May be null; retrieveValue then goes straight to the site.
    return mProfile;
  }

  /**
   * Sets the profile from which to retrieve a context value.
   **/
  public void setProfile (RepositoryItem pProfile)
  {
    mProfile= pProfile;
  }

  //---------------------------------------
  // property: ProfilePropertyName
  /**
   * The name of the property from which to retrieve a context value.
   **/
  protected String mProfilePropertyName;

  /**
   * @return The name of the property from which to retrieve a context value.
   **/
  public String getProfilePropertyName ()
  {
    // Read only from the profile. Its value must be a RepositoryItem, since retrieveValue casts
    // it.
    return mProfilePropertyName;
  }

  /**
   * Sets the name of the property from which to retrieve a context value.
   **/
  public void setProfilePropertyName (String pProfilePropertyName)
  {
    mProfilePropertyName= pProfilePropertyName;
  }

  //---------------------------------------
  // property: Site
  /**
   * The site from which to retrieve a context value.
   **/
  protected RepositoryItem mSite;

  /**
   * @return The site from which to retrieve a context value.
   **/
  public RepositoryItem getSite ()
  {
    // May be null; retrieveValue then returns whatever the profile gave, possibly null.
    return mSite;
  }

  /**
   * Sets the site from which to retrieve a context value.
   **/
  public void setSite (RepositoryItem pSite)
  {
    mSite= pSite;
  }

  //---------------------------------------
  // property: SitePropertyName
  /**
   * The name of the property from which to retrieve a context value.
   **/
  protected String mSitePropertyName;

  /**
   * @return The name of the property from which to retrieve a context value.
   **/
  public String getSitePropertyName ()
  {
    // Read only from the site and independent of the profile property name, so the two sources may
    // use different names.
    return mSitePropertyName;
  }

  /**
   * Sets the name of the property from which to retrieve a context value.
   **/
  public void setSitePropertyName (String pSitePropertyName)
  {
    mSitePropertyName= pSitePropertyName;
  }
}

package atg.commerce.util;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.RequestLocale;
import atg.servlet.ServletUtil;

import java.util.Locale;

/**
 * This is a service for retrieving a locale.
 * It tries and current profile first, then falls back on getting it
 * from the current request.
 *
 * <p>
 *
 * It also implements RepositoryKeyService so it can be used as a 
 * key in a repository.
 *
 **/
public class LocaleService
extends GenericService
implements atg.repository.dp.RepositoryKeyService
{
  //---------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/util/LocaleService.java#2 $$Change: 890057 $";

  //---------------------------------------
  // Property: profileLocalePropertyName
  private String mProfileLocalePropertyName= "locale";

  /**
   * Name passed to DynamicBeans.getSubPropertyValue on the current profile; defaults to "locale".
   */
  public String getProfileLocalePropertyName()
  {
    return mProfileLocalePropertyName;
  }

  public void setProfileLocalePropertyName(String pProfileLocalePropertyName)
  {
    mProfileLocalePropertyName= pProfileLocalePropertyName;
  }

  //---------------------------------------
  // Method: getRepositoryKey
  /**
   * @return The "repository key".  In this case, it's just a normal locale
   * object.
   **/
  public Object getRepositoryKey()
  {
    // Resolved on every call, so the key follows the current profile and request rather than being
    // fixed.
    return getLocale();
  }

  //---------------------------------------
  // Method: getLocale
  /**
   * @return The locale for this lookup
   **/
  public Locale getLocale()
  {
    // Locale we return
    Locale locale= null;

    // Let's get the current profile.
    RepositoryItem profile = ServletUtil.getCurrentUserProfile();

    // If we have a profile ...
    if (profile != null)
    {
      // Let's try and get the locale.
      Object localeStr= null;
      // Order is profile, then the request's RequestLocale, then the JVM default. A String value
      // is converted through RequestLocale's cache, a Locale is used as is, and any other type is
      // ignored. The result is never null.
      try {
        localeStr = DynamicBeans.getSubPropertyValue(profile, getProfileLocalePropertyName());
      }
      catch (PropertyNotFoundException exc) {
        // A profile without the property is not an error; lookup falls through to the request.
        // Other exceptions propagate.
        ;// This is ok
      }

      // If we have a locale ...
      if (localeStr != null)
      {
        // If it's a string ...
        if (localeStr instanceof String)
        {
          // Let's convert it to a locale.
          locale=
            RequestLocale.getCachedLocale((String)localeStr);
        }
        // If it's already a locale ...
        else if(localeStr instanceof Locale)
        {
          // Let's use it.
          locale= (Locale)localeStr;
        }
        // If it's anything else ...
        else
        {
          // Let's ignore it.
          locale= null;
        }

        // If we got a locale from this ...
        if (locale != null)
        {
          // If logging ... 
          if (isLoggingDebug())
          {
            // ... show what's going on.
            logDebug ("Got locale from profile: " + locale);
          }
          
          // And, we return this locale.
          return(locale);
        }
      }

    }

    // If we didn't get something from the profile ...
    // Let's try and grab it from the RequestLocale.
    DynamoHttpServletRequest request= ServletUtil.getCurrentRequest ();

    // Assuming we can get the request and it has
    // a request locale ...
    if (request != null)
    {
      if (request.getRequestLocale() != null) {
        locale= request.getRequestLocale().getLocale ();

        // If we got something from this ...
        if (locale != null)
        {
          // If logging ... 
          if (isLoggingDebug())
          {
            // ... show what's going on.
            logDebug ("Got locale from request: " + locale);
          }
        
          // ... let's return it
          return locale;
        }
      }
    }

    // If we still don't have something to return, we just take a
    // chance and return the JDK default.
    if (isLoggingDebug())
    {
      // ... show what's going on.
      logDebug ("Got default locale: " + Locale.getDefault());
    }
    // Reached when there is no profile value, no request, or no request locale.
    return Locale.getDefault();
  }
}

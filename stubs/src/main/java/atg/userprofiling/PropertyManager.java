/*
 * Stand-in for the platform class atg.userprofiling.PropertyManager that the module runs in:
 * the names of profile properties. Only the members that the module calls.
 */
package atg.userprofiling;

import atg.nucleus.GenericService;

/**
 * Holds the names of the profile repository's properties.
 */
public class PropertyManager extends GenericService {

  String mLoginPropertyName = "login";

  /** Sets the name of the login property. */
  public void setLoginPropertyName(String pLoginPropertyName) {
    mLoginPropertyName = pLoginPropertyName;
  }

  /** Returns the name of the login property. */
  public String getLoginPropertyName() {
    return mLoginPropertyName;
  }

  String mPasswordPropertyName = "password";

  /** Sets the name of the password property. */
  public void setPasswordPropertyName(String pPasswordPropertyName) {
    mPasswordPropertyName = pPasswordPropertyName;
  }

  /** Returns the name of the password property. */
  public String getPasswordPropertyName() {
    return mPasswordPropertyName;
  }
}

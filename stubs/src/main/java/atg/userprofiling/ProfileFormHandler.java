/*
 * Stand-in for the platform class atg.userprofiling.ProfileFormHandler that the module runs in:
 * the form handler of the session profile's login, logout and registration. Only the members
 * that the module calls; passwords are compared as they are stored.
 */
package atg.userprofiling;

import atg.droplet.DropletFormException;
import atg.droplet.GenericFormHandler;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.QueryBuilder;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import javax.servlet.ServletException;

/**
 * Logs the session profile in (the stored profile of the login and password in value becomes
 * its data source; the guest's propertiesToCopyOnLogin are copied and its
 * propertiesToAddOnLogin added to it), out (a new transient profile) or registers it (the
 * transient profile, with the values in value, is stored). A subclass does its own work in the
 * pre and post hooks.
 */
public class ProfileFormHandler extends GenericFormHandler {

  Profile mProfile;

  /** Sets the session profile. */
  public void setProfile(Profile pProfile) {
    mProfile = pProfile;
  }

  /** Returns the session profile. */
  public Profile getProfile() {
    return mProfile;
  }

  ProfileTools mProfileTools;

  /** Sets the profile tools. */
  public void setProfileTools(ProfileTools pProfileTools) {
    mProfileTools = pProfileTools;
  }

  /** Returns the profile tools. */
  public ProfileTools getProfileTools() {
    return mProfileTools;
  }

  Map mValue = new HashMap();

  /** Returns the form's values by profile property name: login, password and the others. */
  public Map getValue() {
    return mValue;
  }

  /** Sets the form's values. */
  public void setValue(Map pValue) {
    mValue = pValue;
  }

  String[] mPropertiesToCopyOnLogin = new String[0];

  /** Sets the properties the guest profile gives the one logging in. */
  public void setPropertiesToCopyOnLogin(String[] pPropertiesToCopyOnLogin) {
    mPropertiesToCopyOnLogin = pPropertiesToCopyOnLogin;
  }

  /** Returns the properties the guest profile gives the one logging in. */
  public String[] getPropertiesToCopyOnLogin() {
    return mPropertiesToCopyOnLogin;
  }

  String[] mPropertiesToAddOnLogin = new String[0];

  /** Sets the collection properties whose guest elements are added to the one logging in. */
  public void setPropertiesToAddOnLogin(String[] pPropertiesToAddOnLogin) {
    mPropertiesToAddOnLogin = pPropertiesToAddOnLogin;
  }

  /** Returns the collection properties whose guest elements are added on login. */
  public String[] getPropertiesToAddOnLogin() {
    return mPropertiesToAddOnLogin;
  }

  String mLoginSuccessURL;
  String mLoginErrorURL;
  String mLogoutSuccessURL;
  String mCreateSuccessURL;
  String mCreateErrorURL;

  public void setLoginSuccessURL(String pURL) {
    mLoginSuccessURL = pURL;
  }

  public String getLoginSuccessURL() {
    return mLoginSuccessURL;
  }

  public void setLoginErrorURL(String pURL) {
    mLoginErrorURL = pURL;
  }

  public String getLoginErrorURL() {
    return mLoginErrorURL;
  }

  public void setLogoutSuccessURL(String pURL) {
    mLogoutSuccessURL = pURL;
  }

  public String getLogoutSuccessURL() {
    return mLogoutSuccessURL;
  }

  public void setCreateSuccessURL(String pURL) {
    mCreateSuccessURL = pURL;
  }

  public String getCreateSuccessURL() {
    return mCreateSuccessURL;
  }

  public void setCreateErrorURL(String pURL) {
    mCreateErrorURL = pURL;
  }

  public String getCreateErrorURL() {
    return mCreateErrorURL;
  }

  /** Logs the session profile in as the stored profile of value's login and password. */
  public boolean handleLogin(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
    preLoginUser(pRequest, pResponse);
    PropertyManager pm = getProfileTools().getPropertyManager();
    MutableRepositoryItem user = null;
    try {
      user = findUser((String) getValue().get(pm.getLoginPropertyName()));
    }
    catch (RepositoryException e) {
      throw new ServletException(e);
    }
    Object password = getValue().get(pm.getPasswordPropertyName());
    if (user == null || password == null || !password.equals(user.getPropertyValue(pm.getPasswordPropertyName()))) {
      addFormException(new DropletFormException("The login or the password is not valid.",
                                                getAbsoluteName() + ".value", "invalidLogin"));
      return checkFormRedirect(null, getLoginErrorURL(), pRequest, pResponse);
    }
    RepositoryItem guest = getProfile().getDataSource();
    getProfile().setDataSource(user);
    for (int i = 0; i < mPropertiesToCopyOnLogin.length; i++)
      copyProperty(mPropertiesToCopyOnLogin[i], guest, user);
    for (int i = 0; i < mPropertiesToAddOnLogin.length; i++)
      addProperty(mPropertiesToAddOnLogin[i], guest, user);
    postLoginUser(pRequest, pResponse);
    return checkFormRedirect(getLoginSuccessURL(), getLoginErrorURL(), pRequest, pResponse);
  }

  /** Logs the session profile out: it becomes a new transient profile. */
  public boolean handleLogout(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
    preLogoutUser(pRequest, pResponse);
    getProfile().setDataSource(getProfileTools().createTransientProfile());
    postLogoutUser(pRequest, pResponse);
    return checkFormRedirect(getLogoutSuccessURL(), null, pRequest, pResponse);
  }

  /** Registers the transient session profile with value's properties; the login must be new. */
  public boolean handleCreate(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
    preCreateUser(pRequest, pResponse);
    MutableRepositoryItem guest = getProfile().getDataSource();
    String login = (String) getValue().get(getProfileTools().getPropertyManager().getLoginPropertyName());
    try {
      if (!guest.isTransient() || login == null || findUser(login) != null) {
        addFormException(new DropletFormException("The login is missing or taken.",
                                                  getAbsoluteName() + ".value", "invalidCreate"));
        return checkFormRedirect(null, getCreateErrorURL(), pRequest, pResponse);
      }
      for (Iterator iter = getValue().entrySet().iterator(); iter.hasNext(); ) {
        Map.Entry entry = (Map.Entry) iter.next();
        guest.setPropertyValue((String) entry.getKey(), entry.getValue());
      }
      getProfileTools().getProfileRepository().addItem(guest);
    }
    catch (RepositoryException e) {
      throw new ServletException(e);
    }
    postCreateUser(pRequest, pResponse);
    return checkFormRedirect(getCreateSuccessURL(), getCreateErrorURL(), pRequest, pResponse);
  }

  /** The stored profile of the login, for update; null when there is none. */
  MutableRepositoryItem findUser(String pLogin) throws RepositoryException {
    if (pLogin == null)
      return null;
    MutableRepository repository = getProfileTools().getProfileRepository();
    RepositoryView view = repository.getView(getProfileTools().getDefaultProfileType());
    QueryBuilder qb = view.getQueryBuilder();
    RepositoryItem[] users = view.executeQuery(qb.createComparisonQuery(
      qb.createPropertyQueryExpression(getProfileTools().getPropertyManager().getLoginPropertyName()),
      qb.createConstantQueryExpression(pLogin), QueryBuilder.EQUALS));
    return (users == null || users.length == 0) ? null : repository.getItemForUpdate(users[0].getRepositoryId(), getProfileTools().getDefaultProfileType());
  }

  /** Gives the authenticated profile the guest's value of the property, when it has one. */
  protected void copyProperty(String pPropertyName, RepositoryItem pGuestUser, MutableRepositoryItem pAuthenticatedUser) {
    Object value = pGuestUser.getPropertyValue(pPropertyName);
    if (value != null)
      getProfile().setPropertyValue(pPropertyName, value);
  }

  /** Adds the guest's elements of the collection property to the authenticated profile's. */
  protected void addProperty(String pPropertyName, RepositoryItem pGuestUser, MutableRepositoryItem pAuthenticatedUser) {
    Collection guest = (Collection) pGuestUser.getPropertyValue(pPropertyName);
    Collection user = (Collection) pAuthenticatedUser.getPropertyValue(pPropertyName);
    if (guest == null || guest.isEmpty() || user == null)
      return;
    user.addAll(guest);
    getProfile().setPropertyValue(pPropertyName, user);
  }

  /** Called before a login; does nothing. */
  protected void preLoginUser(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
  }

  /** Called after a login; does nothing. */
  protected void postLoginUser(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
  }

  /** Called before a logout; does nothing. */
  protected void preLogoutUser(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
  }

  /** Called after a logout; does nothing. */
  protected void postLogoutUser(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
  }

  /** Called before a registration; does nothing. */
  protected void preCreateUser(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
  }

  /** Called after a registration; does nothing. */
  protected void postCreateUser(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
  }
}

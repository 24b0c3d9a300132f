package atg.commerce.states;

import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;
import atg.servlet.ServletUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base class of the state definitions of the order objects. A subclass declares its states as
 * public static final String constants; each gets the int value of its place among them, in
 * the order they are declared, starting with 0. The state strings are the ones stored on the
 * repository items; the ints are what the objects' getState methods return.
 *
 * <p>Display texts come from the resource file under the subclass's prefix: the key
 * <code>PREFIX.state</code> holds the name shown for a state, and
 * <code>PREFIX.state.description</code> its description.
 */
public class ObjectStates {

  /** The resource file that holds the state texts unless a subclass names another */
  public static final String DEFAULT_RESOURCE_FILE_NAME = "atg.commerce.states.StateResources";

  /** state string to Integer value */
  private Map mStateValues = new HashMap();

  /** state strings by value */
  private List mStateStrings = new ArrayList();

  public ObjectStates() {
    for (Class cl = getClass(); cl != ObjectStates.class; cl = cl.getSuperclass()) {
      Field[] fields = cl.getDeclaredFields();
      for (int i = 0; i < fields.length; i++) {
        int mod = fields[i].getModifiers();
        if (fields[i].getType() != String.class || !Modifier.isPublic(mod)
            || !Modifier.isStatic(mod) || !Modifier.isFinal(mod))
          continue;
        try {
          addState((String) fields[i].get(null));
        }
        catch (IllegalAccessException e) {
          throw new IllegalStateException(e.toString());
        }
      }
    }
  }

  /**
   * Adds a state at the next value, unless it is already defined.
   */
  protected void addState(String pState) {
    if (pState == null || mStateValues.containsKey(pState))
      return;
    mStateValues.put(pState, Integer.valueOf(mStateStrings.size()));
    mStateStrings.add(pState);
  }

  //-------------------------------------
  // values and strings
  //-------------------------------------

  /**
   * @return the int value of the state string, -1 if it is not a state of these definitions
   */
  public int getStateValue(String pState) {
    Integer value = (pState == null) ? null : (Integer) mStateValues.get(pState.toLowerCase());
    return (value == null) ? -1 : value.intValue();
  }

  /**
   * Same as getStateValue.
   */
  public int getStateFromString(String pState) {
    return getStateValue(pState);
  }

  /**
   * @return the state string of the value, null if no state has that value
   */
  public String getStateString(int pState) {
    if (pState < 0 || pState >= mStateStrings.size())
      return null;
    return (String) mStateStrings.get(pState);
  }

  /**
   * @return all the state strings, in value order
   */
  public String[] getStateStrings() {
    return (String[]) mStateStrings.toArray(new String[mStateStrings.size()]);
  }

  //-------------------------------------
  // resources
  //-------------------------------------

  /**
   * @return the base name of the resource bundle that holds the state texts
   */
  public String getResourceFileName() {
    return DEFAULT_RESOURCE_FILE_NAME;
  }

  /**
   * @return the prefix of this definition's keys in the resource file
   */
  public String getResourcePrefix() {
    return "";
  }

  /**
   * Returns the text of <code>PREFIX.key</code> in the user's locale, or the key itself when the
   * resource file does not hold it.
   */
  public String getResourceString(String pPrefix, String pKey) {
    try {
      return getResourceString(pPrefix, pKey, getUserLocale());
    }
    catch (MissingResourceException e) {
      return pKey;
    }
  }

  /**
   * Returns the text of <code>PREFIX.key</code> in the locale.
   * @exception MissingResourceException when the resource file does not hold it
   */
  protected String getResourceString(String pPrefix, String pKey, Locale pLocale) {
    if (pKey == null)
      return null;
    ResourceBundle bundle = ResourceUtils.getBundle(getResourceFileName(), pLocale);
    return bundle.getString(pPrefix + "." + pKey);
  }

  /**
   * The locale of the request being served, else the default one.
   */
  protected Locale getUserLocale() {
    Locale locale = ServletUtil.getUserLocale();
    return (locale == null) ? LangLicense.getLicensedDefault() : locale;
  }

  /**
   * @return the name of the state shown to the user, in the user's locale
   */
  public String getStateAsUserResource(String pState) {
    return getResourceString(getResourcePrefix(), pState);
  }

  /**
   * @return the name of the state shown to the user, in the user's locale
   */
  public String getStateAsUserResource(int pState) {
    return getStateAsUserResource(getStateString(pState));
  }

  /**
   * @return the description of the state, in the default locale
   * @exception MissingResourceException when the resource file holds no description of the state
   */
  public String getStateDescription(String pState) {
    return getResourceString(getResourcePrefix(), pState + ".description",
                             LangLicense.getLicensedDefault());
  }

  /**
   * @return the description of the state, in the default locale
   */
  public String getStateDescription(int pState) {
    return getStateDescription(getStateString(pState));
  }

  /**
   * @return the description of the state, in the user's locale
   * @exception MissingResourceException when the resource file holds no description of the state
   */
  public String getStateDescriptionAsUserResource(String pState) {
    return getResourceString(getResourcePrefix(), pState + ".description", getUserLocale());
  }

  /**
   * @return the description of the state, in the user's locale
   */
  public String getStateDescriptionAsUserResource(int pState) {
    return getStateDescriptionAsUserResource(getStateString(pState));
  }
}

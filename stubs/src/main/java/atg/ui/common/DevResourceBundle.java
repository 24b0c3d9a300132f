/* Stand-in for the console's resource bundle wrapper: a bundle that answers a missing key with
   the key itself. */
package atg.ui.common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A console resource bundle.
 */
public class DevResourceBundle {

  private String mName;
  private ResourceBundle mBundle;

  /**
   * Creates the wrapper.
   * @param pName the bundle name
   * @param pBundle the bundle, or null if there is none
   */
  DevResourceBundle(String pName, ResourceBundle pBundle) {
    mName = pName;
    mBundle = pBundle;
  }

  /**
   * Returns the bundle with the given name.
   * @param pName the bundle's base name
   * @return the bundle; an empty one if it can't be found
   */
  public static DevResourceBundle getBundle(String pName) {
    ResourceBundle bundle;
    try {
      bundle = ResourceBundle.getBundle(pName);
    }
    catch (MissingResourceException e) {
      bundle = null;
    }
    return new DevResourceBundle(pName, bundle);
  }

  /**
   * Returns the bundle's name.
   * @return the name
   */
  public String getName() {
    return mName;
  }

  /**
   * Returns true if the bundle has the key.
   * @param pKey the key
   * @return true if it has it
   */
  public boolean containsKey(String pKey) {
    return mBundle != null && mBundle.containsKey(pKey);
  }

  /**
   * Returns a string.
   * @param pKey the key
   * @return the string, or the key if missing
   */
  public String getString(String pKey) {
    return containsKey(pKey) ? mBundle.getString(pKey) : pKey;
  }
}

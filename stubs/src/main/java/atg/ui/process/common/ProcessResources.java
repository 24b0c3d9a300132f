/* Stand-in for the scenario editor's resources: messages by key. */
package atg.ui.process.common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The scenario editor's messages.
 */
public class ProcessResources {

  /** The bundle's name */
  public static final String BUNDLE_NAME = "atg.ui.process.common.ProcessResources";

  /**
   * Returns a message.
   * @param pKey the key
   * @return the message, or the key where there is none
   */
  public static String getString(String pKey) {
    try {
      return ResourceBundle.getBundle(BUNDLE_NAME).getString(pKey);
    }
    catch (MissingResourceException e) {
      return pKey;
    }
  }
}

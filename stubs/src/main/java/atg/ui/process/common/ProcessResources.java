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

  /** The plain messages, where no bundle is on the class path */
  static final String[][] MESSAGES = {
    {"noEventInScope", "There is no event in scope for this condition."},
    {"eventNotInScope", "The event in scope has no property of the type that this condition tests."}};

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
      for (int i = 0; i < MESSAGES.length; i++) {
        if (MESSAGES[i][0].equals(pKey))
          return MESSAGES[i][1];
      }
      return pKey;
    }
  }
}

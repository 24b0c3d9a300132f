/* Stand-in for the expression editor's helpers: its resource bundle of messages. */
package atg.ui.expreditor;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helpers of the expression editor.
 */
public class ExpressionUtils {

  /** The name of the expression editor's bundle */
  public static final String RESOURCE_BUNDLE_NAME = "atg.ui.expreditor.ExpressionResources";

  /**
   * Returns the expression editor's messages; with no bundle on the class path, the plain
   * messages below.
   * @return the bundle
   */
  public static ResourceBundle getExpressionResourceBundle() {
    try {
      return ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
    }
    catch (MissingResourceException e) {
      return new ListResourceBundle() {
        protected Object[][] getContents() {
          return new Object[][] {
            {"atleastZeroNotPermitted", "\"At least 0\" is not permitted"},
            {"missingRequiredValue", "A required value is missing"},
            {"validDatePrompt", "Enter a valid date"},
            {"invalidNumber", "{0} is not a valid number"}};
        }
      };
    }
  }
}

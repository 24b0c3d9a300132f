/*
 * Stand-in for the platform's marker message bundle atg.markers.UserResources that the module
 * runs in: the keys that the module reads.
 */
package atg.markers;

import java.util.ListResourceBundle;

/**
 * The marker messages.
 */
public class UserResources extends ListResourceBundle {

  /** {@inheritDoc} */
  protected Object[][] getContents() {
    return new Object[][] {
      {"MISSING_REQUIRED_PARAM", "The required parameter {0} is missing."},
      {"MARKER_MANAGER_NOT_CONFIGURED", "No marker manager is configured."}
    };
  }
}

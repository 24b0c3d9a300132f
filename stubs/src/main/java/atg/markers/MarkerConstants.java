/*
 * Stand-in for the platform type atg.markers.MarkerConstants that the module runs in.
 * Only the members that the module calls.
 */
package atg.markers;

import java.util.ResourceBundle;

/**
 * Constants of the marker services.
 */
public interface MarkerConstants {

  /** The marker messages, atg.markers.UserResources */
  public static final ResourceBundle sResourceBundle = ResourceBundle.getBundle("atg.markers.UserResources");
}

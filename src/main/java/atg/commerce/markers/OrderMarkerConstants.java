package atg.commerce.markers;

import java.util.ResourceBundle;

/**
 * Constants of the order markers: the bundle of their user messages and the ways a marker that
 * is already on the order is handled when one is added.
 */
public interface OrderMarkerConstants {

  public static final ResourceBundle sResourceBundle = ResourceBundle.getBundle("atg.commerce.markers.UserResources");

  /** A marker is added even when an equal one is on the order */
  public static final String ALLOW_DUPLICATES = "ALLOW_DUPLICATES";

  /** No marker is added when an equal one is on the order; that one is returned */
  public static final String NO_DUPLICATES = "NO_DUPLICATES";

  /** The equal markers on the order are removed before the marker is added */
  public static final String REPLACE_DUPLICATES = "REPLACE_DUPLICATES";
}

/*
 * Stand-in for the platform class atg.markers.scenario.MarkerConfiguration that the module runs
 * in: the configuration component of the marker actions and conditions. Only the members that
 * the module calls.
 */
package atg.markers.scenario;

import atg.nucleus.GenericService;

import java.util.Map;

/**
 * Configures marker actions and conditions; logs for them.
 */
public class MarkerConfiguration extends GenericService {

  Map mHasMarkerOperatorMap;

  /**
   * Sets the map from a condition's operator to the marker test it performs (such as
   * hasMarker, hasLastMarker, hasLastMarkerWithKey).
   * @param pHasMarkerOperatorMap the map
   */
  public void setHasMarkerOperatorMap(Map pHasMarkerOperatorMap) {
    mHasMarkerOperatorMap = pHasMarkerOperatorMap;
  }

  /**
   * Returns the map from a condition's operator to the marker test it performs.
   * @return the map
   */
  public Map getHasMarkerOperatorMap() {
    return mHasMarkerOperatorMap;
  }
}

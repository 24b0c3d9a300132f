// Stand-in for the platform class that the module runs in: gives the preview page its
// information as JSON.
package atg.service.preview;

import atg.json.JSONObject;

/**
 * Provides preview information.
 */
public interface PreviewInfoProvider {

  /**
   * Returns the preview information.
   */
  public JSONObject getInfoJson();
}

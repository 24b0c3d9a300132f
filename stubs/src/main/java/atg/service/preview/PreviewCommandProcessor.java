// Stand-in for the platform class that the module runs in: prepares a preview request.
package atg.service.preview;

import atg.servlet.DynamoHttpServletRequest;

/**
 * Runs a preview command on the request.
 */
public interface PreviewCommandProcessor {

  /**
   * Processes the preview command of the request.
   */
  public void processPreviewCommand(DynamoHttpServletRequest pRequest);
}

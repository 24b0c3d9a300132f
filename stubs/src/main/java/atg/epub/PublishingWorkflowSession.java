// Stand-in for the platform class that the module runs in: starts and ends publishing sessions.
// There is no versioning engine here; a session only records its process and state.
package atg.epub;

import atg.nucleus.GenericService;

/**
 * Starts and ends publishing sessions.
 */
public class PublishingWorkflowSession extends GenericService {

  /**
   * Starts a session for the named process.
   */
  public PublishingSession startWorkflowSession(String pProcessName) {
    return new PublishingSession(pProcessName);
  }

  /**
   * Ends the session.
   */
  public void endWorkflowSession(PublishingSession pSession) {
    pSession.mActive = false;
  }
}

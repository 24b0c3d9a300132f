/* Stand-in for the scenario editor's client of the process manager: its configuration. */
package atg.ui.process.rmi;

import atg.process.configuration.ProcessManagerConfiguration;

/**
 * Gives the scenario editor the process manager's configuration.
 */
public class ProcessClient {

  private ProcessManagerConfiguration mProcessManagerConfiguration;

  /**
   * Creates the client.
   * @param pConfiguration the process manager's configuration
   */
  public ProcessClient(ProcessManagerConfiguration pConfiguration) {
    mProcessManagerConfiguration = pConfiguration;
  }

  /**
   * Returns the process manager's configuration.
   * @return the configuration
   */
  public ProcessManagerConfiguration getProcessManagerConfiguration() {
    return mProcessManagerConfiguration;
  }
}

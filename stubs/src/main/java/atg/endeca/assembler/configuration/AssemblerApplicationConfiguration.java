/* Stand-in for the guided-search integration's application configuration: the current
   application's key and the engine's host and port (this machine unless set). */
package atg.endeca.assembler.configuration;

import atg.nucleus.GenericService;

/**
 * Names the current guided-search application and its engine.
 */
public class AssemblerApplicationConfiguration extends GenericService {

  private String mCurrentApplicationKey = "default";
  private String mCurrentMdexHostName = "localhost";
  private int mCurrentMdexPort = 15000;

  /**
   * Sets the current application's key.
   * @param pCurrentApplicationKey the key
   */
  public void setCurrentApplicationKey(String pCurrentApplicationKey) {
    mCurrentApplicationKey = pCurrentApplicationKey;
  }

  /**
   * Returns the current application's key.
   * @return the key
   */
  public String getCurrentApplicationKey() {
    return mCurrentApplicationKey;
  }

  /**
   * Sets the engine's host name.
   * @param pCurrentMdexHostName the host name
   */
  public void setCurrentMdexHostName(String pCurrentMdexHostName) {
    mCurrentMdexHostName = pCurrentMdexHostName;
  }

  /**
   * Returns the engine's host name.
   * @return the host name
   */
  public String getCurrentMdexHostName() {
    return mCurrentMdexHostName;
  }

  /**
   * Sets the engine's port.
   * @param pCurrentMdexPort the port
   */
  public void setCurrentMdexPort(int pCurrentMdexPort) {
    mCurrentMdexPort = pCurrentMdexPort;
  }

  /**
   * Returns the engine's port.
   * @return the port
   */
  public int getCurrentMdexPort() {
    return mCurrentMdexPort;
  }
}

/* Stand-in for the console's base of tool clients: it reports a lost connection to the server. */
package atg.ui.common.model;

import java.rmi.RemoteException;

/**
 * Base of the clients of server agents.
 */
public class BasicClientImpl {

  private RemoteException mLastRemoteException;

  /**
   * Reports a failed call to the server.
   * @param pException the failure
   */
  public void handleRemoteException(RemoteException pException) {
    mLastRemoteException = pException;
    System.err.println("Lost connection to the server: " + pException.getMessage());
  }

  /**
   * Returns the last failed call.
   * @return the failure, or null
   */
  public RemoteException getLastRemoteException() {
    return mLastRemoteException;
  }
}

/* Stand-in for the console's deferred client: a tool that connects to its server agent only when
   it is first used. */
package atg.ui.common.model;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Creates the client of a server agent on first use.
 */
public abstract class DeferredClient {

  private DevClient mClient;
  private String mAgentPath;
  private Object mRealized;

  /**
   * Creates the deferred client.
   * @param pClient the connection to the server
   * @param pAgentPath the agent's component path
   */
  public DeferredClient(DevClient pClient, String pAgentPath) {
    mClient = pClient;
    mAgentPath = pAgentPath;
  }

  /**
   * Returns the client of the agent.
   * @param pAgent the agent's stub
   * @return the client
   */
  protected abstract Object realize(Remote pAgent);

  /**
   * Returns the client, looking up the agent the first time.
   * @return the client
   * @throws RemoteException if the agent can't be reached
   */
  public synchronized Object getRealizedClient() throws RemoteException {
    if (mRealized == null)
      mRealized = realize(mClient.lookupAgent(mAgentPath));
    return mRealized;
  }
}

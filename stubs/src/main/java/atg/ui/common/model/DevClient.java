/* Stand-in for the console's connection to the server: it looks up the server's agents in the RMI
   registry (on this machine unless another host is given) and loads classes. */
package atg.ui.common.model;

import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

/**
 * The console's connection to a server.
 */
public class DevClient {

  private String mHost;
  private int mPort;

  /**
   * Creates a connection.
   * @param pHost the server host
   * @param pPort the RMI registry port
   */
  public DevClient(String pHost, int pPort) {
    mHost = pHost;
    mPort = pPort;
  }

  /**
   * Returns the server host.
   * @return the host
   */
  public String getHost() {
    return mHost;
  }

  /**
   * Returns the RMI registry port.
   * @return the port
   */
  public int getPort() {
    return mPort;
  }

  /**
   * Looks up the agent bound in the server's registry under its component path
   * (for example "/atg/devtools/CommerceAgent").
   * @param pPath the agent's component path
   * @return the agent's stub
   * @throws RemoteException if the lookup fails
   */
  public Remote lookupAgent(String pPath) throws RemoteException {
    try {
      return LocateRegistry.getRegistry(mHost, mPort).lookup(pPath);
    }
    catch (NotBoundException e) {
      throw new RemoteException("no agent bound at " + pPath, e);
    }
  }

  /**
   * Loads a class as the server names it.
   * @param pClassName the class name
   * @return the class
   * @throws ClassNotFoundException if there is no such class
   */
  public Class loadClass(String pClassName) throws ClassNotFoundException {
    return Class.forName(pClassName);
  }
}

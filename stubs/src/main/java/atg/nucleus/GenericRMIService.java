// Stand-in for the platform class that the module runs in: a component that remote clients
// call. When it starts it is exported over RMI, listening on its host only (localhost unless
// set), and bound under its component path in the RMI registry at that host and port; the
// registry is made in this process when none answers there.
package atg.nucleus;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;

/**
 * A component with a remote interface.
 */
public class GenericRMIService extends GenericService implements Remote {

  private static Registry sRegistry;

  private String mRmiHost = "localhost";
  private int mRmiPort = 8860;

  public GenericRMIService() throws RemoteException {
  }

  /**
   * Sets the host that the service and the registry listen on and that clients reach.
   * @param pRmiHost the host
   */
  public void setRmiHost(String pRmiHost) {
    mRmiHost = pRmiHost;
  }

  /**
   * Returns the host that the service and the registry listen on.
   * @return the host
   */
  public String getRmiHost() {
    return mRmiHost;
  }

  /**
   * Sets the port of the RMI registry.
   * @param pRmiPort the port
   */
  public void setRmiPort(int pRmiPort) {
    mRmiPort = pRmiPort;
  }

  /**
   * Returns the port of the RMI registry.
   * @return the port
   */
  public int getRmiPort() {
    return mRmiPort;
  }

  /**
   * Starts the service, then exports it and binds it under its path.
   */
  public void startService() throws ServiceException {
    super.startService();
    try {
      if (System.getProperty("java.rmi.server.hostname") == null)
        System.setProperty("java.rmi.server.hostname", mRmiHost);
      HostSocketFactory factory = new HostSocketFactory(mRmiHost);
      Remote stub = UnicastRemoteObject.exportObject(this, 0, null, factory);
      registry(factory).rebind(getAbsoluteName(), stub);
    }
    catch (IOException e) {
      throw new ServiceException("cannot export " + getAbsoluteName() + ": " + e, e);
    }
  }

  /**
   * Unbinds and unexports the service, then stops it.
   */
  public void stopService() throws ServiceException {
    try {
      registry(new HostSocketFactory(mRmiHost)).unbind(getAbsoluteName());
      UnicastRemoteObject.unexportObject(this, true);
    }
    catch (Exception e) {
      // not bound or not exported: nothing to undo
    }
    super.stopService();
  }

  /**
   * Returns the registry at the host and port, made here when none answers.
   */
  Registry registry(HostSocketFactory pFactory) throws IOException {
    synchronized (GenericRMIService.class) {
      if (sRegistry != null)
        return sRegistry;
      Registry registry = LocateRegistry.getRegistry(mRmiHost, mRmiPort);
      try {
        registry.list();
      }
      catch (RemoteException e) {
        registry = LocateRegistry.createRegistry(mRmiPort, null, pFactory);
      }
      sRegistry = registry;
      return registry;
    }
  }

  /**
   * Makes server sockets that listen on one host's address only.
   */
  static class HostSocketFactory implements RMIServerSocketFactory, Serializable {
    private String mHost;

    HostSocketFactory(String pHost) {
      mHost = pHost;
    }

    public ServerSocket createServerSocket(int pPort) throws IOException {
      return new ServerSocket(pPort, 50, InetAddress.getByName(mHost));
    }

    public boolean equals(Object pOther) {
      return pOther instanceof HostSocketFactory && mHost.equals(((HostSocketFactory) pOther).mHost);
    }

    public int hashCode() {
      return mHost.hashCode();
    }
  }
}

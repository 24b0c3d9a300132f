// Stand-in for the platform class that the module runs in: a component that remote clients
// call. Here it is called in process only; it is not exported.
package atg.nucleus;

import java.rmi.RemoteException;

/**
 * A component with a remote interface.
 */
public class GenericRMIService extends GenericService {

  public GenericRMIService() throws RemoteException {
  }
}

/* Stand-in for the console's project model: the connection to the server, the component client
   and the tools that modules register by name. */
package atg.ui.common.model;

import atg.ui.component.model.ComponentClient;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * What the console's panels share.
 */
public class ProjectModel {

  private DevClient mClient;
  private ComponentClient mComponentClient;
  private Map<String, Object> mTools = new HashMap<String, Object>();

  /**
   * Creates a model.
   * @param pClient the connection to the server
   * @param pComponentClient the client of the server's components
   */
  public ProjectModel(DevClient pClient, ComponentClient pComponentClient) {
    mClient = pClient;
    mComponentClient = pComponentClient;
  }

  /**
   * Returns the connection to the server.
   * @return the connection
   */
  public DevClient getClient() {
    return mClient;
  }

  /**
   * Returns the client of the server's components.
   * @return the client
   */
  public ComponentClient getComponentClient() {
    return mComponentClient;
  }

  /**
   * Registers a tool.
   * @param pName the name
   * @param pTool the tool
   */
  public void addTool(String pName, Object pTool) {
    mTools.put(pName, pTool);
  }

  /**
   * Returns a tool; a deferred client is connected on first use.
   * @param pName the name
   * @return the tool, or null
   */
  public Object getTool(String pName) {
    Object tool = mTools.get(pName);
    if (tool instanceof DeferredClient) {
      try {
        return ((DeferredClient) tool).getRealizedClient();
      }
      catch (RemoteException e) {
        System.err.println("Cannot reach tool " + pName + ": " + e.getMessage());
        return null;
      }
    }
    return tool;
  }
}

/* Stand-in for the console's interface of a module's tools, which the console registers when it
   starts. */
package atg.ui.common.model;

import atg.ui.hub.task.TaskManager;

import java.rmi.RemoteException;

/**
 * Registers a module's tools and tasks with the console.
 */
public interface ModuleTools {

  /**
   * Adds the module's tools to the project model.
   * @param pModel the model
   * @throws RemoteException if the server can't be reached
   * @throws DevSecurityException if the user may not
   */
  public void initializeProjectModel(ProjectModel pModel) throws RemoteException, DevSecurityException;

  /**
   * Adds the module's menus and tasks.
   * @param pTaskManager the task manager
   */
  public void initializeTaskManager(TaskManager pTaskManager);
}

/* Stand-in for the console's task manager: the menus, tasks and menu inspectors that modules
   register. */
package atg.ui.hub.task;

import atg.ui.common.menu.MenuInspector;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the console's menu extensions, tasks and menu inspectors.
 */
public class TaskManager {

  private List<Object> mMenuExtensions = new ArrayList<Object>();
  private List<Object> mTasks = new ArrayList<Object>();
  private List<MenuInspector> mMenuInspectors = new ArrayList<MenuInspector>();

  /**
   * Registers a menu extension.
   * @param pExtension the extension
   */
  public void registerMenuExtension(Object pExtension) {
    mMenuExtensions.add(pExtension);
  }

  /**
   * Registers a task.
   * @param pTask the task's panel
   */
  public void registerTask(Object pTask) {
    mTasks.add(pTask);
  }

  /**
   * Registers a menu inspector.
   * @param pInspector the inspector
   */
  public void addMenuInspector(MenuInspector pInspector) {
    mMenuInspectors.add(pInspector);
  }

  /**
   * Returns the menu extensions.
   * @return the extensions
   */
  public List<Object> getMenuExtensions() {
    return mMenuExtensions;
  }

  /**
   * Returns the tasks.
   * @return the tasks
   */
  public List<Object> getTasks() {
    return mTasks;
  }

  /**
   * Returns the menu inspectors.
   * @return the inspectors
   */
  public List<MenuInspector> getMenuInspectors() {
    return mMenuInspectors;
  }
}

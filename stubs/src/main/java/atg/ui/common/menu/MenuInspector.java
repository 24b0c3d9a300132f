/* Stand-in for the console's interface of menu inspectors, which may change a menu before it
   opens. */
package atg.ui.common.menu;

import atg.ui.common.MenuFactory;
import atg.ui.common.model.ProjectModel;

/**
 * Looks at the console's menus.
 */
public interface MenuInspector {

  /**
   * Called before a menu opens.
   * @param pModel the project model
   * @param pFactory the menu factory
   */
  public void inspectMenu(ProjectModel pModel, MenuFactory pFactory);
}

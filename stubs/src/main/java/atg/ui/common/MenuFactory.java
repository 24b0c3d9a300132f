/* Stand-in for the console's menu factory, handed to menu inspectors. */
package atg.ui.common;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Makes the console's menus.
 */
public class MenuFactory {

  /**
   * Creates a menu.
   * @param pName the label
   * @return the menu
   */
  public JMenu createMenu(String pName) {
    return new JMenu(pName);
  }

  /**
   * Creates a menu item.
   * @param pName the label
   * @return the item
   */
  public JMenuItem createMenuItem(String pName) {
    return new JMenuItem(pName);
  }
}

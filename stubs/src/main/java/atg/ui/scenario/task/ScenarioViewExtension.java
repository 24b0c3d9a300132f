/* Stand-in for the console's interface of scenario view extensions. */
package atg.ui.scenario.task;

import javax.swing.ImageIcon;

/**
 * Adds views to the scenario editor.
 */
public interface ScenarioViewExtension {

  /**
   * Returns the views' icons.
   * @return the icons
   */
  public ImageIcon[] getViewIcons();

  /**
   * Returns the views' labels.
   * @return the labels
   */
  public String[] getViewLabels();

  /**
   * Returns the item types each view shows.
   * @return the types per view
   */
  public String[][] getViewTypes();
}

/* Stand-in for the console's list. */
package atg.ui.common;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * A console list.
 */
public class DevList extends JList {

  /**
   * Creates a list on a model.
   * @param pModel the model
   */
  public DevList(ListModel pModel) {
    super(pModel);
  }
}

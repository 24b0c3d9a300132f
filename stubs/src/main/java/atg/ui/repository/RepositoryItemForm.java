/* Stand-in for the console's form of an item: its labels show the item's properties. */
package atg.ui.repository;

import atg.ui.common.propeditor.UnderlinedFormLabel;
import atg.ui.repository.model.RepositoryItemState;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * A form over an item.
 */
public class RepositoryItemForm extends JPanel {

  private Object mBean;

  /**
   * Shows an item in the form's labels.
   * @param pBean the item state
   */
  public void setBean(Object pBean) {
    mBean = pBean;
    Component[] components = getComponents();
    for (int i = 0; i < components.length; i++) {
      if (components[i] instanceof UnderlinedFormLabel && pBean instanceof RepositoryItemState) {
        UnderlinedFormLabel label = (UnderlinedFormLabel) components[i];
        label.showValue(((RepositoryItemState) pBean).getPropertyValue(label.getPropertyName()));
      }
    }
  }

  /**
   * Returns the shown item.
   * @return the item state
   */
  public Object getBean() {
    return mBean;
  }
}

/* Stand-in for the console's label. */
package atg.ui.common;

import javax.swing.JLabel;

/**
 * A console label.
 */
public class DevLabel extends JLabel {

  /**
   * Creates an empty label.
   */
  public DevLabel() {
  }

  /**
   * Creates a label.
   * @param pText the text
   */
  public DevLabel(String pText) {
    super(pText);
  }
}

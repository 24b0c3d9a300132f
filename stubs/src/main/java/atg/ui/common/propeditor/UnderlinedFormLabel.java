/* Stand-in for the console's form label: it shows a property of the form's bean through a format
   string, underlined. */
package atg.ui.common.propeditor;

import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * A label that shows a property of a bean.
 */
public class UnderlinedFormLabel extends JLabel {

  private String mPropertyName;
  private String mFormatString = "{0}";

  /**
   * Creates the label.
   * @param pText the initial text
   */
  public UnderlinedFormLabel(String pText) {
    super(pText);
    setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, getForeground()));
  }

  /**
   * Sets the shown property.
   * @param pPropertyName the property name
   */
  public void setPropertyName(String pPropertyName) {
    mPropertyName = pPropertyName;
  }

  /**
   * Returns the shown property.
   * @return the property name
   */
  public String getPropertyName() {
    return mPropertyName;
  }

  /**
   * Sets the format, with {0} for the value.
   * @param pFormatString the format
   */
  public void setFormatString(String pFormatString) {
    mFormatString = pFormatString;
  }

  /**
   * Returns the format.
   * @return the format
   */
  public String getFormatString() {
    return mFormatString;
  }

  /**
   * Shows a value through the format.
   * @param pValue the property value
   */
  public void showValue(Object pValue) {
    setText(MessageFormat.format(mFormatString, new Object[] {pValue == null ? "" : pValue}));
  }
}

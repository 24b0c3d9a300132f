/* Stand-in for the console's UI helpers. */
package atg.ui.common;

import java.awt.Font;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Helpers for the console's components.
 */
public class UIUtilities {

  /**
   * Returns HTML that shows the text as an underlined link in the font.
   * @param pText the text
   * @param pFont the font, or null
   * @return the HTML
   */
  public static String createHyperlinkText(String pText, Font pFont) {
    String face = pFont == null ? "" : " face=\"" + pFont.getFamily() + "\"";
    return "<html><font" + face + " color=\"#0000ee\"><u>" + pText + "</u></font></html>";
  }

  /**
   * Loads an icon from the class path.
   * @param pPath the resource path
   * @return the icon, or null if missing
   */
  public static ImageIcon loadImageIcon(String pPath) {
    URL url = UIUtilities.class.getClassLoader().getResource(pPath.startsWith("/") ? pPath.substring(1) : pPath);
    return url == null ? null : new ImageIcon(url);
  }
}

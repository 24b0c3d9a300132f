/* Stand-in for the console's XML user interface language: Swing templates in the template format
   of atg.xcl, with tags for the common Swing components (panel, label, button, combo, scroll,
   table, tree, text) besides the "class" attribute. */
package atg.ui.xuill;

import atg.xcl.Xcl;
import atg.xcl.XclTemplate;

/**
 * Finds Swing templates by name.
 */
public class Xuill {

  /**
   * Returns the template with the given name, with the Swing tags known.
   * @param pName the dotted name (resource a/b/c.xml)
   * @return the template
   */
  public static XclTemplate getTemplate(String pName) {
    XclTemplate template = Xcl.getTemplate(pName);
    template.addTagClass("panel", "javax.swing.JPanel");
    template.addTagClass("label", "javax.swing.JLabel");
    template.addTagClass("button", "javax.swing.JButton");
    template.addTagClass("combo", "javax.swing.JComboBox");
    template.addTagClass("scroll", "javax.swing.JScrollPane");
    template.addTagClass("table", "javax.swing.JTable");
    template.addTagClass("tree", "javax.swing.JTree");
    template.addTagClass("text", "javax.swing.JTextField");
    return template;
  }
}

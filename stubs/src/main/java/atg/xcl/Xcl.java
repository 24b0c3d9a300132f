/* Stand-in for the console's XML component language: it loads templates from the class path
   (name "a.b.c" is the resource a/b/c.xml) and keeps them. */
package atg.xcl;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds templates by name.
 */
public class Xcl {

  private static Map<String, XclTemplate> sTemplates = new HashMap<String, XclTemplate>();

  /**
   * Returns the template with the given name.
   * @param pName the dotted name
   * @return the template
   * @throws IllegalArgumentException if there is no such resource or it can't be read
   */
  public static synchronized XclTemplate getTemplate(String pName) {
    XclTemplate template = sTemplates.get(pName);
    if (template == null) {
      template = new XclTemplate(pName);
      sTemplates.put(pName, template);
    }
    return template;
  }
}

// Stand-in for the platform class that the module runs in: a map of keys to components.
package atg.nucleus;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Maps keys to components. In a component file, each property is a key and its value the path of
 * the component that the container resolves and puts under that key; a name that resolves to
 * nothing is left out.
 */
public class ServiceMap extends HashMap<String, Object> {

  /** Returns the components of the map. */
  public Enumeration<Object> elements() {
    return Collections.enumeration(values());
  }
}

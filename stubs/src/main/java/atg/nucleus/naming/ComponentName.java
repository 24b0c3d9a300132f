// Stand-in for the platform class that the module runs in: an interned component name.
package atg.nucleus.naming;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The name of a component, made once per distinct name.
 */
public class ComponentName {

  static final ConcurrentHashMap<String, ComponentName> sNames =
    new ConcurrentHashMap<String, ComponentName>();

  final String mName;

  ComponentName(String pName) {
    mName = pName;
  }

  /** Returns the component name for that path. */
  public static ComponentName getComponentName(String pName) {
    ComponentName name = sNames.get(pName);
    if (name == null) {
      sNames.putIfAbsent(pName, new ComponentName(pName));
      name = sNames.get(pName);
    }
    return name;
  }

  /** Returns the name as a string. */
  public String getName() {
    return mName;
  }

  public String toString() {
    return mName;
  }
}

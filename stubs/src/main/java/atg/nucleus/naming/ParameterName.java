// Stand-in for the platform class that the module runs in: an interned request parameter name.
package atg.nucleus.naming;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The name of a request parameter, made once per distinct name.
 */
public class ParameterName {

  static final ConcurrentHashMap<String, ParameterName> sNames =
    new ConcurrentHashMap<String, ParameterName>();

  final String mName;

  ParameterName(String pName) {
    mName = pName;
  }

  /** Returns the parameter name for that string. */
  public static ParameterName getParameterName(String pName) {
    ParameterName name = sNames.get(pName);
    if (name == null) {
      sNames.putIfAbsent(pName, new ParameterName(pName));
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

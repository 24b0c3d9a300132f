// Stand-in for the platform class that the module runs in: URL helpers.
package atg.core.net;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * URL helpers.
 */
public class URLUtils {

  /**
   * Returns the host as it is written in a URL: an IPv6 address in brackets.
   */
  public static String getAddressForUrl(String pHost) {
    if (pHost != null && pHost.indexOf(':') >= 0 && !pHost.startsWith("["))
      return "[" + pHost + "]";
    return pHost;
  }

  /**
   * Returns the parameters of a query string ("a=1&b=2&a=3"), decoded, each with all its values
   * in order.
   */
  public static Map<String, String[]> parseQueryStringToMap(String pQueryString) {
    Map<String, String[]> result = new HashMap<String, String[]>();
    if (pQueryString == null)
      return result;
    String[] pairs = pQueryString.split("&");
    for (int i = 0; i < pairs.length; i++) {
      if (pairs[i].length() == 0)
        continue;
      int eq = pairs[i].indexOf('=');
      String name = decode(eq < 0 ? pairs[i] : pairs[i].substring(0, eq));
      String value = eq < 0 ? "" : decode(pairs[i].substring(eq + 1));
      String[] old = result.get(name);
      String[] values = new String[old == null ? 1 : old.length + 1];
      if (old != null)
        System.arraycopy(old, 0, values, 0, old.length);
      values[values.length - 1] = value;
      result.put(name, values);
    }
    return result;
  }

  static String decode(String pString) {
    try {
      return URLDecoder.decode(pString, "UTF-8");
    }
    catch (UnsupportedEncodingException exc) {
      return pString;
    }
  }
}

// Stand-in for the platform class that the module runs in: per-thread objects by key.
package atg.core.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one object per key and thread, created by the key on first use.
 */
public class DictionaryThread {

  static ThreadLocal<Map<DictionaryThreadKey, Object>> sObjects =
    new ThreadLocal<Map<DictionaryThreadKey, Object>>() {
      protected Map<DictionaryThreadKey, Object> initialValue() {
        return new HashMap<DictionaryThreadKey, Object>();
      }
    };

  /**
   * Returns the current thread's object for the key, creating it on first use.
   */
  public static Object getObject(DictionaryThreadKey pKey) {
    Map<DictionaryThreadKey, Object> objects = sObjects.get();
    Object object = objects.get(pKey);
    if (object == null) {
      object = pKey.createObject();
      objects.put(pKey, object);
    }
    return object;
  }
}

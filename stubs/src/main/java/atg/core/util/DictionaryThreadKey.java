// Stand-in for the platform class that the module runs in: a key of a per-thread object that is
// created on first use.
package atg.core.util;

/**
 * The key of an object that DictionaryThread keeps per thread.
 */
public interface DictionaryThreadKey {

  /**
   * Creates the object for the current thread.
   */
  public Object createObject();
}

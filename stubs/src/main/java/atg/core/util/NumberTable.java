// Stand-in for the platform class that the module runs in: boxes numbers.
package atg.core.util;

/**
 * Boxes numbers.
 */
public class NumberTable {

  /**
   * Returns the Long of the value.
   */
  public static Long getLong(long pValue) {
    return Long.valueOf(pValue);
  }

  /**
   * Returns the Integer of the value.
   */
  public static Integer getInteger(int pValue) {
    return Integer.valueOf(pValue);
  }
}

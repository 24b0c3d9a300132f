// Stand-in for the platform class that the module runs in: a marker for a value known to be
// null, where null itself means "not looked up".
package atg.core.util;

/**
 * The marker of a null value.
 */
public class Null {

  /** The single marker */
  public static final Null NULL = new Null();

  private Null() {
  }

  public String toString() {
    return "null";
  }
}

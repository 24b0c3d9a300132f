/*
 * Stand-in for the platform's global context type: which items with no
 * context membership a context filter lets through.
 */
package atg.repository;

public class GlobalContextType {

  /** Every item, whatever its contexts. */
  public static final GlobalContextType ALL = new GlobalContextType("all");

  String mName;

  GlobalContextType(String pName) {
    mName = pName;
  }

  public String toString() {
    return mName;
  }
}

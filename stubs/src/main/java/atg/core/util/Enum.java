// Stand-in for the platform class that the module runs in: the base of type-safe constants with
// a name and an ordinal.
package atg.core.util;

import java.io.Serializable;

/**
 * A named constant with an ordinal.
 */
public class Enum implements Serializable {

  String mName;
  int mOrdinal;

  protected Enum(String pName, int pOrdinal) {
    mName = pName;
    mOrdinal = pOrdinal;
  }

  /**
   * Returns the name.
   */
  public String getName() {
    return mName;
  }

  /**
   * Returns the ordinal.
   */
  public int getOrdinal() {
    return mOrdinal;
  }

  public String toString() {
    return mName;
  }
}

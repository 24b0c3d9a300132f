// Stand-in for the platform class that the module runs in: a hash key made of several objects.
package atg.core.util;

import java.util.Arrays;

/**
 * A key of several objects, equal to another when all its objects are equal in order.
 */
public class MultiHashKey {

  Object[] mKeys;

  /**
   * Makes a key of the objects; the array is copied when pCopy is true.
   */
  public MultiHashKey(Object[] pKeys, boolean pCopy) {
    mKeys = (pCopy && pKeys != null) ? pKeys.clone() : pKeys;
  }

  /**
   * Returns the objects of the key.
   */
  public Object[] getKeys() {
    return mKeys;
  }

  public boolean equals(Object pOther) {
    return pOther instanceof MultiHashKey && Arrays.equals(mKeys, ((MultiHashKey)pOther).mKeys);
  }

  public int hashCode() {
    return Arrays.hashCode(mKeys);
  }
}

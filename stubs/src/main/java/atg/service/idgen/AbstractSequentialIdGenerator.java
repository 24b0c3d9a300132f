/*
 * Stand-in for the platform's sequential id generator: each id space counts
 * up from initialId; a string id is the space's prefix and the number. A null
 * space is the default space.
 */
package atg.service.idgen;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSequentialIdGenerator implements IdGenerator {

  Map<String, long[]> mSpaces = new HashMap<String, long[]>();
  Map<String, String> mPrefixes = new HashMap<String, String>();
  long mInitialId = 1;
  String mDefaultIdSpaceName = "__default__";

  /** Returns the first id of a new space. */
  public long getInitialId() {
    return mInitialId;
  }

  /** Sets the first id of a new space. */
  public void setInitialId(long pInitialId) {
    mInitialId = pInitialId;
  }

  /** Returns the name of the space used for a null space. */
  public String getDefaultIdSpaceName() {
    return mDefaultIdSpaceName;
  }

  /** Sets the name of the space used for a null space. */
  public void setDefaultIdSpaceName(String pDefaultIdSpaceName) {
    mDefaultIdSpaceName = pDefaultIdSpaceName;
  }

  /** Returns the prefixes of string ids by space name. */
  public Map<String, String> getPrefixes() {
    return mPrefixes;
  }

  /** Sets the prefixes of string ids by space name. */
  public void setPrefixes(Map<String, String> pPrefixes) {
    mPrefixes = pPrefixes;
  }

  public synchronized long generateLongId(String pIdSpace) throws IdGeneratorException {
    String space = pIdSpace == null ? mDefaultIdSpaceName : pIdSpace;
    long[] next = mSpaces.get(space);
    if (next == null) {
      next = new long[] { mInitialId };
      mSpaces.put(space, next);
    }
    return next[0]++;
  }

  public String generateStringId(String pIdSpace) throws IdGeneratorException {
    String space = pIdSpace == null ? mDefaultIdSpaceName : pIdSpace;
    String prefix = mPrefixes == null ? null : mPrefixes.get(space);
    long id = generateLongId(space);
    return prefix == null ? String.valueOf(id) : prefix + id;
  }
}

package atg.commerce.search.refinement.admin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * What a collector hands down while it walks a catalog tree: whether the walk is inside a
 * catalog that has its own configuration, the prefix of the names of the containers below it,
 * and the refinement element ids to add to them, by kind.
 */
public class CollectorHelperBean
{
  public static String CLASS_VERSION = "$Id$";

  private Boolean mEnabled = Boolean.FALSE;
  private String mRefinementConfigurationContainerPrefix;
  private HashMap<String, Set<String>> mAdditionalReMap = new HashMap<String, Set<String>>();

  /** A helper that adds nothing */
  public CollectorHelperBean() {}

  /** A copy of another helper, with copies of its element sets */
  public CollectorHelperBean(CollectorHelperBean pOther)
  {
    mEnabled = pOther.mEnabled;
    mRefinementConfigurationContainerPrefix = pOther.mRefinementConfigurationContainerPrefix;
    for (Iterator<Map.Entry<String, Set<String>>> it = pOther.mAdditionalReMap.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry<String, Set<String>> entry = it.next();
      mAdditionalReMap.put(entry.getKey(), entry.getValue() == null ? null : new HashSet<String>(entry.getValue()));
    }
  }

  /** Whether the walk is inside a catalog with its own configuration */
  public boolean isEnabled() { return mEnabled != null && mEnabled.booleanValue(); }

  /** Sets whether the walk is inside a catalog with its own configuration */
  public void setEnabled(Boolean pEnabled) { mEnabled = pEnabled; }

  /** The prefix of the container names */
  public String getRefinementConfigurationContainerPrefix() { return mRefinementConfigurationContainerPrefix; }

  /** Sets the prefix of the container names */
  public void setRefinementConfigurationContainerPrefix(String pPrefix) { mRefinementConfigurationContainerPrefix = pPrefix; }

  /** Kind to the refinement element ids to add */
  public HashMap<String, Set<String>> getAdditionalReMap() { return mAdditionalReMap; }

  public String toString()
  {
    return "CollectorHelperBean[enabled=" + mEnabled + ", prefix=" + mRefinementConfigurationContainerPrefix
      + ", additional=" + mAdditionalReMap + "]";
  }
}

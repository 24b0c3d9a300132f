package atg.commerce.endeca.cache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One generation of the dimension value cache: the dimension values of repository items (a
 * category may be reached by several), with their navigation URLs and ancestors, looked up by
 * repository id or by dimension value id. A refresh fills a new cache and swaps it in whole.
 */
public class DimensionValueCache
{
  public static String CLASS_VERSION = "$Id$";

  private Map<String, List<DimensionValueCacheObject>> mByRepositoryId =
    new ConcurrentHashMap<String, List<DimensionValueCacheObject>>();
  private Map<String, DimensionValueCacheObject> mByDimvalId =
    new ConcurrentHashMap<String, DimensionValueCacheObject>();

  /**
   * Adds the dimension value of a repository item, with its URL and its ancestors' ids.
   */
  public void put(String pRepositoryId, String pDimvalId, String pUrl, List<String> pAncestorRepositoryIds)
  {
    DimensionValueCacheObject entry = new DimensionValueCacheObject(pRepositoryId, pDimvalId);
    entry.setURL(pUrl);
    entry.setAncestorRepositoryIds(pAncestorRepositoryIds);
    List<DimensionValueCacheObject> entries = mByRepositoryId.get(pRepositoryId);
    if (entries == null) {
      entries = new ArrayList<DimensionValueCacheObject>();
      mByRepositoryId.put(pRepositoryId, entries);
    }
    entries.add(entry);
    mByDimvalId.put(pDimvalId, entry);
  }

  /** The dimension values of a repository item, or null */
  public List<DimensionValueCacheObject> get(String pRepositoryId)
  {
    return pRepositoryId == null ? null : mByRepositoryId.get(pRepositoryId);
  }

  /** The entry of a dimension value, or null */
  public DimensionValueCacheObject getCachedObjectForDimval(String pDimvalId)
  {
    return pDimvalId == null ? null : mByDimvalId.get(pDimvalId);
  }

  /** How many dimension values the cache holds */
  public int getNumCacheEntries()
  {
    return mByDimvalId.size();
  }

  /** The entries, one a line */
  public String printCache()
  {
    StringBuilder sb = new StringBuilder();
    for (Iterator<DimensionValueCacheObject> it = mByDimvalId.values().iterator(); it.hasNext(); )
      sb.append(it.next()).append('\n');
    return sb.toString();
  }
}

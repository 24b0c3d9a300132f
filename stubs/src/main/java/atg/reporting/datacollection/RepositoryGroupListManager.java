// Stand-in for the platform class that the module runs in: tells which groups (segments) a
// profile belongs to.
package atg.reporting.datacollection;

import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Each group list names a profile property that holds the profile's groups (a collection, an
 * array or one value); the groups of all lists are joined with commas.
 */
public class RepositoryGroupListManager extends GenericService {

  /**
   * Returns the profile's groups in the named lists, comma-separated, each once.
   */
  public String generateGroupsString(String[] pGroupLists, RepositoryItem pProfile) {
    Set<String> groups = new LinkedHashSet<String>();
    for (int i = 0; pProfile != null && pGroupLists != null && i < pGroupLists.length; i++) {
      Object value = pProfile.getPropertyValue(pGroupLists[i]);
      if (value instanceof Collection) {
        for (Iterator it = ((Collection)value).iterator(); it.hasNext();)
          groups.add(String.valueOf(it.next()));
      }
      else if (value != null && value.getClass().isArray()) {
        for (int j = 0; j < Array.getLength(value); j++)
          groups.add(String.valueOf(Array.get(value, j)));
      }
      else if (value != null)
        groups.add(value.toString());
    }
    StringBuilder sb = new StringBuilder();
    for (Iterator<String> it = groups.iterator(); it.hasNext();) {
      sb.append(it.next());
      if (it.hasNext())
        sb.append(',');
    }
    return sb.toString();
  }
}

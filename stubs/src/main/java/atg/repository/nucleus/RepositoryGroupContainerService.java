/*
 * Stand-in for the platform's container of item groups: groups named per
 * repository, each given by an RQL rule that its members meet. The groups
 * property maps "repositoryName:groupName" to the rule.
 */
package atg.repository.nucleus;

import atg.nucleus.GenericService;
import atg.repository.Query;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemGroup;
import atg.repository.query.QueryBuilderImpl;
import atg.repository.rql.RqlStatement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RepositoryGroupContainerService extends GenericService {

  Map<String, String> mGroupRules = new HashMap<String, String>();
  Map<String, RepositoryItemGroup> mGroups = new HashMap<String, RepositoryItemGroup>();

  /** Returns the rules by "repositoryName:groupName". */
  public Map<String, String> getGroupRules() {
    return mGroupRules;
  }

  /** Sets the rules by "repositoryName:groupName". */
  public void setGroupRules(Map<String, String> pGroupRules) {
    mGroupRules = pGroupRules;
  }

  /** Builds the groups anew from the rules. */
  public synchronized void refreshService() {
    Map<String, RepositoryItemGroup> groups = new HashMap<String, RepositoryItemGroup>();
    for (Iterator<Map.Entry<String, String>> it = mGroupRules.entrySet().iterator(); it.hasNext();) {
      Map.Entry<String, String> entry = it.next();
      try {
        final Query rule = RqlStatement.parseRqlStatement(entry.getValue())
          .getQuery(new QueryBuilderImpl(), null);
        groups.put(entry.getKey(), new RepositoryItemGroup() {
          public boolean isGroupMember(RepositoryItem pItem) {
            return rule.matches(pItem);
          }
        });
      }
      catch (RepositoryException exc) {
        if (isLoggingError()) {
          logError("Bad rule of group " + entry.getKey(), exc);
        }
      }
    }
    mGroups = groups;
  }

  /** Returns the group of the repository with the name, or null. */
  public synchronized RepositoryItemGroup getGroup(String pRepositoryName, String pGroupName) {
    return mGroups.get(pRepositoryName + ":" + pGroupName);
  }
}

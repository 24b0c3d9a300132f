// Stand-in for the platform class that the module runs in: the base of the data listeners that
// turn data items into log entries carrying the profile's groups.
package atg.reporting.datacollection;

import atg.service.datacollection.GenericDataListenerService;

/**
 * A data listener that can be switched off, with the group lists to log and their manager.
 */
public class GroupListLogEntryGenerator extends GenericDataListenerService {

  boolean mEnabled = true;

  /**
   * Returns true if items are turned into entries.
   */
  public boolean isEnabled() {
    return mEnabled;
  }

  /**
   * Sets whether items are turned into entries.
   */
  public void setEnabled(boolean pEnabled) {
    mEnabled = pEnabled;
  }

  String[] mRepositoryGroupLists = new String[0];

  /**
   * Returns the group lists whose groups are logged.
   */
  public String[] getRepositoryGroupLists() {
    return mRepositoryGroupLists;
  }

  /**
   * Sets the group lists whose groups are logged.
   */
  public void setRepositoryGroupLists(String[] pRepositoryGroupLists) {
    mRepositoryGroupLists = pRepositoryGroupLists;
  }

  RepositoryGroupListManager mRepositoryGroupListManager = new RepositoryGroupListManager();

  /**
   * Returns the manager that finds a profile's groups.
   */
  public RepositoryGroupListManager getRepositoryGroupListManager() {
    return mRepositoryGroupListManager;
  }

  /**
   * Sets the manager that finds a profile's groups.
   */
  public void setRepositoryGroupListManager(RepositoryGroupListManager pManager) {
    mRepositoryGroupListManager = pManager;
  }
}

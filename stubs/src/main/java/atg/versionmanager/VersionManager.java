/*
 * Stand-in for the platform's version manager: holds the main branch that
 * workspaces branch from.
 */
package atg.versionmanager;

public class VersionManager {

  DevelopmentLine mMainBranch = new DevelopmentLine("main", null);

  /** Returns the main branch. */
  public DevelopmentLine getMainBranch() {
    return mMainBranch;
  }
}

/*
 * Stand-in for the platform's development line: a named line of versioned
 * changes, branching from a parent line.
 */
package atg.versionmanager;

import atg.versionmanager.exceptions.VersionException;

public class DevelopmentLine {

  String mName;
  DevelopmentLine mParentBranch;

  public DevelopmentLine(String pName, DevelopmentLine pParentBranch) {
    mName = pName;
    mParentBranch = pParentBranch;
  }

  /** Returns the line's name. */
  public String getName() {
    return mName;
  }

  /** Returns the line this one branches from, or null. */
  public DevelopmentLine getParentBranch() throws VersionException {
    return mParentBranch;
  }

  public String toString() {
    return mName;
  }
}

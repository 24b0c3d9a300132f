/*
 * Stand-in for the platform's workspace: a development line where changes
 * are made until it is checked in.
 */
package atg.versionmanager;

public class Workspace extends DevelopmentLine {

  boolean mCheckedIn;

  public Workspace(String pName, DevelopmentLine pParentBranch) {
    super(pName, pParentBranch);
  }

  /** Returns true once the workspace is checked in. */
  public boolean isCheckedIn() {
    return mCheckedIn;
  }

  /** Sets whether the workspace is checked in. */
  public void setCheckedIn(boolean pCheckedIn) {
    mCheckedIn = pCheckedIn;
  }
}

/*
 * Stand-in for the platform's workspace repository: tells whether the
 * current thread is reverting all changes of a workspace.
 */
package atg.versionmanager.impl;

public class WorkspaceRepositoryImpl {

  static final ThreadLocal<Boolean> sInRevertAll = new ThreadLocal<Boolean>();

  /** Returns true while the current thread reverts all changes of a workspace. */
  public static boolean inRevertAll() {
    return Boolean.TRUE.equals(sInRevertAll.get());
  }

  /** Sets whether the current thread reverts all changes of a workspace. */
  public static void setInRevertAll(boolean pInRevertAll) {
    sInRevertAll.set(Boolean.valueOf(pInRevertAll));
  }
}

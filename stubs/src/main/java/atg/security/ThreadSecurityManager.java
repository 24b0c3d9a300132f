// Stand-in for the platform class that the module runs in: keeps the user of each thread.
package atg.security;

/**
 * Binds a user to the current thread.
 */
public class ThreadSecurityManager {

  static final ThreadLocal<User> sUser = new ThreadLocal<User>();

  /** Returns the user of the current thread, or null. */
  public static User currentUser() {
    return sUser.get();
  }

  /** Sets the user of the current thread and returns the one it replaces. */
  public static User setThreadUser(User pUser) {
    User previous = sUser.get();
    sUser.set(pUser);
    return previous;
  }
}

// Stand-in for the platform class that the module runs in: a session component told when its
// session is restored.
package atg.servlet.sessionsaver;

/**
 * A session component that the host calls after it restores the session.
 */
public interface Restoreable {
  void sessionRestored();
}

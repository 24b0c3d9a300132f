// Stand-in for the platform class that the module runs in: work done once the container started.
package atg.nucleus;

/**
 * An action that the container performs after all initial services have started.
 */
public interface PostStartupAction {
  void performAction();
}

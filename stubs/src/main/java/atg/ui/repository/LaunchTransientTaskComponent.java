/* Stand-in for the console's interface of components that ask to open items in transient tasks. */
package atg.ui.repository;

import atg.ui.repository.event.LaunchTransientTaskListener;

/**
 * Asks listeners to open items.
 */
public interface LaunchTransientTaskComponent {

  /**
   * Adds a listener.
   * @param pListener the listener
   */
  public void addLaunchTransientTaskListener(LaunchTransientTaskListener pListener);

  /**
   * Removes a listener.
   * @param pListener the listener
   */
  public void removeLaunchTransientTaskListener(LaunchTransientTaskListener pListener);
}

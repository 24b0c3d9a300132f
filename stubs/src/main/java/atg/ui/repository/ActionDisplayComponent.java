/* Stand-in for the console's interface of components that send display actions. */
package atg.ui.repository;

import atg.ui.repository.event.DisplayActionListener;

/**
 * Sends display actions to listeners.
 */
public interface ActionDisplayComponent {

  /**
   * Adds a listener.
   * @param pListener the listener
   */
  public void addDisplayActionListener(DisplayActionListener pListener);

  /**
   * Removes a listener.
   * @param pListener the listener
   */
  public void removeDisplayActionListenerListener(DisplayActionListener pListener);
}

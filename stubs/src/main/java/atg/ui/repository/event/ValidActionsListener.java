/* Stand-in for the console's listener of changes in the valid actions of a component. */
package atg.ui.repository.event;

import java.util.EventListener;

/**
 * Hears when the valid actions change.
 */
public interface ValidActionsListener extends EventListener {

  /**
   * Called when the valid actions change.
   * @param pSource the component
   */
  public void validActionsChanged(ValidActions pSource);
}

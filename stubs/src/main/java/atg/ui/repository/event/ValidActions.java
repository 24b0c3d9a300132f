/* Stand-in for the console's interface of components that tell which actions are valid now. */
package atg.ui.repository.event;

/**
 * Tells the valid actions (a bit set) and their type names.
 */
public interface ValidActions {

  /** Adding an item is valid */
  public static final int ADD = 1;

  /** Deleting the selected item is valid */
  public static final int DELETE = 2;

  /**
   * Adds a listener.
   * @param pListener the listener
   */
  public void addValidActionsListener(ValidActionsListener pListener);

  /**
   * Removes a listener.
   * @param pListener the listener
   */
  public void removeValidActionsListener(ValidActionsListener pListener);

  /**
   * Returns the valid actions.
   * @return the bit set
   */
  public int getValidActions();

  /**
   * Returns the item types an add may create.
   * @return the types
   */
  public String[] getValidActionTypes();

  /**
   * Tells the listeners that the valid actions changed.
   */
  public void fireValidActionsEvent();
}

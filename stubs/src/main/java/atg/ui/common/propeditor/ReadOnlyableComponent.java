/* Stand-in for the console's interface of components that can be made read-only. */
package atg.ui.common.propeditor;

/**
 * A component that can be made read-only.
 */
public interface ReadOnlyableComponent {

  /**
   * Makes the component read-only.
   */
  public void setReadOnly();
}

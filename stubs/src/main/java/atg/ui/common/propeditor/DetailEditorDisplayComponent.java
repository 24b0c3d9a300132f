/* Stand-in for the console's interface of components with detail editors. */
package atg.ui.common.propeditor;

import java.util.Collection;

/**
 * A component that opens detail editors.
 */
public interface DetailEditorDisplayComponent {

  /**
   * Sets the detail editor managers.
   * @param pDetailEditorManagers the managers
   */
  public void setDetailEditorManagers(Collection pDetailEditorManagers);
}

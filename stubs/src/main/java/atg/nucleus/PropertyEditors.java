// Stand-in for the platform class that the module runs in: the property editors that the
// container registers.
package atg.nucleus;

import java.beans.PropertyEditorSupport;

/**
 * Property editors of the container.
 */
public class PropertyEditors {

  /**
   * The editor of java.sql.Timestamp values, which it holds as the text of their milliseconds.
   */
  public static class SQLTimestampPropertyEditor extends PropertyEditorSupport {
  }
}

/* Stand-in for the console's cell renderer of item tables: items by name. */
package atg.ui.repository;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cells of item tables.
 */
public class MultiRepositoryTableCellRenderer extends DefaultTableCellRenderer {

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                 boolean hasFocus, int row, int column) {
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    setText(value == null ? "" : value.toString());
    return this;
  }
}

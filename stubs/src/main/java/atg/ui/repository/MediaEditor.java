/* Stand-in for the console's editor of a list of media items: a table whose rows are added and
   deleted. */
package atg.ui.repository;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Edits the media items of a property.
 */
public class MediaEditor extends JPanel {

  private DefaultTableModel mModel = new DefaultTableModel(new Object[] {"Name", "URL"}, 0);
  private JTable mTable = new JTable(mModel);

  /**
   * Creates the empty editor.
   */
  public MediaEditor() {
    super(new BorderLayout());
    add(new JScrollPane(mTable), BorderLayout.CENTER);
  }

  /**
   * Adds an empty row.
   */
  public void addItem() {
    mModel.addRow(new Object[] {"", ""});
  }

  /**
   * Deletes the selected row.
   */
  public void deleteItem() {
    int row = mTable.getSelectedRow();
    if (row >= 0)
      mModel.removeRow(row);
  }

  /**
   * Returns the number of rows.
   * @return the count
   */
  public int getItemCount() {
    return mModel.getRowCount();
  }
}

/* Stand-in for the console's table of several items: one row per item, with its name and id. */
package atg.ui.repository;

import atg.ui.repository.model.ClientRepositoryItem;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Lists items.
 */
public class MultiRepositoryItemTable extends JTable {

  private DefaultTableModel mItems = new DefaultTableModel(new Object[] {"Type", "Name", "Id"}, 0);

  /**
   * Creates the empty table.
   */
  public MultiRepositoryItemTable() {
    setModel(mItems);
    setDefaultRenderer(Object.class, new MultiRepositoryTableCellRenderer());
  }

  /**
   * Shows the items.
   * @param pItems the items
   */
  public void setItems(Collection pItems) {
    mItems.setRowCount(0);
    if (pItems == null)
      return;
    Iterator it = pItems.iterator();
    while (it.hasNext()) {
      Object item = it.next();
      if (item instanceof ClientRepositoryItem) {
        ClientRepositoryItem client = (ClientRepositoryItem) item;
        mItems.addRow(new Object[] {client.getItemDescriptorName(), client, client.getRepositoryId()});
      }
    }
  }
}

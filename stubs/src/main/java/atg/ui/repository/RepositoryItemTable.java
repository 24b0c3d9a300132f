/* Stand-in for the console's table of a repository item: one row per property, with the value
   (items by name, lists of items as their names). */
package atg.ui.repository;

import atg.ui.repository.event.DisplayActionListener;
import atg.ui.repository.event.RepositoryItemDetailEditorListener;
import atg.ui.repository.event.ValidActions;
import atg.ui.repository.event.ValidActionsListener;
import atg.ui.repository.model.RepositoryItemState;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Shows and edits the properties of an item.
 */
public class RepositoryItemTable extends JPanel implements ValidActions {

  private DefaultTableModel mModel = new DefaultTableModel(new Object[] {"Property", "Value"}, 0) {
    public boolean isCellEditable(int pRow, int pColumn) {
      return pColumn == 1 && !mReadOnly && !(getValueAt(pRow, pColumn) instanceof Collection);
    }
  };
  private JTable mTable = new JTable(mModel);
  private Object mBean;
  private boolean mReadOnly;
  private Collection mDetailEditorManagers;
  private List<ValidActionsListener> mValidActionsListeners = new ArrayList<ValidActionsListener>();
  private List<DisplayActionListener> mDisplayActionListeners = new ArrayList<DisplayActionListener>();
  private List<RepositoryItemDetailEditorListener> mDetailEditorListeners =
    new ArrayList<RepositoryItemDetailEditorListener>();

  /**
   * Creates the empty table.
   */
  public RepositoryItemTable() {
    super(new BorderLayout());
    add(new JScrollPane(mTable), BorderLayout.CENTER);
  }

  /**
   * Returns the table.
   * @return the table
   */
  public JTable getTable() {
    return mTable;
  }

  /**
   * Shows an item state; anything else empties the table.
   * @param pBean the bean
   */
  public void setBean(Object pBean) {
    mBean = pBean;
    refresh();
  }

  /**
   * Returns the shown bean.
   * @return the bean
   */
  public Object getBean() {
    return mBean;
  }

  /**
   * Reads the bean's properties into the rows.
   */
  public void refresh() {
    mModel.setRowCount(0);
    if (!(mBean instanceof RepositoryItemState))
      return;
    RepositoryItemState state = (RepositoryItemState) mBean;
    Iterator<String> it = state.getPropertyNames().iterator();
    while (it.hasNext()) {
      String name = it.next();
      mModel.addRow(new Object[] {name, state.getPropertyValue(name)});
    }
  }

  /**
   * Writes the edited text values back to the bean.
   */
  public void update() {
    if (!(mBean instanceof RepositoryItemState) || mTable.isEditing() && !mTable.getCellEditor().stopCellEditing())
      return;
    RepositoryItemState state = (RepositoryItemState) mBean;
    for (int row = 0; row < mModel.getRowCount(); row++) {
      String name = (String) mModel.getValueAt(row, 0);
      Object value = mModel.getValueAt(row, 1);
      Object old = state.getPropertyValue(name);
      if (value != old && (value == null || !value.equals(old)) && (old == null || old instanceof String))
        state.setPropertyValue(name, value);
    }
  }

  /**
   * Makes the table read-only.
   */
  public void setReadOnly() {
    mReadOnly = true;
  }

  /**
   * Sets the detail editor managers.
   * @param pDetailEditorManagers the managers
   */
  public void setDetailEditorManagers(Collection pDetailEditorManagers) {
    mDetailEditorManagers = pDetailEditorManagers;
  }

  /**
   * Adds a detail editor listener.
   * @param pListener the listener
   */
  public void addRepositoryItemDetailEditorListener(RepositoryItemDetailEditorListener pListener) {
    mDetailEditorListeners.add(pListener);
  }

  /**
   * Removes a detail editor listener.
   * @param pListener the listener
   */
  public void removeRepositoryItemDetailEditorListener(RepositoryItemDetailEditorListener pListener) {
    mDetailEditorListeners.remove(pListener);
  }

  public void addValidActionsListener(ValidActionsListener pListener) {
    mValidActionsListeners.add(pListener);
  }

  public void removeValidActionsListener(ValidActionsListener pListener) {
    mValidActionsListeners.remove(pListener);
  }

  /**
   * Returns no actions when read-only, else add and delete.
   */
  public int getValidActions() {
    return mReadOnly || mBean == null ? 0 : ADD | DELETE;
  }

  public String[] getValidActionTypes() {
    return new String[0];
  }

  public void fireValidActionsEvent() {
    for (int i = 0; i < mValidActionsListeners.size(); i++)
      mValidActionsListeners.get(i).validActionsChanged(this);
  }

  /**
   * Adds a display action listener.
   * @param pListener the listener
   */
  public void addDisplayActionListener(DisplayActionListener pListener) {
    mDisplayActionListeners.add(pListener);
  }

  /**
   * Removes a display action listener.
   * @param pListener the listener
   */
  public void removeDisplayActionListenerListener(DisplayActionListener pListener) {
    mDisplayActionListeners.remove(pListener);
  }
}

package atg.ui.commerce.pricing.priceLists;

import javax.swing.JTable;

/**
 * The table of the price-list editor: it shows a PricingTableModel with a
 * PricingTableCellRenderer in every cell.
 */
public class PricingTable extends JTable
{
  public static String CLASS_VERSION = "$Id$";

  /** A table of a model */
  public PricingTable(PricingTableModel pModel)
  {
    super(pModel);
    setDefaultRenderer(Object.class, new PricingTableCellRenderer());
    setRowHeight(22);
  }

  /** The model of this table */
  public PricingTableModel getTableModel() { return (PricingTableModel)getModel(); }
}

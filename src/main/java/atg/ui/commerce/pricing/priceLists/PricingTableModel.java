package atg.ui.commerce.pricing.priceLists;

import atg.ui.repository.model.RepositoryItemNode;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The prices of SKUs in price lists: a column for each price list (with the price list it
 * inherits from, if any), a row for each SKU, and a PriceItemState (or null) in each cell.
 */
public class PricingTableModel extends AbstractTableModel
{
  public static String CLASS_VERSION = "$Id$";

  private String[] mPriceListIds;
  private RepositoryItemNode[] mParentPriceLists;
  private List<PriceItemState[]> mRows = new ArrayList<PriceItemState[]>();

  /**
   * A model with a column for each price list.
   * @param pPriceListIds the price lists
   * @param pParentPriceLists the price list each inherits from, or null entries
   */
  public PricingTableModel(String[] pPriceListIds, RepositoryItemNode[] pParentPriceLists)
  {
    mPriceListIds = pPriceListIds;
    mParentPriceLists = pParentPriceLists;
  }

  /** Adds a row: a SKU's prices, one per price list */
  public void addRow(PriceItemState[] pPrices)
  {
    mRows.add(pPrices);
    fireTableRowsInserted(mRows.size() - 1, mRows.size() - 1);
  }

  /** The price list of a column */
  public String getPriceListId(int pColumn) { return mPriceListIds[pColumn]; }

  /** The price list that a column's price list inherits from, or null */
  public RepositoryItemNode getParentPriceList(int pColumn)
  {
    return mParentPriceLists == null ? null : mParentPriceLists[pColumn];
  }

  public int getRowCount() { return mRows.size(); }

  public int getColumnCount() { return mPriceListIds.length; }

  public String getColumnName(int pColumn) { return mPriceListIds[pColumn]; }

  public Object getValueAt(int pRow, int pColumn) { return mRows.get(pRow)[pColumn]; }
}

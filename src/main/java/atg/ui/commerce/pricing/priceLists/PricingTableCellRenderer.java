package atg.ui.commerce.pricing.priceLists;

import atg.ui.common.DevApp;
import atg.ui.common.UIUtilities;
import atg.ui.repository.model.RepositoryItemNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class is the default cell renderer for a {@link PricingTable}.
 * The renderer determines the icon to display next to the price, and
 * renders the price itself. In this case, the cell itself is a "light" panel 
 * that has the icon and price labels added to it.
 */
public class PricingTableCellRenderer extends DefaultTableCellRenderer {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/priceLists/PricingTableCellRenderer.java#2 $$Change: 890057 $";

  //----------------------------------------------------------------------
  // Fields
  
  static final Color readOnlyColor = DevApp.getResourceColor("readOnlyCellForeground");
  static final Color focusBorder = DevApp.getResourceColor("focusBorder");
  static final Color focusForeground = DevApp.getResourceColor("focusForeground");
  static final Border normalBorder = new EmptyBorder(1, 2, 1, 2);
  static final Border indentBorder = new EmptyBorder(1, 9, 1, 2);

  private static ImageIcon sItemIcon = 
    UIUtilities.loadImageIcon(DevApp.getResourceString("itemIcon"));
  private static ImageIcon sDerivedIcon = 
    UIUtilities.loadImageIcon(DevApp.getResourceString("derivedIcon"));
  private static ImageIcon sOverrideIcon = 
    UIUtilities.loadImageIcon(DevApp.getResourceString("overrideIcon"));
  private static ImageIcon sDerivedItemIcon = 
    UIUtilities.loadImageIcon(DevApp.getResourceString("derivedItemIcon"));
  private static ImageIcon sOverrideItemIcon = 
    UIUtilities.loadImageIcon(DevApp.getResourceString("overrideItemIcon"));
  
  private PricingTableModel mTableModel;
  
  //----------------------------------------------------------------------
  // Methods
  
  /**
   * Chooses an appropriate icon for the price, based on whether or not the 
   * price is derived or overridden.
   * 
   * @param pPrice the price item state represented by this cell
   * @param pColumn the column being displayed
   * 
   * @return the icon to accompany the price in this table cell
   */
  Icon chooseIcon(PriceItemState pPrice, int pColumn) {
    // Relies on mTableModel having been set by getTableCellRendererComponent, which assigns it
    // just before calling this method.
    String currentPriceListId = mTableModel.getPriceListId(pColumn);
    // A price with no price list id gets no icon. If the price comes from the list shown in this
    // column it is an override; a price from any other list is shown as derived.
    if (pPrice != null && pPrice.getPriceListId() != null) {
      if (currentPriceListId.equals(pPrice.getPriceListId())) {
        return sOverrideIcon;
      }
      else {
        return sDerivedIcon;
      }
    }
    
    return null;
  }

  /**
   * Construct the component to use for this cell.
   * 
   * @param table the table that contains this cell
   * @param value the value being rendered
   * @param isSelected <code>true</code> if the cell is currently selected
   * @param hasFocus if <code>true</code>, this cell has input focus
   * @param row the cell's row
   * @param column the cell's column
   *
   * @return the Component to use to display this cell
   */
  public Component getTableCellRendererComponent(
      JTable table, 
      Object value, 
      boolean isSelected, 
      boolean hasFocus, 
      int row, 
      int column) 
  {
    // The superclass sets up this label's own state, but the component returned is the panel built
    // below.
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    // A new panel and labels are built on every call, so nothing set for one cell carries over to
    // the next.
    JPanel panel = new JPanel(new BorderLayout());
    JLabel iconLabel = new JLabel();
    JLabel priceLabel = new JLabel();
    String scheme;

    setOpaque(true);
    priceLabel.setFont(table.getFont());

    if (isSelected) {
      panel.setForeground(table.getSelectionForeground());
      panel.setBackground(table.getSelectionBackground());
      // Only selected cells set the price label's foreground; unselected cells keep the label's
      // default.
      priceLabel.setForeground(table.getSelectionForeground());
    }
    else  {
      panel.setForeground(table.getForeground());
      panel.setBackground(table.getBackground());
    }
    
    if (value instanceof PriceItemState) {
      PriceItemState priceItem = (PriceItemState)value;
      scheme = priceItem.getPricingScheme();
      // The pricing scheme must not be null. "listPrice" values are right-aligned and every other
      // scheme is centered.
      if (scheme.equals("listPrice")) {
        priceLabel.setHorizontalAlignment(RIGHT);
      } else {
        priceLabel.setHorizontalAlignment(CENTER);
      }
      priceLabel.setText(priceItem.toString());
      iconLabel.setHorizontalAlignment(LEFT);
      
      // This renderer must be installed on a PricingTable or the cast fails. The model is kept so
      // that chooseIcon can look up the column's price list.
      mTableModel = ((PricingTable)table).getTableModel();
      RepositoryItemNode parent = mTableModel.getParentPriceList(column);
      // A column whose price list has no parent shows no icon, whatever the price's origin.
      if (parent == null) {
        iconLabel.setIcon(null);
      }
      else {
        iconLabel.setIcon(chooseIcon((PriceItemState)value, column));
      }
    }
    else {
      iconLabel.setIcon(null);
    }

    // The icon sits at the left edge of the cell and the price fills the rest, aligned by its scheme.
    panel.add(iconLabel, BorderLayout.WEST);
    panel.add(priceLabel, BorderLayout.CENTER);

    return panel;
  }
}

package atg.ui.commerce.catalog;

import atg.ui.common.UIUtilities;
import atg.ui.repository.MultiRepositoryTableCellRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Renderer to indicate row is selected.
 * Looks for "SingleClickSelectedRow" and "SingleClickSelectedCol" for row and column selected.
 *
 */
public class MultiCatalogTableCellRenderer extends MultiRepositoryTableCellRenderer {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/catalog/MultiCatalogTableCellRenderer.java#2 $$Change: 890057 $";

  public MultiCatalogTableCellRenderer() {
    super();
  }


  /**
   *
   * This method is called each time a cell in a column
   * using this renderer needs to be rendered.
   */
  @Override
  public Component getTableCellRendererComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row,
                                                 int column)
  {
    // The base renderer runs first and sets the text, font and colours. The steps below then
    // overwrite the text and the foreground.
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    
    //We need to check if this needs to be rendered with a underlined font
    int hoveredRow = -1;
    int hoveredCol = -1;
    
    //The Row and Col we need to check are passed as clientProperties through the JTable
    Object obj = table.getClientProperty("SingleClickSelectedRow");
    // If either client property is missing or is not an Integer, its index stays -1. No cell has
    // index -1, so no cell is underlined.
    if(obj != null && obj instanceof Integer){
      hoveredRow = ((Integer)obj).intValue();
    }
    
    obj = table.getClientProperty("SingleClickSelectedCol");
    if(obj != null && obj instanceof Integer){
      hoveredCol = ((Integer)obj).intValue();
    }
    
    //If the position we hovered over is the current row and column we need to change
    //the rendering to an underline version
    if((hoveredRow == row) && (hoveredCol == column)){
    	// At the hovered position, other columns keep the plain text from the base renderer.
    	if(column == 1){
    		//Only column 1 has it displayed in a hyperlinked manner
    		
    		//Convert the text to html, underlined, and set the text
    		setText(UIUtilities.createHyperlinkText(getText(), getFont()));
    	}
    }
    
    //Set the foreground color
    if (isSelected) {
        // This foreground replaces whatever the base renderer set, in both the selected and
        // unselected cases.
        setForeground ( table.getSelectionForeground() );
    } else {
        setForeground ( table.getForeground() );
    }
    
    // The same component is returned for every cell, so the text and colour must be set again on
    // each call.
    return this;
  }
}

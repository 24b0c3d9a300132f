package atg.ui.commerce.catalog;

import atg.ui.builder.OuterAdminPanel;
import atg.ui.common.DevResourceBundle;
import atg.ui.common.propeditor.UnderlinedFormLabel;
import atg.ui.repository.MultiRepositoryItemTable;
import atg.ui.repository.RepositoryGenericFolderTree;
import atg.ui.repository.RepositoryItemForm;
import atg.ui.xuill.Xuill;
import atg.xcl.XclContext;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Top-level panel for catalog folder administration. It is built from
 * its Xuill template and shows a folder tree, an item table and a form
 * naming the folder being displayed.
 * <p>
 */
public class CatalogFolderAdmin extends OuterAdminPanel {
    //---------------------------------------------------------
    // class constants
    //---------------------------------------------------------
    
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/catalog/CatalogFolderAdmin.java#2 $$Change: 890057 $";
    
    /**
     * Supplies the format string for the folder name label.
     */
    static final DevResourceBundle sResources = 
        DevResourceBundle.getBundle("atg.ui.commerce.catalog.CatalogResources");

    //---------------------------------------------------------
    // properties
    //---------------------------------------------------------
    
    /** this is the Xcl context from which we get the A-Forms */
    protected XclContext mContext;

    /** this is the table that holds the folder's items */
    protected MultiRepositoryItemTable mTable;
    
    /** this is the tree that displays the folder hierarchy */
    protected RepositoryGenericFolderTree mTree;
    
    /** this is the form that names the folder being displayed */
    protected RepositoryItemForm mForm;

    //---------------------------------------------------------
    // constructors
    //---------------------------------------------------------
    
    public CatalogFolderAdmin () {
        setLayout(new BorderLayout());

        // get the context and store the Admin panel pointer in it
        mContext = getContext();
        mContext.putElement("Admin", this);

        // get the tree, table, and form from the context
        mTree = (RepositoryGenericFolderTree) mContext.getElement("FolderTree");
        mTable = (MultiRepositoryItemTable) mContext.getElement("ItemTable");
        mForm = (RepositoryItemForm) mContext.getElement("NameForm");
        
        // construct the label to name the folder being displayed
        mForm.setLayout(new GridLayout());
        UnderlinedFormLabel label = new UnderlinedFormLabel(" ");
        // The label shows the folder's "name" property, formatted with the "catalogLabelText"
        // resource.
        label.setPropertyName("name");
        label.setFormatString(sResources.getString("catalogLabelText"));
        mForm.add(label);

        // color the empty table to blend with the panel background
        JScrollPane scrollPane = (JScrollPane) mContext.getElement("TableScroll");
        scrollPane.getViewport().setBackground(mTable.getBackground());
        
        // we can now add the panel to us
        JPanel panel = (JPanel) mContext.getElement("Panel");
        add(panel, BorderLayout.CENTER);
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialized.
     */
    protected XclContext getContext () {
        return Xuill.getTemplate("atg.ui.commerce.catalog.CatalogFolderAdminTemplate").createContext();
    }

    //---------------------------------------------------------
    // actions
    //---------------------------------------------------------

    // used to choose which type is displayed
    public void chooseItem () {
        // "item" and "folder" must match the card names of the "chooser" in the template.
        fireCardSelectionEvent("chooser", "item");
    }
    
    public void chooseFolder () {
        fireCardSelectionEvent("chooser", "folder");
    }
}

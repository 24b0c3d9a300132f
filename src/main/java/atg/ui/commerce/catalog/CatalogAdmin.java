package atg.ui.commerce.catalog;

import atg.ui.builder.OuterAdminPanel;
import atg.ui.common.DevResourceBundle;
import atg.ui.repository.MediaEditor;
import atg.ui.xuill.Xuill;
import atg.xcl.XclContext;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * This is the top-level panel in the DCS Catalog Admin tools. It contains
 * embedded references to all the A-Forms to be used in managing catalogs,
 * products, and categories. All it really does is to hide the A-Forms until
 * they are needed.
 * <p>
 */
public class CatalogAdmin extends OuterAdminPanel {
    //---------------------------------------------------------
    // class constants
    //---------------------------------------------------------
    
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/catalog/CatalogAdmin.java#2 $$Change: 890057 $";
    
    static final DevResourceBundle sResources = 
        DevResourceBundle.getBundle("atg.ui.commerce.catalog.CatalogResources");
        
    /**
     * Index order is shared by both combo boxes and both MediaEditor arrays: 0 is small, 1 is
     * large, 2 is thumbnail.
     */
    static String[] sImageSelection = new String[]{ "small", "large", "thumbnail" };

    //---------------------------------------------------------
    // properties
    //---------------------------------------------------------
    
    /** this is the Xcl context from which we get the A-Forms */
    protected XclContext mContext;

    /** this is the combo box used to manage the category images */
    protected JComboBox mCategoryImagesCombo;
    
    /** this is the combo box used to manage the product images */
    protected JComboBox mProductImagesCombo;

    /** these are the MediaEditors for the product images */
    protected MediaEditor[] mProductImages;

    /** these are the MediaEditors for the category images */
    protected MediaEditor[] mCategoryImages;

    //---------------------------------------------------------
    // constructors
    //---------------------------------------------------------
    
    public CatalogAdmin () {
        setLayout(new BorderLayout());

        // get the context and store the Admin panel pointer in it
        mContext = getContext();
        mContext.putElement("Admin", this);

        // get all the UI resources
        mCategoryImagesCombo = (JComboBox) mContext.getElement("CategoryImagesCombo");
        mCategoryImagesCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int i = mCategoryImagesCombo.getSelectedIndex();
                // The combo box entries must follow sImageSelection order. For example, index 1
                // shows the "large" card.
                fireCardSelectionEvent("categoryImageChooser", sImageSelection[i]);
            }
        });
        mProductImagesCombo = (JComboBox) mContext.getElement("ProductImagesCombo");
        mProductImagesCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int i = mProductImagesCombo.getSelectedIndex();
                fireCardSelectionEvent("productImageChooser", sImageSelection[i]);
            }
        });
        
        // create the parallel arrays of table views
        mCategoryImages = new MediaEditor[3];
        // Slots must follow sImageSelection order, because the combo box index picks the editor.
        mCategoryImages[0] = (MediaEditor) mContext.getElement("CategorySmallImagesTable");
        mCategoryImages[1] = (MediaEditor) mContext.getElement("CategoryLargeImagesTable");
        mCategoryImages[2] = (MediaEditor) mContext.getElement("CategoryThumbnailImagesTable");
        
        // Slots must follow sImageSelection order, because the combo box index picks the editor.
        mProductImages = new MediaEditor[3];
        mProductImages[0] = (MediaEditor) mContext.getElement("ProductSmallImagesTable");
        mProductImages[1] = (MediaEditor) mContext.getElement("ProductLargeImagesTable");
        mProductImages[2] = (MediaEditor) mContext.getElement("ProductThumbnailImagesTable");

        // we can now add the panel to us
        JPanel panel = (JPanel) mContext.getElement("Panel");
        add(panel, BorderLayout.CENTER);
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialized.
     */
    protected XclContext getContext () {
        return Xuill.getTemplate("atg.ui.commerce.catalog.CatalogAdminTemplate").createContext();
    }

    //---------------------------------------------------------
    // actions for enclosing panels to call
    //---------------------------------------------------------
    
    // used by outer panels to swap display to product tables
    public void productChooser (String pSelection) {
        // The selection string is used directly as the card name, so it must match a card in the
        // template.
        fireCardSelectionEvent("productChooser", pSelection);
    }
    
    // used by outer panels to swap display to category tables
    public void categoryChooser (String pSelection) {
        fireCardSelectionEvent("categoryChooser", pSelection);
    }

    // used by outer panels to swap display to catalog tables
    public void catalogChooser (String pSelection) {
        fireCardSelectionEvent("catalogChooser", pSelection);
    }

    //---------------------------------------------------------
    // actions for between-panel communication
    //---------------------------------------------------------
    
    // adds an image to the product image editor for the size selected
    // in the product images combo box
    public void addProductImage () {
        // The selected index must be 0 to 2, matching the three product image editors.
        int i = mProductImagesCombo.getSelectedIndex();
        mProductImages[i].addItem();
    }

    public void removeProductImage () {
        int i = mProductImagesCombo.getSelectedIndex();
        mProductImages[i].deleteItem();
    }

    public void addCategoryImage () {
        // The selected index must be 0 to 2, matching the three category image editors.
        int i = mCategoryImagesCombo.getSelectedIndex();
        mCategoryImages[i].addItem();
    }

    public void removeCategoryImage () {
        int i = mCategoryImagesCombo.getSelectedIndex();
        mCategoryImages[i].deleteItem();
    }
}

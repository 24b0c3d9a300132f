/*
 * Shows one catalog at a time in a card-layout panel. The base catalog, set through
 * setInitializeItem, appears in a RepositoryItemTable. Any other catalog passed to setBean gets a
 * CatalogLinkTree that is built once, cached by repository id and shown in a nested card layout. A
 * blank card shows until a non-null bean arrives, and again after a null one. Most listener,
 * action and detail-editor methods forward to the table, and a hyperlink label above the trees
 * launches a transient task on the current catalog through registered listeners.
 */
package atg.ui.commerce.catalog;

import atg.beans.PropertyNotFoundException;
import atg.ui.common.DevLabel;
import atg.ui.common.UIUtilities;
import atg.ui.common.model.ProjectModel;
import atg.ui.common.propeditor.DetailEditorDisplayComponent;
import atg.ui.common.propeditor.ReadOnlyableComponent;
import atg.ui.common.propeditor.SingleBeanDisplayComponent;
import atg.ui.repository.ActionDisplayComponent;
import atg.ui.repository.InitializeItemDisplayComponent;
import atg.ui.repository.LaunchTransientTaskComponent;
import atg.ui.repository.RepositoryBeanDisplayComponent;
import atg.ui.repository.RepositoryItemDetailEditorComponent;
import atg.ui.repository.RepositoryItemTable;
import atg.ui.repository.event.DisplayActionListener;
import atg.ui.repository.event.LaunchTransientTaskListener;
import atg.ui.repository.event.RepositoryItemDetailEditorListener;
import atg.ui.repository.event.ValidActions;
import atg.ui.repository.event.ValidActionsListener;
import atg.ui.repository.model.ClientRepositoryItem;
import atg.ui.repository.model.RepositoryItemState;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The link property setters and setProjectModel and setRepositoryName only take effect for trees
 * built after they are called, because each tree copies these values when setBean creates it.
 */
public class CatalogDisplayPanel extends JPanel implements 
    SingleBeanDisplayComponent, 
    RepositoryBeanDisplayComponent, 
    InitializeItemDisplayComponent, 
    LaunchTransientTaskComponent, 
    MouseListener,
    ActionDisplayComponent,
    RepositoryItemDetailEditorComponent,
    ValidActions,
    DetailEditorDisplayComponent,
    ReadOnlyableComponent {
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/catalog/CatalogDisplayPanel.java#2 $$Change: 890057 $";
    /**
     * Card names used with mCardLayout; the string given to add in the constructor must match the
     * one given to show.
     */
    public static final String TABLE = "Table";
    public static final String TREE = "Tree";
    public static final String BLANK = "Blank";

    public static final int TABLE_VIEW = 0;
    public static final int TREE_VIEW = 0;

    /**
     * mBaseCatalog comes from setInitializeItem and is what setBean compares against to pick the
     * table card; mCurrentCatalog is the last RepositoryItemState given to setBean, returned by
     * getBean and handed to transient task listeners.
     */
    ClientRepositoryItem mBaseCatalog;
    ClientRepositoryItem mCurrentCatalog;

    String mRepositoryName;
    String mKey;    
    ProjectModel mProjectModel;
    RepositoryItemTable mRepositoryItemTable;   
    /**
     * Maps a catalog's repository id to its CatalogLinkTree; the same id is the tree's card name
     * in mTreePanel, so the map and the panel must be cleared together, as refresh does.
     */
    Map mCatalogLinkTrees;
    /**
     * mCardLayout switches this panel among TABLE, TREE and BLANK, while mTreeCardLayout switches
     * mTreePanel among the per-catalog trees.
     */
    CardLayout mCardLayout;
    CardLayout mTreeCardLayout;
    JPanel mTreePanel;
    int mCurrentView;
    /**
     * Optional settings copied into each new CatalogLinkTree only when non-null; trees already
     * cached keep the values they were built with.
     */
    String mLinkProperties;
    String mBackLinkProperties;
    String mLinkIcons;
    DevLabel mCatalogClickLabel;
    
    /**
     * Builds three cards: the table, the tree area with the hyperlink label on top and the tree
     * cards in the centre, and an empty panel. It then shows the blank card, so nothing appears
     * before setBean.
     */
    public CatalogDisplayPanel() {
        mCardLayout = new CardLayout();
        setLayout(mCardLayout);

        mRepositoryItemTable = new RepositoryItemTable();

        JPanel lPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
        lPanel.setBackground(Color.white);
        mCatalogClickLabel = new DevLabel();
        // labelText is html hyperlink text for the "clickHere" resource
        String labelText = UIUtilities.createHyperlinkText(CatalogResources.BUNDLE.getString("clickHere"), 
            mCatalogClickLabel.getFont());
        mCatalogClickLabel.setText(labelText);
        mCatalogClickLabel.setOpaque(false);
        mCatalogClickLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // Clicks on the label arrive in mouseClicked below, because this panel is the label's
        // mouse listener.
        mCatalogClickLabel.addMouseListener(this);
        lPanel.add(mCatalogClickLabel);

        mTreeCardLayout = new CardLayout();
        mTreePanel = new JPanel(mTreeCardLayout);
        mCatalogLinkTrees = new HashMap();
        JPanel treeOuterPanel = new JPanel(new BorderLayout());
        treeOuterPanel.add(mTreePanel, BorderLayout.CENTER);
        treeOuterPanel.add(lPanel, BorderLayout.NORTH);

        add(mRepositoryItemTable, TABLE);
        add(treeOuterPanel, TREE);
        add(new JPanel(), BLANK);
        
        mCardLayout.show(this, BLANK);

        mCurrentView = TABLE_VIEW;
    }

    public RepositoryItemTable getRepositoryItemTable() {
        return mRepositoryItemTable;
    }
    
    public void setLinkProperties(String pLinkProperties) {
        mLinkProperties = pLinkProperties;
    }

    public void setBackLinkProperties(String pBackLinkProperties) {
        mBackLinkProperties = pBackLinkProperties;
    }

    public void setLinkIcons(String pLinkIcons) {
        mLinkIcons = pLinkIcons;
    }

    /**
     * Calls every registered listener in registration order, each with mCurrentCatalog, which is
     * still null if setBean has not yet received a RepositoryItemState.
     */
    public void openTransientTask() {
        Enumeration e = mLaunchTransientTaskListeners.elements();
        while (e.hasMoreElements()) {
            ((LaunchTransientTaskListener)e.nextElement()).
                launchTransientTask(mCurrentCatalog);
        }
    }

    /**
     * A listener equal to one already present is not added again, so each listener gets one call
     * per launch.
     */
    Vector mLaunchTransientTaskListeners = new Vector();
        
    public void addLaunchTransientTaskListener(LaunchTransientTaskListener pListener) {
        if (!mLaunchTransientTaskListeners.contains(pListener)) {
            mLaunchTransientTaskListeners.addElement(pListener);
        }
    }

    public void removeLaunchTransientTaskListener(LaunchTransientTaskListener pListener) {
        mLaunchTransientTaskListeners.removeElement(pListener);
    }

    public String getKey() {
        return mKey;
    }
  
    public void setKey(String pKey) {
        mKey = pKey;
    }
  
    /**
     * Only the table is updated; when the tree branch is taken, nothing is refreshed.
     */
    public void update() throws PropertyNotFoundException {
    	if(mCurrentView == TABLE_VIEW) {
            mRepositoryItemTable.update();
        } else if(mCurrentView == TREE_VIEW) {
        }            
    }

    /**
     * Refreshes the table and drops every cached tree by emptying mTreePanel and replacing the
     * map, so the next setBean for a non-base catalog builds a fresh tree with the current link
     * settings. The card currently shown is not switched.
     */
    public void refresh() throws PropertyNotFoundException {
        mRepositoryItemTable.refresh();
        mTreePanel.removeAll();
        mCatalogLinkTrees = new HashMap();    
    }

    /**
     * Null clears the table and shows the blank card. A RepositoryItemState becomes the current
     * catalog, while other objects leave the previous one in place and redisplay it. Example: with
     * base catalog A, setBean(A) shows A in the table, and setBean(B) for a catalog B with id "b1"
     * builds or reuses the tree under card "b1" and shows the TREE card.
     */
    public void setBean(Object pObject) {
        if (pObject == null) {
    		mRepositoryItemTable.setBean(null);
            mCardLayout.show(this, BLANK);
            return;
    	}
    	
        
    	if (pObject instanceof RepositoryItemState) {
            mCurrentCatalog = (RepositoryItemState) pObject;
        }

        // Only a catalog equal to the one from setInitializeItem goes to the table; every other
        // catalog is shown as a link tree.
        if (mCurrentCatalog.equals(mBaseCatalog)) {
        	mRepositoryItemTable.setBean(mCurrentCatalog);
        	mCardLayout.show(this, TABLE);
        } else {
            String id = ((RepositoryItemState) mCurrentCatalog).getRepositoryId();
            // Trees are cached by repository id, so returning to a catalog reuses the same tree
            // object instead of building a new one.
            CatalogLinkTree tree = (CatalogLinkTree) mCatalogLinkTrees.get(id);
            if(tree == null) {
                tree = new CatalogLinkTree();
                // The tree is display-only here, with no selection model, popup menu or drag and
                // drop.
                tree.setSelectionModel(null);
                
                if(mLinkProperties != null) 
                    tree.setLinkProperties(mLinkProperties);
                	
                if(mBackLinkProperties != null) 
                    tree.setBackLinkProperties(mBackLinkProperties);
                	
                if(mLinkIcons != null) 
                    tree.setLinkIcons(mLinkIcons);
                	
                tree.setEnablePopupMenu(false);
                tree.allowDnD(false);

                // Model, initial item and repository name are taken from this panel's fields at
                // creation time, so the setters must run before the first non-base setBean for
                // them to reach that tree.
                tree.setProjectModel(mProjectModel);
                tree.setInitializeItem(mCurrentCatalog);
                tree.setRepositoryName(mRepositoryName);
            
            	mCatalogLinkTrees.put(id, tree);
            	mTreePanel.add(tree, id);
            }
            
            // Selects the catalog's card inside mTreePanel, then brings the whole tree area
            // forward.
            mTreeCardLayout.show(mTreePanel, id);
            mCardLayout.show(this, TREE);
        }
	}

    public Object getBean() {
        return mCurrentCatalog;
    }
    
    public void setRepositoryName(String pName) {
        mRepositoryName = pName;
    }

    public String getRepositoryName() {
        return mRepositoryName;
    }
    
    public void setProjectModel(ProjectModel pModel) {
        mProjectModel = pModel;
    }

    /**
     * Sets the catalog that setBean treats as the base and shows in the table; nothing is
     * redisplayed until setBean is called.
     */
    public void setInitializeItem(ClientRepositoryItem pItem) {
        mBaseCatalog = pItem;
    }

    /**
     * Only the table becomes read-only; no read-only call is made on the link trees.
     */
    public void setReadOnly() {
    	if(mRepositoryItemTable != null) {
       	    mRepositoryItemTable.setReadOnly();	
    	}
    }

    /**
     * These listener and action methods forward to the table, so they reflect the table view only,
     * even while a tree card is showing.
     */
    public void addRepositoryItemDetailEditorListener(RepositoryItemDetailEditorListener pListener) {
        mRepositoryItemTable.addRepositoryItemDetailEditorListener(pListener);
    }
    
    public void removeRepositoryItemDetailEditorListener(RepositoryItemDetailEditorListener pListener) {
        mRepositoryItemTable.removeRepositoryItemDetailEditorListener(pListener);
    }

    public void addValidActionsListener (ValidActionsListener pListener) {
        mRepositoryItemTable.addValidActionsListener(pListener);
    }

    public int getValidActions () {
        return mRepositoryItemTable.getValidActions();
    }

    public String[] getValidActionTypes () {
        return mRepositoryItemTable.getValidActionTypes();
    }

    public void removeValidActionsListener (ValidActionsListener pListener) {
        mRepositoryItemTable.removeValidActionsListener(pListener);
    }

    public void fireValidActionsEvent () {
        mRepositoryItemTable.fireValidActionsEvent();
    }

    public void addDisplayActionListener(DisplayActionListener pListener) {
        mRepositoryItemTable.addDisplayActionListener(pListener);
    }

    public void removeDisplayActionListenerListener(DisplayActionListener pListener) {
        mRepositoryItemTable.removeDisplayActionListenerListener(pListener);
    }
    
	/**
	 * The detail editor managers are handed to the table only.
	 */
	public void setDetailEditorManagers(Collection pDetailEditorManagers) {
	    mRepositoryItemTable.setDetailEditorManagers(pDetailEditorManagers);
	}

    /**
     * Both branches call openTransientTask; other click counts and button combinations are
     * ignored. Example: a single left click has count 1 with BUTTON1_MASK set, so the second
     * branch fires.
     */
    public void mouseClicked (MouseEvent pEvent) {
        pEvent.getPoint();
        // A single left click, or a double click with another button, opens the task once.
        if(pEvent.getClickCount() == 2 && (pEvent.getModifiers() & MouseEvent.BUTTON1_MASK) == 0)
            openTransientTask();
        else if(pEvent.getClickCount() == 1 && (pEvent.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)
            openTransientTask();
    }

    /**
     * The remaining MouseListener callbacks are required by the interface and do nothing.
     */
    public void mouseExited (MouseEvent pEvent) {}
    public void mouseEntered (MouseEvent pEvent) {}
    public void mousePressed (MouseEvent pEvent) {}
    public void mouseReleased (MouseEvent pEvent) {}
}

/* Stand-in for the console's link tree: the tree of items reached from its roots through the
   link properties (for example a catalog's categories, their child categories and products). */
package atg.ui.repository;

import atg.repository.RepositoryException;
import atg.ui.common.model.ProjectModel;
import atg.ui.repository.model.ClientRepositoryItem;
import atg.ui.repository.model.RepositoryClient;
import atg.ui.repository.model.RepositoryItemState;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * A tree of items and their links.
 */
public class RepositoryLinkTree extends JTree {

  /** The deepest level shown */
  static final int MAX_DEPTH = 8;

  /** The client that reads the items */
  protected RepositoryClient mRepositoryClient;

  private ProjectModel mProjectModel;
  private String mRepositoryName;
  private String[] mLinkProperties = new String[0];
  private String[] mBackLinkProperties = new String[0];
  private String mLinkIcons;
  private boolean mEnablePopupMenu = true;
  private boolean mDnDAllowed = true;
  private DefaultMutableTreeNode mRoot = new DefaultMutableTreeNode("roots");

  /**
   * Creates a tree with no project model yet.
   */
  public RepositoryLinkTree() {
    this(null);
  }

  /**
   * Creates a tree.
   * @param pModel the project model, or null
   */
  public RepositoryLinkTree(ProjectModel pModel) {
    setModel(new DefaultTreeModel(mRoot));
    setRootVisible(false);
    setShowsRootHandles(true);
    setProjectModel(pModel);
  }

  /**
   * Sets the project model, and with it the repository client.
   * @param pModel the model
   */
  public void setProjectModel(ProjectModel pModel) {
    mProjectModel = pModel;
    if (pModel != null)
      mRepositoryClient = (RepositoryClient) pModel.getTool("repositoryClient");
  }

  /**
   * Returns the project model.
   * @return the model
   */
  public ProjectModel getProjectModel() {
    return mProjectModel;
  }

  /**
   * Sets the repository.
   * @param pRepositoryName the repository name
   */
  public void setRepositoryName(String pRepositoryName) {
    mRepositoryName = pRepositoryName;
  }

  /**
   * Returns the repository.
   * @return the repository name
   */
  public String getRepositoryName() {
    return mRepositoryName;
  }

  /**
   * Sets the properties whose items are shown as children, comma-separated.
   * @param pLinkProperties the property names
   */
  public void setLinkProperties(String pLinkProperties) {
    mLinkProperties = split(pLinkProperties);
  }

  /**
   * Sets the properties that link back to a parent, comma-separated.
   * @param pBackLinkProperties the property names
   */
  public void setBackLinkProperties(String pBackLinkProperties) {
    mBackLinkProperties = split(pBackLinkProperties);
  }

  /**
   * Sets the icons of the link properties, comma-separated.
   * @param pLinkIcons the icon paths
   */
  public void setLinkIcons(String pLinkIcons) {
    mLinkIcons = pLinkIcons;
  }

  /**
   * Sets whether the tree has a popup menu.
   * @param pEnablePopupMenu true to enable it
   */
  public void setEnablePopupMenu(boolean pEnablePopupMenu) {
    mEnablePopupMenu = pEnablePopupMenu;
  }

  /**
   * Sets whether items may be dragged.
   * @param pAllowed true to allow it
   */
  public void allowDnD(boolean pAllowed) {
    mDnDAllowed = pAllowed;
    setDragEnabled(pAllowed);
  }

  /**
   * Shows the tree under an item.
   * @param pItem the item
   */
  public void setInitializeItem(ClientRepositoryItem pItem) {
    mRoot.removeAllChildren();
    if (pItem == null || mRepositoryClient == null)
      return;
    try {
      RepositoryItemState state = pItem instanceof RepositoryItemState ? (RepositoryItemState) pItem
        : mRepositoryClient.getRepositoryItem(pItem.getRepositoryName(), pItem.getRepositoryId(), pItem.getItemDescriptorName());
      if (state != null)
        addRoot(state);
    }
    catch (RepositoryException e) {
      System.err.println(e.toString());
    }
  }

  /**
   * Adds a root item with its links.
   * @param pRoot the item
   */
  public void addRoot(RepositoryItemState pRoot) {
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(pRoot);
    mRoot.add(node);
    addLinks(node, pRoot, 1, new HashSet<String>());
    ((DefaultTreeModel) getModel()).reload();
    expandRow(0);
  }

  /**
   * Adds the linked items of an item under its node.
   */
  void addLinks(DefaultMutableTreeNode pNode, RepositoryItemState pItem, int pDepth, Set<String> pPath) {
    if (pDepth > MAX_DEPTH || !pPath.add(pItem.getRepositoryId()))
      return;
    for (int i = 0; i < mLinkProperties.length; i++) {
      Object value = pItem.getPropertyValue(mLinkProperties[i]);
      Collection values = value instanceof Collection ? (Collection) value : null;
      if (value instanceof ClientRepositoryItem)
        values = java.util.Collections.singletonList(value);
      if (values == null)
        continue;
      Iterator it = values.iterator();
      while (it.hasNext()) {
        Object linked = it.next();
        if (!(linked instanceof ClientRepositoryItem))
          continue;
        ClientRepositoryItem link = (ClientRepositoryItem) linked;
        try {
          RepositoryItemState state = mRepositoryClient.getRepositoryItem(link.getRepositoryName(),
            link.getRepositoryId(), link.getItemDescriptorName());
          if (state == null)
            continue;
          DefaultMutableTreeNode child = new DefaultMutableTreeNode(state);
          pNode.add(child);
          addLinks(child, state, pDepth + 1, pPath);
        }
        catch (RepositoryException e) {
          System.err.println(e.toString());
        }
      }
    }
    pPath.remove(pItem.getRepositoryId());
  }

  static String[] split(String pList) {
    if (pList == null || pList.trim().length() == 0)
      return new String[0];
    String[] parts = pList.split(",");
    for (int i = 0; i < parts.length; i++)
      parts[i] = parts[i].trim();
    return parts;
  }
}

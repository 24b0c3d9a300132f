/* Stand-in for the console's folder tree of a repository's folder items. */
package atg.ui.repository;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * A tree of folders.
 */
public class RepositoryGenericFolderTree extends JTree {

  private DefaultMutableTreeNode mRoot = new DefaultMutableTreeNode("/");

  /**
   * Creates a tree with only the root folder.
   */
  public RepositoryGenericFolderTree() {
    setModel(new DefaultTreeModel(mRoot));
  }

  /**
   * Adds a folder path such as "/a/b", creating the missing folders.
   * @param pPath the path
   */
  public void addFolder(String pPath) {
    DefaultMutableTreeNode node = mRoot;
    String[] names = pPath.split("/");
    for (int i = 0; i < names.length; i++) {
      if (names[i].length() == 0)
        continue;
      DefaultMutableTreeNode child = null;
      for (int j = 0; j < node.getChildCount() && child == null; j++) {
        DefaultMutableTreeNode candidate = (DefaultMutableTreeNode) node.getChildAt(j);
        if (names[i].equals(candidate.getUserObject()))
          child = candidate;
      }
      if (child == null) {
        child = new DefaultMutableTreeNode(names[i]);
        node.add(child);
      }
      node = child;
    }
    ((DefaultTreeModel) getModel()).reload();
  }
}

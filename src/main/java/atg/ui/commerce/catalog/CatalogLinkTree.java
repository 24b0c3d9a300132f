package atg.ui.commerce.catalog;

import atg.repository.RepositoryException;
import atg.ui.repository.RepositoryLinkTree;
import atg.ui.repository.model.ClientRepositoryItem;
import atg.ui.repository.model.RepositoryClient;
import atg.ui.repository.model.RepositoryItemState;

import java.util.Collection;
import java.util.Iterator;

/**
 * The tree of a catalog that is not the base catalog: its root categories are the roots, each
 * with the items its link properties lead to.
 */
public class CatalogLinkTree extends RepositoryLinkTree
{
  public static String CLASS_VERSION = "$Id$";

  String mRootCategoriesPropertyName = "allRootCategories";

  /** Sets the catalog property that lists its root categories */
  public void setRootCategoriesPropertyName(String pName) { mRootCategoriesPropertyName = pName; }

  /** The catalog property that lists its root categories */
  public String getRootCategoriesPropertyName() { return mRootCategoriesPropertyName; }

  /**
   * Shows the root categories of a catalog; an item without root categories is shown itself.
   */
  public void setInitializeItem(ClientRepositoryItem pItem)
  {
    Object roots = pItem instanceof RepositoryItemState
      ? ((RepositoryItemState)pItem).getPropertyValue(getRootCategoriesPropertyName()) : null;
    RepositoryClient client = mRepositoryClient;
    if (!(roots instanceof Collection) || client == null) {
      super.setInitializeItem(pItem);
      return;
    }
    super.setInitializeItem(null);
    for (Iterator it = ((Collection)roots).iterator(); it.hasNext(); ) {
      Object root = it.next();
      if (!(root instanceof ClientRepositoryItem))
        continue;
      ClientRepositoryItem item = (ClientRepositoryItem)root;
      try {
        RepositoryItemState state = client.getRepositoryItem(item.getRepositoryName(), item.getRepositoryId(),
                                                             item.getItemDescriptorName());
        if (state != null)
          addRoot(state);
      }
      catch (RepositoryException exc) {
        System.err.println(exc.toString());
      }
    }
  }
}

/*
 * Fills the usage list with one slash-joined path per category chain found for a product, then
 * updates the header label. setBean clears the shared list model, asks the commerce client for the
 * product's category chains, and turns each chain of ancestor nodes into a path string.
 */
package atg.ui.commerce.catalog;

import atg.beans.PropertyNotFoundException;
import atg.repository.RepositoryException;
import atg.ui.repository.model.ClientRepositoryItem;
import atg.ui.repository.model.RepositoryItemNode;

import java.beans.IntrospectionException;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

public class ProductUsage extends Usage {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/catalog/ProductUsage.java#2 $$Change: 890057 $";

  @Override
  public void setBean(Object pObj) throws IntrospectionException, PropertyNotFoundException {
    mBean = pObj;
    ListModel model = mList.getModel();
    // Only a DefaultListModel can be cleared and filled, so any other model is left as it is.
    if (model instanceof DefaultListModel) {
      ((DefaultListModel)model).removeAllElements();
      if (mBean != null && mBean instanceof ClientRepositoryItem) {
        try {
          ClientRepositoryItem item = (ClientRepositoryItem)mBean;
          Collection col = mCommerceClient.getProductsCategories(item);
          if (col != null) {
            Iterator iter = col.iterator();
            while (iter.hasNext()) {
              Object obj = iter.next();
              // Elements that are not collections are skipped and add no row.
              if (obj instanceof Collection) {
                Collection ancestors = (Collection)obj;
                StringBuffer buf = new StringBuffer();
                for (Iterator i = ancestors.iterator(); i.hasNext();) {
                  // Each name gets a leading slash, so ancestors Root then Shoes give
                  // "/Root/Shoes".
                  buf.append("/");
                  RepositoryItemNode node  = (RepositoryItemNode) i.next();
                  buf.append(node.getName());
                }
                ((DefaultListModel)model).addElement(buf.toString());
              }
            }
          }
        } catch (RepositoryException exc) {
          System.out.println("exception " + exc);
        }
      }
    }
    // Runs even when the bean is null or not a client repository item, so the header then shows
    // the empty text.
    setHeaderText();
  }
}

package atg.commerce.endeca.index.dimension;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *  An index of Category IDs & Category Nodes.
 */
public class CategoryNodeIndex implements Serializable {

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/index/dimension/CategoryNodeIndex.java#2 $$Change: 890057 $";

  private static final long serialVersionUID = 1L;

  /**
   * One category id can map to several nodes, because the same category can appear at several
   * places in the tree.
   */
  private Map<String, List<CategoryNode>> mMap = new HashMap<String, List<CategoryNode>>();

  //---------------------------------------------------------------------------
  /**
   * Adds a category id / node pair to the index
   * @param  pCategoryId     A unique category id
   * @param  pNode           The node corresponding to the category id
   */
  public void put(String pCategoryId, CategoryNode pNode) {
    // The first node for an id creates its list. Later nodes are appended in call order, including
    // the same node again.
    if (mMap.containsKey(pCategoryId)) {
      List nodes = (List) mMap.get(pCategoryId);
      nodes.add(pNode);
    } else {
      List nodes = new ArrayList();
      nodes.add(pNode);
      mMap.put(pCategoryId, nodes);
    }
  }

  //---------------------------------------------------------------------------
  /**
   * Convenience method to return the nodes that correspond to pCategoryId.
   * 
   * @param pCategoryId  The category id
   * @return List of nodes corresponding to pCategoryId.
   */
  public List get(String pCategoryId) {
    // An unknown id gives null, not an empty list. The list returned is the stored one, so
    // changing it changes the index.
    return (List) mMap.get(pCategoryId);
  }

  //---------------------------------------------------------------------------
  /**
   * Convenience method to return the category ids.
   * 
   * @return Set  of category ids
   */
  public Set keySet() {
    // This is the HashMap's live key view. Removing a key removes its nodes, and iteration order
    // is unspecified.
    return mMap.keySet();
  }

  //---------------------------------------------------------------------------
  public void clear() {
    mMap.clear();
  }

  //---------------------------------------------------------------------------
  /**
   * String representation of this class.
   * 
   * @return string
   */
  @Override
  public String toString() {

    StringBuffer buff = new StringBuffer();

    Set entrySet = mMap.entrySet();
    Iterator it = entrySet.iterator();

    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry) it.next();
      buff.append(entry.getKey() + ": ");
      List nodes = (List) entry.getValue();
      //nodes is a List of CategoryNode 
      Iterator nodeIterator = nodes.iterator();
      while (nodeIterator.hasNext()) {
        Object value = nodeIterator.next();
        buff.append(value + " ");
      }    
      buff.append("\n");
    }    
    return buff.toString();
  }
}

package atg.commerce.endeca.index.dimension;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Represents a node in a category tree.
 */
public class CategoryNode
  implements Serializable 
{
  //---------------------------------------------------------------------------
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/index/dimension/CategoryNode.java#2 $$Change: 890057 $";

  private static final long serialVersionUID = 1L;
    
  private String mCategoryId = null;
  private String mRootCatalogId = null;
  private String mDisplayName = null;
  /**
   * The set passed in is stored by reference, not copied.
   */
  private Set<String> mAncestorCatalogIds = null;
  private CategoryNode mParent = null;
  /**
   * Children keep insertion order. getChildSequenceNumber and toString depend on that order.
   */
  private List<CategoryNode> mChildren = new LinkedList();

  //---------------------------------------------------------------------------
  /**
   * Creates a node.
   * 
   * @param pCategoryId
   *   Category ID for this node.
   * @param pDisplayName
   *   The display name for this node.
   * @param pRootCatalogId
   *   The catalog ID of the catalog that most closely defines the node.
   * @param pAncestorCatalogIds
   *   The IDs of all the catalogs this node is either defined in or mapped to (ancestor catalogs and child catalogs).
   */
  public CategoryNode(String pCategoryId, String pDisplayName, String pRootCatalogId, Set pAncestorCatalogIds) {
    setCategoryId(pCategoryId);
    setRootCatalogId(pRootCatalogId);
    setDisplayName(pDisplayName);
    setAncestorCatalogIds(pAncestorCatalogIds);
  }
  
  //---------------------------------------------------------------------------
  /**
   * Sets the parent of this node.  Does not mutate the parent's child array if
   * pUpdateChildren is false.
   *
   * @param pParent
   *   parent node.
   * @param pUpdateChildren
   *   If <code>true</code> then {@link #addChild} is called on the parent node to insure
   *   that the parent node points to this child.
   */
  private void setParent(CategoryNode pParent, boolean pUpdateChildren) {
    // The boolean flags let setParent and addChild call each other exactly once. setParent(p,
    // true) calls p.addChild(this, false), which does not call back, so both links are set without
    // recursion. pParent must not be null when pUpdateChildren is true.
    mParent = pParent;
    if(pUpdateChildren) {
      pParent.addChild(this, false);
    }       
  }

  //---------------------------------------------------------------------------
  /**
   * Adds the specified child to this node.  
   *
   * @param pChild
   *   Node to add.
   * @param pUpdateParent   
   *   If <code>true</code> then {@link #setParent} is called on the child node to insure
   *   that the child node points to this parent.
   */
  private boolean addChild(CategoryNode pChild, boolean pUpdateParent) {
    if (pUpdateParent)
    {
      // This is the same pairing from the child side. The child's old parent keeps it in its own
      // children list.
      pChild.setParent(this, false);
    }
    // Duplicates are not checked, and LinkedList.add always returns true. Adding the same child
    // twice lists it twice.
    return mChildren.add(pChild);
  }
    
  //---------------------------------------------------------------------------
  /**
   * Returns the children array.  Internal use only, and hence is not public.
   * @return list
   *   List of child nodes.
   */
  List<CategoryNode> getChildren() {
    return mChildren;
  }
  
  //---------------------------------------------------------------------------
  /**
   * Sets the parent of this node
   * 
   * @param pParent
   *   Parent node.
   */
  public void setParent(CategoryNode pParent) {
    // This replaces mParent and adds this node to the new parent's children. Any previous parent
    // still lists this node.
    setParent(pParent, true);
  }

  //---------------------------------------------------------------------------
  /**
   * Gets the parent of this node. 
   * 
   * @return parent
   *   Parent node.
   */
  public CategoryNode getParent() {
    return mParent;
  }

  //---------------------------------------------------------------------------
  /**
   * Gets the node's ancestors. 
   * 
   * @return ancestors
   *   List of parent nodes.
   */
  public List<CategoryNode> getAncestors() {
    //-------------------------------------------------------------------------
    // Walk up to the root, adding each parent at the front so the list is in
    // root to leaf order.
    //-------------------------------------------------------------------------
    LinkedList<CategoryNode> ancestors = new LinkedList();
    CategoryNode thisNode = this;
    CategoryNode parentNode = null;
    // The walk ends at the first node with no parent, so the parent links must not form a cycle.
    while((parentNode = thisNode.getParent()) != null) {
      // Each parent is added at the front, so the list runs from root to leaf. For a chain R > A >
      // B, B.getAncestors() gives [R, A].
      ancestors.addFirst(parentNode);
      thisNode = parentNode;
    }
    return ancestors;
  }

  //---------------------------------------------------------------------------
  /**
   * Gets this node and its ancestors. 
   * 
   * @return 
   *   List of parent nodes, including this node.
   */
  public List<CategoryNode> getAncestorsAndSelf() {
      List<CategoryNode> ancestors = getAncestors();
      // getAncestors builds a new list on each call, so appending here changes no shared state.
      // For B this gives [R, A, B].
      ancestors.add(this);
      return ancestors;
  }
  
  //---------------------------------------------------------------------------
  /**
   * Adds the specified child to this node.  
   *
   * @param pChild
   *   Node to add.
   * @return 
   *   Indicates whether the child was added or not.
   */
  public boolean addChild(CategoryNode pChild) {
    return addChild(pChild, true);
  }
  
  //---------------------------------------------------------------------------
  /**
   * Gets the number of children for this node.
   * 
   * @return children
   *   Number of children.
   */
  public int getNumberOfChildren() { 
    return mChildren.size();
  }
   
  //---------------------------------------------------------------------------
  /**
   * Gets the child at the specified position from this node's list of children.. 
   * 
   * @param pIndex
   *   position of the child to return.
   * @return child
   *   Node located in position <code>pIndex</code>.
   */
  public CategoryNode getChild(int pIndex) {
    return mChildren.get(pIndex);
  }
    
  //---------------------------------------------------------------------------
  /** 
   * Gets the ID of this category.
   * 
   * @return CategoryId
   */
  public String getCategoryId() {
    return mCategoryId;
  }
  
  /** 
   * Sets the ID of this category.
   * 
   * @param pCategoryId
   */
  public void setCategoryId(String pCategoryId) {
    mCategoryId = pCategoryId;
  }

  //---------------------------------------------------------------------------
  /** 
   * Gets the CatalogId of the catalog that most closely defines the node.
   * 
   * @return RootCatalogId
   */
  public String getRootCatalogId() {
    return mRootCatalogId;
  }
  
  /** 
   * Sets the CatalogId of the catalog that most closely defines the node.
   * 
   * @param pRootCatalogId
   */
  public void setRootCatalogId(String pRootCatalogId) {
    mRootCatalogId = pRootCatalogId;
  }
  //---------------------------------------------------------------------------
  /** 
   * Gets the display name of this category.
   * 
   * @return DisplayName
   */
  public String getDisplayName() {
    return mDisplayName;
  }
  
  /** 
   * Sets the display name of this category.
   * 
   * @param pDisplayName
   */
  public void setDisplayName(String pDisplayName) {
    mDisplayName = pDisplayName;
  }

  //---------------------------------------------------------------------------
  /**
   * Gets the IDs of the ancestor catalogs.
   * @return a set of the ancestor ids.
   */
  public Set getAncestorCatalogIds()
  {
	return mAncestorCatalogIds;
  }
  
  // ---------------------------------------------------------------------------
  /** 
   * Sets the IDs of the ancestor catalogs.
   * 
   * @param pAncestorCatalogIds
   */
  public void setAncestorCatalogIds(Set pAncestorCatalogIds) {
    mAncestorCatalogIds = pAncestorCatalogIds;
  }
  
  // ---------------------------------------------------------------------------
  /**
   * Gets the sequence number of this node as a child of its parent node.
   * 
   * @return position
   *   Position as a child.  Root node is zero.
   */
  public int getChildSequenceNumber() {
     CategoryNode parent = this.getParent();
     int num = 0;    
     if (parent != null) 
     {
       // indexOf compares with equals, which is not overridden here, so nodes are matched by
       // identity. The position is zero-based, so the third child gives 2. A root gives 0, the
       // same as a first child. A child listed twice reports its first position.
       num = parent.mChildren.indexOf(this);
     }
     return num;
  }
  
  //---------------------------------------------------------------------------
  /**
   * Gets this node as a category path.
   * 
   * @return CategoryPath
   */
  public CategoryPath getPath() {
    // A new CategoryPath is built on every call.
    return new CategoryPath(this);
  }

  //---------------------------------------------------------------------------
  /**
   * Gets this node's category path as a string.
   * 
   * @return PathAsString  
   */
  public String getPathAsString() {
    return getPath().getPathAsString();
  }
  
  //---------------------------------------------------------------------------
  /**
   * String representation of this node given a current indent amount.
   *
   * @param pIndentNum
   *   Number of spaces to indent current node.
   * @return string
   * 
   */
  private String toString(int pIndentNum) {
    StringBuffer buff = new StringBuffer();
    // Each depth level adds one space. Children of the root get 1 space and grandchildren get 2.
    for (int i=0;i<pIndentNum;i++) {
      buff.append(" ");    
    }
    
    // The category id must be non-null on every node in the subtree, or this throws.
    buff.append(getCategoryId().toString());
    buff.append("\n");
    
    Iterator<CategoryNode> it = mChildren.iterator();
    while(it.hasNext()) {
      CategoryNode child = it.next();
      buff.append(child.toString(pIndentNum + 1));
    }
                
    return buff.toString();
  }

  //---------------------------------------------------------------------------
  /**
   * String representation of this node.
   *
   * @return string
   * 
   */
  @Override
  public String toString() {
    StringBuffer buff = new StringBuffer();
    buff.append(getCategoryId().toString());
    buff.append("\n");
    
    Iterator<CategoryNode> it = mChildren.iterator();
    while(it.hasNext()) {
      CategoryNode child = it.next();
      // Children start at indent 1, and the node itself is not indented.
      buff.append(child.toString(1));
    }
                
    return buff.toString();
  }

}

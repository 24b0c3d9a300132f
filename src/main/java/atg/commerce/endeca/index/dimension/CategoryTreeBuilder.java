package atg.commerce.endeca.index.dimension;

import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.nucleus.logging.ApplicationLogging;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class is used to build a CategoryTree which represents the hierarchy of
 * categories reachable from a set of root catalogs. Each category's fixed (manually
 * assigned) child categories, dynamic child categories and sub-catalogs are walked
 * to add child nodes to the tree.
 *
 */
public class
  CategoryTreeBuilder
  implements ApplicationLogging
{
  //-------------------------------------
  // Class version
  //-------------------------------------
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/index/dimension/CategoryTreeBuilder.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Properties
  //-------------------------------------
  //-------------------------------------
  ApplicationLogging mApplicationLogger;

  public void setApplicationLogger(ApplicationLogging pApplicationLogger) {
    mApplicationLogger = pApplicationLogger;
  }

  public ApplicationLogging getApplicationLogger() {
    return mApplicationLogger;
  }

  //-------------------------------------
  CustomCatalogTools mCatalogTools;

  public void setCatalogTools(CustomCatalogTools pCatalogTools) {
    mCatalogTools = pCatalogTools;
  }

  public CustomCatalogTools getCatalogTools() {
    return mCatalogTools;
  }

  //-------------------------------------
  RepositoryItem[] mRootCatalogs;

  public void setRootCatalogs(RepositoryItem[] pRootCatalogs) {
    mRootCatalogs = pRootCatalogs;
  }

  public RepositoryItem[] getRootCatalogs() {
    return mRootCatalogs;
  }

  //-------------------------------------
  /**
   * A list of category Ids that are to be excluded from the CategoryTree that is built.
   */
  private List<String> mExcludedCategoryIds;

  //-------------------------------------
  // Constructors
  //-------------------------------------
  public
    CategoryTreeBuilder()
  {
    mExcludedCategoryIds = new ArrayList<String>();
  }

  public
    CategoryTreeBuilder(List<String> pExcludedCategoryIds)
  {
    // A null list becomes empty so that the contains check in buildCategories needs no null test.
    // A non-null list is kept by reference, so later changes to it by the caller change what is
    // excluded.
    if (pExcludedCategoryIds == null) {
        // Don't set null instance members
        mExcludedCategoryIds = new ArrayList<String>();
    }
    else {
        mExcludedCategoryIds = pExcludedCategoryIds;
    }
  }

  //-------------------------------------
  // Methods
  //-------------------------------------

  /**
   * Test to see if we are adding the child node to the given parent node
   * would create a loop. This occurs when the parent node or any of its
   * ancestors has the same Id as the child node.
   * @param pParentNode
   * The node the child would be added to, may be null.
   * @param pChildNode
   * The node being added.
   * @return
   * true if adding the child would create a loop.
   */
  protected boolean
    addingChildWouldCreateLoop(CategoryNode pParentNode, CategoryNode pChildNode)
  {
    if (pParentNode != null)  {
      List<CategoryNode> ancestorsAndSelf = pParentNode.getAncestorsAndSelf();
      Iterator<CategoryNode> it = ancestorsAndSelf.iterator();
      while (it.hasNext()) {
        CategoryNode n = it.next();
        // Ids are compared with equals, so every node must have a non-null category id.
        if (n.getCategoryId().equals(pChildNode.getCategoryId()))
          return true;
      }
    }

    return false;
  }

  /**
   * This returns null, not an empty set, for a null collection. Repository ids that appear more
   * than once collapse into one entry.
   */
  Set repositoryIdSet(Collection pItems) {
    Set s = null;
    if (pItems != null) {
      s = new HashSet();
      Iterator it = pItems.iterator();
      while (it.hasNext()) {
        RepositoryItem item = (RepositoryItem) it.next();
        s.add(item.getRepositoryId());
      }
    }
    return s;
  }

  //-------------------------------------
  CategoryNode
    findChild(CategoryNode pParent, CategoryNode pNode)
  {
    CategoryNode result = null;
    // A parent whose children list is null has no match, and the method returns null.
    List<CategoryNode> children = pParent.getChildren();
    if (children != null) {
      Iterator<CategoryNode> it = children.iterator();
      while (it.hasNext()) {
        CategoryNode n = it.next();
        if (n.getCategoryId().equals(pNode.getCategoryId()))
          return n;
      }
    }
    return result;
  }

  //-------------------------------------
  /**
   * buildCategory inserts a new CategoryNode into the CategoryTree at a position
   * specified by pParentCategoryNode. Basically, if pParentCategoryNode is null, the
   * CategoryNode being inserted is a root node in the CategoryTree.
   * Note: pAncestorCatalogItems passed in to this method cannot be modified.
   * @param pCategoryTree
   * The CategoryTree being built.
   * @param pParentCategoryNode
   * The parent CategoryNode of the new node, or null for a root node.
   * @param pRootCatalogItem
   * The root catalog.
   * @param pAncestorCatalogItems
   * A collection of catalogs that are ancestors of the
   * Category being processed.
   * @param pCategoryItem
   * The Category being processed.
   * @throws RepositoryException
   */
  protected void
    buildCategory(CategoryTree pCategoryTree,
                  CategoryNode pParentCategoryNode,
                  RepositoryItem pRootCatalogItem,
                  Collection pAncestorCatalogItems,
                  RepositoryItem pCategoryItem)
    throws RepositoryException
  {
    if (isLoggingDebug())
      logDebug("buildCategory: categoryItem.id = " + pCategoryItem.getRepositoryId());

    // Create the category node
    String categoryId = pCategoryItem.getRepositoryId();
    String rootCatalogId = pRootCatalogItem.getRepositoryId();
    String displayName = pCategoryItem.getItemDisplayName();
    // The node is built before the loop test because the test compares its id. If the test fails,
    // the node is dropped and none of its children are walked.
    CategoryNode currentNode = new CategoryNode(categoryId, displayName, rootCatalogId, repositoryIdSet(pAncestorCatalogItems));

    // Test to see if we trying to insert an illegal loop into the tree
    if (addingChildWouldCreateLoop(pParentCategoryNode, currentNode)) {
      // Insert would create loop - leave it out
      return;
    }

    // The loop test only looks at this node's own ancestor chain. The same category can still
    // appear in separate branches, and it gets one node in each.
    if (pParentCategoryNode == null) {
      // Adding a root node
      if (isLoggingDebug())
        logDebug("buildCategory: adding root node");

      // Root nodes are not checked for an existing root with the same id. A category that is a
      // root category of two root catalogs is therefore added twice.
      pCategoryTree.getRootCategoryNodes().add(currentNode);
      // The index is keyed by category id. When a category has nodes in several branches, each of
      // those puts uses the same key.
      pCategoryTree.getCategoryNodeIndex().put(categoryId, currentNode);
    }
    else {
      // Adding a node with a parent
      CategoryNode result = null;
      // A category reached twice under the same parent, for example through two sub-catalogs,
      // reuses the existing node instead of getting a second one. Its children are still walked
      // again, and the same lookup merges them too. Only children already linked to this parent
      // are found.
      if ((result = findChild(pParentCategoryNode, currentNode)) != null) {
        // Found the child that we would have added
        // Do nothing but change the local node to be the one that we found in the tree
        currentNode = result;
        // Merge the ancestor catalog ids into the existing node
        Set currentAncestorCatalogIds = currentNode.getAncestorCatalogIds();
        // This relies on pAncestorCatalogItems being non-null, since repositoryIdSet returns null
        // for null input. That holds on every path from build(), because buildCatalog always
        // passes a fresh list. The merged node keeps the union of the catalog ids of every path
        // that reached it.
        currentAncestorCatalogIds.addAll(repositoryIdSet(pAncestorCatalogItems));
      }
      else {
        // Create new child
        if (isLoggingDebug())
          logDebug("buildCategory: adding child node: parent=" + pParentCategoryNode.getCategoryId());
        currentNode.setParent(pParentCategoryNode);

        // Add to the tree category nodes index
        pCategoryTree.getCategoryNodeIndex().put(categoryId, currentNode);
      }
    }

    // Build the categories child nodes
    // The currentNode will become the parent of any of its child nodes
    buildCategoryChildren(pCategoryTree,
                          currentNode,
                          pRootCatalogItem,
                          pAncestorCatalogItems,
                          pCategoryItem);
  }

  //-------------------------------------
  /**
   * buildCategoryChildren is used to obtain the fixed and dynamic child categories and sub-catalogs
   * from the supplied categoryItem. These child categories or catalogs are then used to add child
   * nodes to the supplied parentCategoryNode.
   * @param pCategoryTree
   * The CategoryTree being built.
   * @param pParentCategoryNode
   * The CategoryNode the child nodes are added to, or null to add root nodes.
   * @param pRootCatalogItem
   * The root catalog.
   * @param pAncestorCatalogItems
   * A collection of catalogs that are ancestors of the
   * Category being processed.
   * @param pCategoryItem
   * The Category being processed.
   * @throws RepositoryException
   */
  protected void
    buildCategoryChildren(CategoryTree pCategoryTree,
                          CategoryNode pParentCategoryNode,
                          RepositoryItem pRootCatalogItem,
                          Collection pAncestorCatalogItems,
                          RepositoryItem pCategoryItem)
    throws RepositoryException
  {
    if (isLoggingDebug())
      logDebug("buildCategoryChildren: categoryItem.id = " + pCategoryItem.getRepositoryId());

    // Add the fixed category children
    String fixedChildCategoriesPropertyName = mCatalogTools.getCatalogProperties().getFixedChildCategoriesPropertyName();
    // The order here is fixed children, then dynamic children, then sub-catalogs, and it sets the
    // order in which child nodes are added. A null property value is skipped. Any non-null value
    // must be a Collection of items.
    Collection fixedChildCategoryItems = (Collection)pCategoryItem.getPropertyValue(fixedChildCategoriesPropertyName);
    if (fixedChildCategoryItems != null)
      buildCategories(pCategoryTree,
                      pParentCategoryNode,
                      pRootCatalogItem,
                      pAncestorCatalogItems,
                      fixedChildCategoryItems);

    // Add the dynamic category children
    String dynamicChildCategoriesPropertyName = mCatalogTools.getCatalogProperties().getDynamicChildCategoriesPropertyName();
    Collection dynamicChildCategoryItems = (Collection)pCategoryItem.getPropertyValue(dynamicChildCategoriesPropertyName);
    if (dynamicChildCategoryItems != null)
      buildCategories(pCategoryTree,
                      pParentCategoryNode,
                      pRootCatalogItem,
                      pAncestorCatalogItems,
                      dynamicChildCategoryItems);

    // Add the sub catalogs
    String subCatalogsPropertyName = mCatalogTools.getCatalogProperties().getSubCatalogsPropertyName();
    Collection subCatalogChildItems = (Collection)pCategoryItem.getPropertyValue(subCatalogsPropertyName);
    if (subCatalogChildItems != null)
      buildCatalogs(pCategoryTree,
                    pParentCategoryNode,
                    pRootCatalogItem,
                    pAncestorCatalogItems,
                    subCatalogChildItems);
  }

  //-------------------------------------
  protected void
    buildCategories(CategoryTree pCategoryTree,
                    CategoryNode pParentCategoryNode,
                    RepositoryItem pRootCatalogItem,
                    Collection pAncestorCatalogItems,
                    Collection pCategoryItems)
    throws RepositoryException
  {
    Iterator it = pCategoryItems.iterator();
    while (it.hasNext()) {
      RepositoryItem currentCategoryItem = (RepositoryItem) it.next();
      // Null entries in a category collection are skipped instead of failing the walk.
      if (currentCategoryItem == null)
        continue;
      // An excluded category gets no node of its own. Its children attach to the current parent
      // with the same root and ancestor catalogs, so the hierarchy collapses past it.
      if (mExcludedCategoryIds.contains(currentCategoryItem.getRepositoryId())) {
        // Excluded categories get no node; their children attach to the current parent
        buildCategoryChildren(pCategoryTree,
            pParentCategoryNode,
            pRootCatalogItem,
            pAncestorCatalogItems,
            currentCategoryItem);
      }
      else {
        buildCategory(pCategoryTree,
            pParentCategoryNode,
            pRootCatalogItem,
            pAncestorCatalogItems,
            currentCategoryItem);
      }
    }
  }

  //-------------------------------------
  /**
   * buildCatalog creates categories for all of the catalogs root categories.
   * @param pCategoryTree
   * The CategoryTree being built.
   * @param pParentCategoryNode
   * The CategoryNode the catalog's categories are added to, or null to add root nodes.
   * @param pRootCatalogItem
   * The root catalog, or null if pCatalogItem is itself a root catalog.
   * @param pAncestorCatalogItems
   * A collection of catalogs that are ancestors of the
   * Catalog being processed.
   * @param pCatalogItem
   * The Catalog being processed.
   * @throws RepositoryException
   */
  protected void
    buildCatalog(CategoryTree pCategoryTree,
                 CategoryNode pParentCategoryNode,
                 RepositoryItem pRootCatalogItem,
                 Collection pAncestorCatalogItems,
                 RepositoryItem pCatalogItem)
    throws RepositoryException
  {
    if (isLoggingDebug())
      logDebug("buildCatalog: catalogItem.id = " + pCatalogItem.getRepositoryId());

    // Get the root categories of the catalog
    Collection currentCategoryItems = mCatalogTools.getRootCategoriesForCatalog(pCatalogItem,
                                                                                null);
    if (currentCategoryItems != null) {
      // The first catalog reached from build() becomes the root catalog, and nested sub-catalogs
      // inherit it. For example, root C1 keeps C1 as root, and a sub-catalog C2 found under a C1
      // category is still built with root C1.
      RepositoryItem currentRootCatalogItem = pRootCatalogItem;
      if (currentRootCatalogItem == null)
        currentRootCatalogItem = pCatalogItem;

      Collection currentAncestorCatalogItems = null;
      // A new list is made on each call so that sibling catalogs never share or alter the caller's
      // ancestor list. With the example above, C1's categories get ancestors [C1] and C2's get
      // [C1, C2].
      if (pAncestorCatalogItems == null) {
        currentAncestorCatalogItems = new ArrayList();
        currentAncestorCatalogItems.add(pCatalogItem);
      }
      else {
        currentAncestorCatalogItems = new ArrayList(pAncestorCatalogItems);
        currentAncestorCatalogItems.add(pCatalogItem);
      }

      // Build the root categories of the catalog
      buildCategories(pCategoryTree,
                      pParentCategoryNode,
                      currentRootCatalogItem,
                      currentAncestorCatalogItems,
                      currentCategoryItems);
    }
  }

  //-------------------------------------
  protected void
    buildCatalogs(CategoryTree pCategoryTree,
                  CategoryNode pParentCategoryNode,
                  RepositoryItem pRootCatalogItem,
                  Collection pAncestorCatalogItems,
                  Collection pCatalogItems)
    throws RepositoryException
  {
    Iterator it = pCatalogItems.iterator();
    while (it.hasNext()) {
      RepositoryItem currentCatalogItem = (RepositoryItem) it.next();
      // Null entries in a catalog collection are skipped.
      if (currentCatalogItem == null)
        continue;
      buildCatalog(pCategoryTree,
                   pParentCategoryNode,
                   pRootCatalogItem,
                   pAncestorCatalogItems,
                   currentCatalogItem);
    }
  }

  //-------------------------------------
  Collection getRootCatalogsAsCollection() {
    // This assumes mRootCatalogs is non-null. build() returns early before calling it when it is
    // null.
    ArrayList list = new ArrayList(mRootCatalogs.length);
    for (int i = 0; i < mRootCatalogs.length; i++) {
      list.add(mRootCatalogs[i]);
    }
    return list;
  }

  //-------------------------------------
  /**
   * build creates a CategoryTree for the configured root catalogs.  For a more
   * detailed description, read the class description.
   * @return
   * Returns a CategoryTree representing the category hierarchy of the
   * root catalogs; empty if no root catalogs are set.
   */
  public CategoryTree
    build()
    throws RepositoryException
  {
    // Logging delegates to mApplicationLogger, so setApplicationLogger must be called before
    // build(). The debug check here runs first and fails without a logger.
    if (isLoggingDebug())
      logDebug("starting build: rootCatalogs=" + mRootCatalogs);

    CategoryTree tree = new CategoryTree();

    if (mRootCatalogs == null)
      return tree;

    // Build the tree from each of the root catalogs
    Collection catalogItems = getRootCatalogsAsCollection();
    // With null parent, root and ancestors, each root catalog's root categories become tree roots,
    // and each catalog becomes its own root catalog.
    buildCatalogs(tree,
                  null, // parent node
                  null, // rootCatalog
                  null, // ancestor catalogs
                  catalogItems);

    return tree;
  }

  //-------------------------------------
  // ApplicationLogging interface methods
  //-------------------------------------
  public boolean isLoggingInfo() {
    return mApplicationLogger.isLoggingInfo();
  }

  public void setLoggingInfo(boolean pLogging) {
    mApplicationLogger.setLoggingInfo(pLogging);
  }

  public boolean isLoggingWarning() {
    return mApplicationLogger.isLoggingWarning();
  }

  public void setLoggingWarning(boolean pLogging) {
    mApplicationLogger.setLoggingWarning(pLogging);
  }

  public boolean isLoggingError() {
    return mApplicationLogger.isLoggingError();
  }

  public void setLoggingError(boolean pLogging) {
    mApplicationLogger.setLoggingError(pLogging);
  }

  public boolean isLoggingDebug() {
    // Every ApplicationLogging method forwards to the configured logger, and there is no fallback
    // when it is unset.
    return mApplicationLogger.isLoggingDebug();
  }

  public void setLoggingDebug(boolean pLogging) {
    mApplicationLogger.setLoggingDebug(pLogging);
  }

  public void logInfo(String pMessage) {
    mApplicationLogger.logInfo(pMessage);
  }

  public void logInfo(Throwable pThrowable) {
    mApplicationLogger.logInfo(pThrowable);
  }

  public void logInfo(String pMessage, Throwable pThrowable) {
    mApplicationLogger.logInfo(pMessage, pThrowable);
  }

  public void logWarning(String pMessage) {
    mApplicationLogger.logWarning(pMessage);
  }

  public void logWarning(Throwable pThrowable) {
    mApplicationLogger.logWarning(pThrowable);
  }

  public void logWarning(String pMessage, Throwable pThrowable) {
    mApplicationLogger.logWarning(pMessage, pThrowable);
  }

  public void logError(String pMessage) {
    mApplicationLogger.logError(pMessage);
  }

  public void logError(Throwable pThrowable) {
    mApplicationLogger.logError(pThrowable);
  }

  public void logError(String pMessage, Throwable pThrowable) {
    mApplicationLogger.logError(pMessage, pThrowable);
  }

  public void logDebug(String pMessage) {
    mApplicationLogger.logDebug(pMessage);
  }

  public void logDebug(Throwable pThrowable) {
    mApplicationLogger.logDebug(pThrowable);
  }

  public void logDebug(String pMessage, Throwable pThrowable) {
    mApplicationLogger.logDebug(pMessage, pThrowable);
  }

}

package atg.commerce.endeca.index.dimension;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * The Category tree is tree structure used index the various categories specified in
 * dynamic catalog. The tree nodes are represented by CategoryNode instances that encapsulate
 * information on the category and its sub-categories. This structure also has an index which
 * allows the category nodes to be easily retrieved by category id.
 */
public class CategoryTree implements Serializable {

    //-------------------------------------
    /** Class version string */
    public static String CLASS_VERSION =
            "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/index/dimension/CategoryTree.java#2 $$Change: 890057 $";

    //-------------------------------------
    // Constants
    //-------------------------------------

    private static final long serialVersionUID = 1L;

    //-------------------------------------
    // Properties
    //-------------------------------------
    // =======================================
    // The root category nodes:
    // =======================================

    Set<CategoryNode> mRootCategoryNodes = new HashSet<CategoryNode>();
    
    /**
     * 
     * @param pRootCategoryNodes
     *            Root category nodes retrieved for the catalog.
     */
    public void setRootCategoryNodes(Set<CategoryNode> pRootCategoryNodes) {
        // This stores the given set itself, replacing the empty HashSet created at construction.
        mRootCategoryNodes = pRootCategoryNodes;
    }
    
    /**
     * 
     * @return Root category nodes retrieved for the catalog.
     */
    public Set<CategoryNode> getRootCategoryNodes() {
        // The set returned is the stored instance, so changes made through it change the tree.
        return mRootCategoryNodes;
    }

    // =======================================
    // the mCategoryNodeIndex
    // =======================================

    // responsible for creating and keeping track of the current set of category nodes
    // creates an index of category items keyed by category id, where each value represents
    // the
    // category node ancestry chain
    CategoryNodeIndex mCategoryNodeIndex = new CategoryNodeIndex();
        
    /**
     * 
     * @param pCategoryNodeIndex
     *            category node index responsible for keeping track of the current set of
     *            category nodes creates an index of category items keyed by category id,
     *            where each value represents the category node ancestry chain
     */
    public void setCategoryNodeIndex(CategoryNodeIndex pCategoryNodeIndex) {
        // This replaces the whole index. Lookups made through getCategoryNodeIndex afterwards use
        // the new one.
        mCategoryNodeIndex = pCategoryNodeIndex;
    }
    
    /**
     * 
     * @return category node index responsible for keeping track of the current set
     *         ofcategory nodes creates an index of category items keyed by category id,
     *         where each value represents the category node ancestry chain
     */
    public CategoryNodeIndex getCategoryNodeIndex() {
        // Callers call get(categoryId) for one node per occurrence of the category and treat null
        // as "category not in the tree".
        return mCategoryNodeIndex;
    }

}

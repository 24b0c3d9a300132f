package atg.commerce.endeca.index.dimension;

import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.VariantProducer;

import java.util.List;
import java.util.Map;

/**
 * This class produces variants of the category dimension. A category may occur at several
 * nodes of the category tree, which leads to production of a category path for each
 * node. For each variant index, the category path of the node is put into the unique
 * parameters and the context object is updated with the CategoryNode object. The property
 * access code can then use the category node object to retrieve additional information for
 * indexing. Properties: categoryTreeService - The Service that manages the category tree.
 * categoryPathParamName = The category path parameter name on the resource url. We do store
 * the instance of a category node in context for use by the property accessor.
 * <code> Set context.setAttribute(CATEGORYPATH_CONTEXT_ATTRIBUTE_NAME,
 * (CategoryNode) node);
 * </code>
 */

public class CategoryPathVariantProducer extends GenericService implements VariantProducer {
    //-------------------------------------
    /** Class version string */
    public static String CLASS_VERSION =
            "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/index/dimension/CategoryPathVariantProducer.java#2 $$Change: 890057 $";

    //-------------------------------------
    // Constants
    //-------------------------------------

    public static final String CATEGORYPATH_CONTEXT_ATTRIBUTE_NAME =
            "atg.categoryPathVariantProducer.categoryPath";

    //-------------------------------------
    // Properties
    //-------------------------------------

    /*
     * The Service that manages the category tree for each catalog.
     */

    CategoryTreeService mCategoryTreeService;

    /**
     * 
     * @param pCategoryTreeService
     *            The Service that manages the category tree for each catalog.
     */
    public void setCategoryTreeService(CategoryTreeService pCategoryTreeService) {
        mCategoryTreeService = pCategoryTreeService;
    }

    /**
     * @return The Service that manages the category tree for each catalog.
     */
    public CategoryTreeService getCategoryTreeService() {
        return mCategoryTreeService;
    }

    // The category path parameter name on the resource url.
    String mCategoryPathParamName;

    /**
     * 
     * @param pCategoryPathParamName
     *            The category path parameter name on the resource url.
     */
    public void setCategoryPathParamName(String pCategoryPathParamName) {
        mCategoryPathParamName = pCategoryPathParamName;
    }

    /**
     * @return The category path parameter name on the resource url.
     */
    public String getCategoryPathParamName() {
        return mCategoryPathParamName;
    }

    //----------------------------------------
    // Methods implementing the VariantProducer interface
    //-----------------------------------------

    /**
     * 
     * @param pContext
     *            context instance containing state
     * @param pPropertyName
     *            property name
     * @param pItem
     *            RepositoryItem
     * @param pIndex
     *            current index variant to be produced
     * @param pUniqueParams
     *            map of parameters that uniquely identify the resource represented by the
     *            RepositoryItem for the purpose of storing it into the endeca index.
     * @return true if creation of the variant succeeds.
     */
    public boolean prepareNextVariant(Context pContext, String pPropertyName, RepositoryItem pItem, int pIndex, Map pUniqueParams) {
        if (isLoggingDebug()) {
            // pItem must be non-null, since it is dereferenced here before any check.
            logDebug("prepareNextVariant: index = " + pIndex + " item = " + pItem.getRepositoryId());
        }

        /*
         * Report a configuration error in case the category tree service is not set.
         */
        if (mCategoryTreeService == null) {
            // The error is logged only while no global marker exists for the submitter session's
            // string form. Returning false produces no variants for the item.
            if (isLoggingError() && pContext.getGlobalAttribute(pContext.getDocumentSubmitterSession().toString()) == null) {
                // Should log only once per session.
                // put in an indicator to the submitter session that we should log
                // misconfiguration prompt only once
                pContext.setGlobalAttribute(pContext.getDocumentSubmitterSession().toString(), "categoryTreeService not set");

                logError("categoryTreeService property not set");
            }

            return false;
        }

        /*
         * Report a configuration error in case the category tree itself is not available.
         */
        CategoryTree categoryTree = mCategoryTreeService.getCategoryTreeBuildingIfNeeded();
        // The tree may be built by this call. Null means no tree is available, so no variants are
        // produced.
        if (categoryTree == null) {
            if (isLoggingError() && pContext.getGlobalAttribute(pContext.getDocumentSubmitterSession().toString()) == null) {
                // Should log only once per session.
                // put in an indicator to the submitter session that we should log
                // misconfiguration prompt only once
                pContext.setGlobalAttribute(pContext.getDocumentSubmitterSession().toString(), "categoryTree not set");
                logError("categoryTreeService.categoryTree property not set");
            }

            return false;
        }

        // Each node in this list is one variant, and pIndex selects the node by its position.
        List<CategoryNode> categoryNodeList = categoryTree.getCategoryNodeIndex().get(pItem.getRepositoryId());
        int numVariants = 0;

        if (categoryNodeList != null) {
            numVariants = categoryNodeList.size();
            /*
             * Check to see if there are no more category nodes.
             */

            if (pIndex >= numVariants) {
                // pIndex counts up from 0, and false ends the sequence. Example: a category found
                // at three places yields true for indices 0, 1 and 2, and false at 3.
                return false;
            }

            CategoryNode categoryNode = categoryNodeList.get(pIndex);
            // put the category node instance, retrieved from the category tree index,
            // onto the context
            if (categoryNode != null) {
                String categoryPath = categoryNode.getPathAsString();
                // The node's path differs for each occurrence, which keeps the unique params of
                // the variants of one item distinct.
                pUniqueParams.put(getCategoryPathParamName(), categoryPath);
                // This currently injected into context and it is used by the
                // CategoryNodePropertyAccessor
                pContext.setAttribute(CATEGORYPATH_CONTEXT_ATTRIBUTE_NAME, categoryNode);
                return true;
            }
        } else {
            // A category missing from the tree yields no variants, and the warning repeats on
            // every call for it.
            if (isLoggingWarning()) {
                logWarning("cannot find category in category tree: id = " + pItem.getRepositoryId() + ", item = " + pItem
                        + ", while processing property name " + pPropertyName);
            }
        }

        // A null entry in the node list also ends the sequence here.
        return false;
    }
}

package atg.commerce.endeca.index.dimension;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.search.IndexConstants;
import atg.core.util.Null;
import atg.core.util.StringUtils;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.PropertyAccessorImpl;
import atg.repository.search.indexing.SafeEscaper;
import atg.repository.search.indexing.specifier.PropertyTypeEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class accesses properties of the active CategoryNode for a RepositoryItem. A
 * parent node look up may be chosen by specifying the returnParentPropertyValue property.
 * 
 * 
 * uses the following index properties: propertyName - specifies property to retrieve from a
 * CategoryNode defaultValue - default value for the indexed attribute if nothing is found
 * prefixPropertyValue - if true, prefix the property value with the value of prefixValue
 * property prefixValue - denotes the prefix value returnParentPropertyValue - if true this
 * denotes that the parent category node's property value should be indexed. This is useful for
 * flattened category dimension as the leaf node is explicitly supplied by the
 * CategoryPathVariantProducer and this parent value is provided by the accessor
 * checkContext - if true, the value is first taken from the category node placed on the
 * context by the CategoryPathVariantProducer. checkRepositoryItem -
 * indicates if further processing via the category tree should be attempted in case the context
 * instance cannot provide a value. The check runs the category id in the RepositoryItem through
 * the category tree's category node index and, when the context holds a catalog, only keeps
 * nodes whose root catalog id matches that catalog id. categoryTreeService - the category tree
 * service.
 */

public class CategoryNodePropertyAccessor extends PropertyAccessorImpl {
    //-------------------------------------
    /** Class version string */
    public static String CLASS_VERSION =
            "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/index/dimension/CategoryNodePropertyAccessor.java#2 $$Change: 890057 $";

    //-------------------------------------
    // Constants
    //-------------------------------------

    final String CATALOG_ATTR = IndexConstants.CATALOG_ATTR;

    /** Field separators for leveraging flattening field syntax via "." **/

    public static final char CATEGORY_PATH_SEP = '.';

    //-------------------------------------
    // Properties
    //-------------------------------------

    // Name of the BeanProperty value to access
    String mPropertyName;

    /**
     * Sets Name of the BeanProperty value to access
     * 
     * @param pPropertyName
     *            Name of the BeanProperty to access
     */
    public void setPropertyName(String pPropertyName) {
        mPropertyName = pPropertyName;
    }

    /**
     * @return Name of the BeanProperty to access
     */
    public String getPropertyName() {
        return mPropertyName;
    }

    // default value for the indexed attribute if nothing is found
    String mDefaultValue;

    /**
     * @param pDefaultValue
     *            Default value for the indexed attribute if nothing is found
     */
    public void setDefaultValue(String pDefaultValue) {
        mDefaultValue = pDefaultValue;
    }

    /**
     * @return Default value for the indexed attribute if nothing is found
     */
    public String getDefaultValue() {
        return mDefaultValue;
    }

    // if true, prefix the property value with the value of prefixValue property
    boolean mPrefixPropertyValue;

    /**
     * @param pPrefixPropertyValue
     *            If true, prefix the property value with the value of prefixValue property
     */
    public void setPrefixPropertyValue(boolean pPrefixPropertyValue) {
        mPrefixPropertyValue = pPrefixPropertyValue;
    }

    /**
     * @return If true, prefix the property value with the value of prefixValue property
     */
    public boolean isPrefixPropertyValue() {
        return mPrefixPropertyValue;
    }

    // denotes the prefix value
    String mPrefixValue;

    /**
     * @param pPrefixValue
     *            Denotes the prefix value
     */
    public void setPrefixValue(String pPrefixValue) {
        mPrefixValue = pPrefixValue;
    }

    /**
     * @return Denotes the prefix value
     */
    public String getPrefixValue() {
        return mPrefixValue;
    }

    // if true this denotes that the parent category node's property value should be
    // indexed
    // This is useful for flattened category dimension as the leaf node is explicitly
    // supplied by the CategoryPathVariantProducer
    // and this parent value is provided by the accessor.
    boolean mReturnParentPropertyValue;

    /**
     * @param pReturnParentPropertyValue
     *            if true this denotes that the parent category node's property value should
     *            be indexed. This is useful for flattened category dimension as the leaf
     *            node is explicitly supplied by the CategoryPathVariantProducer and this
     *            parent value is provided by the accessor
     */
    public void setReturnParentPropertyValue(boolean pReturnParentPropertyValue) {
        mReturnParentPropertyValue = pReturnParentPropertyValue;
    }

    /**
     * @return if true this denotes that the parent category node's property value should
     *         be indexed. This is useful for flattened category dimension as the leaf
     *         node is explicitly supplied by the CategoryPathVariantProducer and this
     *         parent value is provided by the accessor
     */
    public boolean isReturnParentPropertyValue() {
        return mReturnParentPropertyValue;
    }

    // if true, the value is first taken from the category node placed on the context
    // by the CategoryPathVariantProducer.
    boolean mCheckContext;

    /**
     * @param pCheckContext
     *            if true, the value is first taken from the category node placed on the
     *            context by the CategoryPathVariantProducer.
     */
    public void setCheckContext(boolean pCheckContext) {
        mCheckContext = pCheckContext;
    }

    /**
     * @return if true, the value is first taken from the category node placed on the
     *         context by the CategoryPathVariantProducer.
     */
    public boolean isCheckContext() {
        return mCheckContext;
    }

    // indicates if further processing via the category tree should be attempted in case
    // the context instance cannot provide a value. The check runs the category id in the
    // RepositoryItem through the category tree's category node index and, when the
    // context holds a catalog, only keeps nodes whose root catalog id matches it.
    boolean mCheckRepositoryItem;

    /**
     * @param pCheckRepositoryItem
     *            indicates if further processing via the category tree should be attempted
     *            in case the context instance cannot provide a value. The check runs the
     *            category id in the RepositoryItem through the category tree's category
     *            node index and, when the context holds a catalog, only keeps nodes whose
     *            root catalog id matches it.
     */
    public void setCheckRepositoryItem(boolean pCheckRepositoryItem) {
        mCheckRepositoryItem = pCheckRepositoryItem;
    }

    /**
     * @return indicates if further processing via the category tree should be attempted
     *         in case the context instance cannot provide a value. The check runs the
     *         category id in the RepositoryItem through the category tree's category node
     *         index and, when the context holds a catalog, only keeps nodes whose root
     *         catalog id matches it.
     */
    public boolean isCheckRepositoryItem() {
        return mCheckRepositoryItem;
    }

    // The category tree service.
    CategoryTreeService mCategoryTreeService;

    /**
     * @param pCategoryTreeService
     *            The category tree service.
     */
    public void setCategoryTreeService(CategoryTreeService pCategoryTreeService) {
        mCategoryTreeService = pCategoryTreeService;
    }

    /**
     * @return The category tree service.
     */
    public CategoryTreeService getCategoryTreeService() {
        return mCategoryTreeService;
    }

    // This lists property names of the category node whose values are slash separated
    // paths that must be converted to escaped, period separated path strings.
    private String[] mEscapedCategoryPathProperties;

    /**
     * @param pEscapedCategoryPathProperties
     *            This lists property names of the category node whose values are slash
     *            separated paths that must be converted to escaped, period separated path
     *            strings.
     */
    public void setEscapedCategoryPathProperties(String[] pEscapedCategoryPathProperties) {
        mEscapedCategoryPathProperties = pEscapedCategoryPathProperties;
    }

    /**
     * @return This lists property names of the category node whose values are slash
     *         separated paths that must be converted to escaped, period separated path
     *         strings.
     */
    public String[] getEscapedCategoryPathProperties() {
        return mEscapedCategoryPathProperties;
    }

    // escaper used to make the components of a category path safe
    private SafeEscaper mSafeEscaper;

    /**
     * @return escaper used to make the components of a category path safe
     */
    public SafeEscaper getSafeEscaper() {
        return mSafeEscaper;
    }

    /** Construction **/

    {
        // The instance initializer runs for every constructor, before any subclass constructor
        // body. So an override of createSafeEscaper cannot rely on subclass fields being set.
        mSafeEscaper = createSafeEscaper();
    }

    //----------------------------------------
    // Methods 
    //-----------------------------------------

    /**
     * 
     * @param pNode
     *            source of the property value
     * @param pProperty
     *            name of the property to retrieve
     * @return value of the property from the category node 
     * Will return escaped path value if
     *         the property name is configured in the escapedCategoryPathProperties.
     */
    Object getPropertyValue(CategoryNode pNode, String pProperty) {
        Object value = null;
        if (pNode != null) {
            try {
                // A missing property is logged and leaves the value null instead of failing the
                // whole document.
                value = DynamicBeans.getPropertyValue(pNode, pProperty);
            } catch (PropertyNotFoundException pnfe) {
                if (isLoggingError()) {
                    logError(pnfe);
                }
            }
        }
        // The path conversion runs even when the node was null or the lookup failed, because
        // makePathSafe returns null for null. The configured property must hold a String, or the
        // cast fails.
        if (isEscapedCategoryPathProperty(pProperty)) {
            value = makePathSafe((String) value);
        }
        return value;
    }

    /**
     * 
     * @param pValue
     *            property value to be prefixed
     * @return returns the property value prefixed with the configured prefixValue
     *         parameter
     */
    String prefixPropertyValue(Object pValue) {
        // Example: prefixValue "cat" and value "shoes" give "cat:shoes". Callers pass only
        // non-null values.
        return getPrefixValue() + ":" + pValue.toString();
    }

    /**
     * 
     * @param pContext
     *            context instance containing state 
     * @return retrieves the category node set on the context by the CategoryPathVariantProducer 
     * and the property identified by configuration parameters. If none is present returns null.
     */
    Object getCategoryNodePropertyValue(Context pContext) {
        // The attribute is set by CategoryPathVariantProducer for the current variant. When it is
        // absent, the node is null and this returns null.
        CategoryNode node = (CategoryNode) pContext.getAttribute(CategoryPathVariantProducer.CATEGORYPATH_CONTEXT_ATTRIBUTE_NAME);
        Object value = null;
        // Use the parent node instead when the accessor is configured for it, as for a
        // flattened category dimension.
        if (node != null && isReturnParentPropertyValue()) {
            // The parent of a root node may be null, which makes the value below null.
            node = node.getParent();
        }
        value = getPropertyValue(node, getPropertyName());
        // The prefix is applied only to a found value, so the default value is never prefixed.
        if (value != null && isPrefixPropertyValue()) {
            value = prefixPropertyValue(value);
        }
        return value;
    }

    /**
     * 
     * @param pContext
     *            context instance containing state
     * @param pItem
     *            the category RepositoryItem, looked up in the category tree by its id.
     * @return the property identified by configuration parameters for each category node of
     * the item in the category tree, limited to the context's catalog if one is set. Returns
     * null if the category tree is not built or the category is not in it.
     */
    List getCategoryNodePropertyValue(Context pContext, RepositoryItem pItem) {
        List categoryPropertyValues = null;
        String categoryId = pItem.getRepositoryId();
        RepositoryItem catalogItem = null;
        // Null.NULL in the context means "no catalog". Any other non-null value must be a
        // RepositoryItem, or the cast fails.
        if (!Null.NULL.equals(pContext.getAttribute(CATALOG_ATTR))) {
            catalogItem = (RepositoryItem) pContext.getAttribute(CATALOG_ATTR);
        }

        String catalogId = null;
        if (catalogItem != null) {
            catalogId = catalogItem.getRepositoryId();
        }

        // This may build the tree on first use. The result is null only when no tree is available.
        CategoryTree catTree = getCategoryTreeService().getCategoryTreeBuildingIfNeeded();

        if (catTree == null) {
            logError("Category tree not built.");
            return null;
        }

        // The list holds one node per place the category occurs in the tree. It is null when the
        // category id is not indexed.
        List<CategoryNode> categoryNodeList = catTree.getCategoryNodeIndex().get(categoryId);
        if (categoryNodeList != null) {
            Iterator<CategoryNode> it = categoryNodeList.iterator();
            while (it.hasNext()) {
                CategoryNode node = it.next();

                // only nodes under the context's catalog, or all nodes when no catalog is set
                if (node.getRootCatalogId().equals(catalogId) || catalogId == null) {
                    if (isReturnParentPropertyValue()) {
                        // A top-level node may have no parent. getPropertyValue then yields null
                        // and nothing is added for that node.
                        node = node.getParent();
                    }
                    Object value = null;
                    value = getPropertyValue(node, getPropertyName());
                    if (value != null && isPrefixPropertyValue()) {
                        value = prefixPropertyValue(value);
                    }
                    // The list is created for the first accepted node even if that node gives no
                    // value. So this returns an empty list when nodes matched but none had a
                    // value, and null only when the category is absent or no node matched the
                    // catalog.
                    if (categoryPropertyValues == null) {
                        categoryPropertyValues = new ArrayList<>();
                    }
                    // Null values are dropped. Every other accepted node adds one entry, so equal
                    // values from several tree positions all stay in the list.
                    if (value != null) {
                        categoryPropertyValues.add(value);
                    }
                }
            }
        }
        // return List object which represents multi-value list of the property values
        return categoryPropertyValues;
    }

    /**
     * common interface to PropertyAccessorImpl for text and metadata both
     * 
     * @param pContext
     *            indexing context
     * @param pItem
     *            indexed item
     * @param pPropertyName
     *            the property to access
     * @param pType
     *            the type of property being accessed
     * @return value of the indexed field
     */
    protected Object getTextOrMetaPropertyValue(Context pContext, RepositoryItem pItem, String pPropertyName, PropertyTypeEnum pType) {
        if (isLoggingDebug()) {
            logDebug("getTextOrMetaPropertyValue: context=" + pContext + " item = " + pItem + " propertyName=" + pPropertyName);
        }

        Object value = null;
        /*
         * We try to retrieve value form context variable set by Category path variant
         * producer, denoting the current category node state if isCheckContext property is
         * set to true.
         */
        if (isCheckContext()) {
            // This reads the node the variant producer put on the context for the current variant.
            value = getCategoryNodePropertyValue(pContext);
        }

        // Without a tree service, even a value already read from the context is discarded, so the
        // default value is returned.
        if (getCategoryTreeService() == null) {
            if (isLoggingError() && pContext.getGlobalAttribute(pContext.getDocumentSubmitterSession().toString()) == null) {
                // Should log only once per session.
                // put in an indicator to the submitter session that we should log
                // misconfiguration prompt only once
                pContext.setGlobalAttribute(pContext.getDocumentSubmitterSession().toString(), "categoryTreeService not set");

                logError("categoryTreeService property not set");
            }

            value = null;
        }

        // The null check on the service repeats because the branch above only logs and does not
        // return.
        CategoryTree categoryTree = (getCategoryTreeService() == null) ? null : getCategoryTreeService().getCategoryTreeBuildingIfNeeded();
        if (categoryTree == null) {
            if (isLoggingError() && pContext.getGlobalAttribute(pContext.getDocumentSubmitterSession().toString()) == null) {
                // Should log only once per session.
                // put in an indicator to the submitter session that we should log
                // misconfiguration prompt only once
                pContext.setGlobalAttribute(pContext.getDocumentSubmitterSession().toString(), "categoryTree not set");
                logError("categoryTreeService.categoryTree property not set");
            }

            // Without a tree, any context value is discarded as well, and the default value
            // applies below.
            value = null;
        }

        // look the item up in the category tree if configured to and nothing was found yet
        if (isCheckRepositoryItem() && value == null && categoryTree != null) {
            value = getCategoryNodePropertyValue(pContext, pItem);
        }

        /*
         * we replace null values with the default value
         */
        if (value == null) {
            if (isLoggingDebug()) {
                logDebug("getting default value: " + getDefaultValue());
            }
            value = getDefaultValue();
        }

        if (isLoggingDebug()) {
            logDebug("getTextOrMetaPropertyValue: value=" + value);
        }

        return value;
    }

    /**
     * Create a string path from pPath where all name elements are guaranteed to be Search
     * Engine safe.
     * <p>
     * The path itself should be a string of anything, separated by slashes. After splitting
     * at the slashes, safe names are generated for all components. The components are
     * joined by periods.
     * 
     * @param pPath
     *            path to split and convert
     * @return fully resolved category path with substituted slashes
     */
    protected String makePathSafe(final String pPath) {
        // A null path stays null, so a missing property value passes through unchanged.
        if (pPath == null) {
            return null;
        }

        // Example: "a/b/c" splits into three components. Each one is escaped, and they are joined
        // with '.' in their original order.
        String[] pathParts = StringUtils.splitStringAtCharacter(pPath, '/');
        StringBuilder strbuf = new StringBuilder();
        SafeEscaper escaper = getSafeEscaper();
        for (String strPart : pathParts) {
            // The separator depends on the buffer length, not on the position. Components that
            // append nothing before the first non-empty one add no leading period.
            if (strbuf.length() != 0) {
                strbuf.append(CATEGORY_PATH_SEP);
            }
            escaper.appendSafeString(strbuf, strPart);
        }

        return strbuf.toString();
    }

    /**
     * @return a new {@link SafeEscaper}
     */
    protected SafeEscaper createSafeEscaper() {
        // This is called from the instance initializer during construction. Subclasses overriding
        // it see their own fields still uninitialized.
        return new SafeEscaper();
    }

    /**
     * 
     * @param pPropertyName
     *            name of the property to be inspected
     * @return true if the property name is listed in the escapedCategoryPathProperties,
     *         whose values must be converted to escaped path strings.
     */
    protected boolean isEscapedCategoryPathProperty(String pPropertyName) {
        // A null list means no property is treated as a path.
        String[] propNames = getEscapedCategoryPathProperties();
        if (propNames != null) {
            for (String strCur : propNames) {
                // Names must match exactly, including case.
                if (strCur.equals(pPropertyName)) {
                    return true;
                }
            }
        }

        return false;
    }
}

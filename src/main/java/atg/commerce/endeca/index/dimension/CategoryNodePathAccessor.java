/*
 * Produces category path values for an indexed item. getTextOrMetaPropertyValue tries up to two
 * sources in order, each switched on by a flag. The first is the single CategoryNode stored in the
 * context. The second is every tree node for the item's id from CategoryTreeService, kept only
 * when its root catalog matches the context catalog. Both sources can step up to the parent node
 * and can prefix the path as prefixValue:path. When neither source yields a value, the configured
 * default is returned.
 */
package atg.commerce.endeca.index.dimension;

import atg.commerce.search.IndexConstants;
import atg.repository.RepositoryItem;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.PropertyAccessorImpl;
import atg.repository.search.indexing.specifier.PropertyTypeEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Returns category paths for an item, taken from the category node in the indexing context
 * and/or from the category tree, optionally prefixed, falling back to a default value.
 */
public class CategoryNodePathAccessor extends PropertyAccessorImpl {
	
	public static String CLASS_VERSION =
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/index/dimension/CategoryNodePathAccessor.java#2 $$Change: 890057 $";
	
	/**
	 * Returned when both lookups are switched off or both give null, and it may itself be null.
	 */
	String mDefaultValue;
	boolean mPrefixPath;
	String mPrefixValue;
	/**
	 * When true, each node's parent path is used instead of its own, so a node with no parent
	 * gives no path.
	 */
	boolean mReturnParentPath;
	boolean mCheckContext;
	boolean mCheckRepositoryItem;
	CategoryTreeService mCategoryTreeService;
  
	public void setDefaultValue(String pDefaultValue) {
		mDefaultValue = pDefaultValue;
	}
  
	public String getDefaultValue() {
		return mDefaultValue;
	}
  
	public void setPrefixPath(boolean pPrefixPath) {
		mPrefixPath = pPrefixPath;
	}
  
	public boolean isPrefixPath() {
		return mPrefixPath;
	}
  
	public void setPrefixValue(String pPrefixValue) {
		mPrefixValue = pPrefixValue;
	}
  
	public String getPrefixValue() {
		return mPrefixValue;
	}
  
	public void setReturnParentPath(boolean pReturnParentPath) {
		mReturnParentPath = pReturnParentPath;
	}
  
	public boolean isReturnParentPath() {
		return mReturnParentPath;
	}
  
	public void setCheckContext(boolean pCheckContext) {
		mCheckContext = pCheckContext;
	}
  
	public boolean isCheckContext() {
		return mCheckContext;
	}
  
	public void setCheckRepositoryItem(boolean pCheckRepositoryItem) {
		mCheckRepositoryItem = pCheckRepositoryItem;
	}
  
	public boolean isCheckRepositoryItem() {
		return mCheckRepositoryItem;
	}
  
	public void setCategoryTreeService(CategoryTreeService pCategoryTreeService) {
		mCategoryTreeService = pCategoryTreeService;
	}
  
	public CategoryTreeService getCategoryTreeService() {
		return mCategoryTreeService;
	}
	
	
	// ---------------------------------------------------------------------------
	/**
	* Attempts to get the category path of the category node stored in the context.
	*
	* @param pContext
	*  the indexer context
	* @return String
	*  category path
	*/
	String getCategoryNodePath(Context pContext) {
		// The node is read from a context attribute, and when that attribute is absent the method
		// returns null.
		CategoryNode node =
			(CategoryNode)pContext.getAttribute("atg.categoryPathVariantProducer.categoryPath");
		String path = null;
		if (node != null) {
			if (isReturnParentPath()) {
				node = node.getParent();
				if (node != null) {
					path = node.getPathAsString();
				}
			}
			else {
				path = node.getPathAsString();
			}
		}
		
		// The prefix is applied only to a non-null path, so prefix cat and path p give cat:p.
		if ((path != null) && (isPrefixPath())) {
			path = getPrefixValue() + ':' + path;
		}
		
		return path;
	}
	
	
	// ---------------------------------------------------------------------------
	/**
	* Attempts to get all category paths for the repository item from the category tree.
	*
	* @param pContext
	*  the indexer context
	* @param pItem
	*  the category item
	* @return List
	*  category paths
	*/
	List getCategoryNodePath(Context pContext, RepositoryItem pItem) {
		List categoryPaths = null;
    
		// The item is treated as a category, and its repository id is the key into the tree's node
		// index.
		String categoryId = pItem.getRepositoryId();
		RepositoryItem catalogItem =
			(RepositoryItem)pContext.getAttribute(IndexConstants.CATALOG_ATTR);
		String catalogId = null;
		// With no catalog in the context, catalogId stays null and nodes from every catalog are
		// kept.
		if (catalogItem != null) {
			catalogId = catalogItem.getRepositoryId();
		}
		// A null tree logs an error and returns null, so the caller falls through to the default
		// value.
		CategoryTree catTree = getCategoryTreeService().getCategoryTreeBuildingIfNeeded();
    
    
		if (catTree == null) {
			logError("Category tree not built.");
			return null;
		}
    
		// One category id can map to several nodes, one for each place it appears in the tree, and
		// each matching node contributes its own path.
		List<CategoryNode> categoryNodeList =
			(List<CategoryNode>)catTree.getCategoryNodeIndex().get(categoryId);
    
		if (categoryNodeList != null) {
			Iterator<CategoryNode> it = categoryNodeList.iterator();
			while (it.hasNext()) {
            
				CategoryNode categoryNode = it.next();
           
				// keep the node if it belongs to the context catalog, or if
				// there is no catalog in the context.
				if ((categoryNode.getRootCatalogId().equals(catalogId)) || (catalogId == null)) {
					if (isReturnParentPath() && (categoryNode != null)) {
						categoryNode = categoryNode.getParent();
					}
               
					String path = null;
					if (categoryNode != null) {
						path = categoryNode.getPathAsString();
						if ((path != null) && (isPrefixPath())) {
							path = getPrefixValue() + ':' + path;
						}
                  
						// The list is created lazily, so a null return means that no node matched
						// or that every matched node stepped up to a null parent.
						if (categoryPaths == null) {
							categoryPaths = new ArrayList();
						}
                  
						if (path != null) {
							categoryPaths.add(path);
						}
					}
				}
			}
		}
		return categoryPaths;
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	protected Object getTextOrMetaPropertyValue(Context pContext,
			RepositoryItem pItem, String pPropertyName, PropertyTypeEnum pType) {
	  
		if (isLoggingDebug()) {
			logDebug(
				"getTextOrMetaPropertyValue: context=" + pContext + " item = " + pItem + " propertyName=" + pPropertyName);
		}
	    
		Object value = null;
	    
		// The context node takes precedence, and the tree is consulted only when this step is off
		// or gave null.
		if (isCheckContext()) {
			value = getCategoryNodePath(pContext);
		}
	    
		if (isCheckRepositoryItem() && (value == null)) {
			// The value here is a List of paths, unlike the single String from the context lookup.
			value = getCategoryNodePath(pContext, pItem);
		}
	    
		if (value == null) {
			if (isLoggingDebug()) {
				logDebug("getting default value: " + getDefaultValue());
			}
			// This is reached when every enabled lookup gave null, including the case of an
			// unbuilt tree.
			value = getDefaultValue();
		}
	    
		if (isLoggingDebug()) {
			logDebug("getTextOrMetaPropertyValue: value=" + value);
		}
	    
		return value;		
	}
}

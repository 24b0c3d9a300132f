package atg.commerce.search.refinement.admin;

import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.nucleus.logging.ApplicationLogging;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.search.refinement.admin.RefinementElement;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class manages the collection of <code>RefinementConfigurationContainer</code> objects
 * during the collection phase of Refinement Index generation. A container is created
 * for each Refinement Configuration that needs to be processed; the Refinement Configuration
 * item descriptor/property name pair is provided so that the <code>RepositoryItem</code>
 * corresponding to the refinement config for a given Refinement Index generation unit can be
 * retrieved and updated based on the inheritance flags. This version generates refinement
 * indexes based on the custom catalog structure (catalogs, categories).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CustomRefinementConfigurationCollector
	extends CommerceRefinementConfigurationCollector{

	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/CustomRefinementConfigurationCollector.java#2 $$Change: 890057 $"; //$NON-NLS-1$

	//-------------------------------------------------------------------------
	// member variables
	//-------------------------------------------------------------------------
	private String mCatalogRefineConfigPropertyName = "refineConfig"; //$NON-NLS-1$

	private String mCatalogChildCatalogsPropertyName;
	private String mCategoryChildCatalogsPropertyName;
	private CustomCatalogTools mCustomCatalogTools;
	protected Repository mCatalogRepository;
	private String mCatalogRootCategoriesPropertyName;

	//-------------------------------------------------------------------------
	// property: catalogRefineConfigPropertyName
	//-------------------------------------------------------------------------

	/**
	 * Returns the name of the property in the Catalog repository catalog item which represents
	 * the refine config starting point for this catalog.
	 */
	public String getCatalogRefineConfigPropertyName() {
		return mCatalogRefineConfigPropertyName;
	}

	/**
	 * Sets the name of the property in the Catalog repository catalog item which represents
	 * the refine config starting point for this catalog.
	 * @param pCatalogRefineConfigPropertyName the new catalogRefineConfigPropertyName
	 */
	public void setCatalogRefineConfigPropertyName(
			String pCatalogRefineConfigPropertyName) {
		mCatalogRefineConfigPropertyName = pCatalogRefineConfigPropertyName;
	}
	
	/**
	 * Returns the name of the property in the catalog item which is the collection
	 * of child catalog items.
	 */
	public String getCatalogChildCatalogsPropertyName(){
		// When no name has been set, the name is taken from the catalog properties on first read
		// and cached. Custom catalog tools must be set before this is called.
		if (mCatalogChildCatalogsPropertyName == null){
			mCatalogChildCatalogsPropertyName = getCustomCatalogTools().getCatalogProperties().getRootSubCatalogsPropertyName();
		}
		return mCatalogChildCatalogsPropertyName;
	}
	
	/**
	 * Sets the name of the property in the catalog item which is the collection
	 * of child catalog items.
	 * 
	 * @param pCatalogChildCatalogsPropertyName the propertyName to set
	 */
	public void setCatalogChildCatalogsPropertyName(
			String pCatalogChildCatalogsPropertyName) {
		mCatalogChildCatalogsPropertyName = pCatalogChildCatalogsPropertyName;
	}
	
	/**
	 * Returns the name of the property in the Category item which is the collection
	 * of child catalog items.
	 */
	public String getCategoryChildCatalogsPropertyName(){
		if (mCategoryChildCatalogsPropertyName == null){
			mCategoryChildCatalogsPropertyName = getCustomCatalogTools().getCatalogProperties().getCategorysSubCatalogsPropertyName();
		}
		return mCategoryChildCatalogsPropertyName;
	}
	
	/**
	 * Sets the name of the property in the Category item which is the collection
	 * of child catalog items.
	 * 
	 * @param pCategoryChildCatalogsPropertyName the propertyName to set
	 */
	public void setCategoryChildCatalogsPropertyName(
			String pCategoryChildCatalogsPropertyName) {
		mCategoryChildCatalogsPropertyName = pCategoryChildCatalogsPropertyName;
	}

	/**
	 * Returns the catalogTools.
	 */
	public CustomCatalogTools getCustomCatalogTools() {
		return mCustomCatalogTools;
	}

	/**
	 * Sets the catalogTools.
	 * @param pCustomCatalogTools the new catalogTools
	 */
	public void setCustomCatalogTools(CustomCatalogTools pCustomCatalogTools) {
		mCustomCatalogTools = pCustomCatalogTools;
	}
	
	/**
	 * getter for the catalogRepository property.
	 * @return catalogRepository
	 */
	public Repository getCatalogRepository() {
		// Unlike the property names, this fallback is not cached. Each call returns the catalog
		// tools' repository until a repository is set explicitly.
		if (mCatalogRepository == null){
			return getCustomCatalogTools().getCatalog();
		}
		return mCatalogRepository;
	}
	
	/**
	 * setter for the catalogRepository property.
	 * @param pCatalogRepository the new catalogRepository
	 */
	public void setCatalogRepository(Repository pCatalogRepository) {
		mCatalogRepository = pCatalogRepository;
	}

	/**
	 * getter for the catalogRootCategoriesPropertyName property.
	 * @return catalogRootCategoriesPropertyName
	 */
	public String getCatalogRootCategoriesPropertyName() {
		if (mCatalogRootCategoriesPropertyName == null){
			mCatalogRootCategoriesPropertyName = getCustomCatalogTools().getCatalogProperties().getRootCategoriesPropertyName();
		}
		return mCatalogRootCategoriesPropertyName;
	}
	
	/**
	 * setter for the catalogRootCategoriesPropertyName property.
	 * @param pCatalogRootCategoriesPropertyName the new catalogRootCategoriesPropertyName
	 */
	public void setCatalogRootCategoriesPropertyName(
			String pCatalogRootCategoriesPropertyName) {
		mCatalogRootCategoriesPropertyName = pCatalogRootCategoriesPropertyName;
	}

	private String mCategoryInfoItemDescriptorName = "category-info"; //$NON-NLS-1$

	/**
	 * Returns the name of the Item Descriptor of the "category-info" item from
	 * the content catalog repository.
	 */
	public String getCategoryInfoItemDescriptorName() {
		return mCategoryInfoItemDescriptorName;
	}

	/**
	 * Sets the name of the Item Descriptor of the "category-info" item from
	 * the content catalog repository.
	 */
	public void setCategoryInfoItemDescriptorName(
			String pCategoryInfoItemDescriptorName) {
		mCategoryInfoItemDescriptorName = pCategoryInfoItemDescriptorName;
	}

	private String mCategoryInfoCatalogPropertyName = "catalog"; //$NON-NLS-1$

	/**
	 * Returns the name of the catalog property of the "category-info" item.
	 */
	public String getCategoryInfoCatalogPropertyName() {
		return mCategoryInfoCatalogPropertyName;
	}

	/**
	 * Sets the name of the catalog property of the "category-info" item.
	 */
	public void setCategoryInfoCatalogPropertyName(
			String pCategoryInfoCatalogPropertyName) {
		mCategoryInfoCatalogPropertyName = pCategoryInfoCatalogPropertyName;
	}

	private String mCategoryInfoCategoryItemPropertyName = "categoryItem"; //$NON-NLS-1$

	/**
	 * Returns the name of the categoryItem property of the "category-info" item.
	 */
	public String getCategoryInfoCategoryItemPropertyName() {
		return mCategoryInfoCategoryItemPropertyName;
	}

	/**
	 * Sets the name of the categoryItem property of the "category-info" item.
	 */
	public void setCategoryInfoCategoryItemPropertyName(
			String pCategoryInfoCategoryItemPropertyName) {
		mCategoryInfoCategoryItemPropertyName = pCategoryInfoCategoryItemPropertyName;
	}

	private String mCategoryInfoRefineConfigPropertyName = "refineConfig"; //$NON-NLS-1$

	/**
	 * Returns the name of the refineConfig property of the "category-info" item.
	 */
	public String getCategoryInfoRefineConfigPropertyName() {
		return mCategoryInfoRefineConfigPropertyName;
	}

	/**
	 * Sets the name of the refineConfig property of the "category-info" item.
	 */
	public void setCategoryInfoRefineConfigPropertyName(
			String pCategoryInfoRefineConfigPropertyName) {
		mCategoryInfoRefineConfigPropertyName = pCategoryInfoRefineConfigPropertyName;
	}
	
	/**
	 * Returns the CRPM as a CustomRefinementConfigurationPropertyManager. This
	 * just casts - if the CRPM is not an instance of CustomRefinementConfigurationPropertyManager
	 * it will throw a ClassCastException.
	 */
	public CustomRefinementConfigurationPropertyManager getCustomRefinementConfigurationPropertyManager(){
		// Throws ClassCastException if the configured property manager is of another type.
		return (CustomRefinementConfigurationPropertyManager) getCommerceRefinementConfigurationPropertyManager();
	}
	
	//-------------------------------------------------------------------------
	// property: currentRootCatalog
	//-------------------------------------------------------------------------
	private static final String CATALOG_REFINEMENTS = "catalogRefinements"; //$NON-NLS-1$
	private RepositoryItem mCurrentRootCatalog;
	/** Map which holds the refinement elements derived from catalogs for
	 * each category being processed.
	 */
	protected Map<RepositoryItem, Set<String>> mCategoryCatalogFacetsMap;
	/** Map which holds the refinement config containers for each category being processed.
	 */
	protected Map<RepositoryItem, Set<RefinementConfigurationContainer>> mCategoryRefineConfigContainerMap;

	
	// Sets which root catalog's category-info entries are read and created. It also sets which
	// catalog in processCatalog names its container and enables the helper. While this is null,
	// category containers come from the superclass.
	public void setCurrentRootCatalog(RepositoryItem pCurrentRootCatalog){
		mCurrentRootCatalog = pCurrentRootCatalog;
	}
	
	public RepositoryItem getCurrentRootCatalog(){
		return mCurrentRootCatalog;
	}
	
	// Returns the container for a catalog's own refine config and creates that config when the
	// catalog has none. The container depth is pPath.size(), so the caller must add pCatalog to
	// pPath first. A newly created config takes the parent's two inherit flags directly. An
	// existing one goes through updateInheritFlags only when canInheritParentFacetInheritanceFlags
	// allows it.
	protected RefinementConfigurationContainer getRefineConfigForCatalog(
			RepositoryItem pCatalog, 
			RepositoryItem pParentRefineConfig,
			Set pPath) 
	  throws RepositoryException {
		// get from catalog
		RepositoryItem refineConfig = (RepositoryItem) pCatalog.getPropertyValue(getCatalogRefineConfigPropertyName());
		PropertyRefinementConfigurationContainer rcc = 
			new PropertyRefinementConfigurationContainer(
					pCatalog,
					getCatalogRefineConfigPropertyName(),
					pCatalog.getRepositoryId(),
					pPath.size());
		if (refineConfig == null) {
			// create new refine config and set it on the catalog
			if (!isHasRepositoryUpdatePermissions()) {
				StringBuilder sb = new StringBuilder("refineConfig == null " //$NON-NLS-1$
						+ "BUT hasRepositoryUpdatePermissions == false. "); //$NON-NLS-1$
				sb.append("pCatalog == "); //$NON-NLS-1$
				sb.append(pCatalog);
				throw new RepositoryException(sb.toString());
			}

			Repository rr = getRefinementRepository();
			Repository pc = pCatalog.getRepository();
			// Both repositories are checked before anything is written. The refine config goes
			// into the refinement repository, and the link is written onto the catalog in the
			// catalog's own repository.
			if (!(rr instanceof MutableRepository)
					|| !(pc instanceof MutableRepository)) {
				throw new RepositoryException(
						"Refinement repository is not mutable."); //$NON-NLS-1$
			}
			MutableRepository mrr = (MutableRepository) rr;
			MutableRepositoryItem item = createRefineConfigRepositoryItem(
					pCatalog, getCatalogRefineConfigPropertyName(), mrr);
			// The new config's name property is set to its own repository id.
			item
					.setPropertyValue(
							getCommerceRefinementConfigurationPropertyManager()
									.getRefineConfigNamePropertyName(), item
									.getRepositoryId());
			String inheritFromGlobalPN = getCommerceRefinementConfigurationPropertyManager()
					.getCanInheritFromGlobalPropertyName();
			Boolean parentInheritGlobal = null;
			if (pParentRefineConfig != null) {
				parentInheritGlobal = (Boolean) pParentRefineConfig
						.getPropertyValue(inheritFromGlobalPN);
			}
			// A parent flag is copied only when the parent exists and the flag is non-null.
			// Otherwise the item keeps the value it was created with.
			if (parentInheritGlobal != null) {
				item.setPropertyValue(inheritFromGlobalPN, parentInheritGlobal);
			}

			String inheritFromCatalogPN = getCustomRefinementConfigurationPropertyManager()
					.getCanInheritFromCatalogPropertyName();
			Boolean parentInheritCatalog = null;
			if (pParentRefineConfig != null) {
				parentInheritCatalog = (Boolean) pParentRefineConfig
						.getPropertyValue(inheritFromCatalogPN);
			}
			if (parentInheritCatalog != null) {
				item.setPropertyValue(inheritFromCatalogPN, parentInheritCatalog);
			}
			// The config must be added before the catalog can point at it, because the stored item
			// returned here is the value written onto the catalog.
			refineConfig = mrr.addItem(item);
			// set refineConfig on catalog
			MutableRepository mpc = (MutableRepository) pc;
			item = mpc.getItemForUpdate(pCatalog.getRepositoryId(), pCatalog.getItemDescriptor().getItemDescriptorName());
			item.setPropertyValue(getCatalogRefineConfigPropertyName(), refineConfig);
			mpc.updateItem(item);
		} else if (canInheritParentFacetInheritanceFlags(refineConfig)) {
			updateInheritFlags(rcc, refineConfig, pParentRefineConfig);
		}
		return rcc;
	}

	/**
	 * Generates <code>RefinementConfiguration</code> objects for the given catalog and
	 * all categories found under it, using a new collector helper bean.
	 */
	protected void processCatalog(RepositoryItem pCatalog, Set pPath, RepositoryItem pParentRefineConfig)
	throws RepositoryException {
		// A top-level call always starts with a fresh helper and no inherited category element
		// ids.
		CollectorHelperBean colHelper = new CollectorHelperBean();
		processCatalog(pCatalog, null, pPath, pParentRefineConfig, colHelper);
	}	 

	/** 
	 * This method gets all the root categories for the given catalog as well as processing
	 * any refinements directly configured for the catalog, and processes them. The method
	 * will also process any child catalogs.
	 * 
	 * @param pCatalog The catalog to be processed.
	 * @param pParentCategoryElementIds a set of element IDs which have been inherited 
	 * 				from a parent category. This representation has been converted to 
     *				an ID set
	 * @param pPath a Set of item objects traversed thus far. This is used to detect cycles 
	 * 				as well as to determine the nesting depth while recursing.
	 * @param pParentRefineConfig the parent refinement configuration
	 * @throws RepositoryException
	 */
	protected void processCatalog(
			RepositoryItem pCatalog,
			Set pParentCategoryElementIds,
			Set pPath,
			RepositoryItem pParentRefineConfig,
			CollectorHelperBean pCollectorHelperBean)
	  throws RepositoryException {

		ApplicationLogging log = getLog();
		if (log.isLoggingDebug())
			log.logDebug("Processing catalog " + pCatalog); //$NON-NLS-1$

		if (pCollectorHelperBean == null){
			pCollectorHelperBean = new CollectorHelperBean();
		}
		
		if (pPath == null) {
			pPath = new HashSet();
		}

		// Cycle guard: pPath holds only the items on the current descent chain, not every item
		// visited. The remove at the end of this method means a catalog reached by two different
		// routes is processed once per route, while a catalog that is its own ancestor is skipped.
		if (pPath.contains(pCatalog)) {
			return;
		}
		
		// The catalog is added before its container is built, so the depth given to the container
		// counts this catalog. A top-level call with a null path gives the root catalog depth 1.
		pPath.add(pCatalog);

		// get refine config from catalog
		RefinementConfigurationContainer rcc = getRefineConfigForCatalog(pCatalog, pParentRefineConfig, pPath);
		RepositoryItem refineConfig = rcc.getRefinementConfigurationItem();
		// This is the immutable empty set. It is replaced only when children may inherit, so
		// otherwise the addAll into the helper map below adds nothing.
		Set parentCatalogAndLocalREs = Collections.EMPTY_SET;             
		Set<RefinementElement> refineElements = new HashSet<RefinementElement>();
		List localElements = (List) refineConfig.getPropertyValue(
				getCommerceRefinementConfigurationPropertyManager().getRefineElementsPropertyName());
		if (localElements != null) {
			mergeRefinements(refineElements, localElements);
		}
		// if this catalog inherits from its parent, merge parent catalog REs 
		Boolean canInheritFromParentCatalogs = 
				(Boolean) refineConfig.getPropertyValue(
						getCustomRefinementConfigurationPropertyManager().getCanInheritFromCatalogPropertyName());
		// A null flag counts as true, so a catalog inherits parent catalog elements unless the
		// flag is explicitly false.
		if (canInheritFromParentCatalogs == null || canInheritFromParentCatalogs == true) {
			if (pCollectorHelperBean != null){										// pCollectorHelperBean will be non-null in this case
				Set<String> parentCatalogElementIds =
						(Set) pCollectorHelperBean.getAdditionalReMap().get(CATALOG_REFINEMENTS);
				if (parentCatalogElementIds != null){
					mergeRefinements(refineElements, parentCatalogElementIds);
				}
			}
		}
		else {
			// This catalog does not inherit catalog REs from its parents, so the
			// collected parent catalog REs are cleared.
			if (pCollectorHelperBean != null){										// pCollectorHelperBean will be non-null in this case
				Set additionalREs = 
					(Set) pCollectorHelperBean.getAdditionalReMap().get(CATALOG_REFINEMENTS);
				if (additionalREs != null){
					// This empties the catalog-derived set held in this helper's map. Neither this
					// catalog nor the categories processed with this helper then see elements
					// collected from ancestor catalogs.
					additionalREs.clear();
				}
			}
		}

		// Get the inheritable set of REs, which, if declared as allowing for
		// inheritance, reflects the set of local refinements combined with
		// parent catalog refinements if that inheritance applies. Global
		// refinements are not part of this set.
		Boolean canChildrenInherit = (Boolean) refineConfig.getPropertyValue(
				getCommerceRefinementConfigurationPropertyManager().getCanChildrenInheritPropertyName());
		// The inheritable snapshot is taken before the global elements are merged at the next
		// step. Globals therefore never reach categories through the helper map. Moving the global
		// merge above this point would change that.
		if (canChildrenInherit == null || canChildrenInherit == true) {
			parentCatalogAndLocalREs = new HashSet();
			parentCatalogAndLocalREs.addAll(refineElements);
		}
		
		// merge in any REs derived from global refine configs
		Boolean canInheritGlobals = (Boolean) refineConfig.getPropertyValue(
				getCommerceRefinementConfigurationPropertyManager().getCanInheritFromGlobalPropertyName());
		if (canInheritGlobals == null || canInheritGlobals == true) {
            mergeRefinements(refineElements, getGlobalRefinementElements());
		}

		// for the current root catalog, name the container and enable the helper bean
		if (mCurrentRootCatalog != null && 
			pCatalog != null && mCurrentRootCatalog.getRepositoryId().equals(pCatalog.getRepositoryId())){
			String rccName="catalog"+ pCatalog.getRepositoryId(); //$NON-NLS-1$
			rcc.setName(rccName);
			pCollectorHelperBean.setEnabled(Boolean.TRUE);
			pCollectorHelperBean.setRefinementConfigurationContainerPrefix(rccName);
			addToMap(refineElements, rcc);
		}

		// get all the root categories for this catalog
		Collection rootCategories = 
			getAllRootCategoriesForCatalog(pCatalog,null,null);

		if (log.isLoggingDebug()) {
			log.logDebug("All root categories for catalog " + pCatalog //$NON-NLS-1$
					+ ": " + rootCategories); //$NON-NLS-1$
		}

		// upon traversing each category, we need to keep track of the catalog-derived
		// set of RE Ids so that if there are categories farther down the tree that
		// are associated with this catalog and so should get those same REs applied
		// as additional non-inheritable REs, those can be available.
		if (pCollectorHelperBean.isEnabled()){
			HashMap<String,Set<String>> helperMap = pCollectorHelperBean.getAdditionalReMap();
			Set additionalRefinementsSet = helperMap.get(CATALOG_REFINEMENTS);
			if (additionalRefinementsSet == null){
				additionalRefinementsSet = new HashSet();
				helperMap.put(CATALOG_REFINEMENTS,additionalRefinementsSet);
			}
			additionalRefinementsSet.addAll(parentCatalogAndLocalREs);
		}
		
		// process the root categories
		Iterator i = rootCategories.iterator();
		while (i.hasNext()) {
			RepositoryItem category = (RepositoryItem) i.next();
			// Each root category starts a fresh category path (null) and uses this catalog's
			// refine config as its parent configuration.
			processCategory(category, 
							pParentCategoryElementIds,
							null,
							refineConfig,
							pCollectorHelperBean);
		}
		
		Collection childCatalogs = 
			(Collection) pCatalog.getPropertyValue(getCatalogChildCatalogsPropertyName());

		if (childCatalogs != null){
			// process child catalogs
			Iterator i1 = childCatalogs.iterator();
			while(i1.hasNext()){
				// Each child catalog gets its own helper built from the current one, rather than
				// sharing one bean across sibling catalogs.
				CollectorHelperBean newColHelper = new CollectorHelperBean(pCollectorHelperBean);
 				// The same pPath is passed down, so a catalog that appears again among its own
 				// descendants is caught by the guard above.
 				processCatalog(
						(RepositoryItem) i1.next(),
						pParentCategoryElementIds,
						pPath,
						refineConfig,
						newColHelper);
			}
		}
		// This is removed after the whole subtree is done, so sibling branches may visit the same
		// catalog again.
		pPath.remove(pCatalog);
	}
		
		
	/**
	 * Retrieves/creates the RefinementConfigurationContainer of the refine config
	 * for a given category. The refine config for the category is retrieved from
	 * the category-info item created for this category for this root catalog. 
	 * This method will create missing items as needed. There are several layers
	 * of indirection here -
	 * <ul>
	 * <li>the catalog has a refine config linked with it. This allows REs to be specified
	 * at the catalog level and applied to all the categories under this catalog.</li>
	 * <li>categories are shared across catalogs - thus they cannot have refine configs directly
	 * associated with them per catalog.</li>
	 * <li>A category has a map of category-info items, keyed by root catalog id. The first thing
	 * we do is look up the category-info item for this category for the current root catalog.</li>
	 * <li>If no category-info exists, we create one so that we can store any category-specific
	 * REs into the category-info refine config.</li>
	 * <li>Once we have the category-info refine config, we store the category-level
	 * REs and inheritance flags on it.</li>
	 * </ul>   
	 * 
	 * @param pCategory The category being processed.
	 * @param pParentRefineConfig The refine config of the parent category (if any) of this 
	 * category for this catalog instance.
	 * @param pPath Set of currently visited categories for this catalog instance.
	 * 
	 * @return The refinement configuration container for the given category.
	 */
	@Override
	protected RefinementConfigurationContainer getRefineConfigContainerForCategory(RepositoryItem pCategory, RepositoryItem pParentRefineConfig, Set pPath)
	  throws RepositoryException {
		// Builds or refreshes the refine config held on the category-info item for this category
		// under the current root catalog. The category's own refine config is copied onto it.
		// Without a current root catalog the superclass behaviour applies unchanged.
		ApplicationLogging log = getLog();
		if (mCurrentRootCatalog == null){
			if (log.isLoggingDebug()){
				log.logDebug("Current catalog is null - calling superclass getRefineConfigContainerForCategory()");
			}
			return super.getRefineConfigContainerForCategory(pCategory, pParentRefineConfig, pPath);
		}
		RepositoryItem refineConfig;

		// The container is keyed by the category id and the root catalog id inside the
		// category-info map. This gives each category one refine config per root catalog.
		RefinementConfigurationContainer rcc = new KeyedRefinementConfigurationContainer(
				pCategory,
				getCustomCatalogTools().getCategorysInfoMapProperty(),
				pCategory.getRepositoryId(),
				mCurrentRootCatalog.getRepositoryId(),
				getCategoryInfoRefineConfigPropertyName(),
				pPath.size());

		// the ultimate goal here is to store any category-specific REs on the 
		// refine config associated with the category-info item for the current root catalog
		// for this category. 
		// get the category specific refine config REs from the category refine config.
		createOrUpdateCategoryRefineConfig(pCategory,pParentRefineConfig,rcc);

		// This is dereferenced below without a null check, so the preceding
		// createOrUpdateCategoryRefineConfig call must leave a refine config on the category.
		RepositoryItem categoryRC = (RepositoryItem) pCategory.getPropertyValue(getCategoryRefineConfigPropertyName());
		if (log.isLoggingDebug()) {
			StringBuffer sb = new StringBuffer("getRefineConfigContainerForCategory() - "); //$NON-NLS-1$
			sb.append("after createOrUpdateCategoryRefineConfig()"); //$NON-NLS-1$
			sb.append(" - Category = ").append(pCategory.getItemDisplayName()); //$NON-NLS-1$
			sb.append(" - RefineConfig = ").append(categoryRC); //$NON-NLS-1$
			log.logDebug(sb.toString());
		}
		
		// Get the REs and other values that we want to persist to the category-info refine config
		String refineElementsPN =
			getCustomRefinementConfigurationPropertyManager().getRefineElementsPropertyName();   
		// These four flags, together with the element list, are copied from the category's refine
		// config to the category-info refine config. Each starts as null and is filled from the
		// category's own config.
		HashMap<String,Boolean> propMap = new HashMap<String,Boolean>();
		propMap.put(
				getCustomRefinementConfigurationPropertyManager().getCanInheritFromGlobalPropertyName(),
				null);
		propMap.put(
				getCustomRefinementConfigurationPropertyManager().getCanInheritFromCatalogPropertyName(),
				null);
		propMap.put(
				getCustomRefinementConfigurationPropertyManager().getCanInheritFromCategoryPropertyName(),
				null);
		propMap.put(
				getCustomRefinementConfigurationPropertyManager().getCanChildrenInheritPropertyName(),
				null);

		List categoryREs = (List) categoryRC.getPropertyValue(refineElementsPN);
		for (Map.Entry element : propMap.entrySet()){
			element.setValue((Boolean) categoryRC.getPropertyValue((String) element.getKey()));
		}

		if (log.isLoggingDebug()) {
			StringBuffer sb = new StringBuffer("getRefineConfigContainerForCategory() - "); //$NON-NLS-1$
			sb.append("Values from category refine config which will be used to update "); //$NON-NLS-1$
			sb.append("the category-info refine config - "); //$NON-NLS-1$
			sb.append("refineElements = [");
			if (categoryREs == null){
				sb.append("null");
			}
			else {
				for (Object refineEl : categoryREs) {
					sb.append(refineEl);
				}
			}
			sb.append("], ");
			for (Map.Entry<String,Boolean> element : propMap.entrySet()) {
				sb.append(element.getKey()).append(" = ").append(element.getValue().booleanValue()).append(" ");
			}
			log.logDebug(sb.toString());
		}

		// get the categoryInfos map
		Map categoryInfos = (Map) pCategory.getPropertyValue(
				getCustomCatalogTools().getCategorysInfoMapProperty());

		
		if (log.isLoggingDebug()) {
			StringBuffer sb = new StringBuffer("getRefineConfigContainerForCategory() - "); //$NON-NLS-1$
			sb.append("CategoryInfos for category [");
			sb.append(pCategory.getItemDisplayName()).append("] == "); //$NON-NLS-1$
			sb.append(categoryInfos != null ? categoryInfos.toString() : "is NULL"); //$NON-NLS-1$
			log.logDebug(sb.toString());
		}

		// create categoryInfos map if it does not exist
		if (categoryInfos == null){
			if (!isHasRepositoryUpdatePermissions()) {
				StringBuilder sb = new StringBuilder("categoryInfos == null " //$NON-NLS-1$
						+ "BUT hasRepositoryUpdatePermissions == false. "); //$NON-NLS-1$
				sb.append("pCategory == "); //$NON-NLS-1$
				sb.append(pCategory);
				throw new RepositoryException(sb.toString());
			}

			MutableRepository mr = (MutableRepository) getCatalogRepository();
			MutableRepositoryItem category = 
				mr.getItemForUpdate(
					pCategory.getRepositoryId(), 
					pCategory.getItemDescriptor().getItemDescriptorName());
			Map map = new HashMap();
			category.setPropertyValue(
					getCustomCatalogTools().getCategorysInfoMapProperty(),
					map);
			mr.updateItem(category);
			// re-read the map from the category
			categoryInfos = (Map) pCategory.getPropertyValue(getCustomCatalogTools().getCategorysInfoMapProperty());
			if (log.isLoggingDebug()) {
				StringBuffer sb = new StringBuffer("getRefineConfigContainerForCategory() - "); //$NON-NLS-1$
				sb.append("Created new categoryInfos map"); //$NON-NLS-1$
				sb.append(" for category = ").append(pCategory.getItemDisplayName()); //$NON-NLS-1$
				sb.append("; categoryInfos = ").append(categoryInfos); //$NON-NLS-1$
				log.logDebug(sb.toString());
			}
		}

		// get the categoryInfo associated with this category/catalog
		RepositoryItem categoryInfo = (RepositoryItem) categoryInfos.get(mCurrentRootCatalog.getRepositoryId());

		if (log.isLoggingDebug()) {
			StringBuffer sb = new StringBuffer("getRefineConfigContainerForCategory() - ");
			sb.append("category = ").append(pCategory.getItemDisplayName()).append(".").
				append(getCustomCatalogTools().getCategorysInfoMapProperty());
			sb.append("[").append(mCurrentRootCatalog.getRepositoryId()).append("] = ");
			sb.append(categoryInfo != null ? categoryInfo.toString() : "NULL");
			log.logDebug(sb.toString());
		}

		// create a new categoryInfo for this category/catalog if none currently exist
		if (categoryInfo == null) {
			if (!isHasRepositoryUpdatePermissions()) {
				StringBuilder sb = new StringBuilder("categoryInfo == null " //$NON-NLS-1$
						+ "BUT hasRepositoryUpdatePermissions == false. "); //$NON-NLS-1$
				sb.append("pCategory == "); //$NON-NLS-1$
				sb.append(pCategory);
				sb.append(" mCurrentRootCatalog == "); //$NON-NLS-1$
				sb.append(mCurrentRootCatalog);
				throw new RepositoryException(sb.toString());
			}

			MutableRepository mutableCR = (MutableRepository) getCatalogRepository();

			MutableRepositoryItem mutableCategoryInfo = 
				createCategoryInfoItem(pCategory,mutableCR);

			// The catalog property stores the root catalog's id string, not the catalog item.
			// categoryItem points back to the category.
			mutableCategoryInfo.setPropertyValue(getCategoryInfoCatalogPropertyName(), 
					mCurrentRootCatalog.getRepositoryId());
			mutableCategoryInfo.setPropertyValue(getCategoryInfoCategoryItemPropertyName(), 
					pCategory);

			categoryInfo = mutableCR.addItem(mutableCategoryInfo);
			// put the newly created categoryInfo item back into the map
			categoryInfos.put(mCurrentRootCatalog.getRepositoryId(), categoryInfo);
			
			if (log.isLoggingDebug()) {
				StringBuffer sb = new StringBuffer("getRefineConfigContainerForCategory() - "); //$NON-NLS-1$
				sb.append("Created new categoryInfo"); //$NON-NLS-1$
				sb.append(" for category = ").append(pCategory.getItemDisplayName()); //$NON-NLS-1$
				sb.append("; categoryInfo = ").append(categoryInfo); //$NON-NLS-1$
				log.logDebug(sb.toString());
			}
		}
		
		// get the refine config from the category-info
		refineConfig = (RepositoryItem) categoryInfo.getPropertyValue(
				getCategoryInfoRefineConfigPropertyName());
		
		if (log.isLoggingDebug()) {
			StringBuffer sb = new StringBuffer("getRefineConfigContainerForCategory() - ");
			sb.append(pCategory.getItemDisplayName()).append(".").
				append(getCustomCatalogTools().getCategorysInfoMapProperty());
			sb.append("[").append(mCurrentRootCatalog.getRepositoryId()).append("].refineConfig").append(" = ");
			sb.append(refineConfig != null ? refineConfig.toString() : "NULL");
			log.logDebug(sb.toString());
		}

		// This cast has no instanceof check, so it needs a mutable refinement repository even when
		// nothing ends up being written.
		MutableRepository mutableRR = getRefinementRepository();
		MutableRepositoryItem mutableRefineConfig = null;

		// create the refine config 
		if (refineConfig == null) {

			if (!isHasRepositoryUpdatePermissions()) {
				StringBuilder sb = new StringBuilder("refineConfig == null " //$NON-NLS-1$
						+ "BUT hasRepositoryUpdatePermissions == false. "); //$NON-NLS-1$
				sb.append("pCategory == "); //$NON-NLS-1$
				sb.append(pCategory);
				sb.append("; categoryInfo == ");
				sb.append(categoryInfo); //$NON-NLS-1$
				throw new RepositoryException(sb.toString());
			}

			if (log.isLoggingDebug()) {
				StringBuffer sb = new StringBuffer("getRefineConfigContainerForCategory() - ");
				sb.append("Creating refine config for categoryInfo: ").append(categoryInfo);
				log.logDebug(sb.toString());
			}
			
			// Creation order matters. The refine config is added to the refinement repository
			// first, and only then linked from the category-info item in the catalog repository.
			mutableRefineConfig = 
				createRefineConfigRepositoryItem(
						categoryInfo, 
						getCategoryInfoRefineConfigPropertyName(), 
						mutableRR);
			mutableRefineConfig.setPropertyValue(refineElementsPN,categoryREs);
			for (Map.Entry element : propMap.entrySet()){
				mutableRefineConfig.setPropertyValue((String) element.getKey(),element.getValue());
			}
			refineConfig = mutableRR.addItem(mutableRefineConfig);

			if (log.isLoggingDebug()) {
				StringBuffer sb = new StringBuffer("getRefineConfigContainerForCategory() - ");
				sb.append("Setting categoryInfo [").append(categoryInfo).append("] refineConfig = ").append(refineConfig);
				log.logDebug(sb.toString());
			}
			MutableRepository mutableCR = (MutableRepository) getCatalogRepository();
			MutableRepositoryItem mutableCategoryInfo = mutableCR.getItemForUpdate(
					categoryInfo.getRepositoryId(), 
					categoryInfo.getItemDescriptor().getItemDescriptorName());
			mutableCategoryInfo.setPropertyValue(
					getCategoryInfoRefineConfigPropertyName(), refineConfig);
			mutableCR.updateItem(mutableCategoryInfo);
			
			if (log.isLoggingDebug()) {
				StringBuffer sb = new StringBuffer("getRefineConfigContainerForCategory() - ");
				sb.append("Completed creating refine config for categoryInfo: ").append(categoryInfo);
				log.logDebug(sb.toString());
			}
		}
		// refine config exists, see if it needs to be updated
		else {
			if (log.isLoggingDebug()) {
				StringBuffer sb = new StringBuffer("getRefineConfigContainerForCategory() - ");
				sb.append("Updating refine config [").append(refineConfig).append("] for categoryInfo: ").append(categoryInfo);
				log.logDebug(sb.toString());
			}
			
			mutableRefineConfig = mutableRR.getItemForUpdate(refineConfig.getRepositoryId(), 
					refineConfig.getItemDescriptor().getItemDescriptorName());
			boolean requiresUpdate = false;
 			// Lists are compared as sets in both directions, so order and duplicates are ignored.
 			// For example, [a, b] against [b, a, a] needs no update. Both lists must be non-null
 			// here.
 			List refineElements = (List) mutableRefineConfig.getPropertyValue(refineElementsPN);
			if (!refineElements.containsAll(categoryREs) ||
				!categoryREs.containsAll(refineElements)){
				requiresUpdate = true;
				if (log.isLoggingDebug()) {
					StringBuilder sb = new StringBuilder("Setting requiresUpdate = true. "); //$NON-NLS-1$
					sb.append("pCategory == "); //$NON-NLS-1$
					sb.append(pCategory);
					sb.append(". refineElements == "); //$NON-NLS-1$
					sb.append(refineElements);
					sb.append(". categoryREs == "); //$NON-NLS-1$
					sb.append(categoryREs);
					log.logDebug(sb.toString());
				}
			}
			if (!requiresUpdate){
				for (Map.Entry<String,Boolean> element : propMap.entrySet()){
					Boolean flagValue = (Boolean) mutableRefineConfig.getPropertyValue(element.getKey());
					// Every stored flag must be non-null here. Any mismatch marks the config for
					// update, and the loop keeps going so that each difference is logged.
					if (!flagValue.equals(element.getValue())){
						if (log.isLoggingDebug()) {
							StringBuilder sb = new StringBuilder("Setting requiresUpdate = true. "); //$NON-NLS-1$
							sb.append("pCategory == "); //$NON-NLS-1$
							sb.append(pCategory);
							sb.append(". element.getKey() == "); //$NON-NLS-1$
							sb.append(element.getKey());
							sb.append(". element.getValue() == "); //$NON-NLS-1$
							sb.append(element.getValue());
							sb.append(". flagValue == "); //$NON-NLS-1$
							sb.append(flagValue);
							log.logDebug(sb.toString());
						}
						requiresUpdate = true;
					}
				}
			}
			if (requiresUpdate){
				// Write permission is checked only when something differs. A read-only run
				// therefore succeeds as long as the stored data already matches.
				if (!isHasRepositoryUpdatePermissions()) {
					StringBuilder sb = new StringBuilder("requiresUpdate == true " //$NON-NLS-1$
							+ "BUT hasRepositoryUpdatePermissions == false. "); //$NON-NLS-1$
					sb.append("pCategory == "); //$NON-NLS-1$
					sb.append(pCategory);
					sb.append(". mutableRefineConfig == ");
					sb.append(mutableRefineConfig);
					throw new RepositoryException(sb.toString());
				}
				// The element list and all four flags are replaced together, even if only one of
				// them differed.
				mutableRefineConfig.setPropertyValue(refineElementsPN,categoryREs);
				for (Map.Entry<String,Boolean> element : propMap.entrySet()){
					mutableRefineConfig.setPropertyValue(element.getKey(),element.getValue());
				}
				mutableRR.updateItem(mutableRefineConfig);
				if (log.isLoggingDebug()) {
					StringBuffer sb = new StringBuffer("getRefineConfigContainerForCategory() - ");
					sb.append("Completed updating refine config for categoryInfo: ").append(categoryInfo);
					log.logDebug(sb.toString());
				}

			}
			
		}
		if (log.isLoggingDebug()) {
			StringBuffer sb = new StringBuffer("getRefineConfigContainerForCategory() - ");
			sb.append("Returning refine config container : ").append(rcc);
			log.logDebug(sb.toString());
		}
		return rcc;
	}
	
	/** 
	 * This compiles the set of root categories for the given catalog, adding
	 * them to the seed category set unless the catalog has already been visited.
	 * 
	 * @param pCatalog the catalog to process.
	 * @param pVisited the visited catalog set
	 * @param pSeedCategories the set of categories which will be returned
	 * 			as the root categories of the given catalog.
	 * 
	 * @return pSeedCategories the set of categories which will be returned
	 * 			as the root categories of the given catalog.
	 * @throws RepositoryException
	 */
	protected Set getAllRootCategoriesForCatalog(RepositoryItem pCatalog,Set pVisited, Set pSeedCategories) throws RepositoryException{
		
		// Adds the catalog's root categories to pSeedCategories, at most once per catalog for a
		// given pVisited. It returns the seed set, which is newly created when null is passed, so
		// the result is never null. Reusing both sets across calls gathers root categories from
		// several catalogs without repeats.
		if (pVisited == null){
			pVisited = new HashSet();
		}
		if (pSeedCategories == null){
			pSeedCategories = new HashSet();
		}
		
		if (!pVisited.contains(pCatalog)){
			pVisited.add(pCatalog);
			Collection rootCategories =
				(Collection) pCatalog.getPropertyValue(getCatalogRootCategoriesPropertyName());
			if (rootCategories != null){
				pSeedCategories.addAll(rootCategories);
			}
		}
		return pSeedCategories;
	}
	
	// Child categories are handled first by the superclass. Catalogs attached to this category are
	// handled afterwards.
	@Override
	protected void processCategoryChildren(RepositoryItem pCategory,
										 Set pParentAndLocalREs,
										 Set pPath,
										 CollectorHelperBean pCollectorHelperBean)
  	throws RepositoryException {
		
		// invoke superclass, to process all child categories
		super.processCategoryChildren(
				pCategory, 
				pParentAndLocalREs, 
				pPath, 
				pCollectorHelperBean);
		
		// contribute child Catalog refinements
		Collection childCatalogs = (Collection)
			pCategory.getPropertyValue(
					getCategoryChildCatalogsPropertyName());
		
		if (getLog().isLoggingDebug()){
			if (childCatalogs == null){
				StringBuffer sb = new StringBuffer("No child catalogs of ");
				getLog().logDebug(sb.append(pCategory).toString());
			}
			else {
				StringBuffer sb = new StringBuffer("Processing ");
				sb.append(childCatalogs.size()).append(" child catalogs of ");
				sb.append(pCategory).append(" (").append(getCategoryChildCatalogsPropertyName());				
				sb.append(", parentAndLocalREs: ");
				sb.append((pParentAndLocalREs != null) ? pParentAndLocalREs : "null");
				sb.append(", pPath: ");
				sb.append((pPath != null) ? pPath : "null");
				sb.append(", pCollectorHelperBean: ");
				sb.append(pCollectorHelperBean).append(")");
				getLog().logDebug(sb.toString());
			}
		}
		
		if (childCatalogs != null){
			// Attached catalogs take the category's own refine config as parent, not the
			// category-info one. They also receive the category's parent-and-local elements as
			// inherited ids.
			RepositoryItem refineConfig = 
				(RepositoryItem) pCategory.getPropertyValue(
						getCategoryRefineConfigPropertyName());
			Iterator i = childCatalogs.iterator();
			while (i.hasNext()){
				CollectorHelperBean newColHelper = new CollectorHelperBean(pCollectorHelperBean);
			
				// The category path is passed on as the catalog path, so the cycle guard in
				// processCatalog checks categories and catalogs in one set.
				processCatalog((RepositoryItem) i.next(), 
								pParentAndLocalREs, pPath, refineConfig, newColHelper);
			}
		}
	}
	
	/**
	 * Adds refinements from attached catalogs and their child catalogs to the
	 * set of elements being processed.
	 */
	@Override
	protected void addAdditionalElements(
			RepositoryItem pCategory, 
			RefinementConfigurationContainer pRefinementConfigurationContainer, 
			Set pElements, 
			CollectorHelperBean pColHelper) 
	throws RepositoryException {
		
		if (getLog().isLoggingDebug()){
			StringBuffer sb = new StringBuffer("Entered addAdditionalElements(). Parameters = ");
			sb.append("[pCategory == ").append(pCategory).append("] ");
			sb.append("[pRefinementConfigurationContainer == ").append(pRefinementConfigurationContainer).append("] ");
			sb.append("[pElements == ").append(pElements).append("] ");
			sb.append("[pColHelper == ").append(pColHelper).append("] ");
			getLog().logDebug(sb.toString());
		}

		// Nothing is added unless the helper was enabled, which happens only beneath the current
		// root catalog.
		if (pColHelper == null || !pColHelper.isEnabled()){
			if (getLog().isLoggingDebug()){
				getLog().logDebug("pColHelper.isEnabled() == false - nothing more to do here");
			}
			return;
		}
			
		// check whether catalog level refinements can be inherited by this category
		RepositoryItem refineConfig = pRefinementConfigurationContainer.getRefinementConfigurationItem();
		Boolean canInheritFromCatalog = (Boolean) refineConfig.
				getPropertyValue(getCustomRefinementConfigurationPropertyManager().
						getCanInheritFromCatalogPropertyName());
		
		// Only an explicit false blocks catalog elements, and a null flag counts as inheriting.
		if (canInheritFromCatalog != null && !canInheritFromCatalog){
			// This category does not want to inherit catalog level refinements
			// Nothing more to do here.
			if (getLog().isLoggingDebug()){
				getLog().logDebug("canInheritFromCatalog is false - nothing more to do here");
			}
			return;
		}
		
		// build the map if it does not exist		
		if (mCategoryCatalogFacetsMap == null) {
			mCategoryCatalogFacetsMap = new HashMap<RepositoryItem, Set<String>>();
		}
		// get element ids which have been collected for this category from catalogs
		Set<String> catalogFacetSet =
			mCategoryCatalogFacetsMap.get(pCategory);
		if (catalogFacetSet == null) {
			catalogFacetSet = new HashSet<String>();
			mCategoryCatalogFacetsMap.put(pCategory,catalogFacetSet);
		}
		
		// catalog-derived elements collected in the helper bean
		Set inheritableCatalogElements = 
			(Set) pColHelper.getAdditionalReMap().get(CATALOG_REFINEMENTS);
		
		// if it is non-null and non-empty, add its element Ids to the
		// catalog-derived set for this category.
		if (inheritableCatalogElements != null && !inheritableCatalogElements.isEmpty()){
			catalogFacetSet.addAll(inheritableCatalogElements);
		}
		
		if (getLog().isLoggingDebug()) {
			StringBuffer sb = new StringBuffer("mCurrentCatalogElements for pCategory = ");
			sb.append(pCategory).append(" : ");
			sb.append(inheritableCatalogElements);
			getLog().logDebug(sb.toString());
			sb = new StringBuffer("catalogFacetSet for pCategory = ");
			sb.append(pCategory).append(" ");
			sb.append(catalogFacetSet);
			getLog().logDebug(sb.toString());
		}
		
		// merge the catalog-derived elements into the element set
		mergeRefinements(pElements, catalogFacetSet);				
	}

	
	/**
	 * This method will update the inheritance flags on the refine config item so
	 * that all descendant categories who inherit this flag will inherit data
	 * from the globals or catalog refine config. 
	 */
	@Override
	protected void updateInheritFlags(RefinementConfigurationContainer pContainer,
			RepositoryItem pRefineConfig,
			RepositoryItem pParentRefineConfig) 
	throws RepositoryException {

		// Both inherit flags are resolved against the parent's flags. An update is needed when the
		// stored value is null or differs from the resolved value.
		boolean updateNeeded = false;

		String inheritFromGlobalPN = getCommerceRefinementConfigurationPropertyManager().getCanInheritFromGlobalPropertyName();
		Boolean parentInheritGlobals = null;
		if (pParentRefineConfig != null) {
			parentInheritGlobals = (Boolean)
				pParentRefineConfig.getPropertyValue(inheritFromGlobalPN);
		}
		Boolean childInheritGlobals = (Boolean)
			pRefineConfig.getPropertyValue(inheritFromGlobalPN);

		Boolean resolvedInheritGlobals = resolveInheritValues(pContainer, childInheritGlobals, parentInheritGlobals);

		// check to see if update is needed
		if (childInheritGlobals == null 
				|| !childInheritGlobals.equals(resolvedInheritGlobals)) {
			updateNeeded = true;
		}

		String inheritFromCatalogPN = getCustomRefinementConfigurationPropertyManager().getCanInheritFromCatalogPropertyName();
		Boolean parentInheritCatalogs = null;
		if (pParentRefineConfig != null) {
			parentInheritCatalogs = (Boolean)
				pParentRefineConfig.getPropertyValue(inheritFromCatalogPN);
		}
		Boolean childInheritCatalogs = (Boolean)
			pRefineConfig.getPropertyValue(inheritFromCatalogPN);

		Boolean resolvedInheritCatalogs = resolveInheritValues(pContainer, childInheritCatalogs, parentInheritCatalogs);

		if (childInheritCatalogs == null 
				|| !childInheritCatalogs.equals(resolvedInheritCatalogs)) {
			updateNeeded = true;
		}

		if (updateNeeded) {
			// Write permission is needed only when a flag actually changes.
			if (!isHasRepositoryUpdatePermissions()) {
				StringBuilder sb = new StringBuilder(
						"Update inheritance flags BUT " //$NON-NLS-1$
						+ "hasRepositoryUpdatePermissions == false. "); //$NON-NLS-1$
				sb.append(" pContainer == "); //$NON-NLS-1$
				sb.append(pContainer);
				sb.append(" pRefineConfig == "); //$NON-NLS-1$
				sb.append(pRefineConfig);
				sb.append(" pParentRefineConfig == "); //$NON-NLS-1$
				sb.append(pParentRefineConfig);
				throw new RepositoryException(sb.toString());
			}
			Repository rr = getRefinementRepository();
			if (!(rr instanceof MutableRepository)) {
				throw new RepositoryException(
						"Refinement repository is not mutable."); //$NON-NLS-1$
			}
			MutableRepository mrr = (MutableRepository) rr;
			MutableRepositoryItem item = mrr.getItemForUpdate(pRefineConfig
					.getRepositoryId(), pRefineConfig.getItemDescriptor()
					.getItemDescriptorName());

			// Both flags are written together, even if only one differed.
			item.setPropertyValue(inheritFromGlobalPN, resolvedInheritGlobals);
			item.setPropertyValue(inheritFromCatalogPN, resolvedInheritCatalogs);

			mrr.updateItem(item);
		}
	}
	
	/**
	 * Clears the map which holds parent catalog refinement RI elements for
	 * categories, if it exists and contains entries.
	 */
	public void clearCategoryCatalogFacetsMap() {
		// Call this between generation runs. Otherwise category elements from an earlier run are
		// merged into later ones.
		if (mCategoryCatalogFacetsMap != null 
				&& !mCategoryCatalogFacetsMap.isEmpty()) {
			mCategoryCatalogFacetsMap.clear();
		}
	}
	
	
				
	/**
	 * Creates a category-info item in the given repository.
	 * This checks for switched deployment support and, if needed, ensures
	 * that the same IDs are used in preview as are used in live.
	 */
	protected MutableRepositoryItem createCategoryInfoItem(RepositoryItem pParentItem, MutableRepository pRepository)
			throws RepositoryException {
		// Requires a current root catalog, because its id is used whenever switched deployment is
		// active.
		MutableRepositoryItem repositoryItem = null;
		String id;
		RefinementGenerationDeploymentHelper helper= getRefinementGenerationDeploymentHelper();
		String descriptorName=   getCategoryInfoItemDescriptorName();
		// Support for switched deployment
		boolean isSwitched = (helper != null) && helper.isSwitchedDeployment();

		if (isSwitched) {
			// The first phase creates the item with a generated id and records it against the
			// category id and root catalog id. The other phase looks up that recorded id and
			// reuses it, so the same category-info id exists on both sides.
			if (helper.isFirstPhaseOfSwitchedDeployment()) {
				// create the item and notify the helper of its id
				repositoryItem = pRepository.createItem(descriptorName);
				helper.notifyCategoryInfoItemCreated(pParentItem.getRepositoryId(), mCurrentRootCatalog.getRepositoryId(), repositoryItem.getRepositoryId());
			} else {
				// use the same repository item id that was used in preview
				id = helper.getLiveCategoryInfoItemId(pParentItem,getCustomCatalogTools().getCategorysInfoMapProperty(), mCurrentRootCatalog.getRepositoryId());
				repositoryItem = pRepository.createItem(id, descriptorName);
			}
		} else {  // not switched deployment
			// standard creation
			repositoryItem = pRepository.createItem(descriptorName);
		}
		return repositoryItem;
	}		
}

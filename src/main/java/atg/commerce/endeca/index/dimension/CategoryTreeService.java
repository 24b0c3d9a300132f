package atg.commerce.endeca.index.dimension;

import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.endeca.index.EndecaIndexingOutputConfig;
import atg.endeca.index.Indexable;
import atg.endeca.index.admin.IndexingTask;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.repository.MembershipContext;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.rql.RqlStatement;
import atg.repository.search.indexing.BulkLoaderResults;
import atg.repository.search.indexing.IncrementalLoaderResults;
import atg.repository.search.indexing.IndexingException;
import atg.repository.search.indexing.LoaderResults;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Top-level service that enables construction of a Category Tree. The tree can be saved to and
 * loaded from a file.
 */
public class CategoryTreeService extends GenericService implements Indexable
{
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/index/dimension/CategoryTreeService.java#2 $$Change: 890057 $";

	/**
	 * The built category tree.
	 */
    volatile CategoryTree mCategoryTree;

    /**
     * Array of Category IDs that should be excluded from the CategoryTree.
     */
    private String[] mExcludedCategoryIds;

    /**
     * Array of Category IDs that should have their items excluded, but
     * the category itself should be included in the tree
     */
    private String[] mExcludedItemsCategoryIds;

    public void setCategoryTree(CategoryTree pCategoryTree) {
		mCategoryTree = pCategoryTree;
	}

	public CategoryTree getCategoryTree() {
		return mCategoryTree;
	}

	public void setExcludedCategoryIds(String[] pExcludedCategoryIds) {
		mExcludedCategoryIds = pExcludedCategoryIds;
	}

	public String[] getExcludedCategoryIds() {
		return mExcludedCategoryIds;
	}

	public void setExcludedItemsCategoryIds(String[] pExcludedItemsCategoryIds) {
		mExcludedItemsCategoryIds = pExcludedItemsCategoryIds;
	}

	public String[] getExcludedItemsCategoryIds() {
		return mExcludedItemsCategoryIds;
	}

    
    /**
     * Gets the category tree, building it first if it is not already loaded.
     * @return  The category tree, or null if it had to be built and building failed.  
     */
    public CategoryTree getCategoryTreeBuildingIfNeeded()
    {
        // The field is volatile, so this unlocked read sees a tree fully published by another
        // thread and skips the lock once a tree exists.
        CategoryTree treeFound = getCategoryTree();
        
        if (treeFound != null)
            return treeFound;
        
        // Same monitor as build(RepositoryItem[]). Re-reading inside it stops two threads that
        // both saw null from each building a tree.
        synchronized (this)
        {
            treeFound = getCategoryTree();
            
            if (treeFound != null)
                return treeFound;
            
            try
            {
                return build();
            }
            catch (RepositoryException e)
            {
                // Failure is only logged and null is returned. No tree is stored, so the next call
                // tries to build again.
                logError(e);
            }
        }
        
        return null;
    }

	File mCategoryTreeFile;

    public void setCategoryTreeFile(File pCategoryTreeFile) {
		mCategoryTreeFile = pCategoryTreeFile;
	}

	public File getCategoryTreeFile() {
		return mCategoryTreeFile;
	}

	CustomCatalogTools mCatalogTools;

    public void setCatalogTools(CustomCatalogTools pCatalogTools) {
		mCatalogTools = pCatalogTools;
	}

	public CustomCatalogTools getCatalogTools() {
		return mCatalogTools;
	}

	String mRootCatalogsRQLString;
	/**
	 * Sets the RQL query used to find the root catalogs when no root catalog ids are set.
	 * @param pRootCatalogsRQLString
	 */
	public void setRootCatalogsRQLString(String pRootCatalogsRQLString) {
		mRootCatalogsRQLString = pRootCatalogsRQLString;
	}

	/**
	 * Gets the RQL query used to find the root catalogs when no root catalog ids are set.
	 */
	public String getRootCatalogsRQLString() {
		return mRootCatalogsRQLString;
	}

	/** The set ids of the root catalogs to which the category tree should be limited.
	 */
	String[] mRootCatalogIds;
	
	public void setRootCatalogIds(String[] pRootCatalogIds) {
		mRootCatalogIds = pRootCatalogIds;
	}

	public String[] getRootCatalogIds() {
		return mRootCatalogIds;
	}
	
	/**
	 * The indexing output config for the module being indexed. Its sites to index are used
	 * to limit the catalogs of the tree.
	 */
	private EndecaIndexingOutputConfig mIndexingOutputConfig;

	/**
	 * Setter for the indexing output config for the module being indexed.
	 */
    public void setIndexingOutputConfig(EndecaIndexingOutputConfig pIndexingOutputConfig) {
		mIndexingOutputConfig = pIndexingOutputConfig;
	}

	/**
	 * Getter for the indexing output config for the module being indexed.
	 */
	public EndecaIndexingOutputConfig getIndexingOutputConfig() {
		return mIndexingOutputConfig;
	}

	private boolean mLimitCatalogsToSites = true;
	
	
    /**

     * @return the limitCatalogsToSites
     */
    public boolean isLimitCatalogsToSites()
    {
        return this.mLimitCatalogsToSites;
    }

    
    /**
     * @param pLimitCatalogsToSites the limitCatalogsToSites to set
     */
    public void setLimitCatalogsToSites(boolean pLimitCatalogsToSites)
    {
        this.mLimitCatalogsToSites = pLimitCatalogsToSites;
    }


    public RepositoryItem[] getSitesForCatalogs() throws RepositoryException
    {
	// Null means "not limited by sites". Callers use it to fall back to other ways of choosing
	// root catalogs.
	if (!shouldLimitCatalogsToSites()) return null;
        return getIndexingOutputConfig().getSitesToIndex();
    }


    public RepositoryItem[] getDefaultCatalogsForSites() throws RepositoryException
    {
        // Null here makes build() fall back to the root catalog ids or the RQL query. An empty
        // array does not fall back: it is passed straight on as the root catalogs.
        if (!shouldLimitCatalogsToSites())
        {
            return null;
        }
    
        RepositoryItem[] sites = getSitesForCatalogs();
        if (sites == null)
        {
            return null;
        }
        
        // A set, so sites sharing a default catalog add that catalog only once.
        HashSet<RepositoryItem> setCatalogs = new HashSet<RepositoryItem>();
        
        for (RepositoryItem siteCur : sites)
        {
            RepositoryItem catalog;
            // The getter is declared as CustomCatalogTools, so this is false only when no tools
            // are set. In that case the site's defaultCatalog property is read directly.
            if ((getCatalogTools() instanceof CustomCatalogTools))
            {
                catalog = getCatalogTools().getCatalogForSite(siteCur);
            }
            else
            {
                catalog = (RepositoryItem) siteCur.getPropertyValue("defaultCatalog");
            }
                    
            // A site without a catalog is skipped rather than failing the whole build. If every
            // site is skipped, the result is an empty array, not null.
            if (catalog == null) {
                vlogWarning("Failed to find default catalog for site {0}", new Object [] { siteCur });
                continue;
            }
            
            setCatalogs.add(catalog);
        }
    
        return setCatalogs.toArray(new RepositoryItem[0]);
    }
	
	
	
	/** Whether to save the tree to the category tree file after each build(RepositoryItem[]). */
	boolean mSaveOnBuild;
	
	public void setSaveOnBuild(boolean pSaveOnBuild) {
		mSaveOnBuild = pSaveOnBuild;
	}
	
	public boolean isSaveOnBuild() {
		return mSaveOnBuild;
	}

	public boolean isNeededForIncremental() {
		return true;
	}

	@Override
	public void doStartService() throws ServiceException {
		// With no readable file the tree stays null until the first build.
		File f = getCategoryTreeFile();
		// load
		if (f != null && f.exists() && f.canRead()) load();
		if (isLoggingInfo()) logInfo("service started.");
	}

	public void doStopService() throws ServiceException {
		File f = getCategoryTreeFile();
		// save
		if (f != null && f.canWrite()) save();
		if (isLoggingInfo()) logInfo("service stopped.");
	}

	
    /**
     * Checks if the category tree indexing should be limited to categories accessible by the
     * given indexing output configurations.
     * 
     * @return true if catalog tree should be limited to indexing output configuration items
     */
    public boolean shouldLimitCatalogsToSites()
    {
        return isLimitCatalogsToSites() && getIndexingOutputConfig() != null;
    }

	
	public void save()
	{
		// Writes the current tree as-is, including null. IO errors are logged, not thrown.
		File f = getCategoryTreeFile();
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		if (isLoggingDebug()) logDebug("saving filename=" + (f==null?"null":f.getAbsolutePath()));
		if (f != null) {
			try {
				fos = new FileOutputStream(f);
				oos = new ObjectOutputStream(fos);
				oos.writeObject(mCategoryTree);
			} catch (IOException ioe) {
				if (isLoggingError()) logError(ioe);
			}
			finally {
				try {
					if (oos != null) oos.close(); else if (fos != null) fos.close();
				} catch (IOException ioe) {
					if (isLoggingError()) logError(ioe);
				}
			}
		} else {
			if (isLoggingError()) logError("unable to write file: " + (f==null?"null":f.getAbsolutePath()));
		}
	}

	public void load()
	{
		File f = getCategoryTreeFile();
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		if (isLoggingDebug()) logDebug("loading filename=" + (f==null?"null":f.getAbsolutePath()));
		if (f != null && f.exists() && f.canRead()) {
			try {
				fis = new FileInputStream(f);
				ois = new ObjectInputStream(fis);
				// The tree is replaced only after a complete, successful read. On any error the
				// previous tree is kept.
				mCategoryTree = (CategoryTree)(ois.readObject());
			} catch (IOException ioe) {
				if (isLoggingError()) logError(ioe);
			} catch (ClassNotFoundException cnfe) {
				if (isLoggingError()) logError(cnfe);
			} finally {
				try {
					if (ois != null) ois.close(); else if (fis != null) fis.close();
				} catch (IOException ioe) {
					if (isLoggingError()) logError(ioe);
				}
			}
		} else {
			if (isLoggingError()) logError("unable to read file: " + (f==null?"null":f.getAbsolutePath()));
		}
	}
	
	public CategoryTree build()	throws RepositoryException
	{
		CustomCatalogTools catalogTools = getCatalogTools();
		
		// Root catalogs are chosen in this order: the sites' default catalogs when limited to
		// sites, then rootCatalogIds, then the RQL query. If none applies, null is passed on.
		String[] catalogIds = getRootCatalogIds();
		
		RepositoryItem[] catalogItems = getDefaultCatalogsForSites();
		
		if (catalogItems == null)
		{
		    if (catalogIds != null)
		    {
		        catalogItems = catalogTools.findCatalogItems(catalogIds);
		    }
		    else
		    {
		        String rootCatalogsRQLString = getRootCatalogsRQLString();
		        if (catalogItems == null && rootCatalogsRQLString != null)
		        {
		            RqlStatement statement =
		            		RqlStatement.parseRqlStatement(
		            				rootCatalogsRQLString, true);
		            
		            // The query runs against the base catalog item type view of the catalog
		            // repository.
		            RepositoryView catalogView = catalogTools.getCatalog().getView(catalogTools.getBaseCatalogItemType());
		            
		            catalogItems = statement.executeQuery(catalogView, null);
		        }   
		    }
		}
		
		return build(catalogItems);
	}
	
	public synchronized CategoryTree build(RepositoryItem[] pRootCatalogs)	throws RepositoryException
	{
	    // Read once so the pop in finally always matches the push, even if the configuration
	    // changes during the build.
	    final boolean limitCatalogs = shouldLimitCatalogsToSites();
	    
	    if (limitCatalogs)
	    {
	        // Membership contexts for the indexed sites stay on the stack for the whole build,
	        // including the save.
	        MembershipContext.pushMembershipContexts(createMembershipContextSet());
	    }
	    
	    try
	    {
    	    CategoryTreeBuilder builder = createCategoryTreeBuilder(pRootCatalogs);
    	
    		// Assigned only after the builder returns. If it throws, the previous tree stays in
    		// place.
    		CategoryTree treeReturn = mCategoryTree = builder.build();
    		if (isSaveOnBuild()) save();
    		
    		return treeReturn;
	    }
	    finally
	    {
	        if (limitCatalogs)
	        {
	            // Popped in finally so a failed build does not leave site contexts on the stack.
	            MembershipContext.popMembershipContexts();
	        }
	    }
	}
	
	protected CategoryTreeBuilder createCategoryTreeBuilder(RepositoryItem[] pRootCatalogs)
	{
        //prepare exclusion list with categories excluded entirely or excluded for items
        List<String> excluded = new LinkedList<String>();

        // Null arrays are replaced with empty ones and stored back, so later calls see empty
        // arrays instead of null.
        if(mExcludedCategoryIds == null){
            mExcludedCategoryIds = new String[]{};
        }

        if(mExcludedItemsCategoryIds == null){
            mExcludedItemsCategoryIds = new String[]{};
        }

        // Both kinds of exclusion are merged into one list, so the builder is not told which kind
        // each id is. Ids in both arrays appear twice.
        excluded.addAll(Arrays.asList(mExcludedCategoryIds));
        excluded.addAll(Arrays.asList(mExcludedItemsCategoryIds));

        if(isLoggingDebug()){
            logDebug("createCategoryTreeBuilder w/ excluded categories " + excluded.toString());
        }

        CategoryTreeBuilder builder = new CategoryTreeBuilder(excluded);
		builder.setCatalogTools(getCatalogTools());
	 	builder.setRootCatalogs(pRootCatalogs);
	 	builder.setApplicationLogger(this);
	 	return builder;
	}
	
	public void dump() {
		// Requires a built or loaded tree. Output is one line per category id, listing each node's
		// root catalog, path and ancestor catalog ids.
		if (isLoggingDebug()) {
			StringBuffer buff = new StringBuffer();
			Set<String> keySet = mCategoryTree.getCategoryNodeIndex().keySet();
			for(Iterator<String> it=keySet.iterator(); it.hasNext(); ) {
				String id = it.next();
				buff.append(id + ": ");
				List<CategoryNode> l = mCategoryTree.getCategoryNodeIndex().get(id);
				for(Iterator<CategoryNode> it1=l.iterator(); it1.hasNext(); ){
					CategoryNode node = it1.next();
					buff.append("  " + node.getRootCatalogId() + ":" + node.getPath() + "?ancestorCatalogIds=");
					Set ancestorCatalogIds = node.getAncestorCatalogIds();
					for(Iterator it3=ancestorCatalogIds.iterator(); it3.hasNext(); ){
						String ancestorCatalogId = (String)it3.next();
						buff.append(ancestorCatalogId);
						if(it3.hasNext())
							buff.append(",");
					}
				}
				buff.append("\n");
			}
			logDebug(buff.toString());
		}
	}

	public BulkLoaderResults performBaselineUpdate(IndexingTask pTask) throws IndexingException {
		try {
			if (isLoggingDebug()) logDebug("performBaselineUpdate: started");
			build();
			if (isLoggingDebug()) logDebug("performBaselineUpdate: complete");
		} catch (RepositoryException re) {
			// Repository failures surface to the indexing task as IndexingException.
			throw new IndexingException(re);
		}
		BulkLoaderResults results = new BulkLoaderResults(0);
		results.setBulkLoadUnnecessary(false);
		return results;
	}

	public LoaderResults performPartialUpdate(IndexingTask pTask) throws IndexingException {
		try {
			if (isLoggingDebug()) logDebug("performPartialUpdate: started");
			// isNeededForIncremental always returns true here, so every partial update rebuilds
			// the whole tree.
			if (isNeededForIncremental()) build();
			if (isLoggingDebug()) logDebug("performPartialUpdate: complete");
		} catch (RepositoryException re) {
			throw new IndexingException(re);
		}
		return new IncrementalLoaderResults(true, null);
	}

	public void postIndexingCleanup(IndexingTask pTask, boolean pSuccess, LoaderResults pResults) throws IndexingException {
		return;
	}

	public boolean mayNeedCleanup() {
		return false;
	}

	public boolean cancel(IndexingTask pTask, boolean pBaseline) throws IndexingException {
		return false;
	}

	public boolean isSupportsStatusCounts() {
		return false;
	}

	public boolean isForceToBaseline() {
		return false;
	}

	public Set<String> getIndexingOutputConfigPaths() {
		return Collections.emptySet();
	}

  /**
   * Helper method for creating the membership context set for the indexing output configured sites.
   * 
   * @return membership context set for sites being indexed, or null if catalogs are not limited to
   * the indexing output sites.
   * @throws RepositoryException 
   */
  public Set<MembershipContext> createMembershipContextSet() throws RepositoryException
  {
      if (shouldLimitCatalogsToSites())
      {
          RepositoryItem[] sites = getSitesForCatalogs();

          if (sites != null)
          {
              Set<MembershipContext> contexts = new HashSet<MembershipContext>();

              for (RepositoryItem siteCur : sites)
              {
                  // One context per site, keyed by the site's repository id.
                  contexts.add(new MembershipContext(siteCur.getRepositoryId()));
              }
              return contexts;
          }
      }
      return null;
  }

  }

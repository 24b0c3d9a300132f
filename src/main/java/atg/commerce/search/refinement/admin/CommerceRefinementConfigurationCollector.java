package atg.commerce.search.refinement.admin;

import atg.beans.PropertyNotFoundException;
import atg.nucleus.logging.ApplicationLogging;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.search.refinement.admin.RefinementElement;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class is used to collect the effective refine elements for a category
 * based on the inheritance flags.

 */

public class CommerceRefinementConfigurationCollector extends
  RefinementConfigurationCollector
{
  /**
   * The Class Version String.
   */
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/CommerceRefinementConfigurationCollector.java#2 $$Change: 890057 $";

  /**
   * The same text is both logged and thrown when a refine config is needed but a repository is not
   * mutable.
   */
  public static final String REPOSITORY_NOT_MUTABLE_MSG = "Refinement repository is not mutable!";
  
  /**
   * Create a new Refinement Configuration Collector.
   */
  public CommerceRefinementConfigurationCollector(){}


  //---------------------------------------------------------------------------
  // Start: Public methods - Task: Get RE list for category.
  //---------------------------------------------------------------------------
  public void processCategory
      (RepositoryItem pCategory, Set pParentCategoryElementIds, Set pPath,
       RepositoryItem pParentRefineConfig)
    throws RepositoryException
  {
    // Passes a null helper bean, so container names built during this traversal get no prefix.
    processCategory(pCategory, pParentCategoryElementIds, pPath, pParentRefineConfig, null);
  }


  //-------------------------------------
  /**
   * This method determines the effective set of refine elements for the
   * category pCategory and then traverses all its children.
   * 
   * The set of effective refine elements for a category is the union of
   * 
   * PART A - Refine elements configured locally in the category
   * 
   * PART B - Effective refine elements in the parent category (taking 
   * inheritance flag into account)
   * 
   * PART C - Refine elements defined Globally
   *     
   * Inherit flags can control whether to inherit the parent categories
   * refine element set, inherit from the global refinement set or not
   * inherit at all. Subclasses may add further elements through
   * addAdditionalElements().
   * 
   * @param pCategory The category RepositoryItem that needs to be traversed.
   * 
   * @param pParentCategoryElementIds The list of refinement elements of 
   * the parent category pCategory.
   * 
   * @param pPath Used to keep track of the categories traversed.
   * 
   * @param pParentRefineConfig The refine config item of the parent category
   * @param pCollectorHelperBean helper bean
   * 
   * @throws RepositoryException if it fails to retrieve the refinements
   */
  public void processCategory
    (RepositoryItem pCategory, 
     Set pParentCategoryElementIds, 
     Set pPath,
     RepositoryItem pParentRefineConfig,
     CollectorHelperBean pCollectorHelperBean)
    throws RepositoryException
  {
    ApplicationLogging log = getLog();
    if (log.isLoggingDebug()) {
      //---------------------------------------------
      StringBuffer sb = new StringBuffer("processCategory() params:-");
      sb.append("\n--[pCategory = ").append(pCategory).append("]");
      sb.append("\n--[pParentCategoryElementIds = ").
        append(pParentCategoryElementIds != null ? 
               (Object)pParentCategoryElementIds : "null").append("]");
      sb.append("\n--[pPath = ").
        append(pPath != null ? 
               (Object)pPath : "null").append("]");
      sb.append("\n--[pParentRefineConfig = ").
        append(pParentRefineConfig != null ? 
               (Object)pParentRefineConfig : "null").append("]");
      sb.append("\n--[pPrefix = ").
        append(pCollectorHelperBean != null ? 
               (Object)pCollectorHelperBean : "null").append("]");
      log.logDebug(sb.toString());
      //---------------------------------------------
    }
    
    // A null path starts a new traversal with an empty set of visited categories.
    if(pPath == null){
      pPath = new HashSet();
    }
    
    // pPath holds only the categories on the current descent path. Reaching one again means a
    // cycle, so this call returns without doing anything. Because each category is removed again
    // on the way out, a category reachable through two parents is processed once per route.
    if(pPath.contains(pCategory)){
      return;
    }
    // The category is added before the container is built, so pPath.size() counts the current
    // category. A top-level call with an empty path gives size 1.
    pPath.add(pCategory);

    // This call may create and persist a refine config for the category and may rewrite its
    // inherit-from-global flag. It must run before the flags below are read.
    RefinementConfigurationContainer rcc = 
      getRefineConfigContainerForCategory(pCategory, pParentRefineConfig, pPath);

    //work on subset set of granular elements
    //if they choose not to inherit auto-refinements from above.
    Set parentAndLocalREs = Collections.EMPTY_SET;
    
    RepositoryItem refineConfig = rcc.getRefinementConfigurationItem(); 

    // Kept in a HashSet, so an element that arrives from more than one source and is equal by
    // equals() is stored only once.
    Set<RefinementElement> refineElements = new HashSet<RefinementElement>();
    List localElements = (List)refineConfig.getPropertyValue
      (getCommerceRefinementConfigurationPropertyManager().
       getRefineElementsPropertyName());

    //---------------------------------------
    // Start - get local refinement elements
    //---------------------------------------
    //Add locally defined elements
    if (localElements != null){
      // An empty local list adds nothing, the same as null.
      mergeRefinements(refineElements, localElements);
    }
    //---------------------------------------
    // END - get local refinement elements
    //---------------------------------------
    
    
    //---------------------------------------
    // Start - get parent refinement elements
    //---------------------------------------
    //Add elements from parent if we should
    Boolean canInheritParentCategory = (Boolean)refineConfig.getPropertyValue(
        getCommerceRefinementConfigurationPropertyManager().
          getCanInheritFromCategoryPropertyName());

    //parent overriding is enabled 
    //(if property evaluates to null, set it to true)
    if ((canInheritParentCategory == null || 
         canInheritParentCategory.booleanValue()) && 
        pParentCategoryElementIds != null) {
      
      // A null flag counts as true. A null parent set, which a top-level call may pass, skips this
      // step whatever the flag says.
      mergeRefinements(refineElements, pParentCategoryElementIds);
    }
    //---------------------------------------
    // END - get parent refinement elements
    //---------------------------------------

    //---------------------------------------
    // Start - determine granular parent elements
    //---------------------------------------
    Boolean canChildrenInherit = (Boolean)refineConfig.getPropertyValue(
        getCommerceRefinementConfigurationPropertyManager().
        getCanChildrenInheritPropertyName());

    //Children can inherit 
    //(if property evaluates to null, set it to true)
    if (canChildrenInherit == null || canChildrenInherit.booleanValue()) {
      //note: the parentAndLocalREs could be empty at this point.
      parentAndLocalREs = new HashSet<RefinementElement>();
      // The snapshot is taken before the globals are merged, so global elements are never passed
      // down. Each child adds globals itself according to its own flag. If children may not
      // inherit, they receive the empty set rather than null.
      parentAndLocalREs.addAll(refineElements);
    }    
    //---------------------------------------
    // END - determine granular parent elements
    //---------------------------------------

    //---------------------------------------
    // Start - get global refinement elements
    //---------------------------------------
    //Add elements from global if we should
    Boolean canInheritGlobals = (Boolean)refineConfig.getPropertyValue(
        getCommerceRefinementConfigurationPropertyManager().
        getCanInheritFromGlobalPropertyName());
    
    //global overriding is enabled 
    //(if property evaluates to null, set it to true)
    if (canInheritGlobals == null || canInheritGlobals.booleanValue()) {
      // A null flag counts as true. Elements merged here appear only in this category's own set.
      mergeRefinements(refineElements, getGlobalRefinementElements());
    }
    //---------------------------------------
    // END - get global refinement elements
    //---------------------------------------

    StringBuffer nameBuffer = new StringBuffer();
    // With an enabled helper whose prefix is "pre" and a category id "cat1", the name is
    // "pre_categorycat1". Without an enabled helper it is "categorycat1".
    if(pCollectorHelperBean != null && pCollectorHelperBean.isEnabled()){
      nameBuffer.append(pCollectorHelperBean.getRefinementConfigurationContainerPrefix()).append("_");
    } 
    nameBuffer.append("category").append(pCategory.getRepositoryId());
    rcc.setName(nameBuffer.toString());
    if (log.isLoggingDebug()){
      //---------------------------------------------
      StringBuffer sb = new StringBuffer("processCategory() - ");
      sb.append("[pCategory = ").append(pCategory).append("]");
      sb.append(": Setting RefineConfigContainer name = ").append(nameBuffer);
      log.logDebug(sb.toString());
      //---------------------------------------------
    }

    // hook for subclasses; does nothing in this class
    addAdditionalElements(pCategory, rcc, refineElements, pCollectorHelperBean);

    //At this point, the set refineElements has a complete set of RE's
    //that pCategory inherits as well as it is interested in.    
    if (log.isLoggingDebug()) {
      //---------------------------------------------
      StringBuffer sb = new StringBuffer("processCategory() - ");
      sb.append("[pCategory = ").append(pCategory).append("]");
      sb.append("; Full set of RE's, local + inherited = [ ");
      Iterator i = refineElements.iterator();
      while(i.hasNext()) {
        sb.append(i.next()).append(" ");
      }
      log.logDebug(sb.append("]").toString());
      //---------------------------------------------
    }

    
    // This category's entry is recorded before its children are visited, and only after subclasses
    // have added their elements.
    addToMap(refineElements, rcc);
    
    // Children receive the parent-and-local snapshot, not the full set that includes the globals.
    processCategoryChildren(pCategory, parentAndLocalREs, pPath, pCollectorHelperBean);
    
    // Removing the category on the way out means only ancestors block a visit. Siblings and other
    // branches may still reach it.
    pPath.remove(pCategory);
    return;
  } 


  //-------------------------------------------------------------------------
  
  /**
   * Processes each child category of pCategory, passing down the refine
   * elements the children may inherit.
   *
   * @param pCategory - currently checked category
   */
  protected void processCategoryChildren(RepositoryItem pCategory, Set pParentAndLocalREs, 
      Set pPath, CollectorHelperBean pCollectorHelperBean) throws RepositoryException {
    // Null means the category has no children. The loop below then does nothing.
    Collection childCategories = (Collection) 
        pCategory.getPropertyValue(getCategoryChildCategoriesPropertyName());

    //-------------------------------------
    if (getLog().isLoggingDebug()) {
      if (childCategories == null) {
        getLog().logDebug("No child categories of " + pCategory);
      }
      else {
        StringBuffer sb = new StringBuffer("Processing child categories [ ");
        Iterator i = childCategories.iterator();
        while(i.hasNext()){
          sb.append(i.next()).append(" ");
        }
        sb.append("] of ").append(pCategory).append(" (").
          append(getCategoryChildCategoriesPropertyName());
        sb.append(", parentAndLocalREs: ").append(pParentAndLocalREs).
          append(", pPath: ");
        sb.append(pPath).append(")");
        getLog().logDebug(sb.toString());
      }
    }
    //-------------------------------------

    RepositoryItem refineConfig = (RepositoryItem) 
      pCategory.getPropertyValue(getCategoryRefineConfigPropertyName());

    // Children are processed depth-first, in the collection's iteration order. Each child receives
    // this category's refine config as its parent config.
    if (childCategories != null){    
      Iterator i = childCategories.iterator();
      while (i.hasNext()){
        processCategory
          ((RepositoryItem)i.next(), pParentAndLocalREs, pPath, refineConfig,
          pCollectorHelperBean);
      }
    }
  }
 
    
  //-------------------------------------------------------------------------
  
  
  /**
   * Get the Refinement Configuration for the category. In case of a category 
   * without a refine config it creates one.  
   * 
   * This method also updates the inherit flags of refinement configurations
   * that have no local refine elements.
   * 
   * @param pCategory RepositoryItem
   * @param pParentRefineConfig RepositoryItem
   * @param pPath Set  
   * 
   * @return RefinementConfigurationContainer
   * @throws RepositoryException
   */
  protected RefinementConfigurationContainer getRefineConfigContainerForCategory
    (RepositoryItem pCategory, RepositoryItem pParentRefineConfig, Set pPath)
         throws RepositoryException{
    ApplicationLogging log = getLog();
    
    if (log.isLoggingDebug()) {
      log.logDebug("Getting the refine config container for " + pCategory);
    }

    // The refine config of pCategory is created if missing; if it has no
    // local facets, its inherit flags are resolved against the parent
    // refinement config.
    PropertyRefinementConfigurationContainer rcc = 
      new PropertyRefinementConfigurationContainer
      (pCategory, getCategoryRefineConfigPropertyName(), 
          pCategory.getRepositoryId(), pPath.size());

    // Throws if a config must be created or updated while update permission is off.
    createOrUpdateCategoryRefineConfig
      (pCategory, pParentRefineConfig, rcc);
    
    return rcc;
  }


  /**
   * Create if doesn't exist and update if needed child Refine Config link 
   * elements of the pCategory given this parents configuration.
   *
   * @param pCategory RepositoryItem category that will have child Refine Config
   * @param pParentRefineConfig RepositoryItem parent refine config
   * @param rcc RefinementConfigurationContainer refine config container of the category
   *             
   * 
   * @throws RepositoryException if the refine config has to be created or
   *             updated but hasRepositoryUpdatePermissions == false, or if a
   *             repository is not mutable
   * 
   */
  protected void createOrUpdateCategoryRefineConfig
  	(RepositoryItem pCategory, RepositoryItem pParentRefineConfig,
  		RefinementConfigurationContainer rcc)
  	throws RepositoryException
  	{
	  ApplicationLogging logger = getLog();
  	if (logger.isLoggingDebug()) 
  		{
  		logger.logDebug("createOrUpdateCategoryRefineConfig() - "
  				+ "Updating the refine config for category = "
  				+ pCategory.getItemDisplayName());
  		}
  	
  	RepositoryItem refineConfig = (RepositoryItem) 
  	pCategory.getPropertyValue(getCategoryRefineConfigPropertyName());

  	if (logger.isLoggingDebug()) 
  		{
  		logger.logDebug("createOrUpdateCategoryRefineConfig() - "
  				+ "Refine config for category "
  				+ pCategory.getItemDisplayName() + " = "
  				+ refineConfig);
  		}
  	
  	// Creating a config requires update permission. That check comes before the repositories are
  	// checked for mutability.
  	if (refineConfig == null) 
  		{
  		if (isHasRepositoryUpdatePermissions() == false)
  			throw new RepositoryException("refineConfig == null "
  					+ "BUT hasRepositoryUpdatePermissions == false. "
  					+ "pCategory == " + pCategory);
  		if (logger.isLoggingDebug()) 
  			{
  			logger.logDebug("createOrUpdateCategoryRefineConfig() - "
  					+ "Refine config for category "
  					+ pCategory.getItemDisplayName()
  					+ " = null. Creating a new one.");
  			}
  		
  		Repository rr = getRefinementRepository();
  		Repository pc = pCategory.getRepository();
  		
  		// Both repositories must be mutable. The new config is added to the refinement repository,
  		// and the category is updated in its own repository to link to it.
  		if (!(rr instanceof MutableRepository)
  				|| !(pc instanceof MutableRepository)) 
  			{
  				logger.logError(REPOSITORY_NOT_MUTABLE_MSG);
  				throw new RepositoryException(REPOSITORY_NOT_MUTABLE_MSG);
  			}
  		
  		MutableRepository mrr = (MutableRepository) rr;
  		MutableRepositoryItem item = createRefineConfigRepositoryItem(pCategory, getCategoryRefineConfigPropertyName(), mrr);
  		if (logger.isLoggingDebug()) 
  			{
  			logger.logDebug("createOrUpdateCategoryRefineConfig() - "
  					+ "New Refine config for category "
  					+ pCategory.getItemDisplayName() + " = "
  					+ item);
  			}
  		// The config's name is set to the item's own repository id before the item is added.
  		item.setPropertyValue(getCommerceRefinementConfigurationPropertyManager().getRefineConfigNamePropertyName(), item.getRepositoryId());
  		// The link below uses the item returned by addItem(), not the draft item.
  		refineConfig = mrr.addItem(item);
  		MutableRepository mpc = (MutableRepository) pc;
  		// The category is fetched for update by id and descriptor name. The link is set on that
  		// copy and then committed with updateItem().
  		item = mpc.getItemForUpdate(pCategory.getRepositoryId(),
  				pCategory.getItemDescriptor().getItemDescriptorName());
  		item.setPropertyValue(getCategoryRefineConfigPropertyName(), refineConfig);
  		mpc.updateItem(item);
  		if (logger.isLoggingDebug()) 
  			{
  			logger.logDebug("createOrUpdateCategoryRefineConfig() - "
  					+ "Completed creating new Refine config for category "
  					+ pCategory.getItemDisplayName());
  			}
  		}

  	// A config created just above, which has only its name set, also reaches this check.
  	if (canInheritParentFacetInheritanceFlags(refineConfig)) 
  		{
  		// Permission is required here even when updateInheritFlags() would find nothing to change.
  		if (isHasRepositoryUpdatePermissions() == false)
  			throw new RepositoryException("canInheritParentFacetInheritanceFlags"
  					+ "() == true BUT hasRepositoryUpdatePermissions == false");
  			if (logger.isLoggingDebug()) 
  				{
  				logger.logDebug("createOrUpdateCategoryRefineConfig() - "
  						+ "Refine config for category "
  						+ pCategory.getItemDisplayName()
  						+ " is NOT null. However it has no local facets defined. "
  						+ "Calling updateInheritFlags()");
  				}
  			updateInheritFlags(rcc, refineConfig, pParentRefineConfig);
  		} 
  	else if (logger.isLoggingDebug()) 
  		{
  		logger.logDebug("createOrUpdateCategoryRefineConfig() - "
  				+ "category == "
  				+ pCategory.getItemDisplayName()
  				+ ". canInheritParentFacetInheritanceFlags() returned false. Nothing more to do here.");
  		}
  	
  	if (logger.isLoggingDebug()) 
  		{
  		logger.logDebug("createOrUpdateCategoryRefineConfig() - "
  				+ "Completed updating the refine config for category = "
  				+ pCategory.getItemDisplayName());
  		}
  	}
  /**
   * This method takes care of creating MutableRepositoryItem depending on whether
   * a switched deployment is in progress or not
   *
   * @param pParentItem RepositoryItem parent item
   * @param pRefineConfigPropertyName String name for the property on commerce content reository
   * pointing to the refinement config
   * @param pRepository MutableRepository repository where item will be created
   * @return MutableRepositoryItem having been created
   * @throws RepositoryException if an error occurs
   */
  protected MutableRepositoryItem createRefineConfigRepositoryItem(RepositoryItem pParentItem,
      String pRefineConfigPropertyName,
      MutableRepository pRepository)
  throws RepositoryException
  {
    MutableRepositoryItem repositoryItem = null;

    RefinementGenerationDeploymentHelper helper = getRefinementGenerationDeploymentHelper();

    String descriptorName = getCommerceRefinementConfigurationPropertyManager().getItemDescriptorName();
    // Without a helper, or outside a switched deployment, a plain item with a generated id is
    // created.
    if(helper != null && helper.isSwitchedDeployment()) 
    {
      if(helper.isFirstPhaseOfSwitchedDeployment()) 
      {
        // first phase: create a new item and let the helper know about it
        repositoryItem = pRepository.createItem(descriptorName);
        // The helper records which parent item the new config id belongs to.
        helper.notifyRefineConfigItemCreated(pParentItem.getRepositoryId(), repositoryItem.getRepositoryId());
      }
      else 
      {
        // Reuse the id of the live refine config item of the parent item
        try 
        {
          // The new item is created with the id of the live config, so both ids match.
          String id = helper.getLiveRefineConfigItemId(pParentItem, pRefineConfigPropertyName);
          // Now create the item itself with the right descriptor name
          repositoryItem = pRepository.createItem(id, descriptorName);
        }
        catch(PropertyNotFoundException e) 
        {
          // the live refine config item id could not be resolved
          throw new RepositoryException(e);
        }
      } // End if else
    } // End if 
    else {
      repositoryItem = pRepository.createItem(descriptorName);
    } // End else    
    
    // the newly created refine config item
    return repositoryItem;
  } // End createRefineConfigRepositoryItem() method


  // Hook for subclasses to add further refine elements; does nothing here.
  protected void addAdditionalElements(RepositoryItem pCategory, RefinementConfigurationContainer pRefinementConfigurationContainer, Set pElements, CollectorHelperBean pColHelper) throws RepositoryException {
  }


  /**
   * Determines if the inherit flags of the parent may be propagated to this
   * refine config: propagation must be enabled and the refine config must
   * have no local refine elements.
   * 
   * @param pRefineConfig RepositoryItem
   * 
   * @return boolean
   */
  protected boolean canInheritParentFacetInheritanceFlags
    (RepositoryItem pRefineConfig){
    ApplicationLogging logger = getLog();
    boolean canInherit = false;
    // A null propagation value counts as false, unlike the inherit flags, which treat null as
    // true.
    Boolean inheritFlagValue = getPropagateFacetInheritanceFlagsValues();
    if (logger.isLoggingDebug()){
      //---------------------------------------------
      StringBuffer sb = new StringBuffer
        ("canInheritParentFacetInheritanceFlags()");
      sb.append(" --[pRefineConfig = ").append(pRefineConfig).append("]");
      sb.append(" --[inheritFlagValue = ").
        append(pRefineConfig != null? (Object)inheritFlagValue : "null").
        append("]");
      logger.logDebug(sb.toString());
      //---------------------------------------------
    }
    
    // Because of short-circuiting, hasLocalRefineElements() runs only when propagation is on. It
    // dereferences pRefineConfig.
    if (inheritFlagValue != null && 
        inheritFlagValue.booleanValue() && 
        !hasLocalRefineElements(pRefineConfig)){
      canInherit = true;
    }

    
    if (logger.isLoggingDebug()){
      //---------------------------------------------
      StringBuffer sb = new StringBuffer
        ("canInheritParentFacetInheritanceFlags()");
      sb.append(" --[canInherit = ").append(canInherit).append("]");
      logger.logDebug(sb.toString());
      //---------------------------------------------
    }

    return canInherit;
  }

  //---------------------------------------
  /**
   * Determine if repository item has local refine elements.
   * 
   * @param pRefineConfig RepositoryItem
   * 
   * @return boolean
   */
  protected boolean hasLocalRefineElements(RepositoryItem pRefineConfig){
    boolean isManual = false;
    String refineElemsPN = 
      getCommerceRefinementConfigurationPropertyManager().
      getRefineElementsPropertyName();

    List localElems = (List)pRefineConfig.getPropertyValue(refineElemsPN);
    // An empty list counts as having no local elements, the same as null.
    if (localElems != null && localElems.size() > 0){
      isManual = true;
    }
    return isManual;

  }
  
  //---------------------------------------
  /**
   * Update to resolved inherit flags value for categories having no local
   * facets definitions.
   * 
   * @param pContainer RefinementConfigurationContainer
   * @param pRefineConfig RepositoryItem
   * @param pParentRefineConfig RepositoryItem
   * @throws RepositoryException
   */
  protected void updateInheritFlags
    (RefinementConfigurationContainer pContainer, 
     RepositoryItem pRefineConfig, 
     RepositoryItem pParentRefineConfig)
  throws RepositoryException {
    boolean updateNeeded = false;
    //----------------------------------------
    // Start - get child local inheriting flags
    //----------------------------------------
    String inheritFromGlobalPN = getCommerceRefinementConfigurationPropertyManager().getCanInheritFromGlobalPropertyName();

    Boolean parentInheritGlobals = null;
    // Without a parent config, the parent value stays null and the child value or the default
    // decides.
    if(pParentRefineConfig != null) {
      parentInheritGlobals = (Boolean)pParentRefineConfig.getPropertyValue(inheritFromGlobalPN);
    }
    Boolean childInheritGlobals = (Boolean)pRefineConfig.getPropertyValue(inheritFromGlobalPN);
    Boolean resolvedInheritGlobals = resolveInheritValues(pContainer, childInheritGlobals, parentInheritGlobals);
    // A null child value is always written, because the resolved value is never null when the
    // child value is null. A set child value is written only when it differs from the resolved
    // value.
    if((childInheritGlobals == null) || !childInheritGlobals.equals(resolvedInheritGlobals)) {
      updateNeeded = true;
    }

    if(updateNeeded) {
      // Permission is checked only when a write is actually needed.
      if(isHasRepositoryUpdatePermissions() == false) {
        throw new RepositoryException("Update inheritance flags"
                                      + " BUT hasRepositoryUpdatePermissions == false. "
                                      + " pContainer == " + pContainer
                                      + " pRefineConfig == " + pRefineConfig
                                      + " pParentRefineConfig == " + pParentRefineConfig);
      } // End if
      Repository rr = getRefinementRepository();
      if ( !(rr instanceof MutableRepository) ) {
        throw new RepositoryException("Refinement repository is not mutable.");
      }
      MutableRepository mrr = (MutableRepository) rr;
      MutableRepositoryItem item = mrr.getItemForUpdate(pRefineConfig.getRepositoryId(), 
                                                        pRefineConfig.getItemDescriptor().getItemDescriptorName());
      item.setPropertyValue(inheritFromGlobalPN, resolvedInheritGlobals);
      mrr.updateItem(item);
    } // End if
  }


  /**
   * Resolve cannonical value of the inherit flag.
   * 
   * @param pContainer RefinementConfigurationContainer
   * @param pChildValue Boolean
   * @param pParentValue Boolean
   * 
   * @return Boolean
   */
  protected Boolean resolveInheritValues
    (RefinementConfigurationContainer pContainer,
     Boolean pChildValue, 
     Boolean pParentValue)
  throws RepositoryException {
    // When both values are set and equal, the child value is kept unchanged.
    Boolean resolvedValue = pChildValue;
    
    // Examples as (child, parent): (null, null) gives TRUE. (null, FALSE) gives FALSE. (FALSE,
    // TRUE) gives TRUE. (TRUE, FALSE) gives FALSE when the container has no elements, otherwise
    // TRUE. The result is never null.
    if (pParentValue == null && pChildValue == null){
      // If both values are null, default to true
      resolvedValue = Boolean.TRUE;
    }
    else if (pChildValue == null) {
      //---------------------------------------------
      // If current config item is null then try to inherit from parents
      resolvedValue = pParentValue;
    }
    else if (pParentValue == null) {
      //---------------------------------------------
      // If parent item is null then try to inherit from child
      resolvedValue = pChildValue;
    }
    else if (pChildValue.booleanValue() == false && 
             pParentValue.booleanValue() == true) {
      //---------------------------------------------
      // If current is false and parent is true, Parent wins
      resolvedValue = Boolean.TRUE;
    }
    else if (pChildValue.booleanValue() == true && 
             pParentValue.booleanValue() == false) {
      //-----------------------------------------------
      // If current is true and parent is false, the result depends on
      // whether or not any facets have been defined on this level

      if(getElementsForConfiguration(pContainer) == null) {
        // No facets defined
        resolvedValue = Boolean.FALSE;
      } // End if
      else {
        // We have some facets (manual or automatically)
        resolvedValue = Boolean.TRUE;
      } // End else      
    }
    
    return resolvedValue;
  }

  //---------------------------------------------------------------------------
  // END: Public methods - Task: Get RE list for category.
  //---------------------------------------------------------------------------


}

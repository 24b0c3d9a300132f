package atg.commerce.search.refinement.admin;

import atg.nucleus.GenericService;
import atg.nucleus.logging.ApplicationLogging;
import atg.repository.MutableRepository;
import atg.repository.QueryBuilder;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryView;
import atg.repository.search.refinement.admin.RefinementElement;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collects which refinement elements apply to which refinement configuration containers, while
 * a subclass walks the catalog. Containers with the same set of elements share one generated
 * configuration; existingNameMap keeps the names of the configurations generated before, so that
 * a set of elements keeps its name from run to run.
 */
public class RefinementConfigurationCollector extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  MutableRepository mRefinementRepository;
  /** The repository of refinement configurations the collector reads and writes */
  public void setRefinementRepository(MutableRepository p) { mRefinementRepository = p; }
  /** The repository of refinement configurations the collector reads and writes */
  public MutableRepository getRefinementRepository() { return mRefinementRepository; }

  CommerceRefinementConfigurationPropertyManager mCommerceRefinementConfigurationPropertyManager;
  /** @beaninfo description: Names the refinement configuration properties */
  public void setCommerceRefinementConfigurationPropertyManager(CommerceRefinementConfigurationPropertyManager p) { mCommerceRefinementConfigurationPropertyManager = p; }
  /** Names the refinement configuration properties */
  public CommerceRefinementConfigurationPropertyManager getCommerceRefinementConfigurationPropertyManager() { return mCommerceRefinementConfigurationPropertyManager; }

  boolean mHasRepositoryUpdatePermissions = false;
  /** Whether the collector may create refinement configuration items */
  public void setHasRepositoryUpdatePermissions(boolean p) { mHasRepositoryUpdatePermissions = p; }
  /** Whether the collector may create refinement configuration items */
  public boolean isHasRepositoryUpdatePermissions() { return mHasRepositoryUpdatePermissions; }

  RefinementGenerationDeploymentHelper mRefinementGenerationDeploymentHelper;
  /** The deployment helper of a switched deployment, or null */
  public void setRefinementGenerationDeploymentHelper(RefinementGenerationDeploymentHelper p) { mRefinementGenerationDeploymentHelper = p; }
  /** The deployment helper of a switched deployment, or null */
  public RefinementGenerationDeploymentHelper getRefinementGenerationDeploymentHelper() { return mRefinementGenerationDeploymentHelper; }

  String mCategoryChildCategoriesPropertyName = "childCategories";
  /** @beaninfo description: The category property that lists its child categories */
  public void setCategoryChildCategoriesPropertyName(String p) { mCategoryChildCategoriesPropertyName = p; }
  /** The category property that lists its child categories */
  public String getCategoryChildCategoriesPropertyName() { return mCategoryChildCategoriesPropertyName; }

  String mCategoryRefineConfigPropertyName = "refineConfig";
  /** @beaninfo description: The category property that holds its refinement configuration */
  public void setCategoryRefineConfigPropertyName(String p) { mCategoryRefineConfigPropertyName = p; }
  /** The category property that holds its refinement configuration */
  public String getCategoryRefineConfigPropertyName() { return mCategoryRefineConfigPropertyName; }

  Boolean mPropagateFacetInheritanceFlagsValues;
  /** @beaninfo description: When set, the inheritance flags given to new configurations */
  public void setPropagateFacetInheritanceFlagsValues(Boolean p) { mPropagateFacetInheritanceFlagsValues = p; }
  /** When set, the inheritance flags given to new configurations */
  public Boolean getPropagateFacetInheritanceFlagsValues() { return mPropagateFacetInheritanceFlagsValues; }

  Map mElementsToConfigurations = new LinkedHashMap();
  Map mConfigurationsToElements = new HashMap();
  Map mExistingNameMap;
  Set mGlobalRefinementElements;

  /** The log of this collector */
  public ApplicationLogging getLog() { return this; }

  /** Set of refinement elements to the containers that use exactly that set */
  public Map getElementsToConfigurations() { return mElementsToConfigurations; }

  /** The elements collected for a container, or null */
  public Set getElementsForConfiguration(RefinementConfigurationContainer pContainer)
  {
    return (Set)mConfigurationsToElements.get(pContainer);
  }

  /**
   * Records that a container uses a set of elements.
   */
  public void addToMap(Set<RefinementElement> pElements, RefinementConfigurationContainer pContainer)
  {
    Set elements = new HashSet(pElements);
    Set containers = (Set)mElementsToConfigurations.get(elements);
    if (containers == null)
      mElementsToConfigurations.put(elements, containers = new HashSet());
    containers.add(pContainer);
    mConfigurationsToElements.put(pContainer, elements);
  }

  /**
   * Adds elements to a set: refinement element items, ids or RefinementElements.
   */
  public void mergeRefinements(Set<RefinementElement> pElements, Collection pAdded)
  {
    if (pAdded == null)
      return;
    for (Iterator it = pAdded.iterator(); it.hasNext(); ) {
      Object element = it.next();
      if (element instanceof RefinementElement)
        pElements.add((RefinementElement)element);
      else if (element instanceof RepositoryItem)
        pElements.add(new RefinementElement(((RepositoryItem)element).getRepositoryId()));
      else if (element != null)
        pElements.add(new RefinementElement(element.toString()));
    }
  }

  /**
   * The refinement elements of the global refinement configurations.
   */
  public Set getGlobalRefinementElements() throws RepositoryException
  {
    if (mGlobalRefinementElements == null) {
      Set<RefinementElement> elements = new HashSet<RefinementElement>();
      RepositoryItem[] globals = findGlobalConfigurations();
      for (int i = 0; globals != null && i < globals.length; i++)
        mergeRefinements(elements, (List)globals[i].getPropertyValue(
          getCommerceRefinementConfigurationPropertyManager().getRefineElementsPropertyName()));
      mGlobalRefinementElements = elements;
    }
    return mGlobalRefinementElements;
  }

  RepositoryItem[] findGlobalConfigurations() throws RepositoryException
  {
    CommerceRefinementConfigurationPropertyManager pm = getCommerceRefinementConfigurationPropertyManager();
    RepositoryView view = getRefinementRepository().getView(pm.getItemDescriptorName());
    QueryBuilder qb = view.getQueryBuilder();
    return view.executeQuery(globalQuery(qb));
  }

  atg.repository.Query globalQuery(QueryBuilder pBuilder) throws RepositoryException
  {
    return pBuilder.createComparisonQuery(
      pBuilder.createPropertyQueryExpression(getCommerceRefinementConfigurationPropertyManager().getIsGlobalPropertyName()),
      pBuilder.createConstantQueryExpression(Boolean.TRUE), QueryBuilder.EQUALS);
  }

  /**
   * The names of the configurations generated before: set of generated elements to the name.
   */
  public Map getExistingNameMap() throws RepositoryException
  {
    if (mExistingNameMap == null) {
      mExistingNameMap = new HashMap();
      CommerceRefinementConfigurationPropertyManager pm = getCommerceRefinementConfigurationPropertyManager();
      RepositoryView view = getRefinementRepository().getView(pm.getItemDescriptorName());
      RepositoryItem[] items = view.executeQuery(view.getQueryBuilder().createUnconstrainedQuery());
      for (int i = 0; items != null && i < items.length; i++) {
        Object name = items[i].getPropertyValue(pm.getRefineConfigNamePropertyName());
        List generated = (List)items[i].getPropertyValue(pm.getGeneratedRefineElementsPropertyName());
        if (name != null && generated != null && !generated.isEmpty()) {
          Set<RefinementElement> elements = new HashSet<RefinementElement>();
          mergeRefinements(elements, generated);
          mExistingNameMap.put(elements, name);
        }
      }
    }
    return mExistingNameMap;
  }

  /**
   * Collects the global configuration: the global elements go to a container that finds the
   * global configuration item by query.
   */
  public void processGlobal() throws RepositoryException
  {
    Set elements = getGlobalRefinementElements();
    if (elements.isEmpty())
      return;
    CommerceRefinementConfigurationPropertyManager pm = getCommerceRefinementConfigurationPropertyManager();
    RepositoryItemDescriptor descriptor = getRefinementRepository().getItemDescriptor(pm.getItemDescriptorName());
    RepositoryView view = getRefinementRepository().getView(pm.getItemDescriptorName());
    addToMap(elements, new QueryRefinementConfigurationContainer(descriptor, globalQuery(view.getQueryBuilder()),
                                                                 null, "global"));
  }
}

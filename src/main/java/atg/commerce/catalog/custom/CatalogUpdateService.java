package atg.commerce.catalog.custom;

import atg.adapter.gsa.sqlimport.ImportManifest;
import atg.commerce.catalog.CMSConstants;
import atg.commerce.catalog.CMSMessage;
import atg.commerce.catalog.CMSService;
import atg.commerce.catalog.CatalogTools;
import atg.epub.PublishingWorkflowSession;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.service.dynamo.LangLicense;
import atg.versionmanager.Workspace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.transaction.TransactionManager;

/**
 * A catalog maintenance service of a custom catalog. Its run walks the tree of each catalog
 * (the root categories and sub-catalogs, their child categories, products and SKUs) and
 * processes each item it meets; this base service records in each item's catalogs property the
 * catalogs it can be reached from. Messages of the run are kept for the maintenance service.
 */
public class CatalogUpdateService extends GenericService implements CMSService
{
  public static String CLASS_VERSION = "$Id$";

  static final String[] FUNCTIONS = { CMSConstants.CUS_UPDATECATALOGS };

  /** The messages of the catalog services. */
  protected static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle(CMSConstants.MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-------------------------------------
  CatalogProperties mCatalogProperties;

  /** @param pCatalogProperties the names of the catalog's item types and properties */
  public void setCatalogProperties(CatalogProperties pCatalogProperties) {
    mCatalogProperties = pCatalogProperties;
  }

  /** @return the names of the catalog's item types and properties */
  public CatalogProperties getCatalogProperties() {
    return mCatalogProperties;
  }

  CatalogTools mCatalogTools;

  /** @param pCatalogTools the catalog tools */
  public void setCatalogTools(CatalogTools pCatalogTools) {
    mCatalogTools = pCatalogTools;
  }

  /** @return the catalog tools */
  public CatalogTools getCatalogTools() {
    return mCatalogTools;
  }

  TransactionManager mTransactionManager;

  /** @param pTransactionManager the transaction manager */
  public void setTransactionManager(TransactionManager pTransactionManager) {
    mTransactionManager = pTransactionManager;
  }

  /** @return the transaction manager */
  public TransactionManager getTransactionManager() {
    return mTransactionManager;
  }

  PublishingWorkflowSession mPublishingWorkflowAutomator;

  /** @param pAutomator the workflow session starter for versioned catalogs */
  public void setPublishingWorkflowAutomator(PublishingWorkflowSession pAutomator) {
    mPublishingWorkflowAutomator = pAutomator;
  }

  /** @return the workflow session starter for versioned catalogs */
  public PublishingWorkflowSession getPublishingWorkflowAutomator() {
    return mPublishingWorkflowAutomator;
  }

  boolean mStartWorkflowSession;

  /** @param pStartWorkflowSession whether a run on a versioned catalog starts a workflow session */
  public void setStartWorkflowSession(boolean pStartWorkflowSession) {
    mStartWorkflowSession = pStartWorkflowSession;
  }

  /** @return whether a run on a versioned catalog starts a workflow session */
  public boolean getStartWorkflowSession() {
    return mStartWorkflowSession;
  }

  String mProjectActivityID;

  /** @param pProjectActivityID the activity of the publishing project a run's changes go to */
  public void setProjectActivityID(String pProjectActivityID) {
    mProjectActivityID = pProjectActivityID;
  }

  /** @return the activity of the publishing project a run's changes go to */
  public String getProjectActivityID() {
    return mProjectActivityID;
  }

  Workspace mUpdateWorkspace;

  /** @param pUpdateWorkspace the workspace a run on a versioned catalog makes its changes in */
  public void setUpdateWorkspace(Workspace pUpdateWorkspace) {
    mUpdateWorkspace = pUpdateWorkspace;
  }

  /** @return the workspace a run on a versioned catalog makes its changes in */
  public Workspace getUpdateWorkspace() {
    return mUpdateWorkspace;
  }

  Repository mRepository;

  /** @param pRepository the catalog repository of the next run */
  public void setRepository(Repository pRepository) {
    mRepository = pRepository;
  }

  /** @return the catalog repository of the next run; the catalog tools' catalog if none is set */
  public Repository getRepository() {
    if (mRepository == null && getCatalogTools() != null)
      return getCatalogTools().getCatalog();
    return mRepository;
  }

  Collection mCatalogIds;

  /** @param pCatalogIds the ids of the catalogs of the next run, or null for all */
  public void setCatalogIds(Collection pCatalogIds) {
    mCatalogIds = pCatalogIds;
  }

  /** @return the ids of the catalogs of the next run, or null for all */
  public Collection getCatalogIds() {
    return mCatalogIds;
  }

  List mFunctions;

  /** @param pFunctions the functions of the next run */
  public void setFunctions(List pFunctions) {
    mFunctions = pFunctions;
  }

  /** @return the functions of the next run */
  public List getFunctions() {
    return mFunctions;
  }

  String mNameToLog;

  /** @param pNameToLog the name this service logs its messages under */
  public void setNameToLog(String pNameToLog) {
    mNameToLog = pNameToLog;
  }

  /** @return the name this service logs its messages under */
  public String getNameToLog() {
    return (mNameToLog == null) ? getServiceName() : mNameToLog;
  }

  /** @return the name of the service */
  public String getServiceName() {
    return CMSConstants.TYPE_UPDATE;
  }

  /** @return the name of a run, for workflow sessions */
  public String getProcessName() {
    return getServiceName() + " " + new java.util.Date();
  }

  /** @return the functions this service performs */
  public String[] getAvailableFunctions() {
    return FUNCTIONS;
  }

  //-------------------------------------
  List mMessages = new ArrayList();

  /** @return the CMSMessages of the last run */
  public List getMessages() {
    return mMessages;
  }

  /**
   * Records a message of the run, and logs it.
   */
  protected void addMessage(int pLevel, String pText) {
    mMessages.add(new CMSMessage(getNameToLog(), pLevel, pText));
    if (pLevel == CMSConstants.LEVEL_ERROR && isLoggingError())
      logError(pText);
    else if (pLevel == CMSConstants.LEVEL_WARNING && isLoggingWarning())
      logWarning(pText);
    else if (isLoggingDebug())
      logDebug(pText);
  }

  //-------------------------------------
  /**
   * Called when an import into the catalog repository starts; the catalogs are updated when it
   * ends.
   */
  public void importStarted(ImportManifest pManifest) {
  }

  /**
   * Called when an import into the catalog repository ends: runs the service, so that the
   * imported items are updated.
   */
  public void importEnded(ImportManifest pManifest) {
    performService(null, null, null);
  }

  //-------------------------------------
  /**
   * Runs the service on the catalogs of the repository with the ids (all if null), for those of
   * the functions that it performs.
   * @return true if the run succeeded
   */
  public boolean performService(Repository pRepository, Collection pCatalogIds, List pFunctions) {
    if (pRepository != null)
      setRepository(pRepository);
    setCatalogIds(pCatalogIds);
    setFunctions(pFunctions);
    return performService();
  }

  /**
   * Runs the service.
   * @return true if the run succeeded
   */
  public boolean performService() {
    mMessages = new ArrayList();
    try {
      processTree();
      return true;
    }
    catch (RepositoryException exc) {
      addMessage(CMSConstants.LEVEL_ERROR, exc.toString());
      return false;
    }
  }

  /**
   * @return true if the run performs the function: it was asked for, or no functions were given
   */
  protected boolean isFunctionRequested(String pFunction) {
    return getFunctions() == null || getFunctions().contains(pFunction);
  }

  /**
   * Walks the tree of each catalog of the run and processes its items.
   * @throws RepositoryException if the catalog cannot be read or updated
   */
  public void processTree() throws RepositoryException {
    for (Iterator iter = getCatalogsToProcess().iterator(); iter.hasNext();) {
      RepositoryItem catalog = (RepositoryItem)iter.next();
      processCatalog(catalog, collectTree(catalog));
    }
  }

  /**
   * @return the catalogs of the run: those with the ids, else every catalog of the repository
   * @throws RepositoryException if they cannot be read
   */
  protected Collection getCatalogsToProcess() throws RepositoryException {
    Repository repository = getRepository();
    String type = getCatalogProperties().getCatalogItemName();
    List catalogs = new ArrayList();
    if (getCatalogIds() != null) {
      for (Iterator iter = getCatalogIds().iterator(); iter.hasNext();) {
        RepositoryItem catalog = repository.getItem(String.valueOf(iter.next()), type);
        if (catalog != null)
          catalogs.add(catalog);
      }
      return catalogs;
    }
    RepositoryView view = repository.getView(type);
    RepositoryItem[] all = view.executeQuery(view.getQueryBuilder().createUnconstrainedQuery());
    if (all != null) {
      for (int i = 0; i < all.length; i++)
        catalogs.add(all[i]);
    }
    return catalogs;
  }

  /**
   * @return the items reachable from the catalog, each once: its sub-catalogs, categories,
   *         products and SKUs, parents before children
   */
  protected Set collectTree(RepositoryItem pCatalog) {
    CatalogProperties props = getCatalogProperties();
    Set seen = new LinkedHashSet();
    List queue = new ArrayList();
    addAll(queue, pCatalog, props.getRootCategoriesPropertyName());
    addAll(queue, pCatalog, props.getRootSubCatalogsPropertyName());
    while (!queue.isEmpty()) {
      RepositoryItem item = (RepositoryItem)queue.remove(0);
      if (item == null || !seen.add(item))
        continue;
      addAll(queue, item, props.getChildCategoriesPropertyName());
      addAll(queue, item, props.getChildProductsPropertyName());
      addAll(queue, item, "childSKUs");
      addAll(queue, item, props.getRootCategoriesPropertyName());
      addAll(queue, item, props.getSubCatalogsPropertyName());
    }
    return seen;
  }

  /**
   * Adds the items of a collection property of the item to the list.
   */
  protected void addAll(List pList, RepositoryItem pItem, String pProperty) {
    Object value = getValue(pItem, pProperty);
    if (value instanceof Collection)
      pList.addAll((Collection)value);
  }

  /**
   * @return the property's value, or null if the item has no such property
   */
  protected Object getValue(RepositoryItem pItem, String pProperty) {
    try {
      if (pProperty == null || !pItem.getItemDescriptor().hasProperty(pProperty))
        return null;
    }
    catch (RepositoryException exc) {
      return null;
    }
    return pItem.getPropertyValue(pProperty);
  }

  /**
   * Processes the items of a catalog: adds the catalog to each item's catalogs property.
   * @throws RepositoryException if an item cannot be updated
   */
  protected void processCatalog(RepositoryItem pCatalog, Set pItems) throws RepositoryException {
    if (!isFunctionRequested(CMSConstants.CUS_UPDATECATALOGS) &&
        !isFunctionRequested(CMSConstants.AGS_GENCATALOGS) && !isFunctionRequested(CMSConstants.AGS_GENPROPERTIES))
      return;
    String property = getCatalogProperties().getCatalogsPropertyName();
    for (Iterator iter = pItems.iterator(); iter.hasNext();)
      addToSet((RepositoryItem)iter.next(), property, pCatalog);
    addMessage(CMSConstants.LEVEL_INFO, "Catalog " + pCatalog.getRepositoryId() + ": " + pItems.size() + " items updated");
  }

  /**
   * Adds the value to the set property of the item, if the item has the property.
   * @throws RepositoryException if the item cannot be updated
   */
  protected void addToSet(RepositoryItem pItem, String pProperty, Object pValue) throws RepositoryException {
    Object current = getValue(pItem, pProperty);
    if (current == null && !hasProperty(pItem, pProperty))
      return;
    Set values = new HashSet();
    if (current instanceof Collection)
      values.addAll((Collection)current);
    if (values.add(pValue))
      setValue(pItem, pProperty, values);
  }

  /**
   * @return true if the item has the property
   */
  protected boolean hasProperty(RepositoryItem pItem, String pProperty) {
    try {
      return pProperty != null && pItem.getItemDescriptor().hasProperty(pProperty);
    }
    catch (RepositoryException exc) {
      return false;
    }
  }

  /**
   * Sets a property of an item and stores it.
   * @throws RepositoryException if the item cannot be updated
   */
  protected void setValue(RepositoryItem pItem, String pProperty, Object pValue) throws RepositoryException {
    MutableRepositoryItem item = (pItem instanceof MutableRepositoryItem) ? (MutableRepositoryItem)pItem :
      ((MutableRepository)pItem.getRepository()).getItemForUpdate(pItem.getRepositoryId(),
                                                                  pItem.getItemDescriptor().getItemDescriptorName());
    item.setPropertyValue(pProperty, pValue);
    ((MutableRepository)item.getRepository()).updateItem(item);
  }
}

package atg.commerce.catalog;

import atg.commerce.catalog.custom.CatalogUpdateService;
import atg.nucleus.GenericService;
import atg.nucleus.ServiceMap;
import atg.repository.Repository;
import atg.service.lockmanager.ClientLockManager;
import atg.service.scheduler.Schedulable;
import atg.service.scheduler.ScheduledJob;
import atg.service.scheduler.Scheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs catalog maintenance: each service of the services map (the ancestor generator, the
 * verification service, ...) performs those of the requested functions that it offers, on the
 * given catalogs. A run may hold the catalog service lock, tells the maintenance listeners when
 * it begins and ends, and keeps the services' messages.
 */
public class StandardCatalogMaintenance extends GenericService implements Schedulable
{
  public static String CLASS_VERSION = "$Id$";

  //-------------------------------------
  ServiceMap mServicesMap;

  /** @param pServicesMap the maintenance services by name */
  public void setServicesMap(ServiceMap pServicesMap) {
    mServicesMap = pServicesMap;
  }

  /** @return the maintenance services by name */
  public ServiceMap getServicesMap() {
    if (mServicesMap == null)
      mServicesMap = new ServiceMap();
    return mServicesMap;
  }

  String[] mFunctionsToPerformByDefault;

  /** @param pFunctions the functions a run performs when none are given */
  public void setFunctionsToPerformByDefault(String[] pFunctions) {
    mFunctionsToPerformByDefault = pFunctions;
  }

  /** @return the functions a run performs when none are given */
  public String[] getFunctionsToPerformByDefault() {
    return mFunctionsToPerformByDefault;
  }

  CatalogTools mCatalogTools;

  /** @param pCatalogTools the catalog tools, which name the lock and the catalog */
  public void setCatalogTools(CatalogTools pCatalogTools) {
    mCatalogTools = pCatalogTools;
  }

  /** @return the catalog tools, which name the lock and the catalog */
  public CatalogTools getCatalogTools() {
    return mCatalogTools;
  }

  ClientLockManager mClientLockManager;

  /** @param pClientLockManager the lock manager of the catalog service lock */
  public void setClientLockManager(ClientLockManager pClientLockManager) {
    mClientLockManager = pClientLockManager;
  }

  /** @return the lock manager of the catalog service lock */
  public ClientLockManager getClientLockManager() {
    return mClientLockManager;
  }

  CatalogMaintenanceListener[] mCatalogMaintenanceListeners;

  /** @param pListeners the listeners told when a run begins and ends */
  public void setCatalogMaintenanceListeners(CatalogMaintenanceListener[] pListeners) {
    mCatalogMaintenanceListeners = pListeners;
  }

  /** @return the listeners told when a run begins and ends */
  public CatalogMaintenanceListener[] getCatalogMaintenanceListeners() {
    return mCatalogMaintenanceListeners;
  }

  //-------------------------------------
  long mLastExecutionStartTime;
  long mLastExecutionFinishTime;
  List mLastServicesPerformed;
  Repository mLastRepository;

  /** @param pTime when the last run started */
  public void setLastExecutionStartTime(long pTime) {
    mLastExecutionStartTime = pTime;
  }

  /** @return when the last run started */
  public long getLastExecutionStartTime() {
    return mLastExecutionStartTime;
  }

  /** @param pTime when the last run finished, 0 while it runs */
  public void setLastExecutionFinishTime(long pTime) {
    mLastExecutionFinishTime = pTime;
  }

  /** @return when the last run finished, 0 while it runs */
  public long getLastExecutionFinishTime() {
    return mLastExecutionFinishTime;
  }

  /** @param pFunctions the functions of the last run */
  public void setLastServicesPerformed(List pFunctions) {
    mLastServicesPerformed = pFunctions;
  }

  /** @return the functions of the last run */
  public List getLastServicesPerformed() {
    return mLastServicesPerformed;
  }

  /** @param pRepository the repository of the last run */
  public void setLastRepository(Repository pRepository) {
    mLastRepository = pRepository;
  }

  /** @return the repository of the last run */
  public Repository getLastRepository() {
    return mLastRepository;
  }

  List mAllMessages = new ArrayList();

  /** @return the CMSMessages of the last run, never null */
  public List getAllMessages() {
    return mAllMessages;
  }

  //-------------------------------------
  /**
   * Runs the default maintenance when the scheduler calls.
   */
  public void performScheduledTask(Scheduler pScheduler, ScheduledJob pJob) {
    doScheduledTask(pScheduler, pJob);
  }

  /**
   * Runs the default maintenance, with the lock.
   */
  public void doScheduledTask(Scheduler pScheduler, ScheduledJob pJob) {
    performMaintenance(true);
  }

  /**
   * Runs the default functions on all catalogs, with the lock.
   */
  public void performMaintenance() {
    performMaintenance(true);
  }

  /**
   * Runs the default functions on all catalogs.
   * @param pGetLock whether to hold the catalog service lock
   */
  public void performMaintenance(boolean pGetLock) {
    String[] functions = getFunctionsToPerformByDefault();
    doService(pGetLock, null, null, functions == null ? null : new ArrayList(Arrays.asList(functions)));
  }

  /**
   * Runs the functions on the catalogs: each service performs those it offers.
   * @param pGetLock whether to hold the catalog service lock
   * @param pRepository the catalog repository, or null for the catalog tools' catalog
   * @param pCatalogIds the catalogs, or null for all
   * @param pServiceFunctions the functions, or null for the default ones
   * @return true if every service succeeded
   */
  public boolean doService(boolean pGetLock, Repository pRepository, Collection pCatalogIds, List pServiceFunctions) {
    Repository repository = pRepository;
    if (repository == null && getCatalogTools() != null)
      repository = getCatalogTools().getCatalog();
    List functions = pServiceFunctions;
    if (functions == null && getFunctionsToPerformByDefault() != null)
      functions = Arrays.asList(getFunctionsToPerformByDefault());
    Object lockKey = (getCatalogTools() == null) ? "catalogServiceLock" : getCatalogTools().getCatalogServiceLockName();
    boolean locked = false;
    try {
      if (pGetLock && getClientLockManager() != null) {
        getClientLockManager().acquireWriteLock(lockKey, Thread.currentThread());
        locked = true;
      }
      if (!preService(repository, pCatalogIds, functions))
        return false;
      mAllMessages = new ArrayList();
      boolean result = true;
      boolean completed = false;
      try {
        fireEvent(CatalogMaintenanceEvent.MaintenanceState.MAINTENANCE_BEGIN, repository, pCatalogIds, functions);
        for (Iterator iter = getServicesMap().entrySet().iterator(); iter.hasNext();) {
          Map.Entry entry = (Map.Entry)iter.next();
          if (!(entry.getValue() instanceof CatalogUpdateService))
            continue;
          CatalogUpdateService service = (CatalogUpdateService)entry.getValue();
          List serviceFunctions = new ArrayList();
          String[] available = service.getAvailableFunctions();
          for (int i = 0; available != null && i < available.length; i++) {
            if (functions == null || functions.contains(available[i]))
              serviceFunctions.add(available[i]);
          }
          if (serviceFunctions.isEmpty())
            continue;
          if (!service.performService(repository, pCatalogIds, serviceFunctions))
            result = false;
          mAllMessages.addAll(service.getMessages());
        }
        completed = true;
      }
      finally {
        try {
          fireEvent(CatalogMaintenanceEvent.MaintenanceState.MAINTENANCE_END, repository, pCatalogIds, functions);
        }
        finally {
          postService(result && completed, repository, pCatalogIds, functions);
        }
      }
      return result;
    }
    catch (Exception exc) {
      if (isLoggingError())
        logError(exc);
      mAllMessages.add(new CMSMessage(CMSConstants.TYPE_CATALOGMAINTENANCE, CMSConstants.LEVEL_ERROR, exc.toString()));
      return false;
    }
    finally {
      if (locked) {
        try {
          getClientLockManager().releaseWriteLock(lockKey, Thread.currentThread(), true);
        }
        catch (Exception exc) {
          if (isLoggingError())
            logError(exc);
        }
      }
    }
  }

  /**
   * Tells the listeners of a state of the run.
   */
  protected void fireEvent(CatalogMaintenanceEvent.MaintenanceState pState, Repository pRepository,
                           Collection pCatalogIds, List pFunctions)
  {
    CatalogMaintenanceListener[] listeners = getCatalogMaintenanceListeners();
    if (listeners == null)
      return;
    CatalogMaintenanceEvent event = new CatalogMaintenanceEvent(pState, this, pRepository, pCatalogIds, pFunctions);
    for (int i = 0; i < listeners.length; i++)
      listeners[i].catalogMaintenanceStateChanged(event);
  }

  /**
   * Called before the services run.
   * @return false to cancel the run
   */
  public boolean preService(Repository pRepository, Collection pCatalogIds, List pServiceFunctions) {
    setLastExecutionStartTime(System.currentTimeMillis());
    setLastExecutionFinishTime(0);
    setLastServicesPerformed(pServiceFunctions);
    setLastRepository(pRepository);
    return true;
  }

  /**
   * Called after the services ran.
   */
  public void postService(boolean pPerformServiceReturn, Repository pRepository, Collection pCatalogIds,
                          List pServiceFunctions)
  {
    setLastExecutionFinishTime(System.currentTimeMillis());
  }

  /**
   * Logs the messages of the last run.
   */
  public void showMessages() {
    for (Iterator iter = getAllMessages().iterator(); iter.hasNext();) {
      CMSMessage message = (CMSMessage)iter.next();
      if (isLoggingInfo())
        logInfo(message.getServiceName() + ": " + message.getMessageText());
    }
  }

  /**
   * @return the items of the collection, separated by commas; "null" for null
   */
  public String stringIt(Collection pItems) {
    if (pItems == null)
      return "null";
    StringBuilder text = new StringBuilder();
    for (Iterator iter = pItems.iterator(); iter.hasNext();) {
      text.append(iter.next());
      if (iter.hasNext())
        text.append(", ");
    }
    return text.toString();
  }
}

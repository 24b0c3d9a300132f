package atg.commerce.catalog;

import atg.repository.Repository;

import java.util.Collection;
import java.util.List;

/**
 * Sent to the catalog maintenance listeners when a maintenance run begins and when it ends,
 * with the repository, the catalogs and the functions of the run.
 */
public class CatalogMaintenanceEvent
{
  public static String CLASS_VERSION = "$Id$";

  /** The states a maintenance run reports. */
  public enum MaintenanceState { MAINTENANCE_BEGIN, MAINTENANCE_END }

  MaintenanceState mState;
  StandardCatalogMaintenance mCatalogMaintenanceService;
  Repository mRepository;
  Collection mCatalogIds;
  CMSService mCurrentCMSService;
  List mCurrentCMSServiceFunctions;
  boolean mFirstPhase = true;
  boolean mFullDeployment;

  /**
   * Creates an event of a maintenance run.
   */
  public CatalogMaintenanceEvent(MaintenanceState pState, StandardCatalogMaintenance pService,
                                 Repository pRepository, Collection pCatalogIds, List pFunctions)
  {
    mState = pState;
    mCatalogMaintenanceService = pService;
    mRepository = pRepository;
    mCatalogIds = pCatalogIds;
    mCurrentCMSServiceFunctions = pFunctions;
  }

  /** @return whether the run begins or ends */
  public MaintenanceState getState() {
    return mState;
  }

  /** @return the maintenance service of the run */
  public StandardCatalogMaintenance getCatalogMaintenanceService() {
    return mCatalogMaintenanceService;
  }

  /** @return the catalog repository of the run */
  public Repository getRepository() {
    return mRepository;
  }

  /** @return the ids of the catalogs of the run, or null for all */
  public Collection getCatalogIds() {
    return mCatalogIds;
  }

  /** @param pService the service running */
  public void setCurrentCMSService(CMSService pService) {
    mCurrentCMSService = pService;
  }

  /** @return the service running */
  public CMSService getCurrentCMSService() {
    return mCurrentCMSService;
  }

  /** @param pFunctions the functions of the run */
  public void setCurrentCMSServiceFunctions(List pFunctions) {
    mCurrentCMSServiceFunctions = pFunctions;
  }

  /** @return the functions of the run */
  public List getCurrentCMSServiceFunctions() {
    return mCurrentCMSServiceFunctions;
  }

  /** @param pFirstPhase whether this is the first phase of a deployment */
  public void setFirstPhase(boolean pFirstPhase) {
    mFirstPhase = pFirstPhase;
  }

  /** @return whether this is the first phase of a deployment; true outside deployments */
  public boolean isFirstPhase() {
    return mFirstPhase;
  }

  /** @param pFullDeployment whether the run is part of a full deployment */
  public void setFullDeployment(boolean pFullDeployment) {
    mFullDeployment = pFullDeployment;
  }

  /** @return whether the run is part of a full deployment */
  public boolean isFullDeployment() {
    return mFullDeployment;
  }

  public String toString() {
    return "CatalogMaintenanceEvent[" + mState + ", repository=" + mRepository + ", catalogs=" + mCatalogIds +
      ", functions=" + mCurrentCMSServiceFunctions + "]";
  }
}

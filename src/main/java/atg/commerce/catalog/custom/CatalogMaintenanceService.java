package atg.commerce.catalog.custom;

import atg.commerce.catalog.CMSMessage;
import atg.commerce.catalog.StandardCatalogMaintenance;
import atg.repository.Repository;
import atg.service.scheduler.ScheduledJob;
import atg.service.scheduler.Scheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The CatalogMaintenanceService is a scheduled catalog maintenance service
 * that runs the configured maintenance functions, such as ancestor generation
 * and catalog verification.
 *
 */
public class CatalogMaintenanceService extends StandardCatalogMaintenance {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/CatalogMaintenanceService.java#2 $$Change: 890057 $";

  // Pointers to ancestor generator and verification service
  public AncestorGeneratorService getAncestorGeneratorService() {
    // Returns null if no service is registered under this key. The callers in performMaintenance
    // check for null before use.
    return (AncestorGeneratorService) getServicesMap().get("AncestorGenerator");
  }

  /**
   * Returns null if no service is registered under CatalogVerification, and the callers check for
   * that.
   */
  public CatalogVerificationService getCatalogVerificationService() {
    return (CatalogVerificationService) 
		getServicesMap().get("CatalogVerification");
  }

  // ---------------------------------------
  // property: CatalogIdsToUpdate
  private String[] mCatalogIdsToUpdate;

  /**
   * The catalog ids used by the scheduled run and the argument-free runs. Null is passed on as a
   * null list, not an empty one.
   */
  public void setCatalogIdsToUpdate(String[] pCatalogIdsToUpdate) {
      mCatalogIdsToUpdate = pCatalogIdsToUpdate;
  }

  public String[] getCatalogIdsToUpdate() {
    return mCatalogIdsToUpdate;
}

// ----------------------------------------
// property: CatalogProperties

private CatalogProperties mCatalogProperties;

public void setCatalogProperties(CatalogProperties pCatalogProperties) {
  mCatalogProperties = pCatalogProperties;
}

public CatalogProperties getCatalogProperties() {
  return mCatalogProperties;
}

	// ------------------------------
	// Property: CatalogTools
	/**
	 * The CatalogTools property is used to find a reference to the
	 * CatalogTools object for this module.
	 */
	CustomCatalogTools mCatalogTools;

	public void setCatalogTools(CustomCatalogTools pCatalogTools) {
		mCatalogTools = pCatalogTools;
	}

	public CustomCatalogTools getCatalogTools() {
		return mCatalogTools;
	}

	// ----------------------------------------
	// property: PerformCategoryVerification
	private boolean mPerformCategoryVerification = true;

	public void setPerformCategoryVerification(
			boolean pPerformCategoryVerification) {
		mPerformCategoryVerification = pPerformCategoryVerification;
	}

	public boolean isPerformCategoryVerification() {
		return mPerformCategoryVerification;
	}

	  // ----------------------------------------
	  // property: PerformInfoVerification
	  private boolean mPerformInfoVerification = true;

	  /**
	   * Default for pRunInfoVerification in every overload that does not take it explicitly.
	   */
	  public void setPerformInfoVerification(boolean pPerformInfoVerification) {
	    mPerformInfoVerification = pPerformInfoVerification;
	  }

	  public boolean isPerformInfoVerification() {
	    return mPerformInfoVerification;
	  }

  
  // ----------------------------------------

  /**
   * Runs the maintenance from the scheduler, acquiring the lock.
   * @param pScheduler - the scheduler service that is maintaining the job or
   * <code>null</code>
   * @param pScheudledJob - This is the scheduled job or
   * <code>null</code>
   */
  @Override
  public void doScheduledTask(Scheduler pScheduler, ScheduledJob pScheudledJob) {
    
	  // Scheduled runs request the lock.
	  performMaintenance(true);
    
  } // of doScheduledTask

  /**
   * Runs the maintenance with pGetLock set to true and all the other
   * parameters set to default values. It assumes that the set of catalogs
   * has been configured.
   */
  @Override
  public void performMaintenance() {
    if (isLoggingDebug()) {
      logDebug("performMaintenance() started ");
    }
    // Only this entry point and performMaintenance(boolean) can pass true for the lock. The
    // Repository overloads always pass false.
    performMaintenance(true); // do including getting the lock
  } // of preformMaintenance()
	
  /**
   * Runs the maintenance for the configured catalog ids with the
   * pGetLock flag set and all the other parameters set to default values.
   * 
   * @param pGetLock - do we want to try to acquire the lock
   */
	@Override
	public void performMaintenance(boolean pGetLock) {
		if (isLoggingDebug()) {
			logDebug("performMaintenance(boolean pGetLock) started:  getLock is "
					+ pGetLock);
		}
		String[] ids = getCatalogIdsToUpdate();
		List catalogs = null;
		// Keeps null distinct from an empty list when handing the ids to doService.
		if (ids == null) {
			catalogs = null;
		} else {
			catalogs = new ArrayList(ids.length);
			for (int i = 0; i < ids.length; i++) {
				catalogs.add(ids[i]);
			}
		}
		// Always regenerates ancestors and uses no explicit repository.
		performMaintenance(pGetLock, null, catalogs, true,
				isPerformInfoVerification());

	} // of performMaintenance(boolean pGetLock)


  /**
   * Regenerate the fastmap tables for a collection of catalogs
   * @param pCatalogIds - the ids of the catalogs
   */
  public void performMaintenance(Collection pCatalogIds) {
    if (isLoggingDebug()) {
      logDebug(
        "performMaintenance(Collection pCatalogIds) started:  catalog ids are "
          + stringIt(pCatalogIds));
    }
    performMaintenance(pCatalogIds, true, isPerformInfoVerification());
    
  }

  /**
   * Regenerate tables for a collection of catalogs
   * @param pCatalogIds - the ids of the catalogs
   * @param pRunAncestors - do we want to regenerate the fastmaps
   * @param pRunInfoVerification - do we want to run the info verification
   */
  public void performMaintenance(
    Collection pCatalogIds,
    boolean pRunAncestors,
    boolean pRunInfoVerification) 
  {
    if (isLoggingDebug()) {
      logDebug(
        "performMaintenance(Collection pCatalogIds, boolean pRunAncestors, boolean pRunInfoVerification) started: catalog ids are "
          + stringIt(pCatalogIds)
          + " runAncestors is "
          + pRunAncestors
          + " runInfoVerification is "
          + pRunInfoVerification);
    }
    // A null repository is passed, so the repository choice is left to the superclass.
    performMaintenance(
      (Repository) null,
      pCatalogIds,
      pRunAncestors,
      pRunInfoVerification);
  }

  /**
   * Regenerate the fastmap tables for a collection of catalogs
   * @param pCatalogRepository - the catalog repository that the catalogs come
   * from
   * @param pCatalogIds - the ids of the catalogs we want to rebuild fastmaps for
   */
  public void performMaintenance(
    Repository pCatalogRepository,
    Collection pCatalogIds) 
  {
    if (isLoggingDebug()) {
      logDebug(
        "performMaintenance(Repository pCatalogRepository, Collection pCatalogIds) started: ");
    }
    performMaintenance(
      pCatalogRepository,
      pCatalogIds,
      true,
      isPerformInfoVerification());
  }

  /**
   * Verify data
   * @param pCatalogRepository - the catalog repository that the catalogs come
   * from
   * @param pCatalogIds - the ids of the catalogs we want to perform the 
   * verification on
   * @param pRunAncestors - do we want to regenerate the fastmaps
   * @param pRunInfoVerification - do we want to run the info verification
   */
  public void performMaintenance(
    Repository pCatalogRepository,
    Collection pCatalogIds,
    boolean pRunAncestors,
    boolean pRunInfoVerification) 
  {
    if (isLoggingDebug()) {
      logDebug(
        "performMaintenance(Repository pCatalogRepository, Collection pCatalogIds, boolean pRunAncestors, boolean pRunInfoVerification) started: ");
    }
    // These overloads never acquire the lock.
    performMaintenance(
      false,
      pCatalogRepository,
      pCatalogIds,
      pRunAncestors,
      pRunInfoVerification);
  }

  /**
   * Verify data
   * @param pGetLock - do we want to acquire the lock - that is is a scheduled
   * job or not
   * @param pCatalogRepository - the catalog repository that the catalogs come
   * from
   * @param pCatalogIds - the ids of the catalogs we want to perform the 
   * verification on
   * @param pRunAncestors - do we want to regenerate the fastmaps
   * @param pRunInfoVerification - do we want to run the info verification
   */
  public void performMaintenance(
    boolean pGetLock,
    Repository pCatalogRepository,
    Collection pCatalogIds,
    boolean pRunAncestors,
    boolean pRunInfoVerification) 
  {
    if (isLoggingDebug()) {
      logDebug(
          "performMaintenance(boolean pGetLock, Repository pCatalogRepository, Collection pCatalogIds,"
          + "                boolean pRunAncestors, boolean pRunInfoVerification) started: catalogsId are "
          + stringIt(pCatalogIds)
          + " getlock is "
          + pGetLock
          + " runAncestors is "
          + pRunAncestors
          + " runInfoVerification is "
          + pRunInfoVerification);
    }
    AncestorGeneratorService ags;
    CatalogVerificationService cvs;
    String[] functions;
    List functionsAsList;
    String function;
    String[] availableFunctions;

    // The defaults are copied into a new ArrayList because the fixed-size list from Arrays.asList
    // cannot have elements removed.
    functions = getFunctionsToPerformByDefault();
    functionsAsList = new ArrayList();
    if (functions != null && functions.length > 0)
      functionsAsList.addAll(Arrays.asList(functions));
    // Disabling a service removes its functions from the defaults. For example, defaults [A, B, C]
    // with available functions [A] give [B, C]. If the service is not registered, nothing is
    // removed.
    if (!pRunAncestors) {
      ags = getAncestorGeneratorService();
      if (ags != null) {
        availableFunctions = ags.getAvailableFunctions();
        if (availableFunctions != null)
          for (int i = 0; i < availableFunctions.length; i++) {
            function = availableFunctions[i];
            // List.remove drops only the first occurrence, so a function listed twice in the
            // defaults would still run once.
            functionsAsList.remove(function);
          }
      }
    }
    if (!pRunInfoVerification) {
      cvs = getCatalogVerificationService();
      if (cvs != null) {
        availableFunctions = cvs.getAvailableFunctions();
        if (availableFunctions != null)
          for (int i = 0; i < availableFunctions.length; i++) {
            function = availableFunctions[i];
            functionsAsList.remove(function);
          }
      }
    }
    // doService calls preService, the service functions and postService.
    doService(pGetLock, pCatalogRepository, pCatalogIds, functionsAsList);

  }

  // ---------------------------------
  // These methods are called from the superclass
  // ---------------------------------

  /**
   * Called before the operation proceeds. The job is to record
   * the start time, the services performed and the repository.
   * @param pRepository - the catalog repository that the catalogs come from
   * @param pCatalogIds - the ids of the catalogs we want to perform the verification
   *     on
   * @param pServiceFunctions - the functions we want to perform - regenerate
   *     fastmaps, verify info etc.
   *
   * @return always true
   */
  @Override
  public boolean preService(
    Repository pRepository,
    Collection pCatalogIds,
    List pServiceFunctions) {
    // The finish time is reset to 0, so during a run the finish time reads as earlier than the
    // start.
    setLastExecutionStartTime(System.currentTimeMillis());
    setLastExecutionFinishTime(0);
    setLastServicesPerformed(pServiceFunctions);
    setLastRepository(pRepository);
    return true;
  }

  /**
   * Called after the service functions have been performed. This
   * records the finish time.
   *
   * @param pPerformServiceReturn - the return value from the performService call.
   * @param pRepository - the catalog repository that the catalogs come from
   * @param pCatalogIds - the ids of the catalogs we want to perform the verification
   *     on
   * @param pServiceFunctions - the functions we want to perform - regenerate
   *     fastmaps, verify info etc.
   */
  @Override
  public void postService(
    boolean pPerformServiceReturn,
    Repository pRepository,
    Collection pCatalogIds,
    List pServiceFunctions) 
  {
    // Recorded whatever pPerformServiceReturn reports.
    setLastExecutionFinishTime(System.currentTimeMillis());
  }

  // --------------------------------------------------------------
  /**
   * List the event messages.
   * 
   * This prints the messages to standard output.
   */
  @Override
  public void showMessages() {
    // Writes to standard output, not to the component log.
    System.out.println(
      "***** Showing current messages in message list **************");

    System.out.println(
      "Last Execution start time is " + new Date(getLastExecutionStartTime()));

    List messageList;
    messageList = getAllMessages();
    // Messages are numbered from 1 in list order. getAllMessages must not return null.
    Iterator messageator = messageList.iterator();
    int i = 0;
    while (messageator.hasNext()) {
      i++;
      CMSMessage cmsMessage = (CMSMessage) messageator.next();
      System.out.println(
        "Message "
          + i
          + " is: "
          + "date: "
          + new Date(cmsMessage.getTime())
          + " type: "
          + cmsMessage.getServiceName()
          + " level: "
          + cmsMessage.getLevel()
          + " text: "
          + cmsMessage.getMessageText());
    } // of while (get elements)
  } // of showMessages()

} // of CatalogMaintenanceService

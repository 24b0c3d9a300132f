package atg.commerce.catalog.custom;

import atg.adapter.gsa.GSARepository;
import atg.commerce.catalog.CMSConstants;
import atg.commerce.catalog.RunServiceFormHandler;
import atg.commerce.catalog.UserResourceLookup;
import atg.droplet.DropletException;
import atg.nucleus.Nucleus;
import atg.repository.Repository;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.RequestLocale;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletException;

/**
 *
 * Form handler that launches the requested catalog maintenance process
 * in a separate thread.
 */

public class RunCustomServiceFormHandler extends RunServiceFormHandler implements CMSConstants {
  public static String CLASS_VERSION =  "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/RunCustomServiceFormHandler.java#2 $$Change: 890057 $";

  /**
   * String[] containing the list of valid functions for process VerifyCatalog.
   */
  private String[] mVerifyFunctions = null;
  
  /**
   * @param pVerifyFunctions - set new property
   */
  public void setVerifyFunctions(String[] pVerifyFunctions) {
    mVerifyFunctions = pVerifyFunctions;
  }
  
  /**
   * @return property
   */
  public String[] getVerifyFunctions() {
    return mVerifyFunctions;
  }

  /**
   * String[] containing the list of valid functions for process UpdateCatalog.
   */
  private String[] mUpdateFunctions = null;
  
  /**
   * @param pUpdateFunctions - set new property
   */
  public void setUpdateFunctions(String[] pUpdateFunctions) {
    mUpdateFunctions = pUpdateFunctions;
  }
  /**
   * @return property
   */
  public String[] getUpdateFunctions() {
    return mUpdateFunctions;
  }
  
  /**
   * String[] containing the list of valid functions for process MigrateCustomToCustom.
   */
  private String[] mMigrateCustomCustomFunctions = null;

  /**
   * @param pMigrateCustomCustomFunctions - set new property
   */
  public void setMigrateCustomCustomFunctions(String[] pMigrateCustomCustomFunctions) {
    mMigrateCustomCustomFunctions = pMigrateCustomCustomFunctions;
  }

  /**
   * @return property
   */
  public String[] getMigrateCustomCustomFunctions() {
    return mMigrateCustomCustomFunctions;
  }
  
 
  /**
   * Launch the requested process.
   */
  public boolean handleRunProcess(DynamoHttpServletRequest pRequest,
                               DynamoHttpServletResponse pResponse)
      throws ServletException, IOException {
    if (isLoggingDebug()) {
      logDebug("in RunCustomServiceFormHandler.handleRunProcess");
    }
    if (isLoggingDebug()) {
      logDebug("Process requested is " + getRequestedProcess());
    }
    if (isLoggingDebug()) {
      logDebug("RepositoryPath is " + getRepositoryPath());
    }
    // Any value that is not a GSARepository, including null, records a form error. The
    // getFormError check below then stops the process from starting.
    Object o = Nucleus.getGlobalNucleus().resolveName(getRepositoryPath());
    if (o == null || !(o instanceof GSARepository)) {
      if (isLoggingError()) {
        logError("Repository " + getRepositoryPath() + " did not resolve to a repository");
      }
      processError(null, "ERROR_REPOSITORY_NULL", pRequest, pResponse);
    }

    if (! getFormError()) {
      Repository r = (Repository) o;
      // obtain the list of functions to run
      List functionsToRun = new LinkedList();
      // If no process is requested, BasicMaintProcess is used, and that choice is stored on the
      // handler.
      if (getRequestedProcess() == null) {
        setRequestedProcess("BasicMaintProcess");
      }
      // An unrecognized process name leaves functionsToRun empty. MaintenanceRunner then passes
      // null as the function list.
      if (getRequestedProcess().equals("BasicMaintProcess") ) {
        // The array is copied into an ArrayList so the runner gets its own resizable list,
        // separate from the configured array.
        functionsToRun = new ArrayList(Arrays.asList(getBasicMaintenanceFunctions()));
      }
      else if (getRequestedProcess().equals("VerifyProcess") ) {
        functionsToRun = new ArrayList(Arrays.asList(getVerifyFunctions()));
      }
      else if (getRequestedProcess().equals("UpdateCatalogProcess") ) {
        functionsToRun = new ArrayList(Arrays.asList(getUpdateFunctions()));
      }
      else if (getRequestedProcess().equals("MigrateCustomCustom") ) {
        functionsToRun = new ArrayList(Arrays.asList(getMigrateCustomCustomFunctions()));
      }
      // The repository and function list are captured now because the new thread runs after this
      // request has returned.
      Thread serviceThread = new Thread(new MaintenanceRunner((CatalogMaintenanceService) getCatalogMaintenanceService(), functionsToRun, r));
      // Run the processes in a new thread so the form handler
      // doesn't wait until they are finished.
      serviceThread.start();
      // just wait a few seconds for the service to spin up then return control to the browser.
      try {
        // Waits 2000 ms, that is 2 seconds, before redirecting so the status page has something to
        // show. An interrupt only shortens the wait.
        Thread.sleep(2000);
      }
      catch (InterruptedException ie) {
        // we'll be interrupted still, but at least we'll wait a few seconds before showing the status.
      }
    }
    // Redirects to the success URL unless a form error was recorded, in which case it goes to the
    // error URL.
    return checkFormRedirect(getRunProcessSuccessURL(), getRunProcessErrorURL(), pRequest, pResponse);
  }

  /**
   * Get the Locale from the user's request.  If the request does not have a Locale, default to the locale of the server.
   * @param pRequest - the DynamoHttpServletRequest
   * @return the user's Locale
   */
  protected Locale getUsersLocale(DynamoHttpServletRequest pRequest) {
    RequestLocale rl = pRequest.getRequestLocale();
    if (rl != null) {
      return rl.getLocale();
    }
    // Falls back to the JVM default locale when the request carries none.
    return Locale.getDefault();
  }

  /**
   * A helper method that processes error messages
   * @param pException - the exception
   * @param pResourceLookupKey - the Resource key to look up in the properties file
   * @param pRequest - the DynamoHttpServletRequest
   * @param pResponse - the DynamoHttpServletResponse
   */
  public void processError(Exception pException, String pResourceLookupKey, DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) throws ServletException, IOException {
    // The message is resolved in the user's locale. The resource key also goes into the
    // DropletException as its error code.
    String errorMsg = UserResourceLookup.getStringResource(pResourceLookupKey, getUsersLocale(pRequest));
    addFormException(new DropletException(errorMsg, pException, pResourceLookupKey));
    if (isLoggingError()) 
      logError(errorMsg);
  }
  
  /**
   * This inner class runs the MaintenanceService in a separate
   * Thread so that the formhandler doesn't wait for the results
   * of the process.
   */
  private class MaintenanceRunner implements Runnable {
    CatalogMaintenanceService mMaintenanceService = null;
    List mFunctions = null;
    Repository mRepository = null;

    public MaintenanceRunner(CatalogMaintenanceService pMaintenanceService, List pFunctions, Repository pRepository) {
      mMaintenanceService = pMaintenanceService;
      // An empty function list is stored as null, so doService receives null rather than an empty
      // list.
      if (pFunctions != null && pFunctions.size() > 0) {
        mFunctions = pFunctions;
      }
      mRepository = pRepository;
    }
    
    public void run() {
      // Runs on the separate thread, so any exception here does not reach the form handler.
      mMaintenanceService.doService(true, mRepository, null, mFunctions);
    }
  } 
}

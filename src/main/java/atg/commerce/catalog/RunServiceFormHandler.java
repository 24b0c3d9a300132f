package atg.commerce.catalog;

import atg.droplet.DropletException;
import atg.droplet.GenericFormHandler;
import atg.nucleus.GenericService;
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
 * This class provides the ability to run the maintenance services of the catalog.
 *
 */

public class RunServiceFormHandler
  extends GenericFormHandler
  implements CMSConstants

{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/RunServiceFormHandler.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Property:  Process Types
  //-------------------------------------

  public static final String PROCESS_BASICSERVICES = "BasicMaintProcess";
  public static final String PROCESS_VERIFY = "VerifyProcess";
  public static final String PROCESS_MIGRATE_CUSTOM_CUSTOM =
                             "MigrateCustomCustom";
  public static final String PROCESS_UPDATECATALOG = "UpdateCatalogProcess";

  //-------------------------------------
  // Property:  BasicMaintenanceFunctions
  //-------------------------------------
  private String[] mBasicMaintenanceFunctions = null;

  /** Set the \e BasicMaintenanceFunctions  property. */
  public void setBasicMaintenanceFunctions(String[] pBasicMaintenanceFunctions)
  {
    mBasicMaintenanceFunctions = pBasicMaintenanceFunctions;
  }

  /** Return the \e BasicMaintenanceFunctions  property. */
  public String[] getBasicMaintenanceFunctions()
  {
    return mBasicMaintenanceFunctions;
  }

  //-------------------------------------
  // Property: CatalogType
  //-------------------------------------
  String mCatalogType = null;

  public void setCatalogType(String pValue)
  {
    mCatalogType = pValue;
  }

  public String getCatalogType()
  {
    return mCatalogType;
  }

  //-------------------------------------
  // Property: isAGSConfiguredToRun
  //-------------------------------------
  public String getIsAGSConfiguredToRun()
  {
    String pAGSConfigured = "false";

    // basicMaintenanceFunctions must be set; iterating a null array throws NullPointerException.
    // The match is a case-sensitive prefix test. The method returns the string "true" or "false",
    // not a boolean.
    for ( String pAGSProcess : getBasicMaintenanceFunctions() )
    {
      if ( pAGSProcess.startsWith( "AGS" ) )
      {
        pAGSConfigured = "true";
        break;
      }
    }

    return pAGSConfigured;
  }

  //-------------------------------------
  // Property: isCVSConfiguredToRun
  //-------------------------------------
  public String getIsCVSConfiguredToRun()
  {
    String pCVSConfigured = "false";

    // Same rules as the AGS check, with the prefix "CVS".
    for ( String pCVSProcess : getBasicMaintenanceFunctions() )
    {
      if ( pCVSProcess.startsWith( "CVS" ) )
      {
        pCVSConfigured = "true";
        break;
      }
    }

    return pCVSConfigured;

  }

  //-------------------------------------
  // Property: defaultRepository
  // Description: The default repository for catalog storage and retrieval
  //-------------------------------------
  Repository mDefaultRepository = null;

  /* Set the default repository that catalogs are stored to and
   * retrieved from.  Our caller must set this.
   */
  public void setDefaultRepository(Repository pRepository)
  {
    mDefaultRepository = pRepository;
  }

  /** Return the default repository. */
  public Repository getDefaultRepository()
  {
    return mDefaultRepository;
  }

  //-------------------------------------
  // Property: repositoryPath
  //   - By default, this value is set to the component name of the
  //     default repository.
  //-------------------------------------
  String mRepositoryPath = null;

  public String getRepositoryPath()
  {
    // The default is computed once and cached, so a later setDefaultRepository does not change it.
    // If the repository is null, nothing is cached, and the error is logged on every call. The
    // repository must be a GenericService, or the cast throws.
    if(mRepositoryPath == null)
    {
      if (getDefaultRepository() != null)
      {
        mRepositoryPath = ((GenericService)
                        getDefaultRepository()).getAbsoluteName ();
      }
      else
      {
        if(isLoggingError())
        {
          logError("Default Repository is NULL");
        }
      }
    }
    return mRepositoryPath;
  }

  /** Set the \e repositoryPath  property. */
  public void setRepositoryPath(String pRepositoryPath)
  {
    this.mRepositoryPath = pRepositoryPath;
  }

  //-------------------------------------
  // Property: catalogMaintenanceService
  //-------------------------------------
  StandardCatalogMaintenance mCatalogMaintenanceService;

  /** Set the \e catalogMaintenanceService  property. */
  public void setCatalogMaintenanceService
    (StandardCatalogMaintenance pCatalogMaintenanceService) {
    mCatalogMaintenanceService = pCatalogMaintenanceService;
  }

  /** Return the \e catalogMaintenanceService  property. */
  public StandardCatalogMaintenance getCatalogMaintenanceService ()
  {
    return mCatalogMaintenanceService;
  }

  //-------------------------------------
  // Property: requestedProcess
  //-------------------------------------
  String mRequestedProcess;

  /** Set the \e requestedProcess  property. */
  public void setRequestedProcess (String pRequestedProcess)
  {
    mRequestedProcess = pRequestedProcess;
  }

  /** Return the \e requestedProcess  property. */
  public String getRequestedProcess ()
  {
    return mRequestedProcess;
  }


  /**
   * This method starts the maintenance functions in a separate thread
   * and then redirects to the success or error URL.
   */
   public boolean handleRunProcess (DynamoHttpServletRequest pRequest,
                                   DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    if(isLoggingDebug())
      logDebug("in RunCustomServiceFormHandler.handleRunProcess");

    if (isLoggingDebug())
      logDebug("Process requested is " + getRequestedProcess ());

    // Maintenance starts only when the form has no errors. Either way, control reaches the
    // redirect below.
    if (!getFormError()) {                             // BEGIN IF

      List functionsToRun =
        new LinkedList();



      //-------------------------------------
      // If the requested process is PROCESS_BASICSERVICES then add the
      // basic services to the list of functions
      //-------------------------------------
      setRequestedProcess(PROCESS_BASICSERVICES);
      // The line above always sets the basic process, so this branch is always taken. The
      // ArrayList copy keeps the runner's list separate from the configured array. Arrays.asList
      // needs that array to be non-null.
      if ( getRequestedProcess ().equals (PROCESS_BASICSERVICES))
        functionsToRun = new ArrayList
        (Arrays.asList(getBasicMaintenanceFunctions ()));


      //-------------------------------------
      // Start the thread that will do the required service.
      //-------------------------------------
      Thread serviceThread = new Thread
        (new MaintenanceRunner(getCatalogMaintenanceService(),functionsToRun));
      // The functions run on their own thread. The request carries on without waiting for them,
      // and failures inside that thread never become form exceptions.
      serviceThread.start ();

      //-------------------------------------
      // Wait two seconds before redirecting.
      //-------------------------------------
      try
      {
        // This pauses 2000 ms before redirecting. An interrupt cuts the wait short and is ignored,
        // and the redirect still happens.
        Thread.sleep(2000);
      }
      catch (java.lang.InterruptedException exc)
      {
      }

    }                                                  // end of IF

    // This redirect runs whether or not a maintenance thread was started.
    return checkFormRedirect(getRunProcessSuccessURL(), getRunProcessErrorURL(),
                             pRequest,pResponse);
  }


  //-------------------------------------
  // Property:  runProcessSuccessURL
  //-------------------------------------
  String mRunProcessSuccessURL;

  /** Set the \e runProcessSuccessURL  property. */
  public void setRunProcessSuccessURL (String pRunProcessSuccessURL)
  {
    mRunProcessSuccessURL = pRunProcessSuccessURL;
  }

  /** Return the \e runProcessSuccessURL  property. */
  public String getRunProcessSuccessURL ()
  {
    return mRunProcessSuccessURL;
  }

  //-------------------------------------
  // Property:  runProcessErrorURL
  //-------------------------------------
  String mRunProcessErrorURL;

  /** Set the \e runProcessErrorURL  property. */
  public void setRunProcessErrorURL (String pRunProcessErrorURL)
  {
    mRunProcessErrorURL = pRunProcessErrorURL;
  }

  /** Return the \e runProcessErrorURL  property. */
  public String getRunProcessErrorURL ()
  {
    return mRunProcessErrorURL;
  }

  //-------------------------------------
  // Return the locale of the request.
  // @returns the request locale if it exists, the default locale otherwise
  //-------------------------------------
  protected Locale getUsersLocale(DynamoHttpServletRequest pRequest)
  {
    // Falls back to the JVM default locale when the request has no locale.
    RequestLocale requestLocale = pRequest.getRequestLocale();
    if (requestLocale != null)
      return requestLocale.getLocale();

    return Locale.getDefault();
  }


  //---------------------------------------
  /**
   * This method is a convenience method that can be called to process errors
   * thrown by the formhandler functionality.  It logs the error and adds a
   * message to the FormExceptions list.
   * @param pException -- the error thrown.
   * @param pResourceLookupKey -- a lookup key to the localized prop translation
   * @param pResponse -- servlet's response
   * @param pRequest -- servlet's request
   */
  public void processError (java.lang.Exception pException,
                            String pResourceLookupKey,
                            DynamoHttpServletRequest pRequest,
                            DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    /*
    For the passed in resource keyName, get the localized message and build a
    DropletException from the message and pException and add it to this
    forms exception list
     */
    String errorMsg = UserResourceLookup.getStringResource
       (pResourceLookupKey, getUsersLocale(pRequest));
    // The lookup key is kept with the exception, and only the localized message is written to the
    // log.
    this.addFormException(new DropletException (errorMsg,
       pException, pResourceLookupKey));

    // Also log to the server too
    if (isLoggingError())
     logError(errorMsg);
  }

  /**
   * Holds the service and the function list for the background thread.
   */
  private class MaintenanceRunner implements Runnable
  {
    StandardCatalogMaintenance mStandardMaintenance = null;
    List mFunctions = null;

    public MaintenanceRunner
      (StandardCatalogMaintenance pStandardMaintenance,List pFunctions)
    {
      mStandardMaintenance = pStandardMaintenance;

      // A null or empty list leaves mFunctions null, so doService receives null rather than an
      // empty list.
      if (( pFunctions != null) && (pFunctions.size() > 0 ))
      {
        mFunctions = pFunctions;
      }
    }

    public void run ()
    {
      // Anything thrown here ends only this thread; nothing reports it to the form.
      mStandardMaintenance.doService (true,null,null,mFunctions);

    }
  }
}

package atg.commerce.catalog.custom;

import atg.commerce.catalog.UserResourceLookup;
import atg.droplet.DropletException;
import atg.droplet.GenericFormHandler;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.RequestLocale;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;

/**
 *
 *  This Form Handler is used to call the CatalogMigrationService.
 */
public class CatalogMigrationFormHandler
  extends GenericFormHandler
{
  public static String CLASS_VERSION =
  "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/CatalogMigrationFormHandler.java#2 $$Change: 890057 $";
 
  //--------------------------------------------------
  /**
   * The repository path name.
   */
  String mRepositoryPath;

  /**
   * Sets the repository path
   * @param pRepositoryPath - Path to add repository.
   */
  public void setRepositoryPath(String pRepositoryPath){
    mRepositoryPath = pRepositoryPath;
  }//setRepositoryPath

  /**
   * Gets the repository path
   * @return the repository path.
   */
  public String getRepositoryPath() {
    return mRepositoryPath;
  } //getRepositoryPath

  //--------------------------------------------------
  /**
   * The name to give the newly created catalog.
   */
  String mCatalogDisplayName;

  /**
   * Sets the display name of the new catalog
   * @param pCatalogDisplayName - Name of catalog.
   */
  public void setCatalogDisplayName(String pCatalogDisplayName){
    mCatalogDisplayName = pCatalogDisplayName;
  }//setCatalogDisplayName

  /**
   * Gets the display name of the new catalog
   * @return the name of the catalog.
   */
  public String getCatalogDisplayName() {
    return mCatalogDisplayName;
  } //getCatalogDisplayName

  //--------------------------------------------------
  /**
   * The CatalogMigrationService instance.
   */
  CatalogMigrationService mCatalogMigrationService;

  /**
   * @param pCatalogMigrationService The CatalogMigrationService instance to set.
   */
  public void setCatalogMigrationService(CatalogMigrationService pCatalogMigrationService){
    mCatalogMigrationService = pCatalogMigrationService;
  }//setCatalogMigrationService

  /**
   * @return the CatalogMigrationService instance.
   */
  public CatalogMigrationService getCatalogMigrationService(){
    return mCatalogMigrationService;
  }//getCatalogMigrationService

  //--------------------------------------------------
  /**
   * This is the method that executes when the migrate submit button is clicked.
   * It starts an instance of the CatalogMigrationService using a new Thread and then
   * returns to Form Success or Error page, not waiting for the service to finish first.
   * @param pRequest the servlet request.
   * @param pResponse the servlet response.
   * @return true if the normal servlet service will be called after this method,
   * otherwise false.
   */
  public boolean handleMigrate (DynamoHttpServletRequest pRequest,
                                DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    if (isLoggingDebug()) {
      logDebug("in CatalogMigrationFormHandler.handleMigrate");
    }
    // Both checks always run, so a missing name and a missing repository are each reported. A name
    // of only spaces passes; only null and "" are rejected.
    if((getCatalogDisplayName()==null) || (getCatalogDisplayName().equals(""))){
      //user did not supply new catalog name
      processError(null, "ERROR_DISPLAY_NAME_NULL", pRequest, pResponse);
    }
    // The repository path is resolved on every submission against the global Nucleus, not the
    // request scope.
    final MutableRepository repository = (MutableRepository)Nucleus.getGlobalNucleus().resolveName(getRepositoryPath());
    if(repository==null){
      processError(null, "ERROR_REPOSITORY_NULL", pRequest, pResponse);
    }
    // The service is started only when neither check above added a form exception.
    if(!getFormError()){ 
      //set repository on service, start service and then return to page
      final CatalogMigrationService service = getCatalogMigrationService();
  
      // The repository and display name go onto the shared service inside the thread, under the
      // service lock, because the service reads them while it runs.
      final String displayName = getCatalogDisplayName();
  
      //start service, starting a thread to run it and returning the page immediately
      Thread migrationThread = new Thread() {
        @Override
        public void run() {
          // Failures inside the migration are caught and logged by the service, so they never come
          // back to this form.
          synchronized (service) {
            service.setCatalogRepository(repository);
            service.setCatalogDisplayName(displayName);
            service.performService();
          }
        }
      };
      // The form does not wait for the thread. The success URL means only that migration was
      // started, not that it finished.
      migrationThread.start();
    }//if not error
      
    // Redirects to the success URL when no form exception was added, and to the error URL
    // otherwise.
    return checkFormRedirect(getMigrateSuccessURL(), getMigrateErrorURL(), pRequest, pResponse);
  } //handleMigrate

  //--------------------------------------------------

  /**
   * The success URL for the migration
   */
  String mMigrateSuccessURL;

  /**
   * Method to set the migrate success url.
   * @param pMigrateSuccessURL the success url.
   */
  public void setMigrateSuccessURL(String pMigrateSuccessURL){
    mMigrateSuccessURL = pMigrateSuccessURL;
  }//setMigrateSuccessURL

  /**
   * Method to get the migrate success url
   * @return the success url.
   */
  public String getMigrateSuccessURL(){
    return mMigrateSuccessURL;
  }//getMigrateSuccessURL

  //--------------------------------------------------  
  /**
   * The error URL for the migration
   */
  String mMigrateErrorURL;

  /**
   * Method to set the migrate error url.
   * @param pMigrateErrorURL the error url.
   */
  public void setMigrateErrorURL(String pMigrateErrorURL){
    mMigrateErrorURL = pMigrateErrorURL;
  }//setMigrateErrorURL

  /**
   * Method to get the migrate error url
   * @return the error url.
   */
  public String getMigrateErrorURL(){
    return mMigrateErrorURL;
  }//getMigrateErrorURL
  
  //--------------------------------------------------
  /**
   * This method returns the Locale that represents the current users locale
   */
  protected Locale getUsersLocale(DynamoHttpServletRequest pRequest){
    // With no request locale, the JVM default locale is used for error messages.
    RequestLocale requestLocale = pRequest.getRequestLocale();
    if(requestLocale==null) 
      return Locale.getDefault();
    else 
      return requestLocale.getLocale();
  }//getUsersLocale
  
  //--------------------------------------------------
  /**
   * This method looks up the String to use for an error and then processes it
   */
  public void processError(Exception pException, String pResourceLookupKey,
                           DynamoHttpServletRequest pRequest,
                           DynamoHttpServletResponse pResponse) throws ServletException, IOException {
    // The key is used twice: to find the localized text, and as the error code on the
    // DropletException.
    String errorMsg = UserResourceLookup.getStringResource(pResourceLookupKey, getUsersLocale(pRequest));
    addFormException(new DropletException(errorMsg, pException, pResourceLookupKey));
    if (isLoggingError()) {
      logError(errorMsg);
    }
  }//processError


} //Class CatalogMigrationFormHandler

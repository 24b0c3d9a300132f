package atg.commerce.util;

import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.nucleus.logging.ApplicationLogging;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.service.lockmanager.ClientLockManager;
import atg.servlet.ServletUtil;

import java.util.ResourceBundle;

/**
 * <p> This is a general utility for acquiring a lock whose name is determined by
 * examining a repositoryItem.
 * <p> If <code>useLocksAroundTransactions</code> is
 * false, the created services will not acquire locks.
 * <p> The lock name is constructed based on the current user profile. For each
 * profile a unique lock name is determined based on the identifier of the
 * profile.<p>
 */
public class TransactionLockFactory extends GenericService {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/util/TransactionLockFactory.java#2 $$Change: 890057 $";

  private static final String MY_RESOURCE_NAME = "atg.commerce.util.LockingResources";

  /**
   * The bundle is loaded once per class with the licensed default locale, so messages don't follow
   * the request locale.
   */
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  /**
   * This property controls whether to use locks around the transaction, or not.
   */
  boolean mUseLocksAroundTransactions = true;

  public void setUseLocksAroundTransactions(boolean pUseLocksAroundTransactions) {
    mUseLocksAroundTransactions = pUseLocksAroundTransactions;
  }

  /**
   * This property controls whether to use locks around the transaction, or not.
   */
  public boolean isUseLocksAroundTransactions() {
    return mUseLocksAroundTransactions;
  }

  /**
   * Local instance of the lock manager.
   */
  ClientLockManager mLocalLockManager;

  public void setLocalLockManager(ClientLockManager pLocalLockManager) {
    mLocalLockManager = pLocalLockManager;
  }

  public ClientLockManager getLocalLockManager() {
    return mLocalLockManager;
  }

  public RepositoryItem getProfile() {
    return ServletUtil.getCurrentUserProfile();
  }

  /**
   * Construct a service instance which can handle lock aquisition and
   * release for the current profile.
   **/
  public TransactionLockService getServiceInstance() {
    // The lock is per profile, so requests for the same profile share one write lock name and
    // exclude each other.
    String lockName = getTransactionLockName();
    
    return getServiceInstance(lockName, this);
  }

  /**
   * Return a transaction lock service, assign lockname passed
   * @param pLockName the lock name used by this service
   * @return a transaction lock service
   */
  public TransactionLockService getServiceInstance(String pLockName) {
    // The name is used as given, null included, and the factory itself is the logger.
    return getServiceInstance(pLockName, this);
  }

  /**
   * Construct a service instance which can handle lock aquisition and
   * release for the current profile.
   **/
  public TransactionLockService getServiceInstance(ApplicationLogging pLogger) {
    String lockName = getTransactionLockName();
    
    return getServiceInstance(lockName, pLogger);
  }

  /**
   * Each call builds a new service. The enabled flag is copied at this moment, so later changes to
   * useLocksAroundTransactions leave existing services unchanged.
   */
  public TransactionLockService getServiceInstance(String pLockName, ApplicationLogging pLogger) {
    ClientLockManager clm = getLocalLockManager();
    TransactionLockService service = new TransactionLockService(clm, pLockName, pLogger);
    service.setEnabled(isUseLocksAroundTransactions());
    
    return service;
  }

  /**
   * @return the name of the lock to acquire.  This name is the repository id
   * of the current profile. A null profile is logged as an error.
   * @see ClientLockManager
   **/
  protected String getTransactionLockName() {
    RepositoryItem profile = null;
    
    // A missing profile is only logged. The null name is returned, and the service throws
    // NoLockNameException on acquire, provided locking is enabled and a lock manager is set.
    if ((profile = getProfile()) == null) {
      if (isLoggingError()) {
        logError(ResourceUtils.getMsgResource("missingUseLocksProfile", MY_RESOURCE_NAME, sResourceBundle));
      }
      return null;
    }
    
    return profile.getRepositoryId();
  }
}

package atg.commerce.util;

import atg.core.util.ResourceUtils;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.dynamo.LangLicense;
import atg.service.lockmanager.ClientLockManager;
import atg.service.lockmanager.DeadlockException;
import atg.service.lockmanager.LockManagerException;

import java.util.ResourceBundle;

/**
 * <p> This is a general utility for acquiring and releasing a write lock
 * with a given name through a ClientLockManager.
 * <p> If <code>enabled</code> is
 * false, locks will not be acquired or released.
 * <p> Logging is delegated to the supplied logger.<p>
 */
public class TransactionLockService implements ApplicationLogging {
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/util/TransactionLockService.java#2 $$Change: 890057 $";

  private static final String MY_RESOURCE_NAME = "atg.commerce.util.LockingResources";

  /**
   * Messages use the licensed default locale, resolved once at class load.
   */
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  /**
   * This property controls whether to use locks around the transaction, or not.
   */
  private boolean mEnabled = true;

  public void setEnabled(boolean pEnabled) {
    mEnabled = pEnabled;
  }

  /**
   * This property controls whether to use locks around the transaction, or not.
   */
  public boolean isEnabled() {
    return mEnabled;
  }

  /**
   * The local instance of the lock manager.
   */
  private ClientLockManager mClientLockManager;

  public ClientLockManager getClientLockManager() {
    return mClientLockManager;
  }

  public void setClientLockManager(ClientLockManager pClientLockManager) {
    mClientLockManager = pClientLockManager;
  }

  /**
   * Current lock name for future acquire and release operations.
   */
  private String mLockName;

  public String getLockName() {
    return mLockName;
  }

  public void setLockName(String pLockName) {
    mLockName = pLockName;
  }

  /**
   * Application logger
   */
  private ApplicationLogging mLogger;

  public ApplicationLogging getLogger() {
    return mLogger;
  }

  public void setLogger(ApplicationLogging pLogger) {
    mLogger = pLogger;
  }

  /**
   * This leaves manager, name and logger null. With enabled true, acquire and release then return
   * without locking or logging until they are set.
   */
  public TransactionLockService() {
    super();
  }

  /**
   * Constructor
   * @param pLockManager the ClientLockManager
   * @param pLockName the lock name
   * @param pLogger the logger
   */
  public TransactionLockService(
    ClientLockManager pLockManager,
    String            pLockName,
    ApplicationLogging pLogger)
  {
    super();
    
    setClientLockManager(pLockManager);
    setLockName(pLockName);
    // The logger receives all logging; this class keeps no logging state of its own.
    setLogger(pLogger);
  }

  /**
   * This method acquires a transaction lock using the lock name provided in the constructor.
   * @throws DeadlockException if the lock manager has decided there is a deadlock
   * @throws NoLockNameException if the lock name is not set.
   * @see ClientLockManager
   * @see LockManagerException
   **/
  public void acquireTransactionLock()
    throws DeadlockException, NoLockNameException
  {
    // This uses the name current at call time. Changing lockName between acquire and release makes
    // the release target a different lock than was taken.
    acquireTransactionLock(getLockName());
  }

  /**
   * This method acquires a transaction lock using the lock name provided as an argument.
   * @throws DeadlockException if the lock manager has decided there is a deadlock
   * @see ClientLockManager
   * @see LockManagerException
   **/
  public void acquireTransactionLock(String pLockName)
    throws DeadlockException, NoLockNameException
  {
    // When disabled this is a no-op: nothing is checked or thrown. The lock belongs to the calling
    // thread, so releaseTransactionLock must run on the same thread.
    if (isEnabled()) {
      ClientLockManager clm = null;
      
      // Without a lock manager the call returns normally and the caller proceeds unlocked. The
      // only trace is an error log, which is lost if no logger is set.
      if ((clm = getClientLockManager()) == null) {
        // no lock manager configured
        if (isLoggingError()) {
          logError(ResourceUtils.getMsgResource("missingLocalLockManager", MY_RESOURCE_NAME, sResourceBundle));
        }

        // continue on anyway, just assume no locking is necessary
        return;
      }

      // This is checked after the manager, so a null name passes silently when no manager is
      // configured.
      if (pLockName == null) {
        throw new NoLockNameException(ResourceUtils.getMsgResource("missingLockName", MY_RESOURCE_NAME, sResourceBundle));
      }

      // acquire the write lock for this name, owned by the current thread
      clm.acquireWriteLock(pLockName, Thread.currentThread());

      // This is reached only when enabled, with a manager set and a non-null name. Exceptions from
      // the manager propagate to the caller without being logged here.
      if (isLoggingDebug()) {
        logDebug("Acquired local write lock using id " + pLockName);
      }
    }
  }

  /**
   * This method releases the transaction lock using the lock name provided in the constructor.
   * <p> This method will skip unlocking and simply log an error if the lock manager is not
   * accessible.
   * @throws LockManagerException if the lock manager has encountered an error releasing
   * the lock.
   * @see ClientLockManager
   * @see LockManagerException
   **/
  public void releaseTransactionLock()
    throws LockManagerException
  {
    // Pair this with acquireTransactionLock() on the same instance and the same thread.
    releaseTransactionLock(getLockName());
  }

  /**
   * This method releases a transaction lock using the provided lock name.
   * <p> This method will skip unlocking and simply log an error if the lock manager is not
   * accessible.
   * @throws LockManagerException if the lock manager has encountered an error releasing
   * the lock.
   * @see ClientLockManager
   * @see LockManagerException
   **/
  public void releaseTransactionLock(String pLockName)
    throws LockManagerException
  {
    // enabled is read at each call, so turning it off between acquire and release skips the
    // release and leaves the lock held.
    if (isEnabled()) {
      ClientLockManager clm = null;
      if ((clm = getClientLockManager()) == null) {
        // no lock manager configured
        if (isLoggingError()) {
          logError(ResourceUtils.getMsgResource("missingLocalLockManager", MY_RESOURCE_NAME, sResourceBundle));
        }

        // continue on anyway, just assume no locking is necessary
        return;
      }
      else if (pLockName == null) {
        // Unlike acquire, a null name is not an error here, so a release in a finally block after
        // a failed acquire returns quietly.
        if (isLoggingDebug()) {
          logDebug("No transaction lock name was returned -- skipped unlocking");
        }

        return;
      }

      // release the write lock held by the current thread
      clm.releaseWriteLock(pLockName, Thread.currentThread(), true);

      if (isLoggingDebug()) {
        logDebug("Released local write lock using id " + pLockName);
      }
    }
  }

  /////////////////////////////////////////////////
  // Logging methods - delegate this to our logger.
  /////////////////////////////////////////////////
  
  /**
   * Determine whether logging of information messages is enabled.
   */
  public boolean isLoggingInfo() {
    // With no logger every isLogging check is false, every log call below is dropped, and the
    // setters do nothing.
    if(mLogger != null){
      return mLogger.isLoggingInfo();
    }else{
      return false;
    }
  }

  /**
   * Set the logging of information messages flag.
   * @param  pLogging  logging flag.
   */
  public void setLoggingInfo(boolean pLogging) {
    if(mLogger != null){
      mLogger.setLoggingInfo(pLogging);
    }
  }

  /**
   * Determine whether logging of warning messages is enabled.
   */
  public boolean isLoggingWarning() {
    if(mLogger != null){
      return mLogger.isLoggingWarning();
    }else{
      return false;
    }
  }

  /**
   * Set the logging of warning messages flag.
   * @param  pLogging  logging flag.
   */
  public void setLoggingWarning(boolean pLogging) {
    if(mLogger != null){
      mLogger.setLoggingWarning(pLogging);
    }
  }

  /**
   * Determine whether logging of error messages is enabled.
   */
  public boolean isLoggingError() {
    if(mLogger != null){
      return mLogger.isLoggingError();
    }else{
      return false;
    }
  }

  /**
   * Set the logging of error messages flag.
   * @param  pLogging  logging flag.
   */
  public void setLoggingError(boolean pLogging) {
    if(mLogger != null){
      mLogger.setLoggingError(pLogging);
    }
  }

  /**
   * Determine whether logging of debugging messages is enabled.
   */
  public boolean isLoggingDebug() {
    if(mLogger != null){
      return mLogger.isLoggingDebug();
    }else{
      return false;
    }
  }

  /**
   * Set the logging of debugging messages flag.
   * @param  pLogging  logging flag.
   */
  public void setLoggingDebug(boolean pLogging) {
    if(mLogger != null){
      mLogger.setLoggingDebug(pLogging);
    }
  }

  /**
   * Log an info/diagnostic message.
   * @param  pMessage  message.
   */
  public void logInfo(String pMessage) {
    if(mLogger != null){
      mLogger.logInfo(pMessage);
    }
  }

  /**
   * Log an exception message.
   * @param  pThrowable  exception to log.
   */
  public void logInfo(Throwable pThrowable) {
    if(mLogger != null){
      mLogger.logInfo(pThrowable);
    }
  }

  /**
   * Log an info/diagnostic message with an exception.
   * @param  pMessage  message.
   * @param  pThrowable  exception to log.
   */
  public void logInfo(String pMessage, Throwable pThrowable) {
    if(mLogger != null){
      mLogger.logInfo(pMessage, pThrowable);
    }
  }

  /**
   * Log a warning message.
   * @param  pMessage  message.
   */
  public void logWarning(String pMessage) {
    if(mLogger != null){
      mLogger.logWarning(pMessage);
    }
  }

  /**
   * Log an exception message.
   * @param  pThrowable  exception to log.
   */
  public void logWarning(Throwable pThrowable) {
    if(mLogger != null){
      mLogger.logWarning(pThrowable);
    }
  }

  /**
   * Log a warning message with an exception.
   * @param  pMessage  message.
   * @param  pThrowable  exception to log.
   */
  public void logWarning(String pMessage, Throwable pThrowable) {
    if(mLogger != null){
      mLogger.logWarning(pMessage, pThrowable);
    }
  }

  /**
   * Log an error message.
   * @param  pMessage  message.
   */
  public void logError(String pMessage) {
    if(mLogger != null){
      mLogger.logError(pMessage);
    }
  }

  /**
   * Log an exception message.
   * @param  pThrowable  exception to log.
   */
  public void logError(Throwable pThrowable) {
    if(mLogger != null){
      mLogger.logError(pThrowable);
    }
  }

  /**
   * Log an error message with an exception.
   * @param  pMessage  message.
   * @param  pThrowable  exception to log.
   */
  public void logError(String pMessage, Throwable pThrowable) {
    if(mLogger != null){
      mLogger.logError(pMessage, pThrowable);
    }
  }

  /**
   * Log a debugging message.
   * @param  pMessage  message.
   */
  public void logDebug(String pMessage) {
    if(mLogger != null){
      mLogger.logDebug(pMessage);
    }
  }

  /**
   * Log an exception message.
   * @param  pThrowable  exception to log.
   */
  public void logDebug(Throwable pThrowable) {
    if(mLogger != null){
      mLogger.logDebug(pThrowable);
    }
  }

  /**
   * Log a debugging message with an exception.
   * @param  pMessage  message.
   * @param  pThrowable  exception to log.
   */
  public void logDebug(String pMessage, Throwable pThrowable) {
    if(mLogger != null){
      mLogger.logDebug(pMessage, pThrowable);
    }
  }
}

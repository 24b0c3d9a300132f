package atg.commerce.payment;

import atg.commerce.CommerceException;
import atg.commerce.claimable.ClaimableManager;
import atg.nucleus.GenericService;
import atg.payment.PaymentStatus;
import atg.payment.storecredit.DecreaseStoreCreditAuthorizationProcessor;
import atg.payment.storecredit.StoreCreditInfo;
import atg.payment.storecredit.StoreCreditProcessor;
import atg.payment.storecredit.StoreCreditStatus;
import atg.payment.storecredit.StoreCreditStatusImpl;
import atg.repository.RepositoryException;
import atg.service.util.CurrentDate;

/**
 * Provides an implementation of {@link StoreCreditProcessor}: each action is carried out on
 * the claimable store credit whose claim code is the info's store credit number, through
 * the claimable manager. A refusal of the claimable manager (insufficient funds or
 * authorization, an unknown one) is a failed status with its message.
 */
public class StoreCreditProcessorImpl extends GenericService
  implements StoreCreditProcessor, DecreaseStoreCreditAuthorizationProcessor {

  public static String CLASS_VERSION = "$Id$";

  /** The actions of the claimable manager */
  static final int AUTHORIZE = 0, DEBIT = 1, CREDIT = 2, EXPIRE = 3, DECREASE = 4;

  ClaimableManager mClaimableManager;

  /** Sets the claimable manager that holds the store credits */
  public void setClaimableManager(ClaimableManager pClaimableManager) {
    mClaimableManager = pClaimableManager;
  }

  /** Returns the claimable manager that holds the store credits */
  public ClaimableManager getClaimableManager() {
    return mClaimableManager;
  }

  CurrentDate mClock;

  /** Sets implementation of CurrentDate clock */
  public void setClock(CurrentDate pClock) {
    mClock = pClock;
  }

  /** Returns implementation of CurrentDate clock */
  public CurrentDate getClock() {
    return mClock;
  }

  /** Authorizes the info's amount on the store credit */
  public StoreCreditStatus authorize(StoreCreditInfo pInfo) {
    return process(pInfo, AUTHORIZE);
  }

  /** Expires the info's amount of the store credit's authorization */
  public StoreCreditStatus expireAuthorization(StoreCreditInfo pInfo) {
    return process(pInfo, EXPIRE);
  }

  /** Debits the info's amount from the store credit's balance */
  public StoreCreditStatus debit(StoreCreditInfo pInfo, PaymentStatus pAuthorizationStatus) {
    return process(pInfo, DEBIT);
  }

  /** Credits the info's amount back to the store credit */
  public StoreCreditStatus credit(StoreCreditInfo pInfo, PaymentStatus pExistingStatus) {
    return process(pInfo, CREDIT);
  }

  /** Credits the info's amount back to the store credit */
  public StoreCreditStatus credit(StoreCreditInfo pInfo) {
    return process(pInfo, CREDIT);
  }

  /** Decreases the store credit's authorization by the info's amount */
  public StoreCreditStatus decreaseAuthorization(StoreCreditInfo pInfo, PaymentStatus pExistingStatus) {
    return process(pInfo, DECREASE);
  }

  /**
   * Carries out an action of the claimable manager and returns its status.
   */
  protected StoreCreditStatus process(StoreCreditInfo pInfo, int pAction) {
    String id = pInfo.getStoreCreditNumber();
    double amount = pInfo.getAmount();
    if (isLoggingDebug())
      logDebug("Action " + pAction + " on store credit " + id + " for " + amount);
    try {
      ClaimableManager cm = getClaimableManager();
      if (pAction == AUTHORIZE)
        cm.authorizeClaimableStoreCredit(id, amount);
      else if (pAction == DEBIT)
        cm.debitClaimableStoreCredit(id, amount);
      else if (pAction == CREDIT)
        cm.creditClaimableStoreCredit(id, amount);
      else if (pAction == EXPIRE)
        cm.expireStoreCreditAuthorization(id, amount);
      else
        cm.decreaseAuthorizationForClaimableStoreCredit(id, amount);
      return createStatus(amount, true, "");
    }
    catch (CommerceException exc) {
      return createStatus(amount, false, exc.getMessage());
    }
    catch (RepositoryException exc) {
      return createStatus(amount, false, exc.getMessage());
    }
  }

  /** Returns a status of the amount */
  protected StoreCreditStatus createStatus(double pAmount, boolean pSuccess, String pErrorMessage) {
    return new StoreCreditStatusImpl(Long.toString(System.currentTimeMillis()), pAmount, pSuccess,
                                         pErrorMessage, mClock.getTimeAsDate(), null);
  }
}

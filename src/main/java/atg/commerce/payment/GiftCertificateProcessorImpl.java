package atg.commerce.payment;

import atg.commerce.CommerceException;
import atg.commerce.claimable.ClaimableManager;
import atg.nucleus.GenericService;
import atg.payment.PaymentStatus;
import atg.payment.giftcertificate.DecreaseGiftCertificateAuthorizationProcessor;
import atg.payment.giftcertificate.GiftCertificateInfo;
import atg.payment.giftcertificate.GiftCertificateProcessor;
import atg.payment.giftcertificate.GiftCertificateStatus;
import atg.payment.giftcertificate.GiftCertificateStatusImpl;
import atg.repository.RepositoryException;
import atg.service.util.CurrentDate;

/**
 * Provides an implementation of {@link GiftCertificateProcessor}: each action is carried out on
 * the claimable gift certificate whose claim code is the info's gift certificate number, through
 * the claimable manager. A refusal of the claimable manager (insufficient funds or
 * authorization, an unknown one) is a failed status with its message.
 */
public class GiftCertificateProcessorImpl extends GenericService
  implements GiftCertificateProcessor, DecreaseGiftCertificateAuthorizationProcessor {

  public static String CLASS_VERSION = "$Id$";

  /** The actions of the claimable manager */
  static final int AUTHORIZE = 0, DEBIT = 1, CREDIT = 2, EXPIRE = 3, DECREASE = 4;

  ClaimableManager mClaimableManager;

  /** Sets the claimable manager that holds the gift certificates */
  public void setClaimableManager(ClaimableManager pClaimableManager) {
    mClaimableManager = pClaimableManager;
  }

  /** Returns the claimable manager that holds the gift certificates */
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

  /** Authorizes the info's amount on the gift certificate */
  public GiftCertificateStatus authorize(GiftCertificateInfo pInfo) {
    return process(pInfo, AUTHORIZE);
  }

  /** Expires the info's amount of the gift certificate's authorization */
  public GiftCertificateStatus expireAuthorization(GiftCertificateInfo pInfo) {
    return process(pInfo, EXPIRE);
  }

  /** Debits the info's amount from the gift certificate's balance */
  public GiftCertificateStatus debit(GiftCertificateInfo pInfo, PaymentStatus pAuthorizationStatus) {
    return process(pInfo, DEBIT);
  }

  /** Credits the info's amount back to the gift certificate */
  public GiftCertificateStatus credit(GiftCertificateInfo pInfo, PaymentStatus pExistingStatus) {
    return process(pInfo, CREDIT);
  }

  /** Credits the info's amount back to the gift certificate */
  public GiftCertificateStatus credit(GiftCertificateInfo pInfo) {
    return process(pInfo, CREDIT);
  }

  /** Decreases the gift certificate's authorization by the info's amount */
  public GiftCertificateStatus decreaseAuthorization(GiftCertificateInfo pInfo, PaymentStatus pExistingStatus) {
    return process(pInfo, DECREASE);
  }

  /**
   * Carries out an action of the claimable manager and returns its status.
   */
  protected GiftCertificateStatus process(GiftCertificateInfo pInfo, int pAction) {
    String id = pInfo.getGiftCertificateNumber();
    double amount = pInfo.getAmount();
    if (isLoggingDebug())
      logDebug("Action " + pAction + " on gift certificate " + id + " for " + amount);
    try {
      ClaimableManager cm = getClaimableManager();
      if (pAction == AUTHORIZE)
        cm.authorizeClaimableGiftCertificate(id, amount);
      else if (pAction == DEBIT)
        cm.debitClaimableGiftCertificate(id, amount);
      else if (pAction == CREDIT)
        cm.creditClaimableGiftCertificate(id, amount);
      else if (pAction == EXPIRE)
        cm.expireGiftCertificateAuthorization(id, amount);
      else
        cm.decreaseAuthorizationForClaimableGiftCertificate(id, amount);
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
  protected GiftCertificateStatus createStatus(double pAmount, boolean pSuccess, String pErrorMessage) {
    return new GiftCertificateStatusImpl(Long.toString(System.currentTimeMillis()), pAmount, pSuccess,
                                         pErrorMessage, mClock.getTimeAsDate(), null);
  }
}

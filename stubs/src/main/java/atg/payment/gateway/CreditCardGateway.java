// Stand-in for the payment gateway that authorizes, debits and credits credit cards: a billing
// service outside the module, not rebuilt here. Like any billing stand-in it answers unpaid.
package atg.payment.gateway;

import atg.payment.creditcard.CreditCardInfo;
import atg.payment.creditcard.CreditCardProcessor;
import atg.payment.creditcard.CreditCardStatus;
import atg.payment.creditcard.CreditCardStatusImpl;

import java.util.Date;

/**
 * Answers every authorize, debit and credit as declined, with the declined message in its
 * status. Only a subclass among the tests approves.
 */
public class CreditCardGateway implements CreditCardProcessor {

  /** The error message of a declined request */
  public static final String DECLINED = "Declined: no payment gateway is connected to this module.";

  public CreditCardStatus authorize(CreditCardInfo pCreditCard) {
    return answer(pCreditCard);
  }

  public CreditCardStatus debit(CreditCardInfo pCreditCard, CreditCardStatus pAuthorizationStatus) {
    return answer(pCreditCard);
  }

  public CreditCardStatus credit(CreditCardInfo pCreditCard, CreditCardStatus pDebitStatus) {
    return answer(pCreditCard);
  }

  public CreditCardStatus credit(CreditCardInfo pCreditCard) {
    return answer(pCreditCard);
  }

  /**
   * Whether the gateway approves a request: never.
   */
  protected boolean approves(CreditCardInfo pCreditCard) {
    return false;
  }

  /**
   * The status of a request for the card's amount.
   */
  protected CreditCardStatus answer(CreditCardInfo pCreditCard) {
    boolean approved = approves(pCreditCard);
    Date now = new Date();
    return new CreditCardStatusImpl(Long.toString(now.getTime()), pCreditCard.getAmount(), approved,
                                    approved ? "" : DECLINED, now, null);
  }
}

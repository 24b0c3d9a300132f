package atg.commerce.order;

import atg.payment.PaymentStatus;

import java.io.Serializable;
import java.util.List;

/**
 * A payment group holds the way a part of an order is paid: its type and method, the amount it
 * pays and the amounts authorized, debited and credited against it, its state, and the status
 * objects each payment operation leaves. It is related to the commerce items, shipping groups and
 * order that it pays for.
 */
public interface PaymentGroup extends CommerceItemRelationshipContainer,
                                      ShippingGroupRelationshipContainer,
                                      OrderRelationshipContainer,
                                      CommerceIdentifier,
                                      Serializable {

  public String getPaymentGroupClassType();

  public void setPaymentGroupClassType(String pPaymentGroupClassType);

  public String getPaymentMethod();

  public void setPaymentMethod(String pPaymentMethod);

  /** The amount this group pays */
  public double getAmount();

  public void setAmount(double pAmount);

  public double getAmountAuthorized();

  public void setAmountAuthorized(double pAmountAuthorized);

  public double getAmountDebited();

  public void setAmountDebited(double pAmountDebited);

  public double getAmountCredited();

  public void setAmountCredited(double pAmountCredited);

  public String getCurrencyCode();

  public void setCurrencyCode(String pCurrencyCode);

  public int getState();

  public void setState(int pState);

  public String getStateDetail();

  public void setStateDetail(String pStateDetail);

  /** The PaymentStatus objects of the authorizations, oldest first */
  public List getAuthorizationStatus();

  public void addAuthorizationStatus(PaymentStatus pStatus);

  /** The PaymentStatus objects of the debits, oldest first */
  public List getDebitStatus();

  public void addDebitStatus(PaymentStatus pStatus);

  /** The PaymentStatus objects of the credits, oldest first */
  public List getCreditStatus();

  public void addCreditStatus(PaymentStatus pStatus);

}   // PaymentGroup

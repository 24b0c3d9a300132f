package atg.commerce.order.purchase;

import atg.commerce.order.CommerceIdentifier;

/**
 * How much of an order object (a commerce item, a shipping group, the tax) a payment method
 * pays: the amount, or all that remains, and the relationship types that express either.
 */
public abstract class CommerceIdentifierPaymentInfo {

  //-------------------------------------
  // property: commerceIdentifier
  private CommerceIdentifier mCommerceIdentifier;

  public CommerceIdentifier getCommerceIdentifier() {
    return mCommerceIdentifier;
  }

  public void setCommerceIdentifier(CommerceIdentifier pCommerceIdentifier) {
    mCommerceIdentifier = pCommerceIdentifier;
  }

  //-------------------------------------
  // property: paymentMethod
  private String mPaymentMethod;

  /** The name of the payment group in the PaymentGroupMapContainer */
  public String getPaymentMethod() {
    return mPaymentMethod;
  }

  public void setPaymentMethod(String pPaymentMethod) {
    mPaymentMethod = pPaymentMethod;
  }

  //-------------------------------------
  // property: amount
  private double mAmount;

  public double getAmount() {
    return mAmount;
  }

  public void setAmount(double pAmount) {
    mAmount = pAmount;
  }

  //-------------------------------------
  // property: relationshipType
  private String mRelationshipType;

  /** The relationship type to pay with: getAmountType() unless set */
  public String getRelationshipType() {
    return (mRelationshipType == null) ? getAmountType() : mRelationshipType;
  }

  public void setRelationshipType(String pRelationshipType) {
    mRelationshipType = pRelationshipType;
  }

  /** The relationship type of paying an amount */
  public abstract String getAmountType();

  /** The relationship type of paying all that remains */
  public abstract String getAmountRemainingType();
}

package atg.commerce.order.purchase;

import atg.commerce.order.CommerceIdentifier;

/**
 * How much of an order object (commerce item, shipping group, order or its tax) is charged to
 * the cost center of a name: a relationship type of RelationshipTypes (CCQUANTITY,
 * CCAMOUNTREMAINING...) with its quantity or amount. A page sets splitQuantity or splitAmount
 * and splitCostCenterName to move part of it to another cost center.
 */
public class CommerceIdentifierCostCenter {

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
  // property: costCenterName
  private String mCostCenterName;

  /** The identifier of the cost center, a key of the CostCenterMapContainer */
  public String getCostCenterName() {
    return mCostCenterName;
  }

  public void setCostCenterName(String pCostCenterName) {
    mCostCenterName = pCostCenterName;
  }

  //-------------------------------------
  // property: relationshipType
  private String mRelationshipType;

  public String getRelationshipType() {
    return mRelationshipType;
  }

  public void setRelationshipType(String pRelationshipType) {
    mRelationshipType = pRelationshipType;
  }

  //-------------------------------------
  // property: quantity
  private long mQuantity;

  public long getQuantity() {
    return mQuantity;
  }

  public void setQuantity(long pQuantity) {
    mQuantity = pQuantity;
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
  // property: splitQuantity
  private long mSplitQuantity;

  /** The quantity to move to splitCostCenterName */
  public long getSplitQuantity() {
    return mSplitQuantity;
  }

  public void setSplitQuantity(long pSplitQuantity) {
    mSplitQuantity = pSplitQuantity;
  }

  //-------------------------------------
  // property: splitAmount
  private double mSplitAmount;

  /** The amount to move to splitCostCenterName */
  public double getSplitAmount() {
    return mSplitAmount;
  }

  public void setSplitAmount(double pSplitAmount) {
    mSplitAmount = pSplitAmount;
  }

  //-------------------------------------
  // property: splitCostCenterName
  private String mSplitCostCenterName;

  public String getSplitCostCenterName() {
    return mSplitCostCenterName;
  }

  public void setSplitCostCenterName(String pSplitCostCenterName) {
    mSplitCostCenterName = pSplitCostCenterName;
  }

  public String toString() {
    return "CommerceIdentifierCostCenter[" + mCostCenterName + " " + mRelationshipType + " quantity="
      + mQuantity + " amount=" + mAmount + "]";
  }
}

package atg.commerce.order;

/**
 * This interface is used to describe all relationships involving a CostCenter
 * as its first parameter.
 */
public interface CostCenterRelationship extends Relationship{

  /** Class version string */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CostCenterRelationship.java#2 $$Change: 890057 $";
  //---------------------------------------------------------------------
  // CostCenter
  //---------------------------------------------------------------------

  /**
   * Get the costcenter in this relationship
   *
   * @return CostCenter
   */
  public CostCenter getCostCenter();

  /**
   * Set the costcenter in this relationship
   *
   * @param pCostCenter - CostCenter being set
   */
  public void setCostCenter( CostCenter pCostCenter );

  //---------------------------------------------------------------------
  // Amount
  //---------------------------------------------------------------------

  /**
   * This method will return the amount of this relationship.
   */
  public double getAmount();

  /**
   * This method will set the amount of this relationship.
   * @param pAmount - Double value representing amount to be set
   */
  public void setAmount(double pAmount);


}

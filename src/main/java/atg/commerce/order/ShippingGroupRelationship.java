package atg.commerce.order;

/**
 * A relationship that ties a shipping group to an amount. The amount is a double, so it carries
 * floating-point rounding.
 */
public interface ShippingGroupRelationship extends Relationship {
  /**
   * Class version string.
   */
  public static String
      CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/ShippingGroupRelationship.java#2 $$Change: 890057 $";

  /**
   * Gets the shipping group.
   *
   * @return Shipping group
   *
   **/
  public ShippingGroup getShippingGroup();
  /**
   * Sets the shipping group.
   *
   * @param pShippingGroup Shipping group
   *
   **/
  public void setShippingGroup(ShippingGroup pShippingGroup);

  /**
   *  Gets the amount
   *
   * @return Amount
   *
   **/
  public double getAmount();
  /**
   * Sets the amount
   *
   * @param pAmount Amount
   *
   **/
  public void setAmount(double pAmount);
}

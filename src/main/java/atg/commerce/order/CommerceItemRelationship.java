package atg.commerce.order;

/**
 *
 * A CommerceItemRelationship represents a relationship between a commerce item
 * and some other object.  The object is defined by the subclass of CommerceItemRelationship.
 *
 */
public interface CommerceItemRelationship extends Relationship
{
  /**
   * Implementations need not track every property. CostCenterCommerceItemRelationship returns -1
   * from getState and getReturnedQuantity and ignores both setters, so -1 should not be read as a
   * real state or count. Quantity counts units, so one relationship can stand for several units of
   * its commerce item. Amount is a separate double that is not derived from quantity by the shown
   * implementation.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CommerceItemRelationship.java#2 $$Change: 890057 $";



  /**
   *
   * Returns the CommerceItem associated with this CommerceItemRelationship.
   *
   * @return the CommerceItem.
   */
  public CommerceItem getCommerceItem();


  /**
   *
   * Sets the CommerceItem associated with this CommerceItemRelationship.
   *
   * @param pCommerceItem The CommerceItem.
   */
  public void setCommerceItem(CommerceItem pCommerceItem);


  /**
   *
   * Gets the state of the relationship. This may be one of the defined constants
   * of StateCodeConstants.
   *
   * @return The current state of the relationship.
   */
  
  public int getState();


  /**
   *
   * Sets the current state of the relationship.
   *
   * @param pState The current state of the relationship.
   */
  public void setState(int pState);


  /**
   *
   * Gets a code detailing the state of this relationship in string form.
   *
   * @return a code detailing the state of this relationship.
   */
  
  public String getStateDetail();


  /**
   *
   * Set a code detailing the state of this relationship in string form.
   *
   * @param pStateDetail code detailing the state of this relationship.
   */
  public void setStateDetail(String pStateDetail);


  /**
   *
   * Get the quantity field for this relationship.
   *
   * @return The quantity field for this relationship.
   */
  public long getQuantity();


  /**
   *
   * Set the quantity field for this relationship.

   * @param pQuantity The quantity field for this relationship.
   */
  public void setQuantity(long pQuantity);


  /**
   *
   * Gets the number of units of this relationship that have been
   * returned.
   *
   * @return the number of units of this relationship that have
   * been returned.
   */
  public long getReturnedQuantity();


  /**
   *
   * Sets the number of units of this relationship that have been
   * returned.
   *
   * @param pReturnedQuantity the number of units of this
   * relationship that have been returned.
   */
  public void setReturnedQuantity(long pReturnedQuantity);


  /**
   *
   * Get the amount for this relationship.
   *
   * @return The amount for this relationship.
   */
  public double getAmount();


  /**
   *
   * Set the amount for this relationship.
   *
   * @param pAmount The amount field for this relationship.
   */
  public void setAmount(double pAmount);

}

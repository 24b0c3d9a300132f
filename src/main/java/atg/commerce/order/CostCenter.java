package atg.commerce.order;

import java.io.Serializable;

/**
 * This interface represents a CostCenter in CommerceItemRelationships. 
 *
 */
public interface CostCenter extends CommerceItemRelationshipContainer, ShippingGroupRelationshipContainer, OrderRelationshipContainer, CommerceIdentifier, Serializable {
  /**
   * A cost center is itself a container of commerce item, shipping group and order relationships.
   * CostCenterCommerceItemRelationship.setCostCenter adds the relationship to the cost center it
   * is given. The amount here is a value of its own, separate from the amounts on those
   * relationships.
   */
  public static String CLASS_VERSION =
  "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CostCenter.java#2 $$Change: 890057 $";

  
  /**
   * 
   * Get the class type of this cost center.
   * 
   * @return The class type of this cost center.
   */
  public String getCostCenterClassType();
  
  
  /**
   * 
   * Set the class type of this cost center.
   * 
   * @param pCostCenterClassType The class type of this cost center.
   */
  public void setCostCenterClassType(String pCostCenterClassType);
  
  
  /**
   * 
   * Get the identifier for this cost center.
   * 
   * @return The identifier for this cost center.
   */
  public String getIdentifier();
  
  
  /**
   * 
   * Set the identifier for this cost center.
   * 
   * @param pIdentifier The identifier for this cost center.
   */
  public void setIdentifier(String pIdentifier);
  
  
   /**
   * 
   * Get a description string for this cost center.
   * 
   * @return A description string for this cost center.
   */
  public String getDescription();
  
  
  /**
   * 
   * Set a description string for this cost center.
   * 
   * @param pDescription A description string for this cost center.
   */
  public void setDescription(String pDescription);
  
  
  /**
   * 
   * Get the amount for this cost center.
   * 
   * @return The amount for this cost center.
   */
  public double getAmount();
  
  
  /**
   * 
   * Set the amount for this cost center.
   * 
   * @param pAmount The amount for this cost center.
   */
  public void setAmount(double pAmount);
  

}

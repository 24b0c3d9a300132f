package atg.commerce.order;

import atg.commerce.pricing.ShippingPriceInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

//-------------------------------------

/**
 * Represents a group of shipped commerce items.<p>
 *
 * A real ShippingGroup implementation must provide implementations of this
 * interface's methods and must assign it a unique id.
 *
 */
public interface ShippingGroup extends HandlingInstructionContainer,
                                       CommerceItemRelationshipContainer,
                                       PaymentGroupRelationshipContainer,
                                       CostCenterRelationshipContainer,
                                       CommerceIdentifier,
                                       Serializable {

  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/ShippingGroup.java#2 $$Change: 890057 $";

  /**
   * @return a classification for the shipping group type.
   */
  public String getShippingGroupClassType();

  /**
   * Set a classification for the type of ShippingGroup.
   * @param pShippingGroupClassType the shipping group class type
   */
  public void setShippingGroupClassType(String pShippingGroupClassType);

  /**
   * @return the shipping method used for these items.
   */
  public String getShippingMethod();

  /**
   * Sets the shipping method used for the items in this ShippingGroup.
   * @param pShippingMethod the shipping method
   */
  public void setShippingMethod(String pShippingMethod);

  /**
   * @return a brief description of this shipping group, like
   * "Express shipping via UPS ground".
   */
  public String getDescription();

  /**
   * Sets a brief description of this shipping group, like
   * "Express shipping via UPS ground".
   * @param pDescription the description
   */
  public void setDescription(String pDescription);

  /**
   * @return the desired date for these items to ship.
   */
  public Date getShipOnDate();

  /**
   * Sets the date that the items in this shipping group must be shipped.
   * @param pShipOnDate the ship-on date
   */
  public void setShipOnDate(Date pShipOnDate);

  /**
   * @return the date that items in this shipping group were shipped.
   */
  public Date getActualShipDate();

  /**
   * Sets the date that items in this shipping group were actually shipped.
   * @param pActualShipDate the actual ship date
   */
  public void setActualShipDate(Date pActualShipDate);

  /**
   * @return the state of this shipping group.
   */
  public int getState();

  /**
   * Sets the state of this shipping group.
   * @param pState the state
   */
  public void setState(int pState);

  /**
   * Returns additional details on the state indicated in the state property.
   */
  public String getStateDetail();

  /**
   * @param pStateDetail additional details on the state
   */
  public void setStateDetail(String pStateDetail);

  /**
   * @return the pricing information for shipping these items.
   */
  public ShippingPriceInfo getPriceInfo();

  /**
   * @param pShippingPriceInfo the pricing information for shipping these items
   */
  public void setPriceInfo(ShippingPriceInfo pShippingPriceInfo);

  /**
   * Returns the date this shipping group was submitted.
   */
  public Date getSubmittedDate();

  /**
   * @param pDate the submitted date
   */
  public void setSubmittedDate(Date pDate);

  /**
   * These are instructions that can
   * be applied at the ShippingGroup level, like "Give order to neighbor".
   * @return key value pairs of special instructions
   */
  public Map getSpecialInstructions();

}   // ShippingGroup

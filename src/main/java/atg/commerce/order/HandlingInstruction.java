package atg.commerce.order;

import java.io.Serializable;

//-------------------------------------
/**
 * <P>Represents a handling instruction, which is an extra piece of information about a given CommerceItem's
 *  treatment between order and shipment.<P>
 *
 * @see CommerceItem
 * @see HandlingInstructionContainer
 * 
 */
//-------------------------------------
public interface HandlingInstruction extends CommerceIdentifier, Serializable 
{
  /** Revision information */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/HandlingInstruction.java#2 $$Change: 890057 $";

  /** Gets the type of instruction, ie gift wrap, carrier choice, etc
   */
  public String getHandlingInstructionClassType();
  
  /** Sets type of instruction, ie gift wrap, carrier choice, etc
   */
  public void setHandlingInstructionClassType(String pHandlingInstructionClassType);

  /**Get description
   */
  public String getHandlingMethod();

  /**Set description
   */
  public void setHandlingMethod(String pHandlingMethod);  

  //--------------------------------
  // Shipping group association
  
  /**Get id of shipping group we're associated with
   */
  public String getShippingGroupId();

  /**Set id of shipping group we're associated with
   */
  public void setShippingGroupId(String pShippingGroupId);

  //--------------------------------
  // Commerce item association
  
  /**Get id of commerce item we're associated with
   */
  public String getCommerceItemId();

  /**Set id of commerce item we're associated with
   */
  public void setCommerceItemId(String pCommerceItemId);  

  //--------------------------------
  // quantity

  /**Gets quantity of this handling instruction
   */
  public long getQuantity();

  /**Sets quantity of this handling instruction
   */
  public void setQuantity(long pQuantity);

  
} // end of interface HandlingInstruction

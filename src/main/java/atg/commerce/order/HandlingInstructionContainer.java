package atg.commerce.order;

import java.io.Serializable;
import java.util.List;

//-------------------------------------
/**
 * <P>Represents a list of handling instructions for a commerce item.  There are several 
 *  instances where there might be more than one handling instruction for commerce item.<P>
 *
 * @see HandlingInstruction
 * 
 */
//-------------------------------------
public interface HandlingInstructionContainer extends Serializable {

  /**The version of this file*/
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/HandlingInstructionContainer.java#2 $$Change: 890057 $";

  /** Get the current list of handling instructions.
    */
  public List getHandlingInstructions();
    
  /** Adds a handling instruction to the list associated with the commerce item
    * @param pHandlingInstruction the HandlingInstruction object to add
    * @exception DuplicateHandlingInstructionException an attempt was made to add a
    * HandlingInstruction whose ID already exists
    * @exception InvalidParameterException an attempt was made to add an
    * invalid HandlingInstruction Object
    */
  public void addHandlingInstruction(HandlingInstruction pHandlingInstruction)
    throws DuplicateHandlingInstructionException, InvalidParameterException;

  /** Adds a HandlingInstruction to the list at the index pIndex
    * @param pHandlingInstruction the HandlingInstruction object to add.
    * @param pIndex The position index to insert this HandlingInstruction at
    * @exception DuplicateHandlingInstructionException an attempt was made to add a
    * HandlingInstruction whose ID already exists
    * @exception InvalidParameterException an attempt was made to add an
    * invalid HandlingInstruction Object
    */
  public void addHandlingInstruction(HandlingInstruction pHandlingInstruction, int pIndex)
    throws DuplicateHandlingInstructionException, InvalidParameterException;

  /** Removes a HandlingInstruction from the list
    * @param pHandlingInstructionId the ID of the HandlingInstruction to remove.
    * @return the removed HandlingInstruction
    * @exception HandlingInstructionNotFoundException The HandlingInstruction does not exist
    * @exception InvalidParameterException an attempt was made to remove an
    * invalid HandlingInstruction
    */
  public HandlingInstruction removeHandlingInstruction(String pHandlingInstructionId) 
    throws HandlingInstructionNotFoundException, InvalidParameterException;

  /** Removes all handling instructions from list
    */
  public void removeAllHandlingInstructions();

  /** Gets a HandlingInstruction with the ID pHandlingInstructionId
    * @param pHandlingInstructionId the ID to get the HandlingInstruction
    * @return the HandlingInstruction
    * @exception HandlingInstructionNotFoundException The HandlingInstruction does not exist
    * @exception InvalidParameterException an invalid HandlingInstruction ID was passed
    */
  public HandlingInstruction getHandlingInstruction(String pHandlingInstructionId) 
    throws HandlingInstructionNotFoundException, InvalidParameterException;

  /** Gets the number of HandlingInstruction Objects
    * @return the number of HandlingInstruction Objects
    */
  public int getHandlingInstructionCount();

  
} // interface HandlingInstructionContainer

package atg.commerce.order;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

//-------------------------------------------------------------------------
/**
 * This class handles HandlingInstruction Objects for a commerce item
 *
 */

public class HandlingInstructionContainerImpl implements HandlingInstructionContainer {
  /**The version of this file*/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/HandlingInstructionContainerImpl.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------------
  //Properties
  //---------------------------------------------------------------------------------
  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";
  /**
   * The bundle is loaded once, when the class loads, for the licensed default locale. Every error
   * message in this class comes from it.
   */
  private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //---------------------------------------------------------------------------------
  // Member Variables
  //---------------------------------------------------------------------------------

  /** Table used for reference lookups */
  private HashMap mHashmap = new HashMap(7);

  /** ArrayList used for keeping track of what the array order is
      This also gives us the count without checking the hashmap
  */
  private ArrayList mArray = new ArrayList(5);

    //-------------------------------------
  /** Constructor
  */
  public HandlingInstructionContainerImpl(){}

  //-------------------------------------
  /** Get the current list of handling instructions.
    */
  public List getHandlingInstructions(){
    // This is a read-only view, not a copy. Later adds and removes show through it, and callers
    // cannot modify it.
    return Collections.unmodifiableList(mArray);
  }
    

  //-------------------------------------
  // HandlingInstruction methods
  //-------------------------------------
  
  //-------------------------------------
  /** Adds a HandlingInstruction to the list
    * @param pHandlingInstruction the HandlingInstruction object to add.
    * @throws DuplicateHandlingInstructionException an attempt was made to add a
    * HandlingInstruction whose ID already exists
    * @throws InvalidParameterException an attempt was made to add an
    * invalid HandlingInstruction
    */
  public void addHandlingInstruction(HandlingInstruction pHandlingInstruction)
    throws DuplicateHandlingInstructionException, InvalidParameterException
  {
    // Null is rejected before getId is called on it.
    if (pHandlingInstruction == null) {
      throw new InvalidParameterException(                                     
        ResourceUtils.getMsgResource("InvalidHandlingInstruction",    
                                     MY_RESOURCE_NAME, sResourceBundle));                        
    }

    // An id already held is rejected, and neither collection changes. HashMap accepts a null key,
    // so a second instruction with a null id also counts as a duplicate.
    synchronized (this) {
    if (mHashmap.containsKey(pHandlingInstruction.getId())) {
      Object [] msgArgs = new Object [] {pHandlingInstruction.getId()};         
      throw new DuplicateHandlingInstructionException(                                  
        ResourceUtils.getMsgResource("DuplicateHandlingInstruction",        
                                     MY_RESOURCE_NAME, sResourceBundle, msgArgs));          
    }
            
    // The list keeps insertion order and the map serves lookups by id. Both are updated under one
    // lock so they hold the same instructions.
    synchronized (this) {     
      mArray.add(pHandlingInstruction);      
      mHashmap.put(pHandlingInstruction.getId(), pHandlingInstruction);
    }
    }
  }

  //-------------------------------------
  /** Adds a HandlingInstruction to the list at the index pIndex
    * @param pHandlingInstruction the HandlingInstruction object to add.
    * @param pIndex The position index to insert this HandlingInstruction at
    * @throws DuplicateHandlingInstructionException an attempt was made to add a
    * HandlingInstruction whose ID already exists
    * @throws InvalidParameterException an attempt was made to add an
    * invalid HandlingInstruction
    */
  public void addHandlingInstruction(HandlingInstruction pHandlingInstruction, 
                                 int pIndex)
    throws DuplicateHandlingInstructionException, InvalidParameterException
  {
    if (pHandlingInstruction == null) {
      throw new InvalidParameterException(
        ResourceUtils.getMsgResource("InvalidHandlingInstruction", MY_RESOURCE_NAME, sResourceBundle));
    }
    
    synchronized (this) {
    // An index equal to the size is allowed and appends. With 3 instructions, 0 to 3 are accepted
    // and 4 is rejected.
    if (pIndex < 0 || pIndex > mArray.size()) {  
      throw new InvalidParameterException(
        ResourceUtils.getMsgResource("InvalidIndexParameter", MY_RESOURCE_NAME, sResourceBundle));
    }

    if (mHashmap.containsKey(pHandlingInstruction.getId())) {
      Object [] msgArgs = new Object [] {pHandlingInstruction.getId()};         
      throw new DuplicateHandlingInstructionException(                                  
        ResourceUtils.getMsgResource("DuplicateHandlingInstruction", MY_RESOURCE_NAME, 
                                     sResourceBundle, msgArgs));          
    }
            
    synchronized (this) {          
      // Instructions at pIndex and beyond shift one place later.
      mArray.add(pIndex, pHandlingInstruction);                        
      mHashmap.put(pHandlingInstruction.getId(), pHandlingInstruction);
    }
    }
  }

  //-------------------------------------
  /** Removes a HandlingInstruction from the table and list
    * @param pHandlingInstructionId the ID of the HandlingInstruction to remove.
    * @return the removed HandlingInstruction
    * @exception HandlingInstructionNotFoundException The HandlingInstruction does not exist
    * @exception InvalidParameterException an attempt was made to remove an
    * invalid HandlingInstruction
    */
   public HandlingInstruction removeHandlingInstruction(String pHandlingInstructionId)
      throws HandlingInstructionNotFoundException, InvalidParameterException
    {
      if (pHandlingInstructionId == null) {
        throw new InvalidParameterException(
          ResourceUtils.getMsgResource("InvalidHandlingInstructionId", MY_RESOURCE_NAME, sResourceBundle));
      }

      synchronized (this) {
        // The map decides whether the id exists. An unknown id throws before the list is touched.
        HandlingInstruction returnedHandlingInstruction = (HandlingInstruction) mHashmap.remove(pHandlingInstructionId);
        if (returnedHandlingInstruction == null)              
        {                    
          Object [] msgArgs = new Object [] {pHandlingInstructionId};              
          throw new HandlingInstructionNotFoundException(  
            ResourceUtils.getMsgResource("HandlingInstructionNotFound", 
                                         MY_RESOURCE_NAME, sResourceBundle, msgArgs));
        }
        // get rid of it from array list as well
        
        Iterator iter = mArray.iterator();
        // A linear scan removes the first list entry with a matching id. Adds reject duplicate
        // ids, so there is at most one.
        while(iter.hasNext() ){
          HandlingInstruction hi = (HandlingInstruction) iter.next();
          if(pHandlingInstructionId.equals(hi.getId()) ){
            iter.remove();
            break;
          }
        } // end while iter has more handling instructions
        // The instance returned is the one the map held.
        return returnedHandlingInstruction;
      } // end synchronized
    }

  //-------------------------------------
  /** Removes all handling instructions from list and hashtable
    * 
    */
  public void removeAllHandlingInstructions() {
    synchronized (this) {
      mHashmap.clear();
      mArray.clear();
    }
  }

  //-------------------------------------
  /** Gets a HandlingInstruction with the ID pHandlingInstructionId
    * @param pHandlingInstructionId the ID to get the HandlingInstruction
    * @return the HandlingInstruction
    * @exception HandlingInstructionNotFoundException the HandlingInstruction doesn't exist
    */
  public HandlingInstruction getHandlingInstruction(String pHandlingInstructionId)
    throws HandlingInstructionNotFoundException, InvalidParameterException
  {
    if (pHandlingInstructionId == null) {
      throw new InvalidParameterException(
        ResourceUtils.getMsgResource("InvalidHandlingInstructionId", MY_RESOURCE_NAME, sResourceBundle));
    }

    HandlingInstruction returnedHandlingInstruction;
    
    // The lookup uses the same lock as updates. The not-found check happens after the lock is
    // released.
    synchronized (this) {
      returnedHandlingInstruction =
        (HandlingInstruction) mHashmap.get(pHandlingInstructionId);
    }
    if (returnedHandlingInstruction == null) {                    
      Object [] msgArgs =  new Object [] {pHandlingInstructionId};                      
      throw new HandlingInstructionNotFoundException(                                         
        ResourceUtils.getMsgResource("HandlingInstructionNotFound", MY_RESOURCE_NAME, 
                                     sResourceBundle, msgArgs));   
    }
    return returnedHandlingInstruction;
  }

  //-------------------------------------
  /** Gets the number of HandlingInstruction Objects
    * @return the number of HandlingInstruction Objects
    */
  public int getHandlingInstructionCount(){
    // The count comes from the list without taking the lock.
    return mArray.size();
  }
}

package atg.commerce.order.edit;

import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;

import java.util.List;

/**
 *  <p>
 *     This class extends the behavior of CollectionEditHandler for when the propertyName
 *  value is a List, it provides support for deleting and adding items to the  
 *  find the container's list  corresponding the Object we want to edit.
 *   
 *  <p>
 *     Since we are working with List we don't need the find the original list
 *     but instead we call methods add and remove in the delete and add.
 */
public class ListEditHandler extends CollectionEditHandler {
  /** A <code>String</code> constant defining the class version. */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/ListEditHandler.java#2 $$Change: 890057 $";

  /**
   *  Adds the original item into the list of the original container at its
   *  ordinal position.
   **/
  protected void addItem(CloneEditState pCloneEditState,AddItem pAddItem)
    throws CommerceException
  {

    // The item is inserted at its ordinal position, so later items shift by one. A position
    // greater than the list size makes List.add throw IndexOutOfBoundsException.
    try {

      //Get the original item to add.
      Object item = pAddItem.getOriginalItem();
      //Get the list of the original container
      List originalList = (List)getCollection(pAddItem.getOriginalContainer());
      //add the object
      originalList.add(pAddItem.getOrdinalPosition(),item);

    } catch (PropertyNotFoundException e) {
      if (isLoggingError()) {
        logError("addItem: ",e);
      }
      throw new CommerceException(e);
    }

    if (isLoggingDebug()) {
    	logDebug("----------- Object add start");
    	logDebug("");
		logDebug(pAddItem.toString());
		logDebug("");
    	logDebug("----------- Object add end");
    }

    return ;

  }           
}

package atg.commerce.order.edit;

import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.commerce.fulfillment.Modification;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemContainer;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.PropertyNameConstants;
import atg.commerce.pricing.ItemPriceInfo;
import atg.repository.RepositoryItem;
import atg.userprofiling.PropertyUpdate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *  <p>
 *    This class extends the behavior of ListEditHandler for the CommerceItems of an order.
 *  
 *  <p>
 *   It provides support for deleting and adding items to the CommerceItems of the original
 *   order.  New CommerceItems are added to their original container with
 *   <code>addCommerceItem</code>.  When deleting from an order the items are removed with the
 *   commerce item manager method <code>removeItemFromOrder</code>, otherwise with the
 *   container's <code>removeCommerceItem</code>.
 *
 * @see CommerceItem
 **/
public class CommerceItemEditHandler extends ListEditHandler {
	/** A <code>String</code> constant defining the class version. */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/CommerceItemEditHandler.java#2 $$Change: 890057 $";

	/** CommerceItemManager used to remove CommerceItems. */
	protected CommerceItemManager mCommerceItemManager;

	/**
	 * @param pCommerceItemManager The CommerceItemManager to set.
	 */
	public void setCommerceItemManager(CommerceItemManager pCommerceItemManager) {
		mCommerceItemManager = pCommerceItemManager;
	}
	/**
	 * @return The CommerceItemManager used to remove CommerceItems.
	 */
	public CommerceItemManager getCommerceItemManager() {
		return mCommerceItemManager;
	}
	/**
	 * {@inheritDoc}
	 */
  protected void mapOriginalToClone(CloneEditState pCloneEditState,Order pOriginalOrder, Order pCloneOrder) throws CommerceException{
    // An Order is itself a CommerceItemContainer, so the whole order is mapped by starting the
    // container walk at the order.
    mapOriginalToCloneContainers(pCloneEditState,pOriginalOrder, pCloneOrder);
  }

  /**
   *  Maps the CommerceItems of the original container to those of the clone container.
   *
   * @see #mapOriginalToCloneContainers
   **/ 
  protected void mapCloneToOriginalContainers(CloneEditState pCloneEditState,
                                              CommerceItemContainer pOriginalCommerceItemContainer,
                                              CommerceItemContainer pCloneCommerceItemContainer)

       throws CommerceException {
 
       // Despite its name, this runs the original-to-clone walk, with the arguments in the same
       // order.
       mapOriginalToCloneContainers(pCloneEditState,pOriginalCommerceItemContainer,
                                    pCloneCommerceItemContainer);

  }

  /**
   *  Maps the CommerceItems of the original container to those of the clone container,
   *  descending into nested CommerceItemContainers.
   *
   * @see CommerceItem
   * @see ItemPriceInfo
   **/ 
  protected void mapOriginalToCloneContainers(CloneEditState pCloneEditState,
                                              CommerceItemContainer pOriginalCommerceItemContainer,
                                              CommerceItemContainer pCloneCommerceItemContainer)
       throws CommerceException {
 
    //Get the collection that we need to list before we map the one from the original
    //container to the clone 
    try {
      // Both properties must hold Lists. mapOriginalToCloneCollection pairs the two lists before
      // any nested container is visited.
      List originalList = (List)getCollection(pOriginalCommerceItemContainer);
      List cloneList = (List)getCollection(pCloneCommerceItemContainer);
      mapOriginalToCloneCollection(pCloneEditState,originalList,cloneList);

    } catch (PropertyNotFoundException e) {
      if (isLoggingDebug())
        logDebug("mapOriginalToCloneContainers: " + e);
      
      // A missing collection property is wrapped so that callers only ever handle
      // CommerceException.
      throw new CommerceException(e);
    }

    //for each commerceitem in the original
    Iterator cloneitemerator = pCloneCommerceItemContainer.getCommerceItems().iterator();
    // The two iterators advance in lockstep, so the clone must hold the same items in the same
    // order as the original. A clone with more items than the original throws
    // NoSuchElementException.
    Iterator originalitemerator = pOriginalCommerceItemContainer.getCommerceItems().iterator();
    
    while (cloneitemerator.hasNext()) {
      CommerceItem cloneitem = (CommerceItem)cloneitemerator.next();
      CommerceItem originalitem = (CommerceItem)originalitemerator.next();
      // Only nested containers are descended into. The cast of originalitem relies on the original
      // at the same position also being a container.
      if (cloneitem instanceof CommerceItemContainer) {
        mapOriginalToCloneContainers(pCloneEditState,(CommerceItemContainer)originalitem, 
                                     (CommerceItemContainer)cloneitem);
      }
    }

  }
	

  /**
   * {@inheritDoc}
	 *
	 * Compares the CommerceItems of the original order with those of the clone order.
   */
  public void detectChanges(CloneEditState pCloneEditState) 
                      throws CommerceException {
		
    // Get the OriginalOrder and the CloneOrder
    Order originalOrder = pCloneEditState.getOriginalOrder();
    // The order is the root container, so the recursive walk starts with the order on both sides.
    Order cloneOrder =  pCloneEditState.getCloneOrder();
    
    //See if there are new items
    detectCommerceItemChanges(pCloneEditState,originalOrder,cloneOrder);

  }
	
 
	/**
		 * Detects changes to the CommerceItems of a container and of every nested
		 * CommerceItemContainer.
		 */

  protected void detectCommerceItemChanges(CloneEditState pCloneEditState,
                                       CommerceItemContainer pOriginalCommerceItemContainer,
                                       CommerceItemContainer pCloneCommerceItemContainer)
                             throws CommerceException {

    //check if we got new commerce items added to the container
    detectChangesToCollection(pCloneEditState,pOriginalCommerceItemContainer,pCloneCommerceItemContainer);
    //Now for each commerceitem get the original container and execute the same method
    Iterator cloneitemerator = pCloneCommerceItemContainer.getCommerceItems().iterator();
    //for each items...
    try {
    
      // Nested items are matched through the recorded key mapping rather than by position. A clone
      // item with no original key, or whose key no longer finds an original item, is skipped.
      while (cloneitemerator.hasNext()) {
        CommerceItem cloneitem = (CommerceItem)cloneitemerator.next();
        if (cloneitem instanceof CommerceItemContainer) {
          //Map the Clone commerceitemcontainer to the original
          Object originalkey = getMatchingOriginalKey(pCloneEditState,getKeyForObject(cloneitem));
          if (originalkey != null) {
            // The matched original key is used as the commerce item id when looking the item up in
            // the original container.
            CommerceItem originalitem = (pOriginalCommerceItemContainer).
                                          getCommerceItem((String)originalkey);
            if (originalitem != null) {
         
                 // Now let's look at changes in the commerceitems.
                detectCommerceItemChanges(pCloneEditState,(CommerceItemContainer)originalitem, 
                                 (CommerceItemContainer)cloneitem);
            }
          }
        }
      }
    } catch (PropertyNotFoundException e) {
      
      // Property lookup failures are wrapped so that callers only handle CommerceException.
      throw new CommerceException(e);
    }
  }
  
  /**
   * {@inheritDoc}
	 *
	 * Adds the updates found in the final amount info of the price info to the property updates.
	 *
   */
  protected void updateItem(CloneEditState pCloneEditState,UpdateItem pUpdateItem) throws CommerceException {

     // Price info differences are appended to the same update list before the superclass runs, so
     // the superclass sees them together with the other detected property updates.
     List updates = pUpdateItem.getPropertyUpdates();
     updates.addAll(getCloneEditManager().detectUpdatesInFinalAmountInfo(pUpdateItem.getCloneItem(),
                                   pUpdateItem.getOriginalItem(),PropertyNameConstants.PRICEINFO));

	 
     super.updateItem(pCloneEditState,pUpdateItem);
  }

	/**
	 * Adds the commerce item to the original container.
	 */
  protected void addItem(CloneEditState pCloneEditState,AddItem pAddItem) throws CommerceException {
     
    // The item goes through the container's own addCommerceItem at its recorded ordinal position,
    // not through the list add of the superclass.
    CommerceItem item = (CommerceItem)pAddItem.getOriginalItem();
    ((CommerceItemContainer)pAddItem.getOriginalContainer()).addCommerceItem(item,pAddItem.getOrdinalPosition());
    
    if (isLoggingDebug()) {
    	logDebug("----------- CommerceItem add start");
    	logDebug("");
    	logDebug(pAddItem.toString());
    	logDebug("");
    	logDebug("----------- CommerceItem add end");
    }
    
  }	

	/**
	 * Remove commerceitems
	 */
  protected void deleteItem(CloneEditState pCloneEditState,DeleteItem pDeleteItem) throws CommerceException {
     
 	// A removal from an Order goes through the CommerceItemManager. A removal from a nested
 	// container calls removeCommerceItem on that container by id.
 	if (pDeleteItem.getOriginalContainer() instanceof Order) {
 		getCommerceItemManager().removeItemFromOrder((Order)pDeleteItem.getOriginalContainer(),pDeleteItem.getId());   	
    } else {
      ((CommerceItemContainer)pDeleteItem.getOriginalContainer()).removeCommerceItem(pDeleteItem.getId());
    }

    if (isLoggingDebug()) {
    	logDebug("----------- CommerceItem remove start");
    	logDebug("");
    	logDebug(pDeleteItem.toString());
    	logDebug("");
    	logDebug("----------- CommerceItem remove end");
    }
  }	
    /**
   * {@inheritDoc}
   */
	public List generateModifications(CloneEditState pCloneEditState) {
		// Modifications are collected in a fixed order: adds first, then quantity updates, then
		// removes.
		ArrayList allMods =  new ArrayList();
	
        Order order = pCloneEditState.getOriginalOrder();

		//Generate all possible modification that can be generated from this 
		//PropertyHandler.

		//Cloneditmanager utility class
		CloneEditManager cem = getCloneEditManager();

		//Deal with adds first

	    Collection addedItems = getAddItems(pCloneEditState).values();
	    
	    
	    
	    if (addedItems != null && addedItems.size() > 0) {
		    for (Iterator addedItemerator = addedItems.iterator();addedItemerator.hasNext(); ) {
		    	AddItem addItem = (AddItem) addedItemerator.next();
		    	//Create the add modification
		    	Modification mod = this.
			      createItemAddedModification((CommerceItem)addItem.getOriginalItem(),
			      								  order);
		
			    allMods.add(mod);
		    }
		}

		 //Deal with changes next

	    Collection udpatedItems = getUpdateItems(pCloneEditState).values();
	    
	    if (udpatedItems != null && udpatedItems.size() > 0) {
		    for (Iterator updatedItemerator = udpatedItems.iterator();updatedItemerator.hasNext(); ) {
		    
		    	//We have a collection of property updates.
		    	UpdateItem updatedItem = (UpdateItem) updatedItemerator.next();

		    	//Search for the modifications specific the Item
		    	PropertyUpdate update = cem.findPropertyUpdate(PropertyNameConstants.QUANTITY,
		   								updatedItem.getPropertyUpdates());
		   		// Only a quantity change produces a modification, and other property updates on
		   		// the item are ignored here. The old and new values must be Long, or the casts
		   		// throw ClassCastException.
		   		if (update != null) {
			   		//Create the update quantity modification
			    	Modification mod = this.
			      		createItemQuantityUpdateModification(((CommerceItem)updatedItem.getOriginalItem()).getId(),
			      												 ((Long)update.getOldValue()).longValue(),
			      												 ((Long)update.getNewValue()).longValue());
			
				    allMods.add(mod);
		   		}
		    }
	    }

		 //Deal with deletes

	    Collection deletedItems = getDeleteItems(pCloneEditState).values();
	    
	    if (deletedItems != null && deletedItems.size() > 0) {
		    for (Iterator deletedItemerator = deletedItems.iterator();deletedItemerator.hasNext(); ) {
		    	// Every remove is reported against the top-level order id, even when the item sat
		    	// in a nested container.
		    	DeleteItem deletedItem = (DeleteItem) deletedItemerator.next();
		    	//Creates a remove item modification
		    	Modification mod = this.
			      createItemRemovedModification(((CommerceItem)deletedItem.getOriginalItem()).getId(),
			      								  order.getId());
		
			    allMods.add(mod);
		    }
	    }

	    //return the list of modifications
		return allMods;
	} 
    /**
   * {@inheritDoc}
   * We override this method to validate using the subProperties of 
   *  <code>CommerceItem</code>
   */
  protected void validateCollection(Order pOriginalCollectionContainer, 
                                        Order pCloneCollectionContainer)
                        throws CommerceException {

     // An Order is a CommerceItemContainer, so validation starts its recursive walk at the order.
     validateCommerceItemCollection(pOriginalCollectionContainer,
                     pCloneCollectionContainer);
  }

  
  /**
   * Checks the size of one container, then validates each original and clone item pair by
   * iteration order, descending into nested containers. After the size check, the lists are
   * expected to match item for item.
   */
  protected void validateCommerceItemCollection(CommerceItemContainer pOriginalCollectionContainer, 
                                                CommerceItemContainer pCloneCollectionContainer)
                             throws CommerceException {
    //check if we got new commerce items added to the container
    validateCollectionSize(pOriginalCollectionContainer,pCloneCollectionContainer);
    //Now for each commerceitem get the original container and execute the same method
    Iterator cloneitemerator = pCloneCollectionContainer.getCommerceItems().iterator();
    Iterator originalitemerator = pOriginalCollectionContainer.getCommerceItems().iterator();
    
    while (cloneitemerator.hasNext()) {
      CommerceItem cloneitem = (CommerceItem)cloneitemerator.next();
      CommerceItem originalitem = (CommerceItem)originalitemerator.next();
      // Sub-property validation runs on every item pair, not only on containers.
      executeSubPropertyHandlerValidation(originalitem,cloneitem);
      if (cloneitem instanceof CommerceItemContainer) {
        validateCommerceItemCollection((CommerceItemContainer)originalitem,
                                       (CommerceItemContainer)cloneitem);
      }
    }
  }
    /**
   * Creates a <code>Modification</code> that adds the specified <code>CommerceItem</code>
   * to the order.
   * @param pCommerceItem  The <code>CommerceItem</code> to add.
   * @param pOrder  The order the item is added to.
   * @return The generated modification.
   * @see atg.commerce.fulfillment.Modification
   */
  public Modification createItemAddedModification(CommerceItem pCommerceItem, 
												  Order pOrder) {

    //Create the modification
    Modification mod = 
       getOrderFulfillmentTools().createGenericAddValueToValueModification(1,
                                                    pCommerceItem,
                                                    4, pOrder);

    return mod;  
  }
   /**
    * Creates a atg.commerce.fulfillment.Modification that updates the quantity
    * of an item.
    * @param pId  The <code>pId</code> to update.
    * @param pOldQuantity  The old quantity
    * @param pNewQuantity  The new quantity
    * @return The generated modification.
    * @see atg.commerce.fulfillment.Modification
    */ 
    public Modification createItemQuantityUpdateModification(String pId, long pOldQuantity,
    											 long pNewQuantity) {
   
       Modification mod= getOrderFulfillmentTools().createItemUpdateModification(PropertyNameConstants.QUANTITY,
                                                         pOldQuantity,pNewQuantity, pId);
       
       return mod;
   }
   
   /**
    * Creates a <code>Modification</code> that removes the specified <code>CommerceItem</code>
    * from the order.
    * @param pCommerceItemId  The id of the <code>CommerceItem</code> to remove.
    * @param pOrderId  The id of the order.
    * @return The generated modification.
    * @see atg.commerce.fulfillment.Modification
    */
   public Modification createItemRemovedModification(String pCommerceItemId, 
                   String pOrderId) {
   
     //Create the modification
     Modification mod = getOrderFulfillmentTools().createGenericRemoveModification(1,
                                                pCommerceItemId,4,pOrderId); 
   	 return mod;  
   }
   
  /** 
   * Initializes the state and preserves the original item values.
   */
  public void initializeCloneEditState(CloneEditState pCloneEditState)
                           throws CommerceException {
    // The superclass initializes the state before the original values are preserved onto the
    // clone.
    super.initializeCloneEditState(pCloneEditState);
    
    preserveOriginalValues(pCloneEditState);
  }	

  
   /**
	  * Saves the related property values from the CommerceItemContainers of the
	  * original order.  For the moment we just need to save the reference 
	  * for the <code>ItemPriceInfo</code> so we can copy it to the clone.
	  * 
	  * @throws CommerceException - If something happen when we try to read properties in 
	  *   the <code>Object</code>.
	  * 
	  * @see #preserveOriginalCommerceItemValues
	  * @see #preserveValueForItems
	  */
 	protected void preserveOriginalValues(CloneEditState pCloneEditState) throws CommerceException {
 		preserveOriginalCommerceItemValues(pCloneEditState,pCloneEditState.getOriginalOrder(),
                                       pCloneEditState.getCloneOrder());
 	}
 	
 	/**
	  * Saves the related property values from the CommerceItems of the container.
	  * For the moment we just need to save the reference 
	  * for the <code>ItemPriceInfo</code> so we can copy it to the clone.
	  *
	  * @param pOriginalCommerceItemContainer The container from the original object model.
	  * @param pCloneCommerceItemContainer The container from the clone object model.
	  *
	  * @throws CommerceException - If something happen when we try to read properties in 
	  *   the <code>Object</code>.
	  * 
	  * @see #preserveOriginalValues
	  * @see #preserveValueForItems
	  */
 	protected void preserveOriginalCommerceItemValues(CloneEditState pCloneEditState, 
                                                      CommerceItemContainer pOriginalCommerceItemContainer, 
                                                      CommerceItemContainer pCloneCommerceItemContainer) 
                 throws CommerceException {
    
     List originalList = null;
     List cloneList = null;
     try {

       // If reading either list fails, the lists stay null. The exception must therefore be
       // rethrown, because the loop below would dereference them.
       originalList = (List)getCollection(pOriginalCommerceItemContainer);
       //We will just preserve the values of the items.  We dont need to preserve values of the 
	   //container.
       cloneList = (List)getCollection(pCloneCommerceItemContainer);
       
       preserveValueForItems(pCloneEditState,originalList,cloneList);

     } catch (PropertyNotFoundException e) {
       if (isLoggingDebug())
         logDebug("copyPriceListValue: " + e);
      
       throw new CommerceException(e);
     }

     //for each commerceitem in the original
     Iterator cloneitemerator  = cloneList.iterator();	
     // The lists are paired by position, as in the mapping walk, so the clone list must not be
     // longer than the original list.
     Iterator originalitemerator = originalList.iterator();
       
     
     //TODO: check if we will get values when the list is diffeent.  The question is 
     //will we get a ChangeModification in the case the order of the list changes.
     while (cloneitemerator.hasNext()) {

       CommerceItem cloneitem = (CommerceItem)cloneitemerator.next();
       CommerceItem originalitem = (CommerceItem)originalitemerator.next();

       // Only nested containers recurse. The price values for their items are copied by the
       // preserveValueForItems call of that recursion.
       if (cloneitem instanceof CommerceItemContainer) { 
         //Preserve the values of the nested container as well
         preserveOriginalCommerceItemValues(pCloneEditState,(CommerceItemContainer)originalitem,(CommerceItemContainer)cloneitem);
       }	           
     }
   }
 	
    /**
	   * Copies the price list and the pricing models of each original
	   * commerceitem to the matching clone commerceitem.
	   * 
	   * @param pOriginalList - List of original items from each container.
	   * @param pCloneList - List of clone items from each container.
	   * 
	   * @return An empty map.
	   * 
	   * @see #preserveOriginalCommerceItemValues
	   * @see #copyPriceListValue
	   */
 	 protected Map preserveValueForItems(CloneEditState pCloneEditState, List pOriginalList,
                                        List pCloneList) {
    
 	  if (isLoggingDebug())
	       logDebug("preserveValueForItems: started");
 	  
 	  
 	  //Return map.  Nothing is put in it.
 	  Map map = new HashMap();
 	  
      //We fire the compare manually since the items have all the original values. 
      Iterator originalIterator = pOriginalList.iterator();
      // Items are paired by position. A clone list shorter than the original throws
      // NoSuchElementException.
      Iterator cloneiterator = pCloneList.iterator();
       
      int i = 0;
      
      //for each of the items
      while (originalIterator.hasNext()) {
        // i is index to proper item index in collection 
        CommerceItem originalItem = (CommerceItem)originalIterator.next();
        CommerceItem cloneItem = (CommerceItem)cloneiterator.next();

   		 // A pair with a null entry on either side is skipped, and nothing is copied for it.
   		 if (originalItem != null && cloneItem != null) {	
   		        //Copy the price list of the original item to the clone
   		        copyPriceListValue(originalItem,cloneItem);

   		 		copyPricingModels(originalItem,cloneItem,"priceInfo");
   		 }
        
   		 i++;
      }
 	  
 	   if (isLoggingDebug())
  	     logDebug("preserveValueForItems: ended");
 	   
 	  return map;
 	}	
    /**  
   * This method copies the pricelist used in the price info of the original order item 
   * to the price info of the clone order item.  
   * @param pOriginalCommerceItem - Item to take the price list from
   * @param pCloneCommerceItem - Item to put the original price list on
   **/
   protected void copyPriceListValue(CommerceItem pOriginalCommerceItem, CommerceItem pCloneCommerceItem) { 
     
    // Does nothing if either item or either price info is null. A null original price list leaves
    // the clone's price list unchanged.
    if (pOriginalCommerceItem != null && pCloneCommerceItem != null) {
      ItemPriceInfo originalPriceInfo = pOriginalCommerceItem.getPriceInfo();
      ItemPriceInfo clonePriceInfo = pCloneCommerceItem.getPriceInfo();
      if (originalPriceInfo != null && clonePriceInfo != null) {
        //Get the priceList of the original price info
        RepositoryItem originalpricelist = originalPriceInfo.getPriceList();
        if (originalpricelist != null) {
          //Copy the original pricelist to the clone
          clonePriceInfo.setPriceList(originalpricelist);
        }
      }
    }
  } 
  
}

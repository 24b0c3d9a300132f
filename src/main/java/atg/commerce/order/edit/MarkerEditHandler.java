package atg.commerce.order.edit;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderImpl;
import atg.repository.RepositoryItem;

import java.util.Collection;

/**
 * This class will handle property changes that the CollectionEditHandler
 * could modified to considered a change in <code>ListItem</code>s with a marker.
 * <p>
 * For example the relationship between the Order and a CreditCard is a 
 * <code>CreditCardContainer</code> object which is a <code>ListItem</code>. 
 * Therefore if an item is added to a collection we would generate a modification
 * with changeType ChangeType.ADD.  This handler is added because if we want
 * to delete a CreditCard it is easier to remove the creditcardcontainer from
 * the creditcard collection to the containers collection.  This way we can map
 * the changeType to ChangeType.UPDATE and therefore we can change the same 
 * Order Object Model.  We only support for the moment adds and deletes of markers
 * which is the object used as relationship between the Order and the accutal
 * value that we want to change in the Model.  
 *
 **/
public class MarkerEditHandler extends CollectionEditHandler {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/MarkerEditHandler.java#2 $$Change: 890057 $";

 
  public MarkerEditHandler() {
        
  }
  
  /**
   * This method will override the one from the CollectionEditHandler
   * since the collection property is in the repositoryitem of the order
   **/
  protected Collection getCollection(Object pCollectionContainer) throws PropertyNotFoundException{
    // The only object that we should invoke this method is OrderImpl
    if (pCollectionContainer instanceof OrderImpl) {
      // The marker collection is a property of the order's repository item, so the superclass
      // reads it there.
      RepositoryItem orderitem = ((OrderImpl)pCollectionContainer).getRepositoryItem();
      //Called the CollectionEditHandler method this needs to happen since the relationships
      //in Order are a container like for example for creditcard we use the CreditCardContainer.
      //So when we want to remove the CreditCard from the Collection we remove the item whose property
      //creditcard is equal it.
      return super.getCollection(orderitem);
    } else {
      // Any container that is not an OrderImpl yields null instead of an exception.
      return null;
    }
    
  }

  /**
   * Sets the owner property of the added item to the id of the original order and
   * adds the original item into the persistence collection which been set for the original
   * order.
   **/
  protected void addItem(CloneEditState pCloneEditState,AddItem pAddItem)throws CommerceException {
    // The owner is set before the superclass add, so the item already carries the order id when it
    // joins the collection.
    try {
      //Original Item is the object added to order
      Object item = pAddItem.getOriginalItem();
      // The original container must be an Order, and its id becomes the owner value.
      Order pOriginalOrder = ((Order)pAddItem.getOriginalContainer());
      //Add the property owner to the item
      DynamicBeans.setPropertyValue(item,"owner",pOriginalOrder.getId());
      //call the add from CollectionEditHandler
      super.addItem(pCloneEditState, pAddItem);    
    } catch (PropertyNotFoundException e) {
      if (isLoggingDebug())
        logDebug("addItem: " + e);
      
      // A missing owner property is rethrown as CommerceException. Because setting the owner comes
      // first, the superclass add is then never reached.
      throw new CommerceException(e);
    }

  
  }

}

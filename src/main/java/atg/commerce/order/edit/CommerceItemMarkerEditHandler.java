package atg.commerce.order.edit;

import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.commerce.order.CommerceItemImpl;
import atg.repository.MutableRepositoryItem;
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
	*/
public class CommerceItemMarkerEditHandler extends CollectionSubPropertyHandler {
	/** A <code>String</code> constant defining the class version. */
	public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/CommerceItemMarkerEditHandler.java#2 $$Change: 890057 $";
	
	public CommerceItemMarkerEditHandler() {

	}

    /**
	   * This method will override the one from the Collection Sub Property Handler
	   * since the collection property is in the repositoryitem of the commerceitem
	   **/
    public Collection getCollection(Object pCollectionContainer) throws PropertyNotFoundException{

    	// The only object that we should invoke this method is CommerceItemImpl
    	if (pCollectionContainer instanceof CommerceItemImpl) {
    		// The collection is a property of the item's repository item, not of the
    		// CommerceItemImpl bean, so the superclass lookup is given the repository item.
    		RepositoryItem commerceItem = ((CommerceItemImpl)pCollectionContainer).getRepositoryItem();
    		//Called the CollectionSubPropertyHandler method this needs to happen since the relationships
    		//in Order are a container like for example for creditcard we use the CreditCardContainer.
    		//So when we want to remove the CreditCard from the Collection we remove the item whose property
    		//creditcard is equal it.
    		return super.getCollection(commerceItem);
    	} else {
    		// Any container that is not a CommerceItemImpl yields null instead of an exception, so
    		// callers must handle a null collection.
    		return null;
    	}
    	
    }
	/**
	   * Adds the original repository item into the persistence collection which been set for the original
	   * commerce item, and sets the owner property of the added item to the id of the
	   * commerce item.
	   **/
	protected void addItem(CloneEditState pCloneEditState,AddItem pAddItem)throws CommerceException {
	 

    	// The item is added to the collection first, and its owner is set afterwards.
    	super.addItem(pCloneEditState, pAddItem);

		MutableRepositoryItem item = (MutableRepositoryItem)pAddItem.getOriginalItem();
		// The original container is the parent commerce item. Its repository id becomes the owner
		// value of the added item.
		MutableRepositoryItem commerceItem = ((CommerceItemImpl)pAddItem.getOriginalContainer()).getRepositoryItem();

	    //Also set the property owner of the original item
	    item.setPropertyValue("owner",commerceItem.getRepositoryId());
		 
	    return;
	}  // end addItem           
	
}

/*
 * Records one item removed while reconciling a clone order with its original: the original item
 * and containers, the property name, either a lookup key or an ordinal position, whether the
 * deletion was automatic, and the item's original property values.
 * CommerceItemEditHandler.deleteItem reads getId() to remove the item by id from its original
 * container.
 */
package atg.commerce.order.edit;

import atg.commerce.order.CommerceIdentifier;

import java.util.HashMap;
import java.util.Map;

/*
 * This class holds information on item that has been deleted
 */

public class DeleteItem extends ReconciledItem {
  /** A <code>String</code> constant defining the class version. */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/DeleteItem.java#2 $$Change: 890057 $";

	/**
	 * Stays null unless the original item is a CommerceIdentifier or setId is called later.
	 */
	protected String mId =null;

	/**
	 * Indicates if it was auto deleted or manually that time of deleting.
	 */
	protected boolean mAutoDeletedItem = false;
	

  /**
   * We are keep track of the original values that the deleted items
   * have.
   **/
  protected Map mOriginalPropertyValues = new HashMap();


  public DeleteItem(Object pOriginalItem,  Object pOriginalContainter, Object pCloneContainer, 
  		            Map pOriginalPropertyValues, String pPropertyName, String pKey, boolean pAutoDeletedItem)
  {
    // Key form: the ordinal position passed to the superclass is fixed at 0.
    super(pOriginalItem,null,pOriginalContainter,pCloneContainer,pPropertyName,pKey,0);
    if (pOriginalItem instanceof CommerceIdentifier) {
      mId = ((CommerceIdentifier)pOriginalItem).getId();
    }
    
	mAutoDeletedItem = pAutoDeletedItem;
	// Stored as given, so a null argument replaces the default empty map.
	mOriginalPropertyValues = pOriginalPropertyValues;    
  }

  public DeleteItem(Object pOriginalItem,  Object pOriginalContainter, Object pCloneContainer, 
		            Map pOriginalPropertyValues, String pPropertyName, int pOrdinalPosition, boolean pAutoDeletedItem)
  {
    // Position form: the key passed to the superclass is null.
    super(pOriginalItem,null,pOriginalContainter,pCloneContainer,pPropertyName,null,pOrdinalPosition);
    if (pOriginalItem instanceof CommerceIdentifier) {
      mId = ((CommerceIdentifier)pOriginalItem).getId();
    }
    
	mAutoDeletedItem = pAutoDeletedItem;
	mOriginalPropertyValues = pOriginalPropertyValues;
  }
  
  public String getId(){
  	return mId;
  }
 
  public void setId(String pId){
  	mId = pId;
  } 
  
  public boolean isAutoDeletedItem() {
  	return mAutoDeletedItem;
  }
  
  public void setAutoDeletedItem(boolean pAutoDeletedItem) {
  	mAutoDeletedItem = pAutoDeletedItem;
  }
  
  public Map getOriginalPropertyValues(){
    return mOriginalPropertyValues;
  }
  
  public void setOriginalPropertyValues(Map pOrigPropertyValues) {
    mOriginalPropertyValues = pOrigPropertyValues;
  }
  
  /**
   * Used in the handlers' debug logs; lists the superclass fields, then the id and the
   * auto-deleted flag, each on its own line.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer("DeleteItem:");
    sb.append(System.getProperty("line.separator"));
    String s = super.toString();
    sb.append(s);
    sb.append(System.getProperty("line.separator"));
    sb.append(" Id: ").append(mId);
	sb.append(System.getProperty("line.separator"));
	sb.append(" AutoDeleted: ").append(mAutoDeletedItem);
    sb.append(System.getProperty("line.separator"));

    return sb.toString();
  }
  
  
}

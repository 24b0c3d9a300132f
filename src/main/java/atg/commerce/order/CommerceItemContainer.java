package atg.commerce.order;

import java.io.Serializable;
import java.util.List;

/**
 * The base interface for all order objects that contain commerce items.
 *
 */
public interface CommerceItemContainer 
  extends Serializable
{
  //-------------------------------------
  /** Class version string */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CommerceItemContainer.java#2 $$Change: 890057 $";


  //-------------------------------------
  // Getters & Setters
  //-------------------------------------
  /**
   * commerceItems property:
   * This is the list of commerce items associated with this container.
   */
  List getCommerceItems();
  

  //-------------------------------------
  // CommerceItem Methods
  //-------------------------------------
  
  /**
   * Adds a commerce item.
   * 
   * @param pItem the CommerceItem to add.
   * 
   * @exception DuplicateCommerceItemException thrown if the Commerce item exists.
   * @exception InvalidParameterException thrown if the Commerce item is invalid.
   */
  void addCommerceItem(CommerceItem pItem)
    throws DuplicateCommerceItemException, InvalidParameterException;

  /**
   * Adds a commerce item at the given index.
   * 
   * @param pItem the CommerceItem to add.
   * @param pIndex the index to insert the item at
   * 
   * @exception DuplicateCommerceItemException thrown if the Commerce item exists.
   * @exception InvalidParameterException thrown if the Commerce item is invalid.
   */
  void addCommerceItem(CommerceItem pItem, int pIndex)
    throws DuplicateCommerceItemException, InvalidParameterException;

  /**
   * Removes a commerce item.
   *
   * @param pId Id of the item to remove.
   * 
   * @return the removed item
   * @exception CommerceItemNotFoundException thrown if the item is not found.
   * @exception InvalidParameterException thrown if the id is invalid.
   */
  CommerceItem removeCommerceItem(String pId)
    throws CommerceItemNotFoundException, InvalidParameterException;

  /**
   * Remove all commerce items from the commerce items list.
   */
  void removeAllCommerceItems();
  
  /**
   * Retrieves a commerce item.
   * 
   * @param pId the id of the item to Retrieve.
   * 
   * @return the CommerceItem.
   * 
   * @exception CommerceItemNotFoundException thrown if the item is not found.
   * @exception InvalidParameterException thrown if the id is invalid.
   */
  CommerceItem getCommerceItem(String pId)
    throws CommerceItemNotFoundException, InvalidParameterException;
  
  /**
   * Retrieves the commerce items with the given catalog reference id.
   * 
   * @param pCatalogRefId the catalog reference id of the item(s) to Retrieve.
   * @return the List of matching CommerceItems.
   * @exception CommerceItemNotFoundException thrown if no item is found.
   * @exception InvalidParameterException thrown if the id is invalid.
   */
  List getCommerceItemsByCatalogRefId(String pCatalogRefId)
       throws CommerceItemNotFoundException, InvalidParameterException;

  /**
   * Returns a count of commerce items.
   * 
   * @return an integer count of the contained commerce items (distinct).
   */
  int getCommerceItemCount();

  /**
   * Get the total quantity of the contained commerce items.
   *
   * @return a long value.
   */
  long getTotalCommerceItemCount();
  
}

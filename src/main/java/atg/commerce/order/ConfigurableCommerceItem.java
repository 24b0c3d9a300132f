package atg.commerce.order;

import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;

import java.util.Iterator;
import java.util.List;

/**
 * The ConfigurableCommerceItem is a CommerceItem that holds
 * child CommerceItems.
 *
 */

public class ConfigurableCommerceItem
  extends CommerceItemImpl implements CommerceItemContainer 

{
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/ConfigurableCommerceItem.java#2 $$Change: 890057 $";


  //---------------------------
  // property: Notes 
  //---------------------------
  public String getNotes()
  {
    // Notes and reconfiguration data live on the backing repository item, not in fields.
    return (String) getPropertyValue(PropertyNameConstants.NOTES);
  }
  public void setNotes(String pNotes)
  {
    setPropertyValue(PropertyNameConstants.NOTES, pNotes);
  }

  //---------------------------
  // property: ReconfigurationData 
  //---------------------------
  public String getReconfigurationData()
  {
    return (String) getPropertyValue(PropertyNameConstants.RECONFIGURATIONDATA);
  }
  public void setReconfigurationData(String pReconfigurationData)
  {
    setPropertyValue(PropertyNameConstants.RECONFIGURATIONDATA, pReconfigurationData);
  }


  //----------------------------
  // Commerce Item Container
  //
  // In this case, all commerce items will be sub-sku commerce items
  //----------------------------

  private CommerceItemContainerImpl mCommerceItemContainer = new CommerceItemContainerImpl();

  /**
   *
   * Returns a list of CommerceItem items held in this CommerceItemContainer.
   *
   * <P>The returned list is read-only.  To change the list, use addCommerceItem,
   * removeCommerceItem, or removeAllCommerceItems.
   *
   * @return a list of CommerceItem objects held in this CommerceItemContainer.
   *
   */
  public List getCommerceItems()
  {
    // Children are kept twice: as CommerceItems in mCommerceItemContainer, and as repository items
    // in the COMMERCEITEMS property. Every add and remove below updates both.
    return mCommerceItemContainer.getCommerceItems();
  }


  /**
   *
   * Adds pCommerceItem to the end of the list of CommerceItem objects held in thie CommerceItemContainer.
   *
   * @param pCommerceItem The CommerceItem to be added.
   * @exception DuplicateCommerceItemException if the item already exists in this CommerceItemContainer.
   * @exception InvalidParameterException if pCommerceItem is not a SubSkuCommerceItem.
   */
  public void addCommerceItem (CommerceItem pCommerceItem)
    throws DuplicateCommerceItemException, InvalidParameterException 
  {
    // Only SubSkuCommerceItem children are accepted. A null argument also fails this test and is
    // rejected with the same message.
    if (!(pCommerceItem instanceof SubSkuCommerceItem))
      throw new InvalidParameterException (Constants.CI_PARAMETER_NOT_SUBSKUCOMMERCEITEM);

    // The in-memory container is updated first, so a duplicate is rejected before the repository
    // list is touched. The cast below requires the child to implement ChangedProperties.
    mCommerceItemContainer.addCommerceItem(pCommerceItem);
    
    List items = (List) getPropertyValue(PropertyNameConstants.COMMERCEITEMS);
    RepositoryItem repItem = ((ChangedProperties)pCommerceItem).getRepositoryItem();
    // The repository item is appended only if the property list does not already hold it, so no
    // entry is duplicated there.
    if (!items.contains(repItem)) {
      items.add(repItem);
    }
  }


  /**
   *
   * Adds pCommerceItem at a certain index to the list of CommerceItem objects held in this CommerceItemContainer.
   *
   * @param pCommerceItem The CommerceItem to be added.
   * @param pIndex The position in the container at which to add it.
   * @exception DuplicateCommerceItemException if the item already exists in this CommerceItemContainer.
   * @exception InvalidParameterException if pCommerceItem is not a SubSkuCommerceItem.
   */
  public void addCommerceItem(CommerceItem pCommerceItem, int pIndex) 
    throws DuplicateCommerceItemException, InvalidParameterException
  {
    if (!(pCommerceItem instanceof SubSkuCommerceItem))
      throw new InvalidParameterException (Constants.CI_PARAMETER_NOT_SUBSKUCOMMERCEITEM);

    mCommerceItemContainer.addCommerceItem(pCommerceItem, pIndex);
    
    List items = (List) getPropertyValue(PropertyNameConstants.COMMERCEITEMS);
    RepositoryItem repItem = ((ChangedProperties)pCommerceItem).getRepositoryItem();
    if (!items.contains(repItem)) {
      // The same index is used for both lists. Their order therefore matches only while both
      // already held the same items in the same order.
      items.add(pIndex, repItem);
    }
  }



  /**
   *
   * Removes the CommerceItem with the specified id from this CommerceItemContainer.
   *
   * @param pCommerceItemId The id of the CommerceItem to be removed.
   * @return the CommerceItem removed.
   * @exception CommerceItemNotFoundException if the CommerceItem cannot be found.
   * @exception InvalidParameterException if pCommerceItemId is null.
   */
  public CommerceItem removeCommerceItem (String pCommerceItemId)
    throws CommerceItemNotFoundException, InvalidParameterException 
  {
    // Removing from the container first means a null or unknown id throws before the repository
    // list changes. The property list is then matched by repository id, so this relies on the
    // commerce item id equalling its repository item's id.
    CommerceItem item = mCommerceItemContainer.removeCommerceItem(pCommerceItemId);
    
    List items = (List) getPropertyValue(PropertyNameConstants.COMMERCEITEMS);
    Iterator iter = items.iterator();
    while (iter.hasNext()) {
      RepositoryItem repItem = (RepositoryItem) iter.next();
      if (pCommerceItemId.equals(repItem.getRepositoryId())) {
        iter.remove();
        break;
      }
    }
    return item;
  }


  /**
   *
   * Removes all CommerceItems from this CommerceItemContainer.
   *
   */
  public void removeAllCommerceItems()
  {
    mCommerceItemContainer.removeAllCommerceItems();
    
    List items = (List) getPropertyValue(PropertyNameConstants.COMMERCEITEMS);
    // Clears the property list in place rather than setting a new value.
    items.clear();
  }


  /**
   *
   * Returns the CommerceItem in this CommerceItemContainer with pCommerceItemId as its id.
   *
   * @param pCommerceItemId the id of the CommerceItem to be returned.
   * @return The CommerceItem for this id.
   * @exception CommerceItemNotFoundException if the CommerceItem cannot be found.
   * @exception InvalidParameterException if pCommerceItemId is null.
   */
  public CommerceItem getCommerceItem(String pCommerceItemId)
    throws CommerceItemNotFoundException, InvalidParameterException 
  {
    return mCommerceItemContainer.getCommerceItem(pCommerceItemId);
  }


  /**
   *
   * Returns a List of CommerceItems in this CommerceItemContainer with pCatalogRefId
   * as its catalogRefId.
   *
   * @param pCatalogRefId the catalogRefId of the CommerceItems to be returned.
   * @return the CommerceItems for this id.
   * @exception CommerceItemNotFoundException if there are no CommerceItems with this catalogRefId.
   * @exception InvalidParameterException if pCatalogRefId is null.
   */
  public List getCommerceItemsByCatalogRefId (String pCatalogRefId)
    throws CommerceItemNotFoundException, InvalidParameterException
  {
    return mCommerceItemContainer.getCommerceItemsByCatalogRefId(pCatalogRefId);
  }


  /**
   *
   * Returns the number of CommerceItems held in this CommerceItemContainer.
   *
   * @return the number of CommerceItems held in this CommerceItemContainer.
   */
  public int getCommerceItemCount()
  {
    return mCommerceItemContainer.getCommerceItemCount();
  }

  /**
   *
   * @return the total count of items held in this CommerceItemContainer,
   * as reported by the underlying container.
   *
   */
  public long getTotalCommerceItemCount() {
    return mCommerceItemContainer.getTotalCommerceItemCount();
  }

  /**
   * Sets the repository item for this commerce item and for its
   * contained commerce item container to pRepositoryItem.
   * @param pRepositoryItem the repository item
   */
  public void setRepositoryItem(MutableRepositoryItem pRepositoryItem) {
    // One repository item backs both this item and its child container.
    super.setRepositoryItem(pRepositoryItem);
    mCommerceItemContainer.setRepositoryItem(pRepositoryItem);
  }
}

package atg.commerce.order;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * <P/>Helper class which implements the ShippingGroups container
 * for a ShippingGroupContainer. 
 */
public class ShippingGroupContainerImpl
  implements ShippingGroupContainer{
  public static String CLASS_VERSION="$Id: //product/DCS/version/11.1/Java/atg/commerce/order/ShippingGroupContainerImpl.java#2 $$Change: 890057 $";
  //-------------------------------------
  /**
   * Name of the resource bundle used for the messages of this class.
   */
  static final String MY_RESOURCE_NAME="atg.commerce.order.OrderResources";

  /**
   * Bundle used by ShippingGroupContainerImpl helper methods for issuing locale specific
   * error messages.
   */
  private static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle (MY_RESOURCE_NAME,
                                     atg.service.dynamo.LangLicense.
                                       getLicensedDefault());
  
  //-------------------------------------
  /**
   * Property name for shippingGroups on mRepositoryItem.
   */
  protected static String SHIPPING_GROUPS = PropertyNameConstants.SHIPPINGGROUPS ;

  //-------------------------------------
  /**
   * Our underlying repository item.
   */
  private MutableRepositoryItem mRepositoryItem = null;

  //-------------------------------------
  /**
   * Key: getId() from a shipping group.  Value: the shipping group object.
   * Used for fast lookup; accessed while synchronized on this object.
   */
  private HashMap mHashmap = new HashMap(7);

  //-------------------------------------
  /**
   * An un synchronized array of shipping groups used for viewing.
   */
  private ArrayList mArray = new ArrayList(5);

  //-------------------------------------
  // CONSTRUCTOR 

  /**
   * Constructor, taking an underlying repository item.
   */
  public ShippingGroupContainerImpl(MutableRepositoryItem pRepositoryItem)
  {
    // The repository item is required up front because every add and remove edits its
    // shippingGroups list.
    if (pRepositoryItem == null)
      throw new RuntimeException("repository item cannot be null in ShippingGroupContainer");
    mRepositoryItem = pRepositoryItem;
  }

  //-------------------------------------
  // PROTECTED

  protected List getRepositoryItemList(){
    // This returns the item's live list, so changes made through it go straight to the repository
    // item.
    return (List) mRepositoryItem.getPropertyValue(SHIPPING_GROUPS);
  }
  

  //-------------------------------------
  // implementation of the ShippingGroupContainer Interface
  //-------------------------------------
  public List getShippingGroups()
  {
    // This returns a read-only view, not a copy. It reflects later adds and removes and is read
    // without the lock.
    return java.util.Collections.unmodifiableList(mArray);
  }

  //-------------------------------------
  public void addShippingGroup(ShippingGroup pShippingGroup) 
    throws DuplicateShippingGroupException, InvalidParameterException
  {
    // validate parameters
    if (pShippingGroup == null)
      throw new InvalidParameterException
      (ResourceUtils.getMsgResource ("InvalidShippingGroup", MY_RESOURCE_NAME, sResourceBundle));      
        
    // get the repositoryitem of the shippinggroup.
    RepositoryItem repItem = ((ChangedProperties)pShippingGroup).getRepositoryItem();

    // check if this shipping group has already existed in this container by id
    if (mHashmap.containsKey(pShippingGroup.getId())){
      Object [] msgArgs = {pShippingGroup.getId ()};
      throw new DuplicateShippingGroupException 
        (ResourceUtils.getMsgResource 
         ("DuplicateShippingGroup", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }

    // The repository list is updated before the in-memory collections. Its item is added only if
    // absent, but the group is still added to mArray and mHashmap.
    List repositoryItemList = getRepositoryItemList();
    if (!repositoryItemList.contains(repItem))
      repositoryItemList.add(repItem);

    // add new shippingGroup to hashmap and array
    synchronized(this){
      mArray.add(pShippingGroup);
      mHashmap.put(pShippingGroup.getId(), pShippingGroup);
    }

  }

  //-------------------------------------
  public void addShippingGroup(ShippingGroup pShippingGroup, int pIndex) 
    throws DuplicateShippingGroupException, InvalidParameterException
  {
    // validate parameters
    if (pShippingGroup == null)
      throw new InvalidParameterException
        (ResourceUtils.getMsgResource ("InvalidShippingGroup", MY_RESOURCE_NAME, sResourceBundle));      
        
    // pIndex may equal the current size, which appends to the end. The same index is also used on
    // the repository list.
    if (pIndex < 0 || pIndex > mArray.size())
      throw new InvalidParameterException
        (ResourceUtils.getMsgResource ("InvalidIndexParameter", MY_RESOURCE_NAME, sResourceBundle));      
        
    // get the repositoryitem of the shippinggroup.
    RepositoryItem repItem = ((ChangedProperties)pShippingGroup).getRepositoryItem();

    // check if this shipping has already existed in this container by id
    if (mHashmap.containsKey(pShippingGroup.getId())) {
      Object [] msgArgs = {pShippingGroup.getId()};
      throw new DuplicateShippingGroupException 
        (ResourceUtils.getMsgResource 
         ("DuplicateShippingGroup", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }

    List repositoryItemList = getRepositoryItemList();
    // An item already in the repository list keeps its position, and only mArray receives the
    // requested index.
    if (!repositoryItemList.contains(repItem))
      repositoryItemList.add(pIndex, repItem);

    // add new shippingGroup to array and hashmap
    synchronized(this){
      mArray.add(pIndex, pShippingGroup);  
      mHashmap.put(pShippingGroup.getId(), pShippingGroup);
    }

  }

  //-------------------------------------
  public ShippingGroup removeShippingGroup(String pShippingGroupId)
    throws ShippingGroupNotFoundException, InvalidParameterException
  {
    // check parameter
    if (pShippingGroupId == null){
      throw new InvalidParameterException(
        ResourceUtils.getMsgResource ("InvalidShippingGroupId", MY_RESOURCE_NAME, sResourceBundle));
    }
    
    boolean found = false;

    // Matching compares the group id with each item's repository id. Only the first match is
    // removed.
    List repositoryItemList = getRepositoryItemList();
    Iterator iter = repositoryItemList.iterator();
    while(iter.hasNext()){
      RepositoryItem item = (RepositoryItem)iter.next();
      if (pShippingGroupId.equals(item.getRepositoryId())){
        iter.remove();
        found = true;
        break; // from while loop
      }
    }

    // throw an exception if the shipping group cannot be found in this container
    if (!found) {
      // Whether a group is found depends on the repository list, not on mHashmap.
      Object [] msgArgs = {pShippingGroupId};
      throw new ShippingGroupNotFoundException 
        (ResourceUtils.getMsgResource 
         ("ShippingGroupNotFound", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }

    synchronized(this){
      // remove from hashmap and array and return value
    
      ShippingGroup returnedShippingGroup = (ShippingGroup) mHashmap.remove(pShippingGroupId);
      // Returns null when the id was in the repository list but not in mHashmap. mArray is still
      // scanned and cleaned.
      iter = mArray.iterator();
      while(iter.hasNext()){
        ShippingGroup sg = (ShippingGroup) iter.next();
        if (pShippingGroupId.equals(sg.getId())){
          iter.remove();
          break;
        }
      }
      return returnedShippingGroup;
    }
  } 
  
  //-------------------------------------
  public void removeAllShippingGroups(){
    // The repository list is cleared before the in-memory collections, outside the lock.
    List repositoryItemList = getRepositoryItemList();
    repositoryItemList.clear();
    // clear hashmap and array
    synchronized(this){
      mHashmap.clear();
      mArray.clear();
    }
  }

  //-------------------------------------
  public ShippingGroup getShippingGroup(String pShippingGroupId)
    throws ShippingGroupNotFoundException, InvalidParameterException
  {
    // check parameters
    if (pShippingGroupId == null)
      throw new InvalidParameterException(
        ResourceUtils.getMsgResource ("InvalidShippingGroupId", MY_RESOURCE_NAME, sResourceBundle));

    ShippingGroup returnedShippingGroup;

    synchronized(this){
      // Lookup uses only mHashmap, so a group present in the repository list but never added
      // through this object is reported as not found.
      returnedShippingGroup = (ShippingGroup) mHashmap.get(pShippingGroupId);
    }

    if (returnedShippingGroup == null) {
      Object [] msgArgs = {pShippingGroupId};
      throw new ShippingGroupNotFoundException 
        (ResourceUtils.getMsgResource 
         ("ShippingGroupNotFound", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }
    return returnedShippingGroup;

  } // getShippingGroup

  //-------------------------------------
  public int getShippingGroupCount() {
    // Read without synchronization, like getShippingGroups.
    return mArray.size();
  }

} // ShippingGroupContainerImpl

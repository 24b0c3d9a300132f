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
 * <P/>Helper class which implements the PaymentGroups container
 * for a PaymentGroupContainer. 
 */
public class PaymentGroupContainerImpl
  implements PaymentGroupContainer{
  //-------------------------------------
  /**
   * Name of the resource bundle used for the messages of this class.
   */
  static final String MY_RESOURCE_NAME="atg.commerce.order.OrderResources";

  /**
   * Bundle used by PaymentGroupContainerImpl helper methods for issuing locale specific
   * error messages.
   */
  private static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle (MY_RESOURCE_NAME,
                                     atg.service.dynamo.LangLicense.
                                       getLicensedDefault());
  
  //-------------------------------------
  /**
   * Property name for paymentGroups on mRepositoryItem.
   */
  protected static String PAYMENT_GROUPS = PropertyNameConstants.PAYMENTGROUPS ;

  //-------------------------------------
  /**
   * Our underlying repository item.
   */
  private MutableRepositoryItem mRepositoryItem = null;

  //-------------------------------------
  /**
   * Key: getId() from a payment group.  Value: the payment group object.
   * Used for fast lookup; accessed while synchronized on this object.
   */
  private HashMap mHashmap = new HashMap(7);

  //-------------------------------------
  /**
   * An un synchronized array of payment groups used for viewing.
   */
  private ArrayList mArray = new ArrayList(5);

  //-------------------------------------
  // CONSTRUCTOR 

  /**
   * Constructor, taking an underlying repository item.
   */
  public PaymentGroupContainerImpl(MutableRepositoryItem pRepositoryItem)
  {
    // The repository item is required up front because every add and remove edits its
    // paymentGroups list.
    if (pRepositoryItem == null)
      throw new RuntimeException("repository item cannot be null in PaymentGroupContainer");
    mRepositoryItem = pRepositoryItem;
  }

  //-------------------------------------
  // PROTECTED

  protected List getRepositoryItemList(){
    // This returns the item's live list, so changes made through it go straight to the repository
    // item.
    return (List) mRepositoryItem.getPropertyValue(PAYMENT_GROUPS);
  }
  

  //-------------------------------------
  // implementation of the PaymentGroupContainer Interface
  //-------------------------------------
  public List getPaymentGroups()
  {
    // This returns a read-only view, not a copy. It reflects later adds and removes and is read
    // without the lock.
    return java.util.Collections.unmodifiableList(mArray);
  }

  //-------------------------------------
  public void addPaymentGroup(PaymentGroup pPaymentGroup) 
    throws DuplicatePaymentGroupException, InvalidParameterException
  {
    // validate parameters
    if (pPaymentGroup == null)
      throw new InvalidParameterException
      (ResourceUtils.getMsgResource ("InvalidPaymentGroup", MY_RESOURCE_NAME, sResourceBundle));      
        
    // get the repositoryitem of the paymentgroup.
    RepositoryItem repItem = ((ChangedProperties)pPaymentGroup).getRepositoryItem();

    // check if this payment group has already existed in this container by id
    if (mHashmap.containsKey(pPaymentGroup.getId())){
      Object [] msgArgs = {pPaymentGroup.getId ()};
      throw new DuplicatePaymentGroupException 
        (ResourceUtils.getMsgResource 
         ("DuplicatePaymentGroup", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }

    // The repository list is updated before the in-memory collections. Its item is added only if
    // absent, but the group is still added to mArray and mHashmap.
    List repositoryItemList = getRepositoryItemList();
    if (!repositoryItemList.contains(repItem))
      repositoryItemList.add(repItem);

    // add new paymentGroup to hashmap and array
    synchronized(this){
      mArray.add(pPaymentGroup);
      mHashmap.put(pPaymentGroup.getId(), pPaymentGroup);
    }

  }

  //-------------------------------------
  public void addPaymentGroup(PaymentGroup pPaymentGroup, int pIndex) 
    throws DuplicatePaymentGroupException, InvalidParameterException
  {
    // validate parameters
    if (pPaymentGroup == null)
      throw new InvalidParameterException
        (ResourceUtils.getMsgResource ("InvalidPaymentGroup", MY_RESOURCE_NAME, sResourceBundle));      
        
    // pIndex may equal the current size, which appends to the end. The same index is also used on
    // the repository list.
    if (pIndex < 0 || pIndex > mArray.size())
      throw new InvalidParameterException
        (ResourceUtils.getMsgResource ("InvalidIndexParameter", MY_RESOURCE_NAME, sResourceBundle));      
        
    // get the repositoryitem of the paymentgroup.
    RepositoryItem repItem = ((ChangedProperties)pPaymentGroup).getRepositoryItem();

    // check if this payment group has already existed in this container by id
    if (mHashmap.containsKey(pPaymentGroup.getId())) {
      Object [] msgArgs = {pPaymentGroup.getId()};
      throw new DuplicatePaymentGroupException 
        (ResourceUtils.getMsgResource 
         ("DuplicatePaymentGroup", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }

    List repositoryItemList = getRepositoryItemList();
    // An item already in the repository list keeps its position, and only mArray receives the
    // requested index.
    if (!repositoryItemList.contains(repItem))
      repositoryItemList.add(pIndex, repItem);

    // add new paymentGroup to array and hashmap
    synchronized(this){
      mArray.add(pIndex, pPaymentGroup);  
      mHashmap.put(pPaymentGroup.getId(), pPaymentGroup);
    }

  }

  //-------------------------------------
  public PaymentGroup removePaymentGroup(String pPaymentGroupId)
    throws PaymentGroupNotFoundException, InvalidParameterException
  {
    // check parameter
    if (pPaymentGroupId == null){
      throw new InvalidParameterException(
        ResourceUtils.getMsgResource ("InvalidPaymentGroupId", MY_RESOURCE_NAME, sResourceBundle));
    }
    
    boolean found = false;

    // Matching compares the group id with each item's repository id. Only the first match is
    // removed.
    List repositoryItemList = getRepositoryItemList();
    Iterator iter = repositoryItemList.iterator();
    while(iter.hasNext()){
      RepositoryItem item = (RepositoryItem)iter.next();
      if (pPaymentGroupId.equals(item.getRepositoryId())){
        iter.remove();
        found = true;
        break; // from while loop
      }
    }

    // throw an exception if the payment group cannot be found in this container
    if (!found) {
      // Whether a group is found depends on the repository list, not on mHashmap.
      Object [] msgArgs = {pPaymentGroupId};
      throw new PaymentGroupNotFoundException 
        (ResourceUtils.getMsgResource 
         ("PaymentGroupNotFound", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }

    synchronized(this){
      // remove from hashmap and array and return value
    
      PaymentGroup returnedPaymentGroup = (PaymentGroup) mHashmap.remove(pPaymentGroupId);
      // Returns null when the id was in the repository list but not in mHashmap. mArray is still
      // scanned and cleaned.
      iter = mArray.iterator();
      while(iter.hasNext()){
        PaymentGroup pg = (PaymentGroup) iter.next();
        if (pPaymentGroupId.equals(pg.getId())){
          iter.remove();
          break;
        }
      }
      return returnedPaymentGroup;
    }
  } 
  
  //-------------------------------------
  public void removeAllPaymentGroups(){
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
  public PaymentGroup getPaymentGroup(String pPaymentGroupId)
    throws PaymentGroupNotFoundException, InvalidParameterException
  {
    // check parameters
    if (pPaymentGroupId == null)
      throw new InvalidParameterException(
        ResourceUtils.getMsgResource ("InvalidPaymentGroupId", MY_RESOURCE_NAME, sResourceBundle));

    PaymentGroup returnedPaymentGroup;

    synchronized(this){
      // Lookup uses only mHashmap, so a group present in the repository list but never added
      // through this object is reported as not found.
      returnedPaymentGroup = (PaymentGroup) mHashmap.get(pPaymentGroupId);
    }

    if (returnedPaymentGroup == null) {
      Object [] msgArgs = {pPaymentGroupId};
      throw new PaymentGroupNotFoundException 
        (ResourceUtils.getMsgResource 
         ("PaymentGroupNotFound", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }
    return returnedPaymentGroup;

  } // getPaymentGroup

  //-------------------------------------
  public int getPaymentGroupCount() {
    // Read without synchronization, like getPaymentGroups.
    return mArray.size();
  }

} // PaymentGroupContainerImpl

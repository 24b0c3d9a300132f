package atg.commerce.order;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/** 
 * This is the default implementation of the RelationshipContainer interface.
 *
 * @beaninfo
 *    description: The Commerce Item relationship container.  
 */

public class RelationshipContainerImpl implements RelationshipContainer
{
  //-------------------------------------
  // class version string
  //-------------------------------------
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/RelationshipContainerImpl.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Resources
  //-------------------------------------
  /** Name of the associated resource bundle - used to pick up locale specific error messages */
  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";
  /** Localization objects. */
  private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(MY_RESOURCE_NAME,
										  LangLicense.getLicensedDefault());

  //-------------------------------------
  // PropertyName contants
  //-------------------------------------
  protected static String RELATIONSHIPS = PropertyNameConstants.RELATIONSHIPS;

  /**
   * Never null after construction. mArray keeps insertion order for getRelationships and
   * index-based adds, and mHashmap gives lookup by id. Both hold the same Relationship objects and
   * are changed together under this object's lock.
   */
  private MutableRepositoryItem mRepositoryItem = null;
  
  //Keep synced with relationship list on mRepositoryItem
  private HashMap mHashmap = new HashMap(7);
  private ArrayList mArray = new ArrayList(5);

  /**
   * Creates a container backed by the given repository item, whose relationships
   * property holds the relationship repository items.
   **/
  public RelationshipContainerImpl( MutableRepositoryItem pRepositoryItem )
  {    
    // Rejected here because every other method reads the relationships property from this item
    // without a null check.
    if (pRepositoryItem==null)
      throw new RuntimeException("repository item cannot be null in RelationshipContainer");
                                 
    mRepositoryItem = pRepositoryItem;
   
  }

  /**
   * The add, remove and clear methods below change the returned list in place rather than setting
   * the property again.
   */
  protected List getRepositoryItemList() {
    return (List) mRepositoryItem.getPropertyValue(RELATIONSHIPS);
  }

  
  /**
   * Get an unmodifiable list of the relationships in the container.
   */
  public List getRelationships(){
    // This is a read-only view of mArray, not a copy. It reflects later adds and removes, and its
    // mutators throw UnsupportedOperationException.
    return (Collections.unmodifiableList(mArray));
  }
   
  /**
   * Add a new relationship to the container.
   * 
   * @exception DuplicateRelationshipException if a relationship with the same id already exists.
   * @exception InvalidParameterException if a null relationship is passed.
   */
  public synchronized void addRelationship(Relationship pRelationship)
    throws DuplicateRelationshipException, InvalidParameterException
  {
    if (pRelationship == null) {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidRelationship", 
                                                                       MY_RESOURCE_NAME, sResourceBundle));
    }
    // If the id already exists, throw an exception
    RepositoryItem repItem=((ChangedProperties)pRelationship).getRepositoryItem();
    
    // The relationship must also implement ChangedProperties, or the cast above throws
    // ClassCastException. The duplicate check runs on the relationship id before anything is
    // changed, so a rejected add leaves the repository list and both collections untouched.
    if (mHashmap.containsKey(pRelationship.getId())) {
      Object myArgs[] = new Object[1];
      myArgs[0]=pRelationship.getId();
      throw new DuplicateRelationshipException(ResourceUtils.getMsgResource("DuplicateRelationship", 
                                                                       MY_RESOURCE_NAME, sResourceBundle, myArgs));
    }
    List l = getRepositoryItemList();
    // The repository item is added only if the list does not already hold it. The relationship
    // itself is still added to mArray and mHashmap.
    if (!l.contains(repItem))
      l.add(repItem);
    
    // Both collections are updated inside one lock, so other locked readers never see one without
    // the other.
    synchronized(this) {
      mArray.add(pRelationship);
      mHashmap.put(pRelationship.getId(), pRelationship);
    }
  }

  /**
   * Add a new relationship to the container at the given index.
   * 
   * @exception DuplicateRelationshipException if a relationship with the same id already exists.
   * @exception InvalidParameterException if a null relationship is passed or the index is out of range.
   */
  public synchronized void addRelationship(Relationship pRelationship, int pIndex)
    throws DuplicateRelationshipException, InvalidParameterException
  {
    if (pRelationship == null) {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidRelationship", 
                                                                       MY_RESOURCE_NAME, sResourceBundle));
    }
    // pIndex may equal the current size, which appends. For example, with 3 relationships 0 to 3
    // are accepted and 4 is rejected.
    if ((pIndex < 0) || (pIndex > mArray.size())) {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidIndexParameter", 
                                                                       MY_RESOURCE_NAME, sResourceBundle));
    }
    // If the id already exists, throw an exception
    RepositoryItem repItem=((ChangedProperties)pRelationship).getRepositoryItem();
    
    if (mHashmap.containsKey(pRelationship.getId())) {
      Object myArgs[] = new Object[1];
      myArgs[0]=pRelationship.getId();
      throw new DuplicateRelationshipException(ResourceUtils.getMsgResource("DuplicateRelationship", 
                                                                       MY_RESOURCE_NAME, sResourceBundle, myArgs));
    }
    List l = getRepositoryItemList();
    // A repository item that is already present keeps its current position. Only a new item is
    // inserted at pIndex.
    if (!l.contains(repItem))
      l.add(pIndex,repItem);
    
    synchronized(this) {
      mArray.add(pIndex, pRelationship);
      mHashmap.put(pRelationship.getId(), pRelationship);
    }
  }
  
  /**
   * Remove a relationship from the container. 
   * 
   * @exception RelationshipNotFoundException if the relationship id cannot be found in the container. 
   * @exception InvalidParameterException if a null relationship id is passed.
   */
  public Relationship removeRelationship(String pRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException 
  {
    if (pRelationshipId == null) {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidRelationshipId", 
                                                                       MY_RESOURCE_NAME, sResourceBundle));
    }

    boolean found=false;
    // The match is made on each item's repository id, so removal succeeds only when the
    // relationship id equals its item's repository id. Only the first match is removed.
    List l=getRepositoryItemList();
    Iterator iter=l.iterator();
    while (iter.hasNext()){
      RepositoryItem item=(RepositoryItem)iter.next();
      if (pRelationshipId.equals(item.getRepositoryId())){
        iter.remove();
        found=true;
        break;
      }
    } 
    // An id missing from the repository list changes nothing, and the in-memory collections are
    // not consulted.
    if (!found){
      Object myArgs[] = new Object[1];
      myArgs[0]=pRelationshipId;
      throw new RelationshipNotFoundException(ResourceUtils.getMsgResource("RelationshipNotFound",
                                                                           MY_RESOURCE_NAME, sResourceBundle, myArgs));
    }
    
    synchronized(this) {
      // Returns null if the id was in the repository list but no relationship with that id was
      // added to this container.
      Relationship returnedRelationship = (Relationship)mHashmap.remove(pRelationshipId);
      iter=mArray.iterator();
      while (iter.hasNext()){
        Relationship rel=(Relationship)iter.next();
        if (pRelationshipId.equals(rel.getId())){
          iter.remove();
          break;
        }
      }
      return returnedRelationship;
    }                
   
  }

  /**
   * Remove all relationships from the container.
   */
  public void removeAllRelationships() {
    // The repository list is cleared first, then both collections, so all three end up empty.
    List l = getRepositoryItemList();
    l.clear();
    synchronized(this) {
      mHashmap.clear();
      mArray.clear();
    }
    
  }

  /**
   * Get the relationship object with the given id.
   * 
   * @exception RelationshipNotFoundException if the relationship id cannot be found in the container. 
   * @exception InvalidParameterException if a null relationship id is passed.
   */
  public Relationship getRelationship(String pRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException 
  {
    if (pRelationshipId == null) {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidRelationshipId", 
                                                                       MY_RESOURCE_NAME, sResourceBundle));
    }
    Relationship returnedRelationship;
    synchronized(this) {
      returnedRelationship = (Relationship)mHashmap.get(pRelationshipId);
    }
    // Only the in-memory map is searched, not the repository list.
    if (returnedRelationship == null) {
      Object myArgs[] = new Object[1];
      myArgs[0]=pRelationshipId;
      throw new RelationshipNotFoundException(ResourceUtils.getMsgResource("RelationshipNotFound", 
                                                                           MY_RESOURCE_NAME, sResourceBundle, myArgs));
    }
    return returnedRelationship;
  }

  /**
   * Get the number of relationships in the container.
   */
  public int getRelationshipCount(){
    return mArray.size();
  }
}

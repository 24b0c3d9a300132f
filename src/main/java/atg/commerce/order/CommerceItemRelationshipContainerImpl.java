package atg.commerce.order;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 *
 * This class manages a set of CommerceItemRelationship objects.
 *
 */
public class CommerceItemRelationshipContainerImpl implements CommerceItemRelationshipContainer
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CommerceItemRelationshipContainerImpl.java#2 $$Change: 890057 $";

  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle
    (MY_RESOURCE_NAME, LangLicense.getLicensedDefault());


  //-------------------------------------
  // Property: CommerceItemRelationships
  //-------------------------------------

  private HashMap mHashmap;

  /**
   * mHashmap and mArray hold the same relationships. The map gives lookup by id, and the list
   * keeps order and positions. Every add and remove changes both, so they always hold the same
   * entries.
   */
  private ArrayList mArray;


  /**
   *
   * Returns an unmodifiable List of the CommerceItemRelationship objects held in
   * this CommerceItemRelationshipContainer.
   *
   * <P>The returned List cannot to be modified.
   *
   *    @return a List of all CommerceItemRelationship objects held in this
   *    CommerceItemRelationshipContainer
   */
  public List getCommerceItemRelationships()
  {
    // This is a read-only view, not a copy, so later adds and removes show through it.
    return Collections.unmodifiableList( mArray );
  }


  /**
   *
   * Adds a CommerceItemRelationship object to this CommerceItemRelationshipContainer
   * object.
   *
   * @param pCommerceItemRelationship CommerceItemRelationship to be added.
   * @exception DuplicateRelationshipException if the CommerceItemRelationship
   * already exists in this CommerceItemRelationshipContainer.
   * @exception InvalidParameterException if pCommerceItemRelationship is null.
   */
  public synchronized void addCommerceItemRelationship(CommerceItemRelationship pCommerceItemRelationship)
    throws DuplicateRelationshipException, InvalidParameterException
  {
    if (pCommerceItemRelationship == null) {
      throw new InvalidParameterException
        (ResourceUtils.getMsgResource("InvalidCommerceItemRelationship", MY_RESOURCE_NAME, sResourceBundle));
    }
    
    // Duplicates are detected by id alone, so two distinct objects with the same id count as
    // duplicates. The check runs before anything changes, so a rejected add leaves both
    // collections untouched.
    if (mHashmap.containsKey(pCommerceItemRelationship.getId())) {
      Object[] msgArgs = {pCommerceItemRelationship.getId()};

      throw new DuplicateRelationshipException
        (ResourceUtils.getMsgResource("DuplicateCommerceItemRelationship", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }
    
    synchronized (this) {
      mArray.add(pCommerceItemRelationship);
      mHashmap.put(pCommerceItemRelationship.getId(), pCommerceItemRelationship);
    }
  }


  /**
   *
   * Adds a CommerceItemRelationship object to this CommerceItemRelationshipContainer
   * object, at this position indicated.
   *
   * @param pCommerceItemRelationship CommerceItemRelationship to be added.
   * @param pIndex The position in the container at which to add it.
   * @exception DuplicateRelationshipException if the CommerceItemRelationship
   * already exists in this CommerceItemRelationshipContainer.
   * @exception InvalidParameterException if pCommerceItemRelationship in null or pIndex
   * is out of range.
   */
  public synchronized void addCommerceItemRelationship(CommerceItemRelationship pCommerceItemRelationship, int pIndex)
    throws DuplicateRelationshipException, InvalidParameterException
  {
    if (pCommerceItemRelationship == null) {
      throw new InvalidParameterException
        (ResourceUtils.getMsgResource("InvalidCommerceItemRelationship", MY_RESOURCE_NAME, sResourceBundle));
    }
    
    // An index equal to the size appends. For example, with 3 relationships held, valid indexes
    // are 0 to 3, and 4 is rejected.
    if ((pIndex < 0) || (pIndex > mArray.size())) {
      throw new InvalidParameterException
        (ResourceUtils.getMsgResource("InvalidIndexParameter", MY_RESOURCE_NAME, sResourceBundle));
    }
    
    if (mHashmap.containsKey(pCommerceItemRelationship.getId())) {
      Object[] msgArgs = {pCommerceItemRelationship.getId()};
      
      throw new DuplicateRelationshipException
        (ResourceUtils.getMsgResource("DuplicateCommerceItemRelationship", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }
    
    synchronized (this) {
      mArray.add(pIndex, pCommerceItemRelationship);
      mHashmap.put(pCommerceItemRelationship.getId(), pCommerceItemRelationship);
    }
  }


  /**
   *
   * Removes a CommerceItemRelationship object from this CommerceItemRelationshipContainer object.
   *
   * @param pCommerceItemRelationshipId The id of the CommerceItemRelationship object to be removed.
   * @return the CommerceItemRelationship removed.
   * @exception RelationshipNotFoundException thrown when the CommerceItemRelationship cannot be found.
   * @exception InvalidParameterException if pCommerceItemRelationshipId is null.
   */
  public CommerceItemRelationship removeCommerceItemRelationship(String pCommerceItemRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException
  {
    if (pCommerceItemRelationshipId == null) {
      throw new InvalidParameterException
        (ResourceUtils.getMsgResource("InvalidCommerceItemRelationshipId", MY_RESOURCE_NAME, sResourceBundle));
    }
    
    synchronized (this) {
      // The map removal both tests for the id and removes it. An unknown id throws before the list
      // is scanned, leaving both collections as they were.
      CommerceItemRelationship returnedCommerceItemRelationship = 
        (CommerceItemRelationship) mHashmap.remove(pCommerceItemRelationshipId);
      
      if (returnedCommerceItemRelationship == null) {
        Object[] msgArgs = {pCommerceItemRelationshipId};

        throw new RelationshipNotFoundException
          (ResourceUtils.getMsgResource("CommerceItemRelationshipNotFound", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
      }
      
      Iterator iter = mArray.iterator();
      while (iter.hasNext()) {
        CommerceItemRelationship rel = (CommerceItemRelationship) iter.next();
        
        // The list is scanned linearly, and only the first match is removed. That is enough
        // because the map allows at most one entry per id.
        if (pCommerceItemRelationshipId.equals(rel.getId())) {
          iter.remove();
          break;
        }
      }
      
      return returnedCommerceItemRelationship;
    }
  }


  /**
   *
   * Removes all CommerceItemRelationship objects associated with this 
   * CommerceItemRelationshipContainer object.
   *
   */
  public void removeAllCommerceItemRelationships()
  {
    synchronized (this) {
      mHashmap.clear();
      mArray.clear();
    }
  }


  /**
   *
   * Returns the CommerceItemRelationship object held by this CommerceItemRelationshipContainer
   * object with pCommerceItemRelationshipId as its id.
   *
   * @param pCommerceItemRelationshipId the id of the CommerceItemRelationship to be returned.
   * @return the CommerceItemRelationship for this id.
   * @exception RelationshipNotFoundException thrown when the CommerceItemRelationship cannot be found.
   * @exception InvalidParameterException if pCommerceItemRelationshipId is null.
   */
  public CommerceItemRelationship getCommerceItemRelationship(String pCommerceItemRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException
  {
    if (pCommerceItemRelationshipId == null) {
      throw new InvalidParameterException
        (ResourceUtils.getMsgResource("InvalidCommerceItemRelationshipId", MY_RESOURCE_NAME, sResourceBundle));
    }
    
    CommerceItemRelationship returnedCommerceItemRelationship;
    
    synchronized (this) {
      returnedCommerceItemRelationship = (CommerceItemRelationship) mHashmap.get(pCommerceItemRelationshipId);
    }
    
    if (returnedCommerceItemRelationship == null) {
      Object[] msgArgs = {pCommerceItemRelationshipId};

      throw new RelationshipNotFoundException
        (ResourceUtils.getMsgResource("CommerceItemRelationshipNotFound", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
    }
    
    return returnedCommerceItemRelationship;
  }


  /**
   *
   * Returns the number of CommerceItemRelationship objects maintained by this 
   * CommerceItemRelationshipContainer object. Note that the number of 
   * CommerceItemRelationship objects held in this container is <b>not</b>
   * necessarily the number of units in the container, since each 
   * CommerceItemRelationship may be multiples of the item.  See 
   * CommerceItemRelationship.getQuantity();
   *
   * @return the number of CommerceItemRelationship objects maintained by this CommerceItemRelationshipContainer
   * object.
   */
  public int getCommerceItemRelationshipCount()
  {
    // Counts relationships, not units. One relationship with quantity 4 counts as 1.
    return mArray.size();
  }


  /**
   *
   * Default constructor.
   *
   */
  public CommerceItemRelationshipContainerImpl () {
    mHashmap = new HashMap(7);
    mArray = new ArrayList(5);
  }
}

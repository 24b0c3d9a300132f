/*
 * Holds payment-group relationships in two structures kept in step: an ArrayList that preserves
 * order and position, and a HashMap keyed by relationship id for duplicate checks and lookups.
 * Every add and remove updates both under the object's lock, so the list size serves as the count.
 * Adds reject a null relationship and a duplicate id. Lookups and removals reject a null id and
 * throw RelationshipNotFoundException for an unknown one. Error messages come from the
 * OrderResources bundle loaded once for the class.
 */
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

public class PaymentGroupRelationshipContainerImpl
  implements PaymentGroupRelationshipContainer
{
  //---------------------------------------------------------------------
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/PaymentGroupRelationshipContainerImpl.java#2 $$Change: 890057 $";

  //----------------------------------------
  // Constants
  //----------------------------------------
  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

   //-----------------------------------
  // Instance Variables
  //-----------------------------------

  private HashMap mHashmap = new HashMap(7);
  /**
   * mHashmap maps each id to its relationship and mArray holds the same objects in order; code
   * that changes one must change the other, or lookups and the list will disagree.
   */
  private ArrayList mArray = new ArrayList(5);

  //-----------------------------------
  // members
  //-----------------------------------

  //---------------------------------------------------------------------
  public List  getPaymentGroupRelationships()
  {
    // Returns a read-only view over the live list, not a copy, so later adds and removals show
    // through and attempts to modify it throw UnsupportedOperationException.
    return (Collections.unmodifiableList(mArray));
  }

  //---------------------------------------------------------------------

  /**
   * Adds a PaymentGroupRelationship to this container.
   * @throws InvalidParameterException if the PamentGroupRelationship is null.
   * @throws DuplicateRelationshipException if the PaymentGroupRelationship is already in the container.
   */
  public synchronized void addPaymentGroupRelationship(PaymentGroupRelationship pPaymentGroupRelationship) 
    throws DuplicateRelationshipException, InvalidParameterException
  {
    if(pPaymentGroupRelationship == null)
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidPaymentGroupRelationship",
                                                                       MY_RESOURCE_NAME,
                                                                       sResourceBundle));
    }

    // Duplicates are detected by id, not identity, so two distinct objects with the same id cannot
    // both be held. A relationship whose id is null is stored under the null key, and a second one
    // with a null id is rejected.
    if(mHashmap.containsKey(pPaymentGroupRelationship.getId()))
    {
        Object[] msgArgs = { pPaymentGroupRelationship.getId() };
        throw new DuplicateRelationshipException(ResourceUtils.getMsgResource("DuplicatePaymentGroupRelationship",
                                                                              MY_RESOURCE_NAME,
                                                                              sResourceBundle,
                                                                              msgArgs));
    }

    synchronized(this)
    {
      mArray.add(pPaymentGroupRelationship);
      mHashmap.put(pPaymentGroupRelationship.getId(), pPaymentGroupRelationship);
    }
  }

  //---------------------------------------------------------------------

  /**
   * Adds a PaymentGroupRelationship to this container. Adds it at a particular index.
   * @throws InvalidParameterException if the PamentGroupRelationship is null.
   * @throws DuplicateRelationshipException if the PaymentGroupRelationship is already in the container.
   */
  public synchronized void addPaymentGroupRelationship(PaymentGroupRelationship pPaymentGroupRelationship, int pIndex) 
    throws DuplicateRelationshipException, InvalidParameterException
  {
    if(pPaymentGroupRelationship == null)
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidPaymentGroupRelationship",
                                                                       MY_RESOURCE_NAME,
                                                                       sResourceBundle));
    }

    // The index may equal the current size, which appends. With three relationships, 0 through 3
    // are accepted, while 4 or -1 throws InvalidParameterException before anything changes.
    if((pIndex < 0) || (pIndex > mArray.size()))
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidIndexParameter",
                                                                       MY_RESOURCE_NAME,
                                                                       sResourceBundle));
    }

    // The range check runs before the duplicate check, so a bad index is reported even for a
    // relationship already present.
    if(mHashmap.containsKey(pPaymentGroupRelationship.getId()))
    {
        Object[] msgArgs = { pPaymentGroupRelationship.getId() };
        throw new DuplicateRelationshipException(ResourceUtils.getMsgResource("DuplicatePaymentGroupRelationship",
                                                                              MY_RESOURCE_NAME,
                                                                              sResourceBundle,
                                                                              msgArgs));
    }

    synchronized(this)
    {
      // Entries at and after pIndex shift one place right; the map needs no update for them
      // because it is keyed by id, not position.
      mArray.add(pIndex, pPaymentGroupRelationship);
      mHashmap.put(pPaymentGroupRelationship.getId(), pPaymentGroupRelationship);
    }
  }

  //---------------------------------------------------------------------

   /**
   * Removes a PaymentGroupRelationship from the container.  Matches on the relationship id.
   * @throws InvalidParameterException if the RelationshipId is null.
   * @throws RelationshipNotFoundException if the Relationship cannot be found.
   */
  public PaymentGroupRelationship removePaymentGroupRelationship(String pPaymentGroupRelationshipId) 
    throws RelationshipNotFoundException, InvalidParameterException
  {
    // The null check runs outside the lock and before any state is touched.
    if(pPaymentGroupRelationshipId == null)
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidPaymentGroupRelationshipId",
                                                                       MY_RESOURCE_NAME,
                                                                       sResourceBundle));
    }

    PaymentGroupRelationship returnedPaymentGroupRelationship;
    PaymentGroupRelationship rel;

    synchronized(this)
    {
      // The map removal doubles as the existence check. If it returns null the id is unknown, the
      // exception is thrown with the list untouched, and nothing has changed.
      returnedPaymentGroupRelationship = (PaymentGroupRelationship) mHashmap.remove(pPaymentGroupRelationshipId);
  
      if(returnedPaymentGroupRelationship == null)
      {
        Object[] msgArgs = { pPaymentGroupRelationshipId };
        throw new RelationshipNotFoundException(ResourceUtils.getMsgResource("PaymentGroupRelationshipNotFound",
                                                                           MY_RESOURCE_NAME,
                                                                           sResourceBundle,
                                                                           msgArgs));
      }

      // The list is then scanned linearly for the first element with an equal id. That one entry
      // is removed through the iterator, which avoids a ConcurrentModificationException. The cost
      // grows with the number of relationships held.
      Iterator       iter = mArray.iterator();

      while(iter.hasNext())
      {
        if(pPaymentGroupRelationshipId.equals((rel = ((PaymentGroupRelationship)iter.next())).getId()))
        {
          iter.remove();
          break;
        }
      }
    }

    // The returned object is the one the map held, which is the same instance taken from the list
    // because both entries were stored from one argument.
    return (returnedPaymentGroupRelationship);
  }
  //---------------------------------------------------------------------

   /**
   * Removes all PaymentGroupRelationships from the container.  
  */
  public void removeAllPaymentGroupRelationships()
  {
    synchronized (this) {
      // Both structures are cleared in one locked block, so no caller holding the lock sees one
      // emptied and the other not.
      mHashmap.clear();
      mArray.clear();
    }
  }
  //---------------------------------------------------------------------

  /**
   * Get a particular PaymentGroupRelationship from the container.  Matches on the relationship Id.
   * @throws InvalidParameterException if the RelationshipId is null.
   * @throws RelationshipNotFoundException if the Relationship cannot be found.
   */
  public PaymentGroupRelationship getPaymentGroupRelationship(String pPaymentGroupRelationshipId) 
    throws RelationshipNotFoundException, InvalidParameterException
  {
    if(pPaymentGroupRelationshipId == null)
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidPaymentGroupRelationshipId",
                                                                       MY_RESOURCE_NAME,
                                                                       sResourceBundle));
    }

    PaymentGroupRelationship returnedPaymentGroupRelationship;

    synchronized(this)
    {
      // Only the map read is locked; the not-found check and its exception happen after the lock
      // is released.
      returnedPaymentGroupRelationship = (PaymentGroupRelationship) mHashmap.get(pPaymentGroupRelationshipId);
    }

    if(returnedPaymentGroupRelationship == null)
    { 
      Object[] msgArgs = { pPaymentGroupRelationshipId };
      throw new RelationshipNotFoundException(ResourceUtils.getMsgResource("PaymentGroupRelationshipNotFound",
                                                                       MY_RESOURCE_NAME,
                                                                       sResourceBundle,
                                                                       msgArgs));
    }

    return (returnedPaymentGroupRelationship);
  }
  //---------------------------------------------------------------------

  /**
   * Returns the count of PaymentGroupRelationships current in the container.
   */
  public int getPaymentGroupRelationshipCount()
  {
    // The list size equals the map size because each mutation updates both, so the list alone can
    // answer the count.
    return(mArray.size());
  }

  //---------------------------------------------------------------------
  private static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle(MY_RESOURCE_NAME,
                                      LangLicense.getLicensedDefault());

  //---------------------------------------------------------------------
} // end of class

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

///////////////////////////////////////////////////////////////////////////
//
// This basic implementation class is provided for use by classes 
// that implement the ShippingGroupRelationshipContainer interface.
//
///////////////////////////////////////////////////////////////////////////

public class ShippingGroupRelationshipContainerImpl
  implements ShippingGroupRelationshipContainer 
{

  ////////////////////////////////////////
  //
  // Member Variables
  //
  ///////////////////////////////////////

  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/ShippingGroupRelationshipContainerImpl.java#2 $$Change: 890057 $";

  // The HashMap mHashmap stores all the ShippingGroupRelationships in this container.
  // The map is implemented by a HashMap.

  private HashMap       mHashmap;
  /**
   * mArray keeps the relationships in order and mHashmap finds them by ID. Both must always hold
   * the same relationships, so every change below updates both inside synchronized(this).
   */
  private ArrayList     mArray;

  ////////////////////////////////////////
  //
  // Constructors / Initialization
  //
  ///////////////////////////////////////

  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";
  /**
   * Loaded once for the class in the licensed default language. Every exception message in this
   * class is built from this bundle.
   */
  private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(
      MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  //-----------------------------------
  /**
   * Default Constructor
   **/
  public ShippingGroupRelationshipContainerImpl()
  {
    // By default, create an empty map of <String,ShippingGroupRelationship> pairs and an empty list.
    mHashmap = new HashMap(7);
    // These are only starting capacities; both collections grow as relationships are added.
    mArray   = new ArrayList(5);
  }


  ////////////////////////////////////////////////////////////////////////
  //
  // Method group:  ShippingGroupRelationshipContainer Interface
  //
  // ShippingGroupRelationshipContainer methods 
  //
  ///////////////////////////////////////////////////////////////////////


  //-----------------------------------
  /**
   * This method returns a List of all the ShippingGroupRelationship objects in this
   * ShippingGroupRelationshipContainer.
   * @returns a List of ShippingGroupRelationship objects
   **/
  public List getShippingGroupRelationships()
  { return Collections.unmodifiableList(mArray); }
  
  //-----------------------------------
  /**
   * This method adds a ShippingGroupRelationship into this container.
   * @param pShippingGroupRelationship the ShippingGroupRelationship to add.
   * @exception DuplicateRelationshipException while attempting to add a new relationship.
   * @exception InvalidParameterException if an invalid parameter was passed to the method.
   **/
  public void addShippingGroupRelationship(ShippingGroupRelationship pShippingGroupRelationship)
       throws DuplicateRelationshipException,
              InvalidParameterException
  {
    // Validate parameters
    if ((pShippingGroupRelationship == null))
    {
      // Null is refused before getId() is called on it, which would otherwise throw
      // NullPointerException.
      throw new InvalidParameterException(
                      ResourceUtils.getMsgResource("InvalidShippingGroupRelationship",
                                                   MY_RESOURCE_NAME,
                                                   sResourceBundle));
    }

    // Make sure that this relationship doesn't already exist in this container
    if (mHashmap.containsKey(pShippingGroupRelationship.getId()))
    {
      // Duplicates are judged by ID alone, so a different object with an ID already present is
      // refused. The message carries that ID.
      Object[] msgArgs = { pShippingGroupRelationship.getId() };
      throw new DuplicateRelationshipException(
                      ResourceUtils.getMsgResource("DuplicateShippingGroupRelationship",
                                                   MY_RESOURCE_NAME,
                                                   sResourceBundle,
                                                   msgArgs));
    }

    // Add the ShippingGroupRelationship to this container.
    synchronized(this) {
      // The list and the map are updated together under the lock, so a locked reader sees both
      // entries or neither.
      mArray.add(pShippingGroupRelationship);
      mHashmap.put(pShippingGroupRelationship.getId(), pShippingGroupRelationship);
    }

  }

  //-----------------------------------
  /**
   * This method adds a ShippingGroupRelationship into this container at the specified index.
   * @param pShippingGroupRelationship the ShippingGroupRelationship to add.
   * @param pIndex the index into the container at which the specified ShippingGroupRelationship
   *        should be inserted.
   * @exception DuplicateRelationshipException while attempting to add a new relationship.
   * @exception InvalidParameterException if an invalid parameter was passed to the method.
   **/
  public void addShippingGroupRelationship(ShippingGroupRelationship pShippingGroupRelationship,
                                              int pIndex)
       throws DuplicateRelationshipException,
              InvalidParameterException
  {
    // Validate parameters
    if ((pShippingGroupRelationship == null))
    {
      throw new InvalidParameterException(
                      ResourceUtils.getMsgResource("InvalidShippingGroupRelationship",
                                                   MY_RESOURCE_NAME,
                                                   sResourceBundle));
    }

    // Validate index
    if ((pIndex < 0) || (pIndex > mArray.size()))
    {
      // An index equal to the current size is accepted and appends at the end. For example, with 3
      // entries the valid indexes are 0 to 3. Anything outside that range is refused here, before
      // ArrayList could throw IndexOutOfBoundsException.
      throw new InvalidParameterException(
                      ResourceUtils.getMsgResource("InvalidIndexParameter",
                                                   MY_RESOURCE_NAME,
                                                   sResourceBundle));
    }

    // Make sure that this relationship doesn't already exist in this container
    if (mHashmap.containsKey(pShippingGroupRelationship.getId()))
    {
      Object[] msgArgs = { pShippingGroupRelationship.getId() };
      throw new DuplicateRelationshipException(
                      ResourceUtils.getMsgResource("DuplicateShippingGroupRelationship",
                                                   MY_RESOURCE_NAME,
                                                   sResourceBundle,
                                                   msgArgs));
    }

    // Add the ShippingGroupRelationship to this container.  
    synchronized(this) {
      // Entries from pIndex onward shift one place right. For example, inserting at 1 into [a,b,c]
      // gives [a,new,b,c].
      mArray.add(pIndex, pShippingGroupRelationship);
      mHashmap.put(pShippingGroupRelationship.getId(), pShippingGroupRelationship);
    }
  }

  //-----------------------------------
  /**
   * This method removes a ShippingGroupRelationship from this container using that 
   * ShippingGroupRelationship ID value.
   * @param pShippingGroupRelationshipId string representing the ShippingGroupRelationship ID
   * @return a ShippingGroupRelationship object
   * @exception RelationshipNotFoundException if the ShippingGroupRelationship is not found.
   * @exception InvalidParameterException if an invalid parameter was passed to the method.
   **/
  public ShippingGroupRelationship removeShippingGroupRelationship(String pShippingGroupRelationshipId)
      throws RelationshipNotFoundException,
             InvalidParameterException
  {
    // Validate parameters
    if ((pShippingGroupRelationshipId == null))
    {
      throw new InvalidParameterException(
                      ResourceUtils.getMsgResource("InvalidShippingGroupRelationshipId",
                                                   MY_RESOURCE_NAME,
                                                   sResourceBundle));
    }

    // Remove the ShippingGroupRelationship from this container.  
    synchronized(this) {

      // The map decides whether the ID exists. When it does not, neither collection has been
      // changed before the exception is thrown.
      ShippingGroupRelationship returnedShippingGroupRelationship = (ShippingGroupRelationship)
          mHashmap.remove(pShippingGroupRelationshipId);

      if (returnedShippingGroupRelationship == null)
      {
        Object[] msgArgs = { pShippingGroupRelationshipId };
        throw new RelationshipNotFoundException(
            ResourceUtils.getMsgResource("ShippingGroupRelationshipNotFound",
                                         MY_RESOURCE_NAME,
                                         sResourceBundle,
                                         msgArgs));
      }

      // A linear scan matching on ID with equals. Only the first match is removed, which suffices
      // because the add methods refuse a second entry with the same ID.
      Iterator iter = mArray.iterator();
      while (iter.hasNext()) {
	 ShippingGroupRelationship rel = (ShippingGroupRelationship) iter.next();
         if (pShippingGroupRelationshipId.equals(rel.getId())) {
		iter.remove();
		break;
         }
      }
  
      // The object returned is the one that was held in the map.
      return (returnedShippingGroupRelationship);
    }
  }

  //-----------------------------------
  /**
   * This method removes all of the ShippingGroupRelationship objects currently in
   * this container.
   **/
  public void removeAllShippingGroupRelationships()
  { 
    // Both collections are cleared under the same lock so they never disagree.
    synchronized(this) {
      mHashmap.clear(); 
      mArray.clear();
    }
  }

  //-----------------------------------
  /**
   * This method returns a specific ShippingGroupRelationship.
   * @param pShippingGroupRelationshipId string representing the ShippingGroupRelationship ID
   * @return a ShippingGroupRelationship object
   * @exception RelationshipNotFoundException if the ShippingGroupRelationship is not found.
   * @exception InvalidParameterException if an invalid parameter was passed to the method.
   **/
  public ShippingGroupRelationship getShippingGroupRelationship(String pShippingGroupRelationshipId)
      throws RelationshipNotFoundException,
             InvalidParameterException
  {
    // Validate parameters
    if ((pShippingGroupRelationshipId == null))
    {
      throw new InvalidParameterException(
                      ResourceUtils.getMsgResource("InvalidShippingGroupRelationshipId",
                                                   MY_RESOURCE_NAME,
                                                   sResourceBundle));
    }

    // Look up the ShippingGroupRelationship in this container.
    ShippingGroupRelationship returnedShippingGroupRelationship = null;
    synchronized(this) {
      // Lookup uses the map only; the list is not consulted.
      returnedShippingGroupRelationship = (ShippingGroupRelationship) mHashmap.get(pShippingGroupRelationshipId);
    }

    // A null here can only mean the ID is absent, because the add methods never store a null
    // relationship.
    if (returnedShippingGroupRelationship == null)
    {
      Object[] msgArgs = { pShippingGroupRelationshipId };
      throw new RelationshipNotFoundException(
          ResourceUtils.getMsgResource("ShippingGroupRelationshipNotFound",
                                       MY_RESOURCE_NAME,
                                       sResourceBundle,
                                       msgArgs));
    }

    return (returnedShippingGroupRelationship);

  }
  
  //-----------------------------------
  /**
   * This method returns a count of ShippingGroupRelationship objects in this container.
   * @returns the number of ShippingGroupRelationship objects in the Container.
   **/
  public int getShippingGroupRelationshipCount()
  { return (mArray.size()); }
  
}

package atg.commerce.order;

import java.io.Serializable;
import java.util.List;

/**
 *
 * A CommerceItemRelationshipContainer maintains list of CommerceItemRelationship
 * objects.
 *
 */
public interface CommerceItemRelationshipContainer extends Serializable
{
  /**
   * Implementations key relationships by id. Adding a second relationship with an id already
   * present throws DuplicateRelationshipException, and remove and get look up by that same id. The
   * list returned by getCommerceItemRelationships is read-only, so every change goes through the
   * add and remove methods. The indexed add accepts any index from 0 up to the current count
   * inclusive; the count itself appends at the end. The count is the number of relationships, not
   * units.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CommerceItemRelationshipContainer.java#2 $$Change: 890057 $";



  /**
   *
   * Returns a List of the CommerceItemRelationship objects contained in
   * this CommerceItemRelationshipContainer.
   *
   * <P>The returned list cannot to be modified.  To change the list,
   * use addCommerceItemRelationship, removeCommerceItemRelationship, or
   * removeAllCommerceItemRelationships
   *
   * @return a List of all CommerceItemRelationship objects held in this CommerceItemRelationshipContainer.
   */
  public List getCommerceItemRelationships();


  /**
   *
   * Adds a CommerceItemRelationship object to this CommerceItemRelationshipContainer.
   *
   * @param pCommerceItemRelationship CommerceItemRelationship to be added.
   * @exception DuplicateRelationshipException if the CommerceItemRelationship
   * already exists in this CommerceItemRelationshipContainer.
   * @exception InvalidParameterException if pCommerceItemRelationship is null
   */
  public void addCommerceItemRelationship(CommerceItemRelationship pCommerceItemRelationship)
    throws DuplicateRelationshipException, InvalidParameterException;


  /**
   *
   * Adds a CommerceItemRelationship object to this CommerceItemRelationshipContainer, at
   * the position indicated.
   *
   * @param pCommerceItemRelationship CommerceItemRelationship to be added.
   * @param pIndex The position in the container at which to add it.
   * @exception DuplicateRelationshipException if the CommerceItemRelationship
   * already exists in this CommerceItemRelationshipContainer.
   * @exception InvalidParameterException if pCommerceItemRelationship is
   * null or the index is out of range.
   */
  public void addCommerceItemRelationship(CommerceItemRelationship pCommerceItemRelationship, int pIndex)
    throws DuplicateRelationshipException, InvalidParameterException;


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
    throws RelationshipNotFoundException, InvalidParameterException;


  /**
   *
   * Removes all CommerceItemRelationship objects associated with this
   * CommerceItemRelationshipContainer.
   *
   */
  public void removeAllCommerceItemRelationships();


  /**
   *
   * Returns the CommerceItemRelationship object contained in this order with pCommerceItemRelationshipId as its id.
   *
   * @param pCommerceItemRelationshipId the id of the CommerceItemRelationship to be returned.
   * @return the CommerceItemRelationship for this id.
   * @exception RelationshipNotFoundException thrown when the CommerceItemRelationship cannot be found.
   * @exception InvalidParameterException if pCommerceItemRelationshipId is null.
   */
  public CommerceItemRelationship getCommerceItemRelationship(String pCommerceItemRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException;


  /**
   *
   * Returns the number of CommerceItemRelationship objects maintained by this CommerceItemRelationshipContainer
   * object. Note that the number of CommerceItemRelationship objects held in this container is <b>not</b>
   * necessarily the number of units in the container, since each CommerceItemRelationship may be multiples
   * of the item.  See CommerceItemRelationship.getQuantity();
   *
   * @return the number of CommerceItemRelationship objects maintained by this CommerceItemRelationshipContainer object.
   */
  public int getCommerceItemRelationshipCount();

}

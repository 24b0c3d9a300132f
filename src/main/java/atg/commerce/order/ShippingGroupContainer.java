package atg.commerce.order;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Interface for implementations which hold
 * ShippingGroups.</p>
 *
 * @see ShippingGroup
 */
public interface ShippingGroupContainer extends Serializable
{
  public static final String CLASS_VERSION="$Id: //product/DCS/version/11.1/Java/atg/commerce/order/ShippingGroupContainer.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  /**
   * Returns List of shippinggroups in this object.
   * @return List of shippinggroups in this object.
   **/
  public List getShippingGroups();

  //---------------------------------------------------------------------------
  /**
   * Add shippinggroup to this object.
   * @param pShippingGroup  shippinggroup.
   * @exception DuplicateShippingGroupException thrown if this shipping group has the same id as another
      shipping group in this container.  
   * @exception InvalidParameterException thrown if the caller passes a null reference as a parameter for
   * this method or if the caller passes an id to a method on this object that does not represent a shipping group.
   **/
  public void addShippingGroup(ShippingGroup pShippingGroup) 
    throws DuplicateShippingGroupException, InvalidParameterException;

  //---------------------------------------------------------------------------

  /**
   * Add shippinggroup to this object at given index
   * @param pShippingGroup  shippinggroup.
   * @param pIndex location.
   * @exception DuplicateShippingGroupException thrown if this shipping group has the same id as another
      shipping group in this container.  
   * @exception InvalidParameterException thrown if the caller passes a null reference as a parameter for
   * this method or if the caller passes an id to a method on this object that does not represent a shipping group.
   **/
  public void addShippingGroup(ShippingGroup pShippingGroup, int pIndex) 
    throws DuplicateShippingGroupException, InvalidParameterException;

  //---------------------------------------------------------------------------
  /**
   * Remove shippinggroup from this object.
   * @param pShippingGroupId  shippinggroup id.
   * @return ShippingGroup representing the ShippingGroup that was removed.
   * @exception ShippingGroupNotFoundException thrown if this shipping group cannot be found in this container.  
   * @exception InvalidParameterException thrown if the caller passes a null reference as a parameter for
   * this method or if the caller passes an id to a method on this object that does not represent a shipping group.
   **/
  public ShippingGroup removeShippingGroup(String pShippingGroupId)
    throws ShippingGroupNotFoundException, InvalidParameterException;

  //---------------------------------------------------------------------------
  /**
   * Remove all shippinggroups from this object.
   **/
  public void removeAllShippingGroups();

  //---------------------------------------------------------------------------
  /**
   * Returns ShippingGroup by id.
   * @param pShippingGroupId  shippinggroup id.
   * @return ShippingGroup associated with the id
   * @exception ShippingGroupNotFoundException thrown if this shipping group cannot be found in this container.  
   * @exception InvalidParameterException thrown if the caller passes a null reference as a parameter for
   * this method or if the caller passes an id to a method on this object that does not represent a shipping group.
   **/
  public ShippingGroup getShippingGroup(String pShippingGroupId)
    throws ShippingGroupNotFoundException, InvalidParameterException;
  
  /**
   * Returns how many shipping groups the container currently holds.
   */
  public int getShippingGroupCount();

}

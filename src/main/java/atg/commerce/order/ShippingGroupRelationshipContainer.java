/*
 * Declares what an object holding shipping group relationships must offer: listing them, adding
 * one at the end or at an index, removing one by id or all at once, looking one up by id, and
 * counting them. It extends Serializable, so every implementation must be serializable.
 */
package atg.commerce.order;

import java.io.Serializable;
import java.util.List;

public interface ShippingGroupRelationshipContainer extends Serializable {
  /**
   * Class version string.
   */
  public static String
      CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/ShippingGroupRelationshipContainer.java#2 $$Change: 890057 $";


  public List getShippingGroupRelationships();
  public void addShippingGroupRelationship(ShippingGroupRelationship pShippingGroupRelationship)
    throws DuplicateRelationshipException, InvalidParameterException;
  /**
   * Declares the same exceptions as the plain add, with a position for the insertion.
   */
  public void addShippingGroupRelationship(ShippingGroupRelationship pShippingGroupRelationship,
                                int pIndex)
    throws DuplicateRelationshipException, InvalidParameterException;
  /**
   * Returns the removed relationship; declares RelationshipNotFoundException and
   * InvalidParameterException.
   */
  public ShippingGroupRelationship removeShippingGroupRelationship(String pShippingGroupRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException;
  public void removeAllShippingGroupRelationships();
  public ShippingGroupRelationship getShippingGroupRelationship(String pShippingGroupRelationshipId)
    throws RelationshipNotFoundException, InvalidParameterException;
  public int getShippingGroupRelationshipCount();
}

package atg.commerce.order;

/**
 * This is the base interface for different kinds of relationships between 
 * ShippingGroups, PaymentGroups, and CommerceItems.
 *
 *
 */

@SuppressWarnings("all")
public interface Relationship extends CommerceIdentifier,java.io.Serializable {


  //------------------------------------
  // class version string
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/Relationship.java#2 $$Change: 890057 $";

  /**
   *
   * Return the value of the relationshipClassType property
   * @return String
   */
  public String getRelationshipClassType();

  /**
   *
   * Set the value of the relationshipClassType property
   * @param pRelationshipClassType Value of the relationshipClassType property
   */
  public void setRelationshipClassType(String pRelationshipClassType);


  /**
   *
   * Return the value of the relationshipType property
   * @return int
   */
  public int getRelationshipType();

  /**
   *
   * Set the value of the relationshipType property
   * @param pRelationshipType Value of the relationshipType property
   * @throws InvalidTypeException
   */
  public void setRelationshipType(int pRelationshipType) throws InvalidTypeException;

}

package atg.commerce.order;

import java.io.Serializable;
import java.util.List;

//---------------------------------------------------------------------
public interface PaymentGroupRelationshipContainer 
  extends Serializable
{
  //---------------------------------------------------------------------
  static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/PaymentGroupRelationshipContainer.java#2 $$Change: 890057 $";


  //---------------------------------------------------------------------
  /**
   * @beaninfo description: Get the List of PaymentGroupRelationships.
   */
  public List  getPaymentGroupRelationships();

  //---------------------------------------------------------------------

  /**
   * Adds a PaymentGroupRelationship to this container.
   * @throws InvalidParameterException if the PamentGroupRelationship is null.
   * @throws DuplicateRelationshipException if the PaymentGroupRelationship is already in the container.
   */
  public void addPaymentGroupRelationship(PaymentGroupRelationship pPaymentGroupRelationship) 
    throws DuplicateRelationshipException, InvalidParameterException;

  //---------------------------------------------------------------------

  /**
   * Adds a PaymentGroupRelationship to this container. Adds it at a particular index.
   * @throws InvalidParameterException if the PamentGroupRelationship is null.
   * @throws DuplicateRelationshipException if the PaymentGroupRelationship is already in the container.
   */
  public void addPaymentGroupRelationship(PaymentGroupRelationship pPaymentGroupRelationship, int pIndex) 
    throws DuplicateRelationshipException, InvalidParameterException;
  //---------------------------------------------------------------------

   /**
   * Removes a PaymentGroupRelationship from the container.  Matches on the relationship id.
   * @throws InvalidParameterException if the RelationshipId is null.
   * @throws RelationshipNotFoundException if the Relationship cannot be found.
   */
  public PaymentGroupRelationship removePaymentGroupRelationship(String pPaymentGroupRelationshipId) 
    throws RelationshipNotFoundException, InvalidParameterException;
  //---------------------------------------------------------------------

   /**
   * Removes all PaymentGroupRelationships from the container.  
  */
  public void removeAllPaymentGroupRelationships();
  //---------------------------------------------------------------------

  /**
   * Get a particular PaymentGroupRelationship from the container.  Matches on the relationship Id.
   * @throws InvalidParameterException if the RelationshipId is null.
   * @throws RelationshipNotFoundException if the Relationship cannot be found.
   */
  public PaymentGroupRelationship getPaymentGroupRelationship(String pPaymentGroupRelationshipId) 
    throws RelationshipNotFoundException, InvalidParameterException;
  //---------------------------------------------------------------------

  /**
   * Returns the count of PaymentGroupRelationships current in the container.
   */
  public int getPaymentGroupRelationshipCount();
}

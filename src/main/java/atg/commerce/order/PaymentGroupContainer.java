package atg.commerce.order;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Interface for implementations which hold
 * PaymentGroups.</p>
 *
 * @see PaymentGroup
 */
public interface PaymentGroupContainer extends Serializable
{

  //---------------------------------------------------------------------------
  /**
   * Returns List of paymentgroups in this object.
   * @return List of paymentgroups in this object.
   **/
  public List getPaymentGroups();

  //---------------------------------------------------------------------------
  /**
   * Add paymentgroup to this object.
   * @param pPaymentGroup  paymentgroup.
   * @exception DuplicatePaymentGroupException thrown if this payment group has the same id as another
      payment group in this container.  
   * @exception InvalidParameterException thrown if the caller passes a null reference as a parameter for
   * this method or if the caller passes an id to a method on this object that does not represent a payment group.
   **/
  public void addPaymentGroup(PaymentGroup pPaymentGroup) 
    throws DuplicatePaymentGroupException, InvalidParameterException;

  //---------------------------------------------------------------------------

  /**
   * Add paymentgroup to this object at given index
   * @param pPaymentGroup  paymentgroup.
   * @param pIndex location.
   * @exception DuplicatePaymentGroupException thrown if this payment group has the same id as another
      payment group in this container.  
   * @exception InvalidParameterException thrown if the caller passes a null reference as a parameter for
   * this method or if the caller passes an id to a method on this object that does not represent a payment group.
   **/
  public void addPaymentGroup(PaymentGroup pPaymentGroup, int pIndex) 
    throws DuplicatePaymentGroupException, InvalidParameterException;

  //---------------------------------------------------------------------------
  /**
   * Remove paymentgroup from this object.
   * @param pPaymentGroupId  paymentgroup id.
   * @return PaymentGroup representing the PaymentGroup that was removed.
   * @exception PaymentGroupNotFoundException thrown if this payment group cannot be found in this container.  
   * @exception InvalidParameterException thrown if the caller passes a null reference as a parameter for
   * this method or if the caller passes an id to a method on this object that does not represent a payment group.
   **/
  public PaymentGroup removePaymentGroup(String pPaymentGroupId)
    throws PaymentGroupNotFoundException, InvalidParameterException;

  //---------------------------------------------------------------------------
  /**
   * Remove all paymentgroups from this object.
   **/
  public void removeAllPaymentGroups();

  //---------------------------------------------------------------------------
  /**
   * Returns PaymentGroup by id.
   * @param pPaymentGroupId  paymentgroup id.
   * @return PaymentGroup associated with the id
   * @exception PaymentGroupNotFoundException thrown if this payment group cannot be found in this container.  
   * @exception InvalidParameterException thrown if the caller passes a null reference as a parameter for
   * this method or if the caller passes an id to a method on this object that does not represent a payment group.
   **/
  public PaymentGroup getPaymentGroup(String pPaymentGroupId)
    throws PaymentGroupNotFoundException, InvalidParameterException;
  
  /**
   * Returns how many payment groups the container currently holds.
   */
  public int getPaymentGroupCount();

}

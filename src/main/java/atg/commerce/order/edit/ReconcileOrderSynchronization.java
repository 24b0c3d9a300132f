package atg.commerce.order.edit;

import atg.commerce.order.Order;
import atg.commerce.order.OrderImpl;

import javax.transaction.Status;
import javax.transaction.Synchronization;

/**
 * Transaction Synchronization used for the reconciled order. It invalidates the original and
 * clone orders of the edit when the transaction is rolled back.
 * 
 */

public class ReconcileOrderSynchronization implements Synchronization {

  /**
   * Version marker string; nothing in this class reads it.
   */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/ReconcileOrderSynchronization.java#2 $$Change: 890057 $";
  
  /**
   * The clone edit state for the edit being performed.
   */
  protected CloneEditState mCloneEditState;
  
  /**
   * Return the clone edit state for the edit being performed.
   * @return
   */
  public CloneEditState getCloneEditState()
  {
    return mCloneEditState;
  }
  
  /**
   * Constructor, pass in the CloneEditState for the edit being performed.
   * 
   * @param pCloneEditState
   */
  public ReconcileOrderSynchronization(CloneEditState pCloneEditState)
  {
    // The edit state is kept so that both orders can be reached when the transaction completes.
    mCloneEditState = pCloneEditState;
  }
  
  /**
   * (non-Javadoc)
   * @see javax.transaction.Synchronization#beforeCompletion()
   */
  public void beforeCompletion() {
    // no op
  }

  /**
   * If the transaction is rolled back, invalidate the order.
   * Do this for both the clone and the original.
   * (non-Javadoc)
   * @see javax.transaction.Synchronization#afterCompletion(int)
   */
  public void afterCompletion(int pStatus) {
    // Only a rollback invalidates; a commit or any other status leaves both orders untouched. Each
    // order is invalidated only if it is an OrderImpl, where invalidateOrder is defined.
    if (pStatus == Status.STATUS_ROLLEDBACK){
      Order originalOrder = getCloneEditState().getOriginalOrder();
      Order cloneOrder = getCloneEditState().getCloneOrder();
      if (originalOrder instanceof OrderImpl)
        ((OrderImpl)originalOrder).invalidateOrder();
      if (cloneOrder instanceof OrderImpl)
        ((OrderImpl)cloneOrder).invalidateOrder();
    }
  }
}

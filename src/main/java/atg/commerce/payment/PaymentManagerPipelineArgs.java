package atg.commerce.payment;

import atg.commerce.order.Order;
import atg.commerce.order.PaymentGroup;
import atg.payment.PaymentStatus;

import java.util.HashMap;

/**
 *  Arguments passed through the payment manager pipeline.
 */
public class PaymentManagerPipelineArgs extends HashMap {

  /**
   *  Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/payment/PaymentManagerPipelineArgs.java#2 $$Change: 890057 $";

  /**
   * creates a new PaymentManagerPipelineArgs object
   */
  public PaymentManagerPipelineArgs() {
    // Initial capacity 11. The setters below write seven keys: Order, PaymentManager,
    // PaymentGroup, amount, PaymentProcAction, PaymentInfoObject and PaymentStatus.
    super(11);
  }

  /**
   * creates a new PaymentManagerPipelineArgs object
   * @param pSize size of the object
   */
  public PaymentManagerPipelineArgs(int pSize) {
    super(pSize);
  }

  /**
   * creates a new PaymentManagerPipelineArgs
   * @param pSize size of the object
   * @param pLoadFactor load factor of the object 
   */
  public PaymentManagerPipelineArgs(int pSize, float pLoadFactor) {
    super(pSize, pLoadFactor);
  }

  /**
   * set method to store order into pipeline args
   * @param pOrder suborder
   */
  public void setOrder(Order pOrder) {
    // Each setter and its getter use the same literal key, so a key must be renamed in both places
    // together.
    put("Order", pOrder);
  }

 /**
   * gets order associated with this Payment Manager
   * @return Order associated with this Payment Manager
   */
  public Order getOrder() {
    // The getters cast the stored value. A value of another type put under the key by plain map
    // access throws ClassCastException here.
    return (Order)get("Order");
  }

  /**
   * set method to store payment manager into pipeline args
   * @param pManager payment manager
   */
  public void setPaymentManager(PaymentManager pManager) {
    put("PaymentManager",pManager); 
  }

  /**
   * get PaymentManager
   * @return PaymentManager
   */
  public PaymentManager getPaymentManager() {
    return (PaymentManager) get("PaymentManager");
  }

  /**
   * set method to store PaymentGroup into pipeline args
   * @param pPayment PaymentGroup
   */
  public void setPaymentGroup(PaymentGroup pPayment) {
    put("PaymentGroup",pPayment);
  }

  /**
   * gets PaymentGroup
   * @return PaymentGroup
   */
  public PaymentGroup getPaymentGroup() {
    return (PaymentGroup) get(
      "PaymentGroup");
  }

  /**
   * set the amount
   * @param pAmount amount
   */
  public void setAmount(double pAmount) {
    // The amount is stored boxed.
    put("amount", new Double(pAmount));
  }

  /**
   * gets amount
   * @return amount
   */
  public double getAmount() {
    Double amt = (Double) get(
                   "amount");
    // An unset amount reads as 0.0, so it cannot be told apart from an explicit zero.
    return (amt == null) ? 0.0 : amt.doubleValue();
  }

  /**
   * set action - authorize, credit, debit, decrease authorized amount
   * @param pAction action
   */
  public void setAction(PaymentManagerAction pAction) {
    put("PaymentProcAction", pAction);
  }

  /**
   * gets action
   * @return action 
   */
  public PaymentManagerAction getAction() {
    return (PaymentManagerAction) get(
             "PaymentProcAction");
  }

  /**
   * set PaymentInfo
   * @param pInfo PaymentInfo
   */
  public void setPaymentInfo(Object pInfo) {
    put("PaymentInfoObject", pInfo);
  }

  /**
   * get PaymentInfo
   * @return PaymentInfo
   */
  public Object getPaymentInfo() {
    return get("PaymentInfoObject");
  }
 
  /**
   * sets status of payment processing
   * @param pStatus status
   */
  public void setPaymentStatus(PaymentStatus pStatus) {
    put("PaymentStatus", pStatus);
  }

  /**
   * gets status
   */
  public PaymentStatus getPaymentStatus() {
    return (PaymentStatus) get("PaymentStatus");
  }
}

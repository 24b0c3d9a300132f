package atg.commerce.states;

import atg.commerce.csr.returns.ReturnItemStates;
import atg.commerce.csr.returns.ReturnStates;

/**
 * The shared state definitions of the order objects. Each states class registers its first
 * instance here; the definitions are made here at first use, so that the classes which read
 * them while loading find them.
 */
public class StateDefinitions {

  public static OrderStates ORDERSTATES = null;

  public static CommerceItemStates COMMERCEITEMSTATES = null;

  public static ShippingGroupStates SHIPPINGGROUPSTATES = null;

  public static ShipItemRelationshipStates SHIPITEMRELATIONSHIPSTATES = null;

  public static PaymentGroupStates PAYMENTGROUPSTATES = null;

  public static ReturnStates RETURNSTATES = null;

  public static ReturnItemStates RETURNITEMSTATES = null;

  static {
    // Each constructor registers its instance in the field above.
    new OrderStates();
    new CommerceItemStates();
    new ShippingGroupStates();
    new ShipItemRelationshipStates();
    new PaymentGroupStates();
    new ReturnStates();
    new ReturnItemStates();
  }
}

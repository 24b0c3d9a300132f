package atg.commerce.order.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupCommerceItemRelationship;
import atg.commerce.pricing.PricingTools;
import atg.commerce.states.StateDefinitions;
import atg.nucleus.Nucleus;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.service.pipeline.PipelineResult;

import java.io.File;

import org.junit.Test;

/**
 * O12: a submitted order is cloned for edit, an item's quantity changed in the clone, and the
 * reconciled original carries the change.
 */
public class CloneEditManagerTest {

  Nucleus mNucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config") });

  @Test
  public void reconciledOriginalCarriesTheClonesQuantity() throws Exception {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    ServletUtil.setCurrentRequest(request);
    String profileId = ((RepositoryItem) request.resolveName("/atg/userprofiling/Profile")).getRepositoryId();
    OrderManager orderManager = (OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager");
    CommerceItemManager items = orderManager.getCommerceItemManager();
    Order order = orderManager.createOrder(profileId);
    CommerceItem item = items.addItemToOrder(order, items.createCommerceItem("default", "skuTeeS", null,
      "prodTee", null, 2, null, null, null, null));
    items.addItemQuantityToShippingGroup(order, item.getId(), ((ShippingGroup) order.getShippingGroups().get(0)).getId(), 2);
    ((PricingTools) mNucleus.resolveName("/atg/commerce/pricing/PricingTools")).priceOrderTotal(order);
    orderManager.addOrderAmountToPaymentGroup(order, ((atg.commerce.order.PaymentGroup) order.getPaymentGroups().get(0)).getId(), order.getPriceInfo().getTotal());
    order.setState(StateDefinitions.ORDERSTATES.getStateValue("submitted"));
    orderManager.addOrder(order);
    order = orderManager.loadOrder(order.getId());

    mNucleus.resolveName("/atg/dynamo/messaging/MessagingManager");
    CloneEditManager manager = (CloneEditManager) mNucleus.resolveName("/atg/commerce/order/edit/CloneEditManager");
    CloneEditState state = manager.initializeOrderEdit(order);
    CommerceItem cloneItem = (CommerceItem) state.getCloneOrder().getCommerceItems().get(0);
    cloneItem.setQuantity(3);
    ((ShippingGroupCommerceItemRelationship) cloneItem.getShippingGroupRelationships().get(0)).setQuantity(3);
    PipelineResult result = manager.reconcileOrder(state, null);

    assertFalse(result.hasErrors());
    assertEquals(3, ((CommerceItem) orderManager.loadOrder(order.getId()).getCommerceItems().get(0)).getQuantity());
  }
}

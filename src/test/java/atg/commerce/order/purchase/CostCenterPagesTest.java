/*
 * Drives the cost center droplet and form handler through one request. A current request is set so
 * request- and session-scoped components resolve, and a profile with two cost centers is made and
 * loaded into the session profile. The cart gets 4 tees priced at 72.00 in all. The droplet fills
 * the request's cost center containers, and the form handler then edits one item's entry list and
 * applies it to the cart. id and costCenter are small repository helpers.
 */
package atg.commerce.order.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.commerce.CheckoutOrders;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.CostCenter;
import atg.commerce.order.Order;
import atg.commerce.order.OrderHolder;
import atg.commerce.pricing.PricingTools;
import atg.nucleus.Nucleus;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;
import atg.userprofiling.Profile;
import atg.userprofiling.ProfileTools;

import java.util.List;

import org.junit.Test;

/**
 * BI: the cost center pages. The droplet charges each item of the cart wholly to the profile's
 * default cost center; the form handler splits 1 of the 4 tees to another, applies both to the
 * cart (18.00 and 54.00), and refuses a split of all the quantity.
 */
public class CostCenterPagesTest {

  @Test
  public void costCentersAreInitializedAndSplitOneAndRest() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // This is set before any resolveName on the request, so the profile, cart and other scoped
    // components come from this request.
    ServletUtil.setCurrentRequest(request);
    MutableRepository profiles = (MutableRepository) nucleus.resolveName("/atg/userprofiling/ProfileAdapterRepository");
    MutableRepositoryItem user = profiles.createItem("user");
    MutableRepositoryItem sales = costCenter(profiles, "sales");
    ((List) user.getPropertyValue("costCenters")).add(sales);
    ((List) user.getPropertyValue("costCenters")).add(costCenter(profiles, "support"));
    // sales is the default, so the droplet assigns every item to it.
    user.setPropertyValue("defaultCostCenter", sales);
    profiles.addItem(user);
    Profile profile = (Profile) request.resolveName("/atg/userprofiling/Profile");
    ((ProfileTools) nucleus.resolveName("/atg/userprofiling/ProfileTools")).locateUserFromId(user.getRepositoryId(), profile);
    Order cart = ((OrderHolder) request.resolveName("/atg/commerce/ShoppingCart")).getCurrent();
    CommerceItemManager items = CheckoutOrders.orderManager(nucleus).getCommerceItemManager();
    CommerceItem tee = items.addItemToOrder(cart, items.createCommerceItem("default", "skuTeeS", null, "prodTee", null, 4, null, null, null, null));
    ((PricingTools) nucleus.resolveName("/atg/commerce/pricing/PricingTools")).priceOrderTotal(cart);

    request.setParameter("order", cart);
    // Both flags ask the droplet to fill the name container and the per-item container.
    request.setParameter("initCostCenters", "true");
    request.setParameter("initItemCostCenters", "true");
    ((CostCenterDroplet) request.resolveName("/atg/commerce/order/purchase/CostCenterDroplet"))
      .service(request, new DynamoHttpServletResponse());
    CostCenterMapContainer costCenters = (CostCenterMapContainer)
      request.resolveName("/atg/commerce/order/purchase/CostCenterContainerService");
    assertEquals("[sales, support]", costCenters.getCostCenterNames().toString());
    List infos = ((CommerceIdentifierCostCenterContainer)
      request.resolveName("/atg/commerce/order/purchase/CommerceIdentifierCostCenterContainer"))
      .getCommerceIdentifierCostCenters(tee.getId());
    // One entry holds all 4 tees and 72.0 under sales, marked as the remaining quantity.
    assertEquals("[CommerceIdentifierCostCenter[sales CCQUANTITYREMAINING quantity=4 amount=72.0]]", infos.toString());

    CostCenterFormHandler handler = (CostCenterFormHandler)
      nucleus.resolveName("/atg/commerce/order/purchase/CostCenterFormHandler", request);
    // The list id picks which item's entries the handler edits.
    handler.setListId(tee.getId());
    ((CommerceIdentifierCostCenter) handler.getCurrentList().get(0)).setSplitQuantity(1);
    ((CommerceIdentifierCostCenter) handler.getCurrentList().get(0)).setSplitCostCenterName("support");
    handler.handleSplitCostCenters(request, new DynamoHttpServletResponse());
    handler.handleApplyCostCenters(request, new DynamoHttpServletResponse());
    assertFalse(handler.getFormExceptions().toString(), handler.getFormError());
    // Applying gives 1 × 18.00 = 18.00 to support and 3 × 18.00 = 54.00 to sales, and the tee gets
    // one relationship for each cost center.
    assertEquals(18.0, cart.getCostCenter(id(cart, "support")).getAmount(), 0.001);
    assertEquals(54.0, cart.getCostCenter(id(cart, "sales")).getAmount(), 0.001);
    assertEquals(2, tee.getCostCenterRelationshipCount());

    ((CommerceIdentifierCostCenter) handler.getCurrentList().get(0)).setSplitQuantity(3);
    handler.handleSplitCostCenters(request, new DynamoHttpServletResponse());
    assertTrue(handler.getFormError());
    assertEquals(2, handler.getCurrentList().size());
  }

  @Test
  public void anOrderIdThatDoesNotLoadLeavesTheCartsCostCentersAlone() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    ServletUtil.setCurrentRequest(request);
    Order cart = ((OrderHolder) request.resolveName("/atg/commerce/ShoppingCart")).getCurrent();
    CostCenterFormHandler handler = (CostCenterFormHandler)
      nucleus.resolveName("/atg/commerce/order/purchase/CostCenterFormHandler", request);
    CostCenter sales = handler.getCostCenterManager().addCostCenterToOrder(cart,
      handler.getCostCenterManager().createCostCenter("sales"));
    handler.setOrderId("nosuchorder");
    // The handler is told to load the order by id instead of using the cart.
    handler.setGetOrderFromId(true);
    handler.handleApplyCostCenters(request, new DynamoHttpServletResponse());
    // The unknown order id gives a form error, and the cart's one cost center, sales, is left as
    // it was.
    assertTrue(handler.getFormError());
    assertEquals(1, cart.getCostCenters().size());
    assertEquals(sales.getId(), ((CostCenter) cart.getCostCenters().get(0)).getId());
  }

  /**
   * Returns the id of the first cost center with the given identifier, or null when none has it.
   */
  String id(Order pOrder, String pIdentifier) {
    for (Object costCenter : pOrder.getCostCenters()) {
      if (pIdentifier.equals(((CostCenter) costCenter).getIdentifier()))
        return ((CostCenter) costCenter).getId();
    }
    return null;
  }

  /**
   * Creates and stores a cost-center item in the profile repository, so the user's list can refer
   * to it.
   */
  MutableRepositoryItem costCenter(MutableRepository pProfiles, String pIdentifier) throws Exception {
    MutableRepositoryItem item = pProfiles.createItem("cost-center");
    item.setPropertyValue("identifier", pIdentifier);
    pProfiles.addItem(item);
    return item;
  }
}

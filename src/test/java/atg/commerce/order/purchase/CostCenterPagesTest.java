package atg.commerce.order.purchase;

import static org.junit.Assert.assertEquals;

import atg.commerce.CheckoutOrders;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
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
 * default cost center.
 */
public class CostCenterPagesTest {

  @Test
  public void costCentersAreInitializedOnTheCart() throws Exception {
    Nucleus nucleus = CheckoutOrders.start();
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    ServletUtil.setCurrentRequest(request);
    MutableRepository profiles = (MutableRepository) nucleus.resolveName("/atg/userprofiling/ProfileAdapterRepository");
    MutableRepositoryItem user = profiles.createItem("user");
    MutableRepositoryItem sales = costCenter(profiles, "sales");
    ((List) user.getPropertyValue("costCenters")).add(sales);
    ((List) user.getPropertyValue("costCenters")).add(costCenter(profiles, "support"));
    user.setPropertyValue("defaultCostCenter", sales);
    profiles.addItem(user);
    Profile profile = (Profile) request.resolveName("/atg/userprofiling/Profile");
    ((ProfileTools) nucleus.resolveName("/atg/userprofiling/ProfileTools")).locateUserFromId(user.getRepositoryId(), profile);
    Order cart = ((OrderHolder) request.resolveName("/atg/commerce/ShoppingCart")).getCurrent();
    CommerceItemManager items = CheckoutOrders.orderManager(nucleus).getCommerceItemManager();
    CommerceItem tee = items.addItemToOrder(cart, items.createCommerceItem("default", "skuTeeS", null, "prodTee", null, 4, null, null, null, null));
    ((PricingTools) nucleus.resolveName("/atg/commerce/pricing/PricingTools")).priceOrderTotal(cart);

    request.setParameter("order", cart);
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
    assertEquals("[CommerceIdentifierCostCenter[sales CCQUANTITYREMAINING quantity=4 amount=72.0]]", infos.toString());
  }

  MutableRepositoryItem costCenter(MutableRepository pProfiles, String pIdentifier) throws Exception {
    MutableRepositoryItem item = pProfiles.createItem("cost-center");
    item.setPropertyValue("identifier", pIdentifier);
    pProfiles.addItem(item);
    return item;
  }
}

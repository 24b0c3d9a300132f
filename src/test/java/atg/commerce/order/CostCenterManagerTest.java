/*
 * Before each test, order prices an order of four tees and keeps it and its single commerce item
 * id in fields. The helper costCenter creates a cost center, adds it to the order and returns its
 * id. Each test assigns item quantities or amounts to cost centers through the manager, calls
 * recalculateCostCenterAmounts so every cost center's amount reflects its relationships, and reads
 * the amounts back through amount.
 */
package atg.commerce.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import atg.commerce.CheckoutOrders;
import atg.commerce.pricing.PricingTools;
import atg.nucleus.Nucleus;

import org.junit.Before;
import org.junit.Test;

/**
 * Cost centers split an order's amounts: by item quantity, item amount and order amount,
 * each with its remainder; the split is saved with the order.
 */
public class CostCenterManagerTest {

  Nucleus mNucleus;

  CostCenterManager mManager;

  Order mOrder;

  String mItemId;

  /** An order of 4 tees at 18.00, priced */
  @Before
  public void order() throws Exception {
    mNucleus = CheckoutOrders.start();
    mManager = (CostCenterManager) mNucleus.resolveName("/atg/commerce/order/CostCenterManager");
    mOrder = CheckoutOrders.create(mNucleus, "hardgoodShippingGroup", "skuTeeS", "prodTee", 4, "creditCard", 72.0);
    ((PricingTools) mNucleus.resolveName("/atg/commerce/pricing/PricingTools")).priceOrderTotal(mOrder);
    mItemId = ((CommerceItem) mOrder.getCommerceItems().get(0)).getId();
  }

  /**
   * Returns the id of the cost center as it was added to the order.
   */
  String costCenter(String pIdentifier) throws Exception {
    return mManager.addCostCenterToOrder(mOrder, mManager.createCostCenter(pIdentifier)).getId();
  }

  /**
   * Reads the amount held on the order's cost center, which is only current after
   * recalculateCostCenterAmounts.
   */
  double amount(Order pOrder, String pCostCenterId) throws Exception {
    return pOrder.getCostCenter(pCostCenterId).getAmount();
  }

  @Test
  public void itemQuantitiesSplitItsPriceAndTheSplitIsSaved() throws Exception {
    String sales = costCenter("sales");
    String support = costCenter("support");
    mManager.addItemQuantityToCostCenter(mOrder, mItemId, sales, 1);
    mManager.addRemainingItemQuantityToCostCenter(mOrder, mItemId, support);
    mManager.recalculateCostCenterAmounts(mOrder);
    // Quantity 1 of 4 tees at 18.00 gives 18.0. The remaining 3 go to support: 3 × 18.0 = 54.0.
    assertEquals(18.0, amount(mOrder, sales), 0.001);
    assertEquals(54.0, amount(mOrder, support), 0.001);

    // Saved and reloaded to show that the amounts and the relationship's type and quantity
    // persist.
    CheckoutOrders.orderManager(mNucleus).updateOrder(mOrder);
    Order loaded = CheckoutOrders.orderManager(mNucleus).loadOrder(mOrder.getId());
    assertEquals(54.0, amount(loaded, support), 0.001);
    // The quantity assignment is stored as a CCQUANTITY relationship between the item and the cost
    // center.
    CostCenterCommerceItemRelationship rel = mManager.getCostCenterCommerceItemRelationship(loaded, mItemId, sales);
    assertEquals(RelationshipTypes.CCQUANTITY, rel.getRelationshipType());
    assertEquals(1, rel.getQuantity());
  }

  @Test
  public void amountsAndRemaindersOfItemAndOrder() throws Exception {
    String fixedItem = costCenter("fixedItem");
    String restItem = costCenter("restItem");
    String fixedOrder = costCenter("fixedOrder");
    String restOrder = costCenter("restOrder");
    mManager.addItemAmountToCostCenter(mOrder, mItemId, fixedItem, 10.0);
    mManager.addRemainingItemAmountToCostCenter(mOrder, mItemId, restItem);
    mManager.addOrderAmountToCostCenter(mOrder, fixedOrder, 20.0);
    mManager.addRemainingOrderAmountToCostCenter(mOrder, restOrder);
    mManager.recalculateCostCenterAmounts(mOrder);
    assertEquals(10.0, amount(mOrder, fixedItem), 0.001);
    // The item's remainder is 72.0 − 10.0 = 62.0.
    assertEquals(62.0, amount(mOrder, restItem), 0.001);
    assertEquals(20.0, amount(mOrder, fixedOrder), 0.001);
    // The order remainder is computed from the priced order total rather than from the 72.0 item
    // price.
    assertEquals(mOrder.getPriceInfo().getTotal() - 20.0, amount(mOrder, restOrder), 0.001);

    // Adding an amount to a relationship of the remaining-amount type throws InvalidTypeException,
    // and the remainder of 62.0 stays as it was.
    try {
      mManager.addItemAmountToCostCenter(mOrder, mItemId, restItem, 5.0);
      fail("an amount added to a remaining-amount relationship");
    }
    catch (InvalidTypeException e) {
      assertEquals(62.0, amount(mOrder, restItem), 0.001);
    }
  }
}

package atg.commerce.promotion;

import atg.commerce.order.ItemAddedToOrder;

/**
 * The event of an item that a scenario action added to an order (as a gift or a promotion's
 * item), with the order, the item, its product and SKU and the quantity added.
 */
public class ScenarioAddedItemToOrder extends ItemAddedToOrder
{
  public static final String TYPE = "atg.commerce.promotion.ScenarioAddedItemToOrder";

  /** @return the event type */
  public String getType() {
    return TYPE;
  }
}

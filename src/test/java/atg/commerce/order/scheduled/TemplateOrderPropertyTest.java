/*
 * Exercises the template-order property of a scheduled order. Input verification rejects an empty
 * id and an unknown id with distinct error codes and accepts a saved order. createCloneOrder
 * copies the picked order into a new template-state order that points back to its source. Once the
 * property's value holds that template's id, cloning the same order again returns the existing
 * template instead of a new one.
 */
package atg.commerce.order.scheduled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemManager;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.ShippingGroup;
import atg.commerce.states.StateDefinitions;
import atg.droplet.DropletException;
import atg.nucleus.Nucleus;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.io.File;

import org.junit.Test;

/**
 * The template order property of a scheduled order checks the order the shopper picks and
 * clones it into a template order, reusing a template of the same order.
 */
public class TemplateOrderPropertyTest {

  /**
   * Only the base configuration layer is used here.
   */
  Nucleus mNucleus = new Nucleus(new File[] { new File("config") });

  DynamoHttpServletRequest mRequest = new DynamoHttpServletRequest();

  /**
   * Assigned in the test, after the current request is set, because it is resolved through that
   * request.
   */
  TemplateOrderProperty mProperty;

  /** Checks the picked order id; returns the error code of the first form exception, or null */
  String verify(String pOrderId) {
    // Clearing first keeps errors from an earlier call from deciding this one; only the first
    // exception's code is returned.
    mProperty.getFormHandler().resetFormExceptions();
    mProperty.setUserInputField("orderId", pOrderId);
    mProperty.verifyUserInputFields(mRequest, null);
    return mProperty.getFormHandler().getFormError()
      ? ((DropletException) mProperty.getFormHandler().getFormExceptions().get(0)).getErrorCode() : null;
  }

  @Test
  public void pickedOrderIsCheckedAndClonedIntoTemplate() throws Exception {
    ServletUtil.setCurrentRequest(mRequest);
    // Resolved through the request after setCurrentRequest, so the property and its form handler
    // belong to this session.
    mProperty = (TemplateOrderProperty) mRequest.resolveName("/atg/commerce/order/scheduled/TemplateOrderProperty");
    OrderManager orderManager = (OrderManager) mNucleus.resolveName("/atg/commerce/order/OrderManager");
    CommerceItemManager items = orderManager.getCommerceItemManager();
    Order order = orderManager.createOrder("user1");
    CommerceItem item = items.addItemToOrder(order, items.createCommerceItem("default", "skuTeeS", null,
      "prodTee", null, 2, null, null, null, null));
    // Both units go into the order's first shipping group, so the source order is complete before
    // it is saved.
    items.addItemQuantityToShippingGroup(order, item.getId(), ((ShippingGroup) order.getShippingGroups().get(0)).getId(), 2);
    orderManager.addOrder(order);

    // Empty input asks the shopper to select an order; an id with no order is reported as invalid.
    assertEquals("SelectTemplateOrder", verify(""));
    assertEquals("InvalidTemplateOrder", verify("nosuchorder"));
    assertEquals(null, verify(order.getId()));

    RepositoryItem profile = (RepositoryItem) mRequest.resolveName("/atg/userprofiling/Profile");
    // The clone is a separate order in template state; createdByOrderId links it to the source,
    // and the item quantity of 2 is copied.
    Order template = mProperty.createCloneOrder(order.getId(), profile, mRequest);
    assertNotSame(order, template);
    assertEquals(order.getId(), template.getCreatedByOrderId());
    assertEquals(StateDefinitions.ORDERSTATES.getStateValue("template"), template.getState());
    assertEquals(2, ((CommerceItem) template.getCommerceItems().get(0)).getQuantity());

    // With the template id stored as the property value, the next clone of the same source returns
    // that template.
    mProperty.setComplexScheduledOrderPropertyValue(template.getId());
    assertEquals(template.getId(), mProperty.createCloneOrder(order.getId(), profile, mRequest).getId());
    assertFalse(mProperty.getFormHandler().getFormError());
  }
}

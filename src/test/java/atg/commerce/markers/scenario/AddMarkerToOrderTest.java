/*
 * Runs the scenario action and condition classes directly, without a scenario engine. Each one is
 * configured with the OrderMarkerConfiguration component, initialized with its parameters, then
 * executed or evaluated against a context whose message map holds the order. The add action runs
 * twice, and the order's markers property shows that the duplication mode kept a single marker.
 * The condition then reports the marker before the remove action runs and not after it.
 */
package atg.commerce.markers.scenario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atg.commerce.order.Order;
import atg.commerce.order.OrderImpl;
import atg.commerce.order.OrderManager;
import atg.nucleus.Nucleus;
import atg.process.ProcessExecutionContextImpl;
import atg.process.expression.Constant;
import atg.process.expression.Expression;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The scenario actions add and remove a marker on the order of the event, and the condition
 * sees it.
 */
public class AddMarkerToOrderTest {

  @Test
  public void actionsAddAndRemoveMarkerThatConditionSees() throws Exception {
    // src/test/config is listed after config, so its test configuration is layered on top.
    Nucleus nucleus = new Nucleus(new File[] { new File("config"), new File("src/test/config") });
    Order order = ((OrderManager) nucleus.resolveName("/atg/commerce/order/OrderManager"))
      .createOrder("user1");
    Object configuration = nucleus.resolveName("/atg/commerce/markers/scenario/OrderMarkerConfiguration");
    ProcessExecutionContextImpl context = new ProcessExecutionContextImpl();
    // The actions and the condition find the order under the "order" key of the message.
    context.setMessage(Collections.singletonMap("order", order));
    Map parameters = new HashMap();
    parameters.put("key", "giftWrap");
    parameters.put("value", "red");
    parameters.put("duplicationMode", "NO_DUPLICATES");

    AddMarkerToOrder add = new AddMarkerToOrder();
    add.configure(configuration);
    add.initialize(parameters);
    add.execute(context);
    // A second run with NO_DUPLICATES still leaves one marker with this key and value, as the size
    // check below shows.
    add.execute(context);
    OrderHasMarker hasMarker = new OrderHasMarker();
    // The condition is configured and initialized with the marker key as a constant expression, so
    // isTrue checks for a giftWrap marker on the context's order.
    hasMarker.configure("hasMarker", configuration);
    hasMarker.initialize("hasMarker", new Expression[] { new Constant("giftWrap") });
    assertEquals(1, ((Collection) ((OrderImpl) order).getRepositoryItem().getPropertyValue("markers")).size());
    assertTrue(hasMarker.isTrue(context));

    RemoveMarkersFromOrder remove = new RemoveMarkersFromOrder();
    remove.configure(configuration);
    // Reuses the same map minus duplicationMode, so the remove action gets only the key giftWrap
    // and the value red.
    parameters.remove("duplicationMode");
    remove.initialize(parameters);
    remove.execute(context);
    assertFalse(hasMarker.isTrue(context));
  }
}

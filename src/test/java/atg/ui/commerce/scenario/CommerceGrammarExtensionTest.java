/*
 * Checks what the commerce extension adds to the scenario expression grammar, using an event
 * registry of just ItemAddedToOrder and SubmitOrder. The first two choices of generic-event-filter
 * give an order filter and an item filter, and both share one context. Under the item event, the
 * item filter validates and its condition parses and rewrites a PMDL item condition carried as
 * text inside a filter element. Under that event, the commerceItem property also gives a bean info
 * that lists quantity. Switching the same context to the order submission leaves the order filter
 * valid and makes the item filter fail validation.
 */
package atg.ui.commerce.scenario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import atg.commerce.fulfillment.SubmitOrder;
import atg.commerce.order.ItemAddedToOrder;
import atg.nucleus.Nucleus;
import atg.process.configuration.EventDescriptor;
import atg.process.configuration.ProcessManagerConfiguration;
import atg.ui.commerce.CommercePanelLauncher;
import atg.ui.common.model.ProjectModel;
import atg.ui.expreditor.ChoiceRule;
import atg.ui.expreditor.ExpressionValidationException;
import atg.ui.hub.task.TaskManager;
import atg.ui.process.expression.ProcessExpressionContext;
import atg.ui.process.expression.ProcessExpressionGrammar;
import atg.ui.process.rmi.ProcessClient;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The commerce event filters join the scenario grammar, each valid only for the events that
 * carry its order or item, the item filter reads and writes its pricing item condition, and the
 * commerce events' configured properties gain the commerce bean infos.
 */
public class CommerceGrammarExtensionTest {

  @Test
  public void commerceFiltersAndEventPropertiesExtendTheScenarioEditor() throws Exception {
    ProjectModel model =
      CommercePanelLauncher.startConsole(new Nucleus(new File[] { new File("config") }), new TaskManager());
    ProcessManagerConfiguration configuration = new ProcessManagerConfiguration();
    // Only these two events are registered, each with its message bean class, and the context
    // looks events up from this registry.
    configuration.getEventRegistry().setEvents(new EventDescriptor[] {
      event(ItemAddedToOrder.TYPE, ItemAddedToOrder.class), event(SubmitOrder.TYPE, SubmitOrder.class) });
    ProcessExpressionContext context = new ProcessExpressionContext(model, new ProcessClient(configuration));
    // The item event is set first because the item filter's validation and the commerceItem lookup
    // depend on it; the switch to SubmitOrder at the end reuses this same context.
    context.setEventName(ItemAddedToOrder.TYPE);

    ProcessExpressionGrammar grammar = new ProcessExpressionGrammar(model);
    ChoiceRule filters = (ChoiceRule) grammar.getConstruct("generic-event-filter");
    // This relies on choice order: element 0 must be the order filter and element 1 the item
    // filter.
    OrderConditionExpression orderFilter = (OrderConditionExpression) filters.getElement(0).createExpression();
    CommerceItemConditionExpression itemFilter = (CommerceItemConditionExpression) filters.getElement(1).createExpression();
    orderFilter.setContext(context);
    itemFilter.setContext(context);
    itemFilter.validate();

    // The condition part is given the context itself before parseNode is called on it directly.
    CommerceItemFilterExpression condition = (CommerceItemFilterExpression) itemFilter.getElement(1);
    condition.setContext(context);
    Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element node = document.createElement("filter");
    // The PMDL sits as the filter element's text, not as child elements; buildNode writes it back
    // the same way, as the getTextContent check below shows.
    node.appendChild(document.createTextNode("<item><equals><value>item.auxiliaryData.productId</value>"
      + "<constant><data-type>java.lang.String</data-type><string-value>prodTee</string-value></constant></equals></item>"));
    condition.parseNode(node, null);
    assertEquals("product is prodTee", condition.getText());
    String written = condition.buildNode(document.createElement("filter"), null).getTextContent();
    assertTrue(written, written.contains("<string-value>prodTee</string-value>"));

    CommerceContextExtension.BeanPropertyDescriptor item = (CommerceContextExtension.BeanPropertyDescriptor)
      context.getEventBeanInfo().getPropertyDescriptor("commerceItem");
    assertNotNull(item.getPropertyBeanInfo().getPropertyDescriptor("quantity"));

    context.setEventName(SubmitOrder.TYPE);
    orderFilter.validate();
    try {
      // SubmitOrder carries no commerce item, so validation must throw
      // ExpressionValidationException; returning normally fails the test.
      itemFilter.validate();
      fail("an order submission carries no item");
    }
    catch (ExpressionValidationException e) {
      // expected
    }
  }

  /**
   * Builds an event descriptor from its JMS type and the class name of its message bean.
   */
  static EventDescriptor event(String pType, Class pClass) {
    EventDescriptor event = new EventDescriptor();
    event.setJMSType(pType);
    event.setMessageBeanClassName(pClass.getName());
    return event;
  }
}

package atg.commerce.order.processor;

import atg.commerce.fulfillment.SubmitOrder;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PipelineConstants;
import atg.service.pipeline.PipelineResult;

import java.io.Serializable;
import java.util.Map;

/**
 * The processor of the processOrder chain that hands the submitted order to fulfillment: it
 * sends a SubmitOrder message with the order and the profile of its owner on its port.
 */
public class ProcSendFulfillmentMessage extends EventSender {

  public Serializable createEventToSend(Object pParam, PipelineResult pResult) throws Exception {
    Order order = (Order) ((Map) pParam).get(PipelineConstants.ORDER);
    OrderManager orderManager = (OrderManager) ((Map) pParam).get(PipelineConstants.ORDERMANAGER);
    SubmitOrder message = new SubmitOrder();
    message.setOrder(order);
    message.setProfile(orderManager.getOrderTools().getProfileTools().getProfileForOrder(order, true));
    message.setSource(getMessageSourceName());
    message.setId(getNextMessageId());
    return message;
  }
}

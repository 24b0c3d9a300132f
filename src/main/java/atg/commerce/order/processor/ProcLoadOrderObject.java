/*
 * Loads one order for the pipeline. It reads the order id and the order manager from the parameter
 * map, fetches the order's repository item for update, builds the order object from that item and
 * puts both the object and the item back into the map. runProcess throws InvalidParameterException
 * before touching the repository when either parameter is missing. It also throws one after the
 * lookup when no item has that id. updateVersion is called on an OrderImpl; the save processor
 * later compares the order's version with the stored version.
 */
package atg.commerce.order.processor;

import atg.commerce.order.CommerceIdentifier;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderImpl;
import atg.commerce.order.OrderManager;
import atg.commerce.order.PipelineConstants;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.ResourceBundle;

/**
 * The first processor of the loadOrder chain: makes the Order object for the order item with the
 * id "OrderId" and puts it in the parameters as "Order". The order's other objects are made when
 * it is first used, by the refreshOrder chain.
 */
public class ProcLoadOrderObject extends GenericService implements PipelineProcessor {

  /**
   * Bundle name passed with every message lookup below; it must match the bundle loaded into
   * sResourceBundle.
   */
  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  private static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  /**
   * The only code runProcess returns; each failure is thrown instead.
   */
  private final int SUCCESS = 1;

  public int[] getRetCodes() {
    int[] ret = {SUCCESS};
    return ret;
  }

  public int runProcess(Object pParam, PipelineResult pResult) throws Exception {
    HashMap map = (HashMap) pParam;
    String orderId = (String) map.get(PipelineConstants.ORDERID);
    OrderManager orderManager = (OrderManager) map.get(PipelineConstants.ORDERMANAGER);

    if (orderId == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderIdParameter", MY_RESOURCE_NAME, sResourceBundle));
    if (orderManager == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderManagerParameter", MY_RESOURCE_NAME, sResourceBundle));

    // The cast requires the order tools' repository to be a MutableRepository, or a
    // ClassCastException ends the step.
    MutableRepository repository = (MutableRepository) orderManager.getOrderTools().getOrderRepository();
    // The item is looked up by id under the manager's order item descriptor name, and it is the
    // same item later stored as ORDERREPOSITORYITEM.
    MutableRepositoryItem orderItem =
      repository.getItemForUpdate(orderId, orderManager.getOrderItemDescriptorName());
    if (orderItem == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("OrderDoesNotExist", MY_RESOURCE_NAME, sResourceBundle, orderId));

    // createObject builds the object from the item; the cast to Order at the put fails with
    // ClassCastException if the result is some other CommerceIdentifier.
    CommerceIdentifier order = OrderRepositoryUtils.createObject(orderManager.getOrderTools(), orderItem);
    if (order instanceof OrderImpl)
      ((OrderImpl) order).updateVersion();
    if (isLoggingDebug())
      logDebug("loaded order " + orderId + " as " + order.getClass().getName());

    // Later processors of the chain read the order and its item from this shared map.
    map.put(PipelineConstants.ORDER, (Order) order);
    map.put(PipelineConstants.ORDERREPOSITORYITEM, orderItem);
    return SUCCESS;
  }
}

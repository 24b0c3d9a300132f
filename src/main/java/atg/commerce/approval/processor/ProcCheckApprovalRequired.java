package atg.commerce.approval.processor;

import atg.commerce.approval.Constants;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;
import atg.commerce.order.OrderTools;
import atg.commerce.order.PipelineConstants;
import atg.commerce.profile.CommercePropertyManager;
import atg.commerce.states.OrderStates;
import atg.commerce.states.StateDefinitions;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.repository.RepositoryItem;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Checks, before the payment of an order is authorized, whether the owner's profile requires
 * approval of the order: approval is required and the order total exceeds the profile's order
 * price limit (or no limit is set). Such an order records the reason in its approval system
 * messages, takes its owner's approvers as its authorized approvers, goes to pending_approval
 * and is saved; the chain then stops without error. Approved orders pass.
 */
public class ProcCheckApprovalRequired
  extends ApplicationLoggingImpl
  implements PipelineProcessor
{
  /** Return code of an order that goes on through the chain */
  private static final int SUCCESS = 1;

  //-------------------------------------
  // property: PropertyManager
  CommercePropertyManager mPropertyManager;

  /**
   * @return the property manager that names the profile's approval properties
   */
  public CommercePropertyManager getPropertyManager() {
    return mPropertyManager;
  }

  /**
   * Sets the property manager that names the profile's approval properties.
   */
  public void setPropertyManager(CommercePropertyManager pPropertyManager) {
    mPropertyManager = pPropertyManager;
  }

  /**
   * Returns the return codes of this processor.
   */
  public int[] getRetCodes() {
    return new int[] { SUCCESS, STOP_CHAIN_EXECUTION_AND_COMMIT };
  }

  /**
   * Sends an order that its owner may not place alone to pending approval.
   */
  public int runProcess(Object pParam, PipelineResult pResult)
    throws Exception
  {
    HashMap map = (HashMap) pParam;
    Order order = (Order) map.get(PipelineConstants.ORDER);
    OrderManager orderManager = (OrderManager) map.get(PipelineConstants.ORDERMANAGER);
    if (order == null)
      throw new InvalidParameterException(Constants.INVALID_ORDER_PARAMETER);
    if (order.getState() == StateDefinitions.ORDERSTATES.getStateValue(OrderStates.APPROVED))
      return SUCCESS;

    OrderTools orderTools = orderManager.getOrderTools();
    RepositoryItem owner = orderTools.getProfileRepository()
      .getItem(order.getProfileId(), orderTools.getDefaultProfileType());
    CommercePropertyManager pm = getPropertyManager();
    if (owner == null
        || !Boolean.TRUE.equals(owner.getPropertyValue(pm.getApprovalRequiredPropertyName())))
      return SUCCESS;
    Number limit = (Number) owner.getPropertyValue(pm.getOrderPriceLimitPropertyName());
    double total = (order.getPriceInfo() == null) ? 0.0 : order.getPriceInfo().getTotal();
    if (limit != null && total <= limit.doubleValue())
      return SUCCESS;

    Collection approvers = (Collection) owner.getPropertyValue(pm.getApproversPropertyName());
    if (approvers == null || approvers.isEmpty()) {
      pResult.addError("ApproversNotDefined", Constants.APPROVERS_NOT_DEFINED);
      return STOP_CHAIN_EXECUTION_AND_ROLLBACK;
    }
    List approverIds = new ArrayList();
    for (Iterator i = approvers.iterator(); i.hasNext();)
      approverIds.add(((RepositoryItem) i.next()).getRepositoryId());

    List messages = new ArrayList();
    if (order.getApprovalSystemMessages() != null)
      messages.addAll(order.getApprovalSystemMessages());
    if (limit == null)
      messages.add(Constants.getStringResource("ApprovalRequired"));
    else
      messages.add(MessageFormat.format(Constants.getStringResource("OrderPriceLimitExceeded"),
                                        new Object[] { Double.valueOf(total), limit }));
    order.setApprovalSystemMessages(messages);
    order.setAuthorizedApproverIds(approverIds);
    order.setState(StateDefinitions.ORDERSTATES.getStateValue(OrderStates.PENDING_APPROVAL));
    orderManager.updateOrder(order);
    if (isLoggingDebug())
      logDebug("Order " + order.getId() + " waits for approval");
    return STOP_CHAIN_EXECUTION_AND_COMMIT;
  }
}

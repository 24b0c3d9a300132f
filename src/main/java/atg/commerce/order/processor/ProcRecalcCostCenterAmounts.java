package atg.commerce.order.processor;

import atg.commerce.order.CommerceItem;
import atg.commerce.order.CostCenter;
import atg.commerce.order.CostCenterCommerceItemRelationship;
import atg.commerce.order.CostCenterManager;
import atg.commerce.order.CostCenterOrderRelationship;
import atg.commerce.order.CostCenterShippingGroupRelationship;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.PipelineConstants;
import atg.commerce.pricing.AmountInfo;
import atg.commerce.pricing.OrderPriceInfo;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;

/**
 * The processor of the recalcCostCenterAmounts chain: sets each cost center's amount to the
 * sum of what its relationships charge it. An item quantity (501) charges its share of the
 * item's price, the remaining quantity (502) the share of the quantity no 501 holds, the
 * remaining item amount (504) the price less the 503 amounts; the remaining shipping (602),
 * order (702) and tax (704) amounts are the group's shipping price, the order's total and its
 * tax less the fixed amounts (601, 701, 703) on the same object. Fixed amounts count as set.
 */
public class ProcRecalcCostCenterAmounts extends ApplicationLoggingImpl
  implements PipelineProcessor
{
  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";

  private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(MY_RESOURCE_NAME,
          LangLicense.getLicensedDefault());

  private final int SUCCESS = 1;

  /**
   * Returns an array with one element: SUCCESS
   * @return an array with one element: SUCCESS
   */
  public int[] getRetCodes()
  {
    int [] ret = {SUCCESS};
    return ret;
  }

  /**
   * Sets the amount of each cost center of the order.
   * @param pParam the map with the Order and the CostCenterManager
   * @param pResult the pipeline result object
   * @return SUCCESS
   * @exception Exception if an error occurs
   */
  public int runProcess(Object pParam, PipelineResult pResult)
    throws Exception
  {
    HashMap params = (HashMap) pParam;
    Order order = (Order) params.get(PipelineConstants.ORDER);
    CostCenterManager manager = (CostCenterManager) params.get(PipelineConstants.COSTCENTERMANAGER);
    if (order == null)
      throw new InvalidParameterException(ResourceUtils.getMsgResource("InvalidOrderParameter", MY_RESOURCE_NAME, sResourceBundle));

    Iterator centers = order.getCostCenters().iterator();
    while (centers.hasNext()) {
      CostCenter center = (CostCenter) centers.next();
      double amount = 0;
      Iterator iter = center.getCommerceItemRelationships().iterator();
      while (iter.hasNext())
        amount += getItemAmount(manager, (CostCenterCommerceItemRelationship) iter.next());
      iter = center.getShippingGroupRelationships().iterator();
      while (iter.hasNext()) {
        CostCenterShippingGroupRelationship rel = (CostCenterShippingGroupRelationship) iter.next();
        if (rel.getRelationshipType() == 601)
          amount += rel.getAmount();
        else
          amount += amountOf(rel.getShippingGroup().getPriceInfo())
            - fixedAmounts(order, rel.getShippingGroup().getId(), 601);
      }
      if (center.getOrderRelationshipCount() > 0)
        amount += getOrderAmount(order, (CostCenterOrderRelationship) center.getOrderRelationship());
      center.setAmount(amount);
      if (isLoggingDebug())
        logDebug("cost center " + center.getId() + " amount " + amount);
    }
    return SUCCESS;
  }

  /**
   * What an item relationship charges its cost center.
   */
  protected double getItemAmount(CostCenterManager pManager, CostCenterCommerceItemRelationship pRel) {
    CommerceItem item = pRel.getCommerceItem();
    double price = amountOf(item.getPriceInfo());
    switch (pRel.getRelationshipType()) {
      case 501:
        return (item.getQuantity() == 0) ? 0 : price * pRel.getQuantity() / item.getQuantity();
      case 502:
        return (item.getQuantity() == 0) ? 0
          : price * pManager.getRemainingQuantityForCostCenter(item) / item.getQuantity();
      case 503:
        return pRel.getAmount();
      default:
        return (item.getPriceInfo() == null) ? 0 : pManager.getRemainingAmountForCostCenter(item);
    }
  }

  /**
   * What an order relationship charges its cost center: a fixed order or tax amount, or the
   * order's total or tax less the fixed amounts of that kind.
   */
  protected double getOrderAmount(Order pOrder, CostCenterOrderRelationship pRel) throws Exception {
    OrderPriceInfo priceInfo = pOrder.getPriceInfo();
    switch (pRel.getRelationshipType()) {
      case 702:
        return ((priceInfo == null) ? 0 : priceInfo.getTotal()) - fixedAmounts(pOrder, null, 701);
      case 704:
        return ((priceInfo == null) ? 0 : priceInfo.getTax()) - fixedAmounts(pOrder, null, 703);
      default:
        return pRel.getAmount();
    }
  }

  /**
   * The sum of the fixed amounts of a type that the order's cost centers hold on a shipping
   * group (by id), or on the order when the id is null.
   */
  protected double fixedAmounts(Order pOrder, String pShippingGroupId, int pType) throws Exception {
    double sum = 0;
    Iterator centers = pOrder.getCostCenters().iterator();
    while (centers.hasNext()) {
      CostCenter center = (CostCenter) centers.next();
      if (pShippingGroupId == null) {
        if (center.getOrderRelationshipCount() > 0) {
          CostCenterOrderRelationship rel = (CostCenterOrderRelationship) center.getOrderRelationship();
          if (rel.getRelationshipType() == pType)
            sum += rel.getAmount();
        }
        continue;
      }
      Iterator iter = center.getShippingGroupRelationships().iterator();
      while (iter.hasNext()) {
        CostCenterShippingGroupRelationship rel = (CostCenterShippingGroupRelationship) iter.next();
        if (rel.getRelationshipType() == pType && pShippingGroupId.equals(rel.getShippingGroup().getId()))
          sum += rel.getAmount();
      }
    }
    return sum;
  }

  /**
   * The amount of a price info, 0 when there is none.
   */
  protected double amountOf(AmountInfo pPriceInfo) {
    return (pPriceInfo == null) ? 0 : pPriceInfo.getAmount();
  }
}

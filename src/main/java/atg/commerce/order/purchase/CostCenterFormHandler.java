package atg.commerce.order.purchase;

/**
 * The form handler that applies and splits cost centers over an order. Only its BeanInfo refers
 * to it in this module; the pages that use it are not part of it.
 */
public class CostCenterFormHandler extends PurchaseProcessFormHandler {
}

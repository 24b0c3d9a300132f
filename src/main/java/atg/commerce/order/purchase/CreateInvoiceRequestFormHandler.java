package atg.commerce.order.purchase;

/**
 * The form handler that creates invoice request payment groups. Only its BeanInfo refers to it
 * in this module; the pages that use it are not part of it.
 */
public class CreateInvoiceRequestFormHandler extends PurchaseProcessFormHandler
  implements CreatePaymentGroupFormHandler {
}

package atg.commerce.order.purchase;

import atg.servlet.DynamoServlet;

/**
 * The servlet bean that sets up the cost centers of an order for the cost center pages. Only
 * its BeanInfo refers to it in this module; the pages that use it are not part of it.
 */
public class CostCenterDroplet extends DynamoServlet {
}

package atg.projects.b2bstore.purchaselists;

import atg.servlet.DynamoServlet;

/**
 * The servlet bean that removes an item from a purchase list or moves it to the shopping cart.
 * Only its BeanInfo refers to it in this module; the pages that use it are not part of it.
 */
public class PurchaselistItemDroplet extends DynamoServlet {
}

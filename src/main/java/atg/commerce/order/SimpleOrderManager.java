package atg.commerce.order;

/**
 * The order manager that pages and form handlers are given: the order manager with the
 * shortcuts they call.
 */
public class SimpleOrderManager extends OrderManager {
}

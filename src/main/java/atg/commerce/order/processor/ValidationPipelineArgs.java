package atg.commerce.order.processor;

import atg.commerce.order.Order;
import atg.commerce.order.OrderManager;

import java.util.HashMap;
import java.util.Locale;

/**
 * This is a helper class that sets and gets parameters for
 * the validation pipelines.  Use this class to figure out what
 * parameters you need to pass in to the pipeline chain if you are
 * custom configuring the pipeline chain.
 */
public class ValidationPipelineArgs extends HashMap {
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/ValidationPipelineArgs.java#2 $$Change: 890057 $";

    //-------------------------------------
    // member variables
    //-------------------------------------
    OrderManager mOrderManager;

    //-------------------------------------
    //  Properties
    //-------------------------------------

    /**
     * Set the order in the hash map.
     * @param pOrder an Order
     */
    public void setOrder(Order pOrder) {
        // Subclasses store their own entries in this same map, so their key strings must not clash
        // with "Order", "OrderManager" or "Locale".
        put("Order", pOrder);
    }

    /**
     * Get the order in the pipeline argument hashmap.
     * @return an Order.
     */
    public Order getOrder() {
        return (Order)get("Order");
    }

    /**
     * Set the orderManager in the hash map.
     * @param pOrderManager an OrderManager
     */
    public void setOrderManager(OrderManager pOrderManager) {
        // Stored as a map entry under "OrderManager", so getOrderManager reads the map.
        put("OrderManager", pOrderManager);
    }

    /**
     * Get the orderManager in the pipeline argument hashmap.
     * @return an OrderManager.
     */
    public OrderManager getOrderManager() {
        return (OrderManager)get("OrderManager");
    }

    /**
     * Set the locale in the hash map.
     * @param pLocale a Locale
     */
    public void setLocale(Locale pLocale) {
        // HashMap accepts null, so a null locale can be stored. getLocale then returns null.
        put("Locale", pLocale);
    }

    /**
     * Get the locale in the pipeline argument hashmap.
     * @return a Locale.
     */
    public Locale getLocale() {
        // Returns null if nothing was set. A value of another type put under "Locale" throws
        // ClassCastException here.
        return(Locale)get("Locale");
    }

}

package atg.commerce.order.abandoned;

import atg.multisite.SiteContextManager;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

/**
 * Creates JMS messages for abandoned orders.  This implementation
 * does not check orders before creating JMS messages.
 *
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/order/abandoned/AbandonedOrderMessageFactory.java#2 $$Change: 890057 $
 */

public class AbandonedOrderMessageFactory {

    /** Class version string */
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/abandoned/AbandonedOrderMessageFactory.java#2 $$Change: 890057 $";

    //-------------------------------------
    // member variables
    //-------------------------------------

    //message types
    //these are set as the type of the message so the receiver can decide what to do.
    String mOrderAbandonedMessageType;
    String mOrderReanimatedMessageType;
    String mOrderConvertedMessageType;
    String mOrderLostMessageType;

    AbandonedOrderTools mAbandonedOrderTools;

    //-------------------------------------
    // properties
    //-------------------------------------

    //-------------------------------------
    // property: AbandonedOrderTools
    //-------------------------------------

    /**
     * Sets tools class that provides AbandonedOrder helper methods
     *
     */
    public void setAbandonedOrderTools(AbandonedOrderTools pAbandonedOrderTools) {
        mAbandonedOrderTools = pAbandonedOrderTools;
    }

    /**
     * Gets tools class that provides AbandonedOrder helper methods
     *
     */
    public AbandonedOrderTools getAbandonedOrderTools() {
        return mAbandonedOrderTools;
    }

    //-------------------------------------
    // property: OrderAbandonedMessageType
    //-------------------------------------

    /**
     * Sets the type of an abandonedOrder message
     * @param pOrderAbandonedMessageType
     */
    public void setOrderAbandonedMessageType(String pOrderAbandonedMessageType) {
        mOrderAbandonedMessageType = pOrderAbandonedMessageType;
    }

    /**
     * Returns the type of an abandonedOrder message
     */
    public String getOrderAbandonedMessageType() {
        return mOrderAbandonedMessageType;
    }

    //-------------------------------------
    // property: OrderReanimatedMessageType
    //-------------------------------------

    /**
     * Sets the type of an ReanimatedOrder message
     * @param pOrderReanimatedMessageType
     */
    public void setOrderReanimatedMessageType(String pOrderReanimatedMessageType) {
        mOrderReanimatedMessageType = pOrderReanimatedMessageType;
    }

    /**
     * Returns the type of an ReanimatedOrder message
     */
    public String getOrderReanimatedMessageType() {
        return mOrderReanimatedMessageType;
    }

    //-------------------------------------
    // property: OrderConvertedMessageType
    //-------------------------------------

    /**
     * Sets the type of an convertedOrder message
     * @param pOrderConvertedMessageType
     */
    public void setOrderConvertedMessageType(String pOrderConvertedMessageType) {
        mOrderConvertedMessageType = pOrderConvertedMessageType;
    }

    /**
     * Returns the type of an convertedOrder message
     */
    public String getOrderConvertedMessageType() {
        return mOrderConvertedMessageType;
    }

    //-------------------------------------
    // property: OrderLostMessageType
    //-------------------------------------

    /**
     * Sets the type of an orderLost message
     * @param pOrderLostMessageType
     */
    public void setOrderLostMessageType(String pOrderLostMessageType) {
        mOrderLostMessageType = pOrderLostMessageType;
    }

    /**
     * Returns the type of an orderLost message
     */
    public String getOrderLostMessageType() {
        return mOrderLostMessageType;
    }

    //-------------------------------------
    // method: createAbandonmentMessage
    //-------------------------------------

    /**
     * Creates an OrderAbandoned or OrderReanimated message
     *
     * @param pAbandonmentInfo the abandoned order log information from which to
     *        create the message
     * @throws RepositoryException
     */
    protected OrderAbandoned createAbandonmentMessage (RepositoryItem pAbandonmentInfo)
        throws RepositoryException
    {
        AbandonedOrderTools tools = getAbandonedOrderTools();
        String orderId = (String) pAbandonmentInfo.getPropertyValue(tools.getOrderIdPropertyName());

        RepositoryItem order = tools.getOrderRepository().getItem(orderId, tools.getOrderItemName());
        String profileId = (String) order.getPropertyValue(tools.getProfileIdPropertyName());

        String abandonmentState = (String)
            pAbandonmentInfo.getPropertyValue(tools.getAbandonmentStatePropertyName());

        OrderAbandoned orderAbandonedMessage =
            createAbandonmentMessage(orderId, profileId, abandonmentState);

        RepositoryItem priceInfo = (RepositoryItem) order.getPropertyValue(tools.getOrderPriceInfoPropertyName());
        if (priceInfo != null)
        {
            Double amount = (Double) priceInfo.getPropertyValue(tools.getPriceInfoAmountPropertyName());
            if (amount != null)
                orderAbandonedMessage.setAmount(amount);

            String currencyCode = (String) priceInfo.getPropertyValue(tools.getPriceInfoCurrencyCodePropertyName());
            orderAbandonedMessage.setCurrencyCode(currencyCode);
        }

        return orderAbandonedMessage;
    }

    /**
     * Creates an OrderAbandoned message
     *
     * @param pOrderId the Id of the order that was abandoned
     * @param pProfileId the Id of the profile that abandoned the order
     * @param pAbandonmentState the state of the abandoned order
     */
    protected OrderAbandoned createAbandonmentMessage (String pOrderId, String pProfileId,
                                                       String pAbandonmentState) {
      return createAbandonmentMessage(pOrderId, pProfileId, pAbandonmentState, null);
    }

      /**
     * Creates an OrderAbandoned message
     *
     * @param pOrderId the Id of the order that was abandoned
     * @param pProfileId the Id of the profile that abandoned the order
     * @param pAbandonmentState the state of the abandoned order
     * @param pSiteId the site id to use, or null for the current site
     */
    protected OrderAbandoned createAbandonmentMessage (String pOrderId, String pProfileId,
                                                       String pAbandonmentState, String pSiteId) {
        OrderAbandoned orderAbandonedMessage = new OrderAbandoned();
        orderAbandonedMessage.setOrderId(pOrderId);
        orderAbandonedMessage.setProfileId(pProfileId);
        orderAbandonedMessage.setAbandonmentState(pAbandonmentState);
        //fall back to the current site when no site id is given
        if (pSiteId != null) {
          orderAbandonedMessage.setSiteId(pSiteId);
        }
        else {
          orderAbandonedMessage.setSiteId(SiteContextManager.getCurrentSiteId());
        }

        return orderAbandonedMessage;
    }

    //-------------------------------------
    // method: createOrderAbandonedMessage
    //-------------------------------------

    /**
     * Creates an OrderAbandoned message
     *
     * @param pAbandonmentInfo - the abandoned order log information from
     * which to create the message
     * @throws RepositoryException
     */
    protected OrderAbandoned createOrderAbandonedMessage (RepositoryItem pAbandonmentInfo)
        throws RepositoryException
    {
      return createOrderAbandonedMessage(pAbandonmentInfo, null);
    }

    /**
     * Creates an OrderAbandoned message
     *
     * @param pAbandonmentInfo - the abandoned order log information from
     * which to create the message
     * @param pSiteId - the site id to use in the JMS message
     * @throws RepositoryException
     */
    protected OrderAbandoned createOrderAbandonedMessage (RepositoryItem pAbandonmentInfo, String pSiteId)
        throws RepositoryException
    {
        return createAbandonmentMessage (pAbandonmentInfo, pSiteId, getOrderAbandonedMessageType());
    }

    //-------------------------------------
    // method: createOrderReanimatedMessage
    //-------------------------------------

    /**
     * Creates an OrderReanimated message
     *
     * @param pAbandonmentInfo - the abandoned order log information from
     * which to create the message
     * @throws RepositoryException
     */
    protected OrderAbandoned createOrderReanimatedMessage (RepositoryItem pAbandonmentInfo)
        throws RepositoryException
    {
      return createOrderReanimatedMessage(pAbandonmentInfo, null);
    }

    /**
     * Creates an OrderReanimated message
     *
     * @param pAbandonmentInfo - the abandoned order log information from
     * which to create the message
     * @param pSiteId - the site id to use in the JMS message
     * @throws RepositoryException
     */
    protected OrderAbandoned createOrderReanimatedMessage (RepositoryItem pAbandonmentInfo, String pSiteId)
        throws RepositoryException
    {
        return createAbandonmentMessage (pAbandonmentInfo, pSiteId, getOrderReanimatedMessageType());
    }

    //-------------------------------------
    // method: createOrderConvertedMessage
    //-------------------------------------

    /**
     * Creates an OrderConverted message
     *
     * @param pAbandonmentInfo - the abandoned order log information from
     * which to create the message
     * @throws RepositoryException
     */
    protected OrderAbandoned createOrderConvertedMessage (RepositoryItem pAbandonmentInfo)
        throws RepositoryException
    {
      return createOrderConvertedMessage(pAbandonmentInfo, null);
    }

    /**
     * Creates an OrderConverted message
     *
     * @param pAbandonmentInfo - the abandoned order log information from
     * which to create the message
     * @param pSiteId - the site id to use in the JMS message
     * @throws RepositoryException
     */
    protected OrderAbandoned createOrderConvertedMessage (RepositoryItem pAbandonmentInfo, String pSiteId)
        throws RepositoryException
    {
        return createAbandonmentMessage (pAbandonmentInfo, pSiteId, getOrderConvertedMessageType());
    }

    //-------------------------------------
    // method: createOrderLostMessage
    //-------------------------------------

    /**
     * Creates an OrderLost message
     *
     * @param pAbandonmentInfo - the abandoned order log information from
     * which to create the message
     * @throws RepositoryException
     */
    protected OrderAbandoned createOrderLostMessage (RepositoryItem pAbandonmentInfo)
        throws RepositoryException
    {
        return createAbandonmentMessage (pAbandonmentInfo, null, getOrderLostMessageType());
    }

    /**
     * Creates an OrderLost message
     *
     * @param pAbandonmentInfo - the abandoned order log information from
     * which to create the message
     * @param pSiteId - the site id to use in the JMS message
     * @throws RepositoryException
     */
    protected OrderAbandoned createOrderLostMessage (RepositoryItem pAbandonmentInfo, String pSiteId)
        throws RepositoryException
    {
        return createAbandonmentMessage (pAbandonmentInfo, pSiteId, getOrderLostMessageType());
    }

    /**
     * Create an abandonment message based on the message type passed in
     * @param pAbandonmentInfo
     * @param pSiteId
     * @param pAbandonmentState
     * @return OrderAbandoned
     * @throws RepositoryException
     */
    protected OrderAbandoned createAbandonmentMessage (RepositoryItem pAbandonmentInfo, String pSiteId, String pAbandonmentState)
        throws RepositoryException
    {
        //create the initial message and then overwrite the message type
        OrderAbandoned orderAbandonedMessage = createAbandonmentMessage(pAbandonmentInfo);
        orderAbandonedMessage.setType(pAbandonmentState);
        //fall back to the current site when no site id is given
        if (pSiteId != null) {
          orderAbandonedMessage.setSiteId(pSiteId);
        }
        else {
          orderAbandonedMessage.setSiteId(SiteContextManager.getCurrentSiteId());
        }

        return orderAbandonedMessage;
    }


    /**
     * Creates an OrderLost message
     *
     * @param pOrderId the Id of the order that was lost
     * @param pProfileId the Id of the profile that lost the order
     * @param pAbandonmentState the state of the abandoned order
     */
    protected OrderAbandoned createOrderLostMessage (String pOrderId, String pProfileId,
                                                     String pAbandonmentState) {
      return createOrderLostMessage(pOrderId, pProfileId, pAbandonmentState, null);
    }

    /**
     * Creates an OrderLost message
     *
     * @param pOrderId the Id of the order that was lost
     * @param pProfileId the Id of the profile that lost the order
     * @param pAbandonmentState the state of the abandoned order
     * @param pSiteId the site id to use, or null for the current site
     */
    protected OrderAbandoned createOrderLostMessage (String pOrderId, String pProfileId,
                                                     String pAbandonmentState, String pSiteId) {
        OrderAbandoned orderAbandonedMessage = createAbandonmentMessage(pOrderId, pProfileId, pAbandonmentState, pSiteId);
        orderAbandonedMessage.setType(getOrderLostMessageType());

        return orderAbandonedMessage;
    }
}
